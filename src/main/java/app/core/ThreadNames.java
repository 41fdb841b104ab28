package app.core;

/**
 * Asynchronous codec adapter side: builds its thread names, the prefix followed by the track kind
 * the thread serves.
 */
public class ThreadNames {
    public static String concat(int trackType, String prefix) {
        StringBuilder label = new StringBuilder(prefix);
        if (trackType == 1) {
            label.append("Audio");
        } else if (trackType == 2) {
            label.append("Video");
        } else {
            label.append("Unknown(").append(trackType).append(")");
        }
        return label.toString();
    }
}
