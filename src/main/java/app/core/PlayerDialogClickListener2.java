/*
 * Handles a click on a player dialog: it closes the dialog and, for variant 0, also saves the
 * activity's watch progress.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.syralix.appforcepro.ExoMoviesPlayerActivity;

public final class PlayerDialogClickListener2 implements View.OnClickListener {
    public final int variant;
    public final ExoMoviesPlayerActivity activity;
    public final Dialog dialog;

    public PlayerDialogClickListener2 (ExoMoviesPlayerActivity activity, Dialog dialog, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The isShowing check keeps a repeated click from dismissing a dialog that is already
        // closed. Variant 0 catches and prints any exception from dismissing or saving. Other
        // variants let exceptions propagate.
        switch (variant) {
            case 0:
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    ExoMoviesPlayerActivity.saveProgressAndFinish(activity);
                } catch (Exception e)  {
                    e.printStackTrace();
                }
                return;
            default:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
        }
    }
}
