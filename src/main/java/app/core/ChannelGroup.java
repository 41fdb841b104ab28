package app.core;

import java.io.Serializable;
import java.util.Vector;

/**
 * A live genre of the Stalker portal. Its channels are loaded page by page: channels holds the
 * pages loaded so far, totalCount the total the portal reported, pageSize the size of one page, and
 * loadState stays 0 until the first page has arrived. type 0 marks a genre whose list is shown
 * through the shared group adapter. The genres themselves are kept in
 * ItemRegistry.categories.
 */
public final class ChannelGroup implements Serializable {
    public String id;
    public String name;
    public final Vector channels = new Vector();
    public int totalCount;
    public int pageSize;
    public int loadState;
    public int type;

    /**
     * Forgets the genre names listed so far (ItemRegistry.itemNames), for a fresh load once the
     * genres themselves were cleared.
     */
    public static void clearAll() {
        synchronized (ItemRegistry.lock) {
            ItemRegistry.itemNames.clear();
        }
    }

    /**
     * Returns the first genre in ItemRegistry.categories whose id equals the given one, or null.
     */
    public static ChannelGroup findById(String id) {
        synchronized (ItemRegistry.lock) {
            Vector list = ItemRegistry.categories;
            for (int i = 0; i < list.size(); i++) {
                ChannelGroup group = (ChannelGroup) list.get(i);
                if (group.id.equals(id)) {
                    return group;
                }
            }
        }
        return null;
    }
}
