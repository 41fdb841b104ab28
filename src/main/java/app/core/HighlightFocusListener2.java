/*
 * Focus listener for a four-screen layout. When its view gains focus, it sets the level of the
 * screen chosen by mode to 1 and the other three to 0. It also gives the focused view the
 * highlight drawable as its background. All state lives on the shared activity, whose four screen
 * fields are read on every event, so the listeners of all four views act on the same screens.
 * Losing focus leaves the screen levels untouched and only clears the view's background.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.syralix.appforcepro.M3uNsMultiscreenActivity;
import com.syralix.appforcepro.R;

public final class HighlightFocusListener2 implements View.OnFocusChangeListener {
    /**
     * Selects which screen this listener promotes: 0 is the first, 1 the second, 2 the third, and
     * any other value the fourth.
     */
    public final int mode;
    /**
     * Owner of the screens. Each event reads its fields again, so screens created or replaced
     * later are picked up.
     */
    public final M3uNsMultiscreenActivity activity;

    public HighlightFocusListener2(M3uNsMultiscreenActivity m3uNsMultiscreenActivity, int mode) {
        this.mode = mode;
        this.activity = m3uNsMultiscreenActivity;
    }

    // The focused screen gets level 1, the others 0, and the focused view is highlighted
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Stays null unless the view gained focus, so on focus loss setBackground(null) removes
        // the highlight.
        Drawable drawable = null;
        switch (this.mode) {
            // First screen focused: the other three drop to level 0 before the first is raised to
            // 1.
            case 0:
                if (hasFocus) {
                    ExoPlayer secondScreen = this.activity.secondPlayer;
                    // A screen that has not been created yet is null and is skipped, so a partly
                    // built layout does not throw here.
                    if (secondScreen != null) {
                        secondScreen.setVolume(0.0f);
                    }

                    ExoPlayer thirdScreen = this.activity.thirdPlayer;
                    if (thirdScreen != null) {
                        thirdScreen.setVolume(0.0f);
                    }

                    ExoPlayer fourthScreen = this.activity.fourthPlayer;
                    if (fourthScreen != null) {
                        fourthScreen.setVolume(0.0f);
                    }

                    ExoPlayer firstScreen = this.activity.firstPlayer;
                    if (firstScreen != null) {
                        firstScreen.setVolume(1.0f);
                    }

                    drawable = this.activity.getResources().getDrawable(R.drawable.highlight);
                }
                break;
            // Second screen focused. Same pattern as above with a different order of resets, which
            // has no effect because each screen is set once.
            case 1:
                if (hasFocus) {
                    ExoPlayer thirdScreen = this.activity.thirdPlayer;
                    if (thirdScreen != null) {
                        thirdScreen.setVolume(0.0f);
                    }

                    ExoPlayer fourthScreen = this.activity.fourthPlayer;
                    if (fourthScreen != null) {
                        fourthScreen.setVolume(0.0f);
                    }

                    ExoPlayer firstScreen = this.activity.firstPlayer;
                    if (firstScreen != null) {
                        firstScreen.setVolume(0.0f);
                    }

                    ExoPlayer secondScreen = this.activity.secondPlayer;
                    if (secondScreen != null) {
                        secondScreen.setVolume(1.0f);
                    }

                    drawable = this.activity.getResources().getDrawable(R.drawable.highlight);
                }
                break;
            // Third screen focused.
            case 2:
                if (hasFocus) {
                    ExoPlayer secondScreen = this.activity.secondPlayer;
                    if (secondScreen != null) {
                        secondScreen.setVolume(0.0f);
                    }

                    ExoPlayer fourthScreen = this.activity.fourthPlayer;
                    if (fourthScreen != null) {
                        fourthScreen.setVolume(0.0f);
                    }

                    ExoPlayer firstScreen = this.activity.firstPlayer;
                    if (firstScreen != null) {
                        firstScreen.setVolume(0.0f);
                    }

                    ExoPlayer thirdScreen = this.activity.thirdPlayer;
                    if (thirdScreen != null) {
                        thirdScreen.setVolume(1.0f);
                    }

                    drawable = this.activity.getResources().getDrawable(R.drawable.highlight);
                }
                break;
            // Any mode other than 0 to 2 lands here, so, for example, mode 3 or mode -1 both raise
            // the fourth screen.
            default:
                if (hasFocus) {
                    ExoPlayer secondScreen = this.activity.secondPlayer;
                    if (secondScreen != null) {
                        secondScreen.setVolume(0.0f);
                    }

                    ExoPlayer thirdScreen = this.activity.thirdPlayer;
                    if (thirdScreen != null) {
                        thirdScreen.setVolume(0.0f);
                    }

                    ExoPlayer fourthScreen = this.activity.fourthPlayer;
                    if (fourthScreen != null) {
                        fourthScreen.setVolume(1.0f);
                    }

                    ExoPlayer firstScreen = this.activity.firstPlayer;
                    if (firstScreen != null) {
                        firstScreen.setVolume(0.0f);
                    }

                    drawable = this.activity.getResources().getDrawable(R.drawable.highlight);
                }
                break;
        }

        // Runs for gain and loss alike: the highlight drawable on gain, null on loss.
        view.setBackground(drawable);
    }
}
