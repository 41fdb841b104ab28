/*
 * One Runnable type whose kind value selects a timed job on the movie player screen. Kinds 0 and
 * the default poll a timestamp and hide the overlay or apply a pending seek once enough time has
 * passed. Kinds 2 and 3 advance a seek step and repeat while a pending flag holds. Kinds 6 and 7
 * refresh the clock and the progress display on fixed intervals. All state is shared through
 * fields of the activity, and the loops stop on their own flags, on finishing, or on the first
 * exception, because every re-post sits inside the try.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.NsM3u.M3uExoMoviePlayerActivity;
import com.syralix.appforcepro.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class PlayerRunnable implements Runnable {
    public final int kind;
    public final M3uExoMoviePlayerActivity activity;

    public PlayerRunnable(M3uExoMoviePlayerActivity m3uExoMoviePlayerActivity, int i) {
        this.kind = i;
        this.activity = m3uExoMoviePlayerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        M3uExoMoviePlayerActivity m3uExoMoviePlayerActivity = this.activity;
        switch (i) {
            case 0:
                try {
                    // Polls until 3000 ms have passed since overlayShownTime. For example, with
                    // the overlay shown at 10,000 ms, a run at 12,500 ms re-posts and a run at
                    // 13,100 ms hides it. Both branches below do the same work.
                    if (SystemClock.uptimeMillis() - m3uExoMoviePlayerActivity.lastControlsTouch > 3000) {
                        if (m3uExoMoviePlayerActivity.player != null && !m3uExoMoviePlayerActivity.player.isPlaying()) {
                            m3uExoMoviePlayerActivity.controlsDismissed = true;
                            m3uExoMoviePlayerActivity.speedHidden = false;
                            m3uExoMoviePlayerActivity.forwardBackwardLayout.setVisibility(View.GONE);
                        } else {
                            try {
                                m3uExoMoviePlayerActivity.controlsDismissed = true;
                                m3uExoMoviePlayerActivity.speedHidden = false;
                                m3uExoMoviePlayerActivity.forwardBackwardLayout.setVisibility(View.GONE);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    } else if (!m3uExoMoviePlayerActivity.controlsDismissed) {
                        // new Handler() binds to the current thread's Looper, so this must run on
                        // a looper thread; overlayDone stops further polling.
                        new Handler().postDelayed(m3uExoMoviePlayerActivity.hideControlsTask, 200L);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                // Acts only while speedHidden is set, and leaves the flag set afterwards.
                if (m3uExoMoviePlayerActivity.speedHidden) {
                    m3uExoMoviePlayerActivity.hideSpeedIndicator();
                    m3uExoMoviePlayerActivity.speedHidden = true;
                    return;
                }
                return;
            case 2:
                try {
                    M3uExoMoviePlayerActivity.continueForwardSeek(m3uExoMoviePlayerActivity);
                    // Repeats every 100 ms for as long as the activity keeps forwardResetPending
                    // true.
                    if (m3uExoMoviePlayerActivity.forwardResetPending) {
                        new Handler().postDelayed(m3uExoMoviePlayerActivity.forwardHintTask, 100L);
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 3:
                try {
                    M3uExoMoviePlayerActivity.continueBackwardSeek(m3uExoMoviePlayerActivity);
                    if (m3uExoMoviePlayerActivity.backwardResetPending) {
                        new Handler().postDelayed(m3uExoMoviePlayerActivity.backwardHintTask, 100L);
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 4:
                m3uExoMoviePlayerActivity.forwardPending = true;
                m3uExoMoviePlayerActivity.backwardPending = true;
                Log.d("ExoNewMoviesPlayerAct", "run: reseet please");
                return;
            case 5:
                ((ImageView) m3uExoMoviePlayerActivity.findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                return;
            case 6:
                try {
                    Calendar calendar = Calendar.getInstance();
                    DateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
                    DateFormat simpleDateFormat2 = new SimpleDateFormat("dd.MMMM yyyy");
                    DateFormat simpleDateFormat3 = new SimpleDateFormat("HH:mm");
                    // All three views must exist; the formats use the default locale, giving a
                    // weekday name, a date like "05.March 2024" and a 24-hour time.
                    if (m3uExoMoviePlayerActivity.vodDayText != null && m3uExoMoviePlayerActivity.vodDateText != null && m3uExoMoviePlayerActivity.vodTimeText != null) {
                        m3uExoMoviePlayerActivity.vodDayText.setText(simpleDateFormat.format(calendar.getTime()));
                        m3uExoMoviePlayerActivity.vodDateText.setText(simpleDateFormat2.format(calendar.getTime()));
                        m3uExoMoviePlayerActivity.vodTimeText.setText(simpleDateFormat3.format(calendar.getTime()));
                    }
                    if (!m3uExoMoviePlayerActivity.finishing) {
                        // The clock reschedules every 20 seconds until the activity is finishing.
                        // An exception skips this post and stops the clock.
                        new Handler().postDelayed(m3uExoMoviePlayerActivity.clockUpdateTask, 20000L);
                    }
                } catch (Exception unused) {
                    Log.d("Tamsin", "Exception in setTime");
                }
                return;
            case 7:
                try {
                    // Skips the refresh while the seek preview layout is visible (0 is VISIBLE),
                    // so the preview times are not overwritten.
                    if (m3uExoMoviePlayerActivity.forwardBackwardLayout.getVisibility() != View.VISIBLE) {
                        if (m3uExoMoviePlayerActivity.player != null) {
                            long duration = m3uExoMoviePlayerActivity.player.getDuration();
                            long currentPosition = m3uExoMoviePlayerActivity.player.getCurrentPosition();
                            // A negative duration, reported when the length is unknown, is clamped
                            // to 0.
                            if (m3uExoMoviePlayerActivity.player.getDuration() < 0) {
                                duration = 0;
                            }
                            // getClass throws if timeFormatter is null, which ends the loop
                            // through the catch below.
                            m3uExoMoviePlayerActivity.timeFormatter.getClass();
                            m3uExoMoviePlayerActivity.extraLabel = ProgressCalculator.formatTime(currentPosition);
                            m3uExoMoviePlayerActivity.timeFormatter.getClass();
                            String formatTime = ProgressCalculator.formatTime(duration);
                            if (currentPosition > duration) {
                                m3uExoMoviePlayerActivity.startTimeText.setText(formatTime);
                                TextView textView = m3uExoMoviePlayerActivity.endTimeText;
                                StringBuilder sb = new StringBuilder("-");
                                m3uExoMoviePlayerActivity.timeFormatter.getClass();
                                sb.append(ProgressCalculator.formatTime(duration - currentPosition));
                                textView.setText(sb.toString());
                            } else {
                                // For example, position 65,000 and duration 300,000 show
                                // formatTime(65000) here and "-" plus formatTime(235000) as the
                                // remaining time.
                                m3uExoMoviePlayerActivity.startTimeText.setText(m3uExoMoviePlayerActivity.extraLabel);
                                TextView textView2 = m3uExoMoviePlayerActivity.endTimeText;
                                StringBuilder sb2 = new StringBuilder("-");
                                m3uExoMoviePlayerActivity.timeFormatter.getClass();
                                sb2.append(ProgressCalculator.formatTime(duration - currentPosition));
                                textView2.setText(sb2.toString());
                            }
                            m3uExoMoviePlayerActivity.progressBar.setPosition(m3uExoMoviePlayerActivity.player.getCurrentPosition());
                            m3uExoMoviePlayerActivity.progressBar.setBufferedPosition(m3uExoMoviePlayerActivity.player.getBufferedPosition());
                        }
                    }
                    if (!m3uExoMoviePlayerActivity.finishing) {
                        // Reschedules itself every 500 ms on the activity's handler until
                        // finishing; any exception stops the updates.
                        m3uExoMoviePlayerActivity.handler.postDelayed(this, 500L);
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                return;
            default:
                try {
                    // Applies the accumulated seek once 1000 ms pass with no touch. For example,
                    // with the last touch at 5,000 ms, a run at 5,400 ms re-polls and a run at
                    // 6,100 ms applies the seek.
                    if (SystemClock.uptimeMillis() - m3uExoMoviePlayerActivity.lastTouchTime > 1000) {
                        // Set first, so the polling branch below stops re-posting.
                        m3uExoMoviePlayerActivity.seekHintPending = true;
                        if (m3uExoMoviePlayerActivity.secondsForwardText != null) {
                            if (m3uExoMoviePlayerActivity.seekingForward && m3uExoMoviePlayerActivity.player != null) {
                                if (m3uExoMoviePlayerActivity.seekBaseMillis + m3uExoMoviePlayerActivity.forwardOffsetSeconds * 1000L <= m3uExoMoviePlayerActivity.player.getDuration()) {
                                    m3uExoMoviePlayerActivity.forwardOffsetSeconds *= 1000;
                                    m3uExoMoviePlayerActivity.player.seekTo(m3uExoMoviePlayerActivity.seekBaseMillis + m3uExoMoviePlayerActivity.forwardOffsetSeconds);
                                } else {
                                    // When the target passes the end, the seek is clamped to the
                                    // duration.
                                    m3uExoMoviePlayerActivity.player.seekTo(m3uExoMoviePlayerActivity.player.getDuration());
                                }
                            }
                            if (m3uExoMoviePlayerActivity.seekingBackward && m3uExoMoviePlayerActivity.player != null) {
                                if (m3uExoMoviePlayerActivity.seekBaseMillis + m3uExoMoviePlayerActivity.backwardOffsetSeconds * 1000L <= m3uExoMoviePlayerActivity.player.getDuration()) {
                                    m3uExoMoviePlayerActivity.backwardOffsetSeconds *= 1000;
                                    m3uExoMoviePlayerActivity.player.seekTo(m3uExoMoviePlayerActivity.seekBaseMillis + m3uExoMoviePlayerActivity.backwardOffsetSeconds);
                                } else {
                                    m3uExoMoviePlayerActivity.player.seekTo(m3uExoMoviePlayerActivity.player.getDuration());
                                }
                            }
                            // The reset below must follow the seeks, because those seeks read the
                            // offsets that are zeroed here.
                            m3uExoMoviePlayerActivity.resetSpeed();
                            m3uExoMoviePlayerActivity.progressBar.setNextFocusDownId(R.id.play_pause_icon);
                            // Kept in its own try, so a missing icon does not skip the state reset
                            // that follows.
                            try {
                                m3uExoMoviePlayerActivity.playPauseIcon.setFocusable(true);
                                m3uExoMoviePlayerActivity.nextIcon.setFocusable(true);
                                m3uExoMoviePlayerActivity.prevIcon.setFocusable(true);
                                m3uExoMoviePlayerActivity.forwardIcon.setFocusable(true);
                                m3uExoMoviePlayerActivity.backwardIcon.setFocusable(true);
                            } catch (Exception e5) {
                                e5.printStackTrace();
                            }
                            m3uExoMoviePlayerActivity.forwardIconReset = true;
                            m3uExoMoviePlayerActivity.backwardIconReset = true;
                            m3uExoMoviePlayerActivity.forwardOffsetSeconds = 0;
                            m3uExoMoviePlayerActivity.backwardOffsetSeconds = 0;
                            m3uExoMoviePlayerActivity.seekingForward = false;
                            m3uExoMoviePlayerActivity.seekingBackward = false;
                            m3uExoMoviePlayerActivity.forwardBackwardLayout.setVisibility(View.GONE);
                            m3uExoMoviePlayerActivity.forwardIcon.setBackgroundResource(R.drawable.forward_back);
                            m3uExoMoviePlayerActivity.backwardIcon.setBackgroundResource(R.drawable.backward_back);
                            m3uExoMoviePlayerActivity.showControls();
                        }
                    } else if (!m3uExoMoviePlayerActivity.seekHintPending) {
                        // Re-polls every 100 ms until the idle time is reached or a task is
                        // already pending.
                        new Handler().postDelayed(m3uExoMoviePlayerActivity.seekHintTask, 100L);
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
                return;
        }
    }
}
