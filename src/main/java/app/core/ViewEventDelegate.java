package app.core;

import android.media.AudioAttributes;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import com.android.volley.VolleyError;
import com.google.android.exoplayer2.util.Util;

/**
 * One object serving many callback interfaces. type selects the behaviour and fixes which class
 * target must be. Each method casts target to the class it expects, so a mismatched type ends in
 * ClassCastException.
 */
public final class ViewEventDelegate implements StateListener, ModelListener, DataListener, ErrorListener, LoadListener, ResultCallback7, KeyListener2, RequestTagged, ViewClickListener, PlaybackListener {
    public int type;
    public Object target;

    /**
     * Every type except 6 gets a type-2 delegate pointing back at this one, while 6 gets a type-4
     * delegate. createRenderer needs target to be a ViewEventDelegate.
     */
    public ViewEventDelegate(int i) {
        this.type = i;
        if (i != 6) {
            this.target = new ViewEventDelegate(2, (Object) this);
        } else {
            this.target = new ViewEventDelegate((Object) null);
        }
    }

    public ViewEventDelegate(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Accepts only strings starting with "data:image" whose header, before the first comma, ends
     * with ";base64". Anything else throws IllegalArgumentException, and a null string throws
     * NullPointerException.
     */
    public static ByteArrayInputStream decodeDataUrl(String str) {
        if (!str.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // 44 is the code of ','. Everything after the first comma is decoded with default Base64
        // flags, and malformed input makes decode throw IllegalArgumentException.
        int indexOf = str.indexOf(44);
        if (indexOf == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        } else if (str.substring(0, indexOf).endsWith(";base64")) {
            byte[] decode = Base64.decode(str.substring(indexOf + 1), 0);
            return new ByteArrayInputStream(decode);
        } else {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
    }

    @Override
    public final ResourceLoader createRenderer(ModelRegistry modelRegistry) {
        // Type 3 gets a stream loader and every other type a buffer loader. Both expect target to
        // be a ViewEventDelegate.
        switch (this.type) {
            case 3:
                return new StreamLoader(1, (ViewEventDelegate) this.target);
            default:
                return new BufferLoader((ViewEventDelegate) this.target);
        }
    }

    @Override
    public String getTitle() {
        // Valid only when target is the activity.
        return ((LiveTimeshiftStalkerCase2Activity) this.target).title;
    }

    @Override
    public void onComplete() {
        ((PlayerFragment) this.target).finished = true;
    }

    @Override
    public void onError(Exception exc) {
        // The error is logged on the calling thread. Listeners hear of it only through the
        // dispatcher's Handler, and without one it is only logged.
        Log.e("MediaCodecAudioRenderer", "Audio sink error", exc);
        ResponseDispatcher responseDispatcher = ((PlayerFragment) this.target).responseDispatcher;
        Object obj = responseDispatcher.payload;
        if (obj != null) {
            ((Handler) obj).post(new ReportErrorTask(responseDispatcher, exc, 0));
        }
    }

    // Key codes: 21 = DPAD_LEFT, 4 = BACK, 19 = DPAD_UP; action 0 = ACTION_DOWN.
    @Override
    public boolean onKey(KeyEvent keyEvent) {
        boolean z;
        switch (this.type) {
            // Cases 11 to 13 follow one pattern over different holders. LEFT or BACK while syncing
            // shows a wait toast and consumes the key. Otherwise they go back through handleBack
            // and return false, so the key still propagates. BACK on a busy list only clears the
            // selection.
            case 11:
                if (keyEvent.getKeyCode() == 21 && keyEvent.getAction() == 0) {
                    if (!AppConfig.isSyncing) {
                        if (((SetupHeadingHolder) this.target).groupList.reArrangeMode) {
                            return false;
                        }
                        // With no activity attached nothing happens and the key is not consumed.
                        if (((SettingActivity) ((SetupHeadingHolder) this.target).getActivity()) == null) {
                            return false;
                        }
                        ((SettingActivity) ((SetupHeadingHolder) this.target).getActivity()).focusEditGroups();
                        return false;
                    }
                    // Duration 0 is Toast.LENGTH_SHORT. Case 11 uses please_wait for every toast.
                    Toast.makeText(((SetupHeadingHolder) this.target).getActivity(), ((SetupHeadingHolder) this.target).getResources().getString(R.string.please_wait), 0).show();
                    z = true;
                } else if (keyEvent.getKeyCode() != 4 || keyEvent.getAction() != 0) {
                    // UP is handled only at list position 0. Above that it is left to the list.
                    if (keyEvent.getKeyCode() == 19 && keyEvent.getAction() == 0) {
                        if (((SetupHeadingHolder) this.target).groupList.getSelectedPosition() != 0) {
                            return false;
                        }
                        if (!AppConfig.isSyncing) {
                            // While the list is busy focus stays where it is, but the key is still
                            // consumed.
                            if (!((SetupHeadingHolder) this.target).groupList.reArrangeMode) {
                                ((SetupHeadingHolder) this.target).focusView.requestFocus();
                            }
                            z = true;
                        } else {
                            Toast.makeText(((SetupHeadingHolder) this.target).getActivity(), ((SetupHeadingHolder) this.target).getResources().getString(R.string.please_wait), 0).show();
                            z = true;
                        }
                    } else {
                        z = false;
                    }
                } else if (AppConfig.isSyncing) {
                    Toast.makeText(((SetupHeadingHolder) this.target).getActivity(), ((SetupHeadingHolder) this.target).getResources().getString(R.string.please_wait), 0).show();
                    z = true;
                } else {
                    if (((SetupHeadingHolder) this.target).groupList.reArrangeMode) {
                        ((SetupHeadingHolder) this.target).clearSelection();
                        return false;
                    }
                    if (((SettingActivity) ((SetupHeadingHolder) this.target).getActivity()) == null) {
                        return false;
                    }
                    ((SettingActivity) ((SetupHeadingHolder) this.target).getActivity()).focusEditGroups();
                    return false;
                }
                return z;
            case 12:
                if (keyEvent.getKeyCode() == 21 && keyEvent.getAction() == 0) {
                    if (!AppConfig.isSyncing) {
                        if (((SectionHeadingHolder) this.target).groupList.reArrangeMode) {
                            return false;
                        }
                        if (((SettingActivity) ((SectionHeadingHolder) this.target).getActivity()) == null) {
                            return false;
                        }
                        ((SettingActivity) ((SectionHeadingHolder) this.target).getActivity()).focusEditGroups();
                        return false;
                    }
                    // Cases 12 and 13 use update_indexes_please_wait for LEFT and BACK, but
                    // please_wait for UP.
                    Toast.makeText(((SectionHeadingHolder) this.target).getActivity(), ((SectionHeadingHolder) this.target).getResources().getString(R.string.update_indexes_please_wait), 0).show();
                    z = true;
                } else if (keyEvent.getKeyCode() != 4 || keyEvent.getAction() != 0) {
                    if (keyEvent.getKeyCode() == 19 && keyEvent.getAction() == 0) {
                        if (((SectionHeadingHolder) this.target).groupList.getSelectedPosition() != 0) {
                            return false;
                        }
                        if (!AppConfig.isSyncing) {
                            if (!((SectionHeadingHolder) this.target).groupList.reArrangeMode) {
                                ((SectionHeadingHolder) this.target).focusView.requestFocus();
                            }
                            z = true;
                        } else {
                            Toast.makeText(((SectionHeadingHolder) this.target).getActivity(), ((SectionHeadingHolder) this.target).getResources().getString(R.string.please_wait), 0).show();
                            z = true;
                        }
                    } else {
                        z = false;
                    }
                } else if (!AppConfig.isSyncing) {
                    if (((SectionHeadingHolder) this.target).groupList.reArrangeMode) {
                        ((SectionHeadingHolder) this.target).clearSelection();
                        return false;
                    }
                    if (((SettingActivity) ((SectionHeadingHolder) this.target).getActivity()) == null) {
                        return false;
                    }
                    ((SettingActivity) ((SectionHeadingHolder) this.target).getActivity()).focusEditGroups();
                    return false;
                } else {
                    Toast.makeText(((SectionHeadingHolder) this.target).getActivity(), ((SectionHeadingHolder) this.target).getResources().getString(R.string.update_indexes_please_wait), 0).show();
                    z = true;
                }
                return z;
            case 13:
                if (keyEvent.getKeyCode() == 21 && keyEvent.getAction() == 0) {
                    if (!AppConfig.isSyncing) {
                        if (((SectionSubheadingHolder) this.target).groupList.reArrangeMode) {
                            return false;
                        }
                        if (((SettingActivity) ((SectionSubheadingHolder) this.target).getActivity()) == null) {
                            return false;
                        }
                        ((SettingActivity) ((SectionSubheadingHolder) this.target).getActivity()).focusEditGroups();
                        return false;
                    }
                    Toast.makeText(((SectionSubheadingHolder) this.target).getActivity(), ((SectionSubheadingHolder) this.target).getResources().getString(R.string.update_indexes_please_wait), 0).show();
                    z = true;
                } else if (keyEvent.getKeyCode() != 4 || keyEvent.getAction() != 0) {
                    if (keyEvent.getKeyCode() == 19 && keyEvent.getAction() == 0) {
                        if (((SectionSubheadingHolder) this.target).groupList.getSelectedPosition() != 0) {
                            return false;
                        }
                        if (!AppConfig.isSyncing) {
                            if (!((SectionSubheadingHolder) this.target).groupList.reArrangeMode) {
                                ((SectionSubheadingHolder) this.target).focusView.requestFocus();
                            }
                            z = true;
                        } else {
                            Toast.makeText(((SectionSubheadingHolder) this.target).getActivity(), ((SectionSubheadingHolder) this.target).getResources().getString(R.string.please_wait), 0).show();
                            z = true;
                        }
                    } else {
                        z = false;
                    }
                } else if (!AppConfig.isSyncing) {
                    if (((SectionSubheadingHolder) this.target).groupList.reArrangeMode) {
                        ((SectionSubheadingHolder) this.target).clearSelection();
                        return false;
                    }
                    if (((SettingActivity) ((SectionSubheadingHolder) this.target).getActivity()) == null) {
                        return false;
                    }
                    ((SettingActivity) ((SectionSubheadingHolder) this.target).getActivity()).focusEditGroups();
                    return false;
                } else {
                    Toast.makeText(((SectionSubheadingHolder) this.target).getActivity(), ((SectionSubheadingHolder) this.target).getResources().getString(R.string.update_indexes_please_wait), 0).show();
                    z = true;
                }
                return z;
            // Cases 14 to 21 and the default call handlePageBack on LEFT or BACK key-down when an
            // activity is attached. They always return false, so the key is never consumed.
            case 14:
                if (keyEvent.getKeyCode() != 21 || keyEvent.getAction() != 0) {
                    if (keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 0 && ((SettingActivity) ((AspectRatioFragment) this.target).getActivity()) != null) {
                        ((SettingActivity) ((AspectRatioFragment) this.target).getActivity()).focusSettingsList();
                    }
                } else if (((SettingActivity) ((AspectRatioFragment) this.target).getActivity()) != null) {
                    ((SettingActivity) ((AspectRatioFragment) this.target).getActivity()).focusSettingsList();
                }
                return false;
            case 15:
                if (keyEvent.getKeyCode() != 21 || keyEvent.getAction() != 0) {
                    if (keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 0 && ((SettingActivity) ((AudioLanguagesFragment) this.target).getActivity()) != null) {
                        ((SettingActivity) ((AudioLanguagesFragment) this.target).getActivity()).focusSettingsList();
                    }
                } else if (((SettingActivity) ((AudioLanguagesFragment) this.target).getActivity()) != null) {
                    ((SettingActivity) ((AudioLanguagesFragment) this.target).getActivity()).focusSettingsList();
                }
                return false;
            case 16:
                if (keyEvent.getKeyCode() != 21 || keyEvent.getAction() != 0) {
                    if (keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 0 && ((SettingActivity) ((BannerTimeFragment) this.target).getActivity()) != null) {
                        ((SettingActivity) ((BannerTimeFragment) this.target).getActivity()).focusSettingsList();
                    }
                } else if (((SettingActivity) ((BannerTimeFragment) this.target).getActivity()) != null) {
                    ((SettingActivity) ((BannerTimeFragment) this.target).getActivity()).focusSettingsList();
                }
                return false;
            case 17:
                if (keyEvent.getKeyCode() != 21 || keyEvent.getAction() != 0) {
                    if (keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 0 && ((SettingActivity) ((GeneralUtilitiesFragment) this.target).getActivity()) != null) {
                        ((SettingActivity) ((GeneralUtilitiesFragment) this.target).getActivity()).focusSettingsList();
                    }
                } else if (((SettingActivity) ((GeneralUtilitiesFragment) this.target).getActivity()) != null) {
                    ((SettingActivity) ((GeneralUtilitiesFragment) this.target).getActivity()).focusSettingsList();
                }
                return false;
            case 18:
                if (keyEvent.getKeyCode() != 21 || keyEvent.getAction() != 0) {
                    if (keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 0 && ((SettingActivity) ((LiveEpgOffsetFragment) this.target).getActivity()) != null) {
                        ((SettingActivity) ((LiveEpgOffsetFragment) this.target).getActivity()).focusSettingsList();
                    }
                } else if (((SettingActivity) ((LiveEpgOffsetFragment) this.target).getActivity()) != null) {
                    ((SettingActivity) ((LiveEpgOffsetFragment) this.target).getActivity()).focusSettingsList();
                }
                return false;
            case 19:
                if (keyEvent.getKeyCode() != 21 || keyEvent.getAction() != 0) {
                    if (keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 0 && ((SettingActivity) ((RetryTimeFragment) this.target).getActivity()) != null) {
                        ((SettingActivity) ((RetryTimeFragment) this.target).getActivity()).focusSettingsList();
                    }
                } else if (((SettingActivity) ((RetryTimeFragment) this.target).getActivity()) != null) {
                    ((SettingActivity) ((RetryTimeFragment) this.target).getActivity()).focusSettingsList();
                }
                return false;
            case 20:
                if (keyEvent.getKeyCode() != 21 || keyEvent.getAction() != 0) {
                    if (keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 0 && ((SettingActivity) ((ThreshHoldFragment) this.target).getActivity()) != null) {
                        ((SettingActivity) ((ThreshHoldFragment) this.target).getActivity()).focusSettingsList();
                    }
                } else if (((SettingActivity) ((ThreshHoldFragment) this.target).getActivity()) != null) {
                    ((SettingActivity) ((ThreshHoldFragment) this.target).getActivity()).focusSettingsList();
                }
                return false;
            case 21:
                if (keyEvent.getKeyCode() != 21 || keyEvent.getAction() != 0) {
                    if (keyEvent.getKeyCode() != 4 || keyEvent.getAction() != 0) {
                        return false;
                    }
                    if (((SettingActivity) ((QuickUtilitiesFragment) this.target).getActivity()) == null) {
                        return false;
                    }
                    ((SettingActivity) ((QuickUtilitiesFragment) this.target).getActivity()).focusSettingsList();
                    return false;
                } else if (((SettingActivity) ((QuickUtilitiesFragment) this.target).getActivity()) == null) {
                    return false;
                } else {
                    ((SettingActivity) ((QuickUtilitiesFragment) this.target).getActivity()).focusSettingsList();
                    return false;
                }
            // Covers every unlisted type and assumes a SubtitleLanguageFragment target.
            default:
                if (keyEvent.getKeyCode() != 21 || keyEvent.getAction() != 0) {
                    if (keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 0 && ((SettingActivity) ((SubtitleLanguageFragment) this.target).getActivity()) != null) {
                        ((SettingActivity) ((SubtitleLanguageFragment) this.target).getActivity()).focusSettingsList();
                    }
                } else if (((SettingActivity) ((SubtitleLanguageFragment) this.target).getActivity()) != null) {
                    ((SettingActivity) ((SubtitleLanguageFragment) this.target).getActivity()).focusSettingsList();
                }
                return false;
        }
    }

    @Override
    public void onLoadProgress(int i, long j, long j2) {
        ResponseDispatcher responseDispatcher = ((PlayerFragment) this.target).responseDispatcher;
        // Progress is dropped when the dispatcher has no Handler. The same holds for the other
        // player callbacks.
        Object obj = responseDispatcher.payload;
        if (obj != null) {
            ((Handler) obj).post(new LoadProgressRunnable(responseDispatcher, i, j, j2, 0));
        }
    }

    @Override
    public void onPlayingChanged(boolean z) {
        ResponseDispatcher responseDispatcher = ((PlayerFragment) this.target).responseDispatcher;
        Object obj = responseDispatcher.payload;
        if (obj != null) {
            ((Handler) obj).post(new ThresholdRunnable(0, responseDispatcher, z));
        }
    }

    @Override
    public void onPositionUpdate(long j) {
        ResponseDispatcher responseDispatcher = ((PlayerFragment) this.target).responseDispatcher;
        Object obj = responseDispatcher.payload;
        if (obj != null) {
            ((Handler) obj).post(new PositionRunnable(responseDispatcher, j));
        }
    }

    @Override
    public void onResult(VolleyError requestError) {
        requestError.printStackTrace();
    }

    @Override
    public void onStart() {
        SourceHolder sourceHolder = ((PlayerFragment) this.target).sourceHolder;
        if (sourceHolder != null) {
            // Acts only when a source holder exists. onStop likewise only sets the stopRequested
            // flag.
            sourceHolder.target.controller.setState(2);
        }
    }

    @Override
    public void onStop() {
        SourceHolder sourceHolder = ((PlayerFragment) this.target).sourceHolder;
        if (sourceHolder != null) {
            sourceHolder.target.stopRequested = true;
        }
    }

    @Override
    public String toString() {
        // Only types 7 and 8 include the target.
        switch (this.type) {
            case 7:
                StringBuilder sb = new StringBuilder();
                sb.append(super.toString());
                sb.append("{fragment=");
                sb.append((FragmentHolderA) this.target);
                sb.append("}");
                return sb.toString();
            case 8:
                StringBuilder sb2 = new StringBuilder();
                sb2.append(super.toString());
                sb2.append("{fragment=");
                sb2.append((FragmentHolderB) this.target);
                sb2.append("}");
                return sb2.toString();
            default:
                return super.toString();
        }
    }

    /**
     * The argument is ignored. The result is always type 4, with target wrapping this delegate.
     */
    public ViewEventDelegate(Object obj) {
        this.type = 4;
        this.target = new DelegateBinding(this);
    }

    public ViewEventDelegate(RangeKey attributes) {
        this.type = 27;
        // Content type, flags and usage come from the first three fields. fourth is applied only
        // on API 29 and up, and fifth only on 32 and up, so lower levels keep the builder defaults
        // there.
        AudioAttributes.Builder contentType = new AudioAttributes.Builder().setContentType(attributes.z);
        contentType.setFlags(attributes.x);
        contentType.setUsage(attributes.y);
        int apiLevel = Util.SDK_INT;
        if (apiLevel >= 29) {
            AudioAttributesHelper.setUsage(contentType, attributes.width);
        }
        if (apiLevel >= 32) {
            AudioAttributesHelper2.setSpatialBehavior(contentType, attributes.height);
        }
        // For type 27, target is the built AudioAttributes.
        this.target = contentType.build();
    }

    public ViewEventDelegate(RangeKey attributes, int i) {
        // The extra int is ignored.
        this(attributes);
    }

    public ViewEventDelegate(PlayerFragment player) {
        // Type 28, with the player itself as target.
        this(28, (Object)player);
    }

    @Override
    public void onViewAttached(View view) {

    }

    // Copies the stream into the file through a pooled 64 KiB buffer.
    @Override
    public boolean writeStreamToFile(Object obj, File file, OptionsHolder options) {
        InputStream inputStream = (InputStream) obj;
        // The buffer goes back to the pool in finally, even when the copy fails or an unchecked
        // exception escapes.
        byte[] bArr = (byte[]) ((BufferPool) this.target).get(65536, byte[].class);
        boolean z = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
            // Closed inside the try so that a failing close counts as failure. The second close in
            // finally then has no effect.
            outputStream.close();
            z = true;
        } catch (IOException e) {
            // 3 is Log.DEBUG. On failure the result is false and any partly written file is left
            // in place. The input stream is never closed here.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                }
            }
            ((BufferPool) this.target).put(bArr);
        }
        return z;
    }
}
