/*
 * Platform insets listener that converts insets to WindowInsetsCompat and passes them to an
 * AndroidX OnApplyWindowInsetsListener, remembering the last insets seen. Below API 30 it also
 * hands the raw insets to any insets-animation listener stored on the view and skips repeat work
 * for unchanged insets.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    public final OnApplyWindowInsetsListener callback;
    public WindowInsetsCompat lastInsets;
    public final View view;

    public WindowInsetsApplier(View view, OnApplyWindowInsetsListener callback) {
        this.view = view;
        this.callback = callback;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        WindowInsetsCompat compatInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, v);
        int i = Build.VERSION.SDK_INT;
        // Below API 30 the insets are dispatched manually and unchanged insets are not stored again.
        if (i < 30) {
            dispatchInsets(insets, this.view);
            if (compatInsets.equals(this.lastInsets)) {
                // Unchanged insets still reach the callback but do not call requestApplyInsets,
                // which keeps the request below from repeating endlessly.
                return callback.onApplyWindowInsets(v, compatInsets).toWindowInsets();
            }
        }
        this.lastInsets = compatInsets;
        WindowInsetsCompat result = callback.onApplyWindowInsets(v, compatInsets);
        if (i >= 30) {
            return result.toWindowInsets();
        }
        // After new insets, asks for one more pass; if the insets it carries are equal, that pass
        // returns early above.
        ViewCompat.requestApplyInsets(v);
        return result.toWindowInsets();
    }

    /**
     * Hands the platform insets to the insets-animation listener kept in the view's
     * tag_window_insets_animation_callback tag, if one is set.
     */
    public static void dispatchInsets(WindowInsets insets, View view) {
        View.OnApplyWindowInsetsListener listener = (View.OnApplyWindowInsetsListener) view.getTag(androidx.core.R.id.tag_window_insets_animation_callback);
        if (listener != null) {
            listener.onApplyWindowInsets(view, insets);
        }
    }
}
