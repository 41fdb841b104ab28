/*
 * Callback for the M3U activity: kind controls whether error results are logged, and string
 * responses update the activity's allowSeek flag.
 */
package app.core;

import android.view.View;

import com.syralix.appforcepro.XPremiumTvM3uActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class M3uCallbacks implements ResultCallback7, View.OnClickListener, Response.Listener<String> {
    public final int kind;
    public final XPremiumTvM3uActivity activity;

    public M3uCallbacks(XPremiumTvM3uActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
    }


    @Override
    public final void onResult(VolleyError error) {
        // Kinds 0 and 1 log the error; any other kind drops it silently.
        switch (this.kind) {
            case 0:
                error.printStackTrace();
                return;
            case 1:
                error.printStackTrace();
                return;
            default:
                return;
        }
    }

    /**
     * The response is decrypted by the activity and parsed as JSON. allowSeek changes only when
     * the key is present, and any failure is swallowed, leaving the flag unchanged.
     */
    @Override
    public final void onResponse(String urls) {
        XPremiumTvM3uActivity activity = this.activity;
        try {
            String decrypted = activity.xorEncode(urls);
            JSONObject json = new JSONObject(decrypted);
            if (json.has("2wfslu4")) {
                activity.allowSeek = json.getBoolean("2wfslu4");
            }
        } catch (Exception ignored) {
        }
    }
}
