/*
 * Delayed steps of RadioPlayerActivity, picked by mode. Modes 0 and 1 give the search field back
 * one second after a favourite was toggled (0 for the live back end, 1 for stalker), mode 2
 * refreshes the clock texts, mode 3 returns focus to the channel grid once the main menu is
 * hidden, and mode 4 is the start-up step posted 500 ms after onCreate.
 */
package app.core;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.syralix.appforcepro.RadioPlayerActivity;

public final class RadioTask implements Runnable {
    public final RadioPlayerActivity activity;
    public final int mode;

    public RadioTask(RadioPlayerActivity radioPlayerActivity, int mode) {
        this.activity = radioPlayerActivity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        RadioPlayerActivity radioPlayerActivity = this.activity;
        switch (this.mode) {
            case 0:
            case 1:
                // The toggles disable the search field while the favourites are rewritten.
                try {
                    radioPlayerActivity.searchEdit.setEnabled(true);
                    radioPlayerActivity.searchEdit.setFocusable(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                // Same formats as onCreate; the clock is refreshed every 20 s until the screen is
                // destroyed.
                try {
                    if (radioPlayerActivity.isDestroyed) {
                        return;
                    }
                    Calendar calendar = Calendar.getInstance();
                    radioPlayerActivity.dayText.setText(new SimpleDateFormat("EEEE").format(calendar.getTime()));
                    radioPlayerActivity.dateText.setText(new SimpleDateFormat("dd.MMMM yyyy").format(calendar.getTime()));
                    radioPlayerActivity.timeText.setText(new SimpleDateFormat("HH:mm").format(calendar.getTime()));
                    radioPlayerActivity.handler.postDelayed(radioPlayerActivity.clockTask, 20000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
            default:
                // After the menu closes (mode 3) and once the screen has settled after onCreate
                // (mode 4), the channel grid takes the focus.
                try {
                    if (radioPlayerActivity.channelGrid != null) {
                        radioPlayerActivity.channelGrid.requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
