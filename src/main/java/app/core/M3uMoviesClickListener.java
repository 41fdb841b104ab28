package app.core;

import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.R;

/**
 * One click handler for the M3U movies screen's controls, the movies counterpart of
 * ActionClickListener: 0 plays the selected movie from its start position, 1 opens the search
 * keyboard, 2 confirms the search, 3 toggles the favourite, any other value resumes the movie.
 */
public final class M3uMoviesClickListener implements View.OnClickListener {
    public final XPremiumM3uMoviesActivity activity;
    public final int mode;

    public M3uMoviesClickListener(XPremiumM3uMoviesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        XPremiumM3uMoviesActivity activity = this.activity;
        try {
            switch (mode) {
                case 0:
                    activity.playMovie("play");
                    return;
                case 1:
                    activity.showKeyboard();
                    return;
                case 2:
                    // An empty search field only shows a toast and leaves the keyboard open.
                    if (activity.searchEdit.getText().toString().isEmpty()) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.keyboardDialog.dismiss();
                        activity.restoreFocus();
                    }
                    return;
                case 3:
                    XPremiumM3uMoviesActivity.toggleFavourite(activity);
                    return;
                default:
                    activity.playMovie("resume");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
