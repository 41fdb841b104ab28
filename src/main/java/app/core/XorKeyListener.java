/*
 * Takes a Volley string response and XORs each character with the host's key, repeating the key
 * across the response length. The error callback does nothing.
 */
package app.core;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class XorKeyListener implements Response.Listener<String>, ResultCallback7 {
    public final KeyHolder host;

    public XorKeyListener(KeyHolder host) {
        this.host = host;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // Throws if host is null, so the call ends after logging.
            host.getClass();
        } catch (Exception e) {
            e.printStackTrace();

            return;
        }
        try {
            String key = host.xorKey;

            // A null response or null key ends the call. An empty key makes i % keyLength divide
            // by zero, and the catch below swallows that.
            if (response == null || key == null) return;

            char[] keyChars = key.toCharArray();
            char[] responseChars = response.toCharArray();

            int length = responseChars.length;
            int keyLength = keyChars.length;

            char[] decoded = new char[length];
            for (int i = 0; i < length; i++) {
                // With a 3-character key, response index 4 uses key index 1.
                decoded[i] = (char) (responseChars[i] ^ keyChars[i % keyLength]);
            }

            // The decoded text is not used further
            String s = new String(decoded);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onResult(VolleyError error) {

    }
}
