package app.core;

import java.io.Serializable;
import java.util.Vector;

/**
 * One uploaded-playlist server row of ServerDatabase2 (table serversplayer; the mac column holds
 * serverType and use_credential holds isDefault). ServerDatabase2's loaders refill the static
 * servers with every row they read.
 */
public final class ServerList implements Serializable {
    public static final Vector servers = new Vector();
    public final int id;
    public String url;
    public String name;
    public String serverType;
    public String username = "";
    public String password = "";
    public boolean isDefault;
    public boolean isActive;

    public ServerList(int id, String server, String serverName, String serverType) {
        this.id = id;
        this.url = server;
        this.name = serverName;
        this.serverType = serverType;
    }

    /**
     * Copies the given values onto the entry of servers with this id, if there is one.
     */
    public static void updateCached(int id, String url, String name, String serverType, String username, String password, boolean isDefault, boolean isActive) {
        synchronized (servers) {
            for (ServerList item : (Vector<ServerList>) servers) {
                if (item.id == id) {
                    item.url = url;
                    item.name = name;
                    item.serverType = serverType;
                    item.username = username;
                    item.password = password;
                    item.isDefault = isDefault;
                    item.isActive = isActive;
                    return;
                }
            }
        }
    }
}
