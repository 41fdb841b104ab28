/*
 * Rejects a null hostname and otherwise defers to the platform's default HttpsURLConnection
 * hostname verifier for the given hostname and session.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PermissiveHostnameVerifier implements HostnameVerifier {
    public PermissiveHostnameVerifier(int flag) {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return hostname != null && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
