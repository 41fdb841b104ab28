package app.core;

import android.content.DialogInterface;

import com.syralix.appforcepro.HomeActivity;

/**
 * Dismissal of HomeActivity's dialogs. Kind 0 (the blocked-device dialog) closes the app, kind 2
 * (the subscription dialog) stops the pending close timer; other kinds need nothing.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final HomeActivity activity;
    public final int kind;

    public DismissListener(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 2:
                activity.uiHandler.removeCallbacks(activity.cleanupTask);
                return;
            default:
                return;
        }
    }
}
