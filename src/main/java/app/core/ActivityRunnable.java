package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.syralix.appforcepro.CatchupNewPlayerActivity;
import com.syralix.appforcepro.R;

import java.util.Calendar;

/**
 * The catch-up player's timed jobs, one Runnable type whose kind picks the job; all state lives in
 * fields of the activity. Kind 0 hides the controls 3 s after they were last shown, 1 hides the
 * speed badge after a return to x1, 2 and 3 repeat a forward or backward speed step every 100 ms
 * while the repeat is pending, 4 re-arms the rebase of the next seek on the player's position, 5
 * hides the sample image, 6 ticks the clock every 20 s, 7 refreshes the time labels and bar every
 * 500 ms, and 8 applies the previewed seek once the keys have been idle for 1 s.
 */
public final class ActivityRunnable implements Runnable {
    public final CatchupNewPlayerActivity activity;
    public final int kind;

    public ActivityRunnable(CatchupNewPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CatchupNewPlayerActivity activity = this.activity;
        switch (kind) {
            case 0:
                try {
                    if (SystemClock.uptimeMillis() - activity.controlsShownAt > 3000) {
                        if (activity.player == null || activity.player.isPlaying()) {
                            activity.hideControls();
                        } else {
                            // Paused: the controls are hidden without collapsing the EPG panel.
                            activity.controlsHidePending = true;
                            activity.controlsTimerPending = false;
                            activity.playerControlsLayout.setVisibility(View.GONE);
                        }
                    } else if (!activity.controlsHidePending) {
                        new Handler().postDelayed(activity.hideControlsTask, 200L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                if (activity.playbackSpeed == activity.speedNormal) {
                    activity.hideSpeedIndicator();
                }
                return;
            case 2:
                try {
                    CatchupNewPlayerActivity.forwardByPlaybackSpeed(activity);
                    if (activity.forwardRepeatPending) {
                        new Handler().postDelayed(activity.forwardRepeatTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                try {
                    CatchupNewPlayerActivity.backwardByPlaybackSpeed(activity);
                    if (activity.backwardRepeatPending) {
                        new Handler().postDelayed(activity.backwardRepeatTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                activity.forwardSeeking = true;
                activity.backwardSeeking = true;
                Log.d("ExoNewMoviesPlayerAct", "run: reseet please");
                return;
            case 5:
                ((ImageView) activity.findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                return;
            case 6:
                try {
                    Calendar calendar = Calendar.getInstance();
                    if (activity.dayText != null && activity.dateText != null && activity.timeText != null) {
                        activity.dayText.setText(activity.dayFormat.format(calendar.getTime()));
                        activity.dateText.setText(activity.dateFormat.format(calendar.getTime()));
                        activity.timeText.setText(activity.timeFormat.format(calendar.getTime()));
                    }
                    if (!activity.destroyed) {
                        new Handler().postDelayed(activity.dateRefreshTask, 20000L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 7:
                try {
                    // The labels and bar are left alone while the seek preview is shown.
                    if (activity.seekLayout.getVisibility() != View.VISIBLE && activity.player != null) {
                        long duration = Math.max(activity.player.getDuration(), 0);
                        long position = activity.player.getCurrentPosition();
                        activity.startTimeText.setText(ProgressCalculator.formatTime(Math.min(position, duration)));
                        activity.endDurationText.setText("-" + ProgressCalculator.formatTime(duration - position));
                        activity.progressBar.setPosition(position);
                        activity.progressBar.setBufferedPosition(activity.player.getBufferedPosition());
                    }
                    if (!activity.destroyed) {
                        activity.handler.postDelayed(this, 500L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    if (SystemClock.uptimeMillis() - activity.lastTouchTime > 1000) {
                        activity.seekLayoutTimerActive = true;
                        if (activity.player != null) {
                            long duration = activity.player.getDuration();
                            if (activity.forwardDirection) {
                                activity.player.seekTo(Math.min(activity.forwardTargetPosition, duration));
                            }
                            if (activity.backwardDirection) {
                                activity.player.seekTo(Math.min(activity.backwardTargetPosition, duration));
                            }
                        }
                        activity.resetPlaybackSpeed();
                        activity.forwardSecondsOffset = 0;
                        activity.backwardSecondsOffset = 0;
                        activity.forwardIconHighlighted = true;
                        activity.backwardIconHighlighted = true;
                        activity.seekLayout.setVisibility(View.GONE);
                        activity.showControls();
                    } else if (!activity.seekLayoutTimerActive) {
                        new Handler().postDelayed(activity.seekLayoutHideTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
