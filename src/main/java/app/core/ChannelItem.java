package app.core;

import java.io.Serializable;

/**
 * One entry of a channel or episode list as the list screens read it: its id (the key
 * M3uNormalTvSeriesActivity.findChannelByName matches on), display name, stream url and category,
 * and for portal entries whether it can be played, its type ("custom" entries are reached through
 * command) and its stream id.
 */
public final class ChannelItem implements Serializable {
    public String id;
    public String name;
    public String url;
    public String category;
    public boolean playable;
    public String type;
    public String command;
    public String streamId;
}
