package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.syralix.appforcepro.SettingActivity;

/**
 * Key listener of a settings page's button, by kind: Back or D-pad left (key-down) hands focus back
 * to the SettingActivity list the page was opened from. Kind 1 is the about page (main settings
 * list), 10 the reset-settings page (preferences list), 11 the QR code page (portals list). Other
 * keys are passed on.
 */
public final class KeyDispatcher implements View.OnKeyListener {
    public final int kind;
    public final Object target;

    public KeyDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN
                || (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_DPAD_LEFT)) {
            return false;
        }
        switch (kind) {
            case 1: {
                SettingActivity activity = (SettingActivity) ((AboutFragment) target).getActivity();
                if (activity == null) {
                    return false;
                }
                activity.focusSettingsList();
                return true;
            }
            case 10: {
                SettingActivity activity = (SettingActivity) ((ResetSettingsFragment) target).getActivity();
                if (activity == null) {
                    return false;
                }
                activity.focusPreferencesList();
                return true;
            }
            case 11: {
                SettingActivity activity = (SettingActivity) ((QrCodeOptionsFragment) target).getActivity();
                if (activity == null) {
                    return false;
                }
                activity.focusPortalsList();
                return true;
            }
            default:
                return false;
        }
    }
}
