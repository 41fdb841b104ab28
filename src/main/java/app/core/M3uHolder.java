/*
 * Runs one of several jobs for the multiscreen activity, picked by the `action` given at
 * construction. Action 1 waits until the category selection has settled, then refills the shared
 * channels list from the saved collection or from a category's subcategories. Action 26 waits
 * until the channel selection has settled, then queues a short-EPG request for the selected
 * channel. Actions 2 to 25 change the channels of the screen slots through LogUtil.changeChannel,
 * and many of them then post a ChannelSwitchTask2 or ChannelChangeRunnable after switchDelay,
 * which chains further steps. Any other action prepares the EPG preload. All state lives on the
 * screen object, and the waiting branches re-post the screen's loader runnables until their quiet
 * period has passed.
 */
package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.m3u_multiscreen;

import java.util.Vector;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;

public final class M3uHolder implements Runnable {
    /**
     * Picks the branch of run(). 1 loads a category, 2 to 25 change slot channels, and 26 requests
     * the EPG; 0 and every value above 26 fall to the preload branch.
     */
    public final int action;
    /**
     * The activity whose fields every branch reads and writes; the selection times, loaded flags,
     * lists and queues all live there.
     */
    public final m3u_multiscreen screen;

    public M3uHolder(m3u_multiscreen activity, int type) {
        this.action = type;
        this.screen = activity;
    }

    @Override
    public final void run() {
        // Cases 1 and 26 end in a return on every path, so they never fall into the next case; a
        // new path inside them also needs a return or break.
        switch (action) {
            case 1:
                try {
                    // Load the category only once the selection has stayed unchanged for a moment.
                    if (SystemClock.uptimeMillis() - this.screen.categorySelectTime > 500) {
                        // Setting categoryLoaded before the work means that if a categoryLoader
                        // post is still pending, it takes the final else branch and does nothing
                        // instead of posting again.
                        this.screen.categoryLoaded = true;
                        this.screen.categoryLoadingView.setVisibility(View.GONE);
                        try {
                            // The list is emptied before it is refilled, so if a later lookup
                            // throws, the adapter sees an empty or partly filled list.
                            this.screen.channels.clear();
                            try {
                                if (this.screen.categoryNames.get(this.screen.categoryIndex).equals(this.screen.getResources().getString(R.string.my_collection))) {
                                    try {
                                        if (!this.screen.categoryShown) {
                                            this.screen.categoryShown = true;
                                        }
                                        this.screen.getResources().getString(R.string.my_collection);
                                        // channelNames is cleared and refilled in the same loop as
                                        // channels, so for the collection both lists hold matching
                                        // entries in the same order.
                                        AppCache.favouriteNames.clear();
                                        this.screen.showingCollection = true;
                                        // Only keys that start with AppConfig.lastToken count, and
                                        // the rest of the key is looked up as a stream name. For
                                        // example, the key lastToken + "News" looks up "News".
                                        // Keys with no matching stream are skipped.
                                        for (String aModelKey : this.screen.collectionStore.getKeys()) {
                                            try {
                                                String modelKeyToken = AppConfig.lastToken;
                                                if (aModelKey.startsWith(modelKeyToken) && ChannelEntry.streamsByName.get(aModelKey.substring(AppConfig.lastToken.length())) != null) {
                                                    this.screen.channels.add(ChannelEntry.streamsByName.get(aModelKey.substring(AppConfig.lastToken.length())));
                                                    AppCache.favouriteNames.add(ChannelEntry.streamsByName.get(aModelKey.substring(AppConfig.lastToken.length())).name);
                                                }
                                            } catch (Exception e2) {
                                                e2.printStackTrace();
                                            }
                                        }
                                        // The adapter must be told after the list changes, and the
                                        // selection goes back to the first row before
                                        // onChannelsLoaded runs.
                                        this.screen.channelAdapter.notifyDataSetChanged();
                                        this.screen.channelList.invalidate();
                                        this.screen.channelList.setSelection(0);
                                        this.screen.onChannelsLoaded();
                                    } catch (Exception e3) {
                                        e3.printStackTrace();
                                    }
                                } else {
                                    this.screen.showingCollection = false;
                                    try {
                                        Category2 mCategory = AppCache.findCategory(this.screen.categoryNames.get(this.screen.categoryIndex));
                                        // For a locked category, openLockedCategory is called once
                                        // categoryShown is already true, and channels stays empty
                                        // after the clear. Otherwise the subcategories are listed
                                        // directly and categoryShown is left unchanged.
                                        if (m3u_multiscreen.isLockedCategory(this.screen, mCategory.categoryName)) {

                                            if (this.screen.categoryShown) {
                                                this.screen.openLockedCategory(mCategory);
                                            } else {
                                                this.screen.channels.addAll(mCategory.subcategories);
                                                this.screen.channelAdapter.notifyDataSetChanged();
                                                this.screen.channelList.invalidate();
                                                this.screen.channelList.setSelection(0);
                                            }
                                        } else {
                                            // An unlocked category always sets categoryShown, so
                                            // the next locked category goes through
                                            // openLockedCategory.
                                            if (!this.screen.categoryShown) {
                                                this.screen.categoryShown = true;
                                            }
                                            this.screen.channels.addAll(mCategory.subcategories);
                                            this.screen.channelAdapter.notifyDataSetChanged();
                                            this.screen.channelList.invalidate();
                                            this.screen.channelList.setSelection(0);
                                        }
                                        // onChannelsLoaded runs on every path that reaches here,
                                        // including the openLockedCategory path, where channels is
                                        // still empty.
                                        this.screen.onChannelsLoaded();
                                    } catch (Exception categoryError) {
                                        categoryError.printStackTrace();
                                        return;
                                    }
                                }
                            } catch (Exception e4) {
                                e4.printStackTrace();
                                return;
                            }
                            try {
                                // The first entry becomes selectedChannel. On an empty list the
                                // earlier selectedChannel is kept.
                                if (!this.screen.channels.isEmpty()) {
                                    this.screen.selectedChannel = this.screen.channels.get(0);
                                    return;
                                }
                                return;
                            } catch (Exception e5) {
                                e5.printStackTrace();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else if (!this.screen.categoryLoaded) {
                        // A Handler made without arguments posts to the looper of the current
                        // thread, so this runs on a thread that has a looper.
                        Handler handler = new Handler();
                        handler.postDelayed(this.screen.categoryLoader, 100);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // In cases 2 to 5, 7 to 10 and 12 to 20, one slot is changed if it is set, and the
            // follow-up task is posted after switchDelay even when that slot is null. Break and
            // return end run() in the same way here.
            case 2:
                if (this.screen.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    // The stream URL is built from the slot's streamId, and the string resource
                    // names which slot the change is for.
                    LogUtil.changeChannel(this.screen, R.string.change_channel_second, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.secondChannel.streamId));
                }
                // The number passed with this holder decides what ChannelSwitchTask2 does once
                // switchDelay has passed.
                new Handler().postDelayed(new ChannelSwitchTask2(this, 21), this.screen.switchDelay);
                break;
            case 3:
                if (this.screen.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_second, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.secondChannel.streamId));
                }
                new Handler().postDelayed(new ChannelSwitchTask2(this, 22), this.screen.switchDelay);
                return;
            case 4:
                if (this.screen.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_second, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.secondChannel.streamId));
                }
                new Handler().postDelayed(new ChannelSwitchTask2(this, 23), this.screen.switchDelay);
                break;
            case 5:
                if (this.screen.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_third, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.thirdChannel.streamId));
                }
                new Handler().postDelayed(new ChannelSwitchTask2(this, 24), this.screen.switchDelay);
                break;
            case 6:
                // Case 6 takes the first set slot among second, third and fourth. The title stays
                // change_channel_fourth only when the fourth slot is the one chosen.
                int title = R.string.change_channel_fourth;
                String url;
                if (this.screen.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    url = m3u_multiscreen.buildStreamUrl(this.screen, this.screen.secondChannel.streamId);
                    title = R.string.change_channel_second;
                } else if (this.screen.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    url = m3u_multiscreen.buildStreamUrl(this.screen, this.screen.thirdChannel.streamId);

                    title = R.string.change_channel_third;
                } else if (this.screen.fourthChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    url = m3u_multiscreen.buildStreamUrl(this.screen, this.screen.fourthChannel.streamId);
                } else {
                    // With none of the three slots set, nothing is switched.
                    return;
                }
                // Unlike the other cases, this one calls switchChannel directly with the resolved
                // title text and posts no follow-up.
                m3u_multiscreen.switchChannel(this.screen, url, this.screen.getResources().getString(title));
                break;
            case 7:
                if (this.screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_first, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.firstChannel.streamId));
                }
                new Handler().postDelayed(new ChannelSwitchTask2(this, 26), this.screen.switchDelay);
                break;
            case 8:
                if (this.screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_first, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.firstChannel.streamId));
                }
                new Handler().postDelayed(new ChannelSwitchTask2(this, 27), this.screen.switchDelay);
                return;
            case 9:
                if (this.screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_first, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.firstChannel.streamId));
                }
                new Handler().postDelayed(new ChannelSwitchTask2(this, 28), this.screen.switchDelay);
                break;
            case 10:
                if (this.screen.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_third, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.thirdChannel.streamId));
                }
                new Handler().postDelayed(new ChannelSwitchTask2(this, 29), this.screen.switchDelay);
                return;
            // Case 11 changes the first, third and fourth slots in that order, skipping any that
            // are null, and posts nothing afterwards.
            case 11:
                if (this.screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_first, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.firstChannel.streamId));
                }

                if (this.screen.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_third, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.thirdChannel.streamId));
                }

                if (this.screen.fourthChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_fourth, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.fourthChannel.streamId));
                    return;
                }
                return;
            case 12:
                if (this.screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_first, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.firstChannel.streamId));
                }
                // Cases 12 to 20 pass a running number with this holder to ChannelChangeRunnable,
                // and its later work depends on that number.
                new Handler().postDelayed(new ChannelChangeRunnable(1, this), this.screen.switchDelay);
                break;
            case 13:
                if (this.screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_first, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.firstChannel.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(2, this), this.screen.switchDelay);
                break;
            case 14:
                if (this.screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_first, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.firstChannel.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(3, this), this.screen.switchDelay);
                break;
            case 15:
                if (this.screen.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_second, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.secondChannel.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(4, this), this.screen.switchDelay);
                break;
            // Case 16 changes the first, second and fourth slots, skipping any that are null, and
            // posts no follow-up.
            case 16:
                if (this.screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_first, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.firstChannel.streamId));
                }
                if (this.screen.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_second, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.secondChannel.streamId));
                }

                if (this.screen.fourthChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_fourth, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.fourthChannel.streamId));
                    return;
                }
                return;
            case 17:
                if (this.screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_first, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.firstChannel.streamId));
                }

                new Handler().postDelayed(new ChannelChangeRunnable(6, this), this.screen.switchDelay);
                break;
            case 18:
                if (this.screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_first, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.firstChannel.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(7, this), this.screen.switchDelay);
                break;
            case 19:
                if (this.screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_first, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.firstChannel.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(8, this), this.screen.switchDelay);
                break;
            case 20:
                if (this.screen.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_second, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.secondChannel.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(9, this), this.screen.switchDelay);
                break;
            // Case 21 changes the first, second and third slots, skipping any that are null, and
            // ends the chain with no further post.
            case 21:
                if (this.screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_first, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.firstChannel.streamId));
                }
                if (this.screen.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_second, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.secondChannel.streamId));
                }

                if (this.screen.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_third, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.thirdChannel.streamId));
                    return;
                }
                return;
            // Cases 22 to 25 each change a single slot (first, second, third or fourth) if it is
            // set, and end the chain.
            case 22:
                if (this.screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_first, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.firstChannel.streamId));
                    return;
                }
                return;
            case 23:
                if (this.screen.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_second, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.secondChannel.streamId));
                    return;
                }
                return;
            case 24:
                if (this.screen.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_third, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.thirdChannel.streamId));
                    return;
                }
                return;
            case 25:
                if (this.screen.fourthChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    LogUtil.changeChannel(this.screen, R.string.change_channel_fourth, this.screen, m3u_multiscreen.buildStreamUrl(this.screen, this.screen.fourthChannel.streamId));
                    return;
                }
                return;
            case 26:
                try {
                    // Request the short EPG only once the selection has stayed unchanged for a moment.
                    if (SystemClock.uptimeMillis() - this.screen.epgSelectTime > 700) {
                        // Setting epgLoaded first makes any still-pending epgLoader post fall into
                        // the final else branch without re-posting.
                        this.screen.epgLoaded = true;
                        this.screen.epgLoadingView.setVisibility(View.GONE);
                        try {
                            // The two list modes build the same request but guard the position
                            // differently: the default mode checks it against zero and
                            // channels.size(), and the other mode checks that it is not negative.
                            if (this.screen.listMode.equals(this.screen.defaultListMode)) {
                                if (this.screen.channelList == null) {
                                    return;
                                }
                                int itemNum = this.screen.channelList.getSelectedItemPosition();
                                // The request is only made on API level 26 or newer; on older
                                // devices this branch returns without fetching.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    if (this.screen.channels != null && !this.screen.channels.isEmpty() && itemNum >= 0 && itemNum < this.screen.channels.size()) {
                                        ChannelEntry liveStream2 = this.screen.channels.get(itemNum);
                                        String midEPGURL;
                                        // The URL joins AppConfig values with the selected
                                        // stream's id and a limit of 50 entries.
                                        midEPGURL = AppConfig.username + "/player_api.php?username=" + AppConfig.password + "&password=" + AppConfig.deviceId + "&action=get_short_epg&stream_id=" + this.screen.channels.get(itemNum).streamId + "&limit=50";
                                        // Locking the screen keeps the queue creation and the
                                        // reset of the EPG fields from interleaving with any other
                                        // block that synchronizes on the same activity.
                                        synchronized (this.screen) {
                                            try {
                                                // The queue is created once, on first use, and
                                                // stored on the screen for reuse by later requests.
                                                if (this.screen.requestQueue == null) {
                                                    this.screen.requestQueue = Volley.newRequestQueue(this.screen);
                                                }
                                                // The previous result and text are cleared before
                                                // the new request, so the response for this channel
                                                // is not mixed with the last one.
                                                this.screen.epgResult = null;
                                                this.screen.epgText = "";
                                                // ResponseDispatcher receives the response together
                                                // with the stream it belongs to, and
                                                // VolleyErrorLogger handles failures for the screen.
                                                Request r1 = new StringRequest(0, midEPGURL, new ResponseDispatcher(18, this.screen, liveStream2), new VolleyErrorLogger(this.screen, 2));
                                                r1.setRetryPolicy(new DefaultRetryPolicy(4000, 0, 1f));
                                                r1.setShouldCache(false);
                                                this.screen.requestQueue.add(r1);
                                            } catch (Exception e6) {
                                                e6.printStackTrace();
                                            }

                                        }
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            if (this.screen.channelList == null) {
                                return;
                            }
                            int itemNum = this.screen.channelList.getSelectedItemPosition();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (this.screen.channels == null) {
                                    return;
                                }

                                ChannelEntry mLiveStream;
                                if (this.screen.channels.isEmpty() || itemNum < 0) {
                                    return;
                                }
                                mLiveStream = this.screen.channels.get(itemNum);
                                String midEPGURL = AppConfig.username + "/player_api.php?username=" + AppConfig.password + "&password=" + AppConfig.deviceId + "&action=get_short_epg&stream_id=" + this.screen.channels.get(itemNum).streamId + "&limit=50";

                                synchronized (this.screen) {
                                    try {
                                        if (this.screen.requestQueue == null) {
                                            this.screen.requestQueue = Volley.newRequestQueue(this.screen);
                                        }
                                        this.screen.epgResult = null;
                                        this.screen.epgText = "";
                                        Request r1 = new StringRequest(0, midEPGURL, new ResponseDispatcher(18, this.screen, mLiveStream), new VolleyErrorLogger(this.screen, 2));
                                        r1.setRetryPolicy(new DefaultRetryPolicy(4000, 0, 1f));
                                        r1.setShouldCache(false);
                                        this.screen.requestQueue.add(r1);
                                    } catch (Exception requestError) {
                                        requestError.printStackTrace();
                                    }
                                }
                                return;
                            }
                            return;
                        } catch (Exception e7) {
                            e7.printStackTrace();
                            return;
                        }
                    } else if (!this.screen.epgLoaded) {
                        Handler handler2 = new Handler();
                        handler2.postDelayed(this.screen.epgLoader, 100);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return;
                }
            default:
                try {
                    // The wait here uses the screen's own preloadDelay rather than a fixed number.
                    if (SystemClock.uptimeMillis() - this.screen.preloadTime > this.screen.preloadDelay) {
                        this.screen.preloadPending = false;
                        this.screen.preloadDone = true;
                        this.screen.preloadLoadingView.setVisibility(View.GONE);
                        if (this.screen.channelList == null) {
                            return;
                        }
                        if (this.screen.channels == null || this.screen.channels.isEmpty()) {
                            return;
                        }
                        ChannelEntry liveStream;
                        int i;
                        String jSonUrlBase2;
                        int k2;
                        // Queue at most the first 12 channels.
                        int listLen2 = 12;
                        // With 5 channels the queue gets the indices 0 to 4; with 30 channels it
                        // gets 0 to 11.
                        if (this.screen.channels.size() < 12) {
                            listLen2 = this.screen.channels.size();
                        }
                        // Clearing first drops indices left over from an earlier preload, so the
                        // queue holds only the current list.
                        this.screen.preloadQueue.clear();
                        for (k2 = 0; k2 < listLen2; k2++) {
                            this.screen.preloadQueue.add(k2);
                        }
                        if (!this.screen.preloadQueue.isEmpty()) {
                            // Only the head index, 0, is taken here. Its EPG fetch runs on a new
                            // thread, and the other indices stay in preloadQueue.
                            i = (int) this.screen.preloadQueue.poll();
                            if (i >= 0) {
                                jSonUrlBase2 = AppConfig.username + "/player_api.php?username=" + AppConfig.password + "&password=" + AppConfig.deviceId + "&action=get_short_epg&stream_id=" + this.screen.channels.get(i).streamId + "&limit=50";
                                liveStream = this.screen.channels.get(i);
                                new Thread(new ChannelTask(15, this.screen, jSonUrlBase2, liveStream)).start();
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (!this.screen.preloadDone) {
                        // The preload is not due yet, so the check repeats every 300 ms until
                        // preloadDelay has passed.
                        Handler handler3 = new Handler();
                        handler3.postDelayed(this.screen.preloadLoader, 300);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }
        }
    }
}
