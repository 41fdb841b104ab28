package app.core;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the mobile channel screen's dialogs (kind 0 the lock dialog, kind 1 the search
 * dialog): the click closes the dialog.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DismissClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
