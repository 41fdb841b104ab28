/*
 * Wraps an ExoPlayer FlagSet so that several flags can be tested in one call. Equality and hashing
 * are delegated to the wrapped set.
 */
package app.core;

import com.google.android.exoplayer2.util.FlagSet;

public final class FeatureSet {

    public final FlagSet flags;


    public FeatureSet(FlagSet flags) {
        this.flags = flags;
    }

    /**
     * Check if the set contains at least one of the flags
     */
    public final boolean containsAny(int... flags) {
        FlagSet flagBits = this.flags;
        boolean found = false;
        // Stops at the first flag the set contains; called with no flags, it returns false.
        for (int flag : flags) {
            if (flagBits.contains(flag)) {
                found = true;
                break;
            }
        }
        return found;
    }

    @Override
    public final boolean equals(Object another) {
        if (this == another) {
            return true;
        }
        // The instanceof test also rejects null.
        if (!(another instanceof FeatureSet)) {
            return false;
        }
        FeatureSet that = (FeatureSet) another;
        return flags.equals(that.flags);
    }

    @Override
    public final int hashCode() {
        return flags.hashCode();
    }

}
