/*
 * Answers each hostname check by delegating to the platform's default HttpsURLConnection verifier,
 * read once at class load, so later changes to that default are not seen.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier
        implements HostnameVerifier {

    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public TrustAllHostnameVerifier(int mode) {
    }

    @Override
    public final boolean verify(String s, SSLSession sSLSession) {
        return PLATFORM_VERIFIER.verify(s, sSLSession);
    }
}
