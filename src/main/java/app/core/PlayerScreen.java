/*
 * Push-event listener of XPremiumTvM3uActivity. Mode 0 (TextUpdatedEvent) hands the event to
 * DeferredTask2 kind 11 on the UI thread, which puts its "text" into the screen's search field;
 * any other mode (TextUpdateEndedEvent) closes the search dialog when it is showing.
 */
package app.core;

import android.app.Dialog;

import com.syralix.appforcepro.XPremiumTvM3uActivity;

public final class PlayerScreen implements ResultListener2 {
    public final XPremiumTvM3uActivity binding;
    public final int mode;

    public PlayerScreen(XPremiumTvM3uActivity activity, int mode) {
        this.binding = activity;
        this.mode = mode;
    }

    public final void onResult(MapWrapper event) {
        if (mode == 0) {
            binding.runOnUiThread(new DeferredTask2(11, this, event));
            return;
        }
        binding.runOnUiThread(() -> {
            try {
                Dialog dialog = binding.searchDialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
