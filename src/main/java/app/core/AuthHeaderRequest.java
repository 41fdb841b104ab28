/*
 * Sends a request that carries fixed headers: a JSON Accept header, a user agent, the device's
 * secretSuffix as X-MAC, and the timestamp and token given at construction. All three variants
 * build the same header map, so `variant` does not change what is sent.
 */
package app.core;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import java.util.HashMap;
import java.util.Map;

public final class AuthHeaderRequest extends StringRequest {
    public final ButtonConfig device;
    public final String token;
    public final long timestamp;
    public final int variant;

    /**
     * The timestamp and token are stored exactly as given; nothing here generates or refreshes
     * them.
     */
    public AuthHeaderRequest(ButtonConfig dev, int method, String url, Response.Listener<String> success, ResultCallback7 error, long timestamp, String token, int variant) {
        super(method, url, success, error);
        this.variant = variant;
        this.device = dev;
        this.timestamp = timestamp;
        this.token = token;
    }

    @Override
    public final Map getHeaders() {
        switch (variant) {
            case 1:
                Map<String, String> headers2 = new HashMap();
                try {
                    headers2.put("Accept", "application/json");
                    headers2.put("User-Agent", "YOUR_USER_AGENT");
                    headers2.put("X-MAC", this.device.secretSuffix);
                    // The timestamp is sent as its decimal text, so 42 becomes "42".
                    headers2.put("X-Timestamp", String.valueOf(this.timestamp));
                    headers2.put("X-Token", this.token);
                } catch (Exception e2) {
                }
                return headers2;
            case 2:
                Map<String, String> headers3 = new HashMap();
                try {
                    headers3.put("Accept", "application/json");
                    headers3.put("User-Agent", "YOUR_USER_AGENT");
                    headers3.put("X-MAC", this.device.secretSuffix);
                    headers3.put("X-Timestamp", String.valueOf(this.timestamp));
                    headers3.put("X-Token", this.token);
                } catch (Exception e3) {
                }
                return headers3;
            default:
                Map<String, String> headers = new HashMap();
                try {
                    headers.put("Accept", "application/json");
                    headers.put("User-Agent", "YOUR_USER_AGENT");
                    headers.put("X-MAC", this.device.secretSuffix);
                    headers.put("X-Timestamp", String.valueOf(this.timestamp));
                    headers.put("X-Token", this.token);
                } catch (Exception e) {
                }
                return headers;
        }
    }
}
