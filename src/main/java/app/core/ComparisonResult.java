/*
 * Chain of comparisons for compareTo and Comparator implementations: each step compares one pair
 * of values, and the first non-equal step decides result(). ACTIVE starts a chain and is also
 * the state while every step so far was equal (EQUAL); LESS and GREATER are decided chains that
 * ignore later steps.
 */
package app.core;

import java.util.Comparator;

public abstract class ComparisonResult {
    public static final ComparisonResult ACTIVE = new ComparisonResults();
    /**
     * An equal step leaves the chain active, so EQUAL is ACTIVE.
     */
    public static final ComparisonResult EQUAL = ACTIVE;
    public static final ComparisonResult LESS = new DecidedComparison(-1);
    public static final ComparisonResult GREATER = new DecidedComparison(1);

    public abstract ComparisonResult compareInts(int thisInt, int thatInt);

    public abstract ComparisonResult compareUsing(Object thisO, Object thatO, Comparator comparator);

    public abstract ComparisonResult compareFalseFirst(boolean thisBool, boolean thatBool);

    public abstract ComparisonResult compareTrueFirst(boolean thisBool, boolean thatBool);

    /**
     * Negative, zero or positive as the first non-equal step was less, none, or greater.
     */
    public abstract int result();

    public final ComparisonResult compareWith(Object thisO, Object thatO, Comparator comparator) {
        return compareUsing(thisO, thatO, comparator);
    }
}
