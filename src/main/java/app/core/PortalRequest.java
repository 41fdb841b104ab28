/*
 * Volley string request for a settings screen, carrying a mode plus a timestamp and a token fixed
 * at construction. The first int is the HTTP method passed to StringRequest, and the last is the
 * mode. The mode changes only getParams, since every branch of getHeaders builds the same map.
 */
package app.core;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.syralix.appforcepro.SettingActivity;

import java.util.HashMap;
import java.util.Map;

public final class PortalRequest extends StringRequest {
    public final int mode;
    public final SettingActivity activity;
    public final long timestamp;
    public final String token;

    public PortalRequest(SettingActivity SettingsActivity, int i, String str, Response.Listener<String> volleyListener2, SettingCallback volleyCallback, long j, String str2, int i2) {
        super(i, str, volleyListener2, volleyCallback);
        this.mode = i2;
        this.activity = SettingsActivity;
        this.timestamp = j;
        this.token = str2;
    }

    @Override
    public final Map getParams() {
        switch (mode) {
            case 2:
                // Only mode 2 sends the activity's portalParams as form fields; every other mode
                // returns null, so no form body is built from params.
                return activity.portalParams != null ? activity.portalParams : null;
            default:
                return null;
        }
    }

    @Override
    public final Map getHeaders() {
        int i = mode;
        String str = token;
        long j = timestamp;
        SettingActivity SettingsActivity = activity;
        switch (i) {
            case 0:
                // Five headers are set: Accept for JSON, a fixed User-Agent, X-MAC from the
                // activity's macAddress, X-Timestamp as the decimal text of the stored long (12345
                // gives "12345") and X-Token as passed in.
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    hashMap.put("X-MAC", SettingsActivity.macAddress);
                    hashMap.put("X-Timestamp", String.valueOf(j));
                    hashMap.put("X-Token", str);
                } catch (Exception e) {
                }
                return hashMap;
            case 1:
                HashMap hashMap2 = new HashMap();
                try {
                    hashMap2.put("Accept", "application/json");
                    hashMap2.put("User-Agent", "honey_carmina_ham");
                    hashMap2.put("X-MAC", SettingsActivity.macAddress);
                    hashMap2.put("X-Timestamp", String.valueOf(j));
                    hashMap2.put("X-Token", str);
                } catch (Exception e2) {
                }
                return hashMap2;
            default:
                HashMap hashMap3 = new HashMap();
                try {
                    hashMap3.put("Accept", "application/json");
                    hashMap3.put("User-Agent", "honey_carmina_ham");
                    hashMap3.put("X-MAC", SettingsActivity.macAddress);
                    hashMap3.put("X-Timestamp", String.valueOf(j));
                    hashMap3.put("X-Token", str);
                } catch (Exception e3) {
                }
                return hashMap3;
        }
    }
}
