/*
 * Turns clicks on the mobile live-channel player's controls into actions on
 * ExoMobileChannelsActivity, with the mode given at construction choosing the action so one class
 * can serve several buttons. Modes 0 and 1 step to the previous or next channel and restart the
 * activity's info-hide timer. Mode 2 opens a channel search dialog, and mode 3 shows or hides the
 * channel list depending on fullscreenMode. Any other mode only hides the list when fullscreenMode
 * is set. Its work goes through the activity's shared handler, infoHideTask and list methods.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syralix.appforcepro.Mobile.ExoMobileChannelsActivity;
import com.syralix.appforcepro.R;

public final class ChannelClickListener implements View.OnClickListener {
    public final ExoMobileChannelsActivity activity;
    /**
     * Selects the branch in onClick; every value above 3 falls to the default branch.
     */
    public final int mode;

    public ChannelClickListener(ExoMobileChannelsActivity exoMobileChannelsActivity, int i) {
        this.mode = i;
        this.activity = exoMobileChannelsActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        ExoMobileChannelsActivity exoMobileChannelsActivity = this.activity;

        switch (i) {
            case 0:
                // Removing the pending infoHideTask before reposting it keeps a single hide
                // pending and restarts its 5000 ms delay from this click, so repeated taps keep
                // the info visible.
                exoMobileChannelsActivity.handler.removeCallbacks(exoMobileChannelsActivity.infoHideTask);
                exoMobileChannelsActivity.handler.postDelayed(exoMobileChannelsActivity.infoHideTask, 5000L);
                exoMobileChannelsActivity.playPreviousChannel();
                return;
            case 1:
                exoMobileChannelsActivity.handler.removeCallbacks(exoMobileChannelsActivity.infoHideTask);
                exoMobileChannelsActivity.handler.postDelayed(exoMobileChannelsActivity.infoHideTask, 5000L);
                exoMobileChannelsActivity.playNextChannel();
                return;
            case 2:
                exoMobileChannelsActivity.getClass();
                try {
                    Dialog dialog = new Dialog(exoMobileChannelsActivity);
                    // The dialog's view comes from live_mobile_search_dialog; the OK button hands
                    // the EditText and dialog to a HistoryDialogListener with code 1, and cancel
                    // gets a DismissClickListener.
                    View inflate = exoMobileChannelsActivity.getLayoutInflater().inflate(R.layout.live_mobile_search_dialog, null);
                    EditText editText = (EditText) inflate.findViewById(R.id.search_et);
                    Button button = (Button) inflate.findViewById(R.id.search_ok_button);
                    Button button2 = (Button) inflate.findViewById(R.id.search_cancel_button);
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(inflate);
                    // Background and size failures are only logged, so the dialog still opens with
                    // the default look.
                    try {
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    button.setOnClickListener(new HistoryDialogListener(exoMobileChannelsActivity, editText, dialog, 1));
                    button2.setOnClickListener(new DismissClickListener(dialog, 1));
                    try {
                        // Sizes the dialog window to the full display width and height in pixels.
                        dialog.getWindow().setLayout(exoMobileChannelsActivity.getResources().getDisplayMetrics().widthPixels * 1, exoMobileChannelsActivity.getResources().getDisplayMetrics().heightPixels * 1);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    dialog.show();
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 3:
                if (exoMobileChannelsActivity.fullscreenMode) {
                    exoMobileChannelsActivity.hideChannelList();
                    return;
                } else {
                    exoMobileChannelsActivity.showChannelList();
                    return;
                }
            // Unlike mode 3, the default mode never shows the list; it only hides it while
            // fullscreenMode is true.
            default:
                try {
                    if (exoMobileChannelsActivity.fullscreenMode) {
                        exoMobileChannelsActivity.hideChannelList();
                        return;
                    }
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
        }
    }
}
