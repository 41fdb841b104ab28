/*
 * Decodes a Code 93 barcode from one scanned row of pixels. decodeRow walks the row as alternating
 * black and white runs, keeps a window of six runs, and slides it one bar and one space at a time
 * until toPattern turns the window into the start/stop pattern. From there it reads six runs per
 * character and maps each pattern to a character through the parallel patterns and alphabet
 * tables. It stops at the second asterisk, verifies the two check characters with checkChecksum,
 * and expands shift pairs into full ASCII. The counters and result buffers are fields reused by
 * every call, so one instance must not decode two rows at once.
 */
package app.core;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.OneDReader;
import java.util.Arrays;
import java.util.Map;

public final class Code93Reader extends OneDReader {
    /**
     * Position i holds the character for patterns[i], and checkChecksum uses the same order for
     * each character's checksum value; the lowercase a to d entries are the shift characters.
     */
    public static final char[] alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".toCharArray();
    public static final int asteriskPattern;
    /**
     * Matched by position against alphabet; a character in the row is accepted only when toPattern
     * yields exactly one of these values.
     */
    public static final int[] patterns = {276, 328, 324, 322, 296, 292, 290, 336, 274, 266, 424, 420, 418, 404, 402, 394, 360, 356, 354, 308, 282, 344, 332, 326, 300, 278, 436, 434, 428, 422, 406, 410, 364, 358, 310, 314, 302, 468, 466, 458, 366, 374, 430, 294, 474, 470, 306, 350};
    /**
     * Reused output buffer; decodeRow clears it before reading the characters after a start
     * pattern.
     */
    public final StringBuilder result = new StringBuilder(20);
    /**
     * Run widths for one character: three bars alternating with three spaces, a bar first, so bars
     * sit at even indices.
     */
    public final int[] counters = new int[6];

    static {
        // The asterisk character is used to indicate the start and end of a Code 93 barcode.
        asteriskPattern = patterns[47];
    }

    /**
     * Checks one Code 93 check character. Characters before checkPosition are weighted 1, 2, 3 and
     * so on from right to left, and the weight wraps back to 1 after weightMax. The weighted sum
     * of their alphabet positions, modulo 47, must be the position of the character at
     * checkPosition. For example, with "AB" before the check character, B gives 11 times 1 and A
     * gives 10 times 2, so the total is 31 and the check character must be V; anything else throws
     * ChecksumException.
     */
    public static void checkChecksum(StringBuilder sb, int checkPosition, int weightMax) throws ChecksumException {
        int total = 0;
        int weight = 1;
        for (int i = checkPosition - 1; i >= 0; i--) {
            total += "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(sb.charAt(i)) * weight;
            weight++;
            if (weight > weightMax) {
                weight = 1;
            }
        }
        if (sb.charAt(checkPosition) != "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".charAt(total % 47)) {
            throw ChecksumException.getChecksumInstance();
        }
    }

    /**
     * Turns run widths into a bit pattern, with bars at even indices. Each width is scaled so that
     * all widths together span nine modules and then rounded; a bar adds that many 1 bits and a
     * space that many 0 bits. For example {2, 1, 1, 1, 1, 3} sums to 9, so the widths stay the
     * same and the result is binary 110101000. A run that rounds to 0 or to more than 4 makes the
     * result -1, and so does an all-zero array, because 0/0 gives NaN and Math.round(NaN) is 0.
     */
    public static int toPattern(int[] counterValues) {
        int sum = 0;
        for (int value : counterValues) {
            sum += value;
        }
        int length = counterValues.length;
        int pattern = 0;
        for (int i = 0; i < length; i++) {
            int round = Math.round((counterValues[i] * 9.0f) / sum);
            if (round <= 0 || round > 4) {
                return -1;
            }
            if ((i & 1) == 0) {
                for (int j = 0; j < round; j++) {
                    pattern = (pattern << 1) | 1;
                }
            } else {
                pattern <<= round;
            }
        }
        return pattern;
    }

    /**
     * Returns the text with two points on the row: the middle of the start pattern and the middle
     * of the stop pattern. It throws NotFoundException when no start pattern is found, when a
     * pattern matches no table entry, when no bar follows the stop pattern, or when fewer than two
     * characters lie between start and stop. It throws ChecksumException when a check character
     * fails and FormatException when a shift pair is invalid. The map argument is not read.
     */
    @Override
    public final Result decodeRow(int rowNumber, BitArray row, Map map) throws FormatException, ChecksumException, NotFoundException {
        int width = row.getSize();
        // Scanning begins at the first bar, so counter 0 always holds a bar width.
        int position = row.getNextSet(0);
        int counterPosition = 0;
        boolean isWhite = false;
        int[] theCounters = this.counters;
        // Clears widths left in the shared array by an earlier call.
        Arrays.fill(theCounters, 0);
        int length = theCounters.length;
        int patternStart = position;
        while (position < width) {
            // A pixel of the current run's colour widens that run; a colour change ends the run.
            if (row.get(position) != isWhite) {
                theCounters[counterPosition] = theCounters[counterPosition] + 1;
            } else {
                int lastCounter = length - 1;
                // Until six runs are collected, each new run goes into the next counter.
                if (counterPosition != lastCounter) {
                    counterPosition++;
                } else if (toPattern(theCounters) == asteriskPattern) {
                    // start holds the first pixel of the start pattern and the pixel just past it.
                    int[] start = {patternStart, position};
                    // Characters begin at the first bar after the start pattern.
                    int currentPos = row.getNextSet(start[1]);
                    int end = row.getSize();
                    Arrays.fill(theCounters, 0);
                    StringBuilder sb = this.result;
                    sb.setLength(0);
                    while (true) {
                        // recordPattern fills the six counters with the runs that begin at
                        // currentPos.
                        OneDReader.recordPattern(row, currentPos, theCounters);
                        int pattern = toPattern(theCounters);
                        if (pattern < 0) {
                            throw NotFoundException.getNotFoundInstance();
                        }
                        int index = 0;
                        while (true) {
                            int[] knownPatterns = patterns;
                            if (index >= knownPatterns.length) {
                                throw NotFoundException.getNotFoundInstance();
                            }
                            if (knownPatterns[index] == pattern) {
                                char decodedChar = alphabet[index];
                                sb.append(decodedChar);
                                // nextStart becomes the pixel after this character, then the first
                                // bar after that pixel.
                                int nextStart = currentPos;
                                for (int counter : theCounters) {
                                    nextStart += counter;
                                }
                                nextStart = row.getNextSet(nextStart);
                                // The second asterisk is the stop pattern, so it is removed from
                                // the text.
                                if (decodedChar == '*') {
                                    sb.deleteCharAt(sb.length() - 1);
                                    int lastPatternSize = 0;
                                    for (int counter : theCounters) {
                                        lastPatternSize += counter;
                                    }
                                    // A bar must follow the stop pattern for the code to count as
                                    // ended.
                                    if (nextStart == end || !row.get(nextStart)) {
                                        throw NotFoundException.getNotFoundInstance();
                                    }
                                    // With fewer than two characters there is no room for both
                                    // check characters.
                                    if (sb.length() < 2) {
                                        throw NotFoundException.getNotFoundInstance();
                                    }
                                    int resultLength = sb.length();
                                    // The first check character, second from last, covers the data
                                    // with weights up to 20. The second covers the data plus the
                                    // first check character with weights up to 15. For "AB" plus
                                    // two check characters, resultLength is 4, so positions 2 and
                                    // then 3 are checked.
                                    checkChecksum(sb, resultLength - 2, 20);
                                    checkChecksum(sb, resultLength - 1, 15);
                                    // Only the data remains once both check characters are cut
                                    // off.
                                    sb.setLength(sb.length() - 2);
                                    int encodedLength = sb.length();
                                    StringBuilder decoded = new StringBuilder(encodedLength);
                                    // The shift characters a-d combine with the following character into full ASCII
                                    for (int i = 0; i < encodedLength; i++) {
                                        char charAt = sb.charAt(i);
                                        if (charAt >= 'a' && charAt <= 'd') {
                                            // A shift as the last data character has no partner,
                                            // so it is rejected.
                                            if (i >= encodedLength - 1) {
                                                throw FormatException.getFormatInstance();
                                            }
                                            i++;
                                            int next = sb.charAt(i);
                                            switch (charAt) {
                                                case 'a':
                                                    // 'a' with A to Z gives control codes 1 to 26; for
                                                    // example A gives 1.
                                                    if (next >= 65 && next <= 90) {
                                                        charAt = (char) (next - 64);
                                                        break;
                                                    } else {
                                                        throw FormatException.getFormatInstance();
                                                    }
                                                case 'b':
                                                    // Each five-letter group after 'b' maps to a
                                                    // different block: E (69) gives 31, F (70) gives ';'
                                                    // (59), K (75) gives '[' (91) and P (80) gives '{'
                                                    // (123).
                                                    if (next >= 65 && next <= 69) {
                                                        charAt = (char) (next - 38);
                                                    } else if (next >= 70 && next <= 74) {
                                                        charAt = (char) (next - 11);
                                                    } else if (next >= 75 && next <= 79) {
                                                        charAt = (char) (next + 16);
                                                    } else if (next >= 80 && next <= 84) {
                                                        charAt = (char) (next + 43);
                                                    } else if (next == 85) {
                                                        charAt = 0;
                                                    } else if (next == 86) {
                                                        charAt = '@';
                                                    } else if (next == 87) {
                                                        charAt = '`';
                                                    } else if (next >= 88 && next <= 90) {
                                                        charAt = '\u007f';
                                                    } else {
                                                        throw FormatException.getFormatInstance();
                                                    }
                                                    break;
                                                case 'c':
                                                    // 'c' with A to O gives '!' to '/' (33 to 47), and
                                                    // 'c' with Z gives ':'.
                                                    if (next >= 65 && next <= 79) {
                                                        charAt = (char) (next - 32);
                                                        break;
                                                    } else if (next == 90) {
                                                        charAt = ':';
                                                        break;
                                                    } else {
                                                        throw FormatException.getFormatInstance();
                                                    }
                                                case 'd':
                                                    // 'd' with a letter gives its lowercase form; for
                                                    // example A (65) gives 'a' (97).
                                                    if (next >= 65 && next <= 90) {
                                                        charAt = (char) (next + 32);
                                                        break;
                                                    } else {
                                                        throw FormatException.getFormatInstance();
                                                    }
                                                default:
                                                    charAt = 0;
                                                    break;
                                            }
                                        }
                                        decoded.append(charAt);
                                    }
                                    String text = decoded.toString();
                                    // The left point is the middle of the start pattern. The right
                                    // point adds half the stop pattern's width to currentPos,
                                    // which still marks where the stop pattern began.
                                    float left = (start[1] + start[0]) / 2.0f;
                                    return new Result(text, null, new ResultPoint[]{new ResultPoint(left, rowNumber), new ResultPoint(currentPos + (lastPatternSize / 2.0f), rowNumber)}, BarcodeFormat.CODE_93);
                                }
                                currentPos = nextStart;
                                break;
                            } else {
                                index++;
                            }
                        }
                    }
                } else {
                    // No start pattern yet, so the oldest bar and space are dropped and the window
                    // start moves past them. The remaining four runs shift down, and the new run
                    // lands in counter 4.
                    patternStart += theCounters[0] + theCounters[1];
                    int previous = counterPosition - 1;
                    System.arraycopy(theCounters, 2, theCounters, 0, previous);
                    theCounters[previous] = 0;
                    theCounters[counterPosition] = 0;
                    counterPosition = previous;
                }
                // The pixel that ended the last run is the first pixel of the new run.
                theCounters[counterPosition] = 1;
                isWhite = !isWhite;
            }
            position++;
        }
        // The row ended before a start pattern was found.
        throw NotFoundException.getNotFoundInstance();
    }
}
