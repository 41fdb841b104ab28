/*
 * Push-event listener of the radio screen. Mode 0 puts the "text" of a TextUpdatedEvent into the
 * search field with the caret at its end; any other mode (TextUpdateEndedEvent) closes the search
 * dialog when it is showing.
 */
package app.core;

import android.app.Dialog;
import android.widget.EditText;

import com.syralix.appforcepro.RadioPlayerActivity;

import org.json.JSONObject;

public final class TextEventListener implements ResultListener2 {
    public final RadioPlayerActivity activity;
    public final int mode;

    public TextEventListener(RadioPlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public final void onResult(MapWrapper event) {
        activity.runOnUiThread(() -> {
            try {
                EditText searchEdit = activity.searchEdit;
                Dialog dialog = activity.searchDialog;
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
