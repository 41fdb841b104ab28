package app.core;

public final class IndexSeekMap2
implements u72 {
    public final sx2 seekSource;
    public final int blockSize;
    public final long startPosition;
    public final long blockCount;
    public final long durationUs;

    public IndexSeekMap2(sx2 format, int blockSize, long startPosition, long endPosition) {
        this.seekSource = format;
        this.blockSize = blockSize;
        this.startPosition = startPosition;
        // Integer division drops any partial block between the last full block and endPosition.
        this.blockCount = (endPosition - startPosition) / format.e;
        this.durationUs = this.timeUsForBlock(this.blockCount);
    }

    public final long timeUsForBlock(long blockIndex) {
        return rr2.P(blockIndex * (long)this.blockSize, 1000000L, this.seekSource.c);
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        sx2 source = this.seekSource;
        // For example, c = 44100, blockSize = 4096 and timeUs = 1,000,000 give block 10. The
        // result then passes through rr2.i with bounds 0 and blockCount - 1.
        long blockIndex = source.c * timeUs / ((long)this.blockSize * 1000000L);
        blockIndex = rr2.i(blockIndex, 0L, this.blockCount - 1L);
        long position = source.e * blockIndex + this.startPosition;
        long seekTimeUs = this.timeUsForBlock(blockIndex);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, position);
        // A single point is returned when the block starts at or after timeUs or is the last
        // block. Otherwise the next block is the upper point.
        if (seekTimeUs >= timeUs || blockIndex == this.blockCount - 1L) {
            return new SeekPoints(seekPoint, seekPoint);
        }
        long nextIndex = blockIndex + 1L;
        long nextPosition = source.e * nextIndex + this.startPosition;
        long nextTimeUs = this.timeUsForBlock(nextIndex);
        return new SeekPoints(seekPoint, new SeekPoint(nextTimeUs, nextPosition));
    }

    @Override
    public boolean isSeekable() {
        return true;
    }
}
