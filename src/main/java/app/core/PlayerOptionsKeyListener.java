/*
 * Moves focus between a menu list and its option lists in an options dialog when a D-pad key goes
 * unhandled elsewhere. Mode 0 serves the menu: D-pad right on press jumps to the option list for
 * the selected menu row and restores that list's remembered selection. Every other mode serves an
 * option list: D-pad left on press calls prepareMenuFocus, then gives focus back to menuList.
 * onKey returns false on every path, so the key is never reported as consumed.
 */
package app.core;

import android.util.Log;
import android.view.KeyEvent;

public final class PlayerOptionsKeyListener implements KeyListener2 {
    /**
     * Mode 0 is for the menu list. Any other value, including unlisted ones, gets the
     * return-to-menu behavior.
     */
    public final int mode;
    public final OptionsFocusController dialog;

    public PlayerOptionsKeyListener(OptionsFocusController playerOptionsDialog, int mode) {
        this.mode = mode;
        this.dialog = playerOptionsDialog;
    }

    @Override // app.core.KeyListener2
    public final boolean onKey(KeyEvent keyEvent) {
        int mode = this.mode;
        OptionsFocusController dialog = this.dialog;
        switch (mode) {
            case 0:
                // Without a menu list there is nothing to navigate from.
                if (dialog.menuList == null) {
                    return false;
                }
                try {
                    if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_RIGHT || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    // Rows 0 to 2 map to the first three option lists and their remembered
                    // positions. Rows 3 and 4 share fourthOptionList: row 3 resets it to position
                    // 0 and row 4 restores fourthSelected. Any other row does nothing.
                    if (dialog.menuList.getSelectedPosition() == 0) {
                        Log.d("PlayerOptionsDialog", "onUnhandledKey: " + dialog.firstSelected);
                        dialog.firstOptionList.setSelectedPosition(dialog.firstSelected);
                        dialog.firstOptionList.requestFocus();
                    } else if (dialog.menuList.getSelectedPosition() == 1) {
                        Log.d("PlayerOptionsDialog", "onUnhandledKey: " + dialog.secondSelected);
                        dialog.secondOptionList.setSelectedPosition(dialog.secondSelected);
                        dialog.secondOptionList.requestFocus();
                    } else if (dialog.menuList.getSelectedPosition() == 2) {
                        Log.d("PlayerOptionsDialog", "onUnhandledKey: " + dialog.thirdSelected);
                        dialog.thirdOptionList.setSelectedPosition(dialog.thirdSelected);
                        dialog.thirdOptionList.requestFocus();
                    } else if (dialog.menuList.getSelectedPosition() == 3) {
                        dialog.fourthOptionList.setSelectedPosition(0);
                        dialog.fourthOptionList.requestFocus();
                    } else if (dialog.menuList.getSelectedPosition() == 4) {
                        dialog.fourthOptionList.setSelectedPosition(dialog.fourthSelected);
                        dialog.fourthOptionList.requestFocus();
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return false;
            case 1:
                if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                // prepareMenuFocus is called before focus returns to menuList. Cases 1, 2, 3 and
                // the default behave identically.
                OptionsFocusController.prepareMenuFocus(dialog);
                dialog.menuList.requestFocus();
                return false;
            case 2:
                if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                OptionsFocusController.prepareMenuFocus(dialog);
                dialog.menuList.requestFocus();
                return false;
            case 3:
                if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                OptionsFocusController.prepareMenuFocus(dialog);
                dialog.menuList.requestFocus();
                return false;
            default:
                if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                OptionsFocusController.prepareMenuFocus(dialog);
                dialog.menuList.requestFocus();
                return false;
        }
    }
}
