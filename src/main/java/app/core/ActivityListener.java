/*
 * Listener of PStalkerTvSeriesSeasonDetailActivity. Kind 0 answers a failed season-details
 * request with the plain episode list, kind 1 follows the cast grid of the info panel, and kind 4
 * moves the focus from the episodes back to the seasons on a left key press.
 */
package app.core;

import com.android.volley.VolleyError;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.OnChildSelectedListener;

import com.syralix.appforcepro.Premium.PStalkerTvSeriesSeasonDetailActivity;

public final class ActivityListener implements ResultCallback7, OnChildSelectedListener, BaseGridView.OnUnhandledKeyListener {
    public final PStalkerTvSeriesSeasonDetailActivity activity;
    public final int kind;

    public ActivityListener(PStalkerTvSeriesSeasonDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onResult(VolleyError error) {
        activity.loadDefaultContent("fetchEpisodesDetailVolley error");
    }

    @Override
    public final void onChildSelected(ViewGroup parent, View view, int position, long id) {
        // The grid keeps the selected cast card in view by itself; nothing else follows it.
    }

    @Override
    public final boolean onUnhandledKey(KeyEvent event) {
        if (kind == 4 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.seasonsList.requestFocus();
            return true;
        }
        return false;
    }
}
