/*
 * Mutable settings that build hands whole to the Options constructor.
 */
package app.core;

final public class OptionsBuilder {
    public StrategyType strategy;
    public DeviceTask pool;
    public boolean isLocked;
    public final SizeLimiter sizeLimit;
    public int maxSize;
    public boolean isPooled;



    public Options build() {

        // Supplies a pool with no audio processors when none was set, so Options always receives
        // one.
        if (this.pool == null) {
            this.pool = new DeviceTask(new AudioProcessor[0]);
        }

        Options options = new Options(OptionsBuilder.this);

        return options;
    }

    public OptionsBuilder() {
        strategy = StrategyType.DEFAULT;
        maxSize = 0;
        sizeLimit = Defaults.SIZE_LIMITER;
    }

}
