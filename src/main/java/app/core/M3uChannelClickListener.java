/*
 * Handles item clicks on the player's two lists, with the list chosen by a mode given at
 * construction. Mode 0 is the channel list: it plays the clicked channel, or reselects it and
 * closes the panel if it is already playing. Any other mode is the category list. It refills the
 * shared channel vector from saved favourites or from the chosen category, and sends adult
 * categories to a password dialog. When the list has rows, it slides the channel panel in and
 * hides the categories. Errors are printed and swallowed at each stage.
 */
package app.core;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syralix.appforcepro.NsM3u.M3uPremiumTvPlayerActivity;
import com.syralix.appforcepro.R;

import java.util.Vector;

public final class M3uChannelClickListener implements AdapterView.OnItemClickListener {
    public final M3uPremiumTvPlayerActivity activity;
    public final int mode;

    public M3uChannelClickListener(M3uPremiumTvPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {

        switch (mode) {
            case 0: {
                try {
                    // While pendingReloadFlag is set, channel clicks are ignored.
                    if (activity.pendingReloadFlag) {
                        return;
                    }
                    // The loading animation is stopped before the list lookup, so it stops even
                    // when the position turns out invalid.
                    activity.stopLoadingAnimation();

                    Vector<Channel> channels = activity.channels;
                    try {

                        // An out-of-range position throws here and is caught just below, so
                        // nothing plays.
                        Channel channel = channels.get(position);
                        // Clicking the channel already playing reselects it and closes the panel
                        // instead of restarting playback. The names are compared by
                        // case-insensitive equality, so a current "News HD" does not match a
                        // clicked "News".
                        if (channel != null && activity.currentChannel != null && activity.currentChannel.name.equalsIgnoreCase(channel.name)) {
                            activity.reselectCurrentChannel();

                            M3uPremiumTvPlayerActivity.closeChannelPanel(activity);
                        } else {
                            // The stored index is set first so that it matches the row handed to
                            // playChannel.
                            activity.channelIndex = position;
                            activity.playChannel(channels.get(position), false);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }

            default: {

                try {

                    // The list selection and header text are updated first; if this block throws,
                    // the click ends before the channel vector is touched.
                    activity.channelList.setSelection(0);
                    TextView tv = (TextView) view.findViewById(R.id.cat_name);
                    if (tv != null) {
                        if (activity.categoryNameText != null) {
                            activity.categoryNameText.setText(tv.getText().toString() + "");
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }

                Vector<Channel> channels = activity.channels;
                try {
                    // The vector is cleared up front, so every branch below starts from an empty
                    // list.
                    channels.clear();
                    activity.selectedCategoryIndex = position;

                    // The favourites entry is recognised by comparing the category name to the
                    // localised my_collection string.
                    if (activity.categories.get(position).equals(activity.getResources().getString(R.string.my_collection))) {
                        activity.currentCategory = activity.getResources().getString(R.string.my_collection);
                        // Favourite names are rebuilt from scratch alongside the channel vector.
                        AppCache.favouriteNames.clear();
                        activity.loadingFavourites = true;
                        // Show the user favourite list.

                        Vector<String> keys = activity.favouriteHelper.getFavourites();
                        for (String key : keys) {
                            try {
                                // Saved keys are the current token followed by a channel key, and
                                // keys with another prefix are skipped. With token "t1", the key
                                // "t1abc" looks up "abc" in liveChannels, and a key whose channel
                                // is no longer live is skipped.
                                if (key.startsWith(AppConfig.lastToken)) {

                                    if (Channel.liveChannels.get(key.substring(AppConfig.lastToken.length())) != null) {
                                        channels.add(Channel.liveChannels.get(key.substring(AppConfig.lastToken.length())));
                                        AppCache.favouriteNames.add(Channel.liveChannels.get(key.substring(AppConfig.lastToken.length())).name);
                                    }
                                }
                            } catch (Exception ex) {
                                // Each key has its own try, so one bad key doesn't stop the rest.
                                ex.printStackTrace();
                            }
                        }

                        // The adapter refresh, redraw and scroll to the top follow the refill, so
                        // the favourites show from their first row.
                        activity.channelAdapter.notifyDataSetChanged();
                        activity.channelList.invalidate();
                        activity.channelList.setSelection(0);
                    } else {

                        activity.loadingFavourites = false;
                        // selectedCategoryIndex was just set to position, so this looks up the
                        // clicked category by name.
                        CategoryItem cat = M3uPremiumTvPlayerActivity.findCategory(activity.categories.get(activity.selectedCategoryIndex));
                        activity.currentCategory = cat.name;

                        // Any category whose name contains "adult" in any case goes through
                        // showPassLockDialog instead of being listed directly.
                        if (cat.name.toLowerCase().contains("adults") || cat.name.toLowerCase().contains("adult")) {

                            // The channel vector is left empty on this path, and the adapter is
                            // not refreshed here.
                            activity.showPassLockDialog(cat);
                        } else {
                            channels.addAll(cat.items);

                            activity.channelAdapter.notifyDataSetChanged();
                            activity.channelList.invalidate();
                            activity.channelList.setSelection(0);
                        }
                    }

                    try {
                        if (!channels.isEmpty()) {
                            Channel ch = channels.get(0);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {
                        // The panel switch runs only when the list has rows; an empty result
                        // returns and leaves the category panel showing.
                        if (activity.channelList.getCount() > 0) {
                            Animation anim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_move_ch_left);
                            activity.channelLayout.startAnimation(anim);

                            Animation animLeft = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_hide_cat);
                            activity.categoryLayout.startAnimation(animLeft);
                            // The category panel is hidden once its hide animation starts, and
                            // focus then moves to the first channel row.
                            activity.categoryLayout.setVisibility(View.GONE);

                            activity.channelList.setSelection(0);
                            activity.channelList.requestFocus();
                            activity.catIcon.setVisibility(View.VISIBLE);
                            activity.catChanLayout.setVisibility(View.VISIBLE);

                            if (activity.channelList != null) {
                                int pos = activity.channelList.getSelectedItemPosition();
                                if (pos >= 0) {
                                    Channel channel = channels.get(pos);
                                }
                            }
                        } else {
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;
            }
        }
    }
}
