/*
 * Abstract type registered as a memory-only Glide Option under the Downsampler strategy key, with
 * e as its default; e is the same instance as c. The four shared v30 instances are built with 4,
 * 2, 3 and 5, and g is fixed to true.
 */
package o;

import com.bumptech.glide.load.Option;

public abstract class w30 {

    public static final v30 a = new v30(4);
    public static final v30 b = new v30(2);
    public static final v30 c = new v30(3);
    public static final v30 d = new v30(5);
    public static final v30 e = c;
    public static final Option<w30> f = Option.memory(
            "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", e);
    public static final boolean g;

    static {
        g = true;
    }

    public abstract int a(int sourceWidth, int sourceHeight,
                          int requestedWidth, int requestedHeight);

    public abstract float b(int sourceWidth, int sourceHeight,
                            int requestedWidth, int requestedHeight);
}
