/*
 * Tracks binder callbacks for a Room MultiInstanceInvalidationService. Each callback's cookie must
 * be an Integer client id, which is taken out of the service when that callback dies.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

/**
 * A {@link RemoteCallbackList} that drops a client's entry from the service when its callback dies.
 */
public final class ServiceCallbackList extends RemoteCallbackList {

    public final MultiInstanceInvalidationService service;

    public ServiceCallbackList(MultiInstanceInvalidationService service) {
        this.service = service;
    }

    @Override
    public final void onCallbackDied(IInterface callback, Object cookie) {
        // Unboxing fails when the cookie is not an Integer.
        int clientId = (int) cookie;
        service.p.remove(Integer.valueOf(clientId));
    }
}
