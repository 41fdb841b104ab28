/*
 * Full-screen ExoPlayer screen for one movie, started by MoviesNewVivaDetailActivity, Vivaiop64New
 * and the Viva movie fragment with the url, description, vId, logo, name, orgName, vodOrSeries and
 * chCategory extras. It plays the url as HLS or progressive, shows its own controls, clock and seek
 * overlay, and saves the position under the name extra on exit. Most of its work is done by the
 * helpers that get it as their target: ActivityHolder 5 (first frame, resume dialog, tracks, state,
 * retries), PlayerUpdateTask3 (auto-hide, clock, progress, seek commit), PlayerTimeUpdater 4,
 * ViewFocusListener 6, DialogClickListener, MovieAdapter and MediaLoadTask2 kind 2, which read and
 * write its public fields directly.
 */
package com.syralix.appforcepro;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.core.ActivityHolder;
import app.core.AppConfig;
import app.core.DialogClickListener;
import app.core.ItemKey;
import app.core.MediaLoadTask2;
import app.core.PlaybackProgress;
import app.core.PlayerTimeUpdater;
import app.core.PlayerUpdateTask3;
import app.core.ProgressCalculator;
import app.core.ViewFocusListener;

public class ExoVivaMoviesPlayerActivity extends FragmentActivity {
    public final String audioTrackPrefName = "AudioTrackPref";
    public final String subtitleTrackPrefName = "SubtitleTrackPref";
    public int audioTrackIndex = 0;
    public int subtitleTrackIndex = 0;
    public int screenSizeIndex = 0;
    public int speedIndex = 0;
    public int selectedAudio;
    public int selectedSubtitle;
    /**
     * Read from App_Tracks_Pref; picks the seek step of applyForwardSeek/applyBackwardSeek.
     */
    public int jumpIntervalPosition = 0;
    public SharedPreferences trackPrefs;
    public ExoPlayer player;
    public DefaultTrackSelector trackSelector;
    public PlayerView playerView;
    public SubtitleView subtitleView;
    /**
     * Set by the play methods to hlsStreamType or mpegStreamType, so a retry replays the same kind.
     */
    public String exoCurrentStreamType = "";
    public final String hlsStreamType = "hlsvideo";
    public final String mpegStreamType = "mpegvideo";
    public String movieUrl;
    /**
     * The name extra: the key of the saved position in watchTimeStore. spareText holds the same
     * key for the start-from-beginning choice, which goes through watchHistory.
     */
    public String itemName;
    public String pendingStatus;
    public String spareText;
    public PlaybackProgress watchTimeStore;
    public PlaybackProgress watchHistory;
    /**
     * True until the first rendered frame has run the resume check.
     */
    public boolean autoPlay;
    public boolean hideControlsPending;
    public ArrayList pendingItems;
    public ArrayList secondaryItems;
    public ArrayList extraItems;
    public RelativeLayout controlsLayout;
    public ImageView playPauseIcon;
    public ImageView forwardIcon;
    public ImageView backwardIcon;
    public ImageView vodQualityIcon;
    public ImageView logoView;
    public TextView resolutionText;
    public DefaultTimeBar progressBar;
    public DefaultTimeBar seekController;
    public boolean seekBarFocused;
    public TextView startDurationText;
    public TextView endDurationText;
    public TextView startTimeText;
    public TextView endTimeText;
    public LinearLayout seekLayout;
    public TextView seekTimeText;
    public TextView dayText;
    public TextView dateText;
    public TextView timeText;
    public SimpleDateFormat dayFormat;
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat timeFormat;
    public ProgressCalculator timeFormatter;
    public String tempText;
    public String screenSizeName;
    public String unusedText;
    /**
     * Error retries of the current stream; ActivityHolder zeroes it when playback is ready.
     */
    public int spareIndex = 0;
    public final Handler handler = new Handler();
    public boolean destroyed;
    public boolean isClosing;
    /**
     * uptimeMillis of the last time showControls showed or re-armed the controls.
     */
    public long lastControlsShownAt;
    public boolean controlsPinned;
    public boolean autoHideArmed;
    public final PlayerUpdateTask3 autoHideRunnable = new PlayerUpdateTask3(this, 0);
    public final PlayerUpdateTask3 dateTimeUpdater = new PlayerUpdateTask3(this, 6);
    public boolean speedChanged;
    /**
     * Seek offsets in seconds from seekBasePosition; forwardSteps grows, backwardSteps goes below
     * zero. PlayerUpdateTask3 commits them once lastTouchTime is more than a second old.
     */
    public long seekBasePosition;
    public int forwardSteps;
    public int backwardSteps;
    public boolean isForwardDirection;
    public boolean isBackwardDirection;
    public long lastTouchTime;
    public boolean hideScheduled;
    public final PlayerUpdateTask3 hideControlsRunnable = new PlayerUpdateTask3(this, 8);
    public boolean forwardHighlighted = true;
    public boolean backwardHighlighted = true;
    public boolean forwardPressed;
    public boolean backwardPressed;
    public boolean forwardSpeedUp;
    public boolean backwardSpeedUp;
    public final PlayerUpdateTask3 forwardResetRunnable = new PlayerUpdateTask3(this, 2);
    public final PlayerUpdateTask3 backwardResetRunnable = new PlayerUpdateTask3(this, 3);
    /**
     * Page loads waiting for MediaLoadTask2 kind 2, which removes the head when it is done.
     */
    public final ArrayList<ItemKey> pendingPages = new ArrayList<>();
    public boolean loading;
    public String macAddress;
    public String abcHeader;
    public String appCategory;
    /**
     * Details filled by MovieAdapter, or by fillMissingInfo and fillMissingOverview.
     */
    public String responseKey;
    public String logoUrl;
    public String releaseDate;
    public String runtime;
    public String tagline;
    public String overview;
    public String isoCode;

    /**
     * Moves the seek preview forward by one step; the player only moves when PlayerUpdateTask3
     * commits. Coming from a backward run, the base is that run's target.
     */
    public static void applyForwardSeek(ExoVivaMoviesPlayerActivity activity) {
        try {
            ExoPlayer player = activity.player;
            if (player != null) {
                if (!activity.isForwardDirection) {
                    activity.seekBasePosition = activity.isBackwardDirection
                            ? activity.seekBasePosition + activity.backwardSteps * 1000L : player.getCurrentPosition();
                    activity.backwardSteps = 0;
                    activity.forwardSteps = 0;
                    activity.isForwardDirection = true;
                    activity.isBackwardDirection = false;
                }
                activity.forwardSteps += jumpSeconds(activity.jumpIntervalPosition);
                activity.showSeekPosition(activity.seekBasePosition + activity.forwardSteps * 1000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyBackwardSeek(ExoVivaMoviesPlayerActivity activity) {
        try {
            ExoPlayer player = activity.player;
            if (player != null) {
                if (!activity.isBackwardDirection) {
                    activity.seekBasePosition = activity.isForwardDirection
                            ? activity.seekBasePosition + activity.forwardSteps * 1000L : player.getCurrentPosition();
                    activity.forwardSteps = 0;
                    activity.backwardSteps = 0;
                    activity.isBackwardDirection = true;
                    activity.isForwardDirection = false;
                }
                activity.backwardSteps -= jumpSeconds(activity.jumpIntervalPosition);
                activity.showSeekPosition(activity.seekBasePosition + activity.backwardSteps * 1000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Jump interval 1 to 7 gives 5, 10, 30, 60, 180, 300 or 600 seconds; 0 and others 10.
     */
    private static int jumpSeconds(int position) {
        int[] seconds = {10, 5, 10, 30, 60, 180, 300, 600};
        return position >= 0 && position < seconds.length ? seconds[position] : 10;
    }

    /**
     * Shows the overlay (arming the commit runnable when it appears) and the preview target; only
     * the shown value is clamped to 0 and the duration.
     */
    private void showSeekPosition(long target) {
        if (seekLayout.getVisibility() != View.VISIBLE) {
            hideScheduled = false;
            new Handler().postDelayed(hideControlsRunnable, 100L);
            seekLayout.setVisibility(View.VISIBLE);
        }
        lastTouchTime = SystemClock.uptimeMillis();
        long duration = Math.max(player.getDuration(), 0L);
        long shown = Math.min(Math.max(target, 0L), duration);
        seekTimeText.setText(ProgressCalculator.formatTime(shown) + " / " + ProgressCalculator.formatTime(duration));
        progressBar.setPosition(shown);
        startDurationText.setText(ProgressCalculator.formatTime(shown));
        endDurationText.setText("-" + ProgressCalculator.formatTime(duration - shown));
    }

    /**
     * Ends a seek run: direction flags off, speed-up off, press flags re-armed 150 ms later.
     */
    public final void resetSeekState() {
        isForwardDirection = false;
        isBackwardDirection = false;
        forwardSpeedUp = false;
        backwardSpeedUp = false;
        new Handler().postDelayed(new PlayerUpdateTask3(this, 4), 150L);
        hideSpeedIndicator();
    }

    public final void hideSpeedIndicator() {
        try {
            findViewById(R.id.playback_speed).setVisibility(View.GONE);
            findViewById(R.id.playback_speed_img).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paused with the controls up: they are pinned and stay. Already armed: only the hide window
     * restarts. Otherwise the controls show and autoHideRunnable is posted.
     */
    public final void showControls() {
        if (controlsLayout.getVisibility() == View.VISIBLE && player != null && !player.isPlaying()) {
            controlsPinned = true;
            return;
        }
        if (controlsLayout.getVisibility() == View.VISIBLE && autoHideArmed) {
            lastControlsShownAt = SystemClock.uptimeMillis();
        } else {
            controlsPinned = false;
            autoHideArmed = true;
            new Handler().postDelayed(autoHideRunnable, 200L);
            lastControlsShownAt = SystemClock.uptimeMillis();
            controlsLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void showPlayerControls() {
        showControls();
    }

    /**
     * Group -1 clears the renderer's override; any other group is pinned to its first track.
     */
    public final void applyTrackSelection(int groupIndex, TrackGroupArray groups, int rendererIndex) {
        DefaultTrackSelector.Parameters.Builder builder = trackSelector.buildUponParameters();
        if (groupIndex == -1) {
            builder.clearSelectionOverrides(rendererIndex);
        } else {
            builder.setSelectionOverride(rendererIndex, groups, new DefaultTrackSelector.SelectionOverride(groupIndex, new int[]{0}, 0));
        }
        trackSelector.setParameters(builder);
    }

    public final void playHlsStream(String url) {
        exoCurrentStreamType = hlsStreamType;
        DefaultDataSource.Factory sources = new DefaultDataSource.Factory(this, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.movieListKey));
        startSource(new HlsMediaSource.Factory(sources).createMediaSource(MediaItem.fromUri(Uri.parse(url))));
    }

    public final void playMpegStream(String url) {
        exoCurrentStreamType = mpegStreamType;
        DefaultDataSource.Factory sources = new DefaultDataSource.Factory(this, new DefaultHttpDataSource.Factory().setUserAgent(AppConfig.movieListKey));
        startSource(new ProgressiveMediaSource.Factory(sources).createMediaSource(MediaItem.fromUri(Uri.parse(url))));
    }

    /**
     * Each source gets a new player and track selector, with ActivityHolder 5 as its listener.
     */
    private void startSource(MediaSource source) {
        try {
            if (player != null) {
                player.release();
            }
            trackSelector = new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory());
            player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
            playerView.setPlayer(player);
            player.addListener(new ActivityHolder(this, 5));
            player.setMediaSource(source);
            player.prepare();
            player.setPlayWhenReady(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces this screen with a new one for another movie, saving the position first.
     */
    public final void playChannel(String url, String description, String logo, String name, String direction) {
        onDialogConfirmed();
        Intent intent = new Intent(this, ExoVivaMoviesPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("description", description);
        intent.putExtra("logo", logo);
        intent.putExtra("name", name);
        intent.putExtra("orgName", name);
        intent.putExtra("vodOrSeries", "vod");
        startActivity(intent);
    }

    /**
     * Exit confirmed: saves the position under itemName, then finishes.
     */
    public final void onDialogConfirmed() {
        isClosing = true;
        try {
            if (player != null && player.getDuration() >= 0L) {
                watchTimeStore.save(itemName, String.valueOf(player.getCurrentPosition()), String.valueOf(player.getDuration()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Starts the head of pendingPages unless a page is already loading.
     */
    public final void loadNextPage() {
        if (!pendingPages.isEmpty() && !loading) {
            ItemKey next = pendingPages.get(0);
            new MediaLoadTask2(this, this, next.track, next.sourceId, next.position, 2).execute(new String[0]);
        }
    }

    public final void fillMissingInfo() {
        String none = getResources().getString(R.string.no_information);
        if (releaseDate == null || releaseDate.isEmpty()) {
            releaseDate = none;
        }
        if (runtime == null || runtime.isEmpty()) {
            runtime = none;
        }
        if (tagline == null) {
            tagline = "";
        }
        fillMissingOverview();
    }

    /**
     * The description extra stands in for a missing overview.
     */
    public final void fillMissingOverview() {
        String description = getIntent().getStringExtra("description");
        if (description != null && !description.isEmpty() && !description.equals("null") && !description.equalsIgnoreCase("n/a")) {
            overview = description;
        } else {
            overview = getResources().getString(R.string.no_information);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressCalculator.init(this);
        setContentView(AppConfig.isPlaying ? R.layout.activity_exo_new_movies_player_tv : R.layout.activity_exo_new_movies_player);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        trackPrefs = getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE);
        jumpIntervalPosition = trackPrefs.getInt("Jump_Interval_Position", 0);
        timeFormatter = new ProgressCalculator(17);
        watchTimeStore = watchHistory = new PlaybackProgress(this, 1);
        controlsLayout = findViewById(R.id.player_controls_layout);
        playPauseIcon = findViewById(R.id.play_pause_icon);
        forwardIcon = findViewById(R.id.forward_icon);
        backwardIcon = findViewById(R.id.backward_icon);
        vodQualityIcon = findViewById(R.id.vod_quality);
        logoView = findViewById(R.id.logo_in_player);
        resolutionText = findViewById(R.id.channel_resolution);
        progressBar = seekController = findViewById(R.id.progressBar);
        startDurationText = startTimeText = findViewById(R.id.start_duration);
        endDurationText = endTimeText = findViewById(R.id.end_duration);
        seekLayout = findViewById(R.id.forward_backward_layout);
        seekLayout.setVisibility(View.GONE);
        seekTimeText = findViewById(R.id.sec_forward);
        dayText = findViewById(R.id.vod_day);
        dateText = findViewById(R.id.vod_date);
        timeText = findViewById(R.id.vod_time);
        dayFormat = new SimpleDateFormat("EEEE");
        dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
        timeFormat = new SimpleDateFormat("HH:mm");
        playerView = findViewById(R.id.playerView);
        playerView.setUseController(false);
        subtitleView = playerView.getSubtitleView();
        subtitleView.setVisibility(View.GONE);
        movieUrl = getIntent().getStringExtra("url");
        itemName = getIntent().getStringExtra("name");
        if (itemName == null) {
            itemName = "";
        }
        spareText = itemName;
        String title = getIntent().getStringExtra("orgName");
        ((TextView) findViewById(R.id.player_vod_name)).setText(title != null ? title : "");
        progressBar.setOnFocusChangeListener(new ViewFocusListener(6, this));
        progressBar.addListener(new PlayerTimeUpdater(this, 4));
        playPauseIcon.setOnClickListener(view -> togglePlayPause());
        forwardIcon.setOnClickListener(view -> applyForwardSeek(this));
        backwardIcon.setOnClickListener(view -> applyBackwardSeek(this));
        autoPlay = true;
        String path = Uri.parse(movieUrl).getLastPathSegment();
        if (path != null && path.toLowerCase().contains("m3u")) {
            playHlsStream(movieUrl);
        } else {
            playMpegStream(movieUrl);
        }
        handler.post(dateTimeUpdater);
        handler.postDelayed(new PlayerUpdateTask3(this, 7), 500L);
    }

    private void togglePlayPause() {
        if (player == null) {
            return;
        }
        resetSeekState();
        if (player.isPlaying()) {
            player.setPlayWhenReady(false);
            playPauseIcon.setBackgroundResource(R.drawable.play_back);
            controlsLayout.setVisibility(View.VISIBLE);
        } else {
            player.setPlayWhenReady(true);
            playPauseIcon.setBackgroundResource(R.drawable.pause_back);
            showControls();
        }
    }

    /**
     * Left/right seek while the controls are hidden or the time bar has focus; with the controls
     * up elsewhere they only re-arm the controls and move focus.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean forward = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD;
        boolean backward = keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        } else if (forward || backward) {
            if (controlsLayout.getVisibility() == View.VISIBLE && !seekBarFocused) {
                showControls();
            } else {
                if (forward && forwardHighlighted) {
                    forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    backwardIcon.setBackgroundResource(R.drawable.backward1);
                    forwardHighlighted = false;
                } else if (backward && backwardHighlighted) {
                    forwardIcon.setBackgroundResource(R.drawable.forward1);
                    backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                    backwardHighlighted = false;
                }
                playPauseIcon.setFocusable(false);
                forwardIcon.setFocusable(false);
                backwardIcon.setFocusable(false);
                if (forward) {
                    applyForwardSeek(this);
                } else {
                    applyBackwardSeek(this);
                }
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            togglePlayPause();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            if (controlsLayout.getVisibility() != View.VISIBLE) {
                showControls();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            showControls();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * OK confirms through DialogClickListener 1 (onDialogConfirmed), cancel only closes.
     */
    private void showExitDialog() {
        Dialog dialog = new Dialog(this);
        View view = getLayoutInflater().inflate(AppConfig.isPlaying ? R.layout.new_exit_player_dialog_tv_1 : R.layout.new_exit_player_dialog, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((Button) view.findViewById(R.id.exit_ok_button)).setOnClickListener(new DialogClickListener(this, dialog, 1));
        ((Button) view.findViewById(R.id.exit_cancel_button)).setOnClickListener(new DialogClickListener(this, dialog, 0));
        dialog.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        dialog.show();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
            playPauseIcon.setBackgroundResource(R.drawable.play_back);
        }
    }

    @Override
    public final void onDestroy() {
        destroyed = true;
        isClosing = true;
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
