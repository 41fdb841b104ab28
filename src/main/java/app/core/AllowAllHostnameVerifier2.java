/*
 * Hostname verifier that passes every check to the platform's default HttpsURLConnection verifier,
 * so it decides as a default HTTPS connection would.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AllowAllHostnameVerifier2 implements HostnameVerifier {

    /**
     * Read once at class load, so a default set later with setDefaultHostnameVerifier is not used.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public AllowAllHostnameVerifier2(int mode) {
    }

    @Override
    public final boolean verify(final String hostname, final SSLSession session) {
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
