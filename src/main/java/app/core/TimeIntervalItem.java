/*
 * One choice of the rewind/forward step list (TimeIntervalAdapter): a step of minutes minutes.
 */
package app.core;

public final class TimeIntervalItem {
    public int minutes;
}
