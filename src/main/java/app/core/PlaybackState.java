package app.core;

/**
 * Playback state shared across screens. currentUrl is the stream address last handed to a player;
 * the EPG listings screen clears it when it opens.
 */
public final class PlaybackState {
    public static String currentUrl = "";
}
