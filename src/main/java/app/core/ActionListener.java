/*
 * Listener of PM3uSeriesSeasonDetailActivity. Kind 0 answers a failed season-details request
 * with the plain episode list, kind 1 moves the focus from the episodes back to the seasons on a
 * left key press, kind 2 follows the cast grid of the info panel, kind 5 reads the get_series_info
 * reply into AppCache.seasons and builds the season list, and kind 6 logs that request's error.
 */
package app.core;

import com.android.volley.VolleyError;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.OnChildSelectedListener;

import com.syralix.appforcepro.PremiumM3u.PM3uSeriesSeasonDetailActivity;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActionListener implements com.android.volley.Response.Listener<String>, ResultCallback7, OnChildSelectedListener, BaseGridView.OnUnhandledKeyListener {
    public final PM3uSeriesSeasonDetailActivity activity;
    public final int kind;

    public ActionListener(PM3uSeriesSeasonDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final void onResponse(String response) {
        PM3uSeriesSeasonDetailActivity activity = this.activity;
        try {
            // Episodes come keyed by season number, e.g. {"1":[...],"2":[...]}.
            JSONObject episodesBySeason = new JSONObject(response).getJSONObject("episodes");
            Iterator<String> keys = episodesBySeason.keys();
            while (keys.hasNext()) {
                String season = keys.next();
                JSONArray seasonEpisodes = episodesBySeason.getJSONArray(season);
                SeasonData seasonData = new SeasonData();
                for (int i = 0; i < seasonEpisodes.length(); i++) {
                    seasonData.episodes.add(SeriesEpisode.fromJson(seasonEpisodes.getJSONObject(i)));
                }
                seasonData.episodeCount = seasonEpisodes.length();
                AppCache.seasons.put(Integer.valueOf(season), seasonData);
            }
            activity.populateSeasons();
            new Handler().postDelayed(new M3uSeasonHolder(activity, 4), 300);
        } catch (Exception e) {
            activity.hideProgress();
            e.printStackTrace();
        }
    }

    @Override
    public final void onResult(VolleyError error) {
        if (kind == 0) {
            activity.loadDefaultContent("fetchEpisodesDetailVolley error");
        } else {
            LogUtil.logError(error, new StringBuilder("Volley error : "), "PM3uSeriesSeasonDeta");
        }
    }

    @Override
    public final void onChildSelected(ViewGroup parent, View view, int position, long id) {
        // The grid keeps the selected cast card in view by itself; nothing else follows it.
    }

    @Override
    public final boolean onUnhandledKey(KeyEvent event) {
        if (kind == 1 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.seasonsListView.requestFocus();
            return true;
        }
        return false;
    }
}
