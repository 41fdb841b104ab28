/*
 * Runs one of several actions on an M3uExoMoviesMobilePlayer screen, chosen by the action code
 * fixed at construction, and reads and writes that player's public fields directly. Codes 0 and 1
 * hide a view. Code 2 updates the clock text and schedules clockRunnable every 20 seconds. Code 3
 * refreshes the time labels and progress bar and reposts itself every 500 ms. Code 4 hides the
 * progress indicator and reposts startRunnable a limited number of times. Any other code commits a
 * key-driven seek once key presses have paused for a second.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.Mobile.M3uExoMoviesMobilePlayer;
import com.syralix.appforcepro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class PlayerTask implements Runnable {

    /**
     * Selects the branch in run; 0 to 4 have their own cases and every other value takes the
     * default seek-commit branch.
     */
    public final int action;
    public final M3uExoMoviesMobilePlayer player;

    public PlayerTask(M3uExoMoviesMobilePlayer player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void run() {
        final M3uExoMoviesMobilePlayer player = this.player;
        switch (this.action) {
            case 0:
                player.controlsLayout.setVisibility(View.GONE);
                return;
            case 1:
                ((ImageView) player.findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                return;
            case 2:
                try {
                    Calendar calendar = Calendar.getInstance();
                    // The formatters are built on each run with the default locale; "HH:mm" is
                    // 24-hour, so 2:05 pm shows as 14:05, followed by " | " and the long date.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("EEEE, dd. MMMM yyyy");
                    TextView textView = player.vodDateTimeLabel;
                    if (textView != null)
                        textView.setText(simpleDateFormat.format(calendar.getTime())
                                + " | " + simpleDateFormat2.format(calendar.getTime()));
                    // Once the screen is destroyed nothing is reposted, which ends the clock loop.
                    if (player.isDestroyed)
                        return;
                    // A new Handler is bound to the calling thread's looper and runs
                    // player.clockRunnable 20 000 ms later, so the clock text changes at most
                    // every 20 seconds.
                    new Handler().postDelayed(player.clockRunnable, 20000);
                } catch (Exception e) {
                    // Any failure ends the loop as well, because the repost below is skipped.
                    Log.d("Bala", "Exception in setTime");
                    return;
                }
                return;
            case 3:
                try {
                    // The labels and bar are left alone while forwardBackwardLayout is visible,
                    // but the 500 ms repost further down still happens.
                    if (player.forwardBackwardLayout.getVisibility() != View.VISIBLE) {
                        long duration = player.player.getDuration();
                        long currentPosition = player.player.getCurrentPosition();
                        // A negative duration is treated as 0, so an unknown length shows as zero
                        // time.
                        if (player.player.getDuration() < 0) {
                            duration = 0;
                        }
                        ProgressCalculator timeFormatter = player.timeFormatter;
                        // getClass() here only throws when timeFormatter is null, and the outer
                        // catch absorbs that; formatDuration itself is called statically.
                        timeFormatter.getClass();
                        // catId ends up holding the formatted current position and channelId the
                        // formatted total duration, and both are read again below.
                        player.catId = ProgressCalculator.formatTime(currentPosition);
                        player.timeFormatter.getClass();
                        player.channelId = ProgressCalculator.formatTime(duration);
                        player.totalDurationLabel.setText(player.channelId + "");
                        // When the position runs past the duration, for example a position of 3000
                        // with the duration clamped to 0, the current label shows the total
                        // instead.
                        if (currentPosition > duration) {
                            player.currentDurationLabel.setText(player.channelId + "");
                        } else {
                            player.currentDurationLabel.setText(player.catId + "");
                        }
                        try {
                            if (player.player.getCurrentPosition() != 0) {
                                player.player.getCurrentPosition();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        player.timeFormatter.getClass();
                        // Computed from the same position and clamped duration that fed the
                        // labels, so bar and text stay consistent.
                        int progress = ProgressCalculator.percent(currentPosition, duration);
                        player.progressBar.setProgress(progress);
                        // The indicator text is the literal "${PROGRESS}" followed by the
                        // current-time string.
                        player.progressBar.setIndicatorTextFormat("${PROGRESS}" + player.catId);
                    }
                    // Reposting this same instance forms the 500 ms refresh loop; it stops when
                    // isDestroyed is set or an exception is caught.
                    if (!player.isDestroyed) {
                        player.handler.postDelayed(this, 500);
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 4:
                if (player.progressBar != null) {
                    player.progressBar.getIndicator().l.setVisibility(View.INVISIBLE);
                }
                // seriesIndex grows on every run, but startRunnable is posted again only while it
                // is below 5, so a count that starts at 0 gives at most five reposts 50 ms apart.
                if (player.seriesIndex < 5) {
                    new Handler().postDelayed(player.startRunnable, 50);
                }
                player.seriesIndex++;
                return;
            default:
                try {
                    // The seek is committed only after more than 1000 ms without a key action;
                    // with lastActionTime 5000 and now 6200 it commits, and at 5600 it keeps
                    // waiting.
                    if (SystemClock.uptimeMillis() - player.lastActionTime > 1000) {
                        // Set before the commit, so any poll still queued returns in the else
                        // branch instead of posting again.
                        player.isKeySeeking = true;
                        if (player.secForwardLabel != null) {
                            if (player.isForwardSeek && player.player != null) {
                                long currentPosition2 = player.player.getCurrentPosition();
                                if (currentPosition2 + player.forwardSeconds * 1000L <= player.player.getDuration()) {
                                    // The pending seconds become milliseconds before they are
                                    // added; position 60 000 with forwardSeconds 10 seeks to 70
                                    // 000.
                                    player.forwardSeconds *= 1000;
                                    player.player.seekTo(currentPosition2 + player.forwardSeconds);
                                } else {
                                    // Otherwise the target is clamped to the end of the media.
                                    player.player.seekTo(player.player.getDuration());
                                }
                            }

                            if (player.isRewindSeek && player.player != null) {
                                long currentPosition3 = player.player.getCurrentPosition();
                                if (currentPosition3 + player.rewindSeconds <= player.player.getDuration()) {
                                    player.rewindSeconds *= 1000;
                                    player.player.seekTo(currentPosition3 + player.rewindSeconds);
                                } else {
                                    player.player.seekTo(player.player.getDuration());
                                }
                            }
                            // The accumulated amounts and direction flags are cleared so the next
                            // key sequence starts from zero.
                            player.forwardSeconds = 0;
                            player.rewindSeconds = 0;
                            player.isForwardSeek = false;
                            player.isRewindSeek = false;
                            // 8 is View.GONE, which hides the seek overlay.
                            player.forwardBackwardLayout.setVisibility(View.GONE);
                            if (player.progressBar != null) {
                                player.progressBar.getIndicator().l.setVisibility(View.INVISIBLE);
                            }
                            // Controls are shown first and then their auto-hide is scheduled, so
                            // they disappear again after the player's delay.
                            player.showControls();
                            player.scheduleHideControls();
                            return;
                        }
                        return;
                    } else {
                        if (player.isKeySeeking) {
                            return;
                        }
                        // Still inside the quiet second: polls again in 100 ms through
                        // keySeekRunnable until the gap exceeds 1000 ms.
                        new Handler().postDelayed(player.keySeekRunnable, 100);
                        return;
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
        }
    }
}
