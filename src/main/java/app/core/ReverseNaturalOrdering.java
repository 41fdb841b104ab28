/*
 * Comparator that orders Comparable values in reverse natural order.
 */
package app.core;

import com.google.common.collect.Ordering;

import java.io.Serializable;

public final class ReverseNaturalOrdering extends Ordering implements Serializable {
    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

    @Override // com.google.common.collect.Ordering
    public final Ordering reverse() {
        return Ordering.natural();
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int compareTo;
        Comparable other = (Comparable) obj;
        Comparable other2 = (Comparable) obj2;
        other.getClass();
        if (other == other2) {
            compareTo = 0;
        } else {
            compareTo = other2.compareTo(other);
        }
        return compareTo;
    }

    @Override
    public final String toString() {
        return "Ordering.natural().reverse()";
    }
}
