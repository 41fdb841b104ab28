/*
 * Holds one playlist entry (number, name, URL, group, logo, EPG value and active and favorite
 * flags) plus a static registry of entries. Static lookups and updates lock on that registry.
 */
package app.core;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

public final class Playlist implements Serializable {

    public final int      number;
    public       String   name;
    public       String   url;
    public       String   group;
    public       boolean  active;

    public       boolean  favorite;

    public       String logo = "";
    public       String epg = "";

    /**
     * Raw shared list that every static method locks on; the constructor does not add new entries
     * to it.
     */
    public static final Vector registry = new Vector();


    public Playlist(int number, String name, String url, String group) {

        this.number = number;
        this.name = name;
        this.url = url;
        this.group = group;

    }

    public static Playlist findById(int n) {
        Vector obj = Playlist.registry;
        synchronized (obj) {
            // Looks up by list position, not by the entry's number field; an out-of-range n throws
            // from Vector.get.
            return (Playlist) Playlist.registry.get(n);
        }
    }

    /** The entry at position n of registry; the same as findById. */
    public static Playlist getAt(int n) {
        return findById(n);
    }


    public static  void update(int number, String name, String url, String group, String logo, String epg  , boolean active , boolean favorite) {
        Vector lock = registry;
        synchronized (lock) {
            Iterator iterator = registry.iterator();

            while(iterator.hasNext()) {
                Playlist playlist;
                // Linear scan where only the first entry with a matching number is changed; with
                // no match the registry stays unchanged.
                if ((playlist = (Playlist)iterator.next()).number == number) {
                    playlist.name = name;
                    playlist.url = url;
                    playlist.group = group;
                    playlist.logo = logo;
                    playlist.epg = epg;
                    playlist.active = active;
                    playlist.favorite = favorite;
                    break;
                }
            }

        }
    }

}
