/*
 * Runs one of many small player or screen actions on an Android Handler, choosing the action by an
 * integer id and casting the stored target to whatever type that id expects. Ids 0 to 3 set a
 * media item on one of four players of a MediaLoadRequest's host and attach an ObserverCallback
 * built with ids 8 to 11. Ids 5, 10, 15 and 20 call LogUtil.changeChannel for one multiscreen
 * channel, then post a second task, with themselves as target, that handles another channel after
 * the activity's delayMillis. Ids 26 and 27 refresh a clock text and repost the activity's own
 * runnable every 20 seconds until it is destroyed.
 */
package app.core;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.M3uNsMultiscreenActivity;
import com.syralix.appforcepro.M3uTvSeriesDetailActivity;
import com.syralix.appforcepro.Mobile.ExoMobileChannelsActivity;
import com.syralix.appforcepro.Mobile.MoviesMobileActivity;
import com.syralix.appforcepro.Mobile.SeriesMobileActivity;
import com.syralix.appforcepro.Mobile.TvSeriesMobileDetailActivity;
import com.syralix.appforcepro.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Both fields are set once in the constructor, and run reads them on every call, so the branch
 * taken never changes for a given instance.
 */
public final class DelayedActionTask implements Runnable {
	/**
	 * Selects the branch in run, and so fixes the runtime type target must have: 0 to 3 need a
	 * MediaLoadRequest, 26 a MoviesMobileActivity, 27 a SeriesMobileActivity.
	 */
	public final int actionId;
	/**
	 * Typed only as Object and cast inside each branch; for ids 4, 9, 14 and 19 it is a
	 * DelayedActionTask whose own target is a ChannelSwitchTask.
	 */
	public final Object target;
	
	public DelayedActionTask(int actionId, Object target) {
		this.actionId = actionId;
		this.target = target;
	}
	
	@Override
	public final void run() {
		int actionId = this.actionId;
		Object target = this.target;
		// Any id above 28 or below 0 falls through to the default case, which expects a
		// HomeHolder.
		switch (actionId) {
			case 0:
			// Any failure here, including a target that is not a MediaLoadRequest, is only
			// printed, and run then returns normally.
			try{
				((MediaLoadRequest)target).host.firstPlayer.setMediaItem(((MediaLoadRequest)target).host.buildMediaItem(((MediaLoadRequest)target).item));
                ((MediaLoadRequest)target).host.firstPlayer.addListener(new ObserverCallback(this, 8));
			}
			catch (Exception e){
				e.printStackTrace();
			}
				break;
			// Same as case 0 for the second player with listener id 9; cases 2 and 3 repeat it for
			// the third and fourth players with ids 10 and 11.
			case 1:
				try{
					((MediaLoadRequest)target).host.secondPlayer.setMediaItem(((MediaLoadRequest)target).host.buildMediaItem(((MediaLoadRequest)target).item));
					((MediaLoadRequest)target).host.secondPlayer.addListener(new ObserverCallback(this, 9));
				}
				catch (Exception e){
					e.printStackTrace();
				}
				break;
			case 2:
				try{
					((MediaLoadRequest)target).host.thirdPlayer.setMediaItem(((MediaLoadRequest)target).host.buildMediaItem(((MediaLoadRequest)target).item));
					((MediaLoadRequest)target).host.thirdPlayer.addListener(new ObserverCallback(this, 10));
				}
				catch (Exception e){
					e.printStackTrace();
				}
				break;
			case 3:
				try{
					((MediaLoadRequest)target).host.fourthPlayer.setMediaItem(((MediaLoadRequest)target).host.buildMediaItem(((MediaLoadRequest)target).item));
					((MediaLoadRequest)target).host.fourthPlayer.addListener(new ObserverCallback(this, 11));
				}
				catch (Exception e){
					e.printStackTrace();
				}
				break;
			case 4: {
				// target is the task that posted this one
				DelayedActionTask parentTask = (DelayedActionTask) target;
				// Reaches the ChannelSwitchTask through the posting task's target; when no fourth
				// channel is set nothing is called.
				if (((ChannelSwitchTask) parentTask.target).activity.fourthChannel != null) {
					Log.e("condition","Fourth Condition");
					M3uNsMultiscreenActivity multiscreen = ((ChannelSwitchTask) parentTask.target).activity;
					Channel channel = ((ChannelSwitchTask) parentTask.target).activity.fourthChannel;
					LogUtil.changeChannel(multiscreen,R.string.change_channel_fourth,multiscreen, channel.name);
				}
				break;
			}
			case 5: {
				ChannelSwitchTask switchTask = (ChannelSwitchTask) target;
				if (switchTask.activity.thirdChannel != null) {
					Log.e("condition","Third Condition");
					M3uNsMultiscreenActivity multiscreen = switchTask.activity;
					Channel channel = switchTask.activity.thirdChannel;
					LogUtil.changeChannel(multiscreen,R.string.change_channel_third,multiscreen, channel.name);
				}

				(new Handler()).postDelayed(new DelayedActionTask(4, this), switchTask.activity.delayMillis);
				break;
			}
			// Single-shot form of case 5: handles the third channel and schedules nothing after
			// it.
			case 6: {
				ChannelSwitchTask switchTask = (ChannelSwitchTask) target;
				if (switchTask.activity.thirdChannel != null) {
					Log.e("condition","Third Condition");
					M3uNsMultiscreenActivity multiscreen = switchTask.activity;
					Channel channel = switchTask.activity.thirdChannel;
					LogUtil.changeChannel(multiscreen,R.string.change_channel_third,multiscreen, channel.name);
				}
				break;
			}
			case 7: {
				ChannelSwitchTask switchTask = (ChannelSwitchTask) target;
				if (switchTask.activity.fourthChannel != null) {
					Log.e("condition","Fourth Condition");
					M3uNsMultiscreenActivity multiscreen = switchTask.activity;
					Channel channel = switchTask.activity.fourthChannel;
					LogUtil.changeChannel(multiscreen,R.string.change_channel_fourth,multiscreen, channel.name);
				}
				break;
			}
			// Cases 7, 8, 11, 13, 17 and 18 all run this same fourth-channel step directly on a
			// ChannelSwitchTask, with no follow-up.
			case 8: {
				ChannelSwitchTask switchTask = (ChannelSwitchTask) target;
				if (switchTask.activity.fourthChannel != null) {
					Log.e("condition","Fourth Condition");
					M3uNsMultiscreenActivity multiscreen = switchTask.activity;
					Channel channel = switchTask.activity.fourthChannel;
					LogUtil.changeChannel(multiscreen,R.string.change_channel_fourth, multiscreen, channel.name);
				}
				break;
			}
			// Follow-up posted by case 10; behaves exactly like case 4.
			case 9: {
				DelayedActionTask parentTask = (DelayedActionTask) target;
				if (((ChannelSwitchTask) parentTask.target).activity.fourthChannel != null) {
					Log.e("condition","Fourth Condition");
					M3uNsMultiscreenActivity multiscreen = ((ChannelSwitchTask) parentTask.target).activity;
					Channel channel = ((ChannelSwitchTask) parentTask.target).activity.fourthChannel;
					LogUtil.changeChannel(multiscreen,R.string.change_channel_fourth,multiscreen, channel.name);
				}
				break;
			}
			case 10: {
				ChannelSwitchTask switchTask = (ChannelSwitchTask) target;
				if (switchTask.activity.thirdChannel != null) {
					Log.e("condition","Third Condition");

					M3uNsMultiscreenActivity multiscreen = switchTask.activity;
					Channel channel = switchTask.activity.thirdChannel;
					LogUtil.changeChannel(multiscreen,R.string.change_channel_third,multiscreen, channel.name);
				}

				(new Handler()).postDelayed(new DelayedActionTask(9, this), switchTask.activity.delayMillis);
				break;
			}
			case 11: {
				ChannelSwitchTask switchTask = (ChannelSwitchTask) target;
				if (switchTask.activity.fourthChannel != null) {
					Log.e("condition","Fourth Condition");
					M3uNsMultiscreenActivity multiscreen = switchTask.activity;
					Channel channel = switchTask.activity.fourthChannel;
					LogUtil.changeChannel(multiscreen,R.string.change_channel_fourth, multiscreen, channel.name);
				}
				break;
			}
			// Cases 12, 22 and 23 likewise handle only the third channel, and cases 16 and 21 only
			// the second.
			case 12: {
				ChannelSwitchTask switchTask = (ChannelSwitchTask) target;
				if (switchTask.activity.thirdChannel != null) {
					Log.e("condition","Third Condition");
					M3uNsMultiscreenActivity multiscreen = switchTask.activity;
					Channel channel = switchTask.activity.thirdChannel;
					LogUtil.changeChannel(multiscreen,R.string.change_channel_third, multiscreen, channel.name);
				}
				break;
			}
			case 13: {
				ChannelSwitchTask switchTask = (ChannelSwitchTask) target;
				if (switchTask.activity.fourthChannel != null) {
					Log.e("condition","Fourth Condition");
					M3uNsMultiscreenActivity multiscreen = switchTask.activity;
					Channel channel = switchTask.activity.fourthChannel;
					LogUtil.changeChannel(multiscreen,R.string.change_channel_fourth, multiscreen, channel.name);
				}
				break;
			}
			// Follow-up posted by case 15, unwrapping the posting task to reach its
			// ChannelSwitchTask.
			case 14:
				DelayedActionTask eObs = (DelayedActionTask) target;
				if (((ChannelSwitchTask) eObs.target).activity.fourthChannel != null) {
					Log.e("condition","Fourth Condition");
					M3uNsMultiscreenActivity multiscreen = ((ChannelSwitchTask) eObs.target).activity;
					Channel channel = ((ChannelSwitchTask) eObs.target).activity.fourthChannel;
					LogUtil.changeChannel(multiscreen,R.string.change_channel_fourth,multiscreen, channel.name);
				}
				break;
			// Handles the second channel now and, through case 14, the fourth after delayMillis,
			// so the third channel is not touched in this sequence.
			case 15:
					ChannelSwitchTask fObs = (ChannelSwitchTask) target;
					if (fObs.activity.secondChannel != null) {
						Log.e("condition","second Condition");
						M3uNsMultiscreenActivity multiscreen = fObs.activity;
						Channel channel = fObs.activity.secondChannel;
						LogUtil.changeChannel(multiscreen,R.string.change_channel_second, multiscreen, channel.name);
					}

					(new Handler()).postDelayed(new DelayedActionTask(14, this), fObs.activity.delayMillis);
					break;
			case 16:
				ChannelSwitchTask cObs1 = (ChannelSwitchTask) target;
				if (cObs1.activity.secondChannel != null) {
					Log.e("condition","second Condition");
					M3uNsMultiscreenActivity multiscreen = cObs1.activity;
					Channel channel = cObs1.activity.secondChannel;
					LogUtil.changeChannel(multiscreen,R.string.change_channel_second, multiscreen, channel.name);
				}
				break;
			case 17:
				ChannelSwitchTask bObs1 = (ChannelSwitchTask) target;
				if (bObs1.activity.fourthChannel != null) {
					Log.e("condition","Fourth Condition");
					M3uNsMultiscreenActivity multiscreen = bObs1.activity;
					Channel channel = bObs1.activity.fourthChannel;
					LogUtil.changeChannel(multiscreen,R.string.change_channel_fourth,multiscreen, channel.name);
				}
				break;
			case 18:
				ChannelSwitchTask aObs1 = (ChannelSwitchTask) target;
				if (aObs1.activity.fourthChannel != null) {
					Log.e("condition","Fourth Condition");
					M3uNsMultiscreenActivity multiscreen = aObs1.activity;
					Channel channel = aObs1.activity.fourthChannel;
					LogUtil.changeChannel(multiscreen,R.string.change_channel_fourth, multiscreen, channel.name);
				}
				break;
			// Follow-up posted by case 20, giving the order second channel now, third channel
			// after delayMillis.
			case 19:
				DelayedActionTask dObs1 = (DelayedActionTask) target;
				if (((ChannelSwitchTask) dObs1.target).activity.thirdChannel != null) {
					Log.e("condition","Third Condition");
					M3uNsMultiscreenActivity multiscreen = ((ChannelSwitchTask) dObs1.target).activity;
					Channel channel = ((ChannelSwitchTask) dObs1.target).activity.thirdChannel;
					LogUtil.changeChannel(multiscreen,R.string.change_channel_third,multiscreen, channel.name);
				}
				break;
			case 20:
				ChannelSwitchTask cObs = (ChannelSwitchTask) target;
				if (cObs.activity.secondChannel != null) {
					Log.e("condition","second Condition");
					M3uNsMultiscreenActivity multiscreen = cObs.activity;
					Channel channel = cObs.activity.secondChannel;
					LogUtil.changeChannel(multiscreen,R.string.change_channel_second, multiscreen, channel.name);
				}

				(new Handler()).postDelayed(new DelayedActionTask(19, this), cObs.activity.delayMillis);
				break;
			case 21:
				ChannelSwitchTask bObs = (ChannelSwitchTask) target;
				if (bObs.activity.secondChannel != null) {
					Log.e("condition","second Condition");
					M3uNsMultiscreenActivity multiscreen = bObs.activity;
					Channel channel = bObs.activity.secondChannel;
					LogUtil.changeChannel(multiscreen,R.string.change_channel_second, multiscreen, channel.name);
				}
				break;
			case 22:
				ChannelSwitchTask aObs = (ChannelSwitchTask) target;
				if (aObs.activity.thirdChannel != null) {
					Log.e("condition","Third Condition");
					M3uNsMultiscreenActivity multiscreen = aObs.activity;
					Channel channel = aObs.activity.thirdChannel;
					LogUtil.changeChannel(multiscreen,R.string.change_channel_third,multiscreen, channel.name);
				}
				break;
			case 23:
				ChannelSwitchTask obs1 = (ChannelSwitchTask) target;
				if (obs1.activity.thirdChannel != null) {
					Log.e("condition","Third Condition");
					M3uNsMultiscreenActivity multiscreen = obs1.activity;
					Channel channel = obs1.activity.thirdChannel;
					LogUtil.changeChannel(multiscreen,R.string.change_channel_third,multiscreen, channel.name);
				}
				break;
			case 24:
				// Assumes the holder wraps an M3uTvSeriesDetailActivity; system UI is hidden only
				// on tablets, otherwise the branch does nothing.
				HomeHolder obs = (HomeHolder) target;
				M3uTvSeriesDetailActivity activity = (M3uTvSeriesDetailActivity) obs.activity;
				if (activity.isTablet) {
					HomeActivity.hideSystemUi(activity);
				}
				break;
			case 25:
				// GONE removes the channel info panel from layout, not just from sight, so
				// neighbouring views can take its space.
				ActivityHolder act = (ActivityHolder) target;
				ExoMobileChannelsActivity activity1 = (ExoMobileChannelsActivity) act.activity;
				activity1.channelInfoLayout.setVisibility(View.GONE);
				break;
			case 26:
				// An exception anywhere in this block, such as a target that is not a
				// MoviesMobileActivity, is logged and skips the repost, which ends the refresh
				// loop.
				try {
					Calendar c = Calendar.getInstance();
					// SimpleDateFormat uses the default locale, so weekday and month names follow
					// the device language; a time of 21:07 renders as "21:07" before the
					// separator.
					DateFormat df = new SimpleDateFormat("HH:mm");
					DateFormat dfd = new SimpleDateFormat("EEEE, dd. MMMM yyyy");

					/** Change the time stamp after every 20 seconds **/
					MoviesMobileActivity act1 = (MoviesMobileActivity) target;
					// A null view only skips the text; the reschedule below still happens.
					if (act1.dateTimeView != null) {

						act1.dateTimeView.setText(df.format(c.getTime()) + " | " + dfd.format(c.getTime()));
					}
					if (!act1.destroyed) {
						// Reposts the activity's own runnable rather than this task, so the loop
						// stops once destroyed is true and no further post is made.
						new Handler().postDelayed(act1.refreshTask, 20000);
					}
				} catch (Exception e) {
					Log.d("Robin", "Exception in setTime");
				}
				break;
			// Mirrors case 26 for SeriesMobileActivity, reposting its clockUpdater instead.
			case 27:
				try {
					Calendar c = Calendar.getInstance();
					DateFormat df = new SimpleDateFormat("HH:mm");
					DateFormat dfd = new SimpleDateFormat("EEEE, dd. MMMM yyyy");

					/** Change the time stamp after every 20 seconds **/
					SeriesMobileActivity act2 = (SeriesMobileActivity) target;
					if (act2.dateTimeView != null) {

						act2.dateTimeView.setText(df.format(c.getTime()) + " | " + dfd.format(c.getTime()));
					}

					if (!act2.destroyed) {
						new Handler().postDelayed(act2.clockUpdater, 20000);
					}
				} catch (Exception e) {
					Log.d("Robin", "Exception in setTime");
				}
				break;
			// Does nothing; its only effect is keeping id 28 out of the default branch.
			case 28:
				break;
			default:
				// Same as case 24 but for TvSeriesMobileDetailActivity; a holder wrapping another
				// activity type throws ClassCastException out of run, since this branch has no
				// catch.
				HomeHolder obs2 = (HomeHolder) target;
				TvSeriesMobileDetailActivity activityht = (TvSeriesMobileDetailActivity) obs2.activity;
				if (activityht.isTablet) {
					HomeActivity.hideSystemUi(activityht);
				}
				break;
		}
		
	}
}
