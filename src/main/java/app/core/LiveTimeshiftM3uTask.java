package app.core;

import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.syralix.appforcepro.R;

/**
 * One playback UI step of the M3U timeshift screen, chosen by kind, as LiveTimeshiftRetryTask
 * does for the Stalker one. ActivityHolder case 6 posts kinds 0 (buffering) and 1 (ready), kind
 * 2 after an early end, and kinds 3, 4 and 5 from its error handler. Every kind casts
 * holder.activity to LiveTimeshiftM3uActivity.
 */
public final class LiveTimeshiftM3uTask implements Runnable {
    public final int kind;
    public final ActivityHolder holder;

    public LiveTimeshiftM3uTask(ActivityHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void run() {
        LiveTimeshiftM3uActivity activity = (LiveTimeshiftM3uActivity) holder.activity;
        switch (kind) {
            // Kind 0: the player buffers, so the loader shows until kind 1.
            case 0:
                activity.loadingView.setVisibility(View.VISIBLE);
                return;
            case 1:
                activity.loadingView.setVisibility(View.GONE);
                return;
            // Kinds 2 and 4 play the current programme again: ActionRunnable 5 builds its
            // /timeshift/ URL, as for the first start.
            case 2:
            case 4:
                new ActionRunnable(5, new EpgLoader(activity)).run();
                return;
            // Kind 3 only tells the user a retry is under way; kind 4 makes it.
            case 3:
                Toast.makeText(activity, activity.getResources().getString(R.string.stream_fail_to_play_retrying), Toast.LENGTH_LONG).show();
                return;
            // Any other kind: retrying has ended. The counter goes back to 0, and the next
            // programme plays, or the screen goes back to live when there is none to play.
            default:
                activity.playerRetryCount = 0;
                Toast.makeText(activity, activity.getResources().getString(R.string.retry_failed), Toast.LENGTH_LONG).show();
                if (LiveTimeshiftM3uActivity.isAtLastProgram(activity) || LiveTimeshiftM3uActivity.isNextProgramUnavailable(activity)) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                    activity.goToLive();
                } else {
                    LiveTimeshiftM3uActivity.playNextProgram(activity);
                }
        }
    }
}
