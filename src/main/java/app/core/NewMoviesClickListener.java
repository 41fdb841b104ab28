/*
 * Click handler for ExoNewMoviesPlayerActivity whose fixed mode picks the action. Mode 0 hides the
 * controls and opens the track and screen-size options through OptionsFocusController. Any other
 * mode hides the controls and shows the movie details through RowViews from the activity's detail
 * fields. Either path prints any exception and does not rethrow it, so a failed click leaves the
 * activity running.
 */
package app.core;

import android.view.View;

import com.syralix.appforcepro.ExoNewMoviesPlayerActivity;

public final class NewMoviesClickListener implements View.OnClickListener {

    public final int mode;
    public final ExoNewMoviesPlayerActivity activity;

    public NewMoviesClickListener(ExoNewMoviesPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        // Mode is set once in the constructor, so a listener always takes the same branch.
        switch (mode) {
            case 0: {
                try {
                    int zeroConst = ExoNewMoviesPlayerActivity.initialFlag;
                    activity.hideControlsNow();
                    OptionsFocusController controller = new OptionsFocusController();
                    // The options open only when all five references are non-null; otherwise the
                    // click just hides the controls.
                    if (activity.trackSelector != null && activity.audioTrackList != null && activity.subtitleTrackList != null && activity.playerView != null && activity.subtitleView != null) {
                        controller.showOptions(activity, activity.trackSelector, activity.audioTrackList, activity.subtitleTrackList, activity.appTracksPrefs, activity.audioTrackIndex, activity.subtitleTrackIndex, activity.screenSizeIndex, activity.playerView, activity.subtitleView, activity.playbackReady, activity.screenSizeOptions, activity.screenSizeIndex, "ExoNewMoviesPlayerActivity", activity.listPageSize, activity.player, activity.jumpIntervalPosition);
                    }
                } catch (Exception e) {
                    // Covers failures from hideControlsNow as well as from the options dialog.
                    e.printStackTrace();
                }
                break;
            }
            default: {
                try {
                    int zeroConst = ExoNewMoviesPlayerActivity.initialFlag;
                    activity.hideControlsNow();
                    // A new RowViews is made on each click; values are read from the activity at
                    // click time, not at construction.
                    new RowViews().showMovieDetails(activity, activity.movieName, activity.detailYear, activity.detailCast, activity.tmdbRuntime, activity.detailPlot, activity.detailTitle, activity.resumeMovie, activity.detailExtra, activity.currentItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
