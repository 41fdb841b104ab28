/*
 * Animatable property exposing a drawable's top-left corner as a PointF; setting it moves the
 * bounds while keeping their width and height.
 */
package app.core;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Property;

public final class BoundsOriginProperty extends Property<Drawable, PointF> {
    /**
     * Scratch rectangle shared by get and set, so calls on one instance must not overlap across
     * threads.
     */
    public final Rect tempBounds = new Rect();

    public BoundsOriginProperty() {
        super(PointF.class, "boundsOrigin");
    }

    @Override
    public PointF get(Drawable object) {
        object.copyBounds(tempBounds);
        return new PointF(tempBounds.left, tempBounds.top);
    }

    @Override
    public void set(Drawable object, PointF origin) {
        object.copyBounds(tempBounds);
        // Example: bounds (10,20,110,70) with origin (5.6,7.2) become (6,7,106,57).
        tempBounds.offsetTo(Math.round(origin.x), Math.round(origin.y));
        object.setBounds(tempBounds);
    }
}
