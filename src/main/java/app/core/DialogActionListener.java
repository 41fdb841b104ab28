package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;

/**
 * Key listener of the series player's episode info dialog (mode 3): BACK closes
 * activity.episodesDialog and is consumed; other keys go on to the dialog's views.
 */
public final class DialogActionListener implements DialogInterface.OnKeyListener {
    public final int mode;
    public final ExoTvSeriesPlayerActivity activity;

    public DialogActionListener(int mode, ExoTvSeriesPlayerActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        try {
            if (activity.episodesDialog != null && activity.episodesDialog.isShowing()) {
                activity.episodesDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
