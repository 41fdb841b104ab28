/*
 * Describes a stream as consecutive chunks kept in four parallel arrays indexed by chunk number,
 * and answers seeks with the chunk starting at or before the target. Total duration is computed
 * once, at construction.
 */
package app.core;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Util;
import java.util.Arrays;

/**
 * Seek map over chunks given by their sizes, byte offsets, durations and start times.
 */

public final class ChunkIndex implements SeekMap {

    public final int length;
    public final long durationUs;
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durationsUs;
    public final long[] timesUs;

    /**
     * The arrays are stored as given and must share one length, taken from sizes. Example: timesUs
     * {0, 2000000} with durationsUs {2000000, 1500000} gives durationUs 3500000.
     */
    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        length = sizes.length;
        if (length > 0) {
            durationUs = durationsUs[length - 1] + timesUs[length - 1];
        } else {
            durationUs = 0;
        }
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // Returns the last chunk starting at or before timeUs, or chunk 0 for earlier times; at
        // least one chunk is needed for the lookups below.
        int chunkIndex = Util.binarySearchFloor(timesUs, timeUs, true, true);
        SeekPoint seekPoint = new SeekPoint(timesUs[chunkIndex], offsets[chunkIndex]);
        // A target strictly inside a non-final chunk also offers the next chunk start; e.g. starts
        // {0, 2s} and target 1s give points 0 and 2s.
        if (timesUs[chunkIndex] < timeUs && chunkIndex != length - 1) {
            SeekPoint nextPoint = new SeekPoint(timesUs[chunkIndex + 1], offsets[chunkIndex + 1]);
            return new SeekMap.SeekPoints(seekPoint, nextPoint);
        }
        return new SeekMap.SeekPoints(seekPoint, seekPoint);
    }


    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public String toString() {
        return "ChunkIndex(" + "length=" + length + ", sizes=" + Arrays.toString(sizes) + ", offsets=" +
                Arrays.toString(offsets) + ", timeUs=" + Arrays.toString(timesUs) + ", durationsUs=" +
                Arrays.toString(durationsUs) + ")";
    }
}
