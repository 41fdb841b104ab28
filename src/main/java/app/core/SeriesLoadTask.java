/*
 * Loads series data in the background for two screens, with the screen chosen by the constructor.
 * For the player screen it resolves an episode stream URL off the main thread, then relaunches the
 * player with that URL and the current series context. For the detail screen it fetches the
 * seasons into the activity, fills the season list and the first season's episodes, restores the
 * last chosen season and wires the list listeners. doInBackground leaves its results in fields or
 * the activity, and onPostExecute calls deliverResult, which reads them on the main thread.
 */
package app.core;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.StalkerTvSeriesDetailActivity;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;
import androidx.fragment.app.FragmentActivity;

public final class SeriesLoadTask extends AsyncTask {

    /**
     * 0 selects the player screen and 1 the detail screen; every value other than 0 is handled as
     * the detail screen.
     */
    public final int mode;
    public final FragmentActivity host;
    /**
     * In mode 0 this is the URL written by doInBackground, and it stays null if resolution threw.
     * In mode 1 it is the series passed to the constructor.
     */
    public Object argA;
    /**
     * In mode 0 this is the second task argument; in mode 1 it is the episode passed to the
     * constructor.
     */
    public Serializable argB;
    public SeriesLoadTask(ExoTvSeriesPlayerActivity activity) {
        mode = 0;
        host = activity;
    }

    public SeriesLoadTask(StalkerTvSeriesDetailActivity activity, SeriesInfo seriesInfo, EpisodeInfo2 episode) {
        mode = 1;
        host = activity;
        argA = seriesInfo;
        argB = episode;
    }

    public final void deliverResult() {
        int currentMode = mode;
        FragmentActivity host = this.host;
        switch (currentMode) {
            case 0: {
                String url = (String) argA;
                // A failed or empty resolution ends the task with no navigation.
                if (url != null && !url.isEmpty()) {
                    ExoTvSeriesPlayerActivity activity = (ExoTvSeriesPlayerActivity) host;
                    // The parts are joined without separators: orgName "Show", season 2 and
                    // argument "E5" give "Show2E5".
                    String episodeName = activity.orgName + activity.stalkerSeasonNumber + (String) argB;

                    Log.d("ExoTvSeriesPlayerActivi", "openPlayer>>>>>>>>>>>>>>>>>: " + episodeName);

                    // The same player class is started fresh with the new episode's extras under
                    // request code 1002, and the current instance finishes.
                    Intent intent = new Intent(activity, ExoTvSeriesPlayerActivity.class);
                    intent.putExtra("url", (String) argA);
                    intent.putExtra("description", "");
                    intent.putExtra("logo", activity.stalkerSeries.logo);
                    intent.putExtra("name", episodeName);
                    intent.putExtra("orgName", activity.orgName);
                    intent.putExtra("cmd", activity.command);
                    intent.putExtra("epPos", activity.episodePosition);
                    intent.putStringArrayListExtra("series", activity.episodeNames);
                    intent.putExtra("vodOrSeries", "series");
                    intent.putExtra("stalkerSeasonNumber", activity.stalkerSeasonNumber);
                    intent.putExtra("sFocus", "natural");
                    intent.putExtra("isM3uSeries", false);
                    intent.putExtra("isFromTobinPanel", true);
                    intent.putExtra("seasonIdIs", activity.panelSeasonId);
                    activity.startActivityForResult(intent, 1002);
                    activity.finish();
                }
                break;
            }
            default: {
                try {
                    StalkerTvSeriesDetailActivity detail = (StalkerTvSeriesDetailActivity) host;
                    // A null or empty season list, such as after a failed fetch, shows nothing at
                    // all. Only a first season without episode ids leads to showNoEpisodes.
                    if (detail.seasons != null && !detail.seasons.isEmpty()) {
                        // The first season drives the initial state: its id becomes the static
                        // current season id, and its episodes fill the episode list.
                        SeasonInfo episode = (SeasonInfo) ((StalkerTvSeriesDetailActivity) host).seasons.get(0);
                        if (episode.episodeIds != null && !episode.episodeIds.isEmpty()) {
                            StalkerTvSeriesDetailActivity.currentSeasonId = episode.id;
                            detail = (StalkerTvSeriesDetailActivity) host;
                            detail.currentSeason = (SeasonInfo) detail.seasons.get(0);

                            // The shared season cache in ItemRegistry.errors is replaced by the
                            // seasons from this fetch.
                            Vector<SeasonInfo> seasonCache = ItemRegistry.errors;
                            seasonCache.clear();
                            seasonCache.addAll(((StalkerTvSeriesDetailActivity) host).seasons);

                            ((StalkerTvSeriesDetailActivity) host).episodeList.clear();
                            ((StalkerTvSeriesDetailActivity) host).episodeList.addAll(episode.episodes);

                            ItemListAdapter adapter = new ItemListAdapter(((StalkerTvSeriesDetailActivity) host), ((StalkerTvSeriesDetailActivity) host).seasons, 16, null);
                            ((StalkerTvSeriesDetailActivity) host).seasonsListView.setAdapter(adapter);

                            // A remembered season id reselects that season's row, stopping at the
                            // first match; if no row matches, the list keeps its position. With no
                            // remembered id, the first row is selected and focused.
                            String t = StalkerTvSeriesDetailActivity.lastSeasonId;
                            try {
                                if (t != null && !t.isEmpty() && ((StalkerTvSeriesDetailActivity) host).seasons != null) {
                                    List<SeasonInfo> episodes = ((StalkerTvSeriesDetailActivity) host).seasons;
                                    int pos;
                                    for (pos = 0; pos < episodes.size(); pos++) {
                                        if (episodes.get(pos).id.equals(StalkerTvSeriesDetailActivity.lastSeasonId)) {
                                            ((StalkerTvSeriesDetailActivity) host).seasonsListView.setSelection(pos);
                                            break;
                                        }
                                    }
                                } else {
                                    ((StalkerTvSeriesDetailActivity) host).seasonsListView.setSelection(0);
                                    ((StalkerTvSeriesDetailActivity) host).seasonsListView.requestFocus();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            ((StalkerTvSeriesDetailActivity) host).seasonsListView.setOnKeyListener(new KeyNavListener((StalkerTvSeriesDetailActivity) host, 0));
                            ((StalkerTvSeriesDetailActivity) host).seasonsListView.setOnItemSelectedListener(new ItemSelectListener(17, this));

                            ((StalkerTvSeriesDetailActivity) host).episodesGridView.setOnKeyListener(new KeyNavListener((StalkerTvSeriesDetailActivity) host, 1));

                            EpisodeAdapter5 episodeAdapter = new EpisodeAdapter5(((StalkerTvSeriesDetailActivity) host), ((StalkerTvSeriesDetailActivity) host).episodeList, ((StalkerTvSeriesDetailActivity) host).seriesName);
                            ((StalkerTvSeriesDetailActivity) host).episodeAdapter = episodeAdapter;
                            ((StalkerTvSeriesDetailActivity) host).episodesGridView.setAdapter(episodeAdapter);
                            try {
                                // new Handler() binds to the calling thread's looper, here the
                                // main thread, and runs the dispatcher 300 ms after the grid
                                // adapter is set.
                                new Handler().postDelayed(new TaskDispatcher(8, this), 300L);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ((StalkerTvSeriesDetailActivity) host).episodesGridView.setOnItemClickListener(new ItemClickDispatcher(24, this));

                            return;
                        }

                        StalkerTvSeriesDetailActivity.showNoEpisodes(((StalkerTvSeriesDetailActivity) host));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public final Object doInBackground(final Object[] method) {
        switch (mode) {
            case 0: {

                String[] params = (String[]) method;
                try {
                    argB = params[1];
                    argA = ApiClient.resolveUrl(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, params[0], params[1]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return "";
            }
            default: {
                Integer[] params = (Integer[]) method;
                try {
                    ((StalkerTvSeriesDetailActivity) host).seasons = ApiClient.getSeasons(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, (SeriesInfo) argA, (EpisodeInfo2) argB, "0", "0");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return "";
            }
        }
    }

    @Override
    public final void onPostExecute(final Object method) {
        switch (mode) {
            case 0: {
                String str = (String) method;
                deliverResult();
                break;
            }
            default: {
                String str = (String) method;
                deliverResult();
                break;
            }
        }
    }
}
