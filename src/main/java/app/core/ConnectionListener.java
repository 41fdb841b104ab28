/*
 * Base listener for HTTP/2 connection events: subclasses must handle each incoming stream, while
 * the connection-setup hook does nothing by default.
 */
package app.core;

import java.io.IOException;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;
import okhttp3.internal.http2.Settings;
import kotlin.jvm.internal.Intrinsics;

public abstract class ConnectionListener {

    public static final DefaultConnectionListener DEFAULT_INSTANCE = new DefaultConnectionListener();

    public void onConnected(Http2Connection connection, Settings settings) {
        // Both arguments must be non-null; a null one throws before any subclass logic runs.
        Intrinsics.checkNotNull(connection, "connection");
        Intrinsics.checkNotNull(settings, "settings");
    }

    public abstract void handleMessage(Http2Stream message) throws IOException;
}
