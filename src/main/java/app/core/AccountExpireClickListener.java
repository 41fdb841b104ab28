/*
 * Click handler for the account-expiry screen, where kind picks the action. Kind 0 opens the
 * settings screen, and any other kind closes the screen's dialog if it is showing.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.syralix.appforcepro.AccountExpireNewActivity;
import com.syralix.appforcepro.SettingActivity;

public final class AccountExpireClickListener implements View.OnClickListener {

    public final AccountExpireNewActivity activity;
    public final int kind;

    public AccountExpireClickListener(AccountExpireNewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            default:
                // Checking isShowing first means a click after the dialog has already closed does
                // nothing.
                if (activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                    break;
                }
                break;
        }
    }
}
