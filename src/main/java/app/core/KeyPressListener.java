/*
 * Key listener of the direct-code settings page (ButtonConfig). Mode 0 is the shortcode row above
 * the server grid, mode 1 the grid itself. Both move focus back to the portals list of
 * SettingActivity; only a down press on an empty grid is consumed.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.syralix.appforcepro.SettingActivity;

public final class KeyPressListener implements View.OnKeyListener {
    public final int mode;
    public final ButtonConfig owner;

    public KeyPressListener(ButtonConfig fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    // Key codes: 4 = back, 20 = D-pad down, 21 = D-pad left; action 0 = key down.
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        ButtonConfig host = this.owner;
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        boolean toPortals;
        if (this.mode == 0) {
            // Shortcode row: back returns to the portals list, down jumps to the first grid item.
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (host.serverList.getCount() == 0) {
                    return true;
                }
                host.serverList.setSelection(0);
                host.serverList.requestFocus();
                return false;
            }
            toPortals = keyCode == KeyEvent.KEYCODE_BACK;
        } else {
            // Grid: left returns only from the left column (even positions), back always.
            toPortals = keyCode == KeyEvent.KEYCODE_BACK || (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && host.serverList.getSelectedItemPosition() % 2 == 0);
        }
        if (toPortals && (SettingActivity) host.getActivity() != null) {
            ((SettingActivity) host.getActivity()).focusPortalsList();
        }
        return false;
    }
}
