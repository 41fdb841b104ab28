package app.core;

/**
 * Player listener of one m3u_multiscreen tile (slot 0 to 3), attached by ChannelTask 14. The
 * screen uses the same activity_multiscreen tiles, so it reacts as ChannelsMultiscreenListener.
 */
public final class M3uMultiscreenListener extends ChannelsMultiscreenListener {
    public M3uMultiscreenListener(ChannelTask host, int slot) {
        super(host, slot);
    }
}
