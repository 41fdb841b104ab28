/*
 * A Runnable that carries out one delayed job for PStalkerTvSeriesSeasonDetailActivity, selected
 * by kind. Kind 0 builds the plain episode list, kind 1 waits for the season selection to settle
 * (500 ms without a change) before loading its episodes, kind 2 reveals the info panel's text,
 * kinds 3 and 4 load the episodes of the current season, kind 5 gives the focus back to the
 * episodes after the menu closed and kind 6 loads the top logo, falling back to the name in text.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syralix.appforcepro.Premium.PStalkerTvSeriesSeasonDetailActivity;

public final class DelayedAction implements Runnable {
    public final PStalkerTvSeriesSeasonDetailActivity activity;
    public final int kind;

    public DelayedAction(PStalkerTvSeriesSeasonDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PStalkerTvSeriesSeasonDetailActivity activity = this.activity;
        try {
            switch (kind) {
                case 0:
                    PStalkerTvSeriesSeasonDetailActivity.loadNonTmdbContent(activity);
                    return;
                case 1:
                    if (SystemClock.uptimeMillis() - activity.lastUpdateTime > 500) {
                        // Set before loading, which stops the polling below.
                        activity.pendingLoad = true;
                        activity.sampleImg.setVisibility(View.GONE);
                        PStalkerTvSeriesSeasonDetailActivity.loadSeasonEpisodes(activity);
                    } else if (!activity.pendingLoad) {
                        new Handler().postDelayed(activity.openAction, 100);
                    }
                    return;
                case 2:
                    PStalkerTvSeriesSeasonDetailActivity.showInfoContent(activity);
                    return;
                case 3:
                case 4:
                    PStalkerTvSeriesSeasonDetailActivity.loadSeasonEpisodes(activity);
                    return;
                case 5:
                    activity.episodesList.requestFocus();
                    return;
                default:
                    try {
                        Glide.with(activity).load(activity.currentVodLogo).diskCacheStrategy(DiskCacheStrategy.DATA)
                                .override(500, 200).listener(new ViewResetCallback(this, 20)).into(activity.logoTop);
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.logoTop.setVisibility(View.GONE);
                        activity.nameTop.setVisibility(View.VISIBLE);
                        activity.nameTop.setText(activity.seriesName);
                    }
                    return;
            }
        } catch (Exception e) {
            activity.hideProgress();
            e.printStackTrace();
        }
    }
}
