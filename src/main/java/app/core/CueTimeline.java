/*
 * Indexes a fixed set of timed cues for subtitle lookup. The constructor flattens each cue's start
 * and end into timeRanges, in pairs at 2i and 2i+1. It also keeps a sorted copy of all those
 * boundaries, and nextEventIndex, getEventTime and getEventCount read from that copy. getCuesAt
 * scans the pairs to find the cues active at a given time, and it gives cues without an explicit
 * line a computed line so they stack.
 */
package app.core;

import android.graphics.Bitmap;
import android.text.Layout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Assertions;

public final class CueTimeline implements SubtitleData {
    /**
     * Holds an unmodifiable copy, so later changes to the list passed in do not reach it. Index i
     * here lines up with pair i in timeRanges.
     */
    public final List<Cue> cues;
    public final long[] sortedTimes;
    /**
     * Holds two slots per cue: cue i's start at 2i and its end at 2i+1. Entries stay in cue order,
     * not sorted.
     */
    public final long[] timeRanges;

    public CueTimeline(ArrayList cues) {
        this.cues = Collections.unmodifiableList(new ArrayList(cues));
        int size = cues.size() * 2;
        this.timeRanges = new long[size];
        for (int i = 0; i < cues.size(); i++) {
            Cue cue = (Cue) cues.get(i);
            int index = i * 2;
            long[] ranges = this.timeRanges;
            ranges[index] = cue.startTime;
            ranges[index + 1] = cue.endTime;
        }
        long[] ranges = this.timeRanges;
        long[] sorted = Arrays.copyOf(ranges, ranges.length);
        this.sortedTimes = sorted;
        // Sorting the copy leaves timeRanges in cue order. Duplicate boundaries are kept, so two
        // cues that both start at 5 give two equal entries.
        Arrays.sort(sorted);
    }

    @Override // app.core.SubtitleData
    public final int nextEventIndex(long time) {
        long[] times = this.sortedTimes;
        int index = Util.binarySearchCeil(times, time, false, false);
        // An index past the end means no event time remains, and that case is reported as -1.
        if (index < times.length) {
            return index;
        }
        return -1;
    }

    @Override // app.core.SubtitleData
    public final List getCuesAt(long time) {
        ArrayList result = new ArrayList();
        ArrayList<Cue> unpositionedCues = new ArrayList<>();
        for (int i = 0; i < this.cues.size(); i++) {
            int index = i * 2;
            long[] ranges = this.timeRanges;
            // The test is half-open: a cue from 1000 to 2000 is active at 1000 but not at 2000.
            if (ranges[index] <= time && time < ranges[index + 1]) {
                Cue cue = this.cues.get(i);
                TextCue textCue = cue.text;
                // Cues that hold this sentinel line value are collected separately and get a
                // computed line below. Any other line value is passed through as it is.
                if (textCue.line == -3.4028235E38f) {
                    unpositionedCues.add(cue);
                } else {
                    result.add(textCue);
                }
            }
        }
        Collections.sort(unpositionedCues, new IndexedComparator(6));
        // Each sorted cue is rebuilt with line -1 - i, so three such cues get lines -1, -2 and -3.
        // The 1 is passed as the line type, and every other field is copied across.
        for (int i = 0; i < unpositionedCues.size(); i++) {
            TextCue textCue = unpositionedCues.get(i).text;
            // Throws NullPointerException here if the cue has no TextCue, before any field is
            // read.
            textCue.getClass();
            CharSequence charSequence = textCue.text;
            Bitmap bitmap = textCue.bitmap;
            Layout.Alignment alignment = textCue.textAlignment;
            Layout.Alignment multiRowAlignment = textCue.multiRowAlignment;
            int lineAnchor = textCue.lineAnchor;
            float position = textCue.position;
            int positionAnchor = textCue.positionAnchor;
            int backgroundColor = textCue.backgroundColor;
            float shearDegrees = textCue.shearDegrees;
            float textSize = textCue.textSize;
            float textSizeType = textCue.textSizeType;
            boolean windowColorSet = textCue.windowColorSet;
            int windowColor = textCue.windowColor;
            int verticalType = textCue.verticalType;
            float shearOffset = textCue.shearOffset;
            // stack cues without an explicit line from the bottom up
            result.add(new TextCue(charSequence, alignment, multiRowAlignment, bitmap, -1 - i, 1, lineAnchor, position, positionAnchor, backgroundColor, shearDegrees, textSize, textSizeType, windowColorSet, windowColor, verticalType, shearOffset));
        }
        // Positioned cues come first, in cue order, followed by the rebuilt unpositioned ones.
        return result;
    }

    @Override // app.core.SubtitleData
    public final long getEventTime(int i) {
        // Both bounds are checked, so the index must lie between 0 and getEventCount() - 1.
        Assertions.checkArgument(i >= 0);
        long[] times = this.sortedTimes;
        Assertions.checkArgument(i < times.length);
        return times[i];
    }

    @Override // app.core.SubtitleData
    public final int getEventCount() {
        // Counts two entries per cue, so three cues report six events even when some boundaries
        // coincide.
        return this.sortedTimes.length;
    }
}
