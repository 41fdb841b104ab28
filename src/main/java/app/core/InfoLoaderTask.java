package app.core;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvActivity;

import java.util.LinkedList;
import java.util.Vector;

/**
 * Runs on a worker thread. Action 0 fetches once. Action 1 and any other value fetch, update the
 * channel, then chain to the next queued key by starting a new thread.
 */
public final class InfoLoaderTask implements Runnable {

    public final int action;
    public final XPremiumTvActivity activity;
    public final XPremiumTvActivity activityRef;
    public final String url;
    public final Channel2 item;
    public EpgData epgData;

    public InfoLoaderTask(XPremiumTvActivity activity, XPremiumTvActivity activityRef, String url, Channel2 item, int action) {
        this.action = action;
        this.activity = activity;
        this.activityRef = activityRef;
        this.url = url;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                this.epgData = ApiClient.fetchEpg(ApiConfig.serverUrl, ApiConfig.getDeviceId(), ApiConfig.token, this.url, this.activity.userName, this.activity.password);
                EpgData epgData = this.epgData;
                // A null EPG result leaves the channel untouched and posts nothing to the UI.
                if (epgData != null) {
                    this.item.category = epgData;
                    this.activityRef.runOnUiThread(new TaskDispatcher(29, this));
                }
                return;
            case 1:
                try {
                    this.epgData = ApiClient.fetchEpg(ApiConfig.serverUrl, ApiConfig.getDeviceId(), ApiConfig.token, this.url, this.activity.userName, this.activity.password);
                    if (this.epgData == null) return;
                    this.item.category = this.epgData;
                    Vector<PageItem> pages = this.epgData.pages;
                    // With no pages, action 1 sets the no_information text as the title, while the
                    // default branch sets an empty title.
                    if (pages.isEmpty()) {
                        Channel2 channel = this.item;
                        XPremiumTvActivity activity = this.activity;
                        channel.title = activity.getResources().getString(R.string.no_information);
                    } else {
                        this.item.title = pages.get(0).title;
                    }
                    this.activity.updateProgressFromEpg(this.epgData, this.item);
                    this.activity.runOnUiThread(new ChannelActionTask(0, this));
                    // Continue with the next queued channel
                    try {
                        // Action 1 drains SharedData.items, and the default branch drains
                        // SharedData.history. Each run takes one key, so channels load one after
                        // another rather than in parallel.
                        LinkedList<String> history = SharedData.items;
                        if (history.isEmpty()) return;
                        String channelKey = history.poll();
                        if (channelKey != null && channelKey != "null") {
                            Channel2 nextChannel = Channel2.findByNumber(channelKey);
                            try {
                                // The delay spaces out consecutive requests and blocks only this
                                // worker thread. A value of 0 skips the sleep.
                                int delay = this.activity.requestDelayMs;
                                if (delay != 0) {
                                    Thread.sleep(delay);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            new Thread(new InfoLoaderTask(this.activity, this.activity, String.valueOf(nextChannel.id), nextChannel, 1)).start();
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    // Once loadingStopped is set, no fetch or chaining happens.
                    if (!this.activity.loadingStopped) {
                        // The channel is marked selected before the fetch, so it stays selected
                        // even when the fetch returns null.
                        this.item.selected = true;
                        this.epgData = ApiClient.fetchEpg(ApiConfig.serverUrl, ApiConfig.getDeviceId(), ApiConfig.token, this.url, this.activity.userName, this.activity.password);
                        if (this.epgData == null) return;
                        this.item.category = this.epgData;
                        Vector<PageItem> pages = this.epgData.pages;
                        if (pages.isEmpty()) {
                            this.item.title = "";
                        } else {
                            this.item.title = pages.get(0).title;
                        }
                        this.activity.updateProgressFromEpg(this.epgData, this.item);
                        this.activity.runOnUiThread(new ChannelActionTask(1, this));
                        // Continue with the next queued channel unless the queue is paused
                        try {
                            LinkedList<String> history = SharedData.history;
                            if (history.isEmpty()) return;
                            String channelKey = history.poll();
                            if (channelKey != null && channelKey != "null") {
                                Channel2 nextChannel = Channel2.findByNumber(channelKey);
                                // The pause check comes after poll, so the key taken here is
                                // dropped and not loaded later.
                                if (this.activity.queuePaused) return;
                                try {
                                    int delay = this.activity.requestDelayMs;
                                    if (delay != 0) {
                                        Thread.sleep(delay);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                new Thread(new InfoLoaderTask(this.activity, this.activity, String.valueOf(nextChannel.id), nextChannel, 2)).start();
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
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
