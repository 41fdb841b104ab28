/*
 * Holds animation flags and bounds. applyProgress clamps a progress value to 0..1 and applies it
 * by kind: kind 2 crossfades two views, kind 3 interpolates a view's Z, and any other kind or a
 * null target does nothing.
 */
package app.core;

import android.view.View;

/** @noinspection unused*/
public final class AnimationState {
    public boolean enabled;
    public float startValue;
    public float endValue;
    public boolean pressed;
    public int steps;
    public boolean focused;
    public boolean visible;
    public int mode = 1;

    public static void applyProgress(Object target, int animation, float value) {
        if (target == null) {
            return;
        }
        if (value < 0.0f) {
            value = 0.0f;
        } else if (value > 1.0f) {
            value = 1.0f;
        }
        if (animation == 2) {
            CrossfadeState state = (CrossfadeState) target;
            state.fromView.setAlpha(1.0f - value);
            state.toView.setAlpha(value);
        } else if (animation == 3) {
            ViewZState z = (ViewZState) target;
            View zView = z.view;
            float start = z.baseZ;
            // With baseZ 2, targetZ 10 and value 0.25, Z becomes 2 + 8 * 0.25 = 4.
            zView.setZ(start + ((z.targetZ - start) * value));
        }
    }
}
