/*
 * Layout parameters that carry swipe flags and distances. The copy constructor copies the base
 * parameters and hidden only, and leaves the other swipe fields at their defaults.
 */
package app.core;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class SwipeBehaviorState extends LinearLayoutCompat.LayoutParams {


    public boolean hidden;
    public int swipeDistance;
    public boolean dragging;
    public boolean dismissed;
    public boolean settling;
    public int swipeOffset;

    public SwipeBehaviorState() {
        super(-2, -2);
        this.hidden = false;
    }

    public SwipeBehaviorState( SwipeBehaviorState swipeBehaviorState) {
        super(swipeBehaviorState);
        this.hidden = swipeBehaviorState.hidden;
    }
}
