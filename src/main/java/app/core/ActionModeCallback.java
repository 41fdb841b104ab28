/*
 * Callback contract for an action mode's life cycle. Create and prepare receive the mode's Menu,
 * item clicks receive the platform MenuItem, and destroy ends the mode.
 */
package app.core;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

public interface ActionModeCallback {

    boolean onCreateActionMode(ActionMode actionMode, Menu menu);

    boolean onActionItemClicked(ActionMode mode, MenuItem item);

    boolean onPrepareActionMode(ActionMode actionMode, Menu menu);

    void onDestroyActionMode(ActionMode actionMode);
}
