/*
 * The default ConnectionListener: every stream the peer opens is refused.
 */
package app.core;

import java.io.IOException;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Stream;

public final class DefaultConnectionListener extends ConnectionListener {
    @Override
    public final void handleMessage(Http2Stream message) throws IOException {
        message.close(ErrorCode.REFUSED_STREAM, null);
    }
}
