/*
 * Holds progress UI state and a hide DispatchRunnable built with code 8. keepScreenOn is always
 * true, and the Handler binds to the constructing thread's Looper.
 */
package app.core;

import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public final class ProgressController {

    public boolean visible;
    public ViewGroup container;
    public ProgressBar progressBar;
    public final boolean keepScreenOn;
    public final Handler handler = new Handler();

    public final DispatchRunnable hideRunnable;

    public ProgressController() {
        keepScreenOn = true;
        hideRunnable = new DispatchRunnable(8, this);
    }

    /**
     * true shows the progress bar after a 1000 ms delay; false cancels a pending show and removes
     * a bar already shown.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            visible = true;
            handler.postDelayed(hideRunnable, 1000L);
            return;
        }
        visible = false;
        if (progressBar != null && container != null) {
            container.removeView(progressBar);
            progressBar = null;
        }
        handler.removeCallbacks(hideRunnable);
    }
}
