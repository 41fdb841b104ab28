/*
 * The next button of the Exo series player's end-of-episode dialog. It closes the dialog and
 * starts the next episode: through the M3U list when autoNext is set (the M3U end event), through
 * the Stalker path otherwise, which itself steps through the panel list for panel launches.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;

public final class EpisodeEndClickListener implements View.OnClickListener {
    public final ExoTvSeriesPlayerActivity activity;
    public final Dialog dialog;
    public final boolean autoNext;
    public final boolean nextAvailable;
    public final int mode;

    public EpisodeEndClickListener(ExoTvSeriesPlayerActivity activity, Dialog dialog, boolean autoNext, boolean nextAvailable, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.autoNext = autoNext;
        this.nextAvailable = nextAvailable;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (autoNext) {
                activity.playNextM3uEpisode(activity.naturalEpisodeFocus);
            } else {
                activity.playNextStalkerEpisode(activity.naturalEpisodeFocus);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
