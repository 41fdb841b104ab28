package app.core;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of the playlist search of the app's service (XOR-coded like its other replies). The id of
 * the entry named like the searched playlist is kept under that name; then action "activate"
 * activates it and "update" uploads the playlist again (as an update when an id was found).
 */
public final class SearchResponseListener implements Response.Listener<String> {
    public final int kind;
    public final ActivityIntentHandler owner;
    public final String name;
    public final String action;

    public SearchResponseListener(int kind, ActivityIntentHandler owner, String name, String action) {
        this.kind = kind;
        this.owner = owner;
        this.name = name;
        this.action = action;
    }

    public final String findId(String response) {
        try {
            JSONObject json = new JSONObject(owner.xorEncode(response));
            if (json.has("error") || json.has("errors")) {
                return null;
            }
            if (json.has("service") && json.getJSONObject("service").has("id")) {
                return json.getJSONObject("service").getString("id");
            }
            JSONArray list = json.has("services") ? json.getJSONArray("services") : json.optJSONArray("data");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    if (item.has("id") && name.equals(item.optString("name"))) {
                        return item.getString("id");
                    }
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
            if (id != null && !id.isEmpty()) {
                owner.getContextSafe().getSharedPreferences("m3u_playlist_upload_ids_pref", 0).edit().putString(name, id).apply();
            }
            if ("activate".equals(action)) {
                if (id != null && !id.isEmpty()) {
                    owner.activatePlaylist(id);
                }
            } else {
                owner.uploadPlaylist();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
