/*
 * Adapter that lets fragment-hosting code reach a StorageContext activity: view lookups, window
 * state, the session and item results are all forwarded to that host. The host object serves as
 * the activity, the context and the host at once, and a fragment manager plus a handler are
 * created alongside it. Menu invalidation is accepted but does nothing.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;

public final class ActivityDelegate extends HostContainer implements
        ItemResultProvider, PlayerOptions, ResultRegistryHost, FragmentAttachListener {
    public final StorageContext host;
    public final FragmentManager eventDispatcher;
    public final Activity activity;
    public final Context context;
    public final Handler handler;

    public ActivityDelegate(StorageContext activity0) {
        this.eventDispatcher = new FragmentManager();
        this.host = activity0;
        // new Handler() binds to the Looper of the constructing thread, so this delegate must be
        // created on a thread that has one, normally the main thread.
        Handler handler = new Handler();
        this.activity = activity0;
        this.context = activity0;
        this.handler = handler;
    }

    @Override
    public final View findViewById(int i) {
        return this.host.findViewById(i);
    }

    @Override
    public final boolean isActive() {
        Window window = this.host.getWindow();
        // peekDecorView does not force the decor view to be created; this is true only when the
        // window exists and its decor is already there.
        return (window == null || window.peekDecorView() == null) ? false : true;
    }

    @Override
    public final Session getSession() {
        return this.host.w;
    }

    @Override
    public final void invalidateMenu() {
    }

    @Override
    public final ItemResult getResult() {
        return this.host.getItemResult();
    }
}
