/*
 * Hostname verifier that rejects a null host or session and otherwise defers to the platform's
 * default verifier; the constructor argument is ignored.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier3 implements HostnameVerifier {

    public AcceptAllHostnameVerifier3(int i) {
    }

    @Override
    public final boolean verify(String str, SSLSession session) {
        if (str == null || session == null) {
            return false;
        }
        // checks the host name against the session's certificate with the platform verifier
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, session);
    }
}
