/*
 * A Runnable that carries out one delayed job for StalkerTvSeriesDetailActivity, selected by kind.
 * Kind 0 waits for the season selection to settle (500 ms without a change) before showing that
 * season's episodes, kind 1 refreshes the clock every 20 seconds, kind 2 selects the episode that
 * was playing once the season list has taken its selection, and kind 3 gives the focus back to the
 * lists after the menu closed.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.syralix.appforcepro.StalkerTvSeriesDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DelayedAction4 implements Runnable {
    public final StalkerTvSeriesDetailActivity activity;
    public final int kind;

    public DelayedAction4(StalkerTvSeriesDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        StalkerTvSeriesDetailActivity activity = this.activity;
        try {
            switch (kind) {
                case 0:
                    if (SystemClock.uptimeMillis() - activity.lastKeyTime > 500) {
                        // Set before loading, which stops the polling below.
                        activity.selectionHandled = true;
                        activity.loadingView.setVisibility(View.GONE);
                        int index = StalkerTvSeriesDetailActivity.selectedPosition;
                        SeasonInfo season = (SeasonInfo) activity.seasons.get(index);
                        activity.currentSeason = season;
                        StalkerTvSeriesDetailActivity.seasonNumber = season.name;
                        activity.episodeList.clear();
                        activity.episodeList.addAll(season.episodes);
                        if (activity.episodeAdapter != null) {
                            activity.episodeAdapter.notifyDataSetChanged();
                        }
                    } else if (!activity.selectionHandled) {
                        new Handler().postDelayed(activity.pendingAction, 100);
                    }
                    return;
                case 1: {
                    Calendar calendar = Calendar.getInstance();
                    activity.dayText.setText(new SimpleDateFormat("EEEE").format(calendar.getTime()));
                    activity.dateText.setText(new SimpleDateFormat("dd.MMMM yyyy").format(calendar.getTime()));
                    activity.timeText.setText(new SimpleDateFormat("HH:mm").format(calendar.getTime()));
                    if (!activity.destroyed) {
                        new Handler().postDelayed(activity.clockUpdater, 20000);
                    }
                    return;
                }
                case 2:
                    activity.episodesGridView.setSelection(StalkerTvSeriesDetailActivity.episodeIndex);
                    activity.episodesGridView.requestFocus();
                    return;
                default:
                    if (activity.episodesGridView.getCount() > 0) {
                        activity.episodesGridView.requestFocus();
                    } else {
                        activity.seasonsListView.requestFocus();
                    }
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
