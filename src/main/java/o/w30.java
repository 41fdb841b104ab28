package o;

public abstract class w30 {

    public static final v30 a = new v30(4);
    public static final v30 b = new v30(2);
    public static final v30 c = new v30(3);
    public static final v30 d = new v30(5);
    public static final v30 e = c;
    /**
     * e is the same instance as c. f pairs it with Glide's DownsampleStrategy key string.
     */
    public static final ko1 f = ko1.a(e,
            "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy");
    public static final boolean g;

    static {
        g = true;
    }

    public abstract int a(int sourceWidth, int sourceHeight,
                          int requestedWidth, int requestedHeight);

    public abstract float b(int sourceWidth, int sourceHeight,
                            int requestedWidth, int requestedHeight);
}
