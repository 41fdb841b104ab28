/*
 * Volley listener that parses a JSON response and, when its tv_text field is non-empty, makes the
 * screen's info_tv view visible and shows that text in it.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.syralix.appforcepro.R;

import org.json.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class InfoTextCallback implements Response.Listener<String>, ResultCallback7 {
    public final PlaybackTask2 owner;
    /** The live screen whose info_tv shows the text: the Stalker one, or the M3U one. */
    public final Activity screen;

    public InfoTextCallback(PlaybackTask2 owner) {
        this.owner = owner;
        this.screen = owner.activity;
    }

    /**
     * When built from a PlayerUpdateTask there is no PlaybackTask2 owner; onResponse only needs
     * the screen.
     */
    public InfoTextCallback(PlayerUpdateTask task) {
        this.owner = null;
        this.screen = task.activity;
    }

    @Override
    public final void onResponse(String s) {
        try {
            JSONObject obj = new JSONObject(s);
            // A missing or empty tv_text leaves the view unchanged; malformed JSON, or a screen
            // without info_tv, is swallowed by the catch.
            if (obj.has("tv_text") && !obj.getString("tv_text").isEmpty()) {
                TextView infoView = (TextView) screen.findViewById(R.id.info_tv);
                infoView.setVisibility(View.VISIBLE);
                infoView.setText(obj.getString("tv_text"));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onResult(VolleyError error) {
    }
}
