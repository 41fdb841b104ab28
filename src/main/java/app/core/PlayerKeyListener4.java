/*
 * Key listener for the movie player: modes 0 to 4 do nothing, while other modes adjust focus on
 * D-pad down and bring back the controls on D-pad up.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.VlcM3uMoviesPlayerActivity;

public final class PlayerKeyListener4 implements View.OnKeyListener {
    public final int mode;
    public final VlcM3uMoviesPlayerActivity activity;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                // These modes leave key handling to the view.
                break;
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!activity.playPauseIcon.isFocusable()) {
                        // Points the progress bar's down focus at itself, so D-pad down stays on
                        // it while the play/pause icon can't take focus.
                        activity.progressBar.setNextFocusDownId(R.id.progressBar);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.controlsVisibleFlag = false;
                    activity.showControls();
                }
        }

        // Returning false lets the view's default key handling run as well.
        return false;
    }

    public PlayerKeyListener4(VlcM3uMoviesPlayerActivity _activity, int _mode) {
        mode = _mode;
        activity = _activity;
    }
}
