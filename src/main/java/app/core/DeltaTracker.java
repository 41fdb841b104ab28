/*
 * Keeps a running sum of integer deltas for one PlaybackInfo, plus flags and bounds that other
 * code reads and writes directly.
 */
package app.core;

public final class DeltaTracker {
   public boolean hasIncrease;
   public int total;
   public boolean hasNegative;
   public int minimum;
   public boolean hasMaximum;
   public int maximum;
   public PlaybackInfo listener;

   public DeltaTracker(PlaybackInfo audioSink) {
      this.listener = audioSink;
   }

   /**
    * hasIncrease latches: once any positive delta arrives it stays true, even if later deltas
    * bring the total back down.
    */
   public final void accumulate(int delta) {
      this.hasIncrease |= delta > 0;
      this.total += delta;
   }
}
