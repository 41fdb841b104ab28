/*
 * Creates a DiskCache with a 262144000-byte limit in the app cache directory taken from the
 * helper's storage context. It uses a subfolder named by delegate when that is set, or returns
 * null when no directory is available.
 */
package app.core;

import android.content.Context;

import java.io.File;

public abstract class DiskCacheFactory {

    public final long maxSize;
    public final MediaHelper config;

    public DiskCacheFactory(MediaHelper helper) {
        // 250 MB
        this.maxSize = 262144000L;
        this.config = helper;
    }

    public final DiskCache createDiskCache() {
        MediaHelper config = this.config;
        File file = null;
        File cacheDir = ((Context) config.storage).getCacheDir();
        if (cacheDir != null) {
            if ((String) config.delegate != null) {
                cacheDir = new File(cacheDir, (String) config.delegate);
            }
            file = cacheDir;
        }
        if (file == null) {
            return null;
        }
        // mkdirs returns false for a folder that already exists, hence the second check.
        if (file.mkdirs() || (file.exists() && file.isDirectory())) {
            return new DiskCache(file, maxSize);
        }
        return null;
    }
}
