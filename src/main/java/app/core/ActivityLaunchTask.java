/*
 * Parses a JSON array of stream objects on a background thread, then on the main thread either
 * opens the next channel screen or starts a follow-up task. doInBackground hands its params to
 * saveJsonItems, which passes each array element to ChannelEntry.parseStream, and onPostExecute
 * then calls launchNextScreen. Mode 0 needs the activity to be a HomeActivity and any other mode
 * needs an m3u_multiscreen, because each branch casts the stored activity to that type.
 */
package app.core;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.Mobile.ExoMobileChannelsActivity;
import com.syralix.appforcepro.XPremiumTvM3uActivity;
import com.syralix.appforcepro.m3u_multiscreen;

import org.json.JSONArray;
import androidx.fragment.app.FragmentActivity;

public final class ActivityLaunchTask extends AsyncTask
{

	/**
	 * Host screen, held as FragmentActivity and cast to the type the mode requires each time it is
	 * used.
	 */
	public final FragmentActivity activity;

	public final boolean fromHome;

	public final int mode;

	public ActivityLaunchTask(final FragmentActivity activity, final boolean fromHome, int mode)
	{
		super();
		this.mode = mode;
		this.activity = activity;
		this.fromHome = fromHome;
	}

	/**
	 * Only params[0] is read. A malformed string, or an element that is not an object, ends the
	 * loop there and is only logged, so elements parsed before it stay handled and the rest are
	 * skipped. Both mode branches run the same code.
	 */
	public final void saveJsonItems(final String... params)
	{
		switch (mode)
		{
			case 0:
				 {
					try
					{
						final JSONArray array = new JSONArray(params[0]);
						for (int i = 0; i < array.length(); i++)
						{
							ChannelEntry.parseStream(array.getJSONObject(i));
						}
					} catch (final Exception e)
					{
						e.printStackTrace();
					}
				}
				break;
			default:
				{
					try
					{
						final JSONArray array = new JSONArray(params[0]);
						for (int i = 0; i < array.length(); i++)
						{
							ChannelEntry.parseStream(array.getJSONObject(i));
						}
					} catch (final Exception e)
					{
						e.printStackTrace();
					}
				}
				break;
		}
	}

	public final void launchNextScreen()
	{
		
		switch (mode)
		{
			case 0:
				try
				{
					// Once the home screen reports itself destroyed, all UI work is skipped, so no
					// screen is started from a dead host.
					if (!((HomeActivity)activity).destroyed)
					{
						// Posted one second later whether or not fromHome is set.
						new Handler().postDelayed(new ActionRunnable(24, this), 1000);
						if (fromHome)
						{
							((HomeActivity)activity).setProgressComplete();
							// Screen choice: while playing, XPremiumTvM3uActivity; otherwise
							// phones get ExoMobileChannelsActivity and tablets get
							// XPremiumTvM3uActivity, each marked with the fromhome extra.
							if (AppConfig.isPlaying)
							{
								((HomeActivity)activity).startActivity(new Intent((HomeActivity)activity, XPremiumTvM3uActivity.class).putExtra("fromhome", "yes"));
							}
							else
								if (!((HomeActivity)activity).isTablet)
							{
								((HomeActivity)activity).startActivity(new Intent((HomeActivity)activity, ExoMobileChannelsActivity.class).putExtra("fromhome", "yes"));
							}
							else
							{
								((HomeActivity)activity).startActivity(new Intent((HomeActivity)activity, XPremiumTvM3uActivity.class).putExtra("fromhome", "yes"));
							}
							((HomeActivity)activity).hideIntroVideo();
						}
					}
				} catch (final Exception e)
				{
					e.printStackTrace();
				}
				break;
			default:
				try
				{
					// Not from home: starts AppAsyncTask and stays on this screen. From home:
					// replaces the multiscreen with XPremiumTvM3uActivity, finishing it and
					// turning off the transition animation.
					if (!fromHome)
					{
						new AppAsyncTask(13, (m3u_multiscreen)activity).execute(new String[0]);
					}
					else
					{
						((m3u_multiscreen)activity).startActivity(new Intent((m3u_multiscreen)activity, XPremiumTvM3uActivity.class));
						((m3u_multiscreen)activity).finish();
						((m3u_multiscreen)activity).overridePendingTransition(0, 0);
					}
				} catch (final Exception e)
				{
					e.printStackTrace();
				}
				break;
		}
	}

	@Override
	public final Object doInBackground(final Object[] params)
	{
		switch (mode)
		{
			case 0:
				// The cast requires the task to be executed with a String array; any other array
				// type fails here with a ClassCastException.
				saveJsonItems((String[])params);
				return "";
			default:
				saveJsonItems((String[])params);
				return "";
		}
	}
	@Override
	public final void onPostExecute(final Object result)
	{
		switch (mode)
		{
			case 0:
				launchNextScreen();
				break;
			default:
				launchNextScreen();
				break;
		}
	}
}
