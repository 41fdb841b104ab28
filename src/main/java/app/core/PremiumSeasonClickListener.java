package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.StalkerTvSeriesDetailActivity;

/**
 * Row click in the season dialog of the premium series screen (showSeasonDialog). The picked row
 * of the dialog's adapter becomes the current season the way restoreResumeState sets it: its
 * episodes fill episodeNames, its name becomes the season number and its place in seasons the
 * season index used for playback. The dialog then closes.
 */
public final class PremiumSeasonClickListener implements AdapterView.OnItemClickListener {
    public final XPremiumSeriesActivity activity;
    public final Dialog dialog;

    public PremiumSeasonClickListener(XPremiumSeriesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            SeasonInfo season = activity.seasonAdapter.episodes.get(position);
            activity.currentSeason = season;
            activity.episodeNames.clear();
            activity.episodeNames.addAll(season.episodes);
            StalkerTvSeriesDetailActivity.seasonNumber = season.name;
            StalkerTvSeriesDetailActivity.seasonIndex = activity.seasons.indexOf(season);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
