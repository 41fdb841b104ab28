/*
 * Feeds a number into a MessageDigest for a Glide option's cache key: first the key bytes, then
 * the value's bytes in the buffer's default big-endian order. Kind 0 reads a Long and writes it
 * through an 8-byte buffer. Kind 1 reads an Integer through a 4-byte buffer and adds nothing at
 * all for null.
 */
package app.core;

import com.bumptech.glide.load.Option;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class NumberDigestUpdater implements Option.CacheKeyUpdater {
    public final int kind;
    public final ByteBuffer buffer;

    public NumberDigestUpdater(int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.buffer = ByteBuffer.allocate(8);
        } else {
            this.buffer = ByteBuffer.allocate(4);
        }
    }

    @Override
    public final void update(byte[] bytes, Object number, MessageDigest messageDigest) {
        switch (this.kind) {
            case 0:
                Long value = (Long) number;
                messageDigest.update(bytes);
                // Locking the shared buffer and rewinding it keeps concurrent updates from
                // interleaving their writes; for example, 1L adds seven zero bytes and then 0x01.
                synchronized (this.buffer) {
                    ((Buffer) this.buffer).position(0);
                    messageDigest.update(this.buffer.putLong(value).array());
                }
                return;
            default:
                Integer value2 = (Integer) number;
                if (value2 != null) {
                    messageDigest.update(bytes);
                    synchronized (this.buffer) {
                        ((Buffer) this.buffer).position(0);
                        messageDigest.update(this.buffer.putInt(value2).array());
                    }
                }
        }
    }
}
