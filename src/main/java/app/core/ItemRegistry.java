package app.core;

import java.util.LinkedList;
import java.util.Vector;
import androidx.fragment.app.FragmentActivity;

/**
 * Shared static lists; getItems, getItemNames, filterItems, addEntries and addPresenters hold lock
 * while touching them, but the find methods do not.
 */
public abstract class ItemRegistry {
    public static final Vector categories = new Vector();
    public static final LinkedList items = new LinkedList();
    public static final LinkedList history = new LinkedList();
    public static final Vector itemNames = new Vector();
    public static final Vector channels = new Vector();
    public static final Object lock = new Object();

    public static final Vector filters = new Vector();
    // The movie screen clears the movie categories under this name.
    public static final Vector groups = filters;
    public static final Vector entries = new Vector();
    public static EpisodeInfo2 selectedMovie = null;
    public static CategoryInfo selectedCategory = null;
    // The movie category of the entry the actor screen plays, looked up by its genre name.
    public static CategoryEntry2 currentChannelGroup = null;
    public static final Vector filterList = new Vector();
    public static SeriesInfo selectedFilter = null;
    public static final Vector sortList = new Vector();
    public static EpisodeInfo2 selectedSort = null;
    public static final Vector categoryNames = new Vector();
    // ids of the favourite live channels (the list adapters show the favourite icon for these)
    public static final Vector pending = new Vector();
    public static final Vector tagList = new Vector();

    public static final String version = "v7nsPPP5FdGfVabDDJ-neqi7ZrxnfXAzWcFPc2uu5j8=";
    // The premium screens read version under these names.
    public static final String token = version;
    public static final String deviceKey = version;
    public static final String versionName = version;
    public static final String activationCode = version;
    public static final String signature = version;
    public static final String registryKey = version;
    public static final String code = version;
    // ... and the player screens under these.
    public static final String checkValue = version;
    public static final String appVersion = version;
    public static final String appSignature = version;

    public static final Vector completed;
    public static final Vector videoList;
    public static final Vector warnings;
    public static final Vector sampleItems;
    public static String currentName;
    // seasons of the open Stalker series, filled by the season loaders
    public static final Vector errors = new Vector();

    static {
        new Vector();
        new Vector();
        completed = new Vector();
        videoList = new Vector();
        new Vector();
        warnings = new Vector();
        sampleItems = new Vector();
        new Vector();
        currentName = "";
    }

    /**
     * Builds a new vector each call: "All" first, then categoryNames in order, e.g.
     * ["News","Kids"] gives ["All","News","Kids"].
     */
    public static Vector getCategories() {
        Vector v = new Vector();
        v.add("All");
        Vector categories = categoryNames;

        for(int i = 0; i < categories.size(); ++i) {
            v.add(categories.get(i));
        }

        return v;
    }

    /**
     * Returns a copy of categories taken under lock, so callers can iterate it while other threads
     * keep adding.
     */
    public static Vector getItems() {
        synchronized(lock) {
            Vector v = new Vector();
            Vector list = categories;

            for(int i = 0; i < list.size(); ++i) {
                v.add(list.get(i));
            }

            return v;
        }
    }

    /**
     * Searches categories, not items; returns the first exact name match, or null if none matches.
     */
    public static ChannelGroup findItemByName(String name) {
        ChannelGroup category = null;

        Vector list;
        int i = 0;
        for(list = categories; i < list.size(); ++i) {
            ChannelGroup item = (ChannelGroup)list.get(i);
            if (item.name.equals(name)) {
                category = item;
                break;
            }
        }

        return category;
    }

    public static SeriesInfo findFilterByName(String name) {
        SeriesInfo result = null;
        Vector filters = filterList;

        for(int i = 0; i < filters.size(); ++i) {
            SeriesInfo item = (SeriesInfo)filters.get(i);
            if (item.name.equals(name)) {
                result = item;
                break;
            }
        }

        return result;
    }

    /**
     * Searches the filters vector, whose elements are cast to CategoryEntry2; returns the first
     * match, or null.
     */
    public static CategoryEntry2 findEntryByName(String name) {
        CategoryEntry2 entry = null;
        Vector list = filters;

        for(int i = 0; i < list.size(); ++i) {
            CategoryEntry2 item = (CategoryEntry2)list.get(i);
            if (item.name.equals(name)) {
                entry = item;
                break;
            }
        }

        return entry;
    }

    /**
     * Returns the shared itemNames vector itself, not a copy.
     */
    public static Vector getItemNames() {
        synchronized(lock) {
            // Filled only while empty, so categories added after the first call never show up
            // here.
            if (itemNames.isEmpty() && !categories.isEmpty()) {
                Vector list = categories;

                for(int i = 0; i < list.size(); ++i) {
                    itemNames.add(((ChannelGroup)list.get(i)).name);
                }
            }

            return itemNames;
        }
    }

    public static void filterItems(FragmentActivity activity, Vector items) {
        // The table is read before taking lock, so the lock is not held during that read.
        Vector invisibleCats = (new DatabaseHelper(activity, 0)).readTable("cattable");
        synchronized(lock) {
            for(int i = 0; i < items.size(); ++i) {
                ChannelGroup item = (ChannelGroup)items.get(i);
                // "All" is skipped in any case because getCategories adds its own; hidden entries
                // are keyed by lastToken plus name. Duplicates are not checked.
                if (!item.name.equalsIgnoreCase("All") && !invisibleCats.contains(AppConfig.lastToken + item.name)) {
                    categories.add(item);
                }
            }

        }
    }

    /**
     * Appends into channels, not entries.
     */
    public static void addEntries(Vector newEntries) {
        synchronized(lock) {
            for(int i = 0; i < newEntries.size(); ++i) {
                channels.add(newEntries.get(i));
            }

        }
    }

    public static void addPresenters(Vector presenters) {
        synchronized(lock) {
            for(int i = 0; i < presenters.size(); ++i) {
                entries.add(presenters.get(i));
            }

        }
    }

    /** The itemNames vector under the name the multiscreen loaders use; cleared to rebuild it. */
    public static final Vector cachedGroups = itemNames;

    /** The channels vector (filled by addEntries) under the name the radio screen clears. */
    public static final Vector cachedEntries = channels;

    /** The group names of categories, as getItemNames builds them. */
    public static Vector getGroupNames() {
        return getItemNames();
    }

    /** The series category of filterList with this name, or null. */
    public static SeriesInfo findSeriesCategory(String name) {
        return findFilterByName(name);
    }

    /** The movie category (a CategoryEntry2 of filters) with this name, or null. */
    public static CategoryEntry2 findMovieCategory(String name) {
        Vector list = filters;
        for (int i = 0; i < list.size(); ++i) {
            Object item = list.get(i);
            if (item instanceof CategoryEntry2 && name.equals(((CategoryEntry2) item).name)) {
                return (CategoryEntry2) item;
            }
        }
        return null;
    }
}
