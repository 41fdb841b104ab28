/*
 * Handler that reaches its dialog or GIF drawable only through a weak reference, so queued
 * messages do not keep it alive. Mode 0, for dialogs, sends button messages to the listener in
 * message.obj and dismisses the dialog passed in message.obj. Mode 1, for GIF drawables,
 * invalidates the drawable on request.
 */
package app.core;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import pl.droidsonroids.gif.GifDrawable;

public final class WeakMessageHandler extends Handler {
    public final int mode;
    public final WeakReference ref;

    public WeakMessageHandler(GifDrawable drawable) {
        super(Looper.getMainLooper());
        this.mode = 1;
        this.ref = new WeakReference(drawable);
    }

    /**
     * The no-argument Handler constructor binds to the creating thread's looper, whereas the GIF
     * constructor always uses the main looper.
     */
    public WeakMessageHandler(DialogInterface dialogInterface) {
        this.mode = 0;
        this.ref = new WeakReference(dialogInterface);
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.mode) {
            case 0:
                switch (message.what) {
                    // -1, -2 and -3 are DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and
                    // BUTTON_NEUTRAL; the listener receives the weakly held dialog, which is null
                    // once collected.
                    case -3:
                    case -2:
                    case -1:
                        ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) this.ref.get(), message.what);
                        return;
                    case 0:
                    default:
                        return;
                    case 1:
                        ((DialogInterface) message.obj).dismiss();
                        return;
                }
            default:
                // Once the drawable has been collected, every message is ignored.
                GifDrawable drawable = (GifDrawable) this.ref.get();
                if (drawable != null) {
                    if (message.what == -1) {
                        drawable.invalidateSelf();
                        return;
                    }
                    Iterator it = drawable.v.iterator();
                    while (it.hasNext()) {
                        ((pl.droidsonroids.gif.AnimationListener) it.next()).onAnimationCompleted(message.what);
                    }
                    return;
                }
                return;
        }
    }
}
