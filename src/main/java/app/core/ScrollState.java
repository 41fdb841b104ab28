/*
 * Auto-scroll ramp: computes the scroll speed factor for a moment in time from a ramp-up window
 * and an optional ramp-down window.
 */
package app.core;

import androidx.core.math.MathUtils;

public final class ScrollState {
    public long lastTime;
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1;
    public float deceleration;
    public int rampUpDuration;
    public int duration;

    public int rampDownDuration;

    public float targetVelocityX, targetVelocityY;

    public int index;

    public final float computeInterpolation(long timeMs) {
        // Before the ramp-up the factor is 0. During the ramp-up it rises to 0.5. From stopTime it
        // runs from 1-deceleration to 1, so a floor of 0.4 halfway through gives 0.8.
        if (timeMs < startTime) {
            return 0f;
        } else if (stopTime < 0 || timeMs < stopTime) {
            float progress = MathUtils.clamp((timeMs - startTime) / (float) rampUpDuration, 0f, 1f);
            return 0.5f * progress;
        } else {
            float progress = MathUtils.clamp((timeMs - stopTime) / (float) duration, 0f, 1f);
            return progress * deceleration + (1f - deceleration);
        }
    }

}
