/*
 * Presenter for divider rows: each view holder wraps a freshly inflated lb_divider layout, and
 * binding and unbinding do nothing, so a divider always shows only that static layout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syralix.appforcepro.R;

public final class DividerPresenter
        extends RecyclerAdapter {
    @Override
    public final void onBindViewHolder(AnimationState2 holder, Object object) {
    }

    @Override
    public final AnimationState2 onCreateViewHolder(ViewGroup viewGroup) {
        // Passing false leaves the view unattached to viewGroup while still using its layout
        // params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lb_divider, viewGroup, false);

        return new AnimationState2(view);
    }

    @Override
    public final void onUnbindViewHolder(AnimationState2 holder) {
    }
}
