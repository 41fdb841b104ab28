package app.core;

import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Defers building the real adapter until a socket arrives that the factory accepts; isSupported
 * always reports true and matching is left to the factory per socket.
 */
public final class LazyProtocolSelector implements SocketAdapter {
    public final SocketAdapterFactory provider;
    public SocketAdapter delegate;
    public LazyProtocolSelector(SocketAdapterFactory provider) {
        this.provider = provider;
    }
    @Override public final boolean matchesSocket(SSLSocket sslSocket) {
        return provider.matchesSocket(sslSocket);
    }
    @Override public final boolean isSupported() { return true; }
    @Override public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) {
        SocketAdapter adapter;
        // the delegate is created once, for the first socket the factory accepts
        synchronized (this) {
            // Creation and read share the lock, so concurrent handshakes build at most one
            // delegate; the delegate is then used outside the lock.
            if (delegate == null && provider.matchesSocket(sslSocket)) {
                delegate = provider.create(sslSocket);
            }
            adapter = delegate;
        }
        // Until a delegate exists, TLS setup is skipped and getSelectedProtocol returns null.
        if (adapter != null) {
            adapter.configureTlsExtensions(sslSocket, hostname, protocols);
        }
    }
    @Override public final String getSelectedProtocol(SSLSocket sslSocket) {
        SocketAdapter adapter;
        synchronized (this) {
            if (delegate == null && provider.matchesSocket(sslSocket)) {
                delegate = provider.create(sslSocket);
            }
            adapter = delegate;
        }
        return adapter != null ? adapter.getSelectedProtocol(sslSocket) : null;
    }
}
