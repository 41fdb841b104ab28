/*
 * A part of a media segment of a playlist: its place in time, size and byte range come from
 * SortableMediaEntry.
 */
package app.core;

import com.google.android.exoplayer2.drm.DrmInitData;

public final class RightMediaEntry extends SortableMediaEntry {
    public RightMediaEntry(String title, LeftMediaEntry source, long sizeBytes, int index, long timestamp, DrmInitData extra, String path, String hash, long created, long modified, boolean hidden) {
        super(title, source, sizeBytes, index, timestamp, extra, path, hash, created, modified, hidden);
    }
}
