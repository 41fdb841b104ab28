/*
 * Abstract Drawable that is also a Drawable callback; subclasses react to changes of another
 * Drawable in onDrawableChanged.
 */
package app.core;

import android.graphics.drawable.Drawable;

public abstract class TiledDrawableWrapper extends Drawable implements Drawable.Callback, TiledDrawable {

    public abstract void onDrawableChanged(Drawable drawable);

}
