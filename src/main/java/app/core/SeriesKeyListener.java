/*
 * Moves the main menu grid's selection when D-pad down is pressed on a view; both modes behave the
 * same. The tag string decides which stored position is restored.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

public final class SeriesKeyListener implements View.OnKeyListener {
    public final int mode;
    public final MainMenuController owner;
    public final String keyTag;

    public SeriesKeyListener(MainMenuController mainMenuController, String tag, int kind) {
        this.mode = kind;
        this.owner = mainMenuController;
        this.keyTag = tag;
    }

    private boolean handleKey(View view, int keyCode, KeyEvent keyEvent) {
        int i3 = mode;
        MainMenuController mainMenuActivity = owner;
        String tag = keyTag;
        switch (i3) {
            case 0:
                // Only the press of D-pad down counts; its key release and every other key leave
                // the selection alone.
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                // The tag "one" restores selectedOne; any other tag restores selectedTwo.
                if (tag.equals("one")) {
                    mainMenuActivity.gridView.setSelectedPosition(mainMenuActivity.selectedOne);
                    // Returning false lets the event continue to default focus handling, so focus
                    // can still move down after the grid selection is set.
                    return false;
                }
                mainMenuActivity.gridView.setSelectedPosition(mainMenuActivity.selectedTwo);
                return false;
            default:
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (tag.equals("one")) {
                    mainMenuActivity.gridView.setSelectedPosition(mainMenuActivity.selectedOne);
                    return false;
                }
                mainMenuActivity.gridView.setSelectedPosition(mainMenuActivity.selectedTwo);
                return false;
        }
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (mode) {
            case 0:
                return handleKey(view, keyCode, keyEvent);
            default:
                return handleKey(view, keyCode, keyEvent);
        }
    }
}
