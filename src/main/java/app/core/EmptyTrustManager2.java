/*
 * Answers every certificate check by delegating to the platform's default X509 trust manager,
 * found when the instance is constructed. The mode field is stored but changes nothing: every
 * branch of getAcceptedIssuers returns the platform's issuers.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class EmptyTrustManager2
 implements X509TrustManager
{
    public final int mode;
    private final X509TrustManager platformTrustManager;

    public EmptyTrustManager2(int mode)
    {
        this.mode = mode;
        // The lookup runs per instance, so a missing provider fails at construction rather than
        // during a handshake.
        this.platformTrustManager = loadPlatformTrustManager();
    }

    private static X509TrustManager loadPlatformTrustManager()
    {
        try
        {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust anchors.
            factory.init((KeyStore) null);
            // The first X509TrustManager the factory returns is used. If none is found, the throw
            // below runs.
            for (TrustManager manager : factory.getTrustManagers())
            {
                if (manager instanceof X509TrustManager)
                {
                    return (X509TrustManager) manager;
                }
            }
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        this.platformTrustManager.checkClientTrusted(chain, authType);
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        this.platformTrustManager.checkServerTrusted(chain, authType);
    }

    public X509Certificate[] getAcceptedIssuers()
    {
        // All three branches are identical.
        switch (this.mode)
        {
            case 0:
                return this.platformTrustManager.getAcceptedIssuers();
            case 1:
                return this.platformTrustManager.getAcceptedIssuers();
            default:
                return this.platformTrustManager.getAcceptedIssuers();
        }
    }
}
