/*
 * Result listener for a PMSRum32 screen that acts by mode: mode 0 parses the response's "data"
 * entry as a JSON string, copies its "text" field into searchEdit and moves the cursor to the end;
 * any other mode dismisses searchDialog if it is showing. Exceptions on either path are printed
 * and otherwise ignored.
 */
package app.core;

import com.syralix.appforcepro.NewPremium.PMSRum32;

import org.json.JSONObject;

public final class ResponseHandler implements ResultListener2 {

    public final int mode;
    public final PMSRum32 activity;

    public ResponseHandler(PMSRum32 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResult(MapWrapper response) {
        int mode = this.mode;
        PMSRum32 activity = this.activity;

        switch (mode) {
            case 0:
                try {
                    // A missing "data" entry, text that is not JSON, or no "text" key throws
                    // inside the try and leaves searchEdit unchanged.
                    String str = new JSONObject((String) response.map.get("data")).getString("text");
                    activity.searchEdit.setText(str);
                    activity.searchEdit.setSelection(activity.searchEdit.getText().length());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            default:
                try {
                    if (activity.searchDialog != null && activity.searchDialog.isShowing()) {
                        activity.searchDialog.dismiss();
                    }
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                }
                break;
        }
    }
}
