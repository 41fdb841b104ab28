package app.core;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.syralix.appforcepro.M3uNsMultiscreenActivity;

/**
 * One tile switch of the NS m3u multiscreen, as ActionRunnable 25 to 28 read it: the screen whose
 * tile gets the stream (activity), and the stream URL (payload). It carries what MediaLoadRequest
 * carries for DelayedActionTask 0 to 3, under the names ActionRunnable uses.
 */
public final class ChannelOwner {
    public final Rows activity;
    public final String payload;

    public ChannelOwner(M3uNsMultiscreenActivity host, String payload) {
        this.activity = new Rows(host);
        this.payload = payload;
    }

    /** The same switch as the request DelayedActionTask and ObserverCallback read. */
    public final MediaLoadRequest toRequest() {
        return new MediaLoadRequest(activity.host, payload);
    }

    /** The screen's four tiles, first to fourth; each reads its player from the screen when used. */
    public static final class Rows {
        public final M3uNsMultiscreenActivity host;
        public final Row firstRow;
        public final Row secondRow;
        public final Row thirdRow;
        public final Row fourthRow;

        public Rows(M3uNsMultiscreenActivity host) {
            this.host = host;
            this.firstRow = new Row(host, 0);
            this.secondRow = new Row(host, 1);
            this.thirdRow = new Row(host, 2);
            this.fourthRow = new Row(host, 3);
        }

        public final MediaItem buildItems(String url) {
            return host.buildMediaItem(url);
        }
    }

    /** One tile (slot 0 to 3) of the screen. */
    public static final class Row {
        public final M3uNsMultiscreenActivity host;
        public final int slot;

        public Row(M3uNsMultiscreenActivity host, int slot) {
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

        public final void setItems(MediaItem mediaItem) {
            player().setMediaItem(mediaItem);
        }

        public final void setCallback(Player.Listener listener) {
            player().addListener(listener);
        }
    }
}
