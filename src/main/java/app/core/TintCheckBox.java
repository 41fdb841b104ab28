/*
 * A CheckBox that delegates button tint, background tint and text drawable styling to three helper
 * objects, which read their XML attributes during construction. The overridden setters and
 * drawableStateChanged forward each change to the matching helper so tints are reapplied. Every
 * override checks its helper for null because the CheckBox superclass constructor can call these
 * methods before the helper fields are assigned.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import app.core.il2;

public class TintCheckBox extends CheckBox{
    public final CompoundButtonHelper buttonHelper;
    public final BackgroundTintHelper backgroundHelper;
    public final TextViewHelper textHelper;

    public TintCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(checkContext(context), attrs, defStyleAttr);
        // Runs after super, so the view's own context is checked as well.
        ThemeUtils2.checkAppCompatTheme(this, this.getContext());
        this.buttonHelper = new CompoundButtonHelper(this);
        // The helpers are created in this order after super returns. Until then, calls reaching
        // the overrides see null helpers and skip them.
        this.buttonHelper.loadAttributes(attrs, defStyleAttr);
        this.backgroundHelper = new BackgroundTintHelper(this);
        this.backgroundHelper.loadAttributes(attrs, defStyleAttr);
        this.textHelper = new TextViewHelper(this);
        this.textHelper.loadAttributes(attrs, defStyleAttr);
    }

    // runs the context check before the view itself is constructed
    private static Context checkContext(Context context) {
        il2.a(context);
        return context;
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // The null checks cover calls made by the superclass constructor before the helpers exist.
        if (this.backgroundHelper != null) {
            this.backgroundHelper.applyTint();
        }

        if (this.textHelper != null) {
            this.textHelper.applyDrawableTints();
        }

    }

    @Override
    public int getCompoundPaddingLeft() {
        int compoundPaddingLeft = super.getCompoundPaddingLeft();

        if (this.buttonHelper != null) {
            this.buttonHelper.getClass();
        }

        return compoundPaddingLeft;
    }

    public ColorStateList getSupportBackgroundTintList() {
        // Returns null while the helper does not exist, which is only during construction.
        return this.backgroundHelper != null ? this.backgroundHelper.getTintList() : null;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return this.backgroundHelper != null ? this.backgroundHelper.getTintMode() : null;
    }

    public ColorStateList getSupportButtonTintList() {
        // Returns the value last stored by setSupportButtonTintList or by the helper itself.
        return this.buttonHelper != null ? this.buttonHelper.buttonTintList : null;
    }

    public PorterDuff.Mode getSupportButtonTintMode() {
        return this.buttonHelper != null ? this.buttonHelper.buttonTintMode : null;
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
        if (this.backgroundHelper != null) {
            // Lets the background helper react to the new drawable.
            this.backgroundHelper.onBackgroundDrawableSet();
        }

    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (this.backgroundHelper != null) {
            // Passes the resource id so the helper can react to the new resource.
            this.backgroundHelper.onBackgroundResourceSet(resId);
        }

    }

    @Override
    public void setButtonDrawable(int resId) {
        // Resolves the id to a Drawable and routes it through the Drawable overload below, so the
        // button tint is reapplied.
        this.setButtonDrawable(ButtonDrawableResolver.getDrawable(this.getContext(), resId));
    }

    public void setSupportBackgroundTintList(ColorStateList tintList) {
        if (this.backgroundHelper != null) {
            this.backgroundHelper.setTintList(tintList);
        }

    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (this.backgroundHelper != null) {
            this.backgroundHelper.setTintMode(tintMode);
        }

    }

    public void setSupportButtonTintList(ColorStateList tintList) {
        if (this.buttonHelper != null) {
            this.buttonHelper.buttonTintList = tintList;
            // Sets the flag together with the list and applies the tint at once.
            this.buttonHelper.hasButtonTint = true;
            this.buttonHelper.applyTint();
        }

    }

    public void setSupportButtonTintMode(PorterDuff.Mode tintMode) {
        if (this.buttonHelper != null) {
            this.buttonHelper.buttonTintMode = tintMode;
            // Same pattern as the tint list: store the mode, flag it and apply it immediately.
            this.buttonHelper.hasButtonTintMode = true;
            this.buttonHelper.applyTint();
        }

    }

    @Override
    public void setButtonDrawable(Drawable drawable) {
        super.setButtonDrawable(drawable);
        if (this.buttonHelper != null) {
            // Calls alternate on skipApply. A call that finds the flag set only clears it.
            // Otherwise the flag is set before applyTint, so a setButtonDrawable reached while it
            // is still set does not apply the tint a second time.
            if (this.buttonHelper.skipApply) {
                this.buttonHelper.skipApply = false;
            } else {
                this.buttonHelper.skipApply = true;
                this.buttonHelper.applyTint();
            }
        }

    }
}
