/*
 * Static helpers for ripple colors: one replaces a null color list with transparent and warns
 * about a transparent default on older platforms, and the other checks a state set for enabled
 * plus an interaction state.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public abstract class RippleUtils {
    public static final int[] ENABLED_PRESSED_STATE_SET = {android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final String TAG = RippleUtils.class.getSimpleName();

    public static ColorStateList sanitizeColor(ColorStateList s) {
        if (s != null) {
            // On API 27 and below, warns when the default color is fully transparent but the
            // enabled+pressed color is not; the list is returned unchanged either way.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                int defaultColor = s.getDefaultColor();
                int stateColor = s.getColorForState(ENABLED_PRESSED_STATE_SET, 0);
                if (Color.alpha(defaultColor) == 0 && Color.alpha(stateColor) != 0) {
                    Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
                }
            }
            return s;
        } else {
            // A null list becomes a single transparent color, 0.
            return ColorStateList.valueOf(0);
        }
    }

    /**
     * Order does not matter. Example: {state_enabled, state_pressed} gives true, while
     * {state_pressed} alone or {state_enabled} alone gives false.
     */
    public static boolean isEnabledFocused(int[] stateSet) {
        boolean enabled = false;
        boolean hasInteractionState = false;
        for (int i : stateSet) {
            if (i == android.R.attr.state_enabled) {
                enabled = true;
            } else if (i == android.R.attr.state_focused || i == android.R.attr.state_pressed || i == android.R.attr.state_hovered) {
                hasInteractionState = true;
            }
        }
        return enabled && hasInteractionState;
    }
}
