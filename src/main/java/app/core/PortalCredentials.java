package app.core;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

public final class PortalCredentials implements Serializable {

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

    public PortalCredentials(int i, String str, String str2, String str3) {
        this.password = "";
        this.epg = "";
        this.id = i;
        this.name = str;
        this.url = str2;
        this.username = str3;
    }

    public static Vector listNames() {
        Vector vector = new Vector();
        vector.clear();
        synchronized (registry) {
            if (!registry.isEmpty()) {
                for (PortalCredentials item : (Vector<PortalCredentials>) registry) {
                    vector.add(item.name);
                }
            }
            return vector;
        }
    }

    public static int findIdByName(String name) {
        synchronized (registry) {
            if (!registry.isEmpty()) {
                Iterator iterator = registry.iterator();
                while (iterator.hasNext()) {
                    PortalCredentials item = (PortalCredentials) iterator.next();
                    if (name.trim().equalsIgnoreCase(item.name.trim())) {
                        return item.id;
                    }
                }
            }
            return 0;
        }
    }

    public static PortalCredentials getAt(int i) {
        synchronized (registry) {
            return (PortalCredentials) registry.get(i);
        }
    }

    /** The portal dialog's name for getAt. */
    public static PortalCredentials fromPosition(int i) {
        return getAt(i);
    }

    /** The server dialog's name for getAt. */
    public static PortalCredentials fromIndex(int i) {
        return getAt(i);
    }

    public static int lastId() {
        int i = 0;
        synchronized (registry) {
            for (int j = 0; j < registry.size(); j++) {
                i = ((PortalCredentials) registry.get(j)).id;
            }
            return i;
        }
    }

    public static void updateById(int i, String str, String str2, String str3, String str4, String str5, boolean z, boolean z2) {
        synchronized (registry) {
            for (PortalCredentials item : (Vector<PortalCredentials>) registry) {
                if (item.id == i) {
                    item.name = str;
                    item.url = str2;
                    item.username = str3;
                    item.password = str4;
                    item.epg = str5;
                    item.loaded = z;
                    item.refreshed = z2;
                    return;
                }
            }
        }
    }

    static {
        registry = new Vector<>();
    }
}
