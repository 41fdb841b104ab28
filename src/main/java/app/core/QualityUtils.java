/*
 * Maps a video width to the quality tag the player screens colour their HD / Full HD / 4K labels
 * by: "4k" above 1920, "fullhd" at 1920, "hd" from 1280, and "white" (all labels greyed) below.
 */
package app.core;

public final class QualityUtils {
    private QualityUtils() {
    }

    public static String qualityTagForWidth(int width) {
        if (width > 1920) {
            return "4k";
        }
        if (width >= 1920) {
            return "fullhd";
        }
        if (width >= 1280) {
            return "hd";
        }
        return "white";
    }
}
