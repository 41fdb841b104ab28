package o;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * The w30 strategies, picked by kind: 2 center-inside, 3 center-outside, 4 fit-center, 5 none.
 * Glide's own DownsampleStrategy of that kind does the sums.
 */
public final class v30 extends w30 {

    public final DownsampleStrategy strategy;

    public v30(int kind) {
        switch (kind) {
            case 2:
                strategy = DownsampleStrategy.CENTER_INSIDE;
                break;
            case 3:
                strategy = DownsampleStrategy.CENTER_OUTSIDE;
                break;
            case 4:
                strategy = DownsampleStrategy.FIT_CENTER;
                break;
            default:
                strategy = DownsampleStrategy.NONE;
                break;
        }
    }

    /** The sample size rounding as its ordinal: 0 memory, 1 quality. */
    @Override
    public int a(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        return strategy.getSampleSizeRounding(sourceWidth, sourceHeight, requestedWidth, requestedHeight).ordinal();
    }

    @Override
    public float b(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        return strategy.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
    }
}
