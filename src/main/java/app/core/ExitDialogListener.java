package app.core;

import android.app.Dialog;
import android.view.View;

import com.syralix.appforcepro.NsM3u.M3uExoMoviePlayerActivity;

/**
 * Buttons of the M3U movie player's exit dialog: action 0 (cancel) closes the dialog, action 1 (OK)
 * closes it and leaves the player through savePlaybackPosition, which stores the resume position
 * and finishes the activity.
 */
public final class ExitDialogListener implements View.OnClickListener {
    public final M3uExoMoviePlayerActivity activity;
    public final Dialog dialog;
    public final int action;

    public ExitDialogListener(M3uExoMoviePlayerActivity activity, Dialog dialog, int action) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (action == 1) {
                activity.savePlaybackPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
