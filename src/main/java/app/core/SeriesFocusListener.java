/*
 * Focus listener for the series player. Mode 0 ties the progress bar's scrubber and the activity's
 * keepControls flag to focus, while any other mode swaps two pairs of labels in the currently
 * selected episode row. Nothing happens when no row is selected, and errors during the swap are
 * printed rather than thrown.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;

public final class SeriesFocusListener implements View.OnFocusChangeListener {
    public final VlcTvSeriesPlayerActivity activity;
    public final int mode ;


    @Override
    public void onFocusChange(View v, boolean hasFocus) {


        switch (mode) {
            case 0:
                if (hasFocus) {
                    // keepControls is true exactly while the bar has focus, and the scrubber is
                    // shown only then.
                    activity.keepControls = true;
                    activity.progressBar.showScrubber();
                } else {
                    activity.keepControls = false;
                    activity.progressBar.hideScrubber(false);
                }
                break;
            default:
                com.syralix.appforcepro.Rearrange.RearrangeLiveTvChannels
                        episodesList_ = activity.episodesRow;
                try {
                    if (episodesList_ != null) {
                        // Only the selected row is touched; other rows keep whatever labels they
                        // last had.
                        if (episodesList_.getSelectedView() != null) {
                            TextView seasonTv =
                                    episodesList_.getSelectedView()
                                            .findViewById(R.id.season_tv);
                            TextView episodeTv =
                                    episodesList_.getSelectedView()
                                            .findViewById(R.id.episode_tv);
                            TextView nf_seasonTv =
                                    episodesList_.getSelectedView()
                                            .findViewById(R.id.nf_season_tv);
                            TextView nf_episodeTv =
                                    episodesList_.getSelectedView()
                                            .findViewById(R.id.nf_episode_tv);
                            // A focused row shows season_tv and episode_tv and hides the nf_ pair;
                            // losing focus reverses this, so exactly one pair is visible.
                            if (hasFocus == true) {
                                seasonTv.setVisibility(View.VISIBLE);
                                episodeTv.setVisibility(View.VISIBLE);
                                nf_seasonTv.setVisibility(View.GONE);
                                nf_episodeTv.setVisibility(View.GONE);
                            } else {
                                seasonTv.setVisibility(View.GONE);
                                episodeTv.setVisibility(View.GONE);
                                nf_seasonTv.setVisibility(View.VISIBLE);
                                nf_episodeTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                } catch (Exception x) {
                    // A row layout lacking one of the four ids yields a null view, and the
                    // resulting exception ends up here.
                    x.printStackTrace();
                }
                break;

        }
    }


    public SeriesFocusListener(VlcTvSeriesPlayerActivity _activity, int _mode) {
        mode = _mode;
        activity = _activity;
    }
}
