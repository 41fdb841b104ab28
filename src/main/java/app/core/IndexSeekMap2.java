/*
 * Seek map over fixed-size blocks starting at startPosition. Block i sits at byte startPosition +
 * i × format.blockSize and begins at frame i × this.blockSize, which is turned into microseconds
 * at format.frameRateHz. Seeking is always allowed, and the duration is the time at blockCount.
 */
package app.core;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Util;

public final class IndexSeekMap2
implements SeekMap {
    public final WavFormat seekSource;
    public final int blockSize;
    public final long startPosition;
    public final long blockCount;
    public final long durationUs;

    public IndexSeekMap2(WavFormat format, int blockSize, long startPosition, long endPosition) {
        this.seekSource = format;
        this.blockSize = blockSize;
        this.startPosition = startPosition;
        // Example: 40,960 bytes between the positions with format.blockSize 4096 give 10 blocks;
        // integer division drops any trailing partial block.
        this.blockCount = (endPosition - startPosition) / format.blockSize;
        // With this.blockSize 4096 at 44100 Hz, 10 blocks give 40,960 frames, about 928,798 µs.
        this.durationUs = this.timeUsForBlock(this.blockCount);
    }

    public final long timeUsForBlock(long blockIndex) {
        return Util.scaleLargeTimestamp(blockIndex * (long)this.blockSize, 1000000L, this.seekSource.frameRateHz);
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        WavFormat source = this.seekSource;
        // For example, frameRateHz = 44100, blockSize = 4096 and timeUs = 1,000,000 give block 10. The
        // result then passes through Util.constrainValue with bounds 0 and blockCount - 1.
        long blockIndex = source.frameRateHz * timeUs / ((long)this.blockSize * 1000000L);
        blockIndex = Util.constrainValue(blockIndex, 0L, this.blockCount - 1L);
        long position = source.blockSize * blockIndex + this.startPosition;
        long seekTimeUs = this.timeUsForBlock(blockIndex);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, position);
        // When the chosen block starts at or after timeUs, or is the last block, a single point is
        // returned. Otherwise the next block is added, so the target time lies between the two
        // points.
        if (seekTimeUs >= timeUs || blockIndex == this.blockCount - 1L) {
            return new SeekMap.SeekPoints(seekPoint, seekPoint);
        }
        long nextIndex = blockIndex + 1L;
        long nextPosition = source.blockSize * nextIndex + this.startPosition;
        long nextTimeUs = this.timeUsForBlock(nextIndex);
        return new SeekMap.SeekPoints(seekPoint, new SeekPoint(nextTimeUs, nextPosition));
    }

    @Override
    public boolean isSeekable() {
        return true;
    }
}
