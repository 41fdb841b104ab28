/*
 * Starts multiscreen channel playback or refreshes the channel list, with the work chosen by the
 * integer action code given to the constructor. Every play step works the same way: it reads one
 * of the activity's four channel slots, takes the stream text after the first space of its cmd,
 * and either starts a ChannelChangeTask on a new thread or calls LogUtil.changeChannel directly.
 * Many codes then post a follow-up task on a Handler after activity.delayMillis, which makes a
 * chain of timed steps. Code 0 rebuilds the list for the selected category, and any code outside 0
 * to 25 runs the idle check that takes one queued EPG lookup off the queue. All state is read from
 * and written to the passed activity and to the static ItemRegistry and Channel2 caches.
 */
package app.core;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.channels_list_for_multiscreen;

import java.util.LinkedList;
import java.util.Vector;

/**
 * Runs one of the multiscreen channel actions, selected by {@code action}.
 */
public final class ChannelActionRunnable implements Runnable {

    /**
     * Action code read once by run(). Codes 0 to 25 each have their own case; any other value,
     * negative ones included, goes to the default idle and EPG path.
     */
    public final int action;
    /**
     * Screen whose channel slots, flags, views and adapters every action reads and changes; it is
     * also the context for resources and for each task started here.
     */
    public final channels_list_for_multiscreen activity;

    /**
     * Only stores the two values; nothing runs until run() is called, usually by a Handler or a
     * thread.
     */
    public ChannelActionRunnable(channels_list_for_multiscreen activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Used by action 16. Tries the first, second and fourth slots one after another, each on its
     * own; a null slot is skipped and later slots still run. Nothing is posted afterwards, so the
     * chain ends here.
     */
    private void playFirstSecondFourthChannels() {
        channels_list_for_multiscreen activity = this.activity;
        if (activity.firstChannel != null) {
            Log.e("condition", "first Condition");
            String cmd = activity.firstChannel.cmd;
            // indexOf gives -1 when there is no space, so the whole cmd is used; a space at index
            // 0 is also left in place, because the test below needs a positive index. Example: cmd
            // "abc def ghi" has its space at 3, which leaves "def ghi"; cmd " def" keeps its
            // leading space.
            int space = cmd.indexOf(" ");
            String url = cmd;
            // keep only the part after the first space
            if (space > 0) {
                url = cmd.substring(space + 1);
            }

            // The thread path passes the label text already resolved from resources, while the
            // direct path below passes the resource id. The thread is neither joined nor stored,
            // so this method returns before the change is done.
            if (activity.firstChannel.useHttpTmpLink) {
                ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first));
                (new Thread(task)).start();
            } else {
                // Runs on the calling thread and finishes before the next slot is looked at,
                // unlike the threaded branch.
                LogUtil.changeChannel(activity, R.string.change_channel_first, activity, url);
            }

            // Logged on both paths as soon as the change has been handed off. On the threaded path
            // it can come before the task has done anything.
            LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
        }

        // Checked on its own, not as an else, so a missing first slot does not stop the second
        // from playing.
        if (activity.secondChannel != null) {
            Log.e("condition", "second Condition");
            String cmd = activity.secondChannel.cmd;
            int space = cmd.indexOf(" ");
            String url = cmd;
            if (space > 0) {
                url = cmd.substring(space + 1);
            }

            if (activity.secondChannel.useHttpTmpLink) {
                ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_second));
                (new Thread(task)).start();
            } else {
                LogUtil.changeChannel(activity, R.string.change_channel_second, activity, url);
            }

            LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
        }

        // The fourth slot has an extra gate that the first three lack; see the label check below.
        if (activity.fourthChannel != null) {
            Log.e("condition", "Fourth Condition");
            // Overwrites the shared fourthLabel with the fourth-slot label before the check below
            // reads it, so any earlier value is lost each time this block runs.
            activity.fourthLabel = activity.getResources().getString(R.string.change_channel_fourth);
            String cmd = activity.fourthChannel.cmd;
            int space = cmd.indexOf(" ");
            String url = cmd;
            if (space > 0) {
                url = cmd.substring(space + 1);
            }

            if (activity.fourthChannel.useHttpTmpLink) {
                ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_fourth));
                (new Thread(task)).start();
            } else if (LogUtil.textMatches(activity, R.string.change_channel, activity.fourthLabel)) {
                // Reached only when useHttpTmpLink is false and textMatches accepts the label just
                // stored. If it does not, the fourth slot is not changed, but the URL log below
                // still runs.
                LogUtil.changeChannel(activity, R.string.change_channel_fourth, activity, url);
            }

            LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
        }
    }

    /**
     * Used by action 19. Plays the first slot if one is set, then always posts a
     * ChannelSwitchTask2 with code 8 after activity.delayMillis, even when the slot is null, so
     * the timed chain goes on with nothing played.
     */
    private void playFirstChannelThenDelay() {
        channels_list_for_multiscreen activity = this.activity;
        if (activity.firstChannel != null) {
            Log.e("condition", "first Condition");
            String cmd = activity.firstChannel.cmd;
            int space = cmd.indexOf(" ");
            String url = cmd;
            if (space > 0) {
                url = cmd.substring(space + 1);
            }

            if (activity.firstChannel.useHttpTmpLink) {
                ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first));
                (new Thread(task)).start();
            } else {
                LogUtil.changeChannel(activity, R.string.change_channel_first, activity, url);
            }

            LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
        }

        (new Handler()).postDelayed(new ChannelSwitchTask2(this, 8), activity.delayMillis);
    }

    /**
     * Used by action 20. Same pattern as the first-slot variant, but for the second slot and with
     * ChannelSwitchTask2 code 9. The post is unconditional.
     */
    private void playSecondChannelThenDelay() {
        channels_list_for_multiscreen activity = this.activity;
        if (activity.secondChannel != null) {
            Log.e("condition", "second Condition");
            String cmd = activity.secondChannel.cmd;
            int space = cmd.indexOf(" ");
            String url = cmd;
            if (space > 0) {
                url = cmd.substring(space + 1);
            }

            if (activity.secondChannel.useHttpTmpLink) {
                ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_second));
                (new Thread(task)).start();
            } else {
                LogUtil.changeChannel(activity, R.string.change_channel_second, activity, url);
            }

            LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
        }

        (new Handler()).postDelayed(new ChannelSwitchTask2(this, 9), activity.delayMillis);
    }

    /**
     * Used by action 21, which case 2 queues as its follow-up. Plays the first, second and third
     * slots in that order, skipping null ones, and posts nothing further.
     */
    private void playFirstToThirdChannels() {
        channels_list_for_multiscreen activity = this.activity;
        if (activity.firstChannel != null) {
            Log.e("condition", "first Condition");
            String cmd = activity.firstChannel.cmd;
            int space = cmd.indexOf(" ");
            String url = cmd;
            if (space > 0) {
                url = cmd.substring(space + 1);
            }

            if (activity.firstChannel.useHttpTmpLink) {
                ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first));
                (new Thread(task)).start();
            } else {
                LogUtil.changeChannel(activity, R.string.change_channel_first, activity, url);
            }

            LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
        }

        if (activity.secondChannel != null) {
            Log.e("condition", "second Condition");
            String cmd = activity.secondChannel.cmd;
            int space = cmd.indexOf(" ");
            String url = cmd;
            if (space > 0) {
                url = cmd.substring(space + 1);
            }

            if (activity.secondChannel.useHttpTmpLink) {
                ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_second));
                (new Thread(task)).start();
            } else {
                LogUtil.changeChannel(activity, R.string.change_channel_second, activity, url);
            }

            LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
        }

        if (activity.thirdChannel != null) {
            Log.e("condition", "Third Condition");
            String cmd = activity.thirdChannel.cmd;
            int space = cmd.indexOf(" ");
            String url = cmd;
            if (space > 0) {
                url = cmd.substring(space + 1);
            }

            if (activity.thirdChannel.useHttpTmpLink) {
                ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_third));
                (new Thread(task)).start();
            } else {
                LogUtil.changeChannel(activity, R.string.change_channel_third, activity, url);
            }

            LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
        }
    }

    /**
     * Used by action 22, the follow-up queued by case 3. Plays only the first slot and ends the
     * chain.
     */
    private void playFirstChannel() {
        channels_list_for_multiscreen activity = this.activity;
        if (activity.firstChannel != null) {
            Log.e("condition", "first Condition");
            String cmd = activity.firstChannel.cmd;
            int space = cmd.indexOf(" ");
            String url = cmd;
            if (space > 0) {
                url = cmd.substring(space + 1);
            }

            if (activity.firstChannel.useHttpTmpLink) {
                ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first));
                (new Thread(task)).start();
            } else {
                LogUtil.changeChannel(activity, R.string.change_channel_first, activity, url);
            }

            LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
        }
    }

    /**
     * Used by action 23, the follow-up queued by case 4. Plays only the second slot and posts
     * nothing.
     */
    private void playSecondChannel() {
        channels_list_for_multiscreen activity = this.activity;
        if (activity.secondChannel != null) {
            Log.e("condition", "second Condition");
            String cmd = activity.secondChannel.cmd;
            int space = cmd.indexOf(" ");
            String url = cmd;
            if (space > 0) {
                url = cmd.substring(space + 1);
            }

            if (activity.secondChannel.useHttpTmpLink) {
                ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_second));
                (new Thread(task)).start();
            } else {
                LogUtil.changeChannel(activity, R.string.change_channel_second, activity, url);
            }

            LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
        }
    }

    /**
     * Used by action 24, the follow-up queued by case 5. Plays only the third slot.
     */
    private void playThirdChannel() {
        channels_list_for_multiscreen activity = this.activity;
        if (activity.thirdChannel != null) {
            Log.e("condition", "Third Condition");
            String cmd = activity.thirdChannel.cmd;
            int space = cmd.indexOf(" ");
            String url = cmd;
            if (space > 0) {
                url = cmd.substring(space + 1);
            }

            if (activity.thirdChannel.useHttpTmpLink) {
                ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_third));
                (new Thread(task)).start();
            } else {
                LogUtil.changeChannel(activity, R.string.change_channel_third, activity, url);
            }

            LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
        }
    }

    /**
     * Used by action 25. Plays only the fourth slot, under the same label gate as the other
     * fourth-slot blocks.
     */
    private void playFourthChannel() {
        channels_list_for_multiscreen activity = this.activity;
        if (activity.fourthChannel != null) {
            Log.e("condition", "Fourth Condition");
            // Set before the textMatches call below, which receives this value as its third
            // argument.
            activity.fourthLabel = activity.getResources().getString(R.string.change_channel_fourth);
            String cmd = activity.fourthChannel.cmd;
            int space = cmd.indexOf(" ");
            String url = cmd;
            if (space > 0) {
                url = cmd.substring(space + 1);
            }

            if (activity.fourthChannel.useHttpTmpLink) {
                ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_fourth));
                (new Thread(task)).start();
            } else if (LogUtil.textMatches(activity, R.string.change_channel, activity.fourthLabel)) {
                LogUtil.changeChannel(activity, R.string.change_channel_fourth, activity, url);
            }

            LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
        }
    }

    /**
     * Default action. After a period without activity it marks the screen idle and starts one EPG
     * lookup; until then it reschedules itself through activity.idleCheck every 300 ms, but only
     * while the screen is not yet idle.
     */
    private void pollChannelEpgQueue() {
        channels_list_for_multiscreen activity = this.activity;

        try {
            // Strictly greater than. Example: lastActionTime 10000, timeoutMillis 3000. At uptime
            // 12000 the gap is 2000, so idleCheck is posted again after 300 ms; at 13500 the gap
            // is 3500, so the idle branch runs. If isIdle is already true and the timeout has not
            // passed, nothing is posted and the polling stops.
            if (SystemClock.uptimeMillis() - activity.lastActionTime > activity.timeoutMillis) {
                // Both flags change before the EPG dequeue. A failure further on leaves the screen
                // marked idle with emptyView hidden.
                activity.isActive = false;
                activity.isIdle = true;
                activity.emptyView.setVisibility(View.GONE);

                try {
                    // Shared static queue, also used by action 0. Only the head entry is taken per
                    // call; further entries wait for later calls.
                    LinkedList history = ItemRegistry.history;
                    if (!history.isEmpty()) {
                        String number = (String) history.poll();
                        // Skips both a real null and the literal text "null", which can be in the
                        // queue as a string.
                        if (number != null && !"null".equals(number)) {
                            Channel2 channel = Channel2.findByNumber(number);
                            if (channel != null) {
                                // Mode 0 here, where the list rebuild in action 0 uses 1. The id
                                // is turned into a string by concatenation, and the loader runs on
                                // its own thread that is not tracked.
                                ChannelInfoLoader task = new ChannelInfoLoader(activity, "" + channel.id, channel, 0);
                                (new Thread(task)).start();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Only the dequeue is covered here, so an error in it is logged and the idle
                    // state set above is kept.
                    e.printStackTrace();
                }
            } else if (!activity.isIdle) {
                (new Handler()).postDelayed(activity.idleCheck, 300L);
            }
        } catch (Exception e) {
            // Catches failures from the timing check and view updates. The exception is printed
            // and the call ends without a retry.
            e.printStackTrace();
        }
    }

    /**
     * Runs one step picked by action. Several steps create a Handler with no arguments, which
     * binds to the calling thread's Looper, so run() has to be called on a thread with a Looper
     * (normally the main thread) or those steps throw.
     */
    @Override
    public final void run() {
        switch (this.action) {
            // Rebuilds the channel list for the selected category, but only once touches have
            // stopped for more than 500 ms.
            case 0: {
                channels_list_for_multiscreen activity = this.activity;
                try {
                    // Debounce. Example: lastTouchTime 1000. At uptime 1400 the gap is 400, so the
                    // rebuild waits; at 1600 the gap is 600, so it goes ahead. A gap of exactly
                    // 500 still waits.
                    if (SystemClock.uptimeMillis() - activity.lastTouchTime <= 500L) {
                        // Posts readyCheck to try again in 100 ms only while isReady is false.
                        // Once it is true, a call inside the window just returns and nothing is
                        // rescheduled.
                        if (!activity.isReady) {
                            (new Handler()).postDelayed(activity.readyCheck, 100L);
                        }
                        return;
                    }

                    // Marked ready and the progress view hidden before the list is built, so they
                    // stay that way even if the build below fails.
                    activity.isReady = true;
                    activity.progressView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure in the debounce step ends the action before any list data is
                    // touched.
                    return;
                }

                try {
                    // Compares the selected category name with the localized my_collection label.
                    // A selectedIndex out of range throws, and the outer catch at the end of the
                    // case handles it.
                    if (((String) activity.channelNames.get(activity.selectedIndex)).equals(activity.getResources().getString(R.string.my_collection))) {
                        if (!activity.isLoaded) {
                            activity.isLoaded = true;
                        }

                        // The list view loses its adapter before the shared channels vector is
                        // cleared, and gets a new adapter only once the vector is refilled.
                        activity.isMyCollection = true;
                        activity.listView.setAdapter(null);
                        Vector channels = activity.channels;
                        // The shared vector, the static EPG queue and the Channel2 cache are all
                        // emptied before reloading, so entries from the previous category do not
                        // carry over.
                        channels.clear();
                        LinkedList history = ItemRegistry.history;
                        history.clear();
                        Channel2.clearCache();
                        activity.getResources().getString(R.string.my_collection);
                        // With no repository the list stays without an adapter and nothing is
                        // loaded or queued.
                        if (activity.repository != null) {
                            // Loads synchronously with the stored AppConfig.lastToken, then starts
                            // a LoadTask with flag false, empty text and mode 2 on the shared
                            // thread pool. The pool lets it run even while other AsyncTasks are
                            // busy on the serial executor.
                            channels.addAll(activity.repository.loadChannels(AppConfig.lastToken));
                            LoadTask loadTask = new LoadTask(activity, false, "", 2);
                            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                            // Sets the loading state right after starting the LoadTask, without
                            // waiting for it to finish.
                            activity.setLoadingState("no");
                            // Both branches build the same adapter over the same vector with mode
                            // 2; only the row layout differs, picked by AppConfig.isPlaying.
                            if (AppConfig.isPlaying) {
                                activity.channelAdapter = new ChannelAdapter(activity, R.layout.f2_m3u_premium_live_chan_tv, channels, activity.callback, 2);
                            } else {
                                activity.channelAdapter = new ChannelAdapter(activity, R.layout.f2_m3u_premium_live_chan, channels, activity.callback, 2);
                            }

                            activity.channelAdapter.notifyDataSetChanged();
                            activity.listView.setAdapter(activity.channelAdapter);

                            try {
                                // The queue was cleared above, so an entry is found here only if
                                // the loads just started have added one. Only one entry is taken,
                                // and it is loaded with mode 1.
                                if (!history.isEmpty()) {
                                    String number = (String) history.poll();
                                    Log.d("channels_list_activity", "dequeue the channels epg: " + number);
                                    if (number != null && !"null".equals(number)) {
                                        Channel2 channel = Channel2.findByNumber(number);
                                        if (channel != null) {
                                            ChannelInfoLoader task = new ChannelInfoLoader(activity, "" + channel.id, channel, 1);
                                            (new Thread(task)).start();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A failed dequeue is printed and does not undo the adapter setup
                                // above.
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // If no group has the selected name, using the lookup result throws, and
                        // the outer catch handles it.
                        activity.isMyCollection = false;
                        ChannelGroup group = ItemRegistry.findItemByName((String) activity.channelNames.get(activity.selectedIndex));
                        Vector groupChannels = group.channels;
                        // The group's own vector, the Channel2 cache and the EPG queue are
                        // cleared. ItemRegistry.channels is not, which is why the "*" count check
                        // below can still see earlier entries.
                        groupChannels.clear();
                        Channel2.clearCache();
                        ItemRegistry.history.clear();
                        BaseAdapter adapter;
                        // Type 0 always goes through the full setup. Other types go through it
                        // only while isLoaded is still false.
                        if (group.type == 0) {
                            if (!activity.isLoaded) {
                                activity.isLoaded = true;
                            }

                            // The group adapter is created once and reused; later calls only give
                            // it the new group.
                            if (activity.groupAdapter == null) {
                                activity.groupAdapter = new ChannelListAdapter(activity, activity);
                            }

                            activity.groupAdapter.setPlaylist(group);
                            // The "*" group, matched case-insensitively, is counted against the
                            // shared ItemRegistry.channels, which is not cleared here. With 40
                            // entries and totalCount 100 a load is requested; with 100 entries
                            // none is.
                            if (group.id.equalsIgnoreCase("*")) {
                                if (ItemRegistry.channels.size() < group.totalCount) {
                                    activity.loadChannelPage(group, 0, 1);
                                }
                            } else if (group.loadState == 0 || groupChannels.size() < group.totalCount) {
                                // A group that has never loaded (loadState 0) always asks for its
                                // first page. Otherwise it compares its count with totalCount.
                                // Example: loadState 1, totalCount 50 and an empty vector ask for
                                // page 0; totalCount 0 asks for nothing.
                                activity.loadChannelPage(group, 0, 1);
                            }

                            // Both branches end up with groupAdapter, so the local is always the
                            // same object that is set on the list below.
                            adapter = activity.groupAdapter;
                        } else {
                            if (activity.isLoaded) {
                                // When something has already been loaded, a non-zero group type is
                                // handed to showCategoryChannels, and this case returns before the
                                // notify and setAdapter step.
                                activity.showCategoryChannels(group);
                                return;
                            }

                            if (activity.groupAdapter == null) {
                                activity.groupAdapter = new ChannelListAdapter(activity, activity);
                            }

                            // Same setup and page check as type 0, except that isLoaded is not set
                            // here, so the next non-zero group goes through showCategoryChannels
                            // instead.
                            activity.groupAdapter.setPlaylist(group);
                            if (group.id.equalsIgnoreCase("*")) {
                                if (ItemRegistry.channels.size() < group.totalCount) {
                                    activity.loadChannelPage(group, 0, 1);
                                }
                            } else if (group.loadState == 0 || groupChannels.size() < group.totalCount) {
                                activity.loadChannelPage(group, 0, 1);
                            }

                            adapter = activity.groupAdapter;
                        }

                        // Notifies first and then sets the adapter on the list, which is then
                        // filled from the group just given to it.
                        adapter.notifyDataSetChanged();
                        activity.listView.setAdapter(activity.groupAdapter);
                    }
                } catch (Exception e) {
                    // Any failure in the rebuild, including a missing group or a bad index, is
                    // printed and ends the action.
                    e.printStackTrace();
                }
                return;
            }
            // Code 1 does nothing.
            case 1:
                return;
            // Plays the second slot, then always queues ChannelActionTask code 21 after
            // delayMillis, whether or not the slot was set.
            case 2: {
                channels_list_for_multiscreen activity = this.activity;
                if (activity.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    String cmd = activity.secondChannel.cmd;
                    int space = cmd.indexOf(" ");
                    String url = cmd;
                    if (space > 0) {
                        url = cmd.substring(space + 1);
                    }

                    if (activity.secondChannel.useHttpTmpLink) {
                        ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_second));
                        (new Thread(task)).start();
                    } else {
                        LogUtil.changeChannel(activity, R.string.change_channel_second, activity, url);
                    }

                    LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
                }

                // The follow-up receives this runnable together with the new code.
                ChannelActionTask next = new ChannelActionTask(21, this);
                (new Handler()).postDelayed(next, activity.delayMillis);
                return;
            }
            // Second slot, then ChannelActionTask code 22 after the delay.
            case 3: {
                channels_list_for_multiscreen activity = this.activity;
                if (activity.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    String cmd = activity.secondChannel.cmd;
                    int space = cmd.indexOf(" ");
                    String url = cmd;
                    if (space > 0) {
                        url = cmd.substring(space + 1);
                    }

                    if (activity.secondChannel.useHttpTmpLink) {
                        ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_second));
                        (new Thread(task)).start();
                    } else {
                        LogUtil.changeChannel(activity, R.string.change_channel_second, activity, url);
                    }

                    LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
                }

                ChannelActionTask next = new ChannelActionTask(22, this);
                (new Handler()).postDelayed(next, activity.delayMillis);
                return;
            }
            // Second slot, then ChannelActionTask code 23. Only the follow-up code differs from
            // cases 2 and 3.
            case 4: {
                channels_list_for_multiscreen activity = this.activity;
                if (activity.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    String cmd = activity.secondChannel.cmd;
                    int space = cmd.indexOf(" ");
                    String url = cmd;
                    if (space > 0) {
                        url = cmd.substring(space + 1);
                    }

                    if (activity.secondChannel.useHttpTmpLink) {
                        ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_second));
                        (new Thread(task)).start();
                    } else {
                        LogUtil.changeChannel(activity, R.string.change_channel_second, activity, url);
                    }

                    LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
                }

                ChannelActionTask next = new ChannelActionTask(23, this);
                (new Handler()).postDelayed(next, activity.delayMillis);
                return;
            }
            // Third slot, then ChannelActionTask code 24 after the delay.
            case 5: {
                channels_list_for_multiscreen activity = this.activity;
                if (activity.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    String cmd = activity.thirdChannel.cmd;
                    int space = cmd.indexOf(" ");
                    String url = cmd;
                    if (space > 0) {
                        url = cmd.substring(space + 1);
                    }

                    if (activity.thirdChannel.useHttpTmpLink) {
                        ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_third));
                        (new Thread(task)).start();
                    } else {
                        LogUtil.changeChannel(activity, R.string.change_channel_third, activity, url);
                    }

                    LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
                }

                ChannelActionTask next = new ChannelActionTask(24, this);
                (new Handler()).postDelayed(next, activity.delayMillis);
                return;
            }
            // Plays just one slot: the first non-null of second, third and fourth. If all three
            // are null it returns without logging or posting. Nothing follows in any branch.
            case 6: {
                channels_list_for_multiscreen activity = this.activity;
                // Declared outside the branches so the single log call after them can use
                // whichever URL was chosen.
                String url;
                if (activity.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    url = activity.secondChannel.cmd;
                    int space = url.indexOf(" ");
                    if (space > 0) {
                        url = url.substring(space + 1);
                    }

                    if (activity.secondChannel.useHttpTmpLink) {
                        ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_second));
                        (new Thread(task)).start();
                    } else {
                        LogUtil.changeChannel(activity, R.string.change_channel_second, activity, url);
                    }
                } else if (activity.thirdChannel != null) {
                    // Reached only when the second slot is null.
                    Log.e("condition", "Third Condition");
                    url = activity.thirdChannel.cmd;
                    int space = url.indexOf(" ");
                    if (space > 0) {
                        url = url.substring(space + 1);
                    }

                    if (activity.thirdChannel.useHttpTmpLink) {
                        ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_third));
                        (new Thread(task)).start();
                    } else {
                        LogUtil.changeChannel(activity, R.string.change_channel_third, activity, url);
                    }
                } else {
                    if (activity.fourthChannel == null) {
                        // No slot to play, so the method returns early and skips the log below.
                        return;
                    }

                    Log.e("condition", "Fourth Condition");
                    // The fourth-slot label is stored before the textMatches check, the same as in
                    // the other fourth-slot blocks.
                    activity.fourthLabel = activity.getResources().getString(R.string.change_channel_fourth);
                    url = activity.fourthChannel.cmd;
                    int space = url.indexOf(" ");
                    if (space > 0) {
                        url = url.substring(space + 1);
                    }

                    if (activity.fourthChannel.useHttpTmpLink) {
                        ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_fourth));
                        (new Thread(task)).start();
                    } else if (LogUtil.textMatches(activity, R.string.change_channel, activity.fourthLabel)) {
                        LogUtil.changeChannel(activity, R.string.change_channel_fourth, activity, url);
                    }
                }

                // Logs the URL of the one slot that was handled. Every branch that reaches here
                // has set url.
                LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
                return;
            }
            // First slot, then ChannelActionTask code 26 after delayMillis.
            case 7: {
                channels_list_for_multiscreen activity = this.activity;
                if (activity.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    String cmd = activity.firstChannel.cmd;
                    int space = cmd.indexOf(" ");
                    String url = cmd;
                    if (space > 0) {
                        url = cmd.substring(space + 1);
                    }

                    if (activity.firstChannel.useHttpTmpLink) {
                        ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first));
                        (new Thread(task)).start();
                    } else {
                        LogUtil.changeChannel(activity, R.string.change_channel_first, activity, url);
                    }

                    LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
                }

                ChannelActionTask next = new ChannelActionTask(26, this);
                (new Handler()).postDelayed(next, activity.delayMillis);
                return;
            }
            // First slot, then ChannelActionTask code 27; the queued code is the only difference
            // from case 7.
            case 8: {
                channels_list_for_multiscreen activity = this.activity;
                if (activity.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    String cmd = activity.firstChannel.cmd;
                    int space = cmd.indexOf(" ");
                    String url = cmd;
                    if (space > 0) {
                        url = cmd.substring(space + 1);
                    }

                    if (activity.firstChannel.useHttpTmpLink) {
                        ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first));
                        (new Thread(task)).start();
                    } else {
                        LogUtil.changeChannel(activity, R.string.change_channel_first, activity, url);
                    }

                    LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
                }

                ChannelActionTask next = new ChannelActionTask(27, this);
                (new Handler()).postDelayed(next, activity.delayMillis);
                return;
            }
            // First slot, then ChannelActionTask code 28.
            case 9: {
                channels_list_for_multiscreen activity = this.activity;
                if (activity.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    String cmd = activity.firstChannel.cmd;
                    int space = cmd.indexOf(" ");
                    String url = cmd;
                    if (space > 0) {
                        url = cmd.substring(space + 1);
                    }

                    if (activity.firstChannel.useHttpTmpLink) {
                        ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first));
                        (new Thread(task)).start();
                    } else {
                        LogUtil.changeChannel(activity, R.string.change_channel_first, activity, url);
                    }

                    LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
                }

                ChannelActionTask next = new ChannelActionTask(28, this);
                (new Handler()).postDelayed(next, activity.delayMillis);
                return;
            }
            // Third slot, then ChannelActionTask code 29 after the delay.
            case 10: {
                channels_list_for_multiscreen activity = this.activity;
                if (activity.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    String cmd = activity.thirdChannel.cmd;
                    int space = cmd.indexOf(" ");
                    String url = cmd;
                    if (space > 0) {
                        url = cmd.substring(space + 1);
                    }

                    if (activity.thirdChannel.useHttpTmpLink) {
                        ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_third));
                        (new Thread(task)).start();
                    } else {
                        LogUtil.changeChannel(activity, R.string.change_channel_third, activity, url);
                    }

                    LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
                }

                ChannelActionTask next = new ChannelActionTask(29, this);
                (new Handler()).postDelayed(next, activity.delayMillis);
                return;
            }
            // Plays the first, third and fourth slots in order, leaving out the second, and ends
            // the chain without a post.
            case 11: {
                channels_list_for_multiscreen activity = this.activity;
                if (activity.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    String cmd = activity.firstChannel.cmd;
                    int space = cmd.indexOf(" ");
                    String url = cmd;
                    if (space > 0) {
                        url = cmd.substring(space + 1);
                    }

                    if (activity.firstChannel.useHttpTmpLink) {
                        ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first));
                        (new Thread(task)).start();
                    } else {
                        LogUtil.changeChannel(activity, R.string.change_channel_first, activity, url);
                    }

                    LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
                }

                // Runs whether or not the first slot was set.
                if (activity.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    String cmd = activity.thirdChannel.cmd;
                    int space = cmd.indexOf(" ");
                    String url = cmd;
                    if (space > 0) {
                        url = cmd.substring(space + 1);
                    }

                    if (activity.thirdChannel.useHttpTmpLink) {
                        ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_third));
                        (new Thread(task)).start();
                    } else {
                        LogUtil.changeChannel(activity, R.string.change_channel_third, activity, url);
                    }

                    LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
                }

                if (activity.fourthChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    // The label is refreshed before the gate check, as in the other fourth-slot
                    // paths.
                    activity.fourthLabel = activity.getResources().getString(R.string.change_channel_fourth);
                    String cmd = activity.fourthChannel.cmd;
                    int space = cmd.indexOf(" ");
                    String url = cmd;
                    if (space > 0) {
                        url = cmd.substring(space + 1);
                    }

                    if (activity.fourthChannel.useHttpTmpLink) {
                        ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_fourth));
                        (new Thread(task)).start();
                    } else if (LogUtil.textMatches(activity, R.string.change_channel, activity.fourthLabel)) {
                        LogUtil.changeChannel(activity, R.string.change_channel_fourth, activity, url);
                    }

                    LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
                }

                return;
            }
            // First slot, then a ChannelSwitchTask2 with code 1 after delayMillis. The post
            // happens even when the slot is null.
            case 12: {
                channels_list_for_multiscreen activity = this.activity;
                if (activity.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    String cmd = activity.firstChannel.cmd;
                    int space = cmd.indexOf(" ");
                    String url = cmd;
                    if (space > 0) {
                        url = cmd.substring(space + 1);
                    }

                    if (activity.firstChannel.useHttpTmpLink) {
                        ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first));
                        (new Thread(task)).start();
                    } else {
                        LogUtil.changeChannel(activity, R.string.change_channel_first, activity, url);
                    }

                    LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
                }

                ChannelSwitchTask2 next = new ChannelSwitchTask2(this, 1);
                (new Handler()).postDelayed(next, activity.delayMillis);
                return;
            }
            // First slot, then ChannelSwitchTask2 code 2.
            case 13: {
                channels_list_for_multiscreen activity = this.activity;
                if (activity.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    String cmd = activity.firstChannel.cmd;
                    int space = cmd.indexOf(" ");
                    String url = cmd;
                    if (space > 0) {
                        url = cmd.substring(space + 1);
                    }

                    if (activity.firstChannel.useHttpTmpLink) {
                        ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first));
                        (new Thread(task)).start();
                    } else {
                        LogUtil.changeChannel(activity, R.string.change_channel_first, activity, url);
                    }

                    LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
                }

                ChannelSwitchTask2 next = new ChannelSwitchTask2(this, 2);
                (new Handler()).postDelayed(next, activity.delayMillis);
                return;
            }
            // First slot, then ChannelSwitchTask2 code 3.
            case 14: {
                channels_list_for_multiscreen activity = this.activity;
                if (activity.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    String cmd = activity.firstChannel.cmd;
                    int space = cmd.indexOf(" ");
                    String url = cmd;
                    if (space > 0) {
                        url = cmd.substring(space + 1);
                    }

                    if (activity.firstChannel.useHttpTmpLink) {
                        ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first));
                        (new Thread(task)).start();
                    } else {
                        LogUtil.changeChannel(activity, R.string.change_channel_first, activity, url);
                    }

                    LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
                }

                ChannelSwitchTask2 next = new ChannelSwitchTask2(this, 3);
                (new Handler()).postDelayed(next, activity.delayMillis);
                return;
            }
            // Second slot, then ChannelSwitchTask2 code 4 after the delay.
            case 15: {
                channels_list_for_multiscreen activity = this.activity;
                if (activity.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    String cmd = activity.secondChannel.cmd;
                    int space = cmd.indexOf(" ");
                    String url = cmd;
                    if (space > 0) {
                        url = cmd.substring(space + 1);
                    }

                    if (activity.secondChannel.useHttpTmpLink) {
                        ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_second));
                        (new Thread(task)).start();
                    } else {
                        LogUtil.changeChannel(activity, R.string.change_channel_second, activity, url);
                    }

                    LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
                }

                ChannelSwitchTask2 next = new ChannelSwitchTask2(this, 4);
                (new Handler()).postDelayed(next, activity.delayMillis);
                return;
            }
            // Plays the first, second and fourth slots in one go, with no follow-up.
            case 16:
                this.playFirstSecondFourthChannels();
                return;
            // First slot, then ChannelSwitchTask2 code 6.
            case 17: {
                channels_list_for_multiscreen activity = this.activity;
                if (activity.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    String cmd = activity.firstChannel.cmd;
                    int space = cmd.indexOf(" ");
                    String url = cmd;
                    if (space > 0) {
                        url = cmd.substring(space + 1);
                    }

                    if (activity.firstChannel.useHttpTmpLink) {
                        ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first));
                        (new Thread(task)).start();
                    } else {
                        LogUtil.changeChannel(activity, R.string.change_channel_first, activity, url);
                    }

                    LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
                }

                ChannelSwitchTask2 next = new ChannelSwitchTask2(this, 6);
                (new Handler()).postDelayed(next, activity.delayMillis);
                return;
            }
            // First slot, then ChannelSwitchTask2 code 7.
            case 18: {
                channels_list_for_multiscreen activity = this.activity;
                if (activity.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    String cmd = activity.firstChannel.cmd;
                    int space = cmd.indexOf(" ");
                    String url = cmd;
                    if (space > 0) {
                        url = cmd.substring(space + 1);
                    }

                    if (activity.firstChannel.useHttpTmpLink) {
                        ChannelChangeTask task = new ChannelChangeTask(activity, activity, url, activity.getResources().getString(R.string.change_channel_first));
                        (new Thread(task)).start();
                    } else {
                        LogUtil.changeChannel(activity, R.string.change_channel_first, activity, url);
                    }

                    LogUtil.logPairs("channel_url", url, "Devon", "ijkVideoView Actually Starts ", "Devon", "at the end of play channel ");
                }

                ChannelSwitchTask2 next = new ChannelSwitchTask2(this, 7);
                (new Handler()).postDelayed(next, activity.delayMillis);
                return;
            }
            // The same first-slot play as cases 12 to 18, with ChannelSwitchTask2 code 8 as the
            // follow-up.
            case 19:
                this.playFirstChannelThenDelay();
                return;
            // Second slot, followed by ChannelSwitchTask2 code 9.
            case 20:
                this.playSecondChannelThenDelay();
                return;
            // Final step queued by case 2: first three slots, no further post.
            case 21:
                this.playFirstToThirdChannels();
                return;
            // Final step queued by case 3.
            case 22:
                this.playFirstChannel();
                return;
            // Final step queued by case 4.
            case 23:
                this.playSecondChannel();
                return;
            // Final step queued by case 5.
            case 24:
                this.playThirdChannel();
                return;
            // Fourth slot only.
            case 25:
                this.playFourthChannel();
                return;
            // Every other code, including negative values and anything above 25, runs the idle
            // check and EPG dequeue.
            default:
                this.pollChannelEpgQueue();
                return;
        }
    }
}
