/*
 * Callback for the M3U activity (kind 2: the recall grid's selection): kind controls whether error results are logged, and string
 * responses update the activity's allowSeek flag.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.OnChildSelectedListener;

import com.syralix.appforcepro.XPremiumTvM3uActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class M3uCallbacks implements ResultCallback7, View.OnClickListener, Response.Listener<String>, OnChildSelectedListener {
    public final int kind;
    public final XPremiumTvM3uActivity activity;

    public M3uCallbacks(XPremiumTvM3uActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }
    /**
     * Kind 0 is the search keyboard's accept key, which closes the keyboard; kind 1 is a click on
     * the player view, which, as on the premium M3U player, changes nothing.
     */
    @Override
    public final void onClick(View view) {
        if (this.kind == 0 && this.activity.searchDialog != null) {
            this.activity.searchDialog.dismiss();
        }
    }

    /**
     * Kind 2, selection in the recall grid. The grid keeps the selected card in view by itself and
     * the recall channels' short EPG is loaded in a chain when the dialog opens, so nothing follows.
     */
    @Override
    public final void onChildSelected(ViewGroup parent, View view, int position, long id) {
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
