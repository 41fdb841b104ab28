/*
 * Runnable posted on a Vivaiop64New activity, with mode picking the job. Mode 0 writes the current
 * weekday, date and time into three views and reposts the activity's clockTicker every 20 seconds
 * until the activity is destroyed. Mode 1 and any other mode hold back list loads: while the last
 * recorded time is within 500 ms they repost their ticker after 100 ms. Once that time is older,
 * they set a loading flag, hide a poster and load the page that holds the selected item.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.syralix.appforcepro.Vivaiop64New;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class UiUpdater implements Runnable {
    /**
     * 0 runs the clock, 1 loads a seasonList page and any other value loads an episodeList page.
     */
    public final int mode;
    public final Vivaiop64New activity;

    public UiUpdater(Vivaiop64New vivaiop64New, int i) {
        this.mode = i;
        this.activity = vivaiop64New;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                try {
                    Calendar calendar = Calendar.getInstance();
                    // The patterns use the default locale, so day and month names follow the
                    // device language.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd.MMMM yyyy");
                    SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("HH:mm");
                    this.activity.radioDayView.setText(simpleDateFormat.format(calendar.getTime()));
                    this.activity.radioDateView.setText(simpleDateFormat2.format(calendar.getTime()));
                    this.activity.radioTimeView.setText(simpleDateFormat3.format(calendar.getTime()));
                    if (!this.activity.destroyed) {
                        // new Handler() binds to the calling thread's Looper, so this must run on
                        // a thread that has one, such as the main thread. The destroyed check ends
                        // the repeating chain.
                        new Handler().postDelayed(this.activity.clockTicker, 20000L);
                    }
                } catch (Exception e) {
                    Log.d("Alex", "Exception in setTime");
                }
                break;
            case 1:
                try {
                    // Within 500 ms of lastEpisodeTime the load waits, and a retry is posted after
                    // 100 ms unless seasonLoading is already set. For example, 300 ms since the
                    // last update posts a retry, while 600 ms goes on to load.
                    if (SystemClock.uptimeMillis() - this.activity.lastEpisodeTime <= 500) {
                        if (!this.activity.seasonLoading) {
                            new Handler().postDelayed(this.activity.episodeTicker, 100L);
                        }
                        return;
                    }
                    // Set before loading, so retries that arrive within the window stop reposting.
                    this.activity.seasonLoading = true;
                    this.activity.samplePoster.setVisibility(View.GONE);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
                try {
                    // Guards the division below, so a count of zero or less loads nothing.
                    if (this.activity.seasonCount <= 0) {
                        return;
                    }
                    int selectedPosition = this.activity.seasonList.getSelectedPosition();
                    Vivaiop64New vivaiop64New = this.activity;
                    // Without a list selection, the layout manager's first visible item supplies the position.
                    // If it is still negative, nothing is loaded.
                    if (selectedPosition < 0) {
                        try {
                            selectedPosition = ((GridLayoutManager) vivaiop64New.seasonList.getLayoutManager()).findFirstVisibleItemPosition();
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    }
                    if (selectedPosition < 0) {
                        return;
                    }
                    // Page numbers start at 1: position 7 with a seasonCount of 5 gives 7 / 5 + 1
                    // = 2.
                    vivaiop64New.loadSeasons((selectedPosition / vivaiop64New.seasonCount) + 1);
                } catch (Exception e5) {
                    try {
                        e5.printStackTrace();
                    } catch (Exception e6) {
                        try {
                            e6.printStackTrace();
                        } catch (Exception e7) {
                            e7.printStackTrace();
                        }
                    }
                }
                break;
            default:
                try {
                    // The same wait-and-retry as mode 1, but based on lastUpdateTime,
                    // loadingEpisodes and seasonTicker.
                    if (SystemClock.uptimeMillis() - this.activity.lastUpdateTime <= 500) {
                        if (!this.activity.loadingEpisodes) {
                            new Handler().postDelayed(this.activity.seasonTicker, 100L);
                        }
                        return;
                    }
                    this.activity.loadingEpisodes = true;
                    this.activity.sampleEpPoster.setVisibility(View.GONE);
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
                try {
                    // Guards the division by episodeCount below.
                    if (this.activity.episodeCount <= 0) {
                        return;
                    }
                    int selectedPosition = this.activity.episodeList.getSelectedPosition();
                    Vivaiop64New vivaiop64New = this.activity;
                    if (selectedPosition < 0) {
                        try {
                            selectedPosition = ((GridLayoutManager) vivaiop64New.episodeList.getLayoutManager()).findFirstVisibleItemPosition();
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    }
                    if (selectedPosition < 0) {
                        return;
                    }
                    // Divides by episodeCount: position 45 with an episodeCount of 20 loads page 3.
                    vivaiop64New.loadEpisodes((selectedPosition / vivaiop64New.episodeCount) + 1);
                } catch (Exception e5) {
                    try {
                        e5.printStackTrace();
                    } catch (Exception e6) {
                        try {
                            e6.printStackTrace();
                        } catch (Exception e7) {
                            e7.printStackTrace();
                        }
                    }
                }
                break;
        }
    }
}
