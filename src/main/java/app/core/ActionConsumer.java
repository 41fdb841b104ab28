/*
 * Reports one playback change for a fixed index to the Player.Listener it is given, with mode
 * choosing the kind of change. Mode 0 reports a plain change at the index. Mode 1 adds the
 * play-when-ready flag from a PlaybackInfo source. Any other mode passes a MediaItem source.
 * The constructor takes index first and mode second.
 */
package app.core;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ActionConsumer implements ListenerSet.Event {

    public final int mode;

    public final Object source;

    public final int index;

    public ActionConsumer( int index,int mode, Object source) {
        this.mode = mode;
        this.source = source;
        this.index = index;
    }

    @Override
    public final void invoke(Object value) {
        int mode = this.mode;
        int index = this.index;
        Object source = this.source;
        switch (mode) {
            case 0:
                PlaybackInfo playbackInfo = (PlaybackInfo) source;
                Player.Listener indexCallback = (Player.Listener) value;
                Timeline timeline = playbackInfo.timeline;
                indexCallback.onTimelineChanged(timeline, index);
                break;
            case 1:
                PlaybackInfo playbackInfo2 = (PlaybackInfo) source;
                Player.Listener indexCallback2 = (Player.Listener) value;
                // playWhenReady is read when accept runs, so the reported flag is the one held by
                // the PlaybackInfo at that moment.
                indexCallback2.onPlayWhenReadyChanged(playbackInfo2.playWhenReady, index);
                break;
            default:
                MediaItem mediaItemUri = (MediaItem) source;
                Player.Listener indexCallback3 = (Player.Listener) value;
                indexCallback3.onMediaItemTransition(mediaItemUri, index);
                break;
        }
    }
}
