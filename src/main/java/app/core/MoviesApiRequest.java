/*
 * Request for the mobile movies screen whose form parameters are copied from the activity when
 * they are asked for. kind only picks the source map: 0 and 1 use categoryParams, and any other
 * value uses requestParams.
 */
package app.core;

import com.syralix.appforcepro.Mobile.MoviesMobileActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MoviesApiRequest extends com.android.volley.toolbox.StringRequest {
    public final int kind;
    public final MoviesMobileActivity activity;

    public MoviesApiRequest(MoviesMobileActivity activity, int method, String url, com.android.volley.Response.Listener<String> listener, ResultCallback7 errorListener, int kind) {
        super(method, url, listener, errorListener);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Map getHeaders() {
        return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public final Map getParams() {
        // A null map gives null; otherwise the entries are copied into a fresh HashMap.
        HashMap source = this.kind == 0 || this.kind == 1 ? this.activity.categoryParams : this.activity.requestParams;
        if (source == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (String key : (Set<String>) source.keySet()) {
            params.put(key, (String) source.get(key));
        }
        return params;
    }
}
