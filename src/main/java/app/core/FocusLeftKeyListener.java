/*
 * Moves focus to the given list when the D-pad left key goes down. All four kind values run
 * identical code. onKey returns false on every path, so the event still reaches other listeners
 * and the view's default handling.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

public final class FocusLeftKeyListener implements View.OnKeyListener {
    public final int kind;
    public final ListView list;

    public FocusLeftKeyListener(ListView listView, int kind) {
        this.kind = kind;
        this.list = listView;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int kind = this.kind;
        ListView listView = list;
        switch (kind) {
            case 0:
                // Only ACTION_DOWN requests focus, so the matching key-up does not request it a
                // second time.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        listView.requestFocus();
                        return false;
                    }
                }
                return false;
            case 1:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        listView.requestFocus();
                        return false;
                    }
                }
                return false;
            case 2:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        listView.requestFocus();
                        return false;
                    }
                }
                return false;
            // Any kind other than 0, 1 or 2 lands here and behaves the same.
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        listView.requestFocus();
                        return false;
                    }
                }
                return false;
        }
    }
}
