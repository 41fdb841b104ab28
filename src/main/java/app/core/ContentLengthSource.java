/*
 * Reads a response body of a fixed, known length and never lets a read go past the bytes still
 * owed. An early end of stream is treated as a protocol error. bytesRemaining counts down with
 * each read, and complete() runs once it reaches zero; for a body declared empty, that happens in
 * the constructor.
 */
package app.core;

import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

public final class ContentLengthSource extends BodySource {
    public final HttpStreamCodec codec;
    public long bytesRemaining;


    public ContentLengthSource(HttpStreamCodec codec, long bytesRemaining) {
        super(codec);
        this.codec = codec;
        this.bytesRemaining = bytesRemaining;
        if (bytesRemaining == 0) {
            complete();
        }
    }

    @Override
    public final void close() {
        if (closed) {
            return;
        }
        long remaining = this.bytesRemaining;
        // Closing before the body is used up tries to discard the rest. If discard returns false,
        // the connection is barred from new exchanges and the source is completed.
        if (remaining != 0 && !StreamUtil.discard(this, TimeUnit.MILLISECONDS)) {
            this.codec.connection.preventNewExchanges();
            complete();
        }
        closed = true;
    }


    public final long read(DataBuffer sink, long byteCount) {
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (closed) {
            throw new IllegalStateException("closed");
        }
        long remaining = this.bytesRemaining;
        // Returns -1 (end of stream) once the declared length has been consumed, even if the
        // underlying stream has more bytes.
        if (remaining == 0) {
            return -1;
        }

        // Caps each read at the bytes still owed. Example: asking for 8192 bytes with 100 left
        // reads at most 100.
        long count = super.read(sink, Math.min(remaining, byteCount));

        // The stream ended before the declared length arrived, so the connection takes no new
        // exchanges and the error is rethrown unchecked.
        if (count == -1) {
            HttpStreamCodec streamCodec = this.codec;
            streamCodec.connection.preventNewExchanges();
            ProtocolException protocolException = new ProtocolException("unexpected end of stream");
            complete();
            throw sneakyThrow(protocolException);
        }
        long left = this.bytesRemaining - count;
        this.bytesRemaining = left;
        if (left == 0) {
            complete();
        }
        return count;
    }

    // Rethrows a checked exception without declaring it, as the overridden read does not declare any.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
