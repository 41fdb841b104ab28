package app.core;

import com.google.zxing.oned.rss.FinderPattern;

/**
 * One RSS-14 half read from a row: its value, its check value and the finder pattern it was read
 * around. count is how many rows have given the same value; it starts at 1.
 */
public final class Candidate {
    public final int value;
    public final int checkValue;
    public final FinderPattern pattern;
    public int count = 1;

    public Candidate(int value, int checkValue, FinderPattern pattern) {
        this.value = value;
        this.checkValue = checkValue;
        this.pattern = pattern;
    }
}
