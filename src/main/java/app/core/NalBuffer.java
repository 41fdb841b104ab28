package app.core;

import java.util.Arrays;

/**
 * Gathers the bytes of one MPEG-2 sequence header while isFilling is set; bytes offered at other
 * times are dropped. extensionStart marks where a 0xB5 extension begins, 0 when there is none.
 */
public final class NalBuffer {
    public static final byte[] START_CODE = new byte[] {0, 0, 1};

    public boolean isFilling;
    public int length;
    public int extensionStart;
    public byte[] buffer = new byte[128];

    public void appendBytes(byte[] data, int offset, int limit) {
        if (!isFilling) {
            return;
        }
        int readLength = limit - offset;
        if (buffer.length < length + readLength) {
            buffer = Arrays.copyOf(buffer, (length + readLength) * 2);
        }
        System.arraycopy(data, offset, buffer, length, readLength);
        length += readLength;
    }
}
