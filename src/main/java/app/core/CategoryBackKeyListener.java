package app.core;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener of the category list on the plain M3U movies (kind 13) and series (kind 14)
 * screens: BACK closes the screen, as on the other classic screens' category lists (KeyHandler4).
 * The key is not consumed, so the activity's own handling still runs.
 */
public final class CategoryBackKeyListener implements View.OnKeyListener {
    public final int kind;
    public final Activity activity;

    public CategoryBackKeyListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
