/*
 * Methods a time bar exposes to receive position, buffered position and duration, to be enabled or
 * disabled, and to report how often it wants updates.
 */
package app.core;

public interface TimeBar {

    long getPreferredUpdateDelay();

    void setBufferedPosition(long bufferedPosition);

    void setDuration(long duration);

    void setEnabled(boolean enabled);

    void setPosition(long position);

}
