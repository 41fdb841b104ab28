/*
 * Applies one fixed boolean to a `Player.Listener`: mode 0 calls `onShuffleModeEnabledChanged`, any
 * other mode calls `onSkipSilenceEnabledChanged`. The argument must be a `Player.Listener`, or the cast throws `ClassCastException`.
 */
package app.core;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class BooleanConsumer implements ListenerSet.Event {
    public final int mode;
    public final boolean value;

    public BooleanConsumer(int i, boolean z) {
        this.mode = i;
        this.value = z;
    }

    @Override
    public final void invoke(Object obj) {
        int mode = this.mode;
        boolean z = this.value;
        switch (mode) {
            case 0:
                ((Player.Listener) obj).onShuffleModeEnabledChanged(z);
                return;
            default:
                ((Player.Listener) obj).onSkipSilenceEnabledChanged(z);
                return;
        }
    }
}
