/*
 * Click handler for a movie player dialog: action 0 only closes the dialog, and any other action
 * closes it and then calls the activity's saveAndExit.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;

public final class DialogClickListener5 implements View.OnClickListener {
    public final int action;
    public final ExoM3uMoviesPlayerActivity activity;
    public final Dialog dialog;
    public DialogClickListener5(ExoM3uMoviesPlayerActivity activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                    break;
                }
                break;
            default:
                try {
                    // Dismissal is skipped if the dialog is already closed; saveAndExit runs
                    // either way, and failures are only printed.
                    if (this.dialog.isShowing()) {
                        this.dialog.dismiss();
                    }
                    this.activity.saveAndExit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
