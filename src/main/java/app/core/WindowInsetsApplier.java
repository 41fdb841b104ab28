package app.core;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Converts platform insets to the compat form, runs the callback and returns its result as
 * platform insets.
 */
public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    public final InsetsCallback callback;
    /**
     * Last insets seen. They are consulted only below API 30.
     */
    public FragmentContext lastInsets;
    public final View view;

    public WindowInsetsApplier(View view, InsetsCallback callback) {
        this.view = view;
        this.callback = callback;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        FragmentContext compatInsets = FragmentContext.fromWindowInsets(insets, v);
        int i = Build.VERSION.SDK_INT;
        // Below API 30 the insets are dispatched manually and unchanged insets are not stored again.
        if (i < 30) {
            ViewElevation.dispatchInsets(insets, this.view);
            if (compatInsets.equals(this.lastInsets)) {
                // The callback still runs for repeated insets. Only the stored copy and the
                // follow-up insets request are skipped.
                return callback.onApplyInsets(v, compatInsets).toWindowInsets();
            }
        }
        this.lastInsets = compatInsets;
        FragmentContext result = callback.onApplyInsets(v, compatInsets);
        if (i >= 30) {
            return result.toWindowInsets();
        }
        // Runs only below API 30, after the callback.
        ViewInsetsHelper.requestInsets(v);
        return result.toWindowInsets();
    }
}
