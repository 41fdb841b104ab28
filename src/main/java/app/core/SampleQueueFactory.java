/*
 * Callback that builds an ImmutableObjectList from a chunk type, a track group and track types.
 */
package app.core;

public interface SampleQueueFactory {
    ImmutableObjectList createChunkSource(int chunkType, TrackGroup trackGroup, int[] trackTypes);
}
