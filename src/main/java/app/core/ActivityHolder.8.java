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
package app.core;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;
import com.syralix.appforcepro.Mobile.M3uExoMoviesMobilePlayer;
import com.syralix.appforcepro.NsM3u.M3uClassicTvPlayerActivity;
import com.syralix.appforcepro.R;

import java.text.ParseException;
import java.util.Date;

/**
 * Keeps no state of its own besides the activity; each handler below works only on that activity's
 * fields, so anything that must outlive one call lives on the activity.
 */
public final class ActivityHolder implements IndexCallback {

    /**
     * Never reassigned here; each handler casts it to a different screen class, so a handler may
     * only run while the activity is of that class, or the cast throws ClassCastException.
     */
    public final Activity activity;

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
                        if (((LiveTimeshiftStalkerCase2Activity) act).player.X() != null) {
                            ((LiveTimeshiftStalkerCase2Activity) act).resolutionText = ((LiveTimeshiftStalkerCase2Activity) act).player.X().E + " x " + ((LiveTimeshiftStalkerCase2Activity) act).player.X().F;
                            ((LiveTimeshiftStalkerCase2Activity) act).resolutionLabel.setText(((LiveTimeshiftStalkerCase2Activity) act).resolutionText);
                            try {
                                // The icon is chosen by E: above 1920 gives the UHD icon, 1280 up
                                // to 1920 the HD icon, anything lower the SD icon; for example E =
                                // 1920 fails the first test and passes the second, giving HD.
                                // Compact layouts load it at 65 by 36, others at 100 by 55.
                                if (((LiveTimeshiftStalkerCase2Activity) act).player.X().E > 1920) {
                                    if (((LiveTimeshiftStalkerCase2Activity) act).isCompactLayout) {
                                        Glide.with(((LiveTimeshiftStalkerCase2Activity) act)).load(R.drawable.uhd_icon).override(65, 36).into(((LiveTimeshiftStalkerCase2Activity) act).qualityIcon);
                                    } else {
                                        Glide.with(((LiveTimeshiftStalkerCase2Activity) act)).load(R.drawable.uhd_icon).override(100, 55).into(((LiveTimeshiftStalkerCase2Activity) act).qualityIcon);
                                    }
                                } else if (((LiveTimeshiftStalkerCase2Activity) act).player.X().E >= 1280) {
                                    if (((LiveTimeshiftStalkerCase2Activity) act).isCompactLayout) {
                                        Glide.with(((LiveTimeshiftStalkerCase2Activity) act)).load(R.drawable.hd_icon).override(65, 36).into(((LiveTimeshiftStalkerCase2Activity) act).qualityIcon);
                                    } else {
                                        Glide.with(((LiveTimeshiftStalkerCase2Activity) act)).load(R.drawable.hd_icon).override(100, 55).into(((LiveTimeshiftStalkerCase2Activity) act).qualityIcon);
                                    }
                                } else if (((LiveTimeshiftStalkerCase2Activity) act).player.X().E >= 1280) {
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
                        Log.d("ExoMoviesMobilePlayerA", "onPlayerStateChanged: " + ((M3uExoMoviesMobilePlayer) act1).player.X().E);
                        Log.d("ExoMoviesMobilePlayerA", "onPlayerStateChanged: " + ((M3uExoMoviesMobilePlayer) act1).player.X().F);
                        ((M3uExoMoviesMobilePlayer) act1).currentText = ((M3uExoMoviesMobilePlayer) act1).player.X().E + " x " + ((M3uExoMoviesMobilePlayer) act1).player.X().F;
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
                    ((M3uClassicTvPlayerActivity) act).bufferingHandler.postDelayed(((M3uClassicTvPlayerActivity) act).bufferingTimeoutRunnable, ((M3uClassicTvPlayerActivity) act).bufferingTimeout);
                }
            } else {
                // Ready cancels the pending timeout and hides the loading view when there is one.
                Log.e("M3uClassicTvPlayerAct", "onPlayerStateChanged: READYYYYYYYYYYYYY");
                ((M3uClassicTvPlayerActivity) act).bufferingHandler.removeCallbacks(((M3uClassicTvPlayerActivity) act).bufferingTimeoutRunnable);
                if (((M3uClassicTvPlayerActivity) act).loadingView != null) {
                    ((M3uClassicTvPlayerActivity) act).loadingView.setVisibility(View.GONE);
                }
                if (((M3uClassicTvPlayerActivity) act).player != null && ((M3uClassicTvPlayerActivity) act).resolutionLabel != null) {
                    try {
                        if (((M3uClassicTvPlayerActivity) act).player.X() != null) {
                            ((M3uClassicTvPlayerActivity) act).resolutionText = ((M3uClassicTvPlayerActivity) act).player.X().E + " x " + ((M3uClassicTvPlayerActivity) act).player.X().F;
                            ((M3uClassicTvPlayerActivity) act).resolutionLabel.setText(((M3uClassicTvPlayerActivity) act).resolutionText);
                            try {
                                // qualityForWidth maps E to a label that sets the three quality
                                // texts: "white" greys all three, "hd" highlights HD, "fullhd"
                                // highlights HD and Full, "4k" highlights all three with
                                // fastlane_background; any other label leaves the colours as they
                                // were.
                                String videoQuality = VideoQualityUtils.qualityForWidth(((M3uClassicTvPlayerActivity) act).player.X().E);
                                if (videoQuality.equals("white")) {
                                    ((M3uClassicTvPlayerActivity) act).liveQualityHdText.setTextColor(ColorUtils2.getColor((M3uClassicTvPlayerActivity) act, R.color.colorMoreDarkGrey));
                                    ((M3uClassicTvPlayerActivity) act).liveQualityFullText.setTextColor(ColorUtils2.getColor((M3uClassicTvPlayerActivity) act, R.color.colorMoreDarkGrey));
                                    ((M3uClassicTvPlayerActivity) act).liveQuality4kText.setTextColor(ColorUtils2.getColor((M3uClassicTvPlayerActivity) act, R.color.colorMoreDarkGrey));
                                } else if (videoQuality.equals("hd")) {
                                    ((M3uClassicTvPlayerActivity) act).liveQualityHdText.setTextColor(ColorUtils2.getColor((M3uClassicTvPlayerActivity) act, R.color.fastlane_background));
                                    ((M3uClassicTvPlayerActivity) act).liveQualityFullText.setTextColor(ColorUtils2.getColor((M3uClassicTvPlayerActivity) act, R.color.colorMoreDarkGrey));
                                    ((M3uClassicTvPlayerActivity) act).liveQuality4kText.setTextColor(ColorUtils2.getColor((M3uClassicTvPlayerActivity) act, R.color.colorMoreDarkGrey));
                                } else if (videoQuality.equals("fullhd")) {
                                    ((M3uClassicTvPlayerActivity) act).liveQualityHdText.setTextColor(ColorUtils2.getColor((M3uClassicTvPlayerActivity) act, R.color.fastlane_background));
                                    ((M3uClassicTvPlayerActivity) act).liveQualityFullText.setTextColor(ColorUtils2.getColor((M3uClassicTvPlayerActivity) act, R.color.fastlane_background));
                                    ((M3uClassicTvPlayerActivity) act).liveQuality4kText.setTextColor(ColorUtils2.getColor((M3uClassicTvPlayerActivity) act, R.color.colorMoreDarkGrey));
                                } else if (videoQuality.equals("4k")) {
                                    ((M3uClassicTvPlayerActivity) act).liveQualityHdText.setTextColor(ColorUtils2.getColor((M3uClassicTvPlayerActivity) act, R.color.fastlane_background));
                                    ((M3uClassicTvPlayerActivity) act).liveQualityFullText.setTextColor(ColorUtils2.getColor((M3uClassicTvPlayerActivity) act, R.color.fastlane_background));
                                    ((M3uClassicTvPlayerActivity) act).liveQuality4kText.setTextColor(ColorUtils2.getColor((M3uClassicTvPlayerActivity) act, R.color.fastlane_background));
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
            Log.e("M3uClassicTvPlayerAct", "onPlayerStateChanged: BUFFFFFFFFFFFFFFF " + ((M3uClassicTvPlayerActivity) act).bufferingTimeout);
            if (((M3uClassicTvPlayerActivity) act).player != null && ((M3uClassicTvPlayerActivity) act).currentChannel != null) {
                ((M3uClassicTvPlayerActivity) act).bufferingHandler.removeCallbacks(((M3uClassicTvPlayerActivity) act).bufferingTimeoutRunnable);
                ((M3uClassicTvPlayerActivity) act).bufferingHandler.postDelayed(((M3uClassicTvPlayerActivity) act).bufferingTimeoutRunnable, ((M3uClassicTvPlayerActivity) act).bufferingTimeout);
            }
        }
    }
}
