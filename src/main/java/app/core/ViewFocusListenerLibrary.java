/*
 * ViewFocusListener's type 23 and the types above it, moved here with their lines unchanged. They
 * are material's end-icon focus listeners: type 23 shows the clear-text icon while the focused
 * field holds text (constructed only by the copy PasswordEndIconState), the types above it track
 * focus on the exposed drop-down menu (constructed only by the copy DropdownEndIconState). No file
 * of the app constructs these types, and they read the TextInputLayout end-icon delegates' private
 * state, so this file stays out of the build with the library copies.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class ViewFocusListenerLibrary {

    static final class ViewFocusListener implements View.OnFocusChangeListener {
    public final Object target;
    public final int    type;

    ViewFocusListener( int type, Object target ) {
        this.target = target;
        this.type   = type;
    }

    @Override
    public final void onFocusChange( View v, boolean hasFocus ) {

        final int      type   = this.type;
        final Object target = this.target;

        // Types 0 to 23 each return from their case; any other value skips the switch and reaches
        // the dropdown end-icon handling at the bottom.
        switch (type)
        {
            case 23:
            {
                // Reads the text from v, not target, so v must be an EditText.
                final EditText textInputEditText =(EditText) v;

                // A null or empty text counts as no text, so the icon is on only when the field is
                // both focused and non-empty.
                final boolean hasText = !TextUtils.isEmpty(textInputEditText.getText());

                ((PasswordEndIconState)target).updateIcon(hasText && hasFocus);
            }
        return;
        }
        // Any other type
        final DropdownEndIconState endIconState =(DropdownEndIconState) target;

        // The end icon's activated state tracks focus directly.
        endIconState.inputLayout.setEndIconActivated(hasFocus);

        // On loss the icon is unchecked and popupDirty cleared; gaining focus leaves both as they
        // were.
        if (!hasFocus) {
            endIconState.setIconChecked(false);
            endIconState.popupDirty = false;
        }
    }
    }
}
