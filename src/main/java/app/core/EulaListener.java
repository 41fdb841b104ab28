package app.core;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;

/**
 * "Read EULA" button: shows the licence text full screen; its OK view closes it.
 */
public final class EulaListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int kind;

    public EulaListener(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            final Dialog dialog = new Dialog(activity);
            View content = LayoutInflater.from(activity).inflate(AppConfig.isPlaying ? R.layout.eula_diaog_layout_tv : R.layout.eula_diaog_layout, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(content);
            dialog.setCancelable(false);
            content.findViewById(R.id.eula_doc_ok_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
