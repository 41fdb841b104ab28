/*
 * Handles key presses on a settings page fragment. On key-down of D-pad left (21) or back (4), it
 * asks the host's SettingActivity to move focus to the settings list but still returns false, so
 * the event keeps propagating. Key-down of D-pad up (19) or down (20) returns true, which consumes
 * it. Every other key or action returns false. The mode value picks a switch branch, but both
 * branches run the same checks, so the result does not depend on it.
 */
package app.core;

import androidx.fragment.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.syralix.appforcepro.SettingActivity;

public final class SettingKeyListener2 implements View.OnKeyListener {
    /**
     * Only read as the switch selector in onKey; 0 and any other value give the same result.
     */
    public final int mode;
    public final Fragment host;

    public SettingKeyListener2(Fragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int currentMode = mode;
        // Starts false and only the up and down branches set it, so a refocus never consumes the
        // key.
        boolean handled = false;
        Fragment hostFragment = this.host;

        // Case 0 has no break: when none of its branches returns, control falls into default,
        // which re-runs the same tests and reaches the same handled value.
        switch (currentMode) {
            case 0:

                // Action 0 is ACTION_DOWN, so the refocus happens once per press and not again on
                // the matching key-up.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN){
                    try {
                        // getActivity is null once the fragment is detached, and then nothing is
                        // refocused.
                        if ((SettingActivity) hostFragment.getActivity() == null){
                            return handled;
                        } else {
                            ((SettingActivity) hostFragment.getActivity()).focusSettingsList();
                            return handled;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        return handled;
                    }
                } else if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
                    if (keyCode != KeyEvent.KEYCODE_DPAD_UP || event.getAction() != KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                            handled = true;
                        }
                    } else {
                        handled = true;
                    }
                } else {
                    try {
                        if ((SettingActivity) hostFragment.getActivity() == null){
                            return handled;
                        } else {
                            ((SettingActivity) hostFragment.getActivity()).focusSettingsList();
                            return handled;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        return handled;
                    }
                }

                default:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN){
                        try {
                            if ((SettingActivity) hostFragment.getActivity() == null){
                                return handled;
                            } else {
                                ((SettingActivity) hostFragment.getActivity()).focusSettingsList();
                                return handled;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            return handled;
                        }
                    } else if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
                        if (keyCode != KeyEvent.KEYCODE_DPAD_UP || event.getAction() != KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                                handled = true;
                            }
                        } else {
                            handled = true;
                        }
                    } else {
                        try {
                            if ((SettingActivity) hostFragment.getActivity() == null){
                                return handled;
                            } else {
                                ((SettingActivity) hostFragment.getActivity()).focusSettingsList();
                                return handled;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            return handled;
                        }
                    }
       }
        return handled;
    }

}
