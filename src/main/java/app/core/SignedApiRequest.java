/*
 * Builds an HTTP request that carries the handler's MAC address, a timestamp and a token in its
 * headers, and sends the handler's requestParams as its parameters. The constructor passes method,
 * url, listener and login handler to Request and keeps the rest. getHeaders and getParams run
 * later, when the request is sent, so they read the handler's fields as they are at that moment,
 * not as they were at construction. The kind value only chooses which branch runs.
 */
package app.core;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SignedApiRequest extends StringRequest {
    public final int kind;
    public final ActivityIntentHandler handler;
    public final long timestamp;
    public final String token;

    public SignedApiRequest(ActivityIntentHandler activityIntentHandler, int method, String url, Response.Listener<String> responseListener2, LoginResponseHandler loginResponseHandler, long timestamp, String token, int kind) {
        super(method, url, responseListener2, loginResponseHandler);
        this.kind = kind;
        this.handler = activityIntentHandler;
        this.timestamp = timestamp;
        this.token = token;
    }

    @Override
    public final Map getHeaders() {
        int kind = this.kind;
        String token = this.token;
        long timestamp = this.timestamp;
        ActivityIntentHandler activityIntentHandler = handler;
        // Every branch builds the same five headers, so kind has no effect here. If handler is
        // null, reading macAddress throws inside the try. The exception is swallowed and the map
        // comes back with only Accept and User-Agent set.
        switch (kind) {
            case 0: {
                HashMap headers = new HashMap();
                try {
                    headers.put("Accept", "application/json");
                    headers.put("User-Agent", "YOUR_APP_USER_AGENT");
                    headers.put("X-MAC", activityIntentHandler.deviceId);
                    // String.valueOf writes the long in decimal, so a timestamp of 1234 is sent as
                    // "1234".
                    headers.put("X-Timestamp", String.valueOf(timestamp));
                    headers.put("X-Token", token);
                } catch (Exception ignored) {
                }
                return headers;
            }
            case 1: {
                HashMap headers = new HashMap();
                try {
                    headers.put("Accept", "application/json");
                    headers.put("User-Agent", "YOUR_APP_USER_AGENT");
                    headers.put("X-MAC", activityIntentHandler.deviceId);
                    headers.put("X-Timestamp", String.valueOf(timestamp));
                    headers.put("X-Token", token);
                } catch (Exception ignored) {
                }
                return headers;
            }
            case 2: {
                HashMap headers = new HashMap();
                try {
                    headers.put("Accept", "application/json");
                    headers.put("User-Agent", "YOUR_APP_USER_AGENT");
                    headers.put("X-MAC", activityIntentHandler.deviceId);
                    headers.put("X-Timestamp", String.valueOf(timestamp));
                    headers.put("X-Token", token);
                } catch (Exception ignored) {
                }
                return headers;
            }
            default: {
                HashMap headers = new HashMap();
                try {
                    headers.put("Accept", "application/json");
                    headers.put("User-Agent", "YOUR_APP_USER_AGENT");
                    headers.put("X-MAC", activityIntentHandler.deviceId);
                    headers.put("X-Timestamp", String.valueOf(timestamp));
                    headers.put("X-Token", token);
                } catch (Exception ignored) {
                }
                return headers;
            }
        }
    }

    @Override
    public final Map getParams() {
        ActivityIntentHandler activityIntentHandler = handler;
        int kind = this.kind;
        HashMap hashMap = null;
        // Only kinds 0 and 3 send parameters; every other kind returns null. A null requestParams
        // also yields null, while an empty one yields an empty map.
        switch (kind) {
            case 0:
                if (!(activityIntentHandler.requestParams == null)) {
                    hashMap = new HashMap();
                    // Copies into a fresh map, so later changes to requestParams do not alter a
                    // map already returned. Each value is cast to String, so a non-String value
                    // throws ClassCastException, and a null handler throws NullPointerException;
                    // neither is caught here.
                    for (String key : (Set<String>) activityIntentHandler.requestParams.keySet()) {
                        hashMap.put(key, (String) activityIntentHandler.requestParams.get(key));
                    }
                }
                return hashMap;
            case 3:
                if (!(activityIntentHandler.requestParams == null)) {
                    hashMap = new HashMap();
                    for (String key : (Set<String>) activityIntentHandler.requestParams.keySet()) {
                        hashMap.put(key, (String) activityIntentHandler.requestParams.get(key));
                    }
                }
                return hashMap;
            default:
                return null;
        }
    }
}
