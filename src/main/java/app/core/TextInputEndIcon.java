/*
 * Attaches one of three end-icon behaviours to a TextInputLayout, chosen by kind: 0 shows the icon
 * only while the field is focused and non-empty, 1 turns an AutoCompleteTextView into a dropdown
 * with styled backgrounds and touch, focus, dismiss and accessibility hooks, and any other kind
 * makes the icon checkable and flips its check view. The EndIconState passed in owns the listeners
 * and drawables that attachTo installs, and its subtype must match kind.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class TextInputEndIcon implements EndIconOwner {
    // Selects which end icon state is attached to the text field
    public final int kind;
    /**
     * Cast in attachTo to PasswordEndIconState for kind 0, DropdownEndIconState for 1 and
     * CheckableEndIconState otherwise; a mismatched subtype throws ClassCastException there.
     */
    public final EndIconState state;

    public TextInputEndIcon(EndIconState endIconState, int i) {
        this.kind = i;
        this.state = endIconState;
    }

    @Override
    public final void attachTo(TextInputLayout textInputLayout) {
        int i = this.kind;
        EndIconState endIconState = this.state;
        switch (i) {
            case 0:
                EditText editText = textInputLayout.getEditText();
                // Computed once at attach time: an unfocused field or a focused empty one hides
                // the icon; later updates rely on the listeners attached next.
                textInputLayout.setEndIconVisible(editText.hasFocus() && editText.getText().length() > 0);
                textInputLayout.setEndIconCheckable(false);
                PasswordEndIconState passwordEndIconState = (PasswordEndIconState) endIconState;
                // This replaces any focus listener the field already had, since a view keeps only
                // one.
                editText.setOnFocusChangeListener(passwordEndIconState.focusChangeListener);
                AffixTextWatcher affixTextWatcher = passwordEndIconState.textWatcher;
                // Removing before adding keeps repeated attachTo calls from registering the same
                // watcher twice, as TextView accepts duplicates.
                editText.removeTextChangedListener(affixTextWatcher);
                editText.addTextChangedListener(affixTextWatcher);
                return;
            case 1:
                EditText dropdownEditText = textInputLayout.getEditText();
                if (dropdownEditText instanceof AutoCompleteTextView) {
                    final AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) dropdownEditText;
                    final DropdownEndIconState dropdownEndIconState = (DropdownEndIconState) endIconState;
                    int boxBackgroundMode = dropdownEndIconState.inputLayout.getBoxBackgroundMode();
                    MaterialShapeDrawable materialShapeDrawable = dropdownEndIconState.filledPopupBackground;
                    // The popup background follows the box mode: mode 2 uses
                    // filledPopupBackground, mode 1 outlinedPopupBackground, and other modes leave
                    // the popup background untouched.
                    if (boxBackgroundMode == 2) {
                        autoCompleteTextView.setDropDownBackgroundDrawable(materialShapeDrawable);
                    } else if (boxBackgroundMode == 1) {
                        autoCompleteTextView.setDropDownBackgroundDrawable(dropdownEndIconState.outlinedPopupBackground);
                    }
                    // Backgrounds are rebuilt only when the field has no KeyListener, that is when
                    // it does not accept typing; an editable field keeps its own background.
                    if (!(autoCompleteTextView.getKeyListener() != null)) {
                        TextInputLayout inputLayout = dropdownEndIconState.inputLayout;
                        int boxMode = inputLayout.getBoxBackgroundMode();
                        MaterialShapeDrawable boxBackground = inputLayout.getBoxBackground();
                        int highlightColor = MaterialColors.getColor(autoCompleteTextView, R.attr.colorControlHighlight);
                        // Two state sets: the first names one specific state and the empty second
                        // one matches everything, so each ColorStateList below falls back to its
                        // second colour.
                        final int[][] states = {new int[]{16842919}, new int[0]};
                        if (boxMode == 2) {
                            int surfaceColor = MaterialColors.getColor(autoCompleteTextView, R.attr.colorSurface);
                            MaterialShapeDrawable rippleContent = new MaterialShapeDrawable(boxBackground.drawableState.shapeAppearanceModel);
                            // The first state gets highlight and surface blended at 0.1, the
                            // fallback 0; the content is then tinted with the surface colour.
                            int[] fillColors = {MaterialColors.layer(highlightColor, surfaceColor, 0.1f), 0};
                            rippleContent.i(new ColorStateList(states, fillColors));
                            rippleContent.setTint(surfaceColor);
                            ColorStateList colorStateList = new ColorStateList(states, new int[]{fillColors[0], surfaceColor});
                            MaterialShapeDrawable rippleMask = new MaterialShapeDrawable(boxBackground.drawableState.shapeAppearanceModel);
                            rippleMask.setTint(-1);
                            RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, rippleContent, rippleMask);
                            // LayerDrawable draws its first drawable first, so the ripple sits
                            // beneath boxBackground.
                            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{rippleDrawable, boxBackground});
                            WeakHashMap weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
                            ViewCompatHelper.setBackgroundCompat(autoCompleteTextView, layerDrawable);
                        } else if (boxMode == 1) {
                            int boxBackgroundColor = inputLayout.getBoxBackgroundColor();
                            ColorStateList filledColorStateList = new ColorStateList(states, new int[]{MaterialColors.layer(highlightColor, boxBackgroundColor, 0.1f), boxBackgroundColor});
                            // Mode 1 reuses the box background as both ripple content and mask,
                            // with the blended colour for the first state and the box colour
                            // otherwise; other modes set no background.
                            RippleDrawable filledRippleDrawable = new RippleDrawable(filledColorStateList, boxBackground, boxBackground);
                            WeakHashMap weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
                            ViewCompatHelper.setBackgroundCompat(autoCompleteTextView, filledRippleDrawable);
                        }
                    }
                    // Each listener is built from the shared dropdownEndIconState, so they and the
                    // accessibility delegate act on the same state.
                    autoCompleteTextView.setOnTouchListener(new DropdownTouchListener(dropdownEndIconState, autoCompleteTextView));
                    autoCompleteTextView.setOnFocusChangeListener(dropdownEndIconState.focusChangeListener);
                    autoCompleteTextView.setOnDismissListener(new SearchDismissListener(dropdownEndIconState));
                    autoCompleteTextView.setThreshold(0);
                    // Remove then add, as in kind 0, so re-attaching never doubles the watcher.
                    autoCompleteTextView.removeTextChangedListener(dropdownEndIconState.dropdownHelper);
                    autoCompleteTextView.addTextChangedListener(dropdownEndIconState.dropdownHelper);
                    textInputLayout.setEndIconCheckable(true);
                    textInputLayout.setErrorIconDrawable(null);
                    // The same no-KeyListener test decides whether the accessibility importance of
                    // dropdownView is changed.
                    if (!(autoCompleteTextView.getKeyListener() != null)) {
                        WeakHashMap weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
                        ViewCompatHelper.setImportantForAccessibility(dropdownEndIconState.dropdownView, 2);
                    }
                    textInputLayout.setTextInputAccessibilityDelegate(dropdownEndIconState.accessibilityDelegate);
                    textInputLayout.setEndIconVisible(true);
                    return;
                }
                // Thrown for any field that is not an AutoCompleteTextView, before any listener or
                // drawable is attached.
                throw new RuntimeException("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
            default:
                TextView text = textInputLayout.getEditText();
                textInputLayout.setEndIconVisible(true);
                textInputLayout.setEndIconCheckable(true);
                CheckableEndIconState checkableEndIconState = (CheckableEndIconState) endIconState;
                // Sets the check view to the opposite of what CheckableEndIconState.isChecked
                // reports: a true result gives setChecked(false).
                checkableEndIconState.checkView.setChecked(!CheckableEndIconState.isChecked(checkableEndIconState));
                // Same remove-then-add step, so repeated attaches keep a single watcher.
                text.removeTextChangedListener(checkableEndIconState.dropdownHelper);
                text.addTextChangedListener(checkableEndIconState.dropdownHelper);
                return;
        }
    }
}
