/*
 * Focus listener for an ExoTvSeriesPlayerActivity that acts by focusMode. Mode 0 sets
 * controlsArmed and shows the progress bar while the view has focus, and clears the flag and hides
 * the bar when focus is lost. Other modes swap which pair of labels is visible in the episode
 * list's selected row.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.R;

public final class FocusChangeHandler2 implements View.OnFocusChangeListener {
    public final int focusMode;
    public final ExoTvSeriesPlayerActivity activity;

    public FocusChangeHandler2(ExoTvSeriesPlayerActivity activity, int mode) {
        this.focusMode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.focusMode) {
            case 0:
                if (hasFocus) {
                    this.activity.controlsInteractive = true;
                    this.activity.timeBar.showScrubber();
                } else {
                    this.activity.controlsInteractive = false;
                    this.activity.timeBar.hideScrubber(false);
                }

                return;
            default:
                try {
                    // Does nothing when the list or its selected row is missing. A row lacking one
                    // of the four ids yields a null view, and the exception that follows is caught
                    // and printed.
                    AdapterView listView = this.activity.seasonList;
                    if (listView != null && listView.getSelectedView() != null) {
                        TextView seasonView = (TextView) this.activity.seasonList.getSelectedView().findViewById(R.id.season_tv);
                        TextView episodeView = (TextView) this.activity.seasonList.getSelectedView().findViewById(R.id.episode_tv);
                        TextView nfSeasonView = (TextView) this.activity.seasonList.getSelectedView().findViewById(R.id.nf_season_tv);
                        TextView nfEpisodeView = (TextView) this.activity.seasonList.getSelectedView().findViewById(R.id.nf_episode_tv);
                        // On gaining focus, season_tv and episode_tv get VISIBLE and the nf_
                        // pair gets GONE. Losing focus swaps the values, so the two pairs never share
                        // a state.
                        if (hasFocus) {
                            seasonView.setVisibility(View.VISIBLE);
                            episodeView.setVisibility(View.VISIBLE);
                            nfSeasonView.setVisibility(View.GONE);
                            nfEpisodeView.setVisibility(View.GONE);
                        } else {
                            seasonView.setVisibility(View.GONE);
                            episodeView.setVisibility(View.GONE);
                            nfSeasonView.setVisibility(View.VISIBLE);
                            nfEpisodeView.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
