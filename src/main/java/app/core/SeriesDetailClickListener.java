/*
 * One click handler serves several controls on a PMSRum32 series screen, and the action code fixed
 * at construction picks what a click does. Action 0 adds or removes the selected series in the
 * favourites database under AppConfig.lastToken, updates the star label, tint and flag, then
 * refreshes the list. Action 1 opens the search keyboard and action 2 dismisses the search dialog.
 * Action 3 stores the series in AppCache and opens the season screen, while any other code records
 * the series in history, saves resume progress, builds the episode stream URL and starts the
 * player. Exceptions are caught and printed, so a click never throws.
 */
package app.core;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.M3uTvSeriesDetailActivity;
import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.PremiumM3u.PM3uSeriesSeasonDetailActivity;
import com.syralix.appforcepro.R;

import java.util.Vector;

public final class SeriesDetailClickListener implements View.OnClickListener {
  public final PMSRum32 activity;
  /**
   * Branch selector read on every click: 0 to 3 have their own branches and any other value plays
   * an episode.
   */
  public final int action;

  public SeriesDetailClickListener(PMSRum32 activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch (this.action) {
      case 0:
        try {
          // Without both a category and a selected series the click does nothing.
          if (activity.selectedCategoryId != null && activity.selectedSeries != null) {
            try {
              // Adult categories only show a toast and leave favourites untouched.
              if (activity.isAdultContent(activity.selectedCategoryId)) {
                Toast.makeText(activity, activity.getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
              } else {
                ChannelDbHelper favorites = activity.favouritesDb;
                // With no favourites database nothing changes and the list is not refreshed.
                if (favorites != null) {
                  // The lookup pairs the series id with AppConfig.lastToken, and its answer picks
                  // the remove branch or the add branch.
                  if (favorites.containsChannel(activity.selectedSeries.seriesId, AppConfig.lastToken)) {
                    activity.favouritesDb.removeMovie(activity.selectedSeries, AppConfig.lastToken);
                    activity.starDetailText.setText(activity.getResources().getString(R.string.add_fav));
                    activity.starIcon.setColorFilter(Color.parseColor("#ffffff"));
                    activity.isFavorite = false;
                    Toast.makeText(activity, activity.getResources().getString(R.string.removed_from_favourites),
                            Toast.LENGTH_LONG).show();
                    // The count drops only while the filter is on and favourite ids exist; the add
                    // branch never raises it.
                    if (activity.isFilterActive && !activity.favouriteSeriesIds.isEmpty()) {
                      activity.favoriteCount--;
                    }
                  } else {
                    activity.favouritesDb.insertMovie(activity.selectedSeries, AppConfig.lastToken);
                    activity.starDetailText.setText(activity.getResources().getString(R.string.remove_fav));
                    activity.starIcon.setColorFilter(Color.parseColor("#d40b23"));
                    activity.isFavorite = true;
                    Toast.makeText(activity, activity.getResources().getString(R.string.added_to_favourites),
                            Toast.LENGTH_LONG).show();
                  }
                  // Runs after either branch so the list shows the new favourite state.
                  activity.refreshSeriesList();
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 1:
        activity.showSearchKeyboard();
        break;
      case 2:
        activity.searchDialog.dismiss();
        break;
      case 3:
        try {
          Intent intent;
          // The series goes through AppCache and the rest through extras, so the cache is set
          // before the launch.
          AppCache.currentSeries = activity.selectedSeries;
          intent = new Intent(activity, PM3uSeriesSeasonDetailActivity.class);
          intent.putExtra("currentVodLogo", activity.pendingTitle);
          intent.putExtra("releaseDate", activity.releaseYear);
          intent.putExtra("tagline", activity.taglineText);
          intent.putExtra("description", activity.plotText);
          intent.putExtra("netLogo1", activity.posterUrl);
          intent.putExtra("netLogo2", activity.posterUrl2);
          intent.putExtra("netLogo3", activity.posterUrl3);
          intent.putExtra("backImageUrl", activity.backgroundUrl);
          intent.putExtra("tmdb_id", activity.tmdbId);
          intent.putExtra("tmdb_SeriesId", activity.seriesIdString);
          intent.putExtra("iso_code", activity.countryCode);
          intent.putExtra("timeStamp", activity.xorKey);
          intent.putExtra("isRuntime", true);
          // isResumed is cleared before leaving; the player launch below uses the same request
          // code 78.
          activity.isResumed = false;
          activity.startActivityForResult(intent, 78);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      default:
        StringBuilder builder;
        try {
          // Nothing can be played or recorded without a selected series.
          if (activity.selectedSeries == null) return;
          try {
            ChannelDbHelper history = activity.seriesDb;
            // The series is inserted into history only when it is not already stored under the
            // current token.
            if (!history.containsChannel(activity.selectedSeries.seriesId, AppConfig.lastToken)) {
              history.insertMovie(activity.selectedSeries, AppConfig.lastToken);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          try {
            // History and resume failures are caught separately so neither blocks playback.
            PMSRum32.saveResumeProgress(activity, activity.selectedSeries.name, String.valueOf(M3uTvSeriesDetailActivity.seasonId), activity.resumeEpisodeNumber);
          } catch (Exception e) {
            e.printStackTrace();
          }
          // Prefix has the form serverUrl/series/password/deviceId/, and the episode id and
          // extension are appended below.
          builder = new StringBuilder().append(AppConfig.serverUrl).append("/series/").append(AppConfig.password).append("/")
                  .append(AppConfig.deviceId).append("/");
        } catch (Exception e) {
          e.printStackTrace();
          // Returning here keeps an unbuilt builder from being used.
          return;
        }
        Vector episodes = activity.episodeList;
        try {
          // selectedEpisodeIndex must index episodeList; id 123 with extension mkv ends the URL in
          // /123.mkv, and a bad index throws, is caught, and no player starts.
          String url = builder.append(((SeriesEpisode) episodes.get(activity.selectedEpisodeIndex)).id).append(".")
                  .append(((SeriesEpisode) episodes.get(activity.selectedEpisodeIndex)).containerExtension).toString();
          // Joined with no separators, so name Show, season 2 and episode 5 give Show25.
          String combinedName = activity.selectedSeries.name + M3uTvSeriesDetailActivity.seasonId + activity.resumeEpisodeNumber;
          Intent playerIntent = new Intent(activity, ExoTvSeriesPlayerActivity.class);
          playerIntent.putExtra("url", url);
          playerIntent.putExtra("description", activity.selectedSeries.plot);
          playerIntent.putExtra("logo", activity.selectedSeries.cover);
          playerIntent.putExtra("name", combinedName);
          playerIntent.putExtra("orgName", activity.selectedSeries.name);
          playerIntent.putExtra("vodOrSeries", "series");
          playerIntent.putExtra("epPos", activity.selectedEpisodeIndex);
          playerIntent.putExtra("seasonNameNumberIs", M3uTvSeriesDetailActivity.seasonId);
          playerIntent.putExtra("isM3uSeries", true);
          playerIntent.putExtra("sFocus", "natural");
          playerIntent.putExtra("mGenre", activity.selectedSeries.genre);
          playerIntent.putExtra("mYear", activity.selectedSeries.releaseDate);
          playerIntent.putExtra("mActor", activity.selectedSeries.cast);
          playerIntent.putExtra("mDirector", activity.selectedSeries.director);
          playerIntent.putExtra("series_stream_id", activity.selectedSeries.seriesId);
          playerIntent.putExtra("seasonIndex", M3uTvSeriesDetailActivity.selectedSeasonPosition);
          activity.isResumed = false;
          activity.startActivityForResult(playerIntent, 78);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
    }
  }
}
