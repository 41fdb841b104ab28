/*
 * Computes a volume for a moment in time from a fade-in window and an optional fade-out window.
 */
package app.core;

import androidx.core.math.MathUtils;

public final class ScrollState {
    public long position;
    public long fadeInStart = Long.MIN_VALUE;
    public long fadeOutStart = -1;
    public float fadeOutFloor;
    public int fadeInLength;
    public int fadeOutLength;

    public float volumeA, volumeB;

    public int index;

    public final float volumeAt(long timeMs) {
        // Before fade-in the volume is 0. During fade-in it rises to 0.5. From fadeOutStart it
        // runs from 1-fadeOutFloor to 1, so a floor of 0.4 halfway through gives 0.8.
        if (timeMs < fadeInStart) {
            return 0f;
        } else if (fadeOutStart < 0 || timeMs < fadeOutStart) {
            float progress = MathUtils.clamp((timeMs - fadeInStart) / (float) fadeInLength, 0f, 1f);
            return 0.5f * progress;
        } else {
            float progress = MathUtils.clamp((timeMs - fadeOutStart) / (float) fadeOutLength, 0f, 1f);
            return progress * fadeOutFloor + (1f - fadeOutFloor);
        }
    }

}
