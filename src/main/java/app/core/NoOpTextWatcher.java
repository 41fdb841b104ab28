/*
 * Gives TextWatcher subclasses empty before-change and on-change callbacks, so they need only
 * implement afterTextChanged.
 */
package app.core;

import android.text.TextWatcher;

public abstract class NoOpTextWatcher implements TextWatcher {
    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Final, so subclasses cannot react here.
     */
    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
