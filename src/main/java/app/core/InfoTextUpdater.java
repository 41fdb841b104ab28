/*
 * Receives a JSON string and, when it carries a non-empty "tv_text" value, shows that text in the
 * activity's info_tv view.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.syralix.appforcepro.R;

import org.json.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class InfoTextUpdater implements Response.Listener<String>, ResultCallback7 {
    public final PlayerUpdateTask task;

    public InfoTextUpdater(PlayerUpdateTask playerUpdateTask) {
        this.task = playerUpdateTask;
    }

    @Override // app.core.StringCallback
    public final void onResponse(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.has("tv_text") && !jSONObject.getString("tv_text").isEmpty()) {
                TextView textView = (TextView) this.task.activity.findViewById(R.id.info_tv);
                textView.setVisibility(View.VISIBLE);
                textView.setText(jSONObject.getString("tv_text"));
            }
        } catch (Exception unused) {
        }
    }

    @Override // app.core.ResultCallback7
    public final void onResult(VolleyError error) {
    }
}
