/*
 * Key listener for views of the M3U movie player activity, with caseIndex choosing the behaviour.
 * Indices 0 to 4 react only to a D-pad down press. Any other index moves focus between the player
 * controls and the progress bar on D-pad down and clears button focus on D-pad up.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.syralix.appforcepro.NsM3u.M3uExoMoviePlayerActivity;
import com.syralix.appforcepro.R;

public final class PlayerKeyListener2 implements View.OnKeyListener {
    public final int caseIndex;
    public final M3uExoMoviePlayerActivity activity;

    public PlayerKeyListener2(M3uExoMoviePlayerActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (this.caseIndex) {
            case 0:
                // Matches only the key-down event of D-pad down; key-up events and all other keys
                // go straight to break.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    int selectedIndex = M3uExoMoviePlayerActivity.ZERO_VALUE;
                }
                break;

            case 1:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    int selectedIndex = M3uExoMoviePlayerActivity.ZERO_VALUE;
                }
                break;

            case 2:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    int selectedIndex = M3uExoMoviePlayerActivity.ZERO_VALUE;
                }
                break;

            case 3:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    int selectedIndex = M3uExoMoviePlayerActivity.ZERO_VALUE;
                }
                break;

            case 4:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    int selectedIndex = M3uExoMoviePlayerActivity.ZERO_VALUE;
                }
                break;

            // Any index other than 0 to 4 lands here. On a D-pad down press, the controls'
            // next-down focus target is set to the progress bar only while the progress bar
            // reports itself not focusable; when it is focusable, nothing is changed.
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {

                    // Send focus down to the progress bar when the target view cannot take focus
                    if (!activity.progressBar.isFocusable()) {
                        activity.playerControlsLayout.setNextFocusDownId(R.id.progressBar);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // On a D-pad up press, downFocused is cleared before disableButtonFocus runs;
                    // other keys and key-up events do nothing.
                    activity.downFocused = false;
                    activity.disableButtonFocus();
                }
                break;
        }
        // Returning false in every case leaves the event unconsumed, so Android continues with the
        // view's default key handling.
        return false;
    }
}
