/*
 * Builds the metadata requests of the series player activities (Exo and VLC), always as GET.
 * Every type gets the same header set: JSON accept, a fixed user-agent, the app version from
 * AppConfig and three values read from the activity on each call: its device id, its check
 * interval (X-ABC) and its account code (X-APPCAT).
 */
package app.core;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;

import java.util.HashMap;
import java.util.Map;

public final class TmdbRequest extends StringRequest {
    /** Exactly one of the two activities is set, the one that built the request. */
    public final ExoTvSeriesPlayerActivity activity;
    public final VlcTvSeriesPlayerActivity vlcActivity;
    public final int type;

    public TmdbRequest(ExoTvSeriesPlayerActivity activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int type) {
        super(0, url, listener, errorListener);
        this.type = type;
        this.activity = activity;
        this.vlcActivity = null;
    }

    public TmdbRequest(VlcTvSeriesPlayerActivity activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int type) {
        super(0, url, listener, errorListener);
        this.type = type;
        this.activity = null;
        this.vlcActivity = activity;
    }

    @Override
    public final Map getHeaders() {
        HashMap headers = new HashMap();
        try {
            headers.put("Accept", "application/json");
            headers.put("User-Agent", "honey_carmina_ham");
            if (activity != null) {
                headers.put("X-MAC", activity.deviceId);
                headers.put("X-V", AppConfig.appVersion);
                headers.put("X-ABC", activity.checkInterval);
                headers.put("X-APPCAT", activity.activationCode);
            } else {
                headers.put("X-MAC", vlcActivity.deviceId);
                headers.put("X-V", AppConfig.appVersion);
                headers.put("X-ABC", vlcActivity.timeoutValue);
                headers.put("X-APPCAT", vlcActivity.accountCode);
            }
            // A failing put returns the partly filled map instead of throwing.
            return headers;
        } catch (Exception e) {
            return headers;
        }
    }
}
