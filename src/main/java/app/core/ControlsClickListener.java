package app.core;

import android.view.View;

import com.syralix.appforcepro.VlcNewMoviesPlayerActivity;

/**
 * The two option buttons under the controls of VlcNewMoviesPlayerActivity. Mode 0 (menu) hides
 * the controls and opens the track and screen-size menu; any other mode (info) hides them and
 * shows the movie's details from the info texts the screen holds. The screen keeps no runtime,
 * so that line stays empty.
 */
public final class ControlsClickListener implements View.OnClickListener {
    public final VlcNewMoviesPlayerActivity activity;
    public final int mode;

    public ControlsClickListener(VlcNewMoviesPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        VlcNewMoviesPlayerActivity activity = this.activity;
        switch (mode) {
            case 0:
                try {
                    activity.hideControls();
                    VlcNewMoviesPlayerActivity.showTrackMenu(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    activity.hideControls();
                    new RowViews().showMovieDetails(activity, activity.movieName, activity.infoYear, activity.infoNote, "", activity.infoDescription, activity.infoText, activity.isResumed, activity.infoExtra, activity.currentMovie);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
