/*
 * Handles a click in a dialog shown by CatchupNewPlayerActivity: mode 0 only closes the dialog,
 * and any other mode closes it and then calls saveProgressAndFinish.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.syralix.appforcepro.CatchupNewPlayerActivity;

public final class DialogClickListener2 implements View.OnClickListener {
    public final int mode;
    public final CatchupNewPlayerActivity activity;
    public final Dialog dialog;

    public DialogClickListener2(CatchupNewPlayerActivity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View unused) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        switch (mode) {
            default:
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    // Runs even when the dialog was already hidden; an error from either step, a
                    // null dialog included, is printed, so this path never throws.
                    CatchupNewPlayerActivity.saveProgressAndFinish(this.activity);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            // Mode 0 has no try, so a null dialog throws here.
            case 0:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
