/*
 * Volley string request for the Stalker timeshift screen that sends form-encoded parameters taken
 * from the activity's requestParams map. The listener and error listener go straight to
 * StringRequest. The mode picks a branch in getHeaders and getParams, but the two branches of each
 * method do the same thing.
 */
package app.core;

import com.android.volley.toolbox.StringRequest;
import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

    public final class StalkerRequest extends StringRequest {
        public final int mode;
        public final LiveTimeshiftStalkerActivity activity;

        public StalkerRequest(LiveTimeshiftStalkerActivity activity, int method, String url, LiveTimeshiftResponseHandler listener,
                              LiveTimeshiftResponseHandler errorListener, int mode) {
            super(method, url, listener, errorListener);
            this.mode = mode;
            this.activity = activity;

        }

        @Override
        public final Map getHeaders() {
            // Every mode sends only a Content-Type header of application/x-www-form-urlencoded.
            switch (this.mode) {
                case 0:
                    return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
                default:
                    return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            }
        }

        @Override
        public final Map getParams() {
            HashMap hashMap = null;
            // Each call copies the activity's map into a new HashMap, so the values sent are those
            // present when Volley builds the body. Each value is cast to String, and any other
            // type throws ClassCastException. A null map returns null, which Volley treats as no
            // body parameters.
            switch (this.mode) {
                case 0:
                    if (this.activity.requestParams != null) {
                        hashMap = new HashMap();
                        for (String key : (Set<String>) this.activity.requestParams.keySet()) {
                            hashMap.put(key, (String) this.activity.requestParams.get(key));
                        }
                        return hashMap;
                    }
                    return null;
                default:
                    if (this.activity.requestParams != null) {
                        hashMap = new HashMap();
                        for (String key3 : (Set<String>) this.activity.requestParams.keySet()) {
                            hashMap.put(key3, (String) this.activity.requestParams.get(key3));
                        }
                        return hashMap;
                    }
                    return null;
            }
        }
    }
