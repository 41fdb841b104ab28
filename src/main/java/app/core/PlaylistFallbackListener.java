/*
 * Handles playlist load errors for a PlaylistTracker by asking the load error policy whether the
 * failing playlist should be excluded. It counts how many variant playlists are currently excluded
 * and passes that count, with the total, to LoadErrorPolicy. On a type 2 selection it excludes the
 * failed URI's bundle using the returned size value. It never asks for a retry.
 */
package app.core;

import android.net.Uri;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.List;

public final class PlaylistFallbackListener implements PlaylistLoadErrorListener {
    public final PlaylistTracker tracker;

    public PlaylistFallbackListener(PlaylistTracker playlistTracker) {
        this.tracker = playlistTracker;
    }

    @Override // app.core.PlaylistLoadErrorListener
    public final void release() {
        this.tracker.listeners.remove(this);
    }

    @Override // app.core.PlaylistLoadErrorListener
    public final boolean onLoadError(Uri uri, StreamDescriptor streamDescriptor, boolean forceRetry) {
        PlaylistBundle playlistBundle;
        PlaylistTracker playlistTracker = this.tracker;
        // Once the tracker's playlist is set, errors are ignored here.
        if (playlistTracker.playlist != null) {
            return false;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        List variants = playlistTracker.options.variants;
        HashMap bundles = playlistTracker.playlistBundles;
        // count variants that are still excluded
        int excludedCount = 0;
        for (int i = 0; i < variants.size(); i++) {
            PlaylistBundle bundle = (PlaylistBundle) bundles.get(((VariantInfo) variants.get(i)).url);
            // A bundle counts as excluded only while the current elapsed time is before its
            // excludeUntilMs. Variants with no bundle count as available.
            if (bundle != null && elapsedRealtime < bundle.excludeUntilMs) {
                excludedCount++;
            }
        }
        ExclusionCounts exclusionCounts = new ExclusionCounts(1, 0, playlistTracker.options.variants.size(), excludedCount);
        // Throws NullPointerException if no policy is set, before the static call runs.
        playlistTracker.loadErrorPolicy.getClass();
        AtomHeader fallbackSelection = LoadErrorPolicy.getFallbackSelection(exclusionCounts, streamDescriptor);
        // Exclusion happens only for a type 2 selection when a bundle exists for the failing URI.
        // Every path still returns false.
        if (fallbackSelection != null && fallbackSelection.type == 2 && (playlistBundle = (PlaylistBundle) playlistTracker.playlistBundles.get(uri)) != null) {
            PlaylistBundle.exclude(playlistBundle, fallbackSelection.size);
            return false;
        }
        return false;
    }
}
