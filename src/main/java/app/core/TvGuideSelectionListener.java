/*
 * Selection in the TV guide. Mode 0 (day list): the selected day is kept in retryCount and the
 * reload task loads it once the selection has rested (see TvGuideTimeTask). Mode 1 (programme
 * list): the time of the move is noted and the scroll task keeps the row centred.
 */
package app.core;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.TvGuideActivity;

public final class TvGuideSelectionListener implements AdapterView.OnItemSelectedListener {
    public final TvGuideActivity activity;
    public final int mode;

    public TvGuideSelectionListener(TvGuideActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        TvGuideActivity activity = this.activity;
        try {
            if (mode == 0) {
                if (activity.isFirstRun) {
                    // the first selection is the one the guide opened with; it is loaded already
                    activity.isFirstRun = false;
                    return;
                }
                activity.retryCount = position;
                activity.lastUpdateTime = SystemClock.uptimeMillis();
                activity.isChannelSelected = false;
                activity.uiHandler.removeCallbacks(activity.reloadTask);
                activity.uiHandler.postDelayed(activity.reloadTask, 100L);
            } else {
                activity.currentIndex = position;
                activity.lastClickTime = SystemClock.uptimeMillis();
                activity.uiHandler.removeCallbacks(activity.scrollTask);
                activity.uiHandler.postDelayed(activity.scrollTask, 200L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
