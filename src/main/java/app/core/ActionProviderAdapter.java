/*
 * Bridges an Android ActionProvider to the menu item base: visibility and action-view queries go
 * straight to the provider. After attachOwner has run, each provider visibility change marks the
 * owner's parent menu as needing its visible items rebuilt.
 */
package app.core;

import android.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;

public final class ActionProviderAdapter extends MenuItemActionBase implements ActionProvider.VisibilityListener {
    public SeekSource owner;

    @Override
    public final boolean isVisible() {
        return this.actionProvider.isVisible();
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean z) {
        SeekSource seekSource = this.owner;
        if (seekSource != null) {
            MediaItem mediaItem = ((ChannelItem4) seekSource.target).parentMenu;
            mediaItem.visibleItemsStale = true;
            // Setting visibleItemsStale first means the menu's item change sees that its visible
            // list must be recomputed.
            mediaItem.onItemsChanged(true);
        }
    }

    @Override
    public final View onCreateActionView(MenuItem menuItem) {
        return this.actionProvider.onCreateActionView(menuItem);
    }

    @Override
    public final boolean overridesItemVisibility() {
        return this.actionProvider.overridesItemVisibility();
    }

    @Override
    public final void attachOwner(SeekSource seekSource) {
        this.owner = seekSource;
        // Without this registration the provider never calls onActionProviderVisibilityChanged on
        // this adapter.
        this.actionProvider.setVisibilityListener(this);
    }

    protected ActionProviderAdapter() {
        super(null, null);
    }
}
