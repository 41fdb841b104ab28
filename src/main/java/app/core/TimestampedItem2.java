/*
 * Decoder buffer with one extra mutable timestamp offset field, starting at 0.
 */
package app.core;

public final class TimestampedItem2 extends DecoderBuffer {
    public long timestampOffsetUs;

    public TimestampedItem2() {
        super(1, 0);
    }
}
