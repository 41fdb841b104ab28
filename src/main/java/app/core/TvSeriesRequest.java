/*
 * Builds requests for the series player activity, always passing 0 as the base request's first
 * argument. For every type, getHeaders returns a fresh map with the same entries. These are JSON
 * accept, a fixed user-agent, the app version from AppConfig and three values read from the
 * activity on each call. No other request parts are overridden here.
 */
package app.core;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;

import java.util.HashMap;
import java.util.Map;

public final class TvSeriesRequest extends StringRequest {
    public final VlcTvSeriesPlayerActivity activity;
    public final int type;

    public TvSeriesRequest(VlcTvSeriesPlayerActivity vlcTvSeriesPlayerActivity, String str, Response.Listener<String> responseListener, Response.ErrorListener vlcChannelAdapter, int i) {
        // The first argument is fixed at 0 here, whereas the movies request takes it from its
        // caller.
        super(0, str, responseListener, vlcChannelAdapter);
        this.type = i;

        this.activity = vlcTvSeriesPlayerActivity;
    }

    @Override
    public final Map getHeaders() {
        int i = this.type;
        // Read once per call, so the headers reflect the activity's current deviceId, timeoutValue
        // and accountCode.
        VlcTvSeriesPlayerActivity vlcTvSeriesPlayerActivity = this.activity;
        switch (i) {
            // Type 0, type 1 and every other value all produce the same header set.
            case 0:
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    // X-MAC is filled from deviceId, X-ABC from timeoutValue and X-APPCAT from
                    // accountCode.
                    hashMap.put("X-MAC", vlcTvSeriesPlayerActivity.deviceId);
                    hashMap.put("X-V", AppConfig.appVersion);
                    hashMap.put("X-ABC", vlcTvSeriesPlayerActivity.timeoutValue);
                    hashMap.put("X-APPCAT", vlcTvSeriesPlayerActivity.accountCode);
                    // A failing put returns the partly filled map instead of throwing.
                    return hashMap;
                } catch (Exception e) {
                    return hashMap;
                }
            case 1:
                HashMap hashMap2 = new HashMap();
                try {
                    hashMap2.put("Accept", "application/json");
                    hashMap2.put("User-Agent", "honey_carmina_ham");
                    hashMap2.put("X-MAC", vlcTvSeriesPlayerActivity.deviceId);
                    hashMap2.put("X-V", AppConfig.appVersion);
                    hashMap2.put("X-ABC", vlcTvSeriesPlayerActivity.timeoutValue);
                    hashMap2.put("X-APPCAT", vlcTvSeriesPlayerActivity.accountCode);
                    return hashMap2;
                } catch (Exception e2) {
                    return hashMap2;
                }
            default:
                HashMap hashMap3 = new HashMap();
                try {
                    hashMap3.put("Accept", "application/json");
                    hashMap3.put("User-Agent", "honey_carmina_ham");
                    hashMap3.put("X-MAC", vlcTvSeriesPlayerActivity.deviceId);
                    hashMap3.put("X-V", AppConfig.appVersion);
                    hashMap3.put("X-ABC", vlcTvSeriesPlayerActivity.timeoutValue);
                    hashMap3.put("X-APPCAT", vlcTvSeriesPlayerActivity.accountCode);
                    return hashMap3;
                } catch (Exception e3) {
                    return hashMap3;
                }
        }
    }
}
