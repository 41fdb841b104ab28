/*
 * Two ARGB color helpers: alpha compositing of one color over another, and replacing a color's
 * alpha channel.
 */
package app.core;

import android.graphics.Color;

public abstract class ColorUtils {
    private static final ThreadLocal<float[]> TEMP_ARRAY = new ThreadLocal<>();

    /**
     * Composites color1 over color2 in integer math. Output alpha is 255 - (255 - a2)(255 -
     * a1)/255. Each channel is (c1*255*a1 + c2*a2*(255 - a1)) / (alpha*255), or 0 when both colors
     * are fully transparent. Example: red 255 at alpha 128 over opaque black gives alpha 255 and
     * red 128.
     */
    public static int blend(int color1, int color2) {
        int ii4 = Color.alpha(color2);
        int jj4 = Color.alpha(color1);
        int hhalpha = 255 - ((255 - ii4) * (255 - jj4) / 255);
        int hhr = Color.red(color1);
        int hhg = Color.green(color1);
        int hhb = Color.blue(color1);
        int red44 = Color.red(color2);
        int green44 = Color.green(color2);
        int blue44 = Color.blue(color2);
        int hhred = (hhalpha == 0) ? 0 : ((hhr * 255 * jj4) + (red44 * ii4 * (255 - jj4))) / (hhalpha * 255);
        int hhgreen = (hhalpha == 0) ? 0 : ((hhg * 255 * jj4) + (green44 * ii4 * (255 - jj4))) / (hhalpha * 255);
        int hhblue = (hhalpha == 0) ? 0 : ((hhb * 255 * jj4) + (blue44 * ii4 * (255 - jj4))) / (hhalpha * 255);
        return Color.argb(hhalpha, hhred, hhgreen, hhblue);
    }

    public static int withAlpha(int color, int alpha) {
        // Alpha outside 0..255 would spill into the other bits, so it is rejected. Example:
        // 0xFF112233 with alpha 0x80 gives 0x80112233.
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
