/*
 * Mutable per-track state for a video parser. It holds an output, the two flags passed at
 * construction, two SparseArrays keyed by integer, current and previous slice headers, and a
 * 128-byte scratch array read through bitReader. Flags start false.
 */
package app.core;

import android.util.SparseArray;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableNalUnitBitArray;

public final class AvcTrackState {
    public boolean hasSpsPps;
    public boolean sliceStarted;
    public int picOrderCnt;
    public final TrackOutput output;
    public final boolean allowIdr;
    public final boolean allowNonIdr;
    public int frameCount;
    public final SparseArray spsByPid;
    public final SparseArray ppsByPid;
    public SliceHeader currentSlice;
    public SliceHeader previousSlice;
    public byte[] scratch;
    public long lastSeiTimeUs;
    public final ParsableNalUnitBitArray bitReader;
    public long lastTimeUs;
    public long spsId;
    public long ppsId;
    public boolean seenIdr;

    public AvcTrackState(TrackOutput trackOutput, boolean idr, boolean nonIdr) {
        output = trackOutput;
        allowIdr = idr;
        allowNonIdr = nonIdr;

        spsByPid = new SparseArray<>();
        ppsByPid = new SparseArray<>();
        currentSlice = new SliceHeader();
        previousSlice = new SliceHeader();
        scratch = new byte[128];
        // The reader starts over the scratch array with zero readable bytes.
        bitReader = new ParsableNalUnitBitArray(scratch, 0, 0);
        sliceStarted = false;
        seenIdr = false;
        SliceHeader slice = previousSlice;
        slice.hasSliceType = false;
        slice.isComplete = false;
    }
}
