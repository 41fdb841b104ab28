/*
 * The live screens' blocked notice, shown once their check found the app's signature not matching
 * (78 from the Stalker live screen, 79 from the M3U one): the same full-screen dialog as the home
 * screen's blocked dialog, with the device ID, and the screen closes when it is dismissed.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.syralix.appforcepro.R;

public final class ActionDialog {
    public final int kind;

    public ActionDialog(int kind) {
        this.kind = kind;
    }

    public final void show(final Activity activity, int code) {
        try {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(1);
            dialog.setContentView(AppConfig.isPlaying ? R.layout.home_membokir_layout_tv : R.layout.home_membokir_layout);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setLayout(activity.getResources().getDisplayMetrics().widthPixels,
                        activity.getResources().getDisplayMetrics().heightPixels);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TextView idView = (TextView) dialog.findViewById(R.id.mac_idis);
                idView.setText("ID : " + DeviceNetworkInfo.getMacAddresses(activity)[0].replace(":", " "));
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    activity.finish();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
