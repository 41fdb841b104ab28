/*
 * Implements X509TrustManager by passing client and server chain checks to the platform's default
 * trust manager, which is looked up once per instance in the constructor. Any CertificateException
 * from those checks is rethrown as an unchecked SecurityException. mode is read only by
 * getAcceptedIssuers, and both of its branches return an empty array.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllCertificates implements X509TrustManager {

    public  final int mode;

    private final X509TrustManager platformTrustManager;

    public TrustAllCertificates(int i) {
        this.mode = i;
        this.platformTrustManager = defaultTrustManager();
    }

    /**
     * Initialising the factory with a null KeyStore makes it use the system's default trust
     * anchors. The first X509TrustManager found is used. If none is found, or setup fails, an
     * IllegalStateException is thrown, so construction itself fails.
     */
    private static X509TrustManager defaultTrustManager() {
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

    @Override
    public void checkClientTrusted(X509Certificate[] x509CertificateArr, String s) {
        try {
            platformTrustManager.checkClientTrusted(x509CertificateArr, s);
        } catch (CertificateException e) {
            // SecurityException is unchecked, so it passes through callers that catch only
            // CertificateException.
            throw new SecurityException(e);
        }
    }

    @Override
    public  void checkServerTrusted(X509Certificate[] x509CertificateArr, String s) {
        try {
            platformTrustManager.checkServerTrusted(x509CertificateArr, s);
        } catch (CertificateException e) {
            throw new SecurityException(e);
        }
    }

    /**
     * Every mode value gives an empty issuer array.
     */
    @Override
    public  X509Certificate[] getAcceptedIssuers() {
        switch (mode) {
            case 0:
                return new X509Certificate[0];
            default:
                return new X509Certificate[0];
        }
    }
}
