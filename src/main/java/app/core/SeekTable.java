/*
 * Seek map built from two parallel long arrays that maps between time and position by linear
 * interpolation. getSeekPoints looks up the clamped time, in ms, in positionsBytes and reads the
 * matching value from timesUs. resolveTimeUs looks up the offset in timesUs and converts the
 * matching positionsBytes value from ms to µs.
 */
package app.core;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Util;
import android.util.Pair;

public final class SeekTable implements SeekableClock {
	  public final long[] timesUs;
	  public final long[] positionsBytes;
	  public final long durationUs;

	  public SeekTable(long durationUs, long[] timesUs, long[] positionsBytes) {
	    this.timesUs = timesUs;
	    this.positionsBytes = positionsBytes;
	    // With no duration given, the last positionsBytes entry, converted from ms, becomes the
	    // duration, so the arrays must be non-empty.
	    this.durationUs =
	        durationUs == -9223372036854775807L
	            ? Util.msToUs(positionsBytes[positionsBytes.length - 1])
	            : durationUs;
	  }

	  @Override
	  public boolean isSeekable() {
	    return true;
	  }

	  @Override
	  public long getDurationUs() {
	    return durationUs;
	  }

	  @Override
	  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
	    Pair<Long, Long> timeUsAndOffset = interpolateSeekPoint(Util.usToMs(Util.constrainValue(timeUs, 0L, durationUs)), positionsBytes, timesUs);
	    SeekPoint seekPoint =
	        new SeekPoint(
	            Util.msToUs(timeUsAndOffset.first),
	            timeUsAndOffset.second);
	    // Both seek points are the same, since interpolation yields one exact point.
	    return new SeekMap.SeekPoints(seekPoint, seekPoint);
	  }

	  /**
	   * Interpolates one value along by having two parallel arrays {@code x} and {@code y} and linearly
	   * interpolating for the element in {@code x} closest to {@code query}, and returning the element
	   * with the same index in {@code y}.
	   */
	  public static Pair<Long, Long> interpolateSeekPoint(
	      long query, long[] x, long[] y) {
	    int targetIndex = Util.binarySearchFloor(x,  query,  true, true);
	    long resultX = x[targetIndex];
	    long resultY = y[targetIndex];
	    // At the last index there is no next point, so the stored pair is returned instead of the
	    // query; otherwise, e.g. x {0, 1000}, y {0, 500} and query 400 found at index 0 give ratio
	    // 0.4 and the result (400, 200).
	    if (targetIndex != x.length - 1) {
	      long x0 = resultX;
	      long y0 = resultY;
	      long x1 = x[targetIndex + 1];
	      long y1 = y[targetIndex + 1];
	      long xInterval = x1 - x0;
	      // Equal neighbours give ratio 0 to avoid dividing by zero, so y0 is returned.
	      double ratio =
	          xInterval == 0
	              ? 0
	              : ((double) query - x0) / xInterval;
	      resultX = query;
	      resultY = (long) (ratio * (y1 - y0)) + y0;
	    }
	    return Pair.create(resultX,  resultY);
	  }

	  @Override
	  public long getDurationUs2() {
	    return -1L;
	  }

	  @Override
	  public long resolveTimeUs(long offset) {
	    return Util.msToUs(interpolateSeekPoint(offset, timesUs, positionsBytes).second);
	  }
	}
