/*
 * Immutable record of one media entry with title, source, size, index, timestamps, path, hash, DRM
 * init data and a hidden flag, all set once by the constructor. Ordering goes by timestamp alone,
 * compared against a boxed Long rather than another entry.
 */
package app.core;

import com.google.android.exoplayer2.drm.DrmInitData;

public abstract class SortableMediaEntry implements Comparable {
    public final DrmInitData extra;
    public final String hash;
    public final LeftMediaEntry source;
    public final int index;
    public final boolean hidden;
    public final long modified;
    public final long created;
    public final long sizeBytes;
    public final String path;
    public final String title;
    public final long timestamp;

    public SortableMediaEntry(String title,
                              LeftMediaEntry source,
                              long sizeBytes,
                              int index,
                              long timestamp,
                              DrmInitData extra,
                              String path,
                              String hash,
                              long created,
                              long modified,
                              boolean hidden) {
        this.title = title;
        this.source = source;
        this.sizeBytes = sizeBytes;
        this.index = index;
        this.timestamp = timestamp;
        this.extra = extra;
        this.path = path;
        this.hash = hash;
        this.created = created;
        this.modified = modified;
        this.hidden = hidden;
    }

    // Compares this entry's timestamp against a Long timestamp.
    @Override
    public final int compareTo(Object other) {
        // An argument that is not a Long throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        long otherTimestamp = (Long) other;
        // Uses comparisons rather than subtraction, so large timestamps cannot overflow: 5 against
        // 7 gives -1.
        return this.timestamp > otherTimestamp ? 1 : this.timestamp < otherTimestamp ? -1 : 0;
    }
}
