package app.core;

import android.database.Cursor;
import android.widget.BaseAdapter;

/**
 * An adapter over a Cursor: currentCursor is the cursor it shows and dataValid tells whether that
 * cursor's data is still valid (ObserverDispatcher sets it on change and clears it on
 * invalidation).
 */
public abstract class CursorOwner extends BaseAdapter {
    public boolean dataValid;
    public Cursor currentCursor;
}
