package app.core;

import android.view.View;

import com.syralix.appforcepro.VlcM3uMoviesPlayerActivity;

/**
 * The two option buttons under the controls of VlcM3uMoviesPlayerActivity. Mode 0 (menu) hides
 * the controls and opens the VLC track and screen-size menu; any other mode (info) hides them and
 * shows the movie's details from the metadata texts the screen holds.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final VlcM3uMoviesPlayerActivity activity;
    public final int mode;

    public MenuClickListener(VlcM3uMoviesPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        VlcM3uMoviesPlayerActivity activity = this.activity;
        switch (mode) {
            case 0:
                try {
                    activity.hideControlsSilently();
                    VlcM3uMoviesPlayerActivity.showVlcMenu(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    activity.hideControlsSilently();
                    new RowViews().showMovieInfo(activity, activity.yearText, activity.castText, activity.runtimeText, activity.movieDescription, activity.movieTitle, activity.resumeMovie, activity.directorText, activity.movieName, activity.genreText, activity.movieRating, activity.genre, activity.actorName, activity.directorName, activity.isLargeScreen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
