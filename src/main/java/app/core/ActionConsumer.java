/*
 * Reports one playback change for a fixed index to the IndexCallback it is given, with mode
 * choosing the kind of change. Mode 0 reports a plain change at the index. Mode 1 adds the
 * play-when-ready flag from a PlaybackInfo source. Any other mode passes a MediaItemUri source.
 * The constructor takes index first and mode second.
 */
package app.core;

public final class ActionConsumer implements ValueCallback {

    public final int mode;

    public final Object source;

    public final int index;

    public ActionConsumer( int index,int mode, Object source) {
        this.mode = mode;
        this.source = source;
        this.index = index;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.mode;
        int index = this.index;
        Object source = this.source;
        switch (mode) {
            case 0:
                PlaybackInfo playbackInfo = (PlaybackInfo) source;
                IndexCallback indexCallback = (IndexCallback) value;
                Timeline timeline = playbackInfo.timeline;
                indexCallback.onChanged(index);
                break;
            case 1:
                PlaybackInfo playbackInfo2 = (PlaybackInfo) source;
                IndexCallback indexCallback2 = (IndexCallback) value;
                // playWhenReady is read when accept runs, so the reported flag is the one held by
                // the PlaybackInfo at that moment.
                indexCallback2.onFlagChanged(index, playbackInfo2.playWhenReady);
                break;
            default:
                MediaItemUri mediaItemUri = (MediaItemUri) source;
                IndexCallback indexCallback3 = (IndexCallback) value;
                indexCallback3.onItemChanged(mediaItemUri, index);
                break;
        }
    }
}
