/*
 * Builds a form-encoded HTTP request whose parameters come from the fragment's formParams. The
 * constructor passes method, url, listener and portal handler to Request. getHeaders and
 * getParams run later, when the request is sent, so they see formParams as it is at that moment.
 * Every kind takes the same path through both methods.
 */
package app.core;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PortalRequest2 extends StringRequest {
    public final int kind;
    public final M3uServersFragment fragment;

    public PortalRequest2(M3uServersFragment m3uServersFragment, int method, String url, Response.Listener<String> responseListener2, PortalResponseHandler portalResponseHandler, int kind) {
        super(method, url, responseListener2, portalResponseHandler);
        this.kind = kind;
        fragment = m3uServersFragment;
    }

    @Override
    public final Map getHeaders() {
        // All kinds return the one Content-Type header, which tells the server to read the body as
        // form-urlencoded key-value pairs, matching the map getParams returns.
        switch (kind) {
            case 0:
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            case 1:
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            case 2:
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            case 3:
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
            default:
                return LogUtil.mapOf("Content-Type", "application/x-www-form-urlencoded");
        }
    }

    @Override
    public final Map getParams() {
        M3uServersFragment m3uServersFragment = fragment;
        int kind = this.kind;
        HashMap hashMap = null;
        // Every kind copies formParams the same way. A null formParams yields null and an empty
        // one an empty map, while {"user"→"a"} gives a new map holding user→a.
        switch (kind) {
            case 0:
                if (!(m3uServersFragment.requestParams == null)) {
                    hashMap = new HashMap();
                    // The copy is fresh on each call, so later edits to formParams do not change a
                    // map already returned. Values are cast to String, so a non-String value
                    // throws ClassCastException, and a null fragment throws NullPointerException;
                    // neither is caught here.
                    for (String key : (Set<String>) m3uServersFragment.requestParams.keySet()) {
                        hashMap.put(key, (String) m3uServersFragment.requestParams.get(key));
                    }
                }
                return hashMap;
            case 1:
                if (!(m3uServersFragment.requestParams == null)) {
                    hashMap = new HashMap();
                    for (String key : (Set<String>) m3uServersFragment.requestParams.keySet()) {
                        hashMap.put(key, (String) m3uServersFragment.requestParams.get(key));
                    }
                }
                return hashMap;
            case 2:
                if (!(m3uServersFragment.requestParams == null)) {
                    hashMap = new HashMap();
                    for (String key : (Set<String>) m3uServersFragment.requestParams.keySet()) {
                        hashMap.put(key, (String) m3uServersFragment.requestParams.get(key));
                    }
                }
                return hashMap;
            case 3:
                if (!(m3uServersFragment.requestParams == null)) {
                    hashMap = new HashMap();
                    for (String key : (Set<String>) m3uServersFragment.requestParams.keySet()) {
                        hashMap.put(key, (String) m3uServersFragment.requestParams.get(key));
                    }
                }
                return hashMap;
            default:
                if (!(m3uServersFragment.requestParams == null)) {
                    hashMap = new HashMap();
                    for (String key : (Set<String>) m3uServersFragment.requestParams.keySet()) {
                        hashMap.put(key, (String) m3uServersFragment.requestParams.get(key));
                    }
                }
                return hashMap;
        }
    }
}
