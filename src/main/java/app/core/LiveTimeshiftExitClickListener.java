/*
 * Handles the buttons of an exit dialog on the live timeshift screen: action 0 closes the dialog
 * and finishes the activity, and any other action only closes the dialog.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;

public final class LiveTimeshiftExitClickListener implements View.OnClickListener {
    public final int action;
    public final LiveTimeshiftStalkerCase2Activity activity;
    public final Dialog dialog;

    public LiveTimeshiftExitClickListener(LiveTimeshiftStalkerCase2Activity activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Dialog dialog = this.dialog;
        LiveTimeshiftStalkerCase2Activity liveTimeshiftStalkerCase2Activity = this.activity;
        switch (i) {
            case 0:
                try {
                    // The dialog is dismissed before finish; if either step throws, the error is
                    // logged and the activity may stay open.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    liveTimeshiftStalkerCase2Activity.finish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Dismiss is skipped when the dialog is already hidden.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
