/*
 * Immutable pair of ints compared by value and printed as first(second).
 */
package app.core;

public class IntPair2 {
    public final int first;
    public final int second;

    public IntPair2(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntPair2)) {
            return false;
        }
        IntPair2 pair = (IntPair2) obj;
        int otherFirst = pair.first;
        return this.first == otherFirst && this.second == pair.second;
    }

    @Override
    public final int hashCode() {
        // XOR hash: equal pairs hash alike, and swapped pairs collide too. Example: (1,2) and
        // (2,1) both give 3.
        return this.first ^ this.second;
    }

    @Override
    public final String toString() {
        return (this.first + "(" + this.second + ")");
    }
}
