/*
 * Work of a SocketSession on its event thread. Kind 0 sends message when the session is CONNECTED
 * and reports an error in any other state; any other kind closes the transport and leaves the
 * session DISCONNECTED.
 */
package app.core;

public final class ConnectTask implements Runnable {
    public final SocketSession session;
    public final String message;
    public final int kind;

    public ConnectTask(SocketSession session, String message, int kind) {
        this.session = session;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SocketSession session = this.session;
        if (kind != 0) {
            session.writer.engine.endTransmission();
            return;
        }
        try {
            if (session.state == ConnectionState.CONNECTED) {
                session.writer.send(message);
            } else {
                session.reportError("Cannot send a message while in " + session.state + " state", null, null);
            }
        } catch (Exception e) {
            session.reportError("An exception occurred while sending message [" + message + "]", null, e);
        }
    }
}
