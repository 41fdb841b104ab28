/*
 * Runs one of several player-screen jobs on an ExoMoviesPlayerActivity, chosen by mode: a 500 ms
 * loop that refreshes the time labels and progress bar, a bounded retry of the activity's init
 * runnable, committing a pending forward or rewind seek, hiding the controls, stretching the
 * progress bar, hiding a poster image, and a 20-second clock refresh. The looping modes re-post
 * themselves or the activity's runnable only while activity.exiting is false, so setting that flag
 * ends them. Every mode reads and writes the activity's fields directly. new Handler() binds to
 * the calling thread's looper, so these jobs must run on a looper thread, normally the main thread
 * that owns the views.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syralix.appforcepro.ExoMoviesPlayerActivity;
import com.syralix.appforcepro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class PlayerTimerTask implements Runnable  {
    /**
     * Selects the job in run: 0 is the progress loop, 1 the init retry, 2 the seek commit, 3 hides
     * the controls, 4 sets the progress bar layout, 5 hides the poster, and any other value
     * refreshes the clock.
     */
    public final int mode;
    public final ExoMoviesPlayerActivity activity;

    public PlayerTimerTask(ExoMoviesPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    final public void run() {
        ExoMoviesPlayerActivity activity = this.activity;
        switch (mode) {
            case 0: {
                try {
                    // Only update while the seek overlay is hidden
                    if (activity.seekLayout.getVisibility() != View.VISIBLE && activity.player != null) {
                        // A negative duration is clamped to 0, so the formatted total and the
                        // progress percentage never go below zero.
                        long totalTime = activity.player.getDuration();
                        long currentTime = activity.player.getCurrentPosition();
                        if (activity.player.getDuration() < 0) {
                            totalTime = 0;
                        }
                        activity.infoText = activity.timeUtils.formatTime(currentTime);
                        activity.labelText = activity.timeUtils.formatTime(totalTime);
                        activity.totalTimeLabel.setText("" + activity.labelText);

                        // When the position runs past the total, for example against a clamped
                        // total of 0, the current label shows the total instead, so it never reads
                        // beyond it.
                        if (currentTime > totalTime) {
                            activity.currentTimeLabel.setText("" + activity.labelText);
                        } else {
                            activity.currentTimeLabel.setText("" + activity.infoText);
                        }

                        try {
                            // A zero position is not stored, so pendingTimestamp keeps the last
                            // nonzero position across a reset to the start.
                            if (activity.player.getCurrentPosition() != 0) {
                                activity.pendingTimestamp = activity.player.getCurrentPosition();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        int progress = activity.timeUtils.percent(currentTime, totalTime);
                        activity.progressBar.setProgress(progress);
                        activity.progressBar.setIndicatorTextFormat("${PROGRESS}" + activity.infoText);
                    }
                    if (!activity.isClosing) {
                        // Re-posting on the activity handler makes this a 500 ms loop. The loop
                        // stops once exiting is set, or when an exception skips this line.
                        activity.handler.postDelayed(this, 500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            case 1: {
                if (activity.progressBar != null) {
                    activity.progressBar.getIndicator().l.setVisibility(View.INVISIBLE);
                }
                // initRunnable is posted only while retryCount is below 5. The counter still grows
                // on later calls, so after five attempts no further retries are scheduled.
                if (activity.initCount < 5) {
                    new Handler().postDelayed(activity.initRunnable, 50);
                }
                activity.initCount++;
                return;
            }

            case 2: {
                try {
                    // Only act once more than a second has passed since the last action
                    if (SystemClock.uptimeMillis() - activity.lastSeekUptime > 1000) {
                        // Marking a seek as pending stops the else branch below from re-posting
                        // showControlsRunnable on later calls.
                        activity.seekPending = true;
                        if (activity.seekTimeText != null) {

                            // forward video
                            if (activity.isForward && activity.player != null) {
                                long currentPosition = activity.player.getCurrentPosition();
                                if (currentPosition + activity.forwardSeconds * 1000L <= activity.player.getDuration()) {
                                    // forwardSeconds is scaled by 1000 in place, and the reset
                                    // below clears it after this seek.
                                    activity.forwardSeconds = activity.forwardSeconds * 1000;
                                    long seekToPosition = currentPosition + activity.forwardSeconds;
                                    activity.player.seekTo(seekToPosition);
                                } else {
                                    long totalDuration = activity.player.getDuration();
                                    activity.player.seekTo(totalDuration);
                                }
                            }

                            // rewind video
                            if (activity.isRewinding && activity.player != null) {
                                long currentPosition = activity.player.getCurrentPosition();
                                if (currentPosition + activity.rewindSeconds <= activity.player.getDuration()) {
                                    activity.rewindSeconds = activity.rewindSeconds * 1000;
                                    long seekToPosition = currentPosition + activity.rewindSeconds;
                                    activity.player.seekTo(seekToPosition);
                                } else {
                                    long totalDuration = activity.player.getDuration();
                                    activity.player.seekTo(totalDuration);
                                }
                            }
                            activity.episodesGrid.setFocusable(true);

                            // Reset states
                            activity.forwardSeconds = 0;
                            activity.rewindSeconds = 0;
                            activity.isForward = false;
                            activity.isRewinding = false;

                            activity.seekLayout.setVisibility(View.GONE);
                            if (activity.progressBar != null) {
                                activity.progressBar.getIndicator().l.setVisibility(View.INVISIBLE);
                            }

                            // The controls are shown again and their auto-hide is scheduled once
                            // the seek overlay closes.
                            activity.showControls();
                            activity.scheduleControlsHide();
                        }
                    } else if (!activity.seekPending) {
                        new Handler().postDelayed(activity.showControlsRunnable, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 3: {
                activity.controlsLayout.setVisibility(View.GONE);
                return;
            }
            case 4: {
                // The cast requires the progress bar to sit in a LinearLayout and throws
                // otherwise. The bar then fills its parent's width and wraps its content height.
                LinearLayout.LayoutParams bp = (LinearLayout.LayoutParams) activity.progressBar.getLayoutParams();
                bp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                bp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                activity.progressBar.setLayoutParams(bp);
                return;
            }
            case 5: {
                final ImageView ivPoster = activity.findViewById(R.id.sample100_img);
                ivPoster.setVisibility(View.GONE);
                return;
            }
            default: {
                try {
                    // Formats the current time as hours and minutes followed by a weekday-and-date
                    // string, then re-posts clockRunnable every 20 seconds while not exiting. An
                    // exception is only logged, and because it skips the re-post, the refresh
                    // stops.
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat currentDate = new SimpleDateFormat("EEEE, dd. MMMM yyyy");
                    if (activity.dateTimeText != null) {
                        activity.dateTimeText.setText(sdf.format(cal.getTime()) + " | " + currentDate.format(cal.getTime()));
                    }
                    if (!activity.isClosing) {
                        new Handler().postDelayed(activity.clockRunnable, 20000);
                    }
                } catch (Exception e) {
                    Log.d("AppLog", "Exception in setTime");
                }
            }
        }
    }
}
