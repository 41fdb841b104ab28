package app.core;

import android.app.Activity;
import android.widget.MediaController;

import com.syralix.appforcepro.VlcM3uMoviesPlayerActivity;
import com.syralix.appforcepro.VlcNewMoviesPlayerActivity;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;

import org.videolan.libvlc.MediaPlayer;

/**
 * The playback controls of a VLC player screen, read from and sent to the screen's current libVLC
 * MediaPlayer. kind picks the screen: 0 VlcM3uMoviesPlayerActivity, 1 VlcNewMoviesPlayerActivity,
 * any other value VlcTvSeriesPlayerActivity. Times are in milliseconds.
 */
public final class VlcPlayer implements MediaController.MediaPlayerControl {
    public final Activity activity;
    public final int kind;

    public VlcPlayer(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final MediaPlayer mediaPlayer() {
        switch (kind) {
            case 0:
                return ((VlcM3uMoviesPlayerActivity) activity).mediaPlayer;
            case 1:
                return ((VlcNewMoviesPlayerActivity) activity).mediaPlayer;
            default:
                return ((VlcTvSeriesPlayerActivity) activity).mediaPlayer;
        }
    }

    @Override
    public final void start() {
        mediaPlayer().play();
    }

    @Override
    public final void pause() {
        mediaPlayer().pause();
    }

    @Override
    public final int getDuration() {
        return (int) mediaPlayer().getLength();
    }

    @Override
    public final int getCurrentPosition() {
        return (int) mediaPlayer().getTime();
    }

    @Override
    public final void seekTo(int position) {
        mediaPlayer().setTime(position);
    }

    @Override
    public final boolean isPlaying() {
        return mediaPlayer().isPlaying();
    }

    /** libVLC reports no buffer level here. */
    @Override
    public final int getBufferPercentage() {
        return 0;
    }

    @Override
    public final boolean canPause() {
        return true;
    }

    @Override
    public final boolean canSeekBackward() {
        return true;
    }

    @Override
    public final boolean canSeekForward() {
        return true;
    }

    @Override
    public final int getAudioSessionId() {
        return 0;
    }
}
