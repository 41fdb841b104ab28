/*
 * Fixed bit pattern of a given width that write appends to a BitVector and toString prints as
 * zero-padded binary.
 */
package app.core;

public final class Token extends InputData {
    public final short bitValue;
    public final short bitWidth;

    public Token(InputData input, int value, int width) {
        super(input);
        this.bitValue = (short) value;
        this.bitWidth = (short) width;
    }

    @Override
    public final void write(BitVector output, byte[] res) {
        output.appendBits(this.bitValue, this.bitWidth);
    }

    @Override
    public final String toString() {
        // With width 3 and value 1: 8|1 = 9, binary "1001", marker dropped leaves "001", printed
        // as "<001>"; value bits above the width are masked off.
        short width = this.bitWidth;
        // leading marker bit keeps zero padding, then gets cut off
        return '<' + Integer.toBinaryString(1 << width | ((1 << width) - 1) & this.bitValue | 1 << width).substring(1) + '>';
    }
}
