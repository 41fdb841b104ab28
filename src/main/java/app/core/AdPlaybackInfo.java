/*
 * Immutable value holding a target, minimum and maximum offset plus a minimum and maximum playback
 * speed. It has bundle keys, a creator, and field-by-field equality.
 */
package app.core;

import com.google.android.exoplayer2.util.Util;

public final class AdPlaybackInfo implements Bundleable {
    /**
     * Every field of this default holds the most negative value: -Long.MAX_VALUE for the offsets
     * and -Float.MAX_VALUE for the speeds.
     */
    public static final AdPlaybackInfo UNSET_CONFIG = new AdPlaybackInfo(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f);
    public static final String KEY_TARGET_OFFSET_US = Util.intToStringMaxRadix(0);
    public static final String KEY_MIN_OFFSET_US = Util.intToStringMaxRadix(1);
    public static final String KEY_MAX_OFFSET_US = Util.intToStringMaxRadix(2);
    public static final String KEY_MIN_SPEED = Util.intToStringMaxRadix(3);
    public static final String KEY_MAX_SPEED = Util.intToStringMaxRadix(4);
    public static final BundleCreator CREATOR = new BundleCreator(12);
    public final long targetOffsetUs;
    public final long minOffsetUs;
    public final long maxOffsetUs;
    public final float minPlaybackSpeed;
    public final float maxPlaybackSpeed;

    public AdPlaybackInfo(long targetOffsetUs, long minOffsetUs, long maxOffsetUs, float minPlaybackSpeed, float maxPlaybackSpeed) {
        this.targetOffsetUs = targetOffsetUs;
        this.minOffsetUs = minOffsetUs;
        this.maxOffsetUs = maxOffsetUs;
        this.minPlaybackSpeed = minPlaybackSpeed;
        this.maxPlaybackSpeed = maxPlaybackSpeed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdPlaybackInfo)) {
            return false;
        }
        AdPlaybackInfo AdPlaybackInfo = (AdPlaybackInfo) obj;
        // Speeds are compared with ==, so 0.0f equals -0.0f. A NaN speed never equals anything, so
        // an instance holding one is equal only to itself through the identity check above.
        return this.targetOffsetUs == AdPlaybackInfo.targetOffsetUs && this.minOffsetUs == AdPlaybackInfo.minOffsetUs && this.maxOffsetUs == AdPlaybackInfo.maxOffsetUs && this.minPlaybackSpeed == AdPlaybackInfo.minPlaybackSpeed && this.maxPlaybackSpeed == AdPlaybackInfo.maxPlaybackSpeed;
    }

    @Override
    public final int hashCode() {
        long j = this.targetOffsetUs;
        long j2 = this.minOffsetUs;
        long j3 = this.maxOffsetUs;
        // Each long is folded to an int by XOR of its high and low 32 bits, and the parts are
        // combined in field order with multiplier 31.
        int i = ((((int) (j ^ (j >>> 32))) * 31) + ((int) ((j2 >>> 32) ^ j2))) * 31;
        long j4 = (j3 >>> 32) ^ j3;
        float f = this.minPlaybackSpeed;
        // A zero speed, including -0.0f because it compares equal to 0.0f, adds 0 instead of its
        // bit pattern, which keeps the hash consistent with equals.
        int i2 = (((i + ((int) j4)) * 31) + (f != 0.0f ? Float.floatToIntBits(f) : 0)) * 31;
        float f2 = this.maxPlaybackSpeed;
        return i2 + (f2 != 0.0f ? Float.floatToIntBits(f2) : 0);
    }
}
