/*
 * Multi-token autocomplete text view that layers support background tinting and text-appearance
 * helpers onto the platform widget. The constructor reads the drop-down background from the theme,
 * then creates BackgroundTintHelper and TextViewHelper and loads both from the same attribute set
 * and default style. Every later override calls the platform implementation first and then
 * forwards to the matching helper, and the tint getters and setters go straight to the background
 * helper.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.MultiAutoCompleteTextView;

import com.syralix.appforcepro.R;

public final class TintedMultiAutoCompleteTextView extends MultiAutoCompleteTextView {
    /**
     * Attributes read in the constructor; index 0 of the styled result refers to this array's only
     * entry and supplies the drop-down background.
     */
    public static final int[] popupBackgroundAttrs = {16843126};
    public final BackgroundTintHelper backgroundHelper;
    public final TextViewHelper textHelper;

    public TintedMultiAutoCompleteTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.autoCompleteTextViewStyle);
        // Theme checks run before any attribute is read, first on the passed context and then on
        // the view's own context.
        ContextThemeCheck.verify(context);
        ThemeUtils2.checkAppCompatTheme(this, getContext());
        DeviceTask styled = DeviceTask.obtainStyledAttributes(getContext(), attributeSet, popupBackgroundAttrs, R.attr.autoCompleteTextViewStyle);
        // The drop-down background is replaced only when the attribute is present; otherwise the
        // platform default stays.
        if (styled.hasValue(0)) {
            setDropDownBackgroundDrawable(styled.getDrawable(0));
        }
        // Recycled only after the drawable has been fetched, and styled is not read again
        // afterwards.
        styled.recycle();
        // The helpers are assigned after super(...) returns, so any override reached from the
        // superclass constructor finds these fields still null; that is why every override checks
        // for null.
        BackgroundTintHelper backgroundTintHelper = new BackgroundTintHelper(this);
        this.backgroundHelper = backgroundTintHelper;
        backgroundTintHelper.loadFromAttributes(attributeSet, R.attr.autoCompleteTextViewStyle);
        TextViewHelper textViewHelper = new TextViewHelper(this);
        this.textHelper = textViewHelper;
        textViewHelper.loadFromAttributes(attributeSet, R.attr.autoCompleteTextViewStyle);
        // Applied once here so compound drawable tints are in place before the first drawable
        // state change.
        textViewHelper.applyCompoundDrawablesTints();
    }

    @Override // android.widget.AutoCompleteTextView, android.widget.TextView, android.view.View
    public final void drawableStateChanged() {
        // super runs first so the drawable state is current when the helpers re-apply their tints.
        super.drawableStateChanged();
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applySupportBackgroundTint();
        }
        TextViewHelper textViewHelper = this.textHelper;
        if (textViewHelper != null) {
            textViewHelper.applyCompoundDrawablesTints();
        }
    }

    /**
     * Returns null when no helper exists yet, as during superclass construction; the tint mode
     * getter below does the same.
     */
    public ColorStateList getSupportBackgroundTintList() {
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            return backgroundTintHelper.getSupportBackgroundTintList();
        }
        return null;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            return backgroundTintHelper.getSupportBackgroundTintMode();
        }
        return null;
    }

    @Override // android.widget.TextView, android.view.View
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // The connection from the superclass is handed to EditorInfoHelper together with
        // editorInfo and this view, and that same object is returned.
        InputConnection inputConnection = super.onCreateInputConnection(editorInfo);
        EditorInfoHelper.onCreateInputConnection(inputConnection, editorInfo, this);
        return inputConnection;
    }

    @Override // android.view.View
    public void setBackgroundDrawable(Drawable drawable) {
        // The helper is notified after the new drawable is installed; this call takes no argument,
        // while the resource variant below passes the id on.
        super.setBackgroundDrawable(drawable);
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundDrawable();
        }
    }

    @Override // android.view.View
    public void setBackgroundResource(int i) {
        super.setBackgroundResource(i);
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundResource(i);
        }
    }

    @Override // android.widget.AutoCompleteTextView
    public void setDropDownBackgroundResource(int i) {
        // Resolves the resource through ButtonDrawableResolver with this view's context and
        // installs it through the drawable setter instead of the superclass resource path.
        setDropDownBackgroundDrawable(ButtonDrawableResolver.getDrawable(getContext(), i));
    }

    /**
     * Does nothing while the helper is null, so a tint set during superclass construction is not
     * kept.
     */
    public void setSupportBackgroundTintList(ColorStateList colorStateList) {
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.setSupportBackgroundTintList(colorStateList);
        }
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.setSupportBackgroundTintMode(mode);
        }
    }

    @Override // android.widget.TextView
    public final void setTextAppearance(Context context, int i) {
        // The helper receives the same context and style id after the platform has applied the
        // appearance.
        super.setTextAppearance(context, i);
        TextViewHelper textViewHelper = this.textHelper;
        if (textViewHelper != null) {
            textViewHelper.onSetTextAppearance(context, i);
        }
    }
}
