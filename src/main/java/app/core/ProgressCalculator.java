/*
 * The player screens' shared helpers: the window set-up each screen runs before its layout is
 * set, the playback time text ("01:02:03") and the watched percent. Screens and tasks also keep
 * an instance (built with a kind number) and call the same static members through it.
 */
package app.core;

import android.app.Activity;
import android.view.Window;

import java.util.Locale;

public final class ProgressCalculator {

    /** The kind number marks what the instance stood for; every member is static. */
    public ProgressCalculator(int kind) {
    }

    /** Called in onCreate before setContentView: the screens run without a title bar. */
    public static void init(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Milliseconds as hours, minutes and seconds, two digits each, e.g. 3723000 → "01:02:03". */
    public static String formatTime(long ms) {
        long seconds = ms / 1000L;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600L, (seconds % 3600L) / 60L, seconds % 60L);
    }

    /** Position as a whole percent of the duration, rounded. */
    public static int percent(long position, long duration) {
        return (int) Math.round(position * 100.0d / duration);
    }
}
