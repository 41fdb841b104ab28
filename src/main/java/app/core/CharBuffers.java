/*
 * Static helpers for the package: null-safe equality, bitmap memory sizing, null-filtering set
 * copies, hash combining and a two-int validity check, plus two shared char arrays. Each method is
 * independent and keeps no state between calls.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public abstract class CharBuffers {

    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * A single 64-char array shared by all callers; its contents persist between uses.
     */
    public static final char[] tempBuffer = new char[64];

    public static boolean equalsNullSafe(Object first, Object second) {
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    /**
     * Sizes come from the config alone, ignoring row padding. A null config counts as ARGB_8888,
     * and unlisted configs count as 4 bytes. Example: 1920x1080 ARGB_8888 gives 2073600 pixels
     * times 4, or 8294400 bytes. All arithmetic is int.
     */
    public static int getBitmapByteCount(int width, int height, Bitmap.Config config) {
        int pixels = width * height;
        int bytesPerPixel;
        switch (config == null ? Bitmap.Config.ARGB_8888 : config) {
            case ALPHA_8: bytesPerPixel = 1; break;
            case RGB_565:
            case ARGB_4444: bytesPerPixel = 2; break;
            case RGBA_F16: bytesPerPixel = 8; break;
            default: bytesPerPixel = 4; break;
        }
        return pixels * bytesPerPixel;
    }

    public static int getBitmapAllocationSize(Bitmap bitmap) {
        // A recycled bitmap throws IllegalStateException before any size is read.
        if (bitmap.isRecycled()) {
            throw new IllegalStateException(
                    "Cannot obtain size for recycled Bitmap: "
                            + bitmap
                            + "["
                            + bitmap.getWidth()
                            + "x"
                            + bitmap.getHeight()
                            + "] "
                            + bitmap.getConfig());
        }

        try {
            return bitmap.getAllocationByteCount();
        } catch (NullPointerException e) {
            // Fall back to row bytes times height.
            return bitmap.getHeight() * bitmap.getRowBytes();
        }
    }

    /**
     * Keeps the set's iteration order, drops null elements and presizes to the set's size.
     */
    public static ArrayList toNonNullList(Set objectSet) {
        ArrayList list = new ArrayList<>(objectSet.size());
        Iterator pos = objectSet.iterator();

        while(pos.hasNext()) {
            Object next = pos.next();
            if (next != null) {
                list.add(next);
            }
        }

        return list;
    }

    /**
     * A 31-based hash step where null adds 0; for example, combineHash(2, null) is 62.
     */
    public static int combineHash(int hash, Object object) {
        return hash * 31 + (object == null ? 0 : object.hashCode());
    }

    /**
     * A value is valid when it is positive or exactly Integer.MIN_VALUE, so 0 and other negatives
     * fail: (5, MIN_VALUE) is true and (5, 0) is false.
     */
    public static boolean areBothValid(int first, int second) {
        boolean firstValid = first > 0 || first == Integer.MIN_VALUE;
        boolean secondValid = second > 0 || second == Integer.MIN_VALUE;
        return firstValid && secondValid;
    }
}
