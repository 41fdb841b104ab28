package app.core;

/**
 * Told when D-pad LEFT is pressed on the first row of an M3U series episode list.
 */
public interface SizeHelper {
    void refresh();
}
