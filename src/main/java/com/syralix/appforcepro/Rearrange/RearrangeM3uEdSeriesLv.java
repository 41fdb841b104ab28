/*
 * While rearrange mode is on, a left, up, right or down press swaps the focused item with its grid
 * neighbour instead of moving focus. focusSearch uses numColumns to reject moves past an edge and
 * to find the neighbour's position. It swaps the two entries of the GroupAdapter's items list and
 * then issues move and change notices so the grid matches the list. For an unfocused view, or with
 * the mode off, the grid's own focus search is used.
 */
package com.syralix.appforcepro.Rearrange;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import app.core.GroupAdapter;


public class RearrangeM3uEdSeriesLv extends VerticalGridView {
    /**
     * Used by the edge checks and the up and down targets; it must be at least 1.
     */
    public int numColumns;
    public boolean reArrangeMode;

    public int getNumColumns() {
        return this.numColumns;
    }

    /**
     * Stores the count used by the rearrange checks and passes it on to the grid layout.
     */
    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        this.numColumns = numColumns;
    }

    public void setReArrangeMode(boolean reArrangeMode) {
        this.reArrangeMode = reArrangeMode;
    }

    public RearrangeM3uEdSeriesLv(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Raises the zero default to 1 unless setNumColumns stored 1 or more during superclass
        // construction.
        this.numColumns = Math.max(1, this.numColumns);
        this.reArrangeMode = false;
    }

    // In rearrange mode a focus move (17 left, 33 up, 66 right, 130 down) swaps the focused item with its neighbour.
    @Override
    public final View focusSearch(View view, int direction) {
        boolean allowed = true;
        if (view.hasFocus() && this.reArrangeMode) {
            int position = getChildAdapterPosition(view);
            if (!getItemAnimator().isRunning()) {
                // Presses made while an item animation runs leave everything as it is.
                getItemAnimator().setMoveDuration(100);
                boolean canMove = false;
                if (direction != 17) {
                    if (direction != 33) {
                        if (direction != 66) {
                            if (direction == 130) {
                                if (this.numColumns + position > getAdapter().getItemCount() - 1) {
                                    allowed = false;
                                }
                                canMove = allowed;
                            }
                        } else {
                            // Right is blocked in the last column or on the last item. With 3
                            // columns, positions 2, 5 and 8 are all last in their rows.
                            if (position % this.numColumns >= this.numColumns - 1 || position >= getAdapter().getItemCount() - 1) {
                                allowed = false;
                            }
                            canMove = allowed;
                        }
                    } else {
                        // Up is blocked in the top row: with 3 columns, positions 0 to 2.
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
                    int target;
                    if (direction != 17) {
                        if (direction != 33) {
                            if (direction != 66) {
                                if (direction != 130) {
                                    return view;
                                } else {
                                    target = this.numColumns + position;
                                }
                            } else {
                                target = position + 1;
                            }
                        } else {
                            target = position - this.numColumns;
                        }
                    } else {
                        target = position - 1;
                    }
                    RecyclerView.Adapter adapter = getAdapter();
                    Objects.requireNonNull(adapter);
                    // Needs a non-null GroupAdapter; any other adapter throws here.
                    GroupAdapter seriesAdapter = (GroupAdapter) adapter;
                    if (position >= 0) {
                        List items = seriesAdapter.items;
                        if (position <= items.size() - 1 && target >= 0 && target <= items.size() - 1) {
                            if (position != target) {
                                Object item = items.get(position);
                                items.set(position, items.get(target));
                                items.set(target, item);
                            }
                            // The moves animate the two items into each other's slots, and both
                            // change calls rebind the two swapped slots.
                            seriesAdapter.notifyItemMoved(position, target);
                            // displaced is the slot the other item lands in after the first move.
                            // For an up swap of 6 and 3 in 3 columns, moving 6 to 3 shifts the
                            // other item to 4, and moving 4 to 6 completes the swap. For a right
                            // swap of 5 and 6, displaced is 5, the same as position, so no second
                            // move is sent.
                            int displaced = target > position ? target - 1 : target + 1;
                            if (displaced != position) {
                                seriesAdapter.notifyItemMoved(displaced, position);
                            }
                            seriesAdapter.notifyItemChanged(position);
                            seriesAdapter.notifyItemChanged(target);
                        }
                    }
                }
            }
        } else {
            view = super.focusSearch(view, direction);
        }
        return view;
    }
}
