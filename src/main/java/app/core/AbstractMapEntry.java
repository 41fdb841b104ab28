/*
 * Gives Map.Entry implementations the standard equals, hashCode and toString built only from
 * getKey and getValue, so subclasses supply just those accessors and compare equal to any other
 * Map.Entry holding the same pair.
 */
package app.core;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractMapEntry<K, V> implements Map.Entry<K, V> {
    /**
     * Null-safe on both sides: a null key equals only a null key, and the other object may be any
     * Map.Entry type.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        return Intrinsics.areEqual(getKey(), entry.getKey())
                && Intrinsics.areEqual(getValue(), entry.getValue());
    }

    /**
     * XOR of the key and value hashes with null counted as 0, so an entry with both null hashes to
     * 0.
     */
    @Override
    public int hashCode() {
        K k = getKey();
        V v = getValue();
        return (k == null ? 0 : k.hashCode()) ^ (v != null ? v.hashCode() : 0);
    }

    /**
     * Renders "key=value", with null parts shown as "null"; the builder is sized exactly for both
     * parts plus the '='.
     */
    @Override
    public final String toString() {
        String key = String.valueOf(getKey());
        String value = String.valueOf(getValue());
        return new StringBuilder(key.length() + 1 + value.length())
                .append(key).append("=").append(value).toString();
    }
}
