/*
 * Runnable whose action code picks one job on the player screen: auto-hiding the controls, hiding
 * the speed indicator, repeating fast-seek steps, setting press flags, hiding a sample image,
 * ticking the clock, refreshing the position texts and progress bar, or committing an accumulated
 * seek. It reads and writes the activity's public fields directly, so it has to run on the thread
 * that owns those views. Several cases keep themselves going by posting a runnable again through a
 * Handler after a fixed delay. That chain stops once the activity's destroyed flag or the relevant
 * pinned or scheduled flag is set. The new Handler() calls bind to the current thread's Looper, so
 * they also need a thread that has one.
 */
package app.core;

import com.google.android.exoplayer2.ExoPlayer;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.ExoVivaMoviesPlayerActivity;
import com.syralix.appforcepro.R;

import java.util.Calendar;

public final class PlayerUpdateTask3 implements Runnable {
    /**
     * Chooses the job that run performs; 0 to 7 have their own cases, and any other value runs the
     * seek commit in default.
     */
    public final int action;
    public final ExoVivaMoviesPlayerActivity activity;

    public PlayerUpdateTask3(ExoVivaMoviesPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                try {
                    // Controls hide once more than 3000 ms of uptime have passed since
                    // lastControlsShownAt; both inner branches do the same. Setting controlsPinned
                    // stops the 200 ms re-posting in the else branch. Example: shown at 10000 and
                    // now 12500 gives 2500, so autoHideRunnable is posted again instead.
                    if (SystemClock.uptimeMillis() - activity.lastControlsShownAt > 3000L) {
                        ExoPlayer player = activity.player;
                        if (player != null && !player.isPlaying()) {
                            activity.controlsPinned = true;
                            activity.autoHideArmed = false;
                            activity.controlsLayout.setVisibility(View.GONE);
                        } else {
                            try {
                                activity.controlsPinned = true;
                                activity.autoHideArmed = false;
                                activity.controlsLayout.setVisibility(View.GONE);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else if (!activity.controlsPinned) {
                        (new Handler()).postDelayed(activity.autoHideRunnable, 200L);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 1:
                if (activity.speedChanged) {
                    activity.hideSpeedIndicator();
                    activity.speedChanged = true;
                }
                break;
            case 2:
                try {
                    // Applies one seek step, then posts forwardResetRunnable after 100 ms while
                    // forwardSpeedUp is set; case 3 mirrors this for backward seeking.
                    ExoVivaMoviesPlayerActivity.applyForwardSeek(this.activity);
                    if (activity.forwardSpeedUp) {
                        (new Handler()).postDelayed(activity.forwardResetRunnable, 100L);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 3:
                try {
                    ExoVivaMoviesPlayerActivity.applyBackwardSeek(this.activity);
                    if (activity.backwardSpeedUp) {
                        (new Handler()).postDelayed(activity.backwardResetRunnable, 100L);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 4:
                activity.forwardPressed = true;
                activity.backwardPressed = true;
                Log.d("ExoNewMoviesPlayerAct", "run: reseet please");
                break;
            case 5:
                ((ImageView) this.activity.findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                return;
            case 6:
                try {
                    this.activity.getClass();
                    Calendar calendar = Calendar.getInstance();
                    TextView dayText = this.activity.dayText;
                    // Texts are set only when all three views exist; the day, date and time
                    // patterns come from the activity's format fields.
                    if (dayText != null && this.activity.dateText != null && this.activity.timeText != null) {
                        dayText.setText(this.activity.dayFormat.format(calendar.getTime()));
                        this.activity.dateText.setText(this.activity.dateFormat.format(calendar.getTime()));
                        this.activity.timeText.setText(this.activity.timeFormat.format(calendar.getTime()));
                    }
                    // Re-posts dateTimeUpdater every 20000 ms until destroyed is set; an exception
                    // thrown before this line ends the chain, because the catch only logs.
                    if (!this.activity.destroyed) {
                        (new Handler()).postDelayed(this.activity.dateTimeUpdater, 20000L);
                    }
                } catch (Exception ex) {
                    Log.d("Corvin", "Exception in setTime");
                }
                return;
            case 7:
                try {
                    // While the seek layout is visible, the position texts and the bar are left
                    // alone, but the 500 ms refresh below keeps running.
                    if (this.activity.seekLayout.getVisibility() != View.VISIBLE) {
                        ExoPlayer player = this.activity.player;
                        if (player != null) {
                            long duration = player.getDuration();
                            long currentPosition = this.activity.player.getCurrentPosition();
                            // A negative duration is shown as 0.
                            if (this.activity.player.getDuration() < 0L) {
                                duration = 0L;
                            }

                            this.activity.timeFormatter.getClass();
                            this.activity.tempText = ProgressCalculator.formatTime(currentPosition);
                            this.activity.timeFormatter.getClass();
                            String durationText = ProgressCalculator.formatTime(duration);
                            // Example: position 65000 and duration 90000 take the else branch,
                            // giving a start text of formatTime(65000) and an end text of "-" plus
                            // formatTime(25000). When the position exceeds the duration, as with a
                            // clamped 0 duration, the start text shows the duration instead and
                            // the remaining value passed on is negative.
                            if (currentPosition > duration) {
                                this.activity.startDurationText.setText(durationText);
                                TextView remainingText = this.activity.endDurationText;
                                StringBuilder remainingBuilder = new StringBuilder("-");
                                this.activity.timeFormatter.getClass();
                                remainingText.setText(remainingBuilder.append(ProgressCalculator.formatTime(duration - currentPosition)).toString());
                            } else {
                                this.activity.startDurationText.setText(this.activity.tempText);
                                TextView remainingText = this.activity.endDurationText;
                                StringBuilder remainingBuilder = new StringBuilder("-");
                                this.activity.timeFormatter.getClass();
                                remainingText.setText(remainingBuilder.append(ProgressCalculator.formatTime(duration - currentPosition)).toString());
                            }

                            // The bar gets the current and buffered positions read again from the
                            // player, not the clamped values above.
                            this.activity.progressBar.setPosition(this.activity.player.getCurrentPosition());
                            this.activity.progressBar.setBufferedPosition(this.activity.player.getBufferedPosition());
                        }
                    }
                    if (!activity.destroyed) {
                        // Reschedules this same instance on the activity's handler, so one task
                        // keeps refreshing every 500 ms until destroyed is set.
                        activity.handler.postDelayed(this, 500L);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                try {
                    // The seek is committed only once more than 1000 ms of uptime have passed
                    // since lastTouchTime; until then, unless hideScheduled is already set,
                    // hideControlsRunnable is posted again after 100 ms.
                    if (SystemClock.uptimeMillis() - activity.lastTouchTime > 1000L) {
                        activity.hideScheduled = true;
                        // With seekTimeText null, nothing is committed or reset; only
                        // hideScheduled is set.
                        if (activity.seekTimeText != null) {
                            if (activity.isForwardDirection) {
                                if (activity.player != null) {
                                    activity.forwardSteps *= 1000;
                                    if (activity.seekBasePosition + (long) activity.forwardSteps <= activity.player.getDuration()) {
                                        activity.player.seekTo(activity.seekBasePosition + (long) activity.forwardSteps);
                                    } else {
                                        // When the checked sum goes past the player's duration,
                                        // the seek goes to the duration itself.
                                        activity.player.seekTo(activity.player.getDuration());
                                    }
                                }
                            }

                            if (activity.isBackwardDirection) {
                                if (activity.player != null) {
                                    if (activity.seekBasePosition + (long) activity.backwardSteps * 1000L <= activity.player.getDuration()) {
                                        activity.backwardSteps *= 1000;
                                        activity.player.seekTo(activity.seekBasePosition + (long) activity.backwardSteps);
                                    } else {
                                        activity.player.seekTo(activity.player.getDuration());
                                    }
                                }
                            }

                            // After seeking, focusability, highlight flags, step counters,
                            // direction flags and icon backgrounds are reset so the next seek
                            // gesture starts from zero; then the seek layout is hidden and the
                            // controls are shown.
                            activity.resetSeekState();
                            activity.progressBar.setNextFocusDownId(R.id.play_pause_icon);

                            try {
                                // Has its own try, so a failure while restoring focusability does
                                // not skip the state reset that follows.
                                activity.playPauseIcon.setFocusable(true);
                                activity.forwardIcon.setFocusable(true);
                                activity.backwardIcon.setFocusable(true);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            activity.forwardHighlighted = true;
                            activity.backwardHighlighted = true;
                            activity.forwardSteps = 0;
                            activity.backwardSteps = 0;
                            activity.isForwardDirection = false;
                            activity.isBackwardDirection = false;
                            activity.seekLayout.setVisibility(View.GONE);
                            activity.forwardIcon.setBackgroundResource(R.drawable.forward_back);
                            activity.backwardIcon.setBackgroundResource(R.drawable.backward_back);
                            activity.showControls();
                        }
                    } else if (!activity.hideScheduled) {
                        (new Handler()).postDelayed(activity.hideControlsRunnable, 100L);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }

    }
}
