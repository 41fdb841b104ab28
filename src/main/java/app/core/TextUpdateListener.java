/*
 * Push-event listener of the catch-up screen (CUPSMwax43). Mode 0 puts the "text" of a
 * TextUpdatedEvent into the search field with the caret at its end; any other mode
 * (TextUpdateEndedEvent) closes the search keyboard dialog when it is showing.
 */
package app.core;

import android.app.Dialog;
import android.widget.EditText;

import com.syralix.appforcepro.CUPSMwax43;

import org.json.JSONObject;

public final class TextUpdateListener implements ResultListener2 {
    public final CUPSMwax43 activity;
    public final int mode;

    public TextUpdateListener(CUPSMwax43 activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public final void onResult(MapWrapper event) {
        activity.runOnUiThread(() -> {
            try {
                EditText searchEdit = activity.searchEdit;
                Dialog dialog = activity.keyboardDialog;
                if (mode == 0) {
                    searchEdit.setText(new JSONObject(event.getJson()).getString("text"));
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
