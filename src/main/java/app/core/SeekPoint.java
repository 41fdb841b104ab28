/*
 * Immutable pair of timeUs and position with value equality on both fields; ZERO is a shared
 * instance with both set to 0.
 */
package app.core;

public final class SeekPoint {
    public static final SeekPoint ZERO = new SeekPoint(0L, 0L);
    public final long position;
    public final long timeUs;
    /**
     * The constructor takes timeUs before position, the reverse of the field order.
     */
    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            SeekPoint other = (SeekPoint) obj;
            return this.timeUs == other.timeUs && this.position == other.position;
        }
        return false;
    }
    @Override
    public final int hashCode() {
        // Both longs are cut to int before mixing; equal points still always hash alike.
        return (((int) this.timeUs) * 31) + ((int) this.position);
    }
    @Override
    public final String toString() {
        return "[timeUs=" + this.timeUs + ", position=" + this.position + "]";
    }
}
