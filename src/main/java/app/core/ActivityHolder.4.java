/*
 * Runs the first-frame setup for two video player activities and holds two play hooks for live
 * timeshift activities. All of them reach one stored Activity, which each method casts to the type
 * it serves. On the first frame after auto-play, a stored watch position for the current item
 * either opens a full-screen resume-or-restart dialog or shows the controls. Every call then
 * rebuilds the host's audio, video and subtitle option lists from the mapped track info on its
 * track selector. It reapplies the saved audio and subtitle languages and writes the chosen
 * indices back into the host's public fields.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.ExoVivaMoviesPlayerActivity;
import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;
import com.syralix.appforcepro.R;
import java.util.ArrayList;

/**
 * Holds one host activity, and the private methods read and write that host's public fields
 * directly. Renaming a field on any of the four activity classes means changing the matching
 * method here too.
 */
public final class ActivityHolder implements FloatSettable {
    /**
     * Every method casts this host to the activity type it serves. A method run against a host of
     * another type throws ClassCastException at its first cast, before it changes anything.
     */
    public final Activity activity;

    // On the first rendered frame: offers to resume from a saved position, then collects the
    // audio, video and subtitle tracks and applies the stored language preferences.
    private void renderTvSeriesFirstFrame() {
        Log.e("ExoTvSeriesPlayerActivi", "player render first time...");
        Activity host = this.activity;
        ExoTvSeriesPlayerActivity activity = (ExoTvSeriesPlayerActivity) host;
        // Removes any pending bufferTimeoutTask from uiHandler so that task cannot fire once a
        // frame has rendered. The movies method below has no such step.
        activity.uiHandler.removeCallbacks(activity.bufferTimeoutTask);
        // autoPlay gates only the resume handling and is cleared at the end of this block. The
        // resume check therefore runs once per auto-play start, while the track scan further down
        // runs on every call.
        if (activity.autoPlay) {
            activity.resetSeekState();
            // A failure while setting the icon or the progress bar duration is only logged, so the
            // resume check and track setup still run.
            try {
                ((ExoTvSeriesPlayerActivity) host).playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                ((ExoTvSeriesPlayerActivity) host).progressBar.setDuration(((ExoTvSeriesPlayerActivity) host).player.getDuration());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The item name is the key into watchTimeStore, and pendingStatus keeps a copy of it
            // on the host.
            activity.pendingStatus = activity.itemName;
            // Only items with a stored watch time reach the dialog. Items without one go to the
            // else branch, which shows the pause icon and the controls.
            if (activity.watchTimeStore.getKeys().contains(activity.pendingStatus)) {
                // The stored value is parsed outside any try, so a non-numeric entry makes
                // Long.parseLong throw NumberFormatException out of this method.
                long parseLong = Long.parseLong(activity.watchTimeStore.getValue(activity.pendingStatus));
                Log.d("Bala", "channelTime: " + parseLong + " " + activity.player.getDuration());
                // The dialog opens only when the saved position is no larger than the player's
                // duration. With duration 3600000, a saved 120000 opens it, while a saved 4000000
                // opens nothing and leaves the controls hidden, since this if has no else.
                if (parseLong <= activity.player.getDuration()) {
                    activity.player.d(false);
                    // hideControlsPending is raised before the dialog is built, and nothing in
                    // this method clears it again.
                    activity.hideControlsPending = true;
                    activity.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    Dialog dialog = new Dialog(activity);
                    LayoutInflater layoutInflater;
                    int layoutId;
                    // TV mode picks the TV variant of the dialog layout. Both branches inflate
                    // with the host's own LayoutInflater.
                    if (AppConfig.isTvMode) {
                        layoutInflater = activity.getLayoutInflater();
                        layoutId = R.layout.new_app_player_dialog_tv_1;
                    } else {
                        layoutInflater = activity.getLayoutInflater();
                        layoutId = R.layout.new_app_player_dialog;
                    }
                    View view = layoutInflater.inflate(layoutId, null);
                    // Feature 1 is Window.FEATURE_NO_TITLE. Android requires it to be requested
                    // before setContentView, so these two calls must stay in this order.
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(view);
                    try {
                        // A failure here is logged and costs only the transparent window
                        // background; the dialog is still wired and shown.
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Both layouts must contain dialog_resume and dialog_start. findViewById
                    // returns null for a missing id, and the setOnClickListener call that follows
                    // would then throw.
                    View resumeButton = (Button) view.findViewById(R.id.dialog_resume);
                    View startButton = (Button) view.findViewById(R.id.dialog_start);
                    dialog.setCancelable(true);
                    // The resume listener gets this holder, the parsed saved position and the
                    // dialog. The start listener gets the holder and the dialog but no position.
                    resumeButton.setOnClickListener(new ResumeClickListener(this, parseLong, dialog, 4));
                    startButton.setOnClickListener(new EpisodeClickListener(27, this, dialog));
                    try {
                        // Sizes the dialog window to the full display width and height so it
                        // covers the player. A failure is only logged and leaves the default size.
                        int width = ((ExoTvSeriesPlayerActivity) host).getResources().getDisplayMetrics().widthPixels * 1;
                        int height = ((ExoTvSeriesPlayerActivity) host).getResources().getDisplayMetrics().heightPixels * 1;
                        dialog.getWindow().setLayout(width, height);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        // A failure in show is only logged, and the track setup below still runs.
                        dialog.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                // No stored time for this item, so playback is treated as running: pause icon on,
                // controls shown.
                activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                activity.showPlayerControls();
            }
            activity.autoPlay = false;
        }
        // When this mapped info is null, all three option lists stay empty and neither saved
        // language is applied.
        MappedTrackInfo mapped = activity.trackSelector.c;
        activity.getClass();
        // The three lists are replaced on every call instead of cleared. Repeated calls never
        // stack duplicate options, and a reference to an older list keeps its old contents.
        activity.secondaryItems = new ArrayList<>();
        activity.pendingItems = new ArrayList<>();
        activity.extraItems = new ArrayList<>();
        if (mapped != null) {
            // Walks every renderer, group and format, adding one option per format. Each option
            // keeps its group index, group array and renderer index so applyTrackSelection can be
            // fed from it later.
            for (int rendererIndex = 0; rendererIndex < mapped.a; rendererIndex++) {
                TrackGroupArray groups = mapped.c[rendererIndex];
                for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
                    TrackGroup group = groups.get(groupIndex);
                    for (int formatIndex = 0; formatIndex < group.length; formatIndex++) {
                        Format format = group.formats[formatIndex];
                        // Renderer types follow ExoPlayer's constants. Type 1 (audio) goes to
                        // pendingItems labelled with the language, type 2 (video) goes to
                        // extraItems labelled with format.v, type 3 (text) goes to secondaryItems
                        // labelled with the language, and any other type is skipped.
                        int trackType = activity.player.getRendererType(rendererIndex);
                        ArrayList list;
                        TrackOption option;
                        if (trackType != 1) {
                            if (trackType != 2) {
                                // The mime type is read only for text renderers, because of the
                                // short-circuit. CEA-608 caption formats are left out of the
                                // subtitle list.
                                if (trackType != 3 || format.sampleMimeType.equals("application/cea-608")) {
                                    continue;
                                }
                                list = activity.secondaryItems;
                                option = new TrackOption(groupIndex, groups, rendererIndex, format.language);
                            } else {
                                list = activity.extraItems;
                                option = new TrackOption(groupIndex, groups, rendererIndex, String.valueOf(format.v));
                            }
                        } else {
                            list = activity.pendingItems;
                            option = new TrackOption(groupIndex, groups, rendererIndex, format.language);
                        }
                        list.add(option);
                    }
                }
            }
            // The labelled blocks route the audio choice. audioMatch exits with a matched
            // candidate and its index, audioFallback exits with the first audio option, and
            // audioFailure exits with a caught error to print. Breaking AUDIO_SELECTION ends the
            // audio step with nothing applied or printed, and in every case the subtitle step
            // follows.
            AUDIO_SELECTION: {
                Throwable error;
                audioFailure: {
                    TrackOption option;
                    TrackGroupArray groups;
                    audioFallback: {
                        int index;
                        TrackOption candidate;
                        audioMatch: {
                            try {
                                // The saved audio language is read from the preferences file named
                                // by audioTrackPrefName under selectedTrackLanguage. Mode 0 is
                                // MODE_PRIVATE, and an absent key yields the empty string.
                                String language = activity.getApplicationContext().getSharedPreferences(activity.audioTrackPrefName, 0)
                                        .getString("selectedTrackLanguage", "");
                                Log.d("ExoTvSeriesPlayerActivi", "checkAudioTrack: " + language);
                                // With no saved language, the first audio option is applied only
                                // when there are at least two. With zero or one audio option,
                                // nothing is applied.
                                if (language.isEmpty()) {
                                    ArrayList list = activity.pendingItems;
                                    if (list != null && !list.isEmpty() && activity.pendingItems.size() > 1) {
                                        option = (TrackOption) activity.pendingItems.get(0);
                                        groups = option.groups;
                                        break audioFallback;
                                    }
                                    break AUDIO_SELECTION;
                                }
                                // An option matches when trackPrefs maps its label to the saved
                                // language, or, with no entry for that label, when the label
                                // itself equals it. For example, label eng with no entry matches a
                                // saved eng. The first match ends the loop, and options with a
                                // null label are skipped.
                                for (index = 0; index < activity.pendingItems.size(); index++) {
                                    candidate = (TrackOption) activity.pendingItems.get(index);
                                    String key = candidate.label;
                                    if (key != null) {
                                        String storedValue = activity.trackPrefs.getString(key, key);
                                        if (storedValue != null && storedValue.equals(language)) {
                                            break audioMatch;
                                        }
                                    }
                                }
                                // The loop ran out without a match, so no selection is applied and
                                // the audio indices stay as they were.
                                break AUDIO_SELECTION;
                            } catch (Exception ex) {
                                error = ex;
                                break audioFailure;
                            }
                        }
                        int groupIndex = candidate.groupIndex;
                        TrackGroupArray candidateGroups = candidate.groups;
                        try {
                            TrackGroup group;
                            // Only the subtitle placeholder is built with null groups, and no
                            // audio option is built that way. The null check still routes such an
                            // option to applyTrackSelection(-1, null, -1).
                            if (candidateGroups == null) {
                                group = null;
                            } else {
                                group = candidateGroups.get(groupIndex);
                            }
                            if (group == null) {
                                activity.applyTrackSelection(-1, null, -1);
                            } else {
                                activity.applyTrackSelection(groupIndex, candidateGroups, candidate.rendererIndex);
                                String formatId = group.formats[0].o_3;
                            }
                            // The matched option records its index and every other audio option is
                            // reset to -1, so at most one is marked. audioTrackIndex then mirrors
                            // that index.
                            candidate.selectedIndex = index;
                            for (int other = 0; other < activity.pendingItems.size(); other++) {
                                TrackOption otherOption = (TrackOption) activity.pendingItems.get(other);
                                if (other != index) {
                                    otherOption.selectedIndex = -1;
                                }
                            }
                            activity.audioTrackIndex = index;
                            break AUDIO_SELECTION;
                        } catch (Exception ex) {
                            error = ex;
                            break audioFailure;
                        }
                    }
                    // Fallback path: the first audio option is applied, but unlike the match path
                    // it leaves selectedIndex and audioTrackIndex untouched.
                    int groupIndex = option.groupIndex;
                    try {
                        TrackGroup group;
                        if (groups == null) {
                            group = null;
                        } else {
                            group = groups.get(groupIndex);
                        }
                        if (group == null) {
                            activity.applyTrackSelection(-1, null, -1);
                            break AUDIO_SELECTION;
                        }
                        activity.applyTrackSelection(groupIndex, option.groups, option.rendererIndex);
                        String formatId = group.formats[0].o_3;
                        break AUDIO_SELECTION;
                    } catch (Exception ex) {
                        error = ex;
                    }
                }
                // An error from any audio step is printed, and the method goes on to subtitles
                // instead of returning.
                error.printStackTrace();
            }
            // Subtitles are handled only when at least one text track was collected. A placeholder
            // with no group is inserted at index 0, shifting every real subtitle up by one.
            if (activity.secondaryItems.size() > 0) {
                activity.secondaryItems.add(0, new TrackOption(-1, null, -1, "Disable"));
                Throwable error;
                subtitleFailure: {
                    int index;
                    TrackOption option;
                    subtitleMatch: {
                        try {
                            // The saved subtitle language comes from subtitleTrackPrefName under
                            // selectedSubTitleLanguage. An empty value, or a loop with no match,
                            // returns from the whole method, since nothing follows this step.
                            String language = activity.getApplicationContext().getSharedPreferences(activity.subtitleTrackPrefName, 0)
                                    .getString("selectedSubTitleLanguage", "");
                            Log.d("ExoTvSeriesPlayerActivi", "checkSubTitleTrack: " + language);
                            if (language.isEmpty()) {
                                return;
                            }
                            // Matching works as in the audio loop, and the placeholder at index 0
                            // can match too: trackPrefs may map Disable to the saved value, or
                            // Disable may equal it.
                            for (index = 0; index < activity.secondaryItems.size(); index++) {
                                option = (TrackOption) activity.secondaryItems.get(index);
                                String key = option.label;
                                if (key != null) {
                                    String storedValue = activity.trackPrefs.getString(key, key);
                                    if (storedValue != null && storedValue.equals(language)) {
                                        break subtitleMatch;
                                    }
                                }
                            }
                            return;
                        } catch (Exception ex) {
                            error = ex;
                            break subtitleFailure;
                        }
                    }
                    int groupIndex = option.groupIndex;
                    TrackGroupArray groups = option.groups;
                    try {
                        TrackGroup group;
                        if (groups == null) {
                            group = null;
                        } else {
                            group = groups.get(groupIndex);
                        }
                        // A match on the placeholder has no groups, so the selection is applied
                        // with (-1, null, -1).
                        if (group == null) {
                            activity.applyTrackSelection(-1, null, -1);
                        } else {
                            activity.applyTrackSelection(groupIndex, groups, option.rendererIndex);
                            String formatId = group.formats[0].o_3;
                        }
                        // As with audio, only the matched subtitle option keeps its index and
                        // every other one is set to -1.
                        option.selectedIndex = index;
                        String posterUrl = AppConfig.placeholderPosterUrl;
                        for (int other = 0; other < activity.secondaryItems.size(); other++) {
                            TrackOption otherOption = (TrackOption) activity.secondaryItems.get(other);
                            if (other != index) {
                                otherOption.selectedIndex = -1;
                            }
                        }
                        // Index 0 is always the placeholder, so it hides subtitleView (8 is
                        // View.GONE) and any other index shows it (0 is View.VISIBLE). With tracks
                        // en and fr the list reads Disable, en, fr, and a saved fr matches index 2
                        // and leaves the view visible.
                        if (index == 0) {
                            activity.subtitleView.setVisibility(8);
                        } else {
                            activity.subtitleView.setVisibility(0);
                        }
                        // subtitleTrackIndex counts the placeholder, so it is one more than the
                        // track's position among the real subtitles.
                        activity.subtitleTrackIndex = index;
                        return;
                    } catch (Exception ex) {
                        error = ex;
                    }
                }
                // A subtitle error is printed, and the method ends there.
                error.printStackTrace();
            }
        }
    }

    // Same first-frame handling as the TV series player, for the movies player.
    private void renderMoviesFirstFrame() {
        Log.e("ExoNewMoviesPlayerAct", "player render first time...");
        Activity host = this.activity;
        // Unlike the series method, this one does not remove a buffer-timeout task and does not
        // log the saved time. Otherwise the resume flow matches the series method step for step.
        if (((ExoVivaMoviesPlayerActivity) host).autoPlay) {
            ((ExoVivaMoviesPlayerActivity) host).resetSeekState();
            try {
                ((ExoVivaMoviesPlayerActivity) host).playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                ((ExoVivaMoviesPlayerActivity) host).progressBar.setDuration(((ExoVivaMoviesPlayerActivity) host).player.getDuration());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            ((ExoVivaMoviesPlayerActivity) host).pendingStatus = ((ExoVivaMoviesPlayerActivity) host).itemName;
            if (((ExoVivaMoviesPlayerActivity) host).watchTimeStore.getKeys().contains(((ExoVivaMoviesPlayerActivity) host).pendingStatus)) {
                long parseLong = Long.parseLong(((ExoVivaMoviesPlayerActivity) host).watchTimeStore
                        .getValue(((ExoVivaMoviesPlayerActivity) host).pendingStatus));
                // Same bound as the series player. A saved position above the duration produces
                // neither the dialog nor the controls.
                if (parseLong <= ((ExoVivaMoviesPlayerActivity) host).player.getDuration()) {
                    ((ExoVivaMoviesPlayerActivity) host).player.d(false);
                    ((ExoVivaMoviesPlayerActivity) host).hideControlsPending = true;
                    ((ExoVivaMoviesPlayerActivity) host).playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    Dialog dialog = new Dialog((ExoVivaMoviesPlayerActivity) host);
                    LayoutInflater layoutInflater;
                    int layoutId;
                    if (AppConfig.isTvMode) {
                        layoutInflater = ((ExoVivaMoviesPlayerActivity) host).getLayoutInflater();
                        layoutId = R.layout.new_app_player_dialog_tv_1;
                    } else {
                        layoutInflater = ((ExoVivaMoviesPlayerActivity) host).getLayoutInflater();
                        layoutId = R.layout.new_app_player_dialog;
                    }
                    View view = layoutInflater.inflate(layoutId, null);
                    // FEATURE_NO_TITLE again, which must come before setContentView on the next
                    // line.
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(view);
                    try {
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    View resumeButton = (Button) view.findViewById(R.id.dialog_resume);
                    View startButton = (Button) view.findViewById(R.id.dialog_start);
                    dialog.setCancelable(true);
                    // Same listener wiring as the series player. Only the trailing and leading
                    // integers differ: 5 and 28 here against 4 and 27 there.
                    resumeButton.setOnClickListener(new ResumeClickListener(this, parseLong, dialog, 5));
                    startButton.setOnClickListener(new EpisodeClickListener(28, this, dialog));
                    try {
                        int width = ((ExoVivaMoviesPlayerActivity) host).getResources().getDisplayMetrics().widthPixels * 1;
                        int height = ((ExoVivaMoviesPlayerActivity) host).getResources().getDisplayMetrics().heightPixels * 1;
                        dialog.getWindow().setLayout(width, height);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        dialog.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                ((ExoVivaMoviesPlayerActivity) host).playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                ((ExoVivaMoviesPlayerActivity) host).showPlayerControls();
            }
            ((ExoVivaMoviesPlayerActivity) host).autoPlay = false;
        }
        // Track info is read through a fresh cast before the local activity variable exists, but
        // both refer to the same host.
        MappedTrackInfo mapped = ((ExoVivaMoviesPlayerActivity) host).trackSelector.c;
        ExoVivaMoviesPlayerActivity activity = (ExoVivaMoviesPlayerActivity) host;
        activity.getClass();
        activity.secondaryItems = new ArrayList<>();
        activity.pendingItems = new ArrayList<>();
        activity.extraItems = new ArrayList<>();
        if (mapped != null) {
            // Same three-way split by renderer type as the series player, filling this host's own
            // lists.
            for (int rendererIndex = 0; rendererIndex < mapped.a; rendererIndex++) {
                TrackGroupArray groups = mapped.c[rendererIndex];
                for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
                    TrackGroup group = groups.get(groupIndex);
                    for (int formatIndex = 0; formatIndex < group.length; formatIndex++) {
                        Format format = group.formats[formatIndex];
                        int trackType = activity.player.getRendererType(rendererIndex);
                        ArrayList list;
                        TrackOption option;
                        if (trackType != 1) {
                            if (trackType != 2) {
                                if (trackType != 3 || format.sampleMimeType.equals("application/cea-608")) {
                                    continue;
                                }
                                list = activity.secondaryItems;
                                option = new TrackOption(groupIndex, groups, rendererIndex, format.language);
                            } else {
                                list = activity.extraItems;
                                option = new TrackOption(groupIndex, groups, rendererIndex, String.valueOf(format.v));
                            }
                        } else {
                            list = activity.pendingItems;
                            option = new TrackOption(groupIndex, groups, rendererIndex, format.language);
                        }
                        list.add(option);
                    }
                }
            }
            // Audio selection follows the same labelled-block routing as the series player: match,
            // fallback to the first of two or more options, or failure printout.
            AUDIO_SELECTION: {
                Throwable error;
                audioFailure: {
                    TrackOption option;
                    TrackGroupArray groups;
                    audioFallback: {
                        int index;
                        TrackOption candidate;
                        audioMatch: {
                            try {
                                String language = activity.getApplicationContext().getSharedPreferences(activity.audioTrackPrefName, 0)
                                        .getString("selectedTrackLanguage", "");
                                Log.d("ExoNewMoviesPlayerAct", "checkAudioTrack: " + language);
                                if (language.isEmpty()) {
                                    ArrayList list = activity.pendingItems;
                                    // The fallback again needs at least two audio options. A
                                    // single option is never applied here.
                                    if (list != null && !list.isEmpty() && activity.pendingItems.size() > 1) {
                                        option = (TrackOption) activity.pendingItems.get(0);
                                        groups = option.groups;
                                        break audioFallback;
                                    }
                                    break AUDIO_SELECTION;
                                }
                                // First option whose label maps, or is equal, to the saved
                                // language wins.
                                for (index = 0; index < activity.pendingItems.size(); index++) {
                                    candidate = (TrackOption) activity.pendingItems.get(index);
                                    String key = candidate.label;
                                    if (key != null) {
                                        String storedValue = activity.trackPrefs.getString(key, key);
                                        if (storedValue != null && storedValue.equals(language)) {
                                            break audioMatch;
                                        }
                                    }
                                }
                                break AUDIO_SELECTION;
                            } catch (Exception ex) {
                                error = ex;
                                break audioFailure;
                            }
                        }
                        int groupIndex = candidate.groupIndex;
                        TrackGroupArray candidateGroups = candidate.groups;
                        try {
                            TrackGroup group;
                            if (candidateGroups == null) {
                                group = null;
                            } else {
                                group = candidateGroups.get(groupIndex);
                            }
                            if (group == null) {
                                activity.applyTrackSelection(-1, null, -1);
                            } else {
                                activity.applyTrackSelection(groupIndex, candidateGroups, candidate.rendererIndex);
                                String formatId = group.formats[0].o_3;
                            }
                            candidate.selectedIndex = index;
                            for (int other = 0; other < activity.pendingItems.size(); other++) {
                                TrackOption otherOption = (TrackOption) activity.pendingItems.get(other);
                                if (other != index) {
                                    otherOption.selectedIndex = -1;
                                }
                            }
                            // Only the match path records audioTrackIndex; the fallback below
                            // leaves it as it was.
                            activity.audioTrackIndex = index;
                            break AUDIO_SELECTION;
                        } catch (Exception ex) {
                            error = ex;
                            break audioFailure;
                        }
                    }
                    int groupIndex = option.groupIndex;
                    try {
                        TrackGroup group;
                        if (groups == null) {
                            group = null;
                        } else {
                            group = groups.get(groupIndex);
                        }
                        if (group == null) {
                            activity.applyTrackSelection(-1, null, -1);
                            break AUDIO_SELECTION;
                        }
                        activity.applyTrackSelection(groupIndex, option.groups, option.rendererIndex);
                        String formatId = group.formats[0].o_3;
                        break AUDIO_SELECTION;
                    } catch (Exception ex) {
                        error = ex;
                    }
                }
                error.printStackTrace();
            }
            if (activity.secondaryItems.size() > 0) {
                // This placeholder is labelled lowercase disable, so a saved subtitle value
                // selects it only if it matches that spelling, not the series player's Disable.
                activity.secondaryItems.add(0, new TrackOption(-1, null, -1, "disable"));
                Throwable error;
                subtitleFailure: {
                    int index;
                    TrackOption option;
                    subtitleMatch: {
                        try {
                            String language = activity.getApplicationContext().getSharedPreferences(activity.subtitleTrackPrefName, 0)
                                    .getString("selectedSubTitleLanguage", "");
                            Log.d("ExoNewMoviesPlayerAct", "checkSubTitleTrack: " + language);
                            if (language.isEmpty()) {
                                return;
                            }
                            for (index = 0; index < activity.secondaryItems.size(); index++) {
                                option = (TrackOption) activity.secondaryItems.get(index);
                                String key = option.label;
                                if (key != null) {
                                    String storedValue = activity.trackPrefs.getString(key, key);
                                    if (storedValue != null && storedValue.equals(language)) {
                                        break subtitleMatch;
                                    }
                                }
                            }
                            return;
                        } catch (Exception ex) {
                            error = ex;
                            break subtitleFailure;
                        }
                    }
                    int groupIndex = option.groupIndex;
                    TrackGroupArray groups = option.groups;
                    try {
                        TrackGroup group;
                        if (groups == null) {
                            group = null;
                        } else {
                            group = groups.get(groupIndex);
                        }
                        if (group == null) {
                            activity.applyTrackSelection(-1, null, -1);
                        } else {
                            activity.applyTrackSelection(groupIndex, groups, option.rendererIndex);
                            String formatId = group.formats[0].o_3;
                        }
                        option.selectedIndex = index;
                        String posterUrl = AppConfig.placeholderPosterUrl;
                        for (int other = 0; other < activity.secondaryItems.size(); other++) {
                            TrackOption otherOption = (TrackOption) activity.secondaryItems.get(other);
                            if (other != index) {
                                otherOption.selectedIndex = -1;
                            }
                        }
                        // Index 0 is the placeholder, so the subtitle view is hidden for it and
                        // shown for every real track.
                        if (index == 0) {
                            activity.subtitleView.setVisibility(8);
                        } else {
                            activity.subtitleView.setVisibility(0);
                        }
                        activity.subtitleTrackIndex = index;
                        return;
                    } catch (Exception ex) {
                        error = ex;
                    }
                }
                // Subtitle errors are printed, and the method returns.
                error.printStackTrace();
            }
        }
    }

    /**
     * Logs under the LiveTimeshiftStalker tag and then reads fields of the host. It requires the
     * host to be a LiveTimeshiftStalkerActivity, or the cast on the next lines throws
     * ClassCastException.
     */
    private void playLiveTimeshiftStalker() {
        Log.e("LiveTimeshiftStalker", "play");
        Activity host = this.activity;
        LiveTimeshiftStalkerActivity activity = (LiveTimeshiftStalkerActivity) host;
        ((LiveTimeshiftStalkerActivity) host).player.getClass();
        activity.getClass();
        LiveTimeshiftStalkerActivity activity1 = (LiveTimeshiftStalkerActivity) host;
        ((LiveTimeshiftStalkerActivity) host).player.getClass();
        activity1.getClass();
        LiveTimeshiftStalkerActivity activity2 = (LiveTimeshiftStalkerActivity) host;
        ((LiveTimeshiftStalkerActivity) host).player.getClass();
        activity2.getClass();
        // isPlaying is a static on the activity class that takes the host as its argument.
        LiveTimeshiftStalkerActivity.isPlaying((LiveTimeshiftStalkerActivity) host).booleanValue();
        ((LiveTimeshiftStalkerActivity) host).getClass();
        ((LiveTimeshiftStalkerActivity) host).loadingView.getClass();
    }

    /**
     * Same steps as the method above, for the Case2 activity. Both log under one tag, so their log
     * lines cannot be told apart by tag alone.
     */
    private void playLiveTimeshiftStalkerCase2() {
        Log.e("LiveTimeshiftStalker", "play");
        Activity host = this.activity;
        LiveTimeshiftStalkerCase2Activity activity = (LiveTimeshiftStalkerCase2Activity) host;
        ((LiveTimeshiftStalkerCase2Activity) host).player.getClass();
        activity.getClass();
        LiveTimeshiftStalkerCase2Activity activity1 = (LiveTimeshiftStalkerCase2Activity) host;
        ((LiveTimeshiftStalkerCase2Activity) host).player.getClass();
        activity1.getClass();
        LiveTimeshiftStalkerCase2Activity activity2 = (LiveTimeshiftStalkerCase2Activity) host;
        ((LiveTimeshiftStalkerCase2Activity) host).player.getClass();
        activity2.getClass();
        // isPlaying is the Case2 activity's own static, called with the host.
        LiveTimeshiftStalkerCase2Activity.isPlaying((LiveTimeshiftStalkerCase2Activity) host).booleanValue();
        ((LiveTimeshiftStalkerCase2Activity) host).getClass();
        ((LiveTimeshiftStalkerCase2Activity) host).loadingView.getClass();
    }
}
