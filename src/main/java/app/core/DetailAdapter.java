package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syralix.appforcepro.NsM3u.M3uExoMoviePlayerActivity;
import com.syralix.appforcepro.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply and error listener of the two lookups of M3uExoMoviePlayerActivity. mode 0 takes the
 * metadata of the title (XOR-coded with the activity's decryptedValue, like the other players'
 * metadata replies) and fills the info fields; mode 1 is its error and falls back to
 * fillMissingInfo. mode 2 takes the ip-info reply, whose "iso_code" becomes languageCode and is
 * saved as the language preference; mode 3 is its error and keeps the default language.
 */
public final class DetailAdapter implements Response.Listener<String>, ResultCallback7 {
    public final M3uExoMoviePlayerActivity activity;
    public final int mode;

    public DetailAdapter(M3uExoMoviePlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onResult(VolleyError error) {
        Log.e("M3uExoMoviePlayerAct", "Volley error : " + error);
        if (mode == 1) {
            activity.fillMissingInfo();
        }
    }

    @Override
    public final void onResponse(String response) {
        if (mode == 2) {
            try {
                JSONObject json = new JSONObject(response);
                if (json.has("iso_code")) {
                    activity.languageCode = json.getString("iso_code");
                    SharedPreferences.Editor editor = activity.getSharedPreferences("f2languagepref", Context.MODE_PRIVATE).edit();
                    editor.putString("f2languageis", activity.languageCode);
                    editor.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (mode != 0) {
            return;
        }
        try {
            if (response.startsWith("<!doctype") || response.equals("null") || activity.decryptedValue == null) {
                activity.fillMissingInfo();
                return;
            }
            JSONObject json = new JSONObject(Crypto.encrypt(response, activity.decryptedValue));
            if (json.has("message") && json.getString("message").equalsIgnoreCase("No record found")) {
                activity.fillMissingInfo();
                return;
            }
            String noInfo = activity.getResources().getString(R.string.no_information);
            activity.infoYear = json.has("release_date") ? json.getString("release_date") : noInfo;
            if (activity.infoYear.isEmpty() || activity.infoYear.equalsIgnoreCase("N/A") || activity.infoYear.equals("null")) {
                activity.infoYear = noInfo;
            }
            // "networks" lists cast, director and rating in this order, as in the series players.
            activity.infoActors = "";
            activity.infoDirector = "";
            activity.infoRating = "";
            if (json.has("networks")) {
                JSONArray values = json.getJSONArray("networks");
                for (int i = 0; i < values.length() && i < 3; i++) {
                    if (i == 0) {
                        activity.infoActors = values.getString(i);
                    } else if (i == 1) {
                        activity.infoDirector = values.getString(i);
                    } else {
                        activity.infoRating = values.getString(i);
                    }
                }
            }
            // fillMissingInfo clears the genre, so the tagline is read after it.
            activity.fillMissingInfo();
            if (json.has("tagline")) {
                activity.infoGenre = json.getString("tagline");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.fillMissingInfo();
        }
    }
}
