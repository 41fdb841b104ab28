/*
 * Narrows a byte range toward a target time. seek stores a SegmentState built from the
 * ProgressiveSeekMap bounds and the indexer's target for that time. read then loops, moving to the
 * current estimate and asking chunkReader.search to classify the data there, and tightens the low
 * or high bound until the range is small enough. read returns 0 when the reader already sits at
 * the wanted position, and 1 when the caller must reposition to positionHolder.position and call
 * read again. seek must come first, because read requires a non-null segment.
 */
package app.core;

import java.io.IOException;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.PositionHolder;

public abstract class SegmentReader {
    /**
     * Holds the search in progress; it is null before the first seek and after a search finishes.
     */
    public SegmentState segment;
    public final SeekMapper chunkReader;
    public final int minChunkSize;
    public final ProgressiveSeekMap index;

    public SegmentReader(DataSource6 dataSource, SeekMapper chunkReader, long firstFrameOffset, long dataStartPosition, long dataEndPosition, long minBitrate, long maxBitrate, int minChunkSize) {
        this.chunkReader = chunkReader;
        this.minChunkSize = minChunkSize;
        this.index = new ProgressiveSeekMap(dataSource, firstFrameOffset, dataStartPosition, dataEndPosition, minBitrate, maxBitrate);
    }

    // 0 when the reader is already at seekPos, otherwise 1 with the target stored in positionHolder
    public static int seekResult(ExtractorInput reader, long seekPos, PositionHolder positionHolder) {
        if (seekPos == reader.getPosition()) {
            return 0;
        }
        positionHolder.position = seekPos;
        return 1;
    }

    /**
     * Each pass reads the current bounds. Example: low 1000, high 5000 and minChunkSize 4096 give
     * a width of 4000, which ends the search at 1000.
     */
    public final int read(ExtractorInput dataReader, PositionHolder positionHolder) throws IOException {
        while (true) {
            SegmentState segmentState = this.segment;
            Assertions.checkNotNull(segmentState);
            long lowPosition = segmentState.lowPosition;
            long highPosition = segmentState.highPosition;
            long estimatePosition = segmentState.estimatePosition;
            if (highPosition - lowPosition <= this.minChunkSize) {
                this.segment = null;
                this.chunkReader.onSearchFinished();
                return seekResult(dataReader, lowPosition, positionHolder);
            }
            long bytesToSkip = estimatePosition - dataReader.getPosition();
            boolean skipped = false;
            // skip forward in place only when the target is at most 256 KiB ahead
            if (bytesToSkip >= 0 && bytesToSkip <= 262144) {
                dataReader.skipFully((int) bytesToSkip);
                skipped = true;
            }
            if (!skipped) {
                // When the estimate lies behind the reader or too far ahead, this returns 1. The
                // next call resumes the loop with the same state once the caller has repositioned.
                return seekResult(dataReader, estimatePosition, positionHolder);
            }
            // resetPeek runs before search, so the search peeks from the position just reached by
            // the skip.
            dataReader.resetPeekPosition();
            TimestampSearchResult result = this.chunkReader.search(dataReader, segmentState.segmentRange);
            int code = result.code;
            // Code -3 abandons the search at the estimate, -2 raises the low bound, -1 lowers the
            // high bound, and 0 ends at the result position. Any other code throws.
            if (code == -3) {
                this.segment = null;
                this.chunkReader.onSearchFinished();
                return seekResult(dataReader, estimatePosition, positionHolder);
            }
            long resultIndex = result.index;
            long resultPosition = result.position;
            if (code != -2) {
                if (code != -1) {
                    if (code != 0) {
                        throw new IllegalStateException("Invalid case");
                    }
                    // Skips up to 256 KiB forward in place. If that lands on resultPosition,
                    // seekResult returns 0; otherwise it returns 1 to request a reposition.
                    long remaining = resultPosition - dataReader.getPosition();
                    if (remaining >= 0 && remaining <= 262144) {
                        dataReader.skip((int) remaining);
                    }
                    this.segment = null;
                    this.chunkReader.onSearchFinished();
                    return seekResult(dataReader, resultPosition, positionHolder);
                }
                segmentState.highIndex = resultIndex;
                segmentState.highPosition = resultPosition;
                segmentState.estimatePosition = SegmentState.estimate(segmentState.segmentRange, segmentState.lowIndex, resultIndex, segmentState.lowPosition, resultPosition, segmentState.bounds);
            } else {
                segmentState.lowIndex = resultIndex;
                segmentState.lowPosition = resultPosition;
                segmentState.estimatePosition = SegmentState.estimate(segmentState.segmentRange, resultIndex, segmentState.highIndex, resultPosition, segmentState.highPosition, segmentState.bounds);
            }
        }
    }

    public final void seek(long timeUs) {
        SegmentState segmentState = this.segment;
        // A repeated seek to the same time keeps the current search. A new time, or a finished
        // search whose segment is null, starts again from the full bounds.
        if (segmentState == null || segmentState.targetTimeUs != timeUs) {
            ProgressiveSeekMap progressiveSeekMap = this.index;
            this.segment = new SegmentState(timeUs, progressiveSeekMap.indexer.adjustTime(timeUs), progressiveSeekMap.firstFrameOffset, progressiveSeekMap.dataStartPosition, progressiveSeekMap.dataEndPosition, progressiveSeekMap.minBitrate, progressiveSeekMap.maxBitrate);
        }
    }
}
