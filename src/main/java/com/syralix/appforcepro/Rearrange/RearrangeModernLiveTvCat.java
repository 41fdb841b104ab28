/*
 * In rearrange mode, checks each left, up, right or down focus move against the grid edges and
 * passes the focused position and its neighbour's position to swapItems. Outside rearrange mode,
 * or for an unfocused view, the grid's own focus search runs. numColumns here feeds only those
 * checks: setNumColumns stores it without passing it to the grid layout. mode picks the branch
 * taken in swapItems and is changed through setMode.
 */
package com.syralix.appforcepro.Rearrange;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.core.StringUtils;

public class RearrangeModernLiveTvCat extends VerticalGridView {
    public int numColumns;
    public boolean reArrangeMode;
    /**
     * Selects the branch in swapItems; starts true.
     */
    public boolean mode = true;

    public int getNumColumns() {
        return this.numColumns;
    }

    @Override
    public void setNumColumns(int numColumns) {
        // Only the field changes; the grid layout is not told the new count.
        this.numColumns = numColumns;
    }

    public void setReArrangeMode(boolean reArrangeMode) {
        this.reArrangeMode = reArrangeMode;
    }

    public RearrangeModernLiveTvCat(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Sets 1 outright, replacing any count stored during superclass construction. With one
        // column, position % 1 is always 0, so left and right are always blocked and only up and
        // down reach swapItems.
        this.numColumns = 1;
        this.reArrangeMode = false;
    }

    // In rearrange mode a focus move (17 left, 33 up, 66 right, 130 down) swaps the focused item with its neighbour.
    @Override
    public final View focusSearch(View view, int direction) {
        boolean allowed = true;
        if (view.hasFocus() && this.reArrangeMode) {
            int position = getChildAdapterPosition(view);
            // While an animation runs, the press is ignored and the focused view is returned.
            if (!getItemAnimator().isRunning()) {
                getItemAnimator().setMoveDuration(100);
                boolean canMove = false;
                if (direction != 17) {
                    if (direction != 33) {
                        if (direction != 66) {
                            if (direction == 130) {
                                // Down needs an item one row below. With 1 column and 5 items,
                                // position 4 gives 5 > 4 and is blocked.
                                if (this.numColumns + position > getAdapter().getItemCount() - 1) {
                                    allowed = false;
                                }
                                canMove = allowed;
                            }
                        } else {
                            if (position % this.numColumns >= this.numColumns - 1 || position >= getAdapter().getItemCount() - 1) {
                                allowed = false;
                            }
                            canMove = allowed;
                        }
                    } else {
                        if (position - this.numColumns < 0) {
                            allowed = false;
                        }
                        canMove = allowed;
                    }
                } else {
                    if (position % this.numColumns <= 0) {
                        allowed = false;
                    }
                    canMove = allowed;
                }
                if (canMove) {
                    // Each branch pairs the focused position with the neighbour that the edge
                    // checks allowed. With 1 column, up at position 4 passes 4 and 3.
                    if (direction == 17) {
                        swapItems(position, position - 1);
                    } else if (direction == 33) {
                        swapItems(position, position - this.numColumns);
                    } else if (direction == 66) {
                        swapItems(position, position + 1);
                    } else if (direction == 130) {
                        swapItems(position, this.numColumns + position);
                    }
                }
            }
        } else {
            view = super.focusSearch(view, direction);
        }
        return view;
    }

    public final void swapItems(int from, int to) {
        if (this.mode) {
            RecyclerView.Adapter adapter = getAdapter();
            Objects.requireNonNull(adapter);
            StringUtils.throwClassCast(adapter);
            throw null;
        }
        RecyclerView.Adapter adapter = getAdapter();
        Objects.requireNonNull(adapter);
        StringUtils.throwClassCast(adapter);
        throw null;
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }
}
