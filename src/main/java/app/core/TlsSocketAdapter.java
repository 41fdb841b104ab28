/*
 * Lets callers test whether an SSLSocket is supported and then get the SocketAdapter for it.
 */
package app.core;

import okhttp3.internal.platform.android.SocketAdapter;

import javax.net.ssl.SSLSocket;

public interface TlsSocketAdapter {
    SocketAdapter getAdapter(SSLSocket sslSocket);

    boolean matchesSocket(SSLSocket sslSocket);
}
