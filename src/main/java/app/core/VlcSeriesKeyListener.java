/*
 * Key listener of the VLC series player activity, the mode picks the view it serves. Modes 0 to 4
 * are the control icons in on-screen order (previous, backward, play/pause, forward, next) and
 * leave every key to the normal focus handling. Mode 5 is the season list: D-pad right moves to
 * the episode row. Mode 6 is the time bar: D-pad down stays on the bar while the play/pause icon
 * cannot take focus, and D-pad up brings the controls back. Key codes: 19 up, 20 down, 22 right;
 * action 0 is ACTION_DOWN.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;

public final class VlcSeriesKeyListener implements View.OnKeyListener {
    public final int mode;
    public final VlcTvSeriesPlayerActivity activity;

    public VlcSeriesKeyListener(VlcTvSeriesPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        VlcTvSeriesPlayerActivity activity = this.activity;
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return false;
            case 5:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        activity.episodesRow.requestFocus();
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            default:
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
}
