/*
 * Handles the buttons of the servers fragment's dialogs, chosen by mode. Mode 0 only closes the
 * dialog, mode 1 opens the edit dialog for the selected portal, and any other mode asks for
 * confirmation before removing it. The removal confirmation reuses this class in mode 0 for its
 * cancel button. Both mode 1 and the removal path act on the server at the fragment's
 * selectedPosition.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syralix.appforcepro.R;

public final class ServerDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ServersFragment owner;
    public final Dialog dialog;

    public ServerDialogClickListener(ServersFragment serversFragment, Dialog dialog, int kind) {
        this.mode = kind;
        this.owner = serversFragment;
        this.dialog = dialog;
    }

    private void handleClick(View view) {
        int kind = mode;
        ServersFragment stalkerPortalsFragment = owner;
        Dialog dialog = this.dialog;
        switch (kind) {
            case 0:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                dialog.dismiss();
                int i2 = ServersFragment.stateFlag;
                stalkerPortalsFragment.getClass();
                try {
                    String str = AppConfig.placeholderPosterUrl;
                    // The portal is looked up by selectedPosition at click time, so the selection
                    // must be set before the button is pressed.
                    PortalCredentials portal = PortalCredentials.fromIndex(stalkerPortalsFragment.selectedPosition);
                    Log.d("ServersFragment", "update server name: " + portal.name);
                    String string = stalkerPortalsFragment.getActivity().getSharedPreferences("hidePortalPreferences", Context.MODE_PRIVATE).getString(portal.name, "nohide");
                    // Editing opens only when the portal name has no entry, or the default text,
                    // in both hide preference files; a hidden portal gets no dialog and no
                    // message.
                    if (stalkerPortalsFragment.getActivity().getSharedPreferences("hideStalkerPortalPref", Context.MODE_PRIVATE).getString(portal.name, "noStalkerhide").equals("noStalkerhide") && string.equals("nohide")) {
                        stalkerPortalsFragment.openEditDialog(portal, "exist");
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                dialog.dismiss();
                // The position is read once here and handed to RemoveServerListener, so it stays
                // fixed even if the selection changes while the confirmation is open.
                int position = stalkerPortalsFragment.selectedPosition;
                try {
                    Dialog confirmDialog = new Dialog(stalkerPortalsFragment.getActivity());
                    // AppConfig.isPlaying picks the TV layout. Both layouts need exit_ok_button
                    // and exit_cancel_button, or the listener calls below throw into the outer
                    // catch.
                    View inflate = AppConfig.isPlaying ? stalkerPortalsFragment.getLayoutInflater().inflate(R.layout.remove_server_dialog_tv, null) : stalkerPortalsFragment.getLayoutInflater().inflate(R.layout.remove_server_dialog, null);
                    Button okButton = (Button) inflate.findViewById(R.id.exit_ok_button);
                    Button cancelButton = (Button) inflate.findViewById(R.id.exit_cancel_button);
                    confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    confirmDialog.setContentView(inflate);
                    // The back key and outside touches do not close the confirmation.
                    confirmDialog.setCancelable(false);
                    try {
                        confirmDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    okButton.setOnClickListener(new RemoveServerListener(stalkerPortalsFragment, position, confirmDialog));
                    // The cancel okButton reuses this class in mode 0, which only dismisses.
                    cancelButton.setOnClickListener(new ServerDialogClickListener(stalkerPortalsFragment, confirmDialog, 0));
                    try {
                        // Width and height are the full display size in pixels, so the transparent
                        // window covers the screen.
                        int width = stalkerPortalsFragment.getResources().getDisplayMetrics().widthPixels * 1;
                        int height = stalkerPortalsFragment.getResources().getDisplayMetrics().heightPixels * 1;
                        confirmDialog.getWindow().setLayout(width, height);
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                    confirmDialog.show();
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
            case 1:
            case 2:
                handleClick(view);
                return;
            default:
                handleClick(view);
                return;
        }
    }
}
