/*
 * Asks a CenterSnapHelper to snap to the center child each time a RecyclerView comes to rest after
 * real movement.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStateListener extends RecyclerView.OnScrollListener
{
	public boolean scrolled;
	public final CenterSnapHelper snapHelper;

	public ScrollStateListener(final CenterSnapHelper snapHelper) {
		super();
		this.scrolled = false;
		this.snapHelper = snapHelper;
	}

	// Snaps once the list comes to rest after it has moved.
	@Override
	public void onScrollStateChanged(final RecyclerView recyclerView, final int n) {
		// State 0 is idle; the flag is cleared first so that one stop triggers one snap.
		if (n == 0 && this.scrolled) {
			this.scrolled = false;
			this.snapHelper.snapToCenterChild();
		}
	}

	@Override
	public void onScrolled(final RecyclerView recyclerView, final int n, final int n2) {
		// A zero delta in both directions, as reported after a layout, does not count as movement.
		if (n != 0 || n2 != 0) {
			this.scrolled = true;
		}
	}
}
