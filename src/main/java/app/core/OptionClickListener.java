package app.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.syralix.appforcepro.Premium.PStalkerTvSeriesSeasonDetailActivity;
import com.syralix.appforcepro.PremiumM3u.PM3uSeriesSeasonDetailActivity;

/**
 * Key listener of the option and info dialogs; mode tells what target is: 0 to 3 a
 * MoreOptionsDialog, 4 an EpisodeInfoDialog, 6 a PStalkerTvSeriesSeasonDetailActivity and 7 a
 * PM3uSeriesSeasonDetailActivity, the last three holding their dialog in infoDialog. BACK closes
 * the dialog and is consumed; every other key goes on to the dialog's views.
 */
public final class OptionClickListener implements DialogInterface.OnKeyListener {
    public final int mode;
    public final Object target;

    public OptionClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    private Dialog dialog() {
        switch (mode) {
            case 4:
                return ((EpisodeInfoDialog) target).infoDialog;
            case 6:
                return ((PStalkerTvSeriesSeasonDetailActivity) target).infoDialog;
            case 7:
                return ((PM3uSeriesSeasonDetailActivity) target).infoDialog;
            default:
                return (MoreOptionsDialog) target;
        }
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        try {
            Dialog dialog = dialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
