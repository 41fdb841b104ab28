package app.core;

import android.media.MediaPlayer;

/**
 * Swallows errors of the intro video, so no error dialog interrupts the start.
 */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return true;
    }
}
