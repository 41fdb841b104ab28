/*
 * Supplies the headers and form parameters for requests made from the series activity, with mode
 * choosing which. Mode 0 sends a JSON Accept header along with device and app identifiers taken
 * from the activity. Other modes send a form-urlencoded content type. getParams copies
 * seriesInfoParams for mode 1 or requestParams for mode 2, and returns null for other modes or
 * when that map is null. Activity fields are read when the methods run, not when the request is
 * built.
 */
package app.core;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ApiRequest2 extends StringRequest {
    public final int mode;
    public final XPremiumM3uSeriesActivity activity;

    public ApiRequest2(XPremiumM3uSeriesActivity activity, int i, String str, Response.Listener<String> responseListener2, ResponseHandlerListener responseHandlerListener, int mode) {
        super(i, str, responseListener2, responseHandlerListener);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Map getHeaders() {
        switch (mode) {
            case 0:
                XPremiumM3uSeriesActivity activity = this.activity;
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    hashMap.put("X-MAC", activity.deviceMac);
                    hashMap.put("X-V", AppConfig.appVersion);
                    hashMap.put("X-ABC", activity.refreshDelay);
                    hashMap.put("X-APPCAT", activity.deviceKey);
                } catch (Exception unused) {
                }
                return hashMap;
            case 1:
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            default:
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
        }
    }

    @Override
    public final Map getParams() {
        XPremiumM3uSeriesActivity activity = this.activity;
        switch (mode) {
            case 1:
                if (activity.seriesInfoParams == null) {
                    return null;
                }
                HashMap hashMap2 = new HashMap();
                // Copies every entry into a new map, so later changes to the activity's map do not
                // alter these params; values are cast to String, so a non-string value throws
                // ClassCastException.
                for (String str : (Set<String>) activity.seriesInfoParams.keySet()) {
                    hashMap2.put(str, (String) activity.seriesInfoParams.get(str));
                }
                return hashMap2;
            case 2:
                if (activity.categoryParams == null) {
                    return null;
                }
                HashMap hashMap4 = new HashMap();
                for (String str2 : (Set<String>) activity.categoryParams.keySet()) {
                    hashMap4.put(str2, (String) activity.categoryParams.get(str2));
                }
                return hashMap4;
            default:
                return null;
        }
    }
}
