/*
 * Mode tables of the Aztec text encoder. Modes are 0 upper, 1 lower, 2 digit, 3 mixed, 4 punct.
 * TRANSITIONS[from][to] holds the latch code in its low 16 bits and its bit length above them.
 * MATCH_CODES[from][to] holds the shift code from one mode to another, or -1 where none exists.
 */
package app.core;

import java.util.Arrays;

public final class Tables {
    public static final String[] MODE_NAMES = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

    public static final int[][] TRANSITIONS = {
            {0, (5 << 16) + 28, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
            {(9 << 16) + (30 << 4) + 14, 0, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
            {(4 << 16) + 14, (9 << 16) + (14 << 5) + 28, 0, (9 << 16) + (14 << 5) + 29, (14 << 16) + (14 << 10) + (29 << 5) + 30},
            {(5 << 16) + 29, (5 << 16) + 28, (10 << 16) + (29 << 5) + 30, 0, (5 << 16) + 30},
            {(5 << 16) + 31, (10 << 16) + (31 << 5) + 28, (10 << 16) + (31 << 5) + 30, (10 << 16) + (31 << 5) + 29, 0},
    };

    public static final int[][] MATCH_CODES = new int[6][6];

    static {
        for (int[] table : MATCH_CODES) {
            Arrays.fill(table, -1);
        }
        MATCH_CODES[0][4] = 0;
        MATCH_CODES[1][4] = 0;
        MATCH_CODES[1][0] = 28;
        MATCH_CODES[3][4] = 0;
        MATCH_CODES[2][4] = 0;
        MATCH_CODES[2][0] = 15;
    }

    private Tables() {
    }
}
