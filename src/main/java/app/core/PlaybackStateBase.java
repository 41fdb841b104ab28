package app.core;

/**
 * Base of plain state holders; kind is the fixed number each subclass passes up.
 */
public abstract class PlaybackStateBase {
    public final int kind;

    public PlaybackStateBase(int kind) {
        this.kind = kind;
    }
}
