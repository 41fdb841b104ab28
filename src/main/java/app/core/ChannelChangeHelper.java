package app.core;

import com.syralix.appforcepro.M3uNsMultiscreenActivity;

/**
 * Channel switches of the M3U multiscreen tiles (LogUtil holds the ones of the other two
 * multiscreen screens).
 */
public abstract class ChannelChangeHelper {

    /** Switches the tile named by labelRes (a change_channel_* string) to url. */
    public static void changeChannel(M3uNsMultiscreenActivity context, int labelRes, M3uNsMultiscreenActivity activity, String url) {
        M3uNsMultiscreenActivity.switchScreenChannel(activity, url, context.getResources().getString(labelRes));
    }
}
