/*
 * Implements X509TrustManager by delegating each chain check to the platform's default X509 trust
 * manager, which is looked up again on every call. A failed lookup surfaces as
 * CertificateException, so a check cannot pass without a default manager. getAcceptedIssuers
 * returns an empty array for every mode value.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/*
 * Trust manager that checks client and server certificate chains against the platform's default trust store.
 */
public final class TrustAllCertsManager implements X509TrustManager
{

    /**
     * Only selects a branch in getAcceptedIssuers, and every branch returns an empty array.
     */
    public final int mode;

    public TrustAllCertsManager(int mode)
    {

        this.mode = mode;
    }

    public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    /**
     * Runs a fresh factory lookup each time it is called; nothing is cached between checks.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager in the factory's array is used; other manager types are
            // skipped.
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available");
    }

    public X509Certificate[] getAcceptedIssuers() {

        switch ( mode ) {

            case 0 :
                return new X509Certificate[0];

            case 1:
                return new X509Certificate[0];

            default:

                return new X509Certificate[0];
        }
    }
}
