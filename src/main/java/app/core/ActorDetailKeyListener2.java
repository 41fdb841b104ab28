/*
 * Handles D-pad key presses for an actor detail screen in one of two modes chosen at construction.
 * Mode 0 reacts to an up press on the top movies list; any other mode scrolls the detail view down
 * on a down press. Both paths return false, so the event still reaches the view's normal key
 * handling.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.Premium.PStalkerTvSeriesActorDetailActivity;

public final class ActorDetailKeyListener2 implements View.OnKeyListener {
    public final int mode;
    public final PStalkerTvSeriesActorDetailActivity activity;

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        AdapterView list = activity.topMoviesList;
                        if (list != null) {
                            list.getSelectedItemPosition();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // Only the key-down action scrolls, so one press moves the view 550 pixels
                        // once rather than again on release.
                        activity.detailScroll.scrollBy(0, 550);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
        }
    }

    public ActorDetailKeyListener2(PStalkerTvSeriesActorDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
