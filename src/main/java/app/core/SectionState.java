/*
 * Holds mutable counters and a list of cells. The constructor sets only counts to null, position
 * and end to 0 and cells to an empty list, and leaves the rest at Java defaults.
 */
package app.core;

import java.util.ArrayList;

public final class SectionState {
    public final ArrayList cells;
    public boolean complete;
    public int[] counts;
    public int count;
    public int flags;
    public com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool handler;
    public int position;
    public int end;
    public int lastIndex;
    public int start;
    public int index;

    public SectionState() {
        counts = null;
        position = 0;
        end = 0;
        cells = new ArrayList();
    }
}
