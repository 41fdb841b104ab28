/*
 * Runs background work for XPremiumTvActivity in two ways: as an AsyncTask whose mode picks a
 * connectivity probe or a single ApiClient call, and as a Runnable whose action fetches EPG data
 * for one channel. Both constructors copy one number into mode and action, so the same value
 * steers doInBackground, onPostExecute and run. Every ApiClient call passes ApiConfig's MAC
 * address, host and token. Results are written onto the shared activity and Channel2 objects. UI
 * work from run is posted through runOnUiThread, while onPostExecute already runs on the UI
 * thread.
 */
package app.core;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Vector;

/**
 * Runs on a worker thread. Action 0 fetches once. Action 1 and any other value fetch, update the
 * channel, then chain to the next queued key by starting a new thread.
 */
// mode: 0 kiểm tra kết nối, 1 tải lại danh mục và kênh, 2 gửi chuỗi, 3 gửi hai số, còn lại gửi yêu cầu không tham số.
public final class InfoLoaderTask extends AsyncTask implements Runnable {

    /**
     * run switches on action and the AsyncTask methods switch on mode. Both constructors set them
     * from the same argument, so they always match.
     */
    public final int action;
    public final XPremiumTvActivity activity;
    /**
     * Used only by action 0 in run, to post its UI task. The two-argument constructor sets it to
     * the same activity.
     */
    public final XPremiumTvActivity activityRef;
    public final String url;
    public final Channel2 item;
    /**
     * Written on the worker thread in run. It then reaches the UI-thread tasks through the this
     * reference they receive.
     */
    public EpgData epgData;

    public final int mode;

    public InfoLoaderTask(XPremiumTvActivity activity, XPremiumTvActivity activityRef, String url, Channel2 item, int action) {
        this.action = action;
        this.activity = activity;
        this.activityRef = activityRef;
        this.url = url;
        this.item = item;
        this.mode = action;
    }

    /**
     * AsyncTask-only constructor. run dereferences item and passes url, and both stay null here.
     */
    public InfoLoaderTask(XPremiumTvActivity xPremiumTvActivity, int mode) {
        this.mode = mode;
        this.activity = xPremiumTvActivity;
        this.action = mode;
        this.activityRef = xPremiumTvActivity;
        this.url = null;
        this.item = null;
    }

    /**
     * The execute arguments must match the mode. Modes 1 and 2 need a String[] and every mode
     * except 0 and 3 needs an Integer[]; otherwise the array cast throws ClassCastException. Mode
     * 0 returns a Boolean, modes 1 and 2 return runStringTask's string, and any other mode returns
     * an empty string.
     */
    @Override
    public final Object doInBackground(Object[] objArr) {
        int i = this.mode;
        if (i == 0) {
            XPremiumTvActivity tvActivity = this.activity;
            Boolean bool = false;
            try {
                // The probe runs only when the activity reports a network. The 1000 ms connect
                // timeout keeps it short, and only HTTP 200 counts as connected. No network, any
                // other status, or any exception all fall through to false.
                if (tvActivity.isNetworkConnected(tvActivity)) {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(tvActivity.connectivityUrl).openConnection();
                    try {
                        httpURLConnection.setConnectTimeout(1000);
                        httpURLConnection.connect();
                        if (httpURLConnection.getResponseCode() == 200) {
                            return Boolean.TRUE;
                        }
                    } finally {
                        // Runs in finally, so the connection is released after a 200, after any
                        // other status, and after an exception.
                        httpURLConnection.disconnect();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bool;
        }
        if (i == 1) {
            return runStringTask((String[]) objArr);
        }
        if (i == 2) {
            return runStringTask((String[]) objArr);
        }
        if (i == 3) {
            runIntegerTask((Integer[]) objArr);
            return "";
        }
        runIntegerTask((Integer[]) objArr);
        return "";
    }

    @Override
    public final void onPostExecute(Object obj) {
        int i = this.mode;
        if (i == 0) {
            XPremiumTvActivity tvActivity = this.activity;
            try {
                boolean bool = (Boolean) obj;
                tvActivity.getClass();
                // On success, the receiver is registered for wifi and connectivity changes before
                // the current channel resumes. Playback is skipped while an external player is
                // active or no channel is set. If isAdultCategory accepts the selected category
                // name, HomeActivity opens in a new, cleared task and nothing plays.
                if (bool) {
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("android.net.wifi.STATE_CHANGE");
                    intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                    intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    tvActivity.registerReceiver(tvActivity.networkReceiver, intentFilter);
                    if (!tvActivity.externalPlaying && tvActivity.currentChannel != null) {
                        String str = tvActivity.selectedCategoryName;
                        if (str != null) {
                            if (tvActivity.isAdultCategory(str)) {
                                Intent intent = new Intent(tvActivity, HomeActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                tvActivity.startActivity(intent);
                                return;
                            }
                            tvActivity.autoPlay = true;
                        } else {
                            tvActivity.autoPlay = true;
                        }
                        tvActivity.playChannel(tvActivity.currentChannel, false);
                    }
                } else if (!tvActivity.destroyed) {
                    int count = tvActivity.retryCount;
                    if (count < tvActivity.retryLimit) {
                        tvActivity.retryCount = count + 1;
                        new Handler().postDelayed(tvActivity.restartTask, 1000L);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == 1) {
            handleLoadResult((String) obj);
        } else if (i != 2) {
            super.onPostExecute(obj);
        } else {
            handleLoadResult((String) obj);
        }
    }

    /**
     * Mode 1 fetches the channel groups. If the list is non-empty, it filters and syncs them,
     * finds the group whose id is strArr[0], and returns "found" only if that group's channel
     * fetch is non-empty. An empty list, a missing group or an exception gives "". Other modes
     * send strArr[0] to setLastChannel and always return "".
     */
    public final String runStringTask(String... strArr) {
        int i = this.mode;
        String str = "";
        if (i == 1) {
            XPremiumTvActivity xPremiumTvActivity = this.activity;
            try {
                Vector categories = ApiClient.getChannelGroups(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token);
                if (!categories.isEmpty()) {
                    ItemRegistry.filterItems(xPremiumTvActivity, categories);
                    XPremiumTvActivity.syncCategories(xPremiumTvActivity, "load tv cat when come back from other activity");
                    ChannelGroup group = ChannelGroup.findById(strArr[0]);
                    if (group != null && !ApiClient.fetchCategoryChannels(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, group).isEmpty()) {
                        return "found";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                ApiClient.setLastChannel(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, strArr[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    /**
     * Mode 3 passes numArr[0] and numArr[1] to watchdog, so it needs at least two values. Every
     * other mode calls logStop and ignores the array. Errors are printed and swallowed.
     */
    public final void runIntegerTask(Integer... numArr) {
        int i = this.mode;
        if (i == 3) {
            try {
                ApiClient.watchdog(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, numArr[0], numArr[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                ApiClient.logStop(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mode 2 only forwards to the base onPostExecute. In mode 1, a non-empty result restores the
     * category and channel saved in lastChannelDb. Each missing piece along the way ends in
     * clearAllData.
     */
    public final void handleLoadResult(String str) {
        int i = this.mode;
        if (i != 1) {
            super.onPostExecute(str);
        } else {
            XPremiumTvActivity tvActivity = this.activity;
            try {
                if (str != null && !str.isEmpty()) {
                    HistoryDatabase helper = tvActivity.lastChannelDb;
                    if (helper != null) {
                        String groupKey = helper.getLastCategoryId();
                        String categoryName = tvActivity.lastChannelDb.getLastCategoryName();
                        String channelName = tvActivity.lastChannelDb.getLastChannelName();
                        // The saved category id, category name and channel name must all be
                        // non-null and non-empty before any list is rebuilt.
                        if (groupKey != null && !groupKey.isEmpty() && categoryName != null && !categoryName.isEmpty() && channelName != null && !channelName.isEmpty()) {
                            XPremiumTvActivity.prepareCategoryList(tvActivity);
                            Vector categories = tvActivity.categories;
                            // AppConfig.isPlaying chooses the premium row layout over the normal
                            // one. The sub-category list below makes the same choice.
                            if (AppConfig.isPlaying) {
                                tvActivity.categoryList.setAdapter(new CatchUpAdapter(tvActivity, categories, R.layout.f2_premium_live_cat_layout_tv));
                            } else {
                                tvActivity.categoryList.setAdapter(new CatchUpAdapter(tvActivity, categories, R.layout.f2_normal_cat_layout));
                            }
                            tvActivity.categoryList.invalidate();
                            tvActivity.categoriesNeedSync = false;
                            tvActivity.migratePortalFavourites();
                            // The channel adapter is created once and then reused on later
                            // reloads.
                            if (tvActivity.channelAdapter == null) {
                                tvActivity.channelAdapter = new ChannelListAdapter(tvActivity, tvActivity);
                            }
                            // The group is found by the saved id, not by name. If no group has
                            // that id, everything is cleared.
                            ChannelGroup group = ChannelGroup.findById(groupKey);
                            if (group != null) {
                                Vector channels = group.channels;
                                tvActivity.channelAdapter.setPlaylist(group);
                                tvActivity.channelAdapter.notifyDataSetChanged();
                                tvActivity.channelList.setAdapter(tvActivity.channelAdapter);
                                // không tìm thấy kênh (hoặc lỗi khi tìm) thì dùng vị trí 0
                                int channelIndex = 0;
                                // The first exact, case-sensitive name match wins. For example, a
                                // saved name "News" among Sport, News, News gives index 1.
                                if (channels != null) {
                                    try {
                                        for (int k = 0; k < channels.size(); k++) {
                                            if (((Channel2) channels.get(k)).name.equals(channelName)) {
                                                channelIndex = k;
                                                break;
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (channelIndex != -1) {
                                    tvActivity.channelPosition = channelIndex;
                                    tvActivity.selectedCategoryId = group.id;
                                    tvActivity.selectedCategoryName = group.name;
                                    try {
                                        // With smart grouping on, the saved category name is tried
                                        // first. Otherwise "+" plus the name's first word is
                                        // looked up as a merged entry; for example, "UK Sports" is
                                        // searched as "+UK".
                                        if (tvActivity.groupingPrefs.getString("smartGroupingLiveEditGroups", "").equals("Enabled")) {
                                            int categoryIndex = categories.indexOf(categoryName);
                                            if (categoryIndex != -1) {
                                                tvActivity.highlightedCategory = (String) categories.get(categoryIndex);
                                                tvActivity.categoryList.setSelection(categoryIndex);
                                            } else {
                                                String valueOf = String.valueOf(categoryName.split(" ")[0]);
                                                // String.valueOf returns the same text. A name that
                                                // starts with a space has an empty first word, which
                                                // gives just "+".
                                                String concat = valueOf.length() != 0 ? "+".concat(valueOf) : new String("+");
                                                int k = 0;
                                                while (true) {
                                                    if (k < categories.size()) {
                                                        if (concat.equals((String) categories.get(k))) {
                                                            categoryIndex = k;
                                                            break;
                                                        }
                                                        k++;
                                                    } else {
                                                        categoryIndex = -1;
                                                        break;
                                                    }
                                                }
                                                if (categoryIndex >= 0) {
                                                    tvActivity.highlightedCategory = (String) categories.get(categoryIndex);
                                                    tvActivity.categoryList.setSelection(categoryIndex);
                                                    // nhóm "+xxx": dựng danh sách nhóm con có cùng tiền tố
                                                    Vector subCategories = tvActivity.subCategories;
                                                    // The sub-list is rebuilt from allCategories with
                                                    // every entry whose first word equals the merged
                                                    // entry's text after "+". For example, "+UK"
                                                    // collects "UK Sports" and "UK News".
                                                    subCategories.clear();
                                                    String prefix = ((String) categories.get(categoryIndex)).split("[+]")[1];
                                                    for (String entry : tvActivity.allCategories) {
                                                        if (entry.split(" ")[0].equals(prefix)) {
                                                            subCategories.add(entry);
                                                        }
                                                    }
                                                    // Channel info and the channel list are hidden so
                                                    // the sub-category list takes their place. The saved
                                                    // full name is then selected in it.
                                                    tvActivity.channelInfoLayout.setVisibility(View.GONE);
                                                    tvActivity.channelListLayout.setVisibility(View.GONE);
                                                    if (AppConfig.isPlaying) {
                                                        tvActivity.subCategoryList.setAdapter(new CatchUpAdapter(tvActivity, subCategories, R.layout.f2_premium_live_cat_layout_tv));
                                                    } else {
                                                        tvActivity.subCategoryList.setAdapter(new CatchUpAdapter(tvActivity, subCategories, R.layout.f2_normal_cat_layout));
                                                    }
                                                    tvActivity.alignChannelListToCategory(false);
                                                    try {
                                                        tvActivity.subCategoryList.setSelection(subCategories.indexOf(categoryName));
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        } else {
                                            // Without smart grouping, rows up to index 10 are
                                            // placed index × 48 dp from the top, rounded to the
                                            // nearest pixel. For example, index 3 at density 2.0
                                            // gives 288.5, which casts to 288 px. Higher indices
                                            // use plain setSelection.
                                            tvActivity.highlightedCategory = group.name;
                                            int categoryIndex = categories.indexOf(categoryName);
                                            if (categoryIndex != -1) {
                                                try {
                                                    Log.e("StalkerProtocol", "onPostExecute 22: " + categoryIndex);
                                                    if (categoryIndex <= 10) {
                                                        int offset = (int) ((categoryIndex * 48 * tvActivity.getResources().getDisplayMetrics().density) + 0.5f);
                                                        tvActivity.categoryList.setSelectionFromTop(categoryIndex, offset);
                                                    } else {
                                                        tvActivity.categoryList.setSelection(categoryIndex);
                                                    }
                                                } catch (Exception ignored) {
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // If the group has no channels, get throws. The outer catch
                                    // only logs it, so in that case nothing is cleared.
                                    Channel2 channel = (Channel2) group.channels.get(channelIndex);
                                    if (channel != null) {
                                        tvActivity.channelList.setSelection(channelIndex);
                                        // Two delayed tasks are posted: ChannelActionTask after
                                        // 4000 ms, then DeferredTask2 with the channel after 4800
                                        // ms. The 800 ms gap fixes their order.
                                        new Handler().postDelayed(new ChannelActionTask(2, this), 4000L);
                                        new Handler().postDelayed(new DeferredTask2(9, this, channel), 4800L);
                                        return;
                                    }
                                    Log.d("StalkerProtocol", "onCreate: clear all... 0");
                                    tvActivity.clearAllData();
                                    return;
                                }
                                Log.d("StalkerProtocol", "onCreate: clear all... 1");
                                tvActivity.clearAllData();
                                return;
                            }
                            Log.d("StalkerProtocol", "onCreate: clear all... 2");
                            tvActivity.clearAllData();
                            return;
                        }
                        Log.d("StalkerProtocol", "onCreate: clear all... 3");
                        tvActivity.clearAllData();
                        return;
                    }
                    Log.d("StalkerProtocol", "onCreate: clear all... 4");
                    tvActivity.clearAllData();
                    return;
                }
                // A null or empty result, meaning no group or no channels were found, clears all
                // data.
                Log.d("StalkerProtocol", "onPostExecute load fresh channels: 3");
                int counter = XPremiumTvActivity.instanceCounter;
                tvActivity.clearAllData();
            } catch (Exception e) {
                int counter = XPremiumTvActivity.instanceCounter;
                tvActivity.getClass();
                e.printStackTrace();
            }
        }
    }

    /**
     * Action 0 fetches the EPG once and, if the result is non-null, attaches it to item and posts
     * TaskDispatcher to activityRef. Unlike the other actions, it does not chain to a queued key.
     */
    @Override
    public final void run() {
        switch (action) {
            case 0:
                this.epgData = ApiClient.loadEpg(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, this.url, this.activity.userName, this.activity.password);
                EpgData epgData = this.epgData;
                if (epgData != null) {
                    this.item.category = epgData;
                    this.activityRef.runOnUiThread(new TaskDispatcher(29, this));
                }
                return;
            case 1:
                try {
                    this.epgData = ApiClient.loadEpg(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, this.url, this.activity.userName, this.activity.password);
                    if (this.epgData == null) return;
                    this.item.category = this.epgData;
                    // The first program's title becomes the channel title. With no programs,
                    // action 1 uses the no_information string, while the default action uses "".
                    Vector<PageItem> pages = this.epgData.programs;
                    if (pages.isEmpty()) {
                        Channel2 channel = this.item;
                        XPremiumTvActivity activity = this.activity;
                        channel.title = activity.getResources().getString(R.string.no_information);
                    } else {
                        this.item.title = pages.get(0).title;
                    }
                    // updateProgressFromEpg runs on this worker thread before the UI task is
                    // posted.
                    this.activity.updateProgressFromEpg(this.epgData, this.item);
                    this.activity.runOnUiThread(new ChannelActionTask(0, this));
                    // Continue with the next queued channel
                    try {
                        // Action 1 drains ItemRegistry.items, and the default branch drains
                        // ItemRegistry.history. Each run takes one key, so channels load one after
                        // another rather than in parallel.
                        LinkedList<String> history = ItemRegistry.items;
                        // The chain stops when the queue is empty or the polled key is null. If
                        // findByNumber returns null, reading its id throws, and the catch logs it
                        // and ends the chain.
                        if (history.isEmpty()) return;
                        String channelKey = history.poll();
                        if (channelKey != null && channelKey != "null") {
                            Channel2 nextChannel = Channel2.findByNumber(channelKey);
                            try {
                                // thresholdMs spaces the requests, and 0 skips the pause. With
                                // 500, each next channel's thread starts at least 500 ms after
                                // this one finishes its work.
                                int delay = this.activity.thresholdMs;
                                if (delay != 0) {
                                    Thread.sleep(delay);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The next task gets the next channel's id as url and action 1, so it
                            // drains the same queue.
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
            // Once the activity is destroyed, the whole branch is skipped. Otherwise the item is
            // marked selected before the fetch.
            default:
                try {
                    if (!this.activity.destroyed) {
                        this.item.selected = true;
                        this.epgData = ApiClient.loadEpg(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, this.url, this.activity.userName, this.activity.password);
                        if (this.epgData == null) return;
                        this.item.category = this.epgData;
                        Vector<PageItem> pages = this.epgData.programs;
                        if (pages.isEmpty()) {
                            this.item.title = "";
                        } else {
                            this.item.title = pages.get(0).title;
                        }
                        this.activity.updateProgressFromEpg(this.epgData, this.item);
                        this.activity.runOnUiThread(new ChannelActionTask(1, this));
                        // Continue with the next queued channel unless the queue is paused
                        try {
                            LinkedList<String> history = ItemRegistry.history;
                            if (history.isEmpty()) return;
                            String channelKey = history.poll();
                            if (channelKey != null && channelKey != "null") {
                                Channel2 nextChannel = Channel2.findByNumber(channelKey);
                                // The pause check comes after poll, so while paused the polled key
                                // is dropped rather than put back.
                                if (this.activity.queuePaused) return;
                                try {
                                    int delay = this.activity.thresholdMs;
                                    if (delay != 0) {
                                        Thread.sleep(delay);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Action 2 lands in this same default branch, so the chain keeps
                                // draining ItemRegistry.history.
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
