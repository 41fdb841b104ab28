/*
 * Holds a value and a count, plus a mode that decides how the pair prints. The two-argument
 * constructor sets mode 6 and the no-argument one sets mode 0.
 */
package app.core;

public final class BoundedPair {
    public int count;
    public int mode;
    public int value;

    public BoundedPair() {
        this.mode = 0;
    }

    public final int getValue() {
        return value;
    }

    public final int getCount() {
        return count;
    }

    // Maps known counts to their code; any other count gives 0.
    public final int toCode() {
        // Worked example: count 23 gives 15 and count 42 gives 16. Count 7 matches none of the
        // checks, so it reaches the final test and gives 0.
        int count = this.count;
        if (count == 2) {
            return 10;
        }
        if (count == 5) {
            return 11;
        }
        if (count == 22) {
            return 1073741824;
        }
        if (count == 23) {
            return 15;
        }
        if (count == 29) {
            return 12;
        }
        if (count != 42) {
            return 0;
        }
        return 16;
    }

    @Override
    public final String toString() {
        // Only mode 5 prints the pair itself, value first: value 3 with count 4 gives "<3 4>". Any
        // other mode, including the constructor defaults 0 and 6, falls back to Object's default
        // text.
        switch (this.mode) {
            case 5:
                return "<" + this.value + " " + this.count + '>';
            default:
                return super.toString();
        }
    }

    public BoundedPair(int i, int i2) {
        this(i, i2, 6);
    }

    public BoundedPair(int i, int i2, int i3) {
        this.mode = i3;
        this.value = i;
        this.count = i2;
    }
}
