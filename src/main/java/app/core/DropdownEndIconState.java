/*
 * End icon of an exposed drop-down menu: the arrow opens and closes the AutoCompleteTextView's
 * list. popupDirty is set when the list was just dismissed, so the click that dismissed it does
 * not open it again at once.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.syralix.appforcepro.R;

public final class DropdownEndIconState extends EndIconOwner {
    /** The same layout as textInputLayout. */
    public final TextInputLayout inputLayout;
    /** The end icon view, which shows the arrow. */
    public final CheckableImageButton dropdownView;
    public final DropdownHelper dropdownHelper = new DropdownHelper(this, 0);
    /** The watcher that the end-icon change removes again; the same object as dropdownHelper. */
    public final DropdownHelper textWatcher = dropdownHelper;
    public final ViewFocusListener focusChangeListener = new ViewFocusListener(24, this);
    public final Binding endIconChangedListener = new Binding(this, 1);
    public AccessibilityManager accessibilityManager;
    public boolean popupDirty;
    public boolean checked;
    /** Wall-clock time of the last dismissal of the list. */
    public long dismissedAt = Long.MAX_VALUE;

    public DropdownEndIconState(TextInputLayout textInputLayout) {
        super(textInputLayout);
        this.inputLayout = textInputLayout;
        this.dropdownView = iconView;
    }

    @Override
    public final void setUp() {
        textInputLayout.setEndIconDrawable(AppCompatResources.getDrawable(context, R.drawable.mtrl_dropdown_arrow));
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(R.string.exposed_dropdown_menu_content_description));
        textInputLayout.setEndIconOnClickListener(new TaskHolderA(18, this));
        textInputLayout.addOnEndIconChangedListener(endIconChangedListener);
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** Checks or unchecks the arrow; nothing happens when it already has that state. */
    public final void setChecked(boolean isChecked) {
        if (checked != isChecked) {
            checked = isChecked;
            if (iconView != null) {
                iconView.setChecked(isChecked);
            }
        }
    }

    public final void setIconChecked(boolean isChecked) {
        setChecked(isChecked);
    }

    public final void updateEndIcon(boolean isPopupShowing) {
        setChecked(isPopupShowing);
    }

    /** Less than 0 or more than 300 ms since the last dismissal counts as not just dismissed. */
    public final boolean isPopupActive() {
        long activeFor = System.currentTimeMillis() - dismissedAt;
        return activeFor < 0 || activeFor > 300;
    }

    /**
     * Opens the list when the arrow is unchecked and closes it when checked, unless the list was
     * dismissed by this same click.
     */
    public static void toggleDropdown(DropdownEndIconState state, AutoCompleteTextView editText) {
        if (editText == null) {
            return;
        }
        if (state.isPopupActive()) {
            state.popupDirty = false;
        }
        if (state.popupDirty) {
            state.popupDirty = false;
            return;
        }
        state.setChecked(!state.checked);
        if (state.checked) {
            editText.requestFocus();
            editText.showDropDown();
        } else {
            editText.dismissDropDown();
        }
    }

    public static boolean isEditable(View editText) {
        return editText instanceof AutoCompleteTextView && ((AutoCompleteTextView) editText).getKeyListener() != null;
    }
}
