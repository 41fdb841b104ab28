/*
 * Runs one of many small UI and playback actions, picked by taskId when run() is called, on a
 * target whose expected type depends on that id. Most cases refresh an adapter, clear a pin field,
 * set a flag or start playback. Case 7 filters the channel list from the search box. Cases 12–19
 * give a loader a prepared source and a callback that carries a later case number. The remaining
 * cases switch the third and fourth channels of a channels_list_for_multiscreen activity, and some
 * of them schedule a follow-up ChannelActionTask through a Handler so that the fourth channel
 * changes after the third. A scheduled task gets the scheduling task as its target and reaches the
 * real object through target.target.
 */
package app.core;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvActivity;
import com.syralix.appforcepro.XPremiumTvM3uActivity;
import com.syralix.appforcepro.channels_list_for_multiscreen;
import com.poovam.pinedittextfield.SquarePinField;

import java.util.Iterator;
import java.util.Vector;

public final class ChannelActionTask implements Runnable {
    /**
     * Selects the branch of run(). Ids 0–28 each have their own case, and every other int,
     * including negative ones, falls to the default fourth-channel change.
     */
    public final int taskId;
    /**
     * Its required runtime type depends on taskId. A mismatched pair throws ClassCastException
     * inside run(), which is caught only in cases 7, 9, 10 and 12–19.
     */
    public final Object target;

    public ChannelActionTask(int i, Object obj) {
        this.taskId = i;
        this.target = obj;
    }

    /**
     * Reached from case 26. Switches the third channel when one is set, then schedules case 25
     * after channelChangeDelay milliseconds with this task as its target. The post happens even
     * when thirdChannel is null, so the fourth channel is still switched next.
     */
    private void changeThirdChannel() {
        ChannelActionRunnable runnable = (ChannelActionRunnable) this.target;
        if (runnable.activity.thirdChannel != null) {
            Log.e("condition", "Third Condition");
            String cmd = runnable.activity.thirdChannel.cmd;
            // Drops everything up to and including the first space, but only when that space is
            // not the first character. For example, "a b c" becomes "b c", while " x" (index 0)
            // and "abc" (index -1) stay unchanged.
            int indexOf = cmd.indexOf(" ");
            if (indexOf > 0) {
                cmd = cmd.substring(indexOf + 1);
            }
            // With useHttpTmpLink the change runs on a new thread through ChannelChangeTask, using
            // the third-channel label. Otherwise LogUtil.changeChannel is called on this thread.
            // The third-channel paths neither set nor check changeChannelLabel.
            if (runnable.activity.thirdChannel.useHttpTmpLink) {
                new Thread(new ChannelChangeTask(runnable.activity,
                        runnable.activity, cmd, runnable.activity.getResources().getString(R.string.change_channel_third))).start();
            } else {
                channels_list_for_multiscreen activity = runnable.activity;
                LogUtil.changeChannel(activity, R.string.change_channel_third, activity, cmd);
            }
            LogUtil.logPairs("channel_url", cmd, "Alex", "ijkVideoView Actually Starts ", "Alex", "at the end of play channel ");
        }
        // new Handler() binds to the calling thread's Looper and throws if there is none, so this
        // must run on a looper thread such as the main thread.
        new Handler().postDelayed(new ChannelActionTask(25, this), runnable.activity.channelChangeDelay);
    }

    /**
     * Reached from case 25 and mirrored by case 20. Its target must be a ChannelActionTask whose
     * own target is a ChannelActionRunnable, which is what changeThirdChannel posts. It does
     * nothing when fourthChannel is null and schedules nothing further.
     */
    private void changeFourthChannelLabeled() {
        ChannelActionTask parent = (ChannelActionTask) this.target;
        if (((ChannelActionRunnable) parent.target).activity.fourthChannel != null) {
            Log.e("condition", "Fourth Condition");
            ((ChannelActionRunnable) parent.target).activity.changeChannelLabel = ((ChannelActionRunnable) parent.target).activity.getResources().getString(R.string.change_channel_fourth);
            String cmd = ((ChannelActionRunnable) parent.target).activity.fourthChannel.cmd;
            int indexOf = cmd.indexOf(" ");
            if (indexOf > 0) {
                cmd = cmd.substring(indexOf + 1);
            }
            // The label is set just above, so the textMatches check below reads the fourth-channel
            // label. When useHttpTmpLink is false and that check fails, no change is made, but
            // logPairs still runs.
            if (((ChannelActionRunnable) parent.target).activity.fourthChannel.useHttpTmpLink) {
                new Thread(new ChannelChangeTask(
                        ((ChannelActionRunnable) parent.target).activity,
                        ((ChannelActionRunnable) parent.target).activity,
                        cmd,
                        ((ChannelActionRunnable) parent.target).activity.getResources().getString(R.string.change_channel_fourth)
                )).start();
            } else if (LogUtil.textMatches(((ChannelActionRunnable) parent.target).activity, R.string.change_channel, ((ChannelActionRunnable) parent.target).activity.changeChannelLabel)) {
                LogUtil.changeChannel(((ChannelActionRunnable) parent.target).activity, R.string.change_channel_fourth, ((ChannelActionRunnable) parent.target).activity, cmd);
            }
            LogUtil.logPairs("channel_url", cmd, "Alex", "ijkVideoView Actually Starts ", "Alex", "at the end of play channel ");
        }
    }

    /**
     * Reached from case 27. Makes the same fourth-channel change as changeFourthChannelLabeled,
     * but with a ChannelActionRunnable as the direct target and with no follow-up task. Its body
     * matches changeFourthChannelQuiet; only the case that reaches it differs.
     */
    private void changeFourthChannelNoRepeat() {
        ChannelActionRunnable runnable = (ChannelActionRunnable) this.target;
        if (runnable.activity.fourthChannel != null) {
            Log.e("condition", "Fourth Condition");
            runnable.activity.changeChannelLabel = runnable.activity.getResources().getString(R.string.change_channel_fourth);
            String cmd = runnable.activity.fourthChannel.cmd;
            int indexOf = cmd.indexOf(" ");
            if (indexOf > 0) {
                cmd = cmd.substring(indexOf + 1);
            }
            if (runnable.activity.fourthChannel.useHttpTmpLink) {
                new Thread(new ChannelChangeTask(runnable.activity,
                        runnable.activity, cmd, runnable.activity.getResources().getString(R.string.change_channel_fourth))).start();
            } else if (LogUtil.textMatches(runnable.activity, R.string.change_channel, runnable.activity.changeChannelLabel)) {
                channels_list_for_multiscreen activity = runnable.activity;
                LogUtil.changeChannel(activity, R.string.change_channel_fourth, activity, cmd);
            }
            LogUtil.logPairs("channel_url", cmd, "Alex", "ijkVideoView Actually Starts ", "Alex", "at the end of play channel ");
        }
    }

    /**
     * Reached from case 28. Changes only the third channel, like changeThirdChannel without the
     * scheduled fourth-channel step.
     */
    private void changeThirdChannelNoRepeat() {
        ChannelActionRunnable runnable = (ChannelActionRunnable) this.target;
        if (runnable.activity.thirdChannel != null) {
            Log.e("condition", "Third Condition");
            String cmd = runnable.activity.thirdChannel.cmd;
            int indexOf = cmd.indexOf(" ");
            if (indexOf > 0) {
                cmd = cmd.substring(indexOf + 1);
            }
            if (runnable.activity.thirdChannel.useHttpTmpLink) {
                new Thread(new ChannelChangeTask(runnable.activity,
                        runnable.activity, cmd, runnable.activity.getResources().getString(R.string.change_channel_third))).start();
            } else {
                channels_list_for_multiscreen activity = runnable.activity;
                LogUtil.changeChannel(activity, R.string.change_channel_third, activity, cmd);
            }
            LogUtil.logPairs("channel_url", cmd, "Alex", "ijkVideoView Actually Starts ", "Alex", "at the end of play channel ");
        }
    }

    /**
     * Reached by the default case, so any taskId outside 0–28 ends here and must carry a
     * ChannelActionRunnable target.
     */
    private void changeFourthChannelQuiet() {
        ChannelActionRunnable runnable = (ChannelActionRunnable) this.target;
        if (runnable.activity.fourthChannel != null) {
            Log.e("condition", "Fourth Condition");
            runnable.activity.changeChannelLabel = runnable.activity.getResources().getString(R.string.change_channel_fourth);
            String cmd = runnable.activity.fourthChannel.cmd;
            int indexOf = cmd.indexOf(" ");
            if (indexOf > 0) {
                cmd = cmd.substring(indexOf + 1);
            }
            if (runnable.activity.fourthChannel.useHttpTmpLink) {
                new Thread(new ChannelChangeTask(runnable.activity,
                        runnable.activity, cmd, runnable.activity.getResources().getString(R.string.change_channel_fourth))).start();
            } else if (LogUtil.textMatches(runnable.activity, R.string.change_channel, runnable.activity.changeChannelLabel)) {
                channels_list_for_multiscreen activity = runnable.activity;
                LogUtil.changeChannel(activity, R.string.change_channel_fourth, activity, cmd);
            }
            LogUtil.logPairs("channel_url", cmd, "Alex", "ijkVideoView Actually Starts ", "Alex", "at the end of play channel ");
        }
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        Object target = this.target;
        // Every case ends in return, so no case falls through into the next.
        switch (taskId) {
            // Refreshes recallAdapter without a null check, unlike case 1.
            case 0:
                ((InfoLoaderTask) target).activity.recallAdapter.notifyDataSetChanged();
                return;
            case 1:
                XPremiumTvActivity xPremiumTvActivity = ((InfoLoaderTask) target).activity;
                // Only the adapter chosen by showingFavourites is refreshed. If that adapter
                // is null, nothing happens.
                if (xPremiumTvActivity.showingFavourites) {
                    if (xPremiumTvActivity.favouritesAdapter == null) {
                        return;
                    }
                    xPremiumTvActivity.favouritesAdapter.notifyDataSetChanged();
                    return;
                } else if (xPremiumTvActivity.channelAdapter == null) {
                    return;
                } else {
                    xPremiumTvActivity.channelAdapter.notifyDataSetChanged();
                    return;
                }
            case 2:
                // Nothing to do for this task.
                return;
            case 3:
                RemoteKeyListener listener = (RemoteKeyListener) target;
                // Focus is requested only when subCatList does not already have it.
                if (!listener.activity.subCatList.hasFocus()) {
                    listener.activity.subCatList.requestFocus();
                    return;
                }
                return;
            // The listener's activity is cast to XPremiumTvM3uActivity, so it must be one; its
            // playerStarted flag is set to false.
            case 4:
                ((XPremiumTvM3uActivity) ((FavouriteLongClickListener) target).activity).playerStarted = false;
                return;
            // Empties the SquarePinField held as first by the ActionDispatcher. Case 11 does
            // exactly the same.
            case 5:
                ((SquarePinField) ((ActionDispatcher) target).first).getText().clear();
                return;
            // Posted by case 7 with that case-7 task as its target, so the AffixTextWatcher sits
            // one level down, at target.target. This case only raises searchOpen; no filtering
            // happens until a later case 7 run.
            case 6:
                ((XPremiumTvM3uActivity) ((AffixTextWatcher) ((ChannelActionTask) target).target).owner).searchOpen = true;
                return;
            // Filters the channel list from the search box text, then shows the channel-list panel
            // and hides the category panels.
            case 7:
                try {
                    if (!((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).searchOpen) {
                        // When search is not open yet, nothing is filtered on this run. Case 6 is
                        // posted to open it after 300 ms, and the typed text is applied only on a
                        // later run. new Handler() needs a Looper on this thread.
                        new Handler().postDelayed(new ChannelActionTask(6, this), 300);
                        return;
                    }
                    ((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).searchOpen = true;
                    ((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).searchText = ((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).searchEdit.getText().toString();
                    // An empty query restores the current category. For example, clearing the box
                    // back to "" refills channels from AppCache.findCategory(currentCategoryName).
                    if (((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).searchText.length() == 0) {
                        ChannelGroup group = AppCache.findCategory(((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).currentCategoryName);
                        ((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).channels.clear();
                        ((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).channels.addAll(group.channels);
                        ((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).channelAdapter.notifyDataSetChanged();
                        ((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).chanListView.invalidate();
                    } else {
                        ((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).channels.clear();
                        // A non-empty query searches every cached channel, not only those in the
                        // current category; channels was emptied just before.
                        Iterator<ChannelEntry> it = ((Vector<ChannelEntry>) AppCache.allChannels).iterator();
                        while (it.hasNext()) {
                            ChannelEntry next = it.next();
                            // A channel is kept when its categoryName is non-null, isAdultCategory
                            // returns false for it, and its lowercased name contains the
                            // lowercased query. For example, "news" matches "World News HD", but a
                            // channel with a null categoryName never matches.
                            if (next.categoryName != null && !((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).isAdultCategory(next.categoryName) && next.name.toLowerCase().contains(((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).searchText.toString().toLowerCase())) {
                                ((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).channels.add(next);
                            }
                        }
                        ((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).channelAdapter.notifyDataSetChanged();
                        ((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).chanListView.invalidate();
                    }
                    ((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).chanListView.setSelection(0);
                    ((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).catChanLayout.setVisibility(View.VISIBLE);
                    ((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).catListLayout.setVisibility(View.GONE);
                    ((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).subcatListLayout.setVisibility(View.GONE);
                    ((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).chanListLayout.setVisibility(View.VISIBLE);
                    ((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).chanListView.requestFocus();
                    ((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).catSwitchIcon.setVisibility(View.VISIBLE);
                    ((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).catChanDtLayout.setVisibility(View.VISIBLE);
                    ((XPremiumTvM3uActivity) ((AffixTextWatcher) target).owner).updateCatLogo(false);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // The ChannelTask's data is cast to String and passed to startPlayback. Its target
            // must be an XPremiumTvM3uActivity.
            case 8:
                ChannelTask task = (ChannelTask) target;
                ((XPremiumTvM3uActivity) task.target).startPlayback((String) task.data);
                return;
            case 9:
                try {
                    // Both the stream and channelAdapter must be non-null, otherwise the case does
                    // nothing. The stream's epgChannelId is overwritten with the activity's
                    // searchQuery before the list is told to redraw.
                    if (((EpgLoader) target).stream != null && ((EpgLoader) target).activity.channelAdapter != null) {
                        ((EpgLoader) target).stream.epgChannelId = ((EpgLoader) target).activity.searchQuery;
                        ((EpgLoader) target).activity.channelAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Same as case 9, but it checks recallAdapter and copies currentPlaylistName into
            // epgChannelId.
            case 10:
                try {
                    if (((EpgLoader) target).stream != null && ((EpgLoader) target).activity.recallAdapter != null) {
                        ((EpgLoader) target).stream.epgChannelId = ((EpgLoader) target).activity.currentPlaylistName;
                        ((EpgLoader) target).activity.recallAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Identical to case 5.
            case 11:
                ((SquarePinField) ((ActionDispatcher) target).first).getText().clear();
                return;
            // Cases 12–15 each give one of the owner's four loaders (epgLoader, favouriteStore,
            // categoryNames, hiddenCategories) the source built from item. Each also gets a
            // ScreenCallback holding this task and the number 16–19, which are the next cases of
            // this switch.
            case 12:
                try {
                    ((ScreenLoadTask) target).owner.epgLoader.setSource(((ScreenLoadTask) target).owner.prepareSource(((ScreenLoadTask) target).item));
                    ((ScreenLoadTask) target).owner.epgLoader.setListener(new ScreenCallback(this, 16));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 13:
                try {
                    ((ScreenLoadTask) target).owner.favouriteStore.setSource(((ScreenLoadTask) target).owner.prepareSource(((ScreenLoadTask) target).item));
                    ((ScreenLoadTask) target).owner.favouriteStore.setListener(new ScreenCallback(this, 17));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 14:
                try {
                    ((ScreenLoadTask) target).owner.categoryNames.setSource(((ScreenLoadTask) target).owner.prepareSource(((ScreenLoadTask) target).item));
                    ((ScreenLoadTask) target).owner.categoryNames.setListener(new ScreenCallback(this, 18));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 15:
                try {
                    ((ScreenLoadTask) target).owner.hiddenCategories.setSource(((ScreenLoadTask) target).owner.prepareSource(((ScreenLoadTask) target).item));
                    ((ScreenLoadTask) target).owner.hiddenCategories.setListener(new ScreenCallback(this, 19));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Cases 16–19 repeat cases 12–15 for the same four loaders, with callback numbers
            // 20–23. Their target must still be a ScreenLoadTask, whereas cases 20–23 cast their
            // target to ChannelActionTask or ChannelActionRunnable.
            case 16:
                try {
                    ((ScreenLoadTask) target).owner.epgLoader.setSource(((ScreenLoadTask) target).owner.prepareSource(((ScreenLoadTask) target).item));
                    ((ScreenLoadTask) target).owner.epgLoader.setListener(new ScreenCallback(this, 20));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 17:
                try {
                    ((ScreenLoadTask) target).owner.favouriteStore.setSource(((ScreenLoadTask) target).owner.prepareSource(((ScreenLoadTask) target).item));
                    ((ScreenLoadTask) target).owner.favouriteStore.setListener(new ScreenCallback(this, 21));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 18:
                try {
                    ((ScreenLoadTask) target).owner.categoryNames.setSource(((ScreenLoadTask) target).owner.prepareSource(((ScreenLoadTask) target).item));
                    ((ScreenLoadTask) target).owner.categoryNames.setListener(new ScreenCallback(this, 22));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 19:
                try {
                    ((ScreenLoadTask) target).owner.hiddenCategories.setSource(((ScreenLoadTask) target).owner.prepareSource(((ScreenLoadTask) target).item));
                    ((ScreenLoadTask) target).owner.hiddenCategories.setListener(new ScreenCallback(this, 23));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Same steps as changeFourthChannelLabeled. The target is a ChannelActionTask, such as
            // the one case 21 posts, and its own target holds the activity.
            case 20:
                ChannelActionTask parent = (ChannelActionTask) target;
                if (((ChannelActionRunnable) parent.target).activity.fourthChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    ((ChannelActionRunnable) parent.target).activity.changeChannelLabel = ((ChannelActionRunnable) parent.target).activity.getResources().getString(R.string.change_channel_fourth);
                    String cmd = ((ChannelActionRunnable) parent.target).activity.fourthChannel.cmd;
                    int indexOf = cmd.indexOf(" ");
                    if (indexOf > 0) {
                        cmd = cmd.substring(indexOf + 1);
                    }
                    if (((ChannelActionRunnable) parent.target).activity.fourthChannel.useHttpTmpLink) {
                        new Thread(new ChannelChangeTask(((ChannelActionRunnable) parent.target).activity, ((ChannelActionRunnable) parent.target).activity, cmd, ((ChannelActionRunnable) parent.target).activity.getResources().getString(R.string.change_channel_fourth))).start();
                    } else if (LogUtil.textMatches(((ChannelActionRunnable) parent.target).activity, R.string.change_channel, ((ChannelActionRunnable) parent.target).activity.changeChannelLabel)) {
                        LogUtil.changeChannel(((ChannelActionRunnable) parent.target).activity, R.string.change_channel_fourth, ((ChannelActionRunnable) parent.target).activity, cmd);
                    }
                    LogUtil.logPairs("channel_url", cmd, "Alex", "ijkVideoView Actually Starts ", "Alex", "at the end of play channel ");
                    return;
                }
                return;
            // Same as changeThirdChannel, but it schedules case 20 instead of 25. The delayed post
            // is made even when thirdChannel is null.
            case 21:
                ChannelActionRunnable runnable = (ChannelActionRunnable) target;
                if (runnable.activity.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    String cmd2 = runnable.activity.thirdChannel.cmd;
                    int indexOf2 = cmd2.indexOf(" ");
                    if (indexOf2 > 0) {
                        cmd2 = cmd2.substring(indexOf2 + 1);
                    }
                    if (runnable.activity.thirdChannel.useHttpTmpLink) {
                        new Thread(new ChannelChangeTask(runnable.activity, runnable.activity, cmd2, runnable.activity.getResources().getString(R.string.change_channel_third))).start();
                    } else {
                        channels_list_for_multiscreen activity2 = runnable.activity;
                        LogUtil.changeChannel(activity2, R.string.change_channel_third, activity2, cmd2);
                    }
                    LogUtil.logPairs("channel_url", cmd2, "Alex", "ijkVideoView Actually Starts ", "Alex", "at the end of play channel ");
                }
                // channelChangeDelay is read at the time of posting, so changing it afterwards
                // does not move this task. new Handler() needs a Looper on the current thread.
                new Handler().postDelayed(new ChannelActionTask(20, this), runnable.activity.channelChangeDelay);
                return;
            // Changes only the third channel, exactly as changeThirdChannelNoRepeat does.
            case 22:
                ChannelActionRunnable runnable2 = (ChannelActionRunnable) target;
                if (runnable2.activity.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    String cmd3 = runnable2.activity.thirdChannel.cmd;
                    int indexOf3 = cmd3.indexOf(" ");
                    if (indexOf3 > 0) {
                        cmd3 = cmd3.substring(indexOf3 + 1);
                    }
                    if (runnable2.activity.thirdChannel.useHttpTmpLink) {
                        new Thread(new ChannelChangeTask(runnable2.activity, runnable2.activity, cmd3, runnable2.activity.getResources().getString(R.string.change_channel_third))).start();
                    } else {
                        channels_list_for_multiscreen activity3 = runnable2.activity;
                        LogUtil.changeChannel(activity3, R.string.change_channel_third, activity3, cmd3);
                    }
                    LogUtil.logPairs("channel_url", cmd3, "Alex", "ijkVideoView Actually Starts ", "Alex", "at the end of play channel ");
                    return;
                }
                return;
            // Cases 23 and 24 make the same fourth-channel change on a direct
            // ChannelActionRunnable target, as changeFourthChannelNoRepeat does.
            case 23:
                ChannelActionRunnable runnable3 = (ChannelActionRunnable) target;
                if (runnable3.activity.fourthChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    runnable3.activity.changeChannelLabel = runnable3.activity.getResources().getString(R.string.change_channel_fourth);
                    String cmd4 = runnable3.activity.fourthChannel.cmd;
                    int indexOf4 = cmd4.indexOf(" ");
                    if (indexOf4 > 0) {
                        cmd4 = cmd4.substring(indexOf4 + 1);
                    }
                    if (runnable3.activity.fourthChannel.useHttpTmpLink) {
                        new Thread(new ChannelChangeTask(runnable3.activity, runnable3.activity, cmd4, runnable3.activity.getResources().getString(R.string.change_channel_fourth))).start();
                    } else if (LogUtil.textMatches(runnable3.activity, R.string.change_channel, runnable3.activity.changeChannelLabel)) {
                        channels_list_for_multiscreen activity4 = runnable3.activity;
                        LogUtil.changeChannel(activity4, R.string.change_channel_fourth, activity4, cmd4);
                    }
                    LogUtil.logPairs("channel_url", cmd4, "Alex", "ijkVideoView Actually Starts ", "Alex", "at the end of play channel ");
                    return;
                }
                return;
            case 24:
                ChannelActionRunnable runnable4 = (ChannelActionRunnable) target;
                if (runnable4.activity.fourthChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    runnable4.activity.changeChannelLabel = runnable4.activity.getResources().getString(R.string.change_channel_fourth);
                    String cmd5 = runnable4.activity.fourthChannel.cmd;
                    int indexOf5 = cmd5.indexOf(" ");
                    if (indexOf5 > 0) {
                        cmd5 = cmd5.substring(indexOf5 + 1);
                    }
                    if (runnable4.activity.fourthChannel.useHttpTmpLink) {
                        new Thread(new ChannelChangeTask(runnable4.activity, runnable4.activity, cmd5, runnable4.activity.getResources().getString(R.string.change_channel_fourth))).start();
                    } else if (LogUtil.textMatches(runnable4.activity, R.string.change_channel, runnable4.activity.changeChannelLabel)) {
                        channels_list_for_multiscreen activity5 = runnable4.activity;
                        LogUtil.changeChannel(activity5, R.string.change_channel_fourth, activity5, cmd5);
                    }
                    LogUtil.logPairs("channel_url", cmd5, "Alex", "ijkVideoView Actually Starts ", "Alex", "at the end of play channel ");
                    return;
                }
                return;
            // Cases 25–28 and the default delegate to the private methods above. Case 25 needs a
            // nested ChannelActionTask target; the others need a ChannelActionRunnable.
            case 25:
                changeFourthChannelLabeled();
                return;
            case 26:
                changeThirdChannel();
                return;
            case 27:
                changeFourthChannelNoRepeat();
                return;
            case 28:
                changeThirdChannelNoRepeat();
                return;
            default:
                changeFourthChannelQuiet();
                return;
        }
    }
}
