/*
 * Request for season details whose headers and parameters depend on mode. Mode 0 sends a JSON
 * Accept header and identification headers taken from the activity, with no body parameters. Mode
 * 1 sends a form-encoded content type and a copy of the activity's requestParams.
 */
package app.core;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.syralix.appforcepro.PremiumM3u.PM3uSeriesSeasonDetailActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class SeasonDetailRequest extends StringRequest {
    public final PM3uSeriesSeasonDetailActivity activity;
    public final int mode;

    public SeasonDetailRequest(PM3uSeriesSeasonDetailActivity season,int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,int mode) {
        super(method, url, listener, errorListener);
        this.mode = mode;
        this.activity = season;
    }

    @Override
    public final Map getHeaders() {
        switch (this.mode) {
            case 0: {

                PM3uSeriesSeasonDetailActivity season2 = this.activity;
                HashMap hashMap = new HashMap();

                // If reading any value throws, the remaining headers are skipped but the map
                // filled so far is still returned.
                try {

                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "YOUR_USER_AGENT");
                    hashMap.put("X-MAC", season2.deviceInfo);
                    hashMap.put("X-V", AppConfig.appVersion);
                    hashMap.put("X-ABC", season2.serverCode);
                    hashMap.put("X-APPCAT", season2.cachedAppValue);

                } catch (Exception ignored) {

                }
                return hashMap;

            }
            default: {
                // Every mode other than 0 declares a form-encoded body.
                return LogUtil.mapOf("Content-Type",
                        "application/x-www-form-urlencoded");
            }
        }
    }

    @Override
    public final Map getParams() {
        switch (this.mode) {
            case 1: {
                PM3uSeriesSeasonDetailActivity season2 = this.activity;
                HashMap hashMap = null;
                // When requestParams is null, the method returns null rather than an empty map.
                if (((season2.requestParams != null))){
                    hashMap = new HashMap();
                    // Entries are copied into a new map, so later additions to requestParams do
                    // not change this request's parameters.
                    Iterator iterator = season2.requestParams.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        hashMap.put(key, season2.requestParams.get(key));
                    }
                }
                return hashMap;
            }
            default: {
                return null;
            }
        }
    }
}
