package app.core;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * Player listener that ChannelSwitchTask2 18 and 19 attach to the third and fourth tile (codes 0
 * and 1). It shows and hides the tile's views as ObserverCallback does for the same tile.
 */
public final class ObserverRetryCallback implements Player.Listener {
    public final ChannelSwitchTask2 task;
    public final int code;
    private final ObserverCallback tile;

    public ObserverRetryCallback(ChannelSwitchTask2 task, int code) {
        this.task = task;
        this.code = code;
        this.tile = new ObserverCallback(task, code + 2);
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        tile.onPlaybackStateChanged(state);
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        tile.onPlayerError(error);
    }
}
