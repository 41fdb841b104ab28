package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Handles the keys of the portal dialog's on-screen keyboard that follow smallI on the top and
 * middle rows. Each view gets its own instance, and action picks the key: 0 smallO, 1 smallP,
 * 2 leftSmallBracesButton, 3 shift, 4 smallA, 5 smallS, 6 smallD, 7 smallF.
 */
public final class KeyClickListener2 implements View.OnClickListener {
    public final int action;
    public final ButtonConfig dialog;

    public KeyClickListener2(ButtonConfig l, int i) {
        this.action = i;
        this.dialog = l;
    }

    @Override
    public final void onClick(View view) {
        ButtonConfig dialog = this.dialog;
        switch (this.action) {
            case 0:
                type(dialog.smallO);
                return;
            case 1:
                type(dialog.smallP);
                return;
            case 2:
                type(dialog.leftSmallBracesButton);
                return;
            case 3:
                toggleShift(dialog);
                return;
            case 4:
                type(dialog.smallA);
                return;
            case 5:
                type(dialog.smallS);
                return;
            case 6:
                type(dialog.smallD);
                return;
            default:
                type(dialog.smallF);
                return;
        }
    }

    /**
     * Same target-field rule as PortalDialogClickListener: url wins over username, and username
     * over password. With no flag set, the press is dropped.
     */
    private void type(Button button) {
        ButtonConfig dialog = this.dialog;
        EditText editText;
        if (dialog.addressFocused) {
            editText = dialog.addressField;
        } else if (dialog.usernameFocused) {
            editText = dialog.usernameField;
        } else if (!dialog.passwordFocused) {
            return;
        } else {
            editText = dialog.passwordField;
        }
        UiHelpers.appendButtonText(button, editText);
    }

    /**
     * Switches every single-letter key between lowercase and uppercase; smallA's label decides the
     * direction. Keys holding punctuation keep their label.
     */
    private static void toggleShift(ButtonConfig dialog) {
        boolean toUpper = !UiHelpers.buttonTextEquals(dialog.smallA, "A");
        Button[] letters = {
                dialog.smallQ, dialog.smallW, dialog.smallE, dialog.smallR, dialog.smallT, dialog.smallY,
                dialog.smallU, dialog.smallI, dialog.smallO, dialog.smallP, dialog.smallA, dialog.smallS,
                dialog.smallD, dialog.smallF, dialog.smallG, dialog.smallH, dialog.smallJ, dialog.smallK,
                dialog.smallL, dialog.smallZButton, dialog.smallXButton, dialog.smallCButton,
                dialog.smallVButton, dialog.smallBButton, dialog.smallNButton, dialog.smallMButton
        };
        for (Button key : letters) {
            String label = key.getText().toString();
            if (label.length() == 1 && Character.isLetter(label.charAt(0))) {
                key.setText(toUpper ? label.toUpperCase() : label.toLowerCase());
            }
        }
    }
}
