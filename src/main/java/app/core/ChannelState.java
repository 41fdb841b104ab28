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
}
