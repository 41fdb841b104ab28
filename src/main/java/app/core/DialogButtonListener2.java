/*
 * Click handler for dialog buttons: modes 0 and 1 just dismiss the dialog, and any other mode asks
 * the HomeActivity to confirm the action before dismissing.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.syralix.appforcepro.HomeActivity;

public final class DialogButtonListener2 implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;
    public final HomeActivity activity;

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                try {
                    HomeActivity _homeActivity;
                    boolean _isPremiumUnlocked;
                    _homeActivity = activity;
                    _isPremiumUnlocked = HomeActivity.isPremiumUnlocked;
                    // If confirmAction throws, dismiss is skipped and the dialog stays open; the
                    // exception is only printed.
                    _homeActivity.confirmAction();
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    public DialogButtonListener2(HomeActivity _context, Dialog _dialog, int _mode) {
        mode = _mode;
        activity = _context;
        dialog = _dialog;
    }
}
