/*
 * Appends "(01)", a fixed 9, and four zero-padded three-digit groups taken from the encoder, then
 * a mod-10 check digit over those 13 digits.
 */
package app.core;

public abstract class Gs1Encoder extends Gs1BarcodeEncoder {
    public final void appendGtinWithAi(int value, StringBuilder buf) {
        buf.append("(01)");
        int initialLen = buf.length();
        buf.append('9');
        appendDigits(buf, value, initialLen);
    }

    public final void appendDigits(StringBuilder buf, int value, int initialLen) {
        for (int i = 0; i < 4; ++i) {
            int val = this.encoder.computeValue(i * 10 + value, 10);
            // Pads each group to three digits, e.g. 7 becomes 007 and 42 becomes 042.
            if (val / 100 == 0) buf.append('0');
            if (val / 10 == 0) buf.append('0');
            buf.append(val);
        }
        // Mod-10 check digit over the 13 digits, even positions weighted by 3
        int checkDigit = 0;
        for (int i = 0; i < 13; ++i) {
            int digit = buf.charAt(i + initialLen) - '0';
            if ((i & 1) == 0) digit *= 3;
            checkDigit += digit;
        }
        // E.g. a weighted sum of 47 gives 3, and a sum of 50 gives 10, which is written as 0.
        checkDigit = 10 - (checkDigit % 10);
        if (checkDigit == 10) checkDigit = 0;
        buf.append(checkDigit);
    }
}
