/*
 * Declares the player calls the UI drives: listener registration, and attaching or detaching
 * SurfaceView and TextureView outputs. It also covers playback control (prepare, play-when-ready,
 * stop, repeat and shuffle) and read access to state, timeline, tracks, positions, buffering,
 * formats and the audio session. It holds no state itself; every value comes from the implementing
 * player.
 */
package app.core;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

public interface VideoPlayer {

    void addListener(Player.Listener listener);

    void removeListener(Player.Listener listener);

    /**
     * Each set method has a clear counterpart that takes the view to detach.
     */
    void setVideoSurfaceView(SurfaceView surfaceView);

    void clearVideoSurfaceView(SurfaceView surfaceView);

    void setVideoTextureView(TextureView textureView);

    void clearVideoTextureView(TextureView textureView);

    void prepare();

    int getPlaybackState();

    boolean isLoading();

    void setPlayWhenReady(boolean playWhenReady);

    boolean isPlaying();

    void stop();

    void setRepeatMode(int repeatMode);

    void setShuffleModeEnabled(boolean shuffleModeEnabled);

    PlaybackException getPlayerError();

    PlaybackParameters getPlaybackParameters();

    Looper getApplicationLooper();

    TrackSelector getTrackSelector();

    Timeline getCurrentTimeline();

    TrackGroupArray getCurrentTrackGroups();

    long getDuration();

    long getCurrentPosition();

    long getBufferedPosition();

    long getTotalBufferedDuration();

    int getBufferedPercentage();

    boolean isCurrentWindowSeekable();

    int getRendererCount();

    Format getVideoFormat();

    ExoPlayer.VideoComponent getVideoComponent();

    Format getAudioFormat();

    int getCurrentWindowIndex();

    int getNextWindowIndex();

    long getContentPosition();

    long getContentBufferedPosition();

    int getRepeatMode();

    long getCurrentLiveOffset();

    int getAudioSessionId();
}
