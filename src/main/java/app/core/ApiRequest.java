/*
 * Builds Volley string requests for PremiumM3uMoviesActivity, with an integer type that picks the
 * body parameters and headers. Types 0, 1 and 2 copy apiParams, extraParams or vodInfoParams and
 * send a form-encoded Content-Type. Any other type sends no body parameters and a JSON header set
 * filled from the activity's device and version fields.
 */
package app.core;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;

import java.util.HashMap;
import java.util.Map;

public final class ApiRequest extends StringRequest {
    /**
     * Read when Volley asks for parameters and headers, so it uses whatever the activity's maps
     * and fields hold at send time.
     */
    public final PremiumM3uMoviesActivity config;
    public final int type;

    public ApiRequest(PremiumM3uMoviesActivity main, int method, String url, Response.Listener<String> response, ResultCallback7 error, int s) {
        super(method, url, response, error);
        this.type = s;
        this.config = main;
    }

    @Override
    public final Map getParams() {
        PremiumM3uMoviesActivity fStatic = this.config;
        HashMap baler = null;
        switch (this.type) {
            case 0: {
                // A null map yields null, which Volley treats as no body parameters. Otherwise
                // each key and value is copied as a String, so a non-String entry throws
                // ClassCastException.
                if (fStatic.apiParams != null) {
                    baler = new HashMap();
                    for (Object navoo : fStatic.apiParams.keySet()) {
                        String key = (String) navoo;
                        baler.put(key, (String) fStatic.apiParams.get(key));
                    }
                }
                return baler;
            }
            case 1: {
                if (fStatic.extraParams != null) {
                    baler = new HashMap();
                    for (Object entryKey : fStatic.extraParams.keySet()) {
                        String key = (String) entryKey;
                        baler.put(key, (String) fStatic.extraParams.get(key));
                    }
                }
                return baler;
            }
            case 2: {
                if (fStatic.vodInfoParams != null) {
                    baler = new HashMap();
                    for (Object entryKey : fStatic.vodInfoParams.keySet()) {
                        String key = (String) entryKey;
                        baler.put(key, (String) fStatic.vodInfoParams.get(key));
                    }
                }
                return baler;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public final Map getHeaders() {
        int anie = this.type;
        PremiumM3uMoviesActivity topMin = this.config;
        switch (anie) {
            case 0: {
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            }
            case 1: {
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            }
            case 2: {
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            }
            // Headers come from the activity's MAC id, result count and version text plus
            // AppConfig.appVersion. Any exception returns the headers added so far.
            default: {
                HashMap nanJooyHalal = new HashMap();
                PremiumM3uMoviesActivity baler = topMin;
                try {
                    nanJooyHalal.put("Accept", "application/json");
                    nanJooyHalal.put("User-Agent", "APP_USER_AGENT_PLACEHOLDER");
                    nanJooyHalal.put("X-MAC", baler.macId);
                    nanJooyHalal.put("X-V", AppConfig.appVersion);
                    nanJooyHalal.put("X-ABC", baler.maxResultCount);
                    nanJooyHalal.put("X-APPCAT", baler.appVersionText);
                    return nanJooyHalal;
                } catch (Exception ignored) {
                    return nanJooyHalal;
                }
            }
        }
    }
}
