/*
 * A Volley string request whose headers and form parameters are chosen by the variant given at
 * construction, with values read from a PMSRum32 source. Variant 2 sends a JSON Accept header and
 * identifying headers, and no form parameters. Variants 0, 1 and 3 send a form-encoded content
 * type and copy one of the source's three parameter maps. Any other variant number sends the
 * form-encoded header and, like variant 2, no parameters.
 */
package app.core;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.syralix.appforcepro.NewPremium.PMSRum32;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class HeaderRequest extends StringRequest {
    public final int variant;
    public final PMSRum32 source;

    public HeaderRequest(PMSRum32 rum, int method, String url, Response.Listener<String> listener, ResultCallback7 errorListener, int variant) {
        super(method, url, listener, errorListener);
        this.variant = variant;
        this.source = rum;
    }

    @Override
    public final Map getHeaders() {
        switch (this.variant) {
            case 0:
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            case 1:
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            // Accept and User-Agent are added before any source field is read. If a later read
            // throws, for example because the source is null, the exception is swallowed and only
            // the headers added so far are returned.
            case 2: {
                PMSRum32 rum = this.source;
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    hashMap.put("X-MAC", rum.deviceId);
                    hashMap.put("X-V", AppConfig.appVersion);
                    hashMap.put("X-ABC", rum.checkCode);
                    hashMap.put("X-APPCAT", rum.appVersionKey);
                } catch (Exception e) {
                }
                return hashMap;
            }
            default:
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
        }
    }

    /**
     * A new copy is made on every call, so it reflects the source map at the moment the parameters
     * are requested. Each value is cast to String, so any other value type throws
     * ClassCastException; a null source map gives null.
     */
    @Override
    public final Map getParams() {
        HashMap hashMap;
        int variant = this.variant;
        PMSRum32 rum = this.source;
        switch (variant) {
            case 0:
                if (rum.extraParams != null) {
                    hashMap = new HashMap();
                    for (String s : (Set<String>) rum.extraParams.keySet()) {
                        hashMap.put(s, (String) rum.extraParams.get(s));
                    }
                } else {
                    hashMap = null;
                }
                return hashMap;
            case 1:
                if (rum.requestParams != null) {
                    hashMap = new HashMap();
                    for (String s2 : (Set<String>) rum.requestParams.keySet()) {
                        hashMap.put(s2, (String) rum.requestParams.get(s2));
                    }
                } else {
                    hashMap = null;
                }
                return hashMap;
            case 2:
            // Variant 2 and unknown variants send no form parameters.
            default:
                return null;
            case 3:
                if (rum.seriesParams != null) {
                    hashMap = new HashMap();
                    for (String s3 : (Set<String>) rum.seriesParams.keySet()) {
                        hashMap.put(s3, (String) rum.seriesParams.get(s3));
                    }
                } else {
                    hashMap = null;
                }
                return hashMap;
        }
    }
}
