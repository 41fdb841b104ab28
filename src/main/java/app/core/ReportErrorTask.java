/*
 * Runnable that reports a stored exception as an ErrorEvent to the EventCollector reached through
 * source.owner, a VideoSurfaceHandler, and that handler's owner's collector. The kind field
 * chooses which of two event codes is sent.
 */
package app.core;

import com.google.android.exoplayer2.util.Util;

public final class ReportErrorTask implements Runnable {
    public final int kind;
    public final ResponseDispatcher source;
    public final Exception error;

    public ReportErrorTask(ResponseDispatcher source, Exception error, int kind) {
        this.kind = kind;
        this.source = source;
        this.error = error;
    }

    @Override
    public final void run() {
        // Kind 0 sends event 1014 with error type 1, and every other kind sends 1029 with type 2.
        // Each branch creates the event time once, and that value goes both into the ErrorEvent
        // and into sendEvent.
        switch (kind) {
            case 0:
                RendererEventListener owner = (RendererEventListener) source.owner;
                int bytes = Util.SDK_INT;
                EventCollector player = (EventCollector) ((VideoSurfaceHandler) owner).owner.collector;
                Owner media = player.createEventTime();
                player.sendEvent(media, 1014, new ErrorEvent(media, error, 1));
                break;

            default:
                RendererEventListener owner2 = (RendererEventListener) source.owner;
                int bytes2 = Util.SDK_INT;
                EventCollector player2 = (EventCollector) ((VideoSurfaceHandler) owner2).owner.collector;
                Owner media2 = player2.createEventTime();
                player2.sendEvent(media2, 1029, new ErrorEvent(media2, error, 2));
                break;
        }
    }
}
