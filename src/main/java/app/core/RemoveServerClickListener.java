/*
 * Handles button clicks on a server dialog, choosing its behaviour by the action code fixed at
 * construction. Action 0 closes the dialog, looks up the portal at the page index, and either
 * requests its status with a code saved in shared preferences or asks for one through a keyboard
 * dialog. Action 1 closes the dialog and opens a full-screen confirmation whose OK button gets a
 * delete listener and whose cancel button gets a new instance of this class with action 2. Any
 * other code only dismisses its dialog.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.syralix.appforcepro.R;

import java.util.Vector;

public final class RemoveServerClickListener implements View.OnClickListener {
    public final ButtonConfig buttonConfig;

    public final Dialog dialog;
    /**
     * Selects the branch in onClick: 0 reads the saved code, 1 shows the removal confirmation,
     * anything else only dismisses.
     */
    public final int action;

    public RemoveServerClickListener(ButtonConfig buttonConfig, Dialog dialog, int i) {
        this.action = i;
        this.buttonConfig = buttonConfig;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                try {
                    int position = this.buttonConfig.pageIndex;
                    Vector vector = ServerList.servers;
                    ServerList portalConfig;
                    // ServerList.servers is a static Vector, and the read holds its lock. An
                    // index out of range throws, is caught below, and the click then does nothing
                    // more.
                    synchronized (vector) {
                        portalConfig = (ServerList) vector.get(position);
                    }
                    // A missing or empty code under the portal's code key leads to the keyboard
                    // dialog with "exist"; a non-empty code goes straight to requestServerStatus.
                    String string = this.buttonConfig.getContext().getSharedPreferences("FII_Direct_Codes_1", Context.MODE_PRIVATE).getString(portalConfig.name, "");
                    if (!string.isEmpty()) {
                        this.buttonConfig.requestServerStatus(portalConfig, string);
                    } else {
                        this.buttonConfig.showKeyboardDialog(portalConfig, "exist", portalConfig.url);
                    }
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case 1:
                this.dialog.dismiss();
                // The page index is read now and passed by value to the delete listener, so a
                // later change to pageIndex does not change which position is deleted.
                int position = this.buttonConfig.pageIndex;
                try {
                    final Dialog dialog2 = new Dialog(this.buttonConfig.getContext());
                    View content;
                    // Both layouts must provide exit_head_tv, exit_ok_button and
                    // exit_cancel_button; if one is missing, the first call on it throws and the
                    // outer catch abandons the confirmation.
                    if (AppConfig.isPlaying) {
                        content = this.buttonConfig.getLayoutInflater().inflate(R.layout.remove_server_dialog_tv, null);
                    } else {
                        content = this.buttonConfig.getLayoutInflater().inflate(R.layout.remove_server_dialog, null);
                    }
                    TextView textView = (TextView) content.findViewById(R.id.exit_head_tv);
                    Button button = (Button) content.findViewById(R.id.exit_ok_button);
                    Button button2 = (Button) content.findViewById(R.id.exit_cancel_button);
                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog2.setContentView(content);
                    dialog2.setCancelable(false);
                    try {
                        dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    textView.setText(this.buttonConfig.getResources().getString(R.string.remove_m3u));
                    button.setOnClickListener(new ServerDeleteClickListener(this.buttonConfig, position, dialog2));
                    // Action 2 falls to the default branch, so cancel only closes the
                    // confirmation.
                    button2.setOnClickListener(new RemoveServerClickListener(this.buttonConfig, dialog2, 2));
                    try {
                        // Multiplying by 1 keeps the full display size, so the transparent window
                        // covers the whole screen.
                        dialog2.getWindow().setLayout(this.buttonConfig.getResources().getDisplayMetrics().widthPixels * 1, this.buttonConfig.getResources().getDisplayMetrics().heightPixels * 1);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    dialog2.show();
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            default:
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return;
        }
    }
}
