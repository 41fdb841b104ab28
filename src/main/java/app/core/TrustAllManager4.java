/*
 * Implements X509TrustManager by passing every client and server chain check to the platform's
 * default trust manager. That manager is looked up again from a TrustManagerFactory on each call.
 * A rejected chain reaches the caller as an IllegalArgumentException wrapping the
 * CertificateException. getAcceptedIssuers returns an empty array for any encodingDepth.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager4 implements X509TrustManager {
    public final int encodingDepth;
    public final Object encodingCtx;
    public TrustAllManager4(int depth, Object ctx) {
        this.encodingDepth = depth;
        this.encodingCtx = ctx;
    }

    /**
     * init with a null KeyStore makes the factory use the system default trust store. The first
     * X509TrustManager it offers is returned. Factory errors, or the lack of an X509 manager,
     * become IllegalStateException.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    // Checks the client chain against the platform trust store
    @Override
    public final void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
        try {
            platformTrustManager().checkClientTrusted(x509Certificates, s);
        } catch (CertificateException e) {
            // Wrapping turns the checked CertificateException into an unchecked one, so callers
            // see IllegalArgumentException, not CertificateException.
            throw new IllegalArgumentException(e);
        }
    }

    // Checks the server chain against the platform trust store
    @Override
    public final void checkServerTrusted(X509Certificate[] x509Certificates, String s) {
        try {
            platformTrustManager().checkServerTrusted(x509Certificates, s);
        } catch (CertificateException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Both branches build a new zero-length array, so callers never share or change a stored
        // array.
        switch (encodingDepth) {
            case 0:
                return new X509Certificate[0];
            default:
                return new X509Certificate[0];
        }
    }
}
