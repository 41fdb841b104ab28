package app.core;

import android.view.View;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.syralix.appforcepro.M3uNsMultiscreenActivity;

/**
 * Player listener of one NS m3u multiscreen tile, attached by DelayedActionTask 0 to 3 (codes 8 to
 * 11) when the tile gets a new stream; the tile is the code modulo 4 (first to fourth). As
 * PlayerVisibilityListener does for the same screen, the tile's loading view (firstBufferingView to fourthBufferingView) shows
 * while the player buffers and hides once it is ready; an error shows the tile's placeholder
 * (firstErrorView to fourthErrorView) and hides the loading view.
 */
public final class ObserverCallback implements Player.Listener {
    public final DelayedActionTask task;
    public final int code;

    public ObserverCallback(DelayedActionTask task, int code) {
        this.task = task;
        this.code = code;
    }

    /**
     * For ChannelSwitchTask2 12 to 17, whose target is a PlaybackHolder: the tile switch is carried
     * as the MediaLoadRequest the other constructor's task holds (the task is never run).
     */
    public ObserverCallback(ChannelSwitchTask2 task, int code) {
        this(new DelayedActionTask(code % 4, ((PlaybackHolder) task.target).toRequest()), code);
    }

    /** For ActionRunnable 25 to 28 (codes 4 to 7), whose payload is a ChannelOwner. */
    public ObserverCallback(ActionRunnable task, int code) {
        this(new DelayedActionTask(code % 4, ((ChannelOwner) task.payload).toRequest()), code);
    }

    private M3uNsMultiscreenActivity screen() {
        return ((MediaLoadRequest) task.target).host;
    }

    private View loadingView() {
        M3uNsMultiscreenActivity screen = screen();
        switch (code % 4) {
            case 0:
                return screen.firstBufferingView;
            case 1:
                return screen.secondBufferingView;
            case 2:
                return screen.thirdBufferingView;
            default:
                return screen.fourthBufferingView;
        }
    }

    private View placeholderView() {
        M3uNsMultiscreenActivity screen = screen();
        switch (code % 4) {
            case 0:
                return screen.firstErrorView;
            case 1:
                return screen.secondErrorView;
            case 2:
                return screen.thirdErrorView;
            default:
                return screen.fourthErrorView;
        }
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        try {
            if (state == Player.STATE_BUFFERING) {
                loadingView().setVisibility(View.VISIBLE);
            } else if (state == Player.STATE_READY) {
                loadingView().setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        try {
            placeholderView().setVisibility(View.VISIBLE);
            loadingView().setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
