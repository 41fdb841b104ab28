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

/**
 * Single Runnable type whose taskId picks one of many UI and timer jobs on the activity. Several
 * ids re-post a runnable stored on the activity and so form polling loops. Each uses a no-arg
 * Handler, which binds to the calling thread's Looper, so these must run on a Looper thread such
 * as the main thread.
 */
public final class PlaybackTask2 implements Runnable {
    public final int taskId;
    public final XPremiumTvActivity activity;

    /**
     * The id is fixed here and read on every run. Ids with no case of their own fall to the
     * default branch and hide the seek bar.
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
        switch (taskId) {
            case 0:
                activity.playerView.setVisibility(View.VISIBLE);
                return;
            case 1:
                break;
            case 2:
                activity.clearAllData();
                break;
            case 3:
                try {
                    // One Calendar snapshot is shared so all nine views show the same instant.
                    Calendar instance = Calendar.getInstance();
                    activity.clockView1.setText(activity.clockHourFormat.format(instance.getTime()));
                    activity.clockView2.setText(activity.clockMinuteFormat.format(instance.getTime()));
                    activity.clockView3.setText(activity.clockSecondFormat.format(instance.getTime()));
                    activity.clockView4.setText(activity.clockHourFormat.format(instance.getTime()));
                    activity.clockView5.setText(activity.clockMinuteFormat.format(instance.getTime()));
                    activity.clockView6.setText(activity.clockSecondFormat.format(instance.getTime()));
                    activity.clockView7.setText(activity.clockHourFormat.format(instance.getTime()));
                    activity.clockView8.setText(activity.clockMinuteFormat.format(instance.getTime()));
                    activity.clockView9.setText(activity.clockSecondFormat.format(instance.getTime()));
                    // A separate try makes a dialog failure still reach the re-post below. A
                    // failure in the text updates above skips the re-post and stops the clock
                    // loop.
                    try {
                        if (activity.portalMode == 9000 && !activity.isFinishing) {
                            // longTickCounter grows by one per case-7 run. Nothing in this case
                            // resets it, so once past 2640 the dialog is shown on every clock run.
                            if (activity.longTickCounter > 2640) {
                                new ActionDialog(2).show(activity, 78);
                            }
                        }
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                    if (!activity.isFinishing) {
                        // The clock refreshes every 20 s until the activity is finishing.
                        new Handler().postDelayed(activity.clockRunnable, 20000);
                        return;
                    }
                    return;
                } catch (Exception ex3) {
                    Log.d("Rowan", "Exception in setTime");
                    return;
                }
            case 4:
                try {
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
                    // Uptime is used, so wall-clock changes do not affect the timeout. Once idle
                    // past the limit the controls are hidden and the loop ends. Otherwise it polls
                    // every 300 ms until isInactive is set.
                    if (SystemClock.uptimeMillis() - activity.lastActivityTime > activity.inactivityTimeout) {
                        activity.isInactive = true;
                        activity.controlsLocked = false;
                        activity.hideControls();
                        return;
                    } else if (!activity.isInactive) {
                        new Handler().postDelayed(activity.inactivityRunnable, 300);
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
                    // The flag makes the next matching EPG end time in case 7 reload once. A null
                    // currentChannel throws here and is caught.
                    activity.refreshPending = true;
                    new Thread(new InfoLoaderTask(activity, activity, "" + activity.currentChannel.id, activity.currentChannel, 0)).start();
                    return;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 7:
                try {
                    // Both counters are bumped first, so every modulo test below sees the new
                    // tick. The tickCounter schedule is: every 28th tick updates EPG progress,
                    // every 20th shows the overlay, tick 3610 shows the info image, and every
                    // 2940th refreshes the menu.
                    int tick = ++activity.tickCounter;
                    activity.longTickCounter++;
                    if (activity.epgEnabled) {
                        // EPG progress work is skipped on 27 of every 28 ticks.
                        if (activity.liveMode && tick % 28 == 0) {
                            if (activity.currentChannel != null && activity.currentChannel.category != null) {
                                if (!activity.currentChannel.category.entries.isEmpty()) {
                                    Calendar instance2 = Calendar.getInstance(Locale.ENGLISH);
                                    String endTime = ((EpgEntry) activity.currentChannel.category.entries.get(0)).end;
                                    // The end time is matched as text against the formatted
                                    // current time, so the boundary fires only while both strings
                                    // are exactly equal.
                                    if (endTime.equalsIgnoreCase(activity.epgFormat.format(instance2.getTime()))) {
                                        // refreshPending is consumed so the boundary triggers one
                                        // reload. Without a pending flag, tickTask is pushed back
                                        // 22 s instead, and removeCallbacks first keeps only one
                                        // copy queued.
                                        if (activity.refreshPending) {
                                            activity.refreshPending = false;
                                            new Thread(new InfoLoaderTask(activity, activity, "" + activity.currentChannel.id, activity.currentChannel, 0)).start();
                                        } else {
                                            Handler handler2 = activity.tickHandler;
                                            PlaybackTask2 tickTask = activity.tickTask;
                                            handler2.removeCallbacks(tickTask);
                                            handler2.postDelayed(tickTask, 22000);
                                        }
                                    }
                                    activity.epgStartText = ((EpgEntry) activity.currentChannel.category.entries.get(0)).start + "";
                                    activity.nowText = activity.epgFormat.format(instance2.getTime());
                                    activity.epgEndText = ((EpgEntry) activity.currentChannel.category.entries.get(0)).end + "";
                                    Date date = activity.epgFormat.parse(activity.epgStartText);
                                    Date date2 = activity.epgFormat.parse(activity.nowText);
                                    Date date3 = activity.epgFormat.parse(activity.epgEndText);
                                    int programProgress;
                                    // This branch needs AM/PM markers in the formatted strings; if
                                    // they are absent, the same-day path below always runs.
                                    if ((activity.epgStartText.contains("PM") || activity.epgStartText.contains("pm"))
                                            && (activity.nowText.contains("AM") || activity.nowText.contains("am"))) {
                                        // programme started before midnight and it is now after midnight
                                        long untilStartMs = date.getTime() - date2.getTime();
                                        // With both times parsed onto the same day, start minus
                                        // now is the gap forward to the start. Example: start
                                        // 11:30 PM and now 12:15 AM give 23 h 15 m = 83700 s, and
                                        // 86400 − 83700 = 2700 s, 45 minutes elapsed.
                                        int hours = (int) (untilStartMs / 3600000L);
                                        int minutes = (int) (untilStartMs / 60000L) % 60;
                                        long seconds = (int) (untilStartMs / 1000L) % 60;
                                        long elapsedSec = 86400L - (TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes) + seconds);
                                        // The length comes from the entry's durationSeconds
                                        // because end minus start would also wrap here.
                                        long durationMs = ((EpgEntry) activity.currentChannel.category.entries.get(0)).durationSeconds * 1000;
                                        // getClass() only throws NullPointerException when
                                        // progressCalc is null. calculate and format are called
                                        // statically.
                                        activity.progressCalc.getClass();
                                        programProgress = ProgressCalculator.percent(elapsedSec * 1000L, durationMs);
                                    } else {
                                        // Splitting into h/m/s and summing again just truncates
                                        // elapsed time to whole seconds.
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
                                        // A negative length means the end clock time is earlier
                                        // than the start, so the programme crosses midnight.
                                        if (durationMs >= 0L) {
                                            activity.progressCalc.getClass();
                                            programProgress = ProgressCalculator.percent(elapsedMs, durationMs);
                                        } else {
                                            // programme ends after midnight
                                            long untilMidnightMs = activity.shortTimeFormat.parse("24:00").getTime() - date.getTime();
                                            long midnightMs = activity.shortTimeFormat.parse("00:00").getTime();
                                            // The length is the time to midnight plus the time
                                            // after it. Example: 23:00 to 01:00 gives 1 h + 1 h =
                                            // 2 h.
                                            long wrappedDurationMs = date3.getTime() - midnightMs + untilMidnightMs;
                                            activity.progressCalc.getClass();
                                            programProgress = ProgressCalculator.percent(elapsedMs, wrappedDurationMs);
                                        }
                                    }
                                    activity.epgProgressBar.setProgress(programProgress);
                                }
                            }
                        }
                        // Time labels update only for media with a known positive duration, and
                        // only while the controls panel is hidden.
                        ChildView player = activity.player;
                        if (player != null && player.getDuration() > 0L && activity.showTimeLabels
                                && activity.controlsPanel.getVisibility() != View.VISIBLE) {
                            long duration = activity.player.getDuration();
                            long currentPosition = activity.player.getCurrentPosition();
                            if (activity.player.getDuration() < 0L) {
                                duration = 0;
                            }
                            activity.seekSlider.setPosition(activity.player.getCurrentPosition());
                            activity.seekSlider.setBufferedPosition(activity.player.getBufferedPosition());
                            activity.progressCalc.getClass();
                            activity.positionText = ProgressCalculator.formatTime(currentPosition);
                            activity.progressCalc.getClass();
                            String durationText = ProgressCalculator.formatTime(duration);
                            if (currentPosition > duration) {
                                activity.elapsedView.setText(durationText);
                                activity.progressCalc.getClass();
                                activity.endDurationView.setText("-" + ProgressCalculator.formatTime(duration - currentPosition));
                            } else {
                                activity.elapsedView.setText(activity.positionText);
                                activity.progressCalc.getClass();
                                activity.endDurationView.setText("-" + ProgressCalculator.formatTime(duration - currentPosition));
                            }
                        }
                        try {
                            // Fires only on ticks that are multiples of 20.
                            if (activity.liveMode && activity.tickCounter % 20 == 0) {
                                activity.showEpgOverlay();
                            }
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            // Fires only on the tick where the counter equals 3610. The empty
                            // catch drops any failure, including a missing view.
                            if (activity.tickCounter == 3610 && activity.mainMenu != null) {
                                ImageView view = (ImageView) activity.findViewById(R.id.info_riv);
                                activity.mainMenu.showInfoImage(view);
                            }
                        }
                        catch (Exception ex) {
                        }
                        try {
                            int remainder = activity.tickCounter % 480;
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            // Runs only every 2940 ticks and only in portal mode 9000.
                            if (activity.epgEnabled && activity.tickCounter % 2940 == 0 && activity.portalMode == 9000) {
                                StartupFlow menu = activity.mainMenu;
                                if (menu != null) {
                                    menu.refresh(activity.menuData);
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
                // This re-post sits outside the try, so a tick that throws still schedules the
                // next one after 1000 ms. The loop ends only when the activity is finishing.
                if (!activity.isFinishing) {
                  Handler handler4 = new Handler();
                  Runnable progressRunnable = activity.progressRunnable;
                  long delay = 1000L;
                  handler4.postDelayed(progressRunnable, delay);
                }
                return;
            case 8:
                try {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (uptimeMillis - 0L > 1000L) {
                        activity.seekLoopStarted = true;
                        if (activity.playbackOverlay != null) {
                            if (activity.forwardHeld && activity.player != null) {
                                long currentPosition = activity.player.getCurrentPosition();
                                // A target past the end is clamped to the player duration.
                                if (currentPosition + ((long) activity.forwardStep) <= activity.player.getDuration()) {
                                    activity.forwardStep = activity.forwardStep * 1000;
                                    activity.player.seekTo(currentPosition + ((long) activity.forwardStep));
                                } else {
                                    activity.player.seekTo(activity.player.getDuration());
                                }
                            }
                            if (activity.rewindHeld && activity.player != null) {
                                long currentPosition = activity.player.getCurrentPosition();
                                if (currentPosition + ((long) activity.rewindStep) <= activity.player.getDuration()) {
                                    activity.rewindStep = activity.rewindStep * 1000;
                                    activity.player.seekTo(currentPosition + ((long) activity.rewindStep));
                                } else {
                                    activity.player.seekTo(activity.player.getDuration());
                                }
                            }
                            // Steps and held flags are cleared after seeking so the next key press
                            // starts from zero.
                            activity.forwardStep = 0;
                            activity.rewindStep = 0;
                            activity.forwardHeld = false;
                            activity.rewindHeld = false;
                            activity.controlsPanel.setVisibility(View.GONE);
                            activity.showChannelInfo(true);
                            return;
                        }
                        return;
                    } else if (!activity.seekLoopStarted) {
                        new Handler().postDelayed(activity.seekRunnable, 100);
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
                    new ChannelLoadTask2(activity, 0).execute(new String[0]);
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 10:
                try {
                    // Hides the overlay 500 ms after overlayShownAt and polls every 100 ms until
                    // then. Moving overlayShownAt forward elsewhere extends the wait.
                    if (SystemClock.uptimeMillis() - activity.overlayShownAt > 500) {
                        activity.overlayHidden = true;
                        activity.overlayView.setVisibility(View.GONE);
                        XPremiumTvActivity.refreshChannelView(activity);
                        return;
                    } else if (!activity.overlayHidden) {
                        new Handler().postDelayed(activity.overlayHideRunnable, 100);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 11:
                applySeekStep();
                return;
            case 12:
                activity.resetRequested = true;
                activity.resetPending = true;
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
                    // Same 500 ms / 100 ms hide pattern, applied to the list view.
                    if (SystemClock.uptimeMillis() - activity.listShownAt > 500) {
                        activity.listHidden = true;
                        activity.listView.setVisibility(View.GONE);
                        XPremiumTvActivity.openSubCategoryChannels(activity);
                        return;
                    } else if (!activity.listHidden) {
                        new Handler().postDelayed(activity.listHideRunnable, 100);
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
                    // Hides the loading view once idle past autoHideDelay, polling every 300 ms
                    // until loadingHidden is set.
                    if (SystemClock.uptimeMillis() - activity.lastInteractionTime > activity.autoHideDelay) {
                        activity.loadingActive = false;
                        activity.loadingHidden = true;
                        activity.loadingView.setVisibility(View.GONE);
                        try {
                            if (activity.liveMode) {
                                XPremiumTvActivity.preloadVisibleLogos(activity);
                                return;
                            }
                            return;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            return;
                        }
                    } else if (!activity.loadingHidden) {
                        new Handler().postDelayed(activity.loadingHideRunnable, 300);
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
                    if (!activity.isFinishing) {
                        // When the stored flag is true, the menu starts directly. Otherwise
                        // StartupTask runs on the thread pool executor, in parallel with other
                        // AsyncTasks rather than queued behind them. The empty catch drops all
                        // failures.
                        if (activity.getSharedPreferences("FII_CS_1", 0).getBoolean("FII_CS_KEY", false)) {
                            StartupFlow m = activity.mainMenu;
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
                // Opens the sub-category only if the list still holds focus when this runs.
                if (activity.currentList.hasFocus()) {
                    XPremiumTvActivity.openSubCategoryChannels(activity);
                    return;
                }
                return;
            default:
                hideSeekBarView();
                return;
        }
    }

    /**
     * Hides the seek bar view, then lets the activity clear its own seek-bar state.
     */
    private void hideSeekBarView() {
        XPremiumTvActivity activity = this.activity;
        activity.seekBarView.setVisibility(View.GONE);
        activity.hideSeekBar();
    }

    /**
     * Hides the channel info 500 ms after it was shown, then loads info for a live channel on a
     * background thread. Polling stops once hidden or finishing.
     */
    private void hideInfoOverlay() {
        XPremiumTvActivity activity = this.activity;
        try {
            if (SystemClock.uptimeMillis() - activity.channelInfoShownAt > 500) {
                activity.channelInfoHidden = true;
                activity.channelInfoView.setVisibility(View.GONE);
                try {
                    if (activity.currentChannel == null) {
                        return;
                    }
                    if (activity.liveMode) {
                        new Thread(new InfoLoaderTask(activity, activity, "" + activity.currentChannel.id, activity.currentChannel, 0)).start();
                        return;
                    }
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            } else if (!activity.isFinishing && !activity.channelInfoHidden) {
                new Handler().postDelayed(activity.channelInfoHideRunnable, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests status text when the activity is not finishing. Both listeners are InfoTextCallback
     * instances bound to this task.
     */
    private void fetchServerStatus() {
        XPremiumTvActivity activity = this.activity;
        try {
            if (activity.isFinishing) return;
            String baseUrl = HomeActivity.decryptAes("C8jaTMoYAx3ZNWs7pDnO7VchV1rW7zmRuC9Kj7m2kehxMC9w-DYhOd6_RU6o-9LVzXHeTtKJCQRpAtLCiipdSQ==", "YOUR_KEY_16BYTES".getBytes());
            // The current millis make each URL distinct, so no cached response is reused.
            String url = baseUrl + "?=" + System.currentTimeMillis();
            RequestQueue requestQueue = Volley.newRequestQueue(activity);
            StringRequest req = new StringRequest(0, url, new InfoTextCallback(this), new InfoTextCallback(this));
            req.setRetryPolicy(new DefaultRetryPolicy(4000, 0, 1f));
            req.w = false;
            requestQueue.add(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs 500 ms after the EPG view was shown, polling every 100 ms until then. When the time is
     * up it hides the view and starts playback of currentChannel.
     */
    private void loadChannelInfo() {
        XPremiumTvActivity activity = this.activity;
        try {
            if (SystemClock.uptimeMillis() - activity.epgShownAt > 500) {
                activity.epgHidden = true;
                activity.epgView.setVisibility(View.GONE);
                try {
                    if (activity.currentChannel == null) {
                        return;
                    }
                    try {
                        // The title shows the channel genre unless the current category is the
                        // my_collection string.
                        if (activity.currentCategory == null || !activity.currentCategory.equals(activity.getResources().getString(R.string.my_collection))) {
                            activity.titleView.setText("" + activity.currentChannel.genreName);
                            activity.titleViewBottom.setText("" + activity.currentChannel.genreName);
                        } else {
                            activity.titleView.setText(activity.getResources().getString(R.string.my_collection));
                            activity.titleViewBottom.setText(activity.getResources().getString(R.string.my_collection));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Channels in adult categories are never added to channelStore.
                        if (activity.currentCategory != null && !activity.isAdultCategory(activity.currentCategory)) {
                            try {
                                activity.channelStore.add(activity.currentChannel);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    String cmd = activity.currentChannel.cmd;
                    // Keeps the text after the first space. For example "a b" becomes "b". No
                    // space, or a leading space, leaves cmd whole.
                    int spaceIdx = cmd.indexOf(" ");
                    if (spaceIdx > 0) {
                        cmd = cmd.substring(spaceIdx + 1);
                    }
                    // Channels flagged for a temporary link resolve it on a worker thread. The
                    // others play cmd directly.
                    if (activity.currentChannel.useHttpTmpLink) {
                        new Thread(new LinkResolverTask(activity, activity, cmd, activity.currentChannel, 3)).start();
                    } else {
                        activity.playUrl(cmd);
                        activity.saveWatchHistory(activity.currentChannel.name);
                        try {
                            // If info is already visible, only its timestamp is refreshed, which
                            // restarts its 500 ms hide timer. Otherwise the hide loop is armed and
                            // the view is shown.
                            if (activity.channelInfoView.getVisibility() == View.VISIBLE) {
                                activity.channelInfoShownAt = SystemClock.uptimeMillis();
                            } else {
                                activity.channelInfoHidden = false;
                                new Handler().postDelayed(activity.channelInfoHideRunnable, 100);
                                activity.channelInfoShownAt = SystemClock.uptimeMillis();
                                activity.channelInfoView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                        try {
                            new ChannelLoadTask2(activity, 3).execute(new Integer[]{activity.currentChannel.id, activity.currentChannel.cmdId});
                        } catch (Exception e5) {
                            e5.printStackTrace();
                        }
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
            } else if (!activity.epgHidden) {
                new Handler().postDelayed(activity.epgHideRunnable, 100);
            }
        } catch (Exception e7) {
            e7.printStackTrace();
        }
    }

    /**
     * After 1 s without touch, applies the held forward or rewind step once. It then posts case 12
     * after 150 ms and shows the timeshift bar. Until then it polls every 100 ms unless
     * seekStopped is set.
     */
    private void applySeekStep() {
        XPremiumTvActivity activity = this.activity;
        try {
            if (SystemClock.uptimeMillis() - activity.lastTouchTime > 1000) {
                activity.seekStopped = true;
                if (activity.playbackOverlay != null) {
                    ProgressCalculator progressCalc = activity.progressCalc;
                    long seekPosition = activity.seekPosition;
                    progressCalc.getClass();
                    Log.d("StalkerProtocol", "run: " + ProgressCalculator.formatTime(seekPosition));
                    if (activity.forwardHeld) {
                        ProgressCalculator forwardCalc = activity.progressCalc;
                        long forwardTime = activity.forwardTime;
                        forwardCalc.getClass();
                        Log.d("StalkerProtocol", "run: " + ProgressCalculator.formatTime(forwardTime));
                        activity.forwardButton.setBackgroundResource(R.drawable.forward1);
                        activity.rewindButton.setBackgroundResource(R.drawable.backward1);
                        if (activity.player != null) {
                            if (activity.seekPosition + ((long) activity.forwardStep) <= activity.player.getDuration()) {
                                activity.forwardStep = activity.forwardStep * 1000;
                                activity.player.seekTo(((long) activity.seekBase) + ((long) activity.forwardStep));
                            } else {
                                activity.player.seekTo(activity.player.getDuration());
                            }
                        }
                    }
                    if (activity.rewindHeld) {
                        ProgressCalculator rewindCalc = activity.progressCalc;
                        long rewindTime = activity.rewindTime;
                        rewindCalc.getClass();
                        Log.d("StalkerProtocol", "run: " + ProgressCalculator.formatTime(rewindTime));
                        activity.rewindButton.setBackgroundResource(R.drawable.backward1);
                        activity.forwardButton.setBackgroundResource(R.drawable.forward1);
                        if (activity.player != null) {
                            if (activity.seekPosition + ((long) activity.rewindStep) <= activity.player.getDuration()) {
                                activity.rewindStep = activity.rewindStep * 1000;
                                activity.player.seekTo(((long) activity.seekBase) + ((long) activity.rewindStep));
                            } else {
                                activity.player.seekTo(activity.player.getDuration());
                            }
                        }
                    }
                    activity.forwardHeld = false;
                    activity.rewindHeld = false;
                    new Handler().postDelayed(new PlaybackTask2(activity, 12), 150);
                    activity.forwardStep = 0;
                    activity.rewindStep = 0;
                    activity.forwardHeld = false;
                    activity.rewindHeld = false;
                    activity.controlsPanel.setVisibility(View.GONE);
                    activity.showTimeshiftBar();
                }
            } else if (!activity.seekStopped) {
                new Handler().postDelayed(activity.seekCheckRunnable, 100);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
