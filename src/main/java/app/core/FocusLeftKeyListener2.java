/*
 * Key listener that moves focus to the stored ListView when D-pad left is pressed down; both mode
 * branches behave the same, and key-up or other keys are ignored.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

public final class FocusLeftKeyListener2 implements View.OnKeyListener {

    public final int mode;

    public final ListView view;

    public FocusLeftKeyListener2(ListView listView, int mode) {
        this.mode = mode;
        this.view = listView;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (mode) {
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    view.requestFocus();
                }
                // Returning false leaves the event unconsumed, so the view's own key handling
                // still runs after focus moves.
                return false;
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    view.requestFocus();
                }
                return false;
        }
    }
}
