/*
 * Glide target that keeps the loaded bitmap and posts itself to a Handler as message 1 at a fixed
 * uptime, so the handler's thread picks up the bitmap at that moment. Clearing the load drops the
 * bitmap reference.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapTarget extends CustomTarget {
    public Bitmap bitmap;

    public final Handler handler;
    public final int requestCode;
    public final long uptimeMillis;

    public BitmapTarget(Handler handler, int i, long j) {
        this.handler = handler;
        this.requestCode = i;
        this.uptimeMillis = j;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        this.bitmap = null;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        Bitmap loaded = (Bitmap) resource;
        this.bitmap = loaded;
        Handler handler = this.handler;
        Message message = handler.obtainMessage(1, this);
        // sendMessageAtTime takes an absolute uptime, not a delay, so a time already past is
        // delivered as soon as the queue reaches it.
        handler.sendMessageAtTime(message, this.uptimeMillis);
    }
}
