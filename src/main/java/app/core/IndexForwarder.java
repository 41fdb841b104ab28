/*
 * One object carrying an int serves two callback shapes: as a listener event it reports the value
 * as a repeat mode, and as a consumer it passes it to an event dispatcher's progress notification.
 */
package app.core;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class IndexForwarder implements ListenerSet.Event, Consumer {
    public final int position;

    public IndexForwarder(int position) {
        this.position = position;
    }

    @Override
    public final void invoke(Object target) {
        ((Player.Listener) target).onRepeatModeChanged(position);
    }

    @Override
    public final void accept(Object target) {
        ((EventDispatcher) target).notifyProgress(position);
    }
}
