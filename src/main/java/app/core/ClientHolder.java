/*
 * Channel manager of a push client: the subscribed channels by name, the single-thread queue that
 * runs its work (for example the subscribe messages sent once the connection is CONNECTED, see
 * ChannelTask and DeferredTask2 16) and the connection they go out on.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ClientHolder {
    public final Map<String, ConnectionHolder> clients = new ConcurrentHashMap<>();
    public final ExecutorService taskQueue = Executors.newSingleThreadExecutor();
    public final SocketSession client;

    public ClientHolder(SocketSession client) {
        this.client = client;
    }
}
