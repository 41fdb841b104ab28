/*
 * Handles clicks in one of two ways chosen by mode. Mode 0 closes the dialog it was given. Any
 * other mode replaces that dialog with a full-screen, non-cancelable remove-playlist confirmation.
 * The confirmation's OK button gets a RemoveServerClickListener carrying owner.retryCount. Its
 * cancel button gets another instance of this class in mode 0, so cancelling just closes the
 * confirmation. The TV or regular layout is chosen from AppConfig.isPlaying.
 */
package app.core;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.syralix.appforcepro.R;

public final class RemoveServerClickListener2 implements View.OnClickListener {

    // 0 dismisses the dialog, any other value opens the remove confirmation
    public final int mode;

    public final ListHolderC owner;

    public final Dialog dialog;

    public RemoveServerClickListener2(ListHolderC owner, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        switch (mode) {
            case 0:
                // The dialog is dismissed only when it is showing, so a click on an already closed
                // dialog does nothing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    break;
                }
                break;
            default:
                ListHolderC owner = this.owner;
                // Read at this click, so the OK listener receives the value current now even if
                // retryCount changes before OK is pressed.
                int i = owner.retryCount;

                try {
                    final Dialog alertDialog = new Dialog(owner.getActivity());
                    LayoutInflater li = owner.getLayoutInflater();
                    View promptsView;
                    if (AppConfig.isPlaying)
                        promptsView = li.inflate(R.layout.remove_server_dialog_tv, null);
                    else
                        promptsView = li.inflate(R.layout.remove_server_dialog, null);

                    TextView exitHeadTv = promptsView.findViewById(R.id.exit_head_tv);
                    Button exitOkBtn = promptsView.findViewById(R.id.exit_ok_button);
                    Button exitCancelBtn = promptsView.findViewById(R.id.exit_cancel_button);

                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.setContentView(promptsView);
                    // Not cancelable, so the back key cannot close it; only its two buttons do.
                    alertDialog.setCancelable(false);
                    try {
                        // A transparent window background lets the inflated layout's own
                        // background show. A failure here is logged and the dialog is still shown.
                        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    exitHeadTv.setText(owner.getResources().getString(R.string.remove_playlist_msg));
                    exitOkBtn.setOnClickListener(new RemoveServerClickListener(owner, i, alertDialog, 0));
                    exitCancelBtn.setOnClickListener(new RemoveServerClickListener2(owner, alertDialog, 0));
                    try {
                        // Sizes the confirmation to the full display width and height.
                        int width = (owner.getResources().getDisplayMetrics().widthPixels) * 1;
                        int height = (owner.getResources().getDisplayMetrics().heightPixels) * 1;
                        alertDialog.getWindow().setLayout(width, height);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs after the catch, so the original dialog is dismissed even when
                // building the confirmation failed.
                dialog.dismiss();
                break;
        }
    }
}
