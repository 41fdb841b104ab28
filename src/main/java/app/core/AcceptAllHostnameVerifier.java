/*
 * Hostname checks that hand each verify call to the platform's default HttpsURLConnection
 * verifier, which is captured once when the class loads.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final public class AcceptAllHostnameVerifier implements HostnameVerifier {
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public AcceptAllHostnameVerifier(int value) {
        super();
    }

    @Override
    public final boolean verify(String s, SSLSession session) {
        return PLATFORM_VERIFIER.verify(s, session);
    }
}
