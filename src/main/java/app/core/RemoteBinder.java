/*
 * Implements RemoteService by holding an IBinder and returning that same object from asBinder.
 */
package app.core;

import android.os.IBinder;

public final class RemoteBinder implements RemoteService {
    public final IBinder binder;

    public RemoteBinder(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
