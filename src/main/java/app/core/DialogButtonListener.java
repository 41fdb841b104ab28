package app.core;

import android.app.Dialog;
import android.view.View;

import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.VlcNewMoviesPlayerActivity;
import com.syralix.appforcepro.XPremiumTvM3uActivity;

/**
 * Buttons of two screens' dialogs, told apart by the screen type and the mode.
 * VlcNewMoviesPlayerActivity: mode 1 is "start" in the resume dialog (the saved position is
 * dropped and playback starts from the beginning, as when the player was opened to start over),
 * mode 2 is "ok" in the exit dialog (the position is saved and the screen finishes), mode 0
 * ("cancel") only closes the dialog.
 * XPremiumMoviesActivity long-press options: mode 0 adds or removes the favourite, mode 1 shows
 * the info panel. Modes 2 and 3 (remove one history item, clear the history) only close the
 * dialog here: the callers do not tell how the movie history store removes its entries.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final Object activity;
    public final Dialog dialog;
    public final int mode;

    public DialogButtonListener(VlcNewMoviesPlayerActivity activity, Dialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    public DialogButtonListener(XPremiumMoviesActivity activity, Dialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    /**
     * The TV guide permission dialog of the M3U live screen: mode 0 ("ok") opens the EPG listings
     * of the channel on air, as the Stalker live screen's same dialog opens its TV guide; mode 1
     * ("cancel") only closes the dialog.
     */
    public DialogButtonListener(XPremiumTvM3uActivity activity, Dialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity instanceof XPremiumTvM3uActivity) {
            try {
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                if (this.mode == 0) {
                    XPremiumTvM3uActivity.openEpgListings((XPremiumTvM3uActivity) this.activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (this.activity instanceof XPremiumMoviesActivity) {
            XPremiumMoviesActivity screen = (XPremiumMoviesActivity) this.activity;
            switch (this.mode) {
                case 0:
                    try {
                        XPremiumMoviesActivity.toggleFavourite(screen);
                        this.dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                case 1:
                    try {
                        screen.toggleInfoPanel();
                        this.dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                default:
                    try {
                        this.dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
            }
        }
        VlcNewMoviesPlayerActivity screen = (VlcNewMoviesPlayerActivity) this.activity;
        try {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            switch (this.mode) {
                case 0:
                    break;
                case 1: {
                    // Same key checkResumePosition reads and saveProgressAndFinish writes.
                    screen.movieResumeStore.remove(screen.resumeKey);
                    VlcPlayer player = screen.playerControl;
                    if (screen.mediaPlayer != null && player != null) {
                        player.start();
                    }
                    screen.controlsLayout.setVisibility(View.GONE);
                    screen.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    screen.showControls();
                    break;
                }
                default:
                    screen.saveProgressAndFinish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
