/*
 * End icon of a password field: the eye toggles between the masked and the plain password
 * (TaskHolderA's default branch). The icon is checked while the password shows, so the text
 * watcher (DropdownHelper kind 1) sets it from the field's transformation before each edit.
 */
package app.core;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.syralix.appforcepro.R;

public final class CheckableEndIconState extends EndIconOwner {
    /** The end icon view, which shows the eye; the same view as iconView. */
    public final CheckableImageButton checkView;
    public final DropdownHelper dropdownHelper = new DropdownHelper(this, 1);
    /** The watcher that the end-icon change removes again; the same object as dropdownHelper. */
    public final DropdownHelper textWatcher = dropdownHelper;

    public CheckableEndIconState(TextInputLayout textInputLayout) {
        super(textInputLayout);
        this.checkView = iconView;
    }

    @Override
    public final void setUp() {
        textInputLayout.setEndIconDrawable(AppCompatResources.getDrawable(context, R.drawable.design_password_eye));
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(R.string.password_toggle_content_description));
        textInputLayout.setEndIconOnClickListener(new TaskHolderA(19, this));
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            // A field set up as a password starts masked.
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            checkView.setChecked(!isChecked(this));
            editText.removeTextChangedListener(textWatcher);
            editText.addTextChangedListener(textWatcher);
        }
    }

    /** True while the field masks its text with a PasswordTransformationMethod. */
    public static boolean isPasswordHidden(CheckableEndIconState state) {
        EditText editText = state.textInputLayout.getEditText();
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    /** Same as isPasswordHidden: the eye is unchecked while the password is masked. */
    public static boolean isChecked(CheckableEndIconState state) {
        return isPasswordHidden(state);
    }
}
