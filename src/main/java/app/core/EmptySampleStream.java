/*
 * ExoPlayer SampleStream with no samples: it is always ready and never throws from
 * maybeThrowError, skipData moves past nothing and returns 0, and every readData call gives the
 * same fixed end answer.
 */
package app.core;

import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.SampleStream;

public final class EmptySampleStream implements SampleStream {
    @Override
    public final void maybeThrowError() {
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final int readData(FormatHolder dispatcher, DecoderInputBuffer buffer, int i) {
        // Always reports the end of the stream
        buffer.setFlags(4);
        return -4;
    }

    @Override
    public final int skipData(long positionUs) {
        return 0;
    }
}
