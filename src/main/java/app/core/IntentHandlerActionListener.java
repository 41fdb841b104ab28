/*
 * Delete button of the dialog that opens on a playlist of ActivityIntentHandler (the edit button
 * is hidden there). Action 1 closes the dialog and opens a full-screen confirmation whose OK
 * button gets the IntentHandlerConnectListener that removes the clicked position and whose cancel
 * button gets a new instance of this class with action 2. Any other action only dismisses its
 * dialog.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syralix.appforcepro.R;

public final class IntentHandlerActionListener implements View.OnClickListener {
    public final ActivityIntentHandler host;
    public final Dialog dialog;
    public final int action;

    public IntentHandlerActionListener(ActivityIntentHandler host, Dialog dialog, int action) {
        this.host = host;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 1:
                this.dialog.dismiss();
                // The position is read now, so a later click elsewhere does not change which entry
                // is removed.
                int position = this.host.clickedPosition;
                try {
                    final Dialog dialog2 = new Dialog(this.host.getHostActivity());
                    View content;
                    if (AppConfig.isPlaying) {
                        content = this.host.getInflater().inflate(R.layout.remove_server_dialog_tv, null);
                    } else {
                        content = this.host.getInflater().inflate(R.layout.remove_server_dialog, null);
                    }
                    TextView textView = (TextView) content.findViewById(R.id.exit_head_tv);
                    Button button = (Button) content.findViewById(R.id.exit_ok_button);
                    Button button2 = (Button) content.findViewById(R.id.exit_cancel_button);
                    dialog2.requestWindowFeature(1);
                    dialog2.setContentView(content);
                    dialog2.setCancelable(false);
                    try {
                        dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    textView.setText(this.host.getFragmentResources().getString(R.string.remove_m3u));
                    button.setOnClickListener(new IntentHandlerConnectListener(this.host, position, dialog2, 0));
                    button2.setOnClickListener(new IntentHandlerActionListener(this.host, dialog2, 2));
                    try {
                        dialog2.getWindow().setLayout(this.host.getFragmentResources().getDisplayMetrics().widthPixels, this.host.getFragmentResources().getDisplayMetrics().heightPixels);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    dialog2.show();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                return;
            default:
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return;
        }
    }
}
