/*
 * Callback that builds an ImmutableObjectList from a chunk type, a track group and track types.
 */
package app.core;

import com.google.android.exoplayer2.source.TrackGroup;

public interface SampleQueueFactory {
    ImmutableObjectList createChunkSource(int chunkType, TrackGroup trackGroup, int[] trackTypes);
}
