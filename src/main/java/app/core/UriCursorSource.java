/*
 * Runs a query against a Uri and returns the resulting Cursor.
 */
package app.core;

import android.database.Cursor;
import android.net.Uri;

public interface UriCursorSource {
    Cursor query(Uri uri);
}
