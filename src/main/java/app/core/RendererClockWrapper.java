/*
 * Reports playback position and parameters from either a renderer-supplied clock or an internal
 * StandaloneClock built from the given Clock. Parameters come from the renderer clock whenever one
 * is set. Position follows the usingStandalone flag, which starts true.
 */
package app.core;

public final class RendererClockWrapper implements RendererClock {
    public BaseRenderer listener;
    public RendererClock rendererClock;
    public boolean rendererClockSet;
    public final Renderer renderer;
    public final StandaloneClock standaloneClock;
    public boolean usingStandalone;

    public RendererClockWrapper(Renderer renderer2, Clock clock) {
        this.renderer = renderer2;
        this.standaloneClock = new StandaloneClock(clock);
        this.usingStandalone = true;
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        RendererClock rendererClock2 = this.rendererClock;
        return rendererClock2 != null ? rendererClock2.getPlaybackParameters() : this.standaloneClock.playbackParameters;
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
        RendererClock rendererClock2 = this.rendererClock;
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
        RendererClock rendererClock2 = this.rendererClock;
        // With usingStandalone false a renderer clock must be set; getClass() fails fast
        // otherwise.
        rendererClock2.getClass();
        return rendererClock2.getPositionUs();
    }
}
