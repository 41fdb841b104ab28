/*
 * Handles libVLC player events for the movie player screen. It logs most event types, passes end
 * of media to the activity, shows the resolution and a quality badge when playback starts and then
 * runs the activity's on-playing steps, and shows an offline toast on error.
 */
package app.core;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.VlcNewMoviesPlayerActivity;

import java.lang.ref.WeakReference;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public final class VlcEventListener implements MediaPlayer.EventListener {

	/**
	 * Strong reference used for nearly all work, including the end-of-media call and the playing
	 * updates.
	 */
	public final VlcNewMoviesPlayerActivity activity;

	/**
	 * Weak reference, read on each event and used only as the toast's context.
	 */
	public final WeakReference activityRef;

	public VlcEventListener(final VlcNewMoviesPlayerActivity host, final VlcNewMoviesPlayerActivity activity) {
		super();
		this.activity = host;
		this.activityRef = new WeakReference<VlcNewMoviesPlayerActivity>(activity);
	}

	@Override
	public final void onEvent(final MediaPlayer.Event event) {
		final MediaPlayer.Event event2 = event;
		VlcNewMoviesPlayerActivity activity = (VlcNewMoviesPlayerActivity) this.activityRef.get();
		// The numeric event types match the text each case logs.
		switch (event2.type) {
		case 258:
			Log.d("ExoNewMoviesPlayerAct", "onEvent: Opening ");
			break;
		case 265:
			Log.d("ExoNewMoviesPlayerAct", "MediaPlayerEndReached");
			this.activity.handlePlaybackEnd();
			try {
				Log.d("ExoNewMoviesPlayerAct", "checkIfNextEpisodeAvailableToPlay: called...");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 260:
			try {
				int w = 0, h = 0;
				// When there is no current video track, w stays 0 and the SD badge is chosen
				// below.
				final Media.VideoTrack videoTrack = this.activity.mediaPlayer.getCurrentVideoTrack();
				if (videoTrack != null) {
					w = videoTrack.width;
					h = videoTrack.height;
					this.activity.resolutionText.setText(w + " x " + h);
				} else if (this.activity.resolutionText.getText().toString().isEmpty()) {
					this.activity.resolutionText.setText("");
				}
				try {
					RequestBuilder requestBuilder = null;
					// Width above 1920 gets the UHD badge, 1280 to 1920 gets HD, and narrower gets
					// SD. Examples: 3840 gives UHD, 1920 gives HD, 720 gives SD.
					if (w > 1920) {
						this.activity.qualityLabel = "UHD";
						requestBuilder = Glide.with(this.activity).load(R.drawable.uhd_icon).override(100,
								55);
						requestBuilder.into(this.activity.qualityIcon);
					} else if (w >= 1280) {
						this.activity.qualityLabel = "HD";
						requestBuilder = Glide.with(this.activity).load(R.drawable.hd_icon).override(100, 55);
						requestBuilder.into(this.activity.qualityIcon);
					} else if (w >= 1280) {
						this.activity.qualityIcon.setVisibility(View.GONE);
					} else {
						this.activity.qualityLabel = "SD";
						requestBuilder = Glide.with(this.activity).load(R.drawable.sd_icon).override(100,
								55);
						requestBuilder.into(this.activity.qualityIcon);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			try {
				// The five on-playing steps run in this order inside one try, so an exception in
				// one skips all the steps after it.
				VlcNewMoviesPlayerActivity.updateOnPlaying(this.activity);
				VlcNewMoviesPlayerActivity.refreshOnPlaying(this.activity);
				VlcNewMoviesPlayerActivity.prepareOnPlaying(this.activity);
				VlcNewMoviesPlayerActivity.configureOnPlaying(this.activity);
				VlcNewMoviesPlayerActivity.finishOnPlaying(this.activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.d("ExoNewMoviesPlayerAct", "onEvent: playing");
			break;
		case 262:
			Log.d("ExoNewMoviesPlayerAct", "onEvent: stopped.");
			break;
		case 261:
			Log.d("ExoNewMoviesPlayerAct", "onEvent: pause");
			break;
		case 259:
			Log.d("ExoNewMoviesPlayerAct", "onEvent: Bufferig");
			break;
		case 266:
			Log.d("ExoNewMoviesPlayerAct", "onEvent: error");
			// The message comes from the strong activity's resources, while the toast context is
			// the weakly held activity.
			final Toast toast = Toast.makeText(activity,
					this.activity.getResources().getString(R.string.this_stream_is_currently_offline),
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
