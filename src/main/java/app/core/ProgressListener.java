package app.core;

/**
 * Receives seek start, seek end and each position change from a seek control.
 */
public interface ProgressListener {
    void onSeekStart(long position);

    void onSeekEnd(long position);

    void onProgressChanged(long position, boolean fromUser);

}
