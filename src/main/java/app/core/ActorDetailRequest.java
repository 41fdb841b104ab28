/*
 * Network request for the actor detail screen whose headers and form parameters depend on
 * requestType. Types 0 to 3 send a JSON Accept header plus MAC, version, key and category values
 * read from the activity. Every other type sends only a form content type. Only type 4 builds form
 * parameters, by copying the activity's params map.
 */
package app.core;

import com.android.volley.toolbox.StringRequest;
import com.syralix.appforcepro.PremiumM3u.PM3uActorDetailActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ActorDetailRequest extends StringRequest {
    public final PM3uActorDetailActivity activity;
    public final int requestType;

    public ActorDetailRequest(PM3uActorDetailActivity actorDetailActivity, int i, String str, ActorDetailCallback actorDetailCallback, ActorDetailCallback errorCallback, int i2) {
        super(i, str, actorDetailCallback, errorCallback);
        // The activity's fields are read each time headers are built, so their current values are
        // sent.
        this.requestType = i2;
        this.activity = actorDetailActivity;
    }


    @Override
    public final Map getHeaders() {
        PM3uActorDetailActivity activity = this.activity;
        switch (this.requestType) {
            case 0: {
                // Cases 0 through 3 build identical headers, and each call returns a new map.
                HashMap hashMap = new HashMap();
                // If a put throws, the catch returns the map with only the entries added before
                // the failure.
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "USER_AGENT_PLACEHOLDER");
                    hashMap.put("X-MAC", activity.deviceMac);
                    hashMap.put("X-V", AppConfig.appVersion);
                    hashMap.put("X-ABC", activity.modeCode);
                    hashMap.put("X-APPCAT", activity.appSignature);
                } catch (Exception unused) {
                }
                return hashMap;
            }
            case 1: {
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "USER_AGENT_PLACEHOLDER");
                    hashMap.put("X-MAC", activity.deviceMac);
                    hashMap.put("X-V", AppConfig.appVersion);
                    hashMap.put("X-ABC", activity.modeCode);
                    hashMap.put("X-APPCAT", activity.appSignature);
                } catch (Exception unused) {
                }
                return hashMap;
            }
            case 2: {
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "USER_AGENT_PLACEHOLDER");
                    hashMap.put("X-MAC", activity.deviceMac);
                    hashMap.put("X-V", AppConfig.appVersion);
                    hashMap.put("X-ABC", activity.modeCode);
                    hashMap.put("X-APPCAT", activity.appSignature);
                } catch (Exception unused) {
                }
                return hashMap;
            }
            case 3: {
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "USER_AGENT_PLACEHOLDER");
                    hashMap.put("X-MAC", activity.deviceMac);
                    hashMap.put("X-V", AppConfig.appVersion);
                    hashMap.put("X-ABC", activity.modeCode);
                    hashMap.put("X-APPCAT", activity.appSignature);
                } catch (Exception unused) {
                }
                return hashMap;
            }
            // Type 4 and any unrecognised type end up here.
            default: {
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            }
        }
    }

    @Override
    public final Map getParams() {
        // Stays null unless the type is 4 and params is non-null; a null result means no
        // parameters.
        HashMap hashMap = null;
        switch (this.requestType) {
            case 4: {
                PM3uActorDetailActivity activity = this.activity;
                if (activity.params != null) {
                    hashMap = new HashMap();
                    // Each value is cast to String, so a non-String value throws
                    // ClassCastException.
                    for (String key : (Set<String>) activity.params.keySet()) {
                        hashMap.put(key, (String) activity.params.get(key));
                    }
                }
                return hashMap;
            }
            default: {
                // Every type except 4 sends no parameters.
                return null;
            }
        }
    }
}
