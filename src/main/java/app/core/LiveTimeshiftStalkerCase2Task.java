package app.core;

import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;
import com.syralix.appforcepro.R;

/**
 * One playback UI step of the second Stalker timeshift screen, chosen by kind, as
 * LiveTimeshiftRetryTask does for the first. ActivityHolder posts kinds 0 (buffering) and 1
 * (ready), kind 2 after an early end, and kinds 3, 4 and 5 from its error handler (case 8).
 * Every kind casts holder.activity to LiveTimeshiftStalkerCase2Activity.
 */
public final class LiveTimeshiftStalkerCase2Task implements Runnable {
    public final int kind;
    public final ActivityHolder holder;

    public LiveTimeshiftStalkerCase2Task(ActivityHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void run() {
        LiveTimeshiftStalkerCase2Activity activity = (LiveTimeshiftStalkerCase2Activity) holder.activity;
        switch (kind) {
            // Kind 0 is the paused state: the play overlay shows with the play image.
            case 0:
                activity.playOverlay.setVisibility(View.VISIBLE);
                Glide.with(activity).load(R.drawable.play_glow_catchup).into(activity.playIcon);
                return;
            // Kind 1 is the resumed state: the overlay hides and the icon shows pause.
            case 1:
                activity.playOverlay.setVisibility(View.GONE);
                Glide.with(activity).load(R.drawable.pause_glow_catchup).into(activity.playIcon);
                return;
            // Kinds 2 and 4 play again from the archive clock.
            case 2:
            case 4:
                activity.sendCurrentTimeRequest();
                return;
            // Kind 3 only tells the user a retry is under way; kind 4 makes it.
            case 3:
                Toast.makeText(activity, activity.getResources().getString(R.string.stream_fail_to_play_retrying), Toast.LENGTH_LONG).show();
                return;
            // Any other kind: retrying has ended. The counter goes back to 0, and the next
            // programme plays, or playback finishes when there is none to play.
            default:
                activity.playerRetryCount = 0;
                Toast.makeText(activity, activity.getResources().getString(R.string.retry_failed), Toast.LENGTH_LONG).show();
                if (LiveTimeshiftStalkerCase2Activity.isLastRecording(activity) || LiveTimeshiftStalkerCase2Activity.isNextProgramUnavailable(activity)) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                    activity.finishPlayback();
                } else {
                    LiveTimeshiftStalkerCase2Activity.playNextProgram(activity);
                }
        }
    }
}
