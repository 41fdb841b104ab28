/*
 * Full-screen movie player built on LibVLC for remote-control and touch use. onCreate reads the
 * movie URL, name, list position and panel context from the launching Intent, starts playback
 * through startPlayer, and connects the D-pad, media keys and the five on-screen buttons to
 * play/pause, stepped seeking, speed stepping and next/previous navigation. Rewind and
 * fast-forward presses only preview a target: they build up an offset from seekBasePosition and
 * move the time bar and labels, not the player. Next and previous pick a movie from the list named
 * by panelCategory, or from ActorDetailActivity.movieList in abnormal mode, save the current
 * position under the movie name, and relaunch this activity with the new movie's extras. Saved
 * positions are read back once by checkResumePosition, and audio, subtitle and screen-size choices
 * are matched by label against SharedPreferences.
 */
package com.syralix.appforcepro;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

import app.core.ApiRequest3;
import app.core.AppConfig;
import androidx.fragment.app.FragmentActivity;
import app.core.ChannelGroup;
import app.core.CategoryEntry2;
import app.core.ChannelKey;
import app.core.ColorAdapter;
import app.core.ControlsClickListener;
import app.core.DeviceNetworkInfo;
import app.core.DialogButtonListener;
import app.core.DpadListKeyListener;
import app.core.EpgHolder;
import app.core.EpisodeAdapter6;
import app.core.IndexedKey;
import app.core.ItemRegistry;
import app.core.MainMenuController;
import app.core.MediaLoadTask2;
import app.core.MovieItem2;
import app.core.EpisodeInfo2;
import app.core.PanelKeyListener;
import app.core.PlaybackProgress;
import app.core.PlaybackTask;
import app.core.PlayerKeyListener;
import app.core.VlcMoviesKeyListener;
import app.core.PlayerLayoutChangeListener;
import app.core.PlayerTimeUpdater;
import app.core.PlaylistSelectionListener;
import app.core.Preconditions2;
import app.core.ProgressCalculator;
import app.core.ResumeDialogListener;
import app.core.SubtitleItem;
import app.core.UiHelpers;
import app.core.ViewFocusListener;
import app.core.VlcAspectItem;
import app.core.VlcEventListener;
import app.core.VlcPlayer;


import org.videolan.libvlc.interfaces.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import com.bumptech.glide.Glide;
import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import app.core.HomeHolder;
import app.core.AsyncCallTask;
import app.core.FocusTintListener;
import app.core.FocusLeftKeyListener;
import app.core.VlcMoviesTask;

/**
 * Implements View.OnClickListener for the control buttons, IVLCVout.Callback for surface events,
 * and IVLCVout.OnNewVideoLayoutListener so LibVLC reports every new video geometry to
 * onNewVideoLayout. Nearly all state is kept in public fields, because the listener, task and
 * VlcMoviesTask objects are built with a reference to this activity and share it.
 */
public class VlcNewMoviesPlayerActivity extends FragmentActivity implements View.OnClickListener, IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener {
    public static final int DEFAULT_VALUE = 0;

    public DefaultTimeBar progressBar;
    public TextView startTimeText;
    public TextView endTimeText;
    public LinearLayout forwardBackwardLayout;
    public TextView forwardBackwardLabel;
    public TextView channelResolutionText;
    /** The same view as channelResolutionText, under the name VlcEventListener writes the size to. */
    public TextView resolutionText;
    public ImageView playPauseIcon;
    public ImageView nextIcon;
    public ImageView prevIcon;
    public ImageView forwardIcon;
    public ImageView backwardIcon;
    public RelativeLayout controlsLayout;
    /**
     * True until the first seeking press in that direction swaps the forward and backward icons;
     * after that the swap is never repeated.
     */
    public boolean forwardColorState;
    public boolean backwardColorState;
    /**
     * Set false in onCreate; when true, onForwardPressed and onRewindPressed seek even while the
     * controls are showing instead of only refreshing them.
     */
    public boolean controlsVisibleFlag;

    public LinearLayout menuOptionsLayout;
    public LinearLayout infoOptionsLayout;

    public ImageView playbackSpeedIcon;
    public TextView playbackSpeedText;
    public boolean speedChanged;
    /**
     * Either "normal" or "abnormal"; abnormal makes next/previous walk
     * ActorDetailActivity.movieList instead of the panel lists.
     */
    public String openMode;
    /**
     * Position of the current movie in whichever list panelCategory or openMode selects;
     * next/previous move it by one and pass it on to the relaunched instance as mIndex.
     */
    public int movieIndex;
    public int categoryIndex;
    /**
     * Favourites store, built in onCreate with code 0; queried and changed with
     * AppConfig.lastToken.
     */
    public EpisodeAdapter6 favouriteStore;
    /**
     * History store, built in onCreate with code 1; playMovie adds each newly played movie unless
     * its category is restricted.
     */
    public EpisodeAdapter6 historyStore;
    public CategoryEntry2 currentCategory;
    public EpisodeInfo2 currentMovie;
    public String favouriteLabel;
    /**
     * Compared with the my_all, my_collection and history string resources to choose the list used
     * for next/previous; any other value means currentCategory.items.
     */
    public String panelCategory;
    public boolean isFromOldSection;
    public boolean isMovieResume;
    public boolean isMovieFromStart;
    /**
     * At most one link-resolving task is kept; each new one cancels the previous before it starts
     * on its own thread.
     */
    public PlaybackTask movieLoadTask;

    /**
     * SharedPreferences file names; the saved language labels live under selectedTrackLanguage and
     * selectedSubTitleLanguage.
     */
    public final String audioPrefsName = "AudioTrackPref";
    public final String subtitlePrefsName = "SubtitleTrackPref";
    /**
     * List positions of the chosen audio track, subtitle track and screen size, set when a saved
     * label is matched.
     */
    public int selectedAudioIndex = 0;
    public int selectedSubtitleIndex = 0;
    public int selectedScreenIndex = 0;
    /**
     * Holds SubtitleItem entries built by loadSubtitleTracks.
     */
    public final Vector subtitleTracks = new Vector();
    /**
     * Holds IndexedKey entries built by loadAudioTracks.
     */
    public final Vector audioTracks = new Vector();
    public RequestQueue requestQueue;

    // Key under which the playback position of the current movie is stored
    public String resumeKey;
    /**
     * Set when the activity starts leaving, both by saveProgressAndFinish and by onDestroy.
     */
    public boolean finished;
    public MediaController mediaController;
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public LibVLC libVlc;
    public MediaPlayer mediaPlayer = null;
    public FrameLayout videoFrame = null;
    public final Handler uiHandler = new Handler();
    public PlayerLayoutChangeListener layoutListener = null;
    /**
     * Video geometry last reported to onNewVideoLayout; resizeVideoSurface reads all six values,
     * and a zero source size makes it fall back to filling the parent.
     */
    public int sourceHeight = 0;
    public int sourceWidth = 0;
    public int visibleHeight = 0;
    public int visibleWidth = 0;
    public int sarNumerator = 0;
    public int sarDenominator = 0;
    public SimpleDateFormat dayFormat;
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat timeFormat;
    public String qualityLabel = ""; // UHD, HD or SD
    public final Handler delayHandler = new Handler();
    /**
     * Saved playback positions keyed by movie name; created once in onCreate and used by
     * checkResumePosition, saveProgressAndFinish and onPause.
     */
    public PlaybackProgress movieResumeStore = null;
    public String movieName;
    /**
     * Focus tags passed to playMovie and PlaybackTask to mark whether the jump was to the next or
     * the previous movie.
     */
    public final String nextPanelKey = "nextmovie";
    public final String previousPanelKey = "previousmovie";
    public String movieUrl;
    public int movieId = 0;
    public TextView dayText;
    public TextView timeText;
    public TextView dateText;
    public TextView movieNameText;
    public int screenHeight;
    public int screenWidth;
    /**
     * Holds the five VlcAspectItem labels from loadScreenSizes, in that order.
     */
    public final Vector screenSizeItems = new Vector();
    /**
     * elapsedRealtime of the last keyed seek; a gap under SEEK_RESET_INTERVAL (500 ms) counts as a
     * repeated press.
     */
    public long lastSeekTime = 0;
    public final long SEEK_RESET_INTERVAL = 500;
    public int forwardStep = 10;
    public int backwardStep = 10;
    /**
     * Number of presses in the current quick burst; picks the growing step in rewindPlayback and
     * fastForwardPlayback.
     */
    public int seekPressCount = 0;
    public boolean isTablet;
    public String macAddress;
    public String decryptedKey;
    /**
     * True between onResume (or onCreate) and onPause.
     */
    public boolean isResumed;
    public final Vector menuItems = new Vector();
    /**
     * Stays null until onCreate sets it to "2000" or "9000".
     */
    public String timeoutMillis = null;
    public String countryCode;
    public String currentName;
    /**
     * Posted 20 seconds after onCreate fills the clock labels.
     */
    public final VlcMoviesTask dayRefresher = new VlcMoviesTask(this, 6);
    public String pendingResume = "";
    /**
     * Posted on delayHandler 500 ms after startPlayer in onCreate.
     */
    public final VlcMoviesTask progressRefresher = new VlcMoviesTask(this, 7);
    /**
     * Cleared each time the seek overlay first appears.
     */
    public boolean handleEvent = false;
    /**
     * Posted 100 ms after the seek overlay first appears.
     */
    public final VlcMoviesTask hideControlsRunnable = new VlcMoviesTask(this, 8);
    /**
     * Pending page requests as ChannelKey entries; equal entries are never queued twice.
     */
    public final ArrayList downloadQueue = new ArrayList();
    public MediaLoadTask2 fetchTask;
    /**
     * Set when a MediaLoadTask2 is started, so dequeueDownload does not start a second one.
     */
    public boolean downloadBusy;
    /**
     * Set whenever playback is paused or the controls are hidden by a key, cleared when
     * showControls starts a new display cycle.
     */
    public boolean controlsPausedState = false;
    /**
     * uptimeMillis stamp refreshed each time showControls starts or extends a display of the
     * controls.
     */
    public long controlsDelayDismissTimeMills;
    /**
     * Posted 200 ms after showControls makes the controls visible.
     */
    public final VlcMoviesTask controlsDisplayTask = new VlcMoviesTask(this, 0);
    /**
     * True while the controls are showing on a timer; cleared when pausing or hiding so the
     * controls stay as set.
     */
    public boolean controlsAutoHide;
    /**
     * True until checkResumePosition has completed its body once; onPause raises it again when it
     * saves the position.
     */
    public boolean firstLoad;
    /**
     * Built in onCreate with code 17.
     */
    public ProgressCalculator timeFormatter;

    // Seconds added to / removed from the seek base position while seeking
    public int forwardSeconds;
    /**
     * Running backward offset in seconds, negative while rewinding; e.g. -20 after two 10 s steps.
     */
    public int backwardSeconds;
    /**
     * Which direction currently owns the previewed target; at most one is true, and resetSeekState
     * clears both.
     */
    public boolean forwardActive;
    public boolean backwardActive;
    /**
     * uptimeMillis stamp refreshed by every seek press.
     */
    public long seekDismissTimeMillis;
    /**
     * Position in milliseconds that the running offsets are added to; it changes only when the
     * seek direction switches.
     */
    public long seekBasePosition;
    /**
     * Last previewed targets in milliseconds, kept unclamped even when the display is pinned to 0
     * or to the duration.
     */
    public long seekForwardTarget = 0;
    public long seekBackwardTarget = 0;
    /**
     * Direction of the most recent seek; isSeekingBackward starts true so the first forward seek
     * takes its base from the live playback position.
     */
    public boolean isSeekingForward;
    public boolean isSeekingBackward = true;
    /**
     * Set when a speed step starts from x1 in that direction; cleared by resetSeekState and by
     * each keyed seek.
     */
    public boolean isSeekForwardStart = false;
    public boolean isSeekBackwardStart = false;
    /**
     * Both start true and are raised again by resetSeekState; speedUpForward checks
     * backwardSpeedChanged and speedUpBackward checks forwardSpeedChanged, so changing direction
     * restarts speed mode.
     */
    public boolean backwardSpeedChanged = true;
    public boolean forwardSpeedChanged = true;
    /**
     * Speed mode factor, always assigned from the horizontalSpeedX constants in this class.
     */
    public float currentSpeed = 1.0F;

    /**
     * Speed mode steps; the stepping methods compare currentSpeed against these with exact
     * equality.
     */
    public final float horizontalSpeedX1 = 1.0F;
    public final float horizontalSpeedX2 = 2.0F;
    public final float horizontalSpeedX4 = 4.0F;
    public final float horizontalSpeedX8 = 8.0F;
    public final float horizontalSpeedX16 = 16.0F;
    public final float horizontalSpeedX32 = 32.0F;
    /**
     * Posted 300 ms after a speed step from x1 in that direction.
     */
    public final VlcMoviesTask forwardJumpTask = new VlcMoviesTask(this, 2);
    public final VlcMoviesTask backwardJumpTask = new VlcMoviesTask(this, 3);
    /**
     * Player-control wrapper used both by the key handlers and as the MediaController's player.
     */
    public final VlcPlayer playerControl = new VlcPlayer(this, 1);
    /**
     * Set as the MediaPlayer's event listener in startPlayer.
     */
    public final VlcEventListener vlcEventListener = new VlcEventListener(this, this);
    public ImageView qualityIcon;
    public ImageView logoInPlayer;
    /** The "logo" image address of the title, loaded into logoInPlayer by TaskDispatcher kind 19. */
    public String logoUrl;
    /**
     * Language code sent as iso_code with movie-info requests; replaced in onCreate when
     * f2languagepref holds a value.
     */
    public String isoLanguage = "en";

    /**
     * Passed to HomeActivity.decryptAes in onCreate together with the bytes of keyPlainText; the
     * result goes to decryptedKey.
     */
    public final String keyCipherText = "SfEKUuFdXs8EJTY_m2iQfA==";
    public final String keyPlainText = "YOUR_16_CHAR_KEY";

    /**
     * Movie detail fields; fetchMovieInfo blanks them before each request and fillMovieDetails
     * fills the empty ones from the local item.
     */
    public String infoText = "";
    public String infoYear = "";
    public String infoExtra = "";
    public String infoNote = "";
    public String infoDescription = "";

    /**
     * Moves the previewed rewind target back by a step chosen from currentSpeed: x1 gives 0 s, x2
     * gives 2 s, and so on up to 32 s at x32. It does not use the press counter and does not show
     * the controls. Example: seekBasePosition 600000 ms at x4 with backwardSeconds 0 gives
     * backwardSeconds -4 and a target of 596000 ms. Only the time bar and labels change; the
     * player position is left alone.
     */
    public static void rewindNow(VlcNewMoviesPlayerActivity activity) {
        VlcPlayer player = activity.playerControl;
        if (player != null) {
            try {
                // Switching from forward to backward: an active forward preview hands its target
                // over as the new base, so the rewind continues from the previewed point;
                // otherwise the base is the live position. forwardSeconds is zeroed so a later
                // forward seek starts its count again.
                activity.isSeekingBackward = true;
                activity.forwardSeconds = 0;
                if (activity.isSeekingForward) {
                    if (activity.forwardActive) {
                        activity.seekBasePosition = activity.seekForwardTarget;
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if " + ProgressCalculator.formatTime(activity.seekBasePosition));
                    } else {
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                        activity.seekBasePosition = player.getCurrentPosition();
                    }
                    activity.isSeekingForward = false;
                }
                activity.forwardActive = false;
                activity.backwardActive = true;
                // A speed that matches none of the constants leaves backwardStep at its previous
                // value.
                float speed = activity.currentSpeed;
                if (speed == activity.horizontalSpeedX1) {
                    activity.backwardStep = 0;
                } else if (speed == activity.horizontalSpeedX2) {
                    activity.backwardStep = 2;
                } else if (speed == activity.horizontalSpeedX4) {
                    activity.backwardStep = 4;
                } else if (speed == activity.horizontalSpeedX8) {
                    activity.backwardStep = 8;
                } else if (speed == activity.horizontalSpeedX16) {
                    activity.backwardStep = 16;
                } else if (speed == activity.horizontalSpeedX32) {
                    activity.backwardStep = 32;
                }

                // Overlay already showing: restamp the dismiss time and extend the offset from the
                // same base.
                if (activity.forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                    activity.seekDismissTimeMillis = SystemClock.uptimeMillis();
                    activity.backwardSeconds = activity.backwardSeconds - activity.backwardStep;
                    // The offset is in seconds and is scaled by 1000 to match the millisecond
                    // base.
                    long target = activity.seekBasePosition + activity.backwardSeconds * 1000;
                    activity.seekBackwardTarget = target;
                    // A target at or below zero is shown as 0:00 with the bar at the start, while
                    // seekBackwardTarget keeps the negative value.
                    if (target > 0L) {
                        activity.forwardBackwardLabel.setText(ProgressCalculator.formatTime(target) + " / " + ProgressCalculator.formatTime(player.getDuration()));
                        activity.progressBar.setPosition(target);
                        activity.startTimeText.setText(ProgressCalculator.formatTime(target));
                        activity.endTimeText.setText("-" + ProgressCalculator.formatTime(player.getDuration() - target));
                    } else {
                        activity.forwardBackwardLabel.setText("0:00 / " + ProgressCalculator.formatTime(player.getDuration()));
                        activity.progressBar.setPosition(0L);
                        activity.startTimeText.setText("00:00:00");
                        activity.endTimeText.setText("-00:00:00");
                    }
                } else {
                    // First press of a sequence: clear handleEvent, post hideControlsRunnable 100
                    // ms later, reveal the overlay, then compute the same target as the branch
                    // above.
                    activity.handleEvent = false;
                    new Handler().postDelayed(activity.hideControlsRunnable, 100L);
                    activity.seekDismissTimeMillis = SystemClock.uptimeMillis();
                    activity.forwardBackwardLayout.setVisibility(View.VISIBLE);
                    activity.backwardSeconds = activity.backwardSeconds - activity.backwardStep;
                    long target = activity.seekBasePosition + activity.backwardSeconds * 1000;
                    activity.seekBackwardTarget = target;
                    if (target > 0L) {
                        activity.forwardBackwardLabel.setText(ProgressCalculator.formatTime(target) + " / " + ProgressCalculator.formatTime(player.getDuration()));
                        activity.progressBar.setPosition(target);
                        activity.startTimeText.setText(ProgressCalculator.formatTime(target));
                        activity.endTimeText.setText("-" + ProgressCalculator.formatTime(player.getDuration() - target));
                    } else {
                        activity.forwardBackwardLabel.setText("0:00 / " + ProgressCalculator.formatTime(player.getDuration()));
                        activity.progressBar.setPosition(0L);
                        activity.startTimeText.setText("00:00:00");
                        activity.endTimeText.setText("-00:00:00");
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds audioTracks from LibVLC's audio tracks and reselects the language saved under
     * selectedTrackLanguage. Only names containing "[" are kept, labelled by the text after the
     * first "[" with brackets removed, so "Track 1 - [English]" becomes "English"; "Disable" and
     * names without brackets are dropped. Does nothing while mediaPlayer is null.
     */
    public static void loadAudioTracks(VlcNewMoviesPlayerActivity activity) {
        try {
            if (activity.mediaPlayer == null)
                return;

            Vector tracks = activity.audioTracks;
            tracks.clear();
            MediaPlayer.TrackDescription[] descriptions = activity.mediaPlayer.getAudioTracks();
            if (descriptions != null) {
                for (int i = 0; i < descriptions.length; i++) {
                    MediaPlayer.TrackDescription description = descriptions[i];
                    // Each name is parsed in its own try, so one malformed name is skipped without
                    // losing the rest of the list.
                    if (description.name != null && !description.name.isEmpty() && !description.name.equalsIgnoreCase("Disable") && description.name.contains("[")) {
                        try {
                            tracks.add(new IndexedKey(description.id, description.name.split("\\[")[1].replace("[", "").replace("]", "").trim()));
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                String selAudioTrackStr = activity.getSharedPreferences(activity.audioPrefsName, Context.MODE_PRIVATE).getString("selectedTrackLanguage", "");
                Log.d("ExoNewMoviesPlayerAct", "checkIfAudioTrackIsAvailable selAudioTrackStr: " + selAudioTrackStr);
                // The first label equal to the saved language is applied by its LibVLC track id,
                // gets its list index as slot while every other slot becomes -1, and is recorded
                // in selectedAudioIndex before returning. The match is exact and case-sensitive,
                // so "english" does not match "English".
                for (int i = 0; i < tracks.size(); i++) {
                    if (((IndexedKey) tracks.get(i)).label.equals(selAudioTrackStr)) {
                        activity.mediaPlayer.setAudioTrack(((IndexedKey) tracks.get(i)).index);
                        ((IndexedKey) tracks.get(i)).slot = i;
                        for (int j = 0; j < tracks.size(); j++) {
                            IndexedKey track = (IndexedKey) tracks.get(j);
                            if (j != i) {
                                track.slot = -1;
                            }
                        }
                        activity.selectedAudioIndex = i;
                        return;
                    }
                    activity.mediaPlayer.setAudioTrack(0);
                    ((IndexedKey) tracks.get(i)).slot = 0;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds subtitleTracks from LibVLC's SPU tracks and reselects the label saved under
     * selectedSubTitleLanguage. Unlike the audio list, a "Disable" entry is kept under its own
     * name, so "Disable" can itself be the saved choice.
     */
    public static void loadSubtitleTracks(VlcNewMoviesPlayerActivity activity) {
        try {
            if (activity.mediaPlayer == null)
                return;

            Vector tracks = activity.subtitleTracks;
            tracks.clear();
            MediaPlayer.TrackDescription[] descriptions = activity.mediaPlayer.getSpuTracks();
            if (descriptions != null) {
                for (int i = 0; i < descriptions.length; i++) {
                    MediaPlayer.TrackDescription description = descriptions[i];
                    if (description.name != null && !description.name.isEmpty()) {
                        // Names starting with these language-and-tag prefixes are labelled by the
                        // text after the first "- " with brackets removed; e.g. "English [CC] -
                        // [eng]" becomes "eng". A name without "- " is skipped by its own try,
                        // so the remaining tracks are still listed.
                        if (description.name.startsWith("English [CC]") || description.name.startsWith("English [ForcedNarrative]") || description.name.startsWith("French [ForcedNarrative]") || description.name.startsWith("Italian [ForcedNarrative]")) {
                            try {
                                SubtitleItem item = new SubtitleItem(description.id, description.name.split("- ")[1].replace("[", "").replace("]", "").trim());
                                tracks.add(item);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        } else {
                            SubtitleItem item;
                            // This one exact name is labelled by the part before " -", giving
                            // "Filipino".
                            if (description.name.equals("Filipino - [fil]")) {
                                String listName = description.name.split(" -")[0];
                                item = new SubtitleItem(description.id, listName);
                                tracks.add(item);
                            } else if (description.name.contains("[")) {
                                try {
                                    item = new SubtitleItem(description.id, description.name.split("\\[")[1].replace("[", "").replace("]", "").trim());
                                    tracks.add(item);
                                    Log.i("afterTrim", description.name.split("\\[")[1].replace("[", "").replace("]", "").trim());
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            } else if (description.name.equalsIgnoreCase("Disable")) {
                                item = new SubtitleItem(description.id, description.name);
                                tracks.add(item);
                            }
                        }
                    }
                }
                String selSubtitleTrackStr = activity.getSharedPreferences(activity.subtitlePrefsName, Context.MODE_PRIVATE).getString("selectedSubTitleLanguage", "");
                Log.d("ExoNewMoviesPlayerAct", "checkIfSubtitleIsAvailable selSubtitleTrackStr: " + selSubtitleTrackStr);
                // Same selection pass as for audio, applied through setSpuTrack: the first exact
                // match gets its index as slot, all others get -1, and its position goes to
                // selectedSubtitleIndex.
                for (int i = 0; i < tracks.size(); i++) {
                    if (((SubtitleItem) tracks.get(i)).label.equals(selSubtitleTrackStr)) {
                        activity.mediaPlayer.setSpuTrack(((SubtitleItem) tracks.get(i)).index);
                        ((SubtitleItem) tracks.get(i)).slot = i;
                        for (int j = 0; j < tracks.size(); j++) {
                            SubtitleItem track = (SubtitleItem) tracks.get(j);
                            if (j != i) {
                                track.slot = -1;
                            }
                        }
                        activity.selectedSubtitleIndex = i;
                        return;
                    }
                    activity.mediaPlayer.setSpuTrack(-1);
                    ((SubtitleItem) tracks.get(i)).slot = 0;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills screenSizeItems with five fixed labels in a set order. applySavedScreenSize compares
     * the saved preference with these exact strings, so a renamed label no longer matches a choice
     * saved under the old text.
     */
    public static void loadScreenSizes(VlcNewMoviesPlayerActivity activity) {
        try {
            activity.screenSizeItems.clear();
            activity.screenSizeItems.add(new VlcAspectItem("Fit To Screen"));
            activity.screenSizeItems.add(new VlcAspectItem("Fixed Width"));
            activity.screenSizeItems.add(new VlcAspectItem("Fixed Height"));
            activity.screenSizeItems.add(new VlcAspectItem("Fill The Screen"));
            activity.screenSizeItems.add(new VlcAspectItem("Zoom The Screen"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Finds the item whose label equals selectedScreenSize in ScreenSizesPref, defaulting to "Fit
     * To Screen", and applies the aspect ratio tied to that label: 21:9 for Fit To Screen and
     * Fixed Height, 16:9 for Fixed Width, Fill The Screen and Zoom The Screen. mediaPlayer must be
     * non-null and loadScreenSizes must have run; with no match the loop reaches the end and
     * returns without changing selectedScreenIndex.
     */
    public static void applySavedScreenSize(VlcNewMoviesPlayerActivity activity) {
        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE);
        int index = 0;
        VlcAspectItem item;
        while (true) {
            if (index >= activity.screenSizeItems.size()) {
                return;
            }
            item = (VlcAspectItem) activity.screenSizeItems.get(index);
            if (item.label.equals(sharedPreferences.getString("selectedScreenSize", "Fit To Screen"))) {
                break;
            }
            activity.mediaPlayer.setAspectRatio("21:9");
            item.selectedIndex = 0;
            index++;
        }
        String label = item.label;
        if (label.equals("Fit To Screen")) {
            activity.mediaPlayer.setAspectRatio("21:9");
        } else if (label.equals("Fixed Width")) {
            activity.mediaPlayer.setAspectRatio("16:9");
        } else if (label.equals("Fixed Height")) {
            activity.mediaPlayer.setAspectRatio("21:9");
        } else if (label.equals("Fill The Screen") || label.equals("Zoom The Screen")) {
            activity.mediaPlayer.setAspectRatio("16:9");
        }
        // The chosen item's selectedIndex holds its index and every other one -1, the same marking the
        // track lists use.
        item.selectedIndex = index;
        for (int j = 0; j < activity.screenSizeItems.size(); j++) {
            VlcAspectItem other = (VlcAspectItem) activity.screenSizeItems.get(j);
            if (j != index) {
                other.selectedIndex = -1;
            }
        }
        activity.selectedScreenIndex = index;
    }

    /**
     * Runs its body only while firstLoad is true and decides how playback begins from the position
     * stored under movieName. If the saved position fits within the duration, isMovieFromStart
     * deletes the entry and plays from zero, isMovieResume plays and then seeks to it, and
     * otherwise playback pauses and a resume/start dialog appears. Without a saved entry only the
     * controls are shown.
     */
    /**
     * The steps VlcEventListener runs once playback starts, in order: audio tracks, subtitle
     * tracks, the screen size list, the saved screen size, then the resume check.
     */
    public static void updateOnPlaying(VlcNewMoviesPlayerActivity activity) {
        loadAudioTracks(activity);
    }

    public static void refreshOnPlaying(VlcNewMoviesPlayerActivity activity) {
        loadSubtitleTracks(activity);
    }

    public static void prepareOnPlaying(VlcNewMoviesPlayerActivity activity) {
        loadScreenSizes(activity);
    }

    public static void configureOnPlaying(VlcNewMoviesPlayerActivity activity) {
        applySavedScreenSize(activity);
    }

    public static void finishOnPlaying(VlcNewMoviesPlayerActivity activity) {
        checkResumePosition(activity);
    }

    /** End of the stream (VlcEventListener): the player is torn down, as VlcM3uMoviesPlayerActivity does. */
    public final void handlePlaybackEnd() {
        releasePlayer();
    }

    public static void checkResumePosition(VlcNewMoviesPlayerActivity activity) {
        VlcPlayer player = activity.playerControl;
        try {
            if (activity.firstLoad) {
                try {
                    activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    if (player != null) {
                        activity.progressBar.setDuration(player.getDuration());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Must be the same key saveProgressAndFinish writes under, which is movieName.
                activity.resumeKey = activity.movieName;
                if (activity.movieResumeStore.getKeys().contains(activity.resumeKey)) {
                    // Positions are stored as strings; a non-numeric value throws into the outer
                    // catch before firstLoad is cleared, so a later call tries again.
                    int savedPosition = Integer.parseInt(activity.movieResumeStore.getPosition(activity.resumeKey));
                    Log.d("Alex", "channelTime: " + savedPosition + " " + player.getDuration());
                    // A saved position beyond the duration, e.g. 7200000 against 5400000, takes
                    // none of the branches: nothing is started here and firstLoad is still cleared
                    // below.
                    if (savedPosition <= player.getDuration()) {
                        if (activity.isMovieFromStart) {
                            try {
                                activity.movieResumeStore.remove(activity.resumeKey);
                                if (activity.mediaPlayer != null && player != null) {
                                    player.start();
                                }
                                activity.controlsLayout.setVisibility(View.GONE);
                                activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                                activity.showControls();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else if (activity.isMovieResume) {
                            try {
                                // resetSeekState clears any previewed seek and returns speed mode
                                // to x1 before playback starts.
                                activity.resetSeekState();
                                if (activity.mediaPlayer != null && player != null) {
                                    player.start();
                                }
                                activity.controlsLayout.setVisibility(View.GONE);
                                activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                                activity.showControls();
                                // The seek follows start(), so playback begins and is then moved
                                // to savedPosition.
                                if (activity.mediaPlayer != null && player != null) {
                                    player.seekTo(savedPosition);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            // Neither flag set: pause and let the user choose;
                            // ResumeDialogListener receives savedPosition and the dialog,
                            // DialogButtonListener only the dialog.
                            if (activity.mediaPlayer != null && player != null) {
                                player.pause();
                            }
                            activity.controlsPausedState = true;
                            activity.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                            Dialog dialog = new Dialog(activity);
                            View view = AppConfig.isPlaying ? activity.getLayoutInflater().inflate(R.layout.new_app_player_dialog_tv_1, null) : activity.getLayoutInflater().inflate(R.layout.new_app_player_dialog, null);
                            // A Dialog's window features have to be requested before
                            // setContentView, otherwise Android throws.
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(view);
                            try {
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            Button resumeButton = (Button) view.findViewById(R.id.dialog_resume);
                            Button startButton = (Button) view.findViewById(R.id.dialog_start);
                            dialog.setCancelable(true);
                            resumeButton.setOnClickListener(new ResumeDialogListener(activity, savedPosition, dialog, 1));
                            startButton.setOnClickListener(new DialogButtonListener(activity, dialog, 1));
                            try {
                                // Both sizes are the full display, so the dialog covers the screen
                                // and its transparent window background leaves the look to the
                                // layout.
                                int width = (activity.getResources().getDisplayMetrics().widthPixels * 1);
                                int height = (activity.getResources().getDisplayMetrics().heightPixels * 1);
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
                    }
                } else {
                    // No saved entry: playback is left as it is and only the pause icon and the
                    // controls are shown.
                    activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    activity.showControls();
                }
                activity.firstLoad = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the full-screen options dialog whose top list offers audio tracks, subtitle tracks and
     * screen sizes, in that order. All four detail lists and the colour grid start hidden; the
     * selection, key and panel listeners receive the views they switch between, so the dialog's
     * navigation lives in those listener objects. Each detail list gets a FocusLeftKeyListener tied
     * back to the top list with its own code from 0 to 3.
     */
    public static void showTrackMenu(VlcNewMoviesPlayerActivity activity) {
        Vector items = activity.menuItems;
        try {
            items.clear();
            items.add(activity.getResources().getString(R.string.audio_tracks));
            items.add(activity.getResources().getString(R.string.subtitle_tracks));
            items.add(activity.getResources().getString(R.string.screen_sizes));
            Dialog dialog = new Dialog(activity);
            View view = AppConfig.isPlaying ? activity.getLayoutInflater().inflate(R.layout.new_vlc_menu_dialog_tv, null) : activity.getLayoutInflater().inflate(R.layout.new_vlc_menu_dialog, null);
            RelativeLayout vod_subs_options_layout = (RelativeLayout) view.findViewById(R.id.appforce2_movie_menu_layout);
            RelativeLayout vod_greenlayout_6 = (RelativeLayout) view.findViewById(R.id.appforce2_movie_right_menu_layout);
            RelativeLayout vod_greenlayout_sub_6 = (RelativeLayout) view.findViewById(R.id.appforce2_movie_sub_menu_layout);
            vod_subs_options_layout.setVisibility(View.VISIBLE);
            vod_greenlayout_6.setVisibility(View.VISIBLE);
            vod_greenlayout_sub_6.setVisibility(View.GONE);
            ListView listview_vod_options = (ListView) view.findViewById(R.id.vod_options_listview);
            ListView listview_vod_sub_options = (ListView) view.findViewById(R.id.vod_sub_options_listview);
            listview_vod_options.setVisibility(View.VISIBLE);
            listview_vod_sub_options.setVisibility(View.GONE);
            ListView listview_vod_audio_tracks = (ListView) view.findViewById(R.id.vod_audio_track_listview);
            ListView listview_vod_subtitle_tracks = (ListView) view.findViewById(R.id.vod_subtitle_track_listview);
            ListView listview_vod_screen_sizes = (ListView) view.findViewById(R.id.vod_screen_size_listview);
            ListView listview_vod_subtitle_options = (ListView) view.findViewById(R.id.vod_subtitle_options_listview);
            listview_vod_audio_tracks.setVisibility(View.GONE);
            listview_vod_subtitle_tracks.setVisibility(View.GONE);
            listview_vod_screen_sizes.setVisibility(View.GONE);
            listview_vod_subtitle_options.setVisibility(View.GONE);
            GridView forgroundcolorgrid = (GridView) view.findViewById(R.id.forground_color_grid);
            forgroundcolorgrid.setVisibility(View.GONE);
            dialog.setOnKeyListener(new PanelKeyListener(activity, vod_greenlayout_sub_6, forgroundcolorgrid, vod_subs_options_layout, vod_greenlayout_6, listview_vod_options, listview_vod_sub_options, listview_vod_audio_tracks, listview_vod_subtitle_tracks, listview_vod_screen_sizes, listview_vod_subtitle_options, 2));

            listview_vod_options.setAdapter(new ColorAdapter(activity, "yes", items));

            listview_vod_options.setOnItemSelectedListener(new PlaylistSelectionListener(activity, listview_vod_audio_tracks, vod_subs_options_layout, vod_greenlayout_6, vod_greenlayout_sub_6, listview_vod_options, listview_vod_sub_options, listview_vod_subtitle_tracks, listview_vod_screen_sizes, listview_vod_subtitle_options, forgroundcolorgrid, 1));
            listview_vod_options.setOnKeyListener(new DpadListKeyListener(activity, listview_vod_options, listview_vod_audio_tracks, listview_vod_subtitle_tracks, listview_vod_screen_sizes, listview_vod_subtitle_options, 2));
            listview_vod_audio_tracks.setOnKeyListener(new FocusLeftKeyListener(listview_vod_options, 0));
            listview_vod_subtitle_tracks.setOnKeyListener(new FocusLeftKeyListener(listview_vod_options, 1));
            listview_vod_screen_sizes.setOnKeyListener(new FocusLeftKeyListener(listview_vod_options, 2));
            listview_vod_subtitle_options.setOnKeyListener(new FocusLeftKeyListener(listview_vod_options, 3));

            // Window features must be requested before setContentView, so the title is removed
            // first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                // Both sizes are the full display, so the dialog covers the screen.
                int width = (activity.getResources().getDisplayMetrics().widthPixels * 1);
                int height = (activity.getResources().getDisplayMetrics().heightPixels * 1);
                dialog.getWindow().setLayout(width, height);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Forward counterpart of rewindNow: moves the preview ahead by 0, 2, 4, 8, 16 or 32 seconds
     * according to currentSpeed. Example: base 600000 ms at x8 with forwardSeconds 8 gives 16 and
     * a target of 616000 ms. A target past the duration is displayed as the duration with
     * -00:00:00 remaining, while seekForwardTarget keeps the raw sum.
     */
    public static void fastForwardNow(VlcNewMoviesPlayerActivity activity) {
        VlcPlayer player = activity.playerControl;
        if (player != null) {
            try {
                activity.isSeekingForward = true;
                activity.backwardSeconds = 0;
                // Switching from backward: continue from the rewound preview when one is active,
                // otherwise from the live playback position; backwardSeconds is zeroed for the
                // next rewind.
                if (activity.isSeekingBackward) {
                    if (activity.backwardActive) {
                        activity.seekBasePosition = activity.seekBackwardTarget;
                        Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: if");
                    } else {
                        activity.seekBasePosition = player.getCurrentPosition();
                        Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: else");
                    }
                    activity.isSeekingBackward = false;
                }
                activity.forwardActive = true;
                activity.backwardActive = false;

                // A speed that matches none of the constants leaves forwardStep at its previous
                // value.
                float speed = activity.currentSpeed;
                if (speed == activity.horizontalSpeedX1) {
                    activity.forwardStep = 0;
                } else if (speed == activity.horizontalSpeedX2) {
                    activity.forwardStep = 2;
                } else if (speed == activity.horizontalSpeedX4) {
                    activity.forwardStep = 4;
                } else if (speed == activity.horizontalSpeedX8) {
                    activity.forwardStep = 8;
                } else if (speed == activity.horizontalSpeedX16) {
                    activity.forwardStep = 16;
                } else if (speed == activity.horizontalSpeedX32) {
                    activity.forwardStep = 32;
                }

                if (activity.forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                    activity.seekDismissTimeMillis = SystemClock.uptimeMillis();
                    activity.forwardSeconds = activity.forwardSeconds + activity.forwardStep;
                    long target = activity.seekBasePosition + activity.forwardSeconds * 1000;
                    activity.seekForwardTarget = target;
                    // Targets up to the duration are shown as they are; beyond it the display is
                    // pinned to the end.
                    if (target <= player.getDuration()) {
                        activity.forwardBackwardLabel.setText(ProgressCalculator.formatTime(target) + " / " + ProgressCalculator.formatTime(player.getDuration()));
                        activity.progressBar.setPosition(target);
                        activity.startTimeText.setText(ProgressCalculator.formatTime(target));
                        activity.endTimeText.setText("-" + ProgressCalculator.formatTime(player.getDuration() - target));
                    } else {
                        activity.forwardBackwardLabel.setText(ProgressCalculator.formatTime(player.getDuration()) + " / " + ProgressCalculator.formatTime(player.getDuration()));
                        activity.progressBar.setPosition(player.getDuration());
                        activity.startTimeText.setText(ProgressCalculator.formatTime(player.getDuration()));
                        activity.endTimeText.setText("-00:00:00");
                    }
                } else {
                    // First press of a sequence: clear handleEvent, post hideControlsRunnable 100
                    // ms later and reveal the overlay before computing the target.
                    activity.handleEvent = false;
                    new Handler().postDelayed(activity.hideControlsRunnable, 100L);
                    activity.seekDismissTimeMillis = SystemClock.uptimeMillis();
                    activity.forwardBackwardLayout.setVisibility(View.VISIBLE);
                    activity.forwardSeconds = activity.forwardSeconds + activity.forwardStep;
                    long target = activity.seekBasePosition + activity.forwardSeconds * 1000;
                    activity.seekForwardTarget = target;
                    if (target <= player.getDuration()) {
                        activity.forwardBackwardLabel.setText(ProgressCalculator.formatTime(target) + " / " + ProgressCalculator.formatTime(player.getDuration()));
                        activity.progressBar.setPosition(target);
                        activity.startTimeText.setText(ProgressCalculator.formatTime(target));
                        activity.endTimeText.setText("-" + ProgressCalculator.formatTime(player.getDuration() - target));
                    } else {
                        activity.forwardBackwardLabel.setText(ProgressCalculator.formatTime(player.getDuration()) + " / " + ProgressCalculator.formatTime(player.getDuration()));
                        activity.progressBar.setPosition(player.getDuration());
                        activity.startTimeText.setText(ProgressCalculator.formatTime(player.getDuration()));
                        activity.endTimeText.setText("-00:00:00");
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Handles one rewind key press: takes over the base from any forward preview, shows the
     * controls, picks a step that grows with quick repeats, and moves the previewed target back by
     * it. Example: base 1800000 ms and three quick 10 s presses give backwardSeconds -30 and a
     * target of 1770000 ms, shown as 29:30. Only the display changes here.
     */
    public final void rewindPlayback() {
        try {
            isSeekingBackward = true;
            forwardSeconds = 0;
            if (isSeekingForward) {
                if (forwardActive) {
                    seekBasePosition = seekForwardTarget;
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if " + ProgressCalculator.formatTime(seekBasePosition));
                } else {
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                    seekBasePosition = playerControl.getCurrentPosition();
                }
                isSeekingForward = false;
            }
            forwardActive = false;
            backwardActive = true;
            // Clears both speed-start flags set by speedUpForward and speedUpBackward, since a
            // keyed seek is not a speed-mode jump.
            isSeekForwardStart = false;
            isSeekBackwardStart = false;
            showControls();

            // The step grows while the key is pressed repeatedly within the reset interval
            if (SystemClock.elapsedRealtime() - lastSeekTime < SEEK_RESET_INTERVAL) {
                // seekPressCount counts the presses of the current burst: counts 0 to 5 give 10 s
                // and 6 to 10 give 30 s, so the seventh quick press jumps 30 s.
                if (seekPressCount >= 0 && seekPressCount <= 5) {
                    backwardStep = 10;
                } else if (seekPressCount >= 5 && seekPressCount <= 10) {
                    backwardStep = 30;
                } else if (seekPressCount >= 11 && seekPressCount <= 20) {
                    backwardStep = 60;
                } else {
                    backwardStep = 120;
                }
            } else {
                // A gap of 500 ms or more ends the burst: the step returns to 10 s and the count
                // restarts.
                backwardStep = 10;
                seekPressCount = 0;
            }
            seekPressCount++;

            // Stamped after the step is chosen, so the next press measures its gap from this one.
            lastSeekTime = SystemClock.elapsedRealtime();

            // Overlay already showing: each press subtracts backwardStep again from the running
            // offset, keeping the same base.
            if (forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                seekDismissTimeMillis = SystemClock.uptimeMillis();
                backwardSeconds = backwardSeconds - backwardStep;
                seekBackwardTarget = seekBasePosition + backwardSeconds * 1000;
                // Targets at or below zero are displayed as 0:00; seekBackwardTarget keeps the
                // negative value.
                if (seekBackwardTarget > 0) {
                    forwardBackwardLabel.setText(ProgressCalculator.formatTime(seekBackwardTarget) + " / " + ProgressCalculator.formatTime(playerControl.getDuration()));
                    progressBar.setPosition(seekBackwardTarget);
                    startTimeText.setText(ProgressCalculator.formatTime(seekBackwardTarget));
                    endTimeText.setText("-" + ProgressCalculator.formatTime(playerControl.getDuration() - seekBackwardTarget));
                } else {
                    forwardBackwardLabel.setText("0:00 / " + ProgressCalculator.formatTime(playerControl.getDuration()));
                    progressBar.setPosition(0);
                    startTimeText.setText("00:00:00");
                    endTimeText.setText("-00:00:00");
                }
            } else {
                // Overlay hidden: the first press reveals it and posts hideControlsRunnable 100 ms
                // later.
                handleEvent = false;
                new Handler().postDelayed(hideControlsRunnable, 100);
                seekDismissTimeMillis = SystemClock.uptimeMillis();
                forwardBackwardLayout.setVisibility(View.VISIBLE);
                backwardSeconds = backwardSeconds - backwardStep;
                seekBackwardTarget = seekBasePosition + backwardSeconds * 1000;
                if (seekBackwardTarget > 0) {
                    forwardBackwardLabel.setText(ProgressCalculator.formatTime(seekBackwardTarget) + " / " + ProgressCalculator.formatTime(playerControl.getDuration()));
                    progressBar.setPosition(seekBackwardTarget);
                    startTimeText.setText(ProgressCalculator.formatTime(seekBackwardTarget));
                    endTimeText.setText("-" + ProgressCalculator.formatTime(playerControl.getDuration() - seekBackwardTarget));
                } else {
                    forwardBackwardLabel.setText("0:00 / " + ProgressCalculator.formatTime(playerControl.getDuration()));
                    progressBar.setPosition(0);
                    startTimeText.setText("00:00:00");
                    endTimeText.setText("-00:00:00");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test of a category name against a few fixed words; "Adult Movies"
     * and "XXX" both match. A null name throws inside the try and yields false.
     */
    public final boolean isAdultContent(String genre) {
        try {
            return genre.toLowerCase().contains("adults") || genre.toLowerCase().contains("adult")
                    || genre.toLowerCase().contains("xxx") || genre.toLowerCase().contains("18+")
                    || genre.toLowerCase().contains("porn");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Starts a MediaLoadTask2 for the entry at the head of downloadQueue unless one is already
     * running. The entry is read, not removed, and downloadBusy is set before the task starts so a
     * second call does not launch another; an existing fetchTask is asked to stop first.
     */
    public final void dequeueDownload() {
        ArrayList downloads = downloadQueue;

        if (!downloads.isEmpty()) {
            if (!downloadBusy) {
                ChannelKey entry = (ChannelKey) downloads.get(0);
                downloadBusy = true;
                if (fetchTask != null)
                    fetchTask.requestStop();
                Log.d("ExoNewMoviesPlayerAct", "dequeueDownload: ");
                fetchTask = new MediaLoadTask2(this, this, entry.channel, entry.majorId, entry.minorId, 6);

                fetchTask.execute(new String[0]);
            }
        }
    }

    /**
     * Takes focus away from the five transport buttons; onForwardPressed and onRewindPressed call
     * this before every keyed seek.
     */
    public final void clearButtonFocusable() {
        try {
            playPauseIcon.setFocusable(false);
            nextIcon.setFocusable(false);
            prevIcon.setFocusable(false);
            forwardIcon.setFocusable(false);
            backwardIcon.setFocusable(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Queues a page request for a category unless an equal ChannelKey is already waiting, then
     * tries to start the queue head. Duplicates are found with ChannelKey.equals and are only
     * logged. Example: playNextInPanel queues (category, 2, 3) on reaching index 39 of 40 loaded
     * items with 20 per page.
     */
    public final void enqueueDownload(CategoryEntry2 category, int page, int count) {
        boolean hasQueued = false;

        ChannelKey entry = new ChannelKey(category, page, count);
        ArrayList queue = downloadQueue;

        Iterator iterator = queue.iterator();
        while (iterator.hasNext()) {
            ChannelKey queued = (ChannelKey) iterator.next();
            if (queued.equals(entry)) {
                UiHelpers.logTwoValues("found same download item ", page, " ", count, "downloads");
                hasQueued = true;
                break;
            }
        }

        if (!hasQueued) {
            queue.add(entry);
        }

        dequeueDownload();
    }

    /**
     * Requests extra details for the current movie, first blanking the five info fields so details
     * of a previous movie never linger. Adult categories skip the request and take local data
     * through fillMovieDetails. The URL appends infoId, the language code, the year (blank when
     * the item says "No Information") and the URL-encoded name to endPoint; the two EpgHolder
     * objects receive the response and the error. Any exception before the request is queued also
     * falls back to fillMovieDetails.
     */
    public final void fetchMovieInfo(String endPoint, String movieName) {
        try {
            String year = "";
            infoText = "";
            infoYear = "";
            infoExtra = "";
            infoNote = "";
            infoDescription = "";
            String categoryName = currentMovie.genreName;
            if (categoryName != null && isAdultContent(categoryName)) {
                fillMovieDetails();
                return;
            }
            String url;
            try {
                if (!currentMovie.year.equals("No Information")) {
                    year = currentMovie.year;
                }
                // StandardCharsets.UTF_8.toString() yields "UTF-8"; the second attempt uses that
                // name directly, and if encoding still fails the outer catch falls back to
                // endPoint followed by the raw name.
                try {
                    url = endPoint + currentMovie.tmdbId + "&iso_code=" + isoLanguage + "&year=" + year + "&q=" + URLEncoder.encode(movieName, StandardCharsets.UTF_8.toString());
                } catch (Exception e) {
                    url = endPoint + currentMovie.tmdbId + "&iso_code=" + isoLanguage + "&year=" + year + "&q=" + URLEncoder.encode(movieName, "UTF-8");
                }
            } catch (Exception e) {
                url = endPoint + movieName;
                e.printStackTrace();
            }
            // The request queue is created on the first request and reused afterwards.
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(this);
            Request request = new ApiRequest3(this, 0, url, new EpgHolder(this, 0), new EpgHolder(this, 1), 15);
            // Request settings are applied before the request is queued.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            request.setShouldCache(false);
            requestQueue.add(request);
        } catch (Exception ex) {
            ex.printStackTrace();
            fillMovieDetails();
        }
    }

    /**
     * Forward counterpart of rewindPlayback: same burst timing and step sizes, added to
     * forwardSeconds. Example: base 600000 ms and seven quick presses give six 10 s steps plus one
     * 30 s step, 90 s in all, so the target is 690000 ms, or the duration when that is shorter.
     */
    public final void fastForwardPlayback() {
        try {
            isSeekingForward = true;
            backwardSeconds = 0;
            // Switching from backward: continue from the rewound preview if active, otherwise from
            // the live position; the very first forward seek always takes the live position
            // because isSeekingBackward starts true.
            if (isSeekingBackward) {
                if (backwardActive) {
                    seekBasePosition = seekBackwardTarget;
                    Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: if");
                } else {
                    seekBasePosition = playerControl.getCurrentPosition();
                    Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: else");
                }
                isSeekingBackward = false;
            }

            forwardActive = true;
            backwardActive = false;
            isSeekForwardStart = false;
            isSeekBackwardStart = false;
            showControls();

            // The step grows while the key is pressed repeatedly within the reset interval
            if (SystemClock.elapsedRealtime() - lastSeekTime < SEEK_RESET_INTERVAL) {
                // Same burst rule as for rewind: counts 0 to 5 give 10 s and 6 to 10 give 30 s.
                if (seekPressCount >= 0 && seekPressCount <= 5) {
                    forwardStep = 10;
                } else if (seekPressCount >= 5 && seekPressCount <= 10) {
                    forwardStep = 30;
                } else if (seekPressCount >= 11 && seekPressCount <= 20) {
                    forwardStep = 60;
                } else {
                    forwardStep = 120;
                }
            } else {
                // A gap of 500 ms or more restarts the burst at 10 s.
                forwardStep = 10;
                seekPressCount = 0;
            }
            seekPressCount++;

            lastSeekTime = SystemClock.elapsedRealtime();

            // Overlay already showing: add forwardStep again to the running offset and restamp the
            // dismiss time.
            if (forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                seekDismissTimeMillis = SystemClock.uptimeMillis();
                forwardSeconds = forwardSeconds + forwardStep;
                seekForwardTarget = seekBasePosition + forwardSeconds * 1000;
                // Targets up to the duration are shown as they are; beyond it the display pins to
                // the end while seekForwardTarget keeps the larger value.
                if (seekForwardTarget <= playerControl.getDuration()) {
                    forwardBackwardLabel.setText(ProgressCalculator.formatTime(seekForwardTarget) + " / " + ProgressCalculator.formatTime(playerControl.getDuration()));
                    progressBar.setPosition(seekForwardTarget);
                    startTimeText.setText(ProgressCalculator.formatTime(seekForwardTarget));
                    endTimeText.setText("-" + ProgressCalculator.formatTime(playerControl.getDuration() - seekForwardTarget));
                } else {
                    forwardBackwardLabel.setText(ProgressCalculator.formatTime(playerControl.getDuration()) + " / " + ProgressCalculator.formatTime(playerControl.getDuration()));
                    progressBar.setPosition(playerControl.getDuration());
                    startTimeText.setText(ProgressCalculator.formatTime(playerControl.getDuration()));
                    endTimeText.setText("-00:00:00");
                }
            } else {
                // Overlay hidden: the first press reveals it and posts hideControlsRunnable 100 ms
                // later.
                handleEvent = false;
                new Handler().postDelayed(hideControlsRunnable, 100);
                seekDismissTimeMillis = SystemClock.uptimeMillis();
                forwardBackwardLayout.setVisibility(View.VISIBLE);
                forwardSeconds = forwardSeconds + forwardStep;
                seekForwardTarget = seekBasePosition + forwardSeconds * 1000;
                if (seekForwardTarget <= playerControl.getDuration()) {
                    forwardBackwardLabel.setText(ProgressCalculator.formatTime(seekForwardTarget) + " / " + ProgressCalculator.formatTime(playerControl.getDuration()));
                    progressBar.setPosition(seekForwardTarget);
                    startTimeText.setText(ProgressCalculator.formatTime(seekForwardTarget));
                    endTimeText.setText("-" + ProgressCalculator.formatTime(playerControl.getDuration() - seekForwardTarget));
                } else {
                    forwardBackwardLabel.setText(ProgressCalculator.formatTime(playerControl.getDuration()) + " / " + ProgressCalculator.formatTime(playerControl.getDuration()));
                    progressBar.setPosition(playerControl.getDuration());
                    startTimeText.setText(ProgressCalculator.formatTime(playerControl.getDuration()));
                    endTimeText.setText("-00:00:00");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides the speed icon and text; onKeyDown treats the icon's visibility as the sign that speed
     * mode is active, so hiding it ends speed mode as far as BACK is concerned.
     */
    public final void hidePlaybackLabels() {
        try {
            playbackSpeedIcon.setVisibility(View.GONE);
            playbackSpeedText.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds or removes the current movie in the favourites store according to favouriteLabel, which
     * onCreate sets from whether the store already holds the movie id. The label flips before the
     * store call, so afterwards it names the next action. A category with restricted == 1 only
     * gets a "not allowed" toast, and nothing happens unless both currentMovie and currentCategory
     * are set.
     */
    public final void toggleFavourite() {
        try {
            if (currentMovie != null && currentCategory != null) {
                if (currentCategory.type == 1) {
                    Toast.makeText(this, getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (favouriteLabel.equals(getResources().getString(R.string.add_fav))) {
                    if (favouriteStore != null) {
                        favouriteLabel = getResources().getString(R.string.remove_fav);
                        favouriteStore.insertCatData(currentMovie, AppConfig.lastToken);
                        Toast.makeText(VlcNewMoviesPlayerActivity.this, getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                    }
                } else {
                    try {
                        if (favouriteStore != null) {
                            favouriteLabel = getResources().getString(R.string.add_fav);
                            favouriteStore.deleteFavChannel(currentMovie, AppConfig.lastToken);
                            Toast.makeText(VlcNewMoviesPlayerActivity.this, getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Decides whether a forward press seeks or only reveals the controls. It seeks when the
     * controls are hidden or controlsVisibleFlag is set; with the controls visible and the flag
     * clear it calls showControls and returns. The first seeking press swaps the forward and
     * backward icons once, tracked by forwardColorState.
     */
    public final void onForwardPressed() {
        try {
            if (controlsLayout.getVisibility() == View.GONE) {
                if (forwardColorState) {
                    forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    backwardIcon.setBackgroundResource(R.drawable.backward1);
                    forwardColorState = false;
                }
                clearButtonFocusable();
            } else if (controlsVisibleFlag) {
                if (forwardColorState) {
                    forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    backwardIcon.setBackgroundResource(R.drawable.backward1);
                    forwardColorState = false;
                }
                clearButtonFocusable();
            } else {
                showControls();
                return;
            }
            fastForwardPlayback();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rewind twin of onForwardPressed, using backwardColorState for the one-time icon swap before
     * calling rewindPlayback.
     */
    public final void onRewindPressed() {
        try {
            if (controlsLayout.getVisibility() == View.GONE) {
                if (backwardColorState) {
                    forwardIcon.setBackgroundResource(R.drawable.forward1);
                    backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                    backwardColorState = false;
                }
                clearButtonFocusable();
            } else if (controlsVisibleFlag) {
                if (backwardColorState) {
                    forwardIcon.setBackgroundResource(R.drawable.forward1);
                    backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                    backwardColorState = false;
                }
                clearButtonFocusable();
            } else {
                showControls();
                return;
            }
            rewindPlayback();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Switches to another movie by relaunching this activity. The current position is saved and
     * finish() requested, the movie in ItemRegistry.presenterA is added to history unless its
     * category is restricted or it is already there, and an Intent carrying the new URL, names,
     * list indices, panel context and open mode starts a fresh instance. Both resume flags go out
     * as false, so the new instance's checkResumePosition shows the resume dialog whenever a saved
     * position exists.
     */
    public final void playMovie(String url, String description, String logo, String name, String focusTag) {
        try {
            saveProgressAndFinish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (currentCategory.type != 1) {
                EpisodeAdapter6 store = historyStore;
                if (store != null) {
                    // The next/previous methods in this class set presenterA to the new movie
                    // before calling here, so it is the new movie that enters history.
                    EpisodeInfo2 movie = ItemRegistry.selectedMovie;
                    if (movie != null && !store.containsVodId(movie.id, AppConfig.lastToken)) {
                        historyStore.insertCatData(ItemRegistry.selectedMovie, AppConfig.lastToken);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Intent intent = new Intent(this, VlcNewMoviesPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("description", description);
        intent.putExtra("logo", logo);
        intent.putExtra("name", name);
        // The name is sent twice: orgName is what the new instance shows in movieNameText, name
        // becomes its movieName and resume key.
        intent.putExtra("orgName", name);
        intent.putExtra("vodOrSeries", "vod");
        intent.putExtra("mIndex", movieIndex);
        intent.putExtra("catIndex", categoryIndex);
        intent.putExtra("sFocus", focusTag);
        intent.putExtra("panelCategory", panelCategory);
        if (openMode.equals("abnormal")) {
            intent.putExtra("NormalOrAbnormal", "abnormal");
        } else {
            intent.putExtra("NormalOrAbnormal", "normal");
        }
        intent.putExtra("isFromOldSection", isFromOldSection);
        intent.putExtra("isMovieResume", false);
        intent.putExtra("isMovieFromStart", false);
        startActivity(intent);
        finish();
    }

    /**
     * Acts only while something is playing and mediaPlayer exists; then the play icon shows and
     * the controls stay visible with controlsPausedState set.
     */
    public final void pausePlayback() {
        if (playerControl != null) {
            try {
                if (playerControl.isPlaying() && mediaPlayer != null) {
                    playerControl.pause();
                    playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    controlsLayout.setVisibility(View.VISIBLE);
                    controlsPausedState = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Flips between playing and paused after clearing any seek preview; if resetSeekState throws,
     * the toggle is dropped. Pausing pins the controls by clearing controlsAutoHide, and resuming
     * shows them again through showControls. Both paths need mediaPlayer to be non-null.
     */
    public final void togglePlayPause() {
        try {
            resetSeekState();
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        if (playerControl == null) {
            return;
        }
        try {
            if (playerControl.isPlaying()) {
                if (mediaPlayer != null) {
                    playerControl.pause();
                    playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    playPauseIcon.requestFocus();
                    try {
                        controlsPausedState = true;
                        controlsAutoHide = false;
                        controlsLayout.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                if (mediaPlayer != null) {
                    playerControl.start();
                    playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    playPauseIcon.requestFocus();
                    try {
                        controlsLayout.setVisibility(View.VISIBLE);
                        controlsAutoHide = false;
                        showControls();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Abnormal-mode next: advances movieIndex within ActorDetailActivity.movieList and looks up
     * the movie's category by name with ItemRegistry.findEntryByName. Both ItemRegistry presenter
     * slots are updated. Movies whose link must be resolved go through a new PlaybackTask on its
     * own thread, cancelling any earlier one; others go straight to playMovie. At the end of the
     * list, or when no category matches the name, nothing is played.
     */
    public final void playNextAbnormal() {
        try {
            Vector movies = ActorDetailActivity.movieList;
            if (movies != null && !movies.isEmpty()) {
                if ((movieIndex + 1) < movies.size()) {
                    movieIndex++;
                    currentMovie = (EpisodeInfo2) movies.get(movieIndex);
                    if (currentMovie != null) {
                        ItemRegistry.selectedMovie = currentMovie;
                        currentCategory = ItemRegistry.findMovieCategory(currentMovie.genreName);
                        if (currentCategory != null) {
                            ItemRegistry.currentChannelGroup = currentCategory;
                            Log.d("ExoNewMoviesPlayerAct", ": " + currentCategory.name + " <==> " + currentMovie.name);
                            if (currentMovie.requiresLink()) {
                                if (movieLoadTask != null)
                                    movieLoadTask.cancel();
                                movieLoadTask = new PlaybackTask(this, this, currentMovie.cmd, currentMovie, "natural", 6);
                                new Thread(movieLoadTask).start();
                            } else {
                                playMovie(currentMovie.cmd, currentMovie.tag, currentMovie.logo, currentMovie.name, "natural");
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Normal-mode next: the list walked depends on panelCategory, matched against string
     * resources. my_all together with isFromOldSection uses ItemRegistry.entries, my_collection
     * the favourites, history the history list newest first, and anything else
     * currentCategory.items. At the end of the list it returns with nothing changed; otherwise
     * each branch either starts a PlaybackTask or collects the fields for playMovie with the
     * "nextmovie" tag.
     */
    public final void playNextInPanel() {
        try {
            if (panelCategory == null)
                return;

            String cmd;
            String tag;
            String iconUrl;
            String title;
            String fcsTag;
            if (panelCategory.equals(getResources().getString(R.string.my_all)) && isFromOldSection) {
                if (currentCategory == null || currentMovie == null) {
                    return;
                }
                Vector entries = ItemRegistry.entries;
                int size = entries.size();
                if ((movieIndex + 1) >= size) {
                    return;
                }
                movieIndex++;
                // Last loaded item of a partly loaded list: queue the next page
                if (size < currentCategory.totalCount && (movieIndex + 1) == size) {
                    // Example: pageSize 20 with 40 of 100 items loaded; stepping to index 39 gives
                    // pos 40 / 20 = 2, so enqueueDownload(category, 2, 3) is called.
                    int pos = (movieIndex + 1) / currentCategory.pageSize;
                    enqueueDownload(currentCategory, pos, pos + 1);
                }
                EpisodeInfo2 movie = (EpisodeInfo2) entries.get(movieIndex);
                ItemRegistry.selectedMovie = movie;
                if (movie.requiresLink()) {
                    if (movieLoadTask != null)
                        movieLoadTask.cancel();
                    movieLoadTask = new PlaybackTask(this, this, movie.cmd, movie, nextPanelKey, 6);
                    new Thread(movieLoadTask).start();
                    return;
                }
                cmd = movie.cmd;
                tag = movie.tag;
                iconUrl = movie.logo;
                title = movie.name;
                fcsTag = nextPanelKey;
            } else if (panelCategory.equals(getResources().getString(R.string.my_collection))) {
                EpisodeAdapter6 store = favouriteStore;
                if (store == null)
                    return;
                // The favourites list is read fresh on every press with AppConfig.lastToken, so
                // movieIndex is taken as a position in its current contents.
                Vector favourites = store.getChannels(AppConfig.lastToken);
                if (favourites.isEmpty() || (movieIndex + 1) >= favourites.size()) {
                    return;
                }
                EpisodeInfo2 movie = (EpisodeInfo2) favourites.get(++movieIndex);
                currentMovie = movie;
                ItemRegistry.selectedMovie = movie;
                if (movie.requiresLink()) {
                    if (movieLoadTask != null)
                        movieLoadTask.cancel();
                    movieLoadTask = new PlaybackTask(this, this, currentMovie.cmd, currentMovie, nextPanelKey, 6);
                    new Thread(movieLoadTask).start();
                    return;
                }
                cmd = currentMovie.cmd;
                tag = currentMovie.tag;
                iconUrl = currentMovie.logo;
                title = currentMovie.name;
                fcsTag = nextPanelKey;
            } else if (panelCategory.equals(getResources().getString(R.string.history))) {
                if (historyStore == null)
                    return;

                // The stored history is copied in reverse, so index 0 is the last item of the
                // stored list and movieIndex counts from that end.
                Vector movies = new Vector();
                movies.clear();
                Vector historyItems = historyStore.getChannelList(AppConfig.lastToken);
                for (int i = (historyItems.size() - 1); i >= 0; i--) {
                    movies.add((EpisodeInfo2) historyItems.get(i));
                }
                if (movies.isEmpty() || (movieIndex + 1) >= movies.size()) {
                    return;
                }
                EpisodeInfo2 movie = (EpisodeInfo2) movies.get(++movieIndex);
                currentMovie = movie;
                ItemRegistry.selectedMovie = movie;
                if (movie.requiresLink()) {
                    if (movieLoadTask != null)
                        movieLoadTask.cancel();
                    movieLoadTask = new PlaybackTask(this, this, currentMovie.cmd, currentMovie, nextPanelKey, 6);
                    new Thread(movieLoadTask).start();
                    return;
                }
                cmd = currentMovie.cmd;
                tag = currentMovie.tag;
                iconUrl = currentMovie.logo;
                title = currentMovie.name;
                fcsTag = nextPanelKey;
            } else {
                CategoryEntry2 category = currentCategory;
                if (category == null || currentMovie == null) {
                    return;
                }
                int size = category.items.size();
                if ((movieIndex + 1) >= size) {
                    return;
                }
                movieIndex++;
                // Last loaded item of a partly loaded list: queue the next page
                if (size < currentCategory.totalCount && (movieIndex + 1) == size) {
                    // Same paging rule as the my_all branch, based on the category's own item
                    // list.
                    int pos = (movieIndex + 1) / currentCategory.pageSize;
                    enqueueDownload(currentCategory, pos, pos + 1);
                }
                EpisodeInfo2 movie = (EpisodeInfo2) currentCategory.items.get(movieIndex);
                ItemRegistry.selectedMovie = movie;
                if (movie.requiresLink()) {
                    if (movieLoadTask != null)
                        movieLoadTask.cancel();
                    movieLoadTask = new PlaybackTask(this, this, movie.cmd, movie, nextPanelKey, 6);
                    new Thread(movieLoadTask).start();
                    return;
                }
                cmd = movie.cmd;
                tag = movie.tag;
                iconUrl = movie.logo;
                title = movie.name;
                fcsTag = nextPanelKey;
            }
            playMovie(cmd, tag, iconUrl, title, fcsTag);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Mirror of playNextAbnormal that steps movieIndex down and stops at index 0.
     */
    public final void playPreviousAbnormal() {
        try {
            Vector movies = ActorDetailActivity.movieList;
            if (movies != null && !movies.isEmpty()) {
                if ((movieIndex - 1) >= 0) {
                    movieIndex--;
                    currentMovie = (EpisodeInfo2) movies.get(movieIndex);
                    if (currentMovie != null) {
                        ItemRegistry.selectedMovie = currentMovie;
                        currentCategory = ItemRegistry.findMovieCategory(currentMovie.genreName);
                        if (currentCategory != null) {
                            ItemRegistry.currentChannelGroup = currentCategory;
                            Log.d("ExoNewMoviesPlayerAct", ": " + currentCategory.name + " <==> " + currentMovie.name);
                            if (currentMovie.requiresLink()) {
                                if (movieLoadTask != null)
                                    movieLoadTask.cancel();
                                movieLoadTask = new PlaybackTask(this, this, currentMovie.cmd, currentMovie, "natural", 6);
                                new Thread(movieLoadTask).start();
                            } else {
                                playMovie(currentMovie.cmd, currentMovie.tag, currentMovie.logo, currentMovie.name, "natural");
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Mirror of playNextInPanel using the "previousmovie" tag. Going back never reaches an
     * unloaded page, so no download is queued, and every branch updates currentMovie as well as
     * the presenter slot.
     */
    public final void playPreviousInPanel() {
        try {
            if (panelCategory == null)
                return;

            String cmd;
            String tag;
            String iconUrl;
            String title;
            String focusTag;
            if (panelCategory.equals(getResources().getString(R.string.my_all)) && isFromOldSection) {
                if (currentCategory == null || currentMovie == null) {
                    return;
                }
                if ((movieIndex - 1) < 0) {
                    return;
                }
                movieIndex--;
                currentMovie = (EpisodeInfo2) ItemRegistry.entries.get(movieIndex);
                ItemRegistry.selectedMovie = currentMovie;
                if (currentMovie.requiresLink()) {
                    if (movieLoadTask != null)
                        movieLoadTask.cancel();
                    movieLoadTask = new PlaybackTask(this, this, currentMovie.cmd, currentMovie, previousPanelKey, 6);
                    new Thread(movieLoadTask).start();
                    return;
                }
                cmd = currentMovie.cmd;
                tag = currentMovie.tag;
                iconUrl = currentMovie.logo;
                title = currentMovie.name;
                focusTag = previousPanelKey;
            } else if (panelCategory.equals(getResources().getString(R.string.my_collection))) {
                EpisodeAdapter6 store = favouriteStore;
                if (store == null)
                    return;
                Vector favourites = store.getChannels(AppConfig.lastToken);
                if (favourites.isEmpty()) {
                    return;
                }
                if ((movieIndex - 1) < 0) {
                    return;
                }
                movieIndex--;
                currentMovie = (EpisodeInfo2) favourites.get(movieIndex);
                ItemRegistry.selectedMovie = currentMovie;
                if (currentMovie.requiresLink()) {
                    if (movieLoadTask != null)
                        movieLoadTask.cancel();
                    movieLoadTask = new PlaybackTask(this, this, currentMovie.cmd, currentMovie, previousPanelKey, 6);
                    new Thread(movieLoadTask).start();
                    return;
                }
                cmd = currentMovie.cmd;
                tag = currentMovie.tag;
                iconUrl = currentMovie.logo;
                title = currentMovie.name;
                focusTag = previousPanelKey;
            } else if (panelCategory.equals(getResources().getString(R.string.history))) {
                if (historyStore == null)
                    return;

                // Same reversal as in playNextInPanel, so both directions index the history list
                // identically.
                Vector movies = new Vector();
                movies.clear();
                Vector historyItems = historyStore.getChannelList(AppConfig.lastToken);
                for (int i = (historyItems.size() - 1); i >= 0; i--) {
                    movies.add((EpisodeInfo2) historyItems.get(i));
                }
                if (movies.isEmpty()) {
                    return;
                }
                if ((movieIndex - 1) < 0) {
                    return;
                }
                movieIndex--;
                currentMovie = (EpisodeInfo2) movies.get(movieIndex);
                ItemRegistry.selectedMovie = currentMovie;
                if (currentMovie.requiresLink()) {
                    if (movieLoadTask != null)
                        movieLoadTask.cancel();
                    movieLoadTask = new PlaybackTask(this, this, currentMovie.cmd, currentMovie, previousPanelKey, 6);
                    new Thread(movieLoadTask).start();
                    return;
                }
                cmd = currentMovie.cmd;
                tag = currentMovie.tag;
                iconUrl = currentMovie.logo;
                title = currentMovie.name;
                focusTag = previousPanelKey;
            } else {
                CategoryEntry2 category = currentCategory;
                if (category == null || currentMovie == null) {
                    return;
                }
                if ((movieIndex - 1) < 0) {
                    return;
                }
                movieIndex--;
                currentMovie = (EpisodeInfo2) category.items.get(movieIndex);
                ItemRegistry.selectedMovie = currentMovie;
                if (currentMovie.requiresLink()) {
                    if (movieLoadTask != null)
                        movieLoadTask.cancel();
                    movieLoadTask = new PlaybackTask(this, this, currentMovie.cmd, currentMovie, previousPanelKey, 6);
                    new Thread(movieLoadTask).start();
                    return;
                }
                cmd = currentMovie.cmd;
                tag = currentMovie.tag;
                iconUrl = currentMovie.logo;
                title = currentMovie.name;
                focusTag = previousPanelKey;
            }
            playMovie(cmd, tag, iconUrl, title, focusTag);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a fresh LibVLC instance and MediaPlayer for url, attaches the video output to
     * surfaceView, and starts playback. Any previous instance is released first, so only one
     * player exists at a time. The options select OpenSL ES audio output, enable audio
     * time-stretch and raise log verbosity. Failures are only logged and leave the activity
     * without a player.
     */
    public final void startPlayer(String url) {
        try {
            Log.d("Alex", "inside play channel ");
            releasePlayer();
            ArrayList<String> options = new ArrayList<>();
            options.add("--aout=opensles");
            options.add("--audio-time-stretch");
            options.add("-vvv");
            libVlc = new LibVLC(this, options);
            surfaceHolder.setKeepScreenOn(true);
            libVlc.setUserAgent("User-Agent", "Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 4 rev: 874 Mobile Safari/533.3");
            libVlc.setUserAgent("X-User-Agent", "Model: MAG250; Link: Ethernet");
            mediaPlayer = new MediaPlayer(libVlc);
            mediaPlayer.setEventListener(vlcEventListener);

            // The vout receives the view and this callback before attachViews, and this activity
            // is passed to attachViews as the layout listener, so geometry changes reach
            // onNewVideoLayout.
            IVLCVout vlcOut = mediaPlayer.getVLCVout();
            vlcOut.setVideoView(surfaceView);
            vlcOut.addCallback(this);
            vlcOut.attachViews(this);

            Media media = new Media(libVlc, Uri.parse(url));
            mediaPlayer.setMedia(media);
            // The Media object can be released right after setMedia because the player keeps its
            // own reference to it.
            media.release();
            mediaPlayer.play();
            mediaController = new MediaController(this);
            mediaController.setMediaPlayer(playerControl);
            mediaController.setAnchorView(surfaceView);
            // The layout listener is created once and kept across restarts.
            if (layoutListener == null) {
                layoutListener = new PlayerLayoutChangeListener(this);
            }
            videoFrame.addOnLayoutChangeListener(layoutListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tears down the current player; libVlc being null means nothing is running, so a second call,
     * as from onPause and then onDestroy, returns at once.
     */
    public final void releasePlayer() {
        if (libVlc == null)
            return;

        mediaPlayer.release();
        IVLCVout vlcOut = mediaPlayer.getVLCVout();
        vlcOut.removeCallback(this);
        vlcOut.detachViews();
        libVlc.release();
        libVlc = null;
    }

    /**
     * Hides the controls by key and keeps them from auto-hiding logic: the paused state is set and
     * auto-hide cleared.
     */
    public final void hideControls() {
        try {
            controlsPausedState = true;
            controlsAutoHide = false;
            controlsLayout.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns seeking to idle: no active preview direction, speed x1, both direction-change flags
     * raised so the next speedUp call resets again, speed labels hidden, and VlcMoviesTask code 4
     * posted 150 ms later.
     */
    public final void resetSeekState() {
        forwardActive = false;
        backwardActive = false;
        new Handler().postDelayed(new VlcMoviesTask(this, 4), 150);
        currentSpeed = horizontalSpeedX1;
        backwardSpeedChanged = true;
        forwardSpeedChanged = true;
        isSeekForwardStart = false;
        isSeekBackwardStart = false;
        hidePlaybackLabels();
    }

    /**
     * Sets up the whole player in a fixed order: layout and language, window flags, view lookups
     * and focus chain, initial state, screen metrics, clock labels, Intent extras, then
     * startPlayer, the progress refresher, key listeners, the resume task and the movie-info
     * request. The views are looked up before startPlayer because the player, layout listener and
     * resize code use surfaceView, surfaceHolder and videoFrame.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressCalculator.init(this);
        setContentView(AppConfig.isPlaying ? R.layout.activity_vlc_new_movies_player_tv : R.layout.activity_vlc_new_movies_player);
        boolean languageFound = false;
        try {
            // A language stored in f2languagepref becomes the iso_code for movie-info requests;
            // otherwise "en" stays and the lookup below is sent.
            SharedPreferences preferences = getSharedPreferences("f2languagepref", Context.MODE_PRIVATE);
            String isoLanguage = preferences.getString("f2languageis", "");
            if (isoLanguage != null && !isoLanguage.isEmpty()) {
                this.isoLanguage = isoLanguage;
                languageFound = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (!languageFound) {
            // No stored language: look it up from the server
            try {
                if (requestQueue == null)
                    requestQueue = Volley.newRequestQueue(this);
                Request request = new StringRequest(0, "https://metadata.example/mdb/api/ip-info?mac=" + macAddress, new EpgHolder(this, 2), new EpgHolder(this, 3));
                request.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1f));
                request.setShouldCache(false);
                requestQueue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            menuOptionsLayout = (LinearLayout) findViewById(R.id.menu_options_1);
            infoOptionsLayout = (LinearLayout) findViewById(R.id.info_options_1);
            final ImageView menuIconImageView = (ImageView) findViewById(R.id.m_icon_iv);
            final TextView menuTV = (TextView) findViewById(R.id.m_options_tv);
            final ImageView infoIconImageView = (ImageView) findViewById(R.id.i_icon_iv);
            final TextView infoTV = (TextView) findViewById(R.id.i_info_tv);

            menuOptionsLayout.setOnClickListener(new ControlsClickListener(this, 0));
            infoOptionsLayout.setOnClickListener(new ControlsClickListener(this, 1));
            menuOptionsLayout.setOnFocusChangeListener(new FocusTintListener(menuIconImageView, menuTV, 0));
            infoOptionsLayout.setOnFocusChangeListener(new FocusTintListener(infoIconImageView, infoTV, 1));

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // Keeps the screen on and runs fullscreen; the action bar, when present, is hidden as
        // well.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        timeFormatter = new ProgressCalculator(17);
        HomeActivity.hideSystemUi(VlcNewMoviesPlayerActivity.this);

        try {
            // Only the first reported MAC address is used, with its colons replaced by spaces.
            String[] macArray = DeviceNetworkInfo.getMacAddresses(this);
            if (macArray.length > 1) {
                macAddress = macArray[0];
            } else {
                macAddress = macArray[0];
            }
            macAddress = macAddress.replace(":", " ");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // decryptedKey stays null if decryption throws.
            decryptedKey = HomeActivity.decryptAes(keyCipherText, keyPlainText.getBytes());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        isResumed = true;
        playbackSpeedText = (TextView) findViewById(R.id.playback_speed);
        playbackSpeedIcon = (ImageView) findViewById(R.id.playback_speed_img);
        qualityIcon = (ImageView) findViewById(R.id.vod_quality);
        logoInPlayer = (ImageView) findViewById(R.id.logo_in_player);
        logoInPlayer.setVisibility(View.GONE);
        hidePlaybackLabels();
        progressBar = (DefaultTimeBar) findViewById(R.id.progressBar);
        progressBar.setOnFocusChangeListener(new ViewFocusListener(22, this));

        try {
            // currentName falls back to an empty string when ItemRegistry holds none.
            currentName = ItemRegistry.currentName != null ? ItemRegistry.currentName : "";
        } catch (Exception e) {
        }
        try {
            countryCode = DeviceNetworkInfo.getMacAddresses(this)[0];
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        controlsLayout = (RelativeLayout) findViewById(R.id.player_controls_layout);
        startTimeText = (TextView) findViewById(R.id.start_duration);
        endTimeText = (TextView) findViewById(R.id.end_duration);

        forwardBackwardLayout = (LinearLayout) findViewById(R.id.forward_backward_layout);
        forwardBackwardLayout.setVisibility(View.GONE);
        forwardBackwardLabel = (TextView) findViewById(R.id.sec_forward);
        channelResolutionText = (TextView) findViewById(R.id.channel_resolution);
        resolutionText = channelResolutionText;
        playPauseIcon = (ImageView) findViewById(R.id.play_pause_icon);
        nextIcon = (ImageView) findViewById(R.id.next_icon);
        prevIcon = (ImageView) findViewById(R.id.prev_icon);
        forwardIcon = (ImageView) findViewById(R.id.forward_icon);
        backwardIcon = (ImageView) findViewById(R.id.backward_icon);
        playPauseIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        prevIcon.setOnClickListener(this);
        forwardIcon.setOnClickListener(this);
        backwardIcon.setOnClickListener(this);

        // Focus chain: the time bar stays on itself left and right and leads down to play/pause,
        // every button leads up to the time bar, and next/menu and prev/info are linked sideways
        // so focus crosses between the button row and the option panels.
        progressBar.setNextFocusDownId(R.id.play_pause_icon);
        progressBar.setNextFocusLeftId(R.id.progressBar);
        progressBar.setNextFocusRightId(R.id.progressBar);
        playPauseIcon.setNextFocusUpId(R.id.progressBar);
        nextIcon.setNextFocusUpId(R.id.progressBar);
        prevIcon.setNextFocusUpId(R.id.progressBar);
        forwardIcon.setNextFocusUpId(R.id.progressBar);
        backwardIcon.setNextFocusUpId(R.id.progressBar);
        menuOptionsLayout.setNextFocusUpId(R.id.progressBar);
        infoOptionsLayout.setNextFocusUpId(R.id.progressBar);

        nextIcon.setNextFocusRightId(R.id.menu_options_1);
        menuOptionsLayout.setNextFocusLeftId(R.id.next_icon);
        prevIcon.setNextFocusLeftId(R.id.info_options_1);
        infoOptionsLayout.setNextFocusRightId(R.id.prev_icon);

        progressBar.setOnKeyListener(new VlcMoviesKeyListener(this, 5));

        try {
            // Reorders the characters of two string resources and compares the result with the stored name
            String ak = getString(R.string.plp33) + getString(R.string.plp44);
            String decrypedKey = "" + ak.charAt(18) + ak.charAt(3) + ak.charAt(1) + ak.charAt(11) + ak.charAt(17) + ak.charAt(15) + ak.charAt(13) + ak.charAt(19) + ak.charAt(20) + ak.charAt(6) + ak.charAt(2) + ak.charAt(7) + ak.charAt(22) + ak.charAt(4) + ak.charAt(0) + ak.charAt(8) + ak.charAt(9) + ak.charAt(10) + ak.charAt(5) + ak.charAt(21) + ak.charAt(23) + ak.charAt(12) + ak.charAt(16) + ak.charAt(14);
            String lastUsedKey = "";
            try {
                lastUsedKey = ItemRegistry.currentName;
            } catch (Exception ignored) {
            }
            // A match gives timeoutMillis "2000", anything else "9000"; if the two resources
            // together are shorter than 24 characters, charAt throws and timeoutMillis stays null.
            this.timeoutMillis = decrypedKey.equals(lastUsedKey) ? "2000" : "9000";
        } catch (Exception ignored) {
        }

        // Initial state for a fresh instance: play icon, one-time icon swaps pending, 10 s seek
        // steps, no active preview, and firstLoad set so checkResumePosition runs its body once.
        playPauseIcon.setBackgroundResource(R.drawable.play_back);
        forwardColorState = true;
        backwardColorState = true;
        controlsAutoHide = false;
        forwardStep = 10;
        backwardStep = 10;
        seekPressCount = 0;
        forwardSeconds = 0;
        backwardSeconds = 0;
        forwardActive = false;
        backwardActive = false;
        firstLoad = true;
        controlsVisibleFlag = false;
        openMode = "normal";
        panelCategory = "";
        // The movie and category come from ItemRegistry's presenter slots, which must be filled
        // before this activity starts.
        currentMovie = ItemRegistry.selectedMovie;
        currentCategory = ItemRegistry.currentChannelGroup;
        favouriteStore = new EpisodeAdapter6(this, 0);
        historyStore = new EpisodeAdapter6(this, 1);
        // favouriteLabel decides which way toggleFavourite acts; it stays null when currentMovie
        // is null.
        if (favouriteStore != null && currentMovie != null) {
            Resources resources = getResources();
            if (favouriteStore.containsVodId(currentMovie.id, AppConfig.lastToken))
                favouriteLabel = resources.getString(R.string.remove_fav);
            else
                favouriteLabel = resources.getString(R.string.add_fav);
        }

        String currentDefaultAspectRatio = AppConfig.defaultAspectRatio;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        Log.d("ExoNewMoviesPlayerAct", "metrics density: " + dm.density);

        WindowManager wmv = (WindowManager) getSystemService(WINDOW_SERVICE);
        screenHeight = wmv.getDefaultDisplay().getHeight();

        UiHelpers.appendAndLog(new StringBuilder("Height: "), screenHeight, "ExoNewMoviesPlayerAct");

        // Heights near common panel sizes are snapped: 1001 to 1399 become 1080, 651 to 799 become
        // 720; e.g. a reported 1200 becomes 1080.
        if (screenHeight > 1000 && screenHeight < 1400)
            screenHeight = 1080;
        else if (screenHeight > 650 && screenHeight < 800)
            screenHeight = 720;

        screenWidth = wmv.getDefaultDisplay().getWidth();
        UiHelpers.appendAndLog(new StringBuilder("Width: "), screenWidth, "ExoNewMoviesPlayerAct");
        // Widths 1851 to 1999 snap to 1920 and 1201 to 1349 to 1280; other values are kept.
        if (screenWidth > 1850 && screenWidth < 2000)
            screenWidth = 1920;
        else if (screenWidth > 1200 && screenWidth < 1350)
            screenWidth = 1280;

        new MainMenuController();
        isTablet = MainMenuController.isLargeScreen(dm);

        videoFrame = (FrameLayout) findViewById(R.id.video_surface_frame);
        surfaceView = (SurfaceView) findViewById(R.id.surface);
        surfaceHolder = surfaceView.getHolder();

        UiHelpers.logWithValue("onCreate: ", (screenWidth * 9) / 16, "ExoNewMoviesPlayerAct");

        try {
            dayText = (TextView) findViewById(R.id.vod_day);
            dateText = (TextView) findViewById(R.id.vod_date);
            timeText = (TextView) findViewById(R.id.vod_time);

            // The clock labels are filled now, and dayRefresher is posted 20 seconds later.
            Calendar calendar = Calendar.getInstance();
            dayFormat = new SimpleDateFormat("EEEE");
            dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            timeFormat = new SimpleDateFormat("HH:mm");
            dayText.setText(dayFormat.format(calendar.getTime()));
            dateText.setText(dateFormat.format(calendar.getTime()));
            timeText.setText(timeFormat.format(calendar.getTime()));
            new Handler().postDelayed(dayRefresher, 20000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The resume store is created only once per instance.
        if (movieResumeStore == null)
            movieResumeStore = new PlaybackProgress(this, 1);

        try {
            if (getIntent().getExtras().containsKey("cmd")) {
                getIntent().getExtras().getString("cmd");
            }
            if (getIntent().getExtras().containsKey("epPos")) {
                getIntent().getExtras().getInt("epPos");
            }
            if (getIntent().getExtras().containsKey("seasonNo")) {
                getIntent().getExtras().getInt("seasonNo");
            }
            if (getIntent().getExtras().containsKey("seasonNameNumberIs")) {
                getIntent().getExtras().getString("seasonNameNumberIs");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // mIndex and catIndex place the movie in its list; next/previous count from
            // movieIndex.
            if (getIntent().getExtras().containsKey("mIndex"))
                movieIndex = getIntent().getExtras().getInt("mIndex");
            if (getIntent().getExtras().containsKey("catIndex"))
                categoryIndex = getIntent().getExtras().getInt("catIndex");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Defaults when extras are missing: panelCategory empty, isFromOldSection true, both
            // resume flags false.
            if (getIntent().getExtras().containsKey("panelCategory")) {
                panelCategory = getIntent().getExtras().getString("panelCategory");
            } else {
                panelCategory = "";
            }

            if (getIntent().getExtras().containsKey("isFromOldSection")) {
                isFromOldSection = getIntent().getExtras().getBoolean("isFromOldSection");
            } else {
                isFromOldSection = true;
            }

            if (getIntent().getExtras().containsKey("isMovieResume")) {
                isMovieResume = getIntent().getExtras().getBoolean("isMovieResume");
            } else {
                isMovieResume = false;
            }

            if (getIntent().getExtras().containsKey("isMovieFromStart")) {
                isMovieFromStart = getIntent().getExtras().getBoolean("isMovieFromStart");
            } else {
                isMovieFromStart = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        movieNameText = (TextView) findViewById(R.id.player_vod_name);
        // movieUrl is kept so onRestart can rebuild the player for the same stream.
        movieUrl = getIntent().getStringExtra("url");
        movieId = getIntent().getIntExtra("vId", 0);
        // movieName defaults to an empty string and is the key for saved positions.
        if (getIntent().getExtras().containsKey("name")) {
            movieName = getIntent().getStringExtra("name");
        } else {
            movieName = "";
        }
        if (getIntent().getExtras().containsKey("orgName")) {
            movieNameText.setText(getIntent().getStringExtra("orgName"));
            getIntent().getStringExtra("orgName");
        } else {
            movieNameText.setText("");
        }
        if (getIntent().getExtras().containsKey("vodOrSeries")) {
            getIntent().getStringExtra("vodOrSeries");
        }

        new Handler().postDelayed(new VlcMoviesTask(this, 5), 1000);

        // Seek state is reset before the player starts, so the first presses begin at x1 with 10 s
        // steps.
        resetSeekState();

        startPlayer(movieUrl);

        // The bar starts at zero, progressRefresher runs 500 ms later on delayHandler, and a
        // PlayerTimeUpdater is added to the bar's listener list L.
        progressBar.setPosition(0);
        delayHandler.postDelayed(progressRefresher, 500);

        progressBar.addListener(new PlayerTimeUpdater(this, 7));

        try {
            // openMode is read after the player has started; it is only consulted later by
            // next/previous.
            if (getIntent().getExtras().containsKey("NormalOrAbnormal"))
                openMode = getIntent().getExtras().getString("NormalOrAbnormal", "normal");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        openMode.equals("abnormal");

        registerKeyListeners();

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new HomeHolder(this, 16));

        try {
            new AsyncCallTask(0).execute(new String[]{String.valueOf(movieId), movieUrl});
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            progressBar.requestFocus();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Movie details are requested last, and only when ItemRegistry supplied a current movie.
        if (currentMovie != null) {
            fetchMovieInfo(AppConfig.movieSearchUrl, currentMovie.name);
        }
    }

    /**
     * Maps remote and media keys to player actions. BACK removes one layer at a time: speed mode
     * first, then the visible controls, and only then the exit dialog. Every other key, handled or
     * not, still falls through to super.onKeyDown.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        VlcPlayer player = playerControl;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A visible speed icon means speed mode is active; togglePlayPause clears it and flips
            // playback.
            if (playbackSpeedIcon.getVisibility() == View.VISIBLE) {
                togglePlayPause();
                return true;
            }
            // Visible controls are hidden without leaving; a paused player gets the same state
            // changes as hideControls.
            if (controlsLayout.getVisibility() == View.VISIBLE) {
                ((ImageView) findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                if (player != null && !player.isPlaying()) {
                    controlsPausedState = true;
                    controlsAutoHide = false;
                    controlsLayout.setVisibility(View.GONE);
                } else {
                    hideControls();
                }
                return true;
            }
            showExitDialog();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            showControls();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // With one of the five buttons focused, CENTER is consumed here without toggling;
            // onKeyUp consumes CENTER too.
            if (playPauseIcon.isFocused() || nextIcon.isFocused() || prevIcon.isFocused() || forwardIcon.isFocused() || backwardIcon.isFocused()) {
                return true;
            }
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            onRewindPressed();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            onForwardPressed();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            onRewindPressed();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            try {
                if (!player.isPlaying() && player != null) {
                    player.start();
                    playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    controlsAutoHide = false;
                    showControls();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            try {
                if (player.isPlaying()) {
                    player.pause();
                    playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    controlsLayout.setVisibility(View.VISIBLE);
                    controlsPausedState = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            showExitDialog();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            // Next and previous pick their list by openMode, the same rule onClick uses.
            if (openMode.equals("abnormal"))
                playNextAbnormal();
            else
                playNextInPanel();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            if (openMode.equals("abnormal"))
                playPreviousAbnormal();
            else
                playPreviousInPanel();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * LibVLC reports the coded size, the visible size and the sample aspect ratio here; they are
     * stored and resizeVideoSurface recomputes the view sizes. The visible size is shown as text
     * such as "1920 x 1080". The quality label and icon are chosen only once that text holds a
     * size: visibleWidth above 1920 gives UHD, 1280 to 1920 HD, below 1280 SD.
     */
    @Override
    public final void onNewVideoLayout(IVLCVout vlcVout, int width, int height,
                                       int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
        try {
            if (channelResolutionText != null) {
                sourceWidth = width;
                sourceHeight = height;
                this.visibleWidth = visibleWidth;
                this.visibleHeight = visibleHeight;
                sarNumerator = sarNum;
                sarDenominator = sarDen;
                resizeVideoSurface();
                if (this.visibleWidth != 0 && this.visibleHeight != 0) {
                    channelResolutionText.setText(this.visibleWidth + " x " + this.visibleHeight);
                } else if (channelResolutionText.getText().toString().isEmpty()) {
                    channelResolutionText.setText("");
                }
            }
            try {
                if (!channelResolutionText.getText().toString().isEmpty()) {
                    if (this.visibleWidth > 1920) {
                        qualityLabel = "UHD";
                        (Glide.with(this).load(R.drawable.uhd_icon).override(100, 55)).into(qualityIcon);
                    } else if (this.visibleWidth >= 1280) {
                        qualityLabel = "HD";
                        (Glide.with(this).load(R.drawable.hd_icon).override(100, 55)).into(qualityIcon);
                    } else if (this.visibleWidth < 1280) {
                        qualityLabel = "SD";
                        (Glide.with(this).load(R.drawable.sd_icon).override(100, 55)).into(qualityIcon);
                    } else {
                        qualityIcon.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the info fields from the local movie item when no server details are used: the year
     * from currentMovie.year unless it is empty, "N/A" or "null" (then the no_information string),
     * extra info from extraInfo, and the description through fillInfoField. Fields that already
     * hold text are left unchanged.
     */
    public final void fillMovieDetails() {
        try {
            infoText = "";
            if (infoYear.equals("") || infoYear.equals(null)) {
                infoYear = (currentMovie.year != null && !currentMovie.year.isEmpty() && !currentMovie.year.equalsIgnoreCase("N/A") && !currentMovie.year.equals("null")) ? currentMovie.year : getResources().getString(R.string.no_information);
            }
            if (infoExtra.equals("") || infoExtra.equals(null)) {
                infoExtra = currentMovie.genres;
            }
            if (infoNote.equals("") || infoNote.equals(null)) {
                infoNote = "";
            }
            if (infoDescription.equals("") || infoDescription.equals(null)) {
                fillInfoField();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the current position under movieName, updating an existing entry or adding one
     * together with the duration, then always calls finish(), even if saving threw. Positions and
     * durations are kept as strings, and finished is set before anything else.
     */
    public final void saveProgressAndFinish() {
        try {
            finished = true;
            String key = movieName;
            VlcPlayer player = playerControl;
            long position = player.getCurrentPosition();
            // Nothing is stored when the duration is negative.
            if (player.getDuration() >= 0) {
                if (movieResumeStore.getKeys().contains(key)) {
                    movieResumeStore.updatePosition(key, String.valueOf(position));
                } else {
                    movieResumeStore.save(key, String.valueOf(position), String.valueOf(player.getDuration()));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finish();
    }

    /**
     * Gives each transport button its own PlayerKeyListener; codes 0 to 4 go to prev, backward,
     * play/pause, forward and next, and the time bar uses code 5, set in onCreate.
     */
    public final void registerKeyListeners() {
        try {
            prevIcon.setOnKeyListener(new VlcMoviesKeyListener(this, 0));
            backwardIcon.setOnKeyListener(new VlcMoviesKeyListener(this, 1));
            playPauseIcon.setOnKeyListener(new VlcMoviesKeyListener(this, 2));
            forwardIcon.setOnKeyListener(new VlcMoviesKeyListener(this, 3));
            nextIcon.setOnKeyListener(new VlcMoviesKeyListener(this, 4));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the item's description unless it is null, empty or "n/a" in any case; otherwise the
     * no_information string.
     */
    public final void fillInfoField() {
        try {
            infoDescription = (currentMovie.tag != null && !currentMovie.tag.isEmpty() && !currentMovie.tag.equalsIgnoreCase("n/a")) ? currentMovie.tag : getResources().getString(R.string.no_information);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Steps backward speed mode through x2, x4, x8, x16, x32 and back to x2 on each press, pausing
     * playback first. The first press after forward speed mode resets to x1, because
     * resetSeekState left forwardSpeedChanged true; e.g. forward at x8 followed by backward gives
     * x2 backward. Stepping from x1 sets isSeekBackwardStart and posts backwardJumpTask 300 ms
     * later.
     */
    public final void speedUpBackward() {
        try {
            if (forwardSpeedChanged) {
                resetSeekState();
                forwardSpeedChanged = false;
            }
            try {
                pausePlayback();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            controlsPausedState = true;
            playbackSpeedIcon.setBackgroundResource(R.drawable.backward_playback);
            if (currentSpeed == horizontalSpeedX1) {
                setPlaybackSpeed(horizontalSpeedX2);
                isSeekBackwardStart = true;
                new Handler().postDelayed(backwardJumpTask, 300);
            } else if (currentSpeed == horizontalSpeedX2) {
                setPlaybackSpeed(horizontalSpeedX4);
            } else if (currentSpeed == horizontalSpeedX4) {
                setPlaybackSpeed(horizontalSpeedX8);
            } else if (currentSpeed == horizontalSpeedX8) {
                setPlaybackSpeed(horizontalSpeedX16);
            } else if (currentSpeed == horizontalSpeedX16) {
                setPlaybackSpeed(horizontalSpeedX32);
            } else if (currentSpeed == horizontalSpeedX32) {
                setPlaybackSpeed(horizontalSpeedX2);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Forward twin of speedUpBackward: checks backwardSpeedChanged to reset after a direction
     * change, shows the forward icon, and posts forwardJumpTask 300 ms after a step from x1.
     */
    public final void speedUpForward() {
        try {
            if (backwardSpeedChanged) {
                resetSeekState();
                backwardSpeedChanged = false;
            }
            try {
                pausePlayback();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            controlsPausedState = true;
            playbackSpeedIcon.setBackgroundResource(R.drawable.forward_playback);
            if (currentSpeed == horizontalSpeedX1) {
                setPlaybackSpeed(horizontalSpeedX2);
                isSeekForwardStart = true;
                new Handler().postDelayed(forwardJumpTask, 300);
            } else if (currentSpeed == horizontalSpeedX2) {
                setPlaybackSpeed(horizontalSpeedX4);
            } else if (currentSpeed == horizontalSpeedX4) {
                setPlaybackSpeed(horizontalSpeedX8);
            } else if (currentSpeed == horizontalSpeedX8) {
                setPlaybackSpeed(horizontalSpeedX16);
            } else if (currentSpeed == horizontalSpeedX16) {
                setPlaybackSpeed(horizontalSpeedX32);
            } else if (currentSpeed == horizontalSpeedX32) {
                setPlaybackSpeed(horizontalSpeedX2);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Records the speed and updates the label only; the size of each jump comes later from
     * currentSpeed in rewindNow and fastForwardNow, e.g. x4 means 4 s per jump. x1 posts
     * VlcMoviesTask code 1 after 1500 ms instead of showing the indicator, while the other speeds
     * clear speedChanged and show it.
     */
    public final void setPlaybackSpeed(float speed) {
        if (playerControl != null) {
            currentSpeed = speed;
            if (speed == horizontalSpeedX1) {
                playbackSpeedText.setText(" x 1");
                new Handler().postDelayed(new VlcMoviesTask(this, 1), 1500);
            } else if (speed == horizontalSpeedX2) {
                speedChanged = false;
                playbackSpeedText.setText(" x 2");
                showSpeedIndicator();
            } else if (speed == horizontalSpeedX4) {
                speedChanged = false;
                playbackSpeedText.setText(" x 4");
                showSpeedIndicator();
            } else if (speed == horizontalSpeedX8) {
                speedChanged = false;
                playbackSpeedText.setText(" x 8");
                showSpeedIndicator();
            } else if (speed == horizontalSpeedX16) {
                speedChanged = false;
                playbackSpeedText.setText(" x 16");
                showSpeedIndicator();
            } else if (speed == horizontalSpeedX32) {
                speedChanged = false;
                playbackSpeedText.setText(" x 32");
                showSpeedIndicator();
            }
        }
    }

    /**
     * Shows the speed icon and text; the icon's visibility is what BACK in onKeyDown checks for
     * speed mode.
     */
    public final void showSpeedIndicator() {
        try {
            playbackSpeedIcon.setVisibility(View.VISIBLE);
            playbackSpeedText.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Full-screen confirm dialog for leaving the player; OK and Cancel both use
     * DialogButtonListener, told apart by codes 2 and 0.
     */
    public final void showExitDialog() {
        try {
            Dialog dialog = new Dialog(this);
            View view = AppConfig.isPlaying ? getLayoutInflater().inflate(R.layout.new_exit_player_dialog_tv_1, null) : getLayoutInflater().inflate(R.layout.new_exit_player_dialog, null);
            Button ok_btn = (Button) view.findViewById(R.id.exit_ok_button);
            Button cancel_btn = (Button) view.findViewById(R.id.exit_cancel_button);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            try {
                //  For background transparent
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            ok_btn.setOnClickListener(new DialogButtonListener(this, dialog, 2));
            cancel_btn.setOnClickListener(new DialogButtonListener(this, dialog, 0));
            try {
                // Both sizes are the full display, so the dialog covers the screen.
                int width = (getResources().getDisplayMetrics().widthPixels * 1);
                int height = (getResources().getDisplayMetrics().heightPixels * 1);
                dialog.getWindow().setLayout(width, height);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                dialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the controls or refreshes their timer. Visible and paused: only controlsPausedState is
     * set. Visible with auto-hide on: the stamp is renewed so the countdown starts again.
     * Otherwise auto-hide is enabled, the stamp taken, the layout made visible and
     * controlsDisplayTask posted 200 ms later.
     */
    public final void showControls() {
        if (controlsLayout.getVisibility() == View.VISIBLE && playerControl != null && !playerControl.isPlaying()) {
            controlsPausedState = true;
        } else if (controlsLayout.getVisibility() == View.VISIBLE && controlsAutoHide) {
            controlsDelayDismissTimeMills = SystemClock.uptimeMillis();
        } else {
            controlsPausedState = false;
            controlsAutoHide = true;
            new Handler().postDelayed(controlsDisplayTask, 200);
            controlsDelayDismissTimeMills = SystemClock.uptimeMillis();
            controlsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sizes videoFrame to the largest box of the video's display aspect that fits the window, and
     * sizes surfaceView so the visible part of the coded picture fills that box. Example: window
     * 1920x1080, visible 1280x720, coded 1280x736, square pixels: the video aspect 1.778 is not
     * above the window's, so dw = 1080 x 1.778 = 1920; the frame becomes 1920x1080 and the surface
     * 1920x1104, the ceiling of 1080 x 736 / 720.
     */
    public final void resizeVideoSurface() {
        int surfaceWidth = getWindow().getDecorView().getWidth();
        int surfaceHeight = getWindow().getDecorView().getHeight();

        // Before the window is laid out its size is 0 and nothing can be computed.
        if (surfaceWidth * surfaceHeight == 0) {
            Log.e("ExoNewMoviesPlayerAct", "Invalid surface size");
            return;
        }

        // LibVLC is told the window size before the views are resized.
        mediaPlayer.getVLCVout().setWindowSize(surfaceWidth, surfaceHeight);
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        // No video size yet: both views fill their parents and LibVLC's
        // aspect and scale overrides are cleared.
        if (sourceWidth * sourceHeight == 0) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            surfaceView.setLayoutParams(lp);
            lp = videoFrame.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoFrame.setLayoutParams(lp);
            mediaPlayer.setAspectRatio(null);
            mediaPlayer.setScale(0);
            return;
        }
        // A surface still at MATCH_PARENT from an earlier pass also has the overrides cleared
        // before being sized.
        if (lp.width == lp.height && lp.width == -1) {
            mediaPlayer.setAspectRatio(null);
            mediaPlayer.setScale(0);
        }
        double dw = surfaceWidth, dh = surfaceHeight;
        final boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // When the window's shape disagrees with the reported orientation, width and height are
        // swapped so the fit follows the orientation.
        if (surfaceWidth > surfaceHeight && isPortrait || surfaceWidth < surfaceHeight && !isPortrait) {
            dw = surfaceHeight;
            dh = surfaceWidth;
        }

        // Equal numerator and denominator, 0/0 included, mean square pixels; otherwise the visible
        // width is scaled by the sample aspect. Example: 720x576 with SAR 16:15 gives (720 x 16 /
        // 15) / 576 = 1.333, so on 1920x1080 the frame becomes 1440x1080.
        if (sarDenominator == sarNumerator) {
            double ar = (double) visibleWidth / (double) visibleHeight;
            double dar = dw / dh;
            // A window narrower than the video (dar < ar) limits the height; otherwise the width
            // is cut to match.
            if (dar < ar)
                dh = dw / ar;
            else
                dw = dh * ar;
        } else {
            double ar = ((double) visibleWidth * (double) sarNumerator / (double) sarDenominator) / (double) visibleHeight;
            double dar = dw / dh;
            if (dar < ar)
                dh = dw / ar;
            else
                dw = dh * ar;
        }
        // The surface is scaled by coded over visible size, so padding rows or columns of the
        // decoded picture extend past the frame.
        lp.width = (int) Math.ceil(dw * sourceWidth / visibleWidth);
        lp.height = (int) Math.ceil(dh * sourceHeight / visibleHeight);
        surfaceView.setLayoutParams(lp);
        lp = videoFrame.getLayoutParams();
        lp.width = (int) Math.floor(dw);
        lp.height = (int) Math.floor(dh);
        videoFrame.setLayoutParams(lp);
        surfaceView.invalidate();
    }

    /**
     * The activity's base context is whatever Preconditions2.wrapContext returns, so all resource
     * and preference lookups in this class go through it.
     */
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(Preconditions2.wrapContext(base));
    }

    /**
     * Dispatches clicks by view id: the backward and forward buttons step speed mode rather than
     * seeking, next and prev pick their list by openMode, and unknown ids are ignored.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.backward_icon:
                    speedUpBackward();
                    break;
                case R.id.forward_icon:
                    speedUpForward();
                    break;
                case R.id.movie_back:
                    showExitDialog();
                    break;
                case R.id.movie_favourite:
                    toggleFavourite();
                    break;
                case R.id.next_icon:
                    if (openMode.equals("abnormal"))
                        playNextAbnormal();
                    else
                        playNextInPanel();
                    break;
                case R.id.play_pause_icon:
                    togglePlayPause();
                    break;
                case R.id.prev_icon:
                    if (openMode.equals("abnormal"))
                        playPreviousAbnormal();
                    else
                        playPreviousInPanel();
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Releases the player if onPause has not already done so; surfaceHolder is dropped first.
     */
    @Override
    public final void onDestroy() {
        surfaceHolder = null;
        finished = true;
        releasePlayer();
        super.onDestroy();
    }

    /**
     * CENTER key-ups are consumed so that only onKeyDown acts on CENTER.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            return true;
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    /**
     * Leaving the foreground releases the player entirely and starts AsyncCallTask with code 1;
     * onRestart builds a new player from movieUrl.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            isResumed = false;
            resetSeekState();
            Log.d("ExoNewMoviesPlayerAct", "onPause: called");
            // Saved only once checkResumePosition has run; the player onRestart builds resumes there.
            if (libVlc != null && !firstLoad && playerControl.getDuration() >= 0) {
                String position = String.valueOf(playerControl.getCurrentPosition());
                if (movieResumeStore.getKeys().contains(movieName))
                    movieResumeStore.updatePosition(movieName, position);
                else
                    movieResumeStore.save(movieName, position, String.valueOf(playerControl.getDuration()));
                firstLoad = true;
                isMovieResume = true;
                isMovieFromStart = false;
            }
            releasePlayer();
            new AsyncCallTask(1).execute(new Integer[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds playback after a stop: seek state cleared, controls hidden, pause icon shown, and
     * startPlayer called with the saved movieUrl; startPlayer itself does not seek.
     */
    @Override
    public final void onRestart() {
        super.onRestart();

        try {
            resetSeekState();
            controlsLayout.setVisibility(View.GONE);
            playPauseIcon.setBackgroundResource(R.drawable.pause_back);
            startPlayer(movieUrl);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only marks the activity as resumed; the player is rebuilt in onRestart, not here.
     */
    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        Log.d("ExoNewMoviesPlayerAct", "onResume: exomovies player");
    }

    /**
     * Required by IVLCVout.Callback; surface creation needs no work here.
     */
    @Override
    public final void onSurfacesCreated(IVLCVout vlcOut) {

    }

    /**
     * Required by IVLCVout.Callback; the player is released in onPause and onDestroy, not here.
     */
    @Override
    public final void onSurfacesDestroyed(IVLCVout vlcOut) {

    }

    /**
     * Touch events get the default handling.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        motionEvent.getAction();
        return super.onTouchEvent(motionEvent);
    }
}
