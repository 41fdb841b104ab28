/*
 * Orders items so that those without flag 4 come first, then by ascending timeUs, with ascending
 * sequence breaking ties.
 */
package app.core;

public final class TimestampedItem extends SubtitleInputBuffer implements Comparable<TimestampedItem> {
    public long sequence;

    @Override
    public int compareTo(TimestampedItem o) {
        return getFlag(4) == o.getFlag(4)
                ? (this.timeUs - o.timeUs == 0 ? (this.sequence - o.sequence == 0 ? 0 : this.sequence - o.sequence > 0 ? 1 : -1) :
                (this.timeUs - o.timeUs > 0 ? 1 : -1))
                : getFlag(4) ? 1 : -1;
    }
}
