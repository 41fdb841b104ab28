/*
 * Handles results for the series activity's search. Mode 0 takes a result map whose "data" entry
 * is JSON, reads its "text" value into the search box and moves the cursor to the end. Any other
 * mode closes the search dialog if it is showing. Exceptions in either mode are printed and
 * otherwise ignored.
 */
package app.core;

import android.app.Dialog;
import android.os.Build;
import android.widget.EditText;

import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;

import org.json.JSONObject;

public final class SeriesSearchCallback implements ResultListener2 {
    public final XPremiumM3uSeriesActivity activity;
    public final int mode;

    @Override
    public final void onResult(MapWrapper result) {
        switch (mode) {
            case 0:
                try {

                    // Above Android O the text is applied directly; otherwise the same result is
                    // handed to TaskArgs variant 17 on the UI thread.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                        JSONObject jSONObject = new JSONObject((String) result.map.get("data"));
                        String voiceText = jSONObject.getString("text");
                        this.activity.searchEdit.setText(voiceText);
                        EditText searchEdit = this.activity.searchEdit;
                        // Puts the cursor after the inserted text so further typing appends to it.
                        searchEdit.setSelection(searchEdit.getText().length());
                    } else {
                        activity.runOnUiThread(new TaskArgs(17, this, result));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    Dialog searchDialog = this.activity.searchDialog;
                    // A dialog that is missing or already closed is left alone.
                    if (searchDialog != null && searchDialog.isShowing()) {
                        this.activity.searchDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    public SeriesSearchCallback(XPremiumM3uSeriesActivity xPremiumM3uSeriesActivity, int i) {
        this.mode = i;
        this.activity = xPremiumM3uSeriesActivity;
    }
}
