/*
 * Drives retry and playback-state feedback for four player screens by reading and changing public
 * fields of the held activity. Each private method casts that activity to one screen type, so an
 * instance may only have the methods matching its screen invoked. The retry methods share one
 * pattern: while a loading flag is set, they bump a per-screen counter, show a "retrying n/max"
 * label and repost a delayed task on the screen's handler. Once the counter passes the limit, they
 * clear the flag, show an offline message and reset the counter. The state handler reschedules or
 * cancels the same delayed replay task as buffering, ready and ended states arrive.
 */
package app.core;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import com.syralix.appforcepro.NsM3u.M3uNormalTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uPremiumTvPlayerActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvActivity;
import com.syralix.appforcepro.XPremiumTvM3uActivity;

// Holds an activity reference and reacts to player state changes and stream retries
// for the different player screens.
public final class ActivityHolder implements IndexCallback {

    /**
     * Only used after casting to a concrete player screen, and each method below expects a
     * different type; every cast sits outside any try block, so a mismatched type throws
     * ClassCastException to the caller.
     */
    public final Activity activity;

    /**
     * Acts only on states 2, 3 and 4; any other state value matches no case and changes nothing.
     */
    private void handleLiveM3uPlayerState(int state) {
        XPremiumTvM3uActivity a = (XPremiumTvM3uActivity) activity;
        switch (state) {
            case 2: // buffering
                Log.e("XPremiumTvM3uActivity", "onPlayerStateChanged: BUFFFFFFFFFFFFFFF");
                // Buffering replaces any pending playChannelTask with one fresh post, so repeated
                // buffering events push the replay further out rather than stacking several.
                if (a.exoPlayer != null && a.currentChannel != null) {
                    a.handler.removeCallbacks(a.playChannelTask);
                    a.handler.postDelayed(a.playChannelTask, a.PROGRESS_DURATION_MS);
                }
                break;
            case 3: // ready
                Log.e("XPremiumTvM3uActivity", "onPlayerStateChanged: READYYYYYYYYYYYYY");
                // Reaching ready cancels the replay scheduled during buffering, so a stream that
                // recovers within PROGRESS_DURATION_MS is not restarted.
                a.handler.removeCallbacks(a.playChannelTask);
                if (a.videoViewLayout != null)
                    a.videoViewLayout.setVisibility(View.GONE);
                if (a.exoPlayer != null && a.resolutionText != null) {
                    try {
                        a.playPauseIcon.setBackgroundResource(R.drawable.stop1);
                        if (a.exoPlayer.X() != null) {
                            // Joins E and F of X() with " x " into one label, stores it in
                            // lastCategoryKey and shows it in both resolution views; E 1280 and F
                            // 720 give "1280 x 720".
                            a.lastCategoryKey = a.exoPlayer.X().E + " x " + a.exoPlayer.X().F;
                            a.resolutionText.setText(a.lastCategoryKey);
                            a.channelResolution.setText(a.lastCategoryKey);

                            try {
                                // The label depends on E alone. The chain below highlights tiers
                                // cumulatively: "hd" lights HD, "fullhd" lights HD and Full, "4k"
                                // lights all three, and "white" greys all. Any other label leaves
                                // the previous colours in place, and the live and VOD rows always
                                // receive the same colours.
                                String value = StreamUtils.getQualityLabel(a.exoPlayer.X().E);

                                if (value.equals("white")) {
                                    a.liveQualityHd.setTextColor(ColorResolver.getColor(a, R.color.colorMoreDarkGrey));
                                    a.liveQualityFull.setTextColor(ColorResolver.getColor(a, R.color.colorMoreDarkGrey));
                                    a.liveQuality4k.setTextColor(ColorResolver.getColor(a, R.color.colorMoreDarkGrey));
                                    a.vodQualityHd.setTextColor(ColorResolver.getColor(a, R.color.colorMoreDarkGrey));
                                    a.vodQualityFull.setTextColor(ColorResolver.getColor(a, R.color.colorMoreDarkGrey));
                                    a.vodQuality4k.setTextColor(ColorResolver.getColor(a, R.color.colorMoreDarkGrey));

                                } else if (value.equals("hd")) {
                                    a.liveQualityHd.setTextColor(ColorResolver.getColor(a, R.color.fastlane_background));
                                    a.liveQualityFull.setTextColor(ColorResolver.getColor(a, R.color.colorMoreDarkGrey));
                                    a.liveQuality4k.setTextColor(ColorResolver.getColor(a, R.color.colorMoreDarkGrey));
                                    a.vodQualityHd.setTextColor(ColorResolver.getColor(a, R.color.fastlane_background));
                                    a.vodQualityFull.setTextColor(ColorResolver.getColor(a, R.color.colorMoreDarkGrey));
                                    a.vodQuality4k.setTextColor(ColorResolver.getColor(a, R.color.colorMoreDarkGrey));


                                } else if (value.equals("fullhd")) {
                                    a.liveQualityHd.setTextColor(ColorResolver.getColor(a, R.color.fastlane_background));
                                    a.liveQualityFull.setTextColor(ColorResolver.getColor(a, R.color.fastlane_background));
                                    a.liveQuality4k.setTextColor(ColorResolver.getColor(a, R.color.colorMoreDarkGrey));
                                    a.vodQualityHd.setTextColor(ColorResolver.getColor(a, R.color.fastlane_background));
                                    a.vodQualityFull.setTextColor(ColorResolver.getColor(a, R.color.fastlane_background));
                                    a.vodQuality4k.setTextColor(ColorResolver.getColor(a, R.color.colorMoreDarkGrey));


                                } else if (value.equals("4k")) {
                                    a.liveQualityHd.setTextColor(ColorResolver.getColor(a, R.color.fastlane_background));
                                    a.liveQualityFull.setTextColor(ColorResolver.getColor(a, R.color.fastlane_background));
                                    a.liveQuality4k.setTextColor(ColorResolver.getColor(a, R.color.fastlane_background));
                                    a.vodQualityHd.setTextColor(ColorResolver.getColor(a, R.color.fastlane_background));
                                    a.vodQualityFull.setTextColor(ColorResolver.getColor(a, R.color.fastlane_background));
                                    a.vodQuality4k.setTextColor(ColorResolver.getColor(a, R.color.fastlane_background));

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
                if (a.exoPlayer != null && a.currentChannel != null) {
                    a.handler.postDelayed(a.playChannelTask, a.PROGRESS_DURATION_MS);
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
            if (!a.maintenanceHidden) return;
            if (a.player != null && a.currentChannel != null) {
                a.videoViewLayout.setVisibility(View.VISIBLE);
                a.maintenanceProgress.setVisibility(View.VISIBLE);
                a.retryText.setVisibility(View.VISIBLE);

                // The post-increment compares the old count. With retryTimeSec 3 and retryTimeLeft
                // 0, ticks show 1/3, 2/3 and 3/3; the fourth tick (old value 3) takes the offline
                // branch.
                if (a.retryTimeLeft++ < a.retryTimeSec) {
                    // A limit of exactly 360 shows the infinite_icon string as the denominator
                    // instead of the number, though the counter still stops after 360 ticks.
                    if (a.retryTimeSec == 360) {
                        a.retryText.setText(a.getResources().getString(R.string.retrying_stream) + a.retryTimeLeft + "/" + a.getResources().getString(R.string.infinite_icon));
                    } else {
                        a.retryText.setText(a.getResources().getString(R.string.retrying_stream) + a.retryTimeLeft + "/" + a.retryTimeSec);
                    }
                    a.maintenanceHidden = true;
                    a.hideEpg();
                    M3uNormalTvPlayerActivity.startProgressAnimation(a);
                    // Removing before posting leaves at most one pending hideBannerTask per tick,
                    // due BANNER_DELAY_MS after the latest attempt.
                    a.handler.removeCallbacks(a.hideBannerTask);
                    a.handler.postDelayed(a.hideBannerTask, a.BANNER_DELAY_MS);

                } else {
                    // Exhausted: clearing the flag stops later ticks at the guard above, and
                    // resetting the counter lets a new run start from 1 once the flag is set
                    // again.
                    a.maintenanceHidden = false;
                    a.handler.removeCallbacks(a.hideBannerTask);
                    a.retryText.setText(a.getResources().getString(R.string.this_stream_is_currently_offline));
                    a.hideEpg();
                    a.retryTimeLeft = 0;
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
                if (a.progressPosition++ < a.retryTimeSec) {
                    if (a.retryTimeSec == 360) {
                        a.retryText.setText(a.getResources().getString(R.string.retrying_stream) + a.progressPosition + "/" + a.getResources().getString(R.string.infinite_icon));
                    } else {
                        a.retryText.setText(a.getResources().getString(R.string.retrying_stream) + a.progressPosition + "/" + a.retryTimeSec);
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
                    a.progressPosition = 0;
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
                XPremiumTvActivity.handleInfiniteRetry(a);
            } else {
                if (!a.loadingActive) return;
                if (a.player != null && a.currentChannel != null) {
                    a.overlayLayout.setVisibility(View.VISIBLE);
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
                        a.loadingActive = true;
                        a.hideControls();
                        XPremiumTvActivity.startProgressAnimation(a);
                        a.handler.removeCallbacks(a.retryRunnable);
                        a.handler.postDelayed(a.retryRunnable, a.RETRY_DELAY_MS);

                    } else {
                        // Clearing loadingActive makes later ticks return at the guard, and
                        // retryCount goes back to 0 for the next run.
                        a.loadingActive = false;
                        a.handler.removeCallbacks(a.retryRunnable);
                        a.retryText.setText(a.getResources().getString(R.string.this_stream_is_currently_offline));
                        a.hideControls();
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
                XPremiumTvM3uActivity.showBannerAndReplay(a);
            } else {
                if (!a.loadingDone) return;
                if (a.exoPlayer != null && a.currentChannel != null) {
                    a.videoViewLayout.setVisibility(View.VISIBLE);
                    a.maintenanceBar.setVisibility(View.VISIBLE);
                    a.retryText.setVisibility(View.VISIBLE);

                    if (a.seekCounter++ < a.retryTimeSec) {
                        if (a.retryTimeSec == 360) {
                            a.retryText.setText(a.getResources().getString(R.string.retrying_stream) + a.seekCounter + "/" + a.getResources().getString(R.string.infinite_icon));
                        } else {
                            a.retryText.setText(a.getResources().getString(R.string.retrying_stream) + a.seekCounter + "/" + a.retryTimeSec);
                        }
                        a.loadingDone = true;
                        a.hideOverlays();
                        XPremiumTvM3uActivity.startProgressAnimation(a);
                        // This is the same playChannelTask that the state handler schedules on
                        // buffering and cancels on ready, so retries and state changes share a
                        // single pending replay.
                        a.handler.removeCallbacks(a.playChannelTask);
                        a.handler.postDelayed(a.playChannelTask, a.PROGRESS_DURATION_MS);

                    } else {
                        // Clearing loadingDone makes later ticks return at the guard, and
                        // seekCounter resets to 0 so the next run counts from 1.
                        a.loadingDone = false;
                        a.handler.removeCallbacks(a.playChannelTask);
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
}
