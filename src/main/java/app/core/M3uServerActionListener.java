/*
 * Edit and delete buttons of the dialog that opens on a server of M3uServersFragment. Action 0 closes the
 * dialog and opens the keyboard dialog on the clicked entry (ChannelState.getByIndex of clickedPosition) in
 * "exist" mode. Action 1 closes the dialog and opens a full-screen confirmation whose OK button
 * gets the M3uServerRemoveListener that removes that position and whose cancel button gets a new instance of this
 * class with action 2. Any other action only dismisses its dialog.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syralix.appforcepro.R;

public final class M3uServerActionListener implements View.OnClickListener {
    public final M3uServersFragment fragment;
    public final Dialog dialog;
    public final int action;

    public M3uServerActionListener(M3uServersFragment fragment, Dialog dialog, int action) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                try {
                    int position = this.fragment.clickedPosition;
                    ChannelState server = ChannelState.getByIndex(position);
                    this.fragment.showKeyboardDialog(server, "exist", server.url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                this.dialog.dismiss();
                // The position is read now, so a later click elsewhere does not change which entry
                // is removed.
                int position = this.fragment.clickedPosition;
                try {
                    final Dialog dialog2 = new Dialog(this.fragment.getHostActivity());
                    View content;
                    if (AppConfig.isPlaying) {
                        content = this.fragment.getInflater().inflate(R.layout.remove_server_dialog_tv, null);
                    } else {
                        content = this.fragment.getInflater().inflate(R.layout.remove_server_dialog, null);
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
                    textView.setText(this.fragment.getFragmentResources().getString(R.string.remove_m3u));
                    button.setOnClickListener(new M3uServerRemoveListener(this.fragment, position, dialog2));
                    button2.setOnClickListener(new M3uServerActionListener(this.fragment, dialog2, 2));
                    try {
                        dialog2.getWindow().setLayout(this.fragment.getFragmentResources().getDisplayMetrics().widthPixels, this.fragment.getFragmentResources().getDisplayMetrics().heightPixels);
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
