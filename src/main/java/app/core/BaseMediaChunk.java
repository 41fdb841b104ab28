package app.core;

import com.google.android.exoplayer2.util.Assertions;

public abstract class BaseMediaChunk extends Chunk {
   public final long startTimeUs;
   public final long endTimeUs;

   public int[] sampleIndices;
   public ChunkOutput2 output;

   public BaseMediaChunk(DataSource4 dataSource, DataSpec dataSpec, AudioFormat format, int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs, long clippedEndTimeUs, long chunkIndex, long timestampOffsetUs) {
      super(dataSource, dataSpec, format, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs, timestampOffsetUs);
      this.startTimeUs = clippedEndTimeUs;
      this.endTimeUs = chunkIndex;
   }

   public final int getSampleIndex(int sampleIndex) {
      int[] indices = this.sampleIndices;
      Assertions.checkNotNull(indices);
      return indices[sampleIndex];
   }
}
