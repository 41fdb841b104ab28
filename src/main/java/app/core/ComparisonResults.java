/*
 * Comparison step that turns each comparison into the shared ComparisonResult constant whose sign
 * matches, through signToResult.
 */
package app.core;

import java.util.Comparator;

public final class ComparisonResults extends ComparisonResult {
    @Override
    public final ComparisonResult compareInts(int thisInt, int thatInt) {
        return signToResult(thisInt < thatInt ? -1 : thisInt > thatInt ? 1 : 0);
    }

    @Override
    public final ComparisonResult compareUsing(Object thisO, Object thatO, Comparator comparator) {
        return signToResult(comparator.compare(thisO, thatO));
    }

    @Override
    public final ComparisonResult compareFalseFirst(boolean thisBool, boolean thatBool) {
        // false orders before true: this=false and that=true give -1, so the result is LESS.
        return signToResult(thisBool == thatBool ? 0 : thisBool ? 1 : -1);
    }

    @Override
    public final ComparisonResult compareTrueFirst(boolean thisBool, boolean thatBool) {
        // true orders before false: this=true and that=false take the false branch of thatBool and
        // give -1, so the result is LESS.
        return signToResult((thatBool ? 1 : 0) == (thisBool ? 1 : 0) ? 0 : thatBool ? 1 : -1);
    }

    @Override
    public final int result() {
        return 0;
    }

    /**
     * Only the sign matters: -7 maps to LESS, 0 to EQUAL and 3 to GREATER.
     */
    public static ComparisonResult signToResult(int i) {
        return i < 0 ? ComparisonResult.LESS : i > 0 ? ComparisonResult.GREATER : ComparisonResult.EQUAL;
    }
}
