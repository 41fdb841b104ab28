/*
 * A decoded subtitle: a sorted list of event times (cue starts and ends) and the cues shown at a
 * given time.
 */
package app.core;

import java.util.List;

public interface SubtitleData {
    /** Index of the first event time at or after time, or -1 when none is left. */
    int nextEventIndex(long time);

    /** The cues to show at time. */
    List getCuesAt(long time);

    long getEventTime(int index);

    int getEventCount();
}
