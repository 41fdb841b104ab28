/*
 * Does one of two jobs for the series detail screen, chosen by variant. Variant 0 writes the
 * current weekday, date and time into three text views and reschedules the activity's clock
 * runnable. Variant 1 moves the episode grid to the saved episode position and focuses it. Other
 * variants do nothing.
 */
package app.core;

import android.os.Handler;
import android.util.Log;

import com.syralix.appforcepro.M3uTvSeriesDetailActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class SeriesTimeUpdater implements Runnable {
   public final M3uTvSeriesDetailActivity activity;
   public final int variant;

    public SeriesTimeUpdater(M3uTvSeriesDetailActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int variant = this.variant;
        M3uTvSeriesDetailActivity activity = this.activity;
        switch (variant) {
            case 0:
                try {
                    Calendar c = Calendar.getInstance();
                    DateFormat simpDay = new SimpleDateFormat("EEEE");      //day
                    // The formats use the default locale: a full weekday name; a two-digit day, a
                    // dot, the full month name and the year; and 24-hour hours and minutes.
                    DateFormat simpMonth = new SimpleDateFormat("dd.MMMM yyyy"); //Month year
                    DateFormat simpTime = new SimpleDateFormat("HH:mm"); //time

                    String d = simpDay.format(c.getTime());
                    String m = simpMonth.format(c.getTime());
                    String t = simpTime.format(c.getTime());

                    activity.dayText.setText(d);
                    activity.dateText.setText(m);
                    activity.timeText.setText(t);
                    if (!activity.isDestroyed) {
                        // Reposting every 20 seconds keeps the clock running until the activity is
                        // marked destroyed; an exception before this line ends the cycle.
                        new Handler().postDelayed(activity.clockRunnable, 20000L);
                    }
                } catch (Exception e) {
                    Log.d("Marlo", "Exception in setTime");
                }
                break;

            case 1:
                try {
                    activity.episodesGrid.setSelection(M3uTvSeriesDetailActivity.episodePosition);
                    activity.episodesGrid.requestFocus();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            default:
                break;
        }
    }
}
