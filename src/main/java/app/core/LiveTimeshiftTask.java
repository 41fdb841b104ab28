/*
 * Drives the periodic jobs of the timeshift player activity, choosing one by taskId. Task 0
 * commits a pending seek once seek input has been quiet for over a second. Task 1 refreshes
 * timeshift info and reschedules itself every 400 ms. Task 2 reports a missing recording and then
 * either ends playback or retries after three seconds. Task 3 hides the player chrome after an
 * idle delay. Any other id ticks the on-screen archive clock by one second and reschedules itself.
 * Every job reads and writes the activity's public fields on the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;
import com.syralix.appforcepro.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public final class LiveTimeshiftTask implements Runnable {

    public final LiveTimeshiftStalkerCase2Activity activity;
    public final int taskId;

    public LiveTimeshiftTask(final LiveTimeshiftStalkerCase2Activity activity, final int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        LiveTimeshiftStalkerCase2Activity activity = this.activity;
        switch (this.taskId) {
            case 0: {
                try {
                    // For example, a last seek at 5000 ms with now at 6200 ms applies the seek,
                    // while now at 5800 ms keeps polling.
                    if (SystemClock.uptimeMillis() - activity.lastSeekTime > 1000L) {
                        if (activity.resumed) {
                            // Marking the seek as applied stops the 100 ms polling branch below.
                            activity.seekApplied = true;
                            activity.seekOverlay.setVisibility(View.GONE);
                            // Both branches stop the clock task, apply the seek and restore the
                            // normal forward and backward images. Only a positive offset returns
                            // early and skips updateProgress.
                            if (activity.seekOffset > 0) {
                                activity.clockHandler.removeCallbacks(activity.clockTask);
                                LiveTimeshiftStalkerCase2Activity.applySeek(activity);
                                activity.forwardButton.setBackgroundResource(R.drawable.forward1);
                                activity.backwardButton.setBackgroundResource(R.drawable.backward1);
                                return;
                            } else {
                                activity.clockHandler.removeCallbacks(activity.clockTask);
                                LiveTimeshiftStalkerCase2Activity.applySeek(activity);
                                activity.forwardButton.setBackgroundResource(R.drawable.forward1);
                                activity.backwardButton.setBackgroundResource(R.drawable.backward1);
                            }
                        }
                    } else if (!activity.seekApplied) {
                        // new Handler() binds to the calling thread's looper, so this poll needs a
                        // looper thread.
                        new Handler().postDelayed(activity.seekRunnable, 100L);
                    }
                    activity.updateProgress();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 1: {
                try {
                    if (activity.resumed) {
                        // Info refreshes only while resumed, but the 400 ms reschedule happens
                        // either way. If the refresh throws, the catch skips the repost and the
                        // loop stops.
                        LiveTimeshiftStalkerCase2Activity.updateTimeshiftInfo(activity);
                    }
                    activity.timeshiftHandler.postDelayed(activity.timeshiftRunnable, 400L);
                    return;
                } catch (Exception exception) {
                    Log.d("LiveTimeshiftStalker", "Exception in timeshiftObjHandler");
                    return;
                }
            }
            case 2: {
                // Toast duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity, activity.currentProgram.title + activity.getResources().getString(R.string.rec_not_available_search_next), Toast.LENGTH_LONG).show();
                activity.resetPlayer();
                activity.playOverlay.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(activity).load(R.drawable.play_glow_catchup).into(activity.playIcon);
                // At either end of the programme list playback finishes. Otherwise an
                // ActionRunnable with id 13 is posted after three seconds.
                if (LiveTimeshiftStalkerCase2Activity.isLastProgram(activity) || LiveTimeshiftStalkerCase2Activity.isFirstProgram(activity)) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                    activity.finishPlayback();
                } else {
                    new Handler().postDelayed(new ActionRunnable(13, this), 3000L);
                }
                return;
            }
            case 3: {
                try {
                    // controlsHidden is set as soon as the idle time passes controlsHideDelay,
                    // which ends the 300 ms polling even when the checks below keep the views
                    // shown.
                    if (SystemClock.uptimeMillis() - activity.lastInteractionTime > activity.controlsHideDelay) {
                        activity.controlsHidden = true;
                        if (activity.resumed && !activity.scrubbing && activity.playOverlay.getVisibility() != View.VISIBLE && (activity.controlsLayout.getVisibility() != View.VISIBLE || activity.isInfoBarPinned())) {
                            // With the menu closed, a pinned info bar hides the top bar, channel
                            // info and progress but keeps controlsLayout; an unpinned bar hides
                            // controlsLayout too. An open menu keeps everything.
                            if (activity.menuLayout.getVisibility() == View.GONE && activity.isInfoBarPinned()) {
                                activity.topBar.setVisibility(View.GONE);
                                activity.channelInfoBar.setVisibility(View.GONE);
                                activity.progressLayout.setVisibility(View.GONE);
                            } else if (activity.menuLayout.getVisibility() == View.GONE && !activity.isInfoBarPinned()) {
                                activity.topBar.setVisibility(View.GONE);
                                activity.channelInfoBar.setVisibility(View.GONE);
                                activity.progressLayout.setVisibility(View.GONE);
                                activity.controlsLayout.setVisibility(View.GONE);
                            }
                        }
                    } else if (!activity.controlsHidden) {
                        new Handler().postDelayed(activity.hideControlsRunnable, 300L);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            default:
                break;
        }
        try {
            if (!activity.resumed) {
                return;
            }
        } catch (Exception exception2) {
            exception2.printStackTrace();
            return;
        }
        DateFormat dateFormat = activity.timeFormat;
        try {
            Date date = null;
            Date parsedServerDate;
            try {
                // When parsing fails, parsedServerDate stays null, the getTime call below throws
                // into the outer catch, and no next tick is posted.
                parsedServerDate = dateFormat.parse(activity.currentTime);
            } catch (ParseException exception3) {
                exception3.printStackTrace();
                parsedServerDate = null;
            }

            try {
                date = dateFormat.parse("00:00:00");
            } catch (ParseException exception3) {
                exception3.printStackTrace();
            }

            parsedServerDate.getTime();
            date.getTime();

            // Adds one second, carrying seconds into minutes and minutes into hours. For example,
            // 13:59:59 becomes 14:00:00.
            activity.clockHours = 0 + parsedServerDate.getHours();
            activity.clockMinutes = 0 + parsedServerDate.getMinutes();

            long seconds = 1 + parsedServerDate.getSeconds();
            activity.clockSeconds = seconds;
            if (seconds > 59L) {
                activity.clockMinutes += 1;
                activity.clockSeconds = seconds - 60L;
            }
            if (activity.clockMinutes > 59) {
                activity.clockHours += 1;
                activity.clockMinutes -= 60;
            }

            boolean dayChanged = false;
            // Hour 24 means midnight has passed. The archive date moves to the next day and its
            // label is re-rendered, and the clock restarts at 00:00:01. For example, 23:59:59
            // becomes 00:00:01.
            if (activity.clockHours == 24) {
                activity.archiveDate = activity.nextArchiveDate(activity.archiveDate);
                Log.d("LiveTimeshiftStalker", "archiveDateChange: " + activity.archiveDate);
                activity.archiveDateText.setText(activity.displayDateFormat.format(activity.archiveDateFormat.parse(activity.archiveDate)));
                activity.clockHours = 0;
                activity.clockMinutes = 0;
                activity.clockSeconds = 1L;
                dayChanged = true;
            }

            String hoursStr = String.valueOf(activity.clockHours);
            String minutesStr = String.valueOf(activity.clockMinutes);
            String secondsStr = String.valueOf(activity.clockSeconds);
            // Pads fields below 10 with a leading zero, so 9, 5 and 3 become 09:05:03.
            if (activity.clockHours < 10) {
                StringBuilder sb = new StringBuilder("0");
                sb.append(activity.clockHours);
                hoursStr = sb.toString();
            }
            if (activity.clockMinutes < 10) {
                StringBuilder sb = new StringBuilder("0");
                sb.append(activity.clockMinutes);
                minutesStr = sb.toString();
            }
            if (activity.clockSeconds < 10L) {
                StringBuilder sb = new StringBuilder("0");
                sb.append(activity.clockSeconds);
                secondsStr = sb.toString();
            }

            // While scrubbing, currentTime and the seek bar stay unchanged, so each tick draws
            // clockText one second past the unchanged currentTime.
            if (!activity.scrubbing) {
                activity.currentTime = String.valueOf(hoursStr + ":" + minutesStr + ":" + secondsStr);
            }
            activity.clockText.setText(String.valueOf(hoursStr + ":" + minutesStr + ":" + secondsStr));

            if (!activity.scrubbing) {
                int hours = Integer.parseInt(hoursStr);
                int minutes = Integer.parseInt(minutesStr);
                int totalSeconds = Integer.parseInt(secondsStr);
                activity.seekToProgress((int) activity.toTotalSeconds(totalSeconds, hours, minutes));
            }

            // Progress is refreshed after the archive day rolls over and every five seconds otherwise
            if (dayChanged) {
                activity.archiveDayIndex--;
                activity.updateProgress();
            } else if (activity.clockSeconds % 5L == 0L) {
                activity.updateProgress();
            }

            // A destroyed activity ends the one-second loop, because clockTask is not posted
            // again.
            if (activity.destroyed) {
                return;
            }
            activity.clockHandler.postDelayed(activity.clockTask, 1000L);
        } catch (Exception exception3) {
            exception3.printStackTrace();
        }
    }
}
