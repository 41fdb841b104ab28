package app.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syralix.appforcepro.HomeActivity;

import org.json.JSONObject;

/**
 * Answers of HomeActivity's account requests. Kinds 3 and 8 carry the account status, which
 * parseAccountStatus applies; every error is only printed.
 */
public final class RequestCallback implements Response.Listener<String>, ResultCallback7 {
    public final HomeActivity activity;
    public final int kind;

    public RequestCallback(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onResponse(String response) {
        switch (kind) {
            case 3:
            case 8:
                try {
                    activity.parseAccountStatus(new JSONObject(activity.xorDecrypt(response)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResult(VolleyError error) {
        error.printStackTrace();
    }
}
