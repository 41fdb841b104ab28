/*
 * Click handler for a dialog shown by SettingActivity, with the action chosen by the mode given at
 * construction. Mode 0 dismisses the dialog, starts a StartupTask and clears the saved grouping
 * preferences. The other modes only dismiss the dialog if it is showing.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.syralix.appforcepro.SettingActivity;

public final class DialogDismissListener4 implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;
    public final SettingActivity activity;

    public DialogDismissListener4(SettingActivity activity, Dialog dialog, int i) {
        this.mode = i;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        Dialog dialog = this.dialog;
        SettingActivity activity = this.activity;
        switch (i) {
            case 0:
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // isSyncing is set before the task starts. The StartupTask mode is 3 when
                    // cacheDir equals "stalker" and 2 otherwise.
                    AppConfig.isSyncing = true;
                    if (AppConfig.cacheDir.equals("stalker")) {
                        new StartupTask(activity, 3).execute(new String[0]);
                    } else {
                        new StartupTask(activity, 2).execute(new String[0]);
                    }
                    // Clears every entry in "smartGroupingPref" after the task has been started.
                    // Any exception in this case is printed and swallowed, so the click never
                    // propagates a failure.
                    activity.getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).edit().clear().apply();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 2:
                // Only this mode tolerates a null dialog. Mode 1 and the default mode call
                // isShowing directly.
                if (dialog == null || !dialog.isShowing()) {
                    return;
                }
                dialog.dismiss();
                return;
            default:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
