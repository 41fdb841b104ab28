package app.core;

import android.view.View;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.channels_list_for_multiscreen;

/**
 * Player listener of one multiscreen tile, attached by ChannelActionTask 12 to 19 (codes 16 to
 * 23) when the tile gets a new stream; the tile is the code modulo 4 (first to fourth) and the
 * task's target is the ScreenLoadTask. As ChannelsMultiscreenListener does for ChannelTask 13,
 * the tile's buffering view shows while the player buffers and its error view when playback
 * fails; ready hides both.
 */
public final class ScreenCallback implements Player.Listener {
    private static final int[] BUFFERING_VIEWS = {R.id.ms_buffering1, R.id.ms_buffering2, R.id.ms_buffering3, R.id.ms_buffering4};
    private static final int[] ERROR_VIEWS = {R.id.ms_error1, R.id.ms_error2, R.id.ms_error3, R.id.ms_error4};

    public final ChannelActionTask task;
    public final int code;

    public ScreenCallback(ChannelActionTask task, int code) {
        this.task = task;
        this.code = code;
    }

    private View tileView(int[] ids) {
        channels_list_for_multiscreen screen = ((ScreenLoadTask) task.target).owner.activity;
        return screen.findViewById(ids[code % 4]);
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        try {
            if (state == Player.STATE_BUFFERING) {
                tileView(BUFFERING_VIEWS).setVisibility(View.VISIBLE);
            } else if (state == Player.STATE_READY) {
                tileView(BUFFERING_VIEWS).setVisibility(View.GONE);
                tileView(ERROR_VIEWS).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        try {
            tileView(ERROR_VIEWS).setVisibility(View.VISIBLE);
            tileView(BUFFERING_VIEWS).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
