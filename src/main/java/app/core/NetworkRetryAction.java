/*
 * The retry of NetworkRetryFragment, posted 1000 ms after the retry row was clicked (the
 * ItemClickDispatcher's target is the fragment). The loading view goes away; with a network the
 * host activity starts over, without one the hint and the mic show again.
 */
package app.core;

import android.view.View;

public final class NetworkRetryAction implements Runnable {
    public final int kind;
    public final ItemClickDispatcher dispatcher;

    public NetworkRetryAction(int kind, ItemClickDispatcher dispatcher) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        try {
            NetworkRetryFragment fragment = (NetworkRetryFragment) dispatcher.target;
            fragment.loadingView.setVisibility(View.GONE);
            if (NetworkUtils.isConnected(fragment.requireContext())) {
                fragment.requireActivity().recreate();
            } else {
                fragment.hintView.setVisibility(View.VISIBLE);
                fragment.micView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
