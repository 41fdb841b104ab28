/*
 * Pairs a track group with a list of indices into it, checking at construction that every index
 * lies within the group. Two overrides are equal when both group and index list are equal, and the
 * hash combines both so it agrees with equals.
 */
package app.core;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.util.Util;
import com.google.common.collect.ImmutableList;
import java.util.Collections;
import java.util.List;

public final class TrackSelectionOverride implements Bundleable {

    public static final String FIELD_TRACK_GROUP = Util.intToStringMaxRadix(0);
    public static final String FIELD_TRACKS = Util.intToStringMaxRadix(1);

    public final TrackGroup group;
    /**
     * The indices of tracks in a {@link TrackGroup} which constitute the override.
     */
    public final ImmutableList indices;

    static {
        new BundleCreator(21);
    }

    /**
     * @param trackIndices The indices of tracks in {@code trackGroup} which constitute the override.
     * @throws IndexOutOfBoundsException if an index is negative or not below the group's length
     */
    public TrackSelectionOverride(TrackGroup trackGroup, List trackIndices) {
        // Only the smallest and largest entries are checked; with group length 3, [0, 2] passes
        // and [3] throws. An empty list skips the check, duplicates are allowed, and non-Integer
        // entries fail the cast with ClassCastException.
        if (!trackIndices.isEmpty() &&
                (((Integer) Collections.min(trackIndices)).intValue() < 0
                        || ((Integer) Collections.max(trackIndices)).intValue() >= trackGroup.length)) {
            throw new IndexOutOfBoundsException();
        }
        this.group = trackGroup;
        this.indices = ImmutableList.copyOf(trackIndices);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackSelectionOverride.class != obj.getClass()) {
            return false;
        }
        app.core.TrackSelectionOverride tso = (app.core.TrackSelectionOverride) obj;
        return this.group.equals(tso.group) && this.indices.equals(tso.indices);
    }

    @Override
    public int hashCode() {
        // Both fields equal in equals give equal sums here, keeping hashCode consistent with
        // equals.
        return this.group.hashCode() + (this.indices.hashCode() * 31);
    }
}
