/*
 * Posted by EpisodeInfoDialog.showInfo 1200 ms after the dialog opens with its placeholders: asks
 * TMDB for the episode (tv/<id>/season/<n>/episode/<m>, the request of the season screen's info
 * panel, M3uSeasonHolder 3) and fills the dialog's texts, then swaps the placeholders for them.
 * Only while the player is active; a missing id, season or episode, or a failed request, closes
 * the dialog again.
 */
package app.core;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.syralix.appforcepro.R;

import org.json.JSONObject;

public final class EpisodeInfoTask implements Runnable {
    public final EpisodeInfoDialog dialog;
    public final Context context;
    public final boolean active;
    public final String tmdbId;
    public final String language;
    public final String episode;
    public final String season;

    public EpisodeInfoTask(EpisodeInfoDialog dialog, Context context, boolean active, String tmdbId, String language, String episode, String season) {
        this.dialog = dialog;
        this.context = context;
        this.active = active;
        this.tmdbId = tmdbId;
        this.language = language;
        this.episode = episode;
        this.season = season;
    }

    @Override
    public final void run() {
        if (!active) {
            return;
        }
        try {
            // The season comes as "Season 2" or "2"; only its digits count.
            String seasonNumber = season == null ? "" : season.replaceAll("[^0-9]", "");
            if (tmdbId == null || tmdbId.isEmpty() || episode == null || episode.isEmpty() || seasonNumber.isEmpty()) {
                dialog.hideInfo();
                return;
            }
            String url = "https://api.themoviedb.org/3/tv/" + tmdbId + "/season/" + seasonNumber + "/episode/" + episode
                    + "?api_key=" + AppConfig.apiSignature + "&append_to_response=credits&language=" + language;
            if (dialog.detailLoader == null) {
                dialog.detailLoader = Volley.newRequestQueue(context);
            }
            StringRequest request = new StringRequest(0, url, response -> fill(response), error -> dialog.hideInfo());
            request.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1f));
            request.setShouldCache(false);
            dialog.detailLoader.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fill(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String noInfo = context.getResources().getString(R.string.no_information);
            dialog.epNameText.setText(EpisodeResponseListener.text(json, "name", noInfo));
            dialog.epNumText.setText("S" + EpisodeResponseListener.text(json, "season_number", "") + " E" + EpisodeResponseListener.text(json, "episode_number", ""));
            dialog.votingText.setText(EpisodeResponseListener.text(json, "vote_average", "0"));
            String runtime = EpisodeResponseListener.text(json, "runtime", "");
            dialog.runtimeText.setText(runtime.isEmpty() ? "" : runtime + " min");
            dialog.releaseDateText.setText(EpisodeResponseListener.text(json, "air_date", ""));
            dialog.descriptionText.setText(EpisodeResponseListener.text(json, "overview", noInfo));
            dialog.showTextViews();
        } catch (Exception e) {
            e.printStackTrace();
            dialog.hideInfo();
        }
    }
}
