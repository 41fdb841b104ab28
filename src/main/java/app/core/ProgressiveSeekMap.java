/*
 * Seek map that is always seekable and answers every seek with one estimated byte position. The
 * requested time is first passed through the indexer, and SegmentState.estimateBytePosition turns
 * the result into a byte offset using the data bounds and bitrates.
 */
package app.core;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;

public final class ProgressiveSeekMap implements SeekMap {
    public final DataSource6 indexer;
    public final long durationUs;
    public final long firstFrameOffset;
    public final long dataStartPosition;
    public final long dataEndPosition;
    public final long minBitrate;
    public final long maxBitrate;

    public ProgressiveSeekMap(DataSource6 dataSource6, long durationUs, long dataStartPosition, long dataEndPosition, long minBitrate, long maxBitrate) {
        this.indexer = dataSource6;
        this.durationUs = durationUs;
        // Always zero, because no constructor takes a first-frame offset.
        this.firstFrameOffset = 0L;
        this.dataStartPosition = dataStartPosition;
        this.dataEndPosition = dataEndPosition;
        this.minBitrate = minBitrate;
        this.maxBitrate = maxBitrate;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        long bytePosition = this.indexer.adjustTime(timeUs);
        long estimatedBytePosition = SegmentState.estimateBytePosition(bytePosition, this.firstFrameOffset, this.dataStartPosition, this.dataEndPosition, this.minBitrate, this.maxBitrate);
        // The point keeps the requested time timeUs, not the converted value, and the same point fills
        // both slots, so callers never get a bracketing pair.
        SeekPoint seekPoint = new SeekPoint(timeUs, estimatedBytePosition);
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }
}
