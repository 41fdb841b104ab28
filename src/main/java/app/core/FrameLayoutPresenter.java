/*
 * Creates the frame that wraps an item view and places the item into it, in one of two behaviours
 * fixed by the constructor. Variant 0 keeps a HeadersSupportFragment, creates an OverlayFrame and
 * adds the child to it directly. Variant 1 keeps an AnimationState and builds a ShadowContainer
 * from that state's settings. It then installs a single child in that container, sizing it and
 * rounding its corners.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.R;

public final class FrameLayoutPresenter extends PresenterBase {
    public final int variant;
    public final Object source;

    public FrameLayoutPresenter(androidx.leanback.app.HeadersSupportFragment headersFragment) {
        super(6, 0);
        this.variant = 0;
        this.source = headersFragment;
    }

    @Override
    public final void onFocusChange(View view, View view2) {
        // Variant 0 needs only a FrameLayout parent.
        switch (this.variant) {
            case 0:
                ((FrameLayout) view).addView(view2);
                return;
            default:
                ShadowContainer container = (ShadowContainer) view;
                // A ShadowContainer must be initialized and may wrap only one view; wrappedView is
                // set at the end, so a second call throws IllegalStateException.
                if (!container.initialized || container.wrappedView != null) {
                    throw new IllegalStateException();
                }
                ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
                if (layoutParams != null) {
                    // The wrapped view keeps its size; the container only matches or wraps it
                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
                    layoutParams.width = layoutParams.width == -1 ? -1 : -2;
                    layoutParams.height = layoutParams.height == -1 ? -1 : -2;
                    container.setLayoutParams(layoutParams);
                    container.addView(view2, layoutParams2);
                } else {
                    container.addView(view2);
                }
                // Corners are rounded only when roundedCorners is set and shadowType is not 3.
                if (container.roundedCorners && container.shadowType != 3) {
                    ShadowContainer.applyRoundedCorners(container.getResources().getDimensionPixelSize(R.dimen.lb_rounded_rect_corner_radius), container);
                }
                container.wrappedView = view2;
                return;
        }
    }

    @Override
    public final FrameLayout createOverlay(RecyclerView recyclerView) {
        switch (this.variant) {
            case 0:
                return new OverlayFrame(recyclerView.getContext());
            default:
                Context context = recyclerView.getContext();
                AnimationState state = (AnimationState) this.source;
                // The state must have focused set before a container is built from it; otherwise
                // IllegalArgumentException is thrown.
                if (!state.focused) {
                    throw new IllegalArgumentException();
                }
                return new ShadowContainer(context, state.mode, state.enabled, state.startValue, state.endValue, state.steps);
        }
    }

    public FrameLayoutPresenter(AnimationState state) {
        super(6, 0);
        this.variant = 1;
        this.source = state;
    }
}
