package app.core;

import android.view.View;

import com.syralix.appforcepro.CatchupNewPlayerActivity;

/**
 * Click handler for the catch-up player's two option buttons. Mode 0 opens the options panel, any
 * other mode opens the programme info (the full EPG panel with its description).
 */
public final class OptionsClickListener implements View.OnClickListener {
    public final int mode;
    public final CatchupNewPlayerActivity activity;

    public OptionsClickListener(CatchupNewPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                try {
                    activity.hideControls();
                    OptionsFocusController controller = new OptionsFocusController();
                    if (activity.trackSelector != null && activity.audioTrackList != null && activity.subtitleTrackList != null && activity.playerView != null && activity.subtitleView != null) {
                        controller.showOptions(activity, activity.trackSelector, activity.audioTrackList, activity.subtitleTrackList, activity.trackPrefs, activity.audioIndex, activity.subtitleIndex, activity.resizeModeIndex, activity.playerView, activity.subtitleView, activity.isResumed, activity.screenSizeOptions, activity.screenSizeIndexes, "CatchupNewPlayerActivity", activity.seekStepSeconds, activity.player, activity.playbackIndex);
                    }
                } catch (Exception e) { e.printStackTrace(); }
                break;
            default:
                try {
                    activity.hideControls();
                    activity.expandEpgLayout();
                    activity.fullScreenEpgDesc.setVisibility(View.VISIBLE);
                    activity.fullScreenDarkIcon.setVisibility(View.VISIBLE);
                } catch (Exception e) { e.printStackTrace(); }
                break;
        }
    }
}
