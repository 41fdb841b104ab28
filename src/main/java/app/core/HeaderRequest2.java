/*
 * Request whose form parameters and headers come from the passcode fragment and the values given
 * at construction. Kind 0 sends the fragment's params map, and other kinds send none. Both
 * branches of getHeaders build the same five headers: a JSON accept type, a fixed user agent, the
 * fragment's mac, the timestamp as decimal text and the token.
 */
package app.core;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public final class HeaderRequest2 extends StringRequest {
    public final PasscodeFragment passcodeFragment;
    public final int kind;
    public final long timestamp;
    public final String token;

    public HeaderRequest2(PasscodeFragment passcodeFragment, int method, String str, ResponseListener responseListener, ResponseListener responseListener2, long currentTimeMillis, String str2, int i) {
        super(method, str, responseListener, responseListener2);
        this.kind = i;
        this.passcodeFragment = passcodeFragment;
        this.timestamp = currentTimeMillis;
        this.token = str2;
    }

    @Override
    public final Map getParams() {
        switch (this.kind) {
            case 0:
                // The fragment's map itself is returned, not a copy, so changes made to it before
                // sending are included.
                HashMap hashMap = this.passcodeFragment.params;
                return hashMap;
            default:
                return null;
        }
    }

    @Override
    public final Map getHeaders() {
        switch (this.kind) {
            case 0:
                HashMap hashMap = new HashMap();
                try {
                    hashMap.put("Accept", "application/json");
                    hashMap.put("User-Agent", "honey_carmina_ham");
                    hashMap.put("X-MAC", this.passcodeFragment.mac);
                    // Example: a timestamp of 1234 is sent as the text "1234".
                    hashMap.put("X-Timestamp", String.valueOf(this.timestamp));
                    hashMap.put("X-Token", this.token);
                } catch (Exception unused) {
                }
                return hashMap;
            default:
                HashMap hashMap2 = new HashMap();
                try {
                    hashMap2.put("Accept", "application/json");
                    hashMap2.put("User-Agent", "honey_carmina_ham");
                    hashMap2.put("X-MAC", this.passcodeFragment.mac);
                    hashMap2.put("X-Timestamp", String.valueOf(this.timestamp));
                    hashMap2.put("X-Token", this.token);
                } catch (Exception unused2) {
                }
                return hashMap2;
        }
    }
}
