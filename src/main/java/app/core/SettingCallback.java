/*
 * Handles Volley responses and errors for SettingActivity, with kind choosing the behaviour. Kind
 * 0 fills three text views from the a1, a2 and a3 fields of a JSON reply and shows them. Kind 3
 * only passes the reply through xorWithKey. Other kinds decode the reply, show a toast on a
 * save-success message, and schedule a TaskDispatcher 900 ms after any reply that parses. onResult
 * prints the error for every kind except 1.
 */
package app.core;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

import org.json.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SettingCallback implements Response.Listener<String>, ResultCallback7 {
    public final int kind;
    public final SettingActivity activity;
    public SettingCallback(SettingActivity settingActivity, int kind) {
        this.kind = kind;
        this.activity = settingActivity;
    }



    @Override
    public final void onResponse(String str) {
        // Every kind reaches handleResponse, which switches on kind again.
        switch (this.kind) {
            case 0:
                handleResponse(str);
                return;
            case 3:
                handleResponse(str);
                return;
            default:
                handleResponse(str);
                return;
        }
    }

    public final void handleResponse(String str) {
        int kind = this.kind;
        SettingActivity settingActivity = activity;
        switch (kind) {
            case 0:
                try {
                    // While activityClosing is set the reply is ignored, so a late response leaves
                    // the views untouched.
                    if (!settingActivity.activityClosing) {
                        JSONObject jSONObject = new JSONObject(str);
                        // A missing field leaves that view's earlier text in place, but all three
                        // views are still made visible.
                        if (jSONObject.has("a1")) {
                            settingActivity.currentOptionText.setText(jSONObject.getString("a1"));
                        }
                        if (jSONObject.has("a2")) {
                            settingActivity.e1Text.setText(jSONObject.getString("a2"));
                        }
                        if (jSONObject.has("a3")) {
                            settingActivity.p1Text.setText(jSONObject.getString("a3"));
                        }
                        settingActivity.currentOptionText.setVisibility(View.VISIBLE);
                        settingActivity.e1Text.setVisibility(View.VISIBLE);
                        settingActivity.p1Text.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                try {
                    settingActivity.xorWithKey(str);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                try {
                    JSONObject jSONObject2 = new JSONObject(settingActivity.xorWithKey(str));
                    // The message must match exactly. Any other message, or none, skips the toast
                    // but still schedules the task below.
                    if (jSONObject2.has("message") && jSONObject2.getString("message").equals("Data saved successfully")) {
                        Toast.makeText(settingActivity, settingActivity.getResources().getString(R.string.success_sync_app_to_server), Toast.LENGTH_SHORT).show();
                    }
                    // new Handler() binds to the current thread's Looper. Volley delivers
                    // responses on the main thread by default, so this posts there.
                    new Handler().postDelayed(new TaskDispatcher(3, this), 900);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
        }
    }


    @Override
    public final void onResult(VolleyError volleyError) {
        switch (this.kind) {
            // Kind 1 drops the error without printing it.
            case 1:
                return;
            case 2:
                volleyError.printStackTrace();
                return;
            case 4:
                volleyError.printStackTrace();
                return;
            default:
                volleyError.printStackTrace();
                return;
        }
    }
}
