/*
 * Forwards changes in both spatializer availability and enablement to the owning PlayerSource
 * through its single onSpatializerStateChanged method. The spatializer and the new boolean value
 * are not passed on.
 */
package app.core;

import android.media.Spatializer;

public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {
    public final PlayerSource playerSource;

    public SpatializerStateListener(PlayerSource playerSource) {
        this.playerSource = playerSource;
    }

    public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean z) {
        SortOrder sortOrder = PlayerSource.sortOrder;
        this.playerSource.onSpatializerStateChanged();
    }

    public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean z) {
        SortOrder sortOrder = PlayerSource.sortOrder;
        this.playerSource.onSpatializerStateChanged();
    }
}
