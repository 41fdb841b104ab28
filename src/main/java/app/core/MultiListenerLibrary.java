/*
 * MultiListener's Supplier role, moved here with its lines unchanged: get() is ExoPlayer.Builder's
 * suppliers (renderers factory, media source factory, track selector, and by default a value held
 * in the builder's own package-private state). Only the player engine's library copies use
 * MultiListener as a Supplier, so this file stays out of the build with them.
 */
package app.core;

import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.common.base.Supplier;

final class MultiListenerLibrary {

    static final class MultiListener implements Supplier {
    public final int kind;
    public final Object target;

    MultiListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        // Kinds 0 to 2 return target itself, cast only to check its type. Every other kind returns
        // the settings held by a PlayerBuilder target.
        switch (kind) {
            default: {
                return ((PlayerBuilder)target).settings;
            }
            case 0: {
                return (RenderersFactory)target;
            }
            case 1: {
                return (MediaSource.Factory)target;
            }
            case 2: {
                return (TrackSelector)target;
            }
        }
    }
    }
}
