/*
 * Closed int range with step 1 built on Kotlin's IntProgression; a range whose first is greater
 * than its last is empty.
 */
package app.core;

import kotlin.ranges.IntProgression;

public final class IntRange
extends IntProgression {
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int first, int last) {
        super(first, last, 1);
    }

    public boolean equals(Object object) {
        if (object instanceof IntRange) {
            // Any two empty ranges are equal whatever their bounds, so 5..1 equals EMPTY (1..0).
            if (!this.isEmpty() || !((IntRange)object).isEmpty()) {
                if (this.getFirst() != ((IntRange)object).getFirst()) {
                    return false;
                }
                if (this.getLast() != ((IntRange)object).getLast()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Every empty range hashes to -1 to stay consistent with equals; otherwise 3..7 hashes to
        // 3 × 31 + 7 = 100.
        return this.isEmpty() ? -1 : this.getFirst() * 31 + this.getLast();
    }

    public boolean isEmpty() {
        return this.getFirst() > this.getLast();
    }

    public String toString() {
        return this.getFirst() + ".." + this.getLast();
    }
}
