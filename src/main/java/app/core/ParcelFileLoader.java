/*
 * Opens a content URI read-only through a ContentResolver and yields either the
 * AssetFileDescriptor itself or the ParcelFileDescriptor inside it, chosen by kind. UriFileLoader
 * drives the three overrides; kind is final, so getResultClass, openDescriptor and closeResource
 * always agree on the type that is opened, reported, and later cast and closed.
 */
package app.core;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ParcelFileLoader extends UriFileLoader {

    /**
     * 0 selects AssetFileDescriptor results; every other value selects ParcelFileDescriptor.
     */
    public final int kind;

    public ParcelFileLoader(ContentResolver contentResolver, Uri uri, int i) {
        super(contentResolver, uri, 1);
        this.kind = i;
    }

    @Override // app.core.UriFileLoader
    public final Class<?> getResultClass() {
        int i = this.kind;
        if (i == 0) {
            return AssetFileDescriptor.class;
        }
        return ParcelFileDescriptor.class;
    }

    @Override // app.core.UriFileLoader
    public final Object openDescriptor(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        switch (this.kind) {
            case 0: {
                AssetFileDescriptor descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
                if (descriptor == null) {
                    // A null descriptor from the resolver becomes FileNotFoundException, so this
                    // method never returns null.
                    throw new FileNotFoundException(ViewHelper.concatUri("FileDescriptor is null for: ", uri));
                }
                return descriptor;
            }
            default: {
                AssetFileDescriptor descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
                if (descriptor == null) {
                    throw new FileNotFoundException(ViewHelper.concatUri("FileDescriptor is null for: ", uri));
                }
                // Only the inner ParcelFileDescriptor is returned, so the start offset and length
                // held by the AssetFileDescriptor are not passed on.
                return descriptor.getParcelFileDescriptor();
            }
        }
    }

    @Override // app.core.UriFileLoader
    public final void closeResource(Object obj) throws IOException {
        // The cast relies on obj being what openDescriptor returned for the same kind; any other
        // object throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((AssetFileDescriptor) obj).close();
                return;
            default:
                ((ParcelFileDescriptor) obj).close();
                return;
        }
    }
}
