/*
 * Wraps an OkHttp DeferredSocketAdapter.Factory as a SocketAdapter. The real adapter is created on
 * demand from the first socket the factory accepts and is reused for all later calls. Socket
 * matching goes straight to the factory, and isSupported always reports true. Until a matching
 * socket is seen, TLS configuration does nothing and no protocol is reported.
 */
package app.core;

import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class LazyProtocolSelector implements SocketAdapter {
    public final DeferredSocketAdapter.Factory provider;
    /**
     * Shared state guarded by this object's lock. Once set, it is never replaced.
     */
    public SocketAdapter delegate;
    public LazyProtocolSelector(DeferredSocketAdapter.Factory provider) {
        this.provider = provider;
    }
    @Override public final boolean matchesSocket(SSLSocket sslSocket) {
        return provider.matchesSocket(sslSocket);
    }
    @Override public final boolean isSupported() { return true; }
    // Socket factories are not matched; the interface's defaults apply.
    @Override public final boolean matchesSocketFactory(SSLSocketFactory sslSocketFactory) {
        return SocketAdapter.DefaultImpls.matchesSocketFactory(this, sslSocketFactory);
    }
    @Override public final X509TrustManager trustManager(SSLSocketFactory sslSocketFactory) {
        return SocketAdapter.DefaultImpls.trustManager(this, sslSocketFactory);
    }
    @Override public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) {
        SocketAdapter adapter;
        // the delegate is created once, for the first socket the factory accepts
        synchronized (this) {
            if (delegate == null && provider.matchesSocket(sslSocket)) {
                delegate = provider.create(sslSocket);
            }
            adapter = delegate;
        }
        // The delegate is called outside the lock, so TLS setup does not hold the lock while it
        // runs.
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
        // Null when no socket has yet matched the factory, including this one.
        return adapter != null ? adapter.getSelectedProtocol(sslSocket) : null;
    }
}
