/*
 * Routes text-change callbacks from several screens through one TextWatcher, with the int type
 * given at construction choosing the behaviour and fixing what target must be. Types 1 through 9
 * cast target to a specific activity and, after each edit, post a runnable built with this watcher
 * onto that activity's UI thread, so the runnable can reach back to target. Type 10 toggles a
 * clear icon on a PasswordEndIconState, and higher types update a TextInputLayout. Type 0 reacts
 * only in onTextChanged, where target is a SearchView, and beforeTextChanged does nothing for any
 * type.
 * Types 0, 10 and above are the libraries' own watchers (SearchView, the clear-text end icon,
 * TextInputLayout): their cases stand in AffixTextWatcherLibrary, out of the build, so here
 * they do nothing.
 */
package app.core;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.syralix.appforcepro.CUPSMwax43;
import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.RadioPlayerActivity;
import com.syralix.appforcepro.XPremiumTvM3uActivity;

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

    public AffixTextWatcher(int type, Object target) {
        this.type = type;
        this.target = target;
        this.owner = target;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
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
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Only type 0 does anything while the text is changing; every other type waits for
        // afterTextChanged.
        switch (this.type) {
            default:
                return;
        }
    }
}
