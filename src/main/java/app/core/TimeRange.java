/*
 * Value type holding how far a time may move back (before) and forward (after), used by clamp to
 * snap a time to a nearby sync point; equality and hashing compare both bounds.
 */
package app.core;

import com.google.android.exoplayer2.util.Assertions;

public final class TimeRange {
  /** A time range with a zero before and after duration. */
  public static final TimeRange ZERO = new TimeRange(0, 0);

  static {
    new TimeRange(Long.MAX_VALUE, Long.MAX_VALUE);
    new TimeRange(Long.MAX_VALUE, 0);
    new TimeRange(0, Long.MAX_VALUE);
  }

  public final long before;
  public final long after;

  /**
   * @param before The accepted time before the reference time.
   * @param after The accepted time after the reference time.
   */
  public TimeRange(long before, long after) {
    Assertions.checkArgument(before >= 0);
    Assertions.checkArgument(after >= 0);

    this.before = before;
    this.after = after;
  }

  public long clamp(long timeUs, long previousSyncTimeUs, long nextSyncTimeUs) {
    if (before == 0 && after == 0) {
      return timeUs;
    }
    // Subtraction and addition saturate at the long range on overflow.
    long minTimeUs = timeUs - before;
    // Sign test for overflow of timeUs - before: it is negative only when the operands differ in
    // sign and the result's sign differs from timeUs.
    if (((before ^ timeUs) & (timeUs ^ minTimeUs)) < 0) {
      minTimeUs = Long.MIN_VALUE;
    }
    long maxTimeUs = timeUs + after;
    if (((after ^ maxTimeUs) & (timeUs ^ maxTimeUs)) < 0) {
      maxTimeUs = Long.MAX_VALUE;
    }

    // Example: before 100, after 50 and timeUs 1000 give the window 900 to 1050; sync points 920
    // and 1040 both fit, and 1040 wins at 40 away against 80, with ties going to the previous
    // point.
    boolean canClampToPrevious = minTimeUs <= previousSyncTimeUs && previousSyncTimeUs <= maxTimeUs;
    boolean canClampToNext = minTimeUs <= nextSyncTimeUs && nextSyncTimeUs <= maxTimeUs;

    if (canClampToPrevious && canClampToNext) {
      return Math.abs(previousSyncTimeUs - timeUs) <= Math.abs(nextSyncTimeUs - timeUs)
          ? previousSyncTimeUs
          : nextSyncTimeUs;
    } else if (canClampToPrevious) {
      return previousSyncTimeUs;
    } else if (canClampToNext) {
      return nextSyncTimeUs;
    } else {
      // With no sync point inside the window, e.g. 800 and 1100 for the window above, the result
      // is the window start 900.
      return minTimeUs;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    TimeRange startOffset = (TimeRange) other;
    return before == startOffset.before && after == startOffset.after;
  }

  @Override
  public int hashCode() {
    // Both longs are truncated to int, so ranges that differ only in their high bits share a hash
    // code.
    int result = (int) before;
    result = 31 * result + (int) after;
    return result;
  }
}
