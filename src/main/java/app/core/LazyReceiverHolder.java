/*
 * Builds a receiver from its ReceiverConfig on the first getReceiver call and returns that cached
 * instance afterwards. It passes along whether the config type is 2 and the isLocal flag fixed at
 * construction.
 */
package app.core;

import android.content.Context;

public final class LazyReceiverHolder extends LazyHolderBase {

    public final boolean isLocal;
    public AnimationWrapper cachedReceiver;
    public boolean initialized;

    public LazyReceiverHolder(final ReceiverConfig config, final TaskGuard taskGuard, final boolean isLocal) {
        super(config, taskGuard);
        this.initialized = false;
        this.isLocal = isLocal;
    }

    public final AnimationWrapper getReceiver(final Context context) {
        // The initialized flag, not a null check, marks the cache, so even a null result from
        // create is kept and returned later.
        if (this.initialized) {
            return this.cachedReceiver;
        }
        ReceiverConfig config = (ReceiverConfig) this.config;
        this.cachedReceiver = DeviceNetworkInfo.create(
            context,
            config.target,
            config.type == 2,
            this.isLocal
        );
        this.initialized = true;
        return this.cachedReceiver;
    }
}
