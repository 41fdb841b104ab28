/*
 * Click handler for a player dialog: mode 0 only closes the dialog, while any other mode closes it
 * and then asks the activity to save its resume position and finish.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.syralix.appforcepro.ExoNewMoviesPlayerActivity;

public final class DialogDismissListener5 implements View.OnClickListener {
    public final ExoNewMoviesPlayerActivity activity;
    public final Dialog dialog;
    public final int mode;

    public DialogDismissListener5(ExoNewMoviesPlayerActivity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Checked first so a click on an already dismissed dialog does nothing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;

            default:
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Any exception from the dismissal or the save is logged and swallowed.
                    activity.saveResumePositionAndFinish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
