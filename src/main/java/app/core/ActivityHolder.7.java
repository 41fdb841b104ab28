/*
 * Reacts to player playback-state changes for three screens reached through one held Activity: a
 * movie player and two live time-shift players (M3u and Stalker). The two time-shift handlers
 * match step for step apart from their types, task classes and log tags. Each handler casts the
 * held activity to its own screen type, so it must only run for the matching activity. On ready,
 * the screens show the video resolution and a UHD, HD or SD badge chosen from the frame width, and
 * the time-shift screens also reset their retry counter and restart the progress runnable. On end,
 * the movie screen closes, while a time-shift screen chooses between jumping to live, requesting
 * the current time, one delayed retry, or the next program.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.syralix.appforcepro.ExoVivaMoviesPlayerActivity;
import com.syralix.appforcepro.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.syralix.appforcepro.R;

import java.text.ParseException;
import java.util.Date;

/**
 * The handlers work by reading and writing the activity's public fields directly, so those fields
 * are state shared between this holder and the activity.
 */
public final class ActivityHolder implements IndexCallback {
    /**
     * Every handler casts this field to one concrete activity class, so a mismatched activity
     * throws ClassCastException.
     */
    public final Activity activity;

    /**
     * Movie-player handler: ended closes the screen, and ready refreshes the resolution label and
     * quality badge. Every state, including buffering, is logged first, and states other than 3
     * and 4 do nothing further.
     */
    private void handleExoPlaybackState(int playbackState) {
        UiHelpers.logWithValue("onPlaybackStateChanged: ", playbackState, "ExoNewMoviesPlayerAct");
        // Player states: 3 = ready, 4 = ended
        switch (playbackState) {
            // Playback reached the end of the media, and finishing the activity closes the movie
            // screen with no further player handling here.
            case 4:
                ((ExoVivaMoviesPlayerActivity) activity).finish();
                break;
            case 3:
                ExoVivaMoviesPlayerActivity moviesActivity = (ExoVivaMoviesPlayerActivity) activity;
                // spareIndex is zeroed every time the player becomes ready, so other code reading
                // it sees 0 after any successful start.
                moviesActivity.spareIndex=0;
                // Both the player and the label must exist; if either is null, the ready branch
                // does nothing beyond the spareIndex reset.
                if(moviesActivity.player!=null){
                    if(moviesActivity.resolutionText!=null) {
                        try{
                            // ExoPlayer's getVideoFormat returns null when no video track is
                            // selected, and in that case the label and badge are left as they
                            // were.
                            if (moviesActivity.player.getVideoFormat() != null) {
                                // Builds a label such as "1920 x 1080" from the format's width and
                                // height, keeps it in screenSizeName and shows it.
                                moviesActivity.screenSizeName = moviesActivity.player.getVideoFormat().width + " x " + moviesActivity.player.getVideoFormat().height;
                                moviesActivity.resolutionText.setText(moviesActivity.screenSizeName);
                                // This separate try means a failure while loading the badge cannot
                                // undo the resolution label that was already set above.
                                try {
                                    // The width alone decides the badge. For example, 3840 is
                                    // above 1920 and gets UHD, 1920 and 1280 fall into the HD
                                    // branch, and 1279 or 720 get SD.
                                    if (moviesActivity.player.getVideoFormat().width > 1920) {
                                        moviesActivity.unusedText = "UHD";
                                        // Glide sizes the badge to 100 by 55 pixels and loads it
                                        // into vodQualityIcon.
                                        Glide.with(moviesActivity)
                                                .load(R.drawable.uhd_icon)
                                                .override(100, 55)
                                                .into(moviesActivity.vodQualityIcon);
                                    } else if (moviesActivity.player.getVideoFormat().width >= 1280) {
                                        moviesActivity.unusedText = "HD";
                                        Glide.with(moviesActivity)
                                                .load(R.drawable.hd_icon)
                                                .override(100, 55)
                                                .into(moviesActivity.vodQualityIcon);
                                    } else if (moviesActivity.player.getVideoFormat().width < 1280) {
                                        moviesActivity.unusedText = "SD";
                                        Glide.with(moviesActivity)
                                                .load(R.drawable.sd_icon)
                                                .override(100, 55)
                                                .into(moviesActivity.vodQualityIcon);
                                    } else {
                                        moviesActivity.vodQualityIcon.setVisibility(View.GONE);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handler for the M3u time-shift screen. It shares the retry counter, progress handler,
     * timeline and date fields with LiveTimeshiftM3uActivity, and hands UI work to
     * LiveTimeshiftM3uTask instances, each built with this holder and an integer code.
     */
    private void handleLiveM3uPlayerState(int playbackState) {
        // Player states: 2 = buffering, 3 = ready, 4 = ended
        switch (playbackState) {
            case 2: {
                Log.e("LiveTimeshiftM3u", "onPlayerStateChanged: BUFFFFFFFFFFFFFFF" );
                LiveTimeshiftM3uActivity m3uActivity = (LiveTimeshiftM3uActivity) activity;
                // Progress ticks stop while the player buffers, and the ready branch restarts
                // them.
                m3uActivity.progressHandler.removeCallbacks(m3uActivity.progressRunnable);
                // runOnUiThread runs the code-0 task at once when called on the UI thread and
                // otherwise posts it there.
                m3uActivity.runOnUiThread(new LiveTimeshiftM3uTask(this,0));
                break;
            }
            case 3: {
                Log.e("LiveTimeshiftM3u", "onPlayerStateChanged: READYYYYYYYYYYYYY" );
                LiveTimeshiftM3uActivity m3uActivity = (LiveTimeshiftM3uActivity) activity;
                try{
                    // Reaching ready clears the retry counter, so the ended branch gets one fresh
                    // retry after every successful start.
                    m3uActivity.playerRetryCount=0;
                    m3uActivity.runOnUiThread(new LiveTimeshiftM3uTask(this,1));
                    m3uActivity.onPlayerReady();
                    // Removing the runnable before posting it keeps at most one progress runnable
                    // pending, even if ready fires repeatedly. The first tick comes 100 ms later.
                    m3uActivity.progressHandler.removeCallbacks(m3uActivity.progressRunnable);
                    m3uActivity.progressHandler.postDelayed(m3uActivity.progressRunnable,100);
                    Log.d("LiveTimeshiftM3u", "onPlayerStateChangedReadyyy: "+m3uActivity.player.getDuration());
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The try above swallows its failures, so the player is checked again here before
                // the resolution and badge code, which dereferences it.
                if(m3uActivity.player==null){
                    return;
                }
                try {
                    if(m3uActivity.player.getVideoFormat()!=null){
                        // The "width x height" text is stored in resolution as well as shown in
                        // resolutionText.
                        m3uActivity.resolution=m3uActivity.player.getVideoFormat().width+" x "+m3uActivity.player.getVideoFormat().height;

                        m3uActivity.resolutionText.setText(m3uActivity.resolution);
                        try{
                            // The thresholds match the movie screen, since an int above 1279 is at
                            // least 1280. smallQualityIcon picks a 65 by 36 badge instead of 100
                            // by 55.
                            if(m3uActivity.player.getVideoFormat().width > 1920){
                                if(m3uActivity.smallQualityIcon){
                                    Glide.with(m3uActivity)
                                            .load(R.drawable.uhd_icon)
                                            .override(65,36)
                                            .into(m3uActivity.qualityIcon);
                                }else{
                                    Glide.with(m3uActivity)
                                            .load(R.drawable.uhd_icon)
                                            .override(100,55)
                                            .into(m3uActivity.qualityIcon);
                                }

                            }else if(m3uActivity.player.getVideoFormat().width > 1279){
                                if(m3uActivity.smallQualityIcon){
                                    Glide.with(m3uActivity)
                                            .load(R.drawable.hd_icon)
                                            .override(65,36)
                                            .into(m3uActivity.qualityIcon);
                                }else{
                                    Glide.with(m3uActivity)
                                            .load(R.drawable.hd_icon)
                                            .override(100,55)
                                            .into(m3uActivity.qualityIcon);
                                }

                            }else if(m3uActivity.player.getVideoFormat().width < 1280){
                                if(m3uActivity.smallQualityIcon){
                                    Glide.with(m3uActivity)
                                            .load(R.drawable.sd_icon)
                                            .override(65,36)
                                            .into(m3uActivity.qualityIcon);
                                }else{
                                    Glide.with(m3uActivity)
                                            .load(R.drawable.sd_icon)
                                            .override(100,55)
                                            .into(m3uActivity.qualityIcon);
                                }

                            }else{
                                m3uActivity.qualityIcon.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4:
                // The whole ended branch sits in one try, so an exception at any step skips the
                // remaining steps, including updateTimeline.
                try {
                    Log.e("LiveTimeshiftM3u", "onPlayerStateChanged: ENDDDDDDD" );
                    LiveTimeshiftM3uActivity m3uActivity = (LiveTimeshiftM3uActivity) activity;
                    // Progress ticks stop and endStateView is shown before the handler decides
                    // what plays next.
                    m3uActivity.progressHandler.removeCallbacks(m3uActivity.progressRunnable);
                    m3uActivity.endStateView.setVisibility(View.VISIBLE);
                    Date nowdate=new Date();
                    // Formatting now and parsing it back with the same dateTimeFormat cuts the
                    // current time down to that pattern's precision. This lets it compare at the
                    // same granularity as the program end.
                    String nowStartTime=m3uActivity.dateTimeFormat.format(nowdate);
                    Date dayOfEndTime=null;
                    Date dayOfStartTime=null;
                    try {
                        // The program end is built from endDay and endTime joined by one space,
                        // and the result must match dateTimeFormat's pattern to parse.
                        dayOfEndTime= m3uActivity.dateTimeFormat.parse(m3uActivity.endDay+" "+m3uActivity.endTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        dayOfStartTime= m3uActivity.dateTimeFormat.parse(nowStartTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // If the program end is still later than now, the viewer sees
                    // no_more_rec_available and is switched to live. For example, an end of 21:00
                    // against a current time of 20:30 gives compareTo > 0. The return skips
                    // updateTimeline.
                    if(dayOfEndTime.compareTo(dayOfStartTime)>0){
                        Log.d("LiveTimeshiftM3u", "onPlaybackStateChanged: GO TO LIVE SECTION "+nowStartTime);
                        Toast.makeText(m3uActivity, m3uActivity.getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                        m3uActivity.goToLive();
                        return;
                    }
                    // When the position is at or past the duration, the stream played to its end,
                    // and sendCurrentTimeRequest is called instead of a retry.
                    if(m3uActivity.player.getCurrentPosition()>=m3uActivity.player.getDuration()){
                        Log.d("LiveTimeshiftM3u", "onPlaybackStateChanged mExoPlayer.getDuration() >= mExoPlayer.getCurrentPosition()");
                        Log.d("LiveTimeshiftM3u", "onPlaybackStateChanged send current time request");
                        m3uActivity.sendCurrentTimeRequest();

                    }else if(m3uActivity.playerRetryCount >0){
                        // This branch is reached when the stream ended early again with no ready
                        // state in between, so the one retry is already spent. The counter resets
                        // and the next program plays, unless the current one is the last or the
                        // next is unavailable; both of those cases go to live.
                        Log.d("LiveTimeshiftM3u", "onPlaybackStateChanged playNextProgram");
                        m3uActivity.playerRetryCount=0;
                        Toast.makeText(m3uActivity, m3uActivity.getResources().getString(R.string.retry_failed), Toast.LENGTH_LONG).show();
                        if(!LiveTimeshiftM3uActivity.isAtLastProgram(m3uActivity)){
                            if(!LiveTimeshiftM3uActivity.isNextProgramUnavailable(m3uActivity)){
                                LiveTimeshiftM3uActivity.playNextProgram(m3uActivity);
                            }else{
                                Toast.makeText(m3uActivity, m3uActivity.getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                                m3uActivity.goToLive();
                            }
                        }else{
                            Toast.makeText(m3uActivity, m3uActivity.getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                            m3uActivity.goToLive();
                        }
                    }else{
                        // On the first early end the counter goes from 0 to 1, the player stops,
                        // and the code-2 task is posted 3000 ms later on a Handler bound to this
                        // thread's looper. Trace: early end gives count 1 and a retry; a ready
                        // state resets it to 0; a second early end without ready sees 1 > 0 and
                        // moves on.
                        m3uActivity.playerRetryCount=m3uActivity.playerRetryCount+1;
                        Log.d("LiveTimeshiftM3u", "onPlaybackStateChanged playerRetryCount="+m3uActivity.playerRetryCount);
                        m3uActivity.stopPlayer();
                        new Handler().postDelayed(new LiveTimeshiftM3uTask(this,2),3000);
                    }
                    // Runs after each of the three outcomes above, but not after the go-to-live
                    // return.
                    m3uActivity.updateTimeline();
                    Log.d("LiveTimeshiftM3u", "end state ended: ");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handler for the Stalker time-shift screen. It mirrors the M3u handler using
     * LiveTimeshiftStalkerActivity fields and LiveTimeshiftRetryTask, so keeping the two screens
     * consistent means editing both places.
     */
    private void handleLiveStalkerPlayerState(int playbackState) {
        // Player states: 2 = buffering, 3 = ready, 4 = ended
        switch (playbackState) {
            case 2: {
                Log.e("LiveTimeshiftStalker", "onPlayerStateChanged: BUFFFFFFFFFFFFFFF" );
                LiveTimeshiftStalkerActivity stalkerActivity = (LiveTimeshiftStalkerActivity) activity;
                // As with M3u, buffering cancels pending progress ticks before the code-0 task
                // runs on the UI thread.
                stalkerActivity.progressHandler.removeCallbacks(stalkerActivity.progressRunnable);
                stalkerActivity.runOnUiThread(new LiveTimeshiftRetryTask(this, 0));
                break;
            }
            case 3: {
                Log.e("LiveTimeshiftStalker", "onPlayerStateChanged: READYYYYYYYYYYYYY" );
                LiveTimeshiftStalkerActivity stalkerActivity = (LiveTimeshiftStalkerActivity) activity;
                try{
                    // The retry counter resets on ready, which restores the single retry the ended
                    // branch allows.
                    stalkerActivity.playerRetryCount=0;
                    stalkerActivity.runOnUiThread(new LiveTimeshiftRetryTask(this, 1));
                    stalkerActivity.onPlayerReady();
                    stalkerActivity.progressHandler.removeCallbacks(stalkerActivity.progressRunnable);
                    // Posting only after removing the runnable keeps one progress runnable
                    // pending, with its first tick 100 ms after ready.
                    stalkerActivity.progressHandler.postDelayed(stalkerActivity.progressRunnable,100);
                    Log.d("LiveTimeshiftStalker", "onPlayerStateChangedReadyyy: "+stalkerActivity.player.getDuration());
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The player is checked again because the try above hides any failure caused by a
                // null player.
                if(stalkerActivity.player==null){
                    return;
                }
                try {
                    if(stalkerActivity.player.getVideoFormat()!=null){
                        stalkerActivity.resolution=stalkerActivity.player.getVideoFormat().width+" x "+stalkerActivity.player.getVideoFormat().height;

                        stalkerActivity.resolutionText.setText(stalkerActivity.resolution);
                        try{
                            // The badge uses the same width cut-offs: above 1920 is UHD, 1280 to
                            // 1920 is HD and below 1280 is SD. smallQualityIcon chooses 65 by 36
                            // over 100 by 55.
                            if(stalkerActivity.player.getVideoFormat().width > 1920){
                                if(stalkerActivity.smallQualityIcon){
                                    Glide.with(stalkerActivity)
                                            .load(R.drawable.uhd_icon)
                                            .override(65,36)
                                            .into(stalkerActivity.qualityIcon);
                                }else{
                                    Glide.with(stalkerActivity)
                                            .load(R.drawable.uhd_icon)
                                            .override(100,55)
                                            .into(stalkerActivity.qualityIcon);
                                }

                            }else if(stalkerActivity.player.getVideoFormat().width > 1279){
                                if(stalkerActivity.smallQualityIcon){
                                    Glide.with(stalkerActivity)
                                            .load(R.drawable.hd_icon)
                                            .override(65,36)
                                            .into(stalkerActivity.qualityIcon);
                                }else{
                                    Glide.with(stalkerActivity)
                                            .load(R.drawable.hd_icon)
                                            .override(100,55)
                                            .into(stalkerActivity.qualityIcon);
                                }

                            }else if(stalkerActivity.player.getVideoFormat().width < 1280){
                                if(stalkerActivity.smallQualityIcon){
                                    Glide.with(stalkerActivity)
                                            .load(R.drawable.sd_icon)
                                            .override(65,36)
                                            .into(stalkerActivity.qualityIcon);
                                }else{
                                    Glide.with(stalkerActivity)
                                            .load(R.drawable.sd_icon)
                                            .override(100,55)
                                            .into(stalkerActivity.qualityIcon);
                                }

                            }else{
                                stalkerActivity.qualityIcon.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4:
                try {
                    Log.e("LiveTimeshiftStalker", "onPlayerStateChanged: ENDDDDDDD" );
                    LiveTimeshiftStalkerActivity stalkerActivity = (LiveTimeshiftStalkerActivity) activity;
                    stalkerActivity.progressHandler.removeCallbacks(stalkerActivity.progressRunnable);
                    // endStateView becomes visible before any of the outcomes below run, including
                    // the go-to-live return.
                    stalkerActivity.endStateView.setVisibility(View.VISIBLE);
                    Date nowdate=new Date();
                    // The round trip through dateTimeFormat truncates the current time to the
                    // pattern's precision for the comparison with endDay and endTime.
                    String nowStartTime=stalkerActivity.dateTimeFormat.format(nowdate);
                    Date dayOfEndTime=null;
                    Date dayOfStartTime=null;
                    try {
                        dayOfEndTime= stalkerActivity.dateTimeFormat.parse(stalkerActivity.endDay+" "+stalkerActivity.endTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        dayOfStartTime= stalkerActivity.dateTimeFormat.parse(nowStartTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A program end later than the current time sends the viewer to live with
                    // no_more_rec_available, and updateTimeline is skipped.
                    if(dayOfEndTime.compareTo(dayOfStartTime)>0){
                        Log.d("LiveTimeshiftStalker", "onPlaybackStateChanged: GO TO LIVE SECTION "+nowStartTime);
                        Toast.makeText(stalkerActivity, stalkerActivity.getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                        stalkerActivity.goToLive();
                        return;
                    }
                    // A position at or past the duration counts as played out, and
                    // sendCurrentTimeRequest runs instead of a retry.
                    if(stalkerActivity.player.getCurrentPosition()>=stalkerActivity.player.getDuration()){
                        Log.d("LiveTimeshiftStalker", "onPlaybackStateChanged mExoPlayer.getDuration() >= mExoPlayer.getCurrentPosition()");
                        Log.d("LiveTimeshiftStalker", "onPlaybackStateChanged send current time request");
                        stalkerActivity.sendCurrentTimeRequest();

                    }else if(stalkerActivity.playerRetryCount >0){
                        // The retry is already spent, so the counter returns to 0 and retry_failed
                        // is shown. The next program then plays when one exists and is available,
                        // and otherwise the screen goes live.
                        Log.d("LiveTimeshiftStalker", "onPlaybackStateChanged playNextProgram");
                        stalkerActivity.playerRetryCount=0;
                        Toast.makeText(stalkerActivity, stalkerActivity.getResources().getString(R.string.retry_failed), Toast.LENGTH_LONG).show();
                        if(!LiveTimeshiftStalkerActivity.isAtLastProgram(stalkerActivity)){
                            if(!LiveTimeshiftStalkerActivity.isNextProgramUnavailable(stalkerActivity)){
                                LiveTimeshiftStalkerActivity.playNextProgram(stalkerActivity);
                            }else{
                                Toast.makeText(stalkerActivity, stalkerActivity.getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                                stalkerActivity.goToLive();
                            }
                        }else{
                            Toast.makeText(stalkerActivity, stalkerActivity.getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                            stalkerActivity.goToLive();
                        }
                    }else{
                        // A first early end raises the counter to 1, stops the player and posts
                        // the code-2 retry task after 3000 ms.
                        stalkerActivity.playerRetryCount=stalkerActivity.playerRetryCount+1;
                        Log.d("LiveTimeshiftStalker", "onPlaybackStateChanged playerRetryCount="+stalkerActivity.playerRetryCount);
                        stalkerActivity.stopPlayer();
                        new Handler().postDelayed(new LiveTimeshiftRetryTask(this, 2),3000);
                    }
                    // The timeline refreshes after every outcome of this branch except the
                    // go-to-live return and any exception caught below.
                    stalkerActivity.updateTimeline();
                    Log.d("LiveTimeshiftStalker", "end state ended: ");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
