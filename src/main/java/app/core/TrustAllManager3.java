/*
 * X509 trust manager. Server chains are handed to the platform's default trust manager, which is
 * built again on every call from the default algorithm and the system trust store. Client chains
 * are handed to the same default trust manager. The mode field only chooses between two branches of
 * getAcceptedIssuers, and both return an empty array.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager3 implements X509TrustManager {
    public final int mode;

    public TrustAllManager3(int i) {
        this.mode = i;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
        try {
            platformTrustManager().checkClientTrusted(chain, authType);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
        try {
            // Any GeneralSecurityException is rethrown as an unchecked IllegalStateException. This
            // covers a rejected chain, because CertificateException is a subclass, and the case
            // where no X509 manager is found.
            platformTrustManager().checkServerTrusted(chain, authType);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static X509TrustManager platformTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Passing a null KeyStore makes the factory load the platform's default trust store.
        factory.init((KeyStore) null);
        // Returns the first X509TrustManager the factory offers. If there is none, a
        // KeyStoreException is thrown, and the caller wraps it.
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        switch (this.mode) {
            case 0:
                return new X509Certificate[0];
            default:
                return new X509Certificate[0];
        }
    }
}
