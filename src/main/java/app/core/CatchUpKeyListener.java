/*
 * Moves focus between the category list and the channel grid on D-pad presses. The mode given at
 * construction picks the behaviour: 0 handles RIGHT and jumps to the grid's first item, and any
 * other value handles LEFT and leaves the grid for the category list, but only from the grid's
 * leftmost column. The listener returns true only when it has moved focus itself. Otherwise it
 * returns false so the platform's normal focus search runs, and that includes the case where an
 * exception was caught and printed.
 */
package app.core;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.CatchUpTvActivity;

public final class CatchUpKeyListener implements View.OnKeyListener {
    /**
     * Zero selects the RIGHT-key branch and any other value selects the LEFT-key branch in the
     * default case.
     */
    public final int mode;
    public final CatchUpTvActivity activity;

    public CatchUpKeyListener(CatchUpTvActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int mode = this.mode;
        CatchUpTvActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Only ACTION_DOWN is acted on, so one press moves focus once and the matching
                // ACTION_UP falls through to return false.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        Log.d("CatchUpTvActivity", "onKey: calls");
                        activity.channelGrid.setSelection(0);
                        activity.channelGrid.requestFocus();
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        AdapterView listView = activity.channelGrid;
                        if (listView != null) {
                            // Column of the selected item in a six-column grid
                            int selectedItemPosition = listView.getSelectedItemPosition() % 6;
                            Log.d("CatchUpTvActivity", "onKey: " + selectedItemPosition);
                            // Example: position 12 gives 12 % 6 = 0, so focus goes to the category
                            // list, while position 13 gives 1 and false is returned so the grid
                            // moves left within its row.
                            if (selectedItemPosition == 0) {
                                activity.categoryList.requestFocus();
                                return true;
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                return false;
        }
    }
}
