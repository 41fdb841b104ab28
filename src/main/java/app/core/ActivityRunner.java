/*
 * Timed jobs of the EPG listings screen. Mode 0 refreshes the clock labels and repeats every 20 s
 * until the screen is destroyed. Mode 1 hides the main menu. Mode 2, run after the menu is hidden,
 * gives the focus back to the day list. Mode 3 keeps the selected day near the middle of the day
 * list once scrolling has stopped (no key for 1000 ms), checking again every 200 ms until then.
 */
package app.core;

import android.os.SystemClock;

import com.syralix.appforcepro.EpgListingsActivity;

import java.util.Calendar;

public final class ActivityRunner implements Runnable {
    public final EpgListingsActivity activity;
    public final int mode;

    public ActivityRunner(EpgListingsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        EpgListingsActivity activity = this.activity;
        switch (mode) {
            case 0:
                try {
                    Calendar calendar = Calendar.getInstance();
                    activity.dayView.setText(activity.sdf.format(calendar.getTime()));
                    activity.dateView.setText(activity.sdf1.format(calendar.getTime()));
                    activity.timeView.setText(activity.timeFormat.format(calendar.getTime()));
                    if (!activity.destroyed) {
                        activity.handler.postDelayed(activity.clockUpdater, 20000L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                activity.hideMainMenu();
                return;
            case 2:
                try {
                    activity.dayList.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    activity.handler.removeCallbacks(activity.dayScrollTask);
                    if (SystemClock.uptimeMillis() - activity.lastTick > 1000L) {
                        if (activity.dayList.hasFocus()) {
                            int position = activity.dayList.getSelectedItemPosition();
                            activity.dayList.setSelectionFromTop(position, activity.dayList.getHeight() / 2 - 35);
                        }
                    } else {
                        activity.handler.postDelayed(activity.dayScrollTask, 200L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
