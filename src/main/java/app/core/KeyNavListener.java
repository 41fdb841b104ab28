/*
 * Key listener of the two lists of StalkerTvSeriesDetailActivity. Mode 0 is the season list:
 * RIGHT moves the focus to the episode grid when it has episodes. Mode 1 is the episode grid:
 * LEFT in its first column moves the focus back to the season list. Only ACTION_DOWN acts;
 * returning true consumes the key.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.syralix.appforcepro.StalkerTvSeriesDetailActivity;

public final class KeyNavListener implements View.OnKeyListener {
    public final StalkerTvSeriesDetailActivity activity;
    public final int mode;

    public KeyNavListener(StalkerTvSeriesDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        try {
            switch (mode) {
                case 0:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && activity.episodesGridView.getCount() > 0) {
                        activity.episodesGridView.requestFocus();
                        return true;
                    }
                    return false;
                default:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        int columns = Math.max(1, activity.episodesGridView.getNumColumns());
                        if (activity.episodesGridView.getSelectedItemPosition() % columns == 0) {
                            activity.seasonsListView.requestFocus();
                            return true;
                        }
                    }
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
