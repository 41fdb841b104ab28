/*
 * Click handler that closes a dialog and, in mode 0, also finishes the hosting timeshift activity.
 * The dialog is dismissed only while it is showing, so a click after it has already closed does
 * not dismiss it again.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;

public final class DialogDismissListener
        implements View.OnClickListener {
    public final LiveTimeshiftStalkerActivity activity;

    public final Dialog dialog;
    public final int mode;

    public DialogDismissListener(LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = liveTimeshiftStalkerActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {


        // Mode 0 finishes the activity even when the dialog was already closed, and any exception
        // is printed, not thrown. Every other mode only dismisses the dialog.
        switch (mode){
            case 0 ->{
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            default -> {
                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            }

        }
    }
}
