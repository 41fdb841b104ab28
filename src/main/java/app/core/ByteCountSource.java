/*
 * Wraps a Source, counts the bytes it reads and reports completion to the Exchange
 * exactly once. That happens at end of stream, when expectedLength is reached, on close, or when
 * reading fails. An expectedLength of -1 means the length is unknown and only end of stream or
 * close completes it. Receiving more bytes than expected throws a ProtocolException.
 */
package app.core;

import okhttp3.EventListener;
import okhttp3.internal.connection.Exchange;
import okhttp3.internal.connection.RealCall;
import okio.Buffer;
import okio.Source;
import okio.Timeout;

import java.io.IOException;
import java.net.ProtocolException;
import kotlin.jvm.internal.Intrinsics;

public final class ByteCountSource implements Source {
    public long bytesRead;
    public final Source delegate;
    public final Exchange exchange;
    public final long expectedLength;
    /**
     * True until the first read returns or completion is reported, whichever comes first; that
     * moment triggers the call null check on the exchange.
     */
    public boolean awaitingFirstByte;
    /**
     * Makes reportError forward to exchange.bodyComplete at most once.
     */
    public boolean completed;
    public boolean closed;

    public ByteCountSource(Exchange exchange, Source delegate, long expectedLength) {
        Intrinsics.checkNotNull(delegate, "delegate");
        this.exchange = exchange;
        this.delegate = delegate;
        this.expectedLength = expectedLength;
        this.awaitingFirstByte = true;
        // A body of zero bytes is complete as soon as the source is built.
        if (expectedLength == 0L) {
            reportError(null);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public final void close() throws IOException {
        // Calling close again does nothing.
        if (this.closed) {
            return;
        }
        this.closed = true;
        try {
            closeDelegate();
            // A failed close goes through reportError, and whatever that returns is thrown.
            reportError(null);
        } catch (IOException e) {
            throw reportError(e);
        }
    }

    public final void closeDelegate() throws IOException {
        this.delegate.close();
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            Intrinsics.checkNotNull(sink, "sink");
            // Reading after close throws IllegalStateException.
            if (!(!this.closed)) {
                throw new IllegalStateException("closed".toString());
            }
            long count;
            long bytesReadBefore;
            IOException e;
            try {
                if (false) {
                    throw (IOException) null;
                } else {
                    count = this.delegate.read(sink, byteCount);
                    if (this.awaitingFirstByte) {
                        this.awaitingFirstByte = false;
                        Exchange exchange = this.exchange;
                        EventListener settings = exchange.getEventListener$okhttp();
                        RealCall call = exchange.getCall$okhttp();
                        settings.getClass();
                        Intrinsics.checkNotNull(call, "call");
                    }
                    // -1 means end of stream; completion is reported and -1 passed on.
                    if (count == -1L) {
                        reportError(null);
                        return -1L;
                    }
                    bytesReadBefore = this.bytesRead;
                }
            } catch (IOException e1) {
                e = e1;
                throw reportError(e);
            }
            long total = bytesReadBefore + count;
            long expected = this.expectedLength;
            try {
                // Example: with expected 100 and 60 bytes already read, a read of 50 gives total
                // 110 and throws, leaving bytesRead at 60. A total of exactly 100 reports
                // completion but keeps the source open.
                if (expected != -1L && total > expected) {
                    throw new ProtocolException("expected " + expected + " bytes but received " + total);
                }
                this.bytesRead = total;
                if (total == expected) {
                    reportError(null);
                }
                return count;
            } catch (IOException e1) {
                e = e1;
            }
            throw reportError(e);
        } catch (Throwable failure) {
            // Throwables, including checked ones, are rethrown unchanged through the unchecked
            // cast in rethrow.
            throw rethrow(failure);
        }
    }

    /**
     * Used for both success (null) and failure. It returns exchange.bodyComplete's result for the caller to
     * throw, and once completed it just hands e back without contacting the exchange.
     */
    public final IOException reportError(IOException e) {
        if (this.completed) {
            return e;
        }
        this.completed = true;
        Exchange exchange = this.exchange;
        if (e == null && this.awaitingFirstByte) {
            this.awaitingFirstByte = false;
            exchange.getEventListener$okhttp().getClass();
            Intrinsics.checkNotNull(exchange.getCall$okhttp(), "call");
        }
        return exchange.bodyComplete(this.bytesRead, true, false, e);
    }

    public final String describe() {
        return ByteCountSource.class.getSimpleName() + "(" + this.delegate + ")";
    }

    @Override
    public final String toString() {
        return describe();
    }

    /**
     * The generic cast lets a checked exception escape a method that doesn't declare it; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
