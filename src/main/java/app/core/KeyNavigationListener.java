/*
 * Handles D-pad UP and LEFT presses, on key down only, for views in stacked rows of a detail
 * screen. mode tells which row the view is in. Pressing UP calls topFocusHandler only when every
 * row above the current one is empty: mode 0 always, mode 1 when topRow is empty, mode 2 when
 * midRow and topRow are empty, and any other mode when all three rows are empty. Pressing LEFT is
 * consumed only when findFocusedRow reports 0.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

public final class KeyNavigationListener implements View.OnKeyListener
{
    public final int mode;
    public final ItemBinder owner;

    public KeyNavigationListener(ItemBinder itemBinder, int mode) {
        this.mode = mode;
        this.owner = itemBinder;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        DetailFragment adapter;
        switch (this.mode) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.owner.adapter.topFocusHandler.showDetailSection();
                    // Returns false even after handling, so the event is not consumed and default
                    // focus search still runs.
                    return false;
                }
                
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // Only a result of 0 consumes LEFT. Any other value, or an exception,
                        // returns false.
                        if (DetailFragment.findFocusedRow(this.owner.adapter) == 0) {
                            return true;
                        }
                        
                        return false;
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            case 1:
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // If topRow has items, nothing is called here and normal focus search moves up
                    // into it.
                    if (this.owner.adapter.firstRow.isEmpty()) {
                        this.owner.adapter.topFocusHandler.showDetailSection();
                        return false;
                    }
                }
                else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        if (DetailFragment.findFocusedRow(this.owner.adapter) == 0) {
                            return true;
                        }
                        return false;
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            case 2:
            	if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Both rows above must be empty. If either has items, focus search moves into
                    // that row instead.
                    if (this.owner.adapter.secondRow.isEmpty() && this.owner.adapter.firstRow.isEmpty()) {
                        this.owner.adapter.topFocusHandler.showDetailSection();
                        return false;
                    }
                }
                else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        if (DetailFragment.findFocusedRow(this.owner.adapter) == 0) {
                            return true;
                        }
                        return false;
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            default:
                break;
        }
        // The labeled block exits to the handler only when lowRow, midRow and topRow are all
        // empty. For example, an empty lowRow with a non-empty midRow returns false without
        // calling it.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            Label_0572: {
                if (this.owner.adapter.thirdRow.isEmpty()) {
                    adapter = this.owner.adapter;
                    if (adapter.secondRow.isEmpty()) {
                        adapter = this.owner.adapter;
                        if (adapter.firstRow.isEmpty()) {
                            break Label_0572;
                        }
                    }
                }
                return false;
            }
            this.owner.adapter.topFocusHandler.showDetailSection();
            return false;
        }
        // Any result other than 0, or an exception, falls through to the final return false.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                if (DetailFragment.findFocusedRow(this.owner.adapter) == 0) {
                    return true;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
