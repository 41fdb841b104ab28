package app.core;

import android.content.Context;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of ClickHandlerHost's playlist search on the app's service (XOR-coded like its other
 * replies). The id of the entry found for the searched playlist URL is kept under playlistId in
 * "M3u_playlist_ids_pref"; then action "activate" activates it and any other action saves the
 * playlist again (as an update when an id was found).
 */
public final class PlaylistSearchListener implements Response.Listener<String> {
    public final int kind;
    public final ClickHandlerHost owner;
    public final String playlistId;
    public final String action;

    public PlaylistSearchListener(int kind, ClickHandlerHost owner, String playlistId, String action) {
        this.kind = kind;
        this.owner = owner;
        this.playlistId = playlistId;
        this.action = action;
    }

    public final String findId(String response) {
        try {
            JSONObject json = new JSONObject(owner.xorEncrypt(response));
            if (json.has("error") || json.has("errors")) {
                return null;
            }
            if (json.has("service") && json.getJSONObject("service").has("id")) {
                return json.getJSONObject("service").getString("id");
            }
            JSONArray list = json.has("services") ? json.getJSONArray("services") : json.optJSONArray("data");
            if (list != null && list.length() > 0) {
                JSONObject item = list.getJSONObject(0);
                if (item.has("id")) {
                    return item.getString("id");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onResponse(String response) {
        try {
            String id = findId(response);
            boolean found = id != null && !id.isEmpty();
            if (found) {
                owner.getSafeContext().getSharedPreferences("M3u_playlist_ids_pref", Context.MODE_PRIVATE).edit().putString(playlistId, id).apply();
            }
            if ("activate".equals(action)) {
                if (found) {
                    owner.activatePlaylist(id);
                }
            } else {
                owner.savePlaylist(found);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
