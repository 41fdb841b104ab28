/*
 * Abstract Drawable base that holds two shared constants: the cosine of 45 degrees, about 0.7071,
 * and a zero shape code.
 */
package app.core;

import android.graphics.drawable.Drawable;

    public abstract class ArrowDrawableBase extends Drawable {
        public static final double COS_45_DEG = Math.cos(Math.toRadians(45.0d));
        public static final int SHAPE_NONE = 0;
    }
