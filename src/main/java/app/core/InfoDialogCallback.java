/*
 * Handles a network response that holds a JSON string. When its ps_tracks_info field is present
 * and non-empty, that text is shown in a full-screen dialog that back or an outside touch cannot
 * dismiss. The click and error callbacks do nothing.
 */
package app.core;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syralix.appforcepro.R;

import org.json.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;


public final class InfoDialogCallback implements Response.Listener<String>, ResultCallback7, ViewClickListener {
    public final MainMenuController host;

    public InfoDialogCallback(MainMenuController host, int unused) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final void onResult(VolleyError error) {
    }

    @Override
    public final void onResponse(String res) {
        try {
            // A response that isn't valid JSON throws here; the outer catch only logs it, so no
            // dialog appears.
            JSONObject obj = new JSONObject(res);
            if (obj.has("ps_tracks_info") && !obj.getString("ps_tracks_info").isEmpty()) {
                Dialog dialog = new Dialog(host.context);
                View dlgView = LayoutInflater.from(host.context).inflate(R.layout.guide_dialog_tv, null);
                // The window feature request has to come before setContentView, which Android
                // enforces.
                dialog.requestWindowFeature(1);
                dialog.setContentView(dlgView);
                dialog.setCancelable(false);
                try {
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The text view is looked up in the inflated layout, not in the host screen.
                TextView infoText = dlgView.findViewById(R.id.asking_for_exit);
                infoText.setText(obj.getString("ps_tracks_info"));

                try {
                    // Width and height are the full display size in pixels. If this fails it is
                    // only logged, and the dialog still shows at its default size.
                    int width = (int) (host.context.getResources().getDisplayMetrics().widthPixels * 1.0);
                    int height = (int) (host.context.getResources().getDisplayMetrics().heightPixels * 1.0);
                    dialog.getWindow().setLayout(width, height);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
