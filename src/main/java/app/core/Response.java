/*
 * Immutable playlist snapshot built entirely in the constructor. It copies both item lists and the
 * lookup map, then derives endPosition from the last item and durationMs from startedAtMs. Right
 * items take priority over left ones when finding the end.
 */
package app.core;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;

import java.util.List;
import java.util.Map;

public final class Response extends HlsPlaylist {

    public final int id;
    public final boolean enabled;
    public final boolean hidden;
    public final long limit;
    public final long offset;
    public final DrmInitData owner;
    public final boolean locked;
    public final long createdAt;
    public final int level;
    public final ImmutableList leftItems;

    public final ImmutableList rightItems;

    public final long endPosition;

    public final long durationMs;

    public final boolean hasStartOffset;

    public final ImmutableMap lookup;

    public final boolean expired;
    public final long sizeLimit;
    public final int priority;

    public final HlsMediaPlaylist.ServerControl extra;

    public Response(
            int id,
            String baseUrl,
            List variants,
            long startedAtMs,
            boolean locked,
            long createdAt,
            boolean expired,
            int priority,
            long sizeLimit,
            int level,
            long offset,
            long limit,
            boolean isLive,
            boolean enabled,
            boolean hidden,
            DrmInitData owner,
            List leftItems,
            List rightItems,
            HlsMediaPlaylist.ServerControl extra,
            Map lookupMap) {
        super(baseUrl, variants, isLive);
        this.id = id;
        this.createdAt = createdAt;
        this.locked = locked;
        this.expired = expired;
        this.priority = priority;
        this.sizeLimit = sizeLimit;
        this.level = level;
        this.offset = offset;
        this.limit = limit;
        this.enabled = enabled;
        this.hidden = hidden;
        this.owner = owner;
        // The fields hold copies; the endPosition code below reads the caller's original lists.
        this.leftItems = ImmutableList.copyOf(leftItems);
        this.rightItems = ImmutableList.copyOf(rightItems);
        this.lookup = ImmutableMap.copyOf(lookupMap);
        long endPosition;
        // The end is the last entry's timestamp plus sizeBytes; for example, timestamp 5000 and
        // size 2000 give 7000, and two empty lists give 0. Right entries are cast to
        // RightMediaEntry and left ones to LeftMediaEntry.
        if (!rightItems.isEmpty()) {
            SortableMediaEntry last = (RightMediaEntry) Iterables.getLast(rightItems);
            endPosition = last.timestamp + last.sizeBytes;
        } else if (leftItems.isEmpty()) {
            endPosition = 0L;
        } else {
            SortableMediaEntry last = (LeftMediaEntry) Iterables.getLast(leftItems);
            endPosition = last.timestamp + last.sizeBytes;
        }
        this.endPosition = endPosition;
        long durationMs;
        // -9223372036854775807L passes through unchanged. A non-negative start is capped at
        // endPosition (end 10000, start 4000 gives 4000). A negative start counts back from the
        // end and floors at 0 (-3000 gives 7000, -20000 gives 0).
        if (startedAtMs == -9223372036854775807L) {
            durationMs = -9223372036854775807L;
        } else if (startedAtMs >= 0) {
            durationMs = Math.min(this.endPosition, startedAtMs);
        } else {
            durationMs = Math.max(0L, this.endPosition + startedAtMs);
        }

        this.durationMs = durationMs;
        this.hasStartOffset = startedAtMs >= 0;
        this.extra = extra;
    }

    /**
     * Returns this same instance whatever streamKeys holds.
     */
    @Override
    public final Response copy(List streamKeys) {
        return this;
    }
}
