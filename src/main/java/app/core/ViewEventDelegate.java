/*
 * One delegate class serving several listener interfaces: the int type chooses the behavior in
 * onKey and target holds the object that behavior acts on, whose class must match what the chosen
 * branch casts it to. onKey handles remote-control keys on settings screens; types 11 to 13 act on
 * heading holders of a group list, while types 14 to 21 and all other values act on settings
 * fragments and send focus back to the settings list. getTag reports a title from its target,
 * onResult prints a Volley error's stack trace, and the click and child-selection callbacks do
 * nothing.
 */
package app.core;

import android.media.AudioAttributes;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.leanback.widget.OnChildSelectedListener;
import com.google.android.exoplayer2.util.Util;

public final class ViewEventDelegate implements ResultCallback7, KeyListener2, RequestTagged, ViewClickListener, OnChildSelectedListener {
    /**
     * Read only by onKey; getTag, onResult and the empty callbacks behave the same for every type.
     */
    public int type;
    /**
     * Cast on every access rather than once, so it must be the class the selected branch expects,
     * for example a SetupHeadingHolder for type 11 or a SubtitleLanguageFragment for any type
     * outside 11 to 21.
     */
    public Object target;


    /**
     * Stores both values as given with no checks, so a wrong pairing only fails later, with a
     * ClassCastException at the first cast inside a callback.
     */
    public ViewEventDelegate(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }


    /**
     * Casts target without looking at type, so this works only when target is a
     * LiveTimeshiftStalkerCase2Activity; it returns that activity's title field.
     */
    @Override
    public String getTag() {
        return ((LiveTimeshiftStalkerCase2Activity) this.target).title;
    }


    // Key codes: 21 = DPAD_LEFT, 4 = BACK, 19 = DPAD_UP; action 0 = ACTION_DOWN.
    @Override
    public boolean onKey(KeyEvent keyEvent) {
        // Result for the branches that fall through to the end of a case; in types 11 to 13 every
        // path that returns early returns false.
        boolean z;
        // Types 11 to 13 share one pattern over a group-list heading holder and differ only in
        // target class and toast text; types 14 to 21 and the default share a second pattern over
        // a settings fragment.
        switch (this.type) {
            case 11:
                // Left press: while AppConfig.isSyncing a please-wait toast is shown and true is
                // returned; otherwise focusEditGroups is called on the activity when allowed, and
                // false is returned either way.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!AppConfig.isSyncing) {
                        // In rearrange mode the left key does nothing here and false is returned.
                        if (((SetupHeadingHolder) this.target).groupList.reArrangeMode) {
                            return false;
                        }
                        // Casting a null activity succeeds, so this null check is what guards the
                        // focusEditGroups call; a non-null activity of another class would throw
                        // ClassCastException at the cast.
                        if (((SettingActivity) ((SetupHeadingHolder) this.target).getActivity()) == null) {
                            return false;
                        }
                        ((SettingActivity) ((SetupHeadingHolder) this.target).getActivity()).focusEditGroups();
                        return false;
                    }
                    // This type shows please_wait for all three keys, unlike types 12 and 13.
                    Toast.makeText(((SetupHeadingHolder) this.target).getActivity(), ((SetupHeadingHolder) this.target).getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                    z = true;
                } else if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    // Up press only acts on the first row. Example: at selected position 0, not
                    // syncing and not rearranging, focus moves to focusView and true is returned;
                    // at position 3 the method returns false and changes nothing.
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (((SetupHeadingHolder) this.target).groupList.getSelectedPosition() != 0) {
                            return false;
                        }
                        if (!AppConfig.isSyncing) {
                            // In rearrange mode focus is not moved, yet true is still returned
                            // just as when focus does move.
                            if (!((SetupHeadingHolder) this.target).groupList.reArrangeMode) {
                                ((SetupHeadingHolder) this.target).focusView.requestFocus();
                            }
                            z = true;
                        } else {
                            Toast.makeText(((SetupHeadingHolder) this.target).getActivity(), ((SetupHeadingHolder) this.target).getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                            z = true;
                        }
                    } else {
                        // Every other key, and any non-down action of the three handled keys, gets
                        // false with no side effect.
                        z = false;
                    }
                } else if (AppConfig.isSyncing) {
                    // Back press while syncing shows the toast and returns true; when not syncing
                    // every branch below returns false.
                    Toast.makeText(((SetupHeadingHolder) this.target).getActivity(), ((SetupHeadingHolder) this.target).getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                    z = true;
                } else {
                    // In rearrange mode, back clears the holder's selection and stops there,
                    // without calling focusEditGroups.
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
            // Same flow as type 11, on a SectionHeadingHolder target.
            case 12:
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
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
                    // While syncing, left and back show update_indexes_please_wait here, while the
                    // up branch shows please_wait.
                    Toast.makeText(((SectionHeadingHolder) this.target).getActivity(), ((SectionHeadingHolder) this.target).getResources().getString(R.string.update_indexes_please_wait), Toast.LENGTH_SHORT).show();
                    z = true;
                } else if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (((SectionHeadingHolder) this.target).groupList.getSelectedPosition() != 0) {
                            return false;
                        }
                        if (!AppConfig.isSyncing) {
                            if (!((SectionHeadingHolder) this.target).groupList.reArrangeMode) {
                                ((SectionHeadingHolder) this.target).focusView.requestFocus();
                            }
                            z = true;
                        } else {
                            Toast.makeText(((SectionHeadingHolder) this.target).getActivity(), ((SectionHeadingHolder) this.target).getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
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
                    Toast.makeText(((SectionHeadingHolder) this.target).getActivity(), ((SectionHeadingHolder) this.target).getResources().getString(R.string.update_indexes_please_wait), Toast.LENGTH_SHORT).show();
                    z = true;
                }
                return z;
            // Same flow and toast texts as type 12, on a SectionSubheadingHolder target.
            case 13:
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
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
                    Toast.makeText(((SectionSubheadingHolder) this.target).getActivity(), ((SectionSubheadingHolder) this.target).getResources().getString(R.string.update_indexes_please_wait), Toast.LENGTH_SHORT).show();
                    z = true;
                } else if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (((SectionSubheadingHolder) this.target).groupList.getSelectedPosition() != 0) {
                            return false;
                        }
                        if (!AppConfig.isSyncing) {
                            if (!((SectionSubheadingHolder) this.target).groupList.reArrangeMode) {
                                ((SectionSubheadingHolder) this.target).focusView.requestFocus();
                            }
                            z = true;
                        } else {
                            Toast.makeText(((SectionSubheadingHolder) this.target).getActivity(), ((SectionSubheadingHolder) this.target).getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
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
                    Toast.makeText(((SectionSubheadingHolder) this.target).getActivity(), ((SectionSubheadingHolder) this.target).getResources().getString(R.string.update_indexes_please_wait), Toast.LENGTH_SHORT).show();
                    z = true;
                }
                return z;
            // Types 14 to 20 and the default share this shape: a left or back key-down with a
            // non-null SettingActivity calls focusSettingsList, and the method returns false for
            // every key and action.
            case 14:
                // The left test is negated, so this branch takes every event that is not a left
                // key-down, and among those only a back key-down acts.
                if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && ((SettingActivity) ((AspectRatioFragment) this.target).getActivity()) != null) {
                        ((SettingActivity) ((AspectRatioFragment) this.target).getActivity()).focusSettingsList();
                    }
                } else if (((SettingActivity) ((AspectRatioFragment) this.target).getActivity()) != null) {
                    ((SettingActivity) ((AspectRatioFragment) this.target).getActivity()).focusSettingsList();
                }
                return false;
            // Same as type 14, on an AudioLanguagesFragment target.
            case 15:
                if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && ((SettingActivity) ((AudioLanguagesFragment) this.target).getActivity()) != null) {
                        ((SettingActivity) ((AudioLanguagesFragment) this.target).getActivity()).focusSettingsList();
                    }
                } else if (((SettingActivity) ((AudioLanguagesFragment) this.target).getActivity()) != null) {
                    ((SettingActivity) ((AudioLanguagesFragment) this.target).getActivity()).focusSettingsList();
                }
                return false;
            case 16:
                if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && ((SettingActivity) ((BannerTimeFragment) this.target).getActivity()) != null) {
                        ((SettingActivity) ((BannerTimeFragment) this.target).getActivity()).focusSettingsList();
                    }
                } else if (((SettingActivity) ((BannerTimeFragment) this.target).getActivity()) != null) {
                    ((SettingActivity) ((BannerTimeFragment) this.target).getActivity()).focusSettingsList();
                }
                return false;
            case 17:
                if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && ((SettingActivity) ((GeneralUtilitiesFragment) this.target).getActivity()) != null) {
                        ((SettingActivity) ((GeneralUtilitiesFragment) this.target).getActivity()).focusSettingsList();
                    }
                } else if (((SettingActivity) ((GeneralUtilitiesFragment) this.target).getActivity()) != null) {
                    ((SettingActivity) ((GeneralUtilitiesFragment) this.target).getActivity()).focusSettingsList();
                }
                return false;
            case 18:
                if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && ((SettingActivity) ((LiveEpgOffsetFragment) this.target).getActivity()) != null) {
                        ((SettingActivity) ((LiveEpgOffsetFragment) this.target).getActivity()).focusSettingsList();
                    }
                } else if (((SettingActivity) ((LiveEpgOffsetFragment) this.target).getActivity()) != null) {
                    ((SettingActivity) ((LiveEpgOffsetFragment) this.target).getActivity()).focusSettingsList();
                }
                return false;
            case 19:
                if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && ((SettingActivity) ((RetryTimeFragment) this.target).getActivity()) != null) {
                        ((SettingActivity) ((RetryTimeFragment) this.target).getActivity()).focusSettingsList();
                    }
                } else if (((SettingActivity) ((RetryTimeFragment) this.target).getActivity()) != null) {
                    ((SettingActivity) ((RetryTimeFragment) this.target).getActivity()).focusSettingsList();
                }
                return false;
            case 20:
                if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && ((SettingActivity) ((ThreshHoldFragment) this.target).getActivity()) != null) {
                        ((SettingActivity) ((ThreshHoldFragment) this.target).getActivity()).focusSettingsList();
                    }
                } else if (((SettingActivity) ((ThreshHoldFragment) this.target).getActivity()) != null) {
                    ((SettingActivity) ((ThreshHoldFragment) this.target).getActivity()).focusSettingsList();
                }
                return false;
            // Same outcome as types 14 to 20, written as early returns: focusSettingsList on a
            // left or back key-down with a non-null activity, and false in every case.
            case 21:
                if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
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
                // Example: a type of 5 or 22 lands here, so target must then be a
                // SubtitleLanguageFragment or the cast throws.
                if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && ((SettingActivity) ((SubtitleLanguageFragment) this.target).getActivity()) != null) {
                        ((SettingActivity) ((SubtitleLanguageFragment) this.target).getActivity()).focusSettingsList();
                    }
                } else if (((SettingActivity) ((SubtitleLanguageFragment) this.target).getActivity()) != null) {
                    ((SettingActivity) ((SubtitleLanguageFragment) this.target).getActivity()).focusSettingsList();
                }
                return false;
        }
    }


    /**
     * Only prints the stack trace; no state changes and type is ignored.
     */
    @Override
    public void onResult(VolleyError requestError) {
        requestError.printStackTrace();
    }


    /**
     * Empty for every type, so clicks delivered here have no effect.
     */
    @Override
    public void onClick(View view) {

    }

    // Type 24: the episode info dialog's cast grid keeps the selected card in view by itself.
    @Override
    public void onChildSelected(ViewGroup parent, View view, int position, long id) {

    }

}
