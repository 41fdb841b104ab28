package app.core;

import android.view.View;

import com.syralix.appforcepro.HomeActivity;

/**
 * Reload button of the subscription dialog: closes the dialog and asks the service for the
 * account status again.
 */
public final class ReloadClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int kind;

    public ReloadClickListener(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            activity.dismissBerlangDialog();
            HomeActivity.requestBaseDetails(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
