/*
 * Routes callbacks from several unrelated sources through one object: player events to
 * Player.Listener instances, FLAC time-to-sample conversion, error forwarding, codec scoring,
 * subtitle buffer recycling, settings-list taps and display refresh-rate updates. Both fields are
 * fixed at construction and shared by every method. Each method casts target to the one type it
 * needs, so a caller must pair the object with a target that fits the method it will call, or the
 * first call throws ClassCastException. Only invoke and onItemClick branch on kind; the other
 * methods ignore it. Most click branches follow one path: take the tapped row, write a value into
 * a SharedPreferences file, apply it, then ask the fragment's adapter to redraw, with errors
 * caught and printed.
 */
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
    /**
     * Chooses the branch in invoke and onItemClick. The same number means unrelated things in the
     * two methods: 5 delivers a VideoSize in invoke but handles a general-utilities tap in
     * onItemClick. No other method reads it.
     */
    public final int kind;
    /**
     * Untyped payload whose real type depends on the method called: a player event value or the
     * Player, FlacStreamMetadata, an Exception, a Format, a TextDecoder, a settings fragment,
     * HomeActivity or FrameReleaseHelper.
     */
    public final Object target;

    /**
     * Stores both values without checking that they agree; a mismatched pair fails only later,
     * when the method that casts target runs.
     */
    public MultiListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * ListenerSet calls this once per registered listener, with o being that listener. Each branch
     * casts o to Player.Listener and hands it the single event carried in target, so one object
     * can be replayed to every listener.
     */
    @Override
    public void invoke(final Object o) {
        switch (this.kind) {
            // Any kind other than 12 to 17 lands here, so target must then be a VideoSize.
            default: {
                final VideoSize videoSize = (VideoSize) this.target;
                final Player.Listener listener = (Player.Listener) o;
                listener.onVideoSizeChanged(videoSize);
                return;
            }
            case 15: {
                // Raw List: the element type is not checked here, and the stored list is passed to
                // onCues unchanged.
                final List cues = (List) this.target;
                ((Player.Listener) o).onCues(cues);
                return;
            }
            case 16: {
                final PlaybackParameters playbackParameters = (PlaybackParameters) this.target;
                ((Player.Listener) o).onPlaybackParametersChanged(playbackParameters);
                return;
            }
            case 17: {
                final DeviceInfo deviceInfo = (DeviceInfo) this.target;
                ((Player.Listener) o).onDeviceInfoChanged(deviceInfo);
                return;
            }
            case 12: {
                final MediaMetadata mediaMetadata = (MediaMetadata) this.target;
                final Player.Listener listener = (Player.Listener) o;
                listener.onMediaMetadataChanged(mediaMetadata);
                return;
            }
            case 13: {
                // Here target is the Player itself, not a metadata value. getMediaMetadata is
                // called at delivery time, so each listener gets whatever metadata the player
                // holds when invoke runs for it.
                final Player player = (Player) this.target;
                ((Player.Listener) o).onMediaMetadataChanged(player.getMediaMetadata());
                return;
            }
            case 14: {
                final Metadata metadata = (Metadata) this.target;
                final Player.Listener listener = (Player.Listener) o;
                listener.onMetadata(metadata);
                return;
            }
        }
    }

    /**
     * Maps a time to a FLAC sample index. n is multiplied by sampleRate before the division by
     * 1,000,000, so integer division happens once at the end. The result is then clamped to 0
     * through totalSamples - 1. Example: n = 2,500,000 at 44,100 Hz gives 110,250; with
     * totalSamples = 100,000 it clamps to 99,999, and any negative n gives 0.
     */
    @Override
    public long adjustTime(final long n) {
        final FlacStreamMetadata streamInfo = (FlacStreamMetadata) this.target;
        return Util.constrainValue(n * streamInfo.sampleRate / 1000000L, 0L, streamInfo.totalSamples - 1L);
    }

    /**
     * Consumer callback: target is the Exception to report and o is the EventDispatcher that
     * receives it. Every dispatcher this consumer is applied to gets the same exception object.
     */
    @Override
    public void accept(final Object o) {
        ((EventDispatcher)o).dispatchError((Exception)this.target);
    }

    /**
     * Scores a decoder for the audio Format in target: 1 if it handles that format, 0 if not, with
     * no finer grading.
     */
    @Override
    public int matches(final Object o) {
        final Format audioFormat = (Format) this.target;
        final MediaCodecInfo codecInfo = (MediaCodecInfo) o;
        final String formatMimeType = audioFormat.sampleMimeType;
        final String codecMimeType = codecInfo.mimeType;
        // equals is called on the codec's mime type, so a null sampleMimeType simply fails the
        // first test. The second test accepts a codec listed under the format's alternative mime
        // type from MediaCodecUtil.
        final boolean validProfile = codecMimeType.equals(formatMimeType) || codecMimeType.equals(MediaCodecUtil.getAlternativeCodecMimeType(audioFormat));
        int n;
        // The && short-circuits, so isFormatFunctionallySupported is asked only after the mime
        // type matched. A codec with the right mime type that fails the functional check still
        // scores 0.
        if (validProfile && codecInfo.isFormatFunctionallySupported(audioFormat)) {
            n = 1;
        } else {
            n = 0;
        }
        return n;
    }

    /**
     * Returns a decoded subtitle buffer to the decoder in target for reuse. The cast assumes this
     * owner is only handed SubtitleOutputBuffer instances.
     */
    @Override
    public void releaseOutputBuffer(final DecoderOutputBuffer outputBuffer) {
        final TextDecoder decoder = (TextDecoder) this.target;
        final SubtitleOutputBuffer buffer = (SubtitleOutputBuffer) outputBuffer;
        // Clearing before the buffer goes back into freeBuffers keeps old cue data from
        // reappearing when the decoder hands the buffer out again.
        buffer.clear();
        decoder.freeBuffers.add(buffer);
    }

    /**
     * Handles a tap in one of the settings lists. selectedPosition is the tapped row index and
     * viewById is that row's view, used to find its switch. kind picks which fragment target is
     * and which preference file and keys get written.
     */
    @Override
    public void onItemClick(final int selectedPosition, final View viewById) {
        switch (this.kind) {
            case 5: {
                final GeneralUtilitiesFragment generalFragment = (GeneralUtilitiesFragment)this.target;
                final int default_POSITION = GeneralUtilitiesFragment.DEFAULT_POSITION;
                try {
                    // Positions 0 to 5 each toggle one boolean key in Banner_Time_Pref. The new
                    // value follows the switch: if it was not RIGHT it moves to RIGHT and true is
                    // stored, otherwise it moves to LEFT and false is stored. The stored value
                    // therefore matches the switch after each tap. Any other position writes
                    // nothing but still refreshes the adapter.
                    if (selectedPosition == 0) {
                        // Mode 0 is Context.MODE_PRIVATE. Each branch opens a fresh editor and
                        // puts only its own key into it.
                        final SharedPreferences.Editor edit = generalFragment.requireActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        // Searching inside the tapped row's view finds that row's switch, not one
                        // in another row with the same id.
                        final IconSwitch iconSwitch = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch.setChecked(SwitchPosition.RIGHT);
                            edit.putBoolean("RUNTIME_MOVIES", true);
                        } else {
                            iconSwitch.setChecked(SwitchPosition.LEFT);
                            edit.putBoolean("RUNTIME_MOVIES", false);
                        }
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so the adapter refresh below already sees the new value.
                        edit.apply();
                    } else if (selectedPosition == 1) {
                        final SharedPreferences.Editor edit = generalFragment.requireActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        final IconSwitch iconSwitch = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch.setChecked(SwitchPosition.RIGHT);
                            edit.putBoolean("RUNTIME_SERIES", true);
                        } else {
                            iconSwitch.setChecked(SwitchPosition.LEFT);
                            edit.putBoolean("RUNTIME_SERIES", false);
                        }
                        edit.apply();
                    } else if (selectedPosition == 2) {
                        final SharedPreferences.Editor edit = generalFragment.requireActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        final IconSwitch iconSwitch = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch.setChecked(SwitchPosition.RIGHT);
                            edit.putBoolean("AUDIO_PASS", true);
                        } else {
                            iconSwitch.setChecked(SwitchPosition.LEFT);
                            edit.putBoolean("AUDIO_PASS", false);
                        }
                        edit.apply();
                    }
                    else if (selectedPosition == 3) {
                        final SharedPreferences.Editor edit = generalFragment.requireActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();


                        final IconSwitch iconSwitch = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch.setChecked(SwitchPosition.RIGHT);
                            edit.putBoolean("AUTO_SET_LIVE_TV",true);
                        } else {
                             iconSwitch.setChecked(SwitchPosition.LEFT);
                            edit.putBoolean("AUTO_SET_LIVE_TV",false);
                        }
                        edit.apply();
                    }
                    else if (selectedPosition == 4) {//Hardware Decoder
                        final SharedPreferences.Editor edit = generalFragment.requireActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();


                        final IconSwitch iconSwitch = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch.setChecked(SwitchPosition.RIGHT);
                            edit.putBoolean("HW_DECODER_PLAYER",true);
                        } else {
                            iconSwitch.setChecked(SwitchPosition.LEFT);
                            edit.putBoolean("HW_DECODER_PLAYER",false);
                        }
                        edit.apply();
                    }
                    else if (selectedPosition == 5) {//Pure Stalker Mode (Advance)

                        final SharedPreferences.Editor edit = generalFragment.requireActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();


                        final IconSwitch iconSwitch = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch.setChecked(SwitchPosition.RIGHT);
                            edit.putBoolean("ADVANCE_PURE_STALKER_MODE",true);
                        } else {
                            iconSwitch.setChecked(SwitchPosition.LEFT);
                            edit.putBoolean("ADVANCE_PURE_STALKER_MODE",false);
                        }
                        edit.apply();
                    }


                    // Runs after every position in this case, including positions with no branch,
                    // so the list is redrawn from the stored values.
                    generalFragment.adapter.refresh();
                }
                catch (Exception e) {
                    // If the row has no switch_button, getChecked throws and the error is printed
                    // here. A key already put but not applied is dropped along with its editor.
                    e.printStackTrace();
                }
                break;
            }
            case 10: {
                final SubtitleLanguageFragment subtitleFragment = (SubtitleLanguageFragment)this.target;
                // A null list ignores the tap. For an empty list, the break inside the try leaves
                // the switch with nothing written.
                if (subtitleFragment.languages != null) {
                    try {
                        if (subtitleFragment.languages.isEmpty()) {
                            break;
                        }
                        final SharedPreferences.Editor edit = subtitleFragment.requireActivity().getSharedPreferences("SubtitleTrackPref", 0).edit();
                        // get runs before apply, so a position past the end throws into the catch
                        // and nothing is stored. The stored string is the list entry itself, for
                        // example the third entry for position 2.
                        edit.putString("selectedSubTitleLanguage", (String)subtitleFragment.languages.get(selectedPosition));
                        edit.apply();
                        subtitleFragment.adapter.refresh();

                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                break;
            }
            case 2: {
                // Same flow as case 10, but the chosen option string goes to selectedScreenSize in
                // ScreenSizesPref.
                final AspectRatioFragment screenSizeFragment = (AspectRatioFragment)this.target;
                if (screenSizeFragment.options != null) {
                    try {
                        if (screenSizeFragment.options.isEmpty()) {
                            break;
                        }
                        final SharedPreferences.Editor edit = screenSizeFragment.requireActivity().getSharedPreferences("ScreenSizesPref", 0).edit();
                        edit.putString("selectedScreenSize", (String)screenSizeFragment.options.get(selectedPosition));
                        edit.apply();
                        // Reached only after a successful write; a failed get skips the refresh as
                        // well.
                        screenSizeFragment.adapter.refresh();

                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                }
                break;
            }
            case 3: {
                // Same flow again, storing the chosen language string as selectedTrackLanguage in
                // AudioTrackPref.
                final AudioLanguagesFragment audioFragment = (AudioLanguagesFragment)this.target;
                if (audioFragment.languages != null) {
                    try {
                        if (audioFragment.languages.isEmpty()) {
                            break;
                        }
                        final SharedPreferences.Editor edit = audioFragment.requireActivity().getSharedPreferences("AudioTrackPref", 0).edit();
                        edit.putString("selectedTrackLanguage", (String)audioFragment.languages.get(selectedPosition));
                        edit.apply();
                        audioFragment.adapter.refresh();

                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                break;
            }
            case 1: {
                // Unlike the other list cases, a null list returns at once instead of breaking.
                // The effect is the same, since nothing follows the switch.
                final LanguageFragment languageFragment = (LanguageFragment)this.target;
                if(languageFragment.languages == null)
                    return;
                if ( !languageFragment.languages.isEmpty()) {
                    try {
                        // Steps run in this order: mark the row, store the code under
                        // f2languageis, build a context for that code, refresh the adapter,
                        // schedule a delayed action, show the loading animation, then call
                        // applyLanguage. An exception at any step skips all the steps after it.
                        languageFragment.markSelected(selectedPosition);
                        final SharedPreferences.Editor edit = languageFragment.requireActivity().getSharedPreferences("f2languagepref", 0).edit();
                        // Only the LanguageItem's code is stored, not its display text. The same
                        // code is read again for the localized context and for applyLanguage.
                        edit.putString("f2languageis", ((LanguageItem) languageFragment.languages.get(selectedPosition)).code);
                        edit.apply();
                        final Context context = languageFragment.requireActivity();
                        final String languageCode = ((LanguageItem) languageFragment.languages.get(selectedPosition)).code;

                        Preconditions2.localizedContext(context, languageCode).getResources();
                        languageFragment.languageAdapter.refresh();
                        // new Handler() binds to the current thread's Looper, here the thread
                        // delivering the tap. The PendingAction therefore runs 1100 ms later on
                        // that thread, after this whole method has returned.
                        new Handler().postDelayed(new PendingAction(this, languageFragment, selectedPosition, 5), 1100L);
                        // The cast requires the host activity to be a SettingActivity. Any other
                        // host throws ClassCastException into the catch below, which also skips
                        // applyLanguage.
                        if ((SettingActivity) languageFragment.requireActivity() != null) {
                            ((SettingActivity) languageFragment.requireActivity()).showLoadingGifDelayed(selectedPosition);
                        }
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
                // Stores the offset at the tapped position as EPG_Time_Pref_IN_MSEC. The (int)
                // cast on an Object unboxes, so offsetValues must hold Integer values. There is no
                // null or empty check, so a bad list or position ends in the catch with nothing
                // stored.
                final LiveEpgOffsetFragment epgFragment = (LiveEpgOffsetFragment)this.target;
                final int default_INDEX = LiveEpgOffsetFragment.DEFAULT_INDEX;
                try {
                    final SharedPreferences.Editor edit = epgFragment.requireActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                    edit.putInt("EPG_Time_Pref_IN_MSEC", (int)epgFragment.offsetValues.get(selectedPosition));
                    edit.apply();
                    epgFragment.offsetAdapter.refresh();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 7: {

                final RetryTimeFragment retryFragment = (RetryTimeFragment)this.target;
                final int defaultIndex = RetryTimeFragment.DEFAULT_INDEX;
                //Retry Utilities
                try {
                    final SharedPreferences.Editor edit = retryFragment.requireActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                    // Positions map to fixed retry values in seconds: 0 to 9999, 1 to 1, 2 to 3, 3
                    // to 360, so tapping row 2 stores 3. Any other position puts nothing; apply
                    // then leaves the old value and the list is still refreshed.
                    if (selectedPosition == 0) {
                        edit.putInt("Retry_Time_Pref_IN_SEC", 9999);

                    } else if (selectedPosition == 1) {
                        edit.putInt("Retry_Time_Pref_IN_SEC", 1);
                    } else if (selectedPosition == 2) {
                        edit.putInt("Retry_Time_Pref_IN_SEC", 3);
                    } else if (selectedPosition == 3) {
                        edit.putInt("Retry_Time_Pref_IN_SEC", 360);
                    }

                    edit.apply();
                    retryFragment.Adapter.refresh();

                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case 8: {
                // Quick settings use the same toggle pattern as case 5, but reach preferences
                // through hostActivity(). Positions 0 to 12 each own one boolean key in
                // Banner_Time_Pref. Position 7 differs, because turning it on can first require a
                // permission.
                final QuickUtilitiesFragment settingsFragment = (QuickUtilitiesFragment)this.target;
                final int defaultIndex = QuickUtilitiesFragment.DEFAULT_INDEX;
                try {
                    if (selectedPosition == 0) {
                        final SharedPreferences.Editor edit = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        final IconSwitch iconSwitch = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch.setChecked(SwitchPosition.RIGHT);
                            edit.putBoolean("LIVE_VOD_PREF", true);
                        } else {
                            iconSwitch.setChecked(SwitchPosition.LEFT);
                            edit.putBoolean("LIVE_VOD_PREF", false);
                        }
                        edit.apply();
                    }
                    else if (selectedPosition == 1) {
                        final SharedPreferences.Editor edit = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();

                        final IconSwitch iconSwitch = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch.setChecked(SwitchPosition.RIGHT);
                            edit.putBoolean("LIVE_LOGO_PREF", true);
                        } else {
                            iconSwitch.setChecked(SwitchPosition.LEFT);
                            edit.putBoolean("LIVE_LOGO_PREF", false);
                        }
                        edit.apply();
                    }
                    else if (selectedPosition == 2) {
                        final SharedPreferences.Editor edit = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        final IconSwitch iconSwitch = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch.setChecked(SwitchPosition.RIGHT);
                            edit.putBoolean("M3U8_FORMAT_PREF", true);
                        } else {
                            iconSwitch.setChecked(SwitchPosition.LEFT);
                            edit.putBoolean("M3U8_FORMAT_PREF", false);
                        }
                        edit.apply();
                    }
                    else if (selectedPosition == 3) {
                        final SharedPreferences.Editor edit = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        final IconSwitch iconSwitch = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch.setChecked(SwitchPosition.RIGHT);
                            edit.putBoolean("EPISODE_END_PREF", true);
                        } else {
                            iconSwitch.setChecked(SwitchPosition.LEFT);
                            edit.putBoolean("EPISODE_END_PREF", false);
                        }
                        edit.apply();
                    }
                    else if (selectedPosition == 4) {
                        final SharedPreferences.Editor edit = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        final IconSwitch iconSwitch = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch.setChecked(SwitchPosition.RIGHT);
                            edit.putBoolean("STREAM_URL_DRILL_PREF", true);
                        } else {
                            iconSwitch.setChecked(SwitchPosition.LEFT);
                            edit.putBoolean("STREAM_URL_DRILL_PREF", false);
                        }
                        edit.apply();
                    }
                    else if (selectedPosition == 5) {
                        final SharedPreferences.Editor edit = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        final IconSwitch iconSwitch = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch.setChecked(SwitchPosition.RIGHT);
                            edit.putBoolean("EPG_ON_OFF_PREF", true);
                        } else {
                            iconSwitch.setChecked(SwitchPosition.LEFT);
                            edit.putBoolean("EPG_ON_OFF_PREF", false);
                        }
                        edit.apply();
                    }
                    else if (selectedPosition == 6) {
                        final SharedPreferences.Editor edit = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        final IconSwitch iconSwitch = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch.setChecked(SwitchPosition.RIGHT);
                            edit.putBoolean("M3U_Live_STRATEGY_PREF", true);
                        } else {
                            iconSwitch.setChecked(SwitchPosition.LEFT);
                            edit.putBoolean("M3U_Live_STRATEGY_PREF", false);
                        }
                        edit.apply();
                    }
                    else if (selectedPosition == 7) {
                        final SharedPreferences.Editor edit = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        // The switch is kept on the fragment rather than in a local, so it stays
                        // reachable after this method returns.
                        settingsFragment.bootSwitch = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (settingsFragment.bootSwitch.getChecked() != SwitchPosition.RIGHT) {
                            // Enabling start on boot needs the overlay permission; ask for it first if missing.
                            if (!Settings.canDrawOverlays(settingsFragment.hostActivity())) {
                                Log.d("TAG", "onCreateView: here 3..");
                                // Opens the system overlay-permission screen for this package,
                                // with request code 74 identifying the result. On this path the
                                // switch and the preference stay unchanged and apply is never
                                // called.
                                final Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + settingsFragment.hostActivity().getPackageName()));
                                settingsFragment.launchForResult(intent, 74);
                            } else {
                                Log.d("TAG", "onCreateView: here 4..");
                                // With the permission already granted, the switch and
                                // BOOT_SHARED_PREF_KEY are set together and applied inside this
                                // branch, because position 7 has no shared apply after it.
                                settingsFragment.bootSwitch.setChecked(SwitchPosition.RIGHT);
                                edit.putBoolean("BOOT_SHARED_PREF_KEY", true);
                                edit.apply();
                            }
                        } else {
                            // Turning start-on-boot off needs no permission check.
                            settingsFragment.bootSwitch.setChecked(SwitchPosition.LEFT);
                            edit.putBoolean("BOOT_SHARED_PREF_KEY", false);
                            edit.apply();
                        }
                    }
                    else if (selectedPosition == 8) {
                        final SharedPreferences.Editor edit = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        final IconSwitch iconSwitch = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch.setChecked(SwitchPosition.RIGHT);
                            edit.putBoolean("LOADER_PREF_KEY", true);
                        } else {
                            iconSwitch.setChecked(SwitchPosition.LEFT);
                            edit.putBoolean("LOADER_PREF_KEY", false);
                        }
                        edit.apply();
                    }
                    else if (selectedPosition == 9) {

                        final SharedPreferences.Editor edit = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();


                        final IconSwitch iconSwitch = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch.setChecked(SwitchPosition.RIGHT);
                            edit.putBoolean("IS_REMOTE_NUMERIC_KEYPAD_ENABLED",true);
                        } else {
                            iconSwitch.setChecked(SwitchPosition.LEFT);
                            edit.putBoolean("IS_REMOTE_NUMERIC_KEYPAD_ENABLED",false);
                        }
                        edit.apply();
                    }
                    else if (selectedPosition == 10) {

                        final SharedPreferences.Editor edit = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();


                        final IconSwitch iconSwitch = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch.setChecked(SwitchPosition.RIGHT);
                            edit.putBoolean("IS_TEMP_LINK_ON_IN_MODERN",true);
                        } else {
                            iconSwitch.setChecked(SwitchPosition.LEFT);
                            edit.putBoolean("IS_TEMP_LINK_ON_IN_MODERN",false);
                        }
                        edit.apply();
                    }

                    else if (selectedPosition == 11) {

                        final SharedPreferences.Editor edit = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();


                        final IconSwitch iconSwitch = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch.setChecked(SwitchPosition.RIGHT);
                            edit.putBoolean("SHOW_ORIGINAL_CH_NUMBER_IN_MODERN",true);
                        } else {
                            iconSwitch.setChecked(SwitchPosition.LEFT);
                            edit.putBoolean("SHOW_ORIGINAL_CH_NUMBER_IN_MODERN",false);
                        }
                        edit.apply();
                    }
                    else if (selectedPosition == 12) {

                        final SharedPreferences.Editor edit = settingsFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();


                        final IconSwitch iconSwitch = (IconSwitch) viewById.findViewById(R.id.switch_button);
                        if (iconSwitch.getChecked() != SwitchPosition.RIGHT) {
                            iconSwitch.setChecked(SwitchPosition.RIGHT);
                            edit.putBoolean("USE_UTF_8_FORMAT",true);
                        } else {
                            iconSwitch.setChecked(SwitchPosition.LEFT);
                            edit.putBoolean("USE_UTF_8_FORMAT",false);
                        }
                        edit.apply();
                    }
                    // Redraws the list after any position, including positions past 12 that match
                    // no branch.
                    settingsFragment.adapter.refresh();

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4: {
                // Banner duration: the option label and its length in milliseconds are both stored
                // in Banner_Time_Pref.
                final BannerTimeFragment bannerFragment = (BannerTimeFragment)this.target;
                if (bannerFragment.options != null) {
                    try {
                        if (bannerFragment.options.isEmpty()) {
                            break;
                        }
                        final SharedPreferences.Editor edit = bannerFragment.requireActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                        edit.putString("Banner_Time_Pref_Name", (String)bannerFragment.options.get(selectedPosition));
                        // Labels are matched by exact text, and "N Second" maps to N × 1000 ms, so
                        // "3 Second" stores 3000. A label outside these nine still updates
                        // Banner_Time_Pref_Name but leaves Banner_Time_Pref_IN_MSEC as it was,
                        // since no branch puts it.
                        if (((String)bannerFragment.options.get(selectedPosition)).equals("1 Second")) {
                            // Stored as a long, unlike the int values other cases put into the
                            // same file, so readers of this key must use getLong.
                            edit.putLong("Banner_Time_Pref_IN_MSEC", 1000L);
                        }
                        else if (((String)bannerFragment.options.get(selectedPosition)).equals("2 Second")) {
                            edit.putLong("Banner_Time_Pref_IN_MSEC", 2000L);
                        }
                        else if (((String)bannerFragment.options.get(selectedPosition)).equals("3 Second")) {
                            edit.putLong("Banner_Time_Pref_IN_MSEC", 3000L);
                        }
                        else if (((String)bannerFragment.options.get(selectedPosition)).equals("4 Second")) {
                            edit.putLong("Banner_Time_Pref_IN_MSEC", 4000L);
                        }
                        else if (((String)bannerFragment.options.get(selectedPosition)).equals("5 Second")) {
                            edit.putLong("Banner_Time_Pref_IN_MSEC", 5000L);
                        }
                        else if (((String)bannerFragment.options.get(selectedPosition)).equals("6 Second")) {
                            edit.putLong("Banner_Time_Pref_IN_MSEC", 6000L);
                        }
                        else if (((String)bannerFragment.options.get(selectedPosition)).equals("7 Second")) {
                            edit.putLong("Banner_Time_Pref_IN_MSEC", 7000L);
                        }
                        else if (((String)bannerFragment.options.get(selectedPosition)).equals("8 Second")) {
                            edit.putLong("Banner_Time_Pref_IN_MSEC", 8000L);
                        }
                        else if (((String)bannerFragment.options.get(selectedPosition)).equals("9 Second")) {
                            edit.putLong("Banner_Time_Pref_IN_MSEC", 9000L);
                        }
                        edit.apply();
                        bannerFragment.adapter.refresh();

                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                break;
            }
            case 9: {
                // Same shape as case 6: the Integer at the tapped position in thresholds is stored
                // as Threshold_Pref_IN_MSEC. Any failure is caught and nothing is written.
                final ThreshHoldFragment thresholdFragment = (ThreshHoldFragment)this.target;
                final int defaultIndex = ThreshHoldFragment.DEFAULT_INDEX;
                //Threshold Utilities
                try {
                    final SharedPreferences.Editor edit = thresholdFragment.hostActivity().getSharedPreferences("Banner_Time_Pref", 0).edit();
                    edit.putInt("Threshold_Pref_IN_MSEC", (int)thresholdFragment.thresholds.get(selectedPosition));
                    edit.apply();
                    thresholdFragment.adapter.refresh();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }



                break;
            }
            // Every kind not listed above, such as 0 or 11, treats target as HomeActivity and
            // passes the tapped position to onModuleSelected. This branch has no try, so an
            // exception here reaches the caller.
            default: {
                final HomeActivity activity = (HomeActivity)this.target;
                final boolean started = HomeActivity.isPremiumUnlocked;
                activity.onModuleSelected(selectedPosition);
                break;
            }
        }
    }

    /**
     * Recomputes frame timing for the helper in target from the display's refresh rate.
     * refreshPeriodNs becomes one frame in nanoseconds and releaseOffsetNs becomes 80% of it.
     */
    public void updateRefreshRate(final Display display) {
        final FrameReleaseHelper releaseHelper = (FrameReleaseHelper) this.target;
        final long offset;
        if (display != null) {
            // The assignment expression stores the period and reuses it for the offset.
            // Multiplying by 80 before dividing by 100 keeps integer precision. At 60 Hz, 1e9 / 60
            // truncates to 16,666,666 ns, and 16,666,666 × 80 / 100 gives 13,333,332 ns.
            offset = (releaseHelper.refreshPeriodNs = (long)(1.0E9 / display.getRefreshRate())) * 80L / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Both fields get the same value, Long.MIN_VALUE + 1, so period and offset agree when
            // no display is available.
            offset = -9223372036854775807L;
            releaseHelper.refreshPeriodNs = -9223372036854775807L;
        }
        // Written last on both paths, so the offset always matches the period chosen above.
        releaseHelper.releaseOffsetNs = offset;

    }


}
