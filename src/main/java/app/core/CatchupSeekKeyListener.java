package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.syralix.appforcepro.CatchupNewPlayerActivity;
import com.syralix.appforcepro.R;

/**
 * Key listener for the catch-up player's progress bar (mode 0). D-pad down keeps focus on the bar
 * while the play/pause icon cannot take it; D-pad up brings the controls back. It never consumes
 * the key.
 */
public final class CatchupSeekKeyListener implements View.OnKeyListener {
    public final int mode;
    public final CatchupNewPlayerActivity activity;

    public CatchupSeekKeyListener(int mode, CatchupNewPlayerActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (!activity.playPauseIcon.isFocusable()) {
                activity.progressBar.setNextFocusDownId(R.id.progressBar);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            activity.showControls();
        }
        return false;
    }
}
