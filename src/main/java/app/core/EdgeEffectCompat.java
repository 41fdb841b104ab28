/*
 * Wraps EdgeEffect calls so that each one falls back when the newer platform method throws.
 * Construction with attributes falls back to the context-only constructor, getDistance falls back
 * to 0, and onPullDistance falls back to onPull with a result of 0.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

@SuppressWarnings("deprecation")
public abstract class EdgeEffectCompat {

    public static EdgeEffect newEdgeEffect(Context context, AttributeSet attrs) {

        try {
            return new EdgeEffect(context, attrs);
        }
        catch (Throwable t) {
            return new EdgeEffect(context);
        }
    }

    public static float getDistanceCompat(EdgeEffect edgeEffect) {

        try {
            return edgeEffect.getDistance();
        }
        catch (Throwable t) {
        }

        return 0;
    }

    public static float onPullCompat(EdgeEffect edgeEffect, float deltaDistance, float displacement) {

        try {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        }
        catch (Throwable t) {

            edgeEffect.onPull(deltaDistance, displacement);
        }

        return 0;
    }
}
