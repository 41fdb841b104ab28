package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.syralix.appforcepro.EpgListingsActivity;

/**
 * Keys on the two lists of the EPG listings screen, as TvGuideKeyListener does for the guide.
 * Mode 0 (day list): right moves to the first program row. Mode 1 (catch-up program list): left
 * goes back to the day list. Returning false lets the default key handling run as well.
 */
public final class EpgListingsKeyListener implements View.OnKeyListener {
    public final EpgListingsActivity activity;
    public final int mode;

    public EpgListingsKeyListener(EpgListingsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        try {
            if (mode == 0) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && activity.catchupProgramList != null
                        && activity.catchupProgramList.getCount() > 0) {
                    activity.catchupProgramList.setSelection(0);
                    activity.catchupProgramList.requestFocus();
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && activity.dayList != null) {
                activity.dayList.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
