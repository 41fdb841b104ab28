/*
 * Serves a file from the app's bundled assets as an ExoPlayer data source. open turns the URI path
 * into an asset name, opens it through AssetManager, skips to the requested position and sets the
 * byte budget. read draws from the stream and counts that budget down. close releases the stream
 * and reports the end of the transfer only if open got as far as marking the source opened. The
 * calls are expected in the order open, then read any number of times, then close.
 */
package app.core;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.DataSpec;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class AssetDataSource extends BaseDataSource {

    /**
     * Taken from the context once in the constructor and used for every open.
     */
    public final AssetManager assets;
    public Uri uri;
    public InputStream inputStream;
    /**
     * Bytes still allowed to be read; -1 means the length is unknown and reads are not capped.
     */
    public long bytesRemaining;
    /**
     * Set only after open succeeds, so close reports transferEnded at most once per successful
     * open.
     */
    public boolean opened;

    public AssetDataSource(Context context) {
        super(false);
        this.assets = context.getAssets();
    }

    @Override
    public long open(DataSpec dataSpec) throws DataSourceException {
        try {
            uri = dataSpec.uri;
            long j = dataSpec.position;
            String path = uri.getPath();
            // Throws NullPointerException when the URI has no path, before any stream is opened or
            // any transfer is reported.
            path.getClass();
            // "/android_asset/" is 15 characters long, so "/android_asset/video/intro.mp4" becomes
            // "video/intro.mp4"; any other leading slash is dropped in the same way.
            if (path.startsWith("/android_asset/")) {
                path = path.substring(15);
            } else if (path.startsWith("/")) {
                path = path.substring(1);
            }
            transferInitializing(dataSpec);
            inputStream = assets.open(path, AssetManager.ACCESS_RANDOM);
            // If skip returns fewer bytes than requested, the position lies past the data, and
            // open fails with code 2008.
            if (inputStream.skip(j) < j) {
                throw new DataSourceException(2008);
            } else {
                long j2 = dataSpec.length;
                if (j2 != -1) {
                    bytesRemaining = j2;
                } else {
                    // With no requested length, the budget comes from available();
                    // Integer.MAX_VALUE from available() becomes -1, which read treats as
                    // unbounded.
                    bytesRemaining = inputStream.available();
                    if (bytesRemaining == Integer.MAX_VALUE) {
                        bytesRemaining = -1;
                    }
                }
                opened = true;
                transferStarted(dataSpec);
                return bytesRemaining;
            }
        } catch (DataSourceException e2) {
            throw e2;
        } catch (IOException e) {
            // A missing asset is reported with code 2005 and any other I/O failure with 2000.
            throw new DataSourceException(e, e instanceof FileNotFoundException ? 2005 : 2000);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws DataSourceException {
        if (length == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return -1;
        } else {
            try {
                // The cast fits in an int because the result is at most length; with 100 bytes
                // left and length 4096, only 100 are asked for.
                int bytesToRead = bytesRemaining == -1 ? length : (int) Math.min(bytesRemaining, length);
                int bytesRead = inputStream.read(buffer, offset, bytesToRead);
                // At end of stream the budget is left unchanged and -1 is passed back to the
                // caller.
                if (bytesRead == -1) {
                    return -1;
                }
                if (bytesRemaining != -1) {
                    bytesRemaining -= bytesRead;
                }
                bytesTransferred(bytesRead);
                return bytesRead;
            } catch (IOException e) {
                throw new DataSourceException(e, 2000);
            }
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws DataSourceException {
        uri = null;
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            throw new DataSourceException(e, 2000);
        } finally {
            // The finally block clears the stream and ends the transfer even when closing the
            // stream throws.
            inputStream = null;
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }
}
