/*
 * Holds an int index paired with a long offset; both are fixed once built.
 */
package app.core;

public final class IntLongPair {

    public final int index;
    public final long offset;

    public IntLongPair(int index, long offset) {
        this.index = index;
        this.offset = offset;
    }

}
