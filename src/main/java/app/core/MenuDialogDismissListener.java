package app.core;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of a dialog opened from the main menu (the timeshift offer of the live screen,
 * kind 4): it only closes the dialog.
 */
public final class MenuDialogDismissListener implements View.OnClickListener {
    public final MainMenuController menu;
    public final Dialog dialog;
    public final int kind;

    public MenuDialogDismissListener(MainMenuController menu, Dialog dialog, int kind) {
        this.menu = menu;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
