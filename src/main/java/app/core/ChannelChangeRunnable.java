/*
 * Runs one of several UI actions picked by an integer kind, with arg's type depending on that
 * kind. Kinds 0 to 9 show a "change channel" message for the second, third or fourth multiscreen
 * stream, and only when that stream is non-null. Kinds 1 and 6 show the second-stream message and
 * then post a new runnable of kind 0 or 5 after the screen's channelChangeDelay. That runnable's
 * arg is the posting runnable itself, so kinds 0 and 5 reach the holder one level down through
 * outer.arg. The remaining kinds clear a pin field, copy a selected position onto a ChannelEntry,
 * fire a completion callback or pass index 0 to a receiver.
 */
package app.core;

import android.os.Handler;
import android.util.Log;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.m3u_multiscreen;
import com.poovam.pinedittextfield.SquarePinField;

public final class ChannelChangeRunnable implements Runnable {
    /**
     * Selects the branch in run and also fixes what arg must be, since every branch casts arg
     * without checking; a kind paired with the wrong arg type throws ClassCastException when run.
     */
    public final int kind;
    public final Object arg;

    public ChannelChangeRunnable(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object arg = this.arg;
        switch (kind) {
            case 0:
                // Kind 0 is only built by kind 1 with that runnable as arg, so the M3uHolder is
                // read from the wrapper's arg rather than from arg itself.
                ChannelChangeRunnable outer = (ChannelChangeRunnable) arg;
                // With no fourth stream the delayed follow-up does nothing at all.
                if (((M3uHolder) outer.arg).screen.fourthStream != null) {
                    Log.e("condition", "Fourth Condition");
                    Object holderObj = outer.arg;
                    m3u_multiscreen screen = ((M3uHolder) holderObj).screen;
                    // The label is resolved from the stream's channel at the moment the delayed
                    // task runs, not when kind 1 posted it.
                    String label = m3u_multiscreen.channelName(screen, screen.fourthStream.streamId);
                    LogUtil.changeChannel(((M3uHolder) holderObj).screen, R.string.change_channel_fourth, screen, label);
                    return;
                }
                return;
            case 1:
                // Kind 1 is the only branch that leads to the fourth-stream message after a delay.
                M3uHolder holder = (M3uHolder) arg;
                ChannelEntry entry = holder.screen.secondStream;
                m3u_multiscreen screen = holder.screen;
                // The follow-up posted below runs whether or not secondStream is null; only the
                // immediate message depends on it.
                if (entry != null) {
                    Log.e("condition", "second Condition");
                    LogUtil.changeChannel(screen, R.string.change_channel_second, screen, m3u_multiscreen.channelName(screen, screen.secondStream.streamId));
                }
                // Follow up with the fourth screen after the configured delay
                new Handler().postDelayed(new ChannelChangeRunnable(0, this), screen.channelChangeDelay);
                // The Handler is created with no Looper argument, so it binds to the calling
                // thread's Looper and this kind must run on a thread that has one.
                return;
            // Same as kind 1's message part but with no delayed follow-up.
            case 2:
                M3uHolder holder2 = (M3uHolder) arg;
                if (holder2.screen.secondStream != null) {
                    Log.e("condition", "second Condition");
                    m3u_multiscreen screen2 = holder2.screen;
                    LogUtil.changeChannel(screen2, R.string.change_channel_second, screen2, m3u_multiscreen.channelName(screen2, screen2.secondStream.streamId));
                    return;
                }
                return;
            // Kinds 3 and 4 behave the same: a fourth-stream message right away, with no delay or
            // chaining.
            case 3:
                M3uHolder holder3 = (M3uHolder) arg;
                if (holder3.screen.fourthStream != null) {
                    Log.e("condition", "Fourth Condition");
                    m3u_multiscreen screen3 = holder3.screen;
                    LogUtil.changeChannel(screen3, R.string.change_channel_fourth, screen3, m3u_multiscreen.channelName(screen3, screen3.fourthStream.streamId));
                    return;
                }
                return;
            case 4:
                M3uHolder holder4 = (M3uHolder) arg;
                if (holder4.screen.fourthStream != null) {
                    Log.e("condition", "Fourth Condition");
                    m3u_multiscreen screen4 = holder4.screen;
                    LogUtil.changeChannel(screen4, R.string.change_channel_fourth, screen4, m3u_multiscreen.channelName(screen4, screen4.fourthStream.streamId));
                    return;
                }
                return;
            // Kind 5 is only built by kind 6, mirroring kind 0 but for the third stream.
            case 5:
                ChannelChangeRunnable outer2 = (ChannelChangeRunnable) arg;
                if (((M3uHolder) outer2.arg).screen.thirdStream != null) {
                    Log.e("condition", "Third Condition");
                    Object holderObj2 = outer2.arg;
                    m3u_multiscreen screen5 = ((M3uHolder) holderObj2).screen;
                    String label2 = m3u_multiscreen.channelName(screen5, screen5.thirdStream.streamId);
                    LogUtil.changeChannel(((M3uHolder) holderObj2).screen, R.string.change_channel_third, screen5, label2);
                    return;
                }
                return;
            // Same shape as kind 1 but chains to kind 5, so the delayed message is for the third
            // stream instead of the fourth.
            case 6:
                M3uHolder holder5 = (M3uHolder) arg;
                ChannelEntry entry2 = holder5.screen.secondStream;
                m3u_multiscreen screen6 = holder5.screen;
                if (entry2 != null) {
                    Log.e("condition", "second Condition");
                    LogUtil.changeChannel(screen6, R.string.change_channel_second, screen6, m3u_multiscreen.channelName(screen6, screen6.secondStream.streamId));
                }
                // Follow up with the third screen after the configured delay
                new Handler().postDelayed(new ChannelChangeRunnable(5, this), screen6.channelChangeDelay);
                return;
            // Immediate second-stream message only.
            case 7:
                M3uHolder holder6 = (M3uHolder) arg;
                if (holder6.screen.secondStream != null) {
                    Log.e("condition", "second Condition");
                    m3u_multiscreen screen7 = holder6.screen;
                    LogUtil.changeChannel(screen7, R.string.change_channel_second, screen7, m3u_multiscreen.channelName(screen7, screen7.secondStream.streamId));
                    return;
                }
                return;
            // Kinds 8 and 9 behave the same: an immediate third-stream message.
            case 8:
                M3uHolder holder7 = (M3uHolder) arg;
                if (holder7.screen.thirdStream != null) {
                    Log.e("condition", "Third Condition");
                    m3u_multiscreen screen8 = holder7.screen;
                    LogUtil.changeChannel(screen8, R.string.change_channel_third, screen8, m3u_multiscreen.channelName(screen8, screen8.thirdStream.streamId));
                    return;
                }
                return;
            case 9:
                M3uHolder holder8 = (M3uHolder) arg;
                if (holder8.screen.thirdStream != null) {
                    Log.e("condition", "Third Condition");
                    m3u_multiscreen screen9 = holder8.screen;
                    LogUtil.changeChannel(screen9, R.string.change_channel_third, screen9, m3u_multiscreen.channelName(screen9, screen9.thirdStream.streamId));
                    return;
                }
                return;
            // arg is an ActionDispatcher whose holder field is a SquarePinField; clearing its
            // Editable empties the typed pin.
            case 10:
                ((SquarePinField) ((ActionDispatcher) arg).first).getText().clear();
                return;
            case 11:
                try {
                    // Skips the update when the ChannelEntry or the adapter is null; any other
                    // failure in the cast chain is printed and swallowed.
                    if (((ChannelEntry) ((ChannelTask) arg).data) != null && ((m3u_multiscreen) ((ChannelTask) arg).target).channelAdapter != null) {
                        ((ChannelEntry) ((ChannelTask) arg).data).position = ((m3u_multiscreen) ((ChannelTask) arg).target).selectedPosition;
                        ((m3u_multiscreen) ((ChannelTask) arg).target).channelAdapter.notifyDataSetChanged();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // arg is a CompletionListener, called once with no data.
            case 12:
                ((CompletionListener) arg).onComplete();
                return;
            // Any kind outside 0 to 12 treats arg as an IndexReceiver and always passes index 0.
            default:
                ((IndexReceiver) arg).accept(0);
                return;
        }
    }
}
