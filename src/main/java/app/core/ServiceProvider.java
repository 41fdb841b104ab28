/*
 * Supplies an object on each get call, chosen by kind. Kind 0 gives a new ContextTimingService and
 * kind 1 a new PlayerSource. Any other kind gives the single process-wide DefaultBandwidthMeter.
 */
package app.core;

import android.content.Context;

public final class ServiceProvider implements Provider {
    public final int kind;
    public final Context context;
    public ServiceProvider(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override  
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new ContextTimingService(this.context, new TimingHelper());
            case 1:
                return new PlayerSource(this.context, new BitmapTarget());
            default:
                Context context = this.context;
                DefaultBandwidthMeter meter;
                // Locking on the class makes sure the meter is built once even when threads call
                // get together. Later calls get the same instance, built from the first caller's
                // context.
                synchronized (DefaultBandwidthMeter.class) {
                    if (DefaultBandwidthMeter.t == null) {
                        BandwidthMeterBuilder builder = new BandwidthMeterBuilder(context);
                        DefaultBandwidthMeter.t = new DefaultBandwidthMeter(builder.context, builder.initialBitrateEstimates, builder.slidingWindowMaxWeight, builder.clock, builder.resetOnNetworkTypeChange);
                    }
                    meter = DefaultBandwidthMeter.t;
                }
                return meter;
        }
    }
}
