/*
 * Abstract Drawable that is also a Drawable callback; subclasses react to changes of another
 * Drawable in onDrawableChanged.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.WrappedDrawable;

public abstract class TiledDrawableWrapper extends Drawable implements Drawable.Callback, WrappedDrawable {

    public abstract void onDrawableChanged(Drawable drawable);

}
