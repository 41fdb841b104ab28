/*
 * Posted tasks for the movie player activity, one runnable type whose constructor mode picks the
 * job. The jobs are: handing off to the VLC player, auto-hiding the controls, hiding a seek
 * indicator or an image, and repeating seek steps while a key is held. Others tick the clock,
 * refresh the position text and time bar, and commit an accumulated skip once input stops. Several
 * modes re-post a runnable held by the activity until a flag or elapsed time ends the loop. The
 * activity's shared flags and offsets are the only state linking one pass to the next.
 */
package app.core;

import com.google.android.exoplayer2.ExoPlayer;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.ExoNewMoviesPlayerActivity;
import com.syralix.appforcepro.R;

import java.util.Calendar;

public final class PlayerTask2 implements Runnable {
    public final int mode;
    public final ExoNewMoviesPlayerActivity activity;

    public PlayerTask2(ExoNewMoviesPlayerActivity exoNewMoviesPlayerActivity, int i) {
        this.mode = i;
        this.activity = exoNewMoviesPlayerActivity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        ExoNewMoviesPlayerActivity exoNewMoviesPlayerActivity = this.activity;
        switch (i) {
            case 0:
                try {
                    // The current player is released before openVlcPlayer runs. If either throws,
                    // the error is printed and nothing is rescheduled.
                    exoNewMoviesPlayerActivity.releasePlayer();
                    ExoNewMoviesPlayerActivity.openVlcPlayer(exoNewMoviesPlayerActivity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    // Hiding waits until more than 3000 ms have passed since controlsShownAt.
                    // Shown at 10000 and run at 12500 gives 2500, so the check below re-posts in
                    // 200 ms; a run at 13100 gives 3100 and hides.
                    if (SystemClock.uptimeMillis() - exoNewMoviesPlayerActivity.controlsShownAt > 3000) {
                        ExoPlayer currentPlayer = exoNewMoviesPlayerActivity.player;
                        // A null player, or one that is playing, goes through
                        // hideControlsNow. Otherwise the layout is hidden directly, with
                        // controlsHidden set and controlsHideArmed cleared.
                        if (currentPlayer == null || currentPlayer.isPlaying()) {
                            exoNewMoviesPlayerActivity.hideControlsNow();
                            return;
                        } else {
                            exoNewMoviesPlayerActivity.autoHideCancelled = true;
                            exoNewMoviesPlayerActivity.controlsHideArmed = false;
                            exoNewMoviesPlayerActivity.controlsLayout.setVisibility(View.GONE);
                            return;
                        }
                    }
                    // The 200 ms poll continues only while the controls are not marked hidden.
                    if (!exoNewMoviesPlayerActivity.autoHideCancelled) {
                        new Handler().postDelayed(exoNewMoviesPlayerActivity.controlsRunnable, 200L);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                // Does nothing unless speedResetPending is set.
                if (exoNewMoviesPlayerActivity.speedResetPending) {
                    exoNewMoviesPlayerActivity.hideSeekIndicator();
                    exoNewMoviesPlayerActivity.speedResetPending = false;
                    return;
                }
                return;
            case 3:
                try {
                    // Takes one step, then re-posts forwardRunnable every 100 ms while
                    // forwardHoldPending stays true, so a held key repeats the step about ten
                    // times a second.
                    ExoNewMoviesPlayerActivity.updateForwardDisplay(exoNewMoviesPlayerActivity);
                    if (exoNewMoviesPlayerActivity.forwardSpeedNeedsReset) {
                        new Handler().postDelayed(exoNewMoviesPlayerActivity.forwardSpeedRunnable, 100L);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                try {
                    // Same as the forward case, using seekBackwardStep, backwardHoldPending and
                    // backwardRunnable.
                    ExoNewMoviesPlayerActivity.updateBackwardDisplay(exoNewMoviesPlayerActivity);
                    if (exoNewMoviesPlayerActivity.backwardSpeedNeedsReset) {
                        new Handler().postDelayed(exoNewMoviesPlayerActivity.backwardSpeedRunnable, 100L);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                // Only sets two flags and logs; nothing is scheduled.
                exoNewMoviesPlayerActivity.forwardSeekStarted = true;
                exoNewMoviesPlayerActivity.speedChanged = true;
                Log.d("ExoNewMoviesPlayerAct", "run: reseet please");
                return;
            // Hides the sample100_img view, looked up by id on each run.
            case 6:
                ((ImageView) exoNewMoviesPlayerActivity.findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                return;
            case 7:
                try {
                    Calendar instance = Calendar.getInstance();
                    TextView textView = exoNewMoviesPlayerActivity.vodDayView;
                    // The three views are written only when all are present, but the 20 s re-post
                    // below happens either way until the activity is finishing.
                    if (textView != null && exoNewMoviesPlayerActivity.vodDateView != null && exoNewMoviesPlayerActivity.vodTimeView != null) {
                        textView.setText(exoNewMoviesPlayerActivity.dayFormat.format(instance.getTime()));
                        exoNewMoviesPlayerActivity.vodDateView.setText(exoNewMoviesPlayerActivity.dateFormat.format(instance.getTime()));
                        exoNewMoviesPlayerActivity.vodTimeView.setText(exoNewMoviesPlayerActivity.timeFormat.format(instance.getTime()));
                    }
                    if (!exoNewMoviesPlayerActivity.finishing) {
                        new Handler().postDelayed(exoNewMoviesPlayerActivity.clockRunnable, 20000L);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // A failure only logs a fixed message. The return skips the re-post, so the
                    // clock stops ticking.
                    Log.d("Alex", "Exception in setTime");
                    return;
                }
            case 8:
                try {
                    // 0 is View.VISIBLE. While forwardBackwardLayout is visible, the position text
                    // and time bar are left alone, but the 500 ms refresh keeps running.
                    if (exoNewMoviesPlayerActivity.forwardBackwardLayout.getVisibility() != View.VISIBLE) {
                        ExoPlayer currentPlayer = exoNewMoviesPlayerActivity.player;
                        if (currentPlayer != null) {
                            long duration = currentPlayer.getDuration();
                            long currentPosition = exoNewMoviesPlayerActivity.player.getCurrentPosition();
                            // Only a positive position is saved as startPosition, so a position of
                            // 0 never overwrites an earlier saved one.
                            if (currentPosition > 0) {
                                exoNewMoviesPlayerActivity.startPosition = currentPosition;
                            }
                            // A negative duration from the player is displayed as 0.
                            if (exoNewMoviesPlayerActivity.player.getDuration() < 0) {
                                duration = 0;
                            }
                            exoNewMoviesPlayerActivity.durationFormatter.getClass();
                            exoNewMoviesPlayerActivity.lastTag = ProgressCalculator.formatTime(currentPosition);
                            exoNewMoviesPlayerActivity.durationFormatter.getClass();
                            String durationText = ProgressCalculator.formatTime(duration);
                            // Both branches write the remaining time as "-" plus the formatted
                            // difference. Position 65000 and duration 600000 show
                            // formatDuration(65000) on the left and "-" with
                            // formatDuration(535000) on the right. When the position exceeds the
                            // duration, the left side shows the duration instead.
                            if (currentPosition > duration) {
                                exoNewMoviesPlayerActivity.startDurationView.setText(durationText);
                                TextView remainingView = exoNewMoviesPlayerActivity.endDurationView;
                                StringBuilder builder = new StringBuilder("-");
                                exoNewMoviesPlayerActivity.durationFormatter.getClass();
                                builder.append(ProgressCalculator.formatTime(duration - currentPosition));
                                remainingView.setText(builder.toString());
                            } else {
                                exoNewMoviesPlayerActivity.startDurationView.setText(exoNewMoviesPlayerActivity.lastTag);
                                TextView remainingView = exoNewMoviesPlayerActivity.endDurationView;
                                StringBuilder builder = new StringBuilder("-");
                                exoNewMoviesPlayerActivity.durationFormatter.getClass();
                                builder.append(ProgressCalculator.formatTime(duration - currentPosition));
                                remainingView.setText(builder.toString());
                            }
                            // The time bar gets a fresh position read plus the buffered position
                            // from the same player.
                            exoNewMoviesPlayerActivity.timeBar.setPosition(exoNewMoviesPlayerActivity.player.getCurrentPosition());
                            exoNewMoviesPlayerActivity.timeBar.setBufferedPosition(exoNewMoviesPlayerActivity.player.getBufferedPosition());
                        }
                    }
                    if (!exoNewMoviesPlayerActivity.finishing) {
                        // Unlike the other loops, this one re-posts itself through the activity's
                        // uiHandler, every 500 ms until finishing is set.
                        exoNewMoviesPlayerActivity.mainHandler.postDelayed(this, 500L);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    // The default mode commits a pending skip once more than 1000 ms have passed
                    // since lastInteractionTime. Last input at 5000 and a run at 5600 gives 600,
                    // so seekRunnable is re-posted in 100 ms; a run at 6100 commits.
                    if (SystemClock.uptimeMillis() - exoNewMoviesPlayerActivity.lastInteractionTime > 1000) {
                        // resumeSeekPending is read in the waiting branch below, where a true
                        // value stops the 100 ms re-post.
                        exoNewMoviesPlayerActivity.resumeSeekPending = true;
                        // When secForwardView is null, nothing is committed or reset, though
                        // resumeSeekPending stays set.
                        if (exoNewMoviesPlayerActivity.secForwardView != null) {
                            if (exoNewMoviesPlayerActivity.forwardSpeedActive && exoNewMoviesPlayerActivity.player != null) {
                                // The offset is multiplied by 1000 before it is added to
                                // basePosition, so an offset of 30 seeks to basePosition + 30000.
                                // When this check fails, playback is sent to the player's duration
                                // instead.
                                if (exoNewMoviesPlayerActivity.seekBasePosition + exoNewMoviesPlayerActivity.forwardOffset * 1000L <= exoNewMoviesPlayerActivity.player.getDuration()) {
                                    exoNewMoviesPlayerActivity.forwardOffset *= 1000;
                                    exoNewMoviesPlayerActivity.player.seekTo(exoNewMoviesPlayerActivity.seekBasePosition + exoNewMoviesPlayerActivity.forwardOffset);
                                } else {
                                    ExoPlayer currentPlayer = exoNewMoviesPlayerActivity.player;
                                    currentPlayer.seekTo(currentPlayer.getDuration());
                                }
                            }
                            // The backward path uses the same scaling and the same end-of-media
                            // fallback, with backwardOffset.
                            if (exoNewMoviesPlayerActivity.backwardSpeedActive && exoNewMoviesPlayerActivity.player != null) {
                                if (exoNewMoviesPlayerActivity.seekBasePosition + exoNewMoviesPlayerActivity.backwardOffset * 1000L <= exoNewMoviesPlayerActivity.player.getDuration()) {
                                    exoNewMoviesPlayerActivity.backwardOffset *= 1000;
                                    exoNewMoviesPlayerActivity.player.seekTo(exoNewMoviesPlayerActivity.seekBasePosition + exoNewMoviesPlayerActivity.backwardOffset);
                                } else {
                                    ExoPlayer currentPlayer = exoNewMoviesPlayerActivity.player;
                                    currentPlayer.seekTo(currentPlayer.getDuration());
                                }
                            }
                            exoNewMoviesPlayerActivity.resetPlaybackSpeed();
                            // Focus order and focusability are restored to the transport icons.
                            // The try around them keeps a failing icon from aborting the rest of
                            // the reset.
                            exoNewMoviesPlayerActivity.timeBar.setNextFocusDownId(R.id.play_pause_icon);
                            try {
                                exoNewMoviesPlayerActivity.playPauseIcon.setFocusable(true);
                                exoNewMoviesPlayerActivity.nextIcon.setFocusable(true);
                                exoNewMoviesPlayerActivity.prevIcon.setFocusable(true);
                                exoNewMoviesPlayerActivity.forwardIcon.setFocusable(true);
                                exoNewMoviesPlayerActivity.backwardIcon.setFocusable(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Offsets and directions are zeroed so the next skip starts fresh.
                            // Then the layout is hidden (8 is View.GONE), the icon backgrounds are
                            // restored and the controls shown again.
                            exoNewMoviesPlayerActivity.forwardHighlighted = true;
                            exoNewMoviesPlayerActivity.backwardHighlighted = true;
                            exoNewMoviesPlayerActivity.forwardOffset = 0;
                            exoNewMoviesPlayerActivity.backwardOffset = 0;
                            exoNewMoviesPlayerActivity.forwardSpeedActive = false;
                            exoNewMoviesPlayerActivity.backwardSpeedActive = false;
                            exoNewMoviesPlayerActivity.forwardBackwardLayout.setVisibility(View.GONE);
                            exoNewMoviesPlayerActivity.forwardIcon.setBackgroundResource(R.drawable.forward_back);
                            exoNewMoviesPlayerActivity.backwardIcon.setBackgroundResource(R.drawable.backward_back);
                            exoNewMoviesPlayerActivity.showControls();
                            return;
                        }
                        return;
                    }
                    // While input is recent, the poll continues every 100 ms unless
                    // resumeSeekPending is already set.
                    if (!exoNewMoviesPlayerActivity.resumeSeekPending) {
                        new Handler().postDelayed(exoNewMoviesPlayerActivity.seekOverlayRunnable, 100L);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
