/*
 * Handles keys on the movie player screen, with the behaviour picked by a mode given at
 * construction; only modes other than 0 to 4 change any state. In those modes, a down-arrow press
 * steers focus from the controls to the progress bar when the time bar can't take focus. An
 * up-arrow press clears the activity's down-pressed flag and runs its key-up handling. Every key
 * is reported as unhandled.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.syralix.appforcepro.ExoNewMoviesPlayerActivity;
import com.syralix.appforcepro.R;

public final class ExoMoviesKeyListener implements View.OnKeyListener {
    public final ExoNewMoviesPlayerActivity activity;
    public final int mode;

    public ExoMoviesKeyListener(ExoNewMoviesPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int mode = this.mode;
        ExoNewMoviesPlayerActivity activity = this.activity;
        int i;
        switch (mode) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    i = ExoNewMoviesPlayerActivity.lastFocusIndex;
                }
                break;
            case 1:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    i = ExoNewMoviesPlayerActivity.lastFocusIndex;
                }
                break;
            case 2:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    i = ExoNewMoviesPlayerActivity.lastFocusIndex;
                }
                break;
            case 3:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    i = ExoNewMoviesPlayerActivity.lastFocusIndex;
                }
                break;
            case 4:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    i = ExoNewMoviesPlayerActivity.lastFocusIndex;
                }
                break;
            default:
                // This reacts once per press, not again on release.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // When the time bar is focusable it stays the natural focus target; otherwise
                    // the controls' next-down target is pointed at the progress bar id.
                    if (!activity.timeBar.isFocusable()) {
                        activity.controlsLayout.setNextFocusDownId(R.id.progressBar);
                    }
                    break;
                } else {
                    // downPressed is cleared before handleKeyUp runs.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        activity.downPressed = false;
                        activity.handleKeyUp();
                    }
                    break;
                }
        }
        // Returning false lets the view system run its default focus search, which is what uses
        // the next-down target set above.
        return false;
    }
}
