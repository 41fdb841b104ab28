/*
 * A focus listener for a four-screen view, bound to one screen slot. When that slot's view gains
 * focus, it sends audio to that slot's player and gives the view a highlight background. It reads
 * the activity's player1 to player4 fields directly and skips any that are currently null. Losing
 * focus only clears the view's background and leaves every volume as it was.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.channels_list_for_multiscreen;

public final class HighlightFocusListener implements View.OnFocusChangeListener {

    /**
     * Zero-based slot number: 0 maps to player1, 1 to player2 and 2 to player3. Any other value,
     * including 3, goes to player4.
     */
    public final int index;
    /**
     * The shared activity whose players every slot's listener adjusts, so each focus gain
     * overrides what the previous slot set.
     */
    public final channels_list_for_multiscreen activity;

    public HighlightFocusListener(channels_list_for_multiscreen activity, int visibleIndex) {
        this.index = visibleIndex;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = this.index;
        channels_list_for_multiscreen watchListActivity = this.activity;
        // The focused screen gets full volume, the others are muted.
        switch (i) {
            case 0:
                // Stays null when focus is lost, so setBackground removes the highlight instead of
                // leaving it on a view that no longer has focus.
                Drawable drawableResource = null;
                if (hasFocus) {
                    if (watchListActivity.player2 != null) {
                        watchListActivity.player2.setVolume(0.0f);
                    }
                    if (watchListActivity.player3 != null) {
                        watchListActivity.player3.setVolume(0.0f);
                    }
                    if (watchListActivity.player4 != null) {
                        watchListActivity.player4.setVolume(0.0f);
                    }
                    if (watchListActivity.player1 != null) {
                        watchListActivity.player1.setVolume(1.0f);
                    }
                    // The drawable is loaded again on each focus gain rather than cached in a
                    // field.
                    drawableResource = watchListActivity.getResources().getDrawable(R.drawable.highlight);
                }
                view.setBackground(drawableResource);
                return;
            case 1:
                Drawable drawableResource2 = null;
                if (hasFocus) {
                    if (watchListActivity.player3 != null) {
                        watchListActivity.player3.setVolume(0.0f);
                    }
                    if (watchListActivity.player4 != null) {
                        watchListActivity.player4.setVolume(0.0f);
                    }
                    if (watchListActivity.player1 != null) {
                        watchListActivity.player1.setVolume(0.0f);
                    }
                    if (watchListActivity.player2 != null) {
                        watchListActivity.player2.setVolume(1.0f);
                    }
                    drawableResource2 = watchListActivity.getResources().getDrawable(R.drawable.highlight);
                }
                view.setBackground(drawableResource2);
                return;
            case 2:
                Drawable drawableResource3 = null;
                if (hasFocus) {
                    if (watchListActivity.player2 != null) {
                        watchListActivity.player2.setVolume(0.0f);
                    }
                    if (watchListActivity.player4 != null) {
                        watchListActivity.player4.setVolume(0.0f);
                    }
                    if (watchListActivity.player1 != null) {
                        watchListActivity.player1.setVolume(0.0f);
                    }
                    if (watchListActivity.player3 != null) {
                        watchListActivity.player3.setVolume(1.0f);
                    }
                    drawableResource3 = watchListActivity.getResources().getDrawable(R.drawable.highlight);
                }
                view.setBackground(drawableResource3);
                return;
            // Reached for index 3 and for any out-of-range index such as -1 or 7, which therefore
            // behave as the fourth screen.
            default:
                Drawable drawableResource4 = null;
                if (hasFocus) {
                    if (watchListActivity.player2 != null) {
                        watchListActivity.player2.setVolume(0.0f);
                    }
                    if (watchListActivity.player3 != null) {
                        watchListActivity.player3.setVolume(0.0f);
                    }
                    if (watchListActivity.player4 != null) {
                        watchListActivity.player4.setVolume(1.0f);
                    }
                    if (watchListActivity.player1 != null) {
                        watchListActivity.player1.setVolume(0.0f);
                    }
                    drawableResource4 = watchListActivity.getResources().getDrawable(R.drawable.highlight);
                }
                view.setBackground(drawableResource4);
                return;
        }
    }
}
