package app.core;

import android.view.View;

import androidx.leanback.widget.Presenter;

/**
 * The view holder of the project's presenters (RecyclerAdapter): the leanback Presenter.ViewHolder,
 * holding the row or card view in view.
 */
public class AnimationState2 extends Presenter.ViewHolder {

    public AnimationState2(View view) {
        super(view);
    }
}
