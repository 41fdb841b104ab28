/*
 * Sends player callbacks to one of several player screens, picking the screen by caseId and
 * casting the stored activity to that screen's class. Most of the work happens in
 * onPlaybackStateChanged. For some caseIds it acts directly on the activity's public fields: it
 * fills a resolution label and a quality icon from the player's current video format, closes the
 * screen at the end, advances to the next episode or runs a delayed task. For the other caseIds it
 * passes the raw state to a separate handler method. The holder keeps no state beyond its two
 * final fields, so every change it makes lands on the activity. onIsPlayingChanged only logs, and
 * onTracksChanged does nothing.
 */
package app.core;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.CatchupNewPlayerActivity;
import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;
import com.syralix.appforcepro.ExoMoviesPlayerActivity;
import com.syralix.appforcepro.Mobile.ExoMobileChannelsActivity;
import com.syralix.appforcepro.R;

/**
 * One instance serves one screen: both fields are final, so the caseId-to-activity pairing cannot
 * change after construction.
 */
public final class ActivityHolder implements PlayerListener {
    /**
     * Selects the branch in every callback and must match the runtime class of activity. The
     * branches cast without checking, so a mismatch throws ClassCastException, which escapes the
     * callback wherever the cast sits outside a try block.
     */
    public final int caseId;
    /**
     * Kept as a plain Activity and cast to CatchupNewPlayerActivity, ExoM3uMoviesPlayerActivity,
     * ExoMoviesPlayerActivity or ExoMobileChannelsActivity, depending on caseId.
     */
    public final Activity activity;

    /**
     * Only caseIds 6, 7 and 8 react to this event, and only by logging the new flag. Every other
     * id ignores it.
     */
    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        switch (caseId){
            case 6:
                Log.d("LiveTimeshiftM3u", "onIsPlayingChanged: "+isPlaying);
                break;
            case 7:
                Log.d("LiveTimeshiftStalker", "onIsPlayingChanged: "+isPlaying);
                break;
            case 8:
                Log.d("LiveTimeshiftStalker", "onIsPlayingChanged: "+isPlaying);
                break;
        }
    }

    /**
     * Receives the numeric player state: idle 1, buffering 2, ready 3 and ended 4. Only the inline
     * branches read the specific values. The delegating branches pass the number through
     * unchanged.
     */
    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // These three icon resources are used only by the inline ready handling of caseIds 0 and
        // 1, which draw a quality badge.
        Integer sdIcon = R.drawable.sd_icon;
        Integer hdIcon = R.drawable.hd_icon;
        Integer uhdIcon = R.drawable.uhd_icon;
        switch (caseId){
            // caseId 0 drives a CatchupNewPlayerActivity. It acts on idle, ready and ended, and
            // ignores buffering.
            case 0:
                switch (playbackState) {
                    case 1: { // idle
                        // Idle only logs the last position and the duration. Nothing is reset or
                        // shown.
                        CatchupNewPlayerActivity catchupActivity = (CatchupNewPlayerActivity) activity;
                        Log.d("ExoNewMoviesPlayerAct", "onPlayerStateChanged: State idle called "+ catchupActivity.lastPosition +" "+ catchupActivity.player.getDuration());
                        break;
                    }
                    case 3: { // ready
                        CatchupNewPlayerActivity catchupActivity = (CatchupNewPlayerActivity) activity;
                        // The reset happens on every ready event and before the null checks, so it
                        // happens even when the player or the label is missing.
                        catchupActivity.playbackIndex = 0;
                        Log.d("ExoNewMoviesPlayerAct", "onPlayerStateChanged: ready " + catchupActivity.playbackIndex);
                        // The label and the badge are updated together, and only when both the
                        // player and resolutionText exist. Without the text view the icon is
                        // skipped as well.
                        if (catchupActivity.player != null) {
                            if (catchupActivity.resolutionText != null) {
                                try {
                                        // When the player reports no video format, nothing is
                                        // written, and the label and icon keep whatever they
                                        // showed before.
                                        if (((CatchupNewPlayerActivity) activity).player.getVideoFormat() != null) {
                                            Log.d("ExoNewMoviesPlayerAct", "onPlayerStateChanged: " + ((CatchupNewPlayerActivity) activity).player.getVideoFormat().width);
                                            Log.d("ExoNewMoviesPlayerAct", "onPlayerStateChanged: " + ((CatchupNewPlayerActivity) activity).player.getVideoFormat().height);
                                            ((CatchupNewPlayerActivity) activity).pendingUrl = ((CatchupNewPlayerActivity) activity).player.getVideoFormat().width + " x " + ((CatchupNewPlayerActivity) activity).player.getVideoFormat().height;
                                            // pendingUrl holds the "width x height" text, for
                                            // example "1920 x 1080", and that same string goes to
                                            // resolutionText.
                                            if (((CatchupNewPlayerActivity) activity).resolutionText != null) {
                                                ((CatchupNewPlayerActivity) activity).resolutionText.setText(((CatchupNewPlayerActivity) activity).pendingUrl);
                                            }
                                            // This inner try lets a failure while picking or
                                            // loading the icon be printed without undoing the
                                            // label already written.
                                            try {
                                                // Only the width picks the badge. 3840 gives UHD
                                                // because it is over 1920, 1920 and 1280 give HD,
                                                // and 720 gives SD. A 1440 x 1080 stream therefore
                                                // gets HD whatever its height.
                                                if (((CatchupNewPlayerActivity) activity).player.getVideoFormat().width > 1920) {

                                                    // isLargeScreen picks the smaller override, 65 x 36,
                                                    // and otherwise 100 x 55. Glide's override sets the
                                                    // size the drawable is loaded at before it goes into
                                                    // qualityIcon.
                                                    if (((CatchupNewPlayerActivity) activity).isLargeScreen) {
                                                        ((ImageRequestBuilder) Glide.with(((CatchupNewPlayerActivity) activity)).load(uhdIcon).override(65, 36)).into(((CatchupNewPlayerActivity) activity).qualityIcon);
                                                    } else {
                                                        ((ImageRequestBuilder) Glide.with(((CatchupNewPlayerActivity) activity)).load(uhdIcon).override(100, 55)).into(((CatchupNewPlayerActivity) activity).qualityIcon);
                                                    }
                                                } else if (((CatchupNewPlayerActivity) activity).player.getVideoFormat().width >= 1280) {
                                                    if (((CatchupNewPlayerActivity) activity).isLargeScreen) {
                                                        ((ImageRequestBuilder) Glide.with(((CatchupNewPlayerActivity) activity)).load(hdIcon).override(65, 36)).into(((CatchupNewPlayerActivity) activity).qualityIcon);
                                                    } else {
                                                        ((ImageRequestBuilder) Glide.with(((CatchupNewPlayerActivity) activity)).load(hdIcon).override(100, 55)).into(((CatchupNewPlayerActivity) activity).qualityIcon);
                                                    }
                                                } else if (((CatchupNewPlayerActivity) activity).player.getVideoFormat().width >= 1280) {
                                                    ((CatchupNewPlayerActivity) activity).qualityIcon.setVisibility(View.GONE);
                                                } else {
                                                    if (((CatchupNewPlayerActivity) activity).isLargeScreen) {
                                                        ((ImageRequestBuilder) Glide.with(((CatchupNewPlayerActivity) activity)).load(sdIcon).override(65, 36)).into(((CatchupNewPlayerActivity) activity).qualityIcon);
                                                    } else {
                                                        ((ImageRequestBuilder) Glide.with(((CatchupNewPlayerActivity) activity)).load(sdIcon).override(100, 55)).into(((CatchupNewPlayerActivity) activity).qualityIcon);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                } catch (Exception e) {
                                    // Catches failures from reading the format or setting the
                                    // text, so a bad ready event never propagates to the player.
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    }
                    // Reaching the end closes the catch-up screen. No position is saved in this
                    // branch.
                    case 4: // ended
                        Log.d("ExoNewMoviesPlayerAct", "onPlayerStateChanged: State end called...");
                        ((CatchupNewPlayerActivity) activity).finish();
                        break;
                }
                break;
            // caseId 1 drives an ExoM3uMoviesPlayerActivity and handles only ready and ended.
            case 1:
                switch (playbackState) {
                    case 3: { // ready
                        ExoM3uMoviesPlayerActivity m3uActivity = (ExoM3uMoviesPlayerActivity) activity;
                        // pendingIndex goes back to 0 on every ready event, before the player and
                        // label checks.
                        m3uActivity.pendingIndex = 0;
                        if (m3uActivity.player != null) {
                            if (m3uActivity.resolutionText != null) {
                                try {
                                        // Unlike caseId 0, a missing video format here goes to the
                                        // else branch, which calls switchToVlcPlayer with this
                                        // activity.
                                        if (((ExoM3uMoviesPlayerActivity) activity).player.getVideoFormat() != null) {
                                            ((ExoM3uMoviesPlayerActivity) activity).cachedLabel = ((ExoM3uMoviesPlayerActivity) activity).player.getVideoFormat().width + " x " + ((ExoM3uMoviesPlayerActivity) activity).player.getVideoFormat().height;
                                            ((ExoM3uMoviesPlayerActivity) activity).resolutionText.setText(((ExoM3uMoviesPlayerActivity) activity).cachedLabel);
                                            try {
                                                // The same width tiers as caseId 0 apply, and the
                                                // tier is also stored as text in tmdbExtra. For
                                                // example, 1280 x 720 stores "HD". The icon always
                                                // uses 100 x 55, with no large-screen size.
                                                if (((ExoM3uMoviesPlayerActivity) activity).player.getVideoFormat().width > 1920) {
                                                    ((ExoM3uMoviesPlayerActivity) activity).tmdbExtra = "UHD";
                                                    ((ImageRequestBuilder) Glide.with(((ExoM3uMoviesPlayerActivity) activity)).load(uhdIcon).override(100, 55)).into(((ExoM3uMoviesPlayerActivity) activity).qualityIcon);
                                                } else if (((ExoM3uMoviesPlayerActivity) activity).player.getVideoFormat().width >= 1280) {
                                                    ((ExoM3uMoviesPlayerActivity) activity).tmdbExtra = "HD";
                                                    ((ImageRequestBuilder) Glide.with(((ExoM3uMoviesPlayerActivity) activity)).load(hdIcon).override(100, 55)).into(((ExoM3uMoviesPlayerActivity) activity).qualityIcon);
                                                } else if (((ExoM3uMoviesPlayerActivity) activity).player.getVideoFormat().width >= 1280) {
                                                    ((ExoM3uMoviesPlayerActivity) activity).qualityIcon.setVisibility(View.GONE);
                                                } else {
                                                    ((ExoM3uMoviesPlayerActivity) activity).tmdbExtra = "SD";
                                                    ((ImageRequestBuilder) Glide.with(((ExoM3uMoviesPlayerActivity) activity)).load(sdIcon).override(100, 55)).into(((ExoM3uMoviesPlayerActivity) activity).qualityIcon);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // This runs only when the player and resolutionText
                                            // both exist but getVideoFormat() returns null.
                                            ExoM3uMoviesPlayerActivity.switchToVlcPlayer(((ExoM3uMoviesPlayerActivity) activity));
                                        }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    }
                    // Playback reaching its end closes the screen.
                    case 4: // ended
                        ((ExoM3uMoviesPlayerActivity) activity).finish();
                        break;
                }
                break;
            case 2:
                // Every state is logged for caseId 2 before the switch, including buffering, which
                // has no case of its own.
                Log.d("ExoMoviesPlayerActivity", "onPlaybackStateChanged: "+playbackState);
                switch (playbackState) {
                    case 1: { // idle
                        ExoMoviesPlayerActivity moviesActivity = (ExoMoviesPlayerActivity) activity;
                        // Idle only logs pendingTimestamp and the player's duration.
                        Log.d("ExoMoviesPlayerActivity", "onPlayerStateChanged: State idle called "+ moviesActivity.pendingTimestamp +" "+ moviesActivity.player.getDuration());
                        break;
                    }
                    case 3: { // ready
                        ExoMoviesPlayerActivity moviesActivity = (ExoMoviesPlayerActivity) activity;
                        if (moviesActivity.player != null) {
                            if (moviesActivity.resolutionText != null) {
                                // getVideoFormat() is not null-checked in this branch. A null
                                // format throws inside the try and is printed, and both labels
                                // stay unchanged.
                                try {
                                    Log.d("ExoMoviesPlayerActivity", "onPlayerStateChanged: " + ((ExoMoviesPlayerActivity) activity).player.getVideoFormat().width);
                                    Log.d("ExoMoviesPlayerActivity", "onPlayerStateChanged: " + ((ExoMoviesPlayerActivity) activity).player.getVideoFormat().height);
                                    ((ExoMoviesPlayerActivity) activity).extraLabel = ((ExoMoviesPlayerActivity) activity).player.getVideoFormat().width + " x " + ((ExoMoviesPlayerActivity) activity).player.getVideoFormat().height;
                                    ((ExoMoviesPlayerActivity) activity).resolutionText.setText(((ExoMoviesPlayerActivity) activity).extraLabel);
                                    // The optional second view, channelResolutionTvText, receives
                                    // the same "width x height" string as resolutionText, for
                                    // example "1280 x 720".
                                    if (((ExoMoviesPlayerActivity) activity).channelResolutionTvText != null) {
                                        ((ExoMoviesPlayerActivity) activity).channelResolutionTvText.setText(((ExoMoviesPlayerActivity) activity).extraLabel);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    }
                    case 4: { // ended
                        Log.d("ExoMoviesPlayerActivity", "onPlayerStateChanged: State end called...");
                        ExoMoviesPlayerActivity moviesActivity = (ExoMoviesPlayerActivity) activity;
                        // The finished videoName is removed from historyDb before anything else,
                        // so the removal happens even if the episode logic below throws.
                        if (moviesActivity.historyDb.getAllNames().contains(moviesActivity.videoName)) {
                            moviesActivity.historyDb.deleteByName(moviesActivity.videoName);
                        }
                        // getIntent().getExtras() returns null when the intent has no extras, and
                        // contentType may be null. Either case throws here and is printed, and the
                        // screen stays open because this branch never calls finish.
                        try {
                            // Only series content goes on. Any other contentType ends with just
                            // the history removal.
                            if (((ExoMoviesPlayerActivity) activity).contentType.equalsIgnoreCase("series")) {
                                // isM3uSeries is read from the intent on every end event, so the
                                // field follows the extra rather than an earlier value.
                                if (((ExoMoviesPlayerActivity) activity).getIntent().getExtras().containsKey("isM3uSeries")) {
                                    ((ExoMoviesPlayerActivity) activity).isM3uSeries = ((ExoMoviesPlayerActivity) activity).getIntent().getExtras().getBoolean("isM3uSeries");
                                    if (((ExoMoviesPlayerActivity) activity).isM3uSeries) {
                                        // Advancing is skipped for a null or empty seasonEpisodes,
                                        // and episodePosition is then left untouched.
                                        if (((ExoMoviesPlayerActivity) activity).seasonEpisodes != null && !((ExoMoviesPlayerActivity) activity).seasonEpisodes.isEmpty()) {
                                            Log.d("ExoMoviesPlayerActivity", "onPlayerStateChanged: " + ((ExoMoviesPlayerActivity) activity).episodePosition);
                                            ((ExoMoviesPlayerActivity) activity).episodePosition++;
                                            Log.d("ExoMoviesPlayerActivity", "onPlayerStateChanged: " + ((ExoMoviesPlayerActivity) activity).episodePosition);
                                            // Example: at position 2 of 5 episodes, the increment
                                            // gives 3, which is below 5, so item 3 is clicked. At
                                            // position 4 it becomes 5, nothing is clicked, and the
                                            // index stays at 5.
                                            if (((ExoMoviesPlayerActivity) activity).episodePosition < ((ExoMoviesPlayerActivity) activity).seasonEpisodes.size()) {
                                                try {
                                                    // isAutoSelecting is set to true just before
                                                    // performItemClick and is not cleared in this
                                                    // method. The view passed is the grid's child at
                                                    // that index, which may be null.
                                                    if (((ExoMoviesPlayerActivity) activity).episodesGrid != null) {
                                                        ((ExoMoviesPlayerActivity) activity).isAutoSelecting = true;
                                                        ((ExoMoviesPlayerActivity) activity).episodesGrid.performItemClick(((ExoMoviesPlayerActivity) activity).episodesGrid.getChildAt(((ExoMoviesPlayerActivity) activity).episodePosition), ((ExoMoviesPlayerActivity) activity).episodePosition, ((ExoMoviesPlayerActivity) activity).episodePosition);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }
                                // This second path is keyed by the "series" extra and uses command
                                // and seriesList instead of seasonEpisodes. It runs independently
                                // of the block above, so with both extras present each block may
                                // increment episodePosition.
                                if (((ExoMoviesPlayerActivity) activity).getIntent().getExtras().containsKey("series")) {
                                    if ((!((ExoMoviesPlayerActivity) activity).command.isEmpty() && ((ExoMoviesPlayerActivity) activity).command != null) || !((ExoMoviesPlayerActivity) activity).seriesList.isEmpty()) {
                                        // The inner checks require a non-null, non-empty command
                                        // and a non-null, non-empty seriesList before the index
                                        // moves.
                                        if (((ExoMoviesPlayerActivity) activity).command != null && !((ExoMoviesPlayerActivity) activity).command.isEmpty()) {
                                            if (((ExoMoviesPlayerActivity) activity).seriesList != null && !((ExoMoviesPlayerActivity) activity).seriesList.isEmpty()) {
                                                Log.d("ExoMoviesPlayerActivity", "onPlayerStateChanged: " + ((ExoMoviesPlayerActivity) activity).episodePosition);
                                                ((ExoMoviesPlayerActivity) activity).episodePosition++;
                                                Log.d("ExoMoviesPlayerActivity", "onPlayerStateChanged: " + ((ExoMoviesPlayerActivity) activity).episodePosition);
                                                // The bound is seriesList.size(). For example,
                                                // position 0 of a 3-item list becomes 1 and clicks
                                                // item 1, while position 2 becomes 3 and clicks
                                                // nothing.
                                                if (((ExoMoviesPlayerActivity) activity).episodePosition < ((ExoMoviesPlayerActivity) activity).seriesList.size()) {
                                                    try {
                                                        if (((ExoMoviesPlayerActivity) activity).episodesGrid != null) {
                                                            ((ExoMoviesPlayerActivity) activity).isAutoSelecting = true;
                                                            ((ExoMoviesPlayerActivity) activity).episodesGrid.performItemClick(((ExoMoviesPlayerActivity) activity).episodesGrid.getChildAt(((ExoMoviesPlayerActivity) activity).episodePosition), ((ExoMoviesPlayerActivity) activity).episodePosition, ((ExoMoviesPlayerActivity) activity).episodePosition);
                                                        }
                                                    } catch (Exception e) {
                                                        // A failing click is printed, and episodePosition
                                                        // keeps its new value.
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                break;
            // caseIds 3 to 8 do no work inline. Each passes the raw state to its own handler
            // method.
            case 3:
                handlePlaybackState(playbackState);
                break;
            case 4:
                handleExoPlaybackState(playbackState);
                break;
            case 5:
                handleLiveM3uPlayerState(playbackState);
                break;
            case 6:
                handleLiveTimeshiftState(playbackState);
                break;
            case 7:
                handleLiveStalkerPlayerState(playbackState);
                break;
            case 8:
                handleExoMoviesState(playbackState);
                break;
            // caseId 9 drives an ExoMobileChannelsActivity and uses handler and progressTask as a
            // timer tied to buffering.
            case 9:
                switch (playbackState) {
                    case 2: { // buffering
                        Log.e("ExoMobileChannelsAct", "onPlayerStateChanged: BUFFFFFFFFFFFFFFF");
                        ExoMobileChannelsActivity channelsActivity = (ExoMobileChannelsActivity) activity;
                        if (channelsActivity.player != null) {
                            if (channelsActivity.lastChannel != null) {
                                // Removing before posting keeps only one pending progressTask.
                                // Each buffering event restarts the 5000 ms delay, so the task
                                // runs only if 5 seconds pass without a ready event. This requires
                                // both a player and a lastChannel.
                                channelsActivity.handler.removeCallbacks(channelsActivity.progressTask);
                                channelsActivity.handler.postDelayed(channelsActivity.progressTask, 5000);
                            }
                        }
                        break;
                    }
                    case 3: { // ready
                        Log.e("ExoMobileChannelsAct", "onPlayerStateChanged: READYYYYYYYYYYYYY");
                        ExoMobileChannelsActivity channelsActivity = (ExoMobileChannelsActivity) activity;
                        // The pending task is cancelled before the null checks, so a ready event
                        // always stops the buffering timer, even without a player.
                        channelsActivity.handler.removeCallbacks(channelsActivity.progressTask);

                        if (channelsActivity.player != null) {
                            if (channelsActivity.resolutionView != null) {
                                // There is no format null check here. A failure is printed, and
                                // resolutionView keeps its earlier text.
                                try {
                                    ((ExoMobileChannelsActivity) activity).pendingName = ((ExoMobileChannelsActivity) activity).player.getVideoFormat().width + " x " + ((ExoMobileChannelsActivity) activity).player.getVideoFormat().height;
                                    ((ExoMobileChannelsActivity) activity).resolutionView.setText(((ExoMobileChannelsActivity) activity).pendingName);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    }
                    case 4: { // ended
                        Log.e("ExoMobileChannelsAct", "onPlayerStateChanged: ENDDDDDDD");
                        ExoMobileChannelsActivity channelsActivity = (ExoMobileChannelsActivity) activity;
                        if (channelsActivity.player != null) {
                            if (channelsActivity.lastChannel != null) {
                                // Unlike buffering, nothing is removed first, so a task still
                                // pending from an earlier buffering event also stays queued next
                                // to this one.
                                channelsActivity.handler.postDelayed(channelsActivity.progressTask, 5000);
                            }
                        }
                        break;
                    }
                }
                break;
            // caseIds 10 to 14 and 16 also delegate, each to its own handler, without touching the
            // activity here.
            case 10:
                handleModeTenState(playbackState);
                break;
            case 11:
                handleModeElevenState(playbackState);
                break;
            case 12:
                onExoPlaybackStateChanged(playbackState);
                break;
            case 13:
                onNormalTvPlaybackStateChanged(playbackState);
                break;
            case 14:
                onPremiumTvPlaybackStateChanged(playbackState);
                break;
            // caseId 15 only logs the state.
            case 15:
                Log.d("RadioPlayerActivity", "onPlaybackStateChanged: " + playbackState);
                break;
            case 16:
                onXPremiumTvPlaybackStateChanged(playbackState);
                break;
            // Any caseId not listed, such as 17 or a negative value, falls through to
            // handleDefaultModeState.
            default:
                handleDefaultModeState(playbackState);
                break;
        }
    }

    /**
     * Track changes are ignored for every caseId.
     */
    @Override
    public final void onTracksChanged(FeatureSet featureSet) {

    }

}
