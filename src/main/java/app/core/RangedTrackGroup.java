package app.core;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

public final class RangedTrackGroup extends DetectorResult {

    public final int endOffset;
    public final int startOffset;
    public final boolean forward;

    /**
     * Passes the bits and points to the base. startMs and endMs are stored unchanged as startOffset and
     * endOffset.
     */
    public RangedTrackGroup(BitMatrix baseCodecs, ResultPoint[] defaultTracks, boolean forward, int startMs, int endMs) {
        super(baseCodecs, defaultTracks);
        this.forward = forward;
        this.startOffset = startMs;
        this.endOffset = endMs;
    }
}
