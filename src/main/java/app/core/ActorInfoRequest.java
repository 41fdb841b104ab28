/*
 * GET request of the stalker-series actor screen. The headers carry the screen's MAC address,
 * serial number and access code; kind does not change them.
 */
package app.core;

import com.syralix.appforcepro.Premium.PStalkerTvSeriesActorDetailActivity;

import java.util.HashMap;
import java.util.Map;

public final class ActorInfoRequest extends com.android.volley.toolbox.StringRequest {
    public final PStalkerTvSeriesActorDetailActivity activity;
    public final int kind;

    public ActorInfoRequest(PStalkerTvSeriesActorDetailActivity activity, String url, ActorEventListener listener, ActorEventListener errorListener, int kind) {
        super(0, url, listener, errorListener);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Map getHeaders() {
        Map headers = new HashMap();
        headers.put("Accept", "application/json");
        headers.put("User-Agent", "honey_carmina_ham");
        headers.put("X-MAC", activity.macAddress);
        headers.put("X-V", AppConfig.appVersion);
        headers.put("X-ABC", activity.serialNumber);
        headers.put("X-APPCAT", activity.accessCode);
        return headers;
    }
}
