package app.core;

public final class IntRange
extends sy0 {
    /**
     * first 1 and last 0 make this range empty.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int first, int last) {
        super(first, last, 1);
    }

    public boolean equals(Object object) {
        if (object instanceof IntRange) {
            // Any two empty ranges are equal whatever their bounds, for example 5..2 and 1..0.
            // Matching this, hashCode gives -1 for all of them.
            if (!this.isEmpty() || !((IntRange)object).isEmpty()) {
                if (this.o != ((IntRange)object).o) {
                    return false;
                }
                if (this.p != ((IntRange)object).p) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        int hash = this.isEmpty() ? -1 : this.o * 31 + this.p;
        return hash;
    }

    public boolean isEmpty() {
        boolean empty = this.o > this.p;
        return empty;
    }

    public String toString() {
        return this.o + ".." + this.p;
    }
}
