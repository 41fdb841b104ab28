/*
 * Dismiss listener that forwards the event to a DialogManager. It passes the manager's own dialog
 * field rather than the DialogInterface it receives, and does nothing when that field is null.
 */
package app.core;

import android.content.DialogInterface;

    public final class DialogDismissListener2 implements DialogInterface.OnDismissListener {
        public final DialogManager manager;

        public DialogDismissListener2(DialogManager manager) {
            this.manager = manager;
        }

        @Override // android.content.DialogInterface.OnDismissListener
        public final void onDismiss(DialogInterface unused) {
            // The incoming DialogInterface is ignored. The null check stops onDismiss from being
            // called while the manager holds no dialog.
            if (this.manager.dialog != null) {
                DialogManager dialogManager = this.manager;
                dialogManager.onDismiss(dialogManager.dialog);
            }
        }
    }
