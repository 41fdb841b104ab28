/*
 * ActionDispatcher's type 27, moved here with its lines unchanged: ExoPlayer's
 * CompositeMediaSource.ForwardingEventListener, which forwards a child source's load and DRM
 * events under the parent's window index and period id. It reads the parent's package-private
 * event dispatchers (PausableRegistry / TimelineMediaSource, copies of the library's media
 * sources), and only those library copies construct it, so this file stays out of the build with
 * them.
 */
package app.core;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

final class ActionDispatcherLibrary {

    static final class ActionDispatcher implements MediaSourceEventListener, DrmSessionEventListener {
    public int type;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    /**
     * A new MediaLoadData is built only when start or end differs from data's own. Otherwise the
     * same instance is forwarded unchanged.
     */
    public final MediaLoadData adjustLoadData(MediaLoadData data) {
        long start = data.mediaStartTimeMs;
        long end = data.mediaEndTimeMs;
        if (start == data.mediaStartTimeMs && end == data.mediaEndTimeMs) {
            return data;
        }
        return new MediaLoadData(data.dataType, data.trackType, data.trackFormat, data.trackSelectionReason, data.trackSelectionData, start, end);
    }

    /**
     * Builds the id that events are reported under. When id.a equals the value at source.o_3.r,
     * the id is rebuilt with ed1.s in its place. Otherwise it is rebuilt with its own a. A null id
     * stays null.
     */
    public final void updateDispatchers(int i2, MediaSource.MediaPeriodId id) {
        MediaSource.MediaPeriodId mappedId;
        if (id != null) {
            TimelineMediaSource source = (TimelineMediaSource) ((PausableRegistry) this.fourth);
            Object replaced = source.timelineHolder.uid;
            Object uid = id.periodUid;
            mappedId = id.copyWithPeriodUid(replaced != null && replaced.equals(uid) ? RemappingTimeline.REPLACED_UID : uid);
        } else {
            mappedId = null;
        }
        MediaSourceEventListener.EventDispatcher loadDispatcher = (MediaSourceEventListener.EventDispatcher) this.second;
        // The load dispatcher in second is replaced only when the index or the mapped id differs
        // from the one it holds. Repeated events for the same index and id reuse the same object.
        if (loadDispatcher.windowIndex != i2 || !Util.areEqual(loadDispatcher.mediaPeriodId, mappedId)) {
            MediaSourceEventListener.EventDispatcher parentDispatcher = ((PausableRegistry) this.fourth).eventDispatcher;
            this.second = parentDispatcher.withParameters(i2, mappedId, 0L);
        }
        DrmSessionEventListener.EventDispatcher drmDispatcher = (DrmSessionEventListener.EventDispatcher) this.third;
        // The same rule applies to the dispatcher in third, which is built from the parent's d.
        if (drmDispatcher.windowIndex != i2 || !Util.areEqual(drmDispatcher.mediaPeriodId, mappedId)) {
            DrmSessionEventListener.EventDispatcher parentDrmDispatcher = ((PausableRegistry) this.fourth).drmEventDispatcher;
            this.third = parentDrmDispatcher.withParameters(i2, mappedId);
        }
    }

    @Override
    public final void onUpstreamDiscarded(int i2, MediaSource.MediaPeriodId id, MediaLoadData data) {
        // updateDispatchers must run first because it can replace second and third. Reading them
        // before the call would forward the event under the previous index and id.
        updateDispatchers(i2, id);
        ((MediaSourceEventListener.EventDispatcher) this.second).upstreamDiscarded(adjustLoadData(data));
    }

    @Override
    public final void onLoadCompleted(int i2, MediaSource.MediaPeriodId id, LoadEventInfo info, MediaLoadData data) {
        updateDispatchers(i2, id);
        ((MediaSourceEventListener.EventDispatcher) this.second).loadCompleted(info, adjustLoadData(data));
    }

    @Override
    public final void onDrmKeysRestored(int i2, MediaSource.MediaPeriodId id) {
        updateDispatchers(i2, id);
        ((DrmSessionEventListener.EventDispatcher) this.third).drmKeysRestored();
    }

    @Override
    public final void onDrmSessionManagerError(int i2, MediaSource.MediaPeriodId id, Exception error) {
        updateDispatchers(i2, id);
        ((DrmSessionEventListener.EventDispatcher) this.third).drmSessionManagerError(error);
    }

    @Override
    public final void onDrmKeysLoaded(int i2, MediaSource.MediaPeriodId id) {
        updateDispatchers(i2, id);
        ((DrmSessionEventListener.EventDispatcher) this.third).drmKeysLoaded();
    }

    @Override
    public final void onLoadStarted(int i2, MediaSource.MediaPeriodId id, LoadEventInfo info, MediaLoadData data) {
        updateDispatchers(i2, id);
        ((MediaSourceEventListener.EventDispatcher) this.second).loadStarted(info, adjustLoadData(data));
    }

    @Override
    public final void onDownstreamFormatChanged(int i2, MediaSource.MediaPeriodId id, MediaLoadData data) {
        updateDispatchers(i2, id);
        ((MediaSourceEventListener.EventDispatcher) this.second).downstreamFormatChanged(adjustLoadData(data));
    }

    @Override
    public final void onLoadCanceled(int i2, MediaSource.MediaPeriodId id, LoadEventInfo info, MediaLoadData data) {
        updateDispatchers(i2, id);
        ((MediaSourceEventListener.EventDispatcher) this.second).loadCanceled(info, adjustLoadData(data));
    }

    @Override
    public final void onDrmKeysRemoved(int i2, MediaSource.MediaPeriodId id) {
        updateDispatchers(i2, id);
        ((DrmSessionEventListener.EventDispatcher) this.third).drmKeysRemoved();
    }

    @Override
    public final void onDrmSessionReleased(int i2, MediaSource.MediaPeriodId id) {
        updateDispatchers(i2, id);
        ((DrmSessionEventListener.EventDispatcher) this.third).drmSessionReleased();
    }

    @Override
    public final void onDrmSessionAcquired(int i2, MediaSource.MediaPeriodId id, int state) {
        updateDispatchers(i2, id);
        ((DrmSessionEventListener.EventDispatcher) this.third).drmSessionAcquired(state);
    }

    @Override
    public final void onLoadError(int i2, MediaSource.MediaPeriodId id, LoadEventInfo info, MediaLoadData data, IOException iOException, boolean z) {
        updateDispatchers(i2, id);
        ((MediaSourceEventListener.EventDispatcher) this.second).loadError(info, adjustLoadData(data), iOException, z);
    }

    /**
     * Starts with window index 0 and no id. The first event with a different index or id replaces
     * both dispatchers.
     */
    public ActionDispatcher(PausableRegistry parent) {
        this.type = 27;
        this.fourth = parent;
        this.second = parent.createEventDispatcher(null);
        this.third = parent.drmEventDispatcher.withParameters(0, null);
        this.first = null;
    }
    }

    /** Type 29's constructor branch: material's SnackbarManager, whose timeout handler is MessageDispatcher's kind 1. */
    static final class SnackbarManagerConstructor {
        Object first;
        Object second;

        SnackbarManagerConstructor(ActionDispatcher owner) {
                        this.first = new Object();
                        this.second = new Handler(Looper.getMainLooper(), new MessageDispatcher(1, this));
                        return;
        }
    }
}
