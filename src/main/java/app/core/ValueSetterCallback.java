/*
 * Callback that passes the stored int value and flag to onDeviceVolumeChanged on each object it
 * receives, which must be a Player.Listener.
 */
package app.core;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ValueSetterCallback implements ListenerSet.Event {
    public final int value;
    public final boolean flag;

    public ValueSetterCallback(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onDeviceVolumeChanged(value, flag);
    }
}
