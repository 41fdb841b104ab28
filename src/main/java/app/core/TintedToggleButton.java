/*
 * A toggle button that keeps a background tint and a compound-drawable tint applied through two
 * helper objects. The constructor loads both helpers from the layout attributes using the platform
 * toggle-button style. The overrides then reapply the tints when the drawable state changes or the
 * background is replaced. The support tint getters and setters pass straight through to the
 * background helper.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public final class TintedToggleButton extends ToggleButton {
    public final BackgroundTintHelper backgroundHelper;
    public final TextViewHelper compoundHelper;

    /**
     * The helpers are assigned only after super returns, so any override the superclass
     * constructor triggers sees null fields; the null checks in every override cover that window.
     */
    public TintedToggleButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.R.attr.buttonStyleToggle);
        ThemeUtils2.checkAppCompatTheme(this, getContext());
        BackgroundTintHelper backgroundTintHelper = new BackgroundTintHelper(this);
        this.backgroundHelper = backgroundTintHelper;
        backgroundTintHelper.loadFromAttributes(attributeSet, android.R.attr.buttonStyleToggle);
        TextViewHelper textViewHelper = new TextViewHelper(this);
        this.compoundHelper = textViewHelper;
        textViewHelper.loadFromAttributes(attributeSet, android.R.attr.buttonStyleToggle);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applySupportBackgroundTint();
        }
        TextViewHelper textViewHelper = this.compoundHelper;
        if (textViewHelper != null) {
            textViewHelper.applyCompoundDrawablesTint();
        }
    }

    /**
     * Returns null while no helper exists, which is the case during superclass construction.
     */
    public ColorStateList getSupportBackgroundTintList() {
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            return backgroundTintHelper.getTintListInternal();
        }
        return null;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            return backgroundTintHelper.getTintModeInternal();
        }
        return null;
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onBackgroundChanged();
        }
    }

    @Override
    public void setBackgroundResource(int i) {
        super.setBackgroundResource(i);
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onBackgroundResourceChanged(i);
        }
    }

    /**
     * Both tint setters do nothing while the helper is still null.
     */
    public void setSupportBackgroundTintList(ColorStateList colorStateList) {
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.setTintListInternal(colorStateList);
        }
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.setTintModeInternal(mode);
        }
    }
}
