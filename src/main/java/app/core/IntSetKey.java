/*
 * Value key made of a type, an int limit and a set of ints. The constructor sorts a copy of the
 * ints, so the same values in any order give equal keys and equal hashes.
 */
package app.core;

import java.util.Arrays;
import com.google.android.exoplayer2.util.Util;

public final class IntSetKey implements Bundleable {
    public static final String FIELD_TYPE;
    public static final String FIELD_VALUES;
    public static final String FIELD_LIMIT;

    static {
        // Base 36 turns 0, 1 and 2 into the one-character keys 0, 1 and 2.
        FIELD_TYPE = Util.intToStringMaxRadix(0);
        FIELD_VALUES = Util.intToStringMaxRadix(1);
        FIELD_LIMIT = Util.intToStringMaxRadix(2);
        new BundleCreator(20);
    }

    public final int type;
    /**
     * A sorted copy of the values passed to the constructor.
     */
    public final int[] sortedValues;

    public final int flags;

    public IntSetKey(int type, int limit, int[] values) {
        this.type = type;
        // Copying first leaves the caller's array in its order. Duplicates are kept, so {1,1,2}
        // and {1,2} differ.
        this.sortedValues = Arrays.copyOf(values, values.length);
        this.flags = limit;
        Arrays.sort(sortedValues);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        IntSetKey other = (IntSetKey) obj;
        return type == other.type
                && Arrays.equals(sortedValues, other.sortedValues)
                && flags == other.flags;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals: 31 * (31 * type + hash of values) + flags.
        int hashCode = 31 * type;
        hashCode = 31 * (hashCode + Arrays.hashCode(sortedValues));
        return hashCode + flags;
    }
}
