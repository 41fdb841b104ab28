/*
 * Loads one chunk from a data source into a ChunkExtractor, resuming where an earlier attempt
 * stopped. open initialises the extractor on the first attempt and opens the remaining byte range.
 * It then reads until the extractor stops or release sets the cancel flag, and records how far it
 * got.
 */
package app.core;

import java.io.IOException;
import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.StatsDataSource;
import com.google.android.exoplayer2.util.Assertions;

public final class MediaChunkLoader extends BaseRequest {
    /**
     * Volatile because release may run on a different thread from open. The read loop checks it
     * between extractor reads, so cancelling takes effect after the current read returns.
     */
    public volatile boolean cancelled;
    public ChunkExtractor.TrackOutputProvider chunkOutput;
    public final ChunkExtractor extractorCallback;
    /**
     * Bytes already consumed, counted from the start of source. Zero means the extractor has not
     * been initialised yet.
     */
    public long loadPosition;

    public MediaChunkLoader(DataSource dataSource, DataSpec dataSpec, Format audioFormat, int trackSelectionReason, Object trackSelectionData, ChunkExtractor extractorCallback) {
        super(dataSource, dataSpec, 2, audioFormat, trackSelectionReason, trackSelectionData, -9223372036854775807L, -9223372036854775807L);
        this.extractorCallback = extractorCallback;
    }

    @Override // app.core.BaseRequest
    public final void open() throws IOException {
        // Only the first attempt initialises the extractor, so chunkOutput must be set before
        // then. Start and end times are passed as ExoPlayer's unset time value.
        if (this.loadPosition == 0) {
            ChunkExtractor extractorCallback = this.extractorCallback;
            ChunkExtractor.TrackOutputProvider chunkOutput = this.chunkOutput;
            extractorCallback.init(chunkOutput, -9223372036854775807L, -9223372036854775807L);
        }
        try {
            DataSpec dataSpecSpecAt = this.source.subrange(this.loadPosition);
            StatsDataSource openableSource = this.wrapper;
            // The input's position starts at the subrange's absolute position, which is why
            // source.position is subtracted when progress is saved.
            ExtractorInput limitedDataReader = new DefaultExtractorInput(openableSource, dataSpecSpecAt.position, openableSource.open(dataSpecSpecAt));
            try {
                while (!this.cancelled) {
                    ChunkExtractor chunkExtractor = this.extractorCallback;
                    boolean readMore = chunkExtractor.read(limitedDataReader);
                    // Keep reading only while the extractor asks to continue
                    if (!readMore) {
                        break;
                    }
                }
            } finally {
                // This runs even on cancellation or error, so the next open continues from here.
                // Example: position 5000 and source.position 1000 store 4000.
                this.loadPosition = limitedDataReader.getPosition() - this.source.position;
            }
        } finally {
            // Closing quietly means a failure on close can't hide an exception thrown while
            // reading.
            DataSourceUtil.closeQuietly(this.wrapper);
        }
    }

    @Override // app.core.BaseRequest
    public final void release() {
        this.cancelled = true;
    }
}
