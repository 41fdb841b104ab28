/*
 * Receives string responses and request errors for the servers screen and routes each to a screen
 * method by the mode chosen at construction. Every response goes to handleResponse. There, mode 0
 * hands the text to a PortalRequestTask, modes 3 and 5 apply it directly, and other modes extract
 * a portal JSON object and push its status fields to the screen. onResult logs most errors; mode 9
 * also hides the connecting indicator, and unlisted modes show an error on the screen.
 */
package app.core;

import android.view.View;

import com.syralix.appforcepro.R;

import org.json.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PlayerResponseHandler implements Response.Listener<String>, ResultCallback7 {
    public final ServersFragment screen;
    public final int mode;

    public PlayerResponseHandler(ServersFragment serversFragment, int i) {
        this.mode = i;
        this.screen = serversFragment;
    }

    @Override
    public final void onResponse(String str) {
        // Every branch calls handleResponse, so this switch does not change the path taken; the
        // mode is examined again inside handleResponse.
        switch (this.mode) {
            case 0:
                handleResponse(str);
                return;
            default:
                handleResponse(str);
                return;
            case 3:
                handleResponse(str);
                return;
            case 5:
                handleResponse(str);
                return;
        }
    }

    public final void handleResponse(String str) {
        String jSONObject;
        String string;
        String string2;
        switch (this.mode) {
            case 0:
                try {
                    // Mode 0 passes the raw response to a PortalRequestTask created with mode 1.
                    new PortalRequestTask(this.screen, 1).execute(new String[]{str});
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                try {
                    this.screen.applyResponse(str);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 5:
                try {
                    this.screen.applyResponse(str);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            default:
                try {
                    jSONObject = this.screen.decodeResponse(str);
                    // Spaces are removed only for the emptiness check, while the untouched text is
                    // what gets parsed; responses that reduce to "null" or "[]" are ignored.
                    String replace = jSONObject.trim().replace(" ", "");
                    if (replace == null || replace == "null" || replace.equals("null") || replace.equals("[]")) {
                        return;
                    }
                    JSONObject jSONObject2 = new JSONObject(jSONObject);
                    // All four keys are required: getString throws JSONException for a missing
                    // one, so neither screen method runs and the error is logged.
                    jSONObject = jSONObject2.getString("status");
                    string = jSONObject2.getString("current_portal");
                    string2 = jSONObject2.getString("portal_name");
                    String string3 = jSONObject2.getString("shortcode");
                    // The whole object is applied before the status call, which receives status,
                    // current_portal, portal_name and shortcode in that order.
                    ServersFragment.applyPortalObject(this.screen, jSONObject2);
                    ServersFragment.applyPortalStatus(this.screen, jSONObject, string, string2, string3);
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onResult(VolleyError volleyError) {
        switch (this.mode) {
            // Modes 1, 2, 4, 6, 7 and 8 only log the error.
            case 1:
                volleyError.printStackTrace();
                return;
            case 2:
                volleyError.printStackTrace();
                return;
            case 4:
                volleyError.printStackTrace();
                return;
            case 6:
                volleyError.printStackTrace();
                return;
            case 7:
                volleyError.printStackTrace();
                return;
            case 8:
                volleyError.printStackTrace();
                return;
            case 9:
                ServersFragment serversFragment = this.screen;
                // Hiding the indicator has its own try so that a missing view does not skip the
                // log line that follows.
                try {
                    serversFragment.contentView.findViewById(R.id.connecting_indicator_player).setVisibility(View.GONE);
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                LogUtil.logError(volleyError, new StringBuilder("Volley error : "), "mylog");
                return;
            // Other modes, including 0, 3 and 5, log the error and show it on the screen with an
            // empty message and true as the second argument.
            default:
                volleyError.printStackTrace();
                this.screen.showError("", true);
                return;
        }
    }
}
