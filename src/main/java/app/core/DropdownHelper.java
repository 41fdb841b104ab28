/*
 * Text watcher of an end-icon state. Kind 0 (DropdownEndIconState) hides the list while touch
 * exploration is on and then, on the next frame, sets the arrow from whether the list shows; any
 * other kind (CheckableEndIconState) checks the toggle when the password is shown.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

public final class DropdownHelper implements TextWatcher {
    public final Object state;
    public final int kind;

    public DropdownHelper(Object state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (kind != 0) {
            CheckableEndIconState toggle = (CheckableEndIconState) state;
            toggle.checkView.setChecked(!CheckableEndIconState.isChecked(toggle));
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (kind != 0) {
            return;
        }
        DropdownEndIconState dropdown = (DropdownEndIconState) state;
        AutoCompleteTextView editText = (AutoCompleteTextView) dropdown.textInputLayout.getEditText();
        if (dropdown.accessibilityManager != null && dropdown.accessibilityManager.isTouchExplorationEnabled()
                && DropdownEndIconState.isEditable(editText) && !dropdown.iconView.hasFocus()) {
            editText.dismissDropDown();
        }
        editText.post(new DeferredTask2(13, this, editText));
    }
}
