/*
 * Orders items so that those without flag 4 come first, then by ascending timeUs, with ascending
 * sequence breaking ties.
 */
package app.core;

public final class TimestampedItem extends SubtitleInputBuffer implements Comparable<TimestampedItem> {
    public long sequence;

    @Override
    public int compareTo(TimestampedItem o) {
        return hasFlag(4) == o.hasFlag(4)
                ? (this.timeUs - o.timeUs == 0 ? (this.sequence - o.sequence == 0 ? 0 : this.sequence - o.sequence > 0 ? 1 : -1) :
                (this.timeUs - o.timeUs > 0 ? 1 : -1))
                : hasFlag(4) ? 1 : -1;
    }
}
