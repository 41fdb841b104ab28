package app.core;

import android.app.Dialog;
import android.os.Build;

import com.syralix.appforcepro.RadioPlayerActivity;

import org.json.JSONObject;

public final class RadioResultHandler
implements ResultListener2 {
    public final RadioPlayerActivity activity;
    public final int mode;

    public RadioResultHandler(RadioPlayerActivity radioPlayerActivity, int mode) {
        this.mode = mode;
        this.activity = radioPlayerActivity;
    }

    public void handleResult(MapWrapper mapWrapper) {
        // Any mode other than 0 only dismisses the activity's search dialog, and only when it is showing.
        switch (this.mode) {
            default: {
                try {
                    Dialog dialog = this.activity.searchDialog;
                    if (dialog != null && dialog.isShowing()) {
                        this.activity.searchDialog.dismiss();
                    }
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            case 0: 
        }
        try {
            // Above API 26 the text is set on the calling thread. On 26 and below the update is
            // posted to the UI thread through TaskArgs in mode 26.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                JSONObject jSONObject = new JSONObject(mapWrapper.getJson());
                // A missing "text" key throws JSONException, which is printed and leaves searchEdit
                // unchanged.
                String text = jSONObject.getString("text");
                this.activity.searchEdit.setText(text);
                return;
            }
            this.activity.runOnUiThread(new TaskArgs(26, this, mapWrapper));
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    /** A result of the subscribed channel is handled as handleResult does it. */
    @Override
    public void onResult(MapWrapper mapWrapper) {
        handleResult(mapWrapper);
    }
}
