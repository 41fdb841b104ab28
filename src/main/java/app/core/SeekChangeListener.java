package app.core;

import com.google.android.exoplayer2.ExoPlayer;
import com.syralix.appforcepro.ExoMoviesPlayerActivity;
import com.syralix.appforcepro.Mobile.M3uExoMoviesMobilePlayer;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;

/**
 * Seek bar listener of the movie players whose bar works in percent (max 100). A change made by the
 * user moves the player to that share of its duration. kind 9 is ExoMoviesPlayerActivity, kind 25
 * M3uExoMoviesMobilePlayer; target must be the class its kind selects.
 */
public final class SeekChangeListener implements OnSeekChangeListener {
    public final int kind;
    public final Object target;

    public SeekChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSeeking(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        ExoPlayer player;
        if (kind == 9) {
            player = ((ExoMoviesPlayerActivity) target).player;
        } else {
            player = ((M3uExoMoviesMobilePlayer) target).player;
        }
        if (player != null && player.getDuration() > 0) {
            player.seekTo(player.getDuration() * progress / 100);
        }
    }
}
