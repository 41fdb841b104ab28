/*
 * Moves focus on a servers screen in response to Back and D-pad presses. Focus goes either down
 * into the fragment's list or back to the settings activity's portal list. One listener class
 * serves several views, and `mode` picks the behavior. Every branch reacts only to ACTION_DOWN
 * (action 0), so each press is handled once and not again on release. Nearly every path returns
 * false, so the view's default key handling still runs after focus has moved.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.syralix.appforcepro.SettingActivity;

public final class KeyNavigationListener2 implements View.OnKeyListener {
    public final int mode;
    public final ServersFragment host;

    public KeyNavigationListener2(ServersFragment serversFragment, int i) {
        this.mode = i;
        this.host = serversFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        SettingActivity settingActivity;
        int mode = this.mode;
        ServersFragment host = this.host;
        // Modes 0 to 2 share one behavior. Mode 3 and all other values each have their own branch.
        switch (mode) {
            case 0:
            case 1:
            case 2:
                // Key code 4 is Back. When the fragment is detached, `getActivity()` is null,
                // nothing happens and the method falls through to return false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (host.getActivity() != null) {
                        ((SettingActivity) host.getActivity()).focusPortalsList();
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Key code 20 is D-pad Down. An empty list can take no selection, so the press
                    // is consumed (true) and focus stays where it is.
                    if (host.listView.getCount() == 0) {
                        return true;
                    }
                    host.listView.setSelection(0);
                    host.listView.requestFocus();
                }
                return false;
            case 3:
                try {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            // In mode 3, Left (key code 21) returns to the portal list only from
                            // an even position. For example, position 2 jumps out while position 3
                            // stays. With no selection the position is -1, and -1 % 2 is -1, so
                            // focus stays as well.
                            if (host.listView.getSelectedItemPosition() % 2 != 0 || (settingActivity = (SettingActivity) host.getActivity()) == null) {
                                return false;
                            }
                            settingActivity.focusPortalsList();
                            return false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            SettingActivity settingActivity2 = (SettingActivity) host.getActivity();
                            if (settingActivity2 == null) {
                                return false;
                            }
                            settingActivity2.focusPortalsList();
                            return false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                    return false;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return false;
                }
            default:
                // In the default mode, Left and Back both go to the portal list. Down selects row
                // 0 without first checking the list count.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((SettingActivity) host.getActivity()) == null) {
                        return false;
                    }
                    ((SettingActivity) host.getActivity()).focusPortalsList();
                    return false;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    host.listView.setSelection(0);
                    host.listView.requestFocus();
                    return false;
                } else if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN || ((SettingActivity) host.getActivity()) == null) {
                    return false;
                } else {
                    ((SettingActivity) host.getActivity()).focusPortalsList();
                    return false;
                }
        }
    }
}
