package app.core;

import android.content.Context;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of M3uServersFragment's server search on the app's service (XOR-coded like its other
 * replies). The id of the entry named like the searched host is kept under that host in
 * "M3u_xtream_ids_pref"; then action "activate" activates it, "delete" removes it from the
 * service, and any other action sends the server again (as an update when an id was found).
 */
public final class MultiCallback implements Response.Listener<String> {
    public final int kind;
    public final M3uServersFragment owner;
    public final String query;
    public final String action;

    public MultiCallback(int kind, M3uServersFragment owner, String query, String action) {
        this.kind = kind;
        this.owner = owner;
        this.query = query;
        this.action = action;
    }

    public final String findId(String response) {
        try {
            JSONObject json = new JSONObject(owner.xorDecode(response));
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
                    if (item.has("id") && query.equals(item.optString("name"))) {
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
            boolean found = id != null && !id.isEmpty();
            if (found) {
                owner.getSafeContext().getSharedPreferences("M3u_xtream_ids_pref", Context.MODE_PRIVATE).edit().putString(query, id).apply();
            }
            if ("activate".equals(action)) {
                if (found) {
                    owner.activateService(id);
                }
            } else if ("delete".equals(action)) {
                if (found) {
                    owner.requestActivation(id, query);
                }
            } else {
                owner.submitPortal(found);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
