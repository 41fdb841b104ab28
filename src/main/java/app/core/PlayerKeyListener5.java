/*
 * Key listener for the movie player activity, where the mode passed at construction picks the
 * behaviour. Modes 0 to 4 react to a D-pad down press only by reading a static field. Key code 20
 * is D-pad down, and action 0 is ACTION_DOWN. The default mode steers focus on D-pad down and
 * brings the controls back on D-pad up. Every path returns false, so the event is never consumed
 * and normal focus navigation still runs afterwards.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;
import com.syralix.appforcepro.R;

public final class PlayerKeyListener5 implements View.OnKeyListener {
    public final int mode;
    public final ExoM3uMoviesPlayerActivity activity;

    public PlayerKeyListener5(ExoM3uMoviesPlayerActivity exoM3uMoviesPlayerActivity, int i) {
        this.mode = i;
        this.activity = exoM3uMoviesPlayerActivity;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        int currentMode = this.mode;
        ExoM3uMoviesPlayerActivity exoM3uMoviesPlayerActivity = this.activity;
        switch (currentMode) {
            case 0:
                if (i == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    int ignored = ExoM3uMoviesPlayerActivity.zeroConst;
                }
                return false;
            case 1:
                if (i == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    int ignored = ExoM3uMoviesPlayerActivity.zeroConst;
                }
                return false;
            case 2:
                if (i == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    int ignored = ExoM3uMoviesPlayerActivity.zeroConst;
                }
                return false;
            case 3:
                if (i == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    int ignored = ExoM3uMoviesPlayerActivity.zeroConst;
                }
                return false;
            case 4:
                if (i == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    int ignored = ExoM3uMoviesPlayerActivity.zeroConst;
                }
                return false;
            default:
                if (i == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // When the play/pause icon cannot take focus, pointing the progress bar's
                    // down-focus at its own id keeps a down press from moving focus off the bar.
                    if (!exoM3uMoviesPlayerActivity.playPauseIcon.isFocusable()) {
                        exoM3uMoviesPlayerActivity.progressBar.setNextFocusDownId(R.id.progressBar);
                    }
                } else if (i == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Key code 19 is D-pad up. autoHideArmed is cleared first, then the controls
                    // are shown.
                    exoM3uMoviesPlayerActivity.autoHideArmed = false;
                    exoM3uMoviesPlayerActivity.showControls();
                }
                return false;
        }
    }
}
