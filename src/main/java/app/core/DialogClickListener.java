/*
 * Click handler for a dialog in the player activity: it closes the dialog and, for a nonzero
 * action, then tells the activity that the user confirmed.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.syralix.appforcepro.ExoVivaMoviesPlayerActivity;

public final class DialogClickListener implements android.view.View.OnClickListener
{
    public final ExoVivaMoviesPlayerActivity activity;
    public final Dialog dialog;

    // 0 only closes the dialog, any other value also confirms the action
    public final int action;
    
    public DialogClickListener(final ExoVivaMoviesPlayerActivity activity, final Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {

        switch (this.action)
        {
            case 0:
                // Checking isShowing first means a repeated click on an already closed dialog does
                // nothing.
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return;
            default:
            // The dialog is closed before the activity's confirm handler runs. Any exception from
            // either step is printed and swallowed, so the click never propagates an error.
            try {
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                activity.onDialogConfirmed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
