/*
 * Push-event listener of the premium screens. Mode 0 puts the "text" of a TextUpdatedEvent into
 * the screen's search field with the caret at its end; any other mode (TextUpdateEndedEvent)
 * closes the search dialog when it is showing.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;

import org.json.JSONObject;

public final class SocketEventListener implements ResultListener2 {
    public final Activity activity;
    public final int mode;

    public SocketEventListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public final void onResult(MapWrapper event) {
        activity.runOnUiThread(() -> {
            try {
                EditText searchEdit;
                Dialog dialog;
                if (activity instanceof XPremiumMoviesActivity) {
                    searchEdit = ((XPremiumMoviesActivity) activity).searchEdit;
                    dialog = ((XPremiumMoviesActivity) activity).searchDialog;
                } else {
                    searchEdit = ((XPremiumM3uMoviesActivity) activity).searchEdit;
                    dialog = ((XPremiumM3uMoviesActivity) activity).keyboardDialog;
                }
                if (mode == 0) {
                    searchEdit.setText(new JSONObject((String) event.map.get("data")).getString("text"));
                    searchEdit.setSelection(searchEdit.getText().length());
                } else if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
