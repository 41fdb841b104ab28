package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.poovam.pinedittextfield.SquarePinField;

/**
 * On-screen keypad of a PIN dialog. Every key view of keyboardView types its label into the first
 * PIN field; once that field is full, keys go to the second field when there is one. A key
 * without a label deletes one character. allowLetters and allowDigits say which labels are typed.
 */
public final class PinKeyboard {
    public final Context context;
    public final boolean allowDigits;
    public final boolean allowLetters;
    public final InputConnection firstConnection;
    public final InputConnection secondConnection;
    public final View keyboardView;
    public final SquarePinField firstField;
    public final SquarePinField secondField;

    public PinKeyboard(Context context, boolean allowDigits, boolean allowLetters, InputConnection firstConnection, InputConnection secondConnection, View keyboardView, SquarePinField firstField, SquarePinField secondField) {
        this.context = context;
        this.allowDigits = allowDigits;
        this.allowLetters = allowLetters;
        this.firstConnection = firstConnection;
        this.secondConnection = secondConnection;
        this.keyboardView = keyboardView;
        this.firstField = firstField;
        this.secondField = secondField;
    }

    /** Binds every key of the keypad. */
    public final void show() {
        bindKeys(keyboardView);
    }

    public final void bindKeys(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindKeys(group.getChildAt(i));
            }
        } else if (view instanceof TextView && !(view instanceof SquarePinField) && view.isClickable()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View key) {
                    type(((TextView) key).getText().toString());
                }
            });
        }
    }

    public final void type(String label) {
        InputConnection target = firstConnection;
        if (secondConnection != null && firstField != null && firstField.getText().length() >= SquarePinField.FIELD_COUNT) {
            target = secondConnection;
        }
        if (label.isEmpty()) {
            target.deleteSurroundingText(1, 0);
        } else if ((allowDigits && Character.isDigit(label.charAt(0))) || (allowLetters && Character.isLetter(label.charAt(0)))) {
            target.commitText(label, 1);
        }
    }
}
