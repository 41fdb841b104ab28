/*
 * Base for a source that reads from a StreamCodec's underlying source through its own
 * DelegatingTimeout. When a read fails with IOException, it stops new exchanges on the connection,
 * closes this source and rethrows.
 */
package app.core;

import java.io.IOException;

public abstract class AbstractSource implements ByteSource {
    public final DelegatingTimeout timeout;
    public final StreamCodec connection;
    public boolean closed;

    public AbstractSource(StreamCodec connection) {
        this.connection = connection;
        this.timeout = new DelegatingTimeout(connection.source.timeout());
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    /**
     * State 6 makes this a no-op. State 5 moves to 6 after detaching the timeout: the delegate is
     * swapped to Timeout.NONE and the old one's deadline and timeout are cleared. Any other state
     * throws IllegalStateException, which then replaces an IOException raised in read.
     */
    public final void closeSource() {
        int state = this.connection.state;
        StreamCodec connection = this.connection;
        if (state == 6) {
            return;
        } else if (state != 5) {
            throw new IllegalStateException("state: " + connection.state);
        } else {
            DelegatingTimeout delegate = this.timeout;
            Timeout oldDelegate = delegate.delegate;
            delegate.delegate = Timeout.NONE;
            oldDelegate.clearDeadline();
            oldDelegate.clearTimeout();
            connection.state = 6;
        }
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        try {
            return this.connection.source.read(sink, byteCount);
        } catch (Exception e) {
            // The source may throw an IOException it does not declare.
            if (e instanceof IOException) {
                this.connection.realConnection.noNewExchanges();
                closeSource();
            }
            throw e;
        }
    }
}
