/*
 * Looks up the stored file path of a video's thumbnail through the ContentResolver. The video id
 * comes from the last segment of the given Uri, and the raw cursor is returned to the caller, who
 * must close it.
 */
package app.core;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Queries the MediaStore video thumbnail table.
 */
public final class MediaStoreThumbnailProvider implements UriCursorSource {

    public static final String[] DATA_COLUMNS = new String[]{"_data"};

    public final ContentResolver contentResolver;

    public MediaStoreThumbnailProvider(final ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override
    public Cursor query(final Uri uri) {
        // Bound to the ? placeholder, so the id is never spliced into the selection text.
        final String[] selectionArgs = new String[]{uri.getLastPathSegment()};
        return contentResolver.
                query(
                        MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                        DATA_COLUMNS,
                        "kind = 1 AND video_id = ?",
                        selectionArgs,
                        null
                );
    }
}
