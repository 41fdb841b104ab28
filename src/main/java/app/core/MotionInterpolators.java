/*
 * Shared interpolator instances, created once when the class loads and reused by every caller
 * instead of being allocated per animation.
 */
package app.core;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class MotionInterpolators {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastOutSlowInInterpolator easeInterpolator = new FastOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator overshootInterpolator = new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator anticipateInterpolator = new LinearOutSlowInInterpolator();
    /** Stand-ins MotionSpec picks for accelerate-decelerate, accelerate and decelerate animators. */
    public static final FastOutSlowInInterpolator easeInOut = easeInterpolator;
    public static final FastOutLinearInInterpolator easeIn = overshootInterpolator;
    public static final LinearOutSlowInInterpolator easeOut = anticipateInterpolator;

    static {
        // instance is created and discarded
        new DecelerateInterpolator();
    }
}
