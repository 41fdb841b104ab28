package app.core;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * The movies or series of a category (or of the whole catalog), kept newest first. Each item is
 * put under its "last_modified" time in epoch seconds; the screens' "newly added" rows walk
 * getItems() and stop at the first item older than their limit. Items sharing a time keep the
 * order they were put in; a time that is not a number sorts as 0, that is after all others.
 */
public final class CategoryList implements Serializable {
    private final TreeMap<Long, Vector> byTime = new TreeMap<>(Collections.reverseOrder());

    public final synchronized void put(String lastModified, Object item) {
        long time;
        try {
            time = Long.parseLong(lastModified.trim());
        } catch (Exception e) {
            time = 0L;
        }
        Vector items = byTime.get(time);
        if (items == null) {
            items = new Vector();
            byTime.put(time, items);
        }
        items.add(item);
    }

    /** A copy of all items, newest first. */
    public final synchronized Vector getItems() {
        Vector all = new Vector();
        for (Map.Entry<Long, Vector> entry : byTime.entrySet()) {
            all.addAll(entry.getValue());
        }
        return all;
    }

    /** Same as getItems(). */
    public final Vector items() {
        return getItems();
    }

    public final synchronized void clear() {
        byTime.clear();
    }
}
