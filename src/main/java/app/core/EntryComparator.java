package app.core;

import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;

import java.util.Comparator;

/**
 * Mode 3 orders base URLs by priority, lowest first, and then by service location, so entries
 * that tie on priority sit next to each other in a fixed order.
 */
public final class EntryComparator implements Comparator {
    public final int mode;

    public EntryComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        BaseUrl a = (BaseUrl) first;
        BaseUrl b = (BaseUrl) second;
        int byPriority = Integer.compare(a.priority, b.priority);
        return byPriority != 0 ? byPriority : a.serviceLocation.compareTo(b.serviceLocation);
    }
}
