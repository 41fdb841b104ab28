/*
 * Long-press handler for an on-screen keyboard that appends an uppercase letter to the input
 * field; action 0 handles J and any other action handles I.
 */
package app.core;

import android.view.View;

public final class KeyLongClickListener implements View.OnLongClickListener {

    public final KeyboardHelper dialog;
    public final int action;
    public KeyLongClickListener(KeyboardHelper keyboardHelper, int action) {
        this.action = action;
        this.dialog = keyboardHelper;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.action) {
            case 0:
                // J is added only when the key shows lowercase "j" and typing is enabled.
                if (UiHelpers.buttonTextEquals(dialog.keyJ, "j") && dialog.inputEnabled) {
                    dialog.searchField.append("J");
                }
                // Returns true even when nothing is appended, so the long click is always
                // consumed.
                return true;
            default:
                if (UiHelpers.buttonTextEquals(dialog.keyI, "i")
                        ? dialog.inputEnabled &&
                            (StringUtils.textEquals(dialog.languageCode, "DE")
                                    || StringUtils.textEquals(dialog.languageCode, "ENG")
                                    || StringUtils.textEquals(dialog.languageCode, "TR")
                                    || StringUtils.textEquals(dialog.languageCode, "PT")
                                    || StringUtils.textEquals(dialog.languageCode, "NL")
                            )
                        : UiHelpers.buttonTextEquals(dialog.keyI, "ı") && dialog.inputEnabled) {
                    dialog.searchField.append("I");
                }
                return true;
        }
    }
}
