/*
 * Routes a player error to the recovery rules of one of many player screens, chosen by a fixed
 * case number that is paired with the screen instance. Most paths follow one pattern: a counter on
 * the screen is read and post-incremented, and a few failures retry. A retry reloads the same
 * stream, switches between its MPEG-TS and HLS form, or reposts a delayed task; the next failure
 * resets the counter and either shows an offline message or hands playback to another player. The
 * counters and flags live on the screen objects, so repeated calls on the same holder build up
 * state between errors. Several paths release and rebuild the screen's player and attach the new
 * media source only while the screen is resumed.
 */
package app.core;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.syralix.appforcepro.CatchupNewPlayerActivity;
import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;
import com.syralix.appforcepro.ExoMoviesPlayerActivity;
import com.syralix.appforcepro.ExoNewMoviesPlayerActivity;
import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.ExoVivaMoviesPlayerActivity;
import com.syralix.appforcepro.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;
import com.syralix.appforcepro.Mobile.ExoMobileChannelsActivity;
import com.syralix.appforcepro.Mobile.M3uExoMoviesMobilePlayer;
import com.syralix.appforcepro.NsM3u.M3uClassicTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uExoMoviePlayerActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.RadioPlayerActivity;
import com.google.android.exoplayer2.source.hls.HlsMediaSource$Factory;

import app.core.rs0;
import app.core.yw1;

/**
 * One implementation of the error callback serves many screens: the block of onPlayerError that
 * runs depends only on caseId, and each block casts activity to its own screen class.
 */
public final class ActivityHolder implements FloatSettable {
    /**
     * Selects the branch of onPlayerError and must match the concrete class of activity. A
     * mismatch makes the cast throw ClassCastException, which cases 0, 2, 5, 6, 7, 8 and 12 do not
     * catch, while the wrapped cases only print it.
     */
    public final int caseId;
    /**
     * The screen whose fields and player this handler reads and changes; the field is final, so
     * one holder always serves the same screen.
     */
    public final Activity activity;

    /**
     * Only cases 1, 3 and 4 read playbackError, to detect a decoding failure; every other case
     * reacts the same way to any error.
     */
    @Override // app.core.FloatSettable
    public final void onPlayerError(PlaybackError playbackError) {
        switch (this.caseId) {
            case 0:
                CatchupNewPlayerActivity catchupNewPlayerActivity = (CatchupNewPlayerActivity) this.activity;
                // Post-increment allows two fallback attempts. The first error reads 0 and stores
                // 1, and the second reads 1 and stores 2; both are below 2, so both switch form.
                // The third reads 2, falls to the else branch, resets to 0 and shows the long
                // offline toast.
                int i2 = catchupNewPlayerActivity.playbackIndex;
                catchupNewPlayerActivity.playbackIndex = i2 + 1;
                if (i2 < 2) {
                    LogHelper.logWithCount(new StringBuilder("onPlayerError: called ").append(catchupNewPlayerActivity.sourceType).append(" "), catchupNewPlayerActivity.playbackIndex, "ExoNewMoviesPlayerAct");
                    // Switch between the MPEG-TS and the HLS form of the stream before giving up.
                    if (catchupNewPlayerActivity.sourceType.equals(catchupNewPlayerActivity.mpegSourceType)) {
                        // Every ".ts" in the URL becomes ".m3u8", for example ".../123.ts" becomes
                        // ".../123.m3u8". The rewritten URL is stored back, so the later switch to
                        // MPEG-TS restores originalUrl instead of undoing this replace.
                        String hlsUrl = catchupNewPlayerActivity.streamUrl.replace(".ts", ".m3u8");
                        catchupNewPlayerActivity.streamUrl = hlsUrl;
                        // The failed player is released first, and initPlayer runs only when the
                        // player field is null after release; the source built below is attached
                        // to whatever player the field then holds.
                        catchupNewPlayerActivity.releasePlayer();
                        if (catchupNewPlayerActivity.player == null) {
                            catchupNewPlayerActivity.initPlayer();
                        }
                        // A new RequestConfig is built for each attempt, carrying
                        // VerifierOption(2) in this branch and VerifierOption(1) in the
                        // HLS-to-MPEG branch, so no request settings carry over from the failed
                        // attempt.
                        RequestConfig requestConfig = new RequestConfig();
                        VerifierOption verifierOption = new VerifierOption(2);
                        ObjectCompare.areEqual(verifierOption, requestConfig.verifier);
                        requestConfig.verifier = verifierOption;
                        if (hlsUrl.startsWith("https://")) {
                            catchupNewPlayerActivity.applyTrustSettings(requestConfig);
                        }
                        // The config feeds an HTTP client factory, which together with the
                        // movieListKey setting forms the upstream of the data source factory; a
                        // new BandwidthTracker is created for every attempt.
                        HttpClientFactory httpClientFactory = new HttpClientFactory(requestConfig);
                        BandwidthTracker bandwidthTracker = new BandwidthTracker();
                        ExoDataSourceFactory exoDataSourceFactory = new ExoDataSourceFactory(catchupNewPlayerActivity, bandwidthTracker, new DatabaseHelper2(httpClientFactory, AppConfig.movieListKey));
                        new LoadControlBuilder().build();
                        // sourceType is switched before the source is attached, so the next error
                        // takes the opposite branch even when the screen is not resumed and
                        // nothing plays now.
                        catchupNewPlayerActivity.sourceType = catchupNewPlayerActivity.hlsSourceType;
                        HlsExtractorOptions extractorOptions = new HlsExtractorOptions();
                        // The HLS source factory reads playlists and segments through the data
                        // source factory built above, and the extractor options are set on it
                        // before the source is created from the rewritten URL.
                        HlsMediaSource$Factory factory = new HlsMediaSource$Factory(exoDataSourceFactory);
                        factory.b = extractorOptions;
                        rs0 hlsSource = factory.a(MediaItemInfo.fromUri(Uri.parse(hlsUrl)));
                        // The source is attached and playback started only while isResumed is
                        // true. Otherwise the method returns with a fresh player that holds no
                        // source, although URL and type have already been switched.
                        if (catchupNewPlayerActivity.isResumed) {
                            catchupNewPlayerActivity.player.setSource(hlsSource);
                            catchupNewPlayerActivity.player.setPlayWhenReady(true);
                            return;
                        }
                        return;
                    } else if (catchupNewPlayerActivity.sourceType.equals(catchupNewPlayerActivity.hlsSourceType)) {
                        // HLS failed, so playback returns to the URL as first given, dropping the
                        // ".m3u8" rewrite made by the branch above.
                        String str = catchupNewPlayerActivity.originalUrl;
                        catchupNewPlayerActivity.streamUrl = str;
                        catchupNewPlayerActivity.releasePlayer();
                        if (catchupNewPlayerActivity.player == null) {
                            catchupNewPlayerActivity.initPlayer();
                        }
                        RequestConfig requestConfig = new RequestConfig();
                        VerifierOption verifierOption = new VerifierOption(1);
                        ObjectCompare.areEqual(verifierOption, requestConfig.verifier);
                        requestConfig.verifier = verifierOption;
                        if (str.startsWith("https://")) {
                            catchupNewPlayerActivity.applyTrustSettings(requestConfig);
                        }
                        HttpClientFactory httpClientFactory = new HttpClientFactory(requestConfig);
                        BandwidthTracker bandwidthTracker = new BandwidthTracker();
                        ExoDataSourceFactory exoDataSourceFactory2 = new ExoDataSourceFactory(catchupNewPlayerActivity, bandwidthTracker, new DatabaseHelper2(httpClientFactory, AppConfig.movieListKey));
                        new LoadControlBuilder().build();
                        // Marking the type as MPEG-TS means a further error, if the counter still
                        // allows it, rewrites the URL to HLS again, so attempts alternate between
                        // the two forms.
                        catchupNewPlayerActivity.sourceType = catchupNewPlayerActivity.mpegSourceType;
                        LoadControlBuilder loadControlBuilder = new LoadControlBuilder();
                        ExtractorsProvider extractorsProvider = new ExtractorsProvider(22, loadControlBuilder);
                        DatabaseHelper2 databaseHelper2 = new DatabaseHelper2();
                        RetryPolicy retryPolicy = new RetryPolicy(-1);
                        MediaItemInfo mediaItemInfo = MediaItemInfo.fromUri(Uri.parse(str));
                        // The progressive source reads through the same data source factory, with
                        // the extractors provider, a provider looked up for this media item and a
                        // RetryPolicy; case 2 repeats the same fixed arguments.
                        yw1 progressiveSource = new yw1(mediaItemInfo, exoDataSourceFactory2, extractorsProvider, databaseHelper2.providerFor(mediaItemInfo), retryPolicy, 1048576);
                        if (catchupNewPlayerActivity.isResumed) {
                            catchupNewPlayerActivity.player.setSource(progressiveSource);
                            catchupNewPlayerActivity.player.setPlayWhenReady(true);
                            return;
                        }
                        return;
                    } else {
                        // Neither known form is in sourceType, so only the short toast appears;
                        // the counter has already been incremented and is not reset here.
                        Toast.makeText(catchupNewPlayerActivity, catchupNewPlayerActivity.getResources().getString(R.string.this_stream_is_currently_offline), 0).show();
                        return;
                    }
                } else {
                    // Resetting lets the next error on this screen start again from the first
                    // fallback.
                    catchupNewPlayerActivity.playbackIndex = 0;
                    Toast toast = Toast.makeText(catchupNewPlayerActivity, catchupNewPlayerActivity.getResources().getString(R.string.this_stream_is_currently_offline), 1);
                    // Gravity 17 is Gravity.CENTER, so the long toast appears in the middle of the
                    // screen.
                    toast.setGravity(17, 0, 0);
                    toast.show();
                    return;
                }
            case 1:
                boolean m3uDecodingFailed;
                try {
                    // getErrorCodeName may throw; any exception counts as "not a decoding failure"
                    // and sends the error into the counted retry path.
                    m3uDecodingFailed = playbackError.getErrorCodeName().equals("ERROR_CODE_DECODING_FAILED");
                } catch (Exception unused) {
                    m3uDecodingFailed = false;
                }
                // A decoding failure restarts movieUrl at once and leaves pendingIndex untouched,
                // so such errors never use up the retries below.
                if (m3uDecodingFailed) {
                    // Restart the stream; a failure here is ignored.
                    try {
                        ExoM3uMoviesPlayerActivity exoM3uMoviesPlayerActivity = (ExoM3uMoviesPlayerActivity) this.activity;
                        exoM3uMoviesPlayerActivity.releasePlayer();
                        exoM3uMoviesPlayerActivity.playStream(exoM3uMoviesPlayerActivity.movieUrl, true);
                    } catch (Exception unused) {
                    }
                    return;
                }
                try {
                    ExoM3uMoviesPlayerActivity exoM3uMoviesPlayerActivity2 = (ExoM3uMoviesPlayerActivity) this.activity;
                    // On the counted path, the first and second errors (reading 0 and 1) schedule
                    // a DispatchRunnable 900 ms later on a Handler bound to the current thread's
                    // looper. The third (reading 2) resets the counter and calls
                    // switchToVlcPlayer.
                    int i3 = exoM3uMoviesPlayerActivity2.pendingIndex;
                    exoM3uMoviesPlayerActivity2.pendingIndex = i3 + 1;
                    if (i3 < 2) {
                        new Handler().postDelayed(new DispatchRunnable(21, this), 900L);
                        return;
                    } else {
                        exoM3uMoviesPlayerActivity2.pendingIndex = 0;
                        // The counter is reset before the hand-off, so a later error on this
                        // screen again gets two delayed retries.
                        ExoM3uMoviesPlayerActivity.switchToVlcPlayer(exoM3uMoviesPlayerActivity2);
                        return;
                    }
                } catch (Exception e2) {
                    // An exception from the cast, the counter or the hand-off is printed and
                    // swallowed, leaving no retry scheduled for this error.
                    e2.printStackTrace();
                    return;
                }
            case 2:
                ExoMoviesPlayerActivity exoMoviesPlayerActivity = (ExoMoviesPlayerActivity) this.activity;
                // This screen gets only one fallback. The first error reads 0 and switches form;
                // the second reads 1, which is not below 1, so it resets and shows the offline
                // toast.
                int i4 = exoMoviesPlayerActivity.pendingCount;
                exoMoviesPlayerActivity.pendingCount = i4 + 1;
                if (i4 < 1) {
                    LogHelper.logWithCount(new StringBuilder("onPlayerError: called ").append(exoMoviesPlayerActivity.sourceType).append(" "), exoMoviesPlayerActivity.pendingCount, "ExoMoviesPlayerActivity");
                    if (exoMoviesPlayerActivity.sourceType.equals(exoMoviesPlayerActivity.mpegSourceType)) {
                        // Unlike case 0, videoUrl is used unchanged in both directions; only
                        // sourceType and the kind of media source differ.
                        String str2 = exoMoviesPlayerActivity.videoUrl;
                        exoMoviesPlayerActivity.releasePlayer();
                        if (exoMoviesPlayerActivity.player == null) {
                            exoMoviesPlayerActivity.initPlayer();
                        }
                        RequestConfig requestConfig = new RequestConfig();
                        // The build matches case 0 but uses MoviesVerifierOption and the
                        // moviesPlayerKey setting, with no https-specific step.
                        MoviesVerifierOption verifierOption = new MoviesVerifierOption(2);
                        ObjectCompare.areEqual(verifierOption, requestConfig.verifier);
                        requestConfig.verifier = verifierOption;
                        HttpClientFactory httpClientFactory = new HttpClientFactory(requestConfig);
                        BandwidthTracker bandwidthTracker = new BandwidthTracker();
                        ExoDataSourceFactory exoDataSourceFactory3 = new ExoDataSourceFactory(exoMoviesPlayerActivity, bandwidthTracker, new DatabaseHelper2(httpClientFactory, AppConfig.moviesPlayerKey));
                        new LoadControlBuilder().build();
                        // Type is switched before attaching, so the next error, if allowed, takes
                        // the other branch.
                        exoMoviesPlayerActivity.sourceType = exoMoviesPlayerActivity.hlsSourceType;
                        HlsExtractorOptions extractorOptions = new HlsExtractorOptions();
                        HlsMediaSource$Factory factory = new HlsMediaSource$Factory(exoDataSourceFactory3);
                        factory.b = extractorOptions;
                        rs0 hlsSource = factory.a(MediaItemInfo.fromUri(Uri.parse(str2)));
                        if (exoMoviesPlayerActivity.isResumed) {
                            exoMoviesPlayerActivity.player.setSource(hlsSource);
                            exoMoviesPlayerActivity.player.setPlayWhenReady(true);
                            return;
                        }
                        return;
                    } else if (exoMoviesPlayerActivity.sourceType.equals(exoMoviesPlayerActivity.hlsSourceType)) {
                        String str3 = exoMoviesPlayerActivity.videoUrl;
                        exoMoviesPlayerActivity.releasePlayer();
                        if (exoMoviesPlayerActivity.player == null) {
                            exoMoviesPlayerActivity.initPlayer();
                        }
                        RequestConfig requestConfig = new RequestConfig();
                        MoviesVerifierOption verifierOption = new MoviesVerifierOption(1);
                        ObjectCompare.areEqual(verifierOption, requestConfig.verifier);
                        requestConfig.verifier = verifierOption;
                        HttpClientFactory httpClientFactory = new HttpClientFactory(requestConfig);
                        BandwidthTracker bandwidthTracker = new BandwidthTracker();
                        ExoDataSourceFactory exoDataSourceFactory4 = new ExoDataSourceFactory(exoMoviesPlayerActivity, bandwidthTracker, new DatabaseHelper2(httpClientFactory, AppConfig.moviesPlayerKey));
                        new LoadControlBuilder().build();
                        // This switch back to MPEG-TS pairs with the HLS branch above, so errors
                        // alternate between the forms as far as pendingCount allows.
                        exoMoviesPlayerActivity.sourceType = exoMoviesPlayerActivity.mpegSourceType;
                        LoadControlBuilder loadControlBuilder = new LoadControlBuilder();
                        ExtractorsProvider extractorsProvider = new ExtractorsProvider(22, loadControlBuilder);
                        DatabaseHelper2 databaseHelper2 = new DatabaseHelper2();
                        RetryPolicy retryPolicy = new RetryPolicy(-1);
                        MediaItemInfo mediaItemInfo = MediaItemInfo.fromUri(Uri.parse(str3));
                        yw1 progressiveSource = new yw1(mediaItemInfo, exoDataSourceFactory4, extractorsProvider, databaseHelper2.providerFor(mediaItemInfo), retryPolicy, 1048576);
                        if (exoMoviesPlayerActivity.isResumed) {
                            exoMoviesPlayerActivity.player.setSource(progressiveSource);
                            exoMoviesPlayerActivity.player.setPlayWhenReady(true);
                            return;
                        }
                        return;
                    } else {
                        // An unknown sourceType only shows the short toast, and pendingCount stays
                        // incremented.
                        Toast.makeText(exoMoviesPlayerActivity, exoMoviesPlayerActivity.getResources().getString(R.string.this_stream_is_currently_offline), 0).show();
                        return;
                    }
                } else {
                    // Reached on the second error after the single fallback: the counter is reset,
                    // then the long centred offline toast is shown.
                    exoMoviesPlayerActivity.pendingCount = 0;
                    Toast toast = Toast.makeText(exoMoviesPlayerActivity, exoMoviesPlayerActivity.getResources().getString(R.string.this_stream_is_currently_offline), 1);
                    toast.setGravity(17, 0, 0);
                    toast.show();
                    return;
                }
            case 3:
                // Same decoding-failure probe as case 1; if the probe throws, the counted path
                // runs.
                boolean newMoviesDecodingFailed;
                try {
                    newMoviesDecodingFailed = playbackError.getErrorCodeName().equals("ERROR_CODE_DECODING_FAILED");
                } catch (Exception unused2) {
                    newMoviesDecodingFailed = false;
                }
                if (newMoviesDecodingFailed) {
                    // Restart the stream; a failure here is ignored.
                    try {
                        ExoNewMoviesPlayerActivity exoNewMoviesPlayerActivity = (ExoNewMoviesPlayerActivity) this.activity;
                        exoNewMoviesPlayerActivity.releasePlayer();
                        exoNewMoviesPlayerActivity.playStream(exoNewMoviesPlayerActivity.movieUrl, true);
                    } catch (Exception unused2) {
                    }
                    return;
                }
                try {
                    ExoNewMoviesPlayerActivity exoNewMoviesPlayerActivity2 = (ExoNewMoviesPlayerActivity) this.activity;
                    // Two delayed retries run through DispatchRunnable(23) at 900 ms each; the
                    // third counted error resets pendingState to 0 and openVlcPlayer takes over.
                    int i5 = exoNewMoviesPlayerActivity2.pendingState;
                    exoNewMoviesPlayerActivity2.pendingState = i5 + 1;
                    if (i5 < 2) {
                        new Handler().postDelayed(new DispatchRunnable(23, this), 900L);
                        return;
                    } else {
                        exoNewMoviesPlayerActivity2.pendingState = 0;
                        ExoNewMoviesPlayerActivity.openVlcPlayer(exoNewMoviesPlayerActivity2);
                        return;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 4:
                // Same decoding-failure probe; a decoding failure restarts videoUrl and leaves
                // playerState unchanged.
                boolean seriesDecodingFailed;
                try {
                    seriesDecodingFailed = playbackError.getErrorCodeName().equals("ERROR_CODE_DECODING_FAILED");
                } catch (Exception unused3) {
                    seriesDecodingFailed = false;
                }
                if (seriesDecodingFailed) {
                    // Restart the stream; a failure here is ignored.
                    try {
                        ExoTvSeriesPlayerActivity exoTvSeriesPlayerActivity = (ExoTvSeriesPlayerActivity) this.activity;
                        exoTvSeriesPlayerActivity.releasePlayer();
                        exoTvSeriesPlayerActivity.playStream(exoTvSeriesPlayerActivity.videoUrl, true);
                    } catch (Exception unused3) {
                    }
                    return;
                }
                try {
                    ExoTvSeriesPlayerActivity exoTvSeriesPlayerActivity2 = (ExoTvSeriesPlayerActivity) this.activity;
                    // Here the first two counted errors switch form instead of posting a delay.
                    // Reading 0 or 1 calls playHlsStream or playMpegStream with the same videoUrl,
                    // depending on streamType; reading 2 skips the block, resets to 0 and calls
                    // openVlcPlayer.
                    int i6 = exoTvSeriesPlayerActivity2.playerState;
                    exoTvSeriesPlayerActivity2.playerState = i6 + 1;
                    if (i6 < 2) {
                        Log.d("ExoTvSeriesPlayerActivi", "onPlayerError: called " + exoTvSeriesPlayerActivity2.streamType + " " + exoTvSeriesPlayerActivity2.playerState);
                        if (exoTvSeriesPlayerActivity2.streamType.equals(exoTvSeriesPlayerActivity2.mpegStreamType)) {
                            exoTvSeriesPlayerActivity2.playHlsStream(exoTvSeriesPlayerActivity2.videoUrl);
                            return;
                        } else if (exoTvSeriesPlayerActivity2.streamType.equals(exoTvSeriesPlayerActivity2.hlsStreamType)) {
                            exoTvSeriesPlayerActivity2.playMpegStream(exoTvSeriesPlayerActivity2.videoUrl);
                            return;
                        } else {
                            // An unknown streamType only shows the short toast and keeps the
                            // incremented counter, so the third such error still reaches
                            // openVlcPlayer.
                            Toast.makeText(exoTvSeriesPlayerActivity2, exoTvSeriesPlayerActivity2.getResources().getString(R.string.this_stream_is_currently_offline), 0).show();
                            return;
                        }
                    }
                    exoTvSeriesPlayerActivity2.playerState = 0;
                    ExoTvSeriesPlayerActivity.openVlcPlayer(exoTvSeriesPlayerActivity2);
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case 5:
                ExoVivaMoviesPlayerActivity exoVivaMoviesPlayerActivity = (ExoVivaMoviesPlayerActivity) this.activity;
                // Two retries run through DispatchRunnable(27) after 900 ms each, and the third
                // error resets spareIndex; this case has no form switch and no decoding check.
                int i7 = exoVivaMoviesPlayerActivity.spareIndex;
                exoVivaMoviesPlayerActivity.spareIndex = i7 + 1;
                if (i7 < 2) {
                    new Handler().postDelayed(new DispatchRunnable(27, this), 900L);
                    return;
                }
                // With the retries used up, the centred long toast reports the stream as offline.
                exoVivaMoviesPlayerActivity.spareIndex = 0;
                Toast vivaToast = Toast.makeText(exoVivaMoviesPlayerActivity, exoVivaMoviesPlayerActivity.getResources().getString(R.string.this_stream_is_currently_offline), 1);
                vivaToast.setGravity(17, 0, 0);
                vivaToast.show();
                return;
            case 6:
                LiveTimeshiftM3uActivity liveTimeshiftM3uActivity = (LiveTimeshiftM3uActivity) this.activity;
                // The pending timeout runnable is removed first so it cannot fire on top of this
                // error handling, then the loading view is made visible (0 is View.VISIBLE).
                liveTimeshiftM3uActivity.timeoutHandler.removeCallbacks(liveTimeshiftM3uActivity.timeoutRunnable);
                liveTimeshiftM3uActivity.loadingView.setVisibility(0);
                int i8 = liveTimeshiftM3uActivity.playerRetryCount;
                // Only the first error, with playerRetryCount at 0, takes the retry path: the
                // count becomes 1, task 3 runs on the UI thread and task 4 is posted 3 s later.
                // While the count stays non-zero, every later error runs task 5 instead, because
                // this handler never lowers the count.
                if (i8 == 0) {
                    liveTimeshiftM3uActivity.playerRetryCount = i8 + 1;
                    liveTimeshiftM3uActivity.runOnUiThread(new LiveTimeshiftM3uTask(this, 3));
                    Log.d("LiveTimeshiftM3u", "onPlaybackStateChanged playerRetryCount=" + liveTimeshiftM3uActivity.playerRetryCount);
                    // The log above is written after the increment, so on this path it always
                    // shows 1.
                    new Handler().postDelayed(new LiveTimeshiftM3uTask(this, 4), 3000L);
                    return;
                }
                liveTimeshiftM3uActivity.runOnUiThread(new LiveTimeshiftM3uTask(this, 5));
                return;
            case 7:
                LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity = (LiveTimeshiftStalkerActivity) this.activity;
                // Same sequence as case 6, with LiveTimeshiftRetryTask in place of
                // LiveTimeshiftM3uTask: timeout cancelled, loading shown, one retry, then task 5.
                liveTimeshiftStalkerActivity.timeoutHandler.removeCallbacks(liveTimeshiftStalkerActivity.timeoutRunnable);
                liveTimeshiftStalkerActivity.loadingView.setVisibility(0);
                int i9 = liveTimeshiftStalkerActivity.playerRetryCount;
                if (i9 == 0) {
                    liveTimeshiftStalkerActivity.playerRetryCount = i9 + 1;
                    liveTimeshiftStalkerActivity.runOnUiThread(new LiveTimeshiftRetryTask(this, 3));
                    Log.d("LiveTimeshiftStalker", "onPlaybackStateChanged playerRetryCount=" + liveTimeshiftStalkerActivity.playerRetryCount);
                    new Handler().postDelayed(new LiveTimeshiftRetryTask(this, 4), 3000L);
                    return;
                }
                liveTimeshiftStalkerActivity.runOnUiThread(new LiveTimeshiftRetryTask(this, 5));
                return;
            case 8:
                LiveTimeshiftStalkerCase2Activity liveTimeshiftStalkerCase2Activity = (LiveTimeshiftStalkerCase2Activity) this.activity;
                // Same sequence as cases 6 and 7, using LiveTimeshiftStalkerCase2Task; the log tag
                // is the one case 7 uses.
                liveTimeshiftStalkerCase2Activity.timeoutHandler.removeCallbacks(liveTimeshiftStalkerCase2Activity.timeoutRunnable);
                liveTimeshiftStalkerCase2Activity.loadingView.setVisibility(0);
                int i10 = liveTimeshiftStalkerCase2Activity.playerRetryCount;
                if (i10 == 0) {
                    liveTimeshiftStalkerCase2Activity.playerRetryCount = i10 + 1;
                    liveTimeshiftStalkerCase2Activity.runOnUiThread(new LiveTimeshiftStalkerCase2Task(this, 3));
                    Log.d("LiveTimeshiftStalker", "onPlaybackStateChanged playerRetryCount=" + liveTimeshiftStalkerCase2Activity.playerRetryCount);
                    new Handler().postDelayed(new LiveTimeshiftStalkerCase2Task(this, 4), 3000L);
                    return;
                }
                liveTimeshiftStalkerCase2Activity.runOnUiThread(new LiveTimeshiftStalkerCase2Task(this, 5));
                return;
            case 9:
                try {
                    ExoMobileChannelsActivity exoMobileChannelsActivity = (ExoMobileChannelsActivity) this.activity;
                    Log.d("ExoMobileChannelsAct", "onPlayerError: called 0");
                    // 8 is View.GONE. A hidden channel info layout is shown and a
                    // DelayedActionTask is posted 2 s later; an already visible layout is left
                    // alone and nothing is posted.
                    if (exoMobileChannelsActivity.channelInfoLayout.getVisibility() == 8) {
                        exoMobileChannelsActivity.channelInfoLayout.setVisibility(0);
                        new Handler().postDelayed(new DelayedActionTask(25, this), 2000L);
                    }
                    // With both a player and a last channel present, progressTask is posted 5 s
                    // later on the screen's own handler. No counter or removeCallbacks is
                    // involved, so each error queues another post.
                    if (exoMobileChannelsActivity.player != null && exoMobileChannelsActivity.lastChannel != null) {
                        exoMobileChannelsActivity.handler.postDelayed(exoMobileChannelsActivity.progressTask, 5000L);
                        return;
                    }
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            case 10:
                try {
                    // mediaType is a static field of the screen class, compared with the exact
                    // strings "mpegvideo" and "hlsvideo": an MPEG failure retries as HLS and an
                    // HLS failure as MPEG. No counter is kept, so alternation lasts as long as
                    // errors arrive. Any other value shows the short toast, and a null mediaType
                    // throws and is caught below.
                    if (M3uExoMoviesMobilePlayer.mediaType.equals("mpegvideo")) {
                        ((M3uExoMoviesMobilePlayer) this.activity).playHls(((M3uExoMoviesMobilePlayer) this.activity).url);
                        return;
                    } else if (M3uExoMoviesMobilePlayer.mediaType.equals("hlsvideo")) {
                        ((M3uExoMoviesMobilePlayer) this.activity).playMpeg(((M3uExoMoviesMobilePlayer) this.activity).url);
                        return;
                    } else {
                        Toast.makeText((M3uExoMoviesMobilePlayer) this.activity, ((M3uExoMoviesMobilePlayer) this.activity).getResources().getString(R.string.this_stream_is_currently_offline), 0).show();
                        return;
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
            case 11:
                try {
                    M3uClassicTvPlayerActivity m3uClassicTvPlayerActivity = (M3uClassicTvPlayerActivity) this.activity;
                    // Acts only while infoHidden is true and both player and currentChannel exist;
                    // otherwise the error is ignored. The video layout, loading progress and retry
                    // text become visible before the counter check.
                    if (m3uClassicTvPlayerActivity.infoHidden && m3uClassicTvPlayerActivity.player != null && m3uClassicTvPlayerActivity.currentChannel != null) {
                        m3uClassicTvPlayerActivity.videoViewLayout.setVisibility(0);
                        ((M3uClassicTvPlayerActivity) this.activity).loadingProgress.setVisibility(0);
                        ((M3uClassicTvPlayerActivity) this.activity).retryText.setVisibility(0);
                        M3uClassicTvPlayerActivity m3uClassicTvPlayerActivity2 = (M3uClassicTvPlayerActivity) this.activity;
                        int i11 = m3uClassicTvPlayerActivity2.retryCount;
                        m3uClassicTvPlayerActivity2.retryCount = i11 + 1;
                        // retryCount is post-incremented and checked against retryTimeSec. With
                        // retryTimeSec 5, errors one to five read 0 to 4 and show the
                        // retrying_stream text followed by "1/5" to "5/5". The sixth reads 5,
                        // falls to the give-up block, and retryCount returns to 0.
                        if (i11 < m3uClassicTvPlayerActivity2.retryTimeSec) {
                            // 360 stands for unlimited retries.
                            if (((M3uClassicTvPlayerActivity) this.activity).retryTimeSec == 360) {
                                // At 360 the label shows the infinite_icon resource text in place
                                // of the number, while the comparison above still uses
                                // retryTimeSec.
                                StringBuilder o4 = new StringBuilder();
                                o4.append(((M3uClassicTvPlayerActivity) this.activity).getResources().getString(R.string.retrying_stream));
                                o4.append(((M3uClassicTvPlayerActivity) this.activity).retryCount);
                                o4.append("/");
                                o4.append(((M3uClassicTvPlayerActivity) this.activity).getResources().getString(R.string.infinite_icon));
                                ((M3uClassicTvPlayerActivity) this.activity).retryText.setText(o4.toString());
                            } else {
                                StringBuilder o5 = new StringBuilder();
                                o5.append(((M3uClassicTvPlayerActivity) this.activity).getResources().getString(R.string.retrying_stream));
                                o5.append(((M3uClassicTvPlayerActivity) this.activity).retryCount);
                                o5.append("/");
                                o5.append(((M3uClassicTvPlayerActivity) this.activity).retryTimeSec);
                                ((M3uClassicTvPlayerActivity) this.activity).retryText.setText(o5.toString());
                            }
                            ((M3uClassicTvPlayerActivity) this.activity).infoHidden = true;
                            ((M3uClassicTvPlayerActivity) this.activity).hideChannelInfo();
                            // infoHidden stays true, so the next error passes the entry check
                            // again. After the animation starts, clearProgressTask is removed and
                            // reposted bannerDurationMs later, so only the timer from the latest
                            // error is pending.
                            M3uClassicTvPlayerActivity.startProgressAnimation((M3uClassicTvPlayerActivity) this.activity);
                            ((M3uClassicTvPlayerActivity) this.activity).uiHandler.removeCallbacks(((M3uClassicTvPlayerActivity) this.activity).clearProgressTask);
                            ((M3uClassicTvPlayerActivity) this.activity).uiHandler.postDelayed(((M3uClassicTvPlayerActivity) this.activity).clearProgressTask, ((M3uClassicTvPlayerActivity) this.activity).bannerDurationMs);
                            return;
                        }
                        ((M3uClassicTvPlayerActivity) this.activity).infoHidden = false;
                        ((M3uClassicTvPlayerActivity) this.activity).uiHandler.removeCallbacks(((M3uClassicTvPlayerActivity) this.activity).clearProgressTask);
                        ((M3uClassicTvPlayerActivity) this.activity).retryText.setText(((M3uClassicTvPlayerActivity) this.activity).getResources().getString(R.string.this_stream_is_currently_offline));
                        ((M3uClassicTvPlayerActivity) this.activity).hideChannelInfo();
                        ((M3uClassicTvPlayerActivity) this.activity).retryCount = 0;
                        // After the limit, infoHidden is false, the retry text shows the offline
                        // message and retryCount is 0, so the entry check ignores further errors
                        // until infoHidden is set true again.
                        return;
                    }
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
            case 12:
                M3uExoMoviePlayerActivity m3uExoMoviePlayerActivity = (M3uExoMoviePlayerActivity) this.activity;
                int i12 = m3uExoMoviePlayerActivity.itemIndex;
                m3uExoMoviePlayerActivity.itemIndex = i12 + 1;
                // Two retries run through DelayedRunnable2(11) at 900 ms each, and the third error
                // resets itemIndex and shows the centred long offline toast.
                if (i12 < 2) {
                    new Handler().postDelayed(new DelayedRunnable2(11, this), 900L);
                    return;
                }
                m3uExoMoviePlayerActivity.itemIndex = 0;
                Toast movieToast = Toast.makeText(m3uExoMoviePlayerActivity, m3uExoMoviePlayerActivity.getResources().getString(R.string.this_stream_is_currently_offline), 1);
                movieToast.setGravity(17, 0, 0);
                movieToast.show();
                return;
            case 13:
                onPlayerErrorCase13();
                return;
            case 14:
                onPlayerErrorCase14();
                return;
            case 15:
                try {
                    Log.d("RadioPlayerActivity", "onPlayerError: called");
                    // Radio errors get no retry: a short toast with a fixed literal text, not a
                    // string resource, and no state change.
                    Toast.makeText((RadioPlayerActivity) this.activity, "Error While Playing...", 0).show();
                    return;
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return;
                }
            case 16:
                onPlayerErrorCase16();
                return;
            default:
                // Any caseId not listed above, including negative values, is handled by
                // onPlayerErrorDefault.
                onPlayerErrorDefault();
                return;
        }
    }
}
