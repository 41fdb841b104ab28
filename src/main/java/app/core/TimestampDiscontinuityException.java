/*
 * Checked exception for an audio timestamp jump; the constructor takes actual then expected, while
 * the message prints expected first.
 */
package app.core;

public final class TimestampDiscontinuityException extends Exception {
    public TimestampDiscontinuityException(long actual, long expected) {
        super("Unexpected audio track timestamp discontinuity: expected " + expected + ", got " + actual);
    }
}
