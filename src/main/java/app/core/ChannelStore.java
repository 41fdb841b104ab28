package app.core;

import java.util.LinkedList;
import java.util.Vector;

/**
 * The shared lists of ItemRegistry under the names the Stalker live screen (XPremiumTvActivity)
 * reads them by. Each name is the same list object, not a copy.
 */
public abstract class ChannelStore extends ItemRegistry {
    /** Stream numbers of the listed channels still waiting for their short EPG. */
    public static final LinkedList epgQueue = history;
    /** Stream numbers of the recall dialog's channels still waiting for their short EPG. */
    public static final LinkedList recallEpgQueue = items;
    /** The channels of the "*" genre, loaded page by page. */
    public static final Vector allChannels = channels;
    /** The live genres (ChannelGroup). */
    public static final Vector categoriesById = categories;
    /** The genre names, rebuilt by getCategoryNames once cleared. */
    public static final Vector categoryIndex = itemNames;
    /** Ids of the favourite channels, shown with the favourite icon. */
    public static final Vector favouriteIds = pending;

    public static ChannelGroup getCategory(String name) {
        return findItemByName(name);
    }

    public static Vector getCategoryNames() {
        return getItemNames();
    }
}
