/*
 * Shared Runnable for VlcM3uMoviesPlayerActivity whose action picks one of nine jobs: auto-hiding
 * controls, hiding the speed indicator, repeated forward or rewind seeking, resetting seek flags,
 * hiding an image, ticking a clock, refreshing progress text, and settling a seek overlay. All
 * state lives in activity fields. Several jobs re-post a task held by the activity until a flag
 * stops them, so clearing that flag is how a loop ends. new Handler() binds to the current
 * thread's Looper, so run must be called on a Looper thread.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.VlcM3uMoviesPlayerActivity;

import java.util.Calendar;

public final class PlayerUpdateTask4 implements Runnable {

    public final int action;
    public final VlcM3uMoviesPlayerActivity activity;

    public PlayerUpdateTask4(VlcM3uMoviesPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public void run() {
        switch (action) {
            case 0:
                try {

                    // Controls hide only after more than 3000 ms without a touch. For example,
                    // with lastControlsTouch at 10000, a run at 12500 re-posts and one at 13100
                    // hides.
                    long now = SystemClock.uptimeMillis();
                    if (now - activity.lastControlsTouch > 3000) {

                        VlcPlayer player = activity.videoPlayer;
                        // A paused player sets pausedByUser and hides the layout directly; a
                        // playing or null player goes through hideControlsSilently.
                        if (player != null && !player.isPlaying()) {
                            activity.pausedByUser = true;
                            activity.controlsVisibleFlag = false;
                            activity.controlsLayout.setVisibility(View.GONE);
                        } else {
                            activity.hideControlsSilently();
                        }
                    } else if (!activity.pausedByUser) {
                        new Handler().postDelayed(activity.hideControlsTask, 200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // Runs only when speedChanged is already true, and leaves it true afterward.
                if (activity.speedChanged) {
                    activity.hidePlaybackSpeed();
                    activity.speedChanged = true;
                }
                break;
            case 2:
                // Repeating every 100 ms gives ten seeks per second while forwardTimerRunning
                // stays set. An exception skips the re-post, which ends the loop.
                try {
                    // Apply the seek.
                    VlcM3uMoviesPlayerActivity.forwardSeek(activity);
                    // Schedule the next run, if timer still enabled.
                    if (activity.forwardTimerRunning) {
                        new Handler().postDelayed(activity.forwardHoldTask, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // Mirrors the forward loop, driven by rewindTimerRunning and rewindHoldTask.
                try {
                    // Apply the seek.
                    VlcM3uMoviesPlayerActivity.rewindSeek(activity);
                    // Schedule the next run, if timer still enabled.
                    if (activity.rewindTimerRunning) {
                        new Handler().postDelayed(activity.rewindHoldTask, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 4:
                // Sets both pending flags; nothing in this task clears them.
                activity.backwardSeekPending = true;
                activity.forwardSeekPending = true;
                Log.d("ExoNewMoviesPlayerAct", "run: reseet please");
                break;

            case 5:
                ((ImageView) activity.findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                break;

            case 6:

                try {
                    Calendar calendar = Calendar.getInstance();
                    TextView timeView = activity.timeText;
                    // The three views are written only when all are non-null, but the clock still
                    // re-posts either way.
                    if (timeView != null && activity.dateText != null && activity.dayText != null) {
                        timeView.setText(activity.timeFormat.format(calendar.getTime()));
                        activity.dateText.setText(activity.dateFormat.format(calendar.getTime()));
                        activity.dayText.setText(activity.dayFormat.format(calendar.getTime()));
                    }

                    // Re-posts every 20000 ms until releasing is set. An exception before this
                    // point skips the re-post, and the clock stops.
                    if (!activity.releasing) {
                        int TIME_INTERVAL = 20000;
                        new Handler().postDelayed(activity.dateTimeTask, TIME_INTERVAL);
                    }
                } catch (Exception e) {
                    Log.d("Robin", "Exception in setTime");
                }
                break;
            case 7:
                // Reschedules through activity.uiHandler every 500 ms, even while the overlay is
                // visible, until releasing is set. An exception skips the re-post and ends the
                // loop.
                try {
                    // Only refresh the progress while the seek overlay is hidden.
                    if (activity.seekOverlayLayout.getVisibility() != View.VISIBLE) {
                        VlcPlayer player = activity.videoPlayer;

                        if (player != null) {
                            long totalduration = player.getDuration();
                            long currentPosition = player.getCurrentPosition();
                            // A negative duration is shown as 0.
                            if (player.getDuration() < 0)
                                totalduration = 0;
                            activity.timeUtil.getClass();
                            activity.tempText = ProgressCalculator.formatTime(currentPosition);
                            activity.timeUtil.getClass();
                            String timeText2 = ProgressCalculator.formatTime(totalduration);

                            // Past the end, the start label shows the total instead of the
                            // position. The end label is always "-" plus the remaining time; for
                            // example, total 60000 and position 15000 give the text for 45000.
                            if (currentPosition > totalduration) {

                                activity.startTimeText.setText(timeText2);
                                activity.timeUtil.getClass();
                                String timeText3 = "-" + ProgressCalculator.formatTime(totalduration - currentPosition);
                                activity.endTimeText.setText(timeText3);

                            } else {
                                activity.startTimeText.setText(activity.tempText);
                                activity.timeUtil.getClass();
                                String timeText3 = "-" + ProgressCalculator.formatTime(totalduration - currentPosition);
                                activity.endTimeText.setText(timeText3);
                            }


                            activity.progressBar.setPosition(player.getCurrentPosition());
                            // The buffered mark is set to the playback position, not to a separate
                            // buffer value.
                            activity.progressBar.setBufferedPosition(player.getCurrentPosition());
                        }
                    }

                    // Reschedule
                    if (!activity.releasing)
                        activity.uiHandler.postDelayed(this, 500);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    // Within 1000 ms of lastSeekTime the overlay stays. The task re-polls every
                    // 100 ms unless controlsTimerActive is already set, then returns.
                    if (SystemClock.uptimeMillis() - activity.lastSeekTime <= 1000) {
                        if (!activity.controlsTimerActive) {
                            // Check again shortly until the seek settles.
                            new Handler().postDelayed(activity.hideOverlayTask, 100);
                        }
                        return;
                    }

                    // Timer expired.
                    activity.controlsTimerActive = true; // Guard.
                    // Returning here leaves controlsTimerActive set, with the seek flags, offsets
                    // and overlay untouched.
                    if (activity.seekTimeText == null) return;
                    if (activity.isForwardSeek) {
                        if (activity.videoPlayer != null) {
                            // The bound check uses the offset times 1000; only after it passes is
                            // the offset multiplied by 1000 and added to seekBasePosition.
                            // Example: base 30000 and offset 10 pass the check as 40000, then seek
                            // to 40000. Otherwise the seek goes to the duration. Positions are
                            // cast to int for seekTo.
                            if (activity.seekBasePosition + activity.forwardSeekOffset * 1000L <= activity.videoPlayer.getDuration()) {
                                activity.forwardSeekOffset *= 1000;
                                activity.videoPlayer.seekTo((int) (activity.seekBasePosition + activity.forwardSeekOffset));
                            } else
                                activity.videoPlayer.seekTo(activity.videoPlayer.getDuration());
                        }
                    }
                    if (activity.isBackwardSeek) {
                        if (activity.videoPlayer != null) {
                            // Same steps with backwardSeekOffset; its sign is whatever the
                            // activity stored.
                            if (activity.seekBasePosition + activity.backwardSeekOffset * 1000L <= activity.videoPlayer.getDuration()) {
                                activity.backwardSeekOffset *= 1000;
                                activity.videoPlayer.seekTo((int) (activity.seekBasePosition + activity.backwardSeekOffset));
                            } else
                                activity.videoPlayer.seekTo(activity.videoPlayer.getDuration());
                        }
                    }
                    activity.resetPlaybackSpeed();

                    // After the seek, this restores the focus order and the transport icons'
                    // focusability, zeroes all seek state, and replaces the overlay with the
                    // normal controls.
                    activity.progressBar.setNextFocusDownId(R.id.play_pause_icon);
                    try {
                        activity.playPauseIcon.setFocusable(true);
                        activity.nextIcon.setFocusable(true);
                        activity.prevIcon.setFocusable(true);
                        activity.forwardIcon.setFocusable(true);
                        activity.backwardIcon.setFocusable(true);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    activity.forwardIconDefault = true;
                    activity.backwardIconDefault = true;

                    activity.forwardSeekOffset = 0;
                    activity.backwardSeekOffset = 0;
                    activity.isForwardSeek = false;
                    activity.isBackwardSeek = false;
                    activity.seekOverlayLayout.setVisibility(View.GONE);
                    activity.forwardIcon.setBackgroundResource(R.drawable.forward_back);
                    activity.backwardIcon.setBackgroundResource(R.drawable.backward_back);
                    activity.showControls();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }
}
