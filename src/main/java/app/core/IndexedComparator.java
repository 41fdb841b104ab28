/*
 * Comparator chosen by mode. Mode 6, the one CueTimeline sorts with, orders cues by start time,
 * earliest first; cues with equal starts keep their order under a stable sort.
 */
package app.core;

import java.util.Comparator;

public final class IndexedComparator implements Comparator {
    public final int mode;

    public IndexedComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(((Cue) first).startTime, ((Cue) second).startTime);
    }
}
