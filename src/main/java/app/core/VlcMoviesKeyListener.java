package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.VlcNewMoviesPlayerActivity;

/**
 * Key listener of VlcNewMoviesPlayerActivity's control bar, as PlayerKeyListener4 is for the M3U
 * VLC player. Modes 0 to 4 (previous, backward, play/pause, forward, next) leave the keys to the
 * view. Any other mode is the progress bar: down keeps the focus on the bar while the buttons
 * can't take it, and up shows the controls again with a fresh auto-hide. It always returns false,
 * so the view's own key handling still runs.
 */
public final class VlcMoviesKeyListener implements View.OnKeyListener {
    public final VlcNewMoviesPlayerActivity activity;
    public final int mode;

    public VlcMoviesKeyListener(VlcNewMoviesPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!activity.playPauseIcon.isFocusable()) {
                        activity.progressBar.setNextFocusDownId(R.id.progressBar);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.controlsAutoHide = false;
                    activity.showControls();
                }
        }
        return false;
    }
}
