/*
 * Answers the TMDB episode request of the season screen's info dialog (M3uSeasonHolder mode 3).
 * Kind 3 fills the dialog's text views from the episode (name, "S<season> E<episode>", vote
 * average, runtime in minutes, air date, overview) and swaps the placeholders for them; kind 4
 * (the error side) tells the user and closes the panel.
 */
package app.core;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syralix.appforcepro.PremiumM3u.PM3uSeriesSeasonDetailActivity;
import com.syralix.appforcepro.R;

import org.json.JSONObject;

public final class EpisodeResponseListener implements Response.Listener<String>, Response.ErrorListener {
    public final PM3uSeriesSeasonDetailActivity activity;
    public final int kind;

    public EpisodeResponseListener(PM3uSeriesSeasonDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onResponse(String response) {
        PM3uSeriesSeasonDetailActivity activity = this.activity;
        try {
            JSONObject episode = new JSONObject(response);
            String noInfo = activity.getResources().getString(R.string.no_information);
            activity.epNameText.setText(text(episode, "name", noInfo));
            activity.epNumText.setText("S" + text(episode, "season_number", "") + " E" + text(episode, "episode_number", ""));
            activity.votingText.setText(text(episode, "vote_average", "0"));
            String runtime = text(episode, "runtime", "");
            activity.epRuntimeText.setText(runtime.isEmpty() ? "" : runtime + " min");
            activity.epReleaseDateText.setText(text(episode, "air_date", ""));
            activity.descriptionInfoText.setText(text(episode, "overview", noInfo));
            PM3uSeriesSeasonDetailActivity.showDetailTextViews(activity);
        } catch (Exception e) {
            e.printStackTrace();
            onErrorResponse(null);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        try {
            Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            activity.hideInfoPanelViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The key's value as text; a missing key, JSON null, "null" or an empty value give fallback. */
    public static String text(JSONObject json, String key, String fallback) {
        if (!PM3uSeriesSeasonDetailActivity.hasNonNullKey(null, json, key)) {
            return fallback;
        }
        String value = json.optString(key, fallback);
        return value.isEmpty() || value.equals("null") ? fallback : value;
    }
}
