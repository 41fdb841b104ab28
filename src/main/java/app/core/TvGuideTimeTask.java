/*
 * A Runnable that carries out one of several TvGuideActivity timer jobs, selected by kind. Kind 0
 * debounces scrolling. After a second without clicks it shows the header with a slide-down
 * animation, drops any queued scrollTask and recentres selections 5 to 9; otherwise it checks
 * again 200 ms later. Kind 1 writes the day, date and time and reschedules timeUpdateTask every 20
 * seconds until timeUpdatesStopped is set. Kind 2 does nothing. Any other kind debounces channel
 * changes. After 500 ms idle it resets the paging state from the pending EPG item at retryCount
 * and starts an AsyncWorker load; otherwise it polls every 100 ms until a channel is selected.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.TvGuideActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TvGuideTimeTask implements Runnable {
    public final int kind;
    public final TvGuideActivity activity;


    public TvGuideTimeTask(TvGuideActivity tvGuideActivity, int i) {
        this.kind = i;
        this.activity = tvGuideActivity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        TvGuideActivity tvGuideActivity = this.activity;
        switch (i) {
            case 0:
                try {
                    // Clicks at 10,000 ms and now at 10,600 ms give 600, which is not over 1000,
                    // so the check runs again 200 ms later.
                    if (SystemClock.uptimeMillis() - tvGuideActivity.lastClickTime > 1000) {
                        if (tvGuideActivity.catchupProgramList.hasFocus()) {
                            View view = tvGuideActivity.headerText;
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                            }
                            try {
                                tvGuideActivity.headerText.startAnimation(AnimationUtils.loadAnimation(tvGuideActivity, R.anim.slidedown));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Removing the queued scrollTask keeps at most one pending run once the
                        // debounce has passed.
                        tvGuideActivity.uiHandler.removeCallbacks(tvGuideActivity.scrollTask);
                        if (tvGuideActivity.catchupProgramList != null && tvGuideActivity.catchupProgramList.hasFocus()) {
                            int selectedItemPosition = tvGuideActivity.catchupProgramList.getSelectedItemPosition();
                            int height = tvGuideActivity.catchupProgramList.getHeight() / 2;
                            // Only positions 5 to 9 are moved; the selected row is placed at half
                            // the list height from the top, which is 400 px in an 800 px list.
                            if (selectedItemPosition == 5 || selectedItemPosition == 6 || selectedItemPosition == 7 || selectedItemPosition == 8 || selectedItemPosition == 9) {
                                tvGuideActivity.catchupProgramList.setSelectionFromTop(selectedItemPosition, height);
                            }
                        }
                    } else {
                        tvGuideActivity.uiHandler.postDelayed(tvGuideActivity.scrollTask, 200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    Calendar instance = Calendar.getInstance();
                    // The formatters use the default locale, giving the full weekday name, then
                    // the day with the full month name and year, then the 24-hour time.
                    DateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
                    DateFormat dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
                    DateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    tvGuideActivity.dayText.setText(simpleDateFormat.format(instance.getTime()));
                    tvGuideActivity.dateText.setText(dateFormat.format(instance.getTime()));
                    tvGuideActivity.timeText.setText(timeFormat.format(instance.getTime()));
                    if (!tvGuideActivity.isDestroyed) {
                        // Each run schedules the next one on the current thread's looper, which
                        // forms a 20-second chain that ends once isDestroyed is true.
                        new Handler().postDelayed(tvGuideActivity.timeUpdateTask, 20000);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // An exception ends the chain, because nothing is rescheduled on this path.
                    Log.d("Corvin", "Exception in setTime");
                    return;
                }
            case 2:
                return;
            default:
                try {
                    if (SystemClock.uptimeMillis() - tvGuideActivity.lastUpdateTime > 500) {
                        // Setting this flag stops the 100 ms polling in the else branch below.
                        tvGuideActivity.isChannelSelected = true;
                        tvGuideActivity.sampleImage.setVisibility(View.GONE);

                        try {
                            // pendingItems is indexed by retryCount, and an index out of range
                            // throws into the catch below, so nothing is loaded.
                            EpgItem epgItem = (EpgItem) tvGuideActivity.pendingItems.get(tvGuideActivity.retryCount);
                            tvGuideActivity.currentPage = 1;
                            tvGuideActivity.currentDayPosition = 0;
                            tvGuideActivity.currentCategory = epgItem.mysqlName;
                            tvGuideActivity.isLoading = true;
                            // A category "5" and an ID "12" give the key "5_12".
                            tvGuideActivity.lastChannelId = epgItem.mysqlName + "_" + epgItem.id;
                            // The old program list is cleared before the new load starts.
                            tvGuideActivity.catchupProgramList.setAdapter(null);
                            new AsyncWorker(tvGuideActivity).execute(new String[]{"0", tvGuideActivity.directionNoFlow});
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!tvGuideActivity.isChannelSelected) {
                        // This polls again only while no channel has been selected; once the flag
                        // is set, no further checks are posted.
                        new Handler().postDelayed(tvGuideActivity.reloadTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }


    }
}
