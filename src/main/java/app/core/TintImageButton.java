/*
 * Extends ImageButton with support for tinting both its background and its image.
 * BackgroundTintHelper holds the background tint and ActionDispatcher holds the image tint. The
 * constructor checks the context and theme and then lets each helper read its attributes. The
 * drawable and resource setters call super first and then let the matching helper reapply its
 * tint. Tint getters read from those helpers and return null when a helper or its stored values
 * are missing.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;

public class TintImageButton extends ImageButton {

    /**
     * The superclass constructor can call the overridden setters before these final fields are
     * assigned, which is why most overrides check them for null.
     */
    public final BackgroundTintHelper backgroundHelper;
    public final ActionDispatcher imageHelper;

    public TintImageButton(Context context, AttributeSet attras, int defStyleAttr) {
        // checkContext is evaluated as the super argument, so the context check runs before the
        // ImageButton constructor.
        super(checkContext(context), attras, defStyleAttr);
        ThemeUtils2.checkAppCompatTheme(this, getContext());
        BackgroundTintHelper helper = new BackgroundTintHelper(this);
        this.backgroundHelper = helper;
        // Attributes are loaded only after the field is assigned, so tint callbacks triggered from
        // here find the helper.
        helper.loadFromAttributes(attras, defStyleAttr);
        ActionDispatcher handler = new ActionDispatcher(this);
        this.imageHelper = handler;
        // Reads the image-related attributes and applies any image tint they define.
        handler.applyImageAttributes(attras, defStyleAttr);
    }

    // runs the context check before the view is created and passes the context on unchanged
    private static Context checkContext(Context context) {
        ContextChecker.check(context);
        return context;
    }

    @Override
    public final void drawableStateChanged() {
        // super runs first so the drawable state is current before both tints are reapplied for
        // it.
        super.drawableStateChanged();
        BackgroundTintHelper helper = this.backgroundHelper;
        if (helper != null)
            helper.applySupportBackgroundTint();
        ActionDispatcher handler = this.imageHelper;
        if (handler != null)
            handler.applyImageTint();
    }

    public ColorStateList getSupportBackgroundTintList() {
        BackgroundTintHelper helper = this.backgroundHelper;
        return helper != null ? helper.getSupportBackgroundTintList() : null;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        BackgroundTintHelper helper = this.backgroundHelper;
        return helper != null ? helper.getSupportBackgroundTintMode() : null;
    }

    public ColorStateList getSupportImageTintList() {
        ModuloCache moduloCache;
        ActionDispatcher handler = this.imageHelper;
        if (handler != null) {
            // The image tint is kept in a ModuloCache: store holds the ColorStateList and
            // secondaryStore the PorterDuff.Mode; with no cache both getters return null.
            moduloCache = (ModuloCache) handler.store;
        } else {
            moduloCache = null;
        }
        if (moduloCache != null) {
            return (ColorStateList) moduloCache.store;
        }
        return null;
    }

    public PorterDuff.Mode getSupportImageTintMode() {
        ModuloCache moduloCache;
        ActionDispatcher handler = this.imageHelper;
        if (handler != null) {
            moduloCache = (ModuloCache) handler.store;
        } else {
            moduloCache = null;
        }
        if (moduloCache != null) {
            return (PorterDuff.Mode) moduloCache.secondaryStore;
        }
        return null;
    }

    @Override
    public final boolean hasOverlappingRendering() {
        ActionDispatcher handler = this.imageHelper;
        // A RippleDrawable background makes this return false; otherwise the ImageButton default
        // is used.
        boolean flag = !(((ImageView) handler.holder).getBackground() instanceof RippleDrawable);
        if (!flag)
            return false;
        return super.hasOverlappingRendering();
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // The helper is told after super has installed the new drawable, so it works on the
        // current background.
        super.setBackgroundDrawable(drawable);
        BackgroundTintHelper helper = this.backgroundHelper;
        if (helper != null)
            helper.onSetBackgroundDrawable();
    }

    @Override
    public void setBackgroundResource(int backgroundTintResId) {
        // The resource id is handed on so the helper can track where the background came from.
        super.setBackgroundResource(backgroundTintResId);
        BackgroundTintHelper helper = this.backgroundHelper;
        if (helper != null) {
            helper.onSetBackgroundResource(backgroundTintResId);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Each way of setting the image reapplies the image tint afterwards, so a new bitmap,
        // drawable or URI never shows untinted.
        super.setImageBitmap(bitmap);
        ActionDispatcher handler = this.imageHelper;
        if (handler != null)
            handler.applyImageTint();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        ActionDispatcher handler = this.imageHelper;
        if (handler != null)
            handler.applyImageTint();
    }

    @Override
    public void setImageResource(int imageResId) {
        // super.setImageResource is not called; the helper both sets the drawable for the id and
        // handles the tint.
        ActionDispatcher handler = this.imageHelper;
        handler.setImageResourceOrClear(imageResId);
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        ActionDispatcher handler = this.imageHelper;
        if (handler != null)
            handler.applyImageTint();
    }

    public void setSupportBackgroundTintList(ColorStateList tintList) {
        BackgroundTintHelper helper = this.backgroundHelper;
        if (helper != null)
            helper.setSupportBackgroundTintList(tintList);
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        BackgroundTintHelper helper = this.backgroundHelper;
        if (helper != null)
            helper.setSupportBackgroundTintMode(tintMode);
    }

    /**
     * These setters only store values through the helpers; the helpers decide when the tint is
     * applied.
     */
    public void setSupportImageTintList(ColorStateList tintList) {
        ActionDispatcher handler = this.imageHelper;
        if (handler != null)
            handler.setImageTintList2(tintList);
    }

    public void setSupportImageTintMode(PorterDuff.Mode tintMode) {
        ActionDispatcher handler = this.imageHelper;
        if (handler != null)
            handler.setImageTintMode2(tintMode);
    }
}
