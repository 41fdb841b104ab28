/*
 * Sends focus changes to a SettingActivity. With type 0, onSettingFocused is called each time the
 * view gains focus, and loss of focus is ignored.
 */
package app.core;

import android.view.View;

import com.syralix.appforcepro.SettingActivity;

public final class SettingFocusListener implements View.OnFocusChangeListener {
    /**
     * Fixed per instance; any value other than 0 makes the listener do nothing.
     */
    public final int type;

    public final SettingActivity activity;

    public SettingFocusListener(SettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        switch (type) {
            case 0:
                if (focused) {
                    activity.onSettingFocused();
                }
                break;
            default:
                return;
        }
    }
}
