/*
 * Tracks a video frame rate and pushes it to an output Surface as a frame-rate hint on API 30 and
 * above. updateFrameRate picks a candidate rate from the SampleWindow estimate, or from
 * pendingFrameRate while the window is not ready, and filters out small jitter. It then stores the
 * rate in frameRate and calls applyFrameRate, which scales it by playbackSpeed and calls
 * SurfaceFrameRate only when the value differs from appliedFrameRate. clearFrameRate resets the
 * hint to zero. All three do nothing until a surface is set, and a frameRateStrategy of
 * Integer.MIN_VALUE disables them.
 */
package app.core;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Surface;
import android.view.WindowManager;

public final class FrameRateSetter {
    public final LoadCallback displayProvider;
    public final FrameRateCompatibility compatibility;
    public final SampleWindow estimator = new SampleWindow();
    public boolean enabled;
    public float frameRate;
    public Surface surface;
    public float appliedFrameRate;
    public long startTimeNs;
    public long lastChangeTimeNs;
    public long changeTimeNs;
    public float pendingFrameRate;
    public float playbackSpeed;
    public long firstSampleNs;
    public long lastSampleNs;
    public long sampleCount;
    public long stableSinceNs;
    public int frameRateStrategy;

    /**
     * Uses a DisplayManager-backed provider on API 17 and above and falls back to WindowManager; a
     * null context or missing services leave displayProvider and compatibility null.
     */
    public FrameRateSetter(Context context) {
        LoadCallback loadCallback = null;
        if (context != null) {
            context = context.getApplicationContext();
            if (PlatformUtil.sdkInt >= 17) {
                DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
                if (displayManager != null) {
                    loadCallback = new DisplayManagerProvider(displayManager);
                }
            }
            if (loadCallback == null) {
                WindowManager windowManager = (WindowManager) context.getSystemService("window");
                if (windowManager != null) {
                    loadCallback = new WindowDisplayProvider(windowManager);
                }
            }
        }
        this.displayProvider = loadCallback;
        this.compatibility = loadCallback != null ? FrameRateCompatibility.DEFAULT : null;
        this.startTimeNs = -9223372036854775807L;
        this.lastChangeTimeNs = -9223372036854775807L;
        // -1 marks an unknown rate throughout; updateFrameRate and applyFrameRate both test
        // against it.
        this.pendingFrameRate = -1.0f;
        this.playbackSpeed = 1.0f;
        this.frameRateStrategy = 0;
    }

    public final void clearFrameRate() {
        if (PlatformUtil.sdkInt < 30) {
            return;
        }
        Surface surface = this.surface;
        if (surface == null) {
            return;
        }
        if (this.frameRateStrategy == Integer.MIN_VALUE) {
            return;
        }
        // appliedFrameRate mirrors the last value sent, so repeated clears issue only one
        // setFrameRate call.
        if (this.appliedFrameRate == 0.0f) {
            return;
        }
        this.appliedFrameRate = 0.0f;
        SurfaceFrameRate.setFrameRate(surface, 0.0f);
    }

    public final void updateFrameRate() {
        if (PlatformUtil.sdkInt >= 30 && this.surface != null) {
            SampleWindow sampleWindow = this.estimator;
            float candidateRate = -1.0f;
            if (sampleWindow.isReady()) {
                if (sampleWindow.isReady()) {
                    FrameSample frameSample = sampleWindow.sample;
                    long count = frameSample.sampleCount;
                    // Average nanoseconds per frame; e.g. a 1,000,000,000 ns span over 30 samples
                    // gives 33,333,333 ns, so candidateRate is about 30.0 fps.
                    long averageSpanNs = count != 0 ? frameSample.spanNs / count : 0L;
                    candidateRate = (float) (1.0E9d / averageSpanNs);
                }
            } else {
                candidateRate = this.pendingFrameRate;
            }
            float currentRate = this.frameRate;
            if (candidateRate != currentRate) {
                boolean shouldUpdate = true;
                if ((candidateRate != -1.0f) && (currentRate != -1.0f)) {
                    long spanNs = sampleWindow.isReady() ? sampleWindow.sample.spanNs : -9223372036854775807L;
                    // Once at least 5 s of samples back the estimate, a change of 0.02 fps counts;
                    // otherwise only a change of 1 fps or more does. E.g. 30 to 29.97 updates only
                    // with the long window.
                    float threshold = (sampleWindow.isReady() && spanNs >= 5000000000L) ? 0.02f : 1.0f;
                    shouldUpdate = Math.abs(candidateRate - currentRate) >= threshold;
                } else if (candidateRate == -1.0f && sampleWindow.count < 30) {
                    shouldUpdate = false;
                }
                if (shouldUpdate) {
                    this.frameRate = candidateRate;
                    applyFrameRate(false);
                }
            }
        }
    }

    public final void applyFrameRate(boolean forceUpdate) {
        if (PlatformUtil.sdkInt < 30) {
            return;
        }
        Surface surface = this.surface;
        if (surface == null) {
            return;
        }
        if (this.frameRateStrategy == Integer.MIN_VALUE) {
            return;
        }
        // A disabled setter or an unknown rate sends 0; otherwise playback speed scales the rate,
        // e.g. 24 fps at 1.5x gives 36.
        float rate = (this.enabled && this.frameRate != -1.0f) ? this.frameRate * this.playbackSpeed : 0.0f;
        // forceUpdate resends the value even when it has not changed.
        if (forceUpdate || this.appliedFrameRate != rate) {
            this.appliedFrameRate = rate;
            SurfaceFrameRate.setFrameRate(surface, rate);
        }
    }
}
