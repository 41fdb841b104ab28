/*
 * Declares the player calls the UI drives: listener registration, and attaching or detaching
 * SurfaceView and TextureView outputs. It also covers playback control (prepare, play-when-ready,
 * stop, repeat and shuffle) and read access to state, timeline, tracks, positions, buffering,
 * formats and the audio session. It holds no state itself; every value comes from the implementing
 * player.
 */
package app.core;

import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

public interface VideoPlayer {

    void addListener(FloatSettable listener);

    void removeListener(FloatSettable listener);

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

    PlayerError getPlayerError();

    PlaybackSettings getPlaybackParameters();

    Looper getApplicationLooper();

    TrackSelectionState getTrackSelector();

    TimelineBase getCurrentTimeline();

    TrackGroupList getCurrentTrackGroups();

    long getDuration();

    long getCurrentPosition();

    long getBufferedPosition();

    long getTotalBufferedDuration();

    int getBufferedPercentage();

    boolean isCurrentWindowSeekable();

    int getRendererCount();

    VideoFormatInfo getVideoFormat();

    VideoOutputComponent getVideoComponent();

    AudioFormatInfo getAudioFormat();

    int getCurrentWindowIndex();

    int getNextWindowIndex();

    long getContentPosition();

    long getContentBufferedPosition();

    int getRepeatMode();

    long getCurrentLiveOffset();

    int getAudioSessionId();
}
