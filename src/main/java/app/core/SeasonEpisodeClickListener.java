/*
 * Item click listener for a series detail screen, where mode 0 handles the season list and any
 * other mode handles the episode list. A season click parses the season number from the row,
 * stores it in activity.requestMode, and refills activity.pendingItems with that season's episodes
 * from AppCache.seasons. An episode click indexes pendingItems by position, so it relies on the
 * list the last season click filled. It records history, builds the stream URL and starts the
 * player with the episode's details.
 */
package app.core;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syralix.appforcepro.Mobile.M3uExoMoviesMobilePlayer;
import com.syralix.appforcepro.Mobile.TvSeriesMobileDetailActivity;
import com.syralix.appforcepro.R;

import java.util.Vector;

public final class SeasonEpisodeClickListener implements AdapterView.OnItemClickListener {

    public final int mode;
    public final SeriesDetailHolder owner;

    public SeasonEpisodeClickListener(SeriesDetailHolder seriesDetailHolder, int i) {
        this.mode = i;
        this.owner = seriesDetailHolder;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long j) {
        int i = this.mode;
        SeriesDetailHolder holder = this.owner;
        switch (i) {
            case 0:
                try {
                    Log.d("MoviesVivaDramaDetailAc", "onItemSelected: called...");
                    TextView seasonNumberTextView = (TextView) view.findViewById(R.id.season_number);
                    TvSeriesMobileDetailActivity activity = holder.activity;
                    // The season number comes from the row's displayed text, trimmed. Text that is
                    // not an integer throws before the list is cleared, and the catch prints it,
                    // so the episode list stays unchanged.
                    activity.requestMode = Integer.parseInt(seasonNumberTextView.getText().toString().trim());
                    activity.pendingItems.clear();
                    // If no season is found for that number, this access or the loop throws after
                    // the list was already cleared, and the adapter is not notified.
                    SeasonData seasonData = (SeasonData) AppCache.seasons.get(activity.requestMode);
                    for (int index = 0; index < seasonData.episodes.size(); index++) {
                        activity.pendingItems.add((SeriesEpisode) seasonData.episodes.get(index));
                    }
                    activity.loadingState.notifyDataSetChanged();
                    activity.episodesList.invalidate();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    // A failed history insert is printed and playback still goes ahead.
                    TvSeriesMobileDetailActivity.addToHistory(holder.activity);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                String serverUrl = AppConfig.serverUrl;
                String userName = holder.activity.userName;
                TvSeriesMobileDetailActivity activity = holder.activity;
                String password = activity.password;
                Vector episodes = activity.pendingItems;
                // The URL has the form serverUrl/series/userName/password/id.containerExtension.
                // An episode with id 42 and extension mkv gives
                // .../series/userName/password/42.mkv.
                String streamUrl = serverUrl + "/series/" + userName + "/" + password + "/" + ((SeriesEpisode) episodes.get(position)).id + "." + ((SeriesEpisode) episodes.get(position)).containerExtension;
                activity.episodeTitle = ((SeriesEpisode) episodes.get(position)).title;
                // The parts are joined with no separator: series title Show, season 2 and episode
                // Pilot give Show2Pilot.
                String displayName = activity.seriesTitle + activity.requestMode + activity.episodeTitle;
                Log.d("MoviesVivaDramaDetailAc", "onItemClick: " + displayName);
                Intent intent = new Intent(activity, M3uExoMoviesMobilePlayer.class);
                intent.putExtra("url", streamUrl);
                intent.putExtra("description", "");
                intent.putExtra("logo", activity.posterUrl);
                intent.putExtra("name", displayName);
                intent.putExtra("orgName", activity.seriesTitle);
                intent.putExtra("vodOrSeries", "series");
                intent.putExtra("isM3uSeries", true);
                intent.putExtra("seasonNo", activity.requestMode);
                intent.putExtra("seasonNameNumberIs", activity.requestMode);
                intent.putExtra("epPos", position);
                intent.putExtra("sFocus", "natural");
                intent.putExtra("mYear", activity.releaseDate);
                intent.putExtra("mGenre", "");
                intent.putExtra("series_stream_id", activity.seriesId);
                // The season number is sent under both seasonNo and seasonNameNumberIs, and the
                // launch uses request code 99.
                activity.startActivityForResult(intent, 99);
                return;
        }
    }
}
