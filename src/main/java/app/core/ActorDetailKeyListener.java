/*
 * Handles D-pad presses for PM3uActorDetailActivity, with the behaviour chosen by the mode given
 * at construction. Mode 0 reacts only to an up press and reads the selection of topMoviesList. Any
 * other mode scrolls the activity's scrollView on a down press. Every path returns false, so the
 * view's normal key handling and focus movement still run after this listener.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.PremiumM3u.PM3uActorDetailActivity;

public final class ActorDetailKeyListener implements View.OnKeyListener {
    /**
     * Selects the branch in onKey; 0 is the only value with its own case, and all other values
     * share the default branch.
     */
    public final int mode;
    public final PM3uActorDetailActivity activity;

    public ActorDetailKeyListener(PM3uActorDetailActivity m3uActorDetailActivity, int i) {
        this.mode = i;
        this.activity = m3uActorDetailActivity;
    }

    @Override
    public final boolean onKey(final View view, final int i, final KeyEvent keyEvent) {
        switch (mode) {
            default:
                if (i == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // Scrolls 550 pixels further down on each key-down only, so one press
                        // scrolls once rather than again on release; a failure is logged and
                        // ignored.
                        this.activity.scrollView.scrollBy(0, 550);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            case 0:
                if (i != KeyEvent.KEYCODE_DPAD_UP || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                try {
                    AdapterView adapterView = this.activity.topMoviesList;
                    if (adapterView != null) {
                        adapterView.getSelectedItemPosition();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
        }
    }
}
