package app.core;

public final class RangedTrackGroup extends BaseTrackGroup {

    public final int endOffset;
    public final int startOffset;
    public final boolean forward;

    /**
     * Passes group type 9 to the base. startMs and endMs are stored unchanged as startOffset and
     * endOffset.
     */
    public RangedTrackGroup(TrackFormat baseCodecs, ResultData[] defaultTracks, boolean forward, int startMs, int endMs) {
        super(9, baseCodecs, defaultTracks);
        this.forward = forward;
        this.startOffset = startMs;
        this.endOffset = endMs;
    }
}
