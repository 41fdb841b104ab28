package app.core;

import com.google.android.exoplayer2.ui.TimeBar;

/**
 * Receives seek start, seek end and each position change from a seek control. It is the time
 * bar's scrub listener: the player screens hand it to DefaultTimeBar.addListener.
 */
public interface ProgressListener extends TimeBar.OnScrubListener {
    void onSeekStart(long position);

    void onSeekEnd(long position);

    void onProgressChanged(long position, boolean fromUser);

    @Override
    default void onScrubStart(TimeBar timeBar, long position) {
        onSeekStart(position);
    }

    @Override
    default void onScrubMove(TimeBar timeBar, long position) {
        onSeekEnd(position);
    }

    @Override
    default void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        onProgressChanged(position, canceled);
    }

}
