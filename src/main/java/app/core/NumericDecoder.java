/*
 * Reads unsigned numbers out of a bit sequence, most significant bit first.
 */
package app.core;

public final class NumericDecoder {
    public final BitVector information;

    public NumericDecoder(BitVector information) {
        this.information = information;
    }

    /**
     * Returns the bits pos .. pos + bits - 1 as a number; for example bits 1,0,1 give 5.
     */
    public final int computeValue(int pos, int bits) {
        int value = 0;
        for (int i = 0; i < bits; i++) {
            if (this.information.getBit(pos + i)) {
                value |= 1 << (bits - i - 1);
            }
        }
        return value;
    }
}
