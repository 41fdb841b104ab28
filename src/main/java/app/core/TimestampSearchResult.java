/*
 * Outcome of looking for a timestamp near a byte position. code 0 means the target was found at
 * position; -1 means the looked-at position lies past the target (index and position become the
 * new upper bound); -2 means it lies before the target (they become the new lower bound); -3 means
 * no timestamp was found in range.
 */
package app.core;

public final class TimestampSearchResult {
    public final int code;
    public final long index;
    public final long position;

    public TimestampSearchResult(int code, long index, long position) {
        this.code = code;
        this.index = index;
        this.position = position;
    }

    /** The target was found; the search should end at position. */
    public static TimestampSearchResult resolve(long position) {
        return new TimestampSearchResult(0, -9223372036854775807L, position);
    }
}
