package app.core;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Passes the stored volume to a Player.Listener. Any other argument type throws ClassCastException.
 */
public final class FloatValueConsumer implements ListenerSet.Event {
    public final float value;

    public FloatValueConsumer(float f) {
        this.value = f;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onVolumeChanged(value);
    }
}
