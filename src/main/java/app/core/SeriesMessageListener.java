/*
 * Handles results delivered to the series screen, with mode choosing the action. Mode 0 copies the
 * "text" field of a JSON payload into the search box. Any other mode closes the keyboard dialog if
 * it is showing. Exceptions in either branch are printed and swallowed.
 */
package app.core;

import android.app.Dialog;
import android.os.Build;
import android.widget.EditText;

import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;

import org.json.JSONObject;

public final class SeriesMessageListener implements ResultListener2 {
    public final int mode;
    public final XPremiumSeriesActivity activity;

    public SeriesMessageListener(XPremiumSeriesActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onResult(MapWrapper mapWrapper) {
        XPremiumSeriesActivity activity;
        switch (this.mode) {
            case 0:
                try {
                    // At API level O (26) and below, the update is wrapped in a TaskArgs task and
                    // posted to the UI thread. Newer levels set the text directly inside this
                    // callback.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                        this.activity.runOnUiThread(new TaskArgs(19, this, mapWrapper));
                    } else {
                        // The map's "data" entry must be a JSON string with a "text" field; a
                        // missing or malformed value throws and is only logged.
                        String string = new JSONObject((String) mapWrapper.map.get("data")).getString("text");
                        activity = this.activity;
                        activity.searchEdit.setText(string);
                        EditText editText = activity.searchEdit;
                        // The selection is moved to the end of the new text, leaving the cursor
                        // after the inserted text.
                        editText.setSelection(editText.getText().length());
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    Dialog dialog = this.activity.keyboardDialog;
                    // The null and isShowing checks make this a no-op when no dialog exists or it
                    // is already closed.
                    if (dialog != null && dialog.isShowing()) {
                        this.activity.keyboardDialog.dismiss();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
