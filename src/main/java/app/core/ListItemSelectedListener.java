/*
 * Selection on the EPG listings screen. Mode 0 (day list) notes the time of the move and starts the
 * day list's centring job; mode 1 (catch-up list) keeps the selected program's index.
 */
package app.core;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.EpgListingsActivity;

public final class ListItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final EpgListingsActivity activity;
    public final int mode;

    public ListItemSelectedListener(EpgListingsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        EpgListingsActivity activity = this.activity;
        try {
            if (mode == 0) {
                activity.lastTick = SystemClock.uptimeMillis();
                activity.handler.removeCallbacks(activity.dayScrollTask);
                activity.handler.postDelayed(activity.dayScrollTask, 200L);
            } else {
                activity.selectedIndex = position;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
