/*
 * Decodes RSS-14 barcodes one image row at a time. Each row gives a left half read as given and a
 * right half read reversed in place; each half comes from a guard run widened into a finder
 * pattern plus two data characters. Halves accumulate with counts across calls until reset, and a
 * result needs a left and right pair both counted above 1 whose checksums agree. The methods share
 * scratch arrays from PatternHistogram, and buildFinderPattern reads the runs findGuardPattern
 * leaves, so they must run in that order.
 */
package app.core;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;
import com.google.zxing.oned.rss.RSSUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public final class Rss14Reader extends PatternHistogram {
    /**
     * These lookup tables are indexed by the group index that decodeDataCharacter derives from a
     * total; the outside tables have five groups and the inside tables four.
     */
    public static final int[] OUTSIDE_EVEN_TOTAL_SUBSET = new int[]{1, 10, 34, 70, 126};
    public static final int[] INSIDE_ODD_TOTAL_SUBSET = new int[]{4, 20, 48, 81};
    public static final int[] OUTSIDE_GSUM = new int[]{0, 161, 961, 2015, 2715};
    public static final int[] INSIDE_GSUM = new int[]{0, 336, 1036, 1516};
    public static final int[] OUTSIDE_ODD_WIDEST = new int[]{8, 6, 4, 3, 1};
    public static final int[] INSIDE_ODD_WIDEST = new int[]{2, 4, 6, 8};
    /**
     * Nine element-width sets; the index of the first one matched becomes the finder value used in
     * the pair checksum.
     */
    public static final int[][] FINDER_PATTERNS = new int[][]{{3, 8, 2, 1}, {3, 5, 5, 1}, {3, 3, 7, 1}, {3, 1, 9, 1}, {2, 7, 4, 1}, {2, 5, 6, 1}, {2, 3, 8, 1}, {1, 5, 7, 1}, {1, 3, 9, 1}};
    /**
     * Candidates outlive a single decodeRow call and are cleared only by reset.
     */
    public final ArrayList leftCandidates = new ArrayList();
    public final ArrayList rightCandidates = new ArrayList();

    /**
     * A null candidate is ignored. A candidate whose value equals a stored one only raises that
     * one's count, so the list holds one entry per value and counts its repeats.
     */
    public static void addCandidate(ArrayList candidates, Candidate candidate) {
        if (candidate != null) {
            Iterator iterator = candidates.iterator();
            boolean found = false;
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                Candidate other = (Candidate) iterator.next();
                if (other.value == candidate.value) {
                    other.count++;
                    found = true;
                    break;
                }
            } while (true);
            if (!found) {
                candidates.add(candidate);
            }
        }
    }

    @Override
    public final void reset() {
        this.leftCandidates.clear();
        this.rightCandidates.clear();
    }

    @Override
    public final Result decodeRow(int rowNumber, BitArray row, Map hints) throws NotFoundException {
        Candidate leftCandidate = extractCandidate(row, false, rowNumber, hints);
        ArrayList leftList = this.leftCandidates;
        addCandidate(leftList, leftCandidate);
        // The row is reversed in place so the right half can be read with the same left-to-right
        // code, then reversed again so the caller gets it back in its original order.
        row.reverse();
        Candidate rightCandidate = extractCandidate(row, true, rowNumber, hints);
        ArrayList rightList = this.rightCandidates;
        addCandidate(rightList, rightCandidate);
        row.reverse();
        // Every stored left candidate with a count above 1 is tried against every right one with a
        // count above 1, and the first pair passing the checksum wins.
        Iterator iterator = leftList.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Candidate fle = (Candidate) iterator.next();
                if (fle.count > 1) {
                    Iterator iterator2 = rightList.iterator();
                    while (true) {
                        if (iterator2.hasNext()) {
                            Candidate fri = (Candidate) iterator2.next();
                            if (fri.count > 1) {
                                // The checksum portions combined mod 79 must equal a number built
                                // from the two finder values, which skips two values: e.g. finder
                                // values 8 and 8 give 80, then 79, then 78, while 1 and 0 give 9,
                                // then 8.
                                int leftCheck = ((fri.checkValue * 16) + fle.checkValue) % 79;
                                int rightCheck = (fle.pattern.getValue() * 9) + fri.pattern.getValue();
                                if (rightCheck > 72) {
                                    rightCheck--;
                                }
                                if (rightCheck > 8) {
                                    rightCheck--;
                                }
                                if (leftCheck == rightCheck) {
                                    // The left value is scaled by 4537077 in long arithmetic so
                                    // the sum cannot overflow int, e.g. left 2 and right 5 give
                                    // 9074159.
                                    String value = String.valueOf((((long) fle.value) * 4537077) + ((long) fri.value));
                                    StringBuilder buffer = new StringBuilder(14);
                                    // Left-pads to 13 digits, e.g. a 7-digit value gets six zeros.
                                    for (int i = 13 - value.length(); i > 0; i--) {
                                        buffer.append('0');
                                    }
                                    buffer.append(value);
                                    // Mod-10 check digit, even positions weighted by 3
                                    int checkDigit = 0;
                                    for (int i2 = 0; i2 < 13; i2++) {
                                        int digit = buffer.charAt(i2) - '0';
                                        if ((i2 & 1) == 0) {
                                            digit *= 3;
                                        }
                                        checkDigit += digit;
                                    }
                                    // Digits at even positions count three times; e.g. a weighted
                                    // sum of 83 gives check digit 7, and a sum of 90 gives 0.
                                    int lastDigit = 10 - (checkDigit % 10);
                                    buffer.append(lastDigit == 10 ? 0 : lastDigit);
                                    ResultPoint[] leftPoints = fle.pattern.getResultPoints();
                                    ResultPoint[] rightPoints = fri.pattern.getResultPoints();
                                    // The result points are the first two points of each finder
                                    // pattern, left then right.
                                    return new Result(buffer.toString(), null, new ResultPoint[]{leftPoints[0], leftPoints[1], rightPoints[0], rightPoints[1]}, BarcodeFormat.RSS_14);
                                }
                            }
                        } else {
                            break;
                        }
                    }
                }
            } else {
                break;
            }
        }
        // No pair has matched yet; the candidates stay stored so a later row can complete a pair.
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * The outside character is read backward from the finder start. The inside character is read
     * forward from the finder end and then reversed, so both are laid out in the same direction.
     * They span 16 and 15 modules.
     */
    public final DataCharacter decodeDataCharacter(BitArray row, FinderPattern pattern, boolean outsideChar) throws NotFoundException {
        // binCounts and the other arrays below are scratch fields shared with the rest of the
        // reader and overwritten on every call.
        int[] counters = this.binCounts;
        Arrays.fill(counters, 0);
        if (outsideChar) {
            recordPatternInReverse(row, pattern.getStartEnd()[0], counters);
        } else {
            recordPattern(row, pattern.getStartEnd()[1], counters);
            int i = 0;
            // Reverses counters in place by swapping from both ends toward the middle.
            for (int j = counters.length - 1; i < j; j--) {
                int temp = counters[i];
                counters[i] = counters[j];
                counters[j] = temp;
                i++;
            }
        }
        int numModules = outsideChar ? 16 : 15;
        // Pixels per module, e.g. counters summing to 48 pixels over 16 modules give 3.0.
        float elementWidth = ((float) MathUtils.sum(counters)) / ((float) numModules);
        int index = 0;
        while (true) {
            int length = counters.length;
            float[] oddRoundingErrors = this.bucketScores;
            float[] evenRoundingErrors = this.bucketDistances;
            int[] oddCounts = this.leftBins;
            int[] evenCounts = this.rightBins;
            if (index < length) {
                // Each width becomes a module count, rounded to nearest and clamped to 1..8, and
                // its signed rounding error is kept; e.g. 3.4 gives 3 with error 0.4, and 3.6
                // gives 4 with error -0.4.
                float value = ((float) counters[index]) / elementWidth;
                int roundedValue = (int) (0.5f + value);
                if (roundedValue <= 0) {
                    roundedValue = 1;
                } else if (roundedValue > 8) {
                    roundedValue = 8;
                }
                // Elements at even indexes fill evenCounts and those at odd indexes fill
                // oddCounts, each at index / 2.
                int offset = index / 2;
                if ((index & 1) == 0) {
                    evenCounts[offset] = roundedValue;
                    evenRoundingErrors[offset] = value - ((float) roundedValue);
                } else {
                    oddCounts[offset] = roundedValue;
                    oddRoundingErrors[offset] = value - ((float) roundedValue);
                }
                index++;
            } else {
                int evenSum = MathUtils.sum(evenCounts);
                int oddSum = MathUtils.sum(oddCounts);
                boolean incrementEven = false;
                boolean decrementEven = false;
                boolean incrementOdd = false;
                boolean decrementOdd = false;
                // Allowed sums are 4..12 on both sides for an outside character, and 5..11 for
                // even and 4..10 for odd for an inside one; a sum out of range marks that side for
                // a one-module nudge.
                if (outsideChar) {
                    if (evenSum > 12) {
                        decrementEven = true;
                    } else if (evenSum < 4) {
                        incrementEven = true;
                    }
                    if (oddSum > 12) {
                        decrementOdd = true;
                    } else if (oddSum < 4) {
                        incrementOdd = true;
                    }
                } else {
                    if (evenSum > 11) {
                        decrementEven = true;
                    } else if (evenSum < 5) {
                        incrementEven = true;
                    }
                    if (oddSum > 10) {
                        decrementOdd = true;
                    } else if (oddSum < 4) {
                        incrementOdd = true;
                    }
                }
                // mismatch is the module total minus 16 or 15. The odd sum must be even, and the
                // even sum must be even for an outside character and odd for an inside one.
                int mismatch = (evenSum + oddSum) - numModules;
                boolean evenParityBad = (evenSum & 1) == (outsideChar ? 1 : 0);
                boolean oddParityBad = (oddSum & 1) == 1;
                // One module short: add one to the side with bad parity. Exact total: if both
                // sides are bad, a module moves from the larger sum to the smaller, and one bad
                // side fails. One over: subtract from the side with bad parity. Any other
                // mismatch, or parity that no single change fixes, throws NotFoundException.
                if (mismatch != -1) {
                    if (mismatch == 0) {
                        if (evenParityBad) {
                            if (!oddParityBad) {
                                throw NotFoundException.getNotFoundInstance();
                            }
                            if (evenSum < oddSum) {
                                incrementEven = true;
                                decrementOdd = true;
                            } else {
                                decrementEven = true;
                                incrementOdd = true;
                            }
                        } else if (oddParityBad) {
                            throw NotFoundException.getNotFoundInstance();
                        }
                    } else if (mismatch != 1) {
                        throw NotFoundException.getNotFoundInstance();
                    } else {
                        if (evenParityBad) {
                            if (oddParityBad) {
                                throw NotFoundException.getNotFoundInstance();
                            }
                            decrementEven = true;
                        } else if (!oddParityBad) {
                            throw NotFoundException.getNotFoundInstance();
                        } else {
                            decrementOdd = true;
                        }
                    }
                } else if (evenParityBad) {
                    if (oddParityBad) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                    incrementEven = true;
                } else if (!oddParityBad) {
                    throw NotFoundException.getNotFoundInstance();
                } else {
                    incrementOdd = true;
                }
                // A side asked both to grow and to shrink cannot be fixed, so this throws;
                // otherwise one count on each marked side is changed using the rounding errors.
                if (incrementEven) {
                    if (!decrementEven) {
                        PatternHistogram.incrementLargest(evenCounts, evenRoundingErrors);
                    } else {
                        throw NotFoundException.getNotFoundInstance();
                    }
                }
                if (decrementEven) {
                    PatternHistogram.decrementSmallest(evenCounts, evenRoundingErrors);
                }
                if (incrementOdd) {
                    if (!decrementOdd) {
                        PatternHistogram.incrementLargest(oddCounts, oddRoundingErrors);
                    } else {
                        throw NotFoundException.getNotFoundInstance();
                    }
                }
                if (decrementOdd) {
                    PatternHistogram.decrementSmallest(oddCounts, oddRoundingErrors);
                }
                int evenChecksumPortion = 0;
                int evenTotal = 0;
                // Folds the counts from last to first in base 9 while summing them, e.g. counts 1,
                // 2, 3, 4 give ((4*9+3)*9+2)*9+1 = 3178.
                for (int k = evenCounts.length - 1; k >= 0; k--) {
                    int count = evenCounts[k];
                    evenChecksumPortion = (evenChecksumPortion * 9) + count;
                    evenTotal += count;
                }
                int oddChecksumPortion = 0;
                int oddTotal = 0;
                for (int k = oddCounts.length - 1; k >= 0; k--) {
                    int count = oddCounts[k];
                    oddChecksumPortion = (oddChecksumPortion * 9) + count;
                    oddTotal += count;
                }
                // Odd-position counts weigh three times as much as the even ones in the checksum.
                int checksumPortion = (oddChecksumPortion * 3) + evenChecksumPortion;
                if (outsideChar) {
                    // The group index comes from the even total, e.g. total 8 gives index 2:
                    // widest 4 for even and 5 for odd, and value evenValue*34 + oddValue + 961.
                    if ((evenTotal & 1) != 0 || evenTotal > 12 || evenTotal < 4) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                    int gSumIndex = (12 - evenTotal) / 2;
                    int widest = OUTSIDE_ODD_WIDEST[gSumIndex];
                    int evenValue = RSSUtils.getRSSvalue(evenCounts, widest, false);
                    int oddValue = RSSUtils.getRSSvalue(oddCounts, 9 - widest, true);
                    return new DataCharacter((evenValue * OUTSIDE_EVEN_TOTAL_SUBSET[gSumIndex]) + oddValue + OUTSIDE_GSUM[gSumIndex], checksumPortion);
                } else if ((oddTotal & 1) != 0 || oddTotal > 10 || oddTotal < 4) {
                    throw NotFoundException.getNotFoundInstance();
                } else {
                    int gSumIndex = (10 - oddTotal) / 2;
                    int widest = INSIDE_ODD_WIDEST[gSumIndex];
                    int evenValue = RSSUtils.getRSSvalue(evenCounts, widest, true);
                    int oddValue = RSSUtils.getRSSvalue(oddCounts, 9 - widest, false);
                    return new DataCharacter((oddValue * INSIDE_ODD_TOTAL_SUBSET[gSumIndex]) + evenValue + INSIDE_GSUM[gSumIndex], checksumPortion);
                }
            }
        }
    }

    /**
     * Any NotFoundException from the steps below turns into null, which addCandidate ignores.
     */
    public final Candidate extractCandidate(BitArray row, boolean right, int rowNumber, Map hints) {
        try {
            int[] startEnd = findGuardPattern(row, right);
            FinderPattern pattern = buildFinderPattern(row, rowNumber, right, startEnd);
            // The point callback is optional, and a null hints map is allowed.
            ResultPointCallback callback = hints == null ? null : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (callback != null) {
                int[] patternStartEnd = pattern.getStartEnd();
                // Center of the finder pattern; for the right half it is mirrored back to original
                // row coordinates, e.g. center 10 in a 100-pixel row becomes 89.
                float center = (patternStartEnd[0] + patternStartEnd[1] - 1) / 2.0f;
                if (right) {
                    center = (row.getSize() - 1) - center;
                }
                callback.foundPossibleResultPoint(new ResultPoint(center, (float) rowNumber));
            }
            DataCharacter outside = decodeDataCharacter(row, pattern, true);
            DataCharacter inside = decodeDataCharacter(row, pattern, false);
            // The outside value weighs 1597 against the inside one, and the inside checksum
            // portion weighs 4 against the outside one.
            return new Candidate((outside.getValue() * 1597) + inside.getValue(), (inside.getChecksumPortion() * 4) + outside.getChecksumPortion(), pattern);
        } catch (NotFoundException ex) {
            return null;
        }
    }

    public final int[] findGuardPattern(BitArray row, boolean right) throws NotFoundException {
        // bucketCounts is left holding the four runs of the match, which buildFinderPattern then
        // reads.
        int[] counters = this.bucketCounts;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.getSize();
        int rowOffset = 0;
        boolean isWhite = false;
        // Skips to the first black pixel for the left half and to the first white pixel for the
        // reversed right half.
        while (rowOffset < end) {
            isWhite = !row.get(rowOffset);
            if (right == isWhite) {
                break;
            }
            rowOffset++;
        }
        int counterPosition = 0;
        int patternStart = rowOffset;
        // Counts four runs of alternating color. When the fourth ends without a ratio match, the
        // window slides by two runs: e.g. runs 2, 3, 4, 5 move patternStart by 5 and keep 4, 5 as
        // the first two runs.
        for (int x = rowOffset; x < end; x++) {
            if (row.get(x) != isWhite) {
                counters[counterPosition] = counters[counterPosition] + 1;
            } else {
                if (counterPosition == 3) {
                    if (PatternHistogram.isWithinRatio(counters)) {
                        // x is the first pixel after the fourth run, so the range runs from start
                        // inclusive to end exclusive.
                        return new int[]{patternStart, x};
                    }
                    patternStart += counters[0] + counters[1];
                    counters[0] = counters[2];
                    counters[1] = counters[3];
                    counters[2] = 0;
                    counters[3] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        // The row ended before any four runs matched.
        throw NotFoundException.getNotFoundInstance();
    }

    public final FinderPattern buildFinderPattern(BitArray row, int rowNumber, boolean right, int[] startEnd) throws NotFoundException {
        // Walks left across the run of the other color that precedes the guard, e.g. guard start
        // 20 with pixels 15 to 19 of the other color gives patternStart 15 and a width of 5.
        boolean firstIsBlack = row.get(startEnd[0]);
        int firstElementStart = startEnd[0] - 1;
        while (firstElementStart >= 0 && firstIsBlack != row.get(firstElementStart)) {
            firstElementStart--;
        }
        int patternStart = firstElementStart + 1;
        int firstCounter = startEnd[0] - patternStart;
        int[] counters = this.bucketCounts;
        // Shifts the guard runs right by one, dropping the last, and puts the preceding run first:
        // runs a, b, c, d become 5, a, b, c.
        System.arraycopy(counters, 0, counters, 1, counters.length - 1);
        counters[0] = firstCounter;
        for (int value = 0; value < FINDER_PATTERNS.length; value++) {
            // The first of the nine patterns within the variance limits wins, so their order
            // matters.
            if (patternMatchVariance(counters, FINDER_PATTERNS[value], 0.45f) < 0.2f) {
                int start = patternStart;
                int end = startEnd[1];
                int end2 = end;
                // For the right half the reported start and end are mirrored into unreversed
                // coordinates, e.g. 15 in a 100-pixel row becomes 84, while the start-end array
                // keeps reversed coordinates because the data characters are read from the row
                // while it is still reversed.
                if (right) {
                    start = (row.getSize() - 1) - patternStart;
                    end2 = (row.getSize() - 1) - end;
                }
                return new FinderPattern(value, new int[]{patternStart, end}, start, end2, rowNumber);
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }
}
