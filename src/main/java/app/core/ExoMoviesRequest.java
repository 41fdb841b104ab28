/*
 * Supplies headers and form parameters for requests made from ExoM3uMoviesPlayerActivity. Mode 0
 * sends a form-encoded Content-Type and a copy of the activity's requestParams; any other mode
 * sends JSON Accept and custom headers read from the activity and AppConfig, and no parameters.
 */
package app.core;

import com.android.volley.toolbox.StringRequest;
import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ExoMoviesRequest extends StringRequest {
    public final int mode;
    public final ExoM3uMoviesPlayerActivity activity;

    public ExoMoviesRequest(ExoM3uMoviesPlayerActivity activity, int method, String uri, ResponseListener responselistener, LiveRowAdapter lraErrorListener, int mode) {
        super(method, uri, responselistener, lraErrorListener);
        this.mode = mode;
        this.activity = activity;
    }

    /** The same request with any reply and error listeners (the screen's LiveRowAdapter and MediaHelper). */
    public ExoMoviesRequest(ExoM3uMoviesPlayerActivity activity, int method, String uri, com.android.volley.Response.Listener<String> listener, ResultCallback7 errorListener, int mode) {
        super(method, uri, listener, errorListener);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Map getHeaders() {
        switch (this.mode) {
            case 0 -> {
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            }
            default -> {
                HashMap header = new HashMap();
                // If reading an activity field throws, the headers put before it are still
                // returned.
                try {
                    header.put("Accept", "application/json");
                    header.put("User-Agent", "honey_carmina_ham");
                    header.put("X-MAC", activity.countryCode);
                    header.put("X-V", AppConfig.appVersion);
                    header.put("X-ABC", activity.checkResult);
                    header.put("X-APPCAT", activity.appVersion);
                } catch (Exception ignored) {
                }
                return header;

            }
        }
    }

    @Override
    public final Map getParams() {
        switch (this.mode) {
            case 0 -> {
                // Returns null when the activity has no requestParams; each value is cast to
                // String, so a non-String value throws out of getParams.
                Map params = null;
                if (activity.requestParams != null) {
                    params = new HashMap();
                    for (String k : (Set<String>) activity.requestParams.keySet()) {
                        params.put(k, (String) activity.requestParams.get(k));
                    }
                }
                return params;
            }
            default -> {

                // Modes other than 0 send no parameters from this method.
                return null;
            }
        }
    }

}
