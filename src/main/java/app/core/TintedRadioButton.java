/*
 * A RadioButton that hands button tinting, background tinting and compound-drawable tinting to
 * three helper objects. The helpers are created and loaded from the same attributes and default
 * style after the superclass constructor returns, and each override forwards to them. Every
 * override tests its helper for null because the superclass constructor can call overridden
 * methods such as setBackgroundDrawable, setButtonDrawable or drawableStateChanged before the
 * helper fields are assigned. In that window the getters return null and the setters and drawing
 * hooks do nothing.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.syralix.appforcepro.R;

public class TintedRadioButton extends RadioButton {
    public final CompoundButtonHelper compoundButtonHelper;
    public final BackgroundTintHelper backgroundHelper;
    public final TextViewHelper textHelper;

    public TintedRadioButton(Context context, AttributeSet set) {
        // checkContext runs as an argument expression, so it runs before the superclass
        // constructor.
        super(checkContext(context), set, R.attr.radioButtonStyle);
        ThemeUtils2.checkAppCompatTheme(this, getContext());
        CompoundButtonHelper buttonHelper = new CompoundButtonHelper(this);
        this.compoundButtonHelper = buttonHelper;
        // The three helpers load in a fixed order: button tint, then background, then text. Each
        // one reads the given attribute set with radioButtonStyle as the default style.
        buttonHelper.loadFromAttributes(set, R.attr.radioButtonStyle);
        BackgroundTintHelper backgroundHelper = new BackgroundTintHelper(this);
        this.backgroundHelper = backgroundHelper;
        backgroundHelper.loadFromAttributes(set, R.attr.radioButtonStyle);
        TextViewHelper textHelper = new TextViewHelper(this);
        this.textHelper = textHelper;
        textHelper.loadFromAttributes(set, R.attr.radioButtonStyle);
    }

    // Runs the context check before the superclass constructor and passes the context on unchanged.
    private static Context checkContext(Context context) {
        il2.a(context);
        return context;
    }

    @Override // android.view.View
    public final void drawableStateChanged() {
        // After each drawable state change, the support background tint and the compound drawable
        // tints are re-applied, so they follow states such as pressed or checked.
        super.drawableStateChanged();
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.applySupportBackgroundTint();
        }
        TextViewHelper textHelper = this.textHelper;
        if (textHelper != null) {
            textHelper.applyCompoundDrawablesTints();
        }
    }

    @Override // android.widget.TextView
    public int getCompoundPaddingLeft() {
        int compoundPaddingLeft = super.getCompoundPaddingLeft();
        CompoundButtonHelper buttonHelper = this.compoundButtonHelper;
        if (buttonHelper != null) {
            buttonHelper.getClass();
        }
        return compoundPaddingLeft;
    }

    /**
     * Returns null both when no tint was set and when the helper is not assigned yet.
     */
    public ColorStateList getSupportBackgroundTintList() {
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            return backgroundHelper.getSupportBackgroundTintList();
        }
        return null;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            return backgroundHelper.getSupportBackgroundTintMode();
        }
        return null;
    }

    public ColorStateList getSupportButtonTintList() {
        CompoundButtonHelper buttonHelper = this.compoundButtonHelper;
        if (buttonHelper != null) {
            // Returns the stored field directly. It stays null until a list is set or loaded.
            return buttonHelper.buttonTintList;
        }
        return null;
    }

    public PorterDuff.Mode getSupportButtonTintMode() {
        CompoundButtonHelper buttonHelper = this.compoundButtonHelper;
        if (buttonHelper != null) {
            return buttonHelper.buttonTintMode;
        }
        return null;
    }

    @Override // android.view.View
    public void setBackgroundDrawable(Drawable drawable) {
        // The helper is told only after the superclass has replaced the background, so it acts on
        // the new drawable.
        super.setBackgroundDrawable(drawable);
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundDrawable();
        }
    }

    @Override // android.view.View
    public void setBackgroundResource(int i) {
        super.setBackgroundResource(i);
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(i);
        }
    }

    @Override // android.widget.CompoundButton
    public void setButtonDrawable(int i) {
        // The resource id is resolved to a Drawable and passed to the Drawable overload, so the
        // tint handling there applies to both overloads.
        setButtonDrawable(ButtonDrawableResolver.getDrawable(getContext(), i));
    }

    public void setSupportBackgroundTintList(ColorStateList colorStateList) {
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.setSupportBackgroundTintList(colorStateList);
        }
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.setSupportBackgroundTintMode(mode);
        }
    }

    public void setSupportButtonTintList(ColorStateList colorStateList) {
        CompoundButtonHelper buttonHelper = this.compoundButtonHelper;
        if (buttonHelper != null) {
            buttonHelper.buttonTintList = colorStateList;
            // Setting a list also marks the tint as present and applies it at once. The mode
            // setter below does the same for its own flag.
            buttonHelper.hasButtonTint = true;
            buttonHelper.applyButtonTint();
        }
    }

    public void setSupportButtonTintMode(PorterDuff.Mode mode) {
        CompoundButtonHelper buttonHelper = this.compoundButtonHelper;
        if (buttonHelper != null) {
            buttonHelper.buttonTintMode = mode;
            buttonHelper.hasButtonTintMode = true;
            buttonHelper.applyButtonTint();
        }
    }

    @Override // android.widget.CompoundButton
    public void setButtonDrawable(Drawable drawable) {
        super.setButtonDrawable(drawable);
        CompoundButtonHelper buttonHelper = this.compoundButtonHelper;
        if (buttonHelper != null) {
            // skipNextApply alternates across consecutive calls. The first call finds it false,
            // sets it and applies the tint. The next call finds it true, clears it and returns
            // without applying.
            if (buttonHelper.skipNextApply) {
                buttonHelper.skipNextApply = false;
                return;
            }
            buttonHelper.skipNextApply = true;
            buttonHelper.applyButtonTint();
        }
    }
}
