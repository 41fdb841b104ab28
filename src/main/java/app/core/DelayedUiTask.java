/*
 * Runs one of four delayed UI actions on the shared activity, chosen by taskId: hiding the channel
 * info layout, hiding the sample image overlay, fading out three views, or replaying the last
 * channel. Cases 1 and 2 poll. They re-post the activity's own hide task until enough time has
 * passed since the last show, then hide the view and set a flag that stops further polling.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.syralix.appforcepro.Mobile.ExoMobileChannelsActivity;

public final class DelayedUiTask implements Runnable {
    public final int taskId;
    public final ExoMobileChannelsActivity activity;
    public DelayedUiTask(ExoMobileChannelsActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        ExoMobileChannelsActivity exoMobileChannelsActivity = activity;
        switch (taskId) {
            case 1:
                try {
                    // Polls instead of waiting once. If lastInfoShowTime was refreshed 3 s ago,
                    // this run posts infoHideTask again 1 s later, and the layout is hidden only
                    // after more than 5000 ms.
                    if (SystemClock.uptimeMillis() - exoMobileChannelsActivity.lastInfoShowTime > 5000) {
                        exoMobileChannelsActivity.infoHidePending = true;
                        View view = exoMobileChannelsActivity.channelInfoLayout;
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                    } else if (!exoMobileChannelsActivity.infoHidePending) {
                        new Handler().postDelayed(exoMobileChannelsActivity.infoHideTask, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                try {
                    // Same polling scheme with a 500 ms threshold and a 100 ms re-check.
                    // playingSampleImage is not null-checked, so a missing view ends in the catch.
                    if (SystemClock.uptimeMillis() - exoMobileChannelsActivity.lastOverlayTime > 500) {
                        exoMobileChannelsActivity.overlayShown = true;
                        exoMobileChannelsActivity.playingSampleImage.setVisibility(View.GONE);
                    } else if (!exoMobileChannelsActivity.overlayShown) {
                        new Handler().postDelayed(exoMobileChannelsActivity.overlayHideTask, 100);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            case 3:
                Log.d("LEE", "here");
                if (exoMobileChannelsActivity.autoHideEnabled) {
                    // The views are set GONE right after the fade-out starts. Nothing here waits
                    // for the animation to finish.
                    exoMobileChannelsActivity.firstFadingView.startAnimation(exoMobileChannelsActivity.fadeOutAnimation);
                    exoMobileChannelsActivity.secondFadingView.startAnimation(exoMobileChannelsActivity.fadeOutAnimation);
                    exoMobileChannelsActivity.thirdFadingView.startAnimation(exoMobileChannelsActivity.fadeOutAnimation);
                    exoMobileChannelsActivity.firstFadingView.setVisibility(View.GONE);
                    exoMobileChannelsActivity.secondFadingView.setVisibility(View.GONE);
                    exoMobileChannelsActivity.thirdFadingView.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                // Any other taskId, including 0, replays lastChannel.
                exoMobileChannelsActivity.playChannel(exoMobileChannelsActivity.lastChannel);
                return;
        }
    }
}
