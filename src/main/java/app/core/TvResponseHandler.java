/*
 * Handles a Volley string response for the TV activity by passing it through the activity's
 * xorWithKey, parsing the result as JSON and copying one boolean into remoteFlag. Any failure is
 * silently dropped and the flag keeps its old value. The click and error callbacks do nothing.
 */
package app.core;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import android.view.View;

import com.syralix.appforcepro.XPremiumTvActivity;

import org.json.JSONObject;

public final class TvResponseHandler implements View.OnClickListener, Response.Listener<String>,
        ResultCallback7 {
    public final XPremiumTvActivity activity;

    public TvResponseHandler(XPremiumTvActivity xPremiumTvActivity) {
        this.activity = xPremiumTvActivity;
    }

    @Override
    public final void onResponse(String response) {

        try {
            String decryptedData = activity.xorWithKey(response);
            JSONObject jsonObject = new JSONObject(decryptedData);
            if (jsonObject.has("2wfslu4")) {
                activity.remoteFlag = jsonObject.getBoolean("2wfslu4");
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final void onResult(VolleyError error) {
    }
}
