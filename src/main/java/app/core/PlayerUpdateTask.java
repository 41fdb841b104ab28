/*
 * Runs one of about twenty timed jobs on the IPTV player activity, chosen by the integer id given
 * at construction: the clock, the once-a-second player tick, ending seek gestures, hiding preview
 * images and overlays, and starting EPG, history and remote-info requests. All state it reads and
 * changes lives on the activity; this class keeps only the activity reference, the id and a Volley
 * queue shared by every instance. Many jobs are polls: they compare SystemClock.uptimeMillis()
 * with a timestamp on the activity and, once enough time has passed, act and set a flag. Until
 * then they post the matching Runnable stored on the activity again after 100 to 300 ms, and the
 * flag stops that loop. Each repost uses new Handler(), so run must be called on a thread with a
 * Looper, normally the main thread.
 */
package app.core;

import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.exoplayer2.ExoPlayer;
import com.syralix.appforcepro.HomeActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvM3uActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

/**
 * Runnable posted by {@link XPremiumTvM3uActivity}; the task id selects which scheduled UI action runs.
 */
public final class PlayerUpdateTask implements Runnable {

    /**
     * The activity whose fields and views every case reads and writes; reposted work goes through
     * its stored Runnable fields, not through this object.
     */
    public final XPremiumTvM3uActivity activity;
    /**
     * Selects the branch in run: ids 0 to 19 each have their own case, and any other value goes to
     * the default branch, hideOverlayIfIdle.
     */
    public final int taskId;

    /**
     * Built on the first fetchRemoteInfo call from the application context, not the activity, then
     * reused by later instances so repeated requests share one queue.
     */
    private static RequestQueue sharedRequestQueue;

    /**
     * Keeps only the two references; nothing runs until the object is posted or run.
     */
    public PlayerUpdateTask(XPremiumTvM3uActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Each case reads this.activity into a local and returns on its own, so no case falls
        // through to the next.
        switch (taskId) {
            // Clock tick: writes one time into the three day/date/time label sets, may show a
            // dialog, then schedules itself again every 20 seconds.
            case 0: {
                XPremiumTvM3uActivity instance = this.activity;
                try {
                    // One Calendar snapshot is used, so all nine labels show the same moment even
                    // though getTime is called for each one.
                    Calendar calendar = Calendar.getInstance();
                    instance.liveVodDay.setText(instance.dayFormat.format(calendar.getTime()));
                    instance.liveVodDate.setText(instance.dateFormat.format(calendar.getTime()));
                    instance.liveVodTime.setText(instance.timeFormat.format(calendar.getTime()));
                    instance.vodDay.setText(instance.dayFormat.format(calendar.getTime()));
                    instance.vodDate.setText(instance.dateFormat.format(calendar.getTime()));
                    instance.vodTime.setText(instance.timeFormat.format(calendar.getTime()));
                    instance.vodDayAlt.setText(instance.dayFormat.format(calendar.getTime()));
                    instance.vodDateAlt.setText(instance.dateFormat.format(calendar.getTime()));
                    instance.vodTimeAlt.setText(instance.timeFormat.format(calendar.getTime()));
                } catch (Exception e) {
                    Log.d("Bala", "Exception in setTime");
                    // If any label write throws, the method returns before the repost below, so
                    // the clock stops updating until something posts clockUpdateTask again.
                    return;
                }
                try {
                    // The dialog needs launchDelayMs to be exactly 9000 and pendingSeekCount above
                    // 2640; case 6 raises pendingSeekCount by one on each of its ticks.
                    if (instance.launchDelayMs == 9000) {
                        if (!instance.destroyed && instance.pendingSeekCount > 2640) {
                            new ActionDialog(2).show(instance, 79);
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    if (!instance.destroyed) {
                        // The next tick comes from the activity's clockUpdateTask field, 20 000 ms
                        // later, and only while the activity is not destroyed.
                        new Handler().postDelayed(instance.clockUpdateTask, 20000L);
                    }
                } catch (Exception e3) {
                    Log.d("Bala", "Exception in setTime");
                }
                return;
            }
            case 1: {
                XPremiumTvM3uActivity instance = this.activity;
                instance.getClass();
                return;
            }
            // Plays the current channel again with the flag false, but only once the activity
            // reports ready.
            case 2: {
                XPremiumTvM3uActivity instance = this.activity;
                try {
                    if (instance.ready) {
                        instance.playChannel(instance.currentChannel, false);
                    }
                } catch (Exception tmException) {
                    tmException.printStackTrace();
                }
                return;
            }
            // Auto-hides the info banner. Example: bannerTimeoutMs 5000 and infoShownAt 10 000
            // means checks at 10 300, 10 600 and so on repost, and the first check after 15 000
            // hides the overlays.
            case 3: {
                XPremiumTvM3uActivity instance = this.activity;
                try {
                    if (SystemClock.uptimeMillis() - instance.infoShownAt > instance.bannerTimeoutMs) {
                        instance.infoAutoHide = true;
                        instance.controlsFocused = false;
                        instance.hideOverlays();
                    } else if (!instance.infoAutoHide) {
                        // The 300 ms poll goes on only while infoAutoHide is false, so setting
                        // that flag anywhere ends the loop.
                        new Handler().postDelayed(instance.infoHideTask, 300L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Starts ContentLoader in mode 0 with no arguments; AsyncTask.execute queues it on the
            // default serial executor.
            case 4: {
                XPremiumTvM3uActivity instance = this.activity;
                try {
                    new ContentLoader(instance, 0).execute(new String[0]);
                } catch (Exception tmException2) {
                    tmException2.printStackTrace();
                }
                return;
            }
            // Ends a seek: moves the player from its current position by the accumulated seconds,
            // then clears the seek state, hides the seek layout and shows the info banner.
            case 5: {
                XPremiumTvM3uActivity instance = this.activity;
                try {
                    if (SystemClock.uptimeMillis() - 0L > 1000L) {
                        instance.seekBarHidden = true;
                        if (instance.seekPositionText != null) {
                            if (instance.seekingForward) {
                                ExoPlayer videoView = instance.player;
                                if (videoView != null) {
                                    long currentPos = videoView.getCurrentPosition();
                                    long duration = instance.player.getDuration();
                                    // forwardSeconds holds seconds and is scaled by 1000 for the
                                    // check. Example: position 60 000, forwardSeconds 10 and
                                    // duration 600 000 give a seek to 70 000; a target past the
                                    // duration seeks to the end instead.
                                    if (currentPos + instance.forwardSeconds * 1000L <= duration) {
                                        // The field itself is turned into milliseconds before
                                        // seekTo, so it must be cleared afterwards, as it is
                                        // further down.
                                        instance.forwardSeconds *= 1000;
                                        instance.player.seekTo(currentPos + instance.forwardSeconds);
                                    } else {
                                        instance.player.seekTo(instance.player.getDuration());
                                    }
                                }
                            }
                            if (instance.seekingBackward) {
                                ExoPlayer videoView = instance.player;
                                if (videoView != null) {
                                    long currentPos1 = videoView.getCurrentPosition();
                                    long duration1 = instance.player.getDuration();
                                    // Unlike the forward branch, backwardSeconds is compared to
                                    // the duration before scaling, then multiplied by 1000 and
                                    // added to the position for the seek.
                                    if (currentPos1 + instance.backwardSeconds <= duration1) {
                                        instance.backwardSeconds *= 1000;
                                        instance.player.seekTo(currentPos1 + instance.backwardSeconds);
                                    } else {
                                        instance.player.seekTo(instance.player.getDuration());
                                    }
                                }
                            }
                            // Resets the counters, which now hold milliseconds, and the direction
                            // flags so the next gesture starts from zero.
                            instance.forwardSeconds = 0;
                            instance.backwardSeconds = 0;
                            instance.seekingForward = false;
                            instance.seekingBackward = false;
                            instance.forwardBackwardLayout.setVisibility(View.GONE);
                            instance.showInfoBannerIfNeeded(true);
                        }
                    } else if (!instance.seekBarHidden) {
                        // Keeps polling through channelSwitchTask every 100 ms until seekBarHidden
                        // is set.
                        new Handler().postDelayed(instance.channelSwitchTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // One-second player tick. It raises two counters, then runs separate steps: EPG
            // progress, the VOD position labels, channel-number entry and count-based refreshes.
            // Each step has its own try, so a failure in one still lets the others and the repost
            // at the end run.
            case 6: {
                XPremiumTvM3uActivity instance = this.activity;
                try {
                    instance.pendingSeekCount++;
                    ++instance.keyRepeatCount;
                    // The EPG step runs on every 28th tick, needs API 26 or higher, and needs a
                    // current channel with a known programme end.
                    if (instance.epgEnabled && instance.keyRepeatCount % 28 == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            && instance.currentChannel != null && instance.programEnd != null) {
                        // The end string is compared with the current time written in the same
                        // epgTimeFormat, so a new short EPG is requested only on a 28th tick whose
                        // formatted time matches the programme end exactly.
                        if (instance.programEnd.equalsIgnoreCase(instance.epgTimeFormat.format(Calendar.getInstance(Locale.ENGLISH).getTime()))) {
                            Log.d("XPremiumTvM3uActivity", "run: update please...");
                            // Short-EPG request for the current stream id, limited to 50 entries;
                            // the same URL shape is built in case 7, loadShortEpgForSelection and
                            // loadEpgForVisibleChannels.
                            String epgUrl = AppConfig.username + "/player_api.php?username=" + AppConfig.password + "&password=" + AppConfig.deviceId + "&action=get_short_epg&stream_id=" + instance.currentChannel.streamId + "&limit=50";
                            XPremiumTvM3uActivity.requestStreamInfo(instance, epgUrl, instance.currentChannel);
                        }
                        if (instance.programStart != null && instance.programNow != null && instance.programEnd != null) {
                            long difference;
                            long difference2;
                            int progressPercent;
                            // All three strings are parsed with one format, so they land on the
                            // same base date; a parse failure throws into the catch below and
                            // leaves the progress bar unchanged.
                            Date dateStart = instance.epgTimeFormat.parse(instance.programStart);
                            Date dateNow = instance.epgTimeFormat.parse(instance.programNow);
                            Date dateEnd = instance.epgTimeFormat.parse(instance.programEnd);
                            // Start in the evening and now in the morning: the programme runs past midnight
                            if ((instance.programStart.contains("PM") || instance.programStart.contains("pm")) && (instance.programNow.contains("AM") || instance.programNow.contains("am"))) {
                                // Here start minus now and start minus end are each cut to whole
                                // seconds and taken from 86 400 s. Example: start 11:00 PM, now
                                // 1:00 AM and end 2:00 AM give 86 400 − 79 200 = 7 200 s elapsed
                                // and 86 400 − 75 600 = 10 800 s length, so percent gets 7 200 000
                                // and 10 800 000 ms.
                                difference = dateStart.getTime() - dateNow.getTime();
                                // Splitting into hours, minutes modulo 60 and seconds modulo 60,
                                // then rebuilding with TimeUnit, simply drops the millisecond
                                // remainder.
                                int difference3 = (int) (difference / 3600000L);
                                int difference4 = (int) (difference / 60000L) % 60;
                                long seconds = (int) (difference / 1000L) % 60;
                                long hoursInSeconds = 86400L - (TimeUnit.HOURS.toSeconds(difference3) + TimeUnit.MINUTES.toSeconds(difference4) + seconds);
                                difference2 = dateStart.getTime() - dateEnd.getTime();
                                difference3 = (int) (difference2 / 3600000L);
                                difference4 = (int) (difference2 / 60000L) % 60;
                                seconds = (int) (difference2 / 1000L) % 60;
                                long remainingSeconds = (86400L - (TimeUnit.HOURS.toSeconds(difference3) + TimeUnit.MINUTES.toSeconds(difference4) + seconds)) * 1000L;
                                progressPercent = instance.timeHelper.percent(hoursInSeconds * 1000L, remainingSeconds);
                            } else {
                                // Same-day case: elapsed is now minus start and length is end
                                // minus start. Example: start 20:00, now 20:30 and end 21:00 give
                                // percent(1 800 000, 3 600 000).
                                difference = dateNow.getTime() - dateStart.getTime();
                                int difference5 = (int) (difference / 3600000L);
                                int difference6 = (int) (difference / 60000L) % 60;
                                long seconds1 = (int) (difference / 1000L) % 60;
                                long hoursInSeconds1 = TimeUnit.HOURS.toSeconds(difference5) + TimeUnit.MINUTES.toSeconds(difference6) + seconds1;
                                difference2 = dateEnd.getTime() - dateStart.getTime();
                                difference5 = (int) (difference2 / 3600000L);
                                difference6 = (int) (difference2 / 60000L) % 60;
                                seconds1 = (int) (difference2 / 1000L) % 60;
                                long remainingTime = (TimeUnit.HOURS.toSeconds(difference5) + TimeUnit.MINUTES.toSeconds(difference6) + seconds1) * 1000L;
                                // Elapsed is still in seconds at this point; it becomes
                                // milliseconds here, before either percent call.
                                hoursInSeconds1 *= 1000L;
                                // A negative length means the end parsed to an earlier time than
                                // the start, for example an end of 01:00 after a start of 23:00.
                                if (remainingTime < 0L) {
                                    // End time lies after midnight: measure the length across the day boundary
                                    Date dateTwentyFourHours = instance.epgTimeFormat.parse("24:00");
                                    Date dateMidnight = instance.epgTimeFormat.parse("00:00");
                                    // Length becomes (24:00 − start) + (end − 00:00), e.g. start
                                    // 23:00 and end 01:00 give 1 h + 1 h = 2 h. Elapsed is passed
                                    // with one day (86400000 ms) added once now is past midnight.
                                    difference = (dateTwentyFourHours.getTime() - dateStart.getTime()) + (dateEnd.getTime() - dateMidnight.getTime());
                                    // Example: start 23:00, now 00:30 and end 01:00 give elapsed
                                    // −22.5 h, which becomes 1.5 h, so percent(5 400 000, 7 200
                                    // 000).
                                    progressPercent = instance.timeHelper.percent(hoursInSeconds1 < 0L ? hoursInSeconds1 + 86400000L : hoursInSeconds1, difference);
                                } else {
                                    progressPercent = instance.timeHelper.percent(hoursInSeconds1, remainingTime);
                                }
                            }
                            // The bar gets whatever timeHelper.percent returns for the chosen
                            // branch.
                            instance.progressSeekBar.setProgress(progressPercent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // VOD labels update only for a known positive duration in liveVodMode, and not
                    // while the forward/backward layout is visible, so the tick does not overwrite
                    // a seek gesture's display.
                    if (instance.player != null && instance.player.getDuration() > 0L && instance.liveVodMode && instance.forwardBackwardLayout.getVisibility() != View.VISIBLE) {
                        long duration = instance.player.getDuration();
                        long currentPosition = instance.player.getCurrentPosition();
                        if (instance.player.getDuration() < 0L) {
                            duration = 0L;
                        }
                        // The progress bar takes both the played position and the buffered
                        // position straight from the player.
                        instance.liveVodProgressBar.setPosition(instance.player.getCurrentPosition());
                        instance.liveVodProgressBar.setBufferedPosition(instance.player.getBufferedPosition());
                        instance.elapsedTimeText = instance.timeHelper.formatTime(currentPosition);
                        String str = instance.timeHelper.formatTime(duration);
                        // Past the end, the start label shows the total duration instead of the
                        // position. In both branches the end label shows duration minus position,
                        // for example 600 000 − 150 000 = 450 000 ms.
                        if (currentPosition > duration) {
                            instance.startDurationView.setText(str);
                            instance.endDurationView.setText(instance.timeHelper.formatTime(duration - currentPosition));
                        } else {
                            instance.startDurationView.setText(instance.elapsedTimeText);
                            instance.endDurationView.setText(instance.timeHelper.formatTime(duration - currentPosition));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Typed channel number: jump to it once no digit was entered for two seconds
                    if (instance.numberInputShown && SystemClock.uptimeMillis() - instance.lastDigitTime > 2000L) {
                        instance.numberInputShown = false;
                        instance.numberView.setVisibility(View.GONE);
                        // The typed number is a 1-based channel position: "7" selects index 6. A
                        // number above the channel count or an empty list shows no_result_found;
                        // "0" or text Integer.parseInt rejects throws into the catch, which only
                        // resets the input.
                        if (instance.numberBuffer.length() > 0) {
                            try {
                                if (instance.channels != null && !instance.channels.isEmpty()) {
                                    int searchResult = Integer.parseInt(instance.numberBuffer.toString());
                                    if (searchResult <= instance.channels.size()) {
                                        int foundIndex = searchResult - 1;
                                        ChannelEntry searchStream = (ChannelEntry) instance.channels.get(foundIndex);
                                        if (searchStream != null) {
                                            instance.resetNumberInput();
                                            // Adult categories are refused with a toast; the
                                            // number input has already been reset either way.
                                            if (searchStream.categoryName != null && instance.isAdultCategory(searchStream.categoryName)) {
                                                Toast.makeText(instance, instance.getResources().getString(R.string.cannot_play_adult_stream), Toast.LENGTH_SHORT).show();
                                            } else {
                                                // Before playing, the progress bar is reset, the
                                                // category/channel layout and main menu are hidden,
                                                // and the chosen index becomes currentChannelIndex.
                                                instance.resetProgressBar();

                                                instance.catChanLayout.setVisibility(View.GONE);
                                                instance.hideMainMenu();
                                                instance.currentChannelIndex = foundIndex;
                                                instance.playChannel(searchStream, true);
                                            }
                                        } else {
                                            Toast.makeText(instance, instance.getResources().getString(R.string.no_result_found), Toast.LENGTH_SHORT).show();
                                            instance.resetNumberInput();
                                        }
                                    } else {
                                        Toast.makeText(instance, instance.getResources().getString(R.string.no_result_found), Toast.LENGTH_SHORT).show();
                                        instance.resetNumberInput();
                                    }
                                } else {
                                    Toast.makeText(instance, instance.getResources().getString(R.string.no_result_found), Toast.LENGTH_SHORT).show();
                                    instance.resetNumberInput();
                                }
                            } catch (Exception e) {
                                instance.resetNumberInput();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The info image is shown when the tick counter equals exactly 3610 and a
                    // menuController exists.
                    if (instance.keyRepeatCount == 3610 && instance.menuController != null) {
                        ImageView imageView = instance.findViewById(R.id.info_riv);
                        instance.menuController.showInfoImage(imageView);
                    }
                } catch (Exception imageView) {
                }
                try {
                    if (instance.keyRepeatCount % 480 == 0) {
                        boolean visible = instance.activityVisible;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Refreshes the menu controller with signatureMessage every 2940 ticks, only
                    // while the activity is visible and launchDelayMs is 9000.
                    if (instance.activityVisible && instance.keyRepeatCount % 2940 == 0 && instance.launchDelayMs == 9000 && instance.menuController != null) {
                        instance.menuController.refresh(instance.signatureMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The next tick comes from startupTask one second later; once destroyed is set the
                // chain stops.
                if (!instance.destroyed) {
                    new Handler().postDelayed(instance.startupTask, 1000L);
                }
                return;
            }
            // Hides the playing-sample view 700 ms after playTime, then requests the short EPG for
            // the current channel if EPG is on. Example: playTime 5000 reposts at 5600 and acts on
            // the first check after 5700.
            case 7: {
                XPremiumTvM3uActivity instance = this.activity;
                try {
                    if (SystemClock.uptimeMillis() - instance.playTime > 700) {
                        // switchRequested is set before the EPG request, so later polls hit the
                        // bare return below and the request is sent once per switch.
                        instance.switchRequested = true;
                        instance.playingSample.setVisibility(View.GONE);
                    } else if (!instance.switchRequested) {
                        new Handler().postDelayed(instance.playingSampleHideTask, 100L);
                        return;
                    } else {
                        return;
                    }
                    if (instance.epgEnabled) {
                        String epgUrl = AppConfig.username + "/player_api.php?username=" + AppConfig.password + "&password=" + AppConfig.deviceId + "&action=get_short_epg&stream_id=" + instance.currentChannel.streamId + "&limit=50";
                        XPremiumTvM3uActivity.requestStreamInfo(instance, epgUrl, instance.currentChannel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 8: {
                XPremiumTvM3uActivity instance = this.activity;
                try {
                    instance.getClass();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            // Runs finishSeekGesture, which measures the seek from seekBasePosition instead of the
            // current position.
            case 9: {
                this.finishSeekGesture();
                return;
            }
            // Posted 150 ms after finishSeekGesture; it sets both pending flags.
            case 10: {
                XPremiumTvM3uActivity instance = this.activity;
                instance.forwardPending = true;
                instance.backwardPending = true;
                Log.d("XPremiumTvM3uActivity", "run: reseet please");
                return;
            }
            case 11: {
                XPremiumTvM3uActivity instance = this.activity;
                instance.getClass();
                return;
            }
            // 500 ms after lastLoadedAt, hides sampleImg and applies the category selection; until
            // then it polls epgRefreshTask every 100 ms while pendingBackClose is false.
            case 12: {
                XPremiumTvM3uActivity instance = this.activity;
                try {
                    if (SystemClock.uptimeMillis() - instance.lastLoadedAt > 500L) {
                        instance.pendingBackClose = true;
                        instance.sampleImg.setVisibility(View.GONE);
                        XPremiumTvM3uActivity.applyCategorySelection(instance);
                    } else if (!instance.pendingBackClose) {
                        new Handler().postDelayed(instance.epgRefreshTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 13: {
                this.loadEpgForVisibleChannels();
                return;
            }
            case 14: {
                this.fetchRemoteInfo();
                return;
            }
            // Start-up step, skipped once the activity is destroyed; any exception here is
            // swallowed.
            case 15: {
                XPremiumTvM3uActivity instance = this.activity;
                try {
                    if (!instance.destroyed) {
                        // A true FII_CS_KEY in the private FII_CS_1 preferences goes straight to
                        // menuController.start; otherwise StartupTask runs.
                        SharedPreferences sharedPreferences = instance.getSharedPreferences("FII_CS_1", Context.MODE_PRIVATE);
                        if (sharedPreferences.getBoolean("FII_CS_KEY", false)) {
                            if (instance.menuController != null) {
                                instance.menuController.start();
                            }
                        } else {
                            // executeOnExecutor with THREAD_POOL_EXECUTOR lets StartupTask run
                            // beside other AsyncTasks instead of waiting behind them on the serial
                            // executor.
                            new StartupTask(instance).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                        }
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            case 16: {
                this.updateChannelInfo();
                return;
            }
            case 17: {
                this.loadShortEpgForSelection();
                return;
            }
            case 18: {
                this.refreshFocusedOverlay();
                return;
            }
            // Hides the channel info layout and the channel EPG layout together.
            case 19: {
                XPremiumTvM3uActivity instance = this.activity;
                instance.channelInfoLayout.setVisibility(View.GONE);
                instance.hideChannelEpgLayout();
                return;
            }
            // Any id not matched above, including negatives and anything above 19, ends up here.
            default: {
                this.hideOverlayIfIdle();
            }
        }
    }

    /**
     * 700 ms after lastRecallAt, sets remoteNumeric, hides epgSampleImg and, if EPG is on,
     * requests the short EPG for the channel at the list's selected position. Until then it polls
     * catFocusTask every 100 ms while remoteNumeric is false.
     */
    private void loadShortEpgForSelection() {
        XPremiumTvM3uActivity instance = this.activity;
        try {
            if (SystemClock.uptimeMillis() - instance.lastRecallAt > 700) {
                instance.remoteNumeric = true;
                instance.epgSampleImg.setVisibility(View.GONE);
                try {
                    if (instance.epgEnabled) {
                        String epgUrl;
                        ChannelEntry currentChannel;
                        Vector<ChannelEntry> channels = instance.channels;
                        // The two branches differ only in the bound they check on the selected
                        // position; each needs API 26 or higher and a non-empty channel list.
                        if (instance.searchText.equals(instance.keyDownAction)) {
                            if (instance.chanListView == null) {
                                return;
                            }
                            int position = instance.chanListView.getSelectedItemPosition();
                            // This branch checks only the upper bound, position < size; a negative
                            // position makes Vector.get throw, and the catch below ends the
                            // method.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channels != null && !channels.isEmpty() && position < channels.size()) {
                                epgUrl = AppConfig.username + "/player_api.php?username=" + AppConfig.password + "&password=" + AppConfig.deviceId + "&action=get_short_epg&stream_id=" + channels.get(position).streamId + "&limit=50";
                                currentChannel = channels.get(position);
                                // fetchStreamInfo gets both the URL and the ChannelEntry, so the
                                // reply can be tied to the selected channel.
                                XPremiumTvM3uActivity.fetchStreamInfo(instance, epgUrl, currentChannel);
                                return;
                            } else {
                                return;
                            }
                        } else {
                            if (instance.chanListView == null) {
                                return;
                            }
                            int position = instance.chanListView.getSelectedItemPosition();
                            // This branch checks only position >= 0; a position past the end makes
                            // Vector.get throw, and the inner catch ends the method.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channels != null && !channels.isEmpty() && position >= 0) {
                                epgUrl = AppConfig.username + "/player_api.php?username=" + AppConfig.password + "&password=" + AppConfig.deviceId + "&action=get_short_epg&stream_id=" + channels.get(position).streamId + "&limit=50";
                                currentChannel = channels.get(position);
                                XPremiumTvM3uActivity.fetchStreamInfo(instance, epgUrl, currentChannel);
                                return;
                            } else {
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                return;
            }
            if (!instance.remoteNumeric) {
                new Handler().postDelayed(instance.catFocusTask, 100L);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        return;
    }

    /**
     * Once thresholdMs has passed since listSampleShownAt, hides the list sample image, refills
     * epgQueue with the first channel indices and starts an EpgLoader thread for the first one.
     * Until then it polls listSampleHideTask every 300 ms.
     */
    private void loadEpgForVisibleChannels() {
        XPremiumTvM3uActivity instance = this.activity;
        try {
            if (SystemClock.uptimeMillis() - instance.listSampleShownAt > instance.thresholdMs) {
                // Both flags change together: listSampleActive is cleared and listSampleHidden is
                // set, which also stops the 300 ms poll below.
                instance.listSampleActive = false;
                instance.listSampleHidden = true;
                instance.listSampleImg.setVisibility(View.GONE);
                try {
                    if (instance.chanListView != null) {
                        Vector<ChannelEntry> streams = instance.channels;
                        if (streams != null) {
                            if (streams.isEmpty()) {
                                return;
                            } else {
                                // At most the first 12 channels are queued
                                int episodeCount;
                                // Example: 30 channels queue indices 0 to 11; 5 channels queue 0
                                // to 4.
                                if (streams.size() >= 12) {
                                    episodeCount = 12;
                                } else {
                                    episodeCount = streams.size();
                                }
                                LinkedList<Integer> pendingQueue = instance.epgQueue;
                                // Clearing first means indices left from an earlier run are not
                                // mixed with this one.
                                pendingQueue.clear();
                                for (int i = 0; i < episodeCount; i++) {
                                    pendingQueue.add(i);
                                }
                                if (!pendingQueue.isEmpty()) {
                                    // Only the head index is fetched here; with 12 queued, indices
                                    // 1 to 11 stay in the shared epgQueue.
                                    int queueIndex = pendingQueue.poll();
                                    if (queueIndex >= 0) {
                                        String apiUrl = AppConfig.username + "/player_api.php?username=" + AppConfig.password + "&password=" + AppConfig.deviceId + "&action=get_short_epg&stream_id=" + streams.get(queueIndex).streamId + "&limit=50";
                                        EpgLoader epgFetchTask = new EpgLoader(instance, apiUrl, streams.get(queueIndex), 0);
                                        // The EpgLoader network work runs on its own plain Thread,
                                        // off the main thread.
                                        new Thread(epgFetchTask).start();
                                    }
                                }
                            }
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                // Stops reposting once listSampleHidden is set; an empty channel list returns
                // earlier without queuing anything.
                if (!instance.listSampleHidden) {
                    new Handler().postDelayed(instance.listSampleHideTask, 300L);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        return;
    }

    /**
     * Reloads subcategory content only while the subcategory list holds focus.
     */
    private void refreshFocusedOverlay() {
        XPremiumTvM3uActivity instance = this.activity;
        if (instance.subCatList.hasFocus()) {
            XPremiumTvM3uActivity.loadSubCategoryContent(instance);
        }
    }

    /**
     * 500 ms after lastEventTime, locks focus, hides sampleSubcatImg and loads subcategory
     * content; until then it polls subCatFocusTask every 100 ms while focusLocked is false.
     */
    private void hideOverlayIfIdle() {
        XPremiumTvM3uActivity instance = this.activity;
        try {
            if (SystemClock.uptimeMillis() - instance.lastEventTime > 500) {
                instance.focusLocked = true;
                instance.sampleSubcatImg.setVisibility(View.GONE);
                XPremiumTvM3uActivity.loadSubCategoryContent(instance);
            } else if (!instance.focusLocked) {
                new Handler().postDelayed(instance.subCatFocusTask, 100L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one GET through Volley to an address returned by HomeActivity.decryptAes. One
     * InfoTextCallback built with this object receives both the reply and the error.
     */
    private void fetchRemoteInfo() {
        XPremiumTvM3uActivity instance = this.activity;
        try {
            if (!instance.destroyed) {
                String baseUrl = HomeActivity.decryptAes("C8jaTMoYAx3ZNWs7pDnO7VchV1rW7zmRuC9Kj7m2kehxMC9w-DYhOd6_RU6o-9LVzXHeTtKJCQRpAtLCiipdSQ==", "informationthing".getBytes());
                // The current millisecond count goes in after "?=", for example "?=123456", so
                // each request URL differs.
                String url = baseUrl + "?=" + System.currentTimeMillis();
                if (sharedRequestQueue == null) {
                    sharedRequestQueue = Volley.newRequestQueue(instance.getApplicationContext());
                }
                RequestQueue requestQueue = sharedRequestQueue;
                // Request method 0 is GET in Volley's Request.Method; the same callback class
                // serves as both the success and the error listener.
                StringRequest baseRequest = new StringRequest(0, url, new InfoTextCallback(this), new InfoTextCallback(this));
                // Uses a 4000 ms timeout, 0 retries and a backoff multiplier of 1, so one failed
                // or slow attempt goes straight to the error listener.
                baseRequest.setRetryPolicy(new DefaultRetryPolicy(4000, 0, 1f));
                // With caching off, Volley neither stores this reply nor serves an earlier one.
                baseRequest.setShouldCache(false);
                requestQueue.add(baseRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 500 ms after nextPrevShownAt, hides the next/prev sample and, for the current channel, sets
     * the category labels, saves history, records the channel and starts stream resolution. Until
     * then it polls nextPrevHideTask every 100 ms.
     */
    private void updateChannelInfo() {
        XPremiumTvM3uActivity instance = this.activity;
        try {
            if (SystemClock.uptimeMillis() - instance.nextPrevShownAt > 500) {
                instance.nextPrevHidden = true;
                instance.sampleNextPrevImg.setVisibility(View.GONE);
                try {
                    if (instance.currentChannel != null) {
                        try {
                            // When the current category is the my_collection string, both labels
                            // show that name instead of the channel's own category.
                            if (instance.currentCategoryName != null && instance.currentCategoryName.equals(instance.getResources().getString(R.string.my_collection))) {
                                instance.categoryLabel.setText(instance.getResources().getString(R.string.my_collection));
                                instance.liveVodGenre.setText(instance.getResources().getString(R.string.my_collection));
                            } else {
                                // Appending "" means a null categoryName shows as the text "null".
                                instance.categoryLabel.setText(instance.currentChannel.categoryName + "");
                                instance.liveVodGenre.setText(instance.currentChannel.categoryName + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The adult check uses the current category name, not the channel's
                            // own category.
                            if (!instance.isAdultCategory(instance.currentCategoryName)) {
                                try {
                                    CatchupDbHelper epgLoader = instance.epgLoader;
                                    ChannelEntry currentChannel = instance.currentChannel;
                                    String placeholderImageUrl = AppConfig.placeholderPosterUrl;
                                    // History is saved through the activity's epgLoader; a failure
                                    // here is logged and the later steps still run.
                                    epgLoader.saveHistory(currentChannel);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            String channelName = instance.currentChannel.name;
                            try {
                                // recordChannel runs only when refreshTask, the category id and
                                // name, and the channel name are all present and the category is
                                // not adult.
                                if (instance.refreshTask != null && instance.currentCategoryId != null && instance.currentCategoryName != null && channelName != null && !instance.isAdultCategory(instance.currentCategoryName)) {
                                    instance.refreshTask.recordChannel(instance.currentCategoryId, instance.currentCategoryName, channelName);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The playback URL comes from the activity's builder for this stream
                            // id and is resolved by ChannelTask 12 on a new thread.
                            String streamUrl = XPremiumTvM3uActivity.buildStreamUrl(instance, instance.currentChannel.streamId);
                            ChannelTask playbackResolveTask = new ChannelTask(12, instance, instance, streamUrl);
                            new Thread(playbackResolveTask).start();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else if (!instance.nextPrevHidden) {
                new Handler().postDelayed(instance.nextPrevHideTask, 100L);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        return;
    }

    /**
     * Ends a seek gesture 1 second after the last key-up. It seeks relative to seekBasePosition,
     * resets the icons, posts task 10 and shows the player controls; until then it polls
     * seekBarHideTask every 100 ms while seekBarHidden is false.
     */
    private void finishSeekGesture() {
        XPremiumTvM3uActivity instance = this.activity;
        try {
            if (SystemClock.uptimeMillis() - instance.lastKeyUpTime > 1000L) {
                instance.seekBarHidden = true;
                if (instance.seekPositionText != null) {
                    Log.d("XPremiumTvM3uActivity", "run: " + ProgressCalculator.formatTime(instance.seekBasePosition));

                    if (instance.seekingForward) {
                        Log.d("XPremiumTvM3uActivity", "run: " + ProgressCalculator.formatTime(instance.forwardTarget));

                        instance.forwardIcon.setBackgroundResource(R.drawable.forward1);
                        instance.backwardIcon.setBackgroundResource(R.drawable.backward1);
                        if (instance.player != null) {
                            // Example: seekBasePosition 120 000 and forwardSeconds 30 give a seek
                            // to 150 000 if that is within the duration; otherwise the seek goes
                            // to the end.
                            if (instance.seekBasePosition + instance.forwardSeconds * 1000L <= instance.player.getDuration()) {
                                instance.forwardSeconds *= 1000;
                                instance.player.seekTo(instance.seekBasePosition + instance.forwardSeconds);
                            } else {
                                instance.player.seekTo(instance.player.getDuration());
                            }
                        }
                    }

                    if (instance.seekingBackward) {
                        Log.d("XPremiumTvM3uActivity", "run: " + ProgressCalculator.formatTime(instance.backwardTarget));

                        instance.backwardIcon.setBackgroundResource(R.drawable.backward1);
                        instance.forwardIcon.setBackgroundResource(R.drawable.forward1);

                        if (instance.player != null) {
                            // backwardSeconds is scaled and added to seekBasePosition the same
                            // way, with the same cap at the duration.
                            if (instance.seekBasePosition + instance.backwardSeconds * 1000L <= instance.player.getDuration()) {
                                instance.backwardSeconds *= 1000;
                                instance.player.seekTo(instance.seekBasePosition + instance.backwardSeconds);
                            } else {
                                instance.player.seekTo(instance.player.getDuration());
                            }
                        }
                    }
                    instance.seekingForward = false;
                    instance.seekingBackward = false;
                    // Task 10 runs on the Looper about 150 ms after this method returns, so it
                    // sees the reset fields below.
                    new Handler().postDelayed(new PlayerUpdateTask(instance, 10), 150);
                    // The counters now hold milliseconds from the multiplications above, so they
                    // must be cleared before the next gesture adds seconds.
                    instance.forwardSeconds = 0;
                    instance.backwardSeconds = 0;
                    instance.seekingForward = false;
                    instance.seekingBackward = false;
                    instance.forwardBackwardLayout.setVisibility(View.GONE);
                    instance.showPlayerControls();
                }
            } else if (!instance.seekBarHidden) {
                new Handler().postDelayed(instance.seekBarHideTask, 100L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
