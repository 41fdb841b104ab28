package app.core;

/**
 * Base of decoded items: position is where the next read starts, kind the fixed number each
 * subclass passes up.
 */
public abstract class ListItemBase {
    public final int position;
    public final int kind;

    public ListItemBase(int position, int kind) {
        this.position = position;
        this.kind = kind;
    }
}
