/*
 * Mirrors focus on a player control into the activity: gaining focus sets isLocked and
 * progressBar.S0 to true, and losing it sets both to false. The outcome is the same for every kind
 * value.
 */
package app.core;

import android.view.View;

import com.syralix.appforcepro.ExoMoviesPlayerActivity;
import com.warkiz.widget.IndicatorSeekBar;

public final class PlayerFocusListener implements View.OnFocusChangeListener {

    public final int kind;
    public final ExoMoviesPlayerActivity activity;

    public PlayerFocusListener(ExoMoviesPlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View btn, boolean b) {
        switch (kind) {
            case 0 -> {
                // Each change, in or out, is followed by invalidate, so the bar is redrawn with
                // the new state instead of the previous one.
                if (b) {
                    activity.isLocked = true;
                    activity.progressBar.S0 = true;
                    activity.progressBar.invalidate();
                } else {
                    activity.isLocked = false;
                    activity.progressBar.S0 = false;
                    activity.progressBar.invalidate();
                }
            }
            default -> {
                if (b) {
                    activity.isLocked = true;
                    activity.progressBar.S0 = true;
                    activity.progressBar.invalidate();
                } else {
                    activity.isLocked = false;
                    activity.progressBar.S0 = false;
                    activity.progressBar.invalidate();
                }
            }
        }
    }
}
