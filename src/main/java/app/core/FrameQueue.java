/*
 * Outgoing frames of a websocket client, in the order they are to be written. Each buffer is
 * array-backed and holds its frame from index 0 up to its limit.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.concurrent.LinkedBlockingQueue;

public final class FrameQueue {
    public static final SecureRandom random = new SecureRandom();
    public final LinkedBlockingQueue<ByteBuffer> queue = new LinkedBlockingQueue<>();
    public final SocketSession session;

    public FrameQueue(SocketSession session) {
        this.session = session;
    }

    /** The transmission ended: nothing more is written and the session is DISCONNECTED. */
    public final void endTransmission() {
        queue.clear();
        session.state = ConnectionState.DISCONNECTED;
        WebSocketWriter writer = session.writer;
        if (writer != null && writer.writeThread != null) {
            writer.writeThread.interrupt();
        }
    }

    /**
     * A final text frame (opcode 1) as a client sends it: the payload length in 7, 7+16 or 7+64
     * bits, then a random 4-byte mask, then the payload XOR-ed with the mask.
     */
    public static ByteBuffer textFrame(String text) {
        byte[] payload = text.getBytes(StandardCharsets.UTF_8);
        int length = payload.length;
        int lengthBytes = length <= 125 ? 0 : (length <= 0xFFFF ? 2 : 8);
        byte[] frame = new byte[2 + lengthBytes + 4 + length];
        int pos = 0;
        frame[pos++] = (byte) 0x81;
        if (lengthBytes == 0) {
            frame[pos++] = (byte) (0x80 | length);
        } else if (lengthBytes == 2) {
            frame[pos++] = (byte) (0x80 | 126);
            frame[pos++] = (byte) (length >>> 8);
            frame[pos++] = (byte) length;
        } else {
            frame[pos++] = (byte) (0x80 | 127);
            for (int shift = 56; shift >= 0; shift -= 8) {
                frame[pos++] = (byte) (((long) length) >>> shift);
            }
        }
        byte[] mask = new byte[4];
        random.nextBytes(mask);
        System.arraycopy(mask, 0, frame, pos, 4);
        pos += 4;
        for (int i = 0; i < length; i++) {
            frame[pos + i] = (byte) (payload[i] ^ mask[i % 4]);
        }
        return ByteBuffer.wrap(frame);
    }
}
