/*
 * Immutable bundle of three session collaborators, a timeline media source, a track selection
 * listener and a pin field holder, kept exactly as passed.
 */
package app.core;

public final class SessionBundle {
    public final MediaSourceBase engine;
    public final TimelineListener track;
    public final PinFieldHolder dispatcher;

    public SessionBundle(TimelineMediaSource trackGroups,
            TrackSelectionListener selectionOverrides,
            PinFieldHolder renditionState) {
        this.engine = trackGroups;
        this.track = selectionOverrides;
        this.dispatcher = renditionState;
    }
}
