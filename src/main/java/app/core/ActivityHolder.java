/*
 * Reacts to player playback-state changes for four player screens. Each screen has its own private
 * method that casts the held activity to that screen's type and edits its fields and views
 * directly. On ready, a method reads the player's current video format, writes "width x height"
 * into a resolution label and marks the quality with an icon or with text colours. The TV methods
 * also cancel a pending hide task and hide a loading layout on ready, and on buffering or end they
 * post that task on the activity's handler after the screen's delay. The activity and caseId are
 * fixed at construction and are the only state this class holds; everything else lives in the
 * activity.
 */
package app.core;

import com.bumptech.glide.RequestBuilder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Tracks;
import okhttp3.OkHttpClient;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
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
import com.syralix.appforcepro.NsM3u.M3uNormalTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uPremiumTvPlayerActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.RadioPlayerActivity;
import com.syralix.appforcepro.SettingActivity;
import com.syralix.appforcepro.XPremiumTvActivity;
import com.syralix.appforcepro.XPremiumTvM3uActivity;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.Vector;

/**
 * Playback state values handled below: 2 buffering, 3 ready, 4 ended.
 */
public final class ActivityHolder implements Player.Listener, Runnable {

    /**
     * The player activity the handlers operate on, cast to the concrete
     * activity type each handler expects.
     */
    public final Activity activity;

    public final int caseId;

    /**
     * Stores both values without checks. A null activity only shows up when a method dereferences
     * it. An activity of the wrong type throws ClassCastException at the first cast, and each
     * method makes that cast outside its try blocks, so the exception reaches the caller.
     */
    public ActivityHolder(Activity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    /**
     * Handles the exo movie screen. Every state is passed to UiHelpers.logWithValue under the
     * label shown, but only state 3 changes the screen; buffering and end are otherwise ignored
     * here.
     */
    private void onExoPlaybackStateChanged(int state) {
        UiHelpers.logWithValue("onPlaybackStateChanged: ", state, "ExoNewMoviesPlayerAct");

        if (state == 3) {
            M3uExoMoviePlayerActivity act = (M3uExoMoviePlayerActivity) activity;
            // Runs on every ready report before the null checks below, so itemIndex is reset even
            // when no resolution can be shown.
            act.index = 0;
            // Both the player and the label must exist. Otherwise nothing further happens, and the
            // quality icon is left untouched as well.
            if (act.player != null && act.channelResolutionText != null) {
                // The outer try covers reading the format and setting the label text. The inner
                // try around the icon means an icon failure happens after the label is already set
                // and does not undo it.
                try {
                    // getVideoFormat returns null when the player has no video format, for example
                    // during audio-only playback. In that case the label keeps whatever text it
                    // had before.
                    if (((M3uExoMoviePlayerActivity) activity).player.getVideoFormat() != null) {
                        act = (M3uExoMoviePlayerActivity) activity;
                        // The format is queried again for each dimension. The text is built as
                        // width, then " x ", then height, so a 1920 by 1080 stream gives "1920 x
                        // 1080". The text is kept in pendingTitle on the activity as well as in
                        // the label.
                        act.myTitle = act.player.getVideoFormat().width + " x " + ((M3uExoMoviePlayerActivity) activity).player.getVideoFormat().height;
                        act = (M3uExoMoviePlayerActivity) activity;
                        act.channelResolutionText.setText(act.myTitle);

                        try {
                            // Chooses an icon from the width alone; height is ignored. A width
                            // above 1920 loads uhd_icon, and a width from 1280 to 1920 inclusive
                            // loads hd_icon. Any narrower width reaches the final else and loads
                            // sd_icon. Examples: 3840 gives uhd_icon, 1920 gives hd_icon because
                            // it is not above 1920, and 720 gives sd_icon.
                            if (((M3uExoMoviePlayerActivity) activity).player.getVideoFormat().width > 1920) {
                                ((M3uExoMoviePlayerActivity) activity).getClass();
                                ((RequestBuilder) Glide.with((M3uExoMoviePlayerActivity) activity)
                                        .load(R.drawable.uhd_icon)
                                        .override(100, 55))
                                        .into(((M3uExoMoviePlayerActivity) activity).vodQualityImage);
                            } else if (((M3uExoMoviePlayerActivity) activity).player.getVideoFormat().width >= 1280) {
                                ((M3uExoMoviePlayerActivity) activity).getClass();
                                ((RequestBuilder) Glide.with((M3uExoMoviePlayerActivity) activity)
                                        .load(R.drawable.hd_icon)
                                        .override(100, 55))
                                        .into(((M3uExoMoviePlayerActivity) activity).vodQualityImage);
                            } else if (((M3uExoMoviePlayerActivity) activity).player.getVideoFormat().width >= 1280) {
                                ((M3uExoMoviePlayerActivity) activity).vodQualityImage.setVisibility(View.GONE);
                            } else {
                                ((M3uExoMoviePlayerActivity) activity).getClass();
                                ((RequestBuilder) Glide.with((M3uExoMoviePlayerActivity) activity)
                                        .load(R.drawable.sd_icon)
                                        .override(100, 55))
                                        .into(((M3uExoMoviePlayerActivity) activity).vodQualityImage);
                            }

                        } catch (Exception e) {
                            // The icon failure is printed and swallowed, so it does not propagate
                            // out of this method.
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Failures from reading the format or setting the text are printed here
                    // instead of reaching the player callback's caller.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles the normal TV screen. State 3 cancels hideBannerTask, hides videoViewLayout and
     * updates the resolution text and quality colours. States 2 and 4 post hideBannerTask after
     * bannerDelayMs, but only when both player and currentChannel are set. Any other state does
     * nothing.
     */
    private void onNormalTvPlaybackStateChanged(int playbackState) {
        M3uNormalTvPlayerActivity act;
        // The test is "not 2" first, so the buffering branch is the final else at the bottom of
        // the method.
        if (playbackState != 2) {
            if (playbackState == 3) {
                Log.e("M3uNormalTvPlayerAc", "onPlayerStateChanged: READYYYYYYYYYYYYY");
                act = (M3uNormalTvPlayerActivity) activity;
                // Cancelling on ready removes a hide that an earlier buffering or end report
                // posted, so the task cannot fire from those posts once playback is ready.
                act.trackHandler.removeCallbacks(act.hideInfoRunnable);
                act = (M3uNormalTvPlayerActivity) activity;
                // The null check means a missing layout skips only this step and does not stop the
                // resolution update below.
                if (act.videoLayout != null) {
                    act.videoLayout.setVisibility(View.GONE);
                }
                // Resolution and quality are updated only when both the player and
                // channelResolution exist.
                if (((M3uNormalTvPlayerActivity) activity).player != null && ((M3uNormalTvPlayerActivity) activity).channelResolution != null) {
                    try {
                        if (((M3uNormalTvPlayerActivity) activity).player.getVideoFormat() != null) {
                            act = (M3uNormalTvPlayerActivity) activity;
                            // Stored in pendingTitle and then shown in channelResolution. For
                            // example, a 1280 by 720 stream shows "1280 x 720".
                            act.pendingTitle = act.player.getVideoFormat().width + " x "
                                    + ((M3uNormalTvPlayerActivity) activity).player.getVideoFormat().height;
                            act = (M3uNormalTvPlayerActivity) activity;
                            act.channelResolution.setText(act.pendingTitle);
                            try {
                                // The width is mapped to a tag by QualityUtils.qualityTagForWidth.
                                // The four tags below set three labels to either colorMoreDarkGrey
                                // or fastlane_background, building up in steps: "hd" lights only
                                // the HD label, "fullhd" lights HD and Full, "4k" lights all
                                // three, and "white" greys all three. Any other tag leaves the
                                // colours as they were. A null tag throws NullPointerException at
                                // equals, and the catch below absorbs it.
                                String qualityTag = QualityUtils.qualityTagForWidth(((M3uNormalTvPlayerActivity) activity).player.getVideoFormat().width);
                                if (qualityTag.equals("white")) {
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQualityHd.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQualityFull.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQuality4k.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                } else if (qualityTag.equals("hd")) {
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQualityHd.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQualityFull.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQuality4k.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                } else if (qualityTag.equals("fullhd")) {
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQualityHd.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQualityFull.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQuality4k.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                } else if (qualityTag.equals("4k")) {
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQualityHd.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQualityFull.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQuality4k.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                }
                            } catch (Exception e2) {
                                // A colour failure is printed after the resolution text has
                                // already been set, so that text stays.
                                e2.printStackTrace();
                            }
                        } else {
                            ((M3uNormalTvPlayerActivity) activity).getClass();
                        }
                    } catch (Exception e3) {
                        // Failures from reading the format or setting channelResolution are
                        // printed here, and the quality colours are then skipped.
                        e3.printStackTrace();
                    }
                }
            } else if (playbackState == 4) {
                // The end state posts hideBannerTask without first removing a pending copy. Unlike
                // the ready path, it requires currentChannel rather than the label.
                Log.e("M3uNormalTvPlayerAc", "onPlayerStateChanged: ENDDDDDDD");
                act = (M3uNormalTvPlayerActivity) activity;
                if (act.player != null && act.currentChannel != null) {
                    act = (M3uNormalTvPlayerActivity) activity;
                    act.trackHandler.postDelayed(act.hideInfoRunnable, act.bannerTimeMs);
                }
            }
        } else {
            // The buffering branch removes the task before posting it, which restarts the
            // countdown each time. With at most one copy pending from this branch, each buffering
            // report pushes the hide back to bannerDelayMs from now. If bannerDelayMs were 5000
            // and buffering were reported at 0 ms and again at 3000 ms, the task would run at 8000
            // ms.
            act = (M3uNormalTvPlayerActivity) activity;
            Log.e("M3uNormalTvPlayerAc", "onPlayerStateChanged: BUFFFFFFFFFFFFFFF " + ((M3uNormalTvPlayerActivity) activity).bannerTimeMs);
            if (((M3uNormalTvPlayerActivity) activity).player != null && ((M3uNormalTvPlayerActivity) activity).currentChannel != null) {
                act = (M3uNormalTvPlayerActivity) activity;
                act.trackHandler.removeCallbacks(act.hideInfoRunnable);
                act = (M3uNormalTvPlayerActivity) activity;
                act.trackHandler.postDelayed(act.hideInfoRunnable, act.bannerTimeMs);
            }
        }
    }

    /**
     * Handles the premium TV screen with the same state flow as the normal TV method. Here the
     * hide task is hideOverlayRunnable, its delay is progressDurationMs, the loading layout is
     * videoViewLayout, and the labels are resolutionText, hdQualityText, fullQualityText and
     * uhdQualityText.
     */
    private void onPremiumTvPlaybackStateChanged(int playbackState) {
        M3uPremiumTvPlayerActivity act;
        if (playbackState != 2) {
            if (playbackState == 3) {
                Log.e("M3uPremiumTvPlayerAc", "onPlayerStateChanged: READYYYYYYYYYYYYY");
                act = (M3uPremiumTvPlayerActivity) activity;
                // Cancels any hideOverlayRunnable posted by an earlier buffering or end report
                // before the ready updates run.
                act.handler.removeCallbacks(act.hideOverlayRunnable);
                act = (M3uPremiumTvPlayerActivity) activity;
                if (act.videoViewLayout != null) {
                    act.videoViewLayout.setVisibility(View.GONE);
                }
                // The resolution and colour updates need both the player and resolutionText. A
                // null resolutionText skips the colours as well.
                if (((M3uPremiumTvPlayerActivity) activity).player != null && ((M3uPremiumTvPlayerActivity) activity).channelResolutionText != null) {
                    try {
                        if (((M3uPremiumTvPlayerActivity) activity).player.getVideoFormat() != null) {
                            act = (M3uPremiumTvPlayerActivity) activity;
                            // The "width x height" text is kept in the field pendingUrl and then
                            // shown in resolutionText. For example, 3840 by 2160 gives "3840 x
                            // 2160".
                            act.lastMessage = act.player.getVideoFormat().width + " x "
                                    + ((M3uPremiumTvPlayerActivity) activity).player.getVideoFormat().height;
                            act = (M3uPremiumTvPlayerActivity) activity;
                            act.channelResolutionText.setText(act.lastMessage);
                            try {
                                // Uses the same tag rule as the normal TV method: "hd" lights
                                // hdQualityText, "fullhd" also lights fullQualityText, "4k" lights
                                // uhdQualityText too, "white" greys all three, and any other tag
                                // changes nothing.
                                String qualityTag = QualityUtils.qualityTagForWidth(((M3uPremiumTvPlayerActivity) activity).player.getVideoFormat().width);
                                if (qualityTag.equals("white")) {
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.hdQualityText.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.fullQualityText.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.uhdQualityText.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                } else if (qualityTag.equals("hd")) {
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.hdQualityText.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.fullQualityText.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.uhdQualityText.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                } else if (qualityTag.equals("fullhd")) {
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.hdQualityText.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.fullQualityText.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.uhdQualityText.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                } else if (qualityTag.equals("4k")) {
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.hdQualityText.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.fullQualityText.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.uhdQualityText.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                }
                            } catch (Exception e2) {
                                // A colour failure is printed after resolutionText is set, so the
                                // text remains.
                                e2.printStackTrace();
                            }
                        } else {
                            ((M3uPremiumTvPlayerActivity) activity).getClass();
                        }
                    } catch (Exception e3) {
                        // Format or text failures are printed here, and the colour step is
                        // skipped.
                        e3.printStackTrace();
                    }
                }
            } else if (playbackState == 4) {
                Log.e("M3uPremiumTvPlayerAc", "onPlayerStateChanged: ENDDDDDDD");
                act = (M3uPremiumTvPlayerActivity) activity;
                if (act.player != null && act.currentChannel != null) {
                    act = (M3uPremiumTvPlayerActivity) activity;
                    // On end, hideOverlayRunnable is posted after progressDurationMs with no prior
                    // removeCallbacks. The post is made only when both player and currentChannel
                    // exist.
                    act.handler.postDelayed(act.hideOverlayRunnable, act.progressDurationMs);
                }
            }
        } else {
            Log.e("M3uPremiumTvPlayerAc", "onPlayerStateChanged: BUFFFFFFFFFFFFFFF");
            act = (M3uPremiumTvPlayerActivity) activity;
            // On buffering, the task is removed and then reposted, so each buffering report
            // restarts the progressDurationMs countdown from the time of that report.
            if (act.player != null && act.currentChannel != null) {
                act = (M3uPremiumTvPlayerActivity) activity;
                act.handler.removeCallbacks(act.hideOverlayRunnable);
                act = (M3uPremiumTvPlayerActivity) activity;
                act.handler.postDelayed(act.hideOverlayRunnable, act.progressDurationMs);
            }
        }
    }

    /**
     * Handles XPremiumTvActivity with the same state flow, using hideInfoRunnable, infoHideDelayMs
     * and loadingView. On ready it does two more things. It sets the stop1 background on
     * playStopButton. It also writes the resolution and quality colours to both the main labels
     * and their info-panel copies, so the two sets always show the same values.
     */
    private void onXPremiumTvPlaybackStateChanged(int playbackState) {
        XPremiumTvActivity act;
        if (playbackState != 2) {
            if (playbackState == 3) {
                Log.e("StalkerProtocol", "onPlayerStateChanged: READYYYYYYYYYYYYY");
                act = (XPremiumTvActivity) activity;
                // Cancels a hideInfoRunnable posted by an earlier buffering or end report.
                act.retryHandler.removeCallbacks(act.hideInfoTask);
                act = (XPremiumTvActivity) activity;
                if (act.maintenanceProgress != null) {
                    act.maintenanceProgress.setVisibility(View.GONE);
                }
                // Everything after this point, including the button change, needs both the player
                // and resolutionText.
                if (((XPremiumTvActivity) activity).player != null && ((XPremiumTvActivity) activity).resolutionView != null) {
                    // playStopButton is changed inside the try and before the format check, so it
                    // happens even when no video format is known. If the button is null, the
                    // resulting exception skips the whole resolution update and is printed by the
                    // outer catch.
                    try {
                        ((XPremiumTvActivity) activity).playPauseIcon.setBackgroundResource(R.drawable.stop1);
                        if (((XPremiumTvActivity) activity).player.getVideoFormat() != null) {
                            act = (XPremiumTvActivity) activity;
                            // resolutionLabel holds the "width x height" text and is copied into
                            // resolutionText and then infoResolutionText. Only resolutionText is
                            // null-checked. If infoResolutionText is null, the exception reaches
                            // the outer catch and the colours are skipped.
                            act.resolutionLabel = act.player.getVideoFormat().width + " x "
                                    + ((XPremiumTvActivity) activity).player.getVideoFormat().height;
                            act = (XPremiumTvActivity) activity;
                            act.resolutionView.setText(act.resolutionLabel);
                            act = (XPremiumTvActivity) activity;
                            act.vodResolutionView.setText(act.resolutionLabel);
                            try {
                                // The same tag rule is applied to six labels: each main label and
                                // its info copy get the same colour. For example, "fullhd" sets HD
                                // and Full Hd to fastlane_background in both sets and leaves both
                                // UHD labels grey.
                                String qualityTag = QualityUtils.qualityTagForWidth(((XPremiumTvActivity) activity).player.getVideoFormat().width);
                                if (qualityTag.equals("white")) {
                                    act = (XPremiumTvActivity) activity;
                                    act.liveQualityHd.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (XPremiumTvActivity) activity;
                                    act.liveQualityFull.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (XPremiumTvActivity) activity;
                                    act.liveQuality4k.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (XPremiumTvActivity) activity;
                                    act.vodQualityHd.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (XPremiumTvActivity) activity;
                                    act.vodQualityFull.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (XPremiumTvActivity) activity;
                                    act.vodQuality4k.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                } else if (qualityTag.equals("hd")) {
                                    act = (XPremiumTvActivity) activity;
                                    act.liveQualityHd.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.liveQualityFull.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (XPremiumTvActivity) activity;
                                    act.liveQuality4k.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (XPremiumTvActivity) activity;
                                    act.vodQualityHd.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.vodQualityFull.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (XPremiumTvActivity) activity;
                                    act.vodQuality4k.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                } else if (qualityTag.equals("fullhd")) {
                                    act = (XPremiumTvActivity) activity;
                                    act.liveQualityHd.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.liveQualityFull.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.liveQuality4k.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (XPremiumTvActivity) activity;
                                    act.vodQualityHd.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.vodQualityFull.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.vodQuality4k.setTextColor(ContextCompat.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                } else if (qualityTag.equals("4k")) {
                                    act = (XPremiumTvActivity) activity;
                                    act.liveQualityHd.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.liveQualityFull.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.liveQuality4k.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.vodQualityHd.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.vodQualityFull.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.vodQuality4k.setTextColor(ContextCompat.getColor((Context) activity, R.color.fastlane_background));
                                }
                            } catch (Exception e2) {
                                // A colour failure is printed after both resolution labels are
                                // already set.
                                e2.printStackTrace();
                            }
                        } else {
                            ((XPremiumTvActivity) activity).getClass();
                        }
                    } catch (Exception e3) {
                        // Failures from the button, the format or the labels are printed here
                        // instead of propagating to the caller.
                        e3.printStackTrace();
                    }
                }
            } else if (playbackState == 4) {
                // On end, hideInfoRunnable is posted after infoHideDelayMs with no prior removal,
                // and only when both player and currentChannel exist.
                Log.e("StalkerProtocol", "onPlayerStateChanged: ENDDDDDDD");
                act = (XPremiumTvActivity) activity;
                if (act.player != null && act.currentChannel != null) {
                    act = (XPremiumTvActivity) activity;
                    act.retryHandler.postDelayed(act.hideInfoTask, act.checkDelay);
                }
            }
        } else {
            // On buffering, the task is removed and reposted, so repeated buffering reports keep
            // pushing the info hide back by infoHideDelayMs from the latest report.
            Log.e("StalkerProtocol", "onPlayerStateChanged: BUFFFFFFFFFFFFFFF");
            act = (XPremiumTvActivity) activity;
            if (act.player != null && act.currentChannel != null) {
                act = (XPremiumTvActivity) activity;
                act.retryHandler.removeCallbacks(act.hideInfoTask);
                act = (XPremiumTvActivity) activity;
                act.retryHandler.postDelayed(act.hideInfoTask, act.checkDelay);
            }
        }
    }

    /*
     * Drives retry and playback-state feedback for four player screens by reading and changing public
     * fields of the held activity. Each private method casts that activity to one screen type, so an
     * instance may only have the methods matching its screen invoked. The retry methods share one
     * pattern: while a loading flag is set, they bump a per-screen counter, show a "retrying n/max"
     * label and repost a delayed task on the screen's handler. Once the counter passes the limit, they
     * clear the flag, show an offline message and reset the counter. The state handler reschedules or
     * cancels the same delayed replay task as buffering, ready and ended states arrive.
     */
    // Holds an activity reference and reacts to player state changes and stream retries
    // for the different player screens.
    /**
     * Only used after casting to a concrete player screen, and each method below expects a
     * different type; every cast sits outside any try block, so a mismatched type throws
     * ClassCastException to the caller.
     */

    /**
     * Acts only on states 2, 3 and 4; any other state value matches no case and changes nothing.
     */
    private void handleDefaultModeState(int state) {
        XPremiumTvM3uActivity a = (XPremiumTvM3uActivity) activity;
        switch (state) {
            case 2: // buffering
                Log.e("XPremiumTvM3uActivity", "onPlayerStateChanged: BUFFFFFFFFFFFFFFF");
                // Buffering replaces any pending playChannelTask with one fresh post, so repeated
                // buffering events push the replay further out rather than stacking several.
                if (a.player != null && a.currentChannel != null) {
                    a.playbackHandler.removeCallbacks(a.channelSwitchTask);
                    a.playbackHandler.postDelayed(a.channelSwitchTask, a.progressDurationMs);
                }
                break;
            case 3: // ready
                Log.e("XPremiumTvM3uActivity", "onPlayerStateChanged: READYYYYYYYYYYYYY");
                // Reaching ready cancels the replay scheduled during buffering, so a stream that
                // recovers within PROGRESS_DURATION_MS is not restarted.
                a.playbackHandler.removeCallbacks(a.channelSwitchTask);
                if (a.videoViewLayout != null)
                    a.videoViewLayout.setVisibility(View.GONE);
                if (a.player != null && a.resolutionText != null) {
                    try {
                        a.playPauseIcon.setBackgroundResource(R.drawable.stop1);
                        if (a.player.getVideoFormat() != null) {
                            // Joins E and F of X() with " x " into one label, stores it in
                            // lastCategoryKey and shows it in both resolution views; E 1280 and F
                            // 720 give "1280 x 720".
                            a.lastCategoryKey = a.player.getVideoFormat().width + " x " + a.player.getVideoFormat().height;
                            a.resolutionText.setText(a.lastCategoryKey);
                            a.channelTvResolution.setText(a.lastCategoryKey);

                            try {
                                // The label depends on E alone. The chain below highlights tiers
                                // cumulatively: "hd" lights HD, "fullhd" lights HD and Full, "4k"
                                // lights all three, and "white" greys all. Any other label leaves
                                // the previous colours in place, and the live and VOD rows always
                                // receive the same colours.
                                String value = QualityUtils.qualityTagForWidth(a.player.getVideoFormat().width);

                                if (value.equals("white")) {
                                    a.liveQualityHd.setTextColor(ContextCompat.getColor(a, R.color.colorMoreDarkGrey));
                                    a.liveQualityFull.setTextColor(ContextCompat.getColor(a, R.color.colorMoreDarkGrey));
                                    a.liveQuality4k.setTextColor(ContextCompat.getColor(a, R.color.colorMoreDarkGrey));
                                    a.vodQualityHd.setTextColor(ContextCompat.getColor(a, R.color.colorMoreDarkGrey));
                                    a.vodQualityFull.setTextColor(ContextCompat.getColor(a, R.color.colorMoreDarkGrey));
                                    a.vodQuality4k.setTextColor(ContextCompat.getColor(a, R.color.colorMoreDarkGrey));

                                } else if (value.equals("hd")) {
                                    a.liveQualityHd.setTextColor(ContextCompat.getColor(a, R.color.fastlane_background));
                                    a.liveQualityFull.setTextColor(ContextCompat.getColor(a, R.color.colorMoreDarkGrey));
                                    a.liveQuality4k.setTextColor(ContextCompat.getColor(a, R.color.colorMoreDarkGrey));
                                    a.vodQualityHd.setTextColor(ContextCompat.getColor(a, R.color.fastlane_background));
                                    a.vodQualityFull.setTextColor(ContextCompat.getColor(a, R.color.colorMoreDarkGrey));
                                    a.vodQuality4k.setTextColor(ContextCompat.getColor(a, R.color.colorMoreDarkGrey));

                                } else if (value.equals("fullhd")) {
                                    a.liveQualityHd.setTextColor(ContextCompat.getColor(a, R.color.fastlane_background));
                                    a.liveQualityFull.setTextColor(ContextCompat.getColor(a, R.color.fastlane_background));
                                    a.liveQuality4k.setTextColor(ContextCompat.getColor(a, R.color.colorMoreDarkGrey));
                                    a.vodQualityHd.setTextColor(ContextCompat.getColor(a, R.color.fastlane_background));
                                    a.vodQualityFull.setTextColor(ContextCompat.getColor(a, R.color.fastlane_background));
                                    a.vodQuality4k.setTextColor(ContextCompat.getColor(a, R.color.colorMoreDarkGrey));

                                } else if (value.equals("4k")) {
                                    a.liveQualityHd.setTextColor(ContextCompat.getColor(a, R.color.fastlane_background));
                                    a.liveQualityFull.setTextColor(ContextCompat.getColor(a, R.color.fastlane_background));
                                    a.liveQuality4k.setTextColor(ContextCompat.getColor(a, R.color.fastlane_background));
                                    a.vodQualityHd.setTextColor(ContextCompat.getColor(a, R.color.fastlane_background));
                                    a.vodQualityFull.setTextColor(ContextCompat.getColor(a, R.color.fastlane_background));
                                    a.vodQuality4k.setTextColor(ContextCompat.getColor(a, R.color.fastlane_background));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case 4: // ended
                Log.e("XPremiumTvM3uActivity", "onPlayerStateChanged: ENDDDDDDD");
                // Ended schedules a replay after PROGRESS_DURATION_MS, but only when both a player
                // and a channel exist.
                if (a.player != null && a.currentChannel != null) {
                    a.playbackHandler.postDelayed(a.channelSwitchTask, a.progressDurationMs);
                }
                break;
        }
    }

    /**
     * One retry tick for the normal M3U screen. It does nothing unless maintenanceHidden is set,
     * so after the limit clears that flag, further ticks are ignored until something else sets it
     * again.
     */
    private void retryNormalStream() {
        M3uNormalTvPlayerActivity a = (M3uNormalTvPlayerActivity) activity;
        try {
            if (!a.isMaintenanceStopped) return;
            if (a.player != null && a.currentChannel != null) {
                a.videoLayout.setVisibility(View.VISIBLE);
                a.maintenanceProgressBar.setVisibility(View.VISIBLE);
                a.retryText.setVisibility(View.VISIBLE);

                // The post-increment compares the old count. With retryTimeSec 3 and retryTimeLeft
                // 0, ticks show 1/3, 2/3 and 3/3; the fourth tick (old value 3) takes the offline
                // branch.
                if (a.retryAttempt++ < a.retryTimeSec) {
                    // A limit of exactly 360 shows the infinite_icon string as the denominator
                    // instead of the number, though the counter still stops after 360 ticks.
                    if (a.retryTimeSec == 360) {
                        a.retryText.setText(a.getResources().getString(R.string.retrying_stream) + a.retryAttempt + "/" + a.getResources().getString(R.string.infinite_icon));
                    } else {
                        a.retryText.setText(a.getResources().getString(R.string.retrying_stream) + a.retryAttempt + "/" + a.retryTimeSec);
                    }
                    a.isMaintenanceStopped = true;
                    a.hideEpg();
                    M3uNormalTvPlayerActivity.startMaintenanceAnimation(a);
                    // Removing before posting leaves at most one pending hideBannerTask per tick,
                    // due BANNER_DELAY_MS after the latest attempt.
                    a.trackHandler.removeCallbacks(a.hideInfoRunnable);
                    a.trackHandler.postDelayed(a.hideInfoRunnable, a.bannerTimeMs);

                } else {
                    // Exhausted: clearing the flag stops later ticks at the guard above, and
                    // resetting the counter lets a new run start from 1 once the flag is set
                    // again.
                    a.isMaintenanceStopped = false;
                    a.trackHandler.removeCallbacks(a.hideInfoRunnable);
                    a.retryText.setText(a.getResources().getString(R.string.this_stream_is_currently_offline));
                    a.hideEpg();
                    a.retryAttempt = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The same retry tick for the premium M3U screen, gated by loadingActive and counting in
     * progressPosition, with hideOverlayRunnable reposted after progressDurationMs.
     */
    private void retryPremiumStream() {
        M3uPremiumTvPlayerActivity a = (M3uPremiumTvPlayerActivity) activity;
        try {
            if (!a.loadingActive) return;
            if (a.player != null && a.currentChannel != null) {
                a.videoViewLayout.setVisibility(View.VISIBLE);
                a.progressBar.setVisibility(View.VISIBLE);
                a.retryText.setVisibility(View.VISIBLE);

                // The same post-increment rule applies: the tick whose old progressPosition equals
                // retryTimeSec is the one that reports the stream offline.
                if (a.retryCount++ < a.retryTimeSec) {
                    if (a.retryTimeSec == 360) {
                        a.retryText.setText(a.getResources().getString(R.string.retrying_stream) + a.retryCount + "/" + a.getResources().getString(R.string.infinite_icon));
                    } else {
                        a.retryText.setText(a.getResources().getString(R.string.retrying_stream) + a.retryCount + "/" + a.retryTimeSec);
                    }
                    a.loadingActive = true;
                    a.hideAllOverlays();
                    M3uPremiumTvPlayerActivity.startProgressAnimation(a);
                    a.handler.removeCallbacks(a.hideOverlayRunnable);
                    a.handler.postDelayed(a.hideOverlayRunnable, a.progressDurationMs);

                } else {
                    a.loadingActive = false;
                    a.handler.removeCallbacks(a.hideOverlayRunnable);
                    a.retryText.setText(a.getResources().getString(R.string.this_stream_is_currently_offline));
                    a.hideAllOverlays();
                    a.retryCount = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For this screen, a limit of exactly 9999 skips the flag, counter and visibility handling
     * entirely and hands the tick to handleInfiniteRetry.
     */
    private void retryTvStream() {
        XPremiumTvActivity a = (XPremiumTvActivity) activity;
        try {
            if (a.retryTimeSec == 9999) {
                XPremiumTvActivity.onPlayerTouched(a);
            } else {
                if (!a.retrying) return;
                if (a.player != null && a.currentChannel != null) {
                    a.channelOverlay.setVisibility(View.VISIBLE);
                    a.maintenanceProgress.setVisibility(View.VISIBLE);
                    a.retryText.setVisibility(View.VISIBLE);

                    // While the old retryCount is below retryTimeSec, retryRunnable is reposted
                    // every RETRY_DELAY_MS, giving one attempt per delay.
                    if (a.retryCount++ < a.retryTimeSec) {
                        if (a.retryTimeSec == 360) {
                            a.retryText.setText(a.getResources().getString(R.string.retrying_stream) + a.retryCount + "/" + a.getResources().getString(R.string.infinite_icon));
                        } else {
                            a.retryText.setText(a.getResources().getString(R.string.retrying_stream) + a.retryCount + "/" + a.retryTimeSec);
                        }
                        a.retrying = true;
                        a.hideInfoOverlay();
                        XPremiumTvActivity.startRetryProgress(a);
                        a.retryHandler.removeCallbacks(a.retryTask);
                        a.retryHandler.postDelayed(a.retryTask, a.retryDelay);

                    } else {
                        // Clearing loadingActive makes later ticks return at the guard, and
                        // retryCount goes back to 0 for the next run.
                        a.retrying = false;
                        a.retryHandler.removeCallbacks(a.retryTask);
                        a.retryText.setText(a.getResources().getString(R.string.this_stream_is_currently_offline));
                        a.hideInfoOverlay();
                        a.retryCount = 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * M3U variant of the TV retry: a limit of 9999 routes to showBannerAndReplay; otherwise
     * loadingDone gates ticks and seekCounter holds the count.
     */
    private void retryM3uStream() {
        XPremiumTvM3uActivity a = (XPremiumTvM3uActivity) activity;
        try {
            if (a.retryTimeSec == 9999) {
                XPremiumTvM3uActivity.handleStreamRetry(a);
            } else {
                if (!a.ready) return;
                if (a.player != null && a.currentChannel != null) {
                    a.videoViewLayout.setVisibility(View.VISIBLE);
                    a.maintenanceBar.setVisibility(View.VISIBLE);
                    a.retryText.setVisibility(View.VISIBLE);

                    if (a.seekCounter++ < a.retryTimeSec) {
                        if (a.retryTimeSec == 360) {
                            a.retryText.setText(a.getResources().getString(R.string.retrying_stream) + a.seekCounter + "/" + a.getResources().getString(R.string.infinite_icon));
                        } else {
                            a.retryText.setText(a.getResources().getString(R.string.retrying_stream) + a.seekCounter + "/" + a.retryTimeSec);
                        }
                        a.ready = true;
                        a.hideOverlays();
                        XPremiumTvM3uActivity.startRetryProgressAnimation(a);
                        // This is the same playChannelTask that the state handler schedules on
                        // buffering and cancels on ready, so retries and state changes share a
                        // single pending replay.
                        a.playbackHandler.removeCallbacks(a.channelSwitchTask);
                        a.playbackHandler.postDelayed(a.channelSwitchTask, a.progressDurationMs);

                    } else {
                        // Clearing loadingDone makes later ticks return at the guard, and
                        // seekCounter resets to 0 so the next run counts from 1.
                        a.ready = false;
                        a.playbackHandler.removeCallbacks(a.channelSwitchTask);
                        a.retryText.setText(a.getResources().getString(R.string.this_stream_is_currently_offline));
                        a.hideOverlays();
                        a.seekCounter = 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/*
	 * Holds one player activity and, through two private routines, handles its first rendered frame,
	 * one routine for each of the two movie player activity classes. Each routine first runs a
	 * one-time resume step, guarded by a flag on the activity and cleared at the end of that step. It
	 * then rebuilds the activity's audio, video and subtitle lists from the track selector's field c.
	 * Finally it reapplies the audio and subtitle languages stored in SharedPreferences. All state is
	 * read from and written to public fields of the held activity, so those fields must already be set
	 * before a routine runs.
	 */
	// Player callbacks bound to a movie player activity.
	// Once the first frame is rendered, offers to resume a saved position and restores the saved audio and subtitle tracks.
	/**
	 * Cast to ExoMoviesPlayerActivity or ExoNewMoviesPlayerActivity by the matching routine, so
	 * each routine throws ClassCastException at its cast if the held activity is the other type.
	 */

	/**
	 * Runs the resume prompt once while isActive is set, then rebuilds the track lists and
	 * reapplies the stored track choices. The lists are replaced on every call, so repeated calls
	 * never accumulate entries.
	 */
	@SuppressLint("InflateParams")
	private void renderMoviesPlayer() {
		Log.e("ExoMoviesPlayerActivity", "player render first time...");
		ExoMoviesPlayerActivity moviesActivity = (ExoMoviesPlayerActivity) activity;
		moviesActivity.extraCount = 0;
		if (moviesActivity.isActive) {
			moviesActivity.orgName = moviesActivity.videoName;
			// The recent table is queried only when historyDb already lists this name; otherwise
			// resume handling is skipped and only the flag is cleared.
			if (moviesActivity.historyDb.getKeys().contains(moviesActivity.orgName)) {
				PlaybackProgress recentDb = moviesActivity.historyDb;
				String name = moviesActivity.orgName;
				// Saved position, used when nothing can be read from the database
				String savedTime = "60000";
				try {
					if (recentDb.isOpen()) {
						Cursor cursor = recentDb.database
								.rawQuery("SELECT TIME FROM recent WHERE NAME=?", new String[]{name});
						// An empty result makes moveToFirst fail and getString throw; the catch
						// then leaves the default in place.
						if (cursor != null) {
							try {
								cursor.moveToFirst();
								savedTime = cursor.getString(0);
							} finally {
								cursor.close();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				long time = Long.parseLong(savedTime);
				Log.d("Tavro", "channelTime: " + time + " " + moviesActivity.player.getDuration());
				// The prompt is offered only when the saved position fits inside the media. For
				// example, a saved 60000 against a duration of 5400000 shows the dialog, while a
				// saved 7000000 shows nothing.
				if (time <= moviesActivity.player.getDuration()) {
					moviesActivity.showControls();
					// The player is given false and the icon is switched to the start-play image
					// before the dialog appears, so the choice is made while playback is held.
					moviesActivity.player.setPlayWhenReady(false);
					moviesActivity.playPauseImage.setImageResource(R.drawable.startplay);
					final Dialog dialog = new Dialog(moviesActivity);
					View view = moviesActivity.getLayoutInflater().inflate(R.layout.new_app_player_dialog, null);

					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(view);
					try {
                        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception e) {
						e.printStackTrace();
					}
					final Button resumeBtn = (Button) view.findViewById(R.id.dialog_resume);
					final Button startBtn = (Button) view.findViewById(R.id.dialog_start);
					dialog.setCancelable(true);
					// The resume button receives the saved time together with the dialog and the
					// value 2, and the start button receives 25; these numbers are passed through
					// unchanged.
					resumeBtn.setOnClickListener(new ResumeClickListener(this, time, dialog, 2));
					startBtn.setOnClickListener(new EpisodeClickListener(25, this, dialog));
					try {
						int width;
						int height;
						// The factor of 1 keeps the full display size, so the dialog window fills
						// the screen.
						width = (moviesActivity.getResources().getDisplayMetrics().widthPixels) * (1);
						height = (moviesActivity.getResources().getDisplayMetrics().heightPixels) * (1);
						Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						dialog.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// Cleared even when no prompt was shown, so later calls go straight to the track
			// rebuild.
			moviesActivity.isActive = false;
		}

		MappingTrackSelector.MappedTrackInfo mappedTrackInfo = moviesActivity.trackSelector.getCurrentMappedTrackInfo();

		moviesActivity.subtitleTrackList = new ArrayList<>();
		moviesActivity.audioTrackList = new ArrayList<>();
		moviesActivity.videoTrackList = new ArrayList<>();

		if (mappedTrackInfo != null) {
			// One entry is made per track but stores only groupIndex, not trackIndex. A group
			// holding 3 tracks therefore yields 3 items that all point at the same group.
			for (int rendererIndex = 0;
				 rendererIndex < mappedTrackInfo.getRendererCount();
				 rendererIndex++) {
				TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
				for (int groupIndex = 0;
					 groupIndex < trackGroups.length;
					 groupIndex++) {
					TrackGroup group = trackGroups.get(groupIndex);
					for (int trackIndex = 0;
						 trackIndex < group.length;
						 trackIndex++) {
						Format format = group.getFormat(trackIndex);
						// 1 = audio, 2 = video, 3 = text
						int trackType = moviesActivity.player.getRendererType(rendererIndex);
						if (trackType == 1) {
							moviesActivity.audioTrackList.add(new TrackOption(groupIndex, trackGroups, rendererIndex, format.language));
						} else if (trackType == 2) {
							moviesActivity.videoTrackList.add(new TrackOption(groupIndex, trackGroups, rendererIndex, String.valueOf(format.height)));
						} else if (trackType == 3) {
							// Text tracks whose z value is application/cea-608 are left out of the
							// subtitle list.
							if (!format.sampleMimeType.equals("application/cea-608")) {
								moviesActivity.subtitleTrackList.add(new TrackOption(groupIndex, trackGroups, rendererIndex, format.language));
							}
						}
					}
				}
			}

			try {
				SharedPreferences sharedPrefs = moviesActivity.getApplicationContext().getSharedPreferences(moviesActivity.audioPrefKey, Context.MODE_PRIVATE);
				String audioTrackSelectedLanguage = sharedPrefs.getString("selectedTrackLanguage", "");
				Log.d("ExoMoviesPlayerActivity", "checkAudioTrack: " + audioTrackSelectedLanguage);
				// The default "" means nothing was ever stored; in that case no per-language
				// search is made.
				if (audioTrackSelectedLanguage.isEmpty()) {
					// The size() > 1 test alone decides this branch, so a single audio track is
					// left untouched and the first track is applied only when there are at least
					// two.
					if (moviesActivity.audioTrackList != null && !moviesActivity.audioTrackList.isEmpty() && moviesActivity.audioTrackList.size() > 1) {
						final TrackOption firstTrack = (TrackOption) moviesActivity.audioTrackList.get(0);
						final TrackGroupArray tracks = firstTrack.groups;
						final int groupIndex = firstTrack.groupIndex;
						final TrackGroup trackGroup = tracks == null ? null : tracks.get(groupIndex);
						// A null group lookup falls back to the -1, null, -1 arguments of
						// applyTrackOverride.
						if (trackGroup == null) {
							moviesActivity.applyTrackOverride(-1, null, -1);
						} else {
							moviesActivity.applyTrackOverride(groupIndex, firstTrack.groups, firstTrack.rendererIndex);

							Format format = trackGroup.getFormat(0);
							String language = format.language;
						}
					}
				} else {
					for (int i = 0; i < moviesActivity.audioTrackList.size(); i++) {
						final TrackOption track = (TrackOption) moviesActivity.audioTrackList.get(i);
						String trackLabel = track.label;
						if (trackLabel != null) {
							// prefs maps a track label to a stored name and falls back to the
							// label itself. For example, label "en" with no entry is compared as
							// "en".
							String label = moviesActivity.prefs.getString(trackLabel, trackLabel);
							if (label != null && label.equals(audioTrackSelectedLanguage)) {
								final int index = i;
								final TrackGroupArray tracks = track.groups;
								final int groupIndex = track.groupIndex;
								final TrackGroup trackGroup = tracks == null ? null : tracks.get(groupIndex);
								if (trackGroup == null) {
									moviesActivity.applyTrackOverride(-1, null, -1);
								} else {
									moviesActivity.applyTrackOverride(groupIndex, track.groups, track.rendererIndex);
									Format format = trackGroup.getFormat(0);
									String language = format.language;
								}
								// Only the first matching track is marked (break below). Its
								// selectedIndex becomes its list position, and every other entry
								// is set to -1.
								track.selectedIndex = index;
								for (int j = 0; j < moviesActivity.audioTrackList.size(); j++) {
									TrackOption track1 = (TrackOption) moviesActivity.audioTrackList.get(j);
									if (j != index) {
										track1.selectedIndex = -1;
									}
								}
								break;
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The "disable" entry is added only when real subtitle tracks exist. It is inserted at
			// position 0, which shifts every real track up by one.
			if (moviesActivity.subtitleTrackList.size() > 0) {
				moviesActivity.subtitleTrackList.add(0, new TrackOption(-1, null, -1, "disable"));

				try {
					SharedPreferences sharedPrefs = moviesActivity.getApplicationContext().getSharedPreferences(moviesActivity.subtitlePrefKey, Context.MODE_PRIVATE);
					String subtitleSelectedLanguage = sharedPrefs.getString("selectedSubTitleLanguage", "");
					Log.d("ExoMoviesPlayerActivity", "checkSubTitleTrack: " + subtitleSelectedLanguage);
					if (subtitleSelectedLanguage.isEmpty()) {
						// Returning here ends the whole method, since subtitle handling is its
						// last step.
						return;
					}
					for (int i = 0; i < moviesActivity.subtitleTrackList.size(); i++) {
						final TrackOption track = (TrackOption) moviesActivity.subtitleTrackList.get(i);
						String trackLabel = track.label;
						if (trackLabel != null) {
							String label = moviesActivity.prefs.getString(trackLabel, trackLabel);
							// A stored value equal to "disable" matches the entry at index 0. Its
							// null groups then lead to the -1, null, -1 call, and the view is
							// hidden below.
							if (label != null && label.equals(subtitleSelectedLanguage)) {
								final int index = i;
								final int groupIndex = track.groupIndex;
								final TrackGroupArray tracks = track.groups;
								final TrackGroup trackGroup = tracks == null ? null : tracks.get(groupIndex);
								if (trackGroup == null) {
									moviesActivity.applyTrackOverride(-1, null, -1);
								} else {
									moviesActivity.applyTrackOverride(groupIndex, tracks, track.rendererIndex);
									Format format = trackGroup.getFormat(0);
									String language = format.language;
								}
								track.selectedIndex = index;
								String configValue = AppConfig.value;
								for (int j = 0; j < moviesActivity.subtitleTrackList.size(); j++) {
									TrackOption track1 = (TrackOption) moviesActivity.subtitleTrackList.get(j);
									if (j != index) {
										track1.selectedIndex = -1;
									}
								}
								// Index 0 is always the inserted "disable" entry, so the subtitle
								// view is hidden only for that choice.
								if (index == 0) {
									moviesActivity.subtitleView.setVisibility(View.GONE);
								} else {
									moviesActivity.subtitleView.setVisibility(View.VISIBLE);
								}
								break;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Same flow as the other routine, adapted to ExoNewMoviesPlayerActivity. The one-time step is
	 * guarded by controlsEnabled and offers three outcomes: restart, silent resume or a prompt. It
	 * also records the chosen audio and subtitle positions on the activity.
	 */
	@SuppressLint("InflateParams")
	private void renderNewMoviesPlayer() {
		Log.e("ExoNewMoviesPlayerAct", "player render first time...");
		ExoNewMoviesPlayerActivity newMoviesActivity = (ExoNewMoviesPlayerActivity) activity;
		// Removes idleRunnable from mainHandler before anything else, so it does not fire after
		// the first frame.
		newMoviesActivity.mainHandler.removeCallbacks(newMoviesActivity.playbackTimeoutRunnable);
		if (newMoviesActivity.controlsEnabled) {
			newMoviesActivity.resetPlaybackSpeed();
			try {
				newMoviesActivity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
				// The time bar is given the player's duration here, once the first frame exists.
				newMoviesActivity.timeBar.setDuration(newMoviesActivity.player.getDuration());
			} catch (Exception e) {
				e.printStackTrace();
			}
			newMoviesActivity.statusText = newMoviesActivity.movieName;
			if (newMoviesActivity.resumeStore.getKeys().contains(newMoviesActivity.statusText)) {
				// The stored value is parsed as a long in milliseconds-compatible form, matching
				// the duration compared against just below.
				final long time = Long.parseLong(newMoviesActivity.resumeStore.getPosition(newMoviesActivity.statusText));
				// A saved time beyond the duration skips every branch, leaving the icon and
				// controls as they were.
				if (time <= newMoviesActivity.player.getDuration()) {
					// Restart wins over resume. The saved entry is removed so the next start finds
					// no position, and playback continues from the current point.
					if (newMoviesActivity.startFromBeginning) {
						try {
							newMoviesActivity.resumeStore.remove(newMoviesActivity.statusText);
							newMoviesActivity.player.setPlayWhenReady(true);
							newMoviesActivity.controlsLayout.setVisibility(View.GONE);
							newMoviesActivity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
							newMoviesActivity.showControls();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						if (newMoviesActivity.resumeMovie) {
							try {
								newMoviesActivity.resetPlaybackSpeed();
								newMoviesActivity.player.setPlayWhenReady(true);
								newMoviesActivity.controlsLayout.setVisibility(View.GONE);
								newMoviesActivity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
								newMoviesActivity.showControls();
								// Resumes without asking by seeking to the saved time,
								// after the same control setup as a restart.
								newMoviesActivity.player.seekTo(time);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							newMoviesActivity.player.setPlayWhenReady(false);
							// isPause mirrors the held state so the activity's play/pause handling
							// starts from paused while the dialog is open.
							newMoviesActivity.isPause = true;
							newMoviesActivity.playPauseIcon.setBackgroundResource(R.drawable.play_back);
							final Dialog dialog = new Dialog(newMoviesActivity);
							View view;
							// AppConfig.isPlaying selects the alternate dialog layout; both
							// layouts must provide dialog_resume and dialog_start, or the listener
							// calls throw.
							if (AppConfig.isPlaying) {
								view = newMoviesActivity.getLayoutInflater().inflate(R.layout.new_app_player_dialog_tv_1, null);
							} else {
								view = newMoviesActivity.getLayoutInflater().inflate(R.layout.new_app_player_dialog, null);
							}
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(view);
							try {
								Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
							} catch (Exception e) {
								e.printStackTrace();
							}
							final Button resumeBtn = (Button) view.findViewById(R.id.dialog_resume);
							final Button startBtn = (Button) view.findViewById(R.id.dialog_start);
							dialog.setCancelable(true);
							// The tags 3 and 26 are passed to the listeners, matching the 2 and 25
							// used by the other routine.
							resumeBtn.setOnClickListener(new ResumeClickListener(this, time, dialog, 3));
							startBtn.setOnClickListener(new EpisodeClickListener(26, this, dialog));
							try {
								int width;
								int height;
								width = (newMoviesActivity.getResources().getDisplayMetrics().widthPixels) * (1);
								height = (newMoviesActivity.getResources().getDisplayMetrics().heightPixels) * (1);
								Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
							} catch (Exception e) {
								e.printStackTrace();
							}
							try {
								dialog.show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			} else {
				// No stored position: the pause icon is shown and controls appear straight away.
				newMoviesActivity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
				newMoviesActivity.showControls();
			}
			// Cleared after any branch, including the skipped one, so this block runs once.
			newMoviesActivity.controlsEnabled = false;
		}
		MappingTrackSelector.MappedTrackInfo mappedTrackInfo = newMoviesActivity.trackSelector.getCurrentMappedTrackInfo();
		// tempItems holds subtitles, cachedItems audio and selectedItems video, as the branches
		// below show.
		newMoviesActivity.subtitleTrackList = new ArrayList<>();
		newMoviesActivity.audioTrackList = new ArrayList<>();
		newMoviesActivity.videoTrackList = new ArrayList<>();

		if (mappedTrackInfo != null) {
			for (int rendererIndex = 0;
				 rendererIndex < mappedTrackInfo.getRendererCount();
				 rendererIndex++) {
				TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
				for (int groupIndex = 0;
					 groupIndex < trackGroups.length;
					 groupIndex++) {
					TrackGroup group = trackGroups.get(groupIndex);
					for (int trackIndex = 0;
						 trackIndex < group.length;
						 trackIndex++) {
						Format format = group.getFormat(trackIndex);
						// 1 = audio, 2 = video, 3 = text
						int trackType = newMoviesActivity.player.getRendererType(rendererIndex);
						if (trackType == 1) {
							newMoviesActivity.audioTrackList.add(new TrackOption(groupIndex, trackGroups, rendererIndex, format.language));
						} else if (trackType == 2) {
							newMoviesActivity.videoTrackList.add(new TrackOption(groupIndex, trackGroups, rendererIndex, String.valueOf(format.height)));
						} else if (trackType == 3) {
							if (!format.sampleMimeType.equals("application/cea-608")) {
								newMoviesActivity.subtitleTrackList.add(new TrackOption(groupIndex, trackGroups, rendererIndex, format.language));
							}
						}
					}
				}
			}

			try {
				SharedPreferences sharedPrefs = newMoviesActivity.getApplicationContext().getSharedPreferences(newMoviesActivity.audioTrackPrefName, Context.MODE_PRIVATE);
				String audioTrackSelectedLanguage = sharedPrefs.getString("selectedTrackLanguage", "");
				Log.d("ExoNewMoviesPlayerAct", "checkAudioTrack: " + audioTrackSelectedLanguage);
				if (audioTrackSelectedLanguage.isEmpty()) {
					// As in the other routine, at least two audio tracks are needed before the
					// first one is applied by default.
					if (newMoviesActivity.audioTrackList != null && !newMoviesActivity.audioTrackList.isEmpty() && newMoviesActivity.audioTrackList.size() > 1) {
						final TrackOption firstTrack = (TrackOption) newMoviesActivity.audioTrackList.get(0);
						final TrackGroupArray tracks = firstTrack.groups;
						final int groupIndex = firstTrack.groupIndex;
						final TrackGroup trackGroup = tracks == null ? null : tracks.get(groupIndex);
						if (trackGroup == null) {
							newMoviesActivity.applyTrackOverride(-1, null, -1);
						} else {
							newMoviesActivity.applyTrackOverride(groupIndex, firstTrack.groups, firstTrack.rendererIndex);
							Format format = trackGroup.getFormat(0);
							String language = format.language;
						}
					}
				} else {
					for (int i = 0; i < newMoviesActivity.audioTrackList.size(); i++) {
						final TrackOption track = (TrackOption) newMoviesActivity.audioTrackList.get(i);
						String trackLabel = track.label;
						if (trackLabel != null) {
							// Labels are looked up in appTracksPrefs here, not in prefs, with the
							// label itself as fallback.
							String label = newMoviesActivity.appTracksPrefs.getString(trackLabel, trackLabel);
							if (label != null && label.equals(audioTrackSelectedLanguage)) {
								final int index = i;
								final TrackGroupArray tracks = track.groups;
								final int groupIndex = track.groupIndex;
								final TrackGroup trackGroup = tracks == null ? null : tracks.get(groupIndex);
								if (trackGroup == null) {
									newMoviesActivity.applyTrackOverride(-1, null, -1);
								} else {
									newMoviesActivity.applyTrackOverride(groupIndex, track.groups, track.rendererIndex);
									Format format = trackGroup.getFormat(0);
									String language = format.language;
								}
								track.selectedIndex = index;
								for (int j = 0; j < newMoviesActivity.audioTrackList.size(); j++) {
									TrackOption track1 = (TrackOption) newMoviesActivity.audioTrackList.get(j);
									if (j != index) {
										track1.selectedIndex = -1;
									}
								}
								// Records the matched position on the activity, which the other
								// routine does not do.
								newMoviesActivity.audioTrackIndex = index;
								break;
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (newMoviesActivity.subtitleTrackList.size() > 0) {
				// The capitalised "Disable" label differs from "disable" in the other routine. A
				// stored subtitle choice therefore matches index 0 only when the case agrees.
				newMoviesActivity.subtitleTrackList.add(0, new TrackOption(-1, null, -1, "Disable"));
				try {
					SharedPreferences sharedPrefs = newMoviesActivity.getApplicationContext().getSharedPreferences(newMoviesActivity.subtitleTrackPrefName, Context.MODE_PRIVATE);
					String subtitleSelectedLanguage = sharedPrefs.getString("selectedSubTitleLanguage", "");
					Log.d("ExoNewMoviesPlayerAct", "checkSubTitleTrack: " + subtitleSelectedLanguage);
					if (subtitleSelectedLanguage.isEmpty()) {
						return;
					}
					for (int i = 0; i < newMoviesActivity.subtitleTrackList.size(); i++) {
						final TrackOption track = (TrackOption) newMoviesActivity.subtitleTrackList.get(i);
						String trackLabel = track.label;
						if (trackLabel != null) {
							String label = newMoviesActivity.appTracksPrefs.getString(trackLabel, trackLabel);
							if (label != null && label.equals(subtitleSelectedLanguage)) {
								final int index = i;
								final int groupIndex = track.groupIndex;
								final TrackGroupArray tracks = track.groups;
								final TrackGroup trackGroup = tracks == null ? null : tracks.get(groupIndex);
								if (trackGroup == null) {
									newMoviesActivity.applyTrackOverride(-1, null, -1);
								} else {
									newMoviesActivity.applyTrackOverride(groupIndex, tracks, track.rendererIndex);
									Format format = trackGroup.getFormat(0);
									String language = format.language;
								}
								track.selectedIndex = index;
								String configValue = AppConfig.value;
								for (int j = 0; j < newMoviesActivity.subtitleTrackList.size(); j++) {
									TrackOption track1 = (TrackOption) newMoviesActivity.subtitleTrackList.get(j);
									if (j != index) {
										track1.selectedIndex = -1;
									}
								}
								if (index == 0) {
									newMoviesActivity.subtitleView.setVisibility(View.GONE);
								} else {
									newMoviesActivity.subtitleView.setVisibility(View.VISIBLE);
								}
								// Stored after visibility is set; the value 0 marks the disable
								// entry.
								newMoviesActivity.subtitleTrackIndex = index;
								break;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

    /*
     * Runs the first-frame setup for two video player activities and holds two play hooks for live
     * timeshift activities. All of them reach one stored Activity, which each method casts to the type
     * it serves. On the first frame after auto-play, a stored watch position for the current item
     * either opens a full-screen resume-or-restart dialog or shows the controls. Every call then
     * rebuilds the host's audio, video and subtitle option lists from the mapped track info on its
     * track selector. It reapplies the saved audio and subtitle languages and writes the chosen
     * indices back into the host's public fields.
     */
    /**
     * Holds one host activity, and the private methods read and write that host's public fields
     * directly. Renaming a field on any of the four activity classes means changing the matching
     * method here too.
     */
    /**
     * Every method casts this host to the activity type it serves. A method run against a host of
     * another type throws ClassCastException at its first cast, before it changes anything.
     */

    // On the first rendered frame: offers to resume from a saved position, then collects the
    // audio, video and subtitle tracks and applies the stored language preferences.
    private void renderTvSeriesFirstFrame() {
        Log.e("ExoTvSeriesPlayerActivi", "player render first time...");
        Activity host = this.activity;
        ExoTvSeriesPlayerActivity activity = (ExoTvSeriesPlayerActivity) host;
        // Removes any pending bufferTimeoutTask from uiHandler so that task cannot fire once a
        // frame has rendered. The movies method below has no such step.
        activity.progressHandler.removeCallbacks(activity.watchdogRunnable);
        // autoPlay gates only the resume handling and is cleared at the end of this block. The
        // resume check therefore runs once per auto-play start, while the track scan further down
        // runs on every call.
        if (activity.autoPlay) {
            activity.resetPlaybackSpeed();
            // A failure while setting the icon or the progress bar duration is only logged, so the
            // resume check and track setup still run.
            try {
                ((ExoTvSeriesPlayerActivity) host).playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                ((ExoTvSeriesPlayerActivity) host).timeBar.setDuration(((ExoTvSeriesPlayerActivity) host).player.getDuration());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The item name is the key into watchTimeStore, and pendingStatus keeps a copy of it
            // on the host.
            activity.pendingStatus = activity.itemName;
            // Only items with a stored watch time reach the dialog. Items without one go to the
            // else branch, which shows the pause icon and the controls.
            if (activity.playbackPositionDb.getKeys().contains(activity.pendingStatus)) {
                // The stored value is parsed outside any try, so a non-numeric entry makes
                // Long.parseLong throw NumberFormatException out of this method.
                long parseLong = Long.parseLong(activity.playbackPositionDb.getPosition(activity.pendingStatus));
                Log.d("Bala", "channelTime: " + parseLong + " " + activity.player.getDuration());
                // The dialog opens only when the saved position is no larger than the player's
                // duration. With duration 3600000, a saved 120000 opens it, while a saved 4000000
                // opens nothing and leaves the controls hidden, since this if has no else.
                if (parseLong <= activity.player.getDuration()) {
                    activity.player.setPlayWhenReady(false);
                    // hideControlsPending is raised before the dialog is built, and nothing in
                    // this method clears it again.
                    activity.keepControls = true;
                    activity.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    Dialog dialog = new Dialog(activity);
                    LayoutInflater layoutInflater;
                    int layoutId;
                    // TV mode picks the TV variant of the dialog layout. Both branches inflate
                    // with the host's own LayoutInflater.
                    if (AppConfig.isPlaying) {
                        layoutInflater = activity.getLayoutInflater();
                        layoutId = R.layout.new_app_player_dialog_tv_1;
                    } else {
                        layoutInflater = activity.getLayoutInflater();
                        layoutId = R.layout.new_app_player_dialog;
                    }
                    View view = layoutInflater.inflate(layoutId, null);
                    // Feature 1 is Window.FEATURE_NO_TITLE. Android requires it to be requested
                    // before setContentView, so these two calls must stay in this order.
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(view);
                    try {
                        // A failure here is logged and costs only the transparent window
                        // background; the dialog is still wired and shown.
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Both layouts must contain dialog_resume and dialog_start. findViewById
                    // returns null for a missing id, and the setOnClickListener call that follows
                    // would then throw.
                    View resumeButton = (Button) view.findViewById(R.id.dialog_resume);
                    View startButton = (Button) view.findViewById(R.id.dialog_start);
                    dialog.setCancelable(true);
                    // The resume listener gets this holder, the parsed saved position and the
                    // dialog. The start listener gets the holder and the dialog but no position.
                    resumeButton.setOnClickListener(new ResumeClickListener(this, parseLong, dialog, 4));
                    startButton.setOnClickListener(new EpisodeClickListener(27, this, dialog));
                    try {
                        // Sizes the dialog window to the full display width and height so it
                        // covers the player. A failure is only logged and leaves the default size.
                        int width = ((ExoTvSeriesPlayerActivity) host).getResources().getDisplayMetrics().widthPixels * 1;
                        int height = ((ExoTvSeriesPlayerActivity) host).getResources().getDisplayMetrics().heightPixels * 1;
                        dialog.getWindow().setLayout(width, height);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        // A failure in show is only logged, and the track setup below still runs.
                        dialog.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                // No stored time for this item, so playback is treated as running: pause icon on,
                // controls shown.
                activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                activity.showPlayerControls();
            }
            activity.autoPlay = false;
        }
        // When this mapped info is null, all three option lists stay empty and neither saved
        // language is applied.
        MappingTrackSelector.MappedTrackInfo mapped = activity.trackChooser.getCurrentMappedTrackInfo();
        activity.getClass();
        // The three lists are replaced on every call instead of cleared. Repeated calls never
        // stack duplicate options, and a reference to an older list keeps its old contents.
        activity.subtitleTrackList = new ArrayList<>();
        activity.audioTrackList = new ArrayList<>();
        activity.videoTrackList = new ArrayList<>();
        if (mapped != null) {
            // Walks every renderer, group and format, adding one option per format. Each option
            // keeps its group index, group array and renderer index so applyTrackSelection can be
            // fed from it later.
            for (int rendererIndex = 0; rendererIndex < mapped.getRendererCount(); rendererIndex++) {
                TrackGroupArray groups = mapped.getTrackGroups(rendererIndex);
                for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
                    TrackGroup group = groups.get(groupIndex);
                    for (int formatIndex = 0; formatIndex < group.length; formatIndex++) {
                        Format format = group.getFormat(formatIndex);
                        // Renderer types follow ExoPlayer's constants. Type 1 (audio) goes to
                        // pendingItems labelled with the language, type 2 (video) goes to
                        // extraItems labelled with format.height, type 3 (text) goes to secondaryItems
                        // labelled with the language, and any other type is skipped.
                        int trackType = activity.player.getRendererType(rendererIndex);
                        ArrayList list;
                        TrackOption option;
                        if (trackType != 1) {
                            if (trackType != 2) {
                                // The mime type is read only for text renderers, because of the
                                // short-circuit. CEA-608 caption formats are left out of the
                                // subtitle list.
                                if (trackType != 3 || format.sampleMimeType.equals("application/cea-608")) {
                                    continue;
                                }
                                list = activity.subtitleTrackList;
                                option = new TrackOption(groupIndex, groups, rendererIndex, format.language);
                            } else {
                                list = activity.videoTrackList;
                                option = new TrackOption(groupIndex, groups, rendererIndex, String.valueOf(format.height));
                            }
                        } else {
                            list = activity.audioTrackList;
                            option = new TrackOption(groupIndex, groups, rendererIndex, format.language);
                        }
                        list.add(option);
                    }
                }
            }
            // The labelled blocks route the audio choice. audioMatch exits with a matched
            // candidate and its index, audioFallback exits with the first audio option, and
            // audioFailure exits with a caught error to print. Breaking AUDIO_SELECTION ends the
            // audio step with nothing applied or printed, and in every case the subtitle step
            // follows.
            AUDIO_SELECTION: {
                Throwable error;
                audioFailure: {
                    TrackOption option;
                    TrackGroupArray groups;
                    audioFallback: {
                        int index;
                        TrackOption candidate;
                        audioMatch: {
                            try {
                                // The saved audio language is read from the preferences file named
                                // by audioTrackPrefName under selectedTrackLanguage. Mode 0 is
                                // MODE_PRIVATE, and an absent key yields the empty string.
                                String language = activity.getApplicationContext().getSharedPreferences(activity.audioTrackPref, Context.MODE_PRIVATE)
                                        .getString("selectedTrackLanguage", "");
                                Log.d("ExoTvSeriesPlayerActivi", "checkAudioTrack: " + language);
                                // With no saved language, the first audio option is applied only
                                // when there are at least two. With zero or one audio option,
                                // nothing is applied.
                                if (language.isEmpty()) {
                                    ArrayList list = activity.audioTrackList;
                                    if (list != null && !list.isEmpty() && activity.audioTrackList.size() > 1) {
                                        option = (TrackOption) activity.audioTrackList.get(0);
                                        groups = option.groups;
                                        break audioFallback;
                                    }
                                    break AUDIO_SELECTION;
                                }
                                // An option matches when trackPrefs maps its label to the saved
                                // language, or, with no entry for that label, when the label
                                // itself equals it. For example, label eng with no entry matches a
                                // saved eng. The first match ends the loop, and options with a
                                // null label are skipped.
                                for (index = 0; index < activity.audioTrackList.size(); index++) {
                                    candidate = (TrackOption) activity.audioTrackList.get(index);
                                    String key = candidate.label;
                                    if (key != null) {
                                        String storedValue = activity.tracksPrefs.getString(key, key);
                                        if (storedValue != null && storedValue.equals(language)) {
                                            break audioMatch;
                                        }
                                    }
                                }
                                // The loop ran out without a match, so no selection is applied and
                                // the audio indices stay as they were.
                                break AUDIO_SELECTION;
                            } catch (Exception ex) {
                                error = ex;
                                break audioFailure;
                            }
                        }
                        int groupIndex = candidate.groupIndex;
                        TrackGroupArray candidateGroups = candidate.groups;
                        try {
                            TrackGroup group;
                            // Only the subtitle placeholder is built with null groups, and no
                            // audio option is built that way. The null check still routes such an
                            // option to applyTrackSelection(-1, null, -1).
                            if (candidateGroups == null) {
                                group = null;
                            } else {
                                group = candidateGroups.get(groupIndex);
                            }
                            if (group == null) {
                                activity.selectTrack(-1, null, -1);
                            } else {
                                activity.selectTrack(groupIndex, candidateGroups, candidate.rendererIndex);
                                String formatId = group.getFormat(0).id;
                            }
                            // The matched option records its index and every other audio option is
                            // reset to -1, so at most one is marked. audioTrackIndex then mirrors
                            // that index.
                            candidate.selectedIndex = index;
                            for (int other = 0; other < activity.audioTrackList.size(); other++) {
                                TrackOption otherOption = (TrackOption) activity.audioTrackList.get(other);
                                if (other != index) {
                                    otherOption.selectedIndex = -1;
                                }
                            }
                            activity.audioTrackIndex = index;
                            break AUDIO_SELECTION;
                        } catch (Exception ex) {
                            error = ex;
                            break audioFailure;
                        }
                    }
                    // Fallback path: the first audio option is applied, but unlike the match path
                    // it leaves selectedIndex and audioTrackIndex untouched.
                    int groupIndex = option.groupIndex;
                    try {
                        TrackGroup group;
                        if (groups == null) {
                            group = null;
                        } else {
                            group = groups.get(groupIndex);
                        }
                        if (group == null) {
                            activity.selectTrack(-1, null, -1);
                            break AUDIO_SELECTION;
                        }
                        activity.selectTrack(groupIndex, option.groups, option.rendererIndex);
                        String formatId = group.getFormat(0).id;
                        break AUDIO_SELECTION;
                    } catch (Exception ex) {
                        error = ex;
                    }
                }
                // An error from any audio step is printed, and the method goes on to subtitles
                // instead of returning.
                error.printStackTrace();
            }
            // Subtitles are handled only when at least one text track was collected. A placeholder
            // with no group is inserted at index 0, shifting every real subtitle up by one.
            if (activity.subtitleTrackList.size() > 0) {
                activity.subtitleTrackList.add(0, new TrackOption(-1, null, -1, "Disable"));
                Throwable error;
                subtitleFailure: {
                    int index;
                    TrackOption option;
                    subtitleMatch: {
                        try {
                            // The saved subtitle language comes from subtitleTrackPrefName under
                            // selectedSubTitleLanguage. An empty value, or a loop with no match,
                            // returns from the whole method, since nothing follows this step.
                            String language = activity.getApplicationContext().getSharedPreferences(activity.subtitleTrackPref, Context.MODE_PRIVATE)
                                    .getString("selectedSubTitleLanguage", "");
                            Log.d("ExoTvSeriesPlayerActivi", "checkSubTitleTrack: " + language);
                            if (language.isEmpty()) {
                                return;
                            }
                            // Matching works as in the audio loop, and the placeholder at index 0
                            // can match too: trackPrefs may map Disable to the saved value, or
                            // Disable may equal it.
                            for (index = 0; index < activity.subtitleTrackList.size(); index++) {
                                option = (TrackOption) activity.subtitleTrackList.get(index);
                                String key = option.label;
                                if (key != null) {
                                    String storedValue = activity.tracksPrefs.getString(key, key);
                                    if (storedValue != null && storedValue.equals(language)) {
                                        break subtitleMatch;
                                    }
                                }
                            }
                            return;
                        } catch (Exception ex) {
                            error = ex;
                            break subtitleFailure;
                        }
                    }
                    int groupIndex = option.groupIndex;
                    TrackGroupArray groups = option.groups;
                    try {
                        TrackGroup group;
                        if (groups == null) {
                            group = null;
                        } else {
                            group = groups.get(groupIndex);
                        }
                        // A match on the placeholder has no groups, so the selection is applied
                        // with (-1, null, -1).
                        if (group == null) {
                            activity.selectTrack(-1, null, -1);
                        } else {
                            activity.selectTrack(groupIndex, groups, option.rendererIndex);
                            String formatId = group.getFormat(0).id;
                        }
                        // As with audio, only the matched subtitle option keeps its index and
                        // every other one is set to -1.
                        option.selectedIndex = index;
                        String posterUrl = AppConfig.placeholderPosterUrl;
                        for (int other = 0; other < activity.subtitleTrackList.size(); other++) {
                            TrackOption otherOption = (TrackOption) activity.subtitleTrackList.get(other);
                            if (other != index) {
                                otherOption.selectedIndex = -1;
                            }
                        }
                        // Index 0 is always the placeholder, so it hides subtitleView (8 is
                        // View.GONE) and any other index shows it (0 is View.VISIBLE). With tracks
                        // en and fr the list reads Disable, en, fr, and a saved fr matches index 2
                        // and leaves the view visible.
                        if (index == 0) {
                            activity.subtitleView.setVisibility(View.GONE);
                        } else {
                            activity.subtitleView.setVisibility(View.VISIBLE);
                        }
                        // subtitleTrackIndex counts the placeholder, so it is one more than the
                        // track's position among the real subtitles.
                        activity.subtitleTrackIndex = index;
                        return;
                    } catch (Exception ex) {
                        error = ex;
                    }
                }
                // A subtitle error is printed, and the method ends there.
                error.printStackTrace();
            }
        }
    }

    // Same first-frame handling as the TV series player, for the movies player.
    private void renderMoviesFirstFrame() {
        Log.e("ExoNewMoviesPlayerAct", "player render first time...");
        Activity host = this.activity;
        // Unlike the series method, this one does not remove a buffer-timeout task and does not
        // log the saved time. Otherwise the resume flow matches the series method step for step.
        if (((ExoVivaMoviesPlayerActivity) host).autoPlay) {
            ((ExoVivaMoviesPlayerActivity) host).resetSeekState();
            try {
                ((ExoVivaMoviesPlayerActivity) host).playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                ((ExoVivaMoviesPlayerActivity) host).progressBar.setDuration(((ExoVivaMoviesPlayerActivity) host).player.getDuration());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            ((ExoVivaMoviesPlayerActivity) host).pendingStatus = ((ExoVivaMoviesPlayerActivity) host).itemName;
            if (((ExoVivaMoviesPlayerActivity) host).watchTimeStore.getKeys().contains(((ExoVivaMoviesPlayerActivity) host).pendingStatus)) {
                long parseLong = Long.parseLong(((ExoVivaMoviesPlayerActivity) host).watchTimeStore
                        .getPosition(((ExoVivaMoviesPlayerActivity) host).pendingStatus));
                // Same bound as the series player. A saved position above the duration produces
                // neither the dialog nor the controls.
                if (parseLong <= ((ExoVivaMoviesPlayerActivity) host).player.getDuration()) {
                    ((ExoVivaMoviesPlayerActivity) host).player.setPlayWhenReady(false);
                    ((ExoVivaMoviesPlayerActivity) host).hideControlsPending = true;
                    ((ExoVivaMoviesPlayerActivity) host).playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    Dialog dialog = new Dialog((ExoVivaMoviesPlayerActivity) host);
                    LayoutInflater layoutInflater;
                    int layoutId;
                    if (AppConfig.isPlaying) {
                        layoutInflater = ((ExoVivaMoviesPlayerActivity) host).getLayoutInflater();
                        layoutId = R.layout.new_app_player_dialog_tv_1;
                    } else {
                        layoutInflater = ((ExoVivaMoviesPlayerActivity) host).getLayoutInflater();
                        layoutId = R.layout.new_app_player_dialog;
                    }
                    View view = layoutInflater.inflate(layoutId, null);
                    // FEATURE_NO_TITLE again, which must come before setContentView on the next
                    // line.
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(view);
                    try {
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    View resumeButton = (Button) view.findViewById(R.id.dialog_resume);
                    View startButton = (Button) view.findViewById(R.id.dialog_start);
                    dialog.setCancelable(true);
                    // Same listener wiring as the series player. Only the trailing and leading
                    // integers differ: 5 and 28 here against 4 and 27 there.
                    resumeButton.setOnClickListener(new ResumeClickListener(this, parseLong, dialog, 5));
                    startButton.setOnClickListener(new EpisodeClickListener(28, this, dialog));
                    try {
                        int width = ((ExoVivaMoviesPlayerActivity) host).getResources().getDisplayMetrics().widthPixels * 1;
                        int height = ((ExoVivaMoviesPlayerActivity) host).getResources().getDisplayMetrics().heightPixels * 1;
                        dialog.getWindow().setLayout(width, height);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        dialog.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                ((ExoVivaMoviesPlayerActivity) host).playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                ((ExoVivaMoviesPlayerActivity) host).showPlayerControls();
            }
            ((ExoVivaMoviesPlayerActivity) host).autoPlay = false;
        }
        // Track info is read through a fresh cast before the local activity variable exists, but
        // both refer to the same host.
        MappingTrackSelector.MappedTrackInfo mapped = ((ExoVivaMoviesPlayerActivity) host).trackSelector.getCurrentMappedTrackInfo();
        ExoVivaMoviesPlayerActivity activity = (ExoVivaMoviesPlayerActivity) host;
        activity.getClass();
        activity.secondaryItems = new ArrayList<>();
        activity.pendingItems = new ArrayList<>();
        activity.extraItems = new ArrayList<>();
        if (mapped != null) {
            // Same three-way split by renderer type as the series player, filling this host's own
            // lists.
            for (int rendererIndex = 0; rendererIndex < mapped.getRendererCount(); rendererIndex++) {
                TrackGroupArray groups = mapped.getTrackGroups(rendererIndex);
                for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
                    TrackGroup group = groups.get(groupIndex);
                    for (int formatIndex = 0; formatIndex < group.length; formatIndex++) {
                        Format format = group.getFormat(formatIndex);
                        int trackType = activity.player.getRendererType(rendererIndex);
                        ArrayList list;
                        TrackOption option;
                        if (trackType != 1) {
                            if (trackType != 2) {
                                if (trackType != 3 || format.sampleMimeType.equals("application/cea-608")) {
                                    continue;
                                }
                                list = activity.secondaryItems;
                                option = new TrackOption(groupIndex, groups, rendererIndex, format.language);
                            } else {
                                list = activity.extraItems;
                                option = new TrackOption(groupIndex, groups, rendererIndex, String.valueOf(format.height));
                            }
                        } else {
                            list = activity.pendingItems;
                            option = new TrackOption(groupIndex, groups, rendererIndex, format.language);
                        }
                        list.add(option);
                    }
                }
            }
            // Audio selection follows the same labelled-block routing as the series player: match,
            // fallback to the first of two or more options, or failure printout.
            AUDIO_SELECTION: {
                Throwable error;
                audioFailure: {
                    TrackOption option;
                    TrackGroupArray groups;
                    audioFallback: {
                        int index;
                        TrackOption candidate;
                        audioMatch: {
                            try {
                                String language = activity.getApplicationContext().getSharedPreferences(activity.audioTrackPrefName, Context.MODE_PRIVATE)
                                        .getString("selectedTrackLanguage", "");
                                Log.d("ExoNewMoviesPlayerAct", "checkAudioTrack: " + language);
                                if (language.isEmpty()) {
                                    ArrayList list = activity.pendingItems;
                                    // The fallback again needs at least two audio options. A
                                    // single option is never applied here.
                                    if (list != null && !list.isEmpty() && activity.pendingItems.size() > 1) {
                                        option = (TrackOption) activity.pendingItems.get(0);
                                        groups = option.groups;
                                        break audioFallback;
                                    }
                                    break AUDIO_SELECTION;
                                }
                                // First option whose label maps, or is equal, to the saved
                                // language wins.
                                for (index = 0; index < activity.pendingItems.size(); index++) {
                                    candidate = (TrackOption) activity.pendingItems.get(index);
                                    String key = candidate.label;
                                    if (key != null) {
                                        String storedValue = activity.trackPrefs.getString(key, key);
                                        if (storedValue != null && storedValue.equals(language)) {
                                            break audioMatch;
                                        }
                                    }
                                }
                                break AUDIO_SELECTION;
                            } catch (Exception ex) {
                                error = ex;
                                break audioFailure;
                            }
                        }
                        int groupIndex = candidate.groupIndex;
                        TrackGroupArray candidateGroups = candidate.groups;
                        try {
                            TrackGroup group;
                            if (candidateGroups == null) {
                                group = null;
                            } else {
                                group = candidateGroups.get(groupIndex);
                            }
                            if (group == null) {
                                activity.applyTrackSelection(-1, null, -1);
                            } else {
                                activity.applyTrackSelection(groupIndex, candidateGroups, candidate.rendererIndex);
                                String formatId = group.getFormat(0).id;
                            }
                            candidate.selectedIndex = index;
                            for (int other = 0; other < activity.pendingItems.size(); other++) {
                                TrackOption otherOption = (TrackOption) activity.pendingItems.get(other);
                                if (other != index) {
                                    otherOption.selectedIndex = -1;
                                }
                            }
                            // Only the match path records audioTrackIndex; the fallback below
                            // leaves it as it was.
                            activity.audioTrackIndex = index;
                            break AUDIO_SELECTION;
                        } catch (Exception ex) {
                            error = ex;
                            break audioFailure;
                        }
                    }
                    int groupIndex = option.groupIndex;
                    try {
                        TrackGroup group;
                        if (groups == null) {
                            group = null;
                        } else {
                            group = groups.get(groupIndex);
                        }
                        if (group == null) {
                            activity.applyTrackSelection(-1, null, -1);
                            break AUDIO_SELECTION;
                        }
                        activity.applyTrackSelection(groupIndex, option.groups, option.rendererIndex);
                        String formatId = group.getFormat(0).id;
                        break AUDIO_SELECTION;
                    } catch (Exception ex) {
                        error = ex;
                    }
                }
                error.printStackTrace();
            }
            if (activity.secondaryItems.size() > 0) {
                // This placeholder is labelled lowercase disable, so a saved subtitle value
                // selects it only if it matches that spelling, not the series player's Disable.
                activity.secondaryItems.add(0, new TrackOption(-1, null, -1, "disable"));
                Throwable error;
                subtitleFailure: {
                    int index;
                    TrackOption option;
                    subtitleMatch: {
                        try {
                            String language = activity.getApplicationContext().getSharedPreferences(activity.subtitleTrackPrefName, Context.MODE_PRIVATE)
                                    .getString("selectedSubTitleLanguage", "");
                            Log.d("ExoNewMoviesPlayerAct", "checkSubTitleTrack: " + language);
                            if (language.isEmpty()) {
                                return;
                            }
                            for (index = 0; index < activity.secondaryItems.size(); index++) {
                                option = (TrackOption) activity.secondaryItems.get(index);
                                String key = option.label;
                                if (key != null) {
                                    String storedValue = activity.trackPrefs.getString(key, key);
                                    if (storedValue != null && storedValue.equals(language)) {
                                        break subtitleMatch;
                                    }
                                }
                            }
                            return;
                        } catch (Exception ex) {
                            error = ex;
                            break subtitleFailure;
                        }
                    }
                    int groupIndex = option.groupIndex;
                    TrackGroupArray groups = option.groups;
                    try {
                        TrackGroup group;
                        if (groups == null) {
                            group = null;
                        } else {
                            group = groups.get(groupIndex);
                        }
                        if (group == null) {
                            activity.applyTrackSelection(-1, null, -1);
                        } else {
                            activity.applyTrackSelection(groupIndex, groups, option.rendererIndex);
                            String formatId = group.getFormat(0).id;
                        }
                        option.selectedIndex = index;
                        String posterUrl = AppConfig.placeholderPosterUrl;
                        for (int other = 0; other < activity.secondaryItems.size(); other++) {
                            TrackOption otherOption = (TrackOption) activity.secondaryItems.get(other);
                            if (other != index) {
                                otherOption.selectedIndex = -1;
                            }
                        }
                        // Index 0 is the placeholder, so the subtitle view is hidden for it and
                        // shown for every real track.
                        if (index == 0) {
                            activity.subtitleView.setVisibility(View.GONE);
                        } else {
                            activity.subtitleView.setVisibility(View.VISIBLE);
                        }
                        activity.subtitleTrackIndex = index;
                        return;
                    } catch (Exception ex) {
                        error = ex;
                    }
                }
                // Subtitle errors are printed, and the method returns.
                error.printStackTrace();
            }
        }
    }

    /**
     * Logs under the LiveTimeshiftStalker tag and then reads fields of the host. It requires the
     * host to be a LiveTimeshiftStalkerActivity, or the cast on the next lines throws
     * ClassCastException.
     */
    private void playLiveTimeshiftStalker() {
        Log.e("LiveTimeshiftStalker", "play");
        Activity host = this.activity;
        LiveTimeshiftStalkerActivity activity = (LiveTimeshiftStalkerActivity) host;
        ((LiveTimeshiftStalkerActivity) host).player.getClass();
        activity.getClass();
        LiveTimeshiftStalkerActivity activity1 = (LiveTimeshiftStalkerActivity) host;
        ((LiveTimeshiftStalkerActivity) host).player.getClass();
        activity1.getClass();
        LiveTimeshiftStalkerActivity activity2 = (LiveTimeshiftStalkerActivity) host;
        ((LiveTimeshiftStalkerActivity) host).player.getClass();
        activity2.getClass();
        // isPlaying is a static on the activity class that takes the host as its argument.
        LiveTimeshiftStalkerActivity.isPlaying((LiveTimeshiftStalkerActivity) host).booleanValue();
        ((LiveTimeshiftStalkerActivity) host).getClass();
        ((LiveTimeshiftStalkerActivity) host).loadingView.getClass();
    }

    /**
     * Same steps as the method above, for the Case2 activity. Both log under one tag, so their log
     * lines cannot be told apart by tag alone.
     */
    private void playLiveTimeshiftStalkerCase2() {
        Log.e("LiveTimeshiftStalker", "play");
        Activity host = this.activity;
        LiveTimeshiftStalkerCase2Activity activity = (LiveTimeshiftStalkerCase2Activity) host;
        ((LiveTimeshiftStalkerCase2Activity) host).player.getClass();
        activity.getClass();
        LiveTimeshiftStalkerCase2Activity activity1 = (LiveTimeshiftStalkerCase2Activity) host;
        ((LiveTimeshiftStalkerCase2Activity) host).player.getClass();
        activity1.getClass();
        LiveTimeshiftStalkerCase2Activity activity2 = (LiveTimeshiftStalkerCase2Activity) host;
        ((LiveTimeshiftStalkerCase2Activity) host).player.getClass();
        activity2.getClass();
        // isPlaying is the Case2 activity's own static, called with the host.
        LiveTimeshiftStalkerCase2Activity.isPlaying((LiveTimeshiftStalkerCase2Activity) host).booleanValue();
        ((LiveTimeshiftStalkerCase2Activity) host).getClass();
        ((LiveTimeshiftStalkerCase2Activity) host).loadingView.getClass();
    }

    /*
     * Reacts to player events for several player screens by casting the held activity to the class
     * each method expects and writing that screen's fields directly. Most methods walk a three-level
     * track structure (outer index i, group j, format k) and sort every format into audio, video and
     * text lists by the renderer type the player reports for i, leaving CEA-608 captions out. Whenever
     * a text list is non-empty, it gets a placeholder entry at index 0, so real subtitle tracks start
     * at index 1. The movie screens compare a stored position with the current duration to offer a
     * resume prompt, and onFirstRender also reapplies saved audio and subtitle languages from
     * SharedPreferences. A cast to the wrong activity class throws ClassCastException, which is caught
     * only in playMobileChannels and playMobileMovies.
     */
    // Player callbacks of the player screens: they start playback and load each screen's track lists.
    /**
     * Screen that every method casts to its own activity class; being final, it stays the same
     * activity for this holder's lifetime.
     */

    /**
     * Cancels the channels screen's pending progressTask and then rebuilds its track lists from
     * the groups held by playerListener; any exception, including a failed cast, is printed and
     * swallowed.
     */
    private void playMobileChannels() {
        try {
            Log.e("ExoMobileChannelsAct", "play");
            ExoMobileChannelsActivity ctx = (ExoMobileChannelsActivity) activity;
            // Removing pending posts of progressTask before the rebuild keeps an already queued
            // run of it from firing afterwards.
            ctx.handler.removeCallbacks(ctx.progressTask);

            MappingTrackSelector.MappedTrackInfo trackGroups = ctx.playerListener.getCurrentMappedTrackInfo();
            ExoMobileChannelsActivity.populateTracks(ctx, trackGroups);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Only while isFirstLoad is set does it look up a saved position keyed by the item name and
     * possibly show the resume prompt; every successful call then rebuilds the track lists from
     * trackSelector's groups.
     */
    private void playMobileMovies() {
        try {
            Log.e("ExoMoviesMobilePlayerA", "play");
            M3uExoMoviesMobilePlayer ctx = (M3uExoMoviesMobilePlayer) activity;
            // isFirstLoad is cleared whether or not a saved position exists, so later calls go
            // straight to the track lists unless the flag is set true again.
            if (ctx.isFirstLoad) {
                ctx.statusText = ctx.name;

                if (ctx.eventListener.getKeys().contains(ctx.statusText)) {
                    // A stored value that is not a number throws NumberFormatException; the outer
                    // catch swallows it, which skips both the isFirstLoad reset and the track
                    // rebuild for this call.
                    long channelTime = Long.parseLong(ctx.eventListener.getPosition(ctx.statusText));

                    Log.d("PlayerDebug", "channelTime: " + channelTime + " " + ctx.player.getDuration());

                    // A position equal to the duration still triggers the prompt; a stored 120000
                    // against a duration of 90000 skips it, and playback is not paused.
                    if (channelTime <= ctx.player.getDuration()) {
                        ctx.showControls();
                        // Playback is paused and the play image set before the dialog appears, so
                        // nothing plays behind the prompt until a button is pressed.
                        ctx.player.setPlayWhenReady(false);
                        ctx.playPauseImage.setImageResource(R.drawable.startplay);

                        final Dialog dialog = new Dialog(ctx);
                        LayoutInflater inflater = ctx.getLayoutInflater();
                        View dialogView = inflater.inflate(R.layout.app_player_dialog, null);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(dialogView);

                        try {
                            // A failure while setting the transparent background is printed, and
                            // the dialog is still shown with its default background.
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Button btnResume = dialogView.findViewById(R.id.dialog_resume);
                        Button btnStart = dialogView.findViewById(R.id.dialog_start);

                        // Cancelling the dialog runs neither listener, so the player stays paused
                        // at its current position.
                        dialog.setCancelable(true);

                        // The resume listener gets the stored position and the dialog, and the
                        // start button gets ClickHandler2 with the dialog; the numeric arguments
                        // differ per screen (6 and 4 here, 7 and 14 in onFirstRender).
                        btnResume.setOnClickListener(new ResumeClickListener(this, channelTime,dialog,6));

                        btnStart.setOnClickListener(new ClickHandler2(4,this,dialog));

                        dialog.show();
                    }
                }
                ctx.isFirstLoad = false;
            }

            MappingTrackSelector.MappedTrackInfo trackGroups = ctx.trackSelector.getCurrentMappedTrackInfo();
            M3uExoMoviesMobilePlayer.buildTrackLists(ctx, trackGroups);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * For the classic TV screen: cancels clearProgressTask, resets retryCount, hides
     * videoViewLayout if present, and rebuilds the three track lists from subtitleStyleHolder's
     * groups; it has no try, so exceptions reach the caller.
     */
    private void loadClassicTvTracks() {
        Log.e("M3uClassicTvPlayerAct", "play");
        M3uClassicTvPlayerActivity ctx = (M3uClassicTvPlayerActivity) this.activity;

        ctx.uiHandler.removeCallbacks(ctx.clearProgressTask);

        ctx.retryCount = 0;

        View v = ctx.videoViewLayout;
        if (v != null) {
            v.setVisibility(View.GONE);
        }

        MappingTrackSelector.MappedTrackInfo trackGroups = ctx.subtitleStyleHolder.getCurrentMappedTrackInfo();

        // The lists are replaced with new objects rather than cleared, so anything still holding
        // the previous lists keeps their old contents; here epgTimeMs takes text tracks,
        // epgNames audio and epgDescriptions video.
        ctx.epgTimeMs = new ArrayList<>();
        ctx.epgNames = new ArrayList<>();
        ctx.epgDescriptions = new ArrayList<>();

        if (trackGroups != null) {
            // The outer index i is both the value passed to getRendererType and the last index
            // stored in each TrackOption, and j is the group index within it. One item is added per
            // format k, so a group with two formats yields two items with the same j and i but
            // different labels.
            for (int i = 0; i < trackGroups.getRendererCount(); i++) {
                TrackGroupArray trackGroup = trackGroups.getTrackGroups(i);
                for (int j = 0; j < trackGroup.length; j++) {
                    TrackGroup track = trackGroup.get(j);
                    for (int k = 0; k < track.length; k++) {
                        Format audioFormat = track.getFormat(k);
                        // renderer type: 1 audio, 2 video, 3 text
                        int trackType = ctx.player.getRendererType(i);
                        if (trackType == 1) {
                            ctx.epgNames.add(new TrackOption(j,trackGroup, i,audioFormat.label));
                        } else if (trackType == 2) {
                            // Video entries are labelled with the format id passed through
                            // String.valueOf instead of a label.
                            ctx.epgDescriptions.add(new TrackOption(j,trackGroup, i,String.valueOf(audioFormat.id)));
                        } else if (trackType == 3) {
                            // CEA-608 caption formats are left out of the text list; a format
                            // whose sampleMimeType is null throws NullPointerException here.
                            if(!audioFormat.sampleMimeType.equals("application/cea-608")){
                                ctx.epgTimeMs.add(new TrackOption(j,trackGroup, i,audioFormat.label));
                            }
                        }
                    }
                }
            }

            // The placeholder uses -1 indexes and a null group, which later code recognises
            // because group lookups then give null; with no text tracks the list stays empty and
            // gets no placeholder.
            if(ctx.epgTimeMs.size() > 0){
                ctx.epgTimeMs.add(0, new TrackOption(-1,null, -1,"dddddd"));
            }
        }
    }

    /**
     * Handles a numeric state for the new movies screen: 3 clears pendingState and shows the
     * resolution with a quality badge, 4 finishes the activity, and any other value is ignored.
     */
    private void onPlaybackState(int state) {
        switch (state) {
            case 3:
                ExoNewMoviesPlayerActivity ctx = (ExoNewMoviesPlayerActivity) this.activity;
                ctx.pendingState = 0;

                try {
                    if (ctx.player!=null && ctx.channelResolutionView!=null) {

                        try {

                            if(ctx.player.getVideoFormat() != null) {

                                // pendingTitle is built from the video format's width and height,
                                // for example 1920 x 1080, and shown in channelResolutionView.
                                ctx.trackInfo = ctx.player.getVideoFormat().width + " x " + ctx.player.getVideoFormat().height;

                                ctx.channelResolutionView.setText(ctx.trackInfo);

                                try {
                                    // Badge tiers by width: above 1920 gives UHD, 1280 through
                                    // 1920 gives HD, and below 1280 gives SD; for example, 1920
                                    // gives HD and 1279 gives SD.
                                    if (ctx.player.getVideoFormat().width > 1920) {
                                        ctx.placeholderText = "UHD";
                                        // Glide loads the tier's drawable resized to 100 by 55
                                        // into vodQualityIcon, and placeholderText records the
                                        // tier name.
                                        Glide.with(ctx)
                                                .load(R.drawable.uhd_icon)
                                                .override(100,55)
                                                .into(ctx.vodQualityIcon);

                                    } else if (ctx.player.getVideoFormat().width >= 1280) {
                                        ctx.placeholderText = "HD";
                                        Glide.with(ctx)
                                                .load(R.drawable.hd_icon)
                                                .override(100,55)
                                                .into(ctx.vodQualityIcon);

                                    } else if (ctx.player.getVideoFormat().width >= 1280) {
                                        ctx.vodQualityIcon.setVisibility(View.GONE);

                                    } else {
                                        ctx.placeholderText = "SD";
                                        Glide.with(ctx)
                                                .load(R.drawable.sd_icon)
                                                .override(100,55)
                                                .into(ctx.vodQualityIcon);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else{
                                // When the player reports no video format, the screen's
                                // openVlcPlayer is called instead of showing a resolution.
                                ExoNewMoviesPlayerActivity.openVlcPlayer(ctx);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case 4:
                ((ExoNewMoviesPlayerActivity) this.activity).finish();
                break;

            default:
                break;
        }
    }

    /**
     * While nextEnabled is set, it resets speed, sets the progress bar duration and may show a
     * resume prompt. On every call it then rebuilds the audio, video and text lists and reapplies
     * the saved audio and subtitle languages; it has no outer try.
     */
    private void onFirstRender () {
        Log.e("ExoNewMoviesPlayerAct", "player render first time...");
        M3uExoMoviePlayerActivity ctx =(M3uExoMoviePlayerActivity) this.activity;

        // nextEnabled is cleared at the end of this block, so the first-render work happens once
        // until the flag is set true again.
        if (ctx.nextEnabled) {
            ctx.resetSpeed();

            try {
                ctx.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                ctx.progressBar.setDuration(ctx.player.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }

            ctx.lastTitle = ctx.title;

            if (ctx.positionStore.getKeys().contains(ctx.lastTitle)) {
                // Unlike playMobileMovies, no try encloses this parse, so a non-numeric stored
                // value throws NumberFormatException out of onFirstRender before any track list is
                // rebuilt.
                long channelTime = Long.parseLong(ctx.positionStore.getPosition(ctx.lastTitle));

                if (channelTime <= ctx.player.getDuration()) {
                    ctx.player.setPlayWhenReady(false);
                    // controlsDismissed is set along with the pause so the screen knows the prompt
                    // has taken over from the controls.
                    ctx.controlsDismissed = true;
                    ctx.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    final Dialog dialog = new Dialog(ctx);

                    View dialogView;
                    // AppConfig.isPlaying picks one of two prompt layouts; both must contain
                    // dialog_resume and dialog_start, or the setOnClickListener calls below throw
                    // NullPointerException.
                    if (AppConfig.isPlaying) {
                        LayoutInflater inflater = ctx.getLayoutInflater();
                        dialogView = inflater.inflate(R.layout.new_app_player_dialog_tv_1, null);
                    } else {
                        LayoutInflater inflater = ctx.getLayoutInflater();
                        dialogView = inflater.inflate(R.layout.new_app_player_dialog, null);
                    }

                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(dialogView);

                    try {
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Button btnResume = dialogView.findViewById(R.id.dialog_resume);
                    Button btnStart = dialogView.findViewById(R.id.dialog_start);

                    dialog.setCancelable(true);

                    btnResume.setOnClickListener(new ResumeClickListener(this, channelTime, dialog, 7));

                    btnStart.setOnClickListener(new ClickHandler2(14, this, dialog));

                    try {
                        // The dialog window is sized to the full display width and height in
                        // pixels; multiplying by 1 leaves the values as they are.
                        int width = ctx.getResources().getDisplayMetrics().widthPixels * 1;
                        int height = ctx.getResources().getDisplayMetrics().heightPixels * 1;
                        dialog.getWindow().setLayout(width, height);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // A failure in show is printed, so the track lists below are still built.
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // With no usable saved position, the pause icon and controls are shown and the
                // play state is left as it is.
                ctx.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                ctx.showControls();
            }
            ctx.nextEnabled = false;
        }

        MappingTrackSelector.MappedTrackInfo trackGroups = ctx.trackSelector.getCurrentMappedTrackInfo();

        // entryListA takes audio, entryListC video and entryListB text, each replaced by a fresh
        // list on every call.
        ctx.entryListB = new ArrayList<>();
        ctx.entryListA = new ArrayList<>();
        ctx.entryListC = new ArrayList<>();

        if (trackGroups != null) {
            for (int i = 0; i < trackGroups.getRendererCount(); i++) {
                TrackGroupArray trackGroup = trackGroups.getTrackGroups(i);
                for (int j = 0; j < trackGroup.length; j++) {
                    TrackGroup track = trackGroup.get(j);
                    for (int k = 0; k < track.length; k++) {
                        Format audioFormat = track.getFormat(k);
                        // renderer type: 1 audio, 2 video, 3 text
                        int trackType = ctx.player.getRendererType(i);
                        if (trackType == 1) {
                            ctx.entryListA.add(new TrackOption(j,trackGroup,i, audioFormat.label));

                        } else if (trackType == 2) {
                            ctx.entryListC.add(new TrackOption(j,trackGroup, i,String.valueOf(audioFormat.id)));

                        } else if (trackType == 3) {
                            if(!audioFormat.sampleMimeType.equals("application/cea-608")){
                                ctx.entryListB.add(new TrackOption(j,trackGroup,i,audioFormat.label));
                            }
                        }
                    }
                }
            }

            // restore the saved audio language
            try {
                SharedPreferences preferences = ctx.getApplicationContext().getSharedPreferences(ctx.audioTrackPrefKey, Context.MODE_PRIVATE);
                // A missing key and an empty stored value are treated the same way, as no saved
                // language.
                String getaAudioLang = preferences.getString("selectedTrackLanguage", "");
                Log.d("ExoNewMoviesPlayerAct","checkAudioTrack: " + getaAudioLang);
                if (getaAudioLang.isEmpty()) {
                    // without a saved language the first of several audio tracks is selected
                    if(ctx.entryListA != null && !ctx.entryListA.isEmpty() && ctx.entryListA.size() > 1){
                        TrackOption infoTrack = (TrackOption) ctx.entryListA.get(0);
                        int newGroupIndex = infoTrack.groupIndex;
                        TrackGroupArray newTracks = infoTrack.groups;
                        TrackGroup trackGroup;
                        if (null == newTracks) {
                            trackGroup = null;
                        } else {
                            trackGroup = newTracks.get(newGroupIndex);
                        }
                        // An item without a group sends updateTrackSelection(-1, null, -1), the
                        // same values the placeholder items carry.
                        if(trackGroup == null){
                            ctx.updateTrackSelection(-1,null,-1);
                        }else{
                            ctx.updateTrackSelection(newGroupIndex, newTracks, infoTrack.rendererIndex);
                            String language = trackGroup.getFormat(0).language;
                        }
                    }
                } else {
                    TrackOption infoTrack = null;
                    int index = -1;
                    // Each audio label is mapped through trackPrefs, defaulting to the label
                    // itself, and the first mapped name equal to the saved language wins; a label
                    // eng with no trackPrefs entry matches only a saved value of eng.
                    for (int i = 0; i < ctx.entryListA.size(); i++){
                        TrackOption infoTrack1 = (TrackOption) ctx.entryListA.get(i);
                        String getAudioLang = infoTrack1.label;
                        if (getAudioLang != null) {
                            String getAudioName = ctx.trackPrefs.getString(getAudioLang, getAudioLang);
                            if (getAudioName != null && getAudioName.equals(getaAudioLang)) {
                                infoTrack = infoTrack1;
                                index = i;
                                break;
                            }

                        }
                    }

                    if(infoTrack != null) {
                        int newGroupIndex = infoTrack.groupIndex;
                        TrackGroupArray newTracks = infoTrack.groups;
                        TrackGroup trackGroup;
                        if (null == newTracks) {
                            trackGroup = null;
                        } else {
                            trackGroup = newTracks.get(newGroupIndex);
                        }
                        if (trackGroup == null) {
                            ctx.updateTrackSelection(-1, null, -1);
                        } else {
                            ctx.updateTrackSelection(newGroupIndex, newTracks, infoTrack.rendererIndex);
                            String language = trackGroup.getFormat(0).language;
                        }
                        // The chosen item's selected field holds its own list index and every
                        // other item gets -1, so exactly one audio entry is marked; with no match,
                        // no selected field is changed.
                        infoTrack.selectedIndex = index;
                        for (int i = 0; i < ctx.entryListA.size(); i++) {
                            TrackOption infoTrack1 = (TrackOption) ctx.entryListA.get(i);
                            if (i != index) {
                                infoTrack1.selectedIndex = -1;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The disable placeholder is inserted before the search, so it can match at index 0
            // and the real subtitles are shifted up by one.
            if(ctx.entryListB.size() > 0){
                ctx.entryListB.add(0, new TrackOption(-1,null, -1,"disable"));

                // restore the saved subtitle language
                try {
                    SharedPreferences preferences = ctx.getApplicationContext().getSharedPreferences(ctx.subtitleTrackPrefKey, Context.MODE_PRIVATE);
                    String getSubName = preferences.getString("selectedSubTitleLanguage", "");
                    Log.d("ExoNewMoviesPlayerAct","checkSubTitleTrack: " + getSubName);
                    // An empty saved subtitle name leaves the player's subtitle selection and the
                    // subtitle view untouched.
                    if (getSubName.isEmpty()) {
                    } else {
                        TrackOption infoTrack = null;
                        int index = -1;
                        for (int i = 0; i < ctx.entryListB.size(); i++){
                            TrackOption infoTrack1 = (TrackOption) ctx.entryListB.get(i);
                            String getSubLang = infoTrack1.label;
                            if (getSubLang != null) {
                                String getSubName1 = ctx.trackPrefs.getString(getSubLang, getSubLang);
                                if (getSubName1 != null && getSubName1.equals(getSubName)) {
                                    infoTrack = infoTrack1;
                                    index = i;
                                    break;
                                }
                            }
                        }
                        if(infoTrack != null){
                            int newGroupIndex = infoTrack.groupIndex;
                            TrackGroupArray newTracks = infoTrack.groups;
                            TrackGroup trackGroup;
                            if (null == newTracks) {
                                trackGroup = null;
                            } else {
                                trackGroup = newTracks.get(newGroupIndex);
                            }
                            if(trackGroup == null){
                                ctx.updateTrackSelection(-1,null,-1);
                            }else{
                                ctx.updateTrackSelection(newGroupIndex, newTracks, infoTrack.rendererIndex);
                                String language = trackGroup.getFormat(0).language;
                            }
                            infoTrack.selectedIndex = index;
                            String placeholderPosterUrl = AppConfig.placeholderPosterUrl;
                            for (int i = 0; i < ctx.entryListB.size(); i++){
                                TrackOption infoTrack1 = (TrackOption) ctx.entryListB.get(i);
                                if(i != index){
                                    infoTrack1.selectedIndex = -1;
                                }
                            }

                            // Index 0 is the disable placeholder: if the saved name is disable and
                            // trackPrefs has no entry for it, the group is null,
                            // updateTrackSelection receives -1, null, -1 and the subtitle view is
                            // hidden; any other match shows the view.
                            if(index == 0){
                                ctx.sub_view.setVisibility(View.GONE);
                            }else{
                                ctx.sub_view.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Same steps as loadClassicTvTracks for the normal TV screen: cancels hideBannerTask, zeroes
     * retryTimeLeft, hides videoViewLayout and rebuilds the lists from mediaFactory's groups, with
     * auxList taking audio, spareList video and tempList text.
     */
    private void loadNormalTvTracks() {
        Log.e("M3uNormalTvPlayerAc", "play");
        M3uNormalTvPlayerActivity ctx = (M3uNormalTvPlayerActivity) this.activity;

        ctx.trackHandler.removeCallbacks(ctx.hideInfoRunnable);

        ctx.retryAttempt = 0;

        View v = ctx. videoLayout;
        if (v != null) {
            v.setVisibility(View.GONE);
        }

        MappingTrackSelector.MappedTrackInfo trackGroups = ctx.mediaFactory.getCurrentMappedTrackInfo();

        ctx.tempList = new ArrayList<>();
        ctx.auxList = new ArrayList<>();
        ctx.spareList = new ArrayList<>();

        if (trackGroups != null) {
            for (int i = 0; i < trackGroups.getRendererCount(); i++) {
                TrackGroupArray trackGroup = trackGroups.getTrackGroups(i);
                for (int j = 0; j < trackGroup.length; j++) {
                    TrackGroup track = trackGroup.get(j);
                    for (int k = 0; k < track.length; k++) {
                        Format audioFormat = track.getFormat(k);
                        // renderer type: 1 audio, 2 video, 3 text
                        int trackType = ctx.player.getRendererType(i);
                        if (trackType == 1) {
                            ctx.auxList.add(new TrackOption(j,trackGroup,i, audioFormat.label));

                        } else if (trackType == 2) {
                            ctx.spareList.add(new TrackOption(j,trackGroup, i,String.valueOf(audioFormat.id)));

                        } else if (trackType == 3) {
                            if(!audioFormat.sampleMimeType.equals("application/cea-608")){
                                ctx.tempList.add(new TrackOption(j,trackGroup, i,audioFormat.label));
                            }
                        }
                    }
                }
            }

            // As on the classic screen, the placeholder goes in only when at least one real text
            // track was found.
            if(ctx.tempList.size() > 0){
                ctx.tempList.add(0, new TrackOption(-1,null, -1,"dddddd"));
            }
        }

    }

    /**
     * Same steps for the premium TV screen: cancels hideOverlayRunnable, zeroes progressPosition,
     * hides videoViewLayout and rebuilds the lists from playerFactory's groups, with
     * pendingChannels taking audio, arrayList video and tempList text.
     */
    private void loadPremiumTvTracks() {

        Log.e("M3uPremiumTvPlayerAc", "play");
        M3uPremiumTvPlayerActivity ctx = (M3uPremiumTvPlayerActivity) this.activity;

        ctx.handler.removeCallbacks(ctx.hideOverlayRunnable);

        ctx.retryCount = 0;

        View v = ctx.videoViewLayout;
        if (v != null) {
            v.setVisibility(View.GONE);
        }

        MappingTrackSelector.MappedTrackInfo trackGroups = ctx.factory.getCurrentMappedTrackInfo();

        ctx.tempList = new ArrayList<>();
        ctx.pendingChannels = new ArrayList<>();
        ctx.arrayList = new ArrayList<>();

        if (trackGroups != null) {
            for (int i = 0; i < trackGroups.getRendererCount(); i++) {
                TrackGroupArray trackGroup = trackGroups.getTrackGroups(i);
                for (int j = 0; j < trackGroup.length; j++) {
                    TrackGroup track = trackGroup.get(j);
                    for (int k = 0; k < track.length; k++) {
                        Format audioFormat = track.getFormat(k);
                        // renderer type: 1 audio, 2 video, 3 text
                        int trackType = ctx.player.getRendererType(i);
                        if (trackType == 1) {
                            ctx.pendingChannels.add(new TrackOption(j,trackGroup,  i,audioFormat.label));

                        } else if (trackType == 2) {
                            ctx.arrayList.add(new TrackOption(j,trackGroup,  i,String.valueOf(audioFormat.id)));

                        } else if (trackType == 3) {
                            if(!audioFormat.sampleMimeType.equals("application/cea-608")){
                                ctx.tempList.add(new TrackOption(j,trackGroup, i,audioFormat.label));
                            }
                        }
                    }
                }
            }

            if(ctx.tempList.size() > 0){
                // The leading placeholder shifts real text tracks in tempList to start at index 1;
                // an empty tempList stays empty.
                ctx.tempList.add(0, new TrackOption(-1,null, -1,"dddddd"));
            }
        }

    }

    /*
     * Reacts to playback events and builds track lists for three player screens by casting the one
     * held Activity to the type each private method expects, so the caller must pair each method with
     * the matching activity or the cast throws ClassCastException. onPlayerStateChanged decides what
     * happens when a series episode ends and how playback quality is shown once a stream is ready.
     * loadM3uTracks and loadStalkerTracks walk the track selector's renderer groups, sort every format
     * into subtitle, audio and video lists of TrackOption, then restore the saved audio and subtitle
     * language from SharedPreferences. loadRadioAudioTracks only builds the lists. Every load call
     * replaces the activity's lists with new ArrayLists, so any earlier selection state is dropped.
     */
    // Builds the track lists for the radio, Stalker and M3U players and reacts to playback state
    // changes of the series player.
    /**
     * The single activity every method casts; it is never reassigned, so a holder serves one
     * screen type for its whole life.
     */

    /**
     * Handles only two states: 3, which the log calls ready, and 4, which the log calls end; every
     * other state returns at once without touching the activity.
     */
    private void onPlayerStateChanged(int i) {
        Activity obj = this.activity;
        // State 3 skips this whole block and falls through to the ready handling after it; state 4
        // runs the episode-end logic, and any other value returns at the inner check.
        if (i != 3) {
            if (i != 4) {
                return;
            }
            Log.d("ExoTvSeriesPlayerActivi", "onPlayerStateChanged: " + "State end called...");
            // The whole end branch sits in one try, so a wrong cast or a missing extras bundle
            // (getExtras() may return null) is only logged and the player stays on the ended
            // screen.
            try {
                // Only content whose vodOrSeriesType equals "series", ignoring case, advances to
                // another episode; any other type does nothing when playback ends.
                if (((ExoTvSeriesPlayerActivity) obj).vodOrSeries.equalsIgnoreCase("series")) {
                    int defaultIndex = SettingActivity.INITIAL_STATE;
                    // Preferences file Banner_Time_Pref in private mode; EPISODE_END_PREF defaults
                    // to true below, so without a stored value the end dialog is shown rather than
                    // the next episode starting at once.
                    SharedPreferences prefBanner = ((ExoTvSeriesPlayerActivity) obj).getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
                    // isM3uSeries is refreshed from the intent on every end event before it is
                    // tested.
                    if (((ExoTvSeriesPlayerActivity) obj).getIntent().getExtras().containsKey("isM3uSeries")) {
                        ((ExoTvSeriesPlayerActivity) obj).isM3uSeries = ((ExoTvSeriesPlayerActivity) obj).getIntent().getExtras().getBoolean("isM3uSeries");
                        // The M3U path needs a non-null, non-empty episodeItems list; otherwise
                        // nothing happens here and control moves on to the "series" check.
                        if (((ExoTvSeriesPlayerActivity) obj).isM3uSeries && ((ExoTvSeriesPlayerActivity) obj).m3uEpisodes != null && !((ExoTvSeriesPlayerActivity) obj).m3uEpisodes.isEmpty()) {
                            // A next episode exists when episodePosition + 1 is below the list
                            // size; for example, position 4 in 5 items gives 5 < 5, false, so the
                            // resume point is saved and the activity finishes.
                            if (((ExoTvSeriesPlayerActivity) obj).episodePosition + 1 < ((ExoTvSeriesPlayerActivity) obj).m3uEpisodes.size()) {
                                // With the preference on, the dialog is opened with flags false,
                                // true; with it off, playNextM3uEpisode runs directly with
                                // naturalEpisodeAction.
                                if (prefBanner.getBoolean("EPISODE_END_PREF", true)) {
                                    ((ExoTvSeriesPlayerActivity) obj).showEpisodeEndDialog((ExoTvSeriesPlayerActivity) obj, false, true);
                                } else {
                                    ((ExoTvSeriesPlayerActivity) obj).playNextM3uEpisode(((ExoTvSeriesPlayerActivity) obj).naturalEpisodeFocus);
                                }
                            } else {
                                ((ExoTvSeriesPlayerActivity) obj).savePlaybackPosition();
                                ((ExoTvSeriesPlayerActivity) obj).finish();
                            }
                        }
                    }
                    // The M3U block above does not return, so when the extras hold both
                    // "isM3uSeries" and "series" this block also runs on the same end event.
                    if (((ExoTvSeriesPlayerActivity) obj).getIntent().getExtras().containsKey("series")) {
                        // Outside the panel the episode count comes from seriesList; from the
                        // panel it comes from the shared ItemRegistry.errors list below.
                        if (!((ExoTvSeriesPlayerActivity) obj).isFromPanel) {
                            // Example: episodePosition 2 with three entries in seriesList gives 3
                            // < 3, false, so the code skips to saving the resume position and
                            // finishing.
                            if (((ExoTvSeriesPlayerActivity) obj).episodePosition + 1 < ((ExoTvSeriesPlayerActivity) obj).episodeNames.size()) {
                                // The dialog here gets flags true, false, which sets it apart from
                                // the M3U call (false, true) and the panel call (false, false).
                                if (prefBanner.getBoolean("EPISODE_END_PREF", true)) {
                                    ((ExoTvSeriesPlayerActivity) obj).showEpisodeEndDialog((ExoTvSeriesPlayerActivity) obj, true, false);
                                    // Each return keeps the saveResumePosition and finish calls
                                    // below from running once a next episode has been offered or
                                    // started.
                                    return;
                                } else {
                                    ((ExoTvSeriesPlayerActivity) obj).playNextStalkerEpisode(((ExoTvSeriesPlayerActivity) obj).naturalEpisodeFocus);
                                    return;
                                }
                            }
                            ((ExoTvSeriesPlayerActivity) obj).savePlaybackPosition();
                            ((ExoTvSeriesPlayerActivity) obj).finish();
                            return;
                        }
                        // The panel path has its own try, so a failure here is logged without
                        // reaching the outer handler.
                        try {
                            // A static Vector owned by ItemRegistry; this method only reads its
                            // size.
                            Vector list = ItemRegistry.errors;
                            // A null or empty list leaves the activity open on the ended stream
                            // with no save and no finish.
                            if (list != null && !list.isEmpty()) {
                                if (((ExoTvSeriesPlayerActivity) obj).episodePosition + 1 < list.size()) {
                                    // Same preference rule as the other paths: dialog with flags
                                    // false, false, or an immediate playNextStalkerEpisode call.
                                    if (prefBanner.getBoolean("EPISODE_END_PREF", true)) {
                                        ((ExoTvSeriesPlayerActivity) obj).showEpisodeEndDialog((ExoTvSeriesPlayerActivity) obj, false, false);
                                        return;
                                    } else {
                                        ((ExoTvSeriesPlayerActivity) obj).playNextStalkerEpisode(((ExoTvSeriesPlayerActivity) obj).naturalEpisodeFocus);
                                        return;
                                    }
                                }
                                ((ExoTvSeriesPlayerActivity) obj).savePlaybackPosition();
                                ((ExoTvSeriesPlayerActivity) obj).finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Ends the state-4 handling so the ready code below never runs for an end event.
            return;
        }
        ((ExoTvSeriesPlayerActivity) obj).errorCount = 0;
        // playerState is reset to 0 on every ready event before any format check.
        Log.d("ExoTvSeriesPlayerActivi", "onPlayerStateChanged: ready " + ((ExoTvSeriesPlayerActivity) obj).errorCount);
        // Without a player or a resolutionText view, the ready event only resets playerState.
        if (((ExoTvSeriesPlayerActivity) obj).player != null && ((ExoTvSeriesPlayerActivity) obj).resolutionText != null) {
            try {
                // A ready stream that reports no video format is handed to the static
                // openVlcPlayer instead of showing a resolution.
                if (((ExoTvSeriesPlayerActivity) obj).player.getVideoFormat() == null) {
                    ExoTvSeriesPlayerActivity.openInVlcPlayer((ExoTvSeriesPlayerActivity) obj);
                } else {
                    ((ExoTvSeriesPlayerActivity) obj).streamTitle = ((ExoTvSeriesPlayerActivity) obj).player.getVideoFormat().width + " x " + ((ExoTvSeriesPlayerActivity) obj).player.getVideoFormat().height;
                    ((ExoTvSeriesPlayerActivity) obj).resolutionText.setText(((ExoTvSeriesPlayerActivity) obj).streamTitle);
                    // The quality icon is picked from the width: above 1920 gives the UHD icon,
                    // 1280 to 1920 the HD icon, anything narrower the SD icon; for example, 3840
                    // gives UHD, 1920 gives HD and 720 gives SD. Glide resizes each icon to 100 by
                    // 55 pixels.
                    try {
                        if (((ExoTvSeriesPlayerActivity) obj).player.getVideoFormat().width > 1920) {
                            Glide.with((ExoTvSeriesPlayerActivity) obj).load(R.drawable.uhd_icon).override(100, 55).into(((ExoTvSeriesPlayerActivity) obj).qualityIcon);
                        } else if (((ExoTvSeriesPlayerActivity) obj).player.getVideoFormat().width >= 1280) {
                            Glide.with((ExoTvSeriesPlayerActivity) obj).load(R.drawable.hd_icon).override(100, 55).into(((ExoTvSeriesPlayerActivity) obj).qualityIcon);
                        } else if (((ExoTvSeriesPlayerActivity) obj).player.getVideoFormat().width >= 1280) {
                            ((ExoTvSeriesPlayerActivity) obj).qualityIcon.setVisibility(View.GONE);
                        } else {
                            Glide.with((ExoTvSeriesPlayerActivity) obj).load(R.drawable.sd_icon).override(100, 55).into(((ExoTvSeriesPlayerActivity) obj).qualityIcon);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Both the VLC hand-off and the resolution update end the method here; failures in
                // the format lookups are logged and also return.
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Prepares the M3U screen after a stream starts: stops the queued playChannelTask, resets
     * seekCounter, syncs the progress bar with the player's duration, hides videoViewLayout,
     * rebuilds the track lists (sortedCategories for subtitles, groupedCategories for audio,
     * favouriteIds for video) and reapplies saved language choices through applyTrackOverride.
     */
    private void loadM3uTracks() {
        Log.e("XPremiumTvM3uActivity", "play");
        XPremiumTvM3uActivity m3uActivity = (XPremiumTvM3uActivity) this.activity;
        // Removing playChannelTask from mainHandler keeps a pending post of that task from running
        // after this call.
        m3uActivity.playbackHandler.removeCallbacks(m3uActivity.channelSwitchTask);
        m3uActivity.seekCounter = 0;
        try {
            // The duration is passed on only when exoPlayer exists and reports a non-negative
            // value; any exception here is logged and track loading still goes on.
            if (m3uActivity.player != null && m3uActivity.player.getDuration() >= 0) {
                m3uActivity.liveVodProgressBar.setDuration(m3uActivity.player.getDuration());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        View view = m3uActivity.videoViewLayout;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        MappingTrackSelector.MappedTrackInfo trackGroups = m3uActivity.trackSelector.getCurrentMappedTrackInfo();
        // Fresh lists on every call, so repeated loads never accumulate duplicate entries.
        m3uActivity.sortedCategories = new ArrayList();
        m3uActivity.groupedCategories = new ArrayList();
        m3uActivity.favouriteIds = new ArrayList();
        if (trackGroups != null) {
            // Renderer type 1 is audio, 2 is video and 3 is text.
            for (int rendererIndex = 0; rendererIndex < trackGroups.getRendererCount(); rendererIndex++) {
                TrackGroupArray trackGroupArray = trackGroups.getTrackGroups(rendererIndex);
                for (int groupIndex = 0; groupIndex < trackGroupArray.length; groupIndex++) {
                    TrackGroup trackGroup = trackGroupArray.get(groupIndex);
                    for (int formatIndex = 0; formatIndex < trackGroup.length; formatIndex++) {
                        Format audioFormat = trackGroup.getFormat(formatIndex);
                        // The renderer type is looked up per format, but depends only on
                        // rendererIndex, so every format in one renderer lands in the same list.
                        int rendererType = m3uActivity.player.getRendererType(rendererIndex);
                        if (rendererType != 1) {
                            if (rendererType != 2) {
                                // Text formats with mime type application/cea-608 are left out of
                                // the subtitle list; all other text formats are kept with their
                                // label.
                                if (rendererType == 3 && !audioFormat.sampleMimeType.equals("application/cea-608")) {
                                    m3uActivity.sortedCategories.add(new TrackOption(groupIndex, trackGroupArray, rendererIndex, audioFormat.label));
                                }
                            } else {
                                // Video entries are labelled by their bitrate as text, for example
                                // 2500000 becomes "2500000", instead of by a language label.
                                m3uActivity.favouriteIds.add(new TrackOption(groupIndex, trackGroupArray, rendererIndex, String.valueOf(audioFormat.bitrate)));
                            }
                        } else {
                            m3uActivity.groupedCategories.add(new TrackOption(groupIndex, trackGroupArray, rendererIndex, audioFormat.label));
                        }
                    }
                }
            }
            try {
                // The saved audio language is read from the file named by audioTrackPrefKey; an
                // empty result means none was saved.
                String string = m3uActivity.getApplicationContext().getSharedPreferences(m3uActivity.audioTrackPrefKey, Context.MODE_PRIVATE).getString("selectedTrackLanguage", "");
                Log.d("XPremiumTvM3uActivity", "checkAudioTrack: " + string);
                if (string.isEmpty()) {
                    // Without a saved language the first audio option is applied, but only when
                    // there are at least two audio options; with a single audio track nothing is
                    // overridden.
                    if (m3uActivity.groupedCategories != null && !m3uActivity.groupedCategories.isEmpty() && m3uActivity.groupedCategories.size() > 1) {
                        TrackOption trackOption = (TrackOption) m3uActivity.groupedCategories.get(0);
                        TrackGroupArray group = trackOption.groups;
                        TrackGroup trackGroup;
                        // A null group gives no track group, and applyTrackOverride is then called
                        // with -1, null, -1.
                        if (group == null) {
                            trackGroup = null;
                        } else {
                            trackGroup = group.get(trackOption.groupIndex);
                        }
                        if (trackGroup == null) {
                            m3uActivity.setTrackOverride(-1, null, -1);
                        } else {
                            // The override gets the option's index, group and trackIndex as stored
                            // in its TrackOption.
                            m3uActivity.setTrackOverride(trackOption.groupIndex, trackOption.groups, trackOption.rendererIndex);
                            String id = trackGroup.getFormat(0).id;
                        }
                    }
                } else {
                    // With a saved language, the first audio option whose languageKey maps to that
                    // value through trackPrefs wins; a key missing from trackPrefs maps to itself,
                    // so a key "en" with no entry is compared as "en".
                    for (int position = 0; position < m3uActivity.groupedCategories.size(); position++) {
                        TrackOption trackOption = (TrackOption) m3uActivity.groupedCategories.get(position);
                        String languageKey = trackOption.label;
                        if (languageKey != null) {
                            String language = m3uActivity.trackPrefs.getString(languageKey, languageKey);
                            if (language != null && language.equals(string)) {
                                TrackGroupArray group = trackOption.groups;
                                TrackGroup trackGroup;
                                if (group == null) {
                                    trackGroup = null;
                                } else {
                                    trackGroup = group.get(trackOption.groupIndex);
                                }
                                if (trackGroup == null) {
                                    m3uActivity.setTrackOverride(-1, null, -1);
                                } else {
                                    m3uActivity.setTrackOverride(trackOption.groupIndex, group, trackOption.rendererIndex);
                                    String id = trackGroup.getFormat(0).id;
                                }
                                // The matched option stores its own position in selected and every
                                // other option gets -1, so exactly one audio entry is marked.
                                trackOption.selectedIndex = position;
                                for (int other = 0; other < m3uActivity.groupedCategories.size(); other++) {
                                    TrackOption otherOption = (TrackOption) m3uActivity.groupedCategories.get(other);
                                    if (other != position) {
                                        otherOption.selectedIndex = -1;
                                    }
                                }
                                // audioTrackIndex records the chosen audio position; the break
                                // stops the scan at the first match.
                                m3uActivity.audioTrackIndex = position;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Subtitle restore runs only when at least one subtitle track exists; after the insert
            // below, real tracks start at position 1.
            if (m3uActivity.sortedCategories.size() > 0) {
                // Entry at index 0 stands for "no subtitles".
                m3uActivity.sortedCategories.add(0, new TrackOption(-1, null, -1, "dddddd"));
                try {
                    // An empty saved subtitle language returns at once, leaving subtitle selection
                    // and subtitleView untouched.
                    String savedLanguage = m3uActivity.getApplicationContext().getSharedPreferences(m3uActivity.subtitleTrackPrefKey, Context.MODE_PRIVATE).getString("selectedSubTitleLanguage", "");
                    Log.d("XPremiumTvM3uActivity", "checkSubTitleTrack: " + savedLanguage);
                    if (savedLanguage.isEmpty()) {
                        return;
                    }
                    for (int position = 0; position < m3uActivity.sortedCategories.size(); position++) {
                        TrackOption trackOption = (TrackOption) m3uActivity.sortedCategories.get(position);
                        String languageKey = trackOption.label;
                        if (languageKey != null) {
                            // The placeholder at position 0 has a null group, so if its label
                            // matches, the override is cleared with -1, null, -1.
                            String language = m3uActivity.trackPrefs.getString(languageKey, languageKey);
                            if (language != null && language.equals(savedLanguage)) {
                                TrackGroupArray group = trackOption.groups;
                                TrackGroup trackGroup;
                                if (group == null) {
                                    trackGroup = null;
                                } else {
                                    trackGroup = group.get(trackOption.groupIndex);
                                }
                                if (trackGroup == null) {
                                    m3uActivity.setTrackOverride(-1, null, -1);
                                } else {
                                    m3uActivity.setTrackOverride(trackOption.groupIndex, group, trackOption.rendererIndex);
                                    String id = trackGroup.getFormat(0).id;
                                }
                                // Same marking rule as for audio: the match holds its position and
                                // every other subtitle option is set to -1.
                                trackOption.selectedIndex = position;
                                String text = "";
                                for (int other = 0; other < m3uActivity.sortedCategories.size(); other++) {
                                    TrackOption otherOption = (TrackOption) m3uActivity.sortedCategories.get(other);
                                    if (other != position) {
                                        otherOption.selectedIndex = -1;
                                    }
                                }
                                // Position 0 is the placeholder, so subtitleView is set to GONE
                                // (8); any real track makes it VISIBLE (0).
                                if (position == 0) {
                                    m3uActivity.subtitleView.setVisibility(View.GONE);
                                } else {
                                    m3uActivity.subtitleView.setVisibility(View.VISIBLE);
                                }
                                // subtitleTrackIndex keeps the chosen subtitle position and the method
                                // ends at the first match.
                                m3uActivity.subtitleTrackIndex = position;
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the radio player's track lists only, with no saved-language restore: favouriteBuffer
     * takes subtitles, channelBuffer audio and historyBuffer video.
     */
    private void loadRadioAudioTracks() {
        Log.e("RadioPlayerActivity", "play");
        // Track groups come from playerFactory, while renderer types below come from player, so
        // both must describe the same renderers for the index lookup to line up.
        MappingTrackSelector.MappedTrackInfo trackGroups = ((RadioPlayerActivity) this.activity).dataSourceFactory.getCurrentMappedTrackInfo();
        RadioPlayerActivity radioPlayerActivity = (RadioPlayerActivity) this.activity;
        radioPlayerActivity.recentItems = new ArrayList();
        radioPlayerActivity.savedItems = new ArrayList();
        radioPlayerActivity.extraItems = new ArrayList();
        if (trackGroups != null) {
            // Renderer type 1 is audio, 2 is video and 3 is text.
            for (int rendererIndex = 0; rendererIndex < trackGroups.getRendererCount(); rendererIndex++) {
                TrackGroupArray trackGroupArray = trackGroups.getTrackGroups(rendererIndex);
                for (int groupIndex = 0; groupIndex < trackGroupArray.length; groupIndex++) {
                    TrackGroup trackGroup = trackGroupArray.get(groupIndex);
                    for (int formatIndex = 0; formatIndex < trackGroup.length; formatIndex++) {
                        Format audioFormat = trackGroup.getFormat(formatIndex);
                        int rendererType = radioPlayerActivity.player.getRendererType(rendererIndex);
                        if (rendererType != 1) {
                            if (rendererType != 2) {
                                if (rendererType == 3 && !audioFormat.sampleMimeType.equals("application/cea-608")) {
                                    radioPlayerActivity.recentItems.add(new TrackOption(groupIndex, trackGroupArray, rendererIndex, audioFormat.label));
                                }
                            } else {
                                radioPlayerActivity.extraItems.add(new TrackOption(groupIndex, trackGroupArray, rendererIndex, String.valueOf(audioFormat.bitrate)));
                            }
                        } else {
                            radioPlayerActivity.savedItems.add(new TrackOption(groupIndex, trackGroupArray, rendererIndex, audioFormat.label));
                        }
                    }
                }
            }
            // The no-subtitle placeholder goes in only when at least one subtitle track was found,
            // so an empty favouriteBuffer stays empty.
            if (radioPlayerActivity.recentItems.size() > 0) {
                radioPlayerActivity.recentItems.add(0, new TrackOption(-1, (TrackGroupArray) null, -1, "dddddd"));
            }
        }
    }

    /**
     * Stalker counterpart of loadM3uTracks with the same steps on XPremiumTvActivity fields: it
     * removes the queued progressRunnable, syncs seekBar, hides loadingView, fills subtitleTracks,
     * audioTracks and videoTracks, and restores choices through applyTrackSelection.
     */
    private void loadStalkerTracks() {
        Log.e("StalkerProtocol", "play");
        XPremiumTvActivity xPremiumTvActivity = (XPremiumTvActivity) this.activity;
        // Removing progressRunnable from progressHandler keeps a pending post of it from running
        // during track loading.
        xPremiumTvActivity.retryHandler.removeCallbacks(xPremiumTvActivity.retryTask);
        try {
            // seekBar gets the duration only when the player exists and reports a non-negative
            // value; errors are logged and loading continues.
            if (xPremiumTvActivity.player != null && xPremiumTvActivity.player.getDuration() >= 0) {
                xPremiumTvActivity.vodTimeBar.setDuration(xPremiumTvActivity.player.getDuration());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // seekCount is reset on every load, after the duration update.
        xPremiumTvActivity.seekRepeatCount = 0;
        View view = xPremiumTvActivity.maintenanceProgress;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        MappingTrackSelector.MappedTrackInfo trackGroups = xPremiumTvActivity.trackSelector.getCurrentMappedTrackInfo();
        // New lists on each call, as in the M3U version, so earlier TrackOption selection flags
        // are discarded.
        xPremiumTvActivity.subtitleTracks = new ArrayList();
        xPremiumTvActivity.audioTracks = new ArrayList();
        xPremiumTvActivity.videoTracks = new ArrayList();
        if (trackGroups != null) {
            // Renderer type 1 is audio, 2 is video and 3 is text.
            for (int rendererIndex = 0; rendererIndex < trackGroups.getRendererCount(); rendererIndex++) {
                TrackGroupArray trackGroupArray = trackGroups.getTrackGroups(rendererIndex);
                for (int groupIndex = 0; groupIndex < trackGroupArray.length; groupIndex++) {
                    TrackGroup trackGroup = trackGroupArray.get(groupIndex);
                    for (int formatIndex = 0; formatIndex < trackGroup.length; formatIndex++) {
                        Format audioFormat = trackGroup.getFormat(formatIndex);
                        int rendererType = xPremiumTvActivity.player.getRendererType(rendererIndex);
                        if (rendererType != 1) {
                            if (rendererType != 2) {
                                // Text formats of type application/cea-608 are left out; other
                                // text formats become subtitle options labelled by format label.
                                if (rendererType == 3 && !audioFormat.sampleMimeType.equals("application/cea-608")) {
                                    xPremiumTvActivity.subtitleTracks.add(new TrackOption(groupIndex, trackGroupArray, rendererIndex, audioFormat.label));
                                }
                            } else {
                                // Video options carry the bitrate as their label text.
                                xPremiumTvActivity.videoTracks.add(new TrackOption(groupIndex, trackGroupArray, rendererIndex, String.valueOf(audioFormat.bitrate)));
                            }
                        } else {
                            xPremiumTvActivity.audioTracks.add(new TrackOption(groupIndex, trackGroupArray, rendererIndex, audioFormat.label));
                        }
                    }
                }
            }
            try {
                // The saved audio language comes from the file named by audioPrefName; empty means
                // no choice was stored.
                String string = xPremiumTvActivity.getApplicationContext().getSharedPreferences(xPremiumTvActivity.audioTrackPrefKey, Context.MODE_PRIVATE).getString("selectedTrackLanguage", "");
                Log.d("StalkerProtocol", "checkAudioTrack: " + string);
                if (string.isEmpty()) {
                    // Without a saved language the first audio track is applied only when two or
                    // more exist.
                    if (xPremiumTvActivity.audioTracks != null && !xPremiumTvActivity.audioTracks.isEmpty() && xPremiumTvActivity.audioTracks.size() > 1) {
                        TrackOption trackOption = (TrackOption) xPremiumTvActivity.audioTracks.get(0);
                        TrackGroupArray group = trackOption.groups;
                        TrackGroup trackGroup;
                        if (group == null) {
                            trackGroup = null;
                        } else {
                            trackGroup = group.get(trackOption.groupIndex);
                        }
                        if (trackGroup == null) {
                            xPremiumTvActivity.applyTrackOverride(-1, null, -1);
                        } else {
                            xPremiumTvActivity.applyTrackOverride(trackOption.groupIndex, trackOption.groups, trackOption.rendererIndex);
                            String id = trackGroup.getFormat(0).id;
                        }
                    }
                } else {
                    // First audio option whose trackPrefs mapping, defaulting to the key itself,
                    // equals the saved language is applied and marked.
                    for (int position = 0; position < xPremiumTvActivity.audioTracks.size(); position++) {
                        TrackOption trackOption = (TrackOption) xPremiumTvActivity.audioTracks.get(position);
                        String languageKey = trackOption.label;
                        if (languageKey != null) {
                            String language = xPremiumTvActivity.tracksPrefs.getString(languageKey, languageKey);
                            if (language != null && language.equals(string)) {
                                TrackGroupArray group = trackOption.groups;
                                TrackGroup trackGroup;
                                if (group == null) {
                                    trackGroup = null;
                                } else {
                                    trackGroup = group.get(trackOption.groupIndex);
                                }
                                if (trackGroup == null) {
                                    xPremiumTvActivity.applyTrackOverride(-1, null, -1);
                                } else {
                                    xPremiumTvActivity.applyTrackOverride(trackOption.groupIndex, group, trackOption.rendererIndex);
                                    String id = trackGroup.getFormat(0).id;
                                }
                                trackOption.selectedIndex = position;
                                for (int other = 0; other < xPremiumTvActivity.audioTracks.size(); other++) {
                                    TrackOption otherOption = (TrackOption) xPremiumTvActivity.audioTracks.get(other);
                                    if (other != position) {
                                        otherOption.selectedIndex = -1;
                                    }
                                }
                                // selectedAudioIndex records the match and the break ends the
                                // scan.
                                xPremiumTvActivity.audioTrackIndex = position;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Subtitle restore is skipped entirely when the stream has no subtitle tracks.
            if (xPremiumTvActivity.subtitleTracks.size() > 0) {
                // Entry at index 0 stands for "no subtitles".
                xPremiumTvActivity.subtitleTracks.add(0, new TrackOption(-1, (TrackGroupArray) null, -1, "dddddd"));
                try {
                    // Empty saved subtitle language returns without changing selection or the
                    // subtitle icon.
                    String savedLanguage = xPremiumTvActivity.getApplicationContext().getSharedPreferences(xPremiumTvActivity.subtitleTrackPrefKey, Context.MODE_PRIVATE).getString("selectedSubTitleLanguage", "");
                    Log.d("StalkerProtocol", "checkSubTitleTrack: " + savedLanguage);
                    if (savedLanguage.isEmpty()) {
                        return;
                    }
                    for (int position = 0; position < xPremiumTvActivity.subtitleTracks.size(); position++) {
                        TrackOption trackOption = (TrackOption) xPremiumTvActivity.subtitleTracks.get(position);
                        String languageKey = trackOption.label;
                        if (languageKey != null) {
                            String language = xPremiumTvActivity.tracksPrefs.getString(languageKey, languageKey);
                            if (language != null && language.equals(savedLanguage)) {
                                TrackGroupArray group = trackOption.groups;
                                TrackGroup trackGroup;
                                if (group == null) {
                                    trackGroup = null;
                                } else {
                                    trackGroup = group.get(trackOption.groupIndex);
                                }
                                if (trackGroup == null) {
                                    xPremiumTvActivity.applyTrackOverride(-1, null, -1);
                                } else {
                                    xPremiumTvActivity.applyTrackOverride(trackOption.groupIndex, group, trackOption.rendererIndex);
                                    String id = trackGroup.getFormat(0).id;
                                }
                                // Only the matched subtitle keeps a non-negative selected value;
                                // all others are reset to -1.
                                trackOption.selectedIndex = position;
                                String text = "";
                                for (int other = 0; other < xPremiumTvActivity.subtitleTracks.size(); other++) {
                                    TrackOption otherOption = (TrackOption) xPremiumTvActivity.subtitleTracks.get(other);
                                    if (other != position) {
                                        otherOption.selectedIndex = -1;
                                    }
                                }
                                // The placeholder at position 0 hides subtitleIcon (GONE, 8); a
                                // real track shows it (VISIBLE, 0).
                                if (position == 0) {
                                    xPremiumTvActivity.subtitleIcon.setVisibility(View.GONE);
                                } else {
                                    xPremiumTvActivity.subtitleIcon.setVisibility(View.VISIBLE);
                                }
                                // selectedSubtitleIndex stores the match and the method returns at
                                // once.
                                xPremiumTvActivity.subtitleTrackIndex = position;
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*
     * Reacts to player playback-state changes for three screens reached through one held Activity: a
     * movie player and two live time-shift players (M3u and Stalker). The two time-shift handlers
     * match step for step apart from their types, task classes and log tags. Each handler casts the
     * held activity to its own screen type, so it must only run for the matching activity. On ready,
     * the screens show the video resolution and a UHD, HD or SD badge chosen from the frame width, and
     * the time-shift screens also reset their retry counter and restart the progress runnable. On end,
     * the movie screen closes, while a time-shift screen chooses between jumping to live, requesting
     * the current time, one delayed retry, or the next program.
     */
    /**
     * The handlers work by reading and writing the activity's public fields directly, so those fields
     * are state shared between this holder and the activity.
     */
    /**
     * Every handler casts this field to one concrete activity class, so a mismatched activity
     * throws ClassCastException.
     */

    /**
     * Movie-player handler: ended closes the screen, and ready refreshes the resolution label and
     * quality badge. Every state, including buffering, is logged first, and states other than 3
     * and 4 do nothing further.
     */
    private void handleExoPlaybackState(int playbackState) {
        UiHelpers.logWithValue("onPlaybackStateChanged: ", playbackState, "ExoNewMoviesPlayerAct");
        // Player states: 3 = ready, 4 = ended
        switch (playbackState) {
            // Playback reached the end of the media, and finishing the activity closes the movie
            // screen with no further player handling here.
            case 4:
                ((ExoVivaMoviesPlayerActivity) activity).finish();
                break;
            case 3:
                ExoVivaMoviesPlayerActivity moviesActivity = (ExoVivaMoviesPlayerActivity) activity;
                // spareIndex is zeroed every time the player becomes ready, so other code reading
                // it sees 0 after any successful start.
                moviesActivity.spareIndex=0;
                // Both the player and the label must exist; if either is null, the ready branch
                // does nothing beyond the spareIndex reset.
                if(moviesActivity.player!=null){
                    if(moviesActivity.resolutionText!=null) {
                        try{
                            // ExoPlayer's getVideoFormat returns null when no video track is
                            // selected, and in that case the label and badge are left as they
                            // were.
                            if (moviesActivity.player.getVideoFormat() != null) {
                                // Builds a label such as "1920 x 1080" from the format's width and
                                // height, keeps it in screenSizeName and shows it.
                                moviesActivity.screenSizeName = moviesActivity.player.getVideoFormat().width + " x " + moviesActivity.player.getVideoFormat().height;
                                moviesActivity.resolutionText.setText(moviesActivity.screenSizeName);
                                // This separate try means a failure while loading the badge cannot
                                // undo the resolution label that was already set above.
                                try {
                                    // The width alone decides the badge. For example, 3840 is
                                    // above 1920 and gets UHD, 1920 and 1280 fall into the HD
                                    // branch, and 1279 or 720 get SD.
                                    if (moviesActivity.player.getVideoFormat().width > 1920) {
                                        moviesActivity.unusedText = "UHD";
                                        // Glide sizes the badge to 100 by 55 pixels and loads it
                                        // into vodQualityIcon.
                                        Glide.with(moviesActivity)
                                                .load(R.drawable.uhd_icon)
                                                .override(100, 55)
                                                .into(moviesActivity.vodQualityIcon);
                                    } else if (moviesActivity.player.getVideoFormat().width >= 1280) {
                                        moviesActivity.unusedText = "HD";
                                        Glide.with(moviesActivity)
                                                .load(R.drawable.hd_icon)
                                                .override(100, 55)
                                                .into(moviesActivity.vodQualityIcon);
                                    } else if (moviesActivity.player.getVideoFormat().width < 1280) {
                                        moviesActivity.unusedText = "SD";
                                        Glide.with(moviesActivity)
                                                .load(R.drawable.sd_icon)
                                                .override(100, 55)
                                                .into(moviesActivity.vodQualityIcon);
                                    } else {
                                        moviesActivity.vodQualityIcon.setVisibility(View.GONE);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handler for the M3u time-shift screen. It shares the retry counter, progress handler,
     * timeline and date fields with LiveTimeshiftM3uActivity, and hands UI work to
     * LiveTimeshiftM3uTask instances, each built with this holder and an integer code.
     */
    private void handleLiveM3uPlayerState(int playbackState) {
        // Player states: 2 = buffering, 3 = ready, 4 = ended
        switch (playbackState) {
            case 2: {
                Log.e("LiveTimeshiftM3u", "onPlayerStateChanged: BUFFFFFFFFFFFFFFF" );
                LiveTimeshiftM3uActivity m3uActivity = (LiveTimeshiftM3uActivity) activity;
                // Progress ticks stop while the player buffers, and the ready branch restarts
                // them.
                m3uActivity.progressHandler.removeCallbacks(m3uActivity.progressRunnable);
                // runOnUiThread runs the code-0 task at once when called on the UI thread and
                // otherwise posts it there.
                m3uActivity.runOnUiThread(new LiveTimeshiftM3uTask(this,0));
                break;
            }
            case 3: {
                Log.e("LiveTimeshiftM3u", "onPlayerStateChanged: READYYYYYYYYYYYYY" );
                LiveTimeshiftM3uActivity m3uActivity = (LiveTimeshiftM3uActivity) activity;
                try{
                    // Reaching ready clears the retry counter, so the ended branch gets one fresh
                    // retry after every successful start.
                    m3uActivity.playerRetryCount=0;
                    m3uActivity.runOnUiThread(new LiveTimeshiftM3uTask(this,1));
                    m3uActivity.onPlayerReady();
                    // Removing the runnable before posting it keeps at most one progress runnable
                    // pending, even if ready fires repeatedly. The first tick comes 100 ms later.
                    m3uActivity.progressHandler.removeCallbacks(m3uActivity.progressRunnable);
                    m3uActivity.progressHandler.postDelayed(m3uActivity.progressRunnable,100);
                    Log.d("LiveTimeshiftM3u", "onPlayerStateChangedReadyyy: "+m3uActivity.player.getDuration());
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The try above swallows its failures, so the player is checked again here before
                // the resolution and badge code, which dereferences it.
                if(m3uActivity.player==null){
                    return;
                }
                try {
                    if(m3uActivity.player.getVideoFormat()!=null){
                        // The "width x height" text is stored in resolution as well as shown in
                        // resolutionText.
                        m3uActivity.resolution=m3uActivity.player.getVideoFormat().width+" x "+m3uActivity.player.getVideoFormat().height;

                        m3uActivity.resolutionText.setText(m3uActivity.resolution);
                        try{
                            // The thresholds match the movie screen, since an int above 1279 is at
                            // least 1280. smallQualityIcon picks a 65 by 36 badge instead of 100
                            // by 55.
                            if(m3uActivity.player.getVideoFormat().width > 1920){
                                if(m3uActivity.smallQualityIcon){
                                    Glide.with(m3uActivity)
                                            .load(R.drawable.uhd_icon)
                                            .override(65,36)
                                            .into(m3uActivity.qualityIcon);
                                }else{
                                    Glide.with(m3uActivity)
                                            .load(R.drawable.uhd_icon)
                                            .override(100,55)
                                            .into(m3uActivity.qualityIcon);
                                }

                            }else if(m3uActivity.player.getVideoFormat().width > 1279){
                                if(m3uActivity.smallQualityIcon){
                                    Glide.with(m3uActivity)
                                            .load(R.drawable.hd_icon)
                                            .override(65,36)
                                            .into(m3uActivity.qualityIcon);
                                }else{
                                    Glide.with(m3uActivity)
                                            .load(R.drawable.hd_icon)
                                            .override(100,55)
                                            .into(m3uActivity.qualityIcon);
                                }

                            }else if(m3uActivity.player.getVideoFormat().width < 1280){
                                if(m3uActivity.smallQualityIcon){
                                    Glide.with(m3uActivity)
                                            .load(R.drawable.sd_icon)
                                            .override(65,36)
                                            .into(m3uActivity.qualityIcon);
                                }else{
                                    Glide.with(m3uActivity)
                                            .load(R.drawable.sd_icon)
                                            .override(100,55)
                                            .into(m3uActivity.qualityIcon);
                                }

                            }else{
                                m3uActivity.qualityIcon.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4:
                // The whole ended branch sits in one try, so an exception at any step skips the
                // remaining steps, including updateTimeline.
                try {
                    Log.e("LiveTimeshiftM3u", "onPlayerStateChanged: ENDDDDDDD" );
                    LiveTimeshiftM3uActivity m3uActivity = (LiveTimeshiftM3uActivity) activity;
                    // Progress ticks stop and endStateView is shown before the handler decides
                    // what plays next.
                    m3uActivity.progressHandler.removeCallbacks(m3uActivity.progressRunnable);
                    m3uActivity.endStateView.setVisibility(View.VISIBLE);
                    Date nowdate=new Date();
                    // Formatting now and parsing it back with the same dateTimeFormat cuts the
                    // current time down to that pattern's precision. This lets it compare at the
                    // same granularity as the program end.
                    String nowStartTime=m3uActivity.dateTimeFormat.format(nowdate);
                    Date dayOfEndTime=null;
                    Date dayOfStartTime=null;
                    try {
                        // The program end is built from endDay and endTime joined by one space,
                        // and the result must match dateTimeFormat's pattern to parse.
                        dayOfEndTime= m3uActivity.dateTimeFormat.parse(m3uActivity.endDay+" "+m3uActivity.endTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        dayOfStartTime= m3uActivity.dateTimeFormat.parse(nowStartTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // If the program end is still later than now, the viewer sees
                    // no_more_rec_available and is switched to live. For example, an end of 21:00
                    // against a current time of 20:30 gives compareTo > 0. The return skips
                    // updateTimeline.
                    if(dayOfEndTime.compareTo(dayOfStartTime)>0){
                        Log.d("LiveTimeshiftM3u", "onPlaybackStateChanged: GO TO LIVE SECTION "+nowStartTime);
                        Toast.makeText(m3uActivity, m3uActivity.getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                        m3uActivity.goToLive();
                        return;
                    }
                    // When the position is at or past the duration, the stream played to its end,
                    // and sendCurrentTimeRequest is called instead of a retry.
                    if(m3uActivity.player.getCurrentPosition()>=m3uActivity.player.getDuration()){
                        Log.d("LiveTimeshiftM3u", "onPlaybackStateChanged mExoPlayer.getDuration() >= mExoPlayer.getCurrentPosition()");
                        Log.d("LiveTimeshiftM3u", "onPlaybackStateChanged send current time request");
                        m3uActivity.sendCurrentTimeRequest();

                    }else if(m3uActivity.playerRetryCount >0){
                        // This branch is reached when the stream ended early again with no ready
                        // state in between, so the one retry is already spent. The counter resets
                        // and the next program plays, unless the current one is the last or the
                        // next is unavailable; both of those cases go to live.
                        Log.d("LiveTimeshiftM3u", "onPlaybackStateChanged playNextProgram");
                        m3uActivity.playerRetryCount=0;
                        Toast.makeText(m3uActivity, m3uActivity.getResources().getString(R.string.retry_failed), Toast.LENGTH_LONG).show();
                        if(!LiveTimeshiftM3uActivity.isAtLastProgram(m3uActivity)){
                            if(!LiveTimeshiftM3uActivity.isNextProgramUnavailable(m3uActivity)){
                                LiveTimeshiftM3uActivity.playNextProgram(m3uActivity);
                            }else{
                                Toast.makeText(m3uActivity, m3uActivity.getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                                m3uActivity.goToLive();
                            }
                        }else{
                            Toast.makeText(m3uActivity, m3uActivity.getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                            m3uActivity.goToLive();
                        }
                    }else{
                        // On the first early end the counter goes from 0 to 1, the player stops,
                        // and the code-2 task is posted 3000 ms later on a Handler bound to this
                        // thread's looper. Trace: early end gives count 1 and a retry; a ready
                        // state resets it to 0; a second early end without ready sees 1 > 0 and
                        // moves on.
                        m3uActivity.playerRetryCount=m3uActivity.playerRetryCount+1;
                        Log.d("LiveTimeshiftM3u", "onPlaybackStateChanged playerRetryCount="+m3uActivity.playerRetryCount);
                        m3uActivity.stopPlayer();
                        new Handler().postDelayed(new LiveTimeshiftM3uTask(this,2),3000);
                    }
                    // Runs after each of the three outcomes above, but not after the go-to-live
                    // return.
                    m3uActivity.updateTimeline();
                    Log.d("LiveTimeshiftM3u", "end state ended: ");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handler for the Stalker time-shift screen. It mirrors the M3u handler using
     * LiveTimeshiftStalkerActivity fields and LiveTimeshiftRetryTask, so keeping the two screens
     * consistent means editing both places.
     */
    private void handleLiveStalkerPlayerState(int playbackState) {
        // Player states: 2 = buffering, 3 = ready, 4 = ended
        switch (playbackState) {
            case 2: {
                Log.e("LiveTimeshiftStalker", "onPlayerStateChanged: BUFFFFFFFFFFFFFFF" );
                LiveTimeshiftStalkerActivity stalkerActivity = (LiveTimeshiftStalkerActivity) activity;
                // As with M3u, buffering cancels pending progress ticks before the code-0 task
                // runs on the UI thread.
                stalkerActivity.progressHandler.removeCallbacks(stalkerActivity.progressRunnable);
                stalkerActivity.runOnUiThread(new LiveTimeshiftRetryTask(this, 0));
                break;
            }
            case 3: {
                Log.e("LiveTimeshiftStalker", "onPlayerStateChanged: READYYYYYYYYYYYYY" );
                LiveTimeshiftStalkerActivity stalkerActivity = (LiveTimeshiftStalkerActivity) activity;
                try{
                    // The retry counter resets on ready, which restores the single retry the ended
                    // branch allows.
                    stalkerActivity.playerRetryCount=0;
                    stalkerActivity.runOnUiThread(new LiveTimeshiftRetryTask(this, 1));
                    stalkerActivity.onPlayerReady();
                    stalkerActivity.progressHandler.removeCallbacks(stalkerActivity.progressRunnable);
                    // Posting only after removing the runnable keeps one progress runnable
                    // pending, with its first tick 100 ms after ready.
                    stalkerActivity.progressHandler.postDelayed(stalkerActivity.progressRunnable,100);
                    Log.d("LiveTimeshiftStalker", "onPlayerStateChangedReadyyy: "+stalkerActivity.player.getDuration());
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The player is checked again because the try above hides any failure caused by a
                // null player.
                if(stalkerActivity.player==null){
                    return;
                }
                try {
                    if(stalkerActivity.player.getVideoFormat()!=null){
                        stalkerActivity.resolution=stalkerActivity.player.getVideoFormat().width+" x "+stalkerActivity.player.getVideoFormat().height;

                        stalkerActivity.resolutionText.setText(stalkerActivity.resolution);
                        try{
                            // The badge uses the same width cut-offs: above 1920 is UHD, 1280 to
                            // 1920 is HD and below 1280 is SD. smallQualityIcon chooses 65 by 36
                            // over 100 by 55.
                            if(stalkerActivity.player.getVideoFormat().width > 1920){
                                if(stalkerActivity.smallQualityIcon){
                                    Glide.with(stalkerActivity)
                                            .load(R.drawable.uhd_icon)
                                            .override(65,36)
                                            .into(stalkerActivity.qualityIcon);
                                }else{
                                    Glide.with(stalkerActivity)
                                            .load(R.drawable.uhd_icon)
                                            .override(100,55)
                                            .into(stalkerActivity.qualityIcon);
                                }

                            }else if(stalkerActivity.player.getVideoFormat().width > 1279){
                                if(stalkerActivity.smallQualityIcon){
                                    Glide.with(stalkerActivity)
                                            .load(R.drawable.hd_icon)
                                            .override(65,36)
                                            .into(stalkerActivity.qualityIcon);
                                }else{
                                    Glide.with(stalkerActivity)
                                            .load(R.drawable.hd_icon)
                                            .override(100,55)
                                            .into(stalkerActivity.qualityIcon);
                                }

                            }else if(stalkerActivity.player.getVideoFormat().width < 1280){
                                if(stalkerActivity.smallQualityIcon){
                                    Glide.with(stalkerActivity)
                                            .load(R.drawable.sd_icon)
                                            .override(65,36)
                                            .into(stalkerActivity.qualityIcon);
                                }else{
                                    Glide.with(stalkerActivity)
                                            .load(R.drawable.sd_icon)
                                            .override(100,55)
                                            .into(stalkerActivity.qualityIcon);
                                }

                            }else{
                                stalkerActivity.qualityIcon.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4:
                try {
                    Log.e("LiveTimeshiftStalker", "onPlayerStateChanged: ENDDDDDDD" );
                    LiveTimeshiftStalkerActivity stalkerActivity = (LiveTimeshiftStalkerActivity) activity;
                    stalkerActivity.progressHandler.removeCallbacks(stalkerActivity.progressRunnable);
                    // endStateView becomes visible before any of the outcomes below run, including
                    // the go-to-live return.
                    stalkerActivity.endStateView.setVisibility(View.VISIBLE);
                    Date nowdate=new Date();
                    // The round trip through dateTimeFormat truncates the current time to the
                    // pattern's precision for the comparison with endDay and endTime.
                    String nowStartTime=stalkerActivity.dateTimeFormat.format(nowdate);
                    Date dayOfEndTime=null;
                    Date dayOfStartTime=null;
                    try {
                        dayOfEndTime= stalkerActivity.dateTimeFormat.parse(stalkerActivity.endDay+" "+stalkerActivity.endTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        dayOfStartTime= stalkerActivity.dateTimeFormat.parse(nowStartTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A program end later than the current time sends the viewer to live with
                    // no_more_rec_available, and updateTimeline is skipped.
                    if(dayOfEndTime.compareTo(dayOfStartTime)>0){
                        Log.d("LiveTimeshiftStalker", "onPlaybackStateChanged: GO TO LIVE SECTION "+nowStartTime);
                        Toast.makeText(stalkerActivity, stalkerActivity.getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                        stalkerActivity.goToLive();
                        return;
                    }
                    // A position at or past the duration counts as played out, and
                    // sendCurrentTimeRequest runs instead of a retry.
                    if(stalkerActivity.player.getCurrentPosition()>=stalkerActivity.player.getDuration()){
                        Log.d("LiveTimeshiftStalker", "onPlaybackStateChanged mExoPlayer.getDuration() >= mExoPlayer.getCurrentPosition()");
                        Log.d("LiveTimeshiftStalker", "onPlaybackStateChanged send current time request");
                        stalkerActivity.sendCurrentTimeRequest();

                    }else if(stalkerActivity.playerRetryCount >0){
                        // The retry is already spent, so the counter returns to 0 and retry_failed
                        // is shown. The next program then plays when one exists and is available,
                        // and otherwise the screen goes live.
                        Log.d("LiveTimeshiftStalker", "onPlaybackStateChanged playNextProgram");
                        stalkerActivity.playerRetryCount=0;
                        Toast.makeText(stalkerActivity, stalkerActivity.getResources().getString(R.string.retry_failed), Toast.LENGTH_LONG).show();
                        if(!LiveTimeshiftStalkerActivity.isAtLastProgram(stalkerActivity)){
                            if(!LiveTimeshiftStalkerActivity.isNextProgramUnavailable(stalkerActivity)){
                                LiveTimeshiftStalkerActivity.playNextProgram(stalkerActivity);
                            }else{
                                Toast.makeText(stalkerActivity, stalkerActivity.getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                                stalkerActivity.goToLive();
                            }
                        }else{
                            Toast.makeText(stalkerActivity, stalkerActivity.getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                            stalkerActivity.goToLive();
                        }
                    }else{
                        // A first early end raises the counter to 1, stops the player and posts
                        // the code-2 retry task after 3000 ms.
                        stalkerActivity.playerRetryCount=stalkerActivity.playerRetryCount+1;
                        Log.d("LiveTimeshiftStalker", "onPlaybackStateChanged playerRetryCount="+stalkerActivity.playerRetryCount);
                        stalkerActivity.stopPlayer();
                        new Handler().postDelayed(new LiveTimeshiftRetryTask(this, 2),3000);
                    }
                    // The timeline refreshes after every outcome of this branch except the
                    // go-to-live return and any exception caught below.
                    stalkerActivity.updateTimeline();
                    Log.d("LiveTimeshiftStalker", "end state ended: ");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /*
     * Turns player playback-state codes into UI and timer updates for three player screens, all
     * working on the one activity this holder keeps. Each private handler casts that activity to its
     * own screen class, returns at once for codes other than 2, 3 and 4, and reads and writes that
     * screen's fields directly: its handlers and runnables, labels, icons and retry counter. The
     * timeshift handler carries state across calls through the screen's playerRetryCount, which the
     * ready state clears and the ended state raises. The order in which states arrive therefore
     * decides whether an early end is retried or skipped. Most steps run inside try blocks that print
     * and swallow exceptions, so a failure leaves the UI partly updated instead of reaching the
     * caller.
     */
    /**
     * Keeps no state of its own besides the activity; each handler below works only on that activity's
     * fields, so anything that must outlive one call lives on the activity.
     */
    /**
     * Never reassigned here; each handler casts it to a different screen class, so a handler may
     * only run while the activity is of that class, or the cast throws ClassCastException.
     */

    // Playback states: 2 = buffering, 3 = ready, 4 = ended.
    private void handleLiveTimeshiftState(int playbackState) {
        // Every branch below casts this to LiveTimeshiftStalkerCase2Activity. In the buffering
        // branch the cast sits outside any try, so a ClassCastException there reaches the caller,
        // while in the ended and ready branches it is caught and printed.
        Activity act = activity;
        if (playbackState != 2) {
            if (playbackState != 3) {
                if (playbackState != 4) {
                    // Codes other than 2, 3 and 4 change nothing.
                    return;
                }
                try {
                    // Progress updates stop first, so the progress runnable does not keep running
                    // over the ended view while the branches below decide where playback goes
                    // next.
                    Log.e("LiveTimeshiftStalker", "onPlayerStateChanged: ENDDDDDDD");
                    ((LiveTimeshiftStalkerCase2Activity) act).updateHandler.removeCallbacks(((LiveTimeshiftStalkerCase2Activity) act).updateProgressRunnable);
                    ((LiveTimeshiftStalkerCase2Activity) act).endedView.setVisibility(View.VISIBLE);
                    Date date = new Date();
                    // Now is formatted and then parsed back with the same dateTimeFormat used for
                    // the program start, so both dates carry the same precision and compare
                    // fairly; for example, a pattern without seconds turns now into the start of
                    // the current minute.
                    String currentTime = ((LiveTimeshiftStalkerCase2Activity) act).dateTimeFormat.format(date);
                    Date programStartTimeDate = null;
                    Date currentTimeDate = null;
                    try {
                        // The program start is built as programStartDate, a space, then
                        // programStartTime, and must match dateTimeFormat's pattern for this parse
                        // to succeed.
                        programStartTimeDate = ((LiveTimeshiftStalkerCase2Activity) act).dateTimeFormat.parse(((LiveTimeshiftStalkerCase2Activity) act).programStartDate + " " + ((LiveTimeshiftStalkerCase2Activity) act).programStartTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        currentTimeDate = ((LiveTimeshiftStalkerCase2Activity) act).dateTimeFormat.parse(currentTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A program start later than now leaves nothing further to replay, so the
                    // screen shows the no-more-recordings message, goes live and returns early
                    // without reaching updatePlaybackUi below.
                    if (programStartTimeDate.compareTo(currentTimeDate) > 0) {
                        Log.d("LiveTimeshiftStalker", "onPlaybackStateChanged: GO TO LIVE SECTION " + currentTime);
                        Toast.makeText(((LiveTimeshiftStalkerCase2Activity) act),
                                ((LiveTimeshiftStalkerCase2Activity) act).getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                        ((LiveTimeshiftStalkerCase2Activity) act).goToLive();
                        return;
                    } else if (((LiveTimeshiftStalkerCase2Activity) act).player.getCurrentPosition() >= ((LiveTimeshiftStalkerCase2Activity) act).player.getDuration()) {
                        // Reached when the position is at or past the duration, so the recording
                        // played through; instead of retrying, the screen asks for the current
                        // time through sendCurrentTimeRequest.
                        Log.d("LiveTimeshiftStalker", "onPlaybackStateChanged mExoPlayer.getDuration() >= mExoPlayer.getCurrentPosition()");
                        Log.d("LiveTimeshiftStalker", "onPlaybackStateChanged send current time request");
                        ((LiveTimeshiftStalkerCase2Activity) act).sendCurrentTimeRequest();
                    } else if (((LiveTimeshiftStalkerCase2Activity) act).playerRetryCount > 0) {
                        // An early end after a retry was already made: the counter goes back to 0
                        // and playback moves on. Trace: a first early end raises playerRetryCount
                        // from 0 to 1 and schedules a retry; if that retry also ends early before
                        // a ready state clears the count, this branch runs.
                        Log.d("LiveTimeshiftStalker", "onPlaybackStateChanged playNextProgram");
                        ((LiveTimeshiftStalkerCase2Activity) act).playerRetryCount = 0;
                        Toast.makeText(((LiveTimeshiftStalkerCase2Activity) act),
                                ((LiveTimeshiftStalkerCase2Activity) act).getResources().getString(R.string.retry_failed), Toast.LENGTH_LONG).show();
                        // Moves to the next program only when the current one is not the last
                        // recording and the next one is available; either check failing sends the
                        // screen to live with the no-more-recordings message.
                        if (!LiveTimeshiftStalkerCase2Activity.isLastRecording((LiveTimeshiftStalkerCase2Activity) act)) {
                            if (!LiveTimeshiftStalkerCase2Activity.isNextProgramUnavailable((LiveTimeshiftStalkerCase2Activity) act)) {
                                LiveTimeshiftStalkerCase2Activity.playNextProgram((LiveTimeshiftStalkerCase2Activity) act);
                            } else {
                                Toast.makeText(((LiveTimeshiftStalkerCase2Activity) act),
                                        ((LiveTimeshiftStalkerCase2Activity) act).getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                                ((LiveTimeshiftStalkerCase2Activity) act).goToLive();
                            }
                        } else {
                            Toast.makeText(((LiveTimeshiftStalkerCase2Activity) act),
                                    ((LiveTimeshiftStalkerCase2Activity) act).getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                            ((LiveTimeshiftStalkerCase2Activity) act).goToLive();
                        }
                    } else {
                        ((LiveTimeshiftStalkerCase2Activity) act).playerRetryCount++;
                        // First early end: the counter is raised and logged, prepareRetry readies
                        // the screen, and task code 2 runs after 3000 ms on a Handler bound to the
                        // calling thread's looper.
                        Log.d("LiveTimeshiftStalker", "onPlaybackStateChanged playerRetryCount=" + ((LiveTimeshiftStalkerCase2Activity) act).playerRetryCount);
                        ((LiveTimeshiftStalkerCase2Activity) act).prepareRetry();
                        new Handler().postDelayed(new LiveTimeshiftStalkerCase2Task(this, 2), 3000);
                    }
                    ((LiveTimeshiftStalkerCase2Activity) act).updatePlaybackUi();
                    // By here updatePlaybackUi has run on every path except the early return for a
                    // future start time.
                    Log.d("LiveTimeshiftStalker", "end state ended: ");
                } catch (Exception e) {
                    // Any exception in the ended branch, including a failed cast, is printed and
                    // the rest of the branch is skipped.
                    e.printStackTrace();
                }
            } else {
                Log.e("LiveTimeshiftStalker", "onPlayerStateChanged: READYYYYYYYYYYYYY");
                // Reaching ready clears playerRetryCount, so the next early end counts as a first
                // failure and is retried rather than skipped. Task code 1 then runs on the UI
                // thread, and the progress runnable is removed before being posted again after 100
                // ms, so repeated ready states keep one pending update chain instead of stacking
                // copies.
                try {
                    ((LiveTimeshiftStalkerCase2Activity) act).playerRetryCount = 0;
                    ((LiveTimeshiftStalkerCase2Activity) act).runOnUiThread(new LiveTimeshiftStalkerCase2Task(this, 1));
                    ((LiveTimeshiftStalkerCase2Activity) act).onPlayerReady();
                    ((LiveTimeshiftStalkerCase2Activity) act).updateHandler.removeCallbacks(((LiveTimeshiftStalkerCase2Activity) act).updateProgressRunnable);
                    ((LiveTimeshiftStalkerCase2Activity) act).updateHandler.postDelayed(((LiveTimeshiftStalkerCase2Activity) act).updateProgressRunnable, 100);
                    Log.d("LiveTimeshiftStalker", "onPlayerStateChangedReadyyy: " + ((LiveTimeshiftStalkerCase2Activity) act).player.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The resolution label and quality icon change only when the player exists and X()
                // returns non-null; the label shows E, then " x ", then F.
                if (((LiveTimeshiftStalkerCase2Activity) act).player != null) {
                    try {
                        if (((LiveTimeshiftStalkerCase2Activity) act).player.getVideoFormat() != null) {
                            ((LiveTimeshiftStalkerCase2Activity) act).resolutionText = ((LiveTimeshiftStalkerCase2Activity) act).player.getVideoFormat().width + " x " + ((LiveTimeshiftStalkerCase2Activity) act).player.getVideoFormat().height;
                            ((LiveTimeshiftStalkerCase2Activity) act).resolutionLabel.setText(((LiveTimeshiftStalkerCase2Activity) act).resolutionText);
                            try {
                                // The icon is chosen by E: above 1920 gives the UHD icon, 1280 up
                                // to 1920 the HD icon, anything lower the SD icon; for example E =
                                // 1920 fails the first test and passes the second, giving HD.
                                // Compact layouts load it at 65 by 36, others at 100 by 55.
                                if (((LiveTimeshiftStalkerCase2Activity) act).player.getVideoFormat().width > 1920) {
                                    if (((LiveTimeshiftStalkerCase2Activity) act).isCompactLayout) {
                                        Glide.with(((LiveTimeshiftStalkerCase2Activity) act)).load(R.drawable.uhd_icon).override(65, 36).into(((LiveTimeshiftStalkerCase2Activity) act).qualityIcon);
                                    } else {
                                        Glide.with(((LiveTimeshiftStalkerCase2Activity) act)).load(R.drawable.uhd_icon).override(100, 55).into(((LiveTimeshiftStalkerCase2Activity) act).qualityIcon);
                                    }
                                } else if (((LiveTimeshiftStalkerCase2Activity) act).player.getVideoFormat().width >= 1280) {
                                    if (((LiveTimeshiftStalkerCase2Activity) act).isCompactLayout) {
                                        Glide.with(((LiveTimeshiftStalkerCase2Activity) act)).load(R.drawable.hd_icon).override(65, 36).into(((LiveTimeshiftStalkerCase2Activity) act).qualityIcon);
                                    } else {
                                        Glide.with(((LiveTimeshiftStalkerCase2Activity) act)).load(R.drawable.hd_icon).override(100, 55).into(((LiveTimeshiftStalkerCase2Activity) act).qualityIcon);
                                    }
                                } else if (((LiveTimeshiftStalkerCase2Activity) act).player.getVideoFormat().width >= 1280) {
                                    ((LiveTimeshiftStalkerCase2Activity) act).qualityIcon.setVisibility(View.GONE);
                                } else if (((LiveTimeshiftStalkerCase2Activity) act).isCompactLayout) {
                                    Glide.with(((LiveTimeshiftStalkerCase2Activity) act)).load(R.drawable.sd_icon).override(65, 36).into(((LiveTimeshiftStalkerCase2Activity) act).qualityIcon);
                                } else {
                                    Glide.with(((LiveTimeshiftStalkerCase2Activity) act)).load(R.drawable.sd_icon).override(100, 55).into(((LiveTimeshiftStalkerCase2Activity) act).qualityIcon);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Buffering stops progress updates and runs task code 0 on the UI thread; unlike the
            // other two states, nothing here is wrapped in a try.
            Log.e("LiveTimeshiftStalker", "onPlayerStateChanged: BUFFFFFFFFFFFFFFF");
            ((LiveTimeshiftStalkerCase2Activity) act).updateHandler.removeCallbacks(((LiveTimeshiftStalkerCase2Activity) act).updateProgressRunnable);
            ((LiveTimeshiftStalkerCase2Activity) act).runOnUiThread(new LiveTimeshiftStalkerCase2Task(this, 0));
        }
    }

    private void handleExoMoviesState(int playbackState) {

        // Only the ready state changes anything on this screen: it writes E, " x ", F into
        // currentText and channelResolutionLabel, while ended and buffering only log.
        Activity act1 = activity;
        if (playbackState != 2) {
            if (playbackState != 3) {
                if (playbackState != 4) {
                    return;
                }

                Log.e("ExoMoviesMobilePlayerA", "onPlayerStateChanged: ENDDDDDDD");
            } else {
                Log.e("ExoMoviesMobilePlayerA", "onPlayerStateChanged: READYYYYYYYYYYYYY");
                // Needs both the player and the label; any exception while reading X() or setting
                // the text is printed and leaves the label as it was.
                if (((M3uExoMoviesMobilePlayer) act1).player != null && ((M3uExoMoviesMobilePlayer) act1).channelResolutionLabel != null) {

                    try {
                        Log.d("ExoMoviesMobilePlayerA", "onPlayerStateChanged: " + ((M3uExoMoviesMobilePlayer) act1).player.getVideoFormat().width);
                        Log.d("ExoMoviesMobilePlayerA", "onPlayerStateChanged: " + ((M3uExoMoviesMobilePlayer) act1).player.getVideoFormat().height);
                        ((M3uExoMoviesMobilePlayer) act1).currentText = ((M3uExoMoviesMobilePlayer) act1).player.getVideoFormat().width + " x " + ((M3uExoMoviesMobilePlayer) act1).player.getVideoFormat().height;
                        ((M3uExoMoviesMobilePlayer) act1).channelResolutionLabel.setText(((M3uExoMoviesMobilePlayer) act1).currentText);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            }
        } else {
            Log.e("ExoMoviesMobilePlayerA", "onPlayerStateChanged: BUFFFFFFFFFFFFFFF");
        }
    }

    private void handleClassicTvState(int playbackState) {
        // Drives a buffering timeout: bufferingTimeoutRunnable stays pending on bufferingHandler
        // while the channel buffers or has ended, and ready cancels it; what the runnable does is
        // set on the activity.
        Activity act = activity;
        if (playbackState != 2) {
            if (playbackState != 3) {
                if (playbackState != 4) {
                    return;
                }
                // Ended with a channel loaded posts the timeout runnable after bufferingTimeout
                // without removing earlier posts first; the next ready state's removeCallbacks
                // clears every pending copy.
                Log.e("M3uClassicTvPlayerAct", "onPlayerStateChanged: ENDDDDDDD");
                if (((M3uClassicTvPlayerActivity) act).player != null && ((M3uClassicTvPlayerActivity) act).currentChannel != null) {
                    ((M3uClassicTvPlayerActivity) act).uiHandler.postDelayed(((M3uClassicTvPlayerActivity) act).retryTask, ((M3uClassicTvPlayerActivity) act).bannerTimeMs);
                }
            } else {
                // Ready cancels the pending timeout and hides the loading view when there is one.
                Log.e("M3uClassicTvPlayerAct", "onPlayerStateChanged: READYYYYYYYYYYYYY");
                ((M3uClassicTvPlayerActivity) act).uiHandler.removeCallbacks(((M3uClassicTvPlayerActivity) act).retryTask);
                if (((M3uClassicTvPlayerActivity) act).loadingProgress != null) {
                    ((M3uClassicTvPlayerActivity) act).loadingProgress.setVisibility(View.GONE);
                }
                if (((M3uClassicTvPlayerActivity) act).player != null && ((M3uClassicTvPlayerActivity) act).resolutionText != null) {
                    try {
                        if (((M3uClassicTvPlayerActivity) act).player.getVideoFormat() != null) {
                            ((M3uClassicTvPlayerActivity) act).resolutionLabel = ((M3uClassicTvPlayerActivity) act).player.getVideoFormat().width + " x " + ((M3uClassicTvPlayerActivity) act).player.getVideoFormat().height;
                            ((M3uClassicTvPlayerActivity) act).resolutionText.setText(((M3uClassicTvPlayerActivity) act).resolutionLabel);
                            try {
                                // qualityForWidth maps E to a label that sets the three quality
                                // texts: "white" greys all three, "hd" highlights HD, "fullhd"
                                // highlights HD and Full, "4k" highlights all three with
                                // fastlane_background; any other label leaves the colours as they
                                // were.
                                String videoQuality = QualityUtils.qualityTagForWidth(((M3uClassicTvPlayerActivity) act).player.getVideoFormat().width);
                                if (videoQuality.equals("white")) {
                                    ((M3uClassicTvPlayerActivity) act).liveQualityHdText.setTextColor(ContextCompat.getColor((M3uClassicTvPlayerActivity) act, R.color.colorMoreDarkGrey));
                                    ((M3uClassicTvPlayerActivity) act).liveQualityFullText.setTextColor(ContextCompat.getColor((M3uClassicTvPlayerActivity) act, R.color.colorMoreDarkGrey));
                                    ((M3uClassicTvPlayerActivity) act).liveQualityFourKText.setTextColor(ContextCompat.getColor((M3uClassicTvPlayerActivity) act, R.color.colorMoreDarkGrey));
                                } else if (videoQuality.equals("hd")) {
                                    ((M3uClassicTvPlayerActivity) act).liveQualityHdText.setTextColor(ContextCompat.getColor((M3uClassicTvPlayerActivity) act, R.color.fastlane_background));
                                    ((M3uClassicTvPlayerActivity) act).liveQualityFullText.setTextColor(ContextCompat.getColor((M3uClassicTvPlayerActivity) act, R.color.colorMoreDarkGrey));
                                    ((M3uClassicTvPlayerActivity) act).liveQualityFourKText.setTextColor(ContextCompat.getColor((M3uClassicTvPlayerActivity) act, R.color.colorMoreDarkGrey));
                                } else if (videoQuality.equals("fullhd")) {
                                    ((M3uClassicTvPlayerActivity) act).liveQualityHdText.setTextColor(ContextCompat.getColor((M3uClassicTvPlayerActivity) act, R.color.fastlane_background));
                                    ((M3uClassicTvPlayerActivity) act).liveQualityFullText.setTextColor(ContextCompat.getColor((M3uClassicTvPlayerActivity) act, R.color.fastlane_background));
                                    ((M3uClassicTvPlayerActivity) act).liveQualityFourKText.setTextColor(ContextCompat.getColor((M3uClassicTvPlayerActivity) act, R.color.colorMoreDarkGrey));
                                } else if (videoQuality.equals("4k")) {
                                    ((M3uClassicTvPlayerActivity) act).liveQualityHdText.setTextColor(ContextCompat.getColor((M3uClassicTvPlayerActivity) act, R.color.fastlane_background));
                                    ((M3uClassicTvPlayerActivity) act).liveQualityFullText.setTextColor(ContextCompat.getColor((M3uClassicTvPlayerActivity) act, R.color.fastlane_background));
                                    ((M3uClassicTvPlayerActivity) act).liveQualityFourKText.setTextColor(ContextCompat.getColor((M3uClassicTvPlayerActivity) act, R.color.fastlane_background));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        } else {
            // Each buffering start removes and reposts the timeout, restarting the
            // bufferingTimeout countdown so only one copy waits; for example, with a 10000 ms
            // timeout, buffering again 4 s after the first start moves the deadline to 14 s from
            // that first start.
            Log.e("M3uClassicTvPlayerAct", "onPlayerStateChanged: BUFFFFFFFFFFFFFFF " + ((M3uClassicTvPlayerActivity) act).bannerTimeMs);
            if (((M3uClassicTvPlayerActivity) act).player != null && ((M3uClassicTvPlayerActivity) act).currentChannel != null) {
                ((M3uClassicTvPlayerActivity) act).uiHandler.removeCallbacks(((M3uClassicTvPlayerActivity) act).retryTask);
                ((M3uClassicTvPlayerActivity) act).uiHandler.postDelayed(((M3uClassicTvPlayerActivity) act).retryTask, ((M3uClassicTvPlayerActivity) act).bannerTimeMs);
            }
        }
    }

    /*
     * Runs the first-frame handling for one of many player screens, picked by a case number that is
     * fixed when the holder is built. For the catch-up screen and the M3U movie screen the work
     * happens inline. On the first pass it sets the progress bar length, looks up a saved playback
     * position, and either offers a resume dialog or shows the controls. On every pass it rebuilds the
     * screen's video, audio and subtitle track lists from the track selector and reapplies the audio
     * and subtitle language saved in shared preferences. Every other case number hands control to a
     * method called on this object, and all state that is read or written lives on the held activity.
     */
    // Player callback shared by several player screens; caseId selects the screen-specific handling.
    /**
     * Chooses the branch of run(). It is final, so a holder always serves the same screen. Any
     * value outside 0 to 16, including negatives, falls through to the default branch together
     * with 17.
     */
    /**
     * The screen this holder works on. Each case casts it to one concrete activity class, so a
     * holder built with a case number that doesn't match its activity's class throws
     * ClassCastException when run() reaches that cast.
     */

    /**
     * Takes no arguments and returns nothing. All input comes from caseId, the activity's fields
     * and shared preferences, and every result is written back onto the activity. Exactly one
     * branch runs. The early returns inside the subtitle steps leave run() entirely, which changes
     * nothing only because no code follows the switch.
     */
    @Override
    public final void run() {
        switch (caseId) {
            // The catch-up screen: a one-time resume and duration set-up, followed by a track
            // rebuild that runs on every call.
            case 0:
                // Catch-up player: first frame rendered
                Log.e("ExoNewMoviesPlayerAct", "player render first time...");

                CatchupNewPlayerActivity activityNew = (CatchupNewPlayerActivity) activity;
                // seekEnabled works as a one-shot gate. It is cleared at the end of this block, so
                // the duration and resume steps run once each time the activity sets it to true
                // again. The track collection below runs whether or not the gate is set.
                if (activityNew.seekEnabled) {
                    activityNew.resetPlaybackSpeed();
                    activityNew.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    try {
                        // A negative player duration is treated as unknown, and the programme
                        // length held by the activity is used instead. For example, getDuration()
                        // returning -1 makes the bar use programDurationSeconds. Any exception
                        // here is swallowed, so the resume lookup still runs.
                        if (((CatchupNewPlayerActivity) activity).player.getDuration() >= 0) {
                            ((CatchupNewPlayerActivity) activity).progressBar.setDuration(((CatchupNewPlayerActivity) activity).player.getDuration());
                        } else {
                            Log.e("ExoNewMoviesPlayerAct", "onRenderedFirstFrame: " + ((CatchupNewPlayerActivity) activity).programDurationSeconds);
                            ((CatchupNewPlayerActivity) activity).progressBar.setDuration(((CatchupNewPlayerActivity) activity).programDurationSeconds);
                        }
                    } catch (Exception ignore) {
                    }
                    // The programme name is the key for both the store's name list and the
                    // database row. Two programmes with the same name therefore share one saved
                    // position.
                    activityNew.currentMediaTag = activityNew.programName;
                    // The database is consulted only when the store already lists this name.
                    // Otherwise the else branch just shows the controls with the pause icon.
                    if (activityNew.resumeStore.getKeys().contains(activityNew.currentMediaTag)) {
                        // Saved position of this programme; 60000 when nothing can be read
                        String savedTime = "60000";
                        // The cursor is closed in finally whether the query succeeds or throws.
                        // There is no catch, so an exception from rawQuery or getString still
                        // propagates out of run() after the close.
                        Cursor cursor = null;
                        try {
                            // If the store's database isn't open, the query is skipped and
                            // savedTime keeps its default of "60000".
                            if (activityNew.resumeStore.openDatabase()) {
                                cursor = activityNew.resumeStore.database.rawQuery("SELECT TIME FROM recent WHERE NAME=?",
                                        new String[]{activityNew.currentMediaTag});
                                // Only the first row is read, and any further rows for the same
                                // name are ignored. Zero rows leaves the default in place.
                                if (cursor != null && cursor.getCount() > 0) {
                                    cursor.moveToFirst();
                                    savedTime = cursor.getString(0);
                                }
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        // Examples: a stored "125000" gives 125000, and a missing row gives 60000.
                        long channelTime = Long.parseLong(savedTime);

                        Log.d("Milo", "channelTime: " + channelTime + " " + activityNew.player.getDuration());
                        // Compares the saved position with the player's duration at this moment.
                        // For example, 125000 against 2700000 passes and the dialog is offered. A
                        // negative duration makes every saved position fail, and then this branch
                        // shows neither the dialog nor the controls.
                        if (channelTime <= activityNew.player.getDuration()) {

                            // Playback is paused before the dialog appears, and the play icon is
                            // set to match the paused state. controlsHidePending is raised on the
                            // activity at the same time.
                            activityNew.player.setPlayWhenReady(false);
                            activityNew.controlsHidePending = true;
                            activityNew.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                            // The dialog belongs to this activity. TV builds inflate their own
                            // layout. Both layouts must hold dialog_resume and dialog_start,
                            // because a null from findViewById would make setOnClickListener
                            // throw.
                            final Dialog dialog = new Dialog(activityNew);
                            @SuppressLint("InflateParams")
                            final View view = AppConfig.isPlaying ? activityNew.getLayoutInflater().inflate(R.layout.new_app_player_dialog_tv, null) : activityNew.getLayoutInflater().inflate(R.layout.new_app_player_dialog, null);

                            // Android requires window features to be requested before content is
                            // set, so these two calls must stay in this order.
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(view);
                            try {
                                // A failure to make the window background transparent is printed
                                // rather than thrown, so the buttons are still wired.
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            final Button resume = (Button) view.findViewById(R.id.dialog_resume);
                            final Button start = (Button) view.findViewById(R.id.dialog_start);
                            // Back or an outside touch can dismiss the dialog without either
                            // button's listener running. No cancel listener is set here.
                            dialog.setCancelable(true);
                            // The resume listener gets this holder, the saved position and the
                            // dialog. The trailing 0 and the 13 below are the values this screen
                            // passes; the M3U screen passes 1 and 24 instead.
                            resume.setOnClickListener(new ResumeClickListener(this, channelTime, dialog, 0));
                            start.setOnClickListener(new EpisodeClickListener(13, this, dialog));

                            try {
                                // Multiplying by 1 leaves the pixel counts unchanged, so the
                                // dialog window is sized to the full display.
                                int width = ((CatchupNewPlayerActivity) activity).getResources().getDisplayMetrics().widthPixels * 1;
                                int height = ((CatchupNewPlayerActivity) activity).getResources().getDisplayMetrics().heightPixels * 1;
                                dialog.getWindow().setLayout(width, height);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // show() is guarded so a failure while showing is only printed and
                                // the track set-up below still runs.
                                dialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // With no saved entry for this name, playback is left as it is and only
                        // the pause icon and controls are shown.
                        activityNew.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                        activityNew.showControls();
                    }

                    // Clearing the gate here means a later call with the same flag skips the
                    // resume offer and goes straight to the track rebuild.
                    activityNew.seekEnabled = false;
                }

                // Collect the audio, video and subtitle tracks
                CatchupNewPlayerActivity activity2 = (CatchupNewPlayerActivity) activity;
                // When mappedTrackInfo is null, the three lists stay empty and no saved language
                // is applied.
                MappingTrackSelector.MappedTrackInfo trackGroups = activity2.trackSelector.getCurrentMappedTrackInfo();
                // Fresh lists are made on every call, so repeated callbacks replace the lists
                // rather than append to them.
                activity2.subtitleTrackList = new ArrayList<>();
                activity2.audioTrackList = new ArrayList<>();
                activity2.videoTrackList = new ArrayList<>();

                if (trackGroups != null) {
                    // Walks renderer, then group, then track. Each TrackOption keeps the group
                    // index, the renderer's whole group list and the renderer index, which
                    // together are what selectTrack needs later.
                    for (int z = 0; z < trackGroups.getRendererCount(); z++) {
                        TrackGroupArray trackGroup = trackGroups.getTrackGroups(z);
                        for (int groupIndex = 0; groupIndex < trackGroup.length; groupIndex++) {
                            TrackGroup group = trackGroup.get(groupIndex);
                            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                                Format trackFormat = group.getFormat(trackIndex);
                                // The list is chosen by the renderer's type and not by the track's
                                // own format. Every track of renderer z therefore lands in the
                                // same list, and renderers of any type other than 1, 2 or 3 are
                                // skipped.
                                int trackType = activity2.player.getRendererType(z);
                                switch (trackType) {
                                    case 2: // video
                                        // A video item's name is its bitrate as text, for example
                                        // "2500000". Audio and subtitle items are named by
                                        // language instead.
                                        activity2.videoTrackList.add(new TrackOption(groupIndex, trackGroup, z, String.valueOf(trackFormat.bitrate)));
                                        break;
                                    case 1: // audio
                                        activity2.audioTrackList.add(new TrackOption(groupIndex, trackGroup, z, trackFormat.language));
                                        break;
                                    case 3: // text
                                        // CEA-608 caption tracks are left out of the subtitle
                                        // list. Other text tracks of the same renderer are kept.
                                        if (!trackFormat.sampleMimeType.equals("application/cea-608")) {
                                            activity2.subtitleTrackList.add(new TrackOption(groupIndex, trackGroup, z, trackFormat.language));
                                        }
                                        break;
                                }
                            }
                        }
                    }

                    try {
                        // Reads the saved audio language from the preference file named by
                        // audioTrackPrefName. A missing key gives an empty string, which selects
                        // the fallback branch below.
                        String checkAudioTrack = activity2.getApplicationContext().getSharedPreferences(activity2.audioTrackPrefName, Context.MODE_PRIVATE).getString("selectedTrackLanguage", "");
                        Log.d("ExoNewMoviesPlayerAct", "checkAudioTrack: " + checkAudioTrack);
                        if (!checkAudioTrack.isEmpty()) {
                            // Finds the first audio item whose display name equals the saved
                            // language. The display name comes from trackPrefs, keyed by the raw
                            // name and defaulting to the raw name itself. Example: items "en" and
                            // "fr", trackPrefs mapping "fr" to "French", and a saved value of
                            // "French" give a match at k = 1.
                            for (int k = 0; k < activity2.audioTrackList.size(); k++) {
                                TrackOption commonItem = (TrackOption) activity2.audioTrackList.get(k);
                                // Items with a null name are skipped, so a track with no language
                                // can never match a saved preference.
                                if (commonItem.label != null) {
                                    String trackName = commonItem.label;
                                    String dispTrackName = activity2.trackPrefs.getString(trackName, trackName);
                                    if (dispTrackName != null && dispTrackName.equals(checkAudioTrack)) {
                                        int groupIndex = commonItem.groupIndex;
                                        TrackGroupArray mappedTrackGroup = commonItem.groups;

                                        // A null group list, or no group at this index, sends the
                                        // call with the same -1, null, -1 triple that the
                                        // "disable" subtitle item carries.
                                        TrackGroup mTrackGroup = mappedTrackGroup == null ? null : mappedTrackGroup.get(groupIndex);

                                        if (null != mTrackGroup) {
                                            activity2.selectTrack(groupIndex, mappedTrackGroup, commonItem.rendererIndex);
                                            String label = mTrackGroup.getFormat(0).label;
                                        } else {
                                            activity2.selectTrack(-1, null, -1);
                                        }
                                        // Marks the chosen item and clears selectedIndex on every
                                        // other audio item, so at most one is marked. The break
                                        // makes the first match win when names repeat.
                                        commonItem.selectedIndex = k;
                                        for (int j = 0; j < activity2.audioTrackList.size(); j++) {
                                            TrackOption item = (TrackOption) activity2.audioTrackList.get(j);
                                            if (j != k) {
                                                item.selectedIndex = -1;
                                            }
                                        }
                                        // audioIndex records the chosen position in
                                        // audioTrackList, which is the same order in which the
                                        // tracks were collected above.
                                        activity2.audioIndex = k;
                                        break;
                                    }
                                }
                            }
                        } else {
                            // With no saved language, the first listed audio track is selected
                            // explicitly when there are two or more. With exactly one track
                            // nothing is selected here, and the player's own choice stands.
                            if (activity2.audioTrackList != null && !activity2.audioTrackList.isEmpty()) {
                                if (activity2.audioTrackList.size() > 1) {
                                    TrackOption commonItem = (TrackOption) activity2.audioTrackList.get(0);

                                    int groupIndex = commonItem.groupIndex;
                                    TrackGroupArray mappedTrackGroup = commonItem.groups;

                                    TrackGroup mTrackGroup = mappedTrackGroup == null ? null : mappedTrackGroup.get(groupIndex);

                                    if (null != mTrackGroup) {
                                        activity2.selectTrack(groupIndex, commonItem.groups, commonItem.rendererIndex);
                                        String label = mTrackGroup.getFormat(0).label;
                                    } else {
                                        activity2.selectTrack(-1, null, -1);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An exception anywhere in the audio step is printed and skipped, so
                        // subtitles are still processed. Any selection made before the failure
                        // stays in effect.
                        e.printStackTrace();
                    }

                    // The "disable" entry is put at position 0, which shifts the real subtitle
                    // tracks to positions 1 and up. A subtitleIndex of 0 therefore means subtitles
                    // are off.
                    if (activity2.subtitleTrackList.size() > 0) {
                        activity2.subtitleTrackList.add(0, new TrackOption(-1, null, -1, "disable"));

                        try {
                            String checkSubTitleTrack = activity2.getApplicationContext().getSharedPreferences(activity2.subtitleTrackPrefName, Context.MODE_PRIVATE).getString("selectedSubTitleLanguage", "");
                            Log.d("ExoNewMoviesPlayerAct", "checkSubTitleTrack: " + checkSubTitleTrack);
                            // An empty saved subtitle language returns from run() at once, which
                            // leaves the subtitle selection and the view's visibility unchanged.
                            if (checkSubTitleTrack.isEmpty()) {
                                return;
                            }
                            boolean isExistSubTrack = false;
                            for (int k = 0; k < activity2.subtitleTrackList.size(); k++) {
                                TrackOption commonItem = (TrackOption) activity2.subtitleTrackList.get(k);
                                if (commonItem.label != null) {
                                    String trackName = commonItem.label;
                                    // The "disable" entry takes part in the match like any other
                                    // item. Example: a saved value of "disable" (not remapped in
                                    // trackPrefs) matches k = 0, whose null group list selects -1,
                                    // null, -1, and the view is then hidden below.
                                    String dispTrackName = activity2.trackPrefs.getString(trackName, trackName);
                                    if (dispTrackName != null && dispTrackName.equals(checkSubTitleTrack)) {
                                        int groupIndex = commonItem.groupIndex;
                                        TrackGroupArray mappedTrackGroup = commonItem.groups;

                                        TrackGroup mTrackGroup = mappedTrackGroup == null ? null : mappedTrackGroup.get(groupIndex);

                                        if (null != mTrackGroup) {
                                            activity2.selectTrack(groupIndex, mappedTrackGroup, commonItem.rendererIndex);
                                            String label = mTrackGroup.getFormat(0).label;
                                        } else {
                                            activity2.selectTrack(-1, null, -1);
                                        }
                                        // As with audio, only the matched item keeps a selection
                                        // mark. subtitleIndex stores its position, counting the
                                        // "disable" entry at 0.
                                        commonItem.selectedIndex = k;
                                        String dispName = AppConfig.placeholderPosterUrl;
                                        for (int j = 0; j < activity2.subtitleTrackList.size(); j++) {
                                            TrackOption item = (TrackOption) activity2.subtitleTrackList.get(j);
                                            if (j != k) {
                                                item.selectedIndex = -1;
                                            }
                                        }
                                        activity2.subtitleIndex = k;
                                        isExistSubTrack = true;
                                        break;
                                    }
                                }
                            }
                            // Visibility changes only on a match. With no match, both
                            // subtitleIndex and the view keep their earlier state.
                            if (isExistSubTrack) {
                                if (activity2.subtitleIndex == 0) {
                                    activity2.subtitleView.setVisibility(View.GONE);
                                } else {
                                    activity2.subtitleView.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            // The M3U movie screen follows the same steps as the catch-up screen using this
            // activity's fields. Here recentList holds subtitles, relatedList holds audio and
            // queueList holds video.
            case 1:
                // M3U movies player: first frame rendered
                Log.e("ExoNewMoviesPlayerAct", "player render first time...");
                final ExoM3uMoviesPlayerActivity activity3 = (ExoM3uMoviesPlayerActivity) activity;
                // Cancels any pending posting of hideControlsRunnable on controlsHandler before
                // this screen's state is changed.
                activity3.controlsHandler.removeCallbacks(activity3.autoHideRunnable);
                // hasControls is this screen's one-shot gate. It is cleared further down, so the
                // resume handling runs once per time the flag is set again.
                if (activity3.hasControls) {
                    activity3.resetSeekState();
                    // Unlike the catch-up screen, the player's duration goes to the bar unchecked,
                    // even when it is negative.
                    try {
                        ((ExoM3uMoviesPlayerActivity) activity).playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                        ((ExoM3uMoviesPlayerActivity) activity).progressBar.setDuration(((ExoM3uMoviesPlayerActivity) activity).player.getDuration());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity3.cachedLabel = activity3.movieName;
                    if (activity3.resumeStore.getKeys().contains(activity3.cachedLabel)) {
                        // The saved position comes straight from the store's value for the movie
                        // name, with no database query and no default.
                        long channelTime = Long.parseLong(activity3.resumeStore.getPosition(activity3.cachedLabel));

                        // When the saved position fits within the duration, there are three
                        // outcomes. The from-start flag wins over the resume flag, and with
                        // neither flag set the user is asked.
                        if (channelTime <= activity3.player.getDuration()) {
                            if (activity3.isMovieFromStart) {

                                // Starting from the beginning deletes the saved entry, so the next
                                // launch of this movie finds no position. Playback then starts
                                // without any seek.
                                try {
                                    ((ExoM3uMoviesPlayerActivity) activity).resumeStore.remove(((ExoM3uMoviesPlayerActivity) activity).cachedLabel);

                                    ((ExoM3uMoviesPlayerActivity) activity).player.setPlayWhenReady(true);
                                    ((ExoM3uMoviesPlayerActivity) activity).controlsLayout.setVisibility(View.GONE);
                                    ((ExoM3uMoviesPlayerActivity) activity).playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                                    ((ExoM3uMoviesPlayerActivity) activity).showControls();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (activity3.isMovieResume) {
                                // Resuming starts playback and then seeks, passing the saved
                                // position to seekTo.
                                try {
                                    ((ExoM3uMoviesPlayerActivity) activity).resetSeekState();

                                    ((ExoM3uMoviesPlayerActivity) activity).player.setPlayWhenReady(true);
                                    ((ExoM3uMoviesPlayerActivity) activity).controlsLayout.setVisibility(View.GONE);
                                    ((ExoM3uMoviesPlayerActivity) activity).playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                                    ((ExoM3uMoviesPlayerActivity) activity).showControls();
                                    ((ExoM3uMoviesPlayerActivity) activity).player.seekTo(channelTime);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // With neither flag set, playback is paused and controlsVisible is
                                // raised before the same kind of full-screen resume dialog is
                                // built.
                                activity3.player.setPlayWhenReady(false);
                                activity3.controlsVisible = true;
                                activity3.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                                // TV builds use new_app_player_dialog_tv_1 here, not the catch-up
                                // screen's TV layout. The phone layout is the same for both
                                // screens.
                                final Dialog dialog = new Dialog(activity3);
                                @SuppressLint("InflateParams")
                                final View view = AppConfig.isPlaying ? activity3.getLayoutInflater().inflate(R.layout.new_app_player_dialog_tv_1, null) : activity3.getLayoutInflater().inflate(R.layout.new_app_player_dialog, null);

                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(view);
                                try {
                                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                final Button resume = (Button) view.findViewById(R.id.dialog_resume);
                                final Button start = (Button) view.findViewById(R.id.dialog_start);
                                dialog.setCancelable(true);
                                // Passes 1 and 24 where the catch-up screen passes 0 and 13, so
                                // the shared listener classes can tell the two screens apart.
                                resume.setOnClickListener(new ResumeClickListener(this, channelTime, dialog, 1));
                                start.setOnClickListener(new EpisodeClickListener(24, this, dialog));

                                try {
                                    int width = ((ExoM3uMoviesPlayerActivity) activity).getResources().getDisplayMetrics().widthPixels * 1;
                                    int height = ((ExoM3uMoviesPlayerActivity) activity).getResources().getDisplayMetrics().heightPixels * 1;
                                    dialog.getWindow().setLayout(width, height);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    dialog.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    } else {
                        // With no saved entry for this movie, only the pause icon and controls are
                        // shown and playback is left alone.
                        activity3.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                        activity3.showControls();
                    }

                    // Clearing the gate means the resume step won't run again until the activity
                    // sets hasControls back to true.
                    activity3.hasControls = false;
                }
                ExoM3uMoviesPlayerActivity activity4 = (ExoM3uMoviesPlayerActivity) activity;
                MappingTrackSelector.MappedTrackInfo trackGroups2 = activity4.trackSelector.getCurrentMappedTrackInfo();
                // These lists are replaced on every call, as on the catch-up screen. Text goes to
                // recentList, audio to relatedList and video to queueList.
                activity4.recentList = new ArrayList<>();
                activity4.relatedList = new ArrayList<>();
                activity4.queueList = new ArrayList<>();

                if (trackGroups2 != null) {
                    for (int z = 0; z < trackGroups2.getRendererCount(); z++) {
                        TrackGroupArray trackGroup = trackGroups2.getTrackGroups(z);
                        for (int groupIndex = 0; groupIndex < trackGroup.length; groupIndex++) {
                            TrackGroup group = trackGroup.get(groupIndex);
                            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                                Format trackFormat = group.getFormat(trackIndex);
                                // Tracks are again filed by renderer type: 2 goes to queueList, 1
                                // to relatedList and 3 to recentList, with CEA-608 captions left
                                // out.
                                int trackType = activity4.player.getRendererType(z);
                                switch (trackType) {
                                    case 2: // video
                                        activity4.queueList.add(new TrackOption(groupIndex, trackGroup, z, String.valueOf(trackFormat.bitrate)));
                                        break;
                                    case 1: // audio
                                        activity4.relatedList.add(new TrackOption(groupIndex, trackGroup, z, trackFormat.language));
                                        break;
                                    case 3: // text
                                        if (!trackFormat.sampleMimeType.equals("application/cea-608")) {
                                            activity4.recentList.add(new TrackOption(groupIndex, trackGroup, z, trackFormat.language));
                                        }
                                        break;
                                }
                            }
                        }
                    }
                    try {
                        // Applies the saved audio language in the same way, but through
                        // overrideTrackSelection, and records the chosen position in
                        // audioTrackIndex.
                        String checkAudioTrack = activity4.getApplicationContext().getSharedPreferences(activity4.audioTrackPrefName, Context.MODE_PRIVATE).getString("selectedTrackLanguage", "");
                        Log.d("ExoNewMoviesPlayerAct", "checkAudioTrack: " + checkAudioTrack);
                        if (!checkAudioTrack.isEmpty()) {
                            for (int k = 0; k < activity4.relatedList.size(); k++) {
                                TrackOption commonItem = (TrackOption) activity4.relatedList.get(k);
                                if (commonItem.label != null) {
                                    String trackName = commonItem.label;
                                    String dispTrackName = activity4.trackPrefs.getString(trackName, trackName);
                                    if (dispTrackName != null && dispTrackName.equals(checkAudioTrack)) {
                                        int groupIndex = commonItem.groupIndex;
                                        TrackGroupArray mappedTrackGroup = commonItem.groups;

                                        TrackGroup mTrackGroup = mappedTrackGroup == null ? null : mappedTrackGroup.get(groupIndex);

                                        if (null != mTrackGroup) {
                                            activity4.overrideTrackSelection(groupIndex, mappedTrackGroup, commonItem.rendererIndex);
                                            String label = mTrackGroup.getFormat(0).label;
                                        } else {
                                            activity4.overrideTrackSelection(-1, null, -1);
                                        }
                                        commonItem.selectedIndex = k;
                                        for (int j = 0; j < activity4.relatedList.size(); j++) {
                                            TrackOption item = (TrackOption) activity4.relatedList.get(j);
                                            if (j != k) {
                                                item.selectedIndex = -1;
                                            }
                                        }
                                        activity4.audioTrackIndex = k;
                                        break;
                                    }
                                }
                            }
                        } else {
                            // With no saved language and two or more audio tracks, the first is
                            // selected. A single track is left to the player.
                            if (activity4.relatedList != null && !activity4.relatedList.isEmpty()) {
                                if (activity4.relatedList.size() > 1) {
                                    TrackOption commonItem = (TrackOption) activity4.relatedList.get(0);

                                    int groupIndex = commonItem.groupIndex;
                                    TrackGroupArray mappedTrackGroup = commonItem.groups;

                                    TrackGroup mTrackGroup = mappedTrackGroup == null ? null : mappedTrackGroup.get(groupIndex);

                                    if (null != mTrackGroup) {
                                        activity4.overrideTrackSelection(groupIndex, commonItem.groups, commonItem.rendererIndex);
                                        String label = mTrackGroup.getFormat(0).label;
                                    } else {
                                        activity4.overrideTrackSelection(-1, null, -1);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An exception in the audio step is printed and skipped, so the subtitle
                        // step below still runs.
                        e.printStackTrace();
                    }

                    if (activity4.recentList.size() > 0) {
                        // Position 0 again becomes "disable", so a subtitleTrackIndex of 0 means
                        // subtitles are off.
                        activity4.recentList.add(0, new TrackOption(-1, null, -1, "disable"));

                        try {
                            String checkSubTitleTrack = activity4.getApplicationContext().getSharedPreferences(activity4.subtitleTrackPrefName, Context.MODE_PRIVATE).getString("selectedSubTitleLanguage", "");
                            Log.d("ExoNewMoviesPlayerAct", "checkSubTitleTrack: " + checkSubTitleTrack);
                            // An empty saved subtitle language ends run() here, leaving the
                            // subtitle state as it was.
                            if (checkSubTitleTrack.isEmpty()) {
                                return;
                            }
                            boolean isExistSubTrack = false;
                            for (int k = 0; k < activity4.recentList.size(); k++) {
                                TrackOption commonItem = (TrackOption) activity4.recentList.get(k);
                                if (commonItem.label != null) {
                                    String trackName = commonItem.label;
                                    String dispTrackName = activity4.trackPrefs.getString(trackName, trackName);
                                    if (dispTrackName != null && dispTrackName.equals(checkSubTitleTrack)) {
                                        int groupIndex = commonItem.groupIndex;
                                        TrackGroupArray mappedTrackGroup = commonItem.groups;

                                        TrackGroup mTrackGroup = mappedTrackGroup == null ? null : mappedTrackGroup.get(groupIndex);

                                        if (null != mTrackGroup) {
                                            activity4.overrideTrackSelection(groupIndex, mappedTrackGroup, commonItem.rendererIndex);
                                            String label = mTrackGroup.getFormat(0).label;
                                        } else {
                                            activity4.overrideTrackSelection(-1, null, -1);
                                        }
                                        commonItem.selectedIndex = k;
                                        final String dispName = AppConfig.placeholderPosterUrl;
                                        for (int j = 0; j < activity4.recentList.size(); j++) {
                                            TrackOption item = (TrackOption) activity4.recentList.get(j);
                                            if (j != k) {
                                                item.selectedIndex = -1;
                                            }
                                        }
                                        // The index counts the "disable" entry, so the first real
                                        // subtitle track is stored as 1.
                                        activity4.subtitleTrackIndex = k;
                                        isExistSubTrack = true;
                                        break;
                                    }
                                }
                            }
                            // The view is hidden for "disable" and shown for any real track. It is
                            // left untouched when nothing matched.
                            if (isExistSubTrack) {
                                if (activity4.subtitleTrackIndex == 0) {
                                    activity4.subtitleView.setVisibility(View.GONE);
                                } else {
                                    activity4.subtitleView.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            // Cases 2 to 5 hand the whole callback to a single method each, and nothing else runs
            // in those branches.
            case 2:
                renderMoviesPlayer();
                break;

            case 3:
                renderNewMoviesPlayer();
                break;

            case 4:
                renderTvSeriesFirstFrame();
                break;

            case 5:
                renderMoviesFirstFrame();
                break;

            // Live timeshift M3U screen. It logs, then calls the static check on
            // LiveTimeshiftM3uActivity with this activity. The Boolean it returns is unboxed and
            // neither stored nor tested.
            case 6:
                Log.e("LiveTimeshiftM3u", "play");
                LiveTimeshiftM3uActivity activity5 = (LiveTimeshiftM3uActivity) activity;
                LiveTimeshiftM3uActivity.isTimeshiftReady(activity5).booleanValue();
                break;

            // Cases 7 to 16 each delegate to one method and break, so they share none of the
            // inline logic above.
            case 7:
                playLiveTimeshiftStalker();
                break;

            case 8:
                playLiveTimeshiftStalkerCase2();
                break;

            case 9:
                playMobileChannels();
                break;

            case 10:
                playMobileMovies();
                break;

            case 11:
                loadClassicTvTracks();
                break;

            case 12:
                onFirstRender();
                break;

            case 13:
                loadNormalTvTracks();
                break;

            case 14:
                loadPremiumTvTracks();
                break;

            case 15:
                loadRadioAudioTracks();
                break;

            case 16:
                loadStalkerTracks();
                break;

            // Case 17 and every unlisted number share this branch, so a mistyped caseId silently
            // runs loadM3uTracks.
            case 17:
            default:
                loadM3uTracks();
                break;
        }
    }

    /*
     * Sends player callbacks to one of several player screens, picking the screen by caseId and
     * casting the stored activity to that screen's class. Most of the work happens in
     * onPlaybackStateChanged. For some caseIds it acts directly on the activity's public fields: it
     * fills a resolution label and a quality icon from the player's current video format, closes the
     * screen at the end, advances to the next episode or runs a delayed task. For the other caseIds it
     * passes the raw state to a separate handler method. The holder keeps no state beyond its two
     * final fields, so every change it makes lands on the activity. onIsPlayingChanged only logs, and
     * onTracksChanged does nothing.
     */
    /**
     * One instance serves one screen: both fields are final, so the caseId-to-activity pairing cannot
     * change after construction.
     */
    /**
     * Selects the branch in every callback and must match the runtime class of activity. The
     * branches cast without checking, so a mismatch throws ClassCastException, which escapes the
     * callback wherever the cast sits outside a try block.
     */
    /**
     * Kept as a plain Activity and cast to CatchupNewPlayerActivity, ExoM3uMoviesPlayerActivity,
     * ExoMoviesPlayerActivity or ExoMobileChannelsActivity, depending on caseId.
     */

    /**
     * Only caseIds 6, 7 and 8 react to this event, and only by logging the new flag. Every other
     * id ignores it.
     */
    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        switch (caseId){
            case 6:
                Log.d("LiveTimeshiftM3u", "onIsPlayingChanged: "+isPlaying);
                break;
            case 7:
                Log.d("LiveTimeshiftStalker", "onIsPlayingChanged: "+isPlaying);
                break;
            case 8:
                Log.d("LiveTimeshiftStalker", "onIsPlayingChanged: "+isPlaying);
                break;
        }
    }

    /**
     * Receives the numeric player state: idle 1, buffering 2, ready 3 and ended 4. Only the inline
     * branches read the specific values. The delegating branches pass the number through
     * unchanged.
     */
    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // These three icon resources are used only by the inline ready handling of caseIds 0 and
        // 1, which draw a quality badge.
        Integer sdIcon = R.drawable.sd_icon;
        Integer hdIcon = R.drawable.hd_icon;
        Integer uhdIcon = R.drawable.uhd_icon;
        switch (caseId){
            // caseId 0 drives a CatchupNewPlayerActivity. It acts on idle, ready and ended, and
            // ignores buffering.
            case 0:
                switch (playbackState) {
                    case 1: { // idle
                        // Idle only logs the last position and the duration. Nothing is reset or
                        // shown.
                        CatchupNewPlayerActivity catchupActivity = (CatchupNewPlayerActivity) activity;
                        Log.d("ExoNewMoviesPlayerAct", "onPlayerStateChanged: State idle called "+ catchupActivity.lastPosition +" "+ catchupActivity.player.getDuration());
                        break;
                    }
                    case 3: { // ready
                        CatchupNewPlayerActivity catchupActivity = (CatchupNewPlayerActivity) activity;
                        // The reset happens on every ready event and before the null checks, so it
                        // happens even when the player or the label is missing.
                        catchupActivity.playbackIndex = 0;
                        Log.d("ExoNewMoviesPlayerAct", "onPlayerStateChanged: ready " + catchupActivity.playbackIndex);
                        // The label and the badge are updated together, and only when both the
                        // player and resolutionText exist. Without the text view the icon is
                        // skipped as well.
                        if (catchupActivity.player != null) {
                            if (catchupActivity.resolutionText != null) {
                                try {
                                        // When the player reports no video format, nothing is
                                        // written, and the label and icon keep whatever they
                                        // showed before.
                                        if (((CatchupNewPlayerActivity) activity).player.getVideoFormat() != null) {
                                            Log.d("ExoNewMoviesPlayerAct", "onPlayerStateChanged: " + ((CatchupNewPlayerActivity) activity).player.getVideoFormat().width);
                                            Log.d("ExoNewMoviesPlayerAct", "onPlayerStateChanged: " + ((CatchupNewPlayerActivity) activity).player.getVideoFormat().height);
                                            ((CatchupNewPlayerActivity) activity).currentDateTime = ((CatchupNewPlayerActivity) activity).player.getVideoFormat().width + " x " + ((CatchupNewPlayerActivity) activity).player.getVideoFormat().height;
                                            // pendingUrl holds the "width x height" text, for
                                            // example "1920 x 1080", and that same string goes to
                                            // resolutionText.
                                            if (((CatchupNewPlayerActivity) activity).resolutionText != null) {
                                                ((CatchupNewPlayerActivity) activity).resolutionText.setText(((CatchupNewPlayerActivity) activity).currentDateTime);
                                            }
                                            // This inner try lets a failure while picking or
                                            // loading the icon be printed without undoing the
                                            // label already written.
                                            try {
                                                // Only the width picks the badge. 3840 gives UHD
                                                // because it is over 1920, 1920 and 1280 give HD,
                                                // and 720 gives SD. A 1440 x 1080 stream therefore
                                                // gets HD whatever its height.
                                                if (((CatchupNewPlayerActivity) activity).player.getVideoFormat().width > 1920) {

                                                    // isLargeScreen picks the smaller override, 65 x 36,
                                                    // and otherwise 100 x 55. Glide's override sets the
                                                    // size the drawable is loaded at before it goes into
                                                    // qualityIcon.
                                                    if (((CatchupNewPlayerActivity) activity).isLargeScreen) {
                                                        ((RequestBuilder) Glide.with(((CatchupNewPlayerActivity) activity)).load(uhdIcon).override(65, 36)).into(((CatchupNewPlayerActivity) activity).qualityIcon);
                                                    } else {
                                                        ((RequestBuilder) Glide.with(((CatchupNewPlayerActivity) activity)).load(uhdIcon).override(100, 55)).into(((CatchupNewPlayerActivity) activity).qualityIcon);
                                                    }
                                                } else if (((CatchupNewPlayerActivity) activity).player.getVideoFormat().width >= 1280) {
                                                    if (((CatchupNewPlayerActivity) activity).isLargeScreen) {
                                                        ((RequestBuilder) Glide.with(((CatchupNewPlayerActivity) activity)).load(hdIcon).override(65, 36)).into(((CatchupNewPlayerActivity) activity).qualityIcon);
                                                    } else {
                                                        ((RequestBuilder) Glide.with(((CatchupNewPlayerActivity) activity)).load(hdIcon).override(100, 55)).into(((CatchupNewPlayerActivity) activity).qualityIcon);
                                                    }
                                                } else if (((CatchupNewPlayerActivity) activity).player.getVideoFormat().width >= 1280) {
                                                    ((CatchupNewPlayerActivity) activity).qualityIcon.setVisibility(View.GONE);
                                                } else {
                                                    if (((CatchupNewPlayerActivity) activity).isLargeScreen) {
                                                        ((RequestBuilder) Glide.with(((CatchupNewPlayerActivity) activity)).load(sdIcon).override(65, 36)).into(((CatchupNewPlayerActivity) activity).qualityIcon);
                                                    } else {
                                                        ((RequestBuilder) Glide.with(((CatchupNewPlayerActivity) activity)).load(sdIcon).override(100, 55)).into(((CatchupNewPlayerActivity) activity).qualityIcon);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                } catch (Exception e) {
                                    // Catches failures from reading the format or setting the
                                    // text, so a bad ready event never propagates to the player.
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    }
                    // Reaching the end closes the catch-up screen. No position is saved in this
                    // branch.
                    case 4: // ended
                        Log.d("ExoNewMoviesPlayerAct", "onPlayerStateChanged: State end called...");
                        ((CatchupNewPlayerActivity) activity).finish();
                        break;
                }
                break;
            // caseId 1 drives an ExoM3uMoviesPlayerActivity and handles only ready and ended.
            case 1:
                switch (playbackState) {
                    case 3: { // ready
                        ExoM3uMoviesPlayerActivity m3uActivity = (ExoM3uMoviesPlayerActivity) activity;
                        // pendingIndex goes back to 0 on every ready event, before the player and
                        // label checks.
                        m3uActivity.counter = 0;
                        if (m3uActivity.player != null) {
                            if (m3uActivity.resolutionText != null) {
                                try {
                                        // Unlike caseId 0, a missing video format here goes to the
                                        // else branch, which calls switchToVlcPlayer with this
                                        // activity.
                                        if (((ExoM3uMoviesPlayerActivity) activity).player.getVideoFormat() != null) {
                                            ((ExoM3uMoviesPlayerActivity) activity).cachedLabel = ((ExoM3uMoviesPlayerActivity) activity).player.getVideoFormat().width + " x " + ((ExoM3uMoviesPlayerActivity) activity).player.getVideoFormat().height;
                                            ((ExoM3uMoviesPlayerActivity) activity).resolutionText.setText(((ExoM3uMoviesPlayerActivity) activity).cachedLabel);
                                            try {
                                                // The same width tiers as caseId 0 apply, and the
                                                // tier is also stored as text in tmdbExtra. For
                                                // example, 1280 x 720 stores "HD". The icon always
                                                // uses 100 x 55, with no large-screen size.
                                                if (((ExoM3uMoviesPlayerActivity) activity).player.getVideoFormat().width > 1920) {
                                                    ((ExoM3uMoviesPlayerActivity) activity).tmdbExtra = "UHD";
                                                    ((RequestBuilder) Glide.with(((ExoM3uMoviesPlayerActivity) activity)).load(uhdIcon).override(100, 55)).into(((ExoM3uMoviesPlayerActivity) activity).qualityIcon);
                                                } else if (((ExoM3uMoviesPlayerActivity) activity).player.getVideoFormat().width >= 1280) {
                                                    ((ExoM3uMoviesPlayerActivity) activity).tmdbExtra = "HD";
                                                    ((RequestBuilder) Glide.with(((ExoM3uMoviesPlayerActivity) activity)).load(hdIcon).override(100, 55)).into(((ExoM3uMoviesPlayerActivity) activity).qualityIcon);
                                                } else if (((ExoM3uMoviesPlayerActivity) activity).player.getVideoFormat().width >= 1280) {
                                                    ((ExoM3uMoviesPlayerActivity) activity).qualityIcon.setVisibility(View.GONE);
                                                } else {
                                                    ((ExoM3uMoviesPlayerActivity) activity).tmdbExtra = "SD";
                                                    ((RequestBuilder) Glide.with(((ExoM3uMoviesPlayerActivity) activity)).load(sdIcon).override(100, 55)).into(((ExoM3uMoviesPlayerActivity) activity).qualityIcon);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // This runs only when the player and resolutionText
                                            // both exist but getVideoFormat() returns null.
                                            ExoM3uMoviesPlayerActivity.switchToVlcPlayer(((ExoM3uMoviesPlayerActivity) activity));
                                        }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    }
                    // Playback reaching its end closes the screen.
                    case 4: // ended
                        ((ExoM3uMoviesPlayerActivity) activity).finish();
                        break;
                }
                break;
            case 2:
                // Every state is logged for caseId 2 before the switch, including buffering, which
                // has no case of its own.
                Log.d("ExoMoviesPlayerActivity", "onPlaybackStateChanged: "+playbackState);
                switch (playbackState) {
                    case 1: { // idle
                        ExoMoviesPlayerActivity moviesActivity = (ExoMoviesPlayerActivity) activity;
                        // Idle only logs pendingTimestamp and the player's duration.
                        Log.d("ExoMoviesPlayerActivity", "onPlayerStateChanged: State idle called "+ moviesActivity.pendingTimestamp +" "+ moviesActivity.player.getDuration());
                        break;
                    }
                    case 3: { // ready
                        ExoMoviesPlayerActivity moviesActivity = (ExoMoviesPlayerActivity) activity;
                        if (moviesActivity.player != null) {
                            if (moviesActivity.resolutionText != null) {
                                // getVideoFormat() is not null-checked in this branch. A null
                                // format throws inside the try and is printed, and both labels
                                // stay unchanged.
                                try {
                                    Log.d("ExoMoviesPlayerActivity", "onPlayerStateChanged: " + ((ExoMoviesPlayerActivity) activity).player.getVideoFormat().width);
                                    Log.d("ExoMoviesPlayerActivity", "onPlayerStateChanged: " + ((ExoMoviesPlayerActivity) activity).player.getVideoFormat().height);
                                    ((ExoMoviesPlayerActivity) activity).extraLabel = ((ExoMoviesPlayerActivity) activity).player.getVideoFormat().width + " x " + ((ExoMoviesPlayerActivity) activity).player.getVideoFormat().height;
                                    ((ExoMoviesPlayerActivity) activity).resolutionText.setText(((ExoMoviesPlayerActivity) activity).extraLabel);
                                    // The optional second view, channelResolutionTvText, receives
                                    // the same "width x height" string as resolutionText, for
                                    // example "1280 x 720".
                                    if (((ExoMoviesPlayerActivity) activity).channelResolutionTvText != null) {
                                        ((ExoMoviesPlayerActivity) activity).channelResolutionTvText.setText(((ExoMoviesPlayerActivity) activity).extraLabel);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    }
                    case 4: { // ended
                        Log.d("ExoMoviesPlayerActivity", "onPlayerStateChanged: State end called...");
                        ExoMoviesPlayerActivity moviesActivity = (ExoMoviesPlayerActivity) activity;
                        // The finished videoName is removed from historyDb before anything else,
                        // so the removal happens even if the episode logic below throws.
                        if (moviesActivity.historyDb.getKeys().contains(moviesActivity.videoName)) {
                            moviesActivity.historyDb.remove(moviesActivity.videoName);
                        }
                        // getIntent().getExtras() returns null when the intent has no extras, and
                        // contentType may be null. Either case throws here and is printed, and the
                        // screen stays open because this branch never calls finish.
                        try {
                            // Only series content goes on. Any other contentType ends with just
                            // the history removal.
                            if (((ExoMoviesPlayerActivity) activity).contentType.equalsIgnoreCase("series")) {
                                // isM3uSeries is read from the intent on every end event, so the
                                // field follows the extra rather than an earlier value.
                                if (((ExoMoviesPlayerActivity) activity).getIntent().getExtras().containsKey("isM3uSeries")) {
                                    ((ExoMoviesPlayerActivity) activity).isM3uSeries = ((ExoMoviesPlayerActivity) activity).getIntent().getExtras().getBoolean("isM3uSeries");
                                    if (((ExoMoviesPlayerActivity) activity).isM3uSeries) {
                                        // Advancing is skipped for a null or empty seasonEpisodes,
                                        // and episodePosition is then left untouched.
                                        if (((ExoMoviesPlayerActivity) activity).seasonEpisodes != null && !((ExoMoviesPlayerActivity) activity).seasonEpisodes.isEmpty()) {
                                            Log.d("ExoMoviesPlayerActivity", "onPlayerStateChanged: " + ((ExoMoviesPlayerActivity) activity).episodePosition);
                                            ((ExoMoviesPlayerActivity) activity).episodePosition++;
                                            Log.d("ExoMoviesPlayerActivity", "onPlayerStateChanged: " + ((ExoMoviesPlayerActivity) activity).episodePosition);
                                            // Example: at position 2 of 5 episodes, the increment
                                            // gives 3, which is below 5, so item 3 is clicked. At
                                            // position 4 it becomes 5, nothing is clicked, and the
                                            // index stays at 5.
                                            if (((ExoMoviesPlayerActivity) activity).episodePosition < ((ExoMoviesPlayerActivity) activity).seasonEpisodes.size()) {
                                                try {
                                                    // isAutoSelecting is set to true just before
                                                    // performItemClick and is not cleared in this
                                                    // method. The view passed is the grid's child at
                                                    // that index, which may be null.
                                                    if (((ExoMoviesPlayerActivity) activity).episodesGrid != null) {
                                                        ((ExoMoviesPlayerActivity) activity).isAutoSelecting = true;
                                                        ((ExoMoviesPlayerActivity) activity).episodesGrid.performItemClick(((ExoMoviesPlayerActivity) activity).episodesGrid.getChildAt(((ExoMoviesPlayerActivity) activity).episodePosition), ((ExoMoviesPlayerActivity) activity).episodePosition, ((ExoMoviesPlayerActivity) activity).episodePosition);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }
                                // This second path is keyed by the "series" extra and uses command
                                // and seriesList instead of seasonEpisodes. It runs independently
                                // of the block above, so with both extras present each block may
                                // increment episodePosition.
                                if (((ExoMoviesPlayerActivity) activity).getIntent().getExtras().containsKey("series")) {
                                    if ((!((ExoMoviesPlayerActivity) activity).command.isEmpty() && ((ExoMoviesPlayerActivity) activity).command != null) || !((ExoMoviesPlayerActivity) activity).seriesList.isEmpty()) {
                                        // The inner checks require a non-null, non-empty command
                                        // and a non-null, non-empty seriesList before the index
                                        // moves.
                                        if (((ExoMoviesPlayerActivity) activity).command != null && !((ExoMoviesPlayerActivity) activity).command.isEmpty()) {
                                            if (((ExoMoviesPlayerActivity) activity).seriesList != null && !((ExoMoviesPlayerActivity) activity).seriesList.isEmpty()) {
                                                Log.d("ExoMoviesPlayerActivity", "onPlayerStateChanged: " + ((ExoMoviesPlayerActivity) activity).episodePosition);
                                                ((ExoMoviesPlayerActivity) activity).episodePosition++;
                                                Log.d("ExoMoviesPlayerActivity", "onPlayerStateChanged: " + ((ExoMoviesPlayerActivity) activity).episodePosition);
                                                // The bound is seriesList.size(). For example,
                                                // position 0 of a 3-item list becomes 1 and clicks
                                                // item 1, while position 2 becomes 3 and clicks
                                                // nothing.
                                                if (((ExoMoviesPlayerActivity) activity).episodePosition < ((ExoMoviesPlayerActivity) activity).seriesList.size()) {
                                                    try {
                                                        if (((ExoMoviesPlayerActivity) activity).episodesGrid != null) {
                                                            ((ExoMoviesPlayerActivity) activity).isAutoSelecting = true;
                                                            ((ExoMoviesPlayerActivity) activity).episodesGrid.performItemClick(((ExoMoviesPlayerActivity) activity).episodesGrid.getChildAt(((ExoMoviesPlayerActivity) activity).episodePosition), ((ExoMoviesPlayerActivity) activity).episodePosition, ((ExoMoviesPlayerActivity) activity).episodePosition);
                                                        }
                                                    } catch (Exception e) {
                                                        // A failing click is printed, and episodePosition
                                                        // keeps its new value.
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                break;
            // caseIds 3 to 8 do no work inline. Each passes the raw state to its own handler
            // method.
            case 3:
                onPlaybackState(playbackState);
                break;
            case 4:
                onPlayerStateChanged(playbackState);
                break;
            case 5:
                handleExoPlaybackState(playbackState);
                break;
            case 6:
                handleLiveM3uPlayerState(playbackState);
                break;
            case 7:
                handleLiveStalkerPlayerState(playbackState);
                break;
            case 8:
                handleLiveTimeshiftState(playbackState);
                break;
            // caseId 9 drives an ExoMobileChannelsActivity and uses handler and progressTask as a
            // timer tied to buffering.
            case 9:
                switch (playbackState) {
                    case 2: { // buffering
                        Log.e("ExoMobileChannelsAct", "onPlayerStateChanged: BUFFFFFFFFFFFFFFF");
                        ExoMobileChannelsActivity channelsActivity = (ExoMobileChannelsActivity) activity;
                        if (channelsActivity.player != null) {
                            if (channelsActivity.lastChannel != null) {
                                // Removing before posting keeps only one pending progressTask.
                                // Each buffering event restarts the 5000 ms delay, so the task
                                // runs only if 5 seconds pass without a ready event. This requires
                                // both a player and a lastChannel.
                                channelsActivity.handler.removeCallbacks(channelsActivity.progressTask);
                                channelsActivity.handler.postDelayed(channelsActivity.progressTask, 5000);
                            }
                        }
                        break;
                    }
                    case 3: { // ready
                        Log.e("ExoMobileChannelsAct", "onPlayerStateChanged: READYYYYYYYYYYYYY");
                        ExoMobileChannelsActivity channelsActivity = (ExoMobileChannelsActivity) activity;
                        // The pending task is cancelled before the null checks, so a ready event
                        // always stops the buffering timer, even without a player.
                        channelsActivity.handler.removeCallbacks(channelsActivity.progressTask);

                        if (channelsActivity.player != null) {
                            if (channelsActivity.resolutionView != null) {
                                // There is no format null check here. A failure is printed, and
                                // resolutionView keeps its earlier text.
                                try {
                                    ((ExoMobileChannelsActivity) activity).pendingName = ((ExoMobileChannelsActivity) activity).player.getVideoFormat().width + " x " + ((ExoMobileChannelsActivity) activity).player.getVideoFormat().height;
                                    ((ExoMobileChannelsActivity) activity).resolutionView.setText(((ExoMobileChannelsActivity) activity).pendingName);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    }
                    case 4: { // ended
                        Log.e("ExoMobileChannelsAct", "onPlayerStateChanged: ENDDDDDDD");
                        ExoMobileChannelsActivity channelsActivity = (ExoMobileChannelsActivity) activity;
                        if (channelsActivity.player != null) {
                            if (channelsActivity.lastChannel != null) {
                                // Unlike buffering, nothing is removed first, so a task still
                                // pending from an earlier buffering event also stays queued next
                                // to this one.
                                channelsActivity.handler.postDelayed(channelsActivity.progressTask, 5000);
                            }
                        }
                        break;
                    }
                }
                break;
            // caseIds 10 to 14 and 16 also delegate, each to its own handler, without touching the
            // activity here.
            case 10:
                handleExoMoviesState(playbackState);
                break;
            case 11:
                handleClassicTvState(playbackState);
                break;
            case 12:
                onExoPlaybackStateChanged(playbackState);
                break;
            case 13:
                onNormalTvPlaybackStateChanged(playbackState);
                break;
            case 14:
                onPremiumTvPlaybackStateChanged(playbackState);
                break;
            // caseId 15 only logs the state.
            case 15:
                Log.d("RadioPlayerActivity", "onPlaybackStateChanged: " + playbackState);
                break;
            case 16:
                onXPremiumTvPlaybackStateChanged(playbackState);
                break;
            // Any caseId not listed, such as 17 or a negative value, falls through to
            // handleDefaultModeState.
            default:
                handleDefaultModeState(playbackState);
                break;
        }
    }

    /**
     * Track changes are ignored for every caseId.
     */
    @Override
    public final void onTracksChanged(Tracks featureSet) {

    }

    /**
     * The player's first rendered frame runs the screen's first-frame handling (run).
     */
    @Override
    public final void onRenderedFirstFrame() {
        run();
    }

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
    /**
     * One implementation of the error callback serves many screens: the block of onPlayerError that
     * runs depends only on caseId, and each block casts activity to its own screen class.
     */
    /**
     * Selects the branch of onPlayerError and must match the concrete class of activity. A
     * mismatch makes the cast throw ClassCastException, which cases 0, 2, 5, 6, 7, 8 and 12 do not
     * catch, while the wrapped cases only print it.
     */
    /**
     * The screen whose fields and player this handler reads and changes; the field is final, so
     * one holder always serves the same screen.
     */

    /**
     * Only cases 1, 3 and 4 read playbackError, to detect a decoding failure; every other case
     * reacts the same way to any error.
     */
    @Override // app.core.FloatSettable
    public final void onPlayerError(PlaybackException playbackError) {
        switch (this.caseId) {
            case 0:
                CatchupNewPlayerActivity catchupNewPlayerActivity = (CatchupNewPlayerActivity) this.activity;
                // Post-increment allows two fallback attempts. The first error reads 0 and stores
                // 1, and the second reads 1 and stores 2; both are below 2, so both switch form.
                // The third reads 2, falls to the else branch, resets to 0 and shows the long
                // offline toast.
                int catchupRetries = catchupNewPlayerActivity.playbackIndex;
                catchupNewPlayerActivity.playbackIndex = catchupRetries + 1;
                if (catchupRetries < 2) {
                    UiHelpers.appendAndLog(new StringBuilder("onPlayerError: called ").append(catchupNewPlayerActivity.sourceType).append(" "), catchupNewPlayerActivity.playbackIndex, "ExoNewMoviesPlayerAct");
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
                        OkHttpClient.Builder requestConfig = new OkHttpClient.Builder();
                        AllowAllHostnameVerifier verifierOption = new AllowAllHostnameVerifier(2);
                        requestConfig.hostnameVerifier(verifierOption);
                        if (hlsUrl.startsWith("https://")) {
                            catchupNewPlayerActivity.applyTrustSettings(requestConfig);
                        }
                        // The config feeds an HTTP client factory, which together with the
                        // movieListKey setting forms the upstream of the data source factory; a
                        // new BandwidthTracker is created for every attempt.
                        OkHttpClient httpClientFactory = requestConfig.build();
                        DefaultBandwidthMeter bandwidthTracker = new DefaultBandwidthMeter.Builder(catchupNewPlayerActivity).build();
                        DefaultDataSourceFactory exoDataSourceFactory = new DefaultDataSourceFactory(catchupNewPlayerActivity, bandwidthTracker, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.movieListKey));
                        new DefaultExtractorsFactory().createExtractors();
                        // sourceType is switched before the source is attached, so the next error
                        // takes the opposite branch even when the screen is not resumed and
                        // nothing plays now.
                        catchupNewPlayerActivity.sourceType = catchupNewPlayerActivity.hlsSourceType;
                        DefaultHlsExtractorFactory extractorOptions = new DefaultHlsExtractorFactory();
                        // The HLS source factory reads playlists and segments through the data
                        // source factory built above, and the extractor options are set on it
                        // before the source is created from the rewritten URL.
                        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(exoDataSourceFactory);
                        factory.setExtractorFactory(extractorOptions);
                        HlsMediaSource hlsSource = factory.createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(Uri.parse(hlsUrl)));
                        // The source is attached and playback started only while isResumed is
                        // true. Otherwise the method returns with a fresh player that holds no
                        // source, although URL and type have already been switched.
                        if (catchupNewPlayerActivity.isResumed) {
                            catchupNewPlayerActivity.player.setMediaSource(hlsSource);
                            catchupNewPlayerActivity.player.setPlayWhenReady(true);
                            return;
                        }
                        return;
                    } else if (catchupNewPlayerActivity.sourceType.equals(catchupNewPlayerActivity.hlsSourceType)) {
                        // HLS failed, so playback returns to the URL as first given, dropping the
                        // ".m3u8" rewrite made by the branch above.
                        String mpegUrl = catchupNewPlayerActivity.originalUrl;
                        catchupNewPlayerActivity.streamUrl = mpegUrl;
                        catchupNewPlayerActivity.releasePlayer();
                        if (catchupNewPlayerActivity.player == null) {
                            catchupNewPlayerActivity.initPlayer();
                        }
                        OkHttpClient.Builder requestConfig = new OkHttpClient.Builder();
                        AllowAllHostnameVerifier verifierOption = new AllowAllHostnameVerifier(1);
                        requestConfig.hostnameVerifier(verifierOption);
                        if (mpegUrl.startsWith("https://")) {
                            catchupNewPlayerActivity.applyTrustSettings(requestConfig);
                        }
                        OkHttpClient httpClientFactory = requestConfig.build();
                        DefaultBandwidthMeter bandwidthTracker = new DefaultBandwidthMeter.Builder(catchupNewPlayerActivity).build();
                        DefaultDataSourceFactory exoDataSourceFactory2 = new DefaultDataSourceFactory(catchupNewPlayerActivity, bandwidthTracker, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.movieListKey));
                        new DefaultExtractorsFactory().createExtractors();
                        // Marking the type as MPEG-TS means a further error, if the counter still
                        // allows it, rewrites the URL to HLS again, so attempts alternate between
                        // the two forms.
                        catchupNewPlayerActivity.sourceType = catchupNewPlayerActivity.mpegSourceType;
                        DefaultExtractorsFactory loadControlBuilder = new DefaultExtractorsFactory();
                        ProgressiveMediaExtractor.Factory extractorsProvider = playerId -> new BundledExtractorsAdapter(loadControlBuilder);
                        DefaultDrmSessionManagerProvider databaseHelper2 = new DefaultDrmSessionManagerProvider();
                        DefaultLoadErrorHandlingPolicy retryPolicy = new DefaultLoadErrorHandlingPolicy(-1);
                        com.google.android.exoplayer2.MediaItem mediaItemInfo = com.google.android.exoplayer2.MediaItem.fromUri(Uri.parse(mpegUrl));
                        // The progressive source reads through the same data source factory, with
                        // the extractors provider, a provider looked up for this media item and a
                        // RetryPolicy; case 2 repeats the same fixed arguments.
                        ProgressiveMediaSource progressiveSource = new ProgressiveMediaSource.Factory(exoDataSourceFactory2, extractorsProvider, databaseHelper2, retryPolicy, 1048576).createMediaSource(mediaItemInfo);
                        if (catchupNewPlayerActivity.isResumed) {
                            catchupNewPlayerActivity.player.setMediaSource(progressiveSource);
                            catchupNewPlayerActivity.player.setPlayWhenReady(true);
                            return;
                        }
                        return;
                    } else {
                        // Neither known form is in sourceType, so only the short toast appears;
                        // the counter has already been incremented and is not reset here.
                        Toast.makeText(catchupNewPlayerActivity, catchupNewPlayerActivity.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    // Resetting lets the next error on this screen start again from the first
                    // fallback.
                    catchupNewPlayerActivity.playbackIndex = 0;
                    Toast toast = Toast.makeText(catchupNewPlayerActivity, catchupNewPlayerActivity.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_LONG);
                    // Gravity 17 is Gravity.CENTER, so the long toast appears in the middle of the
                    // screen.
                    toast.setGravity(Gravity.CENTER, 0, 0);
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
                    int m3uMovieRetries = exoM3uMoviesPlayerActivity2.counter;
                    exoM3uMoviesPlayerActivity2.counter = m3uMovieRetries + 1;
                    if (m3uMovieRetries < 2) {
                        new Handler().postDelayed(new DispatchRunnable(21, this), 900L);
                        return;
                    } else {
                        exoM3uMoviesPlayerActivity2.counter = 0;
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
                int movieRetries = exoMoviesPlayerActivity.extraCount;
                exoMoviesPlayerActivity.extraCount = movieRetries + 1;
                if (movieRetries < 1) {
                    UiHelpers.appendAndLog(new StringBuilder("onPlayerError: called ").append(exoMoviesPlayerActivity.sourceType).append(" "), exoMoviesPlayerActivity.extraCount, "ExoMoviesPlayerActivity");
                    if (exoMoviesPlayerActivity.sourceType.equals(exoMoviesPlayerActivity.mpegSourceType)) {
                        // Unlike case 0, videoUrl is used unchanged in both directions; only
                        // sourceType and the kind of media source differ.
                        String hlsUrl = exoMoviesPlayerActivity.videoUrl;
                        exoMoviesPlayerActivity.releasePlayer();
                        if (exoMoviesPlayerActivity.player == null) {
                            exoMoviesPlayerActivity.initPlayer();
                        }
                        OkHttpClient.Builder requestConfig = new OkHttpClient.Builder();
                        // The build matches case 0 but uses MoviesVerifierOption and the
                        // moviesPlayerKey setting, with no https-specific step.
                        AllowAllHostnameVerifier verifierOption = new AllowAllHostnameVerifier(2);
                        requestConfig.hostnameVerifier(verifierOption);
                        OkHttpClient httpClientFactory = requestConfig.build();
                        DefaultBandwidthMeter bandwidthTracker = new DefaultBandwidthMeter.Builder(exoMoviesPlayerActivity).build();
                        DefaultDataSourceFactory exoDataSourceFactory3 = new DefaultDataSourceFactory(exoMoviesPlayerActivity, bandwidthTracker, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.movieListKey));
                        new DefaultExtractorsFactory().createExtractors();
                        // Type is switched before attaching, so the next error, if allowed, takes
                        // the other branch.
                        exoMoviesPlayerActivity.sourceType = exoMoviesPlayerActivity.hlsSourceType;
                        DefaultHlsExtractorFactory extractorOptions = new DefaultHlsExtractorFactory();
                        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(exoDataSourceFactory3);
                        factory.setExtractorFactory(extractorOptions);
                        HlsMediaSource hlsSource = factory.createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(Uri.parse(hlsUrl)));
                        if (exoMoviesPlayerActivity.isResumed) {
                            exoMoviesPlayerActivity.player.setMediaSource(hlsSource);
                            exoMoviesPlayerActivity.player.setPlayWhenReady(true);
                            return;
                        }
                        return;
                    } else if (exoMoviesPlayerActivity.sourceType.equals(exoMoviesPlayerActivity.hlsSourceType)) {
                        String mpegUrl = exoMoviesPlayerActivity.videoUrl;
                        exoMoviesPlayerActivity.releasePlayer();
                        if (exoMoviesPlayerActivity.player == null) {
                            exoMoviesPlayerActivity.initPlayer();
                        }
                        OkHttpClient.Builder requestConfig = new OkHttpClient.Builder();
                        AllowAllHostnameVerifier verifierOption = new AllowAllHostnameVerifier(1);
                        requestConfig.hostnameVerifier(verifierOption);
                        OkHttpClient httpClientFactory = requestConfig.build();
                        DefaultBandwidthMeter bandwidthTracker = new DefaultBandwidthMeter.Builder(exoMoviesPlayerActivity).build();
                        DefaultDataSourceFactory exoDataSourceFactory4 = new DefaultDataSourceFactory(exoMoviesPlayerActivity, bandwidthTracker, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.movieListKey));
                        new DefaultExtractorsFactory().createExtractors();
                        // This switch back to MPEG-TS pairs with the HLS branch above, so errors
                        // alternate between the forms as far as pendingCount allows.
                        exoMoviesPlayerActivity.sourceType = exoMoviesPlayerActivity.mpegSourceType;
                        DefaultExtractorsFactory loadControlBuilder = new DefaultExtractorsFactory();
                        ProgressiveMediaExtractor.Factory extractorsProvider = playerId -> new BundledExtractorsAdapter(loadControlBuilder);
                        DefaultDrmSessionManagerProvider databaseHelper2 = new DefaultDrmSessionManagerProvider();
                        DefaultLoadErrorHandlingPolicy retryPolicy = new DefaultLoadErrorHandlingPolicy(-1);
                        com.google.android.exoplayer2.MediaItem mediaItemInfo = com.google.android.exoplayer2.MediaItem.fromUri(Uri.parse(mpegUrl));
                        ProgressiveMediaSource progressiveSource = new ProgressiveMediaSource.Factory(exoDataSourceFactory4, extractorsProvider, databaseHelper2, retryPolicy, 1048576).createMediaSource(mediaItemInfo);
                        if (exoMoviesPlayerActivity.isResumed) {
                            exoMoviesPlayerActivity.player.setMediaSource(progressiveSource);
                            exoMoviesPlayerActivity.player.setPlayWhenReady(true);
                            return;
                        }
                        return;
                    } else {
                        // An unknown sourceType only shows the short toast, and pendingCount stays
                        // incremented.
                        Toast.makeText(exoMoviesPlayerActivity, exoMoviesPlayerActivity.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    // Reached on the second error after the single fallback: the counter is reset,
                    // then the long centred offline toast is shown.
                    exoMoviesPlayerActivity.extraCount = 0;
                    Toast toast = Toast.makeText(exoMoviesPlayerActivity, exoMoviesPlayerActivity.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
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
                    int newMovieRetries = exoNewMoviesPlayerActivity2.pendingState;
                    exoNewMoviesPlayerActivity2.pendingState = newMovieRetries + 1;
                    if (newMovieRetries < 2) {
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
                        exoTvSeriesPlayerActivity.playStream(exoTvSeriesPlayerActivity.streamUrl, true);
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
                    int seriesRetries = exoTvSeriesPlayerActivity2.errorCount;
                    exoTvSeriesPlayerActivity2.errorCount = seriesRetries + 1;
                    if (seriesRetries < 2) {
                        Log.d("ExoTvSeriesPlayerActivi", "onPlayerError: called " + exoTvSeriesPlayerActivity2.streamType + " " + exoTvSeriesPlayerActivity2.errorCount);
                        if (exoTvSeriesPlayerActivity2.streamType.equals(exoTvSeriesPlayerActivity2.mpegType)) {
                            exoTvSeriesPlayerActivity2.playHlsStream(exoTvSeriesPlayerActivity2.streamUrl);
                            return;
                        } else if (exoTvSeriesPlayerActivity2.streamType.equals(exoTvSeriesPlayerActivity2.hlsType)) {
                            exoTvSeriesPlayerActivity2.playMpegStream(exoTvSeriesPlayerActivity2.streamUrl);
                            return;
                        } else {
                            // An unknown streamType only shows the short toast and keeps the
                            // incremented counter, so the third such error still reaches
                            // openVlcPlayer.
                            Toast.makeText(exoTvSeriesPlayerActivity2, exoTvSeriesPlayerActivity2.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    exoTvSeriesPlayerActivity2.errorCount = 0;
                    ExoTvSeriesPlayerActivity.openInVlcPlayer(exoTvSeriesPlayerActivity2);
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case 5:
                ExoVivaMoviesPlayerActivity exoVivaMoviesPlayerActivity = (ExoVivaMoviesPlayerActivity) this.activity;
                // Two retries run through DispatchRunnable(27) after 900 ms each, and the third
                // error resets spareIndex; this case has no form switch and no decoding check.
                int vivaRetries = exoVivaMoviesPlayerActivity.spareIndex;
                exoVivaMoviesPlayerActivity.spareIndex = vivaRetries + 1;
                if (vivaRetries < 2) {
                    new Handler().postDelayed(new DispatchRunnable(27, this), 900L);
                    return;
                }
                // With the retries used up, the centred long toast reports the stream as offline.
                exoVivaMoviesPlayerActivity.spareIndex = 0;
                Toast vivaToast = Toast.makeText(exoVivaMoviesPlayerActivity, exoVivaMoviesPlayerActivity.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_LONG);
                vivaToast.setGravity(Gravity.CENTER, 0, 0);
                vivaToast.show();
                return;
            case 6:
                LiveTimeshiftM3uActivity liveTimeshiftM3uActivity = (LiveTimeshiftM3uActivity) this.activity;
                // The pending timeout runnable is removed first so it cannot fire on top of this
                // error handling, then the loading view is made visible (0 is View.VISIBLE).
                liveTimeshiftM3uActivity.timeoutHandler.removeCallbacks(liveTimeshiftM3uActivity.timeoutRunnable);
                liveTimeshiftM3uActivity.loadingView.setVisibility(View.VISIBLE);
                int m3uTimeshiftRetries = liveTimeshiftM3uActivity.playerRetryCount;
                // Only the first error, with playerRetryCount at 0, takes the retry path: the
                // count becomes 1, task 3 runs on the UI thread and task 4 is posted 3 s later.
                // While the count stays non-zero, every later error runs task 5 instead, because
                // this handler never lowers the count.
                if (m3uTimeshiftRetries == 0) {
                    liveTimeshiftM3uActivity.playerRetryCount = m3uTimeshiftRetries + 1;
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
                liveTimeshiftStalkerActivity.loadingView.setVisibility(View.VISIBLE);
                int stalkerTimeshiftRetries = liveTimeshiftStalkerActivity.playerRetryCount;
                if (stalkerTimeshiftRetries == 0) {
                    liveTimeshiftStalkerActivity.playerRetryCount = stalkerTimeshiftRetries + 1;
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
                liveTimeshiftStalkerCase2Activity.loadingView.setVisibility(View.VISIBLE);
                int stalkerCase2Retries = liveTimeshiftStalkerCase2Activity.playerRetryCount;
                if (stalkerCase2Retries == 0) {
                    liveTimeshiftStalkerCase2Activity.playerRetryCount = stalkerCase2Retries + 1;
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
                        exoMobileChannelsActivity.channelInfoLayout.setVisibility(View.VISIBLE);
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
                        Toast.makeText((M3uExoMoviesMobilePlayer) this.activity, ((M3uExoMoviesMobilePlayer) this.activity).getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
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
                        m3uClassicTvPlayerActivity.videoViewLayout.setVisibility(View.VISIBLE);
                        ((M3uClassicTvPlayerActivity) this.activity).loadingProgress.setVisibility(View.VISIBLE);
                        ((M3uClassicTvPlayerActivity) this.activity).retryText.setVisibility(View.VISIBLE);
                        M3uClassicTvPlayerActivity m3uClassicTvPlayerActivity2 = (M3uClassicTvPlayerActivity) this.activity;
                        int classicTvRetries = m3uClassicTvPlayerActivity2.retryCount;
                        m3uClassicTvPlayerActivity2.retryCount = classicTvRetries + 1;
                        // retryCount is post-incremented and checked against retryTimeSec. With
                        // retryTimeSec 5, errors one to five read 0 to 4 and show the
                        // retrying_stream text followed by "1/5" to "5/5". The sixth reads 5,
                        // falls to the give-up block, and retryCount returns to 0.
                        if (classicTvRetries < m3uClassicTvPlayerActivity2.retryTimeSec) {
                            // 360 stands for unlimited retries.
                            if (((M3uClassicTvPlayerActivity) this.activity).retryTimeSec == 360) {
                                // At 360 the label shows the infinite_icon resource text in place
                                // of the number, while the comparison above still uses
                                // retryTimeSec.
                                StringBuilder retryLabel = new StringBuilder();
                                retryLabel.append(((M3uClassicTvPlayerActivity) this.activity).getResources().getString(R.string.retrying_stream));
                                retryLabel.append(((M3uClassicTvPlayerActivity) this.activity).retryCount);
                                retryLabel.append("/");
                                retryLabel.append(((M3uClassicTvPlayerActivity) this.activity).getResources().getString(R.string.infinite_icon));
                                ((M3uClassicTvPlayerActivity) this.activity).retryText.setText(retryLabel.toString());
                            } else {
                                StringBuilder retryLabel = new StringBuilder();
                                retryLabel.append(((M3uClassicTvPlayerActivity) this.activity).getResources().getString(R.string.retrying_stream));
                                retryLabel.append(((M3uClassicTvPlayerActivity) this.activity).retryCount);
                                retryLabel.append("/");
                                retryLabel.append(((M3uClassicTvPlayerActivity) this.activity).retryTimeSec);
                                ((M3uClassicTvPlayerActivity) this.activity).retryText.setText(retryLabel.toString());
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
                int m3uExoMovieRetries = m3uExoMoviePlayerActivity.index;
                m3uExoMoviePlayerActivity.index = m3uExoMovieRetries + 1;
                // Two retries run through DelayedRunnable2(11) at 900 ms each, and the third error
                // resets itemIndex and shows the centred long offline toast.
                if (m3uExoMovieRetries < 2) {
                    new Handler().postDelayed(new DelayedRunnable2(11, this), 900L);
                    return;
                }
                m3uExoMoviePlayerActivity.index = 0;
                Toast movieToast = Toast.makeText(m3uExoMoviePlayerActivity, m3uExoMoviePlayerActivity.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_LONG);
                movieToast.setGravity(Gravity.CENTER, 0, 0);
                movieToast.show();
                return;
            case 13:
                retryNormalStream();
                return;
            case 14:
                retryPremiumStream();
                return;
            case 15:
                try {
                    Log.d("RadioPlayerActivity", "onPlayerError: called");
                    // Radio errors get no retry: a short toast with a fixed literal text, not a
                    // string resource, and no state change.
                    Toast.makeText((RadioPlayerActivity) this.activity, "Error While Playing...", Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return;
                }
            case 16:
                retryTvStream();
                return;
            default:
                // Any caseId not listed above, including negative values, is handled by
                // retryM3uStream.
                retryM3uStream();
                return;
        }
    }
}
