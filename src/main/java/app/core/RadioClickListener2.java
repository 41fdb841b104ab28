/*
 * One click-listener class serves two radio-player controls, chosen by which. A value of 0
 * dismisses the activity's search dialog, and any other value opens the search keyboard. Both act
 * directly on the activity.
 */
package app.core;

import android.view.View;

import com.syralix.appforcepro.RadioPlayerActivity;

public final class RadioClickListener2 implements View.OnClickListener {
    public final RadioPlayerActivity activity;
    public final int which;

    public RadioClickListener2(RadioPlayerActivity radioPlayerActivity, int i) {
        this.which = i;

        this.activity = radioPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.which;
        RadioPlayerActivity radioPlayerActivity = this.activity;
        switch (i) {
            case 0:
                radioPlayerActivity.searchDialog.dismiss();
                return;
            default:
                radioPlayerActivity.showSearchKeyboard();
                return;
        }
    }
}
