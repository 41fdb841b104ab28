/*
 * Handles taps in the two lists of the mobile channel screen, with the behaviour chosen by the
 * mode given at construction. In mode 0 a tap rebuilds the activity's shared channels list. Row 0
 * loads favorites, and any other row loads the category at row minus one, unless its name sends it
 * to the lock dialog. In any other mode a tap plays the channel at that row, or leaves fullscreen
 * first if it is active, or enters fullscreen when the playing channel is tapped again. Exceptions
 * are printed rather than thrown.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.Mobile.ExoMobileChannelsActivity;

public final class ChannelItemClickListener2 implements AdapterView.OnItemClickListener {

	// 0: category list, any other value: channel list
	public final int mode;
	public final ExoMobileChannelsActivity activity;

	public ChannelItemClickListener2(ExoMobileChannelsActivity exomobilechannelsactivity, int kind)
	{
		mode = kind;
		activity = exomobilechannelsactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
		switch (mode)
		{
			case 0:
				try
				{
					if(activity.fullscreenMode)
					{
						return;
					}

					activity.channels.clear();
					Object obj;
					// Row 0 is reserved for favorites, so category rows are offset by one: row 3
					// maps to AppCache.categories index 2.
					if(i == 0)
					{
						activity.resumeFlag = true;
						java.util.Iterator iterator = ExoMobileChannelsActivity.channelManager.getFavorites().iterator();
						while(iterator.hasNext())
						{
							String s3 = (String)iterator.next();
							try
							{
								// A favorite is shown only if it starts with the current
								// AppConfig.lastToken prefix and the rest of its name is found in
								// ChannelEntry.streamsByName. A favorite saved under another
								// prefix is skipped.
								if(s3.startsWith(AppConfig.lastToken) && ChannelEntry.streamsByName.get(s3.substring(AppConfig.lastToken.length())) != null)
								{
									activity.channels.add(ChannelEntry.streamsByName.get(s3.substring(AppConfig.lastToken.length())));
								}
							}
							catch(Exception exception7)
							{
								exception7.printStackTrace();
							}
						}
						activity.channelAdapter.notifyDataSetChanged();
						activity.channelList.invalidate();
						activity.channelList.setSelection(0);
					} else
					{
						Object obj1;
						activity.resumeFlag = false;
						obj1 = AppCache.categories.get(i - 1);

						// adult categories are opened through the lock dialog
						if(((Category2) (obj1)).categoryName.toLowerCase().contains("adults") || ((Category2) (obj1)).categoryName.toLowerCase().contains("adult")
								|| ((Category2) (obj1)).categoryName.toLowerCase().contains("18+")
								|| ((Category2) (obj1)).categoryName.toLowerCase().contains("xxx")
								|| ((Category2) (obj1)).categoryName.toLowerCase().contains("porn"))
						{
							// The list was cleared above and is not refilled on this path, so it
							// stays empty until something else fills it.
							activity.showLockDialog(((Category2) (obj1)));
						} else
						{
							activity.channels.addAll(((Category2) (obj1)).subcategories);
							activity.channelAdapter.notifyDataSetChanged();
							activity.channelList.invalidate();
							activity.channelList.setSelection(0);
						}
					}

					try
					{
						if(!activity.channels.isEmpty())
							obj = (ChannelEntry)activity.channels.get(0);
					}
					catch(Exception exception)
					{
						exception.printStackTrace();
					}
				}
				catch(Exception exception1)
				{
					exception1.printStackTrace();
				}
				return;
			default:
				try
				{
					if(activity.fullscreenMode)
					{
						activity.exitFullscreen();
						return;
					}
					// A locked list ignores taps, but only after the fullscreen check, so a tap
					// can still leave fullscreen while the list is locked.
					if(activity.loadingFlag)
					{
						return;
					}

					ChannelEntry entry = (ChannelEntry)activity.channels.get(i);
					// The index is recorded before the repeat-tap check, so it updates even when
					// the tap only toggles fullscreen.
					activity.currentIndex = i;
					if(entry != null && activity.lastChannel != null)
					{
						String currentId = activity.lastChannel.streamId;
						// the clicked channel is the one already playing
						if(currentId != null && currentId.equalsIgnoreCase(entry.streamId)
								&& activity.lastChannel.name.toLowerCase().contains(entry.name.toLowerCase())
								|| activity.lastChannel.name.equalsIgnoreCase(entry.name))
						{
							// Fullscreen is entered only when the player is ready (3). Either way a repeat
							// tap returns here and never restarts playback.
							if(activity.player.getPlaybackState() == 3)
							{
								activity.enterFullscreen();
							}
							return;
						}
					}
					Log.d("Tomas", "ijkVideoView Starts ");
					activity.playChannel((ChannelEntry)activity.channels.get(i));
				}
				catch(Exception exception2)
				{
					exception2.printStackTrace();
				}
				return;
		}
	}
}
