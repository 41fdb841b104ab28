/*
 * Pairs a size fixed at construction with an index that stays -1 until a caller assigns it.
 */
package app.core;

/**
 * Holds a fixed size and a mutable index, -1 until set.
 */
public final class AspectRatioItem {
    public final int size;
    public int index = -1;

    public AspectRatioItem(int size) {
        this.size = size;
    }
}
