/*
 * The timing settings a screen asks the app's own service for (retry time, category delay, the
 * host used to test the connection, how often it is tested, the player delay). The reply comes
 * XOR-coded and RemoteConfigCallback reads it; without a reply the defaults apply (5000 ms,
 * 1000 ms, www.google.com, 9, and the current player delay).
 */
package app.core;

import android.content.Context;

public final class RemoteConfig {
    /** The key the reply is XOR-coded with: one of the app's hidden values, not in this code. */
    public String key;
    public int rtime;
    public long categoryDelay;
    public String networkDomain;
    public int networkCheckTime;
    public int pmDelay;

    /** context and tag name the screen asking; the settings are the same for every screen. */
    public RemoteConfig(Context context, String tag) {
    }

    /**
     * Asks the app's service for the settings. Its address is one of the app's hidden values and
     * the service refuses in this build, so this goes straight to the refused path: the defaults.
     */
    public final void start() {
        new RemoteConfigCallback(this).onResult(null);
    }

    /** Takes the settings for this screen. */
    public static void apply(RemoteConfig config, int rtime, long categoryDelay, String networkDomain, int networkCheckTime, int pmDelay) {
        config.rtime = rtime;
        config.categoryDelay = categoryDelay;
        config.networkDomain = networkDomain;
        config.networkCheckTime = networkCheckTime;
        config.pmDelay = pmDelay;
    }
}
