/*
 * Immutable speed and pitch pair for playback, with DEFAULT as the 1.0 / 1.0 setting. The
 * constructor rejects non-positive values through Assertions.checkArgument, which throws
 * IllegalArgumentException.
 */
package app.core;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

public final class PlaybackSpeedParameters implements Bundleable {
    public static final PlaybackSpeedParameters DEFAULT = new PlaybackSpeedParameters(1.0f, 1.0f);
    public final float pitch;
    public final float speed;
    public final int speedMilli;

    static {
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
    }

    public PlaybackSpeedParameters(float speed, float pitch) {
        Assertions.checkArgument(speed > 0.0f);
        Assertions.checkArgument(pitch > 0.0f);
        this.speed = speed;
        this.pitch = pitch;
        // Speed in thousandths, rounded: 1.5 gives 1500 and 0.0004 gives 0.
        this.speedMilli = Math.round(speed * 1000.0f);
    }

    @Override
    public final String toString() {
        return Util.formatInvariant("PlaybackParameters(speed=%.2f, pitch=%.2f)", Float.valueOf(this.speed), Float.valueOf(this.pitch));
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and the hash use speed and pitch only, because speedMilli follows from speed.
        boolean z = true;
        if (this != other) {
            if (other == null || PlaybackSpeedParameters.class != other.getClass()) {
                return false;
            }
            PlaybackSpeedParameters that = (PlaybackSpeedParameters) other;
            if (this.speed != that.speed || this.pitch != that.pitch) {
                z = false;
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * (527 + speed bits) + pitch bits, the usual 17/31 scheme with 17 * 31 = 527
        // folded in.
        return Float.floatToRawIntBits(this.pitch) + ((Float.floatToRawIntBits(this.speed) + 527) * 31);
    }
}
