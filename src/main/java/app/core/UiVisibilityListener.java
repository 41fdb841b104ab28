package app.core;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.RadioPlayerActivity;

/**
 * Hides the system bars again whenever they come back. Kind 6 is HomeActivity, kind 11
 * RadioPlayerActivity; both hide the bars on tablets only.
 */
public final class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final Activity activity;
    public final int kind;

    public UiVisibilityListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        switch (kind) {
            case 11:
                if (((RadioPlayerActivity) activity).isTablet) {
                    HomeActivity.hideSystemUi(activity);
                }
                return;
            default:
                new Handler().post(new ActionRunnable(17, this));
        }
    }
}
