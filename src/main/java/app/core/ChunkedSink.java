/*
 * Frames written bytes as HTTP/1.1 chunks on the codec's sink and ends the body with a zero-length
 * chunk on close. Writes throw after close, while flush and a second close do nothing.
 */
package app.core;

import okio.Buffer;
import okio.ForwardingTimeout;
import okio.Timeout;

/**
 * An HTTP body written in chunks.
 */
public final class ChunkedSink implements DataSink2 {
    public final HttpWireCodec connection;
    public final ForwardingTimeout timeoutWrapper;
    public boolean closed;

    public ChunkedSink(HttpWireCodec connection) {
        this.connection = connection;
        timeoutWrapper = new ForwardingTimeout(connection.sink.getTimeout());
    }

    @Override public void write2(Buffer source, long byteCount) {
        if (!!closed) throw new IllegalStateException("closed");
        // Skipped because an empty chunk would read as the body terminator.
        if (byteCount == 0) return;

        // Each chunk is its length in hex, CRLF, the bytes, CRLF; 300 bytes are sent as 12c and
        // CRLF, the data, then CRLF.
        connection.sink.writeUtf8(Long.toHexString(byteCount));
        connection.sink.writeUtf8("\r\n");
        connection.sink.write2(source, byteCount);
        connection.sink.writeUtf8("\r\n");
    }

    @Override public synchronized void flush() {
        if (closed) return;
        connection.sink.flush();
    }

    @Override public Timeout getTimeout() {
        return timeoutWrapper;
    }

    @Override public synchronized void close() {
        if (closed) return;
        closed = true;
        connection.sink.writeUtf8("0\r\n\r\n");

        // Stop the wrapper from forwarding to the underlying timeout.
        Timeout detached = timeoutWrapper.delegate();
        timeoutWrapper.setDelegate(Timeout.NONE);
        detached.clearDeadline();
        detached.clearTimeout();
        this.connection.state = 3;
    }
}
