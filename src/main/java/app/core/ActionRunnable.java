/*
 * Runs one of many small UI, refresh and playback actions chosen by an integer code, so one
 * Runnable type can be posted to handlers or started on threads with different payloads. The
 * constructor stores the code and an untyped payload, and run casts that payload to the holder
 * type the chosen code expects; pairing a code with the wrong payload throws ClassCastException.
 * The timeshift codes build an archive URL from the current program's start and end, then hand it
 * on a new thread to TaskArgs. The playback codes choose an HLS, DASH or progressive ExoPlayer
 * source from the URL's last path segment and attach it only while the activity is in the
 * foreground. Codes 26 to 28, and every code outside 0 to 28, refill one of four item rows on the
 * payload's activity.
 */
package app.core;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.MediaItem;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.syralix.appforcepro.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.SettingActivity;
import com.poovam.pinedittextfield.SquarePinField;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run; any value not matched by a case, negative ones included, falls to
     * the default branch.
     */
    public final int taskId;
    /**
     * Its required runtime type depends on taskId, for example TaskArgs for codes 1, 7, 10 and 14,
     * and ChannelOwner for 26 and above.
     */
    public final Object payload;

    /**
     * Nothing is checked here; a bad code or payload only shows up when run executes.
     */
    public ActionRunnable(int i, Object obj) {
        this.taskId = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        int i = this.taskId;
        Object obj = this.payload;
        // Some codes share logic with different holder types: 3 and 4 are identical, as are 21 and
        // 22, and 19, 23 and 24 differ only in the holder class they unwrap.
        switch (i) {
            // Hides the loading view before the fragment asks for login details, so the spinner is
            // gone once that request starts.
            case 0:
                ((QrCodeOptionsFragment) ((TaskHolderA) obj).target).loadingView.setVisibility(View.GONE);
                ((QrCodeOptionsFragment) ((TaskHolderA) obj).target).requestLoginDetails();
                return;
            case 1:
                ((ServersFragment) ((TaskArgs) obj).target).pendingRefresh = true;
                return;
            case 2:
                ((SettingActivity) ((RemoveServerListener) obj).fragment.getHostActivity()).onAllServersRemoved();
                return;
            case 3:
                RetryingCallback programRefreshTask = (RetryingCallback) obj;
                ServersFragment.applyRefresh(programRefreshTask.host, programRefreshTask.retry);
                return;
            case 4:
                RetryingCallback programRefreshTask2 = (RetryingCallback) obj;
                ServersFragment.applyRefresh(programRefreshTask2.host, programRefreshTask2.retry);
                return;
            // Fills the M3U timeshift screen for the current program and starts its archive
            // stream; programPending is cleared first, so it stays false even when a later step
            // throws and the outer catch skips the rest.
            case 5: {
                LiveTimeshiftM3uActivity liveTimeshiftM3uActivity = ((EpgLoader) obj).timeshiftActivity;
                liveTimeshiftM3uActivity.programPending = false;
                try {
                    Log.d("LiveTimeshiftM3u", "startLastProgramRecording: CALLEDDDD");
                    // selectedDate is parsed with one format and shown in another; a
                    // ParseException jumps straight to the outer catch.
                    Date selectedDate = liveTimeshiftM3uActivity.inputDateFormat.parse(liveTimeshiftM3uActivity.selectedDate);
                    liveTimeshiftM3uActivity.dateText.setText(liveTimeshiftM3uActivity.displayDateFormat.format(selectedDate));
                    liveTimeshiftM3uActivity.timePicker.setValueFormatListener(new SeekTimeFormatter(liveTimeshiftM3uActivity));
                    // The start string must have the shape "day time" with one space, because each
                    // later step splits on that space and reads index 1.
                    String programStart = liveTimeshiftM3uActivity.getCurrentProgramStart();
                    String programEnd = "";
                    try {
                        EpgEvent programInfo = liveTimeshiftM3uActivity.currentProgram;
                        // programEnd stays empty when there is no current program, and also when
                        // its id is missing from programMap, because the resulting
                        // NullPointerException is caught just below.
                        if (programInfo != null) {
                            programEnd = ((EpgEvent) liveTimeshiftM3uActivity.programMap.get(programInfo.id)).endTime;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // For a start whose time part is 20:15:30, the label shows 20:15:30; a start
                    // without a space throws into the outer catch.
                    liveTimeshiftM3uActivity.startTimeText.setText(programStart.split(" ")[1]);
                    Log.d("LiveTimeshiftM3u", "getCurrentProgramstarttime: " + programStart);
                    Log.d("LiveTimeshiftM3u", "getCurrentProgramEndtime: " + programEnd);

                    String[] startParts = programStart.split(" ");
                    String[] endParts = programEnd.split(" ");
                    String endTime = "";
                    liveTimeshiftM3uActivity.startTime = startParts[1];
                    liveTimeshiftM3uActivity.currentTime = programStart.split(" ")[1];
                    String startDay = startParts[0];
                    // An empty programEnd splits into a single element, so the guard leaves
                    // endTime empty instead of throwing.
                    endTime = endParts.length > 1 ? endParts[1] : "";
                    // The time must be H:M:S; 20:15:30 gives startHour 20, startMinute 15 and
                    // startSecond 30, and fewer parts throw into the outer catch.
                    String[] timeParts = startParts[1].split(":");
                    liveTimeshiftM3uActivity.startHour = Integer.parseInt(timeParts[0]);
                    liveTimeshiftM3uActivity.startMinute = Integer.parseInt(timeParts[1]);
                    liveTimeshiftM3uActivity.startSecond = Integer.parseInt(timeParts[2]);
                    Log.d("LiveTimeshiftM3u", "startLastProgramRecording: " + liveTimeshiftM3uActivity.startHour);
                    Log.d("LiveTimeshiftM3u", "startLastProgramRecording: " + liveTimeshiftM3uActivity.startMinute);
                    Log.d("LiveTimeshiftM3u", "startLastProgramRecording: " + liveTimeshiftM3uActivity.startSecond);
                    // timeToValue takes seconds first, then hour, then minute, which is not the
                    // order in which they were parsed.
                    liveTimeshiftM3uActivity.setTimeValue(liveTimeshiftM3uActivity.timeToValue(liveTimeshiftM3uActivity.startSecond, liveTimeshiftM3uActivity.startHour, liveTimeshiftM3uActivity.startMinute));
                    DateFormat dateFormat = liveTimeshiftM3uActivity.serverDateFormat;
                    // The zone is set on the activity's own DateFormat object, so it stays in
                    // effect for later uses of serverDateFormat.
                    dateFormat.setTimeZone(TimeZone.getTimeZone(AppConfig.baseUrl));
                    // The local time is rebuilt from unpadded integers, so 9:05:00 becomes "9:5:0"
                    // before localDateFormat parses it and the server format renders it again.
                    String formatted = dateFormat.format(liveTimeshiftM3uActivity.localDateFormat.parse(startDay + " " + liveTimeshiftM3uActivity.startHour + ":" + liveTimeshiftM3uActivity.startMinute + ":" + liveTimeshiftM3uActivity.startSecond));
                    // Keeps the day part, then hour and minute joined by a dash; a formatted value
                    // of DAY 20:15:00 yields DAY:20-15.
                    String startStamp = formatted.split(" ")[0] + ":" + formatted.split(" ")[1].split(":")[0] + "-" + formatted.split(" ")[1].split(":")[1];
                    // getDuration receives programEnd even when it is still the empty string.
                    int duration = liveTimeshiftM3uActivity.getDuration(programStart, programEnd);
                    liveTimeshiftM3uActivity.streamExtension = liveTimeshiftM3uActivity.useHls ? ".m3u8" : ".ts";
                    // The URL joins the AppConfig fields, the word timeshift, the duration, the
                    // start stamp and the stream id with its chosen extension, separated by
                    // slashes.
                    String timeshiftUrl = AppConfig.searchQuery + "/timeshift/" + AppConfig.liveCategory + "/" + AppConfig.movieCategory + "/" + duration + "/" + startStamp + "/" + liveTimeshiftM3uActivity.streamId + liveTimeshiftM3uActivity.streamExtension;

                    // Playback is handed to TaskArgs with code 9 on a new thread, and
                    // updateControls runs right after on this thread without waiting for it.
                    new Thread(new TaskArgs(9, liveTimeshiftM3uActivity, timeshiftUrl)).start();
                    liveTimeshiftM3uActivity.updateControls();


                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 6:
                LiveTimeshiftM3uActivity.onTimerTick((LiveTimeshiftM3uActivity) obj);
                return;
            // Plays the String payload of a TaskArgs on the M3U timeshift activity it targets; any
            // failure is logged and playback is not started.
            case 7: {
                final String streamUrl = (String) ((TaskArgs) obj).payload;
                Log.d("LiveTimeshiftM3u", "=> runstream: " + streamUrl);
                LiveTimeshiftM3uActivity liveTimeshiftM3uActivity2 = (LiveTimeshiftM3uActivity) ((TaskArgs) obj).target;
                liveTimeshiftM3uActivity2.getClass();
                String playUrl = streamUrl;
                String hlsLower = "m3u8";
                String m3uLower = "m3u";
                try {
                    // The player is reset first and created again only if the reset left it null.
                    liveTimeshiftM3uActivity2.resetPlayer();
                    if (liveTimeshiftM3uActivity2.player == null) {
                        liveTimeshiftM3uActivity2.initPlayer();
                    }
                    // Only https URLs get configureHttps, and it runs before any data source is
                    // built.
                    if (playUrl.startsWith("https://")) {
                        liveTimeshiftM3uActivity2.configureHttps();
                    }
                    // Cross-protocol redirects are allowed, so a redirect between http and https
                    // is followed instead of failing.
                    DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);

                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(null).build();

                    // DefaultDataSource serves non-http URIs itself and sends http ones through
                    // the factory with the AppConfig user agent; the bandwidth meter receives
                    // transfer events.
                    DefaultDataSource.Factory holder = new DefaultDataSource.Factory(liveTimeshiftM3uActivity2, httpDataSourceFactory.setUserAgent(AppConfig.liveListKey)).setTransferListener(bandwidthMeter);
                    DefaultExtractorsFactory timingHelper = new DefaultExtractorsFactory();
                    // Constant-bitrate seeking lets progressive files without a seek index be
                    // seeked by estimating byte offsets.
                    timingHelper.setConstantBitrateSeekingEnabled(true);

                    // Only the last path segment is checked, so a query string does not affect the
                    // choice; a URL with no path segment yields null and the contains call below
                    // throws into the catch.
                    String lowerPath = Uri.parse(playUrl).getLastPathSegment();

                    // HLS is tested first, and "m3u" also matches "m3u8"; index.m3u8 picks HLS,
                    // manifest.mpd picks DASH and 123.ts picks progressive, while mixed case such
                    // as M3u8 matches none and falls to progressive.
                    if (lowerPath.contains(hlsLower) ||
                            lowerPath.contains(m3uLower) ||
                            lowerPath.contains("M3U8") ||
                            lowerPath.contains("M3U")) {

                        DefaultHlsExtractorFactory connectionSettings = new DefaultHlsExtractorFactory();
                        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(holder);
                        factory.setExtractorFactory(connectionSettings);

                        MediaSource mediaSource =
                                factory.createMediaSource(MediaItem.fromUri(Uri.parse(playUrl)));

                        // The source is attached only while the activity is in the foreground;
                        // otherwise it is built and dropped, and the player stays reset.
                        if (liveTimeshiftM3uActivity2.isInForeground) {
                            liveTimeshiftM3uActivity2.player.setMediaSource(mediaSource);
                            liveTimeshiftM3uActivity2.player.setPlayWhenReady(true);
                        }

                    } else if (lowerPath.contains("mpd") ||
                            lowerPath.contains("MPD")) {

                        MediaItem media = MediaItem.fromUri(Uri.parse(playUrl));

                        MediaSource mediaSource =
                                new DashMediaSource.Factory(holder).createMediaSource(media);

                        if (liveTimeshiftM3uActivity2.isInForeground) {
                            liveTimeshiftM3uActivity2.player.setMediaSource(mediaSource);
                            liveTimeshiftM3uActivity2.player.setPlayWhenReady(true);
                        }

                    } else {

                        DefaultExtractorsFactory timingHelper2 = new DefaultExtractorsFactory();

                        MediaItem media = MediaItem.fromUri(Uri.parse(playUrl));

                        // The value -1 asks the library for its default minimum retry count, and
                        // the loader checks whether to keep loading after every 1 MiB.
                        MediaSource mediaSource = new ProgressiveMediaSource.Factory(holder, timingHelper)
                                .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(-1))
                                .setContinueLoadingCheckIntervalBytes(1048576)
                                .createMediaSource(media);

                        if (liveTimeshiftM3uActivity2.isInForeground) {
                            liveTimeshiftM3uActivity2.player.setMediaSource(mediaSource);
                            liveTimeshiftM3uActivity2.player.setPlayWhenReady(true);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("LiveTimeshiftM3u", "playStreamError: " + e.getMessage());
                }
                return;
            }
            case 8:
                LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity = ((LiveTimeshiftResponseHandler) obj).activity;
                // Clears the pending flag before resumeProgram runs, in the same way as code 12.
                liveTimeshiftStalkerActivity.programPending = false;
                LiveTimeshiftStalkerActivity.resumeProgram(liveTimeshiftStalkerActivity);
                return;
            case 9:
                LiveTimeshiftStalkerActivity.onTimerTick((LiveTimeshiftStalkerActivity) obj);
                return;
            // Same flow as code 7 for the Stalker activity; its progressive branch uses a fresh
            // extractor factory, without constant-bitrate seeking.
            case 10: {
                final String streamUrl = (String) ((TaskArgs) obj).payload;
                Log.d("LiveTimeshiftStalker", "=> runstream: " + streamUrl);
                LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity2 = (LiveTimeshiftStalkerActivity) ((TaskArgs) obj).target;
                liveTimeshiftStalkerActivity2.getClass();
                String playUrl = streamUrl;
                String hlsLower = "m3u8";
                String m3uLower = "m3u";
                String hlsUpper = "M3U8";
                String m3uUpper = "M3U";
                String dashLower = "mpd";
                String dashUpper = "MPD";
                try {
                    liveTimeshiftStalkerActivity2.resetPlayer();
                    if (liveTimeshiftStalkerActivity2.player == null) {
                        liveTimeshiftStalkerActivity2.initPlayer();
                    }
                    if (playUrl.startsWith("https://")) {
                        liveTimeshiftStalkerActivity2.configureHttps();
                    }
                    DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);

                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(null).build();

                    DefaultDataSource.Factory holder = new DefaultDataSource.Factory(liveTimeshiftStalkerActivity2, httpDataSourceFactory.setUserAgent(AppConfig.liveListKey)).setTransferListener(bandwidthMeter);
                    DefaultExtractorsFactory timingHelper = new DefaultExtractorsFactory();
                    timingHelper.setConstantBitrateSeekingEnabled(true);

                    String lowerPath = Uri.parse(playUrl).getLastPathSegment();

                    if (lowerPath.contains(hlsLower) ||
                            lowerPath.contains(m3uLower) ||
                            lowerPath.contains(hlsUpper) ||
                            lowerPath.contains(m3uUpper)) {

                        DefaultHlsExtractorFactory connectionSettings = new DefaultHlsExtractorFactory();
                        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(holder);
                        factory.setExtractorFactory(connectionSettings);

                        MediaSource mediaSource =
                                factory.createMediaSource(MediaItem.fromUri(Uri.parse(playUrl)));

                        if (liveTimeshiftStalkerActivity2.isInForeground) {
                            liveTimeshiftStalkerActivity2.player.setMediaSource(mediaSource);
                            liveTimeshiftStalkerActivity2.player.setPlayWhenReady(true);
                        }

                    } else if (lowerPath.contains(dashLower) ||
                            lowerPath.contains(dashUpper)) {

                        MediaItem media = MediaItem.fromUri(Uri.parse(playUrl));

                        MediaSource mediaSource =
                                new DashMediaSource.Factory(holder).createMediaSource(media);

                        if (liveTimeshiftStalkerActivity2.isInForeground) {
                            liveTimeshiftStalkerActivity2.player.setMediaSource(mediaSource);
                            liveTimeshiftStalkerActivity2.player.setPlayWhenReady(true);
                        }

                    } else {

                        DefaultExtractorsFactory timingHelper2 = new DefaultExtractorsFactory();

                        MediaItem media = MediaItem.fromUri(Uri.parse(playUrl));

                        MediaSource mediaSource = new ProgressiveMediaSource.Factory(holder, timingHelper2)
                                .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(-1))
                                .setContinueLoadingCheckIntervalBytes(1048576)
                                .createMediaSource(media);

                        if (liveTimeshiftStalkerActivity2.isInForeground) {
                            liveTimeshiftStalkerActivity2.player.setMediaSource(mediaSource);
                            liveTimeshiftStalkerActivity2.player.setPlayWhenReady(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("LiveTimeshiftStalker", "playStreamError: " + e.getMessage());
                }
                return;
            }
            case 11:
                // Only on API 26 and above: channel fields are copied into extras and the second
                // Stalker activity is started, then this one finishes so Back does not return to
                // it; below API 26 nothing happens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent intent = new Intent((LiveTimeshiftStalkerActivity) ((PlaybackTaskRunnable) obj).target, (Class<?>) LiveTimeshiftStalkerCase2Activity.class);
                    intent.putExtra("chid", ((LiveTimeshiftStalkerActivity) ((PlaybackTaskRunnable) obj).target).channelId);
                    intent.putExtra("chName", ((LiveTimeshiftStalkerActivity) ((PlaybackTaskRunnable) obj).target).channelName);
                    intent.putExtra("chArchive", ((LiveTimeshiftStalkerActivity) ((PlaybackTaskRunnable) obj).target).channelArchive);
                    intent.putExtra("chArchiveDuration", ((LiveTimeshiftStalkerActivity) ((PlaybackTaskRunnable) obj).target).archiveDuration);
                    intent.putExtra("chDesc", ((LiveTimeshiftStalkerActivity) ((PlaybackTaskRunnable) obj).target).channelDesc);
                    intent.putExtra("chCat", ((LiveTimeshiftStalkerActivity) ((PlaybackTaskRunnable) obj).target).channelCategory);
                    intent.putExtra("chlogo", ((LiveTimeshiftStalkerActivity) ((PlaybackTaskRunnable) obj).target).channelLogo);
                    intent.putExtra("chNum", ((LiveTimeshiftStalkerActivity) ((PlaybackTaskRunnable) obj).target).channelNumber);
                    ((LiveTimeshiftStalkerActivity) ((PlaybackTaskRunnable) obj).target).startActivity(intent);
                    ((LiveTimeshiftStalkerActivity) ((PlaybackTaskRunnable) obj).target).finish();
                    return;
                }
                return;
            case 12:
                LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity3 = ((LiveEpgTask) obj).activity;
                liveTimeshiftStalkerActivity3.programPending = false;
                LiveTimeshiftStalkerActivity.resumeProgram(liveTimeshiftStalkerActivity3);
                return;
            case 13:
                LiveTimeshiftStalkerCase2Activity.onTimerTick((LiveTimeshiftStalkerCase2Activity) obj);
                return;
            // Same flow as code 10 for the second Stalker activity, with the URL also logged
            // before playback starts.
            case 14: {
                final String streamUrl = (String) ((TaskArgs) obj).payload;
                LiveTimeshiftStalkerCase2Activity liveTimeshiftStalkerCase2Activity = ((LiveTimeshiftStalkerCase2Activity) ((TaskArgs) obj).target);
                liveTimeshiftStalkerCase2Activity.getClass();
                String playUrl = streamUrl;
                String hlsLower = "m3u8";
                String m3uLower = "m3u";
                String hlsUpper = "M3U8";
                String m3uUpper = "M3U";
                String dashLower = "mpd";
                String dashUpper = "MPD";
                try {
                    Log.d("LiveTimeshiftStalker", "playStream: " + playUrl);
                    liveTimeshiftStalkerCase2Activity.resetPlayer();
                    if (liveTimeshiftStalkerCase2Activity.player == null) {
                        liveTimeshiftStalkerCase2Activity.initPlayer();
                    }
                    if (playUrl.startsWith("https://")) {
                        liveTimeshiftStalkerCase2Activity.configureHttps();
                    }
                    DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);

                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(null).build();

                    DefaultDataSource.Factory holder = new DefaultDataSource.Factory(liveTimeshiftStalkerCase2Activity, httpDataSourceFactory.setUserAgent(AppConfig.liveListKey)).setTransferListener(bandwidthMeter);
                    DefaultExtractorsFactory timingHelper = new DefaultExtractorsFactory();
                    timingHelper.setConstantBitrateSeekingEnabled(true);

                    String lowerPath = Uri.parse(playUrl).getLastPathSegment();

                    if (lowerPath.contains(hlsLower) ||
                            lowerPath.contains(m3uLower) ||
                            lowerPath.contains(hlsUpper) ||
                            lowerPath.contains(m3uUpper)) {

                        DefaultHlsExtractorFactory connectionSettings = new DefaultHlsExtractorFactory();
                        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(holder);
                        factory.setExtractorFactory(connectionSettings);

                        MediaSource mediaSource =
                                factory.createMediaSource(MediaItem.fromUri(Uri.parse(playUrl)));

                        if (liveTimeshiftStalkerCase2Activity.isInForeground) {
                            liveTimeshiftStalkerCase2Activity.player.setMediaSource(mediaSource);
                            liveTimeshiftStalkerCase2Activity.player.setPlayWhenReady(true);
                        }

                    } else if (lowerPath.contains(dashLower) ||
                            lowerPath.contains(dashUpper)) {

                        MediaItem media = MediaItem.fromUri(Uri.parse(playUrl));

                        MediaSource mediaSource =
                                new DashMediaSource.Factory(holder).createMediaSource(media);

                        if (liveTimeshiftStalkerCase2Activity.isInForeground) {
                            liveTimeshiftStalkerCase2Activity.player.setMediaSource(mediaSource);
                            liveTimeshiftStalkerCase2Activity.player.setPlayWhenReady(true);
                        }

                    } else {

                        DefaultExtractorsFactory timingHelper2 = new DefaultExtractorsFactory();

                        MediaItem media = MediaItem.fromUri(Uri.parse(playUrl));

                        MediaSource mediaSource = new ProgressiveMediaSource.Factory(holder, timingHelper2)
                                .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(-1))
                                .setContinueLoadingCheckIntervalBytes(1048576)
                                .createMediaSource(media);

                        if (liveTimeshiftStalkerCase2Activity.isInForeground) {
                            liveTimeshiftStalkerCase2Activity.player.setMediaSource(mediaSource);
                            liveTimeshiftStalkerCase2Activity.player.setPlayWhenReady(true);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("LiveTimeshiftStalker", "playStreamError: " + e.getMessage());
                }
                return;
            }
            // updateProgramInfo needs a payload that is an ActionRunnable, which code 16 supplies.
            case 15:
                updateProgramInfo();
                return;
            // Starts the clock runnable at once, then posts code 15 200 ms later with this
            // runnable as its payload; new Handler() binds to the calling thread's Looper, so this
            // code must run on a thread that has one.
            case 16: {
                PlaybackTaskRunnable playbackTaskRunnable = (PlaybackTaskRunnable) obj;
                LiveTimeshiftStalkerCase2Activity case2Activity = (LiveTimeshiftStalkerCase2Activity) playbackTaskRunnable.target;
                case2Activity.timeHandler.postDelayed(case2Activity.timeRunnable, 0L);
                new Handler().postDelayed(new ActionRunnable(15, this), 200L);
                return;
            }
            case 17:
                HomeActivity homeActivity2 = (HomeActivity) ((UiVisibilityListener) obj).activity;
                // The system UI is hidden only on tablets.
                if (homeActivity2.isTablet) {
                    HomeActivity.hideSystemUi(homeActivity2);
                    return;
                }
                return;
            case 18:
                HomeActivity.requestBackup(((HomeCallback) obj).activity);
                return;
            case 19: {
                HomeActivity homeActivity3 = ((HomeCallback) obj).activity;
                boolean unlocked = HomeActivity.isPremiumUnlocked;
                homeActivity3.refreshContent();
                return;
            }
            case 20:
                ((SquarePinField) ((ResponseDispatcher) obj).payload).getText().clear();
                return;
            case 21:
                HomeActivity.requestBrandInfo(((HomeArgs) obj).activity, ((HomeArgs) obj).textView, ((HomeArgs) obj).imageView);
                return;
            case 22:
                HomeActivity.requestBrandInfo(((HomeArgs) obj).activity, ((HomeArgs) obj).textView, ((HomeArgs) obj).imageView);
                return;
            case 23: {
                HomeActivity homeActivity4 = (HomeActivity) ((AsyncLoadTask) obj).activity;
                boolean unlocked = HomeActivity.isPremiumUnlocked;
                homeActivity4.refreshContent();
                return;
            }
            case 24: {
                HomeActivity homeActivity5 = (HomeActivity) ((ActivityLaunchTask) obj).activity;
                boolean unlocked = HomeActivity.isPremiumUnlocked;
                homeActivity5.refreshContent();
                return;
            }
            case 25:
                ((SquarePinField) ((ActionDispatcher) obj).first).getText().clear();
                return;
            case 26:
                refreshProgramA();
                return;
            case 27:
                refreshProgramB();
                return;
            case 28:
                refreshProgramC();
                return;
            default:
                refreshProgramD();
                return;
        }
    }
    /**
     * Each row refresher builds items from the ChannelOwner's payload and gives that row an
     * ObserverCallback with its own code, 4 to 7 for rows one to four; any exception, a failed
     * cast included, is printed and swallowed.
     */
    private void refreshProgramA() {
        Object owner = this.payload;
        try {
            ChannelOwner channelOwner = (ChannelOwner) owner;
            channelOwner.activity.firstRow.setItems(channelOwner.activity.buildItems(channelOwner.payload));
            channelOwner.activity.firstRow.setCallback(new ObserverCallback(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshProgramB() {
        Object owner = this.payload;
        try {
            ChannelOwner channelOwner = (ChannelOwner) owner;
            channelOwner.activity.secondRow.setItems(channelOwner.activity.buildItems(channelOwner.payload));
            channelOwner.activity.secondRow.setCallback(new ObserverCallback(this, 5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshProgramC() {
        Object owner = this.payload;
        try {
            ChannelOwner channelOwner = (ChannelOwner) owner;
            channelOwner.activity.thirdRow.setItems(channelOwner.activity.buildItems(channelOwner.payload));
            channelOwner.activity.thirdRow.setCallback(new ObserverCallback(this, 6));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshProgramD() {
        Object owner = this.payload;
        try {
            ChannelOwner channelOwner = (ChannelOwner) owner;
            channelOwner.activity.fourthRow.setItems(channelOwner.activity.buildItems(channelOwner.payload));
            channelOwner.activity.fourthRow.setCallback(new ObserverCallback(this, 7));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // The payload is the ActionRunnable scheduled by task 16, which wraps the playback task.
    private void updateProgramInfo() {
        // The end time is only logged below.
        String programEnd = "";
        PlaybackTaskRunnable task = (PlaybackTaskRunnable) ((ActionRunnable) payload).payload;
        ((LiveTimeshiftStalkerCase2Activity) task.target).programPending = false;
        LiveTimeshiftStalkerCase2Activity activity = ((LiveTimeshiftStalkerCase2Activity) task.target);
        activity.getClass();
        HashMap programs = activity.programMap;
        VideoItem vid = activity.currentProgram;
        try {
            Date du = activity.inputDateFormat.parse(activity.selectedDate);
            activity.dateText.setText(activity.displayDateFormat.format(du));
            activity.timePicker.setValueFormatListener(new SeekTimeFormatter(23, activity));
            String programStart = "";
            // With no current program, or when the lookup fails, programStart stays empty, and the
            // split at the start-time label throws into the outer catch, so nothing after it runs.
            if (vid != null) {
                try {
                    programStart = ((VideoItem) programs.get(vid.id)).startTime;
                } catch (Exception e) {
                    e.printStackTrace();
                    programStart = "";
                }
            }
            if (vid != null) {
                try {
                    programEnd = ((VideoItem) programs.get(vid.id)).endTime;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            activity.startTimeText.setText(programStart.split(" ")[1]);
            Log.d("LiveTimeshiftStalker", "getCurrentProgramstarttime: " + programStart);
            Log.d("LiveTimeshiftStalker", "getCurrentProgramEndtime: " + programEnd);

            String[] Sound = programStart.split(" ");
            String tmfinal = Sound[1];
            activity.startTime = tmfinal;
            String[] aTst = tmfinal.split(":");
            activity.startHour = Integer.parseInt(aTst[0]);
            activity.startMinute = Integer.parseInt(aTst[1]);
            activity.startSecond = Integer.parseInt(aTst[2]);
            // The same seconds-first argument order as in code 5.
            activity.setTimeValue(activity.timeToValue(activity.startSecond, activity.startHour, activity.startMinute));
            Date date = null;
            try {
                // If parsing fails, date stays null, and the getTime call below throws into the
                // outer catch.
                date = activity.programDateFormat.parse(programStart);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // timespanprog is start minus now in seconds, so streamIdnext equals the current
            // timestamp: a start of 1000 and a now of 1600 give -600, then 1600.
            long timespanprog = (date.getTime() / 1000L) - Long.parseLong(activity.currentTimestamp());
            long streamIdnext = (date.getTime() / 1000L) - timespanprog;
            // liveUrl is split on slashes; with a scheme, parts 0 to 3 are the scheme, an empty
            // string, the host and the first path segment.
            String str51 = activity.liveUrl.split("/")[0];
            String str52 = activity.liveUrl.split("/")[1];
            String str53 = activity.liveUrl.split("/")[2];
            String str54 = activity.liveUrl.split("/")[3];
            // From a fifth part such as NAME-111-4000.m3u8?t=1, this keeps NAME, and the next line
            // keeps the text after .m3u8, here ?t=1; if nothing follows .m3u8, index 1 is out of
            // range and the outer catch takes over.
            String str56 = activity.liveUrl.split("/")[4].split("-")[0];
            String str58 = activity.liveUrl.split("/")[4].split("-")[2].split(".m3u8")[1];

            // Rebuilds the last segment with the new timestamp and a fixed -4000.m3u8, giving
            // NAME-1600-4000.m3u8?t=1 in the example above.
            String streamUrl = str51 + "/" + str52 + "/" + str53 + "/" + str54 + "/" + str56 + "-" + streamIdnext + "-4000.m3u8" + str58;
            // The URL goes to TaskArgs with code 11 on a new thread, and updateControls does not
            // wait for it.
            new Thread(new TaskArgs(11, activity, streamUrl)).start();
            new Thread(new TaskArgs(11, activity, streamUrl)).start();
            activity.updateControls();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
