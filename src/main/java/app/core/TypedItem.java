package app.core;

/**
 * Base of items that carry a fixed type number.
 */
public abstract class TypedItem {
    public final int type;

    public TypedItem(int type) {
        this.type = type;
    }
}
