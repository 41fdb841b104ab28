/*
 * Volley string request that carries a source host, a timestamp, a token and a variant. getHeaders
 * builds a fresh map of five headers on each call, with the same content for every variant.
 * getParams copies the host's requestParams into a new map for variants 0, 1 and 4 only. It
 * returns null for other variants or when the host has no params.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public final class RequestHeaders extends StringRequest {

    public final int variant;
    public final ClickHandlerHost source;
    public final long timestamp;
    public final String token;

    /**
     * The host is stored as source; all four extra values are fixed after construction.
     */
    public RequestHeaders(ClickHandlerHost endpointTag, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, long timestamp, String token, int variant) {
        super(method, url, responseListener, errorListener);
        this.variant = variant;
        this.source = endpointTag;
        this.timestamp = timestamp;
        this.token = token;
    }

    @Override
    public final Map<String, String> getHeaders() {
        switch (variant) {
            case 0: {
                // A new map on each call, so callers may change it freely. If source is null, the
                // X-MAC put throws and the catch returns a map that holds only Accept and
                // User-Agent.
                Map<String, String> params = new HashMap<>();
                try {
                    params.put("Accept", "application/json");

                    params.put("User-Agent", "YOUR_USER_AGENT");

                    params.put("X-MAC", source.encryptionSalt);

                    // The timestamp is sent as a decimal string, e.g. 42 becomes "42".
                    params.put("X-Timestamp", String.valueOf(timestamp));

                    // A null token becomes a null map value, since HashMap allows nulls.
                    params.put("X-Token", (token));
                } catch (Exception ignored) {}
                return params;
            }
            // Cases 1 to 3 and the default fill exactly the same five headers as case 0.
            case 1: {
                Map<String, String> params = new HashMap<>();
                try {
                    params.put("Accept", "application/json");

                    params.put("User-Agent", "YOUR_USER_AGENT");

                    params.put("X-MAC", source.encryptionSalt);

                    params.put("X-Timestamp", String.valueOf(timestamp));

                    params.put("X-Token", (token));
                } catch (Exception ignored) {}
                return params;
            }
            case 2: {
                Map<String, String> params = new HashMap<>();
                try {
                    params.put("Accept", "application/json");

                    params.put("User-Agent", "YOUR_USER_AGENT");

                    params.put("X-MAC", source.encryptionSalt);

                    params.put("X-Timestamp", String.valueOf(timestamp));

                    params.put("X-Token", (token));
                } catch (Exception ignored) {}
                return params;
            }
            case 3: {
                Map<String, String> params = new HashMap<>();
                try {
                    params.put("Accept", "application/json");

                    params.put("User-Agent", "YOUR_USER_AGENT");

                    params.put("X-MAC", source.encryptionSalt);

                    params.put("X-Timestamp", String.valueOf(timestamp));

                    params.put("X-Token", (token));
                } catch (Exception ignored) {}
                return params;
            }
            default: {
                Map<String, String> params = new HashMap<>();
                try {
                    params.put("Accept", "application/json");

                    params.put("User-Agent", "YOUR_USER_AGENT");

                    params.put("X-MAC", source.encryptionSalt);

                    params.put("X-Timestamp", String.valueOf(timestamp));

                    params.put("X-Token", (token));
                } catch (Exception ignored) {}
                return params;
            }
        }
    }

    @Override
    public final Map<String, String> getParams() {
        // Variants 2, 3 and any other value skip to the final null, as does variant 0, 1 or 4 when
        // the host has no params.
        switch (variant) {
            case 0:
            case 1:
            case 4:
                if (source.requestParams != null) {
                    Map<String, String> params = new HashMap<>();
                    // Values are cast to String one by one; a non-String value throws
                    // ClassCastException, which is not caught here.
                    Set<String> set = (Set<String>) source.requestParams.keySet();
                    for (String key : set) {
                        params.put(key, (String) source.requestParams.get(key));
                    }
                    return params;
                }
                // Null and an empty map both leave Volley's default body encoding with nothing to
                // send.
                return null;
        }
        return null;
    }
}
