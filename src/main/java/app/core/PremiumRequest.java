/*
 * A Volley string request whose form parameters and headers depend on a mode number given at
 * construction. Mode 0 sends the activity's categoryParams and mode 1 sends its vodInfoParams,
 * both with a form-encoded content type. Any other mode sends no parameters and uses
 * JSON-accepting headers built from the activity's device fields instead. The maps are read when
 * Volley asks for them, so the activity's fields must be filled before the request runs.
 */
package app.core;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PremiumRequest extends StringRequest {
    public final int previewMode;
    public final XPremiumM3uMoviesActivity previewActivity;
    /**
     * i is the HTTP method and the String parameter is the URL, and both go to StringRequest. i2
     * picks the mode.
     */
    public PremiumRequest(XPremiumM3uMoviesActivity previewActivity, int i, String previewMode, Response.Listener<String> previewActivity2, Response.ErrorListener previewMode2, int i2) {
        super(i, previewMode, previewActivity2, previewMode2);
        this.previewMode = i2;
        this.previewActivity = previewActivity;

    }
    @Override
    public final Map getParams() {
        switch (this.previewMode) {
            case 0:
                if (this.previewActivity.categoryParams != null) {
                    // Copies the entries into a new map, casting each value to String.
                    Map previewActivity3 = new HashMap();
                    for (String str : (Set<String>) this.previewActivity.categoryParams.keySet()) {
                        previewActivity3.put(str, (String) this.previewActivity.categoryParams.get(str));
                    }
                    return previewActivity3;
                }
                break;
            case 1:
                if (this.previewActivity.vodInfoParams != null) {
                    Map previewActivity4 = new HashMap();
                    for (String str2 : (Set<String>) this.previewActivity.vodInfoParams.keySet()) {
                        previewActivity4.put(str2, (String) this.previewActivity.vodInfoParams.get(str2));
                    }
                    return previewActivity4;
                }
                break;
        }
        // Also reached when the chosen params map is null.
        return null;
    }
    @Override
    public final Map getHeaders() {
        switch (this.previewMode) {
            case 0: return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            case 1: return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            default:
                // Headers for any mode other than 0 and 1. The values are read from the activity
                // and AppConfig at the time of the call.
                XPremiumM3uMoviesActivity previewActivity2 = this.previewActivity;
                HashMap arrayList = new HashMap();
                try {
                    arrayList.put("Accept", "application/json");
                    arrayList.put("User-Agent", "honey_carmina_ham");
                    arrayList.put("X-MAC", previewActivity2.macAddress);
                    arrayList.put("X-V", AppConfig.appVersion);
                    arrayList.put("X-ABC", previewActivity2.delayValue);
                    arrayList.put("X-APPCAT", previewActivity2.deviceCode);
                } catch (Exception e) {
                    // headers gathered so far are still sent
                }
                return arrayList;
        }
    }
}
