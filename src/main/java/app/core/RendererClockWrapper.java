/*
 * Reports playback position and parameters from either a renderer-supplied clock or an internal
 * StandaloneMediaClock built from the given Clock. Parameters come from the renderer clock whenever one
 * is set. Position follows the usingStandalone flag, which starts true.
 */
package app.core;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.MediaClock;
import com.google.android.exoplayer2.util.StandaloneMediaClock;

public final class RendererClockWrapper implements MediaClock {
    public BaseRenderer listener;
    public MediaClock rendererClock;
    public boolean rendererClockSet;
    public final Renderer renderer;
    public final StandaloneMediaClock standaloneClock;
    public boolean usingStandalone;

    public RendererClockWrapper(Renderer renderer2, Clock clock) {
        this.renderer = renderer2;
        this.standaloneClock = new StandaloneMediaClock(clock);
        this.usingStandalone = true;
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        MediaClock rendererClock2 = this.rendererClock;
        return rendererClock2 != null ? rendererClock2.getPlaybackParameters() : this.standaloneClock.getPlaybackParameters();
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
        MediaClock rendererClock2 = this.rendererClock;
        if (rendererClock2 != null) {
            rendererClock2.setPlaybackParameters(playbackParameters);
            // Reads back what the renderer clock accepted, which may differ from the request, and
            // mirrors that into the standalone clock so both agree when position switches source.
            playbackParameters = this.rendererClock.getPlaybackParameters();
        }
        this.standaloneClock.setPlaybackParameters(playbackParameters);
    }

    @Override
    public final long getPositionUs() {
        if (this.usingStandalone) {
            return this.standaloneClock.getPositionUs();
        }
        MediaClock rendererClock2 = this.rendererClock;
        // With usingStandalone false a renderer clock must be set; getClass() fails fast
        // otherwise.
        rendererClock2.getClass();
        return rendererClock2.getPositionUs();
    }
}
