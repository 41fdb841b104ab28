package app.core;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.syralix.appforcepro.CUPSMwax43;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The catch-up screen's player_api call: a form-encoded request whose body is the activity's
 * requestParams. Mode 0 is requestChannels and mode 1 requestCategories; both build the same headers
 * and parameters.
 */
public final class CatchUpApiRequest extends StringRequest {
    public final int mode;
    public final CUPSMwax43 activity;

    public CatchUpApiRequest(CUPSMwax43 activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int mode) {
        super(method, url, listener, errorListener);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Map getHeaders() {
        return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public final Map getParams() {
        // Stays null when the activity has no map, so null is returned rather than an empty map.
        HashMap<String, String> hashMap = null;
        if (activity.requestParams != null) {
            hashMap = new HashMap<>();
            for (String key : (Set<String>) activity.requestParams.keySet()) {
                hashMap.put(key, (String) activity.requestParams.get(key));
            }
        }
        return hashMap;
    }
}
