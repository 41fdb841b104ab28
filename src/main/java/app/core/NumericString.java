/*
 * A Number that keeps its decimal text and parses it again on every conversion, so invalid text
 * fails only when a value is read.
 */
package app.core;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class NumericString extends Number {
    public final String value;
    public NumericString(String value) {
        this.value = value;
    }
    @Override public final int intValue() {
        String s = value;
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException ignored) {
        }
        try {
            // Values beyond int range are truncated by the cast, so 3000000000 gives -1294967296.
            return (int) Long.parseLong(s);
        } catch (NumberFormatException ignored) {
        }
        // The last resort for text such as 1.5, which gives 1. Non-numeric text throws
        // NumberFormatException here.
        return new BigDecimal(s).intValue();
    }
    @Override public final long longValue() {
        String s = value;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException ignored) {
        }
        return new BigDecimal(s).longValue();
    }
    @Override public final float floatValue() {
        return Float.parseFloat(value);
    }
    @Override public final double doubleValue() {
        return Double.parseDouble(value);
    }
    @Override public final String toString() {
        return value;
    }
}
