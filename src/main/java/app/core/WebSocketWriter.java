/*
 * Writing side of a websocket client. send turns a text into a masked client frame and queues it
 * on engine; the writer thread (DeferredTask2's default case) writes the queue to the socket until
 * it is interrupted. Errors go to the session's event thread.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

public final class WebSocketWriter {
    public final SocketSession session;
    public final FrameQueue engine;
    public Socket socket;
    public OutputStream output;
    public Thread writeThread;

    public WebSocketWriter(SocketSession session) {
        this.session = session;
        this.engine = new FrameQueue(session);
    }

    /** Takes over a socket whose websocket handshake is done and starts the writer thread. */
    public final void attach(Socket socket) throws IOException {
        this.socket = socket;
        this.output = socket.getOutputStream();
        // Any kind past the listed cases runs the write loop.
        this.writeThread = new Thread(new DeferredTask2(24, this, null));
        this.writeThread.start();
    }

    public final void send(String text) {
        engine.queue.add(FrameQueue.textFrame(text));
    }

    public final void onError(Exception e) {
        session.dispatcher.post(new DeferredTask2(17, session, e));
    }
}
