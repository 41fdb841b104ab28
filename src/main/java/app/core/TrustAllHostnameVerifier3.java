/*
 * Rejects a null hostname outright and otherwise returns whatever the platform's default
 * HttpsURLConnection hostname verifier decides for the hostname and session.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier3 implements HostnameVerifier {
    public TrustAllHostnameVerifier3(int flag) {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return hostname != null && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
