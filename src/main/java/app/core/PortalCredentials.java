/*
 * A serializable record of one portal's login details, plus a static Vector, shared by the whole
 * process, that holds the records in insertion order. Static helpers read the registry while
 * holding its lock: they list names, look up an id by name, fetch a record by position, report the
 * last record's id and update a record in place by id.
 */
package app.core;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

public final class PortalCredentials implements Serializable {

    /**
     * Vector's own methods lock on the vector, and each helper below holds that same lock across
     * its whole loop, so an add or remove made through the vector cannot happen mid-loop.
     */
    public static final Vector registry;
    public final int id;
    public String name;
    public String url;
    public String username;
    public String password;
    public String epg;
    public boolean loaded;
    public boolean refreshed;
    /** The portal's kind as the edit dialog set it (ServersFragment.portalType, "stalker"). */
    public String type;

    public PortalCredentials(int id, String name, String url, String username) {
        // password and epg start as empty strings, loaded and refreshed as false, and type as
        // null.
        this.password = "";
        this.epg = "";
        this.id = id;
        this.name = name;
        this.url = url;
        this.username = username;
    }

    public static Vector listNames() {
        Vector names = new Vector();
        names.clear();
        synchronized (registry) {
            if (!registry.isEmpty()) {
                for (PortalCredentials item : (Vector<PortalCredentials>) registry) {
                    names.add(item.name);
                }
            }
            return names;
        }
    }

    public static int findIdByName(String name) {
        synchronized (registry) {
            if (!registry.isEmpty()) {
                Iterator iterator = registry.iterator();
                while (iterator.hasNext()) {
                    PortalCredentials item = (PortalCredentials) iterator.next();
                    // The match ignores case and surrounding spaces, and the first match wins. A
                    // return of 0 means not found, so an id of 0 looks the same as no match.
                    if (name.trim().equalsIgnoreCase(item.name.trim())) {
                        return item.id;
                    }
                }
            }
            return 0;
        }
    }

    public static PortalCredentials getAt(int position) {
        synchronized (registry) {
            // An out-of-range position throws ArrayIndexOutOfBoundsException.
            return (PortalCredentials) registry.get(position);
        }
    }

    /** The portal dialog's name for getAt. */
    public static PortalCredentials fromPosition(int position) {
        return getAt(position);
    }

    /** The server dialog's name for getAt. */
    public static PortalCredentials fromIndex(int index) {
        return getAt(index);
    }

    public static int lastId() {
        int id = 0;
        synchronized (registry) {
            // Returns the id of the last record by position, not the largest id. For example, ids
            // 3, 7, 5 give 5, and an empty registry gives 0.
            for (int j = 0; j < registry.size(); j++) {
                id = ((PortalCredentials) registry.get(j)).id;
            }
            return id;
        }
    }

    public static void updateById(int id, String name, String url, String username, String password, String epg, boolean loaded, boolean refreshed) {
        synchronized (registry) {
            for (PortalCredentials item : (Vector<PortalCredentials>) registry) {
                // Only the first record with this id is changed, and type is left as it was. An
                // unknown id changes nothing.
                if (item.id == id) {
                    item.name = name;
                    item.url = url;
                    item.username = username;
                    item.password = password;
                    item.epg = epg;
                    item.loaded = loaded;
                    item.refreshed = refreshed;
                    return;
                }
            }
        }
    }

    static {
        registry = new Vector<>();
    }
}
