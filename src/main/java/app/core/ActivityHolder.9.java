/*
 * Runs the first-frame handling for one of many player screens, picked by a case number that is
 * fixed when the holder is built. For the catch-up screen and the M3U movie screen the work
 * happens inline. On the first pass it sets the progress bar length, looks up a saved playback
 * position, and either offers a resume dialog or shows the controls. On every pass it rebuilds the
 * screen's video, audio and subtitle track lists from the track selector and reapplies the audio
 * and subtitle language saved in shared preferences. Every other case number hands control to a
 * method called on this object, and all state that is read or written lives on the held activity.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syralix.appforcepro.CatchupNewPlayerActivity;
import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;
import com.syralix.appforcepro.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.syralix.appforcepro.R;
import java.util.ArrayList;

// Player callback shared by several player screens; caseId selects the screen-specific handling.
public final class ActivityHolder implements PlayerEventCallback {
    /**
     * Chooses the branch of run(). It is final, so a holder always serves the same screen. Any
     * value outside 0 to 16, including negatives, falls through to the default branch together
     * with 17.
     */
    public final int caseId;
    /**
     * The screen this holder works on. Each case casts it to one concrete activity class, so a
     * holder built with a case number that doesn't match its activity's class throws
     * ClassCastException when run() reaches that cast.
     */
    public final Activity activity;

    /**
     * Takes no arguments and returns nothing. All input comes from caseId, the activity's fields
     * and shared preferences, and every result is written back onto the activity. Exactly one
     * branch runs. The early returns inside the subtitle steps leave run() entirely, which changes
     * nothing only because no code follows the switch.
     */
    @Override
    public final void run() {
        switch (caseId) {
            // The catch-up screen: a one-time resume and duration set-up, followed by a track
            // rebuild that runs on every call.
            case 0:
                // Catch-up player: first frame rendered
                Log.e("ExoNewMoviesPlayerAct", "player render first time...");

                CatchupNewPlayerActivity activityNew = (CatchupNewPlayerActivity) activity;
                // seekEnabled works as a one-shot gate. It is cleared at the end of this block, so
                // the duration and resume steps run once each time the activity sets it to true
                // again. The track collection below runs whether or not the gate is set.
                if (activityNew.seekEnabled) {
                    activityNew.resetPlaybackSpeed();
                    activityNew.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    try {
                        // A negative player duration is treated as unknown, and the programme
                        // length held by the activity is used instead. For example, getDuration()
                        // returning -1 makes the bar use programDurationSeconds. Any exception
                        // here is swallowed, so the resume lookup still runs.
                        if (((CatchupNewPlayerActivity) activity).player.getDuration() >= 0) {
                            ((CatchupNewPlayerActivity) activity).progressBar.setDuration(((CatchupNewPlayerActivity) activity).player.getDuration());
                        } else {
                            Log.e("ExoNewMoviesPlayerAct", "onRenderedFirstFrame: " + ((CatchupNewPlayerActivity) activity).programDurationSeconds);
                            ((CatchupNewPlayerActivity) activity).progressBar.setDuration(((CatchupNewPlayerActivity) activity).programDurationSeconds);
                        }
                    } catch (Exception ignore) {
                    }
                    // The programme name is the key for both the store's name list and the
                    // database row. Two programmes with the same name therefore share one saved
                    // position.
                    activityNew.currentMediaTag = activityNew.programName;
                    // The database is consulted only when the store already lists this name.
                    // Otherwise the else branch just shows the controls with the pause icon.
                    if (activityNew.resumeStore.getNames().contains(activityNew.currentMediaTag)) {
                        // Saved position of this programme; 60000 when nothing can be read
                        String savedTime = "60000";
                        // The cursor is closed in finally whether the query succeeds or throws.
                        // There is no catch, so an exception from rawQuery or getString still
                        // propagates out of run() after the close.
                        Cursor cursor = null;
                        try {
                            // If the store's database isn't open, the query is skipped and
                            // savedTime keeps its default of "60000".
                            if (activityNew.resumeStore.isOpen()) {
                                cursor = activityNew.resumeStore.database.rawQuery("SELECT TIME FROM recent WHERE NAME=?",
                                        new String[]{activityNew.currentMediaTag});
                                // Only the first row is read, and any further rows for the same
                                // name are ignored. Zero rows leaves the default in place.
                                if (cursor != null && cursor.getCount() > 0) {
                                    cursor.moveToFirst();
                                    savedTime = cursor.getString(0);
                                }
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        // Examples: a stored "125000" gives 125000, and a missing row gives 60000.
                        long channelTime = Long.parseLong(savedTime);

                        Log.d("Milo", "channelTime: " + channelTime + " " + activityNew.player.getDuration());
                        // Compares the saved position with the player's duration at this moment.
                        // For example, 125000 against 2700000 passes and the dialog is offered. A
                        // negative duration makes every saved position fail, and then this branch
                        // shows neither the dialog nor the controls.
                        if (channelTime <= activityNew.player.getDuration()) {

                            // Playback is paused before the dialog appears, and the play icon is
                            // set to match the paused state. controlsHidePending is raised on the
                            // activity at the same time.
                            activityNew.player.setPlayWhenReady(false);
                            activityNew.controlsHidePending = true;
                            activityNew.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                            // The dialog belongs to this activity. TV builds inflate their own
                            // layout. Both layouts must hold dialog_resume and dialog_start,
                            // because a null from findViewById would make setOnClickListener
                            // throw.
                            final Dialog dialog = new Dialog(activityNew);
                            @SuppressLint("InflateParams")
                            final View view = AppConfig.isTv ? activityNew.getLayoutInflater().inflate(R.layout.new_app_player_dialog_tv, null) : activityNew.getLayoutInflater().inflate(R.layout.new_app_player_dialog, null);

                            // Android requires window features to be requested before content is
                            // set, so these two calls must stay in this order.
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(view);
                            try {
                                // A failure to make the window background transparent is printed
                                // rather than thrown, so the buttons are still wired.
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            final Button resume = (Button) view.findViewById(R.id.dialog_resume);
                            final Button start = (Button) view.findViewById(R.id.dialog_start);
                            // Back or an outside touch can dismiss the dialog without either
                            // button's listener running. No cancel listener is set here.
                            dialog.setCancelable(true);
                            // The resume listener gets this holder, the saved position and the
                            // dialog. The trailing 0 and the 13 below are the values this screen
                            // passes; the M3U screen passes 1 and 24 instead.
                            resume.setOnClickListener(new ResumeClickListener(this, channelTime, dialog, 0));
                            start.setOnClickListener(new EpisodeClickListener(13, this, dialog));

                            try {
                                // Multiplying by 1 leaves the pixel counts unchanged, so the
                                // dialog window is sized to the full display.
                                int width = ((CatchupNewPlayerActivity) activity).getResources().getDisplayMetrics().widthPixels * 1;
                                int height = ((CatchupNewPlayerActivity) activity).getResources().getDisplayMetrics().heightPixels * 1;
                                dialog.getWindow().setLayout(width, height);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // show() is guarded so a failure while showing is only printed and
                                // the track set-up below still runs.
                                dialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // With no saved entry for this name, playback is left as it is and only
                        // the pause icon and controls are shown.
                        activityNew.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                        activityNew.showControls();
                    }

                    // Clearing the gate here means a later call with the same flag skips the
                    // resume offer and goes straight to the track rebuild.
                    activityNew.seekEnabled = false;
                }

                // Collect the audio, video and subtitle tracks
                CatchupNewPlayerActivity activity2 = (CatchupNewPlayerActivity) activity;
                // When mappedTrackInfo is null, the three lists stay empty and no saved language
                // is applied.
                RendererTrackInfo trackGroups = activity2.trackSelector.mappedTrackInfo;
                // Fresh lists are made on every call, so repeated callbacks replace the lists
                // rather than append to them.
                activity2.subtitleTrackList = new ArrayList<>();
                activity2.audioTrackList = new ArrayList<>();
                activity2.videoTrackList = new ArrayList<>();

                if (trackGroups != null) {
                    // Walks renderer, then group, then track. Each TrackItem keeps the group
                    // index, the renderer's whole group list and the renderer index, which
                    // together are what selectTrack needs later.
                    for (int z = 0; z < trackGroups.rendererCount; z++) {
                        TrackGroupList trackGroup = trackGroups.rendererTrackGroups[z];
                        for (int groupIndex = 0; groupIndex < trackGroup.length; groupIndex++) {
                            MediaTrackGroup group = trackGroup.get(groupIndex);
                            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                                TrackFormat trackFormat = group.formats[trackIndex];
                                // The list is chosen by the renderer's type and not by the track's
                                // own format. Every track of renderer z therefore lands in the
                                // same list, and renderers of any type other than 1, 2 or 3 are
                                // skipped.
                                int trackType = activity2.player.getRendererType(z);
                                switch (trackType) {
                                    case 2: // video
                                        // A video item's name is its bitrate as text, for example
                                        // "2500000". Audio and subtitle items are named by
                                        // language instead.
                                        activity2.videoTrackList.add(new TrackItem(groupIndex, trackGroup, z, String.valueOf(trackFormat.bitrate)));
                                        break;
                                    case 1: // audio
                                        activity2.audioTrackList.add(new TrackItem(groupIndex, trackGroup, z, trackFormat.language));
                                        break;
                                    case 3: // text
                                        // CEA-608 caption tracks are left out of the subtitle
                                        // list. Other text tracks of the same renderer are kept.
                                        if (!trackFormat.sampleMimeType.equals("application/cea-608")) {
                                            activity2.subtitleTrackList.add(new TrackItem(groupIndex, trackGroup, z, trackFormat.language));
                                        }
                                        break;
                                }
                            }
                        }
                    }

                    try {
                        // Reads the saved audio language from the preference file named by
                        // audioTrackPrefName. A missing key gives an empty string, which selects
                        // the fallback branch below.
                        String checkAudioTrack = activity2.getApplicationContext().getSharedPreferences(activity2.audioTrackPrefName, Context.MODE_PRIVATE).getString("selectedTrackLanguage", "");
                        Log.d("ExoNewMoviesPlayerAct", "checkAudioTrack: " + checkAudioTrack);
                        if (!checkAudioTrack.isEmpty()) {
                            // Finds the first audio item whose display name equals the saved
                            // language. The display name comes from trackPrefs, keyed by the raw
                            // name and defaulting to the raw name itself. Example: items "en" and
                            // "fr", trackPrefs mapping "fr" to "French", and a saved value of
                            // "French" give a match at k = 1.
                            for (int k = 0; k < activity2.audioTrackList.size(); k++) {
                                TrackItem commonItem = activity2.audioTrackList.get(k);
                                // Items with a null name are skipped, so a track with no language
                                // can never match a saved preference.
                                if (commonItem.name != null) {
                                    String trackName = commonItem.name;
                                    String dispTrackName = activity2.trackPrefs.getString(trackName, trackName);
                                    if (dispTrackName != null && dispTrackName.equals(checkAudioTrack)) {
                                        int groupIndex = commonItem.groupIndex;
                                        TrackGroupList mappedTrackGroup = commonItem.trackGroupList;

                                        // A null group list, or no group at this index, sends the
                                        // call with the same -1, null, -1 triple that the
                                        // "disable" subtitle item carries.
                                        MediaTrackGroup mTrackGroup = mappedTrackGroup == null ? null : mappedTrackGroup.get(groupIndex);

                                        if (null != mTrackGroup) {
                                            activity2.selectTrack(groupIndex, mappedTrackGroup, commonItem.rendererIndex);
                                            String label = mTrackGroup.formats[0].label;
                                        } else {
                                            activity2.selectTrack(-1, null, -1);
                                        }
                                        // Marks the chosen item and clears selectedIndex on every
                                        // other audio item, so at most one is marked. The break
                                        // makes the first match win when names repeat.
                                        commonItem.selectedIndex = k;
                                        for (int j = 0; j < activity2.audioTrackList.size(); j++) {
                                            TrackItem item = activity2.audioTrackList.get(j);
                                            if (j != k) {
                                                item.selectedIndex = -1;
                                            }
                                        }
                                        // audioIndex records the chosen position in
                                        // audioTrackList, which is the same order in which the
                                        // tracks were collected above.
                                        activity2.audioIndex = k;
                                        break;
                                    }
                                }
                            }
                        } else {
                            // With no saved language, the first listed audio track is selected
                            // explicitly when there are two or more. With exactly one track
                            // nothing is selected here, and the player's own choice stands.
                            if (activity2.audioTrackList != null && !activity2.audioTrackList.isEmpty()) {
                                if (activity2.audioTrackList.size() > 1) {
                                    TrackItem commonItem = activity2.audioTrackList.get(0);

                                    int groupIndex = commonItem.groupIndex;
                                    TrackGroupList mappedTrackGroup = commonItem.trackGroupList;

                                    MediaTrackGroup mTrackGroup = mappedTrackGroup == null ? null : mappedTrackGroup.get(groupIndex);

                                    if (null != mTrackGroup) {
                                        activity2.selectTrack(groupIndex, commonItem.trackGroupList, commonItem.rendererIndex);
                                        String label = mTrackGroup.formats[0].label;
                                    } else {
                                        activity2.selectTrack(-1, null, -1);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An exception anywhere in the audio step is printed and skipped, so
                        // subtitles are still processed. Any selection made before the failure
                        // stays in effect.
                        e.printStackTrace();
                    }

                    // The "disable" entry is put at position 0, which shifts the real subtitle
                    // tracks to positions 1 and up. A subtitleIndex of 0 therefore means subtitles
                    // are off.
                    if (activity2.subtitleTrackList.size() > 0) {
                        activity2.subtitleTrackList.add(0, new TrackItem(-1, null, -1, "disable"));

                        try {
                            String checkSubTitleTrack = activity2.getApplicationContext().getSharedPreferences(activity2.subtitleTrackPrefName, Context.MODE_PRIVATE).getString("selectedSubTitleLanguage", "");
                            Log.d("ExoNewMoviesPlayerAct", "checkSubTitleTrack: " + checkSubTitleTrack);
                            // An empty saved subtitle language returns from run() at once, which
                            // leaves the subtitle selection and the view's visibility unchanged.
                            if (checkSubTitleTrack.isEmpty()) {
                                return;
                            }
                            boolean isExistSubTrack = false;
                            for (int k = 0; k < activity2.subtitleTrackList.size(); k++) {
                                TrackItem commonItem = activity2.subtitleTrackList.get(k);
                                if (commonItem.name != null) {
                                    String trackName = commonItem.name;
                                    // The "disable" entry takes part in the match like any other
                                    // item. Example: a saved value of "disable" (not remapped in
                                    // trackPrefs) matches k = 0, whose null group list selects -1,
                                    // null, -1, and the view is then hidden below.
                                    String dispTrackName = activity2.trackPrefs.getString(trackName, trackName);
                                    if (dispTrackName != null && dispTrackName.equals(checkSubTitleTrack)) {
                                        int groupIndex = commonItem.groupIndex;
                                        TrackGroupList mappedTrackGroup = commonItem.trackGroupList;

                                        MediaTrackGroup mTrackGroup = mappedTrackGroup == null ? null : mappedTrackGroup.get(groupIndex);

                                        if (null != mTrackGroup) {
                                            activity2.selectTrack(groupIndex, mappedTrackGroup, commonItem.rendererIndex);
                                            String label = mTrackGroup.formats[0].label;
                                        } else {
                                            activity2.selectTrack(-1, null, -1);
                                        }
                                        // As with audio, only the matched item keeps a selection
                                        // mark. subtitleIndex stores its position, counting the
                                        // "disable" entry at 0.
                                        commonItem.selectedIndex = k;
                                        String dispName = AppConfig.placeholderPosterUrl;
                                        for (int j = 0; j < activity2.subtitleTrackList.size(); j++) {
                                            TrackItem item = activity2.subtitleTrackList.get(j);
                                            if (j != k) {
                                                item.selectedIndex = -1;
                                            }
                                        }
                                        activity2.subtitleIndex = k;
                                        isExistSubTrack = true;
                                        break;
                                    }
                                }
                            }
                            // Visibility changes only on a match. With no match, both
                            // subtitleIndex and the view keep their earlier state.
                            if (isExistSubTrack) {
                                if (activity2.subtitleIndex == 0) {
                                    activity2.subtitleView.setVisibility(View.GONE);
                                } else {
                                    activity2.subtitleView.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            // The M3U movie screen follows the same steps as the catch-up screen using this
            // activity's fields. Here recentList holds subtitles, relatedList holds audio and
            // queueList holds video.
            case 1:
                // M3U movies player: first frame rendered
                Log.e("ExoNewMoviesPlayerAct", "player render first time...");
                final ExoM3uMoviesPlayerActivity activity3 = (ExoM3uMoviesPlayerActivity) activity;
                // Cancels any pending posting of hideControlsRunnable on controlsHandler before
                // this screen's state is changed.
                activity3.controlsHandler.removeCallbacks(activity3.hideControlsRunnable);
                // hasControls is this screen's one-shot gate. It is cleared further down, so the
                // resume handling runs once per time the flag is set again.
                if (activity3.hasControls) {
                    activity3.resetSeekState();
                    // Unlike the catch-up screen, the player's duration goes to the bar unchecked,
                    // even when it is negative.
                    try {
                        ((ExoM3uMoviesPlayerActivity) activity).playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                        ((ExoM3uMoviesPlayerActivity) activity).progressBar.setDuration(((ExoM3uMoviesPlayerActivity) activity).player.getDuration());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity3.currentMediaTag = activity3.movieName;
                    if (activity3.resumeStore.getNames().contains(activity3.currentMediaTag)) {
                        // The saved position comes straight from the store's value for the movie
                        // name, with no database query and no default.
                        long channelTime = Long.parseLong(activity3.resumeStore.getValue(activity3.currentMediaTag));

                        // When the saved position fits within the duration, there are three
                        // outcomes. The from-start flag wins over the resume flag, and with
                        // neither flag set the user is asked.
                        if (channelTime <= activity3.player.getDuration()) {
                            if (activity3.isMovieFromStart) {

                                // Starting from the beginning deletes the saved entry, so the next
                                // launch of this movie finds no position. Playback then starts
                                // without any seek.
                                try {
                                    ((ExoM3uMoviesPlayerActivity) activity).resumeStore.remove(((ExoM3uMoviesPlayerActivity) activity).currentMediaTag);

                                    ((ExoM3uMoviesPlayerActivity) activity).player.setPlayWhenReady(true);
                                    ((ExoM3uMoviesPlayerActivity) activity).controlsLayout.setVisibility(View.GONE);
                                    ((ExoM3uMoviesPlayerActivity) activity).playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                                    ((ExoM3uMoviesPlayerActivity) activity).showControls();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (activity3.isMovieResume) {
                                // Resuming starts playback and then seeks, passing the saved
                                // position as the second argument to seekTo.
                                try {
                                    ((ExoM3uMoviesPlayerActivity) activity).resetSeekState();

                                    ((ExoM3uMoviesPlayerActivity) activity).player.setPlayWhenReady(true);
                                    ((ExoM3uMoviesPlayerActivity) activity).controlsLayout.setVisibility(View.GONE);
                                    ((ExoM3uMoviesPlayerActivity) activity).playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                                    ((ExoM3uMoviesPlayerActivity) activity).showControls();
                                    ((ExoM3uMoviesPlayerActivity) activity).player.seekTo(5, channelTime);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // With neither flag set, playback is paused and controlsVisible is
                                // raised before the same kind of full-screen resume dialog is
                                // built.
                                activity3.player.setPlayWhenReady(false);
                                activity3.controlsVisible = true;
                                activity3.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                                // TV builds use new_app_player_dialog_tv_1 here, not the catch-up
                                // screen's TV layout. The phone layout is the same for both
                                // screens.
                                final Dialog dialog = new Dialog(activity3);
                                @SuppressLint("InflateParams")
                                final View view = AppConfig.isTv ? activity3.getLayoutInflater().inflate(R.layout.new_app_player_dialog_tv_1, null) : activity3.getLayoutInflater().inflate(R.layout.new_app_player_dialog, null);

                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(view);
                                try {
                                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                final Button resume = (Button) view.findViewById(R.id.dialog_resume);
                                final Button start = (Button) view.findViewById(R.id.dialog_start);
                                dialog.setCancelable(true);
                                // Passes 1 and 24 where the catch-up screen passes 0 and 13, so
                                // the shared listener classes can tell the two screens apart.
                                resume.setOnClickListener(new ResumeClickListener(this, channelTime, dialog, 1));
                                start.setOnClickListener(new EpisodeClickListener(24, this, dialog));

                                try {
                                    int width = ((ExoM3uMoviesPlayerActivity) activity).getResources().getDisplayMetrics().widthPixels * 1;
                                    int height = ((ExoM3uMoviesPlayerActivity) activity).getResources().getDisplayMetrics().heightPixels * 1;
                                    dialog.getWindow().setLayout(width, height);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    dialog.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    } else {
                        // With no saved entry for this movie, only the pause icon and controls are
                        // shown and playback is left alone.
                        activity3.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                        activity3.showControls();
                    }

                    // Clearing the gate means the resume step won't run again until the activity
                    // sets hasControls back to true.
                    activity3.hasControls = false;
                }
                ExoM3uMoviesPlayerActivity activity4 = (ExoM3uMoviesPlayerActivity) activity;
                RendererTrackInfo trackGroups2 = activity4.trackSelector.mappedTrackInfo;
                // These lists are replaced on every call, as on the catch-up screen. Text goes to
                // recentList, audio to relatedList and video to queueList.
                activity4.recentList = new ArrayList<>();
                activity4.relatedList = new ArrayList<>();
                activity4.queueList = new ArrayList<>();

                if (trackGroups2 != null) {
                    for (int z = 0; z < trackGroups2.rendererCount; z++) {
                        TrackGroupList trackGroup = trackGroups2.rendererTrackGroups[z];
                        for (int groupIndex = 0; groupIndex < trackGroup.length; groupIndex++) {
                            MediaTrackGroup group = trackGroup.get(groupIndex);
                            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                                TrackFormat trackFormat = group.formats[trackIndex];
                                // Tracks are again filed by renderer type: 2 goes to queueList, 1
                                // to relatedList and 3 to recentList, with CEA-608 captions left
                                // out.
                                int trackType = activity4.player.getRendererType(z);
                                switch (trackType) {
                                    case 2: // video
                                        activity4.queueList.add(new TrackItem(groupIndex, trackGroup, z, String.valueOf(trackFormat.bitrate)));
                                        break;
                                    case 1: // audio
                                        activity4.relatedList.add(new TrackItem(groupIndex, trackGroup, z, trackFormat.language));
                                        break;
                                    case 3: // text
                                        if (!trackFormat.sampleMimeType.equals("application/cea-608")) {
                                            activity4.recentList.add(new TrackItem(groupIndex, trackGroup, z, trackFormat.language));
                                        }
                                        break;
                                }
                            }
                        }
                    }
                    try {
                        // Applies the saved audio language in the same way, but through
                        // overrideTrackSelection, and records the chosen position in
                        // audioTrackIndex.
                        String checkAudioTrack = activity4.getApplicationContext().getSharedPreferences(activity4.audioTrackPrefName, Context.MODE_PRIVATE).getString("selectedTrackLanguage", "");
                        Log.d("ExoNewMoviesPlayerAct", "checkAudioTrack: " + checkAudioTrack);
                        if (!checkAudioTrack.isEmpty()) {
                            for (int k = 0; k < activity4.relatedList.size(); k++) {
                                TrackItem commonItem = activity4.relatedList.get(k);
                                if (commonItem.name != null) {
                                    String trackName = commonItem.name;
                                    String dispTrackName = activity4.trackPrefs.getString(trackName, trackName);
                                    if (dispTrackName != null && dispTrackName.equals(checkAudioTrack)) {
                                        int groupIndex = commonItem.groupIndex;
                                        TrackGroupList mappedTrackGroup = commonItem.trackGroupList;

                                        MediaTrackGroup mTrackGroup = mappedTrackGroup == null ? null : mappedTrackGroup.get(groupIndex);

                                        if (null != mTrackGroup) {
                                            activity4.overrideTrackSelection(groupIndex, mappedTrackGroup, commonItem.rendererIndex);
                                            String label = mTrackGroup.formats[0].label;
                                        } else {
                                            activity4.overrideTrackSelection(-1, null, -1);
                                        }
                                        commonItem.selectedIndex = k;
                                        for (int j = 0; j < activity4.relatedList.size(); j++) {
                                            TrackItem item = activity4.relatedList.get(j);
                                            if (j != k) {
                                                item.selectedIndex = -1;
                                            }
                                        }
                                        activity4.audioTrackIndex = k;
                                        break;
                                    }
                                }
                            }
                        } else {
                            // With no saved language and two or more audio tracks, the first is
                            // selected. A single track is left to the player.
                            if (activity4.relatedList != null && !activity4.relatedList.isEmpty()) {
                                if (activity4.relatedList.size() > 1) {
                                    TrackItem commonItem = activity4.relatedList.get(0);

                                    int groupIndex = commonItem.groupIndex;
                                    TrackGroupList mappedTrackGroup = commonItem.trackGroupList;

                                    MediaTrackGroup mTrackGroup = mappedTrackGroup == null ? null : mappedTrackGroup.get(groupIndex);

                                    if (null != mTrackGroup) {
                                        activity4.overrideTrackSelection(groupIndex, commonItem.trackGroupList, commonItem.rendererIndex);
                                        String label = mTrackGroup.formats[0].label;
                                    } else {
                                        activity4.overrideTrackSelection(-1, null, -1);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An exception in the audio step is printed and skipped, so the subtitle
                        // step below still runs.
                        e.printStackTrace();
                    }

                    if (activity4.recentList.size() > 0) {
                        // Position 0 again becomes "disable", so a subtitleTrackIndex of 0 means
                        // subtitles are off.
                        activity4.recentList.add(0, new TrackItem(-1, null, -1, "disable"));

                        try {
                            String checkSubTitleTrack = activity4.getApplicationContext().getSharedPreferences(activity4.subtitleTrackPrefName, Context.MODE_PRIVATE).getString("selectedSubTitleLanguage", "");
                            Log.d("ExoNewMoviesPlayerAct", "checkSubTitleTrack: " + checkSubTitleTrack);
                            // An empty saved subtitle language ends run() here, leaving the
                            // subtitle state as it was.
                            if (checkSubTitleTrack.isEmpty()) {
                                return;
                            }
                            boolean isExistSubTrack = false;
                            for (int k = 0; k < activity4.recentList.size(); k++) {
                                TrackItem commonItem = activity4.recentList.get(k);
                                if (commonItem.name != null) {
                                    String trackName = commonItem.name;
                                    String dispTrackName = activity4.trackPrefs.getString(trackName, trackName);
                                    if (dispTrackName != null && dispTrackName.equals(checkSubTitleTrack)) {
                                        int groupIndex = commonItem.groupIndex;
                                        TrackGroupList mappedTrackGroup = commonItem.trackGroupList;

                                        MediaTrackGroup mTrackGroup = mappedTrackGroup == null ? null : mappedTrackGroup.get(groupIndex);

                                        if (null != mTrackGroup) {
                                            activity4.overrideTrackSelection(groupIndex, mappedTrackGroup, commonItem.rendererIndex);
                                            String label = mTrackGroup.formats[0].label;
                                        } else {
                                            activity4.overrideTrackSelection(-1, null, -1);
                                        }
                                        commonItem.selectedIndex = k;
                                        final String dispName = AppConfig.placeholderPosterUrl;
                                        for (int j = 0; j < activity4.recentList.size(); j++) {
                                            TrackItem item = activity4.recentList.get(j);
                                            if (j != k) {
                                                item.selectedIndex = -1;
                                            }
                                        }
                                        // The index counts the "disable" entry, so the first real
                                        // subtitle track is stored as 1.
                                        activity4.subtitleTrackIndex = k;
                                        isExistSubTrack = true;
                                        break;
                                    }
                                }
                            }
                            // The view is hidden for "disable" and shown for any real track. It is
                            // left untouched when nothing matched.
                            if (isExistSubTrack) {
                                if (activity4.subtitleTrackIndex == 0) {
                                    activity4.subtitleView.setVisibility(View.GONE);
                                } else {
                                    activity4.subtitleView.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            // Cases 2 to 5 hand the whole callback to a single method each, and nothing else runs
            // in those branches.
            case 2:
                renderMoviesPlayer();
                break;

            case 3:
                renderNewMoviesPlayer();
                break;

            case 4:
                renderTvSeriesFirstFrame();
                break;

            case 5:
                renderMoviesFirstFrame();
                break;

            // Live timeshift M3U screen. It logs, then calls the static check on
            // LiveTimeshiftM3uActivity with this activity. The Boolean it returns is unboxed and
            // neither stored nor tested.
            case 6:
                Log.e("LiveTimeshiftM3u", "play");
                LiveTimeshiftM3uActivity activity5 = (LiveTimeshiftM3uActivity) activity;
                LiveTimeshiftM3uActivity.isTimeshiftReady(activity5).booleanValue();
                break;

            // Cases 7 to 16 each delegate to one method and break, so they share none of the
            // inline logic above.
            case 7:
                playLiveTimeshiftStalker();
                break;

            case 8:
                playLiveTimeshiftStalkerCase2();
                break;

            case 9:
                playMobileChannels();
                break;

            case 10:
                playMobileMovies();
                break;

            case 11:
                loadClassicTvTracks();
                break;

            case 12:
                onFirstRender();
                break;

            case 13:
                loadNormalTvTracks();
                break;

            case 14:
                loadPremiumTvTracks();
                break;

            case 15:
                loadRadioAudioTracks();
                break;

            case 16:
                loadStalkerTracks();
                break;

            // Case 17 and every unlisted number share this branch, so a mistyped caseId silently
            // runs loadM3uTracks.
            case 17:
            default:
                loadM3uTracks();
                break;
        }
    }
}
