package app.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

/**
 * A live group of an M3U playlist: its group-title and the channels filed under it. Every group is
 * registered by name in cache when M3uParser2 first meets it.
 */
public final class CategoryItem implements Serializable {
    public static final HashMap cache = new HashMap();
    public String name;
    public final Vector items = new Vector();

    // The same registry and list under the names the player screens use.
    public static final HashMap categoriesByKey = cache;
    public static final HashMap categoryMap = cache;
    public final Vector channels = items;

    public Vector getChannels() {
        return items;
    }

    public String getName() {
        return name;
    }
}
