/*
 * Reacts to playback events and builds track lists for three player screens by casting the one
 * held Activity to the type each private method expects, so the caller must pair each method with
 * the matching activity or the cast throws ClassCastException. onPlayerStateChanged decides what
 * happens when a series episode ends and how playback quality is shown once a stream is ready.
 * loadM3uTracks and loadStalkerTracks walk the track selector's renderer groups, sort every format
 * into subtitle, audio and video lists of TrackOption, then restore the saved audio and subtitle
 * language from SharedPreferences. loadRadioAudioTracks only builds the lists. Every load call
 * replaces the activity's lists with new ArrayLists, so any earlier selection state is dropped.
 */
package app.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import com.bumptech.glide.Glide;
import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.RadioPlayerActivity;
import com.syralix.appforcepro.SettingActivity;
import com.syralix.appforcepro.XPremiumTvActivity;
import com.syralix.appforcepro.XPremiumTvM3uActivity;
import java.util.ArrayList;
import java.util.Vector;

// Builds the track lists for the radio, Stalker and M3U players and reacts to playback state
// changes of the series player.
public final class ActivityHolder implements FloatSettable {
    /**
     * The single activity every method casts; it is never reassigned, so a holder serves one
     * screen type for its whole life.
     */
    public final Activity activity;

    /**
     * Handles only two states: 3, which the log calls ready, and 4, which the log calls end; every
     * other state returns at once without touching the activity.
     */
    private void onPlayerStateChanged(int i) {
        Activity obj = this.activity;
        // State 3 skips this whole block and falls through to the ready handling after it; state 4
        // runs the episode-end logic, and any other value returns at the inner check.
        if (i != 3) {
            if (i != 4) {
                return;
            }
            Log.d("ExoTvSeriesPlayerActivi", "onPlayerStateChanged: " + "State end called...");
            // The whole end branch sits in one try, so a wrong cast or a missing extras bundle
            // (getExtras() may return null) is only logged and the player stays on the ended
            // screen.
            try {
                // Only content whose vodOrSeriesType equals "series", ignoring case, advances to
                // another episode; any other type does nothing when playback ends.
                if (((ExoTvSeriesPlayerActivity) obj).vodOrSeriesType.equalsIgnoreCase("series")) {
                    int defaultIndex = SettingActivity.defaultIndex;
                    // Preferences file Banner_Time_Pref in private mode; EPISODE_END_PREF defaults
                    // to true below, so without a stored value the end dialog is shown rather than
                    // the next episode starting at once.
                    SharedPreferences prefBanner = ((ExoTvSeriesPlayerActivity) obj).getSharedPreferences("Banner_Time_Pref", 0);
                    // isM3uSeries is refreshed from the intent on every end event before it is
                    // tested.
                    if (((ExoTvSeriesPlayerActivity) obj).getIntent().getExtras().containsKey("isM3uSeries")) {
                        ((ExoTvSeriesPlayerActivity) obj).isM3uSeries = ((ExoTvSeriesPlayerActivity) obj).getIntent().getExtras().getBoolean("isM3uSeries");
                        // The M3U path needs a non-null, non-empty episodeItems list; otherwise
                        // nothing happens here and control moves on to the "series" check.
                        if (((ExoTvSeriesPlayerActivity) obj).isM3uSeries && ((ExoTvSeriesPlayerActivity) obj).episodeItems != null && !((ExoTvSeriesPlayerActivity) obj).episodeItems.isEmpty()) {
                            // A next episode exists when episodePosition + 1 is below the list
                            // size; for example, position 4 in 5 items gives 5 < 5, false, so the
                            // resume point is saved and the activity finishes.
                            if (((ExoTvSeriesPlayerActivity) obj).episodePosition + 1 < ((ExoTvSeriesPlayerActivity) obj).episodeItems.size()) {
                                // With the preference on, the dialog is opened with flags false,
                                // true; with it off, playNextM3uEpisode runs directly with
                                // naturalEpisodeAction.
                                if (prefBanner.getBoolean("EPISODE_END_PREF", true)) {
                                    ((ExoTvSeriesPlayerActivity) obj).showEpisodeEndDialog((ExoTvSeriesPlayerActivity) obj, false, true);
                                } else {
                                    ((ExoTvSeriesPlayerActivity) obj).playNextM3uEpisode(((ExoTvSeriesPlayerActivity) obj).naturalEpisodeAction);
                                }
                            } else {
                                ((ExoTvSeriesPlayerActivity) obj).saveResumePosition();
                                ((ExoTvSeriesPlayerActivity) obj).finish();
                            }
                        }
                    }
                    // The M3U block above does not return, so when the extras hold both
                    // "isM3uSeries" and "series" this block also runs on the same end event.
                    if (((ExoTvSeriesPlayerActivity) obj).getIntent().getExtras().containsKey("series")) {
                        // Outside the panel the episode count comes from seriesList; from the
                        // panel it comes from the shared ItemRegistry.errors list below.
                        if (!((ExoTvSeriesPlayerActivity) obj).isFromPanel) {
                            // Example: episodePosition 2 with three entries in seriesList gives 3
                            // < 3, false, so the code skips to saving the resume position and
                            // finishing.
                            if (((ExoTvSeriesPlayerActivity) obj).episodePosition + 1 < ((ExoTvSeriesPlayerActivity) obj).seriesList.size()) {
                                // The dialog here gets flags true, false, which sets it apart from
                                // the M3U call (false, true) and the panel call (false, false).
                                if (prefBanner.getBoolean("EPISODE_END_PREF", true)) {
                                    ((ExoTvSeriesPlayerActivity) obj).showEpisodeEndDialog((ExoTvSeriesPlayerActivity) obj, true, false);
                                    // Each return keeps the saveResumePosition and finish calls
                                    // below from running once a next episode has been offered or
                                    // started.
                                    return;
                                } else {
                                    ((ExoTvSeriesPlayerActivity) obj).playNextStalkerEpisode(((ExoTvSeriesPlayerActivity) obj).naturalEpisodeAction);
                                    return;
                                }
                            }
                            ((ExoTvSeriesPlayerActivity) obj).saveResumePosition();
                            ((ExoTvSeriesPlayerActivity) obj).finish();
                            return;
                        }
                        // The panel path has its own try, so a failure here is logged without
                        // reaching the outer handler.
                        try {
                            // A static Vector owned by ItemRegistry; this method only reads its
                            // size.
                            Vector list = ItemRegistry.errors;
                            // A null or empty list leaves the activity open on the ended stream
                            // with no save and no finish.
                            if (list != null && !list.isEmpty()) {
                                if (((ExoTvSeriesPlayerActivity) obj).episodePosition + 1 < list.size()) {
                                    // Same preference rule as the other paths: dialog with flags
                                    // false, false, or an immediate playNextStalkerEpisode call.
                                    if (prefBanner.getBoolean("EPISODE_END_PREF", true)) {
                                        ((ExoTvSeriesPlayerActivity) obj).showEpisodeEndDialog((ExoTvSeriesPlayerActivity) obj, false, false);
                                        return;
                                    } else {
                                        ((ExoTvSeriesPlayerActivity) obj).playNextStalkerEpisode(((ExoTvSeriesPlayerActivity) obj).naturalEpisodeAction);
                                        return;
                                    }
                                }
                                ((ExoTvSeriesPlayerActivity) obj).saveResumePosition();
                                ((ExoTvSeriesPlayerActivity) obj).finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Ends the state-4 handling so the ready code below never runs for an end event.
            return;
        }
        ((ExoTvSeriesPlayerActivity) obj).playerState = 0;
        // playerState is reset to 0 on every ready event before any format check.
        Log.d("ExoTvSeriesPlayerActivi", "onPlayerStateChanged: ready " + ((ExoTvSeriesPlayerActivity) obj).playerState);
        // Without a player or a resolutionText view, the ready event only resets playerState.
        if (((ExoTvSeriesPlayerActivity) obj).player != null && ((ExoTvSeriesPlayerActivity) obj).resolutionText != null) {
            try {
                // A ready stream that reports no video format is handed to the static
                // openVlcPlayer instead of showing a resolution.
                if (((ExoTvSeriesPlayerActivity) obj).player.videoFormat() == null) {
                    ExoTvSeriesPlayerActivity.openVlcPlayer((ExoTvSeriesPlayerActivity) obj);
                } else {
                    ((ExoTvSeriesPlayerActivity) obj).pendingTitle = ((ExoTvSeriesPlayerActivity) obj).player.videoFormat().width + " x " + ((ExoTvSeriesPlayerActivity) obj).player.videoFormat().height;
                    ((ExoTvSeriesPlayerActivity) obj).resolutionText.setText(((ExoTvSeriesPlayerActivity) obj).pendingTitle);
                    // The quality icon is picked from the width: above 1920 gives the UHD icon,
                    // 1280 to 1920 the HD icon, anything narrower the SD icon; for example, 3840
                    // gives UHD, 1920 gives HD and 720 gives SD. Glide resizes each icon to 100 by
                    // 55 pixels.
                    try {
                        if (((ExoTvSeriesPlayerActivity) obj).player.videoFormat().width > 1920) {
                            Glide.with((ExoTvSeriesPlayerActivity) obj).load(R.drawable.uhd_icon).override(100, 55).into(((ExoTvSeriesPlayerActivity) obj).qualityIcon);
                        } else if (((ExoTvSeriesPlayerActivity) obj).player.videoFormat().width >= 1280) {
                            Glide.with((ExoTvSeriesPlayerActivity) obj).load(R.drawable.hd_icon).override(100, 55).into(((ExoTvSeriesPlayerActivity) obj).qualityIcon);
                        } else if (((ExoTvSeriesPlayerActivity) obj).player.videoFormat().width >= 1280) {
                            ((ExoTvSeriesPlayerActivity) obj).qualityIcon.setVisibility(8);
                        } else {
                            Glide.with((ExoTvSeriesPlayerActivity) obj).load(R.drawable.sd_icon).override(100, 55).into(((ExoTvSeriesPlayerActivity) obj).qualityIcon);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Both the VLC hand-off and the resolution update end the method here; failures in
                // the format lookups are logged and also return.
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Prepares the M3U screen after a stream starts: stops the queued playChannelTask, resets
     * seekCounter, syncs the progress bar with the player's duration, hides videoViewLayout,
     * rebuilds the track lists (sortedCategories for subtitles, groupedCategories for audio,
     * favouriteIds for video) and reapplies saved language choices through applyTrackOverride.
     */
    private void loadM3uTracks() {
        Log.e("XPremiumTvM3uActivity", "play");
        XPremiumTvM3uActivity m3uActivity = (XPremiumTvM3uActivity) this.activity;
        // Removing playChannelTask from mainHandler keeps a pending post of that task from running
        // after this call.
        m3uActivity.mainHandler.removeCallbacks(m3uActivity.playChannelTask);
        m3uActivity.seekCounter = 0;
        try {
            // The duration is passed on only when exoPlayer exists and reports a non-negative
            // value; any exception here is logged and track loading still goes on.
            if (m3uActivity.exoPlayer != null && m3uActivity.exoPlayer.getDuration() >= 0) {
                m3uActivity.progressBar.setDuration(m3uActivity.exoPlayer.getDuration());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        View view = m3uActivity.videoViewLayout;
        if (view != null) {
            view.setVisibility(8);
        }
        TrackGroupArray2 trackGroups = m3uActivity.trackSelector.trackGroups;
        // Fresh lists on every call, so repeated loads never accumulate duplicate entries.
        m3uActivity.sortedCategories = new ArrayList();
        m3uActivity.groupedCategories = new ArrayList();
        m3uActivity.favouriteIds = new ArrayList();
        if (trackGroups != null) {
            // Renderer type 1 is audio, 2 is video and 3 is text.
            for (int rendererIndex = 0; rendererIndex < trackGroups.length; rendererIndex++) {
                TrackGroupArray trackGroupArray = trackGroups.groups[rendererIndex];
                for (int groupIndex = 0; groupIndex < trackGroupArray.length; groupIndex++) {
                    TrackGroup trackGroup = trackGroupArray.get(groupIndex);
                    for (int formatIndex = 0; formatIndex < trackGroup.length; formatIndex++) {
                        AudioFormat audioFormat = trackGroup.formats[formatIndex];
                        // The renderer type is looked up per format, but depends only on
                        // rendererIndex, so every format in one renderer lands in the same list.
                        int rendererType = m3uActivity.exoPlayer.getRendererType(rendererIndex);
                        if (rendererType != 1) {
                            if (rendererType != 2) {
                                // Text formats with mime type application/cea-608 are left out of
                                // the subtitle list; all other text formats are kept with their
                                // label.
                                if (rendererType == 3 && !audioFormat.sampleMimeType.equals("application/cea-608")) {
                                    m3uActivity.sortedCategories.add(new TrackOption(groupIndex, trackGroupArray, rendererIndex, audioFormat.label));
                                }
                            } else {
                                // Video entries are labelled by their bitrate as text, for example
                                // 2500000 becomes "2500000", instead of by a language label.
                                m3uActivity.favouriteIds.add(new TrackOption(groupIndex, trackGroupArray, rendererIndex, String.valueOf(audioFormat.bitrate)));
                            }
                        } else {
                            m3uActivity.groupedCategories.add(new TrackOption(groupIndex, trackGroupArray, rendererIndex, audioFormat.label));
                        }
                    }
                }
            }
            try {
                // The saved audio language is read from the file named by audioTrackPrefKey; an
                // empty result means none was saved.
                String string = m3uActivity.getApplicationContext().getSharedPreferences(m3uActivity.audioTrackPrefKey, 0).getString("selectedTrackLanguage", "");
                Log.d("XPremiumTvM3uActivity", "checkAudioTrack: " + string);
                if (string.isEmpty()) {
                    // Without a saved language the first audio option is applied, but only when
                    // there are at least two audio options; with a single audio track nothing is
                    // overridden.
                    if (m3uActivity.groupedCategories != null && !m3uActivity.groupedCategories.isEmpty() && m3uActivity.groupedCategories.size() > 1) {
                        TrackOption trackOption = (TrackOption) m3uActivity.groupedCategories.get(0);
                        TrackGroupArray group = trackOption.group;
                        TrackGroup trackGroup;
                        // A null group gives no track group, and applyTrackOverride is then called
                        // with -1, null, -1.
                        if (group == null) {
                            trackGroup = null;
                        } else {
                            trackGroup = group.get(trackOption.index);
                        }
                        if (trackGroup == null) {
                            m3uActivity.applyTrackOverride(-1, null, -1);
                        } else {
                            // The override gets the option's index, group and trackIndex as stored
                            // in its TrackOption.
                            m3uActivity.applyTrackOverride(trackOption.index, trackOption.group, trackOption.trackIndex);
                            String id = trackGroup.formats[0].id;
                        }
                    }
                } else {
                    // With a saved language, the first audio option whose languageKey maps to that
                    // value through trackPrefs wins; a key missing from trackPrefs maps to itself,
                    // so a key "en" with no entry is compared as "en".
                    for (int position = 0; position < m3uActivity.groupedCategories.size(); position++) {
                        TrackOption trackOption = (TrackOption) m3uActivity.groupedCategories.get(position);
                        String languageKey = trackOption.languageKey;
                        if (languageKey != null) {
                            String language = m3uActivity.trackPrefs.getString(languageKey, languageKey);
                            if (language != null && language.equals(string)) {
                                TrackGroupArray group = trackOption.group;
                                TrackGroup trackGroup;
                                if (group == null) {
                                    trackGroup = null;
                                } else {
                                    trackGroup = group.get(trackOption.index);
                                }
                                if (trackGroup == null) {
                                    m3uActivity.applyTrackOverride(-1, null, -1);
                                } else {
                                    m3uActivity.applyTrackOverride(trackOption.index, group, trackOption.trackIndex);
                                    String id = trackGroup.formats[0].id;
                                }
                                // The matched option stores its own position in selected and every
                                // other option gets -1, so exactly one audio entry is marked.
                                trackOption.selected = position;
                                for (int other = 0; other < m3uActivity.groupedCategories.size(); other++) {
                                    TrackOption otherOption = (TrackOption) m3uActivity.groupedCategories.get(other);
                                    if (other != position) {
                                        otherOption.selected = -1;
                                    }
                                }
                                // focusedPosition records the chosen audio position; the break
                                // stops the scan at the first match.
                                m3uActivity.focusedPosition = position;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Subtitle restore runs only when at least one subtitle track exists; after the insert
            // below, real tracks start at position 1.
            if (m3uActivity.sortedCategories.size() > 0) {
                // Entry at index 0 stands for "no subtitles".
                m3uActivity.sortedCategories.add(0, new TrackOption(-1, null, -1, "dddddd"));
                try {
                    // An empty saved subtitle language returns at once, leaving subtitle selection
                    // and subtitleView untouched.
                    String string2 = m3uActivity.getApplicationContext().getSharedPreferences(m3uActivity.subtitleTrackPrefKey, 0).getString("selectedSubTitleLanguage", "");
                    Log.d("XPremiumTvM3uActivity", "checkSubTitleTrack: " + string2);
                    if (string2.isEmpty()) {
                        return;
                    }
                    for (int position = 0; position < m3uActivity.sortedCategories.size(); position++) {
                        TrackOption trackOption = (TrackOption) m3uActivity.sortedCategories.get(position);
                        String languageKey = trackOption.languageKey;
                        if (languageKey != null) {
                            // The placeholder at position 0 has a null group, so if its label
                            // matches, the override is cleared with -1, null, -1.
                            String language = m3uActivity.trackPrefs.getString(languageKey, languageKey);
                            if (language != null && language.equals(string2)) {
                                TrackGroupArray group = trackOption.group;
                                TrackGroup trackGroup;
                                if (group == null) {
                                    trackGroup = null;
                                } else {
                                    trackGroup = group.get(trackOption.index);
                                }
                                if (trackGroup == null) {
                                    m3uActivity.applyTrackOverride(-1, null, -1);
                                } else {
                                    m3uActivity.applyTrackOverride(trackOption.index, group, trackOption.trackIndex);
                                    String id = trackGroup.formats[0].id;
                                }
                                // Same marking rule as for audio: the match holds its position and
                                // every other subtitle option is set to -1.
                                trackOption.selected = position;
                                String text = PlayerText.value;
                                for (int other = 0; other < m3uActivity.sortedCategories.size(); other++) {
                                    TrackOption otherOption = (TrackOption) m3uActivity.sortedCategories.get(other);
                                    if (other != position) {
                                        otherOption.selected = -1;
                                    }
                                }
                                // Position 0 is the placeholder, so subtitleView is set to GONE
                                // (8); any real track makes it VISIBLE (0).
                                if (position == 0) {
                                    m3uActivity.subtitleView.setVisibility(8);
                                } else {
                                    m3uActivity.subtitleView.setVisibility(0);
                                }
                                // savedPosition keeps the chosen subtitle position and the method
                                // ends at the first match.
                                m3uActivity.savedPosition = position;
                                return;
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
     * Builds the radio player's track lists only, with no saved-language restore: favouriteBuffer
     * takes subtitles, channelBuffer audio and historyBuffer video.
     */
    private void loadRadioAudioTracks() {
        Log.e("RadioPlayerActivity", "play");
        // Track groups come from playerFactory, while renderer types below come from player, so
        // both must describe the same renderers for the index lookup to line up.
        TrackGroupArray2 trackGroups = ((RadioPlayerActivity) this.activity).playerFactory.trackGroups;
        RadioPlayerActivity radioPlayerActivity = (RadioPlayerActivity) this.activity;
        radioPlayerActivity.favouriteBuffer = new ArrayList();
        radioPlayerActivity.channelBuffer = new ArrayList();
        radioPlayerActivity.historyBuffer = new ArrayList();
        if (trackGroups != null) {
            // Renderer type 1 is audio, 2 is video and 3 is text.
            for (int rendererIndex = 0; rendererIndex < trackGroups.length; rendererIndex++) {
                TrackGroupArray trackGroupArray = trackGroups.groups[rendererIndex];
                for (int groupIndex = 0; groupIndex < trackGroupArray.length; groupIndex++) {
                    TrackGroup trackGroup = trackGroupArray.get(groupIndex);
                    for (int formatIndex = 0; formatIndex < trackGroup.length; formatIndex++) {
                        AudioFormat audioFormat = trackGroup.formats[formatIndex];
                        int rendererType = radioPlayerActivity.player.getRendererType(rendererIndex);
                        if (rendererType != 1) {
                            if (rendererType != 2) {
                                if (rendererType == 3 && !audioFormat.sampleMimeType.equals("application/cea-608")) {
                                    radioPlayerActivity.favouriteBuffer.add(new TrackOption(groupIndex, trackGroupArray, rendererIndex, audioFormat.label));
                                }
                            } else {
                                radioPlayerActivity.historyBuffer.add(new TrackOption(groupIndex, trackGroupArray, rendererIndex, String.valueOf(audioFormat.bitrate)));
                            }
                        } else {
                            radioPlayerActivity.channelBuffer.add(new TrackOption(groupIndex, trackGroupArray, rendererIndex, audioFormat.label));
                        }
                    }
                }
            }
            // The no-subtitle placeholder goes in only when at least one subtitle track was found,
            // so an empty favouriteBuffer stays empty.
            if (radioPlayerActivity.favouriteBuffer.size() > 0) {
                radioPlayerActivity.favouriteBuffer.add(0, new TrackOption(-1, (TrackGroupArray) null, -1, "dddddd"));
            }
        }
    }

    /**
     * Stalker counterpart of loadM3uTracks with the same steps on XPremiumTvActivity fields: it
     * removes the queued progressRunnable, syncs seekBar, hides loadingView, fills subtitleTracks,
     * audioTracks and videoTracks, and restores choices through applyTrackSelection.
     */
    private void loadStalkerTracks() {
        Log.e("StalkerProtocol", "play");
        XPremiumTvActivity xPremiumTvActivity = (XPremiumTvActivity) this.activity;
        // Removing progressRunnable from progressHandler keeps a pending post of it from running
        // during track loading.
        xPremiumTvActivity.progressHandler.removeCallbacks(xPremiumTvActivity.progressRunnable);
        try {
            // seekBar gets the duration only when the player exists and reports a non-negative
            // value; errors are logged and loading continues.
            if (((XPremiumTvActivity) xPremiumTvActivity).player != null && ((XPremiumTvActivity) xPremiumTvActivity).player.getDuration() >= 0) {
                ((XPremiumTvActivity) xPremiumTvActivity).seekBar.setDuration(((XPremiumTvActivity) xPremiumTvActivity).player.getDuration());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // seekCount is reset on every load, after the duration update.
        xPremiumTvActivity.seekCount = 0;
        View view = xPremiumTvActivity.loadingView;
        if (view != null) {
            view.setVisibility(8);
        }
        TrackGroupArray2 trackGroups = xPremiumTvActivity.trackSelector.trackGroups;
        // New lists on each call, as in the M3U version, so earlier TrackOption selection flags
        // are discarded.
        xPremiumTvActivity.subtitleTracks = new ArrayList();
        xPremiumTvActivity.audioTracks = new ArrayList();
        xPremiumTvActivity.videoTracks = new ArrayList();
        if (trackGroups != null) {
            // Renderer type 1 is audio, 2 is video and 3 is text.
            for (int rendererIndex = 0; rendererIndex < trackGroups.length; rendererIndex++) {
                TrackGroupArray trackGroupArray = trackGroups.groups[rendererIndex];
                for (int groupIndex = 0; groupIndex < trackGroupArray.length; groupIndex++) {
                    TrackGroup trackGroup = trackGroupArray.get(groupIndex);
                    for (int formatIndex = 0; formatIndex < trackGroup.length; formatIndex++) {
                        AudioFormat audioFormat = trackGroup.formats[formatIndex];
                        int rendererType = ((XPremiumTvActivity) xPremiumTvActivity).player.getRendererType(rendererIndex);
                        if (rendererType != 1) {
                            if (rendererType != 2) {
                                // Text formats of type application/cea-608 are left out; other
                                // text formats become subtitle options labelled by format label.
                                if (rendererType == 3 && !audioFormat.sampleMimeType.equals("application/cea-608")) {
                                    xPremiumTvActivity.subtitleTracks.add(new TrackOption(groupIndex, trackGroupArray, rendererIndex, audioFormat.label));
                                }
                            } else {
                                // Video options carry the bitrate as their label text.
                                xPremiumTvActivity.videoTracks.add(new TrackOption(groupIndex, trackGroupArray, rendererIndex, String.valueOf(audioFormat.bitrate)));
                            }
                        } else {
                            xPremiumTvActivity.audioTracks.add(new TrackOption(groupIndex, trackGroupArray, rendererIndex, audioFormat.label));
                        }
                    }
                }
            }
            try {
                // The saved audio language comes from the file named by audioPrefName; empty means
                // no choice was stored.
                String string = xPremiumTvActivity.getApplicationContext().getSharedPreferences(xPremiumTvActivity.audioPrefName, 0).getString("selectedTrackLanguage", "");
                Log.d("StalkerProtocol", "checkAudioTrack: " + string);
                if (string.isEmpty()) {
                    // Without a saved language the first audio track is applied only when two or
                    // more exist.
                    if (xPremiumTvActivity.audioTracks != null && !xPremiumTvActivity.audioTracks.isEmpty() && xPremiumTvActivity.audioTracks.size() > 1) {
                        TrackOption trackOption = (TrackOption) xPremiumTvActivity.audioTracks.get(0);
                        TrackGroupArray group = trackOption.group;
                        TrackGroup trackGroup;
                        if (group == null) {
                            trackGroup = null;
                        } else {
                            trackGroup = group.get(trackOption.index);
                        }
                        if (trackGroup == null) {
                            xPremiumTvActivity.applyTrackSelection(-1, null, -1);
                        } else {
                            xPremiumTvActivity.applyTrackSelection(trackOption.index, trackOption.group, trackOption.trackIndex);
                            String id = trackGroup.formats[0].id;
                        }
                    }
                } else {
                    // First audio option whose trackPrefs mapping, defaulting to the key itself,
                    // equals the saved language is applied and marked.
                    for (int position = 0; position < xPremiumTvActivity.audioTracks.size(); position++) {
                        TrackOption trackOption = (TrackOption) xPremiumTvActivity.audioTracks.get(position);
                        String languageKey = trackOption.languageKey;
                        if (languageKey != null) {
                            String language = xPremiumTvActivity.trackPrefs.getString(languageKey, languageKey);
                            if (language != null && language.equals(string)) {
                                TrackGroupArray group = trackOption.group;
                                TrackGroup trackGroup;
                                if (group == null) {
                                    trackGroup = null;
                                } else {
                                    trackGroup = group.get(trackOption.index);
                                }
                                if (trackGroup == null) {
                                    xPremiumTvActivity.applyTrackSelection(-1, null, -1);
                                } else {
                                    xPremiumTvActivity.applyTrackSelection(trackOption.index, group, trackOption.trackIndex);
                                    String id = trackGroup.formats[0].id;
                                }
                                trackOption.selected = position;
                                for (int other = 0; other < xPremiumTvActivity.audioTracks.size(); other++) {
                                    TrackOption otherOption = (TrackOption) xPremiumTvActivity.audioTracks.get(other);
                                    if (other != position) {
                                        otherOption.selected = -1;
                                    }
                                }
                                // selectedAudioIndex records the match and the break ends the
                                // scan.
                                xPremiumTvActivity.selectedAudioIndex = position;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Subtitle restore is skipped entirely when the stream has no subtitle tracks.
            if (xPremiumTvActivity.subtitleTracks.size() > 0) {
                // Entry at index 0 stands for "no subtitles".
                xPremiumTvActivity.subtitleTracks.add(0, new TrackOption(-1, (TrackGroupArray) null, -1, "dddddd"));
                try {
                    // Empty saved subtitle language returns without changing selection or the
                    // subtitle icon.
                    String string2 = xPremiumTvActivity.getApplicationContext().getSharedPreferences(xPremiumTvActivity.subtitlePrefName, 0).getString("selectedSubTitleLanguage", "");
                    Log.d("StalkerProtocol", "checkSubTitleTrack: " + string2);
                    if (string2.isEmpty()) {
                        return;
                    }
                    for (int position = 0; position < xPremiumTvActivity.subtitleTracks.size(); position++) {
                        TrackOption trackOption = (TrackOption) xPremiumTvActivity.subtitleTracks.get(position);
                        String languageKey = trackOption.languageKey;
                        if (languageKey != null) {
                            String language = xPremiumTvActivity.trackPrefs.getString(languageKey, languageKey);
                            if (language != null && language.equals(string2)) {
                                TrackGroupArray group = trackOption.group;
                                TrackGroup trackGroup;
                                if (group == null) {
                                    trackGroup = null;
                                } else {
                                    trackGroup = group.get(trackOption.index);
                                }
                                if (trackGroup == null) {
                                    xPremiumTvActivity.applyTrackSelection(-1, null, -1);
                                } else {
                                    xPremiumTvActivity.applyTrackSelection(trackOption.index, group, trackOption.trackIndex);
                                    String id = trackGroup.formats[0].id;
                                }
                                // Only the matched subtitle keeps a non-negative selected value;
                                // all others are reset to -1.
                                trackOption.selected = position;
                                String text = PlayerText.value;
                                for (int other = 0; other < xPremiumTvActivity.subtitleTracks.size(); other++) {
                                    TrackOption otherOption = (TrackOption) xPremiumTvActivity.subtitleTracks.get(other);
                                    if (other != position) {
                                        otherOption.selected = -1;
                                    }
                                }
                                // The placeholder at position 0 hides subtitleIcon (GONE, 8); a
                                // real track shows it (VISIBLE, 0).
                                if (position == 0) {
                                    xPremiumTvActivity.subtitleIcon.setVisibility(8);
                                } else {
                                    xPremiumTvActivity.subtitleIcon.setVisibility(0);
                                }
                                // selectedSubtitleIndex stores the match and the method returns at
                                // once.
                                xPremiumTvActivity.selectedSubtitleIndex = position;
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
