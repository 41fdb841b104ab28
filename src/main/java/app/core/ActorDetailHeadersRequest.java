/*
 * Volley GET string request that attaches a fixed set of headers when it is sent. The headers ask
 * for JSON and send identification values read from the ActorDetailActivity it holds (region,
 * bitrate code, access token) plus the version from AppConfig.
 */
package app.core;

import com.android.volley.toolbox.StringRequest;
import com.syralix.appforcepro.ActorDetailActivity;

import java.util.HashMap;
import java.util.Map;

public final class ActorDetailHeadersRequest extends StringRequest {

    /**
     * Picks a branch in getHeaders, but all four branches build the same six headers, so any value
     * yields identical headers.
     */
    public final int requestType;
    public final ActorDetailActivity activity;

    public ActorDetailHeadersRequest(ActorDetailActivity activity, String url,
                                     ResponseListener listener, ResponseListener errorHandler, int requestType) {
        // In Volley, method 0 is GET. The listener and errorHandler go straight to StringRequest.
        super(0, url, listener, errorHandler);
        this.requestType = requestType;
        this.activity = activity;
    }

    /**
     * Volley calls this when it sends the request, so the activity fields are read at send time
     * rather than at construction.
     */
    @Override
    public final Map getHeaders() {
        switch (requestType) {
            case 0:
                Map h0 = new HashMap();
                // If a put throws, the catch returns the map holding only the entries added before
                // the failure, and the request still goes out with those partial headers.
                try {
                    h0.put("Accept", "application/json");
                    h0.put("User-Agent", "honey_carmina_ham");
                    h0.put("X-MAC", activity.region);
                    h0.put("X-V", AppConfig.appVersion);
                    h0.put("X-ABC", activity.bitrateCode);
                    h0.put("X-APPCAT", activity.accessToken);
                    return h0;
                } catch (Exception e) {
                    return h0;
                }

            case 1:
                Map h1 = new HashMap();
                try {
                    h1.put("Accept", "application/json");
                    h1.put("User-Agent", "honey_carmina_ham");
                    h1.put("X-MAC", activity.region);
                    h1.put("X-V", AppConfig.appVersion);
                    h1.put("X-ABC", activity.bitrateCode);
                    h1.put("X-APPCAT", activity.accessToken);
                    return h1;
                } catch (Exception e) {
                    return h1;
                }

            case 2:
                Map h2 = new HashMap();
                try {
                    h2.put("Accept", "application/json");
                    h2.put("User-Agent", "honey_carmina_ham");
                    h2.put("X-MAC", activity.region);
                    h2.put("X-V", AppConfig.appVersion);
                    h2.put("X-ABC", activity.bitrateCode);
                    h2.put("X-APPCAT", activity.accessToken);
                    return h2;
                } catch (Exception e) {
                    return h2;
                }

            default:
                Map h3 = new HashMap();
                try {
                    h3.put("Accept", "application/json");
                    h3.put("User-Agent", "honey_carmina_ham");
                    h3.put("X-MAC", activity.region);
                    h3.put("X-V", AppConfig.appVersion);
                    h3.put("X-ABC", activity.bitrateCode);
                    h3.put("X-APPCAT", activity.accessToken);
                    return h3;
                } catch (Exception e) {
                    return h3;
                }
        }
    }
}
