/*
 * A Runnable that carries out one of several jobs for PM3uSeriesSeasonDetailActivity, selected by
 * kind. Kind 0 debounces season changes. After 500 ms idle it shows the progress animation and
 * loads season data either without TMDB or by season name. Otherwise it polls every 100 ms until
 * pendingFlag is set. Kind 1 rebuilds the seasons list. Kinds 2 and 4 delegate to static helpers
 * on the activity. Kind 3 checks the selected episode and queues an uncached themoviedb episode
 * request that appends credits. Kind 5 loads the top logo image, falling back to the series name
 * in text. Failures are caught and printed; the season-loading paths also hide progress.
 */
package app.core;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.M3uTvSeriesDetailActivity;
import com.syralix.appforcepro.PremiumM3u.PM3uSeriesSeasonDetailActivity;
import com.syralix.appforcepro.R;

import java.util.Vector;

public final class M3uSeasonHolder implements Runnable {
    public final int kind;
    public final PM3uSeriesSeasonDetailActivity activity;


    public M3uSeasonHolder(PM3uSeriesSeasonDetailActivity pM3uSeriesSeasonDetailActivity, int i) {
        this.kind = i;
        this.activity = pM3uSeriesSeasonDetailActivity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        PM3uSeriesSeasonDetailActivity pM3uSeriesSeasonDetailActivity = this.activity;
        switch (i) {
            case 0:
                try {
                    // A last timestamp of 2,000 ms and now 2,400 ms give 400, which is not over
                    // 500, so the load waits and the polling below takes over.
                    if (SystemClock.uptimeMillis() - pM3uSeriesSeasonDetailActivity.lastActionTime > 500) {
                        // The flag is set before loading begins, which stops the 100 ms polling
                        // below.
                        pM3uSeriesSeasonDetailActivity.pendingFlag = true;
                        pM3uSeriesSeasonDetailActivity.sampleImage.setVisibility(View.GONE);
                        try {
                            try {
                                if (pM3uSeriesSeasonDetailActivity.circularProgressGif != null) {
                                    pM3uSeriesSeasonDetailActivity.circularProgressGif.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // A null or empty TMDB ID sends the load down the non-TMDB path.
                            if (pM3uSeriesSeasonDetailActivity.tmdbId == null || pM3uSeriesSeasonDetailActivity.tmdbId.isEmpty()) {
                                PM3uSeriesSeasonDetailActivity.loadNonTmdbContent(pM3uSeriesSeasonDetailActivity);
                                return;
                            } else {
                                // The season label is built from the static seasonId on
                                // M3uTvSeriesDetailActivity, so 2 gives "Season 2".
                                pM3uSeriesSeasonDetailActivity.fetchSeasonDetail("Season " + M3uTvSeriesDetailActivity.seasonId);
                                return;
                            }
                        } catch (Exception e) {
                            pM3uSeriesSeasonDetailActivity.hideProgress();
                            e.printStackTrace();
                            return;
                        }

                    }
                    // This polls every 100 ms only while pendingFlag is false.
                    if (!pM3uSeriesSeasonDetailActivity.pendingFlag) {
                        new Handler().postDelayed(pM3uSeriesSeasonDetailActivity.seasonHolder, 100);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    pM3uSeriesSeasonDetailActivity.hideProgress();
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    // The old adapter is detached before the seasons are populated again.
                    pM3uSeriesSeasonDetailActivity.seasonsListView.setAdapter(null);
                    pM3uSeriesSeasonDetailActivity.populateSeasons();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                PM3uSeriesSeasonDetailActivity.loadNonTmdbContent(pM3uSeriesSeasonDetailActivity);
                return;
            case 3:
                try {
                    pM3uSeriesSeasonDetailActivity.pendingItems.clear();
                    String episodeNumber = "";
                    // The episode number is read only when the list has a selection (not -1) and
                    // the episodes entry at that position and its number are both non-null;
                    // otherwise it stays empty and the toast below is shown.
                    if (!(pM3uSeriesSeasonDetailActivity.channelsListView == null || pM3uSeriesSeasonDetailActivity.channelsListView.getSelectedPosition() == -1)) {
                        Vector vector = pM3uSeriesSeasonDetailActivity.episodes;
                        if (!(vector == null || vector.isEmpty() || vector.get(pM3uSeriesSeasonDetailActivity.channelsListView.getSelectedPosition()) == null || ((SeriesEpisode) vector.get(pM3uSeriesSeasonDetailActivity.channelsListView.getSelectedPosition())).episodeNumber == null)) {
                            episodeNumber = ((SeriesEpisode) vector.get(pM3uSeriesSeasonDetailActivity.channelsListView.getSelectedPosition())).episodeNumber;
                        }
                    }
                    try {
                        // Any missing piece aborts with a toast and hides the detail views; a
                        // seasonId of -1 counts as no season.
                        if (episodeNumber == null || episodeNumber.isEmpty() || pM3uSeriesSeasonDetailActivity.tmdbId == null || pM3uSeriesSeasonDetailActivity.tmdbId.isEmpty() || M3uTvSeriesDetailActivity.seasonId == -1 || pM3uSeriesSeasonDetailActivity.isoCode == null || pM3uSeriesSeasonDetailActivity.isoCode.isEmpty()) {
                            Toast.makeText(pM3uSeriesSeasonDetailActivity, pM3uSeriesSeasonDetailActivity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            pM3uSeriesSeasonDetailActivity.hideInfoPanelViews();
                            return;
                        }
                        // The path has the form tv/<tmdbId>/season/<seasonId>/episode/<number>, so
                        // "100", 1 and "3" give tv/100/season/1/episode/3. The key comes from
                        // AppConfig.apiSignature and the language from isoCode.
                        String url = "https://api.themoviedb.org/3/tv/" + pM3uSeriesSeasonDetailActivity.tmdbId + "/season/" + M3uTvSeriesDetailActivity.seasonId + "/episode/" + episodeNumber + "?api_key=" + AppConfig.apiSignature + "&append_to_response=credits&language=" + pM3uSeriesSeasonDetailActivity.isoCode;

                        // The queue is created on first use and reused by later requests.
                        if (pM3uSeriesSeasonDetailActivity.requestQueue == null) {
                            pM3uSeriesSeasonDetailActivity.requestQueue = Volley.newRequestQueue(pM3uSeriesSeasonDetailActivity);
                        }
                        // Method 0 is passed, with EpisodeResponseListener kinds 3 and 4 as the
                        // two callbacks.
                        StringRequest baseRequest = new StringRequest(0, url, new EpisodeResponseListener(pM3uSeriesSeasonDetailActivity, 3), new EpisodeResponseListener(pM3uSeriesSeasonDetailActivity, 4));
                        baseRequest.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1f));
                        // Caching is turned off, so each selection fetches the episode again.
                        baseRequest.setShouldCache(false);
                        pM3uSeriesSeasonDetailActivity.requestQueue.add(baseRequest);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                PM3uSeriesSeasonDetailActivity.manageChannelsPart(pM3uSeriesSeasonDetailActivity);
                return;
            case 5:
                // The logo is loaded only while the screen is resumed; otherwise nothing changes.
                if (pM3uSeriesSeasonDetailActivity.isResumed) {
                    try {
                        // The logo is requested at 500 by 200 with the DEFAULT disk cache mode.
                        RequestBuilder skipMemoryCache = (RequestBuilder) ((RequestBuilder) Glide.with(pM3uSeriesSeasonDetailActivity).load(pM3uSeriesSeasonDetailActivity.currentVodLogo).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).override(500, 200);
                        skipMemoryCache.listener(new ViewResetCallback(this, 21));
                        skipMemoryCache.into(pM3uSeriesSeasonDetailActivity.topLogoImage);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If building the request throws, the logo is hidden and the series name
                        // is shown as text in its place.
                        pM3uSeriesSeasonDetailActivity.topLogoImage.setVisibility(View.GONE);
                        pM3uSeriesSeasonDetailActivity.topNameText.setVisibility(View.VISIBLE);
                        pM3uSeriesSeasonDetailActivity.topNameText.setText(pM3uSeriesSeasonDetailActivity.seriesInfo.name);
                    }
                }

                return;
            default:
                return;
        }
    }

}
