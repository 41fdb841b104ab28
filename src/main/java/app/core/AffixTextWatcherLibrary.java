/*
 * AffixTextWatcher's library cases, moved here with their lines unchanged. Type 10 is material's
 * clear-text end icon watcher (constructed only by the copy PasswordEndIconState), the types above
 * 10 are TextInputLayout's own edit-text watcher (it calls the layout's private counter and
 * placeholder updates), and type 0 is appcompat SearchView's query watcher (it reads the
 * SearchView's private query field, cached text and button views). Nothing in the app constructs
 * these types (the screens use 1 to 9), and they read the libraries' private state, so this file
 * stays out of the build with the library copies.
 */
package app.core;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView;
import com.google.android.material.textfield.TextInputLayout;

final class AffixTextWatcherLibrary {

    static final class AffixTextWatcher implements TextWatcher {
    public final int type;
    public final Object target;

    AffixTextWatcher(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        boolean z = false;
        switch (this.type) {
            case 10:
                // Unlike types 1 to 9, this cast and the one in the default branch are outside any
                // try, so a mismatched target throws out of afterTextChanged.
                PasswordEndIconState passwordEndIconState = (PasswordEndIconState) this.target;
                // Acts only while the layout shows no suffix text; with a suffix set the icon is
                // left as it is, otherwise a length of 1 or more passes true and an emptied field
                // passes false.
                if (passwordEndIconState.textInputLayout.getSuffixText() == null) {
                    if (editable.length() > 0) {
                        z = true;
                    }
                    passwordEndIconState.animateClearIcon(z);
                    return;
                }
                return;
            default:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                // s runs on every edit with the negation of W0 and false, while n and t get the
                // new length only when v and C are set, so an edit leaving 5 characters can call
                // n(5), t(5), both or neither.
                textInputLayout.s(!textInputLayout.W0, false);
                if (textInputLayout.v) {
                    textInputLayout.n(editable.length());
                }
                if (textInputLayout.C) {
                    textInputLayout.t(editable.length());
                    return;
                }
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.type) {
            case 0:
                SearchView searchView = (SearchView) this.target;
                // The query is read back from D rather than from the charSequence argument, and
                // cached in m0 before any visibility is recomputed.
                CharSequence text = searchView.D.getText();
                searchView.m0 = text;
                boolean z = !TextUtils.isEmpty(text);
                // x receives true whenever the text is non-empty.
                searchView.x(z);
                boolean z2 = false;
                boolean z3 = !z;
                if (searchView.l0 && !searchView.e0 && z3) {
                    z2 = true;
                    searchView.I.setVisibility(8);
                }
                searchView.K.setVisibility((!z2 ? 1 : 0) != 0 ? 8 : 0);
                // t and w run last, after both visibility changes have been applied.
                searchView.t();
                searchView.w();
                charSequence.toString();
                searchView.getClass();
                return;
            default:
                return;
        }
    }
    }
}
