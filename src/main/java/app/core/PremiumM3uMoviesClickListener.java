package app.core;

import android.view.View;

import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;

/**
 * One click handler for the classic M3U movies screen's controls, the movies counterpart of
 * SeriesDetailClickListener: 0 opens the search keyboard, 1 closes it, 2 plays the selected movie
 * from its start position, 3 toggles the favourite, any other value resumes the movie.
 */
public final class PremiumM3uMoviesClickListener implements View.OnClickListener {
    public final PremiumM3uMoviesActivity activity;
    public final int action;

    public PremiumM3uMoviesClickListener(PremiumM3uMoviesActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        try {
            switch (action) {
                case 0:
                    activity.showSearchKeyboard();
                    return;
                case 1:
                    activity.searchKeyboardDialog.dismiss();
                    return;
                case 2:
                    activity.playMovie("play");
                    return;
                case 3:
                    PremiumM3uMoviesActivity.toggleFavorite(activity);
                    return;
                default:
                    activity.playMovie("resume");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
