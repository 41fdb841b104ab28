/*
 * Buttons of the VLC series player's dialogs. Mode 0 (exit OK) saves the position and closes the
 * player, mode 1 (exit cancel) only closes the dialog, and any other mode (resume dialog, "start
 * over") plays the episode from the beginning.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;

public final class VlcSeriesDialogListener implements View.OnClickListener {
    public final int mode;
    public final VlcTvSeriesPlayerActivity activity;
    public final Dialog dialog;

    public VlcSeriesDialogListener(VlcTvSeriesPlayerActivity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        VlcTvSeriesPlayerActivity activity = this.activity;
        switch (mode) {
            case 0:
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The position is saved before finish(), while the player is still in place.
                    activity.saveLastPosition();
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            default:
                try {
                    VlcPlayer control = activity.playerControl;
                    control.seekTo(0);
                    control.start();
                    activity.keepControls = false;
                    activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    activity.showControls();
                    // The dialog is dismissed last. If an earlier step throws, it stays open.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
