/*
 * Wraps one child media source so that periods can be created before the child reports a timeline.
 * The constructor holds either the child's timeline or a placeholder built from its manifest with
 * a dummy uid. When isLiveStream is true, preparing the child waits for the first createPeriod;
 * otherwise prepareSourceInternal does it. prepareChildSource registers the child under a null key
 * with listener entries bound to the handler, and releaseSourceInternal undoes that registration.
 * A period created before the timeline is kept in pendingPeriod, and updatePeriodPosition clamps
 * that period's start position.
 */
package app.core;

import android.os.Handler;

import java.util.HashMap;
import java.util.Iterator;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Assertions;

public final class TimelineMediaSource extends PausableRegistry {
    public final MediaSourceBase childSource;
    /**
     * True only when the constructor flag is set and the child is single-window. In that case
     * child preparation is left to createPeriod.
     */
    public final boolean isLiveStream;
    public TimelineHolder timelineHolder;
    public boolean hasTimeline;
    public boolean timelineFromChild;
    /**
     * Stops the child from being prepared twice. It is set by whichever of prepareSourceInternal
     * or createPeriod prepares the child first, and cleared on release.
     */
    public boolean sourcePrepared;
    /**
     * The period created while hasTimeline was false. It is cleared when that same object is
     * released.
     */
    public TimelineMediaPeriod pendingPeriod;
    public final WindowHolder drmSessionManager;
    public final PeriodHolder window;

    public TimelineMediaSource(MediaSourceBase childSource, boolean hasInitialTimeline) {
        this.childSource = childSource;
        this.isLiveStream = hasInitialTimeline && childSource.isSingleWindow();
        this.drmSessionManager = new WindowHolder();
        this.window = new PeriodHolder();

        Timeline timeline = childSource.getTimeline();
        if (timeline != null) {
            this.timelineHolder = new TimelineHolder(timeline, null, null);
            this.timelineFromChild = true;
        } else {
            // Without a child timeline, a placeholder built from the manifest stands in, and its
            // period is addressed by dummyUid.
            MediaItemUri mediaItem = childSource.getManifest();
            this.timelineHolder = new TimelineHolder(
                    new MediaItemTimeline(mediaItem),
                    WindowHolder.PLACEHOLDER_WINDOW,
                    TimelineHolder.dummyUid
            );
        }
    }

    /**
     * getTimeline, getManifest and isSingleWindow forward to the child and never read
     * timelineHolder.
     */
    @Override
    public final Timeline getTimeline() {
        return childSource.getTimeline();
    }

    @Override
    public final MediaItemUri getManifest() {
        return childSource.getManifest();
    }

    @Override
    public final boolean isSingleWindow() {
        return childSource.isSingleWindow();
    }

    /**
     * Empty, so errors from the child's source info are not rethrown here.
     */
    @Override
    public final void maybeThrowSourceInfoRefreshError() {
    }

    @Override
    public final void prepareSourceInternal(TransferListener listener) {
        // The listener is stored so prepareChildSource can hand it to the child. The handler is
        // created first because prepareChildSource attaches listener entries to it.
        this.owner = listener;

        this.handler = Util.createHandlerForCurrentLooper(null);

        if (!this.isLiveStream) {
            this.sourcePrepared = true;
            prepareChildSource();
        }
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        TimelineMediaPeriod timelineMediaPeriod = (TimelineMediaPeriod) mediaPeriod;

        // A period bound to an inner child period releases that inner period on the source it was
        // forwarded to. The getClass call only forces a NullPointerException if forward is null.
        if (timelineMediaPeriod.startOffset != null) {
            MediaSourceBase source = timelineMediaPeriod.forward;
            source.getClass();
            source.releasePeriod(timelineMediaPeriod.startOffset);
        }

        // Compares by identity, so only the exact pending object is forgotten.
        if (mediaPeriod == this.pendingPeriod) {
            this.pendingPeriod = null;
        }
    }

    @Override
    public final void releaseSourceInternal() {
        this.sourcePrepared = false;
        this.hasTimeline = false;

        HashMap registrations = this.registrations;
        Iterator iterator = registrations.values().iterator();
        while (iterator.hasNext()) {
            MediaSourceEntry entry = (MediaSourceEntry) iterator.next();
            entry.source.releaseSource(entry.listener);

            MediaSourceBase source = entry.source;
            ActionDispatcher listener = entry.dispatcher;
            source.removeEventListener(listener);
            source.removeDrmEventListener(listener);
        }

        // Cleared after every child is released and unhooked, so prepareChildSource's null-key
        // check passes on the next preparation.
        registrations.clear();
    }

    @Override
    public final TimelineMediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        TimelineMediaPeriod timelineMediaPeriod = new TimelineMediaPeriod(id, allocator, startPositionUs);

        // A new period must not be bound yet. It is then bound to the child source.
        Assertions.checkState(timelineMediaPeriod.forward == null);
        timelineMediaPeriod.forward = this.childSource;

        if (this.hasTimeline) {
            Object uid = this.timelineHolder.uid;
            Object periodUid = id.periodUid;

            // Swap the placeholder period uid for the known one
            MediaPeriodId resolvedId = id;
            // Only a period id carrying dummyUid is remapped. For example, a holder uid of "u1"
            // turns a dummyUid request into "u1", while any other uid passes through unchanged.
            if (uid != null && periodUid.equals(TimelineHolder.dummyUid)) {
                periodUid = this.timelineHolder.uid;
            }
            timelineMediaPeriod.setPeriodId(resolvedId.withPeriodUid(periodUid));
        } else {
            // With no timeline yet, the period waits as pending, and the first such call prepares
            // the child if it has not been prepared already.
            this.pendingPeriod = timelineMediaPeriod;

            if (!this.sourcePrepared) {
                this.sourcePrepared = true;
                prepareChildSource();
            }
        }

        return timelineMediaPeriod;
    }

    public final void prepareChildSource() {
        HashMap<MediaPeriodId, MediaSourceEntry> registrations = this.registrations;

        // Only one child registration may exist at a time. A second call before
        // releaseSourceInternal fails this check.
        Assertions.checkArgument(!registrations.containsKey(null));

        TimelineListener caller = new TimelineListener(this);
        ActionDispatcher dispatcher = new ActionDispatcher(this);

        MediaSourceBase source = this.childSource;

        registrations.put(
                null,
                new MediaSourceEntry(source, caller, dispatcher)
        );

        // The event and DRM listener entries carry this.handler, so the child's events are posted
        // through it.
        Handler h1 = this.handler;
        h1.getClass();
        source.request.listeners.add(new EventListenerEntry(h1, dispatcher));

        Handler h2 = this.handler;
        h2.getClass();
        source.eventDispatcher.listeners.add(new DrmListenerEntry(h2, dispatcher));

        // A player id is required before the child is prepared.
        Assertions.checkNotNull(this.playerId);
        source.prepareSource(
                caller,
                this.owner,
                this.playerId
        );

        // If no callbacks are enabled, the child is disabled right after being prepared.
        if (this.enabledCallbacks.isEmpty()) {
            source.disableSource(caller);
        }
    }

    public final void updatePeriodPosition(long initialPositionUs) {
        TimelineMediaPeriod period = this.pendingPeriod;

        // Needs a pending period. If its uid is not in the held timeline, the start position is
        // left unchanged.
        int index = this.timelineHolder.getIndexOfPeriod(period.id.periodUid);
        if (index == -1) {
            return;
        }

        TimelineHolder timeline = this.timelineHolder;
        PeriodHolder window = this.window;

        timeline.getPeriodByIndex(index, window, false);

        long positionUs = initialPositionUs;
        long durationUs = window.durationUs;

        // Keep the position inside a known period duration
        if (durationUs != -9223372036854775807L && initialPositionUs >= durationUs) {
            // For example, with a duration of 10,000,000 and a start of 12,000,000, the position
            // becomes 9,999,999. A start of 5,000,000 is kept, and a duration of 0 clamps to 0.
            positionUs = Math.max(0L, durationUs - 1L);
        }

        period.position = positionUs;
    }
}
