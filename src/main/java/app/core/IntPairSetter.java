/*
 * Callback that holds two ints and passes them to onSurfaceSizeChanged when applied. The object it
 * receives must be a Player.Listener, or the cast throws.
 */
package app.core;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class IntPairSetter implements ListenerSet.Event {
    public final int x;
    public final int y;

    public IntPairSetter(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final void invoke(Object object) {
        ((Player.Listener)object).onSurfaceSizeChanged(this.x, this.y);
    }
}
