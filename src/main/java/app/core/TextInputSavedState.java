/*
 * Parcelable saved state for a text input layout: error, hint, helper and placeholder text, plus
 * whether the end icon is checked. The constructor reads the fields in exactly the order
 * writeToParcel writes them, after the super state.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;
import android.text.TextUtils;

public final class TextInputSavedState extends AbsSavedState {
    public static final Parcelable.Creator<TextInputSavedState> CREATOR = new SavedStateCreator(9);
    public CharSequence error;
    public boolean endIconChecked;
    public CharSequence hint;
    public CharSequence helperText;
    public CharSequence placeholderText;

    public TextInputSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        error = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        // The flag travels as an int: 1 means true and any other value means false.
        endIconChecked = parcel.readInt() == 1;
        hint = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        helperText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        placeholderText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public final String toString() {
        // endIconChecked is left out of this text.
        return "TextInputLayout.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " error=" + error + " hint=" + hint + " helperText=" + helperText + " placeholderText=" + placeholderText + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Super state goes first because the super constructor consumes it before the fields are
        // read; reordering any write breaks restore.
        parcel.writeParcelable(getSuperState(), i);
        TextUtils.writeToParcel(error, parcel, i);
        parcel.writeInt(endIconChecked ? 1 : 0);
        TextUtils.writeToParcel(hint, parcel, i);
        TextUtils.writeToParcel(helperText, parcel, i);
        TextUtils.writeToParcel(placeholderText, parcel, i);
    }
}
