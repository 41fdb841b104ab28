/*
 * Builds an HTTP request whose headers carry fixed Accept and User-Agent values plus the owner
 * fragment's signature salt, a timestamp and a token. For some variant codes it also sends the
 * owner's appParams map as the request parameters.
 */
package app.core;

import app.core.M3uServersFragment;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class HeaderRequest3 extends StringRequest {
    public final int variant;
    public final M3uServersFragment owner;
    public final long timestamp;
    public final String token;

    public HeaderRequest3(M3uServersFragment owner, int method, String url,
                          Response.Listener listener, ResultCallback7 errorListener,
                          long timestamp, String token, int variant) {
        super(method, url, listener, errorListener);
        this.variant = variant;
        this.owner = owner;
        this.timestamp = timestamp;
        this.token = token;
    }

    @Override
    public final Map getParams() {
        // Only variants 2, 5 and 9 pass the owner's appParams map on
        switch (this.variant) {
            case 2:
            case 5:
            case 9:
                // Both arms give the owner's appParams field as it is, so a missing map yields
                // null, just like the default branch.
                return owner.appParams != null ? owner.appParams : null;
            default:
                return null;
        }
    }

    @Override
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        // Any exception from put is swallowed, so the map is returned with whatever entries were
        // added before the failure.
        try {
            hashMap.put("Accept", "application/json");
            hashMap.put("User-Agent", "honey_carmina_ham");
            hashMap.put("X-MAC", this.owner.signatureSalt);
            // The timestamp is sent as its decimal string, for example 1700000000000L becomes
            // "1700000000000".
            hashMap.put("X-Timestamp", String.valueOf(this.timestamp));
            hashMap.put("X-Token", this.token);
        } catch (Exception e) {
        }
        return hashMap;
    }
}
