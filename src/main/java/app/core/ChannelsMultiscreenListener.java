package app.core;

import android.app.Activity;
import android.view.View;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.syralix.appforcepro.R;

/**
 * Player listener of one multiscreen tile (slot 0 to 3), attached by ChannelTask 13 when the
 * tile gets a new channel; host.target is the screen. As PlayerVisibilityListener does for
 * M3uNsMultiscreenActivity, the tile's buffering view shows while the player buffers and its
 * error view shows when playback fails; ready hides both. The views are the tile's ones in
 * activity_multiscreen.
 */
public class ChannelsMultiscreenListener implements Player.Listener {
    private static final int[] BUFFERING_VIEWS = {R.id.ms_buffering1, R.id.ms_buffering2, R.id.ms_buffering3, R.id.ms_buffering4};
    private static final int[] ERROR_VIEWS = {R.id.ms_error1, R.id.ms_error2, R.id.ms_error3, R.id.ms_error4};

    public final ChannelTask host;
    public final int slot;

    public ChannelsMultiscreenListener(ChannelTask host, int slot) {
        this.host = host;
        this.slot = slot;
    }

    private View tileView(int[] ids) {
        return ((Activity) host.target).findViewById(ids[slot]);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_BUFFERING) {
            tileView(BUFFERING_VIEWS).setVisibility(View.VISIBLE);
        } else if (state == Player.STATE_READY) {
            tileView(BUFFERING_VIEWS).setVisibility(View.GONE);
            tileView(ERROR_VIEWS).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        tileView(ERROR_VIEWS).setVisibility(View.VISIBLE);
        tileView(BUFFERING_VIEWS).setVisibility(View.GONE);
    }
}
