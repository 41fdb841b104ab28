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

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import com.syralix.appforcepro.NsM3u.M3uExoMoviePlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uPremiumTvPlayerActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvActivity;

/**
 * Playback state values handled below: 2 buffering, 3 ready, 4 ended.
 */
public final class ActivityHolder implements FloatSettable {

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
            act.itemIndex = 0;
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
                        act.pendingTitle = act.player.getVideoFormat().width + " x " + ((M3uExoMoviePlayerActivity) activity).player.getVideoFormat().height;
                        act = (M3uExoMoviePlayerActivity) activity;
                        act.channelResolutionText.setText(act.pendingTitle);

                        try {
                            // Chooses an icon from the width alone; height is ignored. A width
                            // above 1920 loads uhd_icon, and a width from 1280 to 1920 inclusive
                            // loads hd_icon. Any narrower width reaches the final else and loads
                            // sd_icon. Examples: 3840 gives uhd_icon, 1920 gives hd_icon because
                            // it is not above 1920, and 720 gives sd_icon.
                            if (((M3uExoMoviePlayerActivity) activity).player.getVideoFormat().width > 1920) {
                                ((M3uExoMoviePlayerActivity) activity).getClass();
                                ((GlideRequest) com.bumptech.glide.a.g((M3uExoMoviePlayerActivity) activity)
                                        .n(R.drawable.uhd_icon)
                                        .k(100, 55))
                                        .into(((M3uExoMoviePlayerActivity) activity).vodQualityImage);
                            } else if (((M3uExoMoviePlayerActivity) activity).player.getVideoFormat().width >= 1280) {
                                ((M3uExoMoviePlayerActivity) activity).getClass();
                                ((GlideRequest) com.bumptech.glide.a.g((M3uExoMoviePlayerActivity) activity)
                                        .n(R.drawable.hd_icon)
                                        .k(100, 55))
                                        .into(((M3uExoMoviePlayerActivity) activity).vodQualityImage);
                            } else if (((M3uExoMoviePlayerActivity) activity).player.getVideoFormat().width >= 1280) {
                                ((M3uExoMoviePlayerActivity) activity).vodQualityImage.setVisibility(View.GONE);
                            } else {
                                ((M3uExoMoviePlayerActivity) activity).getClass();
                                ((GlideRequest) com.bumptech.glide.a.g((M3uExoMoviePlayerActivity) activity)
                                        .n(R.drawable.sd_icon)
                                        .k(100, 55))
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
                act.handler.removeCallbacks(act.hideBannerTask);
                act = (M3uNormalTvPlayerActivity) activity;
                // The null check means a missing layout skips only this step and does not stop the
                // resolution update below.
                if (act.videoViewLayout != null) {
                    act.videoViewLayout.setVisibility(View.GONE);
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
                                String cl2 = QualityUtils.qualityTagForWidth(((M3uNormalTvPlayerActivity) activity).player.getVideoFormat().width);
                                if (cl2.equals("white")) {
                                    Object lock = ColorLock.LOCK;
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQualityHd.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQualityFull.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQuality4k.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                } else if (cl2.equals("hd")) {
                                    Object lock = ColorLock.LOCK;
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQualityHd.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQualityFull.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQuality4k.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                } else if (cl2.equals("fullhd")) {
                                    Object lock = ColorLock.LOCK;
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQualityHd.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQualityFull.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQuality4k.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                } else if (cl2.equals("4k")) {
                                    Object lock = ColorLock.LOCK;
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQualityHd.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQualityFull.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
                                    act = (M3uNormalTvPlayerActivity) activity;
                                    act.liveQuality4k.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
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
                    act.handler.postDelayed(act.hideBannerTask, act.bannerDelayMs);
                }
            }
        } else {
            // The buffering branch removes the task before posting it, which restarts the
            // countdown each time. With at most one copy pending from this branch, each buffering
            // report pushes the hide back to bannerDelayMs from now. If bannerDelayMs were 5000
            // and buffering were reported at 0 ms and again at 3000 ms, the task would run at 8000
            // ms.
            act = (M3uNormalTvPlayerActivity) activity;
            Log.e("M3uNormalTvPlayerAc", "onPlayerStateChanged: BUFFFFFFFFFFFFFFF " + ((M3uNormalTvPlayerActivity) activity).bannerDelayMs);
            if (((M3uNormalTvPlayerActivity) activity).player != null && ((M3uNormalTvPlayerActivity) activity).currentChannel != null) {
                act = (M3uNormalTvPlayerActivity) activity;
                act.handler.removeCallbacks(act.hideBannerTask);
                act = (M3uNormalTvPlayerActivity) activity;
                act.handler.postDelayed(act.hideBannerTask, act.bannerDelayMs);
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
                if (((M3uPremiumTvPlayerActivity) activity).player != null && ((M3uPremiumTvPlayerActivity) activity).resolutionText != null) {
                    try {
                        if (((M3uPremiumTvPlayerActivity) activity).player.getVideoFormat() != null) {
                            act = (M3uPremiumTvPlayerActivity) activity;
                            // The "width x height" text is kept in the field pendingUrl and then
                            // shown in resolutionText. For example, 3840 by 2160 gives "3840 x
                            // 2160".
                            act.pendingUrl = act.player.getVideoFormat().width + " x "
                                    + ((M3uPremiumTvPlayerActivity) activity).player.getVideoFormat().height;
                            act = (M3uPremiumTvPlayerActivity) activity;
                            act.resolutionText.setText(act.pendingUrl);
                            try {
                                // Uses the same tag rule as the normal TV method: "hd" lights
                                // hdQualityText, "fullhd" also lights fullQualityText, "4k" lights
                                // uhdQualityText too, "white" greys all three, and any other tag
                                // changes nothing.
                                String cl2 = QualityUtils.qualityTagForWidth(((M3uPremiumTvPlayerActivity) activity).player.getVideoFormat().width);
                                if (cl2.equals("white")) {
                                    Object lock = ColorLock.LOCK;
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.hdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.fullQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.uhdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                } else if (cl2.equals("hd")) {
                                    Object lock = ColorLock.LOCK;
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.hdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.fullQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.uhdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                } else if (cl2.equals("fullhd")) {
                                    Object lock = ColorLock.LOCK;
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.hdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.fullQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.uhdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                } else if (cl2.equals("4k")) {
                                    Object lock = ColorLock.LOCK;
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.hdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.fullQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
                                    act = (M3uPremiumTvPlayerActivity) activity;
                                    act.uhdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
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
                act.handler.removeCallbacks(act.hideInfoRunnable);
                act = (XPremiumTvActivity) activity;
                if (act.loadingView != null) {
                    act.loadingView.setVisibility(View.GONE);
                }
                // Everything after this point, including the button change, needs both the player
                // and resolutionText.
                if (((XPremiumTvActivity) activity).player != null && ((XPremiumTvActivity) activity).resolutionText != null) {
                    // playStopButton is changed inside the try and before the format check, so it
                    // happens even when no video format is known. If the button is null, the
                    // resulting exception skips the whole resolution update and is printed by the
                    // outer catch.
                    try {
                        ((XPremiumTvActivity) activity).playStopButton.setBackgroundResource(R.drawable.stop1);
                        if (((XPremiumTvActivity) activity).player.getVideoFormat() != null) {
                            act = (XPremiumTvActivity) activity;
                            // resolutionLabel holds the "width x height" text and is copied into
                            // resolutionText and then infoResolutionText. Only resolutionText is
                            // null-checked. If infoResolutionText is null, the exception reaches
                            // the outer catch and the colours are skipped.
                            act.resolutionLabel = act.player.getVideoFormat().width + " x "
                                    + ((XPremiumTvActivity) activity).player.getVideoFormat().height;
                            act = (XPremiumTvActivity) activity;
                            act.resolutionText.setText(act.resolutionLabel);
                            act = (XPremiumTvActivity) activity;
                            act.infoResolutionText.setText(act.resolutionLabel);
                            try {
                                // The same tag rule is applied to six labels: each main label and
                                // its info copy get the same colour. For example, "fullhd" sets HD
                                // and Full Hd to fastlane_background in both sets and leaves both
                                // UHD labels grey.
                                String cl2 = QualityUtils.qualityTagForWidth(((XPremiumTvActivity) activity).player.getVideoFormat().width);
                                if (cl2.equals("white")) {
                                    Object lock = ColorLock.LOCK;
                                    act = (XPremiumTvActivity) activity;
                                    act.hdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (XPremiumTvActivity) activity;
                                    act.fullHdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (XPremiumTvActivity) activity;
                                    act.uhdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (XPremiumTvActivity) activity;
                                    act.infoHdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (XPremiumTvActivity) activity;
                                    act.infoFullHdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (XPremiumTvActivity) activity;
                                    act.infoUhdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                } else if (cl2.equals("hd")) {
                                    Object lock = ColorLock.LOCK;
                                    act = (XPremiumTvActivity) activity;
                                    act.hdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.fullHdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (XPremiumTvActivity) activity;
                                    act.uhdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (XPremiumTvActivity) activity;
                                    act.infoHdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.infoFullHdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (XPremiumTvActivity) activity;
                                    act.infoUhdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                } else if (cl2.equals("fullhd")) {
                                    Object lock = ColorLock.LOCK;
                                    act = (XPremiumTvActivity) activity;
                                    act.hdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.fullHdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.uhdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                    act = (XPremiumTvActivity) activity;
                                    act.infoHdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.infoFullHdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.infoUhdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.colorMoreDarkGrey));
                                } else if (cl2.equals("4k")) {
                                    Object lock = ColorLock.LOCK;
                                    act = (XPremiumTvActivity) activity;
                                    act.hdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.fullHdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.uhdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.infoHdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.infoFullHdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
                                    act = (XPremiumTvActivity) activity;
                                    act.infoUhdQualityText.setTextColor(ColorUtils2.getColor((Context) activity, R.color.fastlane_background));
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
                    act.handler.postDelayed(act.hideInfoRunnable, act.infoHideDelayMs);
                }
            }
        } else {
            // On buffering, the task is removed and reposted, so repeated buffering reports keep
            // pushing the info hide back by infoHideDelayMs from the latest report.
            Log.e("StalkerProtocol", "onPlayerStateChanged: BUFFFFFFFFFFFFFFF");
            act = (XPremiumTvActivity) activity;
            if (act.player != null && act.currentChannel != null) {
                act = (XPremiumTvActivity) activity;
                act.handler.removeCallbacks(act.hideInfoRunnable);
                act = (XPremiumTvActivity) activity;
                act.handler.postDelayed(act.hideInfoRunnable, act.infoHideDelayMs);
            }
        }
    }

}
