package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import com.polyak.iconswitch.IconSwitch;

import java.util.List;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.common.base.Supplier;
import java.util.regex.Pattern;

// One callback object for several interfaces; kind selects what the target is and what each call does.
public final class MultiListener implements DataSource6, Consumer, ListenerSet.Event, CodecScoreProvider, DecoderOutputBuffer.Owner, ListHolder.OnItemClickListener {
    public final int kind;
    public final Object target;

    public MultiListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void invoke(final Object o) {
        switch (this.kind) {
            // Any kind other than 12 to 17 lands here, so target must then be a VideoSize.
            default: {
                final VideoSize value2 = (VideoSize) this.target;
                final Player.Listener value3 = (Player.Listener) o;
                value3.onVideoSizeChanged(value2);
                return;
            }
            case 15: {
                final List value4 = (List) this.target;
                ((Player.Listener) o).onCues(value4);
                return;
            }
            case 16: {
                final PlaybackParameters value5 = (PlaybackParameters) this.target;
                ((Player.Listener) o).onPlaybackParametersChanged(value5);
                return;
            }
            case 17: {
                final DeviceInfo value6 = (DeviceInfo) this.target;
                ((Player.Listener) o).onDeviceInfoChanged(value6);
                return;
            }
            case 12: {
                final MediaMetadata value7 = (MediaMetadata) this.target;
                final Player.Listener value8 = (Player.Listener) o;
                value8.onMediaMetadataChanged(value7);
                return;
            }
            case 13: {
                final Player value9 = (Player) this.target;
                ((Player.Listener) o).onMediaMetadataChanged(value9.getMediaMetadata());
                return;
            }
            case 14: {
                final Metadata value10 = (Metadata) this.target;
                final Player.Listener value11 = (Player.Listener) o;
                value11.onMetadata(value10);
                return;
            }
        }
    }

    @Override
    public long adjustTime(final long n) {
        final FlacStreamMetadata streamInfo = (FlacStreamMetadata) this.target;
        // Converts a time in microseconds to a sample index, multiplying before dividing so
        // sub-second times keep precision. At 48000 Hz, 250000 us gives 12000. The result is
        // clamped so it never goes below 0 or past the last sample, totalSamples - 1. The product
        // n * sampleRate must fit in a long.
        return Util.constrainValue(n * streamInfo.sampleRate / 1000000L, 0L, streamInfo.totalSamples - 1L);
    }

    @Override
    public void accept(final Object o) {
        ((EventDispatcher)o).dispatchError((Exception)this.target);
    }

    @Override
    public int matches(final Object o) {
        final Format audioFormat = (Format) this.target;
        final MediaCodecInfo codecInfo = (MediaCodecInfo) o;
        final String formatMimeType = audioFormat.sampleMimeType;
        final String codecMimeType = codecInfo.mimeType;
        // A codec matches if its MIME type equals the format's own or the alternate one from
        // CodecUtil. isFormatSupported runs only when the type matches, thanks to short-circuit
        // evaluation.
        final boolean validProfile = codecMimeType.equals(formatMimeType) || codecMimeType.equals(MediaCodecUtil.getAlternativeCodecMimeType(audioFormat));
        int n;
        if (validProfile && codecInfo.isFormatFunctionallySupported(audioFormat)) {
            n = 1;
        } else {
            n = 0;
        }
        // Returns 1 for a match and 0 otherwise, not a boolean.
        return n;
    }

    @Override
    public void releaseOutputBuffer(final DecoderOutputBuffer outputBuffer) {
        final TextDecoder decoder = (TextDecoder) this.target;
        final SubtitleOutputBuffer buffer = (SubtitleOutputBuffer) outputBuffer;
        // The buffer is cleared before it goes back into the decoder's free pool, so the next user
        // never sees stale content.
        buffer.clear();
        decoder.freeBuffers.add(buffer);
    }

    @Override
    public void onItemClick(final int selectedPosition, final View viewById) {
        switch (this.kind) {
            case 5: {
                final GeneralUtilitiesFragment generalFragment = (GeneralUtilitiesFragment)this.target;
                final int default_POSITION = GeneralUtilitiesFragment.DEFAULT_POSITION;
                try {
                    if (selectedPosition == 0) {
                        // All the toggles and timing values share the "Banner_Time_Pref" file,
                        // opened in private mode (0).
                        final SharedPreferences.Editor edit = generalFragment.requireActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        final IconSwitch iconSwitch = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        // Every toggle row follows this pattern: the switch found inside the
                        // clicked row is flipped and the matching boolean is written in the same
                        // branch, so view and stored value stay in step. RIGHT means on. A
                        // position outside 0 to 5 writes nothing but still refreshes the list.
                        if (iconSwitch.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch.setChecked(SwitchPosition.RIGHT);
                            edit.putBoolean("RUNTIME_MOVIES", true);
                        } else {
                            iconSwitch.setChecked(SwitchPosition.LEFT);
                            edit.putBoolean("RUNTIME_MOVIES", false);
                        }
                        edit.apply();
                    } else if (selectedPosition == 1) {
                        final SharedPreferences.Editor edit2 = generalFragment.requireActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        final IconSwitch iconSwitch2 = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch2.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch2.setChecked(SwitchPosition.RIGHT);
                            edit2.putBoolean("RUNTIME_SERIES", true);
                        } else {
                            iconSwitch2.setChecked(SwitchPosition.LEFT);
                            edit2.putBoolean("RUNTIME_SERIES", false);
                        }
                        edit2.apply();
                    } else if (selectedPosition == 2) {
                        final SharedPreferences.Editor edit3 = generalFragment.requireActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        final IconSwitch iconSwitch3 = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch3.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch3.setChecked(SwitchPosition.RIGHT);
                            edit3.putBoolean("AUDIO_PASS", true);
                        } else {
                            iconSwitch3.setChecked(SwitchPosition.LEFT);
                            edit3.putBoolean("AUDIO_PASS", false);
                        }
                        edit3.apply();
                    }
                    else if (selectedPosition == 3) {
                        final SharedPreferences.Editor edit4 = generalFragment.requireActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();


                        final IconSwitch iconSwitch4 = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch4.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch4.setChecked(SwitchPosition.RIGHT);
                            edit4.putBoolean("AUTO_SET_LIVE_TV",true);
                        } else {
                             iconSwitch4.setChecked(SwitchPosition.LEFT);
                            edit4.putBoolean("AUTO_SET_LIVE_TV",false);
                        }
                        edit4.apply();
                    }
                    else if (selectedPosition == 4) {//Hardware Decoder
                        final SharedPreferences.Editor edit5 = generalFragment.requireActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();


                        final IconSwitch iconSwitch5 = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch5.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch5.setChecked(SwitchPosition.RIGHT);
                            edit5.putBoolean("HW_DECODER_PLAYER",true);
                        } else {
                            iconSwitch5.setChecked(SwitchPosition.LEFT);
                            edit5.putBoolean("HW_DECODER_PLAYER",false);
                        }
                        edit5.apply();
                    }
                    else if (selectedPosition == 5) {//Pure Stalker Mode (Advance)

                        final SharedPreferences.Editor edit6 = generalFragment.requireActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();


                        final IconSwitch iconSwitch6 = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch6.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch6.setChecked(SwitchPosition.RIGHT);
                            edit6.putBoolean("ADVANCE_PURE_STALKER_MODE",true);
                        } else {
                            iconSwitch6.setChecked(SwitchPosition.LEFT);
                            edit6.putBoolean("ADVANCE_PURE_STALKER_MODE",false);
                        }
                        edit6.apply();
                    }


                    // Refresh runs after the edit is applied so the list redraws with the new
                    // value.
                    generalFragment.adapter.refresh();
                }
                catch (Exception ex3) {
                    // Any failure, such as a row without a switch_button, is only printed, so a
                    // bad row never crashes the click handler.
                    ex3.printStackTrace();
                }
                break;
            }
            case 10: {
                final SubtitleLanguageFragment subtitleFragment = (SubtitleLanguageFragment)this.target;
                if (subtitleFragment.languages != null) {
                    try {
                        if (subtitleFragment.languages.isEmpty()) {
                            // An empty list exits the whole switch without saving. A position past
                            // the end throws IndexOutOfBoundsException, which the catch below
                            // absorbs.
                            break;
                        }
                        final SharedPreferences.Editor edit7 = subtitleFragment.requireActivity().getSharedPreferences("SubtitleTrackPref", 0).edit();
                        // The text of the chosen row is saved as-is, so stored values must match
                        // list entries exactly.
                        edit7.putString("selectedSubTitleLanguage", (String)subtitleFragment.languages.get(selectedPosition));
                        edit7.apply();
                        subtitleFragment.adapter.refresh();

                    }
                    catch (Exception ex4) {
                        ex4.printStackTrace();
                    }
                    break;
                }
                break;
            }
            case 2: {
                final AspectRatioFragment screenSizeFragment = (AspectRatioFragment)this.target;
                if (screenSizeFragment.options != null) {
                    try {
                        if (screenSizeFragment.options.isEmpty()) {
                            break;
                        }
                        final SharedPreferences.Editor edit8 = screenSizeFragment.requireActivity().getSharedPreferences("ScreenSizesPref", 0).edit();
                        edit8.putString("selectedScreenSize", (String)screenSizeFragment.options.get(selectedPosition));
                        edit8.apply();
                        screenSizeFragment.adapter.refresh();

                    }
                    catch (Exception ex5) {
                        ex5.printStackTrace();
                    }

                    break;
                }
                break;
            }
            case 3: {
                final AudioLanguagesFragment audioFragment = (AudioLanguagesFragment)this.target;
                if (audioFragment.languages != null) {
                    try {
                        if (audioFragment.languages.isEmpty()) {
                            break;
                        }
                        final SharedPreferences.Editor edit9 = audioFragment.requireActivity().getSharedPreferences("AudioTrackPref", 0).edit();
                        edit9.putString("selectedTrackLanguage", (String)audioFragment.languages.get(selectedPosition));
                        edit9.apply();
                        audioFragment.adapter.refresh();

                    }
                    catch (Exception ex6) {
                        ex6.printStackTrace();
                    }
                    break;
                }
                break;
            }
            case 1: {
                final LanguageFragment languageFragment = (LanguageFragment)this.target;
                // A null list returns at once; an empty one falls through to break without saving
                // anything.
                if(languageFragment.languages == null)
                    return;
                if ( !languageFragment.languages.isEmpty()) {
                    try {
                        // The row is marked before anything is saved, so the list shows the choice
                        // even if a later step throws.
                        languageFragment.markSelected(selectedPosition);
                        final SharedPreferences.Editor edit = languageFragment.requireActivity().getSharedPreferences("f2languagepref", 0).edit();
                        edit.putString("f2languageis", ((LanguageItem) languageFragment.languages.get(selectedPosition)).code);
                        edit.apply();
                        final Context context = languageFragment.requireActivity();
                        final String languageCode = ((LanguageItem) languageFragment.languages.get(selectedPosition)).code;

                        // The wrapped context is used only for this call; its result is dropped.
                        Preconditions2.localizedContext(context, languageCode).getResources();
                        languageFragment.languageAdapter.refresh();
                        // The delayed action runs 1100 ms later on the thread that created this
                        // Handler, after the refresh and the host callback.
                        new Handler().postDelayed(new PendingAction(this, languageFragment, selectedPosition, 5), 1100L);
                        if ((SettingActivity) languageFragment.requireActivity() != null) {
                            ((SettingActivity) languageFragment.requireActivity()).showLoadingGifDelayed(selectedPosition);
                        }
                        // The language is applied last, after it is stored and the host is told,
                        // so a failure here leaves the saved choice in place.
                        languageFragment.applyLanguage(((LanguageItem) languageFragment.languages.get(selectedPosition)).code);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                }
                break;
            }
            case 6: {
                final LiveEpgOffsetFragment epgFragment = (LiveEpgOffsetFragment)this.target;
                final int default_INDEX = LiveEpgOffsetFragment.DEFAULT_INDEX;
                try {
                    final SharedPreferences.Editor edit10 = epgFragment.requireActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                    // The list value is narrowed to int before it is stored; the key name says it
                    // is held in milliseconds.
                    edit10.putInt("EPG_Time_Pref_IN_MSEC", (int)epgFragment.offsetValues.get(selectedPosition));
                    edit10.apply();
                    epgFragment.offsetAdapter.refresh();
                }
                catch (Exception ex8) {
                    ex8.printStackTrace();
                }
                break;
            }
            case 7: {

                final RetryTimeFragment retryFragment = (RetryTimeFragment)this.target;
                final int defaultIndex = RetryTimeFragment.DEFAULT_INDEX;
                //Retry Utilities
                try {
                    final SharedPreferences.Editor edit11 = retryFragment.requireActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                    if (selectedPosition == 0) {
                        // Each position maps to a fixed number of seconds: 0 to 9999, 1 to 1, 2 to
                        // 3, 3 to 360. Any other position writes nothing, yet apply and refresh
                        // still run.
                        edit11.putInt("Retry_Time_Pref_IN_SEC", 9999);

                    } else if (selectedPosition == 1) {
                        edit11.putInt("Retry_Time_Pref_IN_SEC", 1);
                    } else if (selectedPosition == 2) {
                        edit11.putInt("Retry_Time_Pref_IN_SEC", 3);
                    } else if (selectedPosition == 3) {
                        edit11.putInt("Retry_Time_Pref_IN_SEC", 360);
                    }

                    edit11.apply();
                    retryFragment.Adapter.refresh();

                }
                catch (Exception ex9) {
                    ex9.printStackTrace();
                }

                break;
            }
            case 8: {
                final QuickUtilitiesFragment settingsFragment = (QuickUtilitiesFragment)this.target;
                final int defaultIndex = QuickUtilitiesFragment.DEFAULT_INDEX;
                try {
                    if (selectedPosition == 0) {
                        final SharedPreferences.Editor edit12 = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        final IconSwitch iconSwitch9 = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch9.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch9.setChecked(SwitchPosition.RIGHT);
                            edit12.putBoolean("LIVE_VOD_PREF", true);
                        } else {
                            iconSwitch9.setChecked(SwitchPosition.LEFT);
                            edit12.putBoolean("LIVE_VOD_PREF", false);
                        }
                        edit12.apply();
                    }
                    else if (selectedPosition == 1) {
                        final SharedPreferences.Editor edit13 = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();

                        final IconSwitch iconSwitch10 = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch10.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch10.setChecked(SwitchPosition.RIGHT);
                            edit13.putBoolean("LIVE_LOGO_PREF", true);
                        } else {
                            iconSwitch10.setChecked(SwitchPosition.LEFT);
                            edit13.putBoolean("LIVE_LOGO_PREF", false);
                        }
                        edit13.apply();
                    }
                    else if (selectedPosition == 2) {
                        final SharedPreferences.Editor edit14 = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        final IconSwitch iconSwitch11 = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch11.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch11.setChecked(SwitchPosition.RIGHT);
                            edit14.putBoolean("M3U8_FORMAT_PREF", true);
                        } else {
                            iconSwitch11.setChecked(SwitchPosition.LEFT);
                            edit14.putBoolean("M3U8_FORMAT_PREF", false);
                        }
                        edit14.apply();
                    }
                    else if (selectedPosition == 3) {
                        final SharedPreferences.Editor edit15 = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        final IconSwitch iconSwitch12 = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch12.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch12.setChecked(SwitchPosition.RIGHT);
                            edit15.putBoolean("EPISODE_END_PREF", true);
                        } else {
                            iconSwitch12.setChecked(SwitchPosition.LEFT);
                            edit15.putBoolean("EPISODE_END_PREF", false);
                        }
                        edit15.apply();
                    }
                    else if (selectedPosition == 4) {
                        final SharedPreferences.Editor edit16 = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        final IconSwitch iconSwitch13 = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch13.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch13.setChecked(SwitchPosition.RIGHT);
                            edit16.putBoolean("STREAM_URL_DRILL_PREF", true);
                        } else {
                            iconSwitch13.setChecked(SwitchPosition.LEFT);
                            edit16.putBoolean("STREAM_URL_DRILL_PREF", false);
                        }
                        edit16.apply();
                    }
                    else if (selectedPosition == 5) {
                        final SharedPreferences.Editor edit17 = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        final IconSwitch iconSwitch14 = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch14.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch14.setChecked(SwitchPosition.RIGHT);
                            edit17.putBoolean("EPG_ON_OFF_PREF", true);
                        } else {
                            iconSwitch14.setChecked(SwitchPosition.LEFT);
                            edit17.putBoolean("EPG_ON_OFF_PREF", false);
                        }
                        edit17.apply();
                    }
                    else if (selectedPosition == 6) {
                        final SharedPreferences.Editor edit18 = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        final IconSwitch iconSwitch15 = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch15.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch15.setChecked(SwitchPosition.RIGHT);
                            edit18.putBoolean("M3U_Live_STRATEGY_PREF", true);
                        } else {
                            iconSwitch15.setChecked(SwitchPosition.LEFT);
                            edit18.putBoolean("M3U_Live_STRATEGY_PREF", false);
                        }
                        edit18.apply();
                    }
                    else if (selectedPosition == 7) {
                        final SharedPreferences.Editor edit19 = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        settingsFragment.bootSwitch = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        // Turning start-on-boot on is allowed only when the app may draw overlays.
                        // Without it the permission screen is opened with request code 74 and
                        // neither the switch nor the preference changes here. The switch is stored
                        // on the fragment rather than in a local, unlike the other rows.
                        if (settingsFragment.bootSwitch.getChecked() != SwitchPosition.RIGHT) {
                            // Enabling start on boot needs the overlay permission; ask for it first if missing.
                            if (!Settings.canDrawOverlays(settingsFragment.hostActivity())) {
                                Log.d("TAG", "onCreateView: here 3..");
                                final Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + settingsFragment.hostActivity().getPackageName()));
                                settingsFragment.launchForResult(intent, 74);
                            } else {
                                Log.d("TAG", "onCreateView: here 4..");
                                settingsFragment.bootSwitch.setChecked(SwitchPosition.RIGHT);
                                edit19.putBoolean("BOOT_SHARED_PREF_KEY", true);
                                edit19.apply();
                            }
                        } else {
                            // Turning it off needs no permission, so the switch and the preference
                            // are always cleared together.
                            settingsFragment.bootSwitch.setChecked(SwitchPosition.LEFT);
                            edit19.putBoolean("BOOT_SHARED_PREF_KEY", false);
                            edit19.apply();
                        }
                    }
                    else if (selectedPosition == 8) {
                        final SharedPreferences.Editor edit20 = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        final IconSwitch iconSwitch17 = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch17.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch17.setChecked(SwitchPosition.RIGHT);
                            edit20.putBoolean("LOADER_PREF_KEY", true);
                        } else {
                            iconSwitch17.setChecked(SwitchPosition.LEFT);
                            edit20.putBoolean("LOADER_PREF_KEY", false);
                        }
                        edit20.apply();
                    }
                    else if (selectedPosition == 9) {

                        final SharedPreferences.Editor edit21 = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();


                        final IconSwitch iconSwitch18 = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch18.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch18.setChecked(SwitchPosition.RIGHT);
                            edit21.putBoolean("IS_REMOTE_NUMERIC_KEYPAD_ENABLED",true);
                        } else {
                            iconSwitch18.setChecked(SwitchPosition.LEFT);
                            edit21.putBoolean("IS_REMOTE_NUMERIC_KEYPAD_ENABLED",false);
                        }
                        edit21.apply();
                    }
                    else if (selectedPosition == 10) {

                        final SharedPreferences.Editor edit22 = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();


                        final IconSwitch iconSwitch19 = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch19.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch19.setChecked(SwitchPosition.RIGHT);
                            edit22.putBoolean("IS_TEMP_LINK_ON_IN_MODERN",true);
                        } else {
                            iconSwitch19.setChecked(SwitchPosition.LEFT);
                            edit22.putBoolean("IS_TEMP_LINK_ON_IN_MODERN",false);
                        }
                        edit22.apply();
                    }

                    else if (selectedPosition == 11) {

                        final SharedPreferences.Editor edit23 = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();


                        final IconSwitch iconSwitch20 = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch20.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch20.setChecked(SwitchPosition.RIGHT);
                            edit23.putBoolean("SHOW_ORIGINAL_CH_NUMBER_IN_MODERN",true);
                        } else {
                            iconSwitch20.setChecked(SwitchPosition.LEFT);
                            edit23.putBoolean("SHOW_ORIGINAL_CH_NUMBER_IN_MODERN",false);
                        }
                        edit23.apply();
                    }
                    else if (selectedPosition == 12) {

                        final SharedPreferences.Editor edit24 = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();


                        final IconSwitch iconSwitch21 = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch21.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch21.setChecked(SwitchPosition.RIGHT);
                            edit24.putBoolean("USE_UTF_8_FORMAT",true);
                        } else {
                            iconSwitch21.setChecked(SwitchPosition.LEFT);
                            edit24.putBoolean("USE_UTF_8_FORMAT",false);
                        }
                        edit24.apply();
                    }
                    settingsFragment.adapter.refresh();

                }
                catch (Exception ex10) {
                    ex10.printStackTrace();
                }
                break;
            }
            case 4: {
                final BannerTimeFragment bannerFragment = (BannerTimeFragment)this.target;
                if (bannerFragment.options != null) {
                    try {
                        if (bannerFragment.options.isEmpty()) {
                            break;
                        }
                        final SharedPreferences.Editor edit25 = bannerFragment.requireActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        // The row label is stored even when no duration below matches it; the
                        // millisecond key then keeps its earlier value.
                        edit25.putString("Banner_Time_Pref_Name", (String)bannerFragment.options.get(selectedPosition));
                        // The label is matched by exact text, so "3 Second" stores 3000 ms. Labels
                        // must be spelled exactly as written here to get a duration.
                        if (((String)bannerFragment.options.get(selectedPosition)).equals("1 Second")) {
                            edit25.putLong("Banner_Time_Pref_IN_MSEC", 1000L);
                        }
                        else if (((String)bannerFragment.options.get(selectedPosition)).equals("2 Second")) {
                            edit25.putLong("Banner_Time_Pref_IN_MSEC", 2000L);
                        }
                        else if (((String)bannerFragment.options.get(selectedPosition)).equals("3 Second")) {
                            edit25.putLong("Banner_Time_Pref_IN_MSEC", 3000L);
                        }
                        else if (((String)bannerFragment.options.get(selectedPosition)).equals("4 Second")) {
                            edit25.putLong("Banner_Time_Pref_IN_MSEC", 4000L);
                        }
                        else if (((String)bannerFragment.options.get(selectedPosition)).equals("5 Second")) {
                            edit25.putLong("Banner_Time_Pref_IN_MSEC", 5000L);
                        }
                        else if (((String)bannerFragment.options.get(selectedPosition)).equals("6 Second")) {
                            edit25.putLong("Banner_Time_Pref_IN_MSEC", 6000L);
                        }
                        else if (((String)bannerFragment.options.get(selectedPosition)).equals("7 Second")) {
                            edit25.putLong("Banner_Time_Pref_IN_MSEC", 7000L);
                        }
                        else if (((String)bannerFragment.options.get(selectedPosition)).equals("8 Second")) {
                            edit25.putLong("Banner_Time_Pref_IN_MSEC", 8000L);
                        }
                        else if (((String)bannerFragment.options.get(selectedPosition)).equals("9 Second")) {
                            edit25.putLong("Banner_Time_Pref_IN_MSEC", 9000L);
                        }
                        edit25.apply();
                        bannerFragment.adapter.refresh();

                    }
                    catch (Exception ex11) {
                        ex11.printStackTrace();
                    }
                    break;
                }
                break;
            }
            case 9: {
                final ThreshHoldFragment thresholdFragment = (ThreshHoldFragment)this.target;
                final int defaultIndex = ThreshHoldFragment.DEFAULT_INDEX;
                //Threshold Utilities
                try {
                    final SharedPreferences.Editor edit26 = thresholdFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                    // Same pattern as the EPG offset: the chosen list value is narrowed to int and
                    // stored under a millisecond key.
                    edit26.putInt("Threshold_Pref_IN_MSEC", (int)thresholdFragment.thresholds.get(selectedPosition));
                    edit26.apply();
                    thresholdFragment.adapter.refresh();
                }
                catch (Exception ex12) {
                    ex12.printStackTrace();
                }



                break;
            }
            // Kind 0 and any kind not listed above treat target as the home screen and pass the
            // position through unchanged.
            default: {
                final HomeActivity activity = (HomeActivity)this.target;
                final boolean started = HomeActivity.isPremiumUnlocked;
                activity.onModuleSelected(selectedPosition);
                break;
            }
        }
    }

    public void updateRefreshRate(final Display display) {
        final FrameReleaseHelper releaseHelper = (FrameReleaseHelper) this.target;
        final long offset;
        if (display != null) {
            // Period is 1e9 / refresh rate in ns, and the release offset is 80% of it, both
            // truncated to long. At 60 Hz: period 16666666 ns, offset 16666666 * 80 / 100 =
            // 13333332 ns. The period is assigned before the offset is computed from it.
            offset = (releaseHelper.refreshPeriodNs = (long)(1.0E9 / display.getRefreshRate())) * 80L / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display both fields get the same marker value, one above Long.MIN_VALUE,
            // so later checks can tell an unknown rate from any real period.
            offset = -9223372036854775807L;
            releaseHelper.refreshPeriodNs = -9223372036854775807L;
        }
        releaseHelper.releaseOffsetNs = offset;

    }


}
