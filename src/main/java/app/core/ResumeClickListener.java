/*
 * The "resume" button of a player screen's resume dialog: continues playback from the saved
 * position and closes the dialog. kind picks the screen the holder's activity is:
 * 0 catch-up, 1 M3U movies, 2 movies, 3 new movies, 4 TV series, 5 Viva movies,
 * 6 mobile channels, 7 mobile M3U movies.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.syralix.appforcepro.CatchupNewPlayerActivity;
import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;
import com.syralix.appforcepro.ExoMoviesPlayerActivity;
import com.syralix.appforcepro.ExoNewMoviesPlayerActivity;
import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.ExoVivaMoviesPlayerActivity;
import com.syralix.appforcepro.Mobile.ExoMobileChannelsActivity;
import com.syralix.appforcepro.Mobile.M3uExoMoviesMobilePlayer;

public final class ResumeClickListener implements View.OnClickListener {
    public final ActivityHolder holder;
    public final long position;
    public final Dialog dialog;
    public final int kind;

    public ResumeClickListener(ActivityHolder holder, long position, Dialog dialog, int kind) {
        this.holder = holder;
        this.position = position;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            ExoPlayer player;
            switch (kind) {
                case 0: player = ((CatchupNewPlayerActivity) holder.activity).player; break;
                case 1: player = ((ExoM3uMoviesPlayerActivity) holder.activity).player; break;
                case 2: player = ((ExoMoviesPlayerActivity) holder.activity).player; break;
                case 3: player = ((ExoNewMoviesPlayerActivity) holder.activity).player; break;
                case 4: player = ((ExoTvSeriesPlayerActivity) holder.activity).player; break;
                case 5: player = ((ExoVivaMoviesPlayerActivity) holder.activity).player; break;
                case 6: player = ((ExoMobileChannelsActivity) holder.activity).player; break;
                default: player = ((M3uExoMoviesMobilePlayer) holder.activity).player; break;
            }
            player.seekTo(position);
            player.setPlayWhenReady(true);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
