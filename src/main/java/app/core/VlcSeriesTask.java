package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;

import java.util.Calendar;

/**
 * The VLC series player's timed jobs, one Runnable type whose kind picks the job; all state lives
 * in fields of the activity. Kind 0 hides the controls 3 s after they were last shown, 1 and 5
 * hide the speed labels once the speed is back at x1, 2 and 3 repeat a forward or backward speed
 * step every 100 ms while it is active, 4 re-arms the rebase of the next seek on the playback
 * position, 7 hides the sample image, 8 ticks the clock every 20 s, 9 refreshes the time labels
 * and bar every 500 ms, and 10 applies the previewed seek once the keys have been idle for 1 s.
 */
public final class VlcSeriesTask implements Runnable {
    public final VlcTvSeriesPlayerActivity activity;
    public final int kind;

    public VlcSeriesTask(VlcTvSeriesPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        VlcTvSeriesPlayerActivity activity = this.activity;
        switch (kind) {
            case 0:
                try {
                    if (SystemClock.uptimeMillis() - activity.controlsShownAt > 3000) {
                        activity.hideControls();
                    } else if (!activity.keepControls) {
                        new Handler().postDelayed(activity.controlsHideRunnable, 200L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
            case 5:
                if (activity.playbackSpeed == 1.0F) {
                    activity.hidePlaybackSpeed();
                }
                return;
            case 2:
                try {
                    VlcTvSeriesPlayerActivity.forwardThePlaybackSpeed(activity);
                    if (activity.forwardSpeedActive) {
                        new Handler().postDelayed(activity.forwardSpeedRunnable, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                try {
                    VlcTvSeriesPlayerActivity.backwardThePlaybackSpeed(activity);
                    if (activity.backwardSpeedActive) {
                        new Handler().postDelayed(activity.backwardSpeedRunnable, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                activity.wasForwarding = true;
                activity.wasRewinding = true;
                Log.d("ExoTvSeriesPlayerActivi", "run: reseet please");
                return;
            case 7:
                ((ImageView) activity.findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                return;
            case 8:
                try {
                    Calendar calendar = Calendar.getInstance();
                    if (activity.dayText != null && activity.dateText != null && activity.timeText != null) {
                        activity.dayText.setText(activity.dayFormat.format(calendar.getTime()));
                        activity.dateText.setText(activity.dateFormat.format(calendar.getTime()));
                        activity.timeText.setText(activity.timeFormat.format(calendar.getTime()));
                    }
                    if (!activity.isFinishing()) {
                        new Handler().postDelayed(activity.clockRunnable, 20000L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 9:
                try {
                    // The labels and bar are left alone while the seek preview is shown.
                    if (activity.forwardBackwardLayout.getVisibility() != View.VISIBLE && activity.mediaPlayer != null) {
                        VlcPlayer player = activity.playerControl;
                        long duration = Math.max(player.getDuration(), 0);
                        long position = player.getCurrentPosition();
                        activity.startDurationText.setText(ProgressCalculator.formatTime(Math.min(position, duration)));
                        activity.endDurationText.setText("-" + ProgressCalculator.formatTime(duration - position));
                        activity.progressBar.setPosition(position);
                    }
                    if (!activity.isFinishing()) {
                        activity.progressHandler.postDelayed(this, 500L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    if (SystemClock.uptimeMillis() - activity.seekShownAt > 1000) {
                        activity.seekHideScheduled = true;
                        if (activity.mediaPlayer != null) {
                            VlcPlayer player = activity.playerControl;
                            long duration = player.getDuration();
                            if (activity.isForwarding) {
                                player.seekTo((int) Math.min(activity.forwardTarget, duration));
                            }
                            if (activity.isRewinding) {
                                player.seekTo((int) Math.min(activity.backwardTarget, duration));
                            }
                        }
                        activity.resetPlaybackSpeed();
                        activity.forwardSeconds = 0;
                        activity.backwardSeconds = 0;
                        activity.forwardBackwardLayout.setVisibility(View.GONE);
                        activity.showControls();
                    } else if (!activity.seekHideScheduled) {
                        new Handler().postDelayed(activity.seekHideRunnable, 100L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
