/*
 * Tracks one media period for a TimelineCursor owner. The period is identified by periodId, and
 * the object holds the period's window index, its window sequence number and, for ads only, the
 * ad's MediaPeriodId. shouldReplace decides from a playback EventTime whether playback has moved
 * past this period. updateWindowIndex remaps the window index after a timeline change and reports
 * whether the period is still valid.
 */
package app.core;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;

public final class PeriodPosition {
    public final TimelineCursor owner;
    public final String periodId;
    public int windowIndex;
    public long startPositionUs;
    public MediaPeriodId info;
    public boolean hasEnded;
    public boolean isFinal;

    public PeriodPosition(TimelineCursor owner, String periodId, int windowIndex, MediaPeriodId listener) {
        this.owner = owner;
        this.periodId = periodId;
        this.windowIndex = windowIndex;
        // -1 marks an unknown sequence number when no MediaPeriodId is given. info is kept only
        // for ad periods, so a content period leaves it null.
        this.startPositionUs = listener == null ? -1L : listener.windowSequenceNumber;
        if (listener != null && listener.isAd()) {
            this.info = listener;
        }
    }

    public final boolean shouldReplace(EventTime owner) {
        MediaPeriodId adPeriodId = owner.mediaPeriodId;
        if (adPeriodId == null) {
            // Without a period id the event identifies only a window, so replacement means a
            // different window index.
            return this.windowIndex != owner.windowIndex;
        }
        long startPosition = this.startPositionUs;
        if (startPosition == -1) {
            // An unknown stored sequence never triggers replacement from a period event.
            return false;
        }
        // A later window sequence always means playback moved on; for example, 5 against a stored
        // 3 returns true.
        if (adPeriodId.windowSequenceNumber > startPosition) {
            return true;
        }
        MediaPeriodId listener = this.info;
        if (listener == null) {
            return false;
        }
        Timeline timeline = owner.timeline;
        int newPeriodIndex = timeline.getIndexOfPeriod(adPeriodId.periodUid);
        int currentPeriodIndex = timeline.getIndexOfPeriod(listener.periodUid);
        long sequenceNumber = adPeriodId.windowSequenceNumber;
        int currentAdGroupIndex = listener.adGroupIndex;
        // Only events at or after the stored ad's sequence and period count. A later period wins.
        // In the same period, a later ad group, or a later ad within the same group, wins. Content
        // wins when its next ad group is beyond the stored one or is -1.
        if (sequenceNumber >= listener.windowSequenceNumber && newPeriodIndex >= currentPeriodIndex) {
            if (newPeriodIndex > currentPeriodIndex) {
                return true;
            }
            if (adPeriodId.isAd()) {
                int adGroupIndex = adPeriodId.adGroupIndex;
                if (adGroupIndex > currentAdGroupIndex || (adGroupIndex == currentAdGroupIndex && adPeriodId.adIndexInAdGroup > listener.adIndexInAdGroup)) {
                    return true;
                }
            } else {
                int nextAdGroupIndex = adPeriodId.nextAdGroupIndex;
                if (nextAdGroupIndex == -1 || nextAdGroupIndex > currentAdGroupIndex) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean updateWindowIndex(Timeline oldTimeline, Timeline newTimeline) {
        int mappedIndex = this.windowIndex;
        remap:
        if (mappedIndex < oldTimeline.getWindowCount()) {
            TimelineCursor owner = this.owner;
            // Writes into the owner's shared window and period objects, overwriting whatever they
            // held before.
            oldTimeline.getWindow(mappedIndex, owner.window);
            // The first of the window's periods still present in the new timeline gives the new
            // window index; if none survive, the index becomes -1.
            for (int periodIndex = owner.window.firstPeriodIndex; periodIndex <= owner.window.lastPeriodIndex; periodIndex++) {
                int newPeriodIndex = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(periodIndex));
                if (newPeriodIndex != -1) {
                    mappedIndex = newTimeline.getPeriod(newPeriodIndex, owner.period, false).windowIndex;
                    break remap;
                }
            }
            mappedIndex = -1;
        } else if (mappedIndex >= newTimeline.getWindowCount()) {
            mappedIndex = -1;
        }
        this.windowIndex = mappedIndex;
        if (mappedIndex == -1) {
            return false;
        }
        MediaPeriodId listener = this.info;
        if (listener == null) {
            return true;
        }
        // An ad position stays valid only while the ad's own period is still in the new timeline.
        return newTimeline.getIndexOfPeriod(listener.periodUid) != -1;
    }
}
