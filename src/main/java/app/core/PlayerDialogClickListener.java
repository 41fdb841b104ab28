/*
 * Handles the buttons of dialogs shown by the series player activity, with mode choosing the
 * action. Mode 0 saves the playback position and closes the player, mode 1 only closes the dialog,
 * and any other mode restarts the episode from the start. onClick sends every mode to handleClick.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.R;

public final class PlayerDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ExoTvSeriesPlayerActivity activity;
    public final Dialog dialog;

    public PlayerDialogClickListener(ExoTvSeriesPlayerActivity exoTvSeriesPlayerActivity, Dialog dialog, int i) {
        this.mode = i;
        this.activity = exoTvSeriesPlayerActivity;
        this.dialog = dialog;
    }

    private void handleClick(View view) {
        int i = mode;
        ExoTvSeriesPlayerActivity exoTvSeriesPlayerActivity = activity;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                try {
                    // Dismissing first keeps the dialog from outliving the finished activity.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    int flag = ExoTvSeriesPlayerActivity.INITIAL_STATE;
                    // Saving comes before finish, so the position is written before the activity
                    // starts to close.
                    exoTvSeriesPlayerActivity.savePlaybackPosition();
                    exoTvSeriesPlayerActivity.finish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                try {
                    int flag = ExoTvSeriesPlayerActivity.INITIAL_STATE;
                    exoTvSeriesPlayerActivity.getClass();
                    // The watch time is set back to 0 before playback restarts with auto-play on.
                    exoTvSeriesPlayerActivity.playbackPositionDb.updatePosition(exoTvSeriesPlayerActivity.pendingStatus, "0");
                    // Auto-play is set before seeking to 0 ms, so playback starts from the
                    // beginning once the seek completes. The controls layout is hidden and the
                    // icon switches to pause to match.
                    exoTvSeriesPlayerActivity.player.setPlayWhenReady(true);
                    exoTvSeriesPlayerActivity.player.seekTo(0L);
                    exoTvSeriesPlayerActivity.controlsLayout.setVisibility(View.GONE);
                    exoTvSeriesPlayerActivity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    exoTvSeriesPlayerActivity.showPlayerControls();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
            case 1:
                handleClick(view);
                return;
            default:
                handleClick(view);
                return;
        }
    }
}
