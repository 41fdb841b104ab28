package app.core;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.syralix.appforcepro.HomeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * String request of HomeActivity. It carries the device id, the request time and the signature
 * built for that time as headers. variant only tells the requests apart.
 */
public final class UrlRequest extends StringRequest {
    public final HomeActivity activity;
    public final long timestamp;
    public final String token;
    public final int variant;

    public UrlRequest(HomeActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, long timestamp, String token, int variant) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.timestamp = timestamp;
        this.token = token;
        this.variant = variant;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        try {
            headers.put("Accept", "application/json");
            headers.put("X-MAC", activity.deviceId);
            headers.put("X-Timestamp", String.valueOf(timestamp));
            headers.put("X-Token", token);
        } catch (Exception e) {
        }
        return headers;
    }
}
