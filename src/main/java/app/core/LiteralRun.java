/*
 * A run of byteCount raw bytes of the text, taken from start, written as 8-bit values after a
 * binary-shift header. The header is 31 in 5 bits, then the length: in 5 bits for runs up to 31,
 * as two headers of up to 31 for runs up to 62, and in 16 bits (length - 31) for longer runs.
 */
package app.core;

public final class LiteralRun extends InputData {
    public final int start;
    public final int byteCount;

    public LiteralRun(InputData previous, int start, int byteCount) {
        super(previous);
        this.start = start;
        this.byteCount = byteCount;
    }

    @Override
    public final void write(BitVector output, byte[] text) {
        int count = this.byteCount;
        for (int i = 0; i < count; i++) {
            if (i == 0 || (i == 31 && count <= 62)) {
                output.appendBits(31, 5);
                if (count > 62) {
                    output.appendBits(count - 31, 16);
                } else if (i == 0) {
                    output.appendBits(Math.min(count, 31), 5);
                } else {
                    output.appendBits(count - 31, 5);
                }
            }
            output.appendBits(text[this.start + i], 8);
        }
    }
}
