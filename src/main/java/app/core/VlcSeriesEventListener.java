/*
 * libVLC events of the VLC series player, by their raw type codes (the log text names each one).
 * Playing (260) runs the first-play steps: audio and subtitle tracks, screen sizes, the saved
 * screen size and the resume check. End reached (265) goes on to the next episode, as the next
 * icon does. An error (266) shows the offline toast.
 */
package app.core;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;

import java.lang.ref.WeakReference;

import org.videolan.libvlc.MediaPlayer;

public final class VlcSeriesEventListener implements MediaPlayer.EventListener {
    public final VlcTvSeriesPlayerActivity activity;
    /**
     * Only the error toast uses this weak reference, so its context may already be cleared.
     */
    public final WeakReference activityRef;

    public VlcSeriesEventListener(VlcTvSeriesPlayerActivity host, VlcTvSeriesPlayerActivity activity) {
        this.activity = host;
        this.activityRef = new WeakReference<VlcTvSeriesPlayerActivity>(activity);
    }

    @Override
    public final void onEvent(MediaPlayer.Event event) {
        VlcTvSeriesPlayerActivity context = (VlcTvSeriesPlayerActivity) this.activityRef.get();
        switch (event.type) {
            case 258:
                Log.d("VlcTvSeriesPlayer", "onEvent: Opening ");
                break;
            case 265:
                Log.d("VlcTvSeriesPlayer", "MediaPlayerEndReached");
                try {
                    if (activity.isM3uSeries) {
                        activity.playNextM3uEpisode(activity.nextEpisodeFocus);
                    } else {
                        activity.playNextStalkerEpisode(activity.nextEpisodeFocus);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 260:
                // These calls run in order; a failure stops the calls after it.
                try {
                    VlcTvSeriesPlayerActivity.checkIfAudioTrackIsAvailable(activity);
                    VlcTvSeriesPlayerActivity.checkIfSubtitleIsAvailable(activity);
                    VlcTvSeriesPlayerActivity.fillScreenSizes(activity);
                    VlcTvSeriesPlayerActivity.applySavedScreenSize(activity);
                    VlcTvSeriesPlayerActivity.onPlaybackStarted(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("VlcTvSeriesPlayer", "onEvent: playing");
                break;
            case 262:
                Log.d("VlcTvSeriesPlayer", "onEvent: stopped.");
                break;
            case 261:
                Log.d("VlcTvSeriesPlayer", "onEvent: pause");
                break;
            case 259:
                Log.d("VlcTvSeriesPlayer", "onEvent: Buffering");
                break;
            case 266:
                Log.d("VlcTvSeriesPlayer", "onEvent: error");
                if (context != null) {
                    Toast toast = Toast.makeText(context, activity.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
        }
    }
}
