/*
 * Accessibility delegate for a TextInputLayout whose edit text works as an exposed dropdown, with
 * state read from the owning DropdownEndIconState. While node info is filled in, a field without a
 * key listener is reported as a Spinner, and the hint flag is read from the node on API 26+ or
 * from the compat extras on older releases. A click event that arrives while touch exploration is
 * on and the field is not editable makes the owner toggle the dropdown.
 */
package app.core;

import android.os.BaseBundle;
import android.os.Build;
import android.text.method.KeyListener;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;

public final class ExposedDropdownAccessibilityDelegate extends ak2 {
  public final DropdownEndIconState owner;

  public ExposedDropdownAccessibilityDelegate(DropdownEndIconState owner, TextInputLayout textInputLayout) {
    super(textInputLayout);
    this.owner = owner;
  }

  @Override
  public void d(
      View host, x1 info) {
    super.d(host, info);
    KeyListener keyListener = owner.textInputLayout.getEditText().getKeyListener();
    boolean hintShown = true;
    AccessibilityNodeInfo nodeInfo = info.a;
    if (keyListener == null) {
      nodeInfo.setClassName(Spinner.class.getName());
    }
    if (Build.VERSION.SDK_INT >= 26) {
      hintShown = nodeInfo.isShowingHintText();
    } else {
      // Older platforms keep the hint flag in the node's extras
      BaseBundle extras = nodeInfo.getExtras();
      // A missing extras bundle counts as no hint. Otherwise the 4 mask decides: a stored value of
      // 6 gives 6 & 4 = 4, so hintShown stays true, while 3 gives 0, so it becomes false.
      if (extras == null
              || (extras.getInt("androidx.view.accessibility.AccessibilityNodeInfoCompat.BOOLEAN_PROPERTY_KEY", 0)
              & 4) != 4) {
        hintShown = false;
      }
    }
    if (hintShown) {
      info.i(null);
    }
  }

  @Override
  public void e(View host, AccessibilityEvent event) {
    super.e(host, event);

    EditText editText = owner.textInputLayout.getEditText();
    // This check runs before the event type is looked at, so any non-AutoCompleteTextView fails on
    // every event, not only on clicks.
    if (!(editText instanceof AutoCompleteTextView)) {
      throw new RuntimeException(
          "EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
    }
    AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) editText;

    // Only a click, while touch exploration is enabled and the field has no key listener, reaches
    // the toggle. Every other event stops after the default handling.
    if (event.getEventType() !=
            AccessibilityEvent.TYPE_VIEW_CLICKED ||
            !owner.accessibilityManager.isTouchExplorationEnabled() ||
            owner.textInputLayout.getEditText().getKeyListener() != null) {
      return;
    }
    DropdownEndIconState.toggleDropdown(owner, autoCompleteTextView);
  }

}
