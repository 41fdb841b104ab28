/*
 * Listens for the end of an Android view animation and then posts a DeferredTask to the container
 * view, handing it this poster so the task can read the stored fields. Two constructors fill the
 * same generic fields from different argument types, and the mode each one sets decides which
 * DeferredTask variant is posted. Start and repeat events are ignored.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public final class AnimationEndPoster implements Animation.AnimationListener {
    public final ViewGroup container;
    public final Object state;
    /**
     * Set only by the constructors: 0 from the fragment constructor, 1 from the AnimationTarget
     * constructor.
     */
    public final int mode;
    public final Object listener;
    public final Object content;

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    /**
     * The work is posted to the container instead of running inside the animation callback; mode 0
     * posts variant 1 and any other mode posts variant 0.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0:
                (container).post(new DeferredTask(1, this));
                return;

            default:
                (container).post(new DeferredTask(0, this));
                return;
        }

    }

    /**
     * Mode 0: the fragment becomes the listener, the view the content and the AnimationInfo the
     * state.
     */
    public AnimationEndPoster(PageFragment fragment, ViewGroup viewGroup, View view, AnimationInfo animationInfo) {
        mode = 0;
        listener = fragment;
        container = viewGroup;
        content = view;
        state = animationInfo;
    }

    /**
     * Mode 1: the target becomes the content, the host the state and the callback the listener.
     */
    public AnimationEndPoster(ViewGroup viewGroup, AnimationTarget target, PrimaryHost primaryHost, AnimationCallback callback) {
        mode = 1;

        container = viewGroup;
        content = target;
        state = primaryHost;
        listener = callback;
    }
}
