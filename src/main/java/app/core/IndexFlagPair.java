/*
 * Value pair of an int and a boolean whose equals and hashCode both use both fields, so equal
 * pairs act as the same key in hash collections.
 */
package app.core;

public final class IndexFlagPair {
    public final int index;
    public final boolean visible;

    public IndexFlagPair(int index, boolean visible) {
        this.index = index;
        this.visible = visible;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || IndexFlagPair.class != object.getClass()) {
            return false;
        }
        IndexFlagPair other = (IndexFlagPair)object;
        return this.index == other.index && this.visible == other.visible;
    }

    @Override
    public int hashCode() {
        // Example: index 2 with visible true hashes to 2 × 31 + 1 = 63, and with false to 62.
        return this.index * 31 + (this.visible ? 1 : 0);
    }
}
