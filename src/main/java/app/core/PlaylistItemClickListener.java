/*
 * Handles taps on two lists of the TV player activity, chosen by mode: any non-zero mode treats
 * the tap as a category pick and refills the activity's shared channelsInCategory list, while mode
 * 0 treats it as a channel pick from that same list and starts playback. Both paths read and write
 * the activity's fields directly, so a category click must have filled channelsInCategory before
 * channel positions mean anything. Every failure is caught and printed, and the click then has no
 * further effect.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.NsM3u.M3uNormalTvPlayerActivity;
import com.syralix.appforcepro.R;


public final class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
    public final M3uNormalTvPlayerActivity activity;
    public final int mode;

    public PlaylistItemClickListener(M3uNormalTvPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        if (mode != 0) {
            try {
                if (activity.fullScreenMode) return;

                // Cleared first so each branch below starts from an empty list; in the adult
                // branch it stays empty until the lock dialog has been handled.
                activity.channelsInCategory.clear();

                // The position is kept in retryCount and read back on the else branch to look up
                // the category name.
                activity.retryCount = position;

                if (((String) activity.categoryNames.get(position)).equals(activity.getResources().getString(R.string.my_collection))) {
                    activity.currentCategory = activity.getResources().getString(R.string.my_collection);
                    AppCache.favouriteNames.clear();
                    activity.isFavouriteMode = true;
                    for (String fav : activity.database.getFavourites()) {
                        try {
                            // Favourites are stored with AppConfig.lastToken as a prefix, so only
                            // entries for the current token count; the rest of the string is the
                            // channel name looked up in Channel.liveChannels, and names with no
                            // channel there are skipped.
                            if (fav.startsWith(AppConfig.lastToken)) {
                                if (Channel.liveChannels.get(fav.substring(AppConfig.lastToken.length())) != null) {
                                    activity.channelsInCategory.add((Channel) Channel.liveChannels.get(fav.substring(AppConfig.lastToken.length())));
                                    AppCache.favouriteNames.add(Channel.liveChannels.get(fav.substring(AppConfig.lastToken.length())).name);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    activity.channelAdapter.notifyDataSetChanged();
                    activity.channelList.invalidate();
                    activity.channelList.setSelection(0);

                } else {
                    activity.isFavouriteMode = false;
                    // A null result makes itemcat.name throw, and the outer catch ends the click
                    // with the list already cleared.
                    CategoryItem itemcat = M3uNormalTvPlayerActivity.findCategoryByName((String) activity.categoryNames.get(activity.retryCount));
                    activity.currentCategory = itemcat.name;

                    // currentCategory was just set to itemcat.name, so this amounts to a
                    // case-insensitive test for "adult": "Adult Movies" goes to the lock dialog.
                    if (activity.currentCategory.toLowerCase().contains("adults") || itemcat.name.toLowerCase().contains("adult")) {
                        activity.showPassLockDialog(itemcat);
                    } else {
                        activity.channelsInCategory.addAll(itemcat.channels);

                        activity.channelAdapter.notifyDataSetChanged();
                        activity.channelList.invalidate();
                        activity.channelList.setSelection(0);
                    }
                }

                try {
                    if (!activity.channelsInCategory.isEmpty()) {
                        Channel firstChannel = (Channel) activity.channelsInCategory.get(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Example: with selectedChannelNumber 3 and 120 channels loaded, the label
                    // reads "(3 / 120)"; after a locked category it shows a count of 0.
                    activity.channelCount = activity.channelsInCategory.size();
                    if (activity.channelsCountText != null) {
                        activity.channelsCountText.setText("(" + activity.currentChannelNumber + " / " + activity.channelCount + ")");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        try {
            if (activity.fullScreenMode) {
                activity.exitFullScreen();
                return;
            }
            // Channel clicks are acted on only while isLoaded is false, and stopMaintenance runs
            // before the clicked channel is read.
            if (!activity.isLoaded) {
                activity.stopMaintenance();

                Channel newChannel = (Channel) activity.channelsInCategory.get(position);
                if (newChannel != null) {

                    // A click counts as the current channel when its name, lowercased, equals
                    // the current channel's name, so "BBC One" while "BBC One HD" plays is another;
                    // playback is then not restarted, and full screen opens only when the player
                    // reports state 3.
                    if (activity.currentChannel != null &&
                            (activity.currentChannel.name.toLowerCase().equals(newChannel.name.toLowerCase()) ||
                                    activity.currentChannel.name.equalsIgnoreCase(newChannel.name))) {

                        if (activity.player != null) {
                            if (activity.player.getPlaybackState() == 3) {
                                activity.enterFullScreen();
                                return;
                            }
                            Log.d("M3uNormalTvPlayerAc", "onItemClick: in else");
                        }
                        return;
                    }
                }
                // The index is stored before playChannel so the activity knows the position of the
                // channel now playing.
                activity.currentChannelIndex = position;
                activity.playChannel((Channel) activity.channelsInCategory.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
