/*
 * Handles libVLC player events for the movie player activity, mostly by logging each state. When
 * playback starts it shows the video resolution, picks a UHD, HD or SD badge from the width, then
 * loads the audio, subtitle and screen-size choices, restores the screen size and resumes. At the
 * end of the media it releases the player, and on an error it shows a centered offline message.
 */
package app.core;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.VlcM3uMoviesPlayerActivity;

import java.lang.ref.WeakReference;


import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public final class VlcEventListener2 implements MediaPlayer.EventListener {

  /**
   * The weak reference is used only as the toast's context; all other work goes through the strong
   * activity field.
   */
  public final WeakReference activityRef;
  public final VlcM3uMoviesPlayerActivity activity;

  public VlcEventListener2(VlcM3uMoviesPlayerActivity activity, VlcM3uMoviesPlayerActivity activityParam) {

    this.activity = activity;
    this.activityRef = new WeakReference(activityParam);
  }

  @Override
  public final void onEvent(MediaPlayer.Event event) {
    MediaPlayer.Event ev = event;
    final VlcM3uMoviesPlayerActivity activity = (VlcM3uMoviesPlayerActivity) this.activityRef.get();
    String s;
    // Event types without a case here are ignored.
    switch (ev.type) {
      case 258:
        s = "onEvent: Opening ";
        Log.d("ExoNewMoviesPlayerAct", s);
        break;
      case 259:
        s = "onEvent: Bufferig";
        Log.d("ExoNewMoviesPlayerAct", s);
        break;
      case 260:
        try {
          Media.VideoTrack video = this.activity.mediaPlayer.getCurrentVideoTrack();

          int vlWid = 0;
          int vlHei;

          // With no video track the width stays 0, so the badge below comes out SD and the
          // resolution text keeps its former content.
          if (video != null) {
            vlWid = video.width;
            vlHei = video.height;

            this
                    .activity
                    .resolutionText
                    .setText(vlWid + " x " + vlHei);
          } else if (this.activity
                  .resolutionText
                  .getText()
                  .toString()
                  .isEmpty()) {
            this.activity
                    .resolutionText
                    .setText("");
          }

          // Inner try, so a failure loading the badge still leaves the resolution text set.
          try {
            RequestBuilder requestOptions;
            // Example: a width of 3840 is over 1920, giving UHD; 1920 gives HD; 720 gives SD. Each
            // badge is loaded with Glide at 100 by 55.
            if (vlWid > 1920) {
              this.activity.qualityLabel = "UHD";
              requestOptions = Glide.with(this.activity).load(R.drawable.uhd_icon).override(100, 55);
              requestOptions.into(this.activity.qualityIcon);
            } else if (vlWid >= 1280) {
              this.activity.qualityLabel = "HD";
              requestOptions = Glide.with(this.activity).load(R.drawable.hd_icon).override(100, 55);
              requestOptions.into(this.activity.qualityIcon);
            } else if (vlWid >= 1280) {
              this.activity.qualityIcon.setVisibility(View.GONE);
            } else {
              this.activity.qualityLabel = "SD";
              requestOptions = Glide.with(this.activity).load(R.drawable.sd_icon).override(100, 55);
              requestOptions.into(this.activity.qualityIcon);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        // This block runs even if the resolution block failed; an exception in any call skips the
        // calls after it, but the playing message is still logged.
        try {
          VlcM3uMoviesPlayerActivity.loadAudioTracks(this.activity);
          VlcM3uMoviesPlayerActivity.loadSubtitleTracks(this.activity);
          VlcM3uMoviesPlayerActivity.loadScreenSizes(this.activity);

          VlcM3uMoviesPlayerActivity.restoreScreenSize(this.activity);
          VlcM3uMoviesPlayerActivity.resumePlayback(this.activity);

        } catch (Exception e) {
          e.printStackTrace();
        }
        s = "onEvent: playing";
        Log.d("ExoNewMoviesPlayerAct", s);
        break;
      case 261:
        s = "onEvent: pause";
        Log.d("ExoNewMoviesPlayerAct", s);
        break;
      case 262:
        s = "onEvent: stopped.";
        Log.d("ExoNewMoviesPlayerAct", s);
        break;
      case 265:
        Log.d("ExoNewMoviesPlayerAct", "MediaPlayerEndReached");
        int zero = VlcM3uMoviesPlayerActivity.ZERO;
        // The player is released before the log line, and nothing here starts another item.
        this.activity.releaseVlc();
        try {
          Log.d("ExoNewMoviesPlayerAct",
              "checkIfNextEpisodeAvailableToPlay: called...");
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 266:
        {
          Log.d("ExoNewMoviesPlayerAct", "onEvent: error");
          Toast toast = Toast.makeText(activity, this.activity.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_LONG);
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
        }
        break;
      default:
        break;
    }
  }
}
