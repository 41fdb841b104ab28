/*
 * Text watcher of the parental control page's PIN fields (0 the current PIN, 1 the new PIN): the
 * save button can take focus only while both fields hold four digits, and the new PIN field only
 * once the current PIN is complete.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

public final class PinTextWatcher implements TextWatcher {
    public final ParentalControlFragment owner;
    public final int kind;

    public PinTextWatcher(ParentalControlFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        try {
            boolean pinDone = owner.pinField.getText().length() == 4;
            boolean newPinDone = owner.newPinField.getText().length() == 4;
            owner.newPinField.setFocusable(pinDone || newPinDone);
            owner.requestButton.setFocusable(pinDone && newPinDone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
