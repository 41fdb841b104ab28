/*
 * Loads local data for a fetch in one of two modes chosen by type. Type 0 decodes the model string
 * through ViewEventDelegate.decodeDataUrl. Any other type opens the model as a File, either as a
 * ParcelFileDescriptor or as a FileInputStream depending on the source's o_3. loadData hands the
 * opened resource to the callback and keeps it in stream so cleanup can close it, and getDataClass
 * reports the matching class for each branch.
 */
package app.core;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.core.g60;
import app.core.jw1;

public final class LocalDataFetcher implements Category {
    /**
     * 0 selects the decode branch; every other value selects the file branch in all methods.
     */
    public final int type;
    public final Object model;
    public final Object source;
    public Closeable stream;

    public LocalDataFetcher(int type, Object model, Object source) {
        this.type = type;
        this.model = model;
        this.source = source;
    }

    /**
     * Nothing to cancel: loadData finishes synchronously before it returns.
     */
    @Override // app.core.Category
    public final void cancel() {
    }

    @Override // app.core.Category
    public final void cleanup() {
        switch (this.type) {
            case 0:
                try {
                    ((ViewEventDelegate) this.source).getClass();
                    ((InputStream) this.stream).close();
                    return;
                } catch (IOException unused) {
                    return;
                }
            default:
                Closeable closeable = this.stream;
                // stream stays null when the file failed to open, so only opened resources are
                // closed.
                if (closeable != null) {
                    try {
                        // The close call must match the type opened in loadData, which uses the
                        // same o_3 check.
                        switch (((g60) this.source).o_3) {
                            case 22:
                                ((ParcelFileDescriptor) closeable).close();
                                return;
                            default:
                                ((InputStream) closeable).close();
                                return;
                        }
                    } catch (IOException unused2) {
                        return;
                    }
                }
                return;
        }
    }

    @Override // app.core.Category
    public final DataSourceType getDataSource() {
        return DataSourceType.LOCAL;
    }

    @Override // app.core.Category
    public final Class getDataClass() {
        switch (this.type) {
            case 0:
                switch (((ViewEventDelegate) this.source).type) {
                    case 0:
                        return ByteBuffer.class;
                    default:
                        return InputStream.class;
                }
            default:
                switch (((g60) this.source).o_3) {
                    case 22:
                        return ParcelFileDescriptor.class;
                    default:
                        return InputStream.class;
                }
        }
    }

    @Override // app.core.Category
    public final void loadData(jw1 priority, DataFetcherCallback callback) {
        int fetchType = this.type;
        Object fetchSource = this.source;
        Object fetchModel = this.model;
        switch (fetchType) {
            case 0:
                try {
                    ViewEventDelegate delegate = (ViewEventDelegate) fetchSource;
                    String url = (String) fetchModel;
                    delegate.getClass();
                    // stream is set before the callback so cleanup can close it whatever the
                    // callback does.
                    callback.onDataReady(this.stream = ViewEventDelegate.decodeDataUrl(url));
                    return;
                } catch (IllegalArgumentException e2) {
                    callback.onLoadFailed(e2);
                    return;
                }
            default:
                Closeable closeable;
                try {
                    switch (((g60) fetchSource).o_3) {
                        case 22:
                            // 268435456 is ParcelFileDescriptor.MODE_READ_ONLY, so the file is
                            // opened read-only.
                            closeable = ParcelFileDescriptor.open((File) fetchModel, 268435456);
                            break;
                        default:
                            closeable = new FileInputStream((File) fetchModel);
                            break;
                    }
                    this.stream = closeable;
                    callback.onDataReady(closeable);
                    return;
                } catch (FileNotFoundException e3) {
                    // Logs at debug level (3) only when that level is enabled for the FileLoader
                    // tag; the failure is reported either way.
                    if (Log.isLoggable("FileLoader", 3)) {
                        Log.d("FileLoader", "Failed to open file", e3);
                    }
                    callback.onLoadFailed(e3);
                    return;
                }
        }
    }
}
