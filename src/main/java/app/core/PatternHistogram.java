/*
 * Base matcher that owns reusable count and score buffers, plus static helpers for a four-bucket
 * histogram. isWithinRatio accepts a histogram when the first two buckets hold a bounded share of
 * the total and the spread between buckets is limited. incrementLargest and decrementSmallest
 * adjust the bucket whose score is at an extreme.
 */
package app.core;

import com.google.zxing.oned.OneDReader;

public abstract class PatternHistogram extends OneDReader {
  /**
   * The score, distance and half-bin arrays are sized from these two arrays. With 4 buckets and 8
   * bins, that gives 4 scores, 4 distances and two halves of 4 bins each.
   */
  public final int[] bucketCounts = new int[4];
  public final int[] binCounts = new int[8];
  public final float[] bucketScores = new float[bucketCounts.length];
  public final float[] bucketDistances = new float[bucketCounts.length];
  public final int[] leftBins = new int[binCounts.length / 2];
  public final int[] rightBins = new int[binCounts.length / 2];

  public static boolean isWithinRatio(int[] counts) {
    int leftSum = counts[0] + counts[1];
    int rightSum = counts[2] + counts[3];
    // Share of the first two buckets. For example, {9,10,2,2} gives 19/23 ≈ 0.826, inside the
    // band. A zero total gives NaN, which fails both bounds and returns false.
    float ratio = (float) leftSum / (leftSum + rightSum);
    if (ratio >= 0.7916667f && ratio <= 0.89285713f) {
      int minCount = Integer.MAX_VALUE;
      int maxCount = Integer.MIN_VALUE;
      for (int count : counts) {
        if (count > maxCount) {
          maxCount = count;
        }
        if (count < minCount) {
          minCount = count;
        }
      }
      // Rejects a histogram whose largest bucket is ten or more times its smallest; for
      // {9,10,2,2}, 10 < 20 passes. With non-negative counts, any zero bucket fails.
      return maxCount < 10 * minCount;
    }
    return false;
  }

  public static void incrementLargest(int[] counts, float[] scores) {
    int maxIndex = 0;
    float maxScore = scores[0];
    // Only a strictly greater score moves the choice, so ties keep the lowest index. scores needs
    // at least counts.length entries.
    for (int i = 1; i < counts.length; i++) {
      float score = scores[i];
      if (score > maxScore) {
        maxIndex = i;
        maxScore = score;
      }
    }
    counts[maxIndex]++;
  }

  public static void decrementSmallest(int[] counts, float[] scores) {
    int minIndex = 0;
    float minScore = scores[0];
    for (int i = 1; i < counts.length; i++) {
      float score = scores[i];
      if (score < minScore) {
        minIndex = i;
        minScore = score;
      }
    }
    counts[minIndex]--;
  }
}
