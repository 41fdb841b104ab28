/*
 * Maps between byte positions and a scaled position through a lookup table indexed by whole
 * percent from 0 to 99, whose values run up to 256, with linear interpolation between neighbouring
 * entries. getSeekPoints takes a position within dataSize to a point at dataStart plus an offset
 * within durationUs. resolveTimeUs does the inverse. Without a table the map reports itself
 * unseekable and both directions return fixed values.
 */
package app.core;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Assertions;

    public final class IndexSeekMap implements SeekableClock {

        public final int averageBytesPerFrame;
        public final long dataSize;
        public final long dataStart;
        public final long durationUs;
        public final long endPosition;
        public final long[] percentTable;

        public IndexSeekMap(long dataStart, int averageBytesPerFrame, long dataSize, long durationUs, long[] percentTable) {
            this.dataStart = dataStart;
            this.averageBytesPerFrame = averageBytesPerFrame;
            this.dataSize = dataSize;
            this.percentTable = percentTable;
            this.durationUs = durationUs;
            // A duration of -1 leaves endPosition at -1. Otherwise endPosition is dataStart +
            // durationUs.
            long end = -1;
            if (durationUs != -1) {
                end = dataStart + durationUs;
            }
            endPosition = end;
        }

        /**
         * Reports endPosition, which is -1 when the duration was passed as -1.
         */
        @Override // app.core.SeekableClock
        public final long getDurationUs2() {
            return this.endPosition;
        }

        @Override // app.core.SeekableClock
        public final boolean isSeekable() {
            return this.percentTable != null;
        }

        @Override // app.core.SeekableClock
        public final SeekMap.SeekPoints getSeekPoints(long position) {
            if (!isSeekable()) {
                // Without a table the only seek point is position 0 at dataStart +
                // averageBytesPerFrame, whatever position was requested.
                SeekPoint start = new SeekPoint(0L, this.dataStart + this.averageBytesPerFrame);
                return new SeekMap.SeekPoints(start, start);
            }
            // Example: dataSize 1000 and position 255 give percent 25.5. With table[25] at 60 and
            // table[26] at 64, the scaled position is 60 + 4 * 0.5 = 62. With durationUs 25600,
            // the offset is 62 / 256 * 25600 = 6200.
            long clamped = Util.constrainValue(position, 0L, this.dataSize);
            double percent = (clamped * 100.0d) / this.dataSize;
            double scaledPosition = 0.0d;
            // Percent at or below 0 keeps 0 and percent at or above 100 uses the top value 256, so
            // the table is only read at indexes 0 to 99.
            if (!(percent <= 0.0d)) {
                if (percent >= 100.0d) {
                    scaledPosition = 256.0d;
                } else {
                    int index = (int) percent;
                    long[] table = this.percentTable;
                    Assertions.checkNotNull(table);
                    double lower = table[index];
                    // linear interpolation between neighbouring table entries
                    scaledPosition = lower + (((index == 99 ? 256.0d : table[index + 1]) - lower) * (percent - index));
                }
            }
            // The offset is clamped to at least averageBytesPerFrame and to at most durationUs -
            // 1.
            long offset = Util.constrainValue(Math.round((scaledPosition / 256.0d) * this.durationUs), this.averageBytesPerFrame, this.durationUs - 1);
            SeekPoint seekTarget = new SeekPoint(clamped, this.dataStart + offset);
            return new SeekMap.SeekPoints(seekTarget, seekTarget);
        }

        /**
         * Reports dataSize, the same bound that getSeekPoints clamps positions to.
         */
        @Override // app.core.SeekableClock
        public final long getDurationUs() {
            return this.dataSize;
        }

        @Override // app.core.SeekableClock
        public final long resolveTimeUs(long position) {
            long offset = position - this.dataStart;
            // Returns 0 when there is no table or when the position is no more than
            // averageBytesPerFrame past dataStart.
            if (!isSeekable() || offset <= this.averageBytesPerFrame) {
                return 0L;
            }
            long[] table = this.percentTable;
            Assertions.checkNotNull(table);
            double scaledOffset = 256.0d * offset;
            double duration = this.durationUs;
            double tablePosition = scaledOffset / duration;
            // With both flags true, binarySearchFloor gives the first index of the largest entry
            // not above the truncated table position, or 0 when every entry is larger. The index
            // therefore stays inside the table.
            int index = Util.binarySearchFloor(table, (long) tablePosition, true, true);
            long lowerTime = (this.dataSize * index) / 100;
            double lowerValue = table[index];
            long upperTime = (this.dataSize * (index + 1)) / 100;
            double upperValue;
            if (index == 99) {
                upperValue = 256.0d;
            } else {
                upperValue = table[index + 1];
            }
            double fraction;
            // Equal neighbouring entries would divide by zero, so the fraction is 0 there.
            // Example: offset 6200 with durationUs 25600 gives table position 62. With table[25]
            // at 60 and table[26] at 64 the index is 25, the times run from 250 to 260 for
            // dataSize 1000, and the fraction 0.5 yields 255, which inverts the getSeekPoints
            // example.
            if (lowerValue == upperValue) {
                fraction = 0.0d;
            } else {
                fraction = (tablePosition - lowerValue) / (upperValue - lowerValue);
            }
            double span = upperTime - lowerTime;
            return lowerTime + Math.round(fraction * span);
        }
    }
