/*
 * Abstract window over a range of indices held in low and high, where -1 in both means empty;
 * subclasses supply the lookups and loading. lowIndex and highIndex swap their anchor when
 * descending is set. reachesBefore and reachesAfter compare those ends with an index widened by
 * tolerance. trim shrinks the window and records pending once it empties.
 */
package app.core;

public abstract class SlidingWindow {
    public SeekSource listener;
    public boolean descending;
    public int tolerance;

    public final boolean reachesBefore(int idx) {
        if (this.high < 0) {
            return false;
        } else {
            return descending ? highIndex(true, null) <= idx + this.tolerance : lowIndex(false, null) >= idx - this.tolerance;
        }
    }

    public final boolean reachesAfter(int idx) {
        if (this.high < 0) {
            return false;
        } else {
            return descending ? lowIndex(false, null) >= idx - this.tolerance : highIndex(true, null) <= idx + this.tolerance;
        }
    }

    public void onSlotChanged(int lo, int hi, Slot s) {
    }

    public final int lowIndex(boolean clamp, int[] outCount) {
        return findLow(descending ? high : low, clamp , outCount);
    }

    public final int highIndex(boolean clamp, int[] outCount) {
        return findHigh(descending ? low : high, clamp, outCount);
    }

    /**
     * Example: with low 3 and high 10, trim(5) sets high to 4, while trim(3) sets high to 2,
     * empties the window and stores 3 in pending.
     */
    public void trim(int newHigh) {
        int h;
        if (newHigh < 0 || (h = high) < 0)
            return;
        if (h >= newHigh)
            high = newHigh - 1;
        if (high < low) {
            high = low = -1;
        }
        if (low < 0) {
            pending = newHigh;
        }
    }

    public final Object[] monitor = new Object[1];

    /**
     * An equal count keeps the existing slots; any other count replaces them all with fresh
     * Slot(0) objects.
     */
    public final void setSlotCount(int count){
        if (count <= 0)
            throw new IllegalArgumentException();
        if (size == count){
            return;
        }
        size = count;
        slots = new Slot[size];
        for (int i = 0; i < size; i++){
            slots[i] = new Slot(0);
        }
    }

    public Slot[] slots;
    public int size;
    public int low = -1;
    public int high = -1;
    public int pending = -1;

    public abstract int findLow(int anchor, boolean clamp, int[] outCount);

    public abstract int findHigh(int anchor, boolean clamp, int[] outCount);

    public abstract Slot[] getSlots(int lo, int hi);



    public abstract boolean seek(int base, boolean clamp);

    public abstract boolean markReady(int gen, boolean ok);

    public abstract ItemLocation getItem(int absIdx);

}
