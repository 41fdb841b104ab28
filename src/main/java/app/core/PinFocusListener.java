/*
 * Focus listener of the parental control page's PIN fields (0 the current PIN, 1 the new PIN): a
 * field that gains focus puts its cursor after the digits already typed.
 */
package app.core;

import android.view.View;

import com.poovam.pinedittextfield.SquarePinField;

public final class PinFocusListener implements View.OnFocusChangeListener {
    public final ParentalControlFragment owner;
    public final int kind;

    public PinFocusListener(ParentalControlFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        try {
            SquarePinField field = kind == 0 ? owner.pinField : owner.newPinField;
            field.setSelection(field.getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
