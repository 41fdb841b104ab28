/*
 * Turns a time in microseconds into the target value a search compares timestamps with (for
 * example a sample index).
 */
package app.core;

public interface DataSource6 {
    long adjustTime(long timeUs);
}
