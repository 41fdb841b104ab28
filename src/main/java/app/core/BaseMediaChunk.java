/*
 * An abstract media chunk that adds its own pair of time fields, a table mapping sample positions
 * to sample indices, and a slot for the output it writes into. Callers must fill sampleIndices
 * before asking for an index, since the lookup reads that array directly.
 */
package app.core;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.chunk.BaseMediaChunkOutput;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

public abstract class BaseMediaChunk extends MediaChunk {
   public final long startTimeUs;
   public final long endTimeUs;

   public int[] sampleIndices;
   public BaseMediaChunkOutput output;

   public BaseMediaChunk(DataSource dataSource, DataSpec dataSpec, Format format, int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs, long clippedEndTimeUs, long chunkIndex, long timestampOffsetUs) {
      super(dataSource, dataSpec, format, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs, timestampOffsetUs);
      this.startTimeUs = clippedEndTimeUs;
      this.endTimeUs = chunkIndex;
   }

   /**
    * Returns the stored index for a sample position. A null table ends in NullPointerException,
    * either at the assertion or at the indexing, and a position outside the table throws
    * ArrayIndexOutOfBoundsException.
    */
   public final int getSampleIndex(int sampleIndex) {
      int[] indices = this.sampleIndices;
      Assertions.checkNotNull(indices);
      return indices[sampleIndex];
   }
}
