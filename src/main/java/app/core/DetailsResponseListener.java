package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syralix.appforcepro.ExoNewMoviesPlayerActivity;
import com.syralix.appforcepro.R;

import org.json.JSONObject;

/**
 * Reply and error listener of the two lookups of ExoNewMoviesPlayerActivity, as EpgHolder is for
 * the VLC movie player. mode 0 takes the metadata of the movie (XOR-coded with the activity's
 * decryptedKey, like the other players' metadata replies) and fills the detail fields, leaving the
 * gaps to fillMissingInfo; mode 1 is its error and falls back to fillMissingInfo. mode 2 takes the
 * ip-info reply, whose "iso_code" becomes languageCode and is saved as the language preference;
 * mode 3 is its error and keeps the default language.
 */
public final class DetailsResponseListener implements Response.Listener<String>, ResultCallback7 {
    public final ExoNewMoviesPlayerActivity activity;
    public final int mode;

    public DetailsResponseListener(ExoNewMoviesPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onResult(VolleyError error) {
        Log.e("ExoNewMoviesPlayerAct", "Volley error : " + error);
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
            if (response.startsWith("<!doctype") || response.equals("null") || activity.decryptedKey == null) {
                activity.fillMissingInfo();
                return;
            }
            JSONObject json = new JSONObject(Crypto.encrypt(response, activity.decryptedKey));
            if (json.has("message") && json.getString("message").equalsIgnoreCase("No record found")) {
                activity.fillMissingInfo();
                return;
            }
            String noInfo = activity.getResources().getString(R.string.no_information);
            activity.detailYear = json.has("release_date") ? json.getString("release_date") : noInfo;
            if (activity.detailYear.isEmpty() || activity.detailYear.equalsIgnoreCase("N/A") || activity.detailYear.equals("null")) {
                activity.detailYear = noInfo;
            }
            if (json.has("tagline")) {
                activity.detailGenre = json.getString("tagline");
            }
            if (json.has("overview") && !json.getString("overview").isEmpty() && !json.getString("overview").equals("null")) {
                activity.detailPlot = json.getString("overview");
            }
            // Whatever the reply left empty is filled from the catalogue item.
            activity.fillMissingInfo();
        } catch (Exception e) {
            e.printStackTrace();
            activity.fillMissingInfo();
        }
    }
}
