package app.core;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Reply and error of ClickHandlerHost.savePlaylist (a new playlist, or an update when isUpdate is
 * true) on the app's service. A reply without "error" holds the saved "service"; its id is kept
 * under AppConfig.username in "M3u_playlist_ids_pref", where the later activate and update calls
 * look it up. An error is only printed.
 */
public final class SavePlaylistResponseListener implements Response.Listener<String>, ResultCallback7 {
    public final ClickHandlerHost owner;
    public final boolean isUpdate;

    public SavePlaylistResponseListener(ClickHandlerHost owner, boolean isUpdate) {
        this.owner = owner;
        this.isUpdate = isUpdate;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject result = new JSONObject(owner.xorEncrypt(response));
            if (!result.has("error")) {
                JSONObject service = result.getJSONObject("service");
                if (service.has("id")) {
                    SharedPreferences.Editor editor = owner.getSafeContext().getSharedPreferences("M3u_playlist_ids_pref", 0).edit();
                    editor.putString(AppConfig.username, service.getString("id"));
                    editor.apply();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResult(VolleyError error) {
        error.printStackTrace();
    }
}
