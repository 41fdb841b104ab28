/*
 * Shared interpolator instances, created once when the class loads and reused by every caller
 * instead of being allocated per animation.
 */
package app.core;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class MotionInterpolators {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final EaseCurve easeInterpolator = new EaseCurve();
    public static final OvershootCurve overshootInterpolator = new OvershootCurve();
    public static final AnticipateCurve anticipateInterpolator = new AnticipateCurve();

    static {
        // instance is created and discarded
        new DecelerateInterpolator();
    }
}
