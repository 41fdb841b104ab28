/*
 * Request whose headers and form parameters come from a ServersFragment and from a token and
 * timestamp captured at construction. getHeaders gives every request type the same five headers: a
 * JSON Accept, a fixed User-Agent, the fragment's MAC address, the timestamp and the token.
 * getParams depends on requestType: types 1–3 return the fragment's formParams map itself, types
 * 0, 8 and 9 get a fresh copy of requestParams, and all other types return null. Fragment fields
 * are read when these methods run, not when the request is built.
 */
package app.core;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ApiRequest5 extends StringRequest {
    /**
     * Selects the getParams branch; getHeaders handles all values the same way.
     */
    public final int requestType;
    public final ServersFragment config;

    /**
     * Sent as decimal text in X-Timestamp, for example 12345 becomes "12345".
     */
    public final long timestamp;
    /**
     * Sent unchanged as X-Token.
     */
    public final String token;

    public ApiRequest5(ServersFragment config, int method, String url, Response.Listener<String> listener, ResultCallback7 errorListener, long timestamp, String token, int requestType) {
        super(method, url, listener, errorListener);

        this.requestType = requestType;
        this.config = config;
        this.timestamp = timestamp;
        this.token = token;
    }

    @Override
    public Map getHeaders() {
        String str;
        long j;
        Map headers;
        // All branches (0–8 and default) build identical headers. If config is null, reading
        // macAddress throws after Accept and User-Agent are set. The catch keeps that two-entry
        // map and returns it.
        switch (requestType) {
            default:
                 str = this.token;
                 j = this.timestamp;
                headers = new HashMap<>();
                try {
                    headers.put("Accept", "application/json");
                    headers.put("User-Agent", "honey_carmina_ham");
                    headers.put("X-MAC", config.macAddress);
                    headers.put("X-Timestamp", String.valueOf(j));
                    headers.put("X-Token", str);
                } catch (Exception ignored) {
                }
                break;
            case 1:
                str = this.token;
                j = this.timestamp;
                headers = new HashMap<>();
                try {
                    headers.put("Accept", "application/json");
                    headers.put("User-Agent", "honey_carmina_ham");
                    headers.put("X-MAC", config.macAddress);
                    headers.put("X-Timestamp", String.valueOf(j));
                    headers.put("X-Token", str);
                } catch (Exception ignored) {
                }
                break;
            case 2:
                str = this.token;
                j = this.timestamp;
                headers = new HashMap<>();
                try {
                    headers.put("Accept", "application/json");
                    headers.put("User-Agent", "honey_carmina_ham");
                    headers.put("X-MAC", config.macAddress);
                    headers.put("X-Timestamp", String.valueOf(j));
                    headers.put("X-Token", str);
                } catch (Exception ignored) {
                }
                break;
            case 3:
                str = this.token;
                j = this.timestamp;
                headers = new HashMap<>();
                try {
                    headers.put("Accept", "application/json");
                    headers.put("User-Agent", "honey_carmina_ham");
                    headers.put("X-MAC", config.macAddress);
                    headers.put("X-Timestamp", String.valueOf(j));
                    headers.put("X-Token", str);
                } catch (Exception ignored) {
                }
                break;
            case 4:
                str = this.token;
                j = this.timestamp;
                headers = new HashMap<>();
                try {
                    headers.put("Accept", "application/json");
                    headers.put("User-Agent", "honey_carmina_ham");
                    headers.put("X-MAC", config.macAddress);
                    headers.put("X-Timestamp", String.valueOf(j));
                    headers.put("X-Token", str);
                } catch (Exception ignored) {
                }
                break;
            case 5:
                str = this.token;
                j = this.timestamp;
                headers = new HashMap<>();
                try {
                    headers.put("Accept", "application/json");
                    headers.put("User-Agent", "honey_carmina_ham");
                    headers.put("X-MAC", config.macAddress);
                    headers.put("X-Timestamp", String.valueOf(j));
                    headers.put("X-Token", str);
                } catch (Exception ignored) {
                }
                break;
            case 6:
                str = this.token;
                j = this.timestamp;
                headers = new HashMap<>();
                try {
                    headers.put("Accept", "application/json");
                    headers.put("User-Agent", "honey_carmina_ham");
                    headers.put("X-MAC", config.macAddress);
                    headers.put("X-Timestamp", String.valueOf(j));
                    headers.put("X-Token", str);
                } catch (Exception ignored) {
                }
                break;
            case 7:
                str = this.token;
                j = this.timestamp;
                headers = new HashMap<>();
                try {
                    headers.put("Accept", "application/json");
                    headers.put("User-Agent", "honey_carmina_ham");
                    headers.put("X-MAC", config.macAddress);
                    headers.put("X-Timestamp", String.valueOf(j));
                    headers.put("X-Token", str);
                } catch (Exception ignored) {
                }
                break;
            case 8:
                str = this.token;
                j = this.timestamp;
                headers = new HashMap<>();
                try {
                    headers.put("Accept", "application/json");
                    headers.put("User-Agent", "honey_carmina_ham");
                    headers.put("X-MAC", config.macAddress);
                    headers.put("X-Timestamp", String.valueOf(j));
                    headers.put("X-Token", str);
                } catch (Exception ignored) {
                }
                break;
        }
        return headers;
    }


    @Override
    public final Map getParams() {
        HashMap param = null;
        switch (this.requestType) {
            case 3:
            case 2:
            case 1:
                // Returned without copying, so this request shares the map with the fragment.
                return this.config.formParams;
            case 9:
            case 8:
            case 0:
                // Copied key by key into a new map, so later changes to requestParams do not touch
                // this copy. A null requestParams leaves param null. Types 4–7 and unknown types
                // also reach the final return with null.
                HashMap hashMap = this.config.requestParams;
                if (hashMap != null) {
                    param = new HashMap();
                    Set<String> keySet = hashMap.keySet();
                    for (String key : keySet) {
                        param.put(key, hashMap.get(key));
                    }
                }
                break;
        }
        return param;
    }
}
