/*
 * Wraps a sink and enforces a declared body length. Writes are forwarded and counted, a write that
 * would go past the expected length fails, and close fails if fewer bytes were written. An
 * expected length of -1 turns both checks off. IOExceptions from the delegate, and a successful
 * close, are passed to the exchange once through complete.
 */
package app.core;

import okhttp3.internal.connection.Exchange;
import okio.Buffer;
import okio.Timeout;

import java.io.IOException;
import java.net.ProtocolException;

public final class ContentLengthSink implements DataSink2 {
    public boolean completed;
    public long bytesWritten;
    public boolean closed;
    public final long expectedLength;
    public final Exchange exchange;
    public final DataSink2 delegate;

    public ContentLengthSink(Exchange exchange, DataSink2 delegate, long expectedLength) {
        this.exchange = exchange;
        this.delegate = delegate;
        this.expectedLength = expectedLength;
    }

    // Reports the first failure (or success) to the exchange only once.
    public final IOException complete(IOException iOException) {
        if (this.completed) {
            return iOException;
        }
        this.completed = true;
        // The value returned by the exchange is what callers rethrow; later calls skip the
        // exchange and return their argument unchanged.
        return this.exchange.bodyComplete(this.bytesWritten, false, true, iOException);
    }

    @Override
    public final Timeout getTimeout() {
        return this.delegate.getTimeout();
    }

    @Override
    public final void write2(Buffer source, long byteCount) {
        try {
            if (!!this.closed) {
                throw new IllegalStateException("closed".toString());
            }
            long expectedLength = this.expectedLength;
            // Example: expected 100, 80 already written, a write of 30 gives 110 > 100, so it
            // throws "expected 100 bytes but received 110" and forwards nothing.
            if (expectedLength != -1L && this.bytesWritten + byteCount > expectedLength) {
                throw new ProtocolException("expected " + expectedLength + " bytes but received " + (this.bytesWritten + byteCount));
            }
            try {
                this.delegate.write2(source, byteCount);
                // The count advances only after the delegate has accepted the bytes.
                this.bytesWritten += byteCount;
            } catch (Exception e) {
                if (e instanceof IOException) {
                    throw complete((IOException) e);
                }
                throw e;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void flush() {
        try {
            try {
                flushDelegate();
            } catch (Exception e) {
                if (e instanceof IOException) {
                    throw complete((IOException) e);
                }
                throw e;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void close() {
        try {
            if (this.closed) {
                return;
            }
            // Closed is set before the length check, so a short body throws once and a second
            // close returns quietly.
            this.closed = true;
            long expectedLength = this.expectedLength;
            // Example: expected 100 with 80 written throws this ProtocolException directly,
            // without passing it through complete.
            if (expectedLength != -1L && this.bytesWritten != expectedLength) {
                throw new ProtocolException("unexpected end of stream");
            }
            try {
                closeDelegate();
                // complete(null) reports a successful end to the exchange.
                complete(null);
            } catch (Exception e) {
                if (e instanceof IOException) {
                    throw complete((IOException) e);
                }
                throw e;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void closeDelegate() {
        this.delegate.close();
    }

    public final void flushDelegate() {
        this.delegate.flush();
    }

    public final String describe() {
        return ContentLengthSink.class.getSimpleName() + "(" + this.delegate + ")";
    }

    @Override
    public final String toString() {
        return describe();
    }

    // Rethrows checked exceptions from methods whose interface declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
