package app.core;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

/**
 * Base of the project's leanback presenters, whose view holders are AnimationState2. Subclasses
 * override either the on... hooks (DividerPresenter, HeaderRowPresenter) or their short names
 * createViewHolder, bindViewHolder and releaseViewHolder (CardAdapter); each pair forwards to the
 * other, so a subclass overrides one name of each pair.
 */
public abstract class RecyclerAdapter extends Presenter {

    @Override
    public AnimationState2 onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        onBindViewHolder((AnimationState2) holder, item);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder holder) {
        onUnbindViewHolder((AnimationState2) holder);
    }

    public void onBindViewHolder(AnimationState2 holder, Object item) {
        bindViewHolder(holder, item);
    }

    public void onUnbindViewHolder(AnimationState2 holder) {
        releaseViewHolder(holder);
    }

    public AnimationState2 createViewHolder(ViewGroup parent) {
        return onCreateViewHolder(parent);
    }

    public void bindViewHolder(AnimationState2 holder, Object item) {
        onBindViewHolder(holder, item);
    }

    public void releaseViewHolder(AnimationState2 holder) {
        onUnbindViewHolder(holder);
    }
}
