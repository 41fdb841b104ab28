/*
 * Key listener that sends focus to its ListView on a D-pad left press; every keyAction value
 * behaves the same.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

public final class ListViewKeyListener implements View.OnKeyListener {

    public final int keyAction ;

    public final ListView listView;

    public ListViewKeyListener(ListView listView,int keyAction) {
        this.keyAction = keyAction;
        this.listView = listView;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int keyCodeToCheck = KeyEvent.KEYCODE_DPAD_LEFT;

        switch (keyAction) {
            case 0:
                // Only the key press acts; the matching key-up and all other keys do nothing here.
                if (keyCode == keyCodeToCheck && event.getAction() == KeyEvent.ACTION_DOWN) {
                    listView.requestFocus();
                }
                // Returning false leaves the event unconsumed, so the view's default key handling
                // still runs after the focus request.
                return false;
            case 1:
                if (keyCode == keyCodeToCheck && event.getAction() == KeyEvent.ACTION_DOWN) {
                    listView.requestFocus();
                }
                return false;
            case 2:
                if (keyCode == keyCodeToCheck && event.getAction() == KeyEvent.ACTION_DOWN) {
                    listView.requestFocus();
                }
                return false;
            default:
                if (keyCode == keyCodeToCheck && event.getAction() == KeyEvent.ACTION_DOWN) {
                    listView.requestFocus();
                }
                return false;
        }
    }
}
