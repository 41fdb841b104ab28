/*
 * Requeries the adapter's cursor when its content changes, but only while the adapter has
 * autoRequery set and the cursor is non-null and still open. The outcome is stored in requeried,
 * and notifications the observer causes itself are delivered too.
 */
package app.core;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

public final class CursorObserver extends ContentObserver {
    public final CursorListAdapter loader;

    public CursorObserver(CursorListAdapter cursorLoader) {
        // new Handler() binds to the constructing thread's Looper, so this must be built on a
        // thread that has one; onChange runs on that thread.
        super(new Handler());
        this.loader = cursorLoader;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public final void onChange(boolean self) {
        CursorListAdapter cursorLoader = loader;
        if (cursorLoader.autoRequery) {
            Cursor cursor = cursorLoader.cursor;
            if (cursor != null && !cursor.isClosed()) {
                cursorLoader.requeried = cursorLoader.cursor.requery();
            }
        }
    }
}
