package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.VlcNewMoviesPlayerActivity;

import org.json.JSONObject;

/**
 * Reply and error listener of the two lookups of VlcNewMoviesPlayerActivity. mode 0 takes the
 * metadata of the movie (XOR-coded with the activity's decryptedKey, like the other players'
 * metadata replies) and fills the info fields, leaving the gaps to fillMovieDetails; mode 1 is its
 * error and falls back to fillMovieDetails. mode 2 takes the ip-info reply, whose "iso_code"
 * becomes isoLanguage and is saved as the language preference; mode 3 is its error and keeps the
 * default language.
 */
public final class EpgHolder implements Response.Listener<String>, ResultCallback7 {
    public final VlcNewMoviesPlayerActivity activity;
    public final int mode;

    public EpgHolder(VlcNewMoviesPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onResult(VolleyError error) {
        Log.e("VlcNewMoviesPlayerAct", "Volley error : " + error);
        if (mode == 1) {
            activity.fillMovieDetails();
        }
    }

    @Override
    public final void onResponse(String response) {
        if (mode == 2) {
            try {
                JSONObject json = new JSONObject(response);
                if (json.has("iso_code")) {
                    activity.isoLanguage = json.getString("iso_code");
                    SharedPreferences.Editor editor = activity.getSharedPreferences("f2languagepref", Context.MODE_PRIVATE).edit();
                    editor.putString("f2languageis", activity.isoLanguage);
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
            if (response.startsWith("<!doctype") || response.equals("null") || activity.decryptedKey == null) {
                activity.fillMovieDetails();
                return;
            }
            JSONObject json = new JSONObject(Crypto.encrypt(response, activity.decryptedKey));
            if (json.has("message") && json.getString("message").equalsIgnoreCase("No record found")) {
                activity.fillMovieDetails();
                return;
            }
            String noInfo = activity.getResources().getString(R.string.no_information);
            activity.infoYear = json.has("release_date") ? json.getString("release_date") : noInfo;
            if (activity.infoYear.isEmpty() || activity.infoYear.equalsIgnoreCase("N/A") || activity.infoYear.equals("null")) {
                activity.infoYear = noInfo;
            }
            if (json.has("tagline")) {
                activity.infoExtra = json.getString("tagline");
            }
            if (json.has("overview") && !json.getString("overview").isEmpty() && !json.getString("overview").equals("null")) {
                activity.infoDescription = json.getString("overview");
            }
            // Whatever the reply left empty is filled from the local movie item.
            activity.fillMovieDetails();
        } catch (Exception e) {
            e.printStackTrace();
            activity.fillMovieDetails();
        }
    }
}
