/*
 * One Runnable that performs one of several player-screen tasks on an ExoM3uMoviesPlayerActivity,
 * chosen by mode. All state it reads and writes lives on the activity. Several modes keep
 * themselves or an activity runnable going by posting again after a delay until a flag stops them:
 * the controls auto-hide check (200 ms), held fast-forward and rewind (100 ms), the clock (20 s),
 * the progress bar (500 ms) and the pending-seek commit (100 ms). Other modes are single actions:
 * releasing the player before the switch, setting the forward-hold flags, dismissing the speed
 * indicator and hiding one image.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;
import com.syralix.appforcepro.R;

import java.util.Calendar;

public final class PlayerUiUpdater
        implements Runnable
{

    // selects which player task this runnable performs
    public final int mode;
    /**
     * The activity whose views, player and flags every mode operates on.
     */
    public final ExoM3uMoviesPlayerActivity activity;

    public PlayerUiUpdater(ExoM3uMoviesPlayerActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    public void run()

    {
        switch (this.mode)
        {
            case 0:
                try
                {
                    // The current player is released before switchToVlcPlayer is called.
                    this.activity.releasePlayer();
                    ExoM3uMoviesPlayerActivity.switchToVlcPlayer(this.activity);
                }
                catch (Exception exc)
                {
                    exc.printStackTrace();
                }
                return;
            case 1:
                try
                {
                    // Controls are acted on once more than 3000 ms have passed since they were
                    // shown. Example: shown at 10000 ms and checked at 12000 ms gives 2000, so the
                    // check is reposted if controlsVisible is false.
                    if (SystemClock.uptimeMillis() - this.activity.lastControlsShowTime > 3000L)
                    {
                        // When playback is paused, the layout is hidden but controlsVisible is set
                        // to true and the auto-hide is disarmed. The hideControls path is used
                        // otherwise, including when there is no player.
                        if ((this.activity.player != null) && (!this.activity.player.getPlayWhenReady()))
                        {
                            this.activity.controlsVisible = true;
                            this.activity.autoHideArmed = false;
                            this.activity.controlsLayout.setVisibility(View.GONE);
                        }
                        else
                        {
                            this.activity.hideControls();
                        }
                    }
                    else if (!this.activity.controlsVisible)
                    {
                        // new Handler() binds to the calling thread's Looper. The check keeps
                        // polling every 200 ms until the timeout branch runs or controlsVisible
                        // becomes true.
                        new Handler().postDelayed(this.activity.autoHideRunnable, 200L);
                    }
                }
                catch (Exception controlsException)
                {
                    controlsException.printStackTrace();
                }
                return;
            case 2:
                // The flag makes the dismissal happen once, even if this runs repeatedly.
                if (!this.activity.speedIndicatorDismissed)
                {
                    this.activity.hideSpeedIndicator();
                    this.activity.speedIndicatorDismissed = true;
                }
                return;
            case 3:
                try
                {
                    ExoM3uMoviesPlayerActivity.seekForwardBySpeed(this.activity);
                    // Repeats the step every 100 ms for as long as the forward-hold flag stays
                    // set. Clearing the flag stops the loop after one more step.
                    if (this.activity.isForwardSpeedHeld)
                        new Handler().postDelayed(this.activity.forwardSpeedRunnable, 100L);
                }
                catch (Exception forwardException)
                {
                    forwardException.printStackTrace();
                }
                return;
            case 4:
                try
                {
                    ExoM3uMoviesPlayerActivity.seekBackwardBySpeed(this.activity);
                    // Rewind loop: repeats the backward step every 100 ms until the backward-hold
                    // flag is cleared.
                    if (this.activity.isBackwardSpeedHeld)
                        new Handler().postDelayed(this.activity.backwardSpeedRunnable, 100L);
                }
                catch (Exception rewindException)
                {
                    rewindException.printStackTrace();
                }
                return;
            case 5:
                this.activity.isForwardSpeedHeld = true;
                // Marks the forward hold as active and asks for the forward base position to be
                // refreshed.
                this.activity.forwardBaseNeedsUpdate = true;
                return;
            case 6:
                ((ImageView)this.activity.findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                return;
            case 7:
                try
                {
                    Calendar localCalendar = Calendar.getInstance();
                    TextView dayText = this.activity.dayText;
                    // The text is updated only when all three views exist. The refresh is
                    // rescheduled either way.
                    if ((dayText != null) && (this.activity.dateText != null) && (this.activity.timeText != null))
                    {
                        dayText.setText(this.activity.dayFormat.format(localCalendar.getTime()));
                        this.activity.dateText.setText(this.activity.dateFormat.format(localCalendar.getTime()));
                        this.activity.timeText.setText(this.activity.timeFormat.format(localCalendar.getTime()));
                    }
                    // Refreshes every 20 s until the activity is released. An exception is only
                    // logged and stops the refresh loop.
                    if (!this.activity.isReleased)
                        new Handler().postDelayed(this.activity.dateTimeRefresher, 20000L);
                }
                catch (Exception timeException)
                {
                    Log.d("Sam", "Exception in setTime");
                }
                return;
            case 8:
                try
                {
                    // Progress text is left alone while the seek overlay is showing, so the
                    // overlay's own position is not overwritten. The 500 ms polling still
                    // continues.
                    if (this.activity.seekOverlayLayout.getVisibility() != View.VISIBLE)
                    {
                        if (this.activity.player != null)
                        {
                            long duration = this.activity.player.getDuration();
                            long currentPosition = this.activity.player.getCurrentPosition();
                            if (currentPosition > 0L)
                                this.activity.resumePosition = currentPosition;
                            // A negative duration from the player is shown as 0.
                            if (this.activity.player.getDuration() < 0L)
                                duration = 0L;
                            this.activity.pendingText = ProgressCalculator.formatTime(currentPosition);
                            String durationText = ProgressCalculator.formatTime(duration);
                            // Example: duration 60000 ms and position 15000 ms shows
                            // formatTime(15000) as elapsed and "-" + formatTime(45000) as
                            // remaining. A position past the duration shows the duration instead.
                            if (currentPosition > duration)
                            {
                                this.activity.startTimeText.setText(durationText);
                            }
                            else
                            {
                                this.activity.startTimeText.setText(this.activity.pendingText);
                            }
                            this.activity.endTimeText.setText("-" + ProgressCalculator.formatTime(duration - currentPosition));
                            this.activity.progressBar.setPosition(this.activity.player.getCurrentPosition());
                            this.activity.progressBar.setBufferedPosition(this.activity.player.getBufferedPosition());
                        }
                    }
                    if (!this.activity.isReleased)
                        this.activity.uiHandler.postDelayed(this, 500L);
                }
                catch (Exception progressException)
                {
                    progressException.printStackTrace();
                }
                return;
            default:
                try
                {
                    // The pending seek is committed once more than 1000 ms have passed without
                    // interaction. Otherwise this check is reposted every 100 ms while
                    // overlayHidden is false.
                    if (SystemClock.uptimeMillis() - this.activity.lastInteractionTime > 1000L)
                    {
                        // overlayHidden is set before the seekTimeText check, so polling stops
                        // even when there is no seek text view.
                        this.activity.overlayHidden = true;
                        if (this.activity.seekTimeText != null)
                        {
                            if (this.activity.isForwardSeek)
                            {
                                if (this.activity.player != null)
                                {
                                    // The steps count seconds and are stored back multiplied into
                                    // milliseconds before seeking. Example: base 30000 ms, 10
                                    // steps, duration 600000 ms: 40000 fits, so steps become 10000
                                    // and the seek goes to 40000. A target past the duration seeks
                                    // to the duration.
                                    if (this.activity.seekBasePosition + this.activity.forwardSeekSteps * 1000L <= this.activity.player.getDuration())
                                    {
                                        this.activity.forwardSeekSteps *= 1000;
                                        this.activity.player.seekTo(this.activity.seekBasePosition + this.activity.forwardSeekSteps);
                                    }
                                    else
                                    {
                                        this.activity.player.seekTo(this.activity.player.getDuration());
                                    }
                                }
                            }
                            if (this.activity.isBackwardSeek)
                            {
                                if (this.activity.player != null)
                                {
                                    // Uses the same sum and duration clamp as the forward branch,
                                    // with backwardSeekSteps added to the base.
                                    if (this.activity.seekBasePosition + this.activity.backwardSeekSteps * 1000L <= this.activity.player.getDuration())
                                    {
                                        this.activity.backwardSeekSteps *= 1000;
                                        this.activity.player.seekTo(this.activity.seekBasePosition + this.activity.backwardSeekSteps);
                                    }
                                    else
                                    {
                                        this.activity.player.seekTo(this.activity.player.getDuration());
                                    }
                                }
                            }
                            this.activity.resetSeekState();
                            this.activity.progressBar.setNextFocusDownId(R.id.play_pause_icon);
                            // Focus is restored in its own try, so a missing icon does not stop
                            // the reset that follows.
                            try
                            {
                                this.activity.playPauseIcon.setFocusable(true);
                                this.activity.nextIcon.setFocusable(true);
                                this.activity.prevIcon.setFocusable(true);
                                this.activity.forwardIcon.setFocusable(true);
                                this.activity.backwardIcon.setFocusable(true);
                            }
                            catch (Exception focusException)
                            {
                                focusException.printStackTrace();
                            }
                            this.activity.forwardIconHighlighted = true;
                            this.activity.backwardIconHighlighted = true;
                            // Clears the step counts and seek directions so the next seek starts
                            // from zero. The overlay is hidden and the normal icon backgrounds and
                            // controls are restored.
                            this.activity.forwardSeekSteps = 0;
                            this.activity.backwardSeekSteps = 0;
                            this.activity.isForwardSeek = false;
                            this.activity.isBackwardSeek = false;
                            this.activity.seekOverlayLayout.setVisibility(View.GONE);
                            this.activity.forwardIcon.setBackgroundResource(R.drawable.forward_back);
                            this.activity.backwardIcon.setBackgroundResource(R.drawable.backward_back);
                            this.activity.showControls();
                        }
                    }
                    else if (!this.activity.overlayHidden)
                    {
                        new Handler().postDelayed(this.activity.seekOverlayRunnable, 100L);
                    }
                }
                catch (Exception seekException)
                {
                    seekException.printStackTrace();
                }
                return;
        }
    }
}
