/*
 * Holds five ints, z, x, y, width and height, as an immutable value with field-wise equality and
 * hashing, plus a lazily created ViewEventDelegate and the string keys "0" to "4".
 */
package app.core;

import com.google.android.exoplayer2.util.Util;

public final class RangeKey implements Bundleable {
    public static final RangeKey DEFAULT;
    public static final String KEY_0;
    public static final String KEY_1;
    public static final String KEY_2;
    public static final String KEY_3;
    public static final String KEY_4;
    public ViewEventDelegate helper;
    public final int height;
    public final int width;
    public final int x;
    public final int y;
    public final int z;

    static {
        // By constructor order DEFAULT has z 0, x 0, y 1, width 1 and height 0.
        DEFAULT = new RangeKey (0, 0, 1, 1, 0);
        KEY_0 = Util.intToStringMaxRadix(0);
        KEY_1 = Util.intToStringMaxRadix(1);
        KEY_2 = Util.intToStringMaxRadix(2);
        KEY_3 = Util.intToStringMaxRadix(3);
        KEY_4 = Util.intToStringMaxRadix(4);
    }

    public RangeKey(final int z, final int x, final int y, final int width, final int height) {
        this.z = z;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    // Created on first use and cached.
    public final ViewEventDelegate getHelper() {
        if (this.helper == null) {
            this.helper = new ViewEventDelegate(this, 0);
        }
        return this.helper;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            // Exact class comparison, so only another RangeKey can be equal; helper takes no part
            // in equality.
            if (RangeKey.class == o.getClass()) {
                final RangeKey rangeKey = (RangeKey)o;
                if (this.z != rangeKey.z || this.x != rangeKey.x || this.y != rangeKey.y || this.width != rangeKey.width || this.height != rangeKey.height) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 17 * 31 + z and folds in each later field with factor 31; all-zero fields
        // give 527 * 31^4 = 486,695,567, which still fits in an int.
        return ((((this.z + 527) * 31 + this.x) * 31 + this.y) * 31 + this.width) * 31 + this.height;
    }
}
