/*
 * Turns a click on a radio channel list into playback on RadioPlayerActivity. It reads the
 * activity's lists and the global AppConfig, and the mode fixed at construction chooses favourites
 * or all channels. The channel source depends on AppConfig.cacheDir: stalker entries go to
 * playStalkerChannel, and other entries become a slash-joined path passed to playUrl. Each case
 * also shows the channel name in currentChannelText.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.RadioPlayerActivity;

public final class RadioListClickListener implements AdapterView.OnItemClickListener {
    public final RadioPlayerActivity activity;
    public final int mode;

    public RadioListClickListener(RadioPlayerActivity radioPlayerActivity, int mode) {
        this.mode = mode;
        this.activity = radioPlayerActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Mode 0 plays from the favourite lists; any other mode plays from the full channel lists.
        int currentMode = this.mode;
        RadioPlayerActivity radioPlayerActivity = this.activity;
        switch (currentMode) {
            case 0:
                try {
                    // Clicks are ignored while the activity is loading or before
                    // AppConfig.cacheDir is set.
                    if (!radioPlayerActivity.isLoading && AppConfig.cacheDir != null) {
                        // A cacheDir equal to "stalker" selects Channel2 entries played through
                        // playStalkerChannel; any other value uses ChannelItem3 entries played by
                        // path.
                        if (AppConfig.cacheDir.equals("stalker")) {
                            if (radioPlayerActivity.stalkerFavourites == null || radioPlayerActivity.stalkerFavourites.isEmpty()) {
                                return;
                            }
                            Channel2 channel = (Channel2) radioPlayerActivity.stalkerFavourites.get(position);
                            radioPlayerActivity.currentChannelText.setText(channel.name);
                            RadioPlayerActivity.playStalkerChannel(radioPlayerActivity, channel);
                            return;
                        } else if (radioPlayerActivity.liveFavourites == null || radioPlayerActivity.liveFavourites.isEmpty()) {
                            return;
                        } else {
                            ChannelItem3 channelItem = (ChannelItem3) radioPlayerActivity.liveFavourites.get(position);
                            radioPlayerActivity.currentChannelText.setText(channelItem.name);
                            // The path joins username, password, device id and stream id with
                            // slashes, for example a/b/c/42.
                            radioPlayerActivity.playUrl(AppConfig.username + "/" + AppConfig.password + "/" + AppConfig.deviceId + "/" + channelItem.streamId);
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    if (!radioPlayerActivity.isLoading && AppConfig.cacheDir != null) {
                        if (AppConfig.cacheDir.equals("stalker")) {
                            if (radioPlayerActivity.stalkerChannels == null) {
                                return;
                            }
                            if (!radioPlayerActivity.stalkerChannels.isEmpty()) {
                                Channel2 channel = (Channel2) radioPlayerActivity.stalkerChannels.get(position);
                                radioPlayerActivity.currentChannelText.setText(channel.name);
                                RadioPlayerActivity.playStalkerChannel(radioPlayerActivity, channel);
                                return;
                            }
                            return;
                        } else if (radioPlayerActivity.liveChannels == null) {
                            return;
                        } else {
                            if (!radioPlayerActivity.liveChannels.isEmpty()) {
                                ChannelItem3 channelItem = (ChannelItem3) radioPlayerActivity.liveChannels.get(position);
                                // Unlike mode 0, this branch skips a null entry before touching
                                // the UI.
                                if (channelItem == null) {
                                    return;
                                }
                                radioPlayerActivity.currentChannelText.setText(channelItem.name);
                                radioPlayerActivity.playUrl(AppConfig.username + "/" + AppConfig.password + "/" + AppConfig.deviceId + "/" + channelItem.streamId);
                                return;
                            }
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
