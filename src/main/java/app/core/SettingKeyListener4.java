/*
 * Key listener for the settings screen whose id picks one of three behaviours, all of which move
 * focus between the host's serverGrid and the portals list of SettingActivity. Only a down press
 * on an empty grid is consumed; every other path returns false, so the key event goes on to
 * default handling.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.syralix.appforcepro.SettingActivity;

public final class SettingKeyListener4 implements View.OnKeyListener {
    public final int id;
    public final ClickHandlerHost owner;

    public SettingKeyListener4(ClickHandlerHost settingActivity, int i) {
        this.id = i;
        this.owner = settingActivity;
    }

    // Key codes: 4 = back, 20 = D-pad down, 21 = D-pad left; action 0 = key down.
    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        ClickHandlerHost host = this.owner;
        switch (this.id) {
            case 0:
            case 1:
                // Ids 0 and 1: back returns focus to the portals list when the host has an
                // activity, and down jumps to the first grid item.
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (host.requireActivity() != null) {
                        ((SettingActivity) host.requireActivity()).focusPortalsList();
                    }
                } else if (i == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // An empty grid has no item to select, so the down press is consumed and focus
                    // stays where it is.
                    if (host.serverGrid.getCount() == 0) {
                        return true;
                    }
                    host.serverGrid.setSelection(0);
                    host.serverGrid.requestFocus();
                }
                return false;
            case 2:
                try {
                    if (i == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        // Id 2: left returns to the portals list only from an even grid position
                        // such as 0 or 2; at odd positions the key is passed on unhandled.
                        if (host.serverGrid.getSelectedItemPosition() % 2 != 0
                                || (SettingActivity) host.requireActivity() == null) {
                            return false;
                        }
                    } else {
                        if (i != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                            return false;
                        }
                        if ((SettingActivity) host.requireActivity() == null) {
                            return false;
                        }
                    }
                    ((SettingActivity) host.requireActivity()).focusPortalsList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            default:
                // Any other id: left and back both return to the portals list, and down behaves as
                // for ids 0 and 1.
                if (i == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((SettingActivity) host.requireActivity() == null) {
                        return false;
                    }
                } else {
                    if (i == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        if (host.serverGrid.getCount() == 0) {
                            return true;
                        }
                        host.serverGrid.setSelection(0);
                        host.serverGrid.requestFocus();
                        return false;
                    }
                    if (i != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN || (SettingActivity) host.requireActivity() == null) {
                        return false;
                    }
                }
                ((SettingActivity) host.requireActivity()).focusPortalsList();
                return false;
        }
    }
}
