/*
 * Hash helpers of the immutable collections.
 */
package app.core;

public final class HashUtils {

    private HashUtils() {
    }

    /**
     * Spreads the bits of a hash code (murmur3 mixing constants), so tables masked to a power of
     * two do not cluster on codes that differ only in their high bits.
     */
    public static int spreadHash(int hashCode) {
        return (int) (461845907L * Integer.rotateLeft((int) (hashCode * -862048943L), 15));
    }
}
