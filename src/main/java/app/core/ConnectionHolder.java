/*
 * One subscribed channel of a PusherClient: its name and the listener bound to each event name.
 */
package app.core;

import java.util.HashMap;

public final class ConnectionHolder {
    public final String name;
    public final HashMap<String, ResultListener2> listeners = new HashMap<>();

    public ConnectionHolder(String name) {
        this.name = name;
    }

    public final void bind(String eventName, ResultListener2 listener) {
        listeners.put(eventName, listener);
    }
}
