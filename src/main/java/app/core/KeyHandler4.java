/*
 * Handles D-pad and back keys for the CUPSMwax43 activity in two roles chosen by mode: mode 0
 * serves the search field, and any other mode serves the category list. The search role moves
 * focus down into the channel grid when it has children, disables the search field, and consumes
 * up presses. The list role hides the categories on a right press, or shows a toast when there are
 * none, and finishes the activity on back. The list role returns false in every case, so the event
 * is never consumed.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.syralix.appforcepro.CUPSMwax43;
import com.syralix.appforcepro.R;

public final class KeyHandler4 implements View.OnKeyListener {
    public final int mode;
    public final CUPSMwax43 activity;

    private boolean handleSearchKey(View view, int i, KeyEvent keyEvent) {
        // Only a key-down of DPAD_DOWN goes on; a key-down of DPAD_UP returns true and is
        // consumed, and every other key passes through.
        if (i != KeyEvent.KEYCODE_DPAD_DOWN || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return i == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
        }
        ViewGroup grid = this.activity.channelGrid;
        // A missing or empty grid leaves the search field enabled and the key unconsumed.
        if (grid == null || grid.getChildCount() <= 0) {
            return false;
        }
        this.activity.channelGrid.requestFocus();
        // Focus moves to the grid before the search field is disabled.
        this.activity.searchEdit.setEnabled(false);
        return true;
    }

    private boolean handleListKey(View view, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                if (this.activity.categoryNames.isEmpty()) {
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.cant_move_right), Toast.LENGTH_SHORT).show();
                    return false;
                }
                this.activity.hideCategories();
                // Returning false still lets the right press reach default focus handling after
                // the categories are hidden.
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else if (i != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        } else {
            try {
                this.activity.finish();
                return false;
            } catch (Exception e2) {
                e2.printStackTrace();
                return false;
            }
        }
    }

    public KeyHandler4(CUPSMwax43 activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (this.mode) {
            case 0:
                return handleSearchKey(view, keyCode, keyEvent);
            default:
                return handleListKey(view, keyCode, keyEvent);
        }
    }
}
