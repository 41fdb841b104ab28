/*
 * A ComparisonResult whose outcome is already decided: every later step returns this unchanged.
 */
package app.core;

import java.util.Comparator;

public final class DecidedComparison extends ComparisonResult {
    public final int result;

    public DecidedComparison(int result) {
        this.result = result;
    }

    @Override
    public final ComparisonResult compareInts(int thisInt, int thatInt) {
        return this;
    }

    @Override
    public final ComparisonResult compareUsing(Object thisO, Object thatO, Comparator comparator) {
        return this;
    }

    @Override
    public final ComparisonResult compareFalseFirst(boolean thisBool, boolean thatBool) {
        return this;
    }

    @Override
    public final ComparisonResult compareTrueFirst(boolean thisBool, boolean thatBool) {
        return this;
    }

    @Override
    public final int result() {
        return this.result;
    }
}
