package app.core;

/**
 * Base shared by several small holders; kind is the fixed number each subclass passes up.
 */
public abstract class TimeoutBase {
    public final int kind;

    public TimeoutBase(int kind) {
        this.kind = kind;
    }
}
