/*
 * State of one byte-range search for a target time. The time bounds (lowIndex, highIndex) and byte
 * bounds (lowPosition, highPosition) close in on the target as the search learns where timestamps
 * lie; estimatePosition is the next byte position to look at.
 */
package app.core;

import com.google.android.exoplayer2.util.Util;

public final class SegmentState {
    public final long targetTimeUs;
    /** The target in the stream's own time units, as the indexer gave it. */
    public final long segmentRange;
    /** Bytes of one frame, kept back from each estimate so it lands before the target. */
    public final long bounds;
    public long lowIndex;
    public long highIndex;
    public long lowPosition;
    public long highPosition;
    public long estimatePosition;

    public SegmentState(long targetTimeUs, long segmentRange, long lowIndex, long highIndex, long lowPosition, long highPosition, long bounds) {
        this.targetTimeUs = targetTimeUs;
        this.segmentRange = segmentRange;
        this.lowIndex = lowIndex;
        this.highIndex = highIndex;
        this.lowPosition = lowPosition;
        this.highPosition = highPosition;
        this.bounds = bounds;
        this.estimatePosition = estimate(segmentRange, lowIndex, highIndex, lowPosition, highPosition, bounds);
    }

    /**
     * Interpolates the byte position of target between the low and high bounds, assuming an even
     * spread of bytes over time, then backs off by one frame and a twentieth of the distance so the
     * estimate falls a little before the target. The result stays in [lowPosition, highPosition - 1];
     * bounds that are already adjacent give lowPosition.
     */
    public static long estimate(long target, long lowIndex, long highIndex, long lowPosition, long highPosition, long bytesPerFrame) {
        if (lowPosition + 1 >= highPosition || lowIndex + 1 >= highIndex) {
            return lowPosition;
        }
        long timeFromLow = target - lowIndex;
        float bytesPerTimeUnit = (float) (highPosition - lowPosition) / (highIndex - lowIndex);
        long bytesToSkip = (long) (timeFromLow * bytesPerTimeUnit);
        long margin = bytesToSkip / 20;
        long position = lowPosition + bytesToSkip - bytesPerFrame - margin;
        return Util.constrainValue(position, lowPosition, highPosition - 1);
    }

    /** The same estimate, as the seek map asks for it. */
    public static long estimateBytePosition(long target, long lowIndex, long highIndex, long lowPosition, long highPosition, long bytesPerFrame) {
        return estimate(target, lowIndex, highIndex, lowPosition, highPosition, bytesPerFrame);
    }
}
