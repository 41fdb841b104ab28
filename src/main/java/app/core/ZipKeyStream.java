/*
 * Keeps three key registers. init resets them to fixed seeds and feeds in the password bytes,
 * updateKeys mixes one byte through CRC and multiply steps, and nextKeyByte derives the next
 * stream byte from the third key. init must run first.
 */
package app.core;

import net.lingala.zip4j.util.Zip4jUtil;

public final class ZipKeyStream {
    public static final int[] CRC_TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int r = i;
            for (int j = 0; j < 8; j++) {
                boolean bit = (r & 1) == 1;
                r >>>= 1;
                if (bit) r ^= 0xEDB88320;
            }
            CRC_TABLE[i] = r;
        }
    }

    public final int[] keys = new int[3];

    public final byte nextKeyByte() {
        int t = keys[2] | 2;
        return (byte) ((t * (t ^ 1)) >>> 8);
    }

    public final void init(char[] password, boolean unicode) {
        keys[0] = 0x12345678;
        keys[1] = 0x23456789;
        keys[2] = 0x34567890;

        byte[] pwBytes = Zip4jUtil.convertCharArrayToByteArray(password, unicode);

        for (byte b : pwBytes) updateKeys((byte) (b & 0xFF));
    }

    public final void updateKeys(byte charAt) {
        keys[0] = crc32(keys[0], charAt);
        keys[1] = keys[1] + (keys[0] & 0xFF);
        keys[1] = keys[1] * 134775813 + 1;

        // The top byte of keys[1] feeds the third key's CRC step.
        keys[2] = crc32(keys[2], (byte) (keys[1] >> 24));
    }

    private static int crc32(int oldCrc, byte charAt) {
        // Masking keeps the index in 0..255 even when the byte is negative and sign-extends.
        int index = (oldCrc ^ charAt) & 0xFF;
        return (oldCrc >>> 8) ^ CRC_TABLE[index];
    }
}
