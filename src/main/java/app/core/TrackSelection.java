/*
 * An immutable value that pairs a track group with a support entry and a selection flag for each
 * of its tracks. The constructor requires the per-track arrays to match the group's length and
 * copies them. equals and hashCode compare the group, the adaptive flag and both arrays by
 * content, so two selections built from equal data are interchangeable as map keys. The static
 * block computes field key strings with Util.intToStringMaxRadix when the class is loaded.
 */
package app.core;

import java.util.Arrays;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Assertions;

public final class TrackSelection implements Bundleable {

    public static final String FIELD_TRACK_FLAGS;
    public static final String FIELD_TRACK_GROUP;
    public static final String FIELD_TRACK_INDEX;
    public static final String FIELD_TRACK_TYPE;

    public final boolean adaptiveSupported;
    public final int length;
    public final int[] supportedFormats;
    public final TrackGroup trackGroup;
    public final boolean[] trackSelected;

    public TrackSelection(TrackGroup trackGroup, boolean adaptiveSupported, int[] supportedFormats, boolean[] trackSelected) {
        this.length = trackGroup.length;
        // The three lengths must match: a group of 3 tracks needs 3 format entries and 3 selection
        // flags.
        Assertions.checkArgument(this.length == supportedFormats.length && this.length == trackSelected.length);
        this.trackGroup = trackGroup;
        // Adaptive switching needs more than one track, so a group of length 1 stores false even
        // when true is passed.
        this.adaptiveSupported = adaptiveSupported && this.length > 1;
        // Copies are stored so that later changes to the caller's arrays cannot alter this value
        // or its hash code.
        this.supportedFormats = supportedFormats.clone();
        this.trackSelected = trackSelected.clone();
    }

    public final int getSize() {
        return this.trackGroup.type;
    }


    /**
     * Returns true as soon as any track is flagged, and false when all flags are false or the
     * group has no tracks.
     */
    public final boolean hasSelection() {
        for (boolean selected : this.trackSelected) {
            if (selected) {
                return true;
            }
        }
        return false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackSelection.class != obj.getClass()) {
            return false;
        }
        TrackSelection trackSelection = (TrackSelection) obj;
        return this.adaptiveSupported == trackSelection.adaptiveSupported && this.trackGroup.equals(trackSelection.trackGroup) && Arrays.equals(this.supportedFormats, trackSelection.supportedFormats) && Arrays.equals(this.trackSelected, trackSelection.trackSelected);
    }

    public final int hashCode() {
        // The fields are combined with the multiplier 31 in the same order that equals compares
        // them, so equal selections always hash alike.
        return (((((this.trackGroup.hashCode() * 31) + (this.adaptiveSupported ? 1 : 0)) * 31) + Arrays.hashCode(this.supportedFormats)) * 31) + Arrays.hashCode(this.trackSelected);
    }

    static {
        FIELD_TRACK_GROUP = Util.intToStringMaxRadix(0);
        FIELD_TRACK_INDEX = Util.intToStringMaxRadix(1);
        FIELD_TRACK_TYPE = Util.intToStringMaxRadix(3);
        FIELD_TRACK_FLAGS = Util.intToStringMaxRadix(4);
        new BundleCreator(27);
    }

}
