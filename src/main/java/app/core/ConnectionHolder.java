/*
 * One subscribed channel of a PusherClient: its name and the listener bound to each event name.
 */
package app.core;

import java.util.HashMap;

public final class ConnectionHolder {
    public final String name;
    public final HashMap<String, ResultListener2> listeners = new HashMap<>();
    /** 2 once the subscribe message has been handed to the connection. */
    public int status;

    public ConnectionHolder(String name) {
        this.name = name;
    }

    public final void bind(String eventName, ResultListener2 listener) {
        listeners.put(eventName, listener);
    }

    /** The subscribe message for this channel: {"event":"pusher:subscribe","data":{"channel":name}}. */
    public final String serialize() {
        try {
            org.json.JSONObject data = new org.json.JSONObject();
            data.put("channel", name);
            org.json.JSONObject message = new org.json.JSONObject();
            message.put("event", "pusher:subscribe");
            message.put("data", data);
            return message.toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
