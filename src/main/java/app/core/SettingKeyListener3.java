/*
 * Handles keys for views on a settings screen, with kind choosing the rules. Left or back moves
 * focus to the portals list through SettingActivity.focusPortalsList, and down moves focus into
 * serverListView at its first row. Every test also requires ACTION_DOWN, so a key acts once per
 * press and the release is ignored. Almost every path returns false, so the platform still handles
 * the key after these side effects; only kinds 1 and 2 return true, consuming down when
 * serverListView is empty.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.syralix.appforcepro.SettingActivity;

public final class SettingKeyListener3 implements View.OnKeyListener {

    public final int kind;
    public final ActivityIntentHandler owner;

    public SettingKeyListener3(ActivityIntentHandler owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View renderView, int keyCode, KeyEvent event) {
        switch (kind) {
            case 0:
                                        // keyCode 21 is the platform value of KEYCODE_DPAD_LEFT,
                                        // and kind 0 reacts to it only on even positions: selected
                                        // position 4 jumps to the portals list while 3 does not.
                                        // With nothing selected the position is -1, and -1 % 2 is
                                        // -1 in Java, so there is no jump.
                                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                            try {
                                if (owner.serverGrid.getSelectedItemPosition() % 2 == 0) {
                                    // A null from owner.requireActivity() passes the cast and fails the check. A
                                    // non-null object that is not a SettingActivity throws
                                    // ClassCastException, which this branch catches and prints.
                                    if ((SettingActivity) owner.requireActivity() != null) {
                                        ((SettingActivity) owner.requireActivity()).focusPortalsList();
                                        return false;
                                    } else {
                                        return false;
                                    }
                                } else {
                                    return false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return false;
                            }
                        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                            try {
                                if ((SettingActivity) owner.requireActivity() != null) {
                                    ((SettingActivity) owner.requireActivity()).focusPortalsList();
                                    return false;
                                } else {
                                    return false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return false;
                            }
                        }
                        return false;
            // Kinds 1 and 2 behave identically and have no try block, so a failed cast here
            // propagates to the caller. Back returns false even when handled.
            case 1:                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                            if ((SettingActivity) owner.requireActivity() != null) {
                                ((SettingActivity) owner.requireActivity()).focusPortalsList();
                                return false;
                            }
                        }

                        else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                            // Down is consumed on an empty list; otherwise row 0 is selected and
                            // focused, and the key still passes on.
                            if (owner.serverGrid.getCount() == 0) {
                                return true;
                            }
                            owner.serverGrid.setSelection(0);
                            owner.serverGrid.requestFocus();
                            return false;
                        }
                        return false;
            case 2:                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                            if ((SettingActivity) owner.requireActivity() != null) {
                                ((SettingActivity) owner.requireActivity()).focusPortalsList();
                                return false;
                            }
                        }

                        else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (owner.serverGrid.getCount() == 0) {
                                return true;
                            }
                            owner.serverGrid.setSelection(0);
                            owner.serverGrid.requestFocus();
                            return false;
                        }
                        return false;
            // The default kind handles left, down and back. Its down path selects row 0 without
            // checking getCount and always returns false.
            default:                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                            if ((SettingActivity) owner.requireActivity() != null) {
                                ((SettingActivity) owner.requireActivity()).focusPortalsList();
                                return false;
                            } else {
                                return false;
                            }
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                            owner.serverGrid.setSelection(0);
                            owner.serverGrid.requestFocus();
                            return false;
                        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                            if ((SettingActivity) owner.requireActivity() != null) {
                                ((SettingActivity) owner.requireActivity()).focusPortalsList();
                                return false;
                            } else {
                                return false;
                            }
                        }
                        return false;
        }
    }
}
