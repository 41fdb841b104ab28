/*
 * Checks host names by passing each call to the platform's default `HttpsURLConnection` hostname
 * verifier.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Hostname verifier that checks host names with the platform's default verifier.
 */
public final class TrustAllHostnameVerifier2 implements HostnameVerifier {

    /**
     * Read once when the class loads, so later changes to the default verifier do not affect this
     * class.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Creates the verifier; the argument is not used.
     */
    public TrustAllHostnameVerifier2(int ignored){}

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Returns exactly what the default verifier returns for this host and session.
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
