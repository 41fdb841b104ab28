/*
 * Shows and hides views on the multiscreen activity in response to player callbacks, with one
 * instance per screen slot chosen by variant. Variants 0, 1 and 2 address firstBufferingView/firstErrorView, secondBufferingView/secondErrorView and thirdBufferingView/thirdErrorView,
 * and any other value falls to the default branches and addresses fourthBufferingView/fourthErrorView. onPlaybackStateChanged
 * and setOverlayVisible show or hide the slot's firstBufferingView–fourthBufferingView view. showPlaceholder reveals the slot's
 * firstErrorView–fourthErrorView view and hides the other one. Every method reaches the views through host.target, which
 * must be an M3uNsMultiscreenActivity or the cast throws ClassCastException.
 */
package app.core;

import android.view.View;

import com.google.android.exoplayer2.PlaybackException;

import com.syralix.appforcepro.M3uNsMultiscreenActivity;

public final class PlayerVisibilityListener implements FloatSettable {
    /**
     * Slot selector, fixed at construction and read by every switch below.
     */
    public final int variant;
    /**
     * Only host.target is used, and it is read and cast again on every callback instead of being
     * cached.
     */
    public final ChannelTask host;

    public PlayerVisibilityListener(ChannelTask host, int variant) {
        this.variant = variant;
        this.host = host;
    }

    /**
     * These callbacks do nothing; the class reacts only to playback state, loading and error
     * events.
     */
    @Override
    public final void onPlayerEvent() {}

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {}

    @Override
    public void onPlaybackStateChanged(int state) {
        int visibility;
        // The default branch is written first, but it still runs only for variants other than 0, 1
        // and 2, because Java matches cases by value, not by order. Each branch logs the state,
        // makes its view visible on state 2, hides it on state 3 (8 is GONE) and leaves it
        // unchanged for every other state.
        switch (this.variant) {
            default:
                UiHelpers.logWithValue("onPlaybackStateChanged: ", state, "channels_list_for_multi");
                if (state != 2) {
                    if (state != 3) {
                        return;
                    }
                    ((M3uNsMultiscreenActivity) host.target).fourthBufferingView.setVisibility(View.GONE);
                    return;
                }
                // VISIBLE is a static View constant read through the instance; it equals 0, so
                // this call is the same as setVisibility(0).
                visibility = ((M3uNsMultiscreenActivity) host.target).fourthBufferingView.VISIBLE;
                ((M3uNsMultiscreenActivity) host.target).fourthBufferingView.setVisibility(visibility);
                break;
            case 2:
                UiHelpers.logWithValue("onPlaybackStateChanged: ", state, "channels_list_for_multi");
                if (state != 2) {
                    if (state != 3) {
                        return;
                    }
                    ((M3uNsMultiscreenActivity) host.target).thirdBufferingView.setVisibility(View.GONE);
                    return;
                }
                visibility = ((M3uNsMultiscreenActivity) host.target).thirdBufferingView.VISIBLE;
                ((M3uNsMultiscreenActivity) host.target).thirdBufferingView.setVisibility(visibility);
                break;
            case 1:
                UiHelpers.logWithValue("onPlaybackStateChanged: ", state, "channels_list_for_multi");
                if (state != 2) {
                    if (state != 3) {
                        return;
                    }
                    ((M3uNsMultiscreenActivity) host.target).secondBufferingView.setVisibility(View.GONE);
                    return;
                }
                visibility = ((M3uNsMultiscreenActivity) host.target).secondBufferingView.VISIBLE;
                ((M3uNsMultiscreenActivity) host.target).secondBufferingView.setVisibility(visibility);
                break;
            case 0:
                UiHelpers.logWithValue("onPlaybackStateChanged: ", state, "channels_list_for_multi");
                if (state != 2) {
                    if (state != 3) {
                        return;
                    }
                    ((M3uNsMultiscreenActivity) host.target).firstBufferingView.setVisibility(View.GONE);
                    return;
                }
                visibility = ((M3uNsMultiscreenActivity) host.target).firstBufferingView.VISIBLE;
                ((M3uNsMultiscreenActivity) host.target).firstBufferingView.setVisibility(visibility);
                break;
            }
    }

    @Override
    public void onTracksChanged(FeatureSet featureSet) {}

    @Override
    public void setOverlayVisible(boolean visible) {
        View view;
        // Both arms of each if pick the same view, so the result is simply 0 (VISIBLE) when
        // visible is true and 8 (GONE) otherwise. PlaybackStateNotifier kind 6 passes the player's
        // isLoading flag here, so the slot's view shows while loading and hides once loading
        // stops.
        switch (this.variant) {
            case 2:
                if (visible) {
                    view = ((M3uNsMultiscreenActivity) host.target).thirdBufferingView;
                } else {
                    view = ((M3uNsMultiscreenActivity) host.target).thirdBufferingView;
                    visible = false;
                }
                view.setVisibility(visible ? 0 : 8);
                return;
            case 1:
                if (visible) {
                    view = ((M3uNsMultiscreenActivity) host.target).secondBufferingView;
                } else {
                    view = ((M3uNsMultiscreenActivity) host.target).secondBufferingView;
                    visible = false;
                }
                view.setVisibility(visible ? 0 : 8);
                return;
            case 0:
                if (visible) {
                    view = ((M3uNsMultiscreenActivity) host.target).firstBufferingView;
                } else {
                    view = ((M3uNsMultiscreenActivity) host.target).firstBufferingView;
                    visible = false;
                }
                view.setVisibility(visible ? 0 : 8);
                return;
            default:
                if (visible) {
                    view = ((M3uNsMultiscreenActivity) host.target).fourthBufferingView;
                } else {
                    view = ((M3uNsMultiscreenActivity) host.target).fourthBufferingView;
                    visible = false;
                }
                view.setVisibility(visible ? 0 : 8);
                return;
            }
    }

    @Override
    public final void showPlaceholder(PlaybackException playbackError) {
        View view;
        int visibility;
        // The playbackError argument is never read, so every error produces the same change.
        // Example for variant 1: secondErrorView becomes VISIBLE and secondBufferingView becomes GONE. A later state-2 callback
        // makes secondBufferingView visible again, and secondErrorView stays visible because nothing in this class hides firstErrorView–fourthErrorView.
        switch (this.variant) {
            case 1:
                ((M3uNsMultiscreenActivity) host.target).secondErrorView.setVisibility(View.VISIBLE);
                view = ((M3uNsMultiscreenActivity) host.target).secondBufferingView;
                visibility = view.GONE;
                view.setVisibility(visibility);
                break;
            case 2:
                ((M3uNsMultiscreenActivity) host.target).thirdErrorView.setVisibility(View.VISIBLE);
                view = ((M3uNsMultiscreenActivity) host.target).thirdBufferingView;
                visibility = view.GONE;
                view.setVisibility(visibility);
                break;
            case 0:
                ((M3uNsMultiscreenActivity) host.target).firstErrorView.setVisibility(View.VISIBLE);
                view = ((M3uNsMultiscreenActivity) host.target).firstBufferingView;
                visibility = view.GONE;
                view.setVisibility(visibility);
                break;
            default:
                ((M3uNsMultiscreenActivity) host.target).fourthErrorView.setVisibility(View.VISIBLE);
                view = ((M3uNsMultiscreenActivity) host.target).fourthBufferingView;
                visibility = view.GONE;
                view.setVisibility(visibility);
                break;
        }
    }
}
