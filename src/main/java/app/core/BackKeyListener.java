package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.syralix.appforcepro.HomeActivity;

/**
 * Back key on HomeActivity's subscription dialog. Opened from the trial banner (dismissable), Back
 * just closes it; shown because the subscription ran out, Back closes the app instead.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final HomeActivity activity;
    public final boolean dismissable;

    public BackKeyListener(HomeActivity activity, boolean dismissable) {
        this.activity = activity;
        this.dismissable = dismissable;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (dismissable) {
            dialog.dismiss();
        } else {
            activity.finish();
        }
        return true;
    }
}
