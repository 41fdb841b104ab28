package app.core;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.syralix.appforcepro.M3uNsMultiscreenActivity;

/**
 * One tile switch of the NS m3u multiscreen, as ChannelSwitchTask2 12 to 19 read it: the screen
 * whose tile gets the stream (owner), and the stream URL (item). It carries what MediaLoadRequest
 * carries for DelayedActionTask 0 to 3, under the names ChannelSwitchTask2 uses. Not final, so
 * ChannelSwitchTask2 can cast its Runnable target to it.
 */
public class PlaybackHolder {
    public final Owner owner;
    public final String item;

    public PlaybackHolder(M3uNsMultiscreenActivity host, String item) {
        this.owner = new Owner(host);
        this.item = item;
    }

    /** The same switch as the request DelayedActionTask and ObserverCallback read. */
    public final MediaLoadRequest toRequest() {
        return new MediaLoadRequest(owner.host, item);
    }

    /** The screen's four tiles, first to fourth; each reads its player from the screen when used. */
    public static final class Owner {
        public final M3uNsMultiscreenActivity host;
        public final Tile firstPlayer;
        public final Tile secondPlayer;
        public final Tile thirdPlayer;
        public final Tile fourthPlayer;

        public Owner(M3uNsMultiscreenActivity host) {
            this.host = host;
            this.firstPlayer = new Tile(host, 0);
            this.secondPlayer = new Tile(host, 1);
            this.thirdPlayer = new Tile(host, 2);
            this.fourthPlayer = new Tile(host, 3);
        }

        public final MediaItem createSource(String url) {
            return host.buildMediaItem(url);
        }
    }

    /** One tile (slot 0 to 3) of the screen. */
    public static final class Tile {
        public final M3uNsMultiscreenActivity host;
        public final int slot;

        public Tile(M3uNsMultiscreenActivity host, int slot) {
            this.host = host;
            this.slot = slot;
        }

        private ExoPlayer player() {
            switch (slot) {
                case 0:
                    return host.firstPlayer;
                case 1:
                    return host.secondPlayer;
                case 2:
                    return host.thirdPlayer;
                default:
                    return host.fourthPlayer;
            }
        }

        public final void setSource(MediaItem mediaItem) {
            player().setMediaItem(mediaItem);
        }

        public final void setListener(Player.Listener listener) {
            player().addListener(listener);
        }
    }
}
