package app.core;

import java.io.IOException;
import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.util.Assertions;

public final class MediaChunkLoader extends BaseRequest {
    public volatile boolean cancelled;
    public ChunkOutput chunkOutput;
    public final ExtractorCallback extractorCallback;
    public long loadPosition;

    public MediaChunkLoader(DataSource4 dataSource, DataSpec dataSpec, AudioFormat audioFormat, int i, Object obj, ExtractorCallback extractorCallback) {
        super(dataSource, dataSpec, 2, audioFormat, i, obj, -9223372036854775807L, -9223372036854775807L);
        this.extractorCallback = extractorCallback;
    }

    @Override // app.core.BaseRequest
    public final void open() throws IOException {
        // The extractor is initialised only when loading starts from 0. A resumed load keeps its
        // earlier extractor state.
        if (this.loadPosition == 0) {
            ExtractorCallback extractorCallback = this.extractorCallback;
            ChunkOutput chunkOutput = this.chunkOutput;
            ((ChunkExtractor) extractorCallback).init(chunkOutput, -9223372036854775807L, -9223372036854775807L);
        }
        try {
            DataSpec dataSpecSpecAt = this.source.specAt(this.loadPosition);
            OpenableSource openableSource = this.wrapper;
            LimitedDataReader limitedDataReader = new LimitedDataReader(openableSource, dataSpecSpecAt.position, openableSource.open(dataSpecSpecAt));
            try {
                // cancelled is volatile and checked between reads. release() from another thread
                // stops the loop after the current read returns.
                while (!this.cancelled) {
                    ChunkExtractor chunkExtractor = (ChunkExtractor) this.extractorCallback;
                    PositionHolder positionHolder = ChunkExtractor.POSITION_HOLDER;
                    int result = chunkExtractor.extractor.read(limitedDataReader, positionHolder);
                    Assertions.checkState(result != 1);
                    // Keep reading only while the extractor asks to continue
                    if (result != 0) {
                        break;
                    }
                }
            } finally {
                // This runs even on cancellation or error, so the next open continues from here.
                // Example: bytesRead 5000 and source.position 1000 store 4000.
                this.loadPosition = limitedDataReader.bytesRead - this.source.position;
            }
        } finally {
            // The wrapper is closed on every exit path, including failures while opening or
            // reading.
            DataSourceUtil.closeQuietly(this.wrapper);
        }
    }

    @Override // app.core.BaseRequest
    public final void release() {
        this.cancelled = true;
    }
}
