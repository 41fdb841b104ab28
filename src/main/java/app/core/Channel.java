package app.core;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A channel read from an M3U playlist by M3uParser2: the #EXTINF attributes and the URL line that
 * follows them. Each filed channel is also indexed by name in the map of its kind.
 */
public final class Channel implements Serializable {
    public String name;
    public String logo;
    public String url;
    public String groupTitle;
    public String epgUrl;

    public static final HashMap<String, Channel> liveChannels = new HashMap<>();
    public static final HashMap<String, Channel> movieChannels = new HashMap<>();
    public static final HashMap<String, Channel> seriesChannels = new HashMap<>();

    // The same maps under the names the player screens use.
    public static final HashMap<String, Channel> channelMap = liveChannels;
    public static final HashMap<String, Channel> channelsByKey = liveChannels;
    public static final HashMap<String, Channel> vodById = movieChannels;
    public static final HashMap<String, Channel> seriesById = seriesChannels;

    public String getName() {
        return name;
    }
}
