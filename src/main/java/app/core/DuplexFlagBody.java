/*
 * Playback state whose getFlag returns a boolean fixed at construction, while the listener is
 * handed to the base class.
 */
package app.core;

public final class DuplexFlagBody extends PlaybackStateBase {
    public final boolean flag;

    public DuplexFlagBody(BitmapTarget listener, boolean z) {
        super(listener);
        this.flag = z;
    }

    @Override
    public final boolean getFlag() {
        return this.flag;
    }
}
