/*
 * Wraps an object so that equals and hashCode come from the wrapped value alone, which lets
 * wrappers act as map keys. The FlagSet.Builder and the two flags play no part in either method.
 */
package app.core;

import com.google.android.exoplayer2.util.FlagSet;

public final class ValueWrapper {
    public FlagSet.Builder cache;
    public boolean paused;
    public boolean active;

    public ValueWrapper(Object v) {
        value = v;
        cache = new FlagSet.Builder();
    }

    public final Object value;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ValueWrapper.class != o.getClass()) return false;

        ValueWrapper that = (ValueWrapper) o;
        return value.equals(that.value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }
}
