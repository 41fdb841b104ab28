/*
 * Callback contract for an action mode's life cycle. Create and prepare receive a MediaItem as the
 * menu, item clicks receive the platform MenuItem, and destroy ends the mode.
 */
package app.core;

import android.view.MenuItem;

public interface ActionModeCallback {

    boolean onCreateActionMode(ActionMode actionMode, MediaItem menu);

    boolean onActionItemClicked(ActionMode mode, MenuItem item);

    boolean onPrepareActionMode(ActionMode actionMode, MediaItem menu);

    void onDestroyActionMode(ActionMode actionMode);
}
