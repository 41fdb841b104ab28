/*
 * Receives the get_series_info reply of the mobile series detail screen. The episodes of each
 * season are cached with AppCache.putSeason, the seasons are listed as EpisodeInfo rows
 * (number, episode count) and the first season's episodes fill pendingItems. Both lists get
 * SeasonEpisodeClickListener: mode 0 for the seasons, 1 for the episodes. An error is logged.
 */
package app.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.util.Log;

import com.syralix.appforcepro.Mobile.TvSeriesMobileDetailActivity;

import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SeriesDetailHolder implements ResultCallback7, Response.Listener<String> {
    public final TvSeriesMobileDetailActivity activity;

    public SeriesDetailHolder(TvSeriesMobileDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(VolleyError error) {
        LogUtil.logError(error, new StringBuilder("Volley error : "), "TvSeriesMobileDetail");
    }

    public final void onResponse(String response) {
        TvSeriesMobileDetailActivity activity = this.activity;
        try {
            // Episodes come keyed by season number, e.g. {"1":[...],"2":[...]}.
            JSONObject episodesBySeason = new JSONObject(response).getJSONObject("episodes");
            TreeMap<Integer, SeasonData> seasons = new TreeMap<>();
            Iterator<String> keys = episodesBySeason.keys();
            while (keys.hasNext()) {
                String season = keys.next();
                JSONArray seasonEpisodes = episodesBySeason.getJSONArray(season);
                SeasonData seasonData = new SeasonData();
                for (int i = 0; i < seasonEpisodes.length(); i++) {
                    seasonData.episodes.add(SeriesEpisode.fromJson(seasonEpisodes.getJSONObject(i)));
                }
                seasonData.episodeCount = seasonEpisodes.length();
                AppCache.putSeason(season, seasonData);
                seasons.put(Integer.parseInt(season), seasonData);
            }
            activity.episodeItems.clear();
            for (Integer season : seasons.keySet()) {
                activity.episodeItems.add(new EpisodeInfo(season, seasons.get(season).episodeCount));
            }
            activity.pendingItems.clear();
            if (!seasons.isEmpty()) {
                activity.requestModeValue = seasons.firstKey();
                activity.pendingItems.addAll(seasons.firstEntry().getValue().episodes);
            }
            activity.seasonsList.setAdapter(new ItemListAdapter(activity, activity.episodeItems, 22));
            activity.seasonsList.setOnItemClickListener(new SeasonEpisodeClickListener(this, 0));
            activity.loadingState = new MultiModeAdapter(activity, activity.posterUrl, activity.pendingItems);
            activity.episodesList.setAdapter(activity.loadingState);
            activity.episodesList.setOnItemClickListener(new SeasonEpisodeClickListener(this, 1));
            activity.isLoaded = true;
        } catch (Exception e) {
            Log.d("TvSeriesMobileDetail", "series info not parsed");
            e.printStackTrace();
        }
    }
}
