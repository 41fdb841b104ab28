/*
 * On click, reaches the player host through the headers fragment's holder. When headers are
 * enabled, showing and no headers transition is running, it starts a transition and moves focus to
 * the main fragment's root view. With a null holder the click does nothing.
 */
package app.core;

import android.view.View;

public final class FocusOnClickListener implements View.OnClickListener {
    public final FragmentHolder fragment;
    public final AnimationParams binding;

    @Override
    public final void onClick(View view) {
        HostHolder hostHolder = ((HostFragment) fragment.headersFragment).hostHolder;
        if (hostHolder != null) {
            PlayerHost host = hostHolder.host;
            // Hide the headers and move focus to the main content when no transition is running.
            if (host.headersEnabled && host.headersShowing && host.headersTransition == null && host.mainFragment != null && host.mainFragment.rootView != null) {
                host.startHeadersTransition(false);
                host.mainFragment.rootView.requestFocus();
            }
        }
    }

    public FocusOnClickListener(FragmentHolder fragment, AnimationParams binding) {
        this.fragment = fragment;
        this.binding = binding;
    }
}
