package app.core;

import android.content.Context;

/**
 * What TaskArgs kind 7 closes: the screen's context, whose task is finished, and the runnable
 * posted 1.5 s before it.
 */
public final class ContentLoader2 {
    public final Context context;
    public final Runnable delayedRunnable;

    public ContentLoader2(Context context, Runnable delayedRunnable) {
        this.context = context;
        this.delayedRunnable = delayedRunnable;
    }
}
