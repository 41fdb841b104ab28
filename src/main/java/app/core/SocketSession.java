/*
 * Connection of a push client: its state, the event thread all of its work runs on (dispatcher)
 * and the websocket transport (writer). Messages are sent from the event thread (ConnectTask), and
 * errors are reported there too (DeferredTask2 17) and logged.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

public final class SocketSession {
    public volatile ConnectionState state = ConnectionState.DISCONNECTED;
    public final Handler dispatcher;
    public final WebSocketWriter writer;

    public SocketSession() {
        HandlerThread eventThread = new HandlerThread("pusher-java-client eventQueue");
        eventThread.start();
        this.dispatcher = new Handler(eventThread.getLooper());
        this.writer = new WebSocketWriter(this);
    }

    /** Queues the message on the event thread; it is written only while CONNECTED. */
    public final void sendMessage(String message) {
        dispatcher.post(new ConnectTask(this, message, 0));
    }

    public final void reportError(String message, String code, Exception e) {
        Log.e("SocketSession", code == null ? message : message + " (" + code + ")", e);
    }
}
