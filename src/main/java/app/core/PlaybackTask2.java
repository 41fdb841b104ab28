/*
 * Runs one of about twenty activity jobs chosen by a fixed id, working directly on public fields
 * of an XPremiumTvActivity. Several jobs are polling loops: they compare a stored uptime timestamp
 * with a threshold and, until it passes, re-post an activity runnable through new
 * Handler().postDelayed. Each new Handler() binds to the calling thread's Looper, so run must be
 * called on a thread that has one, normally the main thread. Case 7 is the one-second tick that
 * drives EPG progress, VOD time labels and several counter-based schedules. The seek jobs apply
 * the accumulated forward or rewind offset to the ExoPlayer once the seek overlay has been idle
 * for a second.
 */
package app.core;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.syralix.appforcepro.HomeActivity;
import com.google.android.exoplayer2.ExoPlayer;

/**
 * Holds only the id and the activity, so all state shared between runs, such as timestamps, hidden
 * flags and tick counters, lives in activity fields.
 */
public final class PlaybackTask2 implements Runnable {
    /**
     * Chooses the branch of run; it never changes after construction.
     */
    public final int taskId;
    /**
     * Every branch reads or changes this activity; run does not check it for null.
     */
    public final XPremiumTvActivity activity;

    /**
     * The id is fixed here and read on every run. Ids with no case of their own fall to the
     * default branch and hide the channel info.
     */
    public PlaybackTask2(XPremiumTvActivity activity, int i) {
        int taskId = i;
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        XPremiumTvActivity activity = this.activity;
        // Each case ends in return or break, and nothing follows the switch, so break behaves like
        // return.
        switch (taskId) {
            case 0:
                activity.playerView.setVisibility(View.VISIBLE);
                return;
            case 1:
                // Case 1 does nothing.
                break;
            case 2:
                activity.clearAllData();
                break;
            case 3:
                try {
                    // The nine labels share a single Calendar, so the day, date and time panels
                    // all show the same instant.
                    Calendar instance = Calendar.getInstance();
                    activity.vodDayView.setText(activity.dayFormat.format(instance.getTime()));
                    activity.vodDateView.setText(activity.dateFormat.format(instance.getTime()));
                    activity.vodTimeView.setText(activity.timeFormat.format(instance.getTime()));
                    activity.vodDayMain.setText(activity.dayFormat.format(instance.getTime()));
                    activity.vodDateMain.setText(activity.dateFormat.format(instance.getTime()));
                    activity.vodTimeMain.setText(activity.timeFormat.format(instance.getTime()));
                    activity.vodDaySecondary.setText(activity.dayFormat.format(instance.getTime()));
                    activity.vodDateSecondary.setText(activity.dateFormat.format(instance.getTime()));
                    activity.vodTimeSecondary.setText(activity.timeFormat.format(instance.getTime()));
                    try {
                        // The dialog shows only when checkDelay equals 9000, the activity is live,
                        // and pendingDigits, which case 7 raises once per tick, is above 2640. Its
                        // own try keeps a dialog failure from stopping the clock's reschedule.
                        if (activity.checkDelay == 9000 && !activity.destroyed) {
                            if (activity.pendingDigits > 2640) {
                                new ActionDialog(2).show(activity, 78);
                            }
                        }
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                    if (!activity.destroyed) {
                        // Re-posts clockTask every 20 s until the activity is destroyed. If any
                        // label update above throws, the outer catch returns without re-posting,
                        // and this clock chain stops.
                        new Handler().postDelayed(activity.clockTask, 20000);
                        return;
                    }
                    return;
                } catch (Exception ex3) {
                    Log.d("Rowan", "Exception in setTime");
                    return;
                }
            case 4:
                try {
                    // Replays currentChannel only when autoPlay is set; any exception, including a
                    // null channel, is only logged.
                    if (activity.autoPlay) {
                        activity.playChannel(activity.currentChannel, false);
                        return;
                    }
                    return;
                } catch (Exception ex4) {
                    ex4.printStackTrace();
                    return;
                }
            case 5:
                try {
                    // Hides the banner once bannerTime ms have passed since infoShownAt. Otherwise
                    // it polls hideInfoTask every 300 ms until infoAutoHide is true. For example,
                    // with bannerTime 5000 and infoShownAt 10000, a run at 12000 re-posts, and a
                    // run at 15300 hides the banner.
                    if (SystemClock.uptimeMillis() - activity.infoShownAt > activity.bannerTime) {
                        activity.infoAutoHide = true;
                        activity.controlsTimerActive = false;
                        activity.hideInfoOverlay();
                        return;
                    } else if (!activity.infoAutoHide) {
                        new Handler().postDelayed(activity.hideInfoTask, 300);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception ex5) {
                    ex5.printStackTrace();
                    return;
                }
            case 6:
                try {
                    Log.d("StalkerProtocol", "oneMinRunnable: called. ");
                    // Setting zapAllowed before the load re-arms case 7's end-of-programme check
                    // so it can start one more load.
                    activity.zapAllowed = true;
                    new Thread(new InfoLoaderTask(activity, activity, "" + activity.currentChannel.id, activity.currentChannel, 0)).start();
                    return;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 7:
                try {
                    // Both counters rise on every tick, even with EPG off. At one tick per second,
                    // EPG progress updates every 28 ticks, the list sample every 20, the menu
                    // refresh every 2940, and the info image once at tick 3610.
                    int tick = ++activity.swipeCount;
                    activity.pendingDigits++;
                    if (activity.epgEnabled) {
                        if (activity.epgEnabled && tick % 28 == 0) {
                            if (activity.currentChannel != null && activity.currentChannel.category != null) {
                                if (!activity.currentChannel.category.programs.isEmpty()) {
                                    Calendar instance2 = Calendar.getInstance(Locale.ENGLISH);
                                    // The first entry of category.programs is taken as the current
                                    // programme. Its end time matches only while the current time,
                                    // formatted with epgTimeFormat, equals the stored text
                                    // case-insensitively.
                                    String endTime = ((PageItem) activity.currentChannel.category.programs.get(0)).endTime;
                                    if (endTime.equalsIgnoreCase(activity.epgTimeFormat.format(instance2.getTime()))) {
                                        // The first match starts one info load and clears
                                        // zapAllowed. Later matches push zapTask 22 s out,
                                        // removing any pending copy first so only one stays
                                        // queued.
                                        if (activity.zapAllowed) {
                                            activity.zapAllowed = false;
                                            new Thread(new InfoLoaderTask(activity, activity, "" + activity.currentChannel.id, activity.currentChannel, 0)).start();
                                        } else {
                                            Handler handler2 = activity.zapHandler;
                                            PlaybackTask2 tickTask = activity.zapTask;
                                            handler2.removeCallbacks(tickTask);
                                            handler2.postDelayed(tickTask, 22000);
                                        }
                                    }
                                    activity.programStart = ((PageItem) activity.currentChannel.category.programs.get(0)).startTime + "";
                                    activity.currentTimeText = activity.epgTimeFormat.format(instance2.getTime());
                                    activity.programEnd = ((PageItem) activity.currentChannel.category.programs.get(0)).endTime + "";
                                    // Parsing the formatted strings back gives three Dates built
                                    // by the same format, so their differences are comparable. A
                                    // parse failure falls to the outer catch, which skips the rest
                                    // of this tick's work but not the one-second re-post.
                                    Date date = activity.epgTimeFormat.parse(activity.programStart);
                                    Date date2 = activity.epgTimeFormat.parse(activity.currentTimeText);
                                    Date date3 = activity.epgTimeFormat.parse(activity.programEnd);
                                    int programProgress;
                                    // A start text in PM with a current text in AM means midnight
                                    // has passed since the programme began.
                                    if ((activity.programStart.contains("PM") || activity.programStart.contains("pm"))
                                            && (activity.currentTimeText.contains("AM") || activity.currentTimeText.contains("am"))) {
                                        // programme started before midnight and it is now after midnight
                                        long untilStartMs = date.getTime() - date2.getTime();
                                        // Splitting into hours, minutes and seconds and then
                                        // summing again yields whole seconds and drops the
                                        // milliseconds.
                                        int hours = (int) (untilStartMs / 3600000L);
                                        int minutes = (int) (untilStartMs / 60000L) % 60;
                                        long seconds = (int) (untilStartMs / 1000L) % 60;
                                        long elapsedSec = 86400L - (TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes) + seconds);
                                        // In this branch the length comes from the programme's
                                        // durationSeconds, not from its end time.
                                        long durationMs = ((PageItem) activity.currentChannel.category.programs.get(0)).durationSeconds * 1000;
                                        activity.playbackUtils.getClass();
                                        programProgress = ProgressCalculator.percent(elapsedSec * 1000L, durationMs);
                                    } else {
                                        // On the same side of midnight, elapsed time is now minus
                                        // start, and length is end minus start.
                                        long sinceStartMs = date2.getTime() - date.getTime();
                                        int hours = (int) (sinceStartMs / 3600000L);
                                        int minutes = (int) (sinceStartMs / 60000L) % 60;
                                        long seconds = (int) (sinceStartMs / 1000L) % 60;
                                        long elapsedSec = TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes) + seconds;
                                        long lengthMs = date3.getTime() - date.getTime();
                                        int lengthHours = (int) (lengthMs / 3600000L);
                                        int lengthMinutes = (int) (lengthMs / 60000L) % 60;
                                        long lengthSeconds = (int) (lengthMs / 1000L) % 60;
                                        long durationMs = (TimeUnit.HOURS.toSeconds(lengthHours) + TimeUnit.MINUTES.toSeconds(lengthMinutes) + lengthSeconds) * 1000L;
                                        long elapsedMs = elapsedSec * 1000L;
                                        // A negative length means the end time of day is before
                                        // the start, so the programme runs past midnight.
                                        if (durationMs >= 0L) {
                                            activity.playbackUtils.getClass();
                                            programProgress = ProgressCalculator.percent(elapsedMs, durationMs);
                                        } else {
                                            // programme ends after midnight
                                            long untilMidnightMs = activity.hourMinuteFormat.parse("24:00").getTime() - date.getTime();
                                            long midnightMs = activity.hourMinuteFormat.parse("00:00").getTime();
                                            long wrappedDurationMs = date3.getTime() - midnightMs + untilMidnightMs;
                                            activity.playbackUtils.getClass();
                                            programProgress = ProgressCalculator.percent(elapsedMs, wrappedDurationMs);
                                        }
                                    }
                                    activity.epgProgress.setProgress(programProgress);
                                }
                            }
                        }
                        // Time labels update only for media with a known positive duration, and
                        // only while the seek overlay is hidden.
                        ExoPlayer player = activity.player;
                        if (player != null && player.getDuration() > 0L && activity.liveVodEnabled
                                && activity.seekLayout.getVisibility() != View.VISIBLE) {
                            long duration = activity.player.getDuration();
                            long currentPosition = activity.player.getCurrentPosition();
                            if (activity.player.getDuration() < 0L) {
                                duration = 0;
                            }
                            // The VOD bar gets both the play position and how far the player has
                            // buffered.
                            activity.vodTimeBar.setPosition(activity.player.getCurrentPosition());
                            activity.vodTimeBar.setBufferedPosition(activity.player.getBufferedPosition());
                            activity.playbackUtils.getClass();
                            activity.positionText = ProgressCalculator.formatTime(currentPosition);
                            activity.playbackUtils.getClass();
                            String durationText = ProgressCalculator.formatTime(duration);
                            // Past the end, the start label is capped at the duration text. The
                            // end label always shows "-" plus duration minus position, passed to
                            // formatTime as is.
                            if (currentPosition > duration) {
                                activity.startDurationView.setText(durationText);
                                activity.playbackUtils.getClass();
                                activity.endDurationView.setText("-" + ProgressCalculator.formatTime(duration - currentPosition));
                            } else {
                                activity.startDurationView.setText(activity.positionText);
                                activity.playbackUtils.getClass();
                                activity.endDurationView.setText("-" + ProgressCalculator.formatTime(duration - currentPosition));
                            }
                        }
                        try {
                            // Refreshes the list sample every 20 ticks while EPG is on. Its own
                            // try keeps a failure from skipping the later checks.
                            if (activity.epgEnabled && activity.swipeCount % 20 == 0) {
                                activity.showListSample();
                            }
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            // Runs once, on tick 3610 exactly, if mainMenu exists; any failure is
                            // ignored.
                            if (activity.swipeCount == 3610 && activity.mainMenu != null) {
                                ImageView view = (ImageView) activity.findViewById(R.id.info_riv);
                                activity.mainMenu.showInfoImage(view);
                            }
                        }
                        catch (Exception ex) {
                        }
                        try {
                            int remainder = activity.swipeCount % 480;
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            // Every 2940 ticks, and only while checkDelay equals 9000, the menu is
                            // refreshed with licenseMessage.
                            if (activity.epgEnabled && activity.swipeCount % 2940 == 0 && activity.checkDelay == 9000) {
                                MainMenuController menu = activity.mainMenu;
                                if (menu != null) {
                                    menu.refresh(activity.licenseMessage);
                                }
                            }
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Posts startupTask one second later unless the activity is destroyed. This runs
                // even when the tick body threw, so one failing tick does not break the one-second
                // chain.
                if (!activity.destroyed) {
                  Handler handler4 = new Handler();
                  Runnable progressRunnable = activity.startupTask;
                  long delay = 1000L;
                  handler4.postDelayed(progressRunnable, delay);
                }
                return;
            case 8:
                try {
                    // After 1 s with no seek input since seekShownAt, the pending offsets are
                    // applied. Before that, it polls reconnectTask every 100 ms until seekHidden
                    // is set.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (uptimeMillis - activity.seekShownAt > 1000L) {
                        activity.seekHidden = true;
                        if (activity.seekText != null) {
                            if (activity.forwardActive && activity.player != null) {
                                long currentPosition = activity.player.getCurrentPosition();
                                // forwardSeconds is turned into milliseconds in place before the
                                // seek and reset to 0 below. Example: position 60000,
                                // forwardSeconds 30, duration 600000: 90000 ≤ 600000, so it seeks
                                // to 90000. A target past the end seeks to the duration.
                                if (currentPosition + ((long) activity.forwardSeconds) * 1000L <= activity.player.getDuration()) {
                                    activity.forwardSeconds = activity.forwardSeconds * 1000;
                                    activity.player.seekTo(currentPosition + ((long) activity.forwardSeconds));
                                } else {
                                    activity.player.seekTo(activity.player.getDuration());
                                }
                            }
                            if (activity.rewindActive && activity.player != null) {
                                long currentPosition = activity.player.getCurrentPosition();
                                if (currentPosition + ((long) activity.rewindSeconds) <= activity.player.getDuration()) {
                                    activity.rewindSeconds = activity.rewindSeconds * 1000;
                                    activity.player.seekTo(currentPosition + ((long) activity.rewindSeconds));
                                } else {
                                    activity.player.seekTo(activity.player.getDuration());
                                }
                            }
                            // Clearing the offsets and both direction flags makes the next seek
                            // start from zero before the overlay closes and channel info returns.
                            activity.forwardSeconds = 0;
                            activity.rewindSeconds = 0;
                            activity.forwardActive = false;
                            activity.rewindActive = false;
                            activity.seekLayout.setVisibility(View.GONE);
                            activity.showChannelInfo(true);
                            return;
                        }
                        return;
                    } else if (!activity.seekHidden) {
                        new Handler().postDelayed(activity.reconnectTask, 100);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 9:
                try {
                    // Starts an InfoLoaderTask in mode 0 as an AsyncTask with no arguments.
                    new InfoLoaderTask(activity, 0).execute(new String[0]);
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 10:
                try {
                    // Waits until 500 ms pass with no key since lastKeyTime, then hides the sample
                    // and opens the chosen category. Until then it polls epgRefreshTask every 100
                    // ms; bufferingShown ends the poll.
                    if (SystemClock.uptimeMillis() - activity.lastKeyTime > 500) {
                        activity.bufferingShown = true;
                        activity.sampleImage.setVisibility(View.GONE);
                        XPremiumTvActivity.onCategoryChosen(activity);
                        return;
                    } else if (!activity.bufferingShown) {
                        new Handler().postDelayed(activity.epgRefreshTask, 100);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 11:
                // Case 11 is the seek-from-base step; see applySeekStep.
                applySeekStep();
                return;
            case 12:
                // Case 12 runs 150 ms after applySeekStep and sets both seek flags.
                activity.seekedForward = true;
                activity.seekedBackward = true;
                Log.d("StalkerProtocol", "run: reseet please");
                return;
            case 13:
                try {
                    activity.getClass();
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 14:
                try {
                    // Uses the same 500 ms quiet-period pattern as case 10, but keyed on
                    // lastZapTime and zapPending. It opens the sub-category channels and polls
                    // categoryFocusTask meanwhile.
                    if (SystemClock.uptimeMillis() - activity.lastZapTime > 500) {
                        activity.zapPending = true;
                        activity.subCategorySampleImage.setVisibility(View.GONE);
                        XPremiumTvActivity.openSubCategoryChannels(activity);
                        return;
                    } else if (!activity.zapPending) {
                        new Handler().postDelayed(activity.categoryFocusTask, 100);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 15:
                try {
                    // Hides the list sample after thresholdMs without it being shown again, and
                    // polls listSampleTask every 300 ms until then. Logo preloading follows only
                    // with EPG on.
                    if (SystemClock.uptimeMillis() - activity.listSampleShownAt > activity.thresholdMs) {
                        activity.listSampleActive = false;
                        activity.listSampleHidden = true;
                        activity.listSampleImage.setVisibility(View.GONE);
                        try {
                            if (activity.epgEnabled) {
                                XPremiumTvActivity.preloadVisibleLogos(activity);
                                return;
                            }
                            return;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            return;
                        }
                    } else if (!activity.listSampleHidden) {
                        new Handler().postDelayed(activity.listSampleTask, 300);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 16:
                hideInfoOverlay();
                return;
            case 17:
                fetchServerStatus();
                return;
            case 18:
                try {
                    if (!activity.destroyed) {
                        // The boolean in the private preferences file defaults to false. When it
                        // is true, the existing main menu is started. Otherwise a StartupTask runs
                        // on AsyncTask's thread pool, so it does not wait behind tasks on the
                        // default serial executor. All failures here are silently dropped.
                        if (activity.getSharedPreferences("FII_CS_1", 0).getBoolean("FII_CS_KEY", false)) {
                            MainMenuController m = activity.mainMenu;
                            if (m != null) {
                                m.start();
                            }
                        } else {
                            String[] args = new String[0];
                            new StartupTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
                        }
                    }
                } catch (Exception ex) {
                }
                return;
            case 19:
                loadChannelInfo();
                return;
            case 20:
                // Opens the sub-category only if the list still has focus when this delayed job
                // runs.
                if (activity.subCategoryList.hasFocus()) {
                    XPremiumTvActivity.openSubCategoryChannels(activity);
                    return;
                }
                return;
            default:
                // Any id without its own case, including negative ones, lands here.
                hideSeekBarView();
                return;
        }
    }

    /**
     * Hides the channel info layout, then lets the activity hide its full EPG.
     */
    private void hideSeekBarView() {
        XPremiumTvActivity activity = this.activity;
        activity.channelInfoLayout.setVisibility(View.GONE);
        activity.hideFullEpg();
    }

    /**
     * Uses the same 500 ms quiet-period pattern on playingSampleShownAt. Once it passes, it hides
     * the playing sample and, with EPG on, loads the current channel's info on a new thread. Until
     * then it re-posts playingSampleTask every 100 ms while the activity is live and the sample is
     * not yet hidden. loadChannelInfo resets that timestamp on each play.
     */
    private void hideInfoOverlay() {
        XPremiumTvActivity activity = this.activity;
        try {
            if (SystemClock.uptimeMillis() - activity.playingSampleShownAt > 500) {
                activity.playingSampleHidden = true;
                activity.playingSampleImage.setVisibility(View.GONE);
                try {
                    if (activity.currentChannel == null) {
                        return;
                    }
                    if (activity.epgEnabled) {
                        new Thread(new InfoLoaderTask(activity, activity, "" + activity.currentChannel.id, activity.currentChannel, 0)).start();
                        return;
                    }
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            } else if (!activity.destroyed && !activity.playingSampleHidden) {
                new Handler().postDelayed(activity.playingSampleTask, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one uncached GET through a new Volley queue, so Request.Method.GET is the 0 below. Two
     * InfoTextCallback instances built on this task handle success and error. The
     * DefaultRetryPolicy allows a 4000 ms timeout, no retries and a backoff multiplier of 1. The
     * activity being destroyed skips the request.
     */
    private void fetchServerStatus() {
        XPremiumTvActivity activity = this.activity;
        try {
            if (activity.destroyed) return;
            // The base address is produced at run time by HomeActivity.decryptAes from fixed
            // inputs. If that throws, the catch below skips the request.
            String baseUrl = HomeActivity.decryptAes("C8jaTMoYAx3ZNWs7pDnO7VchV1rW7zmRuC9Kj7m2kehxMC9w-DYhOd6_RU6o-9LVzXHeTtKJCQRpAtLCiipdSQ==", "YOUR_KEY_16BYTES".getBytes());
            // Appending the current time gives each request a distinct URL, alongside
            // setShouldCache(false).
            String url = baseUrl + "?=" + System.currentTimeMillis();
            RequestQueue requestQueue = Volley.newRequestQueue(activity);
            StringRequest req = new StringRequest(0, url, new InfoTextCallback(this), new InfoTextCallback(this));
            req.setRetryPolicy(new DefaultRetryPolicy(4000, 0, 1f));
            req.setShouldCache(false);
            requestQueue.add(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts playback of currentChannel after a 500 ms quiet period since zapSampleShownAt, and
     * polls zapSampleTask every 100 ms until then. The title shows the my_collection string when
     * that category is selected, and the channel genre otherwise. A null currentChannel ends the
     * method quietly.
     */
    private void loadChannelInfo() {
        XPremiumTvActivity activity = this.activity;
        try {
            if (SystemClock.uptimeMillis() - activity.zapSampleShownAt > 500) {
                activity.zapSampleHidden = true;
                activity.zapSampleImage.setVisibility(View.GONE);
                try {
                    if (activity.currentChannel == null) {
                        return;
                    }
                    try {
                        if (activity.selectedCategoryName == null || !activity.selectedCategoryName.equals(activity.getResources().getString(R.string.my_collection))) {
                            activity.categoryTitle.setText("" + activity.currentChannel.genreName);
                            activity.vodGenreView.setText("" + activity.currentChannel.genreName);
                        } else {
                            activity.categoryTitle.setText(activity.getResources().getString(R.string.my_collection));
                            activity.vodGenreView.setText(activity.getResources().getString(R.string.my_collection));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Channels in adult categories are never added to recentStore.
                        if (activity.selectedCategoryName != null && !activity.isAdultCategory(activity.selectedCategoryName)) {
                            try {
                                activity.recentStore.add(activity.currentChannel);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    // Everything after the first space in cmd is kept, so "a b c" becomes "b c". A
                    // space at index 0 is left in place because of the > 0 test. A null cmd throws
                    // and is caught below.
                    String cmd = activity.currentChannel.cmd;
                    int spaceIdx = cmd.indexOf(" ");
                    if (spaceIdx > 0) {
                        cmd = cmd.substring(spaceIdx + 1);
                    }
                    // Channels flagged useHttpTmpLink are resolved by PortalTask in mode 3 on a
                    // new thread. All others play cmd directly, are saved to watch history, and
                    // get their info through InfoLoaderTask in mode 3.
                    if (activity.currentChannel.useHttpTmpLink) {
                        new Thread(new PortalTask(activity, activity, cmd, activity.currentChannel, 3)).start();
                    } else {
                        activity.playUrl(cmd);
                        activity.saveWatchHistory(activity.currentChannel.name);
                        try {
                            // If the playing sample is already visible, only its timestamp moves,
                            // so the poll already running hides it 500 ms after this latest play.
                            // Otherwise the flag is cleared and a new poll starts.
                            if (activity.playingSampleImage.getVisibility() == View.VISIBLE) {
                                activity.playingSampleShownAt = SystemClock.uptimeMillis();
                            } else {
                                activity.playingSampleHidden = false;
                                new Handler().postDelayed(activity.playingSampleTask, 100);
                                activity.playingSampleShownAt = SystemClock.uptimeMillis();
                                activity.playingSampleImage.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                        try {
                            // Passes the channel id and cmdId as the loader's two Integer
                            // arguments.
                            new InfoLoaderTask(activity, 3).execute(new Integer[]{activity.currentChannel.id, activity.currentChannel.cmdId});
                        } catch (Exception e5) {
                            e5.printStackTrace();
                        }
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
            } else if (!activity.zapSampleHidden) {
                new Handler().postDelayed(activity.zapSampleTask, 100);
            }
        } catch (Exception e7) {
            e7.printStackTrace();
        }
    }

    /**
     * Works like case 8 but offsets from seekBase instead of the current position. Example:
     * seekBase 120000 with forwardSeconds 10 seeks to 130000, capped at the duration. Rewind adds
     * rewindSeconds × 1000 to seekBase the same way, so the sign of that offset decides the
     * direction. The base and targets are logged through formatTime, and both icons are reset.
     */
    private void applySeekStep() {
        XPremiumTvActivity activity = this.activity;
        try {
            if (SystemClock.uptimeMillis() - activity.seekShownAt > 1000) {
                activity.seekHidden = true;
                if (activity.seekText != null) {
                    ProgressCalculator progressCalc = activity.playbackUtils;
                    long seekPosition = activity.seekBase;
                    progressCalc.getClass();
                    Log.d("StalkerProtocol", "run: " + ProgressCalculator.formatTime(seekPosition));
                    if (activity.forwardActive) {
                        ProgressCalculator forwardCalc = activity.playbackUtils;
                        long forwardTime = activity.forwardTarget;
                        forwardCalc.getClass();
                        Log.d("StalkerProtocol", "run: " + ProgressCalculator.formatTime(forwardTime));
                        activity.forwardIcon.setBackgroundResource(R.drawable.forward1);
                        activity.backwardIcon.setBackgroundResource(R.drawable.backward1);
                        if (activity.player != null) {
                            if (activity.seekBase + ((long) activity.forwardSeconds) * 1000L <= activity.player.getDuration()) {
                                activity.forwardSeconds = activity.forwardSeconds * 1000;
                                activity.player.seekTo(activity.seekBase + ((long) activity.forwardSeconds));
                            } else {
                                activity.player.seekTo(activity.player.getDuration());
                            }
                        }
                    }
                    if (activity.rewindActive) {
                        ProgressCalculator rewindCalc = activity.playbackUtils;
                        long rewindTime = activity.rewindTarget;
                        rewindCalc.getClass();
                        Log.d("StalkerProtocol", "run: " + ProgressCalculator.formatTime(rewindTime));
                        activity.backwardIcon.setBackgroundResource(R.drawable.backward1);
                        activity.forwardIcon.setBackgroundResource(R.drawable.forward1);
                        if (activity.player != null) {
                            if (activity.seekBase + ((long) activity.rewindSeconds) * 1000L <= activity.player.getDuration()) {
                                activity.rewindSeconds = activity.rewindSeconds * 1000;
                                activity.player.seekTo(activity.seekBase + ((long) activity.rewindSeconds));
                            } else {
                                activity.player.seekTo(activity.player.getDuration());
                            }
                        }
                    }
                    activity.forwardActive = false;
                    activity.rewindActive = false;
                    // Queues case 12 150 ms later to set seekedForward and seekedBackward, then
                    // clears the offsets. It hides the overlay and shows the player controls.
                    new Handler().postDelayed(new PlaybackTask2(activity, 12), 150);
                    activity.forwardSeconds = 0;
                    activity.rewindSeconds = 0;
                    activity.forwardActive = false;
                    activity.rewindActive = false;
                    activity.seekLayout.setVisibility(View.GONE);
                    activity.showPlayerControls();
                }
            } else if (!activity.seekHidden) {
                new Handler().postDelayed(activity.hideSeekTask, 100);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
