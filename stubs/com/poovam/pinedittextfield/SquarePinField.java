/*
 * Stand-in for com.poovam.pinedittextfield.SquarePinField (pin-edittext-field, which no registry
 * serves). A plain EditText for a numeric PIN of FIELD_COUNT digits: it takes no more digits than
 * that, and once the last one is typed it hands the whole text to the listener set with
 * setOnTextCompleteListener.
 */
package com.poovam.pinedittextfield;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import app.core.PinListener;

public class SquarePinField extends EditText {
    public static final int FIELD_COUNT = 4;

    private PinListener onTextCompleteListener;

    public SquarePinField(Context context) {
        this(context, null);
    }

    public SquarePinField(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SquarePinField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(FIELD_COUNT)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextCompleteListener != null && s.length() == FIELD_COUNT) {
                    onTextCompleteListener.onPinEntered(s.toString());
                }
            }
        });
    }

    public void setOnTextCompleteListener(PinListener listener) {
        this.onTextCompleteListener = listener;
    }
}
