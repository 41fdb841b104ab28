/*
 * Reacts to player events for several player screens by casting the held activity to the class
 * each method expects and writing that screen's fields directly. Most methods walk a three-level
 * track structure (outer index i, group j, format k) and sort every format into audio, video and
 * text lists by the renderer type the player reports for i, leaving CEA-608 captions out. Whenever
 * a text list is non-empty, it gets a placeholder entry at index 0, so real subtitle tracks start
 * at index 1. The movie screens compare a stored position with the current duration to offer a
 * resume prompt, and onFirstRender also reapplies saved audio and subtitle languages from
 * SharedPreferences. A cast to the wrong activity class throws ClassCastException, which is caught
 * only in playMobileChannels and playMobileMovies.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import com.bumptech.glide.Glide;
import com.syralix.appforcepro.ExoNewMoviesPlayerActivity;
import com.syralix.appforcepro.Mobile.ExoMobileChannelsActivity;
import com.syralix.appforcepro.Mobile.M3uExoMoviesMobilePlayer;
import com.syralix.appforcepro.NsM3u.M3uClassicTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uExoMoviePlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uPremiumTvPlayerActivity;
import com.syralix.appforcepro.R;
import java.util.ArrayList;

// Player callbacks of the player screens: they start playback and load each screen's track lists.
public final class ActivityHolder implements IndexCallback {
    /**
     * Screen that every method casts to its own activity class; being final, it stays the same
     * activity for this holder's lifetime.
     */
    public final Activity activity;

    /**
     * Cancels the channels screen's pending progressTask and then rebuilds its track lists from
     * the groups held by playerListener; any exception, including a failed cast, is printed and
     * swallowed.
     */
    private void playMobileChannels() {
        try {
            Log.e("ExoMobileChannelsAct", "play");
            ExoMobileChannelsActivity ctx = (ExoMobileChannelsActivity) activity;
            // Removing pending posts of progressTask before the rebuild keeps an already queued
            // run of it from firing afterwards.
            ctx.handler.removeCallbacks(ctx.progressTask);

            TrackGroupArray2 trackGroups = ctx.playerListener.groups;
            ExoMobileChannelsActivity.buildTrackLists(ctx, trackGroups);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Only while isFirstLoad is set does it look up a saved position keyed by the item name and
     * possibly show the resume prompt; every successful call then rebuilds the track lists from
     * trackSelector's groups.
     */
    private void playMobileMovies() {
        try {
            Log.e("ExoMoviesMobilePlayerA", "play");
            M3uExoMoviesMobilePlayer ctx = (M3uExoMoviesMobilePlayer) activity;
            // isFirstLoad is cleared whether or not a saved position exists, so later calls go
            // straight to the track lists unless the flag is set true again.
            if (ctx.isFirstLoad) {
                ctx.statusText = ctx.name;

                if (ctx.eventListener.getKeys().contains(ctx.statusText)) {
                    // A stored value that is not a number throws NumberFormatException; the outer
                    // catch swallows it, which skips both the isFirstLoad reset and the track
                    // rebuild for this call.
                    long channelTime = Long.parseLong(ctx.eventListener.getValue(ctx.statusText));

                    Log.d("PlayerDebug", "channelTime: " + channelTime + " " + ctx.player.getDuration());

                    // A position equal to the duration still triggers the prompt; a stored 120000
                    // against a duration of 90000 skips it, and playback is not paused.
                    if (channelTime <= ctx.player.getDuration()) {
                        ctx.showControls();
                        // Playback is paused and the play image set before the dialog appears, so
                        // nothing plays behind the prompt until a button is pressed.
                        ctx.player.setPlayWhenReady(false);
                        ctx.playPauseImage.setImageResource(R.drawable.startplay);

                        final Dialog dialog = new Dialog(ctx);
                        LayoutInflater inflater = ctx.getLayoutInflater();
                        View dialogView = inflater.inflate(R.layout.app_player_dialog, null);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(dialogView);

                        try {
                            // A failure while setting the transparent background is printed, and
                            // the dialog is still shown with its default background.
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Button btnResume = dialogView.findViewById(R.id.dialog_resume);
                        Button btnStart = dialogView.findViewById(R.id.dialog_start);

                        // Cancelling the dialog runs neither listener, so the player stays paused
                        // at its current position.
                        dialog.setCancelable(true);

                        // The resume listener gets the stored position and the dialog, and the
                        // start button gets ClickHandler2 with the dialog; the numeric arguments
                        // differ per screen (6 and 4 here, 7 and 14 in onFirstRender).
                        btnResume.setOnClickListener(new ResumeClickListener(this, channelTime,dialog,6));

                        btnStart.setOnClickListener(new ClickHandler2(4,this,dialog));

                        dialog.show();
                    }
                }
                ctx.isFirstLoad = false;
            }

            TrackGroupArray2 trackGroups = ctx.trackSelector.groups;
            M3uExoMoviesMobilePlayer.buildTrackLists(ctx, trackGroups);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * For the classic TV screen: cancels clearProgressTask, resets retryCount, hides
     * videoViewLayout if present, and rebuilds the three track lists from subtitleStyleHolder's
     * groups; it has no try, so exceptions reach the caller.
     */
    private void loadClassicTvTracks() {
        Log.e("M3uClassicTvPlayerAct", "play");
        M3uClassicTvPlayerActivity ctx = (M3uClassicTvPlayerActivity) this.activity;

        ctx.uiHandler.removeCallbacks(ctx.clearProgressTask);

        ctx.retryCount = 0;

        View v = ctx.videoViewLayout;
        if (v != null) {
            v.setVisibility(View.GONE);
        }

        TrackGroupArray2 trackGroups = ctx.subtitleStyleHolder.groups;

        // The lists are replaced with new objects rather than cleared, so anything still holding
        // the previous lists keeps their old contents; here epgTimeMs takes text tracks,
        // unusedList1 audio and controlsVisible video.
        ctx.epgTimeMs = new ArrayList<>();
        ctx.unusedList1 = new ArrayList<>();
        ctx.controlsVisible = new ArrayList<>();

        if (trackGroups != null) {
            // The outer index i is both the value passed to getRendererType and the last index
            // stored in each TrackItem, and j is the group index within it. One item is added per
            // format k, so a group with two formats yields two items with the same j and i but
            // different labels.
            for (int i = 0; i < trackGroups.length; i++) {
                TrackGroupArray trackGroup = trackGroups.groups[i];
                for (int j = 0; j < trackGroup.length; j++) {
                    TrackGroup track = trackGroup.get(j);
                    for (int k = 0; k < track.length; k++) {
                        AudioFormat audioFormat = track.formats[k];
                        // renderer type: 1 audio, 2 video, 3 text
                        int trackType = ctx.player.getRendererType(i);
                        if (trackType == 1) {
                            ctx.unusedList1.add(new TrackItem(j,trackGroup, i,audioFormat.label));
                        } else if (trackType == 2) {
                            // Video entries are labelled with the format id passed through
                            // String.valueOf instead of a label.
                            ctx.controlsVisible.add(new TrackItem(j,trackGroup, i,String.valueOf(audioFormat.id)));
                        } else if (trackType == 3) {
                            // CEA-608 caption formats are left out of the text list; a format
                            // whose sampleMimeType is null throws NullPointerException here.
                            if(!audioFormat.sampleMimeType.equals("application/cea-608")){
                                ctx.epgTimeMs.add(new TrackItem(j,trackGroup, i,audioFormat.label));
                            }
                        }
                    }
                }
            }

            // The placeholder uses -1 indexes and a null group, which later code recognises
            // because group lookups then give null; with no text tracks the list stays empty and
            // gets no placeholder.
            if(ctx.epgTimeMs.size() > 0){
                ctx.epgTimeMs.add(0, new TrackItem(-1,null, -1,"dddddd"));
            }
        }
    }

    /**
     * Handles a numeric state for the new movies screen: 3 clears pendingState and shows the
     * resolution with a quality badge, 4 finishes the activity, and any other value is ignored.
     */
    private void onPlaybackState(int state) {
        switch (state) {
            case 3:
                ExoNewMoviesPlayerActivity ctx = (ExoNewMoviesPlayerActivity) this.activity;
                ctx.pendingState = 0;

                try {
                    if (ctx.player!=null && ctx.channelResolutionView!=null) {


                        try {

                            if(ctx.player.getVideoFormat() != null) {

                                // pendingTitle is built from the video format's width and height,
                                // for example 1920 x 1080, and shown in channelResolutionView.
                                ctx.pendingTitle = ctx.player.getVideoFormat().width + " x " + ctx.player.getVideoFormat().height;

                                ctx.channelResolutionView.setText(ctx.pendingTitle);

                                try {
                                    // Badge tiers by width: above 1920 gives UHD, 1280 through
                                    // 1920 gives HD, and below 1280 gives SD; for example, 1920
                                    // gives HD and 1279 gives SD.
                                    if (ctx.player.getVideoFormat().width > 1920) {
                                        ctx.placeholderText = "UHD";
                                        // Glide loads the tier's drawable resized to 100 by 55
                                        // into vodQualityIcon, and placeholderText records the
                                        // tier name.
                                        Glide.with(ctx)
                                                .load(R.drawable.uhd_icon)
                                                .override(100,55)
                                                .into(ctx.vodQualityIcon);

                                    } else if (ctx.player.getVideoFormat().width >= 1280) {
                                        ctx.placeholderText = "HD";
                                        Glide.with(ctx)
                                                .load(R.drawable.hd_icon)
                                                .override(100,55)
                                                .into(ctx.vodQualityIcon);


                                    } else if (ctx.player.getVideoFormat().width >= 1280) {
                                        ctx.vodQualityIcon.setVisibility(View.GONE);

                                    } else {
                                        ctx.placeholderText = "SD";
                                        Glide.with(ctx)
                                                .load(R.drawable.sd_icon)
                                                .override(100,55)
                                                .into(ctx.vodQualityIcon);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else{
                                // When the player reports no video format, the screen's
                                // openVlcPlayer is called instead of showing a resolution.
                                ExoNewMoviesPlayerActivity.openVlcPlayer(ctx);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case 4:
                ((ExoNewMoviesPlayerActivity) this.activity).finish();
                break;

            default:
                break;
        }
    }

    /**
     * While nextEnabled is set, it resets speed, sets the progress bar duration and may show a
     * resume prompt. On every call it then rebuilds the audio, video and text lists and reapplies
     * the saved audio and subtitle languages; it has no outer try.
     */
    private void onFirstRender () {
        Log.e("ExoNewMoviesPlayerAct", "player render first time...");
        M3uExoMoviePlayerActivity ctx =(M3uExoMoviePlayerActivity) this.activity;

        // nextEnabled is cleared at the end of this block, so the first-render work happens once
        // until the flag is set true again.
        if (ctx.nextEnabled) {
            ctx.resetSpeed();

            try {
                ctx.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                ctx.progressBar.setDuration(ctx.player.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }

            ctx.lastTitle = ctx.title;

            if (ctx.positionStore.getKeys().contains(ctx.lastTitle)) {
                // Unlike playMobileMovies, no try encloses this parse, so a non-numeric stored
                // value throws NumberFormatException out of onFirstRender before any track list is
                // rebuilt.
                long channelTime = Long.parseLong(ctx.positionStore.getValue(ctx.lastTitle));

                if (channelTime <= ctx.player.getDuration()) {
                    ctx.player.setPlayWhenReady(false);
                    // controlsDismissed is set along with the pause so the screen knows the prompt
                    // has taken over from the controls.
                    ctx.controlsDismissed = true;
                    ctx.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    final Dialog dialog = new Dialog(ctx);

                    View dialogView;
                    // AppConfig.isPlaying picks one of two prompt layouts; both must contain
                    // dialog_resume and dialog_start, or the setOnClickListener calls below throw
                    // NullPointerException.
                    if (AppConfig.isPlaying) {
                        LayoutInflater inflater = ctx.getLayoutInflater();
                        dialogView = inflater.inflate(R.layout.new_app_player_dialog_tv_1, null);
                    } else {
                        LayoutInflater inflater = ctx.getLayoutInflater();
                        dialogView = inflater.inflate(R.layout.new_app_player_dialog, null);
                    }

                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(dialogView);

                    try {
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Button btnResume = dialogView.findViewById(R.id.dialog_resume);
                    Button btnStart = dialogView.findViewById(R.id.dialog_start);

                    dialog.setCancelable(true);

                    btnResume.setOnClickListener(new ResumeClickListener(this, channelTime, dialog, 7));

                    btnStart.setOnClickListener(new ClickHandler2(14, this, dialog));

                    try {
                        // The dialog window is sized to the full display width and height in
                        // pixels; multiplying by 1 leaves the values as they are.
                        int width = ctx.getResources().getDisplayMetrics().widthPixels * 1;
                        int height = ctx.getResources().getDisplayMetrics().heightPixels * 1;
                        dialog.getWindow().setLayout(width, height);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // A failure in show is printed, so the track lists below are still built.
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // With no usable saved position, the pause icon and controls are shown and the
                // play state is left as it is.
                ctx.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                ctx.showControls();
            }
            ctx.nextEnabled = false;
        }

        TrackGroupArray2 trackGroups = ctx.trackSelector.groups;

        // entryListA takes audio, entryListC video and entryListB text, each replaced by a fresh
        // list on every call.
        ctx.entryListB = new ArrayList<>();
        ctx.entryListA = new ArrayList<>();
        ctx.entryListC = new ArrayList<>();

        if (trackGroups != null) {
            for (int i = 0; i < trackGroups.length; i++) {
                TrackGroupArray trackGroup = trackGroups.groups[i];
                for (int j = 0; j < trackGroup.length; j++) {
                    TrackGroup track = trackGroup.get(j);
                    for (int k = 0; k < track.length; k++) {
                        AudioFormat audioFormat = track.formats[k];
                        // renderer type: 1 audio, 2 video, 3 text
                        int trackType = ctx.player.getRendererType(i);
                        if (trackType == 1) {
                            ctx.entryListA.add(new TrackItem(j,trackGroup,i, audioFormat.label));

                        } else if (trackType == 2) {
                            ctx.entryListC.add(new TrackItem(j,trackGroup, i,String.valueOf(audioFormat.id)));

                        } else if (trackType == 3) {
                            if(!audioFormat.sampleMimeType.equals("application/cea-608")){
                                ctx.entryListB.add(new TrackItem(j,trackGroup,i,audioFormat.label));
                            }
                        }
                    }
                }
            }

            // restore the saved audio language
            try {
                SharedPreferences preferences = ctx.getApplicationContext().getSharedPreferences(ctx.audioTrackPrefKey, Context.MODE_PRIVATE);
                // A missing key and an empty stored value are treated the same way, as no saved
                // language.
                String getaAudioLang = preferences.getString("selectedTrackLanguage", "");
                Log.d("ExoNewMoviesPlayerAct","checkAudioTrack: " + getaAudioLang);
                if (getaAudioLang.isEmpty()) {
                    // without a saved language the first of several audio tracks is selected
                    if(ctx.entryListA != null && !ctx.entryListA.isEmpty() && ctx.entryListA.size() > 1){
                        TrackItem infoTrack = ctx.entryListA.get(0);
                        int newGroupIndex = infoTrack.groupIndex;
                        TrackGroupArray newTracks = infoTrack.group;
                        TrackGroup trackGroup;
                        if (null == newTracks) {
                            trackGroup = null;
                        } else {
                            trackGroup = newTracks.get(newGroupIndex);
                        }
                        // An item without a group sends updateTrackSelection(-1, null, -1), the
                        // same values the placeholder items carry.
                        if(trackGroup == null){
                            ctx.updateTrackSelection(-1,null,-1);
                        }else{
                            ctx.updateTrackSelection(newGroupIndex, newTracks, infoTrack.trackIndex);
                            String language = trackGroup.formats[0].language;
                        }
                    }
                } else {
                    TrackItem infoTrack = null;
                    int index = -1;
                    // Each audio label is mapped through trackPrefs, defaulting to the label
                    // itself, and the first mapped name equal to the saved language wins; a label
                    // eng with no trackPrefs entry matches only a saved value of eng.
                    for (int i = 0; i < ctx.entryListA.size(); i++){
                        TrackItem infoTrack1 = ctx.entryListA.get(i);
                        String getAudioLang = infoTrack1.label;
                        if (getAudioLang != null) {
                            String getAudioName = ctx.trackPrefs.getString(getAudioLang, getAudioLang);
                            if (getAudioName != null && getAudioName.equals(getaAudioLang)) {
                                infoTrack = infoTrack1;
                                index = i;
                                break;
                            }

                        }
                    }

                    if(infoTrack != null) {
                        int newGroupIndex = infoTrack.groupIndex;
                        TrackGroupArray newTracks = infoTrack.group;
                        TrackGroup trackGroup;
                        if (null == newTracks) {
                            trackGroup = null;
                        } else {
                            trackGroup = newTracks.get(newGroupIndex);
                        }
                        if (trackGroup == null) {
                            ctx.updateTrackSelection(-1, null, -1);
                        } else {
                            ctx.updateTrackSelection(newGroupIndex, newTracks, infoTrack.trackIndex);
                            String language = trackGroup.formats[0].language;
                        }
                        // The chosen item's selected field holds its own list index and every
                        // other item gets -1, so exactly one audio entry is marked; with no match,
                        // no selected field is changed.
                        infoTrack.selected = index;
                        for (int i = 0; i < ctx.entryListA.size(); i++) {
                            TrackItem infoTrack1 = ctx.entryListA.get(i);
                            if (i != index) {
                                infoTrack1.selected = -1;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The disable placeholder is inserted before the search, so it can match at index 0
            // and the real subtitles are shifted up by one.
            if(ctx.entryListB.size() > 0){
                ctx.entryListB.add(0, new TrackItem(-1,null, -1,"disable"));

                // restore the saved subtitle language
                try {
                    SharedPreferences preferences = ctx.getApplicationContext().getSharedPreferences(ctx.subtitleTrackPrefKey, Context.MODE_PRIVATE);
                    String getSubName = preferences.getString("selectedSubTitleLanguage", "");
                    Log.d("ExoNewMoviesPlayerAct","checkSubTitleTrack: " + getSubName);
                    // An empty saved subtitle name leaves the player's subtitle selection and the
                    // subtitle view untouched.
                    if (getSubName.isEmpty()) {
                    } else {
                        TrackItem infoTrack = null;
                        int index = -1;
                        for (int i = 0; i < ctx.entryListB.size(); i++){
                            TrackItem infoTrack1 = ctx.entryListB.get(i);
                            String getSubLang = infoTrack1.label;
                            if (getSubLang != null) {
                                String getSubName1 = ctx.trackPrefs.getString(getSubLang, getSubLang);
                                if (getSubName1 != null && getSubName1.equals(getSubName)) {
                                    infoTrack = infoTrack1;
                                    index = i;
                                    break;
                                }
                            }
                        }
                        if(infoTrack != null){
                            int newGroupIndex = infoTrack.groupIndex;
                            TrackGroupArray newTracks = infoTrack.group;
                            TrackGroup trackGroup;
                            if (null == newTracks) {
                                trackGroup = null;
                            } else {
                                trackGroup = newTracks.get(newGroupIndex);
                            }
                            if(trackGroup == null){
                                ctx.updateTrackSelection(-1,null,-1);
                            }else{
                                ctx.updateTrackSelection(newGroupIndex, newTracks, infoTrack.trackIndex);
                                String language = trackGroup.formats[0].language;
                            }
                            infoTrack.selected = index;
                            String placeholderPosterUrl = AppConfig.placeholderPosterUrl;
                            for (int i = 0; i < ctx.entryListB.size(); i++){
                                TrackItem infoTrack1 = ctx.entryListB.get(i);
                                if(i != index){
                                    infoTrack1.selected = -1;
                                }
                            }

                            // Index 0 is the disable placeholder: if the saved name is disable and
                            // trackPrefs has no entry for it, the group is null,
                            // updateTrackSelection receives -1, null, -1 and the subtitle view is
                            // hidden; any other match shows the view.
                            if(index == 0){
                                ctx.subtitleView.setVisibility(View.GONE);
                            }else{
                                ctx.subtitleView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Same steps as loadClassicTvTracks for the normal TV screen: cancels hideBannerTask, zeroes
     * retryTimeLeft, hides videoViewLayout and rebuilds the lists from mediaFactory's groups, with
     * channelIdList taking audio, tempList video and categoryNameList text.
     */
    private void loadNormalTvTracks() {
        Log.e("M3uNormalTvPlayerAc", "play");
        M3uNormalTvPlayerActivity ctx = (M3uNormalTvPlayerActivity) this.activity;

        ctx.handler.removeCallbacks(ctx.hideBannerTask);

        ctx.retryTimeLeft = 0;

        View v = ctx. videoViewLayout;
        if (v != null) {
            v.setVisibility(View.GONE);
        }

        TrackGroupArray2 trackGroups = ctx.mediaFactory.groups;

        ctx.categoryNameList = new ArrayList<>();
        ctx.channelIdList = new ArrayList<>();
        ctx.tempList = new ArrayList<>();

        if (trackGroups != null) {
            for (int i = 0; i < trackGroups.length; i++) {
                TrackGroupArray trackGroup = trackGroups.groups[i];
                for (int j = 0; j < trackGroup.length; j++) {
                    TrackGroup track = trackGroup.get(j);
                    for (int k = 0; k < track.length; k++) {
                        AudioFormat audioFormat = track.formats[k];
                        // renderer type: 1 audio, 2 video, 3 text
                        int trackType = ctx.player.getRendererType(i);
                        if (trackType == 1) {
                            ctx.channelIdList.add(new TrackItem(j,trackGroup,i, audioFormat.label));

                        } else if (trackType == 2) {
                            ctx.tempList.add(new TrackItem(j,trackGroup, i,String.valueOf(audioFormat.id)));

                        } else if (trackType == 3) {
                            if(!audioFormat.sampleMimeType.equals("application/cea-608")){
                                ctx.categoryNameList.add(new TrackItem(j,trackGroup, i,audioFormat.label));
                            }
                        }
                    }
                }
            }

            // As on the classic screen, the placeholder goes in only when at least one real text
            // track was found.
            if(ctx.categoryNameList.size() > 0){
                ctx.categoryNameList.add(0, new TrackItem(-1,null, -1,"dddddd"));
            }
        }

    }

    /**
     * Same steps for the premium TV screen: cancels hideOverlayRunnable, zeroes progressPosition,
     * hides videoViewLayout and rebuilds the lists from playerFactory's groups, with
     * pendingChannels taking audio, selectedChannels video and tempList text.
     */
    private void loadPremiumTvTracks() {

        Log.e("M3uPremiumTvPlayerAc", "play");
        M3uPremiumTvPlayerActivity ctx = (M3uPremiumTvPlayerActivity) this.activity;

        ctx.handler.removeCallbacks(ctx.hideOverlayRunnable);

        ctx.progressPosition = 0;

        View v = ctx.videoViewLayout;
        if (v != null) {
            v.setVisibility(View.GONE);
        }

        TrackGroupArray2 trackGroups = ctx.playerFactory.groups;

        ctx.tempList = new ArrayList<>();
        ctx.pendingChannels = new ArrayList<>();
        ctx.selectedChannels = new ArrayList<>();

        if (trackGroups != null) {
            for (int i = 0; i < trackGroups.length; i++) {
                TrackGroupArray trackGroup = trackGroups.groups[i];
                for (int j = 0; j < trackGroup.length; j++) {
                    TrackGroup track = trackGroup.get(j);
                    for (int k = 0; k < track.length; k++) {
                        AudioFormat audioFormat = track.formats[k];
                        // renderer type: 1 audio, 2 video, 3 text
                        int trackType = ctx.player.getRendererType(i);
                        if (trackType == 1) {
                            ctx.pendingChannels.add(new TrackItem(j,trackGroup,  i,audioFormat.label));

                        } else if (trackType == 2) {
                            ctx.selectedChannels.add(new TrackItem(j,trackGroup,  i,String.valueOf(audioFormat.id)));

                        } else if (trackType == 3) {
                            if(!audioFormat.sampleMimeType.equals("application/cea-608")){
                                ctx.tempList.add(new TrackItem(j,trackGroup, i,audioFormat.label));
                            }
                        }
                    }
                }
            }

            if(ctx.tempList.size() > 0){
                // The leading placeholder shifts real text tracks in tempList to start at index 1;
                // an empty tempList stays empty.
                ctx.tempList.add(0, new TrackItem(-1,null, -1,"dddddd"));
            }
        }

    }
}
