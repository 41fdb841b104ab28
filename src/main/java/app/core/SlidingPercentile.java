/*
 * Holds mutable sampling state: a sample list, a weight cap starting at 5, and a weight total and
 * next sample id that both start at 0.
 */
package app.core;

import java.util.ArrayList;

public final class SlidingPercentile {
    public final ArrayList samples = new ArrayList();
    public int maxWeight = 5;
    public long totalWeight = 0;
    public long nextSampleId = 0;
}
