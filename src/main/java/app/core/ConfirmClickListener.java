/*
 * Click handler whose behaviour depends on the type passed at construction. Type 0 closes the
 * dialog and, when the activity has a current channel, marks the guide as shown and opens the TV
 * guide for that channel. Every other type only closes the dialog.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.syralix.appforcepro.XPremiumTvActivity;

public final class ConfirmClickListener implements View.OnClickListener {
    public final XPremiumTvActivity activity;
    public final Dialog dialog;
    public final int type;

    public ConfirmClickListener(XPremiumTvActivity activity, Dialog dialog, int type) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches check isShowing first, so a click on a dialog that is no longer showing
        // leaves it untouched.
        switch (this.type) {
            case 0:
                // Any exception while dismissing or opening the guide is printed and swallowed, so
                // the click never throws.
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (activity.currentChannel != null) {
                        // The flag is set before the guide opens. With no current channel, neither
                        // step happens.
                        activity.guideShown = true;
                        XPremiumTvActivity.openTvGuide(activity, activity.currentChannel);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
