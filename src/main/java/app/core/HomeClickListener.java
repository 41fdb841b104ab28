package app.core;

import android.view.View;

import com.syralix.appforcepro.HomeActivity;

/**
 * The trial banner's button on the home screen: opens the subscription dialog while the trial
 * still runs.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int kind;

    public HomeClickListener(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.showBerlangDialog(true, false);
    }
}
