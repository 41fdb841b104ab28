/*
 * Click listener of the catch-up screen's search controls (CUPSMwax43). Mode 0 is the search field,
 * which opens the search keyboard; any other mode is the keyboard's accept key, which closes the
 * keyboard dialog. Both act directly on the activity, as RadioClickListener2 does on the radio
 * screen.
 */
package app.core;

import android.view.View;

import com.syralix.appforcepro.CUPSMwax43;

public final class SearchClickListener implements View.OnClickListener {
    public final CUPSMwax43 activity;
    public final int mode;

    public SearchClickListener(CUPSMwax43 activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                activity.showKeyboard();
                return;
            default:
                activity.keyboardDialog.dismiss();
                return;
        }
    }
}
