package app.core;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.syralix.appforcepro.channels_list_for_multiscreen;

/**
 * One tile switch of the multiscreen: the screen whose tile gets the stream, and the stream URL.
 * ChannelActionTask 12 to 15 (and again 16 to 19) play item on the first to fourth tile and
 * observe it with a ScreenCallback.
 */
public final class ScreenLoadTask {
    public final Screen owner;
    public final String item;

    public ScreenLoadTask(channels_list_for_multiscreen activity, String item) {
        this.owner = new Screen(activity);
        this.item = item;
    }

    /**
     * The screen's four tiles, first to fourth, under the names ChannelActionTask uses for them.
     * Each tile reads its player from the activity when used, so it always drives the current one.
     */
    public static final class Screen {
        public final channels_list_for_multiscreen activity;
        public final Tile epgLoader;
        public final Tile favouriteStore;
        public final Tile categoryNames;
        public final Tile hiddenCategories;

        public Screen(channels_list_for_multiscreen activity) {
            this.activity = activity;
            this.epgLoader = new Tile(activity, 0);
            this.favouriteStore = new Tile(activity, 1);
            this.categoryNames = new Tile(activity, 2);
            this.hiddenCategories = new Tile(activity, 3);
        }

        public final MediaItem prepareSource(String url) {
            return activity.buildMediaItem(url);
        }
    }

    /** One tile (slot 0 to 3) of the screen. */
    public static final class Tile {
        public final channels_list_for_multiscreen activity;
        public final int slot;

        public Tile(channels_list_for_multiscreen activity, int slot) {
            this.activity = activity;
            this.slot = slot;
        }

        private ExoPlayer player() {
            switch (slot) {
                case 0:
                    return activity.firstPlayer;
                case 1:
                    return activity.secondPlayer;
                case 2:
                    return activity.thirdPlayer;
                default:
                    return activity.fourthPlayer;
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
