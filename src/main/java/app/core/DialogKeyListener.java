package app.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener of a full-screen text dialog (the about screen's licence text, mode 0): BACK closes
 * the dialog and is consumed; other keys scroll the text as usual.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final Dialog dialog;
    public final int mode;

    public DialogKeyListener(Dialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            return true;
        }
        return false;
    }
}
