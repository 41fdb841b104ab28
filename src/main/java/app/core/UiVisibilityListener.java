package app.core;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

/**
 * Hides the system bars again whenever they come back. Kind 6 is HomeActivity, whose bars are
 * hidden on tablets only.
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
            default:
                new Handler().post(new ActionRunnable(17, this));
        }
    }
}
