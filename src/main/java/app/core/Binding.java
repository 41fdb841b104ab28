/*
 * Listener for a change of a TextInputLayout's end-icon mode. When the mode of endIcon is left,
 * its text watcher is removed on the next frame (DeferredTask2 12, 14 or 15) and its other
 * listeners are taken off the field. Kind 0 is the clear-text icon, 1 the drop-down menu, any
 * other kind the password toggle.
 */
package app.core;

import android.text.method.PasswordTransformationMethod;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class Binding implements TextInputLayout.OnEndIconChangedListener {
    public final Object endIcon;
    public final int kind;

    public Binding(Object endIcon, int kind) {
        this.endIcon = endIcon;
        this.kind = kind;
    }

    @Override
    public final void onEndIconChanged(TextInputLayout textInputLayout, int previousIcon) {
        EditText editText = textInputLayout.getEditText();
        switch (kind) {
            case 0:
                if (editText != null && previousIcon == TextInputLayout.END_ICON_CLEAR_TEXT) {
                    editText.post(new DeferredTask2(12, this, editText));
                    if (editText.getOnFocusChangeListener() == ((PasswordEndIconState) endIcon).focusListener) {
                        editText.setOnFocusChangeListener(null);
                    }
                }
                return;
            case 1:
                AutoCompleteTextView dropdown = (AutoCompleteTextView) editText;
                if (dropdown != null && previousIcon == TextInputLayout.END_ICON_DROPDOWN_MENU) {
                    dropdown.post(new DeferredTask2(14, this, dropdown));
                    if (dropdown.getOnFocusChangeListener() == ((DropdownEndIconState) endIcon).focusChangeListener) {
                        dropdown.setOnFocusChangeListener(null);
                    }
                    dropdown.setOnTouchListener(null);
                    dropdown.setOnDismissListener(null);
                }
                return;
            default:
                if (editText != null && previousIcon == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editText.post(new DeferredTask2(15, this, editText));
                }
                return;
        }
    }
}
