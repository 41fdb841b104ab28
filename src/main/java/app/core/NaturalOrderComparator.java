package app.core;

import java.util.Comparator;

/**
 * Compares values in their natural order. An argument that is not Comparable fails with
 * ClassCastException.
 */
public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        InterceptorUtils.checkNotNullParameter(comparable, "a");
        InterceptorUtils.checkNotNullParameter(comparable2, "b");
        return comparable.compareTo(comparable2);
    }

    @Override
    public final Comparator reversed() {
        return ReverseOrderComparator.INSTANCE;
    }
}
