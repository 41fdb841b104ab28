/*
 * Holds mutable counters and flags for a scan, with capacity fixed at construction.
 */
package app.core;

public final class ScanState {
    public int lastIndex = -1;
    public int count = 0;
    public float level = 50;
    public boolean dirty = false;
    public final int capacity;

    public ScanState(int capacity) {
        this.capacity = capacity;
    }
}
