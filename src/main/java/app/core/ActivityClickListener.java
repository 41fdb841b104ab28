/*
 * Click handling for the exit dialog of LiveTimeshiftStalkerCase2Activity: action 0 closes the
 * dialog and finishes the activity, and any other action closes the dialog and records that the
 * exit was cancelled.
 */
package app.core;

import android.view.View;

import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;

public final class ActivityClickListener implements View.OnClickListener {

    public final int action;
    public final LiveTimeshiftStalkerCase2Activity activity;

    public ActivityClickListener(LiveTimeshiftStalkerCase2Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Errors from dismissing or finishing are printed and swallowed.
                try {
                    if (activity.exitDialog.isShowing()) {
                        activity.exitDialog.dismiss();
                    }
                    activity.finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                if (activity.exitDialog.isShowing()) {
                    activity.exitDialog.dismiss();
                }
                // This is the only place exitCancelled is set, after the dialog is closed.
                activity.exitCancelled = true;
                break;
        }
    }
}
