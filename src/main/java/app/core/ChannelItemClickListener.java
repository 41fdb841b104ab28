/*
 * Handles item clicks in two lists of M3uClassicTvPlayerActivity, chosen by mode. Mode 0 is the
 * channel list: it leaves full screen, ignores clicks while favourites load, turns a click on the
 * playing channel into full screen, and otherwise plays the clicked channel. Any other mode is the
 * genre list: it hides the genre panel and refills the shared channelItems vector with favourites
 * or with a category's channels, asking for a PIN for adult categories. It then updates the
 * position/count label. Exceptions are printed and end the click.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syralix.appforcepro.NsM3u.M3uClassicTvPlayerActivity;
import com.syralix.appforcepro.R;

import java.util.HashMap;
import java.util.Vector;

public final class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final M3uClassicTvPlayerActivity activity;

    public ChannelItemClickListener(M3uClassicTvPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch( mode ) {
            case 0: {
                try {
                    // While full screen, a click only exits full screen and never changes the
                    // channel.
                    if (activity.fullScreenMode) {
                        activity.exitFullScreen();
                        return;
                    }
                    // Clicks are dropped while favourites are loading, before the progress
                    // animation is stopped.
                    if (activity.favouriteLoadActive) {
                        return;
                    }
                    activity.stopProgressAnimation();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
                Vector channels = activity.channels;
                try {
                    // An out-of-range i throws here and is caught below, ending the click.
                    Channel clicked = (Channel) channels.get(i);
                    if (clicked != null) {
                        Channel current = activity.currentChannel;
                        // Matching ignores case, so clicking "News" while "news" plays counts as
                        // the same channel, while "News" and "News HD" stay different channels.
                        if (current != null && (current.name.toLowerCase().equals(clicked.name.toLowerCase())
                                || activity.currentChannel.name.equalsIgnoreCase(clicked.name))) {
                            // The channel already playing was clicked again.
                            com.google.android.exoplayer2.ExoPlayer player = activity.player;
                            if (player != null) {
                                // Only playback state 3 turns a repeat click into full screen; any
                                // other state, or no player, leaves everything as it is.
                                if (player.getPlaybackState() == 3) {
                                    activity.enterFullScreen();
                                    return;
                                }
                                Log.d("M3uClassicTvPlayerAct", "onItemClick: in else");
                            }
                            return;
                        }
                    }
                    // The index is stored before playback starts, so the activity's selected
                    // position matches the channel being played.
                    activity.channelIndex = i;
                    activity.playChannel((Channel) channels.get(i));
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            default: {
                try {
                    // The channel list is scrolled to the top and focused before its content is
                    // replaced.
                    activity.channelList.setSelection(0);
                    activity.channelList.requestFocus();
                    activity.categoryListLayout.setVisibility(View.GONE);
                    Animation zoomOut = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.tvlist_zoom_out);
                    activity.channelListLayout.startAnimation(zoomOut);
                    Animation bottomDown = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.bottom_down);
                    activity.categoryListLayout.startAnimation(bottomDown);
                    // In full screen the panel is still hidden and animated, but the channel list
                    // is left unchanged.
                    if (activity.fullScreenMode) {
                        return;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
                Vector channels = activity.channels;
                try {
                    // Emptied before refilling, so a failure later leaves the list empty or partly
                    // filled.
                    channels.clear();
                    // Keeps the clicked genre index; the category branch reads the genre name back
                    // through it.
                    activity.epgSlot = i;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
                Vector genres = activity.categoryNames;
                try {
                    // The localized my_collection label selects favourites mode instead of a
                    // category.
                    if (((String) genres.get(i)).equals(activity.getResources().getString(R.string.my_collection))) {
                        activity.currentCategory = activity.getResources().getString(R.string.my_collection);
                        // Rebuilt in step with channels so it holds the names of exactly the
                        // favourites added below.
                        AppCache.favouriteNames.clear();
                        activity.favouriteMode = true;
                        for (String key : activity.favouriteStore.getFavourites()) {
                            try {
                                // Favourite keys are lastToken followed by a channel id, so with
                                // lastToken "u1_" the key "u1_42" looks up id "42"; keys with
                                // another prefix, and ids missing from channelsById, are skipped.
                                if (key.startsWith(AppConfig.lastToken)) {
                                    HashMap channelsById = Channel.liveChannels;
                                    if (channelsById.get(key.substring(AppConfig.lastToken.length())) != null) {
                                        channels.add((Channel) channelsById.get(key.substring(AppConfig.lastToken.length())));
                                        AppCache.favouriteNames.add(((Channel) channelsById.get(key.substring(AppConfig.lastToken.length()))).name);
                                    }
                                }
                            } catch (Exception exception) {
                                // A bad key is printed and skipped so the remaining favourites
                                // still load.
                                exception.printStackTrace();
                            }
                        }
                        activity.channelAdapter.notifyDataSetChanged();
                        activity.channelList.invalidate();
                        activity.channelList.setSelection(0);
                    } else {
                        activity.favouriteMode = false;
                        CategoryItem category = M3uClassicTvPlayerActivity.findCategory((String) genres.get(activity.epgSlot));
                        activity.currentCategory = category.name;
                        // Any category whose name contains "adult", ignoring case, goes to the PIN
                        // dialog instead, so channels stay empty here and the count below becomes
                        // 0.
                        if (activity.currentCategory.toLowerCase().contains("adults") || category.name.toLowerCase().contains("adult")) {
                            activity.showPinDialog(category);
                        } else {
                            channels.addAll(category.channels);
                            activity.channelAdapter.notifyDataSetChanged();
                            activity.channelList.invalidate();
                            activity.channelList.setSelection(0);
                        }
                    }
                    try {
                        if (!channels.isEmpty()) {
                            Channel first = (Channel) channels.get(0);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    try {
                        // Counted after refilling; the label shows channelPosition, which this
                        // listener never changes, over the new total, such as "(1 / 25)".
                        activity.channelCount = channels.size();
                        TextView countView = activity.channelsCountText;
                        if (countView != null) {
                            countView.setText("(" + activity.channelPosition + " / " + activity.channelCount + ")");
                        }
                        return;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
        }
    }
}
