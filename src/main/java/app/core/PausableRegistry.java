/*
 * Keeps registered child sources in a map and switches them all together. disableInternal and
 * enableInternal forward the call to every registered child's source, passing that child's caller.
 */
package app.core;

import android.os.Handler;

import java.util.Collection;
import java.util.HashMap;

public abstract class PausableRegistry extends MediaSourceBase {
    /**
     * Values must be ChildSource or the loops throw ClassCastException; HashMap returns them in no
     * fixed order.
     */
    public final HashMap registrations = new HashMap();
    public Handler handler;
    public TransferListener owner;

    @Override
    public final void disableInternal() {
        for (ChildSource child : (Collection<ChildSource>) this.registrations.values()) {
            child.source.disable(child.caller);
        }
    }

    @Override
    public final void enableInternal() {
        for (ChildSource child : (Collection<ChildSource>) this.registrations.values()) {
            child.source.enable(child.caller);
        }
    }
}
