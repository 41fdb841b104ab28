package com.syralix.appforcepro;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.PremiumM3u.PM3uActorDetailActivity;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import app.core.ItemRegistry;
import app.core.VlcEventListener2;
import app.core.PanelKeyListener;
import app.core.ColorAdapter;
import app.core.ProgressCalculator;
import app.core.DeviceNetworkInfo;
import app.core.DpadListKeyListener;
import app.core.PlaybackProgress;
import app.core.Preconditions2;
import app.core.AppConfig;
import app.core.IndexedKey;
import app.core.ActionDispatcher;
import app.core.ApiClient;
import app.core.DatabaseHelper2;
import app.core.VlcAspectItem;
import app.core.DialogClickListener;
import app.core.PlayerUpdateTask4;
import app.core.CategoryList;
import app.core.PlayerKeyListener4;
import app.core.MainMenuController;
import androidx.fragment.app.FragmentActivity;
import app.core.SubtitleItem;
import app.core.PlayerTimeUpdater;
import app.core.M3uMoviesRequest;
import app.core.PlaylistSelectionListener;
import app.core.ViewFocusListener;
import app.core.ResponseDispatcher;
import app.core.M3uMovieInfoListener;
import app.core.ApiClient;
import app.core.ResponseCallback;
import app.core.CategoryEntry;
import app.core.PlayerLayoutChangeListener;
import app.core.MovieItem;
import app.core.VlcPlayer;
import app.core.AppCache;
import app.core.ResumeClickListener;
import app.core.VlcDialogButtonListener;
import app.core.ResumeDialogListener;
import app.core.MenuClickListener;
import app.core.MenuClickListener;

import org.videolan.libvlc.interfaces.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import app.core.HomeHolder;
import app.core.FocusTintListener;
import app.core.FocusLeftKeyListener;

public class VlcM3uMoviesPlayerActivity extends FragmentActivity implements View.OnClickListener,IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener  {
    public String age;
    public String cast;
    public String director;
    public String plot;
    public String posterUrl;
    public String rating;
    public String releaseDate;
    public boolean seekBarFocused;

    public final static int ZERO = 0;
    /**
     * Final and created with the activity, so it is never null. Play, pause, seek and position and
     * duration queries all go through it, and it is also the player handed to the MediaController.
     * Aspect ratio, scale and track selection are set on mediaPlayer directly.
     */
    public final VlcPlayer videoPlayer = new VlcPlayer(this, 0);
    public ProgressCalculator timeUtil;
    public SurfaceView surfaceView;
    /**
     * Filled by loadSubtitleTracks, loadAudioTracks and loadScreenSizes. The selected*Index fields
     * below are positions in these vectors, not VLC track ids.
     */
    public final Vector<SubtitleItem> subtitleTracks;
    public final Vector<IndexedKey> audioTracks;
    public final Vector<VlcAspectItem> screenSizes;
    /**
     * Names of the SharedPreferences files holding the saved audio and subtitle language labels.
     * The load*Tracks methods compare those labels with the labels they build.
     */
    public final String audioPrefName;
    public final String subtitlePrefName;
    public SurfaceHolder surfaceHolder;
    /**
     * Set only when a saved preference matches an entry in the matching vector. Otherwise each
     * keeps its previous value, which starts at 0.
     */
    public int selectedAudioIndex = 0;
    public int selectedSubtitleIndex = 0;
    public int selectedScreenIndex = 0;
    /**
     * Recreated on every startVlcPlayback. releaseVlc calls release on it but does not clear the
     * field, so a non-null value does not mean the player is still usable.
     */
    public MediaPlayer mediaPlayer = null;
    public FrameLayout videoFrame = null;
    public final Handler mainHandler = new Handler();
    public PlayerLayoutChangeListener layoutChangeListener = null;
    /**
     * Receives the player's events and is attached to each new MediaPlayer in startVlcPlayback. It
     * is built in the constructor because it needs this instance.
     */
    public final VlcEventListener2 vlcEventListener;
    /**
     * Video geometry last reported by onNewVideoLayout and read by updateVideoLayout. A zero width
     * or height means the size is not known yet.
     */
    public int videoHeight = 0;
    public int videoWidth = 0;
    public int visibleHeight = 0;
    public int visibleWidth = 0;
    public int sarNumerator = 0;
    public int sarDenominator = 0;
    /**
     * Non-null only between startVlcPlayback and releaseVlc. releaseVlc treats null as "nothing to
     * release".
     */
    public LibVLC libVlc;
    public MediaController mediaController;
    /**
     * Set in onDestroy and saveResumeAndFinish, before the player is released or the activity
     * finishes.
     */
    public boolean releasing;
    /**
     * Movie metadata copied from Intent extras in onCreate. movieName is also the key for the
     * saved resume position.
     */
    public String mediaUrl, movieName, movieDescription = "", genre, movieYear, ageRating = "", actorName = "",
            directorName = "", movieRating, tmdbId = "", movieTitle, panelCategory, movieLogo = "";
    /**
     * resumeMovie and resumeFromStart come from the isMovieResume and isMovieFromStart extras and
     * choose the branch in resumePlayback. When both are false, a saved position brings up the
     * resume dialog.
     */
    public boolean resumeMovie, infoPanelOpen;
    public boolean resumeFromStart;
    public boolean isLargeScreen;
    public RelativeLayout controlsLayout;
    public LinearLayout menuOptionsLayout, infoOptionsLayout;
    public TextView startTimeText, endTimeText, resolutionText, vodNameText, seekTimeText, dayText, dateText, timeText;
    public DefaultTimeBar progressBar;
    public LinearLayout seekOverlayLayout;
    public ImageView nextIcon, prevIcon, playPauseIcon, backwardIcon, forwardIcon, qualityIcon, logoView, playbackSpeedIcon;
    public TextView playbackSpeedText;
    public String currentTitle;
    public ActionDispatcher favouritesStore = null;
    public String favouriteLabel, contentType;
    /**
     * firstPlayPending stays true from onCreate until resumePlayback has handled the first play.
     * controlsVisibleFlag records whether showControls has already started a hide timer for the
     * visible bar.
     */
    public boolean controlsVisibleFlag, firstPlayPending, speedChanged;
    /**
     * Steps and offsets are in seconds and are multiplied by 1000 to get milliseconds.
     * forwardSeekOffset only grows and backwardSeekOffset only shrinks until the opposite
     * direction resets it to 0. seekRepeatCount counts key presses that arrive close together.
     */
    public int forwardSeekStep = 10, rewindSeekStep = 10, forwardSeekOffset, backwardSeekOffset, seekRepeatCount = 0;
    /**
     * seekBasePosition and the pending positions are media times in milliseconds. lastSeekTime and
     * lastControlsTouch are SystemClock.uptimeMillis stamps.
     */
    public long seekBasePosition, lastSeekTime, lastControlsTouch, pendingForwardPosition = 0L, pendingRewindPosition = 0L;
    /**
     * The *SpeedReset flags make the first speed press in a direction restart from normal speed.
     * The *TimerRunning flags are set when a hold task is posted and cleared by key seeks and
     * resets.
     */
    public boolean forwardTimerRunning = false, rewindTimerRunning = false, forwardSpeedReset = true, rewindSpeedReset = true;
    public float playbackSpeed = 1.0f;
    /**
     * playbackSpeed is only ever given one of these constants, so the exact float comparisons with
     * == used throughout this class are reliable.
     */
    public final float speedNormal = 1.0f, speed2x = 2.0f, speed4x = 4.0f, speed8x = 8.0f,
            speed16x = 16.0f, speed32x = 32.0f;
    /**
     * A true value makes the next seek in that direction capture a new base position. Forward
     * starts true, and each direction sets the other's flag back to true.
     */
    public boolean forwardSeekPending = true, backwardSeekPending;
    public boolean forwardIconDefault, backwardIconDefault;
    /**
     * Records which direction the last preview moved, so that switching direction continues from
     * the other direction's pending position instead of the live playback position.
     */
    public boolean isForwardSeek, isBackwardSeek;
    public final Handler uiHandler = new Handler();
    /**
     * Saved playback positions keyed by movie title. Created in onCreate before playback starts,
     * because resumePlayback queries it.
     */
    public PlaybackProgress resumeStore = null;
    /**
     * movieIndex is the position of the current movie in whichever list the next and previous
     * methods walk, and it is changed only when a neighbour exists.
     */
    public int movieIndex, categoryIndex;
    public String streamId;
    public String languageCode = "en";
    public RequestQueue requestQueue;
    public String macAddress;
    public String appKey, keyEncoded, deviceAddress;
    public String userName, password;
    /**
     * Both values go to HomeActivity.decryptAes in onCreate, the second as its bytes. The
     * result is stored in keyEncoded.
     */
    public final String cipherKeyText = "SfEKUuFdXs8EJTY_m2iQfA==";
    public final String cipherSalt = "REPLACE_WITH_KEY";
    public MovieItem currentMovie;
    /**
     * Action strings passed to onFetch, which hands them to ResponseDispatcher so the response can
     * be matched to the navigation that asked for it.
     */
    public final String nextMovieAction = "nextmovie";
    public final String previousMovieAction = "previousmovie";
    /**
     * Rebuilt as a fresh map before every onFetch with the credentials, action and vod_id of the
     * chosen movie.
     */
    public HashMap requestParams;
    /**
     * Display texts filled from the metadata response, or given placeholders by fillMissingInfo.
     * fetchTmdbInfo clears them at the start of each lookup.
     */
    public String runtimeText = "", yearText = "", castText = "",
            directorText = "", genreText = "";
    /**
     * Display size in pixels, snapped to 720 or 1080 high and 1280 or 1920 wide when close to
     * those values.
     */
    public int screenHeight;
    public int screenWidth;
    public String qualityLabel = "";
    public DatabaseHelper2 historyStore;
    /**
     * seekTimestamp holds the elapsedRealtime of the last key seek. A press less than
     * seekMinimumMs (500 ms) after it counts as a repeat and may use a larger step.
     */
    public long seekTimestamp = 0L;
    public final long seekMinimumMs = 500L;
    public boolean isResumed;
    /**
     * Set from the USE_GET flag of Banner_Time_Pref: 0 when the flag is set, 1 otherwise. It is
     * passed to M3uMoviesRequest, and when it is 0, onFetch first runs requestParams through
     * DeviceUtils.prepareParams.
     */
    public int requestMode = 1;
    public SimpleDateFormat dayFormat, dateFormat, timeFormat;
    /**
     * Labels for the top level of the VLC options dialog. showVlcMenu refills it each time the
     * dialog opens.
     */
    public final Vector<String> menuItems = new Vector<>();
    /**
     * Scratch list rebuilt from favourites or history on each next or previous call. movieIndex
     * indexes into it for those panels.
     */
    public final Vector<MovieItem> movieList = new Vector<>();
    /**
     * Either "2000" or "9000", chosen in onCreate. It stays null if building the comparison string
     * fails.
     */
    public String serverTier = null;
    /**
     * The PlayerUpdateTask4 fields are Runnables posted with delays. Keeping them in fields means
     * the same instance is reposted each time instead of a new one being made. The number given to
     * each is its action code.
     */
    public final PlayerUpdateTask4 dateTimeTask = new PlayerUpdateTask4(this, 6);
    public String tempText = "";
    public final PlayerUpdateTask4 hideProgressTask = new PlayerUpdateTask4(this, 7);
    /**
     * Cleared just before the seek overlay is shown and hideOverlayTask is posted.
     */
    public boolean controlsTimerActive = false;
    public final PlayerUpdateTask4 hideOverlayTask = new PlayerUpdateTask4(this, 8);
    public boolean pausedByUser = false;
    public final PlayerUpdateTask4 hideControlsTask = new PlayerUpdateTask4(this, 0);
    public final PlayerUpdateTask4 forwardHoldTask = new PlayerUpdateTask4(this, 2);
    public final PlayerUpdateTask4 rewindHoldTask = new PlayerUpdateTask4(this, 3);

    /**
     * Stores the requested speed and updates the speed label. At normal speed it shows " x 1" and
     * posts a PlayerUpdateTask4 with code 1 for 1.5 s later without showing the indicator. The
     * other five constants clear speedChanged, set the matching label and show the indicator. The
     * VLC player itself is not told about the speed here. forwardSeek and rewindSeek read
     * playbackSpeed to choose their step size.
     */
    public final void setPlaybackSpeed(float speed1) {
        if (videoPlayer != null) {
            playbackSpeed = speed1;
            if (speed1 == speedNormal) {
                playbackSpeedText.setText(" x 1");
                new Handler().postDelayed(new PlayerUpdateTask4(this, 1), 1500);
            } else if (speed1 == speed2x) {
                speedChanged = false;
                playbackSpeedText.setText(" x 2");
                showSpeedIndicator();
            } else if (speed1 == speed4x) {
                speedChanged = false;
                playbackSpeedText.setText(" x 4");
                showSpeedIndicator();
            } else if (speed1 == speed8x) {
                speedChanged = false;
                playbackSpeedText.setText(" x 8");
                showSpeedIndicator();
            } else if (speed1 == speed16x) {
                speedChanged = false;
                playbackSpeedText.setText(" x 16");
                showSpeedIndicator();
            } else if (speed1 == speed32x) {
                speedChanged = false;
                playbackSpeedText.setText(" x 32");
                showSpeedIndicator();
            }
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Wraps the base context with Preconditions2.wrapContext before it is attached, so
        // resources and configuration for this activity come through that wrapper.
        super.attachBaseContext(Preconditions2.wrapContext(base));
    }
    /**
     * Fixes the preference file names, creates the empty track vectors and builds the VLC event
     * listener, which needs this instance as both of its arguments.
     */
    public VlcM3uMoviesPlayerActivity() {
        audioPrefName = "AudioTrackPref";
        subtitlePrefName = "SubtitleTrackPref";
        subtitleTracks = new Vector<>();
        audioTracks = new Vector<>();
        screenSizes = new Vector<>();
        vlcEventListener = new VlcEventListener2(this,this);

    }
    /**
     * Decides how the first play of this movie begins, and does so only once: it runs while
     * firstPlayPending is true and clears that flag at the end. If there is no saved position for
     * the title, it just shows the pause icon and the controls. If there is one, it starts over,
     * resumes, or pauses and asks the user, depending on the two resume flags from the Intent.
     * onPause saves the position and raises firstPlayPending with resumeMovie, so the player
     * onRestart builds resumes there without the dialog.
     */
    public static void resumePlayback(VlcM3uMoviesPlayerActivity activity) {
        VlcPlayer player = activity.videoPlayer;
        try {
            if (activity.firstPlayPending) {
                try {
                    activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    // The duration is known once playback has begun, so the time bar's length is
                    // set here rather than in onCreate.
                    activity.progressBar.setDuration(player.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.currentTitle = activity.movieName;

                // Saved positions are keyed by movieName, the same key saveResumeAndFinish writes.
                if (activity.resumeStore.getKeys().contains(activity.currentTitle)) {
                    // The stored value must parse as an int. If it does not, the outer catch skips
                    // the rest and firstPlayPending stays true, so a later call tries again.
                    int progress = Integer.parseInt(activity.resumeStore.getValue(activity.currentTitle));
                    // Resume only when the saved position lies within the video length
                    if (progress <= player.getDuration()) {
                        // Start-over: the saved entry is removed so the title counts as unseen,
                        // and playback continues from wherever the player is.
                        if (activity.resumeFromStart) {
                            try {
                                activity.resumeStore.clearProgress(activity.currentTitle);
                                if (activity.mediaPlayer != null && player != null)
                                    player.start();
                                activity.controlsLayout.setVisibility(View.GONE);
                                activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                                activity.showControls();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (activity.resumeMovie) {
                            try {
                                activity.resetPlaybackSpeed();
                                if (activity.mediaPlayer != null && player != null)
                                    player.start();
                                activity.controlsLayout.setVisibility(View.GONE);
                                activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                                activity.showControls();
                                if (activity.mediaPlayer != null && player != null)
                                    player.seekTo(progress);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Neither flag is set, so playback is paused and the user chooses. The
                            // resume button gets the saved position and the dialog. The start
                            // button gets the dialog with code 1.
                            if (activity.mediaPlayer != null && player != null)
                                player.pause();
                            activity.pausedByUser = true;
                            activity.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                            Dialog dialog = new Dialog(activity);
                            View dialogView;
                            // AppConfig.isPlaying selects the layout variants whose names end in
                            // _tv. The same switch appears in every dialog and in onCreate.
                            if (AppConfig.isPlaying) {
                                dialogView = (activity.getLayoutInflater().inflate(R.layout.new_app_player_dialog_tv_1, null));
                            } else {
                                dialogView = (activity.getLayoutInflater().inflate(R.layout.new_app_player_dialog, null));
                            }
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(dialogView);
                            try {
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Button mResumeButton = (Button) dialogView.findViewById(R.id.dialog_resume);
                            Button mStartButton = (Button) dialogView.findViewById(R.id.dialog_start);
                            dialog.setCancelable(true);
                            mResumeButton.setOnClickListener(new ResumeDialogListener(activity, progress, dialog, 0));
                            mStartButton.setOnClickListener(new VlcDialogButtonListener(activity, dialog, 1));
                            try {
                                // Multiplying by 1 leaves the size equal to the display, so the
                                // dialog window fills the whole screen over the video.
                                int width = (activity.getResources().getDisplayMetrics().widthPixels) * 1;
                                int height = (activity.getResources().getDisplayMetrics().heightPixels) * 1;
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
                    // No saved position: playback simply continues and the control bar is shown
                    // with its hide timer.
                    activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    activity.showControls();
                }
                // Cleared even when the saved position is longer than the duration and no branch
                // above ran, so that case is not checked again either.
                activity.firstPlayPending = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSurfacesCreated(IVLCVout ivlcVout) {}

    @Override
    public final void onSurfacesDestroyed(IVLCVout ivlcVout) {}

    @Override
    public final void onNewVideoLayout(IVLCVout vout, int width, int height, int visibleWidth, int visibleHeight,
                                 int sarNum, int sarDen) {
        try {
            // resolutionText is bound in onCreate before playback starts. A callback that arrives
            // without it skips storing the geometry.
            if (resolutionText != null) {
                videoWidth = width;
                videoHeight = height;
                this.visibleWidth = visibleWidth;
                this.visibleHeight = visibleHeight;
                sarNumerator = sarNum;
                sarDenominator = sarDen;
                updateVideoLayout();
                if (this.visibleWidth == 0 || this.visibleHeight == 0) {
                    if (resolutionText.getText().toString().isEmpty()) {
                        resolutionText.setText("");
                    }
                } else {
                    String res = this.visibleWidth + " x " + this.visibleHeight;
                    resolutionText.setText(res);
                }
            }
            // The quality badge uses the visibleWidth parameter: above 1920 it is UHD, from 1280
            // it is HD, otherwise SD. For example, 1280 gives HD and 720 gives SD. The icon is
            // loaded through the Glide request chain at 100 by 55 into qualityIcon, and
            // qualityLabel keeps the text.
            try {
                if (visibleWidth != 0 && visibleHeight != 0) {
                    RequestBuilder<Drawable> request;
                    if (visibleWidth > 1920) {
                        qualityLabel = "UHD";
                        request = Glide.with(this).load(R.drawable.uhd_icon).override(100, 55);
                    } else if (visibleWidth >= 1280) {
                        qualityLabel = "HD";
                        request = Glide.with(this).load(R.drawable.hd_icon).override(100, 55);
                    } else if (visibleWidth >= 1280) {
                        qualityIcon.setVisibility(View.GONE);
                        return;
                    } else {
                        qualityLabel = "SD";
                        request = Glide.with(this).load(R.drawable.sd_icon).override(100, 55);
                    }
                    request.into(qualityIcon);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the full-screen VLC options dialog with three top-level entries: audio tracks,
     * subtitle tracks and screen sizes. Only the left and right panels and the top-level list
     * start visible. The sub-lists, the sub-menu panel and the colour grid are hidden until the
     * selection and key listeners built here switch between them. Every panel and list is passed
     * to those listeners so they can change visibility without looking the views up again.
     */
    public static void showVlcMenu(VlcM3uMoviesPlayerActivity activity) {
        Vector<String> menuItems = activity.menuItems;
        try {
            // Cleared first so that opening the dialog again does not append the three labels a
            // second time.
            menuItems.clear();
            menuItems.add(activity.getResources().getString(R.string.audio_tracks));
            menuItems.add(activity.getResources().getString(R.string.subtitle_tracks));
            menuItems.add(activity.getResources().getString(R.string.screen_sizes));
            Dialog dialog = new Dialog(activity);
            View rootView;
            if (AppConfig.isPlaying) {
                rootView = activity.getLayoutInflater().inflate(R.layout.new_vlc_menu_dialog_tv, null);
            } else {
                rootView = (activity.getLayoutInflater().inflate(R.layout.new_vlc_menu_dialog, null));
            }
            RelativeLayout mLeftMenuLayout, mRightMenuLayout, mSubListMenuLayout;
            mLeftMenuLayout = (RelativeLayout) rootView.findViewById(R.id.appforce2_movie_menu_layout);
            mRightMenuLayout = (RelativeLayout) rootView.findViewById(R.id.appforce2_movie_right_menu_layout);
            mSubListMenuLayout = (RelativeLayout) rootView.findViewById(R.id.appforce2_movie_sub_menu_layout);
            mLeftMenuLayout.setVisibility(View.VISIBLE);
            mRightMenuLayout.setVisibility(View.VISIBLE);
            mSubListMenuLayout.setVisibility(View.GONE);
            ListView mOptionsListView, mSubOptions, audioTrackListView, subtitleTrackListView,
                    screenSizeListView, subtitleListView;
            mOptionsListView = (ListView) rootView.findViewById(R.id.vod_options_listview);
            mSubOptions = (ListView) rootView.findViewById(R.id.vod_sub_options_listview);
            mOptionsListView.setVisibility(View.VISIBLE);
            mSubOptions.setVisibility(View.GONE);
            audioTrackListView = (ListView) rootView.findViewById(R.id.vod_audio_track_listview);
            subtitleTrackListView = (ListView) rootView.findViewById(R.id.vod_subtitle_track_listview);
            screenSizeListView = (ListView) rootView.findViewById(R.id.vod_screen_size_listview);
            subtitleListView = (ListView) rootView.findViewById(R.id.vod_subtitle_options_listview);
            audioTrackListView.setVisibility(View.GONE);
            subtitleTrackListView.setVisibility(View.GONE);
            screenSizeListView.setVisibility(View.GONE);
            subtitleListView.setVisibility(View.GONE);
            GridView colorGrid = (GridView) rootView.findViewById(R.id.forground_color_grid);
            colorGrid.setVisibility(View.GONE);
            // The dialog-level key listener receives every panel and list, with mode 1, and
            // handles keys that none of the lists consume.
            dialog.setOnKeyListener(new PanelKeyListener(activity, mSubListMenuLayout, colorGrid, mLeftMenuLayout,
                    mRightMenuLayout, mOptionsListView, mSubOptions, audioTrackListView, subtitleTrackListView,
                    screenSizeListView, subtitleListView, 1));
            // The adapter is given the shared menuItems vector, so the labels added above are what
            // it shows.
            mOptionsListView.setAdapter(new ColorAdapter(activity, "yes", menuItems));
            mOptionsListView.setOnItemSelectedListener(new PlaylistSelectionListener
            (activity, audioTrackListView, mLeftMenuLayout, mRightMenuLayout,
                    mSubListMenuLayout, mOptionsListView, mSubOptions, subtitleTrackListView,
                    screenSizeListView, subtitleListView, colorGrid, 0));
            mOptionsListView.setOnKeyListener(new DpadListKeyListener
            (activity, mOptionsListView, audioTrackListView, subtitleTrackListView,
                    screenSizeListView, subtitleListView, 1));
            // Each sub-list gets a navigation listener tied to the top-level list. The numbers 0
            // to 3 identify which sub-list it is.
            audioTrackListView.setOnKeyListener(new FocusLeftKeyListener(mOptionsListView, 0));
            subtitleTrackListView.setOnKeyListener(new FocusLeftKeyListener(mOptionsListView, 1));
            screenSizeListView.setOnKeyListener(new FocusLeftKeyListener(mOptionsListView, 2));
            subtitleListView.setOnKeyListener(new FocusLeftKeyListener(mOptionsListView, 3));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            dialog.setCancelable(true);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                int width = (activity.getResources().getDisplayMetrics().widthPixels) * 1;
                int height = (activity.getResources().getDisplayMetrics().heightPixels) * 1;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        VlcPlayer player = videoPlayer;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (playbackSpeedIcon.getVisibility() == View.VISIBLE) {
                togglePlayPause();
                return true;
            }
            if (controlsLayout.getVisibility() == View.VISIBLE) {
                // The sample100_img view is hidden whenever Back closes the control bar.
                ImageView selectBtn = (ImageView) findViewById(R.id.sample100_img);
                selectBtn.setVisibility(View.GONE);
                // Either way the bar is hidden and pausedByUser is set. The first branch handles a
                // paused player, so closing the bar does not start anything.
                if (player != null && !player.isPlaying()) {
                    pausedByUser = true;
                    controlsVisibleFlag = false;
                    controlsLayout.setVisibility(View.GONE);
                } else {
                    hideControlsSilently();
                }
                return true;
            }
            showExitDialog();
            return true;
        }
        // Up and down only show or refresh the control bar. Focus movement is left to the
        // framework.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            showControls();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // When one of the five control buttons has focus, the centre key is consumed here
            // without toggling, so this method does not toggle playback on top of whatever that
            // button does.
            if (playPauseIcon.isFocused() || nextIcon.isFocused() || prevIcon.isFocused() || forwardIcon.isFocused()
                    || backwardIcon.isFocused()) {
                return true;
            }
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left and the media rewind key share handleRewindKey. Right and media fast-forward
            // share handleForwardKey.
            handleRewindKey();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            handleForwardKey();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            handleRewindKey();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            // Play does nothing when the player is already playing. Otherwise it starts playback
            // and restarts the control bar's hide timer by clearing controlsVisibleFlag first.
            try {
                if (!player.isPlaying()) {
                    if (player != null) {
                        player.start();
                        playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                        controlsVisibleFlag = false;
                        showControls();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            // Pause does nothing when the player is already paused. Otherwise it pauses and leaves
            // the control bar showing with the play icon.
            try {
                if (player.isPlaying()) {
                    if (player != null) {
                        player.pause();
                        playPauseIcon.setBackgroundResource(R.drawable.play_back);
                        controlsLayout.setVisibility(View.VISIBLE);
                        pausedByUser = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            showExitDialog();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            // contentType "abnormal" walks the static list in PM3uActorDetailActivity. Any other
            // value walks the list chosen by panelCategory.
            if(contentType.equals("abnormal")){
                playNextAbnormal();
            }else {
                playNextMovie();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            if(contentType.equals("abnormal")){
                playPreviousAbnormal();
            }else{
                playPreviousMovie();
            }
        }
        return super.onKeyDown(keyCode,event);
    }
    @Override
    public final void onPause() {
        super.onPause();
        try {
            isResumed = false;
            resetPlaybackSpeed();
            Log.d("ExoNewMoviesPlayerAct", "onPause: called");
            if (libVlc != null && !firstPlayPending && videoPlayer.getDuration() >= 0) {
                String progress = String.valueOf(videoPlayer.getCurrentPosition());
                if (resumeStore.getKeys().contains(movieName))
                    resumeStore.updatePosition(movieName, progress);
                else
                    resumeStore.save(movieName, progress, String.valueOf(videoPlayer.getDuration()));
                firstPlayPending = true;
                resumeMovie = true;
                resumeFromStart = false;
            }
            releaseVlc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View buttonView) {
        try {
                switch (buttonView.getId()) {
                    case R.id.play_pause_icon:
                        togglePlayPause();
                        break;
                    case R.id.movie_favourite:
                        toggleFavourite();
                        break;
                    case R.id.movie_back:
                        showExitDialog();
                        break;
                    case R.id.next_icon:
                        if(contentType.equals("abnormal")) {
                            playNextAbnormal();
                        }else {
                            playNextMovie();
                        }
                        break;
                    case R.id.prev_icon:
                        if(contentType.equals("abnormal")) {
                            playPreviousAbnormal();
                        }else {
                            playPreviousMovie();
                        }
                        break;
                    case R.id.forward_icon:
                        increaseForwardSpeed();
                        break;
                    case R.id.backward_icon:
                        increaseRewindSpeed();
                        break;
                    default:
                        break;
                }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts or continues a forward seek preview from the right key. When the control bar is
     * hidden, or the info panel is open, it highlights the forward icon, takes focus away from the
     * control buttons and calls forwardByKey. When the bar is visible and the panel is closed, the
     * press only shows or refreshes the bar and no seek happens.
     */
    public final void handleForwardKey(){
        try {
            if (controlsLayout.getVisibility() == View.GONE) {
                if (!infoPanelOpen) {
                    // forwardIconDefault is cleared after the first swap, so the icons are swapped
                    // only once. It is set back to true only in onCreate.
                    if (forwardIconDefault) {
                        forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                        backwardIcon.setBackgroundResource(R.drawable.backward1);
                        forwardIconDefault = false;
                    }
                    // Removing focusability from the control buttons keeps later D-pad presses
                    // from landing on them while the preview is running.
                    disableFocusables();
                } else {
                    if (forwardIconDefault) {
                        forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                        backwardIcon.setBackgroundResource(R.drawable.backward1);
                        forwardIconDefault = false;
                    }
                    disableFocusables();
                }
                forwardByKey();
            }else {
                if( !infoPanelOpen) {
                    showControls();
                    return;
                }else {
                    if (forwardIconDefault) {
                        forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                        backwardIcon.setBackgroundResource(R.drawable.backward1);
                        forwardIconDefault = false;
                    }
                    disableFocusables();
                }
                forwardByKey();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Mirror of handleForwardKey for the left and rewind keys. It highlights the backward icon
     * once while backwardIconDefault is true, removes focus from the controls and calls
     * rewindByKey. With the bar visible and the info panel closed, it only refreshes the bar.
     */
    public final void handleRewindKey() {
        try {
            if (controlsLayout.getVisibility() == View.GONE) {
                if (!infoPanelOpen) {
                    if (backwardIconDefault) {
                        forwardIcon.setBackgroundResource(R.drawable.forward1);
                        backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                        backwardIconDefault = false;
                    }
                    disableFocusables();
                   } else {
                    if (backwardIconDefault) {
                        forwardIcon.setBackgroundResource(R.drawable.forward1);
                        backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                        backwardIconDefault = false;
                    }
                    disableFocusables();
                }
                rewindByKey();
            } else {
                if( !infoPanelOpen) {
                    showControls();
                    return;
                }else {
                    if (backwardIconDefault) {
                        forwardIcon.setBackgroundResource(R.drawable.forward1);
                        backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                        backwardIconDefault = false;
                    }
                    disableFocusables();
                }
                rewindByKey();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Makes the five control buttons non-focusable. Focus is not restored in this method.
     */
    public final void disableFocusables(){
        try {
            playPauseIcon.setFocusable(false);
            nextIcon.setFocusable(false);
            prevIcon.setFocusable(false);
            forwardIcon.setFocusable(false);
            backwardIcon.setFocusable(false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Switches between play and pause, always ending any speed mode first. If resetting the speed
     * throws, the method returns without toggling. Pausing shows the bar with the play icon and no
     * hide timer. Playing shows the bar and, because controlsVisibleFlag is cleared first,
     * showControls posts a new hide task instead of only refreshing the timestamp.
     */
    public final void togglePlayPause() {
        try {
                resetPlaybackSpeed();
        }catch(Exception e){
                e.printStackTrace();
                return;
            }
        VlcPlayer player = videoPlayer;
        if(player == null){
            return;
        }
        try {
            if (player.isPlaying()) {
                player.pause();
                playPauseIcon.setBackgroundResource(R.drawable.play_back);
                playPauseIcon.requestFocus();
                    try {
                        pausedByUser = true;
                        controlsVisibleFlag = false;
                        controlsLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            } else {
                player.start();
                playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                playPauseIcon.requestFocus();
                    try {
                        controlsLayout.setVisibility(View.VISIBLE);
                        controlsVisibleFlag = false;
                        showControls();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Advances the forward preview for the speed mode, one step per call. The speed is turned into
     * seconds per call: 1x gives 0, 2x gives 2, 4x gives 4, and so on up to 32x giving 32. For
     * example, with a base of 60,000 ms at 4x, three calls make the offset 12 and the target
     * 72,000 ms. Targets past the duration are shown as the duration with "-00:00:00" remaining.
     * Only the preview and the time bar change here, and pendingForwardPosition holds the target.
     */
    public static void forwardSeek(VlcM3uMoviesPlayerActivity activity){
        VlcPlayer player = activity.videoPlayer;
        if (player != null) {
            try {
                // Moving forward resets the backward state, so the next rewind captures a fresh
                // base instead of adding to an old offset.
                activity.backwardSeekPending = true;
                activity.backwardSeekOffset = 0;
                // The base is captured once per run of forward steps. After a rewind preview it
                // continues from that preview's target. Otherwise it is the live playback
                // position.
                if (activity.forwardSeekPending) {
                    if (activity.isBackwardSeek) {
                        // Continue from rewind preview position
                        activity.seekBasePosition = activity.pendingRewindPosition;
                        Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: if");
                    } else {
                        activity.seekBasePosition = player.getCurrentPosition();
                        Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: else");

                    }
                    activity.forwardSeekPending = false;
                }
                activity.isForwardSeek = true;
                activity.isBackwardSeek = false;
                float playbackSpeed = activity.playbackSpeed;
                if(playbackSpeed == activity.speedNormal){
                    activity.forwardSeekStep = 0;
                }else if(playbackSpeed == activity.speed2x){
                    activity.forwardSeekStep = 2;
                }else if(playbackSpeed == activity.speed4x){
                    activity.forwardSeekStep = 4;
                }else if (playbackSpeed == activity.speed8x){
                    activity.forwardSeekStep = 8;
                }else if(playbackSpeed == activity.speed16x){
                    activity.forwardSeekStep = 16;
                }else if(playbackSpeed == activity.speed32x){
                    activity.forwardSeekStep = 32;
                }
                // If the overlay is already showing, only the texts and the bar are updated.
                // Otherwise the overlay is made visible and hideOverlayTask is posted 100 ms
                // later, after controlsTimerActive is cleared.
                if(activity.seekOverlayLayout.getVisibility() == View.VISIBLE) {
                    activity.lastSeekTime = SystemClock.uptimeMillis();
                    activity.forwardSeekOffset += activity.forwardSeekStep;
                    long targetPosition = activity.seekBasePosition + activity.forwardSeekOffset * 1000;
                    activity.pendingForwardPosition = targetPosition;
                    if (targetPosition <= player.getDuration()) {
                        activity.seekTimeText.setText(
                                activity.timeUtil.formatTime(targetPosition) +
                                        " / " +
                                        activity.timeUtil.formatTime(player.getDuration())
                        );
                        activity.progressBar.setPosition(targetPosition);
                        activity.startTimeText.setText(activity.timeUtil.formatTime(targetPosition));
                        activity.endTimeText.setText("-"+activity.timeUtil.formatTime((player.getDuration()) - (targetPosition)));
                    } else{
                        activity.seekTimeText.setText(
                                activity.timeUtil.formatTime(player.getDuration()) +
                                        " / " +
                                        activity.timeUtil.formatTime(player.getDuration())
                        );
                        activity.progressBar.setPosition(player.getDuration());
                        activity.startTimeText.setText(activity.timeUtil.formatTime(player.getDuration()));
                        activity.endTimeText.setText("-00:00:00");
                    }
                }else{
                    activity.controlsTimerActive=false;
                    new Handler().postDelayed(activity.hideOverlayTask, 100);
                    activity.lastSeekTime = SystemClock.uptimeMillis();
                    activity.seekOverlayLayout.setVisibility(View.VISIBLE);
                    activity.forwardSeekOffset += activity.forwardSeekStep;
                    long targetPosition = activity.seekBasePosition + activity.forwardSeekOffset * 1000;
                    activity.pendingForwardPosition = targetPosition;
                    if (targetPosition <= player.getDuration()) {
                        activity.seekTimeText.setText(
                                activity.timeUtil.formatTime(targetPosition) +
                                        " / " +
                                        activity.timeUtil.formatTime(player.getDuration())
                        );
                        activity.progressBar.setPosition(targetPosition);
                        activity.startTimeText.setText(activity.timeUtil.formatTime(targetPosition));
                        activity.endTimeText.setText("-"+activity.timeUtil.formatTime((player.getDuration()) - (targetPosition)));
                    } else{
                        activity.seekTimeText.setText(
                                activity.timeUtil.formatTime(player.getDuration()) +
                                        " / " +
                                        activity.timeUtil.formatTime(player.getDuration())
                        );
                        activity.progressBar.setPosition(player.getDuration());
                        activity.startTimeText.setText(activity.timeUtil.formatTime(player.getDuration()));
                        activity.endTimeText.setText("-00:00:00");
                    }
            }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Rewind counterpart of forwardSeek. The same speed-to-step table applies, but the offset
     * decreases. For example, with a base of 30,000 ms at 8x, successive calls give 22,000, 14,000
     * and 6,000 ms, and then -2,000 ms, which is shown as 0:00 with the bar at 0.
     * pendingRewindPosition keeps the unclamped target, negative values included.
     */
    public static void rewindSeek(VlcM3uMoviesPlayerActivity activity){
        VlcPlayer player = activity.videoPlayer;
        if (player != null) {
            try {
                // Moving backward resets the forward offset and marks the forward base for
                // recapture.
                activity.forwardSeekPending = true;
                activity.forwardSeekOffset = 0;
                // After a forward preview, the rewind continues from its pending target. Otherwise
                // it starts from the live position.
                if (activity.backwardSeekPending) {
                    if (activity.isForwardSeek) {
                        // Continue from forward preview position
                        activity.seekBasePosition = activity.pendingForwardPosition;
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if "+
                                activity.timeUtil.formatTime(activity.seekBasePosition));
                    } else {
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                        activity.seekBasePosition = player.getCurrentPosition();

                    }
                    activity.backwardSeekPending = false;
                }
                activity.isForwardSeek = false;
                activity.isBackwardSeek = true;
                float playbackSpeed = activity.playbackSpeed;
                if(playbackSpeed == activity.speedNormal){
                    activity.rewindSeekStep = 0;
                }else if(playbackSpeed == activity.speed2x){
                    activity.rewindSeekStep = 2;
                }else if(playbackSpeed == activity.speed4x){
                    activity.rewindSeekStep = 4;
                }else if (playbackSpeed == activity.speed8x){
                    activity.rewindSeekStep = 8;
                }else if(playbackSpeed == activity.speed16x){
                    activity.rewindSeekStep = 16;
                }else if(playbackSpeed == activity.speed32x){
                    activity.rewindSeekStep = 32;
                }
                // The overlay handling matches forwardSeek: update in place if visible, otherwise
                // show it and post hideOverlayTask after 100 ms.
                if(activity.seekOverlayLayout.getVisibility() == View.VISIBLE) {
                    activity.lastSeekTime = SystemClock.uptimeMillis();
                    activity.backwardSeekOffset -= activity.rewindSeekStep;
                    long targetPosition = activity.seekBasePosition + activity.backwardSeekOffset * 1000;
                    activity.pendingRewindPosition = targetPosition;
                    if (targetPosition > 0) {
                        activity.seekTimeText.setText(
                                activity.timeUtil.formatTime(targetPosition) +
                                        " / " +
                                        activity.timeUtil.formatTime(player.getDuration())
                        );
                        activity.progressBar.setPosition(targetPosition);
                        activity.startTimeText.setText(activity.timeUtil.formatTime(targetPosition));
                        activity.endTimeText.setText("-"+activity.timeUtil.formatTime((player.getDuration()) - (targetPosition)));
                    } else{
                        activity.seekTimeText.setText(
                                "0:00" +
                                        " / " +
                                        activity.timeUtil.formatTime(player.getDuration())
                        );
                        activity.progressBar.setPosition(0);
                        activity.startTimeText.setText("00:00:00");
                        activity.endTimeText.setText("-00:00:00");
                    }
                }else{
                    activity.controlsTimerActive=false;
                    new Handler().postDelayed(activity.hideOverlayTask, 100);
                    activity.lastSeekTime = SystemClock.uptimeMillis();
                    activity.seekOverlayLayout.setVisibility(View.VISIBLE);
                    activity.backwardSeekOffset -= activity.rewindSeekStep;
                    long targetPosition = activity.seekBasePosition + activity.backwardSeekOffset * 1000;
                    activity.pendingRewindPosition = targetPosition;
                    if (targetPosition > 0) {
                        activity.seekTimeText.setText(
                                activity.timeUtil.formatTime(targetPosition) +
                                        " / " +
                                        activity.timeUtil.formatTime(player.getDuration())
                        );
                        activity.progressBar.setPosition(targetPosition);
                        activity.startTimeText.setText(activity.timeUtil.formatTime(targetPosition));
                        activity.endTimeText.setText("-"+activity.timeUtil.formatTime((player.getDuration()) - (targetPosition)));
                    } else{
                        activity.seekTimeText.setText(
                                "0:00" +
                                        " / " +
                                        activity.timeUtil.formatTime(player.getDuration())
                        );
                        activity.progressBar.setPosition(0);
                        activity.startTimeText.setText("00:00:00");
                        activity.endTimeText.setText("-00:00:00");
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Shows the control bar and manages its hide timer. A visible bar over a paused player is left
     * alone apart from setting pausedByUser, so it stays up without a timer. A visible bar whose
     * timer is already running only gets a new lastControlsTouch timestamp. In every other case
     * the bar is shown, the flags are set, and hideControlsTask is posted 200 ms later.
     */
    public final void showControls() {
        // Paused playback keeps the controls as they are
        if (controlsLayout.getVisibility() == View.VISIBLE) {
            VlcPlayer player = videoPlayer;
            if (player != null && !player.isPlaying()) {
                pausedByUser = true;
                return;
            }
        }
        if (controlsLayout.getVisibility() == View.VISIBLE && controlsVisibleFlag) {
            lastControlsTouch = SystemClock.uptimeMillis();
        } else {
            pausedByUser = false;
            controlsVisibleFlag = true;
            new Handler().postDelayed(hideControlsTask, 200);
            lastControlsTouch = SystemClock.uptimeMillis();
            controlsLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ProgressCalculator is configured with this context before timeUtil is created further
        // down.
        ProgressCalculator.init(this);
        if (AppConfig.isPlaying) {
            setContentView(R.layout.activity_vlc_new_movies_player_tv);
        }else {
            setContentView(R.layout.activity_vlc_m3u_movies_player);
        }
        // requestMode is read once here and used by every onFetch call for the life of this
        // activity.
        if (getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE).getBoolean("USE_GET", false)) {
            requestMode = 0;
        } else {
            requestMode = 1;
        }
        // Use the saved language, otherwise look it up from the server
        boolean languageSaved = false;
        try {
            SharedPreferences pref = getSharedPreferences("f2languagepref", Context.MODE_PRIVATE);
            String savedLang = pref.getString("f2languageis", "");

            if (savedLang != null && !savedLang.isEmpty()) {
                languageCode = savedLang;
                languageSaved = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!languageSaved) {
            try {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(this);
                }
                Request request = new StringRequest(0,
                        "https://metadata.example/mdb/api/ip-info?mac=" + macAddress,
                        new M3uMovieInfoListener(this, 3),
                        new M3uMovieInfoListener(this, 4));
                request.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1f));
                request.setShouldCache(false);
                requestQueue.add(request);
            } catch (Exception t1) {
                t1.printStackTrace();
            }
        }
        try {
            // The menu and info option layouts are clickable (MenuClickListener codes 0 and 1) and
            // change their icon and label when focus moves, through FocusTintListener.
            menuOptionsLayout = (LinearLayout) findViewById(R.id.menu_options_1);
            infoOptionsLayout = (LinearLayout) findViewById(R.id.info_options_1);
            final ImageView mOptionsImage1, mInfoImage1;
            final TextView mOptionsName1, mInfoName1;
            mOptionsImage1 = (ImageView) findViewById(R.id.m_icon_iv);
            mOptionsName1 = (TextView) findViewById(R.id.m_options_tv);
            mInfoImage1 = (ImageView) findViewById(R.id.i_icon_iv);
            mInfoName1 = (TextView) findViewById(R.id.i_info_tv);
            menuOptionsLayout.setOnClickListener(new MenuClickListener(this, 0));
            infoOptionsLayout.setOnClickListener(new MenuClickListener(this, 1));
            menuOptionsLayout.setOnFocusChangeListener
                    (new FocusTintListener(mOptionsImage1, mOptionsName1, 0));
            infoOptionsLayout.setOnFocusChangeListener
                    (new FocusTintListener(mInfoImage1, mInfoName1, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        userName = AppConfig.password;
        password = AppConfig.deviceId;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // timeUtil formats millisecond positions for the time labels and the seek overlay.
        timeUtil = new ProgressCalculator(17);
        HomeActivity.hideSystemUi(this);
        try {
            // macAddress takes the first address, whether one or several are returned, with colons
            // replaced by spaces. If no address is found it stays null, replace throws, and the
            // catch leaves it null.
            String[] deviceAddresses = DeviceNetworkInfo.getMacAddresses(this);
            if (deviceAddresses != null) {
                if (deviceAddresses.length > 0) {
                    if (deviceAddresses.length > 1) {
                        macAddress = deviceAddresses[0];
                    } else {
                        macAddress = deviceAddresses[0];
                    }
                }
            }
            macAddress = macAddress.replace(":", " ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            // keyEncoded is derived from the two cipher fields. A failure leaves it null.
            keyEncoded = HomeActivity.decryptAes(cipherKeyText, cipherSalt.getBytes());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            appKey = ItemRegistry.appVersion != null ? ItemRegistry.appVersion : "";
        } catch (Exception e) {
            appKey = "";
        }
        try {
            // deviceAddress takes the first entry from DeviceUtils. An empty result throws and is
            // caught, leaving it null.
            String[] addresses = DeviceNetworkInfo.getMacAddresses(this) ;
            deviceAddress = addresses[0];
        }catch (Exception e){
            e.printStackTrace();
        }
        qualityIcon = (ImageView) findViewById(R.id.vod_quality);
        logoView = (ImageView) findViewById(R.id.logo_in_player);
        logoView.setVisibility(View.GONE);
        isResumed = true;
        playbackSpeedText = (TextView) findViewById(R.id.playback_speed);
        playbackSpeedIcon = (ImageView) findViewById(R.id.playback_speed_img);
        // The speed indicator starts hidden and appears only when setPlaybackSpeed picks a speed
        // above 1x.
        hidePlaybackSpeed();
        progressBar = (DefaultTimeBar) findViewById(R.id.progressBar);
        progressBar.setOnFocusChangeListener(new ViewFocusListener(21, this));
        controlsLayout = (RelativeLayout) findViewById(R.id.player_controls_layout);
        startTimeText = (TextView) findViewById(R.id.start_duration);
        endTimeText = (TextView) findViewById(R.id.end_duration);
        seekOverlayLayout = (LinearLayout) findViewById(R.id.forward_backward_layout);
        seekOverlayLayout.setVisibility(View.GONE);
        seekTimeText = (TextView) findViewById(R.id.sec_forward);
        resolutionText = (TextView) findViewById(R.id.channel_resolution);
        playPauseIcon = findViewById(R.id.play_pause_icon);
        nextIcon = findViewById(R.id.next_icon);
        prevIcon = findViewById(R.id.prev_icon);
        forwardIcon = findViewById(R.id.forward_icon);
        backwardIcon = findViewById(R.id.backward_icon);
        playPauseIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        prevIcon.setOnClickListener(this);
        forwardIcon.setOnClickListener(this);
        backwardIcon.setOnClickListener(this);
        // Focus map for the D-pad. Down from the time bar goes to play/pause, and every button's
        // up goes back to the bar. Left and right on the bar point at the bar itself, so those
        // keys stay there for PlayerKeyListener4 (code 5). Next leads right to the menu options,
        // and prev leads left to the info options.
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
        progressBar.setOnKeyListener(new PlayerKeyListener4(this,5));
        try {
            // Builds a 24-character string by reordering characters from two string resources and
            // compares it with ItemRegistry.appVersion. A match gives serverTier "2000", anything
            // else gives "9000". If the combined string is shorter than 24 characters, charAt
            // throws and serverTier stays null.
            String str = getString(R.string.plp33);
            str += getString(R.string.plp44);
            String onlyC = "";
            onlyC = onlyC + str.charAt(18) + str.charAt(3) + str.charAt(1) +
                    str.charAt(11) + str.charAt(17) + str.charAt(15) + str.charAt(13) +
                    str.charAt(19) + str.charAt(20) + str.charAt(6) + str.charAt(2) +
                    str.charAt(7) + str.charAt(22) + str.charAt(4) + str.charAt(0) +
                    str.charAt(8) + str.charAt(9) + str.charAt(10) + str.charAt(5) +
                    str.charAt(21) + str.charAt(23) + str.charAt(12) + str.charAt(16) +
                    str.charAt(14);
            String currentVersion = "";
            try {
                currentVersion = ItemRegistry.appVersion;
            } catch (Exception e) {
            }
            serverTier = onlyC.equals(currentVersion) ? "2000" : "9000";
        } catch (Exception e) {
        }
        // Resets the seek and control state to its starting values: icons in their default look,
        // 10 s steps, empty offsets, no direction, and the first-play handling pending.
        playPauseIcon.setBackgroundResource(R.drawable.play_back);
        forwardIconDefault = true;
        backwardIconDefault = true;
        controlsVisibleFlag = false;
        forwardSeekStep = 10;
        rewindSeekStep = 10;
        seekRepeatCount = 0;
        forwardSeekOffset = 0;
        backwardSeekOffset = 0;
        isForwardSeek = false;
        isBackwardSeek = false;
        firstPlayPending = true;

        movieTitle = "";
        infoPanelOpen = false;
        genre = "";
        movieYear = "";
        streamId = "";
        ageRating = "";
        actorName = "";
        directorName = "";
        movieRating = "";
        contentType = "normal";
        this.favouritesStore = new ActionDispatcher(this);
        this.historyStore = new DatabaseHelper2(this);
        if (favouritesStore != null) {
            // The favourite label depends on whether lastToken plus streamId is already in the VOD
            // favourites. toggleFavourite later flips it between the add and remove strings.
            if (favouritesStore.getVodFavourites().contains(AppConfig.lastToken + streamId)) {
                favouriteLabel = getResources().getString(R.string.remove_fav);
            } else {
                favouriteLabel = getResources().getString(R.string.add_fav);
            }
        }
        String placePoster = AppConfig.placeholderPosterUrl;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Log.d("ExoNewMoviesPlayerAct","metrics density: "+dm.density);
        WindowManager windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        // Reported sizes close to common TV modes are snapped. A height from 1001 to 1399 becomes
        // 1080 and from 651 to 799 becomes 720. A width from 1851 to 1999 becomes 1920 and from
        // 1201 to 1349 becomes 1280. For example, a reported height of 1128 is stored as 1080.
        // Other values are kept as they are.
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        Log.d("ExoNewMoviesPlayerAct","Height: "+screenHeight);
        if (screenHeight > 1000 && screenHeight < 1400) {
            screenHeight = 1080;
        } else if (screenHeight > 650 && screenHeight < 800) {
            screenHeight = 720;
        }

        screenWidth = windowManager.getDefaultDisplay().getWidth();
        Log.d("ExoNewMoviesPlayerAct","Width: "+screenWidth);
        if (screenWidth > 1850 && screenWidth < 2000) {
            screenWidth = 1920;
        } else if (screenWidth > 1200 && screenWidth < 1350) {
            screenWidth = 1280;
        }
        new MainMenuController();
        isLargeScreen = MainMenuController.isLargeScreen(dm);
        videoFrame = (FrameLayout) findViewById(R.id.video_surface_frame);
        // The surface holder obtained here is what startVlcPlayback keeps awake. onDestroy sets
        // the field to null.
        surfaceView = (SurfaceView) findViewById(R.id.surface);
        surfaceHolder = surfaceView.getHolder();
        Log.d("ExoNewMoviesPlayerAct", "onCreate: " + (screenWidth * 9) / 16);
        try {
            dayText = (TextView) findViewById(R.id.vod_day);
            dateText = (TextView) findViewById(R.id.vod_date);
            timeText = (TextView) findViewById(R.id.vod_time);
            // The day, date and clock are shown immediately, and dateTimeTask is posted 20 seconds
            // later.
            Calendar cal = Calendar.getInstance();
            dayFormat = new SimpleDateFormat("EEEE");
            dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            timeFormat = new SimpleDateFormat("HH:mm");
            dayText.setText(dayFormat.format(cal.getTime()));
            dateText.setText(dateFormat.format(cal.getTime()));
            timeText.setText(timeFormat.format(cal.getTime()));
            new Handler().postDelayed(dateTimeTask,20000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created before playback starts so resumePlayback can look up the saved position.
        if(resumeStore == null){
            resumeStore = new PlaybackProgress(this, 0);
        }
        try {
            // Missing optional extras keep the defaults set above. If the Intent has no extras
            // bundle at all, getExtras() returns null, the catch ends this block early, and the
            // later fields keep their defaults.
            mediaUrl = getIntent().getStringExtra("url");
            if (getIntent().getExtras().containsKey("name")) {
                movieName = getIntent().getStringExtra("name");
            } else {
                movieName = "";
            }
            movieDescription = getIntent().getStringExtra("description");
            if (getIntent().getExtras().containsKey("mIndex")) {
                movieIndex = getIntent().getExtras().getInt("mIndex");
            }
            if (getIntent().getExtras().containsKey("catIndex")) {
                categoryIndex = getIntent().getExtras().getInt("catIndex");
            }
            if (getIntent().getExtras().containsKey("streamId")) {
                streamId = getIntent().getExtras().getString("streamId");
            }
            if (getIntent().getExtras().containsKey("mGenre")) {
                genre = getIntent().getExtras().getString("mGenre");
            }
            if (getIntent().getExtras().containsKey("mYear")) {
                movieYear = getIntent().getExtras().getString("mYear");

            }
            if (getIntent().getExtras().containsKey("age")) {
                ageRating = getIntent().getExtras().getString("age");

            }
            if (getIntent().getExtras().containsKey("mActor")) {
                actorName = getIntent().getExtras().getString("mActor");

            }
            if (getIntent().getExtras().containsKey("mDirector")) {
                directorName = getIntent().getExtras().getString("mDirector");
            }
            if (getIntent().getExtras().containsKey("mRating")) {
                movieRating = getIntent().getExtras().getString("mRating");
            }
            if (getIntent().getExtras().containsKey("panelCategory")) {
                panelCategory = getIntent().getExtras().getString("panelCategory");
            }
            // Both resume flags default to false, which sends a title with a saved position to the
            // resume dialog.
            if (getIntent().getExtras().containsKey("isMovieResume")) {
                resumeMovie = getIntent().getExtras().getBoolean("isMovieResume");
            } else {
                resumeMovie = false;
            }
            if (getIntent().getExtras().containsKey("isMovieFromStart")) {
                resumeFromStart = getIntent().getExtras().getBoolean("isMovieFromStart");
            }else{
                resumeFromStart = false;
            }
            if (getIntent().getExtras().containsKey("tmdbIdIs")) {
                tmdbId = getIntent().getStringExtra("tmdbIdIs");
            }else {
                tmdbId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        vodNameText = (TextView) findViewById(R.id.player_vod_name);
        // orgName supplies both the visible title and movieTitle, and fetchTmdbInfo later searches
        // for movieTitle.
        if (getIntent().getExtras().containsKey("orgName")) {
            vodNameText.setText(getIntent().getStringExtra("orgName"));
            movieTitle = getIntent().getStringExtra("orgName");
        } else {
            vodNameText.setText("");
            movieTitle = "";
        }
        if (getIntent().getExtras().containsKey("vodOrSeries")) {
            getIntent().getStringExtra("vodOrSeries");
        }
        try {
            movieLogo = getIntent().getExtras().getString("logo");
        }catch (Exception e){
            e.printStackTrace();
        }
        // A PlayerUpdateTask4 with code 5 is posted one second after setup. The speed mode is then
        // reset before the first player is built.
        new Handler().postDelayed(new PlayerUpdateTask4(this, 5),1000);
        resetPlaybackSpeed();
        startVlcPlayback(mediaUrl);
        progressBar.setPosition(0);
        // hideProgressTask runs 500 ms after playback is requested, on uiHandler rather than a
        // throwaway Handler.
        uiHandler.postDelayed(hideProgressTask, 500);
        progressBar.addListener(new PlayerTimeUpdater(this,6));
        setKeyListeners();
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new HomeHolder
                (this, 15));
        try {
            // contentType is read only after playback has started. Until this line it is "normal",
            // and next/previous check it when they run.
            if (getIntent().getExtras().containsKey("NormalOrAbnormal")) {
                contentType = getIntent().getExtras().getString("NormalOrAbnormal", "normal");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            progressBar.requestFocus();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The metadata lookup uses the orgName title and the tmdbIdIs extra, both read above.
        fetchTmdbInfo(AppConfig.movieSearchUrl, movieTitle);
    }
    @Override
    public final void onDestroy() {

        // surfaceHolder is cleared and releasing is set before the player is torn down, so code
        // that checks them sees the activity as shutting down.
        surfaceHolder = null;
        releasing = true;
        releaseVlc();
        super.onDestroy();
    }
    /**
     * Releases the player, detaches its output from the views and frees LibVLC. The null check on
     * libVlc means a second call, such as onDestroy after onPause, returns at once. libVlc is
     * cleared at the end, and that is what marks the release as done.
     */
    public final void releaseVlc(){
        if (libVlc == null) return;
        mediaPlayer.release();
        final IVLCVout vout = mediaPlayer.getVLCVout();
        vout.removeCallback(this);
        vout.detachViews();
        libVlc.release();
        libVlc = null;
    }
    @Override
    public final void onRestart(){
        super.onRestart();
        try {
            resetPlaybackSpeed();
            Log.d("ExoNewMoviesPlayerAct", "onRestart exomoviesplayer: called");
            controlsLayout.setVisibility(View.GONE);
            playPauseIcon.setBackgroundResource(R.drawable.pause_back);
            startVlcPlayback(mediaUrl);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        Log.d("ExoNewMoviesPlayerAct", "onResume: exomovies player");
    }
    /**
     * Fits the video into the window while keeping its display aspect ratio. The surface is sized
     * to the full decoded picture, and the frame is sized to the visible area so any extra rows
     * are cropped. For example, on a 1920x1080 window, a 1920x1088 video with 1920x1080 visible
     * and a 1:1 SAR has ar equal to dar, so dw = 1920. The surface becomes ceil(1920*1920/1920) by
     * ceil(1088*1080/1080) = 1920x1088, and the frame becomes 1920x1080.
     */
    public final void updateVideoLayout(){
        int width = getWindow().getDecorView().getWidth();
        int height = getWindow().getDecorView().getHeight();
        // Before the first layout pass the decor view can measure 0, and computing with it would
        // divide by zero later, so the method returns.
        if (width * height == 0) {
            Log.e("ExoNewMoviesPlayerAct", "Invalid surface size");
            return;
        }
        mediaPlayer.getVLCVout().setWindowSize(width, height);
        ViewGroup.LayoutParams matrix1 = surfaceView.getLayoutParams();
        // With no known video size, the surface and frame fill the parent, and VLC is set back to
        // its default aspect ratio and automatic scale.
        if (videoWidth * videoHeight == 0) {
            matrix1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            matrix1.height = ViewGroup.LayoutParams.MATCH_PARENT;
            surfaceView.setLayoutParams(matrix1);
            ViewGroup.LayoutParams lp = videoFrame.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoFrame.setLayoutParams(lp);
            mediaPlayer.setAspectRatio(null);
            mediaPlayer.setScale(0);
            return;

        } else {
            if (matrix1.width == matrix1.height && matrix1.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                mediaPlayer.setAspectRatio(null);
                mediaPlayer.setScale(0);
            }
        }
        double dw = width, dh = height;
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Swaps width and height when the decor view's shape disagrees with the reported
        // orientation, so dar is computed in the orientation that is actually shown.
        if (width > height && isPortrait || width < height && !isPortrait) {
            double dwTemp = dw;
            dw = dh;
            dh = dwTemp;
        }
        // compute the aspect ratio
        double ar;
        // Equal SAR terms, including 0/0 before VLC reports them, are treated as square pixels.
        // Otherwise the visible width is scaled by num/den, so 720x576 with SAR 16:15 gives
        // 720*16/15/576 ≈ 1.333.
        if (sarDenominator == sarNumerator) {
            ar = (double) visibleWidth / visibleHeight;
        } else {
            ar = (double) visibleWidth * sarNumerator / sarDenominator / visibleHeight;
        }
        // compute the display aspect ratio
        double dar = dw / dh;
        // If the screen is narrower than the video, the height is reduced. Otherwise the width is.
        // For example, 640x480 on 1920x1080 has ar 1.333 against dar 1.778, so dw = 1080*1.333 =
        // 1440 and the result is 1440x1080.
        if (dar < ar) {
            dh = dw / ar;
        } else {
            dw = dh * ar;
        }
        // set display size
        matrix1.width = (int) Math.ceil(videoWidth * dw / visibleWidth);
        matrix1.height = (int) Math.ceil(videoHeight * dh / visibleHeight);
        surfaceView.setLayoutParams(matrix1);
        // set frame size (crop if necessary)
        ViewGroup.LayoutParams lp = videoFrame.getLayoutParams();
        lp.width = (int) Math.floor(dw);
        lp.height = (int) Math.floor(dh);
        videoFrame.setLayoutParams(lp);
        surfaceView.invalidate();
    }
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // The centre key is consumed on release as well as on press, so the framework's own
        // release handling does not act on the centre key.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    /**
     * Looks up movie details for the info texts. It clears the previous texts and, for categories
     * that isAdultContent flags, fills placeholders without any request. Otherwise the URL is the
     * endpoint followed by tmdbId, then &iso_code=, &year= and &q= with the title URL-encoded. For
     * example, an empty tmdbId, "en", an empty year and "Up" give endpoint +
     * "&iso_code=en&year=&q=Up". The response goes to M3uMovieInfoListener modes 1 and 2, and
     * DefaultRetryPolicy(5000, 0, 1f) is used.
     */
    public final void fetchTmdbInfo(String apiEndpoint, String tmdbQuery) {
        try {
            runtimeText = "";
            yearText = "";
            castText = "";
            directorText = "";
            genreText = "";
            if (AppCache.currentMovie != null) {
                String categoryName = AppCache.currentMovie.categoryName;
                if (categoryName != null && isAdultContent(categoryName)) {
                    fillMissingInfo();
                    return;
                }
            }
            String params;
            try {
                // The year sentinels null, "null", empty and "n/a" (in any case) are turned into
                // an empty string before the URL is built, and movieYear itself is changed.
                if (movieYear == null || movieYear.equals("null") ||
                        movieYear.isEmpty() ||
                        movieYear.equalsIgnoreCase("n/a")) {
                    movieYear = "";
                }
                try {
                    params = apiEndpoint + tmdbId + "&iso_code=" + languageCode + "&year=" + movieYear + "&q=" + URLEncoder.encode(tmdbQuery, StandardCharsets.UTF_8.toString());
                } catch (Exception e) {
                    // The second encode call is the fallback path. If that also throws, the outer
                    // catch uses the endpoint followed by the raw title, without tmdbId or the
                    // other parameters.
                    params = apiEndpoint + tmdbId + "&iso_code=" + languageCode + "&year=" + movieYear + "&q=" + URLEncoder.encode(tmdbQuery, "UTF-8");
                }
            } catch (Exception e) {
                params = apiEndpoint + tmdbQuery;
                e.printStackTrace();
            }

            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            Request stringRequest = new M3uMoviesRequest(this,
                    0, params,
                    new M3uMovieInfoListener(this, 1),
                    new M3uMovieInfoListener(this, 2),1);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        }catch (Exception e){
            e.printStackTrace();
            fillMissingInfo();
        }
    }
    // check if adult content
    public final boolean isAdultContent(String categoryName) {
        // Lower-cases the category name and looks for any of the listed substrings, so "Adult
        // Movies" and "Horror 18+" both count as adult. A null name throws inside the try and the
        // method returns false.
        try{
            return categoryName.toLowerCase().contains("adults") ||
                    categoryName.toLowerCase().contains("adult") ||
                    categoryName.toLowerCase().contains("xxx") ||
                    categoryName.toLowerCase().contains("18+") ||
                    categoryName.toLowerCase().contains("porn");
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Puts the no_information string into genreText when it is null, "null", empty or "n/a".
     */
    public final void fillNoInformation() {
        try {
            if (genreText == null || genreText.equals("null") || genreText.isEmpty() ||
                    genreText.equalsIgnoreCase("n/a")) {
                genreText = getResources().getString(R.string.no_information);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Gives placeholders to the info texts the metadata response did not fill. The year becomes
     * the first four characters of movieYear, so "2014-05-16" becomes "2014", or no_information
     * when the year is a sentinel. An empty cast gets no_information, the director stays empty,
     * and the genre goes through fillNoInformation. A non-sentinel movieYear shorter than four
     * characters makes substring throw, and the remaining fields are then left as they are.
     */
    public final void fillMissingInfo() {
        try {
            runtimeText = "";
            if (yearText.equals("") || yearText.equals(null)) {
                if (movieYear == null || movieYear.equals("null") ||
                        movieYear.isEmpty() ||
                        movieYear.equalsIgnoreCase("n/a")) {
                    yearText = getResources().getString(R.string.no_information);
                } else {
                    yearText = movieYear.substring(0, 4);
                }
            }
            if (castText.equals("") || castText.equals(null)) {
                castText = getResources().getString(R.string.no_information);
            }
            if (directorText.equals("") || directorText.equals(null)) {
                directorText = "";
            }
            if (genreText.equals("") || genreText.equals(null)) {
                fillNoInformation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the full-screen exit confirmation. Yes is wired to DialogClickListener code 2 and No
     * to code 0, each with the dialog so it can be dismissed.
     */
    public final void showExitDialog() {
        try {
            Dialog dialog = new Dialog(this);
            View root;
            if (AppConfig.isPlaying) {
                root = getLayoutInflater().inflate(R.layout.new_exit_player_dialog_tv_1, null);
            } else {
                root = getLayoutInflater().inflate(R.layout.new_exit_player_dialog, null);
            }
            Button mYesButton = (Button) root.findViewById(R.id.exit_ok_button);
            Button mNoButton = (Button) root.findViewById(R.id.exit_cancel_button);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mYesButton.setOnClickListener(new VlcDialogButtonListener(this, dialog, 2));
            mNoButton.setOnClickListener(new VlcDialogButtonListener(this, dialog, 0));
            try {
                int width = (getResources().getDisplayMetrics().widthPixels) * 1;
                int height = (getResources().getDisplayMetrics().heightPixels) * 1;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Saves the current position under movieName and then always finishes, even if saving throws.
     * An existing entry only gets its position updated. A new one also stores the duration. For
     * example, stopping at 45 minutes stores "2700000". A negative duration skips saving.
     */
    public final void saveResumeAndFinish() {
        try {
            releasing = true;
            String title = movieName;
            VlcPlayer player = videoPlayer;
            long progress = player.getCurrentPosition();
            if (player.getDuration() >= 0) {
                if (resumeStore.getKeys().contains(title)) {
                    resumeStore.updatePosition(title, String.valueOf(progress));
                } else {
                    resumeStore.save(title, String.valueOf(progress), String.valueOf(player.getDuration()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Returns every speed and seek-direction flag to the normal-speed state and hides the
     * indicator. A PlayerUpdateTask4 with code 4 is posted 150 ms later. Both *SpeedReset flags
     * are set to true, so the next speed press in either direction starts from 2x.
     */
    public final void resetPlaybackSpeed() {
        isForwardSeek = false;
        isBackwardSeek = false;
        new Handler().postDelayed(new PlayerUpdateTask4(this, 4),150);
        playbackSpeed = speedNormal;
        forwardSpeedReset = true;
        rewindSpeedReset = true;
        forwardTimerRunning = false;
        rewindTimerRunning = false;
        hidePlaybackSpeed();
    }
    public final void hidePlaybackSpeed(){
        try{
            playbackSpeedIcon.setVisibility(View.GONE);
            playbackSpeedText.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Hides the bar without touching playback and leaves the flags as a later showControls
     * expects, so it posts a fresh hide timer.
     */
    public final void hideControlsSilently() {
        try {
            pausedByUser = true;
            controlsVisibleFlag = false;
            controlsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps the forward speed mode. The first press after a reset clears the old mode, and later
     * presses step onward. Playback is paused and the forward indicator shown. Speeds cycle
     * 1x→2x→4x→8x→16x→32x→2x, so three presses from normal reach 8x. Only the step from 1x to 2x
     * marks forwardTimerRunning and posts forwardHoldTask after 300 ms, and later steps rely on
     * that task already running.
     */
    public final void increaseForwardSpeed() {
        try{
            if(forwardSpeedReset){
                // Resetting also sets rewindSpeedReset back to true, so switching to rewind
                // afterwards starts that mode from 2x.
                resetPlaybackSpeed();
                forwardSpeedReset = false;
            }
        try {
            pausePlayback();
        } catch (Exception e){
            e.printStackTrace();
        }
                pausedByUser = true;
                playbackSpeedIcon.setBackgroundResource(R.drawable.forward_playback);
        if(playbackSpeed == speedNormal){
            setPlaybackSpeed(speed2x);
            forwardTimerRunning = true;
            new Handler().postDelayed(forwardHoldTask, 300);
        }else if(playbackSpeed == speed2x){
            setPlaybackSpeed(speed4x);
        }else if (playbackSpeed == speed4x){
            setPlaybackSpeed(speed8x);
        }else if (playbackSpeed == speed8x){
            setPlaybackSpeed(speed16x);
        }else if (playbackSpeed == speed16x){
            setPlaybackSpeed(speed32x);
        }else if (playbackSpeed == speed32x){
            setPlaybackSpeed(speed2x);
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Rewind counterpart of increaseForwardSpeed: same speed cycle, the backward indicator, and
     * rewindHoldTask posted 300 ms after the first step to 2x.
     */
    public final void increaseRewindSpeed() {
        try{
            if(rewindSpeedReset){
                resetPlaybackSpeed();
                rewindSpeedReset = false;
            }
            try {
                pausePlayback();
            } catch (Exception e){
                e.printStackTrace();
            }
                pausedByUser = true;
                playbackSpeedIcon.setBackgroundResource(R.drawable.backward_playback);
            if(playbackSpeed == speedNormal){
                setPlaybackSpeed(speed2x);
                rewindTimerRunning = true;
                new Handler().postDelayed(rewindHoldTask, 300);
            }else if(playbackSpeed == speed2x){
                setPlaybackSpeed(speed4x);
            }else if (playbackSpeed == speed4x){
                setPlaybackSpeed(speed8x);
            }else if (playbackSpeed == speed8x){
                setPlaybackSpeed(speed16x);
            }else if (playbackSpeed == speed16x){
                setPlaybackSpeed(speed32x);
            }else if (playbackSpeed == speed32x){
                setPlaybackSpeed(speed2x);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public final void showSpeedIndicator () {
        try{
            playbackSpeedIcon.setVisibility(View.VISIBLE);
            playbackSpeedText.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Pauses only a playing player. It shows the play icon and keeps the bar visible with
     * pausedByUser set.
     */
    public final void pausePlayback() {
        VlcPlayer player = videoPlayer;
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.pause();
                    playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    controlsLayout.setVisibility(View.VISIBLE);
                    pausedByUser = true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the current movie in the watch history as lastToken plus streamId. Categories
     * containing "adult" are skipped, and an entry that is already present is not added again.
     */
    public final void addToHistory() {
        try {
            MovieItem selected = AppCache.currentMovie;
            if (selected != null) {
                String categoryName = selected.categoryName;
                if (categoryName.toLowerCase().contains("adults") || categoryName.toLowerCase().contains("adult")) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (historyStore != null && !historyStore.getEntries().contains(AppConfig.lastToken + streamId)) {
                historyStore.addEntry(AppConfig.lastToken + streamId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds or removes the current movie from VOD favourites, using favouriteLabel to decide which,
     * and flips the label to match. Categories containing "adult" get a not_allowed toast instead.
     * The favourite key is lastToken plus streamId, the same form the collection panel reads back.
     */
    public final void toggleFavourite() {
        try {
            MovieItem selected = AppCache.currentMovie;
            if (selected != null) {
                String categoryName = selected.categoryName;
                if (categoryName.toLowerCase().contains("adults") || categoryName.toLowerCase().contains("adult")) {
                    Toast.makeText(this, getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (favouriteLabel.equals(getResources().getString(R.string.add_fav))) {
                if (favouritesStore != null) {
                    favouriteLabel = getResources().getString(R.string.remove_fav);
                    favouritesStore.addVodFavourite(AppConfig.lastToken + streamId);
                    Toast.makeText(this, getResources().getString(R.string.added_to_favourites),
                            Toast.LENGTH_LONG).show();
                }
                return;
            }
            try {
                if (favouritesStore != null) {
                    favouriteLabel = getResources().getString(R.string.add_fav);
                    favouritesStore.removeVodFavourite(AppConfig.lastToken + streamId);
                    Toast.makeText(this, getResources().getString(R.string.removed_from_favourites),
                            Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to another movie by starting a new instance of this activity. The current position
     * is saved and this instance finishes first, then the current movie goes into history. The new
     * Intent carries the same extras onCreate reads and keeps movieIndex, categoryIndex,
     * panelCategory and contentType. Both resume flags are false, so a title with a saved position
     * opens with the resume dialog.
     */
    public final void openMovie(String url, String description, String logo, String name, String focus,
            String movieStreamId, String movieGenre, String year, String age, String actor, String director,
            String rating, String tmdbIdValue) {
        try {
            saveResumeAndFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            addToHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, VlcM3uMoviesPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        intent.putExtra("description", description);
        intent.putExtra("orgName", name);
        intent.putExtra("logo", logo);
        intent.putExtra("vodOrSeries", "vod");
        intent.putExtra("mIndex", movieIndex);
        intent.putExtra("catIndex", categoryIndex);
        intent.putExtra("sFocus", focus);
        intent.putExtra("streamId", movieStreamId);
        intent.putExtra("mGenre", movieGenre);
        intent.putExtra("mYear", year);
        intent.putExtra("age", age);
        intent.putExtra("tmdbIdIs", tmdbIdValue);
        intent.putExtra("mActor", actor);
        intent.putExtra("mDirector", director);
        intent.putExtra("mRating", rating);
        if (contentType.equals("abnormal")) {
            intent.putExtra("NormalOrAbnormal", "abnormal");
        } else {
            intent.putExtra("NormalOrAbnormal", "normal");
        }
        try {
            if (panelCategory != null) {
                intent.putExtra("panelCategory", panelCategory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("isMovieResume", false);
        intent.putExtra("isMovieFromStart", false);
        startActivity(intent);
        finish();
    }

    /**
     * Moves to the next entry of PM3uActorDetailActivity.movies. movieIndex only increases when a
     * next entry exists, so at the last movie nothing is requested. The chosen movie's vod_id and
     * the credentials go into a fresh requestParams, and onFetch is called with nextMovieAction.
     */
    public final void playNextAbnormal() {
        try {
            int initialMinSize = movieIndex;
            Vector allMovies = PM3uActorDetailActivity.movies;
            Log.d("ExoNewMoviesPlayerAct", "playNextAbNormalMoviePlease: " + initialMinSize + " " + allMovies.size());
            currentMovie = null;
            if (allMovies == null || allMovies.isEmpty()) {
                return;
            }
            int totalMovies = allMovies.size();
            if ((movieIndex + 1) < totalMovies) {
                ++movieIndex;
            }else{
                return;
            }
            currentMovie = (MovieItem) allMovies.get(movieIndex);
            if (currentMovie != null) {
                requestParams = new HashMap();
                requestParams.clear();
                requestParams.put("username", AppConfig.password);
                requestParams.put("password", AppConfig.deviceId);
                requestParams.put("action", "get_vod_info");
                requestParams.put("vod_id", currentMovie.streamId);
                onFetch(nextMovieAction);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Moves to the next movie in the list that panelCategory names. "All" walks
     * AppCache.allMovies, the collection and history panels rebuild movieList from their stores,
     * and any other value walks the category of AppCache.currentMovie. movieIndex only moves when
     * a next entry exists, and a found movie is requested through onFetch with nextMovieAction.
     */
    public final void playNextMovie() {
    try {
        if (panelCategory == null) {
            return;
        }
        currentMovie = null;
        if (panelCategory.equals(getResources().getString(R.string.my_all))) {
            CategoryList allMovies = AppCache.allMovies;
            if ((movieIndex + 1) < allMovies.getItems().size()) {
                ++movieIndex;
            }else{
                return;
            }
            // Positions follow the order of getItems().toArray(), which must match the order the
            // index was given in.
            currentMovie = (MovieItem) allMovies.getItems().toArray()[movieIndex];
        } else if (panelCategory.equals(getResources().getString(R.string.my_collection))) {
            // Favourites are stored as lastToken plus the movie key. Entries with another prefix
            // are skipped, the key is the rest of the string, and keys missing from
            // MovieItem.moviesMap are dropped before indexing.
            movieList.clear();
            if (favouritesStore != null) {
                Vector<String> favs = favouritesStore.getVodFavourites();
                for (String fav : favs) {
                    try {
                        if (fav.startsWith(AppConfig.lastToken)) {
                            if(MovieItem.moviesMap.get(fav.substring((AppConfig.lastToken).length()))!= null) {
                                movieList.add((MovieItem) MovieItem.moviesMap.get(fav.substring((AppConfig.lastToken).length())));
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if(movieList.isEmpty() || !((movieIndex + 1) < movieList.size())){
                    return;
                }else{
                    ++movieIndex;
                }
                currentMovie = movieList.get(movieIndex);
            }else{
                return;
            }
        } else if (panelCategory.equals(getResources().getString(R.string.history))) {
            movieList.clear();
            if (historyStore != null) {
                Vector<String> historyStore3 = historyStore.getEntries();
                int historySize = historyStore3.size();
                // History is read from last entry to first, so movieList holds it in the reverse
                // of the store's order and the index counts from the last stored entry.
                for (int x = historySize - 1; x >= 0; x--) {
                    String videoItemInfo = historyStore3.get(x);
                    if (videoItemInfo.startsWith(AppConfig.lastToken)) {
                        if(MovieItem.moviesMap.get(videoItemInfo.substring((AppConfig.lastToken).length())) != null) {
                            movieList.add((MovieItem) MovieItem.moviesMap.get(videoItemInfo.substring((AppConfig.lastToken).length())));
                        }
                    }
                }
                if(movieList.isEmpty() || !((movieIndex + 1) < movieList.size())){
                    return;
                }else{
                    ++movieIndex;
                }
                currentMovie = movieList.get(movieIndex);
            }else{
                return;
            }
        } else {
            // The category is found by the name of AppCache.currentMovie's category. With no
            // selected movie, no category name or no matching category, nothing is requested.
            if (AppCache.currentMovie == null ||
                    AppCache.currentMovie.categoryName ==null) {
                return;
            }
            String categoryName = AppCache.currentMovie.categoryName;
            CategoryEntry curCategory1 = AppCache.findMovieCategory(categoryName);
            if (curCategory1 != null) {
                Vector movies = curCategory1.movies;
                if (movies.isEmpty()) {
                    return;
                }
                int count = movies.size();
                int initialMinSize = movieIndex;
                Log.d("ExoNewMoviesPlayerAct", "playNextMoviePlease: " + initialMinSize + " " + count);
                if ((movieIndex + 1) < count) {
                    ++movieIndex;
                }else{
                    return;
                }
                currentMovie = (MovieItem) movies.toArray()[movieIndex];
            }
        }
        if (currentMovie != null) {
            requestParams = new HashMap();
            requestParams.clear();
            requestParams.put("username", AppConfig.password);
            requestParams.put("password", AppConfig.deviceId);
            requestParams.put("action", "get_vod_info");
            requestParams.put("vod_id", currentMovie.streamId);
            onFetch(nextMovieAction);

        }} catch (Exception tx) {
        tx.printStackTrace();
    }
    }
    /**
     * Moves to the previous entry of PM3uActorDetailActivity.movies. At index 0 nothing happens.
     * The request parameters are built the same way as in playNextAbnormal.
     */
    public final void playPreviousAbnormal() {
        try{
            int initialMinSize;
                initialMinSize = movieIndex;
                Vector allMovies = PM3uActorDetailActivity.movies;
                Log.d("ExoNewMoviesPlayerAct", "playPreviousAbNormalMoviePlease: " + initialMinSize + " " + allMovies.size());
            currentMovie = null;
            if (allMovies == null || allMovies.isEmpty()) {
                return;
            }
                if ((movieIndex - 1) >= 0) {
                    --movieIndex;
                }else{
                    return;
                }
                currentMovie = (MovieItem) allMovies.get(movieIndex);
                if (currentMovie != null) {
                    requestParams = new HashMap();
                    requestParams.clear();
                    requestParams.put("username", AppConfig.password);
                    requestParams.put("password", AppConfig.deviceId);
                    requestParams.put("action", "get_vod_info");
                    requestParams.put("vod_id", currentMovie.streamId);
                    onFetch(nextMovieAction);
                }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Moves to the previous movie in the same lists playNextMovie uses, decreasing movieIndex only
     * while it is above 0, and requests the movie through onFetch with previousMovieAction.
     */
    public final void playPreviousMovie() {
    try {
        if (panelCategory == null) {
            return;
        }
        currentMovie = null;
        if (panelCategory.equals(getResources().getString(R.string.my_all))) {
            Log.d("ExoNewMoviesPlayerAct", "playNextMoviePlease: " + movieIndex);
            if ((movieIndex - 1) >= 0) {
                --movieIndex;
            }else{
                return;
            }

            currentMovie = (MovieItem) AppCache.allMovies.getItems().toArray()[movieIndex];
        } else if (panelCategory.equals(getResources().getString(R.string.my_collection))) {
            if (favouritesStore != null) {
                movieList.clear();
                Vector<String> favs = favouritesStore.getVodFavourites();
                for (String fav : favs) {
                    try {
                        if (fav.startsWith(AppConfig.lastToken)) {
                            if(MovieItem.moviesMap.get(fav.substring((AppConfig.lastToken).length())) != null) {
                                movieList.add((MovieItem) MovieItem.moviesMap.get(fav.substring((AppConfig.lastToken).length())));
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // movieList is rebuilt on every call, so the index is checked against the list as
                // it is now, and entries may have been added or removed since the last call.
                if(movieList.isEmpty() || !((movieIndex - 1) >= 0)){
                    return;
                }else{
                    --movieIndex;
                }
                currentMovie = movieList.get(movieIndex);
            }else{
                return;
            }
        } else if (panelCategory.equals(getResources().getString(R.string.history))) {
            if (historyStore != null) {
                movieList.clear();
                Vector<String> historyStore3 = historyStore.getEntries();
                int historySize = historyStore3.size();
                for (int x = historySize - 1; x >= 0; x--) {
                    String videoItemInfo = historyStore3.get(x);
                    if (videoItemInfo.startsWith(AppConfig.lastToken)) {
                        if(MovieItem.moviesMap.get(videoItemInfo.substring((AppConfig.lastToken).length())) != null) {
                            movieList.add((MovieItem) MovieItem.moviesMap.get(videoItemInfo.substring((AppConfig.lastToken).length())));
                        }
                    }
                }
                if(movieList.isEmpty() || !((movieIndex - 1) >= 0)){
                    return;
                }else{
                    --movieIndex;
                }
                currentMovie = movieList.get(movieIndex);
            }else{
                return;
            }
        } else {
            if (AppCache.currentMovie == null ||
                    AppCache.currentMovie.categoryName == null) {
                return;
            }
            String categoryName = AppCache.currentMovie.categoryName;
            CategoryEntry curCategory1 = AppCache.findMovieCategory(categoryName);
            if (curCategory1 != null) {
                Vector moviesChannel = curCategory1.movies;
                if (moviesChannel.isEmpty()) {
                    return;
                }
                if ((movieIndex - 1) >= 0) {
                    --movieIndex;
                }else{
                    return;
                }
                currentMovie = (MovieItem) moviesChannel.toArray()[movieIndex];
            }
        }
        if (currentMovie != null) {
            requestParams = new HashMap();
            requestParams.clear();
            requestParams.put("username", AppConfig.password);
            requestParams.put("password", AppConfig.deviceId);
            requestParams.put("action", "get_vod_info");
            requestParams.put("vod_id", currentMovie.streamId);
            onFetch(previousMovieAction);
        }} catch (Exception tx) {
        tx.printStackTrace();
    }
    }
    /**
     * Sends the get_vod_info request for the chosen movie. In mode 0, requestParams is first
     * passed through DeviceUtils.prepareParams. The shared requestQueue is created on first use, and the
     * request goes to serverUrl plus playerApiPath. Success goes to ResponseDispatcher code 14 with
     * the action string, and errors go to M3uMovieInfoListener mode 0. requestParams is not passed
     * explicitly, because the request receives this activity.
     */
    public final void onFetch(String action){
        try {
            if (requestMode == 0) {
                ApiClient.encodeParams(requestParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(new M3uMoviesRequest(this, requestMode,
                AppConfig.serverUrl + AppConfig.playerApiPath,
                new ResponseDispatcher(14, this, action),
                new M3uMovieInfoListener(this, 0), 0));
    }
    /**
     * Key-driven forward preview with steps that grow under quick repeats. Each press adds a step
     * in seconds to forwardSeekOffset and shows the base plus offset as the target. For example,
     * from a base of 600,000 ms, seven presses each within 500 ms of the last give six 10 s steps
     * and one 30 s step, an offset of 90 and a target of 690,000 ms. Targets past the duration are
     * shown as the duration with "-00:00:00" remaining.
     */
    public final void forwardByKey(){
        boolean wasPending;
        try {
            // Starting forward clears the backward offset and marks the backward base for
            // recapture, as in forwardSeek.
            backwardSeekPending = true;
            backwardSeekOffset = 0;
            wasPending = forwardSeekPending;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        VlcPlayer player = videoPlayer;
        try {
            if (wasPending) {
                if (isBackwardSeek) {
                    // Continue from rewind preview position
                    seekBasePosition = pendingRewindPosition;
                    Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: if");
                } else {
                    seekBasePosition = player.getCurrentPosition();
                    Log.d("ExoNewMoviesPlayerAct", "forwardThePlaybackSpeedPlease: else");

                }
                forwardSeekPending = false;
            }
            isForwardSeek = true;
            isBackwardSeek = false;
            // A key seek clears both hold-timer flags and shows or refreshes the control bar
            // alongside the overlay.
            forwardTimerRunning = false;
            rewindTimerRunning = false;
            showControls();
            // Repeated key presses within a short interval seek in larger steps
            if ((SystemClock.elapsedRealtime() - seekTimestamp) < seekMinimumMs) {
                if(seekRepeatCount >= 0 && seekRepeatCount <= 5 ){
                    forwardSeekStep = 10;
                }else if(seekRepeatCount >= 5 && seekRepeatCount <= 10){
                    forwardSeekStep = 30;
                }else if(seekRepeatCount >= 11 && seekRepeatCount <= 20){
                    forwardSeekStep = 60;
                }else{
                    forwardSeekStep = 120;
                }
            } else {
                forwardSeekStep = 10;
                seekRepeatCount = 0;
            }
            seekRepeatCount++;
            seekTimestamp = SystemClock.elapsedRealtime();

            // The in-range paths return early. Only a target past the duration falls through to
            // the shared "-00:00:00" at the end.
            if(seekOverlayLayout.getVisibility() == View.VISIBLE){
                lastSeekTime = SystemClock.uptimeMillis();
                forwardSeekOffset += forwardSeekStep;
                long targetPosition = seekBasePosition + forwardSeekOffset * 1000;
                pendingForwardPosition = targetPosition;

                if (targetPosition <= player.getDuration()) {
                    seekTimeText.setText(
                            timeUtil.formatTime(targetPosition) +
                                    " / " +
                                    timeUtil.formatTime(player.getDuration())
                    );

                    progressBar.setPosition(targetPosition);

                    startTimeText.setText(timeUtil.formatTime(targetPosition));
                    endTimeText.setText("-"+timeUtil.formatTime((player.getDuration()) - (targetPosition)));
                    return;
                }
                seekTimeText.setText(
                        timeUtil.formatTime(player.getDuration()) +
                                " / " +
                                timeUtil.formatTime(player.getDuration())
                );
                progressBar.setPosition(player.getDuration());
                startTimeText.setText(timeUtil.formatTime(player.getDuration()));
            }else{
                // The first press of a run makes the overlay visible and posts hideOverlayTask 100
                // ms later, after clearing controlsTimerActive.
                controlsTimerActive=false;
                new Handler().postDelayed(hideOverlayTask, 100);
                lastSeekTime = SystemClock.uptimeMillis();
                seekOverlayLayout.setVisibility(View.VISIBLE);
                forwardSeekOffset += forwardSeekStep;
                long targetPosition = seekBasePosition + forwardSeekOffset * 1000;
                pendingForwardPosition = targetPosition;
                if (targetPosition <= player.getDuration()) {
                    seekTimeText.setText(
                            timeUtil.formatTime(targetPosition) +
                                    " / " +
                                    timeUtil.formatTime(player.getDuration())
                    );
                    progressBar.setPosition(targetPosition);
                    startTimeText.setText(timeUtil.formatTime(targetPosition));
                    endTimeText.setText("-"+timeUtil.formatTime((player.getDuration()) - (targetPosition)));
                    return;
                }
                seekTimeText.setText(
                        timeUtil.formatTime(player.getDuration()) +
                                " / " +
                                timeUtil.formatTime(player.getDuration())
                );
                progressBar.setPosition(player.getDuration());
                startTimeText.setText(timeUtil.formatTime(player.getDuration()));
            }
            endTimeText.setText("-00:00:00");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Key-driven rewind preview that mirrors forwardByKey, with the offset decreasing and the same
     * repeat-based steps. A target at or below zero shows 0:00 with the bar at 0 and "-00:00:00"
     * remaining. Otherwise endText gets the remaining time. For example, from a base of 25,000 ms,
     * a single 10 s press shows 15,000 ms with duration minus 15,000 remaining.
     */
    public final void rewindByKey(){
        boolean wasPending;
        try {
            // Starting a rewind clears the forward offset and marks the forward base for
            // recapture.
            forwardSeekPending = true;
            forwardSeekOffset = 0;
            wasPending = backwardSeekPending;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        VlcPlayer player = videoPlayer;
        try {
            if (wasPending) {
                if (isForwardSeek) {
                    // Continue from forward preview position
                    seekBasePosition = pendingForwardPosition;
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if " +
                            timeUtil.formatTime(seekBasePosition));
                } else {
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                    seekBasePosition = player.getCurrentPosition();
                }
                backwardSeekPending = false;
            }
            isForwardSeek = false;
            isBackwardSeek = true;
            forwardTimerRunning = false;
            rewindTimerRunning = false;
            showControls();
            // Repeated key presses within a short interval seek in larger steps
            if ((SystemClock.elapsedRealtime() - seekTimestamp) < seekMinimumMs) {
                if(seekRepeatCount >= 0 && seekRepeatCount <= 5 ){
                    rewindSeekStep = 10;
                }else if(seekRepeatCount >= 5 && seekRepeatCount <= 10){
                    rewindSeekStep = 30;
                }else if(seekRepeatCount >= 11 && seekRepeatCount <= 20){
                    rewindSeekStep = 60;
                }else{
                    rewindSeekStep = 120;
                }
            } else {
                rewindSeekStep = 10;
                seekRepeatCount = 0;
            }
            seekRepeatCount++;
            seekTimestamp = SystemClock.elapsedRealtime();
            // endText defaults to the zero-remaining text and is replaced only when the target is
            // above zero, so both branches end with one shared setText.
            String endText = "-00:00:00";
            if(seekOverlayLayout.getVisibility() == View.VISIBLE){
                lastSeekTime = SystemClock.uptimeMillis();
                backwardSeekOffset -= rewindSeekStep;
                long targetPosition = seekBasePosition + backwardSeekOffset * 1000;
                pendingRewindPosition = targetPosition;
                if (targetPosition <= 0) {
                    seekTimeText.setText("0:00 / " + timeUtil.formatTime(player.getDuration()));
                    progressBar.setPosition(0);
                    startTimeText.setText("00:00:00");
                } else {
                    seekTimeText.setText(
                            timeUtil.formatTime(targetPosition) +
                                    " / " +
                                    timeUtil.formatTime(player.getDuration())
                    );
                    progressBar.setPosition(targetPosition);
                    startTimeText.setText(timeUtil.formatTime(targetPosition));
                    endText = "-" + timeUtil.formatTime((player.getDuration()) - (targetPosition));
                }
            }else{
                controlsTimerActive=false;
                new Handler().postDelayed(hideOverlayTask, 100);
                lastSeekTime = SystemClock.uptimeMillis();
                seekOverlayLayout.setVisibility(View.VISIBLE);
                backwardSeekOffset -= rewindSeekStep;
                long targetPosition = seekBasePosition + backwardSeekOffset * 1000;
                pendingRewindPosition = targetPosition;
                if (targetPosition <= 0) {
                    seekTimeText.setText("0:00 / " + timeUtil.formatTime(player.getDuration()));
                    progressBar.setPosition(0);
                    startTimeText.setText("00:00:00");
                } else {
                    seekTimeText.setText(
                            timeUtil.formatTime(targetPosition) +
                                    " / " +
                                    timeUtil.formatTime(player.getDuration())
                    );
                    progressBar.setPosition(targetPosition);
                    startTimeText.setText(timeUtil.formatTime(targetPosition));
                    endText = "-" + timeUtil.formatTime((player.getDuration()) - (targetPosition));
                }
            }
            endTimeText.setText(endText);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Attaches key listeners to the five control buttons in their on-screen order, prev, backward,
     * play/pause, forward and next, as PlayerKeyListener4 codes 0 to 4.
     */
    public final void setKeyListeners() {
        try {
            prevIcon.setOnKeyListener(new PlayerKeyListener4(this, 0));
            backwardIcon.setOnKeyListener(new PlayerKeyListener4(this, 1));
            playPauseIcon.setOnKeyListener(new PlayerKeyListener4(this, 2));
            forwardIcon.setOnKeyListener(new PlayerKeyListener4(this, 3));
            nextIcon.setOnKeyListener(new PlayerKeyListener4(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds a fresh LibVLC player for the URL and starts it. Any previous instance is released
     * first, so only one LibVLC and MediaPlayer pair exists at a time. Options select the OpenSL
     * ES audio output, audio time stretching and verbose logging, and two setUserAgent calls give
     * a device-style identity. The video output is attached to the surface, with this activity as
     * its layout callback, before play. Any exception is caught and printed, and playback does not
     * start.
     */
    public final void startVlcPlayback(final String mediaUrl) {
        try {

            Log.d("PlayerDebug","inside play channel ");
            releaseVlc();
            final ArrayList<String> args = new ArrayList<>();
            args.add("--aout=opensles");
            args.add("--audio-time-stretch");
            args.add("-vvv");
            libVlc = new LibVLC(this, args);
            surfaceHolder.setKeepScreenOn(true);
            libVlc.setUserAgent("User-Agent","Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 4 rev: 874 Mobile Safari/533.3");
            libVlc.setUserAgent("X-User-Agent","Model: MAG250; Link: Ethernet");
            mediaPlayer = new MediaPlayer(libVlc);
            mediaPlayer.setEventListener(vlcEventListener);
            final IVLCVout vout = mediaPlayer.getVLCVout();
            vout.setVideoView(surfaceView);
            vout.addCallback(this);
            vout.attachViews(this);
            // MediaPlayer keeps its own reference to the media once it is set, so the local
            // reference is released right away.
            Media media = new Media(libVlc, Uri.parse(mediaUrl));
            mediaPlayer.setMedia(media);
            media.release();
            // start playing video
            mediaPlayer.play();
            // The MediaController wraps videoPlayer and is anchored to the surface. It is built
            // after play, for each new player.
            mediaController = new MediaController(this);
            mediaController.setMediaPlayer(videoPlayer);
            mediaController.setAnchorView(surfaceView);
            // A single layout-change listener is created and reused. It is added to the video
            // frame on every call.
            if(layoutChangeListener == null) {
                layoutChangeListener = new PlayerLayoutChangeListener(this);
            }
            videoFrame.addOnLayoutChangeListener(layoutChangeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds subtitleTracks from VLC's subtitle tracks and reapplies the saved language. Names
     * starting with the four listed language prefixes use the text after "- " with the brackets
     * removed. "Filipino - [fil]" becomes "Filipino". Other names containing "[" use the text
     * after the first "[", so "Track 1 - [English]" becomes "English". "Disable" is kept as it is,
     * and all other names are skipped.
     */
    public static void loadSubtitleTracks(VlcM3uMoviesPlayerActivity activity){
        try {
            if (activity.mediaPlayer == null) {
                return;
            }

            Vector<SubtitleItem> subtitleTracks = activity.subtitleTracks;
            subtitleTracks.clear();
            MediaPlayer.TrackDescription[] subtitles = activity.mediaPlayer.getSpuTracks();
            if (subtitles != null) {
                for (int i = 0; i < subtitles.length; i++) {
                    MediaPlayer.TrackDescription tr = subtitles[i];
                    if (tr.name == null || tr.name.isEmpty()) {
                        continue;
                    }
                    if (tr.name.startsWith("English [CC]") ||
                    tr.name.startsWith("English [ForcedNarrative]") ||
                    tr.name.startsWith("French [ForcedNarrative]")||
                    tr.name.startsWith("Italian [ForcedNarrative]")) {
                        try{
                            subtitleTracks.add(new SubtitleItem(tr.id,
                                    tr.name.split("- ")[1].replace("[", "").
                                            replace("]", "").trim()));
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else
                    if (tr.name.equals("Filipino - [fil]")){
                        subtitleTracks.add(new SubtitleItem(tr.id,tr.name.split(" -")[0]));
                    }else if(tr.name.contains("[")){
                        try{
                            subtitleTracks.add(new SubtitleItem(tr.id,tr.name.split("\\[")[1].
                                    replace("[", "").replace("]", "").trim()));
                            Log.i("afterTrim",tr.name.split("\\[")[1].
                                    replace("[", "").replace("]", "").trim());
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (tr.name.equalsIgnoreCase("Disable")){
                        subtitleTracks.add(new SubtitleItem(tr.id, tr.name));

                    }
                }
                SharedPreferences sharedPref2 = activity.getSharedPreferences(
                        activity.subtitlePrefName, Context.MODE_PRIVATE);
                // Saved subtitle language
                String selSubtitleText = sharedPref2.
                        getString("selectedSubTitleLanguage", "");
                Log.d("ExoNewMoviesPlayerAct", "checkIfSubtitleIsAvailable selSubtitleTrackStr: " + selSubtitleText);
                // The first label equal to the saved selectedSubTitleLanguage is selected by its
                // VLC id. It gets slot i, every other entry gets slot -1, and its position goes to
                // selectedSubtitleIndex. If nothing matches, every entry ends with slot 0 and the
                // last call made is setSpuTrack(-1).
                for (int i = 0; i < subtitleTracks.size(); i++) {
                    if (subtitleTracks.get(i).label.equals(selSubtitleText)) {
                        activity.mediaPlayer.setSpuTrack(subtitleTracks.get(i).index);
                        subtitleTracks.get(i).slot = i;
                        for (int k = 0; k < subtitleTracks.size(); k++) {
                            SubtitleItem track = subtitleTracks.get(k);
                            if (k != i) {
                                track.slot = -1;
                            }
                        }
                        activity.selectedSubtitleIndex = i;
                        break;
                    } else {
                        activity.mediaPlayer.setSpuTrack(-1);
                        subtitleTracks.get(i).slot = 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds audioTracks from VLC's audio tracks. Only names containing "[" are kept, and
     * "Disable" and empty names are skipped. The label is the text after the first "[" with the
     * brackets removed, so "Track 2 - [Deutsch]" becomes "Deutsch".
     */
    public static void loadAudioTracks(VlcM3uMoviesPlayerActivity activity){
        try{
            if (activity.mediaPlayer == null) {
                return;
            }
            Vector<IndexedKey> audioTracks = activity.audioTracks;
            audioTracks.clear();
            MediaPlayer.TrackDescription[] audios =  activity.mediaPlayer.getAudioTracks();
            if (audios != null) {
                for (int i = 0; i < audios.length; i++) {
                    MediaPlayer.TrackDescription tr = audios[i];
                    if (tr.name == null || tr.name.isEmpty() ||
                            tr.name.equalsIgnoreCase("Disable") ||
                            !tr.name.contains("[")) {
                        continue;
                    }
                    try {
                        audioTracks.add(new IndexedKey(tr.id,
                                tr.name.split("\\[")[1].replace("[", "").
                                        replace("]", "").trim()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                SharedPreferences sharedPref1 =
                        activity.getSharedPreferences(activity.audioPrefName, Context.MODE_PRIVATE);
                // Saved audio language
                String selAudioText = sharedPref1.
                        getString("selectedTrackLanguage", "");
                Log.d("ExoNewMoviesPlayerAct", "checkIfAudioTrackIsAvailable selAudioTrackStr: " + selAudioText);
                // The first label equal to the saved selectedTrackLanguage is selected by its VLC
                // id. It gets slot i, the others get -1, and its position goes to
                // selectedAudioIndex. If nothing matches, every entry ends with slot 0 and the
                // last call made is setAudioTrack(0).
                for (int i = 0; i < audioTracks.size(); i++) {
                    if (audioTracks.get(i).label.equals(selAudioText)) {
                        activity.mediaPlayer.setAudioTrack(audioTracks.get(i).index);
                        audioTracks.get(i).slot = i;
                        for (int k = 0; k < audioTracks.size(); k++) {
                            IndexedKey track = audioTracks.get(k);
                            if (k != i) {
                                track.slot = -1;
                            }
                        }
                        activity.selectedAudioIndex = i;
                        break;
                    } else {
                        activity.mediaPlayer.setAudioTrack(0);
                        audioTracks.get(i).slot = 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fills the five screen-size choices in a fixed order. restoreScreenSize stores positions in
     * this list, so the order must not change.
     */
    public static void loadScreenSizes(VlcM3uMoviesPlayerActivity activity) {
        Vector<VlcAspectItem> screenSizes = activity.screenSizes;
        try{
            screenSizes.clear();
            screenSizes.add(new VlcAspectItem("Fit To Screen"));
            screenSizes.add(new VlcAspectItem("Fixed Width"));
            screenSizes.add(new VlcAspectItem("Fixed Height"));
            screenSizes.add(new VlcAspectItem("Fill The Screen"));
            screenSizes.add(new VlcAspectItem("Zoom The Screen"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Reapplies the saved screen size, "Fit To Screen" by default, by label. "Fit To Screen" and
     * "Fixed Height" set a 21:9 aspect ratio, and the other three set 16:9. For example, a saved
     * "Fill The Screen" is position 3: it sets 16:9, and selectedScreenIndex becomes 3. Entries
     * before the match set 21:9 and index 0 as they are passed. loadScreenSizes must run first,
     * because with an empty list nothing is applied, and mediaPlayer must exist.
     */
    public static void restoreScreenSize(VlcM3uMoviesPlayerActivity activity) {
        SharedPreferences sharedPref =
                activity.getApplicationContext().getSharedPreferences("ScreenSizesPref",
                        Context.MODE_PRIVATE);
        Vector<VlcAspectItem> screenSizes = activity.screenSizes;
        for (int i = 0; i < screenSizes.size(); i++) {
            VlcAspectItem screenSize = screenSizes.get(i);
            if (screenSize.label.
                    equals(sharedPref.getString("selectedScreenSize", "Fit To Screen"))) {
                String selectedScreenRatio = screenSize.label;
                switch(selectedScreenRatio){
                    case "Fit To Screen":
                        activity.mediaPlayer.setAspectRatio("21:9");
                        break;
                    case "Fixed Width":
                        activity.mediaPlayer.setAspectRatio("16:9");
                        break;
                    case "Fixed Height":
                        activity.mediaPlayer.setAspectRatio("21:9");
                        break;
                    case "Fill The Screen":
                        activity.mediaPlayer.setAspectRatio("16:9");
                        break;
                    case "Zoom The Screen":
                        activity.mediaPlayer.setAspectRatio("16:9");
                        break;
                }
                // The matched entry takes its own position as index and every other entry gets -1.
                screenSize.selectedIndex = i;
                for (int j = 0; j < screenSizes.size(); j++) {
                    VlcAspectItem screen = screenSizes.get(j);
                    if (j != i) {
                        screen.selectedIndex = -1;
                    }

                }
                activity.selectedScreenIndex = i;
                break;
            }else {
                activity.mediaPlayer.setAspectRatio("21:9");
                screenSize.selectedIndex = 0;
            }
        }
    }
}
