/*
 * Cancels one stream on a Connection: computeLength sends a reset with ErrorCode.CANCEL for
 * streamId, removes the stream from the connection's map under its lock, and returns -1.
 */
package app.core;

import java.io.IOException;
import java.util.List;

public final class StreamCancelHandler extends TimedItem {
    public final Connection connection;
    public final List headers;
    public final int streamId;

    public StreamCancelHandler(String name, Connection connection, int streamId, List headers, boolean inFinished) {
        // The inFinished argument is not stored.
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.headers = headers;
    }

    @Override
    public final long computeLength() {
        try {
            this.connection.writer.sendReset(this.streamId, ErrorCode.CANCEL);
            synchronized (this.connection) {
                this.connection.streams.remove(this.streamId);
            }
            return -1;
        } catch (IOException unused) {
            return -1;
        }
    }
}
