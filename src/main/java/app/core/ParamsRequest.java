/*
 * Supplies form-encoded headers and parameters for a request made on behalf of a ClickHandlerHost.
 * Every mode, 0 to 3 and any other value, yields the same Content-Type header and the same
 * parameter copy, so the mode does not change what is sent. Parameters are read from the host when
 * getParams is called rather than when the request is constructed, so changes to the host's
 * requestParams made before that call are included.
 */
package app.core;

import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ParamsRequest extends StringRequest {
    public final int mode;
    public final ClickHandlerHost clickHandlerHost;

    public ParamsRequest(ClickHandlerHost clickHandlerHost, int method, String uri, ResponseListener responselistener, PlaylistResponseListener ferrorlistener, int mode) {
        super(method, uri, responselistener, ferrorlistener);
        this.mode = mode;
        this.clickHandlerHost = clickHandlerHost;
    }

    /**
     * The form every caller uses: one PlaylistResponseListener for the response and another for
     * the error.
     */
    public ParamsRequest(ClickHandlerHost clickHandlerHost, int method, String uri, PlaylistResponseListener responselistener, PlaylistResponseListener ferrorlistener, int mode) {
        super(method, uri, responselistener, ferrorlistener);
        this.mode = mode;
        this.clickHandlerHost = clickHandlerHost;
    }

    /** PlaylistTask's login: LoginCallback takes the reply, PlaylistResponseListener the error. */
    public ParamsRequest(ClickHandlerHost clickHandlerHost, int method, String uri, LoginCallback responselistener, PlaylistResponseListener ferrorlistener, int mode) {
        super(method, uri, responselistener, ferrorlistener);
        this.mode = mode;
        this.clickHandlerHost = clickHandlerHost;
    }

    @Override
    public final Map getHeaders() {
        // Each branch builds a fresh single-entry map through LogUtil.mapOf, so a caller
        // changing one result does not affect another.
        switch (this.mode) {
            case 0 -> {
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            }
            case 1 -> {
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            }
            case 2 -> {
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            }
            case 3 -> {
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            }
            default -> {
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            }
        }
    }

    @Override
    public final Map getParams() {
        // Each branch copies the host's requestParams key by key into a new HashMap, casting
        // values to String, so a non-String value throws ClassCastException from getParams.
        switch (this.mode) {
            case 0 -> {
                // Stays null, and null is returned, when the host has no requestParams.
                HashMap hashMap = null;
                if (this.clickHandlerHost.requestParams != null) {
                    hashMap = new HashMap();
                    for (String k : (Set<String>) this.clickHandlerHost.requestParams.keySet()) {
                        hashMap.put(k, (String) this.clickHandlerHost.requestParams.get(k));
                    }
                }
                return hashMap;
            }
            case 1 -> {
                HashMap hashMap2 = null;
                // Same copy as mode 0, including the null result when requestParams is null.
                if (this.clickHandlerHost.requestParams != null) {
                    hashMap2 = new HashMap();
                    for (String k2 : (Set<String>) this.clickHandlerHost.requestParams.keySet()) {
                        hashMap2.put(k2, (String) this.clickHandlerHost.requestParams.get(k2));
                    }
                }
                return hashMap2;
            }
            case 2 -> {
                HashMap hashMap3 = null;
                // Same copy as mode 0; later changes to the host map do not affect the returned
                // copy.
                if (this.clickHandlerHost.requestParams != null) {
                    hashMap3 = new HashMap();
                    for (String k3 : (Set<String>) this.clickHandlerHost.requestParams.keySet()) {
                        hashMap3.put(k3, (String) this.clickHandlerHost.requestParams.get(k3));
                    }
                }
                return hashMap3;
            }
            case 3 -> {
                HashMap hashMap4 = null;
                // Same copy as mode 0, with the same null and cast rules.
                if (this.clickHandlerHost.requestParams != null) {
                    hashMap4 = new HashMap();
                    for (String k4 : (Set<String>) this.clickHandlerHost.requestParams.keySet()) {
                        hashMap4.put(k4, (String) this.clickHandlerHost.requestParams.get(k4));
                    }
                }
                return hashMap4;
            }
            default -> {
                // Any mode outside 0 to 3 reaches this branch and behaves exactly like mode 0.
                HashMap hashMap5 = null;
                if (this.clickHandlerHost.requestParams != null) {
                    hashMap5 = new HashMap();
                    for (String k5 : (Set<String>) this.clickHandlerHost.requestParams.keySet()) {
                        hashMap5.put(k5, (String) this.clickHandlerHost.requestParams.get(k5));
                    }
                }
                return hashMap5;
            }
        }
    }

}
