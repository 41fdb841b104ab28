/*
 * Decoder buffer with one extra mutable timestamp offset field, starting at 0.
 */
package app.core;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public final class TimestampedItem2 extends DecoderInputBuffer {
    public long timestampOffsetUs;

    public TimestampedItem2() {
        super(1, 0);
    }
}
