/*
 * Routes text-change callbacks from several screens through one TextWatcher, with the int type
 * given at construction choosing the behaviour and fixing what target must be. Types 1 through 9
 * cast target to a specific activity and, after each edit, post a runnable built with this watcher
 * onto that activity's UI thread, so the runnable can reach back to target. Type 10 toggles a
 * clear icon on a PasswordEndIconState, and higher types update a TextInputLayout. Type 0 reacts
 * only in onTextChanged, where target is a SearchView, and beforeTextChanged does nothing for any
 * type.
 */
package app.core;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView;

import com.syralix.appforcepro.CUPSMwax43;
import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.RadioPlayerActivity;
import com.syralix.appforcepro.XPremiumTvM3uActivity;
import com.google.android.material.textfield.TextInputLayout;

public final class AffixTextWatcher implements TextWatcher {
    /**
     * Fixed for the watcher's lifetime; both callbacks switch on it, and any value above 10 falls
     * into the TextInputLayout branch.
     */
    public final int type;
    /**
     * Its runtime class must match type: SearchView for 0, an activity for 1 to 9,
     * PasswordEndIconState for 10 and TextInputLayout above 10.
     */
    public final Object target;
    // the same object as target, under the name the live M3U screen's search tasks read
    public final Object owner;

    public AffixTextWatcher(int i, Object obj) {
        this.type = i;
        this.target = obj;
        this.owner = obj;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        boolean z = false;
        switch (this.type) {
            // Type 0 has no post-edit work; its SearchView handling runs in onTextChanged.
            case 0:
                return;
            case 1:
                // The cast sits inside the try, so a target of the wrong class is printed and
                // swallowed instead of escaping the edit; the same holds for types 2 to 9.
                try {
                    ((CUPSMwax43) this.target).runOnUiThread(new DispatchRunnable(15, this));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                try {
                    ((PremiumM3uMoviesActivity) this.target).runOnUiThread(new UiTaskRunner(6, this));
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 3:
                try {
                    ((PMSRum32) this.target).runOnUiThread(new UiTaskRunner(15, this));
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 4:
                try {
                    ((XPremiumM3uMoviesActivity) this.target).runOnUiThread(new UiTaskRunner(25, this));
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case 5:
                try {
                    ((XPremiumM3uSeriesActivity) this.target).runOnUiThread(new UiTaskRunner(27, this));
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            case 6:
                try {
                    ((XPremiumMoviesActivity) this.target).runOnUiThread(new DelayedRunnable2(1, this));
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
            case 7:
                try {
                    ((XPremiumSeriesActivity) this.target).runOnUiThread(new DelayedRunnable2(6, this));
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
            case 8:
                try {
                    ((RadioPlayerActivity) this.target).runOnUiThread(new DelayedRunnable2(25, this));
                    return;
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return;
                }
            case 9:
                try {
                    ((XPremiumTvM3uActivity) this.target).runOnUiThread(new ChannelActionTask(7, this));
                    return;
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }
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
        // Only type 0 does anything while the text is changing; every other type waits for
        // afterTextChanged.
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
