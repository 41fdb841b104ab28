/*
 * Six connection states: five lifecycle phases plus an ALL value.
 */
package app.core;

public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
    RECONNECTING,
    ALL
}
