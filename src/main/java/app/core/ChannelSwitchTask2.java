/*
 * Runs one of many small actions picked by caseIndex, against a target whose concrete type depends
 * on that index: switching the second, third or fourth channel of a multiscreen activity,
 * refreshing channel-info adapters, or loading a source into one of four players. For channel
 * switches, each case derives a URL from the channel's cmd or streamId and passes it to
 * LogUtil.changeChannel, or to a ChannelChangeTask on a new thread when the channel uses a
 * temporary link. Cases 1, 6, 21 and 26 switch one channel and then post a new task with
 * themselves as target after the activity's switchDelay. The follow-up cases (0, 5, 20, 25)
 * therefore unwrap the target one level deeper. Callers must pair each index with the matching
 * target type, or the cast inside run throws ClassCastException.
 */
package app.core;

import android.os.Handler;
import android.util.Log;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.m3u_multiscreen;

public final class ChannelSwitchTask2 implements Runnable {
    public final int caseIndex;  // Tells which run() body to execute
    public final Runnable target;  // The outer instance (e.g. ChannelActionRunnable)


    /**
     * Tasks are created both by other classes and by run itself (cases 1, 6, 21 and 26 pass this),
     * so target may be another ChannelSwitchTask2 rather than the object the work acts on.
     */
    public ChannelSwitchTask2(Runnable target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        int caseIndex = this.caseIndex;
        Runnable target = this.target;

        // Each case casts target on its own; any index without a case, including negatives and
        // anything above 28, falls to default, which treats target as an M3uHolder.
        switch (caseIndex) {
            case 0:
                // Scheduled by case 1, so the target is the task wrapping the ChannelActionRunnable
                {
                    // Unwraps two levels: target is the case-1 task, and that task's own target is
                    // the ChannelActionRunnable, so casting target straight to
                    // ChannelActionRunnable here would fail.
                    ChannelActionRunnable action = (ChannelActionRunnable) ((ChannelSwitchTask2) target).target;
                    // With no fourth channel the run does nothing at all: no label change, no
                    // switch and no log.
                    if (action.activity.fourthChannel != null) {

                        {
                            Log.e("condition", "Fourth Condition");
                            {
                                // The label is assigned before the branch below, so the
                                // textMatches check reads the fourth-channel string rather than
                                // any earlier value.
                                action.activity.changeChannelLabel = action.activity.getResources().getString(R.string.change_channel_fourth);
                            }
                        }

                        // Keep only the part after the first space
                        String url1 = action.activity.fourthChannel.cmd;
                        int startIndex1 = url1.indexOf(" ");
                        String videoUrl1 = startIndex1 > 0 ? url1.substring(startIndex1 + 1) : url1;

                        // A channel flagged useHttpTmpLink is handed to a ChannelChangeTask on a
                        // new background thread, with the activity twice, the URL and the
                        // fourth-channel label; otherwise the switch runs on the current thread.
                        if (action.activity.fourthChannel.useHttpTmpLink) {
                            new Thread(new ChannelChangeTask(action.activity,
                                    action.activity, videoUrl1,
                                    action.activity.getResources().getString(R.string.change_channel_fourth))).start();
                        } else {
                            // The direct switch happens only when LogUtil.textMatches accepts the
                            // change_channel resource against the label assigned above; when it
                            // does not, nothing switches, but the log below is still written.
                            if (LogUtil.textMatches(action.activity, R.string.change_channel, action.activity.changeChannelLabel)) {
                                LogUtil.changeChannel(action.activity,
                                        R.string.change_channel_fourth, action.activity, videoUrl1);
                            }
                        }

                        // Logs the derived URL and two fixed markers, whichever branch ran.
                        LogUtil.logPairs("channel_url", videoUrl1, "Alex",
                                "ijkVideoView Actually Starts ", "Alex",
                                "at the end of play channel ");
                    }
                }
                break;

            // Switches the second channel now and always posts case 0 (fourth channel) after the
            // activity's switchDelay, even when secondChannel is null. new Handler() binds to the
            // calling thread's Looper, so this case must run on a thread that has one, and case 0
            // later runs on that same thread.
            case 1:
                // Only the activity of the ChannelActionRunnable is read; a null secondChannel
                // skips the switch but not the scheduling at the end of the case.
                if (((ChannelActionRunnable) target).activity.secondChannel != null) {

                    {
                        Log.e("condition", "second Condition");

                        String url = ((ChannelActionRunnable) target).activity.secondChannel.cmd;
                        int startIndex = url.indexOf(" ");
                        String videoUrl = startIndex > 0 ? url.substring(startIndex + 1) : url;

                        // Unlike the fourth-channel cases, the second channel's direct switch has
                        // no textMatches guard and never assigns changeChannelLabel.
                        if (((ChannelActionRunnable) target).activity.secondChannel.useHttpTmpLink) {
                            new Thread(new ChannelChangeTask(((ChannelActionRunnable) target).activity,
                                    ((ChannelActionRunnable) target).activity, videoUrl,
                                    ((ChannelActionRunnable) target).activity.getResources().getString(R.string.change_channel_second))).start();
                        } else {
                            LogUtil.changeChannel(((ChannelActionRunnable) target).activity,
                                    R.string.change_channel_second, ((ChannelActionRunnable) target).activity, videoUrl);
                        }

                        LogUtil.logPairs("channel_url", videoUrl, "Alex",
                                "ijkVideoView Actually Starts ", "Alex",
                                "at the end of play channel ");
                    }


                }
                // Switch the fourth screen after the delay
                new Handler().postDelayed(new ChannelSwitchTask2(this, 0), ((ChannelActionRunnable) target).activity.switchDelay);
                break;

            // Repeats case 1's second-channel switch but schedules nothing afterwards.
            case 2:
                if (((ChannelActionRunnable) target).activity.secondChannel != null) {

                    {
                        Log.e("condition", "second Condition");

                        String url = ((ChannelActionRunnable) target).activity.secondChannel.cmd;
                        int startIndex = url.indexOf(" ");
                        String videoUrl = startIndex > 0 ? url.substring(startIndex + 1) : url;

                        if (((ChannelActionRunnable) target).activity.secondChannel.useHttpTmpLink) {
                            new Thread(new ChannelChangeTask(((ChannelActionRunnable) target).activity,
                                    ((ChannelActionRunnable) target).activity, videoUrl,
                                    ((ChannelActionRunnable) target).activity.getResources().getString(R.string.change_channel_second))).start();
                        } else {
                            LogUtil.changeChannel(((ChannelActionRunnable) target).activity,
                                    R.string.change_channel_second, ((ChannelActionRunnable) target).activity, videoUrl);
                        }

                        LogUtil.logPairs("channel_url", videoUrl, "Alex",
                                "ijkVideoView Actually Starts ", "Alex",
                                "at the end of play channel ");
                    }
                }
                break;

            // Performs case 0's fourth-channel switch directly on a ChannelActionRunnable target,
            // with no wrapping task and no follow-up.
            case 3:
                if (((ChannelActionRunnable) target).activity.fourthChannel != null) {

                    {
                        Log.e("condition", "Fourth Condition");
                        ((ChannelActionRunnable) target).activity.changeChannelLabel = ((ChannelActionRunnable) target).activity.getResources().getString(R.string.change_channel_fourth);
                        String url = ((ChannelActionRunnable) target).activity.fourthChannel.cmd;
                        int startIndex = url.indexOf(" ");
                        String videoUrl = startIndex > 0 ? url.substring(startIndex + 1) : url;

                        if (((ChannelActionRunnable) target).activity.fourthChannel.useHttpTmpLink) {
                            new Thread(new ChannelChangeTask(((ChannelActionRunnable) target).activity,
                                    ((ChannelActionRunnable) target).activity, videoUrl,
                                    ((ChannelActionRunnable) target).activity.getResources().getString(R.string.change_channel_fourth))).start();
                        } else {
                            // As in case 0, the direct switch waits on textMatches; the
                            // temporary-link branch above has no such check.
                            if (LogUtil.textMatches(((ChannelActionRunnable) target).activity, R.string.change_channel,
                                    ((ChannelActionRunnable) target).activity.changeChannelLabel)) {

                                LogUtil.changeChannel(((ChannelActionRunnable) target).activity,
                                        R.string.change_channel_fourth, ((ChannelActionRunnable) target).activity, videoUrl);

                            }
                        }

                        LogUtil.logPairs("channel_url", videoUrl, "Alex",
                                "ijkVideoView Actually Starts ", "Alex",
                                "at the end of play channel ");
                    }
                }
                break;

            case 4:
                // Identical body to case 3; which of the two indices a caller uses makes no
                // difference inside run.
                if (((ChannelActionRunnable) target).activity.fourthChannel != null) {

                    {
                        Log.e("condition", "Fourth Condition");
                        ((ChannelActionRunnable) target).activity.changeChannelLabel = ((ChannelActionRunnable) target).activity.getResources().getString(R.string.change_channel_fourth);
                        String url = ((ChannelActionRunnable) target).activity.fourthChannel.cmd;
                        int startIndex = url.indexOf(" ");
                        String videoUrl = startIndex > 0 ? url.substring(startIndex + 1) : url;

                        if (((ChannelActionRunnable) target).activity.fourthChannel.useHttpTmpLink) {
                            new Thread(new ChannelChangeTask(((ChannelActionRunnable) target).activity,
                                    ((ChannelActionRunnable) target).activity, videoUrl,
                                    ((ChannelActionRunnable) target).activity.getResources().getString(R.string.change_channel_fourth))).start();
                        } else {
                            if (LogUtil.textMatches(((ChannelActionRunnable) target).activity, R.string.change_channel,
                                    ((ChannelActionRunnable) target).activity.changeChannelLabel)) {

                                LogUtil.changeChannel(((ChannelActionRunnable) target).activity,
                                        R.string.change_channel_fourth, ((ChannelActionRunnable) target).activity, videoUrl);

                            }
                        }

                        LogUtil.logPairs("channel_url", videoUrl, "Alex",
                                "ijkVideoView Actually Starts ", "Alex",
                                "at the end of play channel ");
                    }
                }
                break;

            case 5:
                // Scheduled by case 6, so the target is the task wrapping the ChannelActionRunnable
                {
                    ChannelActionRunnable action = (ChannelActionRunnable) ((ChannelSwitchTask2) target).target;
                    // A null thirdChannel makes this follow-up a no-op; nothing further is
                    // scheduled from here.
                    if (action.activity.thirdChannel != null) {

                        Log.e("condition", "Third Condition");
                        {
                            String url = action.activity.thirdChannel.cmd;
                            int startIndex = url.indexOf(" ");
                            String videoUrl = startIndex > 0 ? url.substring(startIndex + 1) : url;

                            // Third-channel switching uses only the temporary-link split, with no
                            // label assignment and no textMatches guard.
                            if (action.activity.thirdChannel.useHttpTmpLink) {
                                new Thread(new ChannelChangeTask(action.activity,
                                        action.activity, videoUrl,
                                        action.activity.getResources().getString(R.string.change_channel_third))).start();
                            } else {
                                LogUtil.changeChannel(action.activity,
                                        R.string.change_channel_third, action.activity, videoUrl);
                            }


                            LogUtil.logPairs("channel_url", videoUrl, "Alex",
                                    "ijkVideoView Actually Starts ", "Alex",
                                    "at the end of play channel ");
                        }
                    }


                }
                break;

            // Like case 1, but the delayed follow-up is case 5 (third channel) instead of case 0.
            // It is again posted whether or not secondChannel exists, and it needs a Looper on the
            // calling thread.
            case 6:
                if (((ChannelActionRunnable) target).activity.secondChannel != null) {

                    {
                        Log.e("condition", "second Condition");

                        {
                            String url = ((ChannelActionRunnable) target).activity.secondChannel.cmd;
                            int startIndex = url.indexOf(" ");
                            String videoUrl = startIndex > 0 ? url.substring(startIndex + 1) : url;


                            if (((ChannelActionRunnable) target).activity.secondChannel.useHttpTmpLink) {
                                new Thread(new ChannelChangeTask(((ChannelActionRunnable) target).activity,
                                        ((ChannelActionRunnable) target).activity, videoUrl,
                                        ((ChannelActionRunnable) target).activity.getResources().getString(R.string.change_channel_second))).start();
                            } else {
                                LogUtil.changeChannel(((ChannelActionRunnable) target).activity,
                                        R.string.change_channel_second, ((ChannelActionRunnable) target).activity, videoUrl);
                            }

                            LogUtil.logPairs("channel_url", videoUrl, "Alex",
                                    "ijkVideoView Actually Starts ", "Alex",
                                    "at the end of play channel ");
                        }
                    }

                }

                // Switch the third screen after the delay
                new Handler().postDelayed(new ChannelSwitchTask2(this, 5), ((ChannelActionRunnable) target).activity.switchDelay);
                break;

            // One-shot form of case 6: second channel only, nothing scheduled.
            case 7:
                if (((ChannelActionRunnable) target).activity.secondChannel != null) {

                    {
                        Log.e("condition", "second Condition");

                        {
                            String url = ((ChannelActionRunnable) target).activity.secondChannel.cmd;
                            int startIndex = url.indexOf(" ");
                            String videoUrl = startIndex > 0 ? url.substring(startIndex + 1) : url;


                            if (((ChannelActionRunnable) target).activity.secondChannel.useHttpTmpLink) {
                                new Thread(new ChannelChangeTask(((ChannelActionRunnable) target).activity,
                                        ((ChannelActionRunnable) target).activity, videoUrl,
                                        ((ChannelActionRunnable) target).activity.getResources().getString(R.string.change_channel_second))).start();
                            } else {
                                LogUtil.changeChannel(((ChannelActionRunnable) target).activity,
                                        R.string.change_channel_second, ((ChannelActionRunnable) target).activity, videoUrl);
                            }

                            LogUtil.logPairs("channel_url", videoUrl, "Alex",
                                    "ijkVideoView Actually Starts ", "Alex",
                                    "at the end of play channel ");
                        }
                    }

                }
                break;

            case 8:
                {
                    // Cases 8 and 9 switch the third channel directly on a ChannelActionRunnable
                    // target, matching case 5 without the unwrap.
                    if (((ChannelActionRunnable) target).activity.thirdChannel != null) {

                        Log.e("condition", "Third Condition");
                        {
                            String url = ((ChannelActionRunnable) target).activity.thirdChannel.cmd;
                            int startIndex = url.indexOf(" ");
                            String videoUrl = startIndex > 0 ? url.substring(startIndex + 1) : url;

                            if (((ChannelActionRunnable) target).activity.thirdChannel.useHttpTmpLink) {
                                new Thread(new ChannelChangeTask(((ChannelActionRunnable) target).activity,
                                        ((ChannelActionRunnable) target).activity, videoUrl,
                                        ((ChannelActionRunnable) target).activity.getResources().getString(R.string.change_channel_third))).start();
                            } else {
                                LogUtil.changeChannel(((ChannelActionRunnable) target).activity,
                                        R.string.change_channel_third, ((ChannelActionRunnable) target).activity, videoUrl);
                            }


                            LogUtil.logPairs("channel_url", videoUrl, "Alex",
                                    "ijkVideoView Actually Starts ", "Alex",
                                    "at the end of play channel ");
                        }
                    }


                }
                break;

            case 9:
                {
                    // Identical body to case 8.
                    if (((ChannelActionRunnable) target).activity.thirdChannel != null) {

                        Log.e("condition", "Third Condition");
                        {
                            String url = ((ChannelActionRunnable) target).activity.thirdChannel.cmd;
                            int startIndex = url.indexOf(" ");
                            String videoUrl = startIndex > 0 ? url.substring(startIndex + 1) : url;

                            if (((ChannelActionRunnable) target).activity.thirdChannel.useHttpTmpLink) {
                                new Thread(new ChannelChangeTask(((ChannelActionRunnable) target).activity,
                                        ((ChannelActionRunnable) target).activity, videoUrl,
                                        ((ChannelActionRunnable) target).activity.getResources().getString(R.string.change_channel_third))).start();
                            } else {
                                LogUtil.changeChannel(((ChannelActionRunnable) target).activity,
                                        R.string.change_channel_third, ((ChannelActionRunnable) target).activity, videoUrl);
                            }


                            LogUtil.logPairs("channel_url", videoUrl, "Alex",
                                    "ijkVideoView Actually Starts ", "Alex",
                                    "at the end of play channel ");
                        }
                    }
                }
                break;

            // Cases 10 and 11 expect a ChannelInfoLoader target and only refresh an adapter; a
            // null adapter is skipped without any error.
            case 10:
                if (((ChannelInfoLoader) target).activity.channelInfoAdapter != null)
                    ((ChannelInfoLoader) target).activity.channelInfoAdapter.notifyDataSetChanged();
                break;

            // Same as case 10, for the eventChannelInfoAdapter.
            case 11:
                if (((ChannelInfoLoader) target).activity.eventChannelInfoAdapter != null)
                    ((ChannelInfoLoader) target).activity.eventChannelInfoAdapter.notifyDataSetChanged();
                break;

            // Cases 12 to 19 expect a PlaybackHolder target: the owner's createSource builds a
            // source from the holder's item, it is loaded into one player, and then a listener
            // built from this task and a fixed index is attached. If createSource or setSource
            // throws, the listener is never set, because it comes later in the same try.
            case 12:
                try {
                    (((PlaybackHolder) target).owner).firstPlayer.setSource((((PlaybackHolder) target).owner).createSource((((PlaybackHolder) target).item)));
                    (((PlaybackHolder) target).owner).firstPlayer.setListener(new ObserverCallback(this, 24));
                } catch (Exception e) {
                    // Failures are only printed; run returns normally and no retry is made here.
                    e.printStackTrace();
                }
                break;

            // Second player, listener ObserverCallback index 25.
            case 13:
                try {
                    (((PlaybackHolder) target).owner).secondPlayer.setSource((((PlaybackHolder) target).owner).createSource((((PlaybackHolder) target).item)));
                    (((PlaybackHolder) target).owner).secondPlayer.setListener(new ObserverCallback(this, 25));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Third player, listener ObserverCallback index 26.
            case 14:
                try {
                    (((PlaybackHolder) target).owner).thirdPlayer.setSource((((PlaybackHolder) target).owner).createSource((((PlaybackHolder) target).item)));
                    (((PlaybackHolder) target).owner).thirdPlayer.setListener(new ObserverCallback(this, 26));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Fourth player, listener ObserverCallback index 27.
            case 15:
                try {
                    (((PlaybackHolder) target).owner).fourthPlayer.setSource((((PlaybackHolder) target).owner).createSource((((PlaybackHolder) target).item)));
                    (((PlaybackHolder) target).owner).fourthPlayer.setListener(new ObserverCallback(this, 27));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Cases 16 to 19 load the same four players in the same order as 12 to 15, but attach
            // ObserverCallback 28 and 29 for the first two and ObserverRetryCallback 0 and 1 for
            // the third and fourth.
            case 16:
                try {
                    (((PlaybackHolder) target).owner).firstPlayer.setSource((((PlaybackHolder) target).owner).createSource((((PlaybackHolder) target).item)));
                    (((PlaybackHolder) target).owner).firstPlayer.setListener(new ObserverCallback(this, 28));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 17:
                try {
                    (((PlaybackHolder) target).owner).secondPlayer.setSource((((PlaybackHolder) target).owner).createSource((((PlaybackHolder) target).item)));
                    (((PlaybackHolder) target).owner).secondPlayer.setListener(new ObserverCallback(this, 29));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 18:
                try {
                    (((PlaybackHolder) target).owner).thirdPlayer.setSource((((PlaybackHolder) target).owner).createSource((((PlaybackHolder) target).item)));
                    (((PlaybackHolder) target).owner).thirdPlayer.setListener(new ObserverRetryCallback(this, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 19:
                try {
                    (((PlaybackHolder) target).owner).fourthPlayer.setSource((((PlaybackHolder) target).owner).createSource((((PlaybackHolder) target).item)));
                    (((PlaybackHolder) target).owner).fourthPlayer.setListener(new ObserverRetryCallback(this, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 20:
                // Scheduled by case 21, so the target is the task wrapping the M3uHolder
                {
                    M3uHolder holder = (M3uHolder) ((ChannelSwitchTask2) target).target;
                    // Screens driven by an M3uHolder switch by stream id: resolveUrl builds the
                    // URL from the screen and the channel's streamId, and changeChannel is called
                    // directly, with no temporary-link thread and no label check.
                    if (holder.screen.fourthChannel != null) {

                        {
                            Log.e("condition", "Fourth Condition");
                            {
                                String videoUrl1 = m3u_multiscreen.resolveUrl(holder.screen, holder.screen.fourthChannel.streamId);
                                LogUtil.changeChannel(holder.screen,
                                        R.string.change_channel_fourth, holder.screen, videoUrl1);
                            }
                        }
                    }
                }

                break;

            // Switches the third channel of the holder's screen, then posts case 20 for the fourth
            // channel after screen.switchDelay, even when thirdChannel is null. Like case 1, it
            // needs a Looper on the calling thread.
            case 21:
                {
                    if (((M3uHolder) target).screen.thirdChannel != null) {

                        {
                            Log.e("condition", "Third Condition");
                            {
                                LogUtil.changeChannel(((M3uHolder) target).screen,
                                        R.string.change_channel_third, ((M3uHolder) target).screen,
                                        m3u_multiscreen.resolveUrl(((M3uHolder) target).screen, ((M3uHolder) target).screen.thirdChannel.streamId));
                            }
                        }
                    }
                    // Switch the fourth screen after the delay
                    new Handler().postDelayed(
                            new ChannelSwitchTask2(this, 20),
                            ((M3uHolder) target).screen.switchDelay);

                }
                break;

            // Cases 22 and 28 switch only the third channel, and cases 23, 24, 27 and the default
            // switch only the fourth; none of them schedules a follow-up.
            case 22:
                {
                    if (((M3uHolder) target).screen.thirdChannel != null) {

                        {
                            Log.e("condition", "Third Condition");
                            {
                                LogUtil.changeChannel(((M3uHolder) target).screen,
                                        R.string.change_channel_third, ((M3uHolder) target).screen,
                                        m3u_multiscreen.resolveUrl(((M3uHolder) target).screen, ((M3uHolder) target).screen.thirdChannel.streamId));
                            }
                        }
                    }
                }
                break;

            // Fourth-channel switch on an M3uHolder target, same body as cases 24 and 27.
            case 23:
                {
                    if (((M3uHolder) target).screen.fourthChannel != null) {

                        {
                            Log.e("condition", "Fourth Condition");
                            {
                                LogUtil.changeChannel(((M3uHolder) target).screen,
                                        R.string.change_channel_fourth, ((M3uHolder) target).screen,
                                        m3u_multiscreen.resolveUrl(((M3uHolder) target).screen, ((M3uHolder) target).screen.fourthChannel.streamId));
                            }
                        }
                    }
                }

                break;

            case 24:
                {
                    if (((M3uHolder) target).screen.fourthChannel != null) {

                        {
                            Log.e("condition", "Fourth Condition");
                            {
                                LogUtil.changeChannel(((M3uHolder) target).screen,
                                        R.string.change_channel_fourth, ((M3uHolder) target).screen,
                                        m3u_multiscreen.resolveUrl(((M3uHolder) target).screen, ((M3uHolder) target).screen.fourthChannel.streamId));
                            }
                        }
                    }
                }
                break;

            case 25:
                // Scheduled by case 26, so the target is the task wrapping the M3uHolder
                {
                    M3uHolder holder = (M3uHolder) ((ChannelSwitchTask2) target).target;
                    // Same work as case 20, reached through case 26's delayed post instead of case
                    // 21's.
                    if (holder.screen.fourthChannel != null) {

                        {
                            Log.e("condition", "Fourth Condition");
                            {
                                String videoUrl1 = m3u_multiscreen.resolveUrl(holder.screen, holder.screen.fourthChannel.streamId);
                                LogUtil.changeChannel(holder.screen,
                                        R.string.change_channel_fourth, holder.screen, videoUrl1);
                            }
                        }
                    }
                }
                break;

            // Identical to case 21, except that the follow-up posted is case 25 instead of case
            // 20.
            case 26:
                {
                    if (((M3uHolder) target).screen.thirdChannel != null) {

                        {
                            Log.e("condition", "Third Condition");
                            {
                                LogUtil.changeChannel(((M3uHolder) target).screen,
                                        R.string.change_channel_third, ((M3uHolder) target).screen,
                                        m3u_multiscreen.resolveUrl(((M3uHolder) target).screen, ((M3uHolder) target).screen.thirdChannel.streamId));
                            }
                        }
                    }
                    // Switch the fourth screen after the delay
                    new Handler().postDelayed(
                            new ChannelSwitchTask2(this, 25),
                            ((M3uHolder) target).screen.switchDelay);

                }
                break;

            case 27:
                {
                    if (((M3uHolder) target).screen.fourthChannel != null) {

                        {
                            Log.e("condition", "Fourth Condition");
                            {
                                LogUtil.changeChannel(((M3uHolder) target).screen,
                                        R.string.change_channel_fourth, ((M3uHolder) target).screen,
                                        m3u_multiscreen.resolveUrl(((M3uHolder) target).screen, ((M3uHolder) target).screen.fourthChannel.streamId));
                            }
                        }
                    }
                }
                break;

            case 28:
                {
                    if (((M3uHolder) target).screen.thirdChannel != null) {

                        {
                            Log.e("condition", "Third Condition");
                            {
                                LogUtil.changeChannel(((M3uHolder) target).screen,
                                        R.string.change_channel_third, ((M3uHolder) target).screen,
                                        m3u_multiscreen.resolveUrl(((M3uHolder) target).screen, ((M3uHolder) target).screen.thirdChannel.streamId));
                            }
                        }
                    }
                }
                break;

            // Catches every index not listed. An out-of-range caseIndex with an M3uHolder target
            // still switches the fourth channel; with any other target it throws
            // ClassCastException.
            default:
                {
                    if (((M3uHolder) target).screen.fourthChannel != null) {

                        {
                            Log.e("condition", "Fourth Condition");
                            {
                                String videoUrl1 = m3u_multiscreen.resolveUrl(((M3uHolder) target).screen, ((M3uHolder) target).screen.fourthChannel.streamId);
                                LogUtil.changeChannel(((M3uHolder) target).screen,
                                        R.string.change_channel_fourth, ((M3uHolder) target).screen, videoUrl1);
                            }
                        }
                    }
                }
                break;

        }
    }
}
