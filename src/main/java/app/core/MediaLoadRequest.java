package app.core;

import com.syralix.appforcepro.M3uNsMultiscreenActivity;

/**
 * One tile switch of the NS m3u multiscreen: the screen whose player gets the stream, and the
 * stream URL. DelayedActionTask 0 to 3 play item on the first to fourth player.
 */
public final class MediaLoadRequest {
    public final M3uNsMultiscreenActivity host;
    public final String item;

    public MediaLoadRequest(M3uNsMultiscreenActivity host, String item) {
        this.host = host;
        this.item = item;
    }
}
