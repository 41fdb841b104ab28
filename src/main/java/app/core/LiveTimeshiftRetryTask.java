/*
 * Lets the timeshift screen express each playback step as a Runnable that acts on the activity
 * held in an ActivityHolder. Kind 0 shows the pause overlay with a play icon, and kind 1 hides
 * both overlays and shows a pause icon. Kinds 2 and 4 call retryPlayback, and kind 3 shows a
 * retrying toast. Any other kind gives up: it resets the retry count, then ends playback or moves
 * to the next program.
 */
package app.core;

import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.syralix.appforcepro.R;

/**
 * Runnable for one playback UI step on the timeshift screen, chosen by kind. Every branch casts
 * activity.activity, so the activity must be a LiveTimeshiftStalkerActivity.
 */
public final class LiveTimeshiftRetryTask implements Runnable {
    /**
     * Picks the branch in run. Values 0 to 4 each have their own step, and any other value runs
     * the give-up path.
     */
    public final int kind;
    public final ActivityHolder activity;

    public LiveTimeshiftRetryTask(ActivityHolder activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Kind 0 shows the paused state: the overlay appears and the button switches to
                // the play glyph, so the next press reads as resume.
                LiveTimeshiftStalkerActivity liveActivity = (LiveTimeshiftStalkerActivity) activity.activity;
                liveActivity.pauseOverlay.setVisibility(View.VISIBLE);
                LiveTimeshiftStalkerActivity liveActivity2 = (LiveTimeshiftStalkerActivity) activity.activity;
                com.bumptech.glide.Glide.with(liveActivity2).load(R.drawable.play_glow_catchup).into(liveActivity2.playPauseButton);
                return;
            case 1:
                LiveTimeshiftStalkerActivity liveActivity3 = (LiveTimeshiftStalkerActivity) activity.activity;
                liveActivity3.pauseOverlay.setVisibility(View.GONE);
                LiveTimeshiftStalkerActivity liveActivity4 = (LiveTimeshiftStalkerActivity) activity.activity;
                liveActivity4.infoOverlay.setVisibility(View.GONE);
                com.bumptech.glide.Glide.with(liveActivity4).load(R.drawable.pause_glow_catchup).into(liveActivity4.playPauseButton);
                return;
            case 2:
                LiveTimeshiftStalkerActivity liveActivity5 = (LiveTimeshiftStalkerActivity) activity.activity;
                int i = LiveTimeshiftStalkerActivity.instanceCount;
                liveActivity5.retryPlayback();
                return;
            case 3:
                LiveTimeshiftStalkerActivity liveActivity6 = (LiveTimeshiftStalkerActivity) activity.activity;
                android.widget.Toast.makeText(liveActivity6, liveActivity6.getResources().getString(R.string.stream_fail_to_play_retrying), Toast.LENGTH_LONG).show();
                return;
            case 4:
                LiveTimeshiftStalkerActivity liveActivity7 = (LiveTimeshiftStalkerActivity) activity.activity;
                int i2 = LiveTimeshiftStalkerActivity.instanceCount;
                liveActivity7.retryPlayback();
                return;
            default:
                LiveTimeshiftStalkerActivity liveActivity8 = (LiveTimeshiftStalkerActivity) activity.activity;
                // Resetting retryCount here lets a later failure start a fresh round of retries.
                liveActivity8.retryCount = 0;
                android.widget.Toast.makeText(liveActivity8, liveActivity8.getResources().getString(R.string.retry_failed), Toast.LENGTH_LONG).show();
                LiveTimeshiftStalkerActivity liveActivity9 = (LiveTimeshiftStalkerActivity) activity.activity;
                // After the retries fail, playback ends only when the activity reports the last
                // program or no recording. Otherwise it moves on to the next program.
                if (LiveTimeshiftStalkerActivity.isAtLastProgram(liveActivity9) || LiveTimeshiftStalkerActivity.hasNoRecording(liveActivity9)) {
                    android.widget.Toast.makeText(liveActivity9, liveActivity9.getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                    liveActivity9.finishPlayback();
                } else {
                    LiveTimeshiftStalkerActivity.playNextProgram(liveActivity9);
                }
        }
    }
}
