/*
 * Configures a network request for the movies player activity. Type 0 sends a form-encoded body
 * whose fields are copied from the activity's requestParams. Any other type sends no body fields
 * and instead adds JSON accept, user-agent, version and device headers taken from the activity.
 * Both getHeaders and getParams read the activity when they are called, so changes made to it
 * before then are picked up.
 */
package app.core;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.syralix.appforcepro.VlcM3uMoviesPlayerActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class M3uMoviesRequest extends StringRequest {
    public final VlcM3uMoviesPlayerActivity activity;
    public final int type;

    public M3uMoviesRequest(VlcM3uMoviesPlayerActivity m3uMoviesPlayerActivity, int i, String str, Response.Listener<String> responseListener, Response.ErrorListener channelAdapter, int i2) {
        super(i, str, responseListener, channelAdapter);
        this.type = i2;

        this.activity = m3uMoviesPlayerActivity;
    }

    @Override
    public final Map getHeaders() {
        switch (this.type) {
            case 0:
                // Type 0 sends only the content-type header.
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            default:
                VlcM3uMoviesPlayerActivity m3uMoviesPlayerActivity = this.activity;
                HashMap hashMap = new HashMap();
                // If any put throws, the map filled so far is returned instead of failing the
                // request.
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    hashMap.put("X-MAC", m3uMoviesPlayerActivity.deviceAddress);
                    hashMap.put("X-V", AppConfig.appVersion);
                    hashMap.put("X-ABC", m3uMoviesPlayerActivity.serverTier);
                    hashMap.put("X-APPCAT", m3uMoviesPlayerActivity.appKey);
                    return hashMap;
                } catch (Exception e) {
                    return hashMap;
                }
        }
    }

    @Override
    public final Map getParams() {
        int i = this.type;
        HashMap params = null;
        switch (i) {
            case 0:
                VlcM3uMoviesPlayerActivity m3uMoviesPlayerActivity = this.activity;
                // With null requestParams, or for any type other than 0, null is returned rather
                // than an empty map.
                if (m3uMoviesPlayerActivity.requestParams != null) {
                    params = new HashMap();
                    // Copies into a new map, casting each value to String, so later changes to
                    // requestParams do not alter the returned map.
                    for (String key : (Set<String>) m3uMoviesPlayerActivity.requestParams.keySet()) {
                        params.put(key, (String) m3uMoviesPlayerActivity.requestParams.get(key));
                    }
                    return params;
                }
                break;
        }
        return params;
    }
}
