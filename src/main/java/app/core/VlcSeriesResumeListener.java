/*
 * The "resume" button of the VLC series player's resume dialog: continues playback from the
 * saved position (ms) and closes the dialog.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;

public final class VlcSeriesResumeListener implements View.OnClickListener {
    public final VlcTvSeriesPlayerActivity activity;
    public final long position;
    public final Dialog dialog;
    public final int kind;

    public VlcSeriesResumeListener(VlcTvSeriesPlayerActivity activity, long position, Dialog dialog, int kind) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            VlcPlayer control = activity.playerControl;
            control.seekTo((int) position);
            control.start();
            activity.keepControls = false;
            activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
            activity.showControls();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
