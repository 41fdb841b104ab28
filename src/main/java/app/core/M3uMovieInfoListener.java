package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.VlcM3uMoviesPlayerActivity;

import org.json.JSONObject;

/**
 * Reply and error listener of the lookups of VlcM3uMoviesPlayerActivity, as EpgHolder is for the
 * VLC movie player. mode 0 is the error of the get_vod_info request and only logs it. mode 1 takes
 * the metadata of the movie (XOR-coded with the activity's keyEncoded, like the other players'
 * metadata replies) and fills the texts of the info panel (year, runtime, tagline, plot); mode 2
 * is its error and falls back to fillMissingInfo. mode 3 takes the ip-info reply, whose
 * "iso_code" becomes languageCode and is saved as the language preference; mode 4 is its error
 * and keeps the default language.
 */
public final class M3uMovieInfoListener implements Response.Listener<String>, ResultCallback7 {
    public final VlcM3uMoviesPlayerActivity activity;
    public final int mode;

    public M3uMovieInfoListener(VlcM3uMoviesPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onResult(VolleyError error) {
        Log.e("VlcM3uMoviesPlayerAct", "Volley error : " + error);
        if (mode == 2) {
            activity.fillMissingInfo();
        }
    }

    @Override
    public final void onResponse(String response) {
        if (mode == 3) {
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
        if (mode != 1) {
            return;
        }
        try {
            if (response.startsWith("<!doctype") || response.equals("null") || activity.keyEncoded == null) {
                activity.fillMissingInfo();
                return;
            }
            JSONObject json = new JSONObject(Crypto.encrypt(response, activity.keyEncoded));
            if (json.has("message") && json.getString("message").equalsIgnoreCase("No record found")) {
                activity.fillMissingInfo();
                return;
            }
            // The texts go where MenuClickListener hands them to the info panel: yearText is
            // its year, castText its runtime, runtimeText its tagline, movieDescription its plot.
            String noInfo = activity.getResources().getString(R.string.no_information);
            activity.yearText = json.has("release_date") ? json.getString("release_date") : noInfo;
            if (activity.yearText.isEmpty() || activity.yearText.equalsIgnoreCase("N/A") || activity.yearText.equals("null")) {
                activity.yearText = noInfo;
            }
            activity.castText = json.has("runtime") ? json.getString("runtime") : noInfo;
            if (activity.castText.isEmpty() || activity.castText.equalsIgnoreCase("N/A") || activity.castText.equals("null")) {
                activity.castText = noInfo;
            }
            if (json.has("tagline")) {
                activity.runtimeText = json.getString("tagline");
            }
            if (json.has("overview") && !json.getString("overview").isEmpty() && !json.getString("overview").equals("null")) {
                activity.movieDescription = json.getString("overview");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.fillMissingInfo();
        }
    }
}
