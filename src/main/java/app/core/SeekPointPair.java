/*
 * Immutable pair of SeekPoint values with value equality: both halves must match in order, and
 * only objects of exactly this class can compare equal.
 */
package app.core;

public final class SeekPointPair {
    public final SeekPoint first;
    public final SeekPoint second;

    public SeekPointPair(SeekPoint seekPosition, SeekPoint seekPosition2) {
        this.first = seekPosition;
        this.second = seekPosition2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SeekPointPair.class != obj.getClass()) {
            return false;
        }
        SeekPointPair seekPointPair = (SeekPointPair) obj;
        return this.first.equals(seekPointPair.first) && this.second.equals(seekPointPair.second);
    }

    public final int hashCode() {
        // Computed as 31 * first + second, so swapping the two positions usually changes the hash,
        // in line with the order-sensitive equals.
        return this.second.hashCode() + (this.first.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        SeekPoint seekPosition = this.first;
        StringBuilder withFirst = sb.append(seekPosition);
        SeekPoint seekPosition2 = this.second;
        // Prints [a] when both positions are equal and [a, b] otherwise.
        return withFirst.append(seekPosition.equals(seekPosition2) ? "" : ", " + seekPosition2).append("]").toString();
    }
}
