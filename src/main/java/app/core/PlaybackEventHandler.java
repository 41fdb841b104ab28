/*
 * Receives a changed timeline for the source it was built with, casts that source to
 * TimelineMediaSource and updates it in place. Once hasTimeline is set, the new timeline is only
 * rewrapped with the existing window and period ids. Before that, a non-empty timeline turns
 * window 0's start, or a pending seek's position, into the period uid and position that label the
 * new RemappingTimeline. Last, both flags are set, refreshSourceInfo publishes timelineHolder, and
 * any pending seek is resolved.
 */
package app.core;

import android.util.Pair;

public final class PlaybackEventHandler implements TimelineListener {
    public final Object placeholder;
    public final PausableRegistry source;

    public PlaybackEventHandler(PausableRegistry registry) {
        this.placeholder = (Void) null;
        this.source = registry;
    }

    @Override
    public final void onTimelineChanged(Timeline timeline) {
        Void v = (Void) this.placeholder;
        PausableRegistry dashMediaSource = this.source;
        MediaPeriodId periodId = null;
        if (((TimelineMediaSource) dashMediaSource).hasTimeline) {
            TimelineMediaSource preparedSource = (TimelineMediaSource) dashMediaSource;
            RemappingTimeline remappingTimeline = preparedSource.timelineHolder;
            preparedSource.timelineHolder = new RemappingTimeline(timeline,
                    remappingTimeline.windowId, remappingTimeline.periodUid);
            PendingSeek pendingSeek = preparedSource.pendingPeriod;
            if (pendingSeek != null) {
                // The pending seek's own seekPositionUs is passed to updatePeriodPosition again
                // against the rewrapped timeline.
                preparedSource.updatePeriodPosition(pendingSeek.seekPositionUs);
            }
        } else {
            if (!timeline.isEmpty()) {
                WindowHolder window = ((TimelineMediaSource) dashMediaSource).drmSessionManager;
                long windowStartTimeMs = timeline.getWindow(0, window).presentationStartTimeMs;
                // The uid is read here, before the shared window holder is refilled from the old
                // timeline below.
                Object windowUid = window.uid;
                long firstWindowStartTimeMs = windowStartTimeMs;
                TimelineMediaSource mediaSource = (TimelineMediaSource) dashMediaSource;
                PendingSeek pendingSeek = mediaSource.pendingPeriod;
                if (pendingSeek != null) {
                    PeriodHolder period = mediaSource.window;
                    mediaSource.timelineHolder.getPeriodByUid(
                            pendingSeek.mediaPeriodId.periodUid,
                            period);
                    // With a pending seek, its period is looked up in the current holder. The
                    // target start becomes that period's bufferedPositionUs plus the seek's
                    // windowPositionUs. If that equals window 0's start there, the start read from
                    // the new timeline is kept instead.
                    firstWindowStartTimeMs = period.bufferedPositionUs
                            + pendingSeek.windowPositionUs;
                    // getWindow refills the shared window holder, so compare with the start read before.
                    if (firstWindowStartTimeMs == mediaSource.timelineHolder
                            .getWindow(0, window).presentationStartTimeMs) {
                        firstWindowStartTimeMs = windowStartTimeMs;
                    }
                }
                // Maps the start position in window 0 of the new timeline to a period uid and a
                // position in that period, and the position replaces firstWindowStartTimeMs.
                Pair<Object, Long> firstPeriodPositionUs = timeline.getPeriodPosition(window,
                        ((TimelineMediaSource) dashMediaSource).window, 0, firstWindowStartTimeMs);
                Object periodUid = firstPeriodPositionUs.first;
                firstWindowStartTimeMs = ((Long) firstPeriodPositionUs.second).longValue();
                TimelineMediaSource targetSource = (TimelineMediaSource) dashMediaSource;
                RemappingTimeline updatedTimeline;
                // Once a child timeline has been seen, the earlier window and period ids are kept.
                // Otherwise the ids found above label the new timeline.
                if (targetSource.timelineFromChild) {
                    RemappingTimeline currentTimeline = targetSource.timelineHolder;
                    updatedTimeline = new RemappingTimeline(timeline,
                            currentTimeline.windowId, currentTimeline.periodUid);
                } else {
                    updatedTimeline = new RemappingTimeline(timeline, windowUid, periodUid);
                }
                targetSource.timelineHolder = updatedTimeline;
                TimelineMediaSource resolvingSource = (TimelineMediaSource) dashMediaSource;
                PendingSeek pendingToResolve = resolvingSource.pendingPeriod;
                if (pendingToResolve != null) {
                    resolvingSource.updatePeriodPosition(firstWindowStartTimeMs);
                    Object pendingPeriodUid = pendingToResolve.mediaPeriodId.periodUid;
                    resolvingSource = (TimelineMediaSource) dashMediaSource;
                    // A pending seek made against the placeholder period uid moves to the real
                    // period uid now held by timelineHolder. Any other uid is kept.
                    periodId = pendingToResolve.mediaPeriodId
                            .copyWithPeriodUid(resolvingSource.timelineHolder.periodUid != null
                                    && pendingPeriodUid.equals(RemappingTimeline.placeholderId)
                                            ? resolvingSource.timelineHolder.periodUid
                                            : pendingPeriodUid);
                }
            } else if (((TimelineMediaSource) dashMediaSource).timelineFromChild) {
                RemappingTimeline currentTimeline = ((TimelineMediaSource) dashMediaSource).timelineHolder;
                ((TimelineMediaSource) dashMediaSource).timelineHolder = new RemappingTimeline(timeline,
                        currentTimeline.windowId, currentTimeline.periodUid);
            } else {
                // An empty timeline that arrives before any child timeline gets placeholder window
                // and period ids.
                Object placeholderWindowUid = WindowHolder.placeholderUid;
                Object placeholder = RemappingTimeline.placeholderId;
                ((TimelineMediaSource) dashMediaSource).timelineHolder = new RemappingTimeline(timeline,
                        placeholderWindowUid, placeholder);
            }
        }
        ((TimelineMediaSource) dashMediaSource).timelineFromChild = true;
        ((TimelineMediaSource) dashMediaSource).hasTimeline = true;
        ((TimelineMediaSource) dashMediaSource).refreshSourceInfo(((TimelineMediaSource) dashMediaSource).timelineHolder);
        // periodId is only set on the non-empty path taken before hasTimeline. It is resolved only
        // after refreshSourceInfo has published the new timeline.
        if (periodId != null) {
            PendingSeek pending = ((TimelineMediaSource) dashMediaSource).pendingPeriod;
            // getClass throws NullPointerException if pendingPeriod was cleared in the meantime.
            pending.getClass();
            pending.resolve(periodId);
        }
    }
}
