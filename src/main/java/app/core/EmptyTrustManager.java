package app.core;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * An {@link X509TrustManager} whose checks are handed to the platform's default trust manager.
 */
public final class EmptyTrustManager implements X509TrustManager {

    public final int mode;

    public EmptyTrustManager(int mode) {
        this.mode = mode;
    }

    /**
     * Checks the client chain with the platform's default trust manager.
     *
     * @param chain    the certificate chain sent by the client
     * @param paramStr the authentication type
     */
    @Override
    public final void checkClientTrusted(final X509Certificate[] chain, final String paramStr) throws CertificateException {
        platformTrustManager().checkClientTrusted(chain, paramStr);
    }

    /**
     * Checks the server chain with the platform's default trust manager.
     *
     * @param chain    the certificate chain sent by the server
     * @param paramStr the authentication type
     */
    @Override
    public final void checkServerTrusted(final X509Certificate[] chain, final String paramStr) throws CertificateException {
        platformTrustManager().checkServerTrusted(chain, paramStr);
    }

    /**
     * A fresh default factory is built on each check; init with a null KeyStore loads the
     * platform's default trusted certificates, and the first X509TrustManager it offers is used.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            // Setup failures are rethrown as CertificateException, so the check fails instead of
            // passing.
            throw new CertificateException(e);
        }
        // Without an X509TrustManager every chain is rejected.
        throw new CertificateException("No X509TrustManager available");
    }

    /**
     * An empty array.
     *
     * @return an array of {@link X509Certificate} with no elements
     */
    @Override
    public final X509Certificate[] getAcceptedIssuers()
    {
        // Every mode returns an empty array, so mode has no effect here.
        switch (mode)
        {
            case 0: return new X509Certificate[0];
            case 1: return new X509Certificate[0];
            default: return new X509Certificate[0];
        }
    }
}
