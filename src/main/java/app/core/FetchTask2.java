/*
 * Wraps a ConfigLoader.load call as a Callable so it can run on an executor, with key, context,
 * helper and value captured at construction.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Callable;

public final class FetchTask2 implements Callable {
    public final int mode;
    public final String key;
    public final Context context;
    public final BackgroundTintHelper helper;
    public final int value;

    public final LoadResult load() {
        // In mode 0, anything ConfigLoader.load throws reaches the caller of call(); any other
        // mode catches every Throwable.
        switch (this.mode) {
            case 0:
                return ConfigLoader.load(this.key, this.context, this.helper, this.value);
            default:
                // Any failure is reported as result code -3.
                try {
                    return ConfigLoader.load(this.key, this.context, this.helper, this.value);
                } catch (Throwable th) {
                    return new LoadResult(-3);
                }
        }
    }

    public FetchTask2(String key, Context context, BackgroundTintHelper helper, int value, int mode) {
        this.mode = mode;
        this.key = key;
        this.context = context;
        this.helper = helper;
        this.value = value;
    }

    @Override
    public final Object call() {
        // Both branches call load, which makes the mode distinction itself.
        switch (this.mode) {
            case 0:
                return load();
            default:
                return load();
        }
    }
}
