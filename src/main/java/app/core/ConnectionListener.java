package app.core;

public abstract class ConnectionListener {

    public static final DefaultConnectionListener DEFAULT_INSTANCE = new DefaultConnectionListener();

    public void onConnected(Connection connection, ConnectionSettings settings) {
        Preconditions2.checkNotNull(connection, "connection");
        Preconditions2.checkNotNull(settings, "settings");
    }

    public abstract void handleMessage(ConnectionMessage message);
}
