/*
 * Click handler for ExoM3uMoviesPlayerActivity whose fixed mode picks the action. Mode 0 hides the
 * controls and opens the track and screen-size options through OptionsFocusController. Any other
 * mode hides the controls and shows movie info through RowViews, adding the info text of
 * AppCache.currentMovie. Every exception is printed and swallowed.
 */
package app.core;

import android.view.View;

import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;

public final class PlayerClickListener implements View.OnClickListener {
    public final int mode;
    public final ExoM3uMoviesPlayerActivity activity;

    public PlayerClickListener(ExoM3uMoviesPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                try {
                    int zeroConst = ExoM3uMoviesPlayerActivity.zeroConst;
                    activity.hideControls();
                    OptionsFocusController controller = new OptionsFocusController();
                    // The options open only when all five references are non-null; otherwise the
                    // click only hides the controls.
                    if (activity.trackSelector != null && activity.relatedList != null && activity.recentList != null && activity.playerView != null && activity.subtitleView != null) {
                        controller.showOptions(activity, activity.trackSelector, activity.relatedList, activity.recentList, activity.trackPrefs, activity.audioTrackIndex, activity.subtitleTrackIndex, activity.screenSizeIndex, activity.playerView, activity.subtitleView, activity.isInitialized, activity.screenSizeOptions, activity.screenSizeIndexes, "ExoM3uMoviesPlayerActivity", activity.maxSeekLevel, activity.player, activity.jumpIntervalIndex);
                    }
                } catch (Exception e) { e.printStackTrace(); }
                break;
            default:
                try {
                    int zeroConst = ExoM3uMoviesPlayerActivity.zeroConst;
                    activity.hideControls();
                    // Stays empty when no current movie is cached, so showMovieInfo still gets a
                    // non-null string.
                    String info = "";
                    // The inner try catches info and dialog failures; the outer one covers
                    // hideControls, so the controls may already be hidden when an error is
                    // printed.
                    try {
                        // Read at click time, so the info text follows whatever movie is cached at
                        // that moment.
                        MovieItem movie = AppCache.currentMovie;
                        if (movie != null) {
                            info = movie.info;
                        }
                        new RowViews().showMovieInfo(activity, activity.tmdbYear, activity.tmdbCast, activity.tmdbExtra, activity.tmdbPlot, activity.tmdbTitle, activity.isResumed, activity.tmdbExtra, activity.originalName, info, activity.rating, activity.genre, activity.actor, activity.director, activity.isLargeScreen);
                    } catch (Exception e) { e.printStackTrace(); }
                } catch (Exception e) { e.printStackTrace(); }
                break;
        }
    }
}
