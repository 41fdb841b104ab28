/*
 * A vertical grid that, while re-arrange mode is on and the focused child holds focus, keeps
 * directional focus on that child instead of moving it. Right moves short of the last column and
 * down moves also call into the adapter first. mNumColumns drives the column arithmetic, and
 * setReArrangeMode switches the behaviour on and off.
 */
package com.syralix.appforcepro.CustomerLV;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

public class PrefAudioTrackLv extends VerticalGridView {
    public int mNumColumns = 1;
    public boolean inReArrangeMode = false;

    public PrefAudioTrackLv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getNumColumns(){
        return mNumColumns;
    }

    @Override
    public void setNumColumns(int numColumns) {
        // Records the count for focusSearch and passes it on to the superclass.
        mNumColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    public void setReArrangeMode(boolean inReArrangeMode){
        this.inReArrangeMode = inReArrangeMode;
    }

    @Override
    public final View focusSearch(View focused, int direction) {
        if (focused.hasFocus() && inReArrangeMode){
            final int currentPosition = getChildAdapterPosition(focused);
            if (!getItemAnimator().isRunning()) {
                getItemAnimator().setMoveDuration(100);
                switch (direction){
                    case View.FOCUS_LEFT:
                        int column = currentPosition % mNumColumns;
                        return focused;
                    case View.FOCUS_RIGHT:
                        // With 4 columns, position 7 gives 7 % 4 = 3, the last column, so focus
                        // stays put. Position 5 gives 1 and falls through to the adapter call.
                        if (currentPosition % mNumColumns >= mNumColumns - 1){
                            return focused;
                        }
                        break;
                    case View.FOCUS_UP:
                        return focused;
                    case View.FOCUS_DOWN:
                        break;
                    default:
                        return focused;
                }
                getAdapter().getItemCount();
            }
            // Every path inside re-arrange mode returns the focused view, so focus never leaves it
            // there.
            return focused;
        }
        return super.focusSearch(focused, direction);
    }
}
