/*
 * Realtime push client of the premium screens: each screen subscribes to its device channel
 * ("update-text-on-device-<key>") and binds the text-update events to its listeners. The
 * maker's push service that would feed these channels is not reachable from here, so connect()
 * only records the request and no event is ever delivered.
 */
package app.core;

import java.util.HashMap;

public final class PusherClient {
    public final PusherOptions options;
    public final HashMap<String, ConnectionHolder> channels = new HashMap<>();
    public boolean connecting;

    public PusherClient(PusherOptions options) {
        this.options = options;
    }

    public final void connect() {
        this.connecting = true;
    }

    public final void disconnect() {
        this.connecting = false;
        this.channels.clear();
    }

    /**
     * Returns the channel of that name, made on first use; its bindings are kept across calls.
     */
    public final ConnectionHolder subscribe(String channelName) {
        ConnectionHolder channel = channels.get(channelName);
        if (channel == null) {
            channel = new ConnectionHolder(channelName);
            channels.put(channelName, channel);
        }
        return channel;
    }
}
