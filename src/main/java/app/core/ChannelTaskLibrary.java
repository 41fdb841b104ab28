/*
 * Kinds of ChannelTask that only library internals use, moved here with their lines unchanged:
 * kind 0 is appcompat's font callback that hands a loaded Typeface to its text helper (a copy of
 * an androidx internal), kind 3 is Volley's ExecutorDelivery response runnable (it reads Request's
 * private locks and listeners and calls the package-private finish), kind 16 a view callback of a
 * library copy. Nothing in the app constructs these kinds, so this file stays out of the build
 * with the library copies.
 */
package app.core;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.graphics.Typeface;
import android.view.View;

final class ChannelTaskLibrary {

    static final class ChannelTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public Object data;

    ChannelTask(int kind, Object target, Object arg, Object data) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.data = data;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {

        SeekSource src = (SeekSource) arg;
        Typeface tf = (Typeface) data;
        PresenterBase builder = (PresenterBase) src.presenter;
        if (builder != null) builder.applyTypeface(tf);

            }

            break;


            case 3: {

        Request request = (Request) arg;
        Response response = (Response) data;

        synchronized (request.lock) {
        }
        // Success means no error. The result is then read as a String, and any other type throws
        // ClassCastException.
        boolean requestSuccess = response.error == null;
        if (requestSuccess) {
            String result = (String) response.result;
            Response.Listener<String> listener;
            // Each listener is read under its own lock and then called outside it, so callbacks
            // never run while holding request locks.
            synchronized (request.listenerLock) {
                listener = request.listener;
            }
            if (listener != null) listener.onResponse(result);
        } else {
            VolleyError error = (VolleyError) response.error;
            ResultCallback7 errorListener;
            synchronized (request.lock) {
                errorListener = request.errorListener;
            }
            if (errorListener != null) errorListener.onResult(error);
        }

        // An intermediate response only adds a marker and does not finish the request, so more
        // deliveries may follow.
        if (response.intermediate) {
            request.addMarker("intermediate-response");
        } else {
            request.finish("done");
        }

        // The post-delivery action runs last, after the listener and after finish or the marker.
        Runnable postDelivery = (Runnable) target;
        if (postDelivery != null) {
            postDelivery.run();
        }

            }

            break;
            case 16: {

        if ((View) data != null) {
            ViewCallbackHost runner = (ViewCallbackHost) target;
            runner.getClass();
        }

            }

            break;

        }
    }
    }
}
