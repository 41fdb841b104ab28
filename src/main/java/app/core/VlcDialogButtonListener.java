package app.core;

import android.app.Dialog;
import android.view.View;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.VlcM3uMoviesPlayerActivity;

/**
 * The other buttons of VlcM3uMoviesPlayerActivity's dialogs; each closes its dialog first. Action
 * 1 is "start" in the resume dialog: the saved position is dropped and playback starts from the
 * beginning, as when the player was opened to start over. Action 2 is "yes" in the exit dialog:
 * the position is saved and the screen finishes. Action 0 ("no") only closes the dialog.
 */
public final class VlcDialogButtonListener implements View.OnClickListener {
    public final VlcM3uMoviesPlayerActivity activity;
    public final Dialog dialog;
    public final int action;

    public VlcDialogButtonListener(VlcM3uMoviesPlayerActivity activity, Dialog dialog, int action) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        VlcM3uMoviesPlayerActivity activity = this.activity;
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            switch (action) {
                case 0:
                    break;
                case 1: {
                    activity.resumeStore.clearProgress(activity.currentTitle);
                    VlcPlayer player = activity.videoPlayer;
                    if (activity.mediaPlayer != null && player != null) {
                        player.start();
                    }
                    activity.controlsLayout.setVisibility(View.GONE);
                    activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    activity.showControls();
                    break;
                }
                default:
                    activity.saveResumeAndFinish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
