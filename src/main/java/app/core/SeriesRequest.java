/*
 * Request for the series screen whose form parameters are copied from the activity when they are
 * asked for. kind only picks the source map: 0 and 1 use categoryParams, and any other value uses
 * streamParams.
 */
package app.core;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.syralix.appforcepro.Mobile.SeriesMobileActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SeriesRequest extends StringRequest {
    public final int kind;
    public final SeriesMobileActivity activity;
    public SeriesRequest(SeriesMobileActivity activity, int method, String url, SeriesCallback listener, SeriesCallback errorListener, int kind) {
        super(method, url, listener, errorListener);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Map getHeaders() {
        switch (this.kind) {
            case 0:
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            case 1:
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            default:
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
        }
    }
    @Override
    public final Map getParams() {
        switch (this.kind) {
            case 0:
                // A null map gives null; otherwise the entries go into a fresh HashMap, so later
                // edits to the activity's map leave the returned one unchanged, and a value that
                // is not a String throws ClassCastException.
                if (this.activity.categoryParams == null) {
                    return null;
                }
                Map<String, String> paramsMap = new HashMap<>();
                for (String key : (Set<String>) this.activity.categoryParams.keySet()) {
                    paramsMap.put(key, (String) this.activity.categoryParams.get(key));
                }
                return paramsMap;
            case 1:
                if (this.activity.categoryParams == null) {
                    return null;
                }
                Map<String, String> paramsMap2 = new HashMap<>();
                for (String key2 : (Set<String>) this.activity.categoryParams.keySet()) {
                    paramsMap2.put(key2, (String) this.activity.categoryParams.get(key2));
                }
                return paramsMap2;
            default:
                // The same copy, taken from streamParams.
                if (this.activity.streamParams == null) {
                    return null;
                }
                Map<String, String> paramsMap3 = new HashMap<>();
                for (String key3 : (Set<String>) this.activity.streamParams.keySet()) {
                    paramsMap3.put(key3, (String) this.activity.streamParams.get(key3));
                }
                return paramsMap3;
        }
    }
}
