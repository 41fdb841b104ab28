/*
 * Handles D-pad key presses for ActorDetailActivity, with the mode given at construction choosing
 * the behavior. Mode 0 reacts to the up key while the top movies list is in use. Any other mode
 * scrolls the detail view down on the down key. Neither branch consumes the event.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.ActorDetailActivity;

public final class ActorKeyListener implements View.OnKeyListener {
    public final int mode;

    public final ActorDetailActivity activity;

    public ActorKeyListener(ActorDetailActivity activity, int mode) {
        this.mode = mode; this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (mode) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        AdapterView actorList = activity.topMoviesListView;
                        if (actorList != null) {
                            actorList.getSelectedItemPosition();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning false leaves the event unconsumed, so the default focus movement still
                // runs.
                return false;
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // Scrolls 550 pixels down on each key-down of the down key. Any exception,
                        // such as from a null scroll view, is printed and swallowed.
                        activity.detailScrollView.scrollBy(0, 550);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
        }
    }
}
