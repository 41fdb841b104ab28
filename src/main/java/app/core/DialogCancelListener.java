/*
 * Relays dialog cancellation to the owning DialogManager, passing the manager's current dialog,
 * not the cancelled one, and skipping the call when that dialog is null.
 */
package app.core;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogManager owner;

    public DialogCancelListener(DialogManager manager) {
        owner = manager;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Dialog currentDialog = owner.dialog;
        if (currentDialog != null) {
            owner.onCancel(currentDialog);
        }
    }
}
