/*
 * Queued connection task whose kind picks the work. Kind 0 removes a stream from the connection's
 * map, kind 1 writes a stream reset with the payload's error code, and any other kind writes a
 * cancel reset and then removes the stream. Every branch returns -1.
 */
package app.core;

import java.io.IOException;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class StreamTask extends TimedItem {
    public final int kind;
    public final Connection connection;
    public final int streamId;
    public final Object payload;

    public StreamTask(String str, Connection connection, int streamId, Object payload, int kind) {
        super(str, true);
        this.kind = kind;
        this.connection = connection;
        this.streamId = streamId;
        this.payload = payload;
    }

    @Override
    public final long computeLength() {
        switch (this.kind) {
            case 0:
                ConnectionSettings connectionSettings = this.connection.settings;
                ErrorCode errorCode = (ErrorCode) this.payload;
                connectionSettings.getClass();
                // The payload must be a non-null ErrorCode; a null throws NullPointerException
                // before the stream is touched.
                Intrinsics.checkNotNull(errorCode, "errorCode");
                // Changes to the map are made while holding the connection's monitor, the same
                // lock the default branch uses.
                synchronized (this.connection) {
                    this.connection.streams.remove(this.streamId);
                }
                return -1L;
            case 1:
                Connection connection = this.connection;
                try {
                    int streamId = this.streamId;
                    ErrorCode errorCode2 = (ErrorCode) this.payload;
                    connection.getClass();
                    Intrinsics.checkNotNull(errorCode2, "statusCode");
                    connection.writer.rstStream(streamId, errorCode2);
                } catch (IOException e) {
                    // A failed write goes to the connection's own IO error handling instead of
                    // being thrown to the caller.
                    connection.handleIoException(e);
                }
                return -1L;
            default:
                ConnectionSettings connectionSettings2 = this.connection.settings;
                List list = (List) this.payload;
                connectionSettings2.getClass();
                // The payload must be a non-null header list. It is only checked here, never sent.
                Intrinsics.checkNotNull(list, "requestHeaders");
                try {
                    // Removal happens only after the reset write succeeds; if the write throws,
                    // the exception is dropped and the stream stays in the map.
                    this.connection.writer.rstStream(this.streamId, ErrorCode.CANCEL);
                    synchronized (this.connection) {
                        this.connection.streams.remove(this.streamId);
                    }
                } catch (IOException e2) {
                }
                return -1L;
        }
    }
}
