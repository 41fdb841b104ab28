/*
 * Equality, hashing and argument checks shared by the immutable collections.
 */
package app.core;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * Map equality as Map.equals defines it: the same object, or a Map with an equal entry set.
     */
    public static boolean mapEquals(Map map, Object object) {
        if (map == object) {
            return true;
        }
        if (object instanceof Map) {
            return map.entrySet().equals(((Map) object).entrySet());
        }
        return false;
    }

    /**
     * Set equality as Set.equals defines it: a Set of the same size holding every element. A set
     * whose contains rejects the other's elements counts as unequal.
     */
    public static boolean setEquals(Set set, Object object) {
        if (set == object) {
            return true;
        }
        if (object instanceof Set) {
            Set other = (Set) object;
            try {
                return set.size() == other.size() && set.containsAll(other);
            } catch (NullPointerException | ClassCastException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Sum of the element hash codes (null counts 0), the value Set.hashCode requires.
     */
    public static int unorderedHash(Collection collection) {
        int hash = 0;
        for (Object element : collection) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }

    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /**
     * Map keys and values must not be null.
     */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
