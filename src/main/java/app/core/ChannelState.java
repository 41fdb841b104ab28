package app.core;

import java.io.Serializable;
import java.util.Vector;

/**
 * One Xtream server row of ChannelDatabase (table serversplayer). ChannelDatabase's loaders refill
 * the static registry with every row they read.
 */
public final class ChannelState implements Serializable {
    public static final Vector registry = new Vector();
    public final int pkId;
    public String url;
    public String name;
    public String mac;
    public String username = "";
    public String password = "";
    public boolean useCredential;
    public boolean active;

    public ChannelState(int pkId, String server, String serverName, String mac) {
        this.pkId = pkId;
        this.url = server;
        this.name = serverName;
        this.mac = mac;
    }

    /**
     * The entry at the given position of registry.
     */
    public static ChannelState getByIndex(int index) {
        synchronized (registry) {
            return (ChannelState) registry.get(index);
        }
    }

    /** The portal dialog's name for getByIndex. */
    public static ChannelState fromPosition(int index) {
        return getByIndex(index);
    }

    /**
     * Copies the given values onto the entry of registry with this pkId, if there is one.
     */
    public static void updateCached(int pkId, String url, String name, String mac, String username, String password, boolean useCredential, boolean active) {
        synchronized (registry) {
            for (ChannelState item : (Vector<ChannelState>) registry) {
                if (item.pkId == pkId) {
                    item.url = url;
                    item.name = name;
                    item.mac = mac;
                    item.username = username;
                    item.password = password;
                    item.useCredential = useCredential;
                    item.active = active;
                    return;
                }
            }
        }
    }
}
