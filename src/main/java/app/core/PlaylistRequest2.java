package app.core;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.syralix.appforcepro.HomeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Player API request of HomeActivity. With POST (method 1) the activity's credentials map is sent
 * as the form body.
 */
public final class PlaylistRequest2 extends StringRequest {
    public final HomeActivity activity;
    public final int kind;

    public PlaylistRequest2(HomeActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int kind) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Map<String, String> getParams() {
        if (activity.credentials == null) {
            return null;
        }
        HashMap<String, String> params = new HashMap<>();
        for (Object key : activity.credentials.keySet()) {
            params.put((String) key, (String) activity.credentials.get(key));
        }
        return params;
    }
}
