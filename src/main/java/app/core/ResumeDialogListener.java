package app.core;

import android.app.Dialog;
import android.view.View;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.VlcM3uMoviesPlayerActivity;
import com.syralix.appforcepro.VlcNewMoviesPlayerActivity;

/**
 * The "resume" button of the VLC movie players' resume dialog: closes the dialog and plays on
 * from the saved position, as the players do themselves when they were opened to resume. kind
 * picks the screen: 0 VlcM3uMoviesPlayerActivity, any other VlcNewMoviesPlayerActivity.
 */
public final class ResumeDialogListener implements View.OnClickListener {
    public final Object activity;
    public final int position;
    public final Dialog dialog;
    public final int kind;

    public ResumeDialogListener(VlcM3uMoviesPlayerActivity activity, int position, Dialog dialog, int kind) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
        this.kind = kind;
    }

    public ResumeDialogListener(VlcNewMoviesPlayerActivity activity, int position, Dialog dialog, int kind) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            switch (kind) {
                case 0: {
                    VlcM3uMoviesPlayerActivity screen = (VlcM3uMoviesPlayerActivity) activity;
                    VlcPlayer player = screen.videoPlayer;
                    screen.resetPlaybackSpeed();
                    if (screen.mediaPlayer != null && player != null) {
                        player.start();
                    }
                    screen.controlsLayout.setVisibility(View.GONE);
                    screen.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    screen.showControls();
                    // The seek follows start(), so playback begins and is then moved.
                    if (screen.mediaPlayer != null && player != null) {
                        player.seekTo(position);
                    }
                    break;
                }
                default: {
                    VlcNewMoviesPlayerActivity screen = (VlcNewMoviesPlayerActivity) activity;
                    VlcPlayer player = screen.playerControl;
                    screen.resetSeekState();
                    if (screen.mediaPlayer != null && player != null) {
                        player.start();
                    }
                    screen.controlsLayout.setVisibility(View.GONE);
                    screen.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    screen.showControls();
                    if (screen.mediaPlayer != null && player != null) {
                        player.seekTo(position);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
