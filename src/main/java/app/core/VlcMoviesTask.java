package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.VlcNewMoviesPlayerActivity;

import java.util.Calendar;

/**
 * The VLC movie player's timed jobs, one Runnable type whose kind picks the job; all state lives
 * in fields of the activity. Kind 0 hides the controls 3 s after they were last shown, 1 hides the
 * speed labels after a return to x1, 2 and 3 repeat a forward or backward speed step every 100 ms
 * while the step is pending, 4 re-arms the rebase of the next seek on the playback position, 5
 * hides the sample image, 6 ticks the clock every 20 s, 7 refreshes the time labels and bar every
 * 500 ms, and 8 applies the previewed seek once the keys have been idle for 1 s.
 */
public final class VlcMoviesTask implements Runnable {
    public final VlcNewMoviesPlayerActivity activity;
    public final int kind;

    public VlcMoviesTask(VlcNewMoviesPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        VlcNewMoviesPlayerActivity activity = this.activity;
        switch (kind) {
            case 0:
                try {
                    if (SystemClock.uptimeMillis() - activity.controlsDelayDismissTimeMills > 3000) {
                        activity.hideControls();
                    } else if (!activity.controlsPausedState) {
                        new Handler().postDelayed(activity.controlsDisplayTask, 200L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                if (activity.currentSpeed == activity.horizontalSpeedX1) {
                    activity.hidePlaybackLabels();
                }
                return;
            case 2:
                try {
                    VlcNewMoviesPlayerActivity.fastForwardNow(activity);
                    if (activity.isSeekForwardStart) {
                        new Handler().postDelayed(activity.forwardJumpTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                try {
                    VlcNewMoviesPlayerActivity.rewindNow(activity);
                    if (activity.isSeekBackwardStart) {
                        new Handler().postDelayed(activity.backwardJumpTask, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                activity.isSeekingForward = true;
                activity.isSeekingBackward = true;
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
                    if (!activity.finished) {
                        new Handler().postDelayed(activity.dayRefresher, 20000L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 7:
                try {
                    // The labels and bar are left alone while the seek preview is shown.
                    if (activity.forwardBackwardLayout.getVisibility() != View.VISIBLE && activity.mediaPlayer != null) {
                        VlcPlayer player = activity.playerControl;
                        long duration = Math.max(player.getDuration(), 0);
                        long position = player.getCurrentPosition();
                        activity.startTimeText.setText(ProgressCalculator.formatTime(Math.min(position, duration)));
                        activity.endTimeText.setText("-" + ProgressCalculator.formatTime(duration - position));
                        activity.progressBar.setPosition(position);
                    }
                    if (!activity.finished) {
                        activity.delayHandler.postDelayed(this, 500L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    if (SystemClock.uptimeMillis() - activity.seekDismissTimeMillis > 1000) {
                        activity.handleEvent = true;
                        if (activity.mediaPlayer != null) {
                            VlcPlayer player = activity.playerControl;
                            long duration = player.getDuration();
                            if (activity.forwardActive) {
                                player.seekTo((int) Math.min(activity.seekForwardTarget, duration));
                            }
                            if (activity.backwardActive) {
                                player.seekTo((int) Math.min(activity.seekBackwardTarget, duration));
                            }
                        }
                        activity.resetSeekState();
                        activity.forwardSeconds = 0;
                        activity.backwardSeconds = 0;
                        activity.forwardBackwardLayout.setVisibility(View.GONE);
                        activity.showControls();
                    } else if (!activity.handleEvent) {
                        new Handler().postDelayed(activity.hideControlsRunnable, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
