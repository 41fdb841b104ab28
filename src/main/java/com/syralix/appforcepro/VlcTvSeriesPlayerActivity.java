/*
 * Plays one episode of a TV series with LibVLC on a SurfaceView and draws remote-friendly controls
 * over it: a time bar, play/pause, seek, previous/next, speed and menu/info options. The series
 * comes from one of two sources chosen by isM3uSeries. M3U episodes are addressed by a URL built
 * from the server URL, username, password, episode id and extension. Stalker episodes are resolved
 * from a command and an episode name by EpisodeLinkTask. onCreate reads the intent extras, wires
 * views and listeners, starts playChannel and posts the clock and progress runnables; key and
 * click handlers then drive seeking, speed changes and episode changes. Before leaving an episode,
 * saveLastPosition stores the watch time and history under the outgoing channelName, and the next
 * episode either restarts this activity (M3U) or goes through EpisodeLinkTask (Stalker).
 */
package com.syralix.appforcepro;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.RequestBuilder;
import com.syralix.appforcepro.Config.FadingTextView5;
import com.syralix.appforcepro.Rearrange.RearrangeLiveTvChannels;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

import app.core.AppConfig;
import androidx.fragment.app.FragmentActivity;
import app.core.Callback;
import app.core.ChangeListener;
import app.core.ClickHandler;
import app.core.Completable;
import app.core.DeviceNetworkInfo;
import app.core.VlcSeriesDialogListener;
import androidx.recyclerview.widget.RecyclerView;
import app.core.EpisodeInfoDialog;
import app.core.EpisodeLinkTask;
import app.core.EpisodeSource;
import app.core.HistoryDatabase;
import app.core.ItemClickListener;
import app.core.AppCache;
import app.core.SeriesEpisode;
import app.core.EpisodesAdapter;
import app.core.DatabaseHelper2;
import app.core.SeasonData;
import app.core.VodItem2;
import app.core.PlayerClickListener;
import app.core.PlayerFocusListener;
import app.core.PlayerKeyListener;
import app.core.PlayerResponseListener;
import app.core.ProgressCalculator;
import app.core.PositionListener;
import app.core.Refreshable;
import app.core.ResultCallback4;
import app.core.ResumeClickListener;
import app.core.EpisodeInfo;
import app.core.ItemRegistry;
import app.core.ItemListAdapter;
import app.core.SizeHelper;
import app.core.SeriesInfo;
import app.core.EpisodeAdapter4;
import app.core.FavoriteTvDatabase;
import app.core.SeasonInfo;
import app.core.EpisodeInfo2;
import app.core.TmdbRequest;
import app.core.TrackChangeListener;
import app.core.ResponseDispatcher;
import app.core.VlcEventListener;
import app.core.VlcSeriesEventListener;
import app.core.VlcSeriesResumeListener;
import app.core.VlcSeasonClickListener;
import app.core.SeriesFocusListener;
import app.core.VlcSeriesKeyListener;
import app.core.VlcSeriesClickListener;
import app.core.PlaybackProgress;

import org.videolan.libvlc.interfaces.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import pl.droidsonroids.gif.GifImageView;
import app.core.Preconditions2;
import com.android.volley.DefaultRetryPolicy;
import app.core.HomeHolder;
import app.core.AsyncCallTask;
import app.core.PlayerTimeUpdater;
import app.core.FocusTintListener;
import app.core.SubtitleItem;
import app.core.VlcAspectItem;
import app.core.VlcPlayer;
import app.core.FocusLeftKeyListener;
import app.core.PanelKeyListener;
import app.core.PlaylistSelectionListener;
import app.core.DpadListKeyListener;
import app.core.ColorAdapter;
import app.core.ItemSelectListener;
import app.core.PlayerLayoutChangeListener;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Request;
import app.core.VlcSeriesTask;
import app.core.UiHelpers;
import app.core.StartupTask;
import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;

public class VlcTvSeriesPlayerActivity extends FragmentActivity implements View.OnClickListener, PositionListener,
        Refreshable, EpisodeSource, Completable, ChangeListener, ResultCallback4, SizeHelper, ClickHandler,
        IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener, TrackChangeListener, Callback {
    public boolean selectionHandled;
    public boolean selectionInitialized;
    public TextView emptyText;
    public static final int START_INDEX = 0;
    public TextView resolutionText;
    /**
     * Name or title of the episode now playing. onCreate takes it from seasonEpisodes (M3U) or
     * playlistEpisodes (Stalker) at episodePosition; it feeds the episode label, the history rows
     * and the outgoing watch-time key.
     */
    public String playingEpisode;
    public boolean normalSpeed;
    public DefaultTimeBar progressBar;
    public ProgressCalculator timeFormatter;
    /**
     * Key for the watch-time database, built as seriesName + season + episode name. Episode
     * switches set it to the outgoing episode before saveLastPosition, then to the incoming one.
     */
    public String channelName;
    public MediaController mediaController;
    /**
     * Selects the source for every branch in this class. onCreate forces it to false before
     * readIntentExtras, so an intent without the "isM3uSeries" extra is handled as Stalker.
     */
    public boolean isM3uSeries;
    public HistoryDatabase stalkerHistory;
    /**
     * Together with wasRewinding, records the last seek direction so the first seek the other way
     * can re-base seekBasePosition instead of adding to the old offset.
     */
    public boolean wasForwarding;
    public SurfaceView videoSurface;
    public HistoryDatabase m3uHistory;
    public SurfaceHolder surfaceHolder;
    public LibVLC libVlc;
    public String tmdbSeriesId;
    public Dialog episodesDialog;
    public LinearLayout forwardBackwardLayout;
    public TextView seekText;
    /**
     * Seconds of forward offset accumulated on top of seekBasePosition; every backward seek zeroes
     * it.
     */
    public int forwardSeconds;
    public RearrangeLiveTvChannels episodesRow;
    public boolean isActive;
    /**
     * Seconds of backward offset on top of seekBasePosition, always zero or negative because steps
     * are subtracted; every forward seek zeroes it.
     */
    public int backwardSeconds;
    public EpisodeAdapter4 stalkerEpisodesAdapter;
    /**
     * True while the latest preview moved forward; the next backward seek then starts from
     * forwardTarget, not from the player position.
     */
    public boolean isForwarding;
    public EpisodesAdapter m3uEpisodesAdapter;
    public boolean isRewinding;
    public ImageView infoPosterImage;
    /**
     * True until onPlaybackStarted has run once to completion, so the resume prompt appears at
     * most once per activity instance.
     */
    public boolean firstPlay;
    public TextView infoTitleText;
    public String streamUrl;
    public TextView infoYearText;
    public TextView infoGenreText;
    public TextView infoCastText;
    /**
     * Index of the playing episode in seasonEpisodes, playlistEpisodes or seriesEpisodes,
     * depending on the source and the caller.
     */
    public int episodePosition;
    public TextView infoPlotText;
    /**
     * True while a controls-hide runnable is pending, so showControls only refreshes
     * controlsShownAt instead of posting another runnable.
     */
    public boolean hideScheduled;
    public FadingTextView5 fadingText;
    public int screenHeight;
    public ImageView infoBackdropImage;
    public int screenWidth;
    public ImageView infoRatingImage;
    public TextView dayText;
    public ImageView infoCloseImage;
    public TextView dateText;
    public ItemListAdapter stalkerSeasonsAdapter;
    public TextView timeText;
    public ItemListAdapter m3uSeasonsAdapter;
    public TextView vodNameText;
    public ListView seasonsList;
    public ImageView qualityIcon;
    public String seriesName;
    public ImageView sampleImage;
    public ImageView logoImage;
    public int seasonNumber;
    public long lastInteractionTime;
    /**
     * While false, left/right presses made with the controls visible only keep the controls up and
     * do not seek; onCreate sets it to false.
     */
    public boolean seekEnabled;
    public boolean seasonsShown;
    public RequestQueue requestQueue;
    public int seasonPosition;
    public String macAddress;
    public GifImageView loadingGif;
    public String decryptionKey;
    public LinearLayout menuOptionsLayout;
    public LinearLayout infoOptionsLayout;
    public ImageView playPauseIcon;
    public ImageView moreEpisodesIcon;
    public String mediaType;
    public ImageView nextIcon;
    public String deviceId;
    public String resumeKey;
    public ImageView prevIcon;
    public boolean positionSaved;
    public ImageView forwardIcon;
    public String accountCode;
    public TextView startDurationText;
    public ImageView backwardIcon;
    public TextView endDurationText;
    public EpisodeInfo2 stalkerSeries;
    public TextView seasonText;
    public SeriesInfo stalkerCategory;
    public TextView episodeText;
    public TextView playbackSpeedText;
    /**
     * Uptime in ms when the seek overlay was last shown or refreshed; each press while it is
     * visible renews this instead of posting another hide runnable.
     */
    public long seekShownAt;
    public RelativeLayout controlsLayout;
    public ImageView playbackSpeedIcon;
    /**
     * Lets the first forward press swap the forward/backward icon highlight once; cleared after
     * that swap.
     */
    public boolean forwardHighlightPending;
    public String adapterLogo;
    public boolean backwardHighlightPending;
    /**
     * Uptime in ms when the controls were last shown or refreshed by showControls.
     */
    public long controlsShownAt;
    /**
     * Holds the exact string of either R.string.add_fav or R.string.remove_fav; toggleFavourite
     * compares it with add_fav to pick add or remove.
     */
    public String favouriteLabel;
    public SimpleDateFormat dayFormat;
    public SimpleDateFormat dateFormat;
    /**
     * Position in ms that the accumulated seek seconds are added to. It is taken from the other
     * direction's preview target or from the player when the direction changes.
     */
    public long seekBasePosition;
    public SimpleDateFormat timeFormat;
    public FavoriteTvDatabase favourites;
    /**
     * Season number from the "seasonNameNumberIs" extra; M3U episode clicks use it for the new
     * channelName and the restart.
     */
    public int selectedSeasonNumber;
    /**
     * SharedPreferences file holding the audio language under "selectedTrackLanguage".
     */
    public final String audioPrefName;
    /**
     * SharedPreferences file holding the subtitle language under "selectedSubTitleLanguage".
     */
    public final String subtitlePrefName;
    /**
     * Index into audioTracks of the track picked from the saved language; stays 0 when no language
     * matches.
     */
    public int selectedAudioTrack;
    public int selectedSubtitleTrack;
    public int selectedScreenSize;
    public MediaPlayer mediaPlayer;
    public FrameLayout videoFrame;
    public final Handler handler;
    public PlayerLayoutChangeListener layoutChangeListener;
    /**
     * The next six fields store the last values from onNewVideoLayout: the buffer size, the
     * visible size and the sample aspect ratio as sarNum/sarDen. updateVideoSurfaces reads them.
     */
    public int videoHeight;
    public int videoWidth;
    public int visibleHeight;
    public int visibleWidth;
    public int sarNum;
    public int sarDen;
    public final Vector subtitleTracks;
    public final Vector audioTracks;
    public final Vector screenSizes;
    /**
     * elapsedRealtime of the previous seek press; a press less than seekInterval (500 ms) later
     * counts as repeated and can use a larger step.
     */
    public long lastSeekTime;
    public final long seekInterval;
    public int forwardStep;
    public int backwardStep;
    /**
     * Consecutive repeated seek presses; reset to 0 when a press comes after the interval, and it
     * selects the step size in seekForward/seekBackward.
     */
    public int seekPressCount;
    public String languageCode;
    /**
     * Input to HomeActivity.decryptAes in onCreate with keyMaterial's bytes; the result becomes
     * decryptionKey, which xorDecrypt uses.
     */
    public final String encryptedKey;
    public final String keyMaterial;
    public final Handler progressHandler;
    public PlaybackProgress watchTimes;
    public String logoUrl;
    /**
     * The three focus strings go out as the "sFocus" extra or the EpisodeLinkTask argument,
     * telling the next launch how the episode was chosen.
     */
    public final String nextEpisodeFocus;
    public final String previousEpisodeFocus;
    public final String naturalEpisodeFocus;
    /**
     * Stalker episode names from the "series" extra, used by episode clicks and the info dialog;
     * playlistEpisodes is read from the same extra and used by next/previous.
     */
    public ArrayList seriesEpisodes;
    public ArrayList playlistEpisodes;
    public int videoId;
    public String genreExtra;
    public String yearExtra;
    public String actorExtra;
    public String directorExtra;
    /**
     * SeasonItem entries rebuilt from the keys of M3uData.seasons by loadM3uEpisodes.
     */
    public final Vector seasons;
    /**
     * The episodes of the current M3U season; next/previous and the playing-episode lookup index
     * into it.
     */
    public final Vector seasonEpisodes;
    /**
     * Same episodes as seasonEpisodes, filled in the same loop; this vector backs the M3U episodes
     * adapter and episode clicks.
     */
    public final Vector adapterEpisodes;
    public DatabaseHelper2 m3uFavourites;
    public String seriesStreamId;
    public String stalkerSeasonNumber;
    public String selectedStalkerSeason;
    /**
     * Stalker command for resolving episode links; the seriesCommandCopy below is read from the
     * same extra and is used only by onStalkerEpisodeClicked.
     */
    public String seriesCommand;
    public String seriesCommandCopy;
    public final Vector menuItems;
    /**
     * Per-episode detail map shared with the episodes adapters; the load methods clear it before
     * building an adapter.
     */
    public final HashMap episodeDetails;
    public boolean detailsLoaded;
    /**
     * True only for the first adapter load, which selects and focuses the playing episode; later
     * loads select position 0.
     */
    public boolean focusCurrentEpisode;
    /**
     * Set in onCreate to "2000" or "9000" by comparing a string built from two resources with
     * SessionData.accountCode; stays null if that step throws.
     */
    public String timeoutValue;
    public final VlcSeriesTask clockRunnable;
    public String lastMessage;
    public final VlcSeriesTask progressRunnable;
    public boolean seekHideScheduled;
    public final VlcSeriesTask seekHideRunnable;
    public boolean keepControls;
    public final VlcSeriesTask controlsHideRunnable;
    /**
     * The last preview position in ms from a forward seek; a backward seek started while still
     * forwarding continues from here.
     */
    public long forwardTarget;
    public long backwardTarget;
    /**
     * Set at x1 by fastForward/rewind together with posting
     * forwardSpeedRunnable/backwardSpeedRunnable; every D-pad seek and resetPlaybackSpeed clear
     * both flags.
     */
    public boolean forwardSpeedActive;
    public boolean backwardSpeedActive;
    /**
     * While true, the next fastForward or rewind first calls resetPlaybackSpeed. Because
     * resetPlaybackSpeed sets both flags again, changing direction always restarts the cycle at
     * x2.
     */
    public boolean resetBeforeForward;
    public boolean resetBeforeBackward;
    /**
     * Speed factor for the fast-forward/rewind preview. Only assigned exact constants (1, 2, 4, 8,
     * 16, 32), which lets the float == comparisons in the speed methods match.
     */
    public float playbackSpeed;
    /**
     * Starts as true, so the very first forward seek re-bases seekBasePosition from the player
     * position (isRewinding is still false).
     */
    public boolean wasRewinding;
    public final VlcSeriesTask forwardSpeedRunnable;
    public final VlcSeriesTask backwardSpeedRunnable;
    public final VlcSeriesTask speedRunnable;
    /**
     * Control adapter over the LibVLC player: position, duration, play/pause. It is also handed to
     * the MediaController.
     */
    public final VlcPlayer playerControl;
    public final VlcSeriesEventListener vlcEventListener;
    /**
     * Metadata text filled by metadata requests or fillDefaultInfo; fetchTmdbInfo clears title,
     * year, genre and plot before asking again.
     */
    public String infoTitle;
    public String infoYear;
    public String infoGenre;
    public String infoPlot;
    public String infoCast;
    public String infoDirector;
    public String infoRating;

    /**
     * Forward speed preview: each call adds the speed-derived step in seconds to forwardSeconds
     * and shows seekBasePosition + forwardSeconds*1000 on the time bar and texts. It never seeks
     * the player itself. Example: at x4 with seekBasePosition 60000, the first call shows 64000
     * and the second 68000.
     */
    public static void forwardThePlaybackSpeed(VlcTvSeriesPlayerActivity activity) {
        VlcPlayer control = activity.playerControl;
        if (control != null) {
            try {
                activity.wasForwarding = true;
                activity.backwardSeconds = 0;
                // Switching from rewinding to forwarding: continue from the last backward preview
                // if it is still active, otherwise from the real player position.
                if (activity.wasRewinding) {
                    String message;
                    if (activity.isRewinding) {
                        activity.seekBasePosition = activity.backwardTarget;
                        message = "forwardThePlaybackSpeedPlease: if";
                    } else {
                        activity.seekBasePosition = control.getCurrentPosition();
                        message = "forwardThePlaybackSpeedPlease: else";
                    }
                    Log.d("ExoTvSeriesPlayerActivi", message);
                    activity.wasRewinding = false;
                }
                activity.isForwarding = true;
                activity.isRewinding = false;
                float speed = activity.playbackSpeed;
                // x1 gives a zero step, so the preview stays put; a speed outside the listed
                // values leaves forwardStep at its previous value.
                if (speed == 1.0F) {
                    activity.forwardStep = 0;
                } else if (speed == 2.0F) {
                    activity.forwardStep = 2;
                } else if (speed == 4.0F) {
                    activity.forwardStep = 4;
                } else if (speed == 8.0F) {
                    activity.forwardStep = 8;
                } else if (speed == 16.0F) {
                    activity.forwardStep = 16;
                } else if (speed == 32.0F) {
                    activity.forwardStep = 32;
                }
                // If the seek overlay is already visible, only renew its timestamp; otherwise post
                // the hide runnable 100 ms out and show the overlay.
                if (activity.forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                    activity.seekShownAt = SystemClock.uptimeMillis();
                } else {
                    activity.seekHideScheduled = false;
                    new Handler().postDelayed(activity.seekHideRunnable, 100L);
                    activity.seekShownAt = SystemClock.uptimeMillis();
                    activity.forwardBackwardLayout.setVisibility(View.VISIBLE);
                }
                // The step is added before the target is computed, so the offset grows on every
                // call. Example: forwardSeconds 8 plus step 8 gives 16, and a base of 60000 gives
                // a target of 76000.
                int seconds = activity.forwardSeconds += activity.forwardStep;
                long target = activity.seekBasePosition + seconds * 1000;
                activity.forwardTarget = target;
                // Within the duration the preview shows the target and the remaining time; past
                // it, everything is pinned to the duration with zero remaining.
                if (target <= control.getDuration()) {
                    activity.seekText.setText(activity.timeFormatter.formatTime(target) + " / "
                            + activity.timeFormatter.formatTime(control.getDuration()));
                    activity.progressBar.setPosition(target);
                    activity.startDurationText.setText(activity.timeFormatter.formatTime(target));
                    activity.endDurationText
                            .setText("-" + activity.timeFormatter.formatTime(control.getDuration() - target));
                    return;
                }
                activity.seekText.setText(activity.timeFormatter.formatTime(control.getDuration()) + " / "
                        + activity.timeFormatter.formatTime(control.getDuration()));
                activity.progressBar.setPosition(control.getDuration());
                activity.startDurationText.setText(activity.timeFormatter.formatTime(control.getDuration()));
                activity.endDurationText.setText("-00:00:00");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rewind counterpart of forwardThePlaybackSpeed: subtracts the step from backwardSeconds and
     * previews seekBasePosition + backwardSeconds*1000. Example: at x2 with base 30000, successive
     * calls show 28000, then 26000. Targets at or below 0 pin the preview to zero.
     */
    public static void backwardThePlaybackSpeed(VlcTvSeriesPlayerActivity activity) {
        VlcPlayer control = activity.playerControl;
        if (control != null) {
            try {
                activity.wasRewinding = true;
                activity.forwardSeconds = 0;
                // Switching from forwarding to rewinding: start from forwardTarget if a forward
                // preview is still active, otherwise from the player position.
                if (activity.wasForwarding) {
                    if (activity.isForwarding) {
                        activity.seekBasePosition = activity.forwardTarget;
                        Log.d("ExoTvSeriesPlayerActivi", "backwardThePlaybackSpeedPlease: in if "
                                + activity.timeFormatter.formatTime(activity.seekBasePosition));
                    } else {
                        Log.d("ExoTvSeriesPlayerActivi", "backwardThePlaybackSpeedPlease: in else");
                        activity.seekBasePosition = control.getCurrentPosition();
                    }
                    activity.wasForwarding = false;
                }
                activity.isForwarding = false;
                activity.isRewinding = true;
                float speed = activity.playbackSpeed;
                if (speed == 1.0F) {
                    activity.backwardStep = 0;
                } else if (speed == 2.0F) {
                    activity.backwardStep = 2;
                } else if (speed == 4.0F) {
                    activity.backwardStep = 4;
                } else if (speed == 8.0F) {
                    activity.backwardStep = 8;
                } else if (speed == 16.0F) {
                    activity.backwardStep = 16;
                } else if (speed == 32.0F) {
                    activity.backwardStep = 32;
                }
                if (activity.forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                    activity.seekShownAt = SystemClock.uptimeMillis();
                } else {
                    activity.seekHideScheduled = false;
                    new Handler().postDelayed(activity.seekHideRunnable, 100L);
                    activity.seekShownAt = SystemClock.uptimeMillis();
                    activity.forwardBackwardLayout.setVisibility(View.VISIBLE);
                }
                int seconds = activity.backwardSeconds -= activity.backwardStep;
                long target = activity.seekBasePosition + seconds * 1000;
                activity.backwardTarget = target;
                // Only strictly positive targets are shown as-is; 0 or less displays zeros in all
                // texts and puts the bar at the start.
                if (target > 0L) {
                    activity.seekText.setText(activity.timeFormatter.formatTime(target) + " / "
                            + activity.timeFormatter.formatTime(control.getDuration()));
                    activity.progressBar.setPosition(target);
                    activity.startDurationText.setText(activity.timeFormatter.formatTime(target));
                    activity.endDurationText
                            .setText("-" + activity.timeFormatter.formatTime(control.getDuration() - target));
                    return;
                }
                activity.seekText.setText("0:00 / " + activity.timeFormatter.formatTime(control.getDuration()));
                activity.progressBar.setPosition(0L);
                activity.startDurationText.setText("00:00:00");
                activity.endDurationText.setText("-00:00:00");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the selected season's name from the detail activity's static selectedSeasonPosition
     * and asks fetchSeasonEpisodes for its details. M3U builds "Season " + number from the seasons
     * vector; Stalker uses the name from SessionData.stalkerSeasons and returns silently when that
     * list is null or empty.
     */
    public static void loadSeasonDetails(VlcTvSeriesPlayerActivity activity) {
        try {
            String seasonName;
            if (activity.isM3uSeries) {
                seasonName = "Season " + ((EpisodeInfo) activity.seasons
                        .get(M3uTvSeriesDetailActivity.selectedSeasonPosition)).first;
            } else {
                Vector stalkerSeasons = ItemRegistry.errors;
                if (stalkerSeasons == null || stalkerSeasons.isEmpty()) {
                    return;
                }
                seasonName = ((SeasonInfo) stalkerSeasons
                        .get(StalkerTvSeriesDetailActivity.selectedSeasonPosition)).name;
            }
            // fetchSeasonEpisodes uses the second space-separated word as the season number, so a
            // Stalker season name needs at least two words for the request to be made.
            activity.fetchSeasonEpisodes(seasonName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds audioTracks from LibVLC's audio descriptions and re-applies the saved language.
     * Only names containing "[" are kept, reduced to the text after the first "[" without
     * brackets; for example "Track 1 - [English]" becomes "English". "Disable" entries are dropped
     * here.
     */
    public static void checkIfAudioTrackIsAvailable(VlcTvSeriesPlayerActivity activity) {
        if (activity.mediaPlayer == null) {
            return;
        }
        Vector tracks = activity.audioTracks;
        try {
            tracks.clear();
            MediaPlayer.TrackDescription[] audioTracks = activity.mediaPlayer.getAudioTracks();
            if (audioTracks != null) {
                for (MediaPlayer.TrackDescription description : audioTracks) {
                    String name = description.name;
                    if (name != null && !name.isEmpty() && !name.equalsIgnoreCase("Disable") && name.contains("[")) {
                        try {
                            // A failing split affects only this one description; the loop goes on
                            // with the rest.
                            tracks.add(new SubtitleItem(description.id,
                                    name.split("\\[")[1].replace("[", "").replace("]", "").trim()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                String savedLanguage = activity.getSharedPreferences(activity.audioPrefName, MODE_PRIVATE)
                        .getString("selectedTrackLanguage", "");
                Log.d("ExoTvSeriesPlayerActivi", "checkIfAudioTrackIsAvailable selAudioTrackStr: " + savedLanguage);
                // Indices before the match get track id 0 and selectedIndex 0. The first match
                // selects its own id, marks all other items -1 and records the index. With no
                // match, every item ends at selectedIndex 0 with track 0 set.
                for (int i = 0; i < tracks.size(); i++) {
                    if (((SubtitleItem) tracks.get(i)).label.equals(savedLanguage)) {
                        activity.mediaPlayer.setAudioTrack(((SubtitleItem) tracks.get(i)).index);
                        ((SubtitleItem) tracks.get(i)).slot = i;
                        for (int j = 0; j < tracks.size(); j++) {
                            if (j != i) {
                                ((SubtitleItem) tracks.get(j)).slot = -1;
                            }
                        }
                        activity.selectedAudioTrack = i;
                        return;
                    }
                    activity.mediaPlayer.setAudioTrack(0);
                    ((SubtitleItem) tracks.get(i)).slot = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds subtitleTracks from LibVLC's SPU descriptions and re-applies the saved subtitle
     * language. Unlike audio, a "Disable" entry is kept as its own item, and no match turns
     * subtitles off with setSpuTrack(-1).
     */
    public static void checkIfSubtitleIsAvailable(VlcTvSeriesPlayerActivity activity) {
        if (activity.mediaPlayer == null) {
            return;
        }
        Vector tracks = activity.subtitleTracks;
        try {
            tracks.clear();
            MediaPlayer.TrackDescription[] spuTracks = activity.mediaPlayer.getSpuTracks();
            if (spuTracks != null) {
                for (MediaPlayer.TrackDescription description : spuTracks) {
                    String name = description.name;
                    if (name == null || name.isEmpty()) {
                        continue;
                    }
                    // These prefixes take the text after "- " instead of the bracket contents.
                    // A name without "- " is skipped by its own try, so the remaining tracks are
                    // still listed.
                    if (name.startsWith("English [CC]") || name.startsWith("English [ForcedNarrative]")
                            || name.startsWith("French [ForcedNarrative]")
                            || name.startsWith("Italian [ForcedNarrative]")) {
                        try {
                            tracks.add(new SubtitleItem(description.id,
                                    name.split("- ")[1].replace("[", "").replace("]", "").trim()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (name.equals("Filipino - [fil]")) {
                        tracks.add(new SubtitleItem(description.id, name.split(" -")[0]));
                    } else if (name.contains("[")) {
                        try {
                            String language = name.split("\\[")[1].replace("[", "").replace("]", "").trim();
                            tracks.add(new SubtitleItem(description.id, language));
                            Log.i("afterTrim", language);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (name.equalsIgnoreCase("Disable")) {
                        tracks.add(new SubtitleItem(description.id, name));
                    }
                }
                String savedLanguage = activity.getSharedPreferences(activity.subtitlePrefName, MODE_PRIVATE)
                        .getString("selectedSubTitleLanguage", "");
                Log.d("ExoTvSeriesPlayerActivi", "checkIfSubtitleIsAvailable selSubtitleTrackStr: " + savedLanguage);
                // Same selection rule as audio: the first match wins and marks the others -1. Each
                // non-matching index before it disables subtitles and sets selectedIndex 0.
                for (int i = 0; i < tracks.size(); i++) {
                    if (((SubtitleItem) tracks.get(i)).label.equals(savedLanguage)) {
                        activity.mediaPlayer.setSpuTrack(((SubtitleItem) tracks.get(i)).index);
                        ((SubtitleItem) tracks.get(i)).slot = i;
                        for (int j = 0; j < tracks.size(); j++) {
                            if (j != i) {
                                ((SubtitleItem) tracks.get(j)).slot = -1;
                            }
                        }
                        activity.selectedSubtitleTrack = i;
                        return;
                    }
                    activity.mediaPlayer.setSpuTrack(-1);
                    ((SubtitleItem) tracks.get(i)).slot = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills screenSizes with five labels in a fixed order; the list index becomes
     * selectedScreenSize. applySavedScreenSize compares these exact strings.
     */
    public static void fillScreenSizes(VlcTvSeriesPlayerActivity activity) {
        Vector sizes = activity.screenSizes;
        try {
            sizes.clear();
            sizes.add(new VlcAspectItem("Fit To Screen"));
            sizes.add(new VlcAspectItem("Fixed Width"));
            sizes.add(new VlcAspectItem("Fixed Height"));
            sizes.add(new VlcAspectItem("Fill The Screen"));
            sizes.add(new VlcAspectItem("Zoom The Screen"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the screen size saved under "selectedScreenSize" (default "Fit To Screen") by
     * mapping its label to a LibVLC aspect ratio. It needs fillScreenSizes to have run; with an
     * empty list nothing is applied. mediaPlayer is used without a null check.
     */
    public static void applySavedScreenSize(VlcTvSeriesPlayerActivity activity) {
        SharedPreferences preferences = activity.getApplicationContext()
                .getSharedPreferences("ScreenSizesPref", MODE_PRIVATE);
        Vector sizes = activity.screenSizes;
        for (int i = 0; i < sizes.size(); i++) {
            VlcAspectItem item = (VlcAspectItem) sizes.get(i);
            if (item.label.equals(preferences.getString("selectedScreenSize", "Fit To Screen"))) {
                String name = item.label;
                // Fit To Screen and Fixed Height map to 21:9; Fixed Width, Fill The Screen and
                // Zoom The Screen map to 16:9.
                if (name.equals("Fit To Screen")) {
                    activity.mediaPlayer.setAspectRatio("21:9");
                } else if (name.equals("Fixed Width")) {
                    activity.mediaPlayer.setAspectRatio("16:9");
                } else if (name.equals("Fixed Height")) {
                    activity.mediaPlayer.setAspectRatio("21:9");
                } else if (name.equals("Fill The Screen") || name.equals("Zoom The Screen")) {
                    activity.mediaPlayer.setAspectRatio("16:9");
                }
                item.selectedIndex = i;
                for (int j = 0; j < sizes.size(); j++) {
                    if (j != i) {
                        ((VlcAspectItem) sizes.get(j)).selectedIndex = -1;
                    }
                }
                activity.selectedScreenSize = i;
                return;
            }
            // Every label before the match sets 21:9 and selectedIndex 0; a match later in the
            // list overrides both.
            activity.mediaPlayer.setAspectRatio("21:9");
            item.selectedIndex = 0;
        }
    }

    /**
     * Runs the first-play setup once: sets the pause icon and the time bar duration, then looks up
     * a saved watch time under channelName. If one exists and is within the duration, playback
     * pauses and a full-screen resume/start dialog appears; with no saved time, the controls are
     * shown.
     */
    public static void onPlaybackStarted(VlcTvSeriesPlayerActivity activity) {
        VlcPlayer control = activity.playerControl;
        try {
            if (activity.firstPlay) {
                try {
                    activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    activity.progressBar.setDuration(control.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.resumeKey = activity.channelName;
                if (activity.watchTimes.getKeys().contains(activity.resumeKey)) {
                    // The stored time must parse as an int. A non-numeric value throws to the
                    // outer catch before firstPlay is cleared, so the prompt is tried again on the
                    // next call.
                    int savedTime = Integer.parseInt(activity.watchTimes.getTime(activity.resumeKey));
                    Log.d("PlayerDebug", "channelTime: " + savedTime + " " + control.getDuration());
                    // A saved time longer than the current duration shows no dialog and no
                    // controls, but still clears firstPlay.
                    if (savedTime <= control.getDuration()) {
                        if (activity.mediaPlayer != null && control != null) {
                            control.pause();
                        }
                        // Keeps the controls on screen while paused behind the dialog.
                        activity.keepControls = true;
                        activity.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                        Dialog dialog = new Dialog(activity);
                        View view;
                        if (AppConfig.isPlaying) {
                            view = activity.getLayoutInflater().inflate(R.layout.new_app_player_dialog_tv_1, null);
                        } else {
                            view = activity.getLayoutInflater().inflate(R.layout.new_app_player_dialog, null);
                        }
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(view);
                        try {
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Button resumeButton = (Button) view.findViewById(R.id.dialog_resume);
                        Button startButton = (Button) view.findViewById(R.id.dialog_start);
                        dialog.setCancelable(true);
                        // ResumeClickListener receives the saved time; both buttons use mode 2 of
                        // their listener classes, which also receive the dialog.
                        resumeButton.setOnClickListener(new VlcSeriesResumeListener(activity, savedTime, dialog, 2));
                        startButton.setOnClickListener(new VlcSeriesDialogListener(activity, dialog, 2));
                        try {
                            // The dialog window is stretched to the full display size in both
                            // resume and menu dialogs.
                            int width = activity.getResources().getDisplayMetrics().widthPixels;
                            int height = activity.getResources().getDisplayMetrics().heightPixels;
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
                } else {
                    activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    activity.showControls();
                }
                activity.firstPlay = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the options menu with three entries in a fixed order: audio tracks, subtitle tracks,
     * screen sizes. The listener mode numbers and the FocusLeftKeyListener indices 0 to 3 tie each
     * entry to its sub-list, so reordering the entries means changing those numbers too.
     */
    public static void showMenuDialog(VlcTvSeriesPlayerActivity activity) {
        Vector items = activity.menuItems;
        try {
            items.clear();
            items.add(activity.getResources().getString(R.string.audio_tracks));
            items.add(activity.getResources().getString(R.string.subtitle_tracks));
            items.add(activity.getResources().getString(R.string.screen_sizes));
            Dialog dialog = new Dialog(activity);
            View view = AppConfig.isPlaying
                    ? activity.getLayoutInflater().inflate(R.layout.new_vlc_menu_dialog_tv, null)
                    : activity.getLayoutInflater().inflate(R.layout.new_vlc_menu_dialog, null);
            RelativeLayout menuLayout = (RelativeLayout) view.findViewById(R.id.appforce2_movie_menu_layout);
            RelativeLayout rightMenuLayout = (RelativeLayout) view.findViewById(R.id.appforce2_movie_right_menu_layout);
            RelativeLayout subMenuLayout = (RelativeLayout) view.findViewById(R.id.appforce2_movie_sub_menu_layout);
            // Starts with only the top-level options list visible; the four sub-lists and the
            // colour grid stay hidden until the listeners reveal them.
            menuLayout.setVisibility(View.VISIBLE);
            rightMenuLayout.setVisibility(View.VISIBLE);
            subMenuLayout.setVisibility(View.GONE);
            ListView optionsList = (ListView) view.findViewById(R.id.vod_options_listview);
            ListView subOptionsList = (ListView) view.findViewById(R.id.vod_sub_options_listview);
            optionsList.setVisibility(View.VISIBLE);
            subOptionsList.setVisibility(View.GONE);
            ListView audioTrackList = (ListView) view.findViewById(R.id.vod_audio_track_listview);
            ListView subtitleTrackList = (ListView) view.findViewById(R.id.vod_subtitle_track_listview);
            ListView screenSizeList = (ListView) view.findViewById(R.id.vod_screen_size_listview);
            ListView subtitleOptionsList = (ListView) view.findViewById(R.id.vod_subtitle_options_listview);
            audioTrackList.setVisibility(View.GONE);
            subtitleTrackList.setVisibility(View.GONE);
            screenSizeList.setVisibility(View.GONE);
            subtitleOptionsList.setVisibility(View.GONE);
            GridView colorGrid = (GridView) view.findViewById(R.id.forground_color_grid);
            colorGrid.setVisibility(View.GONE);
            dialog.setOnKeyListener(new PanelKeyListener(activity, subMenuLayout, colorGrid, menuLayout,
                    rightMenuLayout, optionsList, subOptionsList, audioTrackList, subtitleTrackList, screenSizeList,
                    subtitleOptionsList, 3));
            optionsList.setAdapter(new ColorAdapter(activity, "yes", items));
            optionsList.setOnItemSelectedListener(new PlaylistSelectionListener(activity, audioTrackList, menuLayout,
                    rightMenuLayout, subMenuLayout, optionsList, subOptionsList, subtitleTrackList, screenSizeList,
                    subtitleOptionsList, colorGrid, 2));
            optionsList.setOnKeyListener(new DpadListKeyListener(activity, optionsList, audioTrackList,
                    subtitleTrackList, screenSizeList, subtitleOptionsList, 3));
            audioTrackList.setOnKeyListener(new FocusLeftKeyListener(optionsList, 0));
            subtitleTrackList.setOnKeyListener(new FocusLeftKeyListener(optionsList, 1));
            screenSizeList.setOnKeyListener(new FocusLeftKeyListener(optionsList, 2));
            subtitleOptionsList.setOnKeyListener(new FocusLeftKeyListener(optionsList, 3));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                int width = activity.getResources().getDisplayMetrics().widthPixels;
                int height = activity.getResources().getDisplayMetrics().heightPixels;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps the preview speed through x2, x4, x8, x16, x32 and back to x2, pausing playback first.
     * Example: three presses after a reset give x2, x4, x8.
     */
    public final void fastForward() {
        try {
            // After any reset (including one done by rewind), the first press resets the state
            // again, so a rewind cycle never carries over into forward.
            if (resetBeforeForward) {
                resetPlaybackSpeed();
                resetBeforeForward = false;
            }
            try {
                pausePlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
            keepControls = true;
            playbackSpeedIcon.setBackgroundResource(R.drawable.forward_playback);
            float speed = playbackSpeed;
            // Only the jump from x1 to x2 starts forwardSpeedActive and posts forwardSpeedRunnable
            // after 300 ms; higher speeds only change the factor.
            if (speed == 1.0F) {
                setPlaybackSpeed(2.0F);
                forwardSpeedActive = true;
                new Handler().postDelayed(forwardSpeedRunnable, 300L);
            } else if (speed == 2.0F) {
                setPlaybackSpeed(4.0F);
            } else if (speed == 4.0F) {
                setPlaybackSpeed(8.0F);
            } else if (speed == 8.0F) {
                setPlaybackSpeed(16.0F);
            } else if (speed == 16.0F) {
                setPlaybackSpeed(32.0F);
            } else if (speed == 32.0F) {
                setPlaybackSpeed(2.0F);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the speed and updates the indicator, but only when playerControl exists. x1 shows " x
     * 1" and posts VlcSeriesTask mode 1 after 1500 ms. Other listed speeds show their label and
     * the indicator. An unlisted value is stored but returns without touching the label.
     */
    public final void setPlaybackSpeed(float speed) {
        if (playerControl != null) {
            playbackSpeed = speed;
            if (speed == 1.0F) {
                playbackSpeedText.setText(" x 1");
                new Handler().postDelayed(new VlcSeriesTask(this, 1), 1500L);
            } else {
                String label;
                if (speed == 2.0F) {
                    label = " x 2";
                } else if (speed == 4.0F) {
                    label = " x 4";
                } else if (speed == 8.0F) {
                    label = " x 8";
                } else if (speed == 16.0F) {
                    label = " x 16";
                } else if (speed == 32.0F) {
                    label = " x 32";
                } else {
                    return;
                }
                normalSpeed = false;
                playbackSpeedText.setText(label);
                showPlaybackSpeed();
            }
        }
    }

    @Override
    public final void refresh() {}

    /**
     * Opens EpisodeInfoDialog for the episode selected in episodesRow. With no selection (-1) or a
     * missing entry, the name is empty.
     */
    public final void showEpisodeInfo() {
        try {
            String episodeName = "";
            // Stalker reads the name from seriesEpisodes and passes AppConfig.stalkerSeason as-is;
            // M3U reads the title from adapterEpisodes and prefixes "Season ".
            if (!isM3uSeries) {
                RearrangeLiveTvChannels row = episodesRow;
                String name;
                if (row != null && row.getSelectedPosition() != -1 && seriesEpisodes != null
                        && !seriesEpisodes.isEmpty() && seriesEpisodes.get(episodesRow.getSelectedPosition()) != null) {
                    name = (String) seriesEpisodes.get(episodesRow.getSelectedPosition());
                } else {
                    name = "";
                }
                new EpisodeInfoDialog().show(this, isActive, mediaType, languageCode, name,
                        "" + AppConfig.stalkerSeason);
                return;
            }
            RearrangeLiveTvChannels row = episodesRow;
            if (row != null && row.getSelectedPosition() != -1) {
                Vector episodes = adapterEpisodes;
                if (episodes != null && !episodes.isEmpty() && episodes.get(episodesRow.getSelectedPosition()) != null
                        && ((SeriesEpisode) episodes.get(episodesRow.getSelectedPosition())).title != null) {
                    episodeName = ((SeriesEpisode) episodes.get(episodesRow.getSelectedPosition())).title;
                }
            }
            new EpisodeInfoDialog().show(this, isActive, mediaType, languageCode, episodeName,
                    "Season " + AppConfig.m3uSeason);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showPlaybackSpeed() {
        try {
            playbackSpeedIcon.setVisibility(View.VISIBLE);
            playbackSpeedText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResult() {}

    /**
     * Shows the exit confirmation dialog at full display size. OK uses DialogButtonListener mode 0
     * and Cancel mode 1.
     */
    public final void showExitDialog() {
        try {
            Dialog dialog = new Dialog(this);
            View view;
            if (AppConfig.isPlaying) {
                view = getLayoutInflater().inflate(R.layout.new_exit_series_player_dialog_tv_1, null);
            } else {
                view = getLayoutInflater().inflate(R.layout.new_exit_series_player_dialog, null);
            }
            Button okButton = (Button) view.findViewById(R.id.exit_ok_button);
            Button cancelButton = (Button) view.findViewById(R.id.exit_cancel_button);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            okButton.setOnClickListener(new VlcSeriesDialogListener(this, dialog, 0));
            cancelButton.setOnClickListener(new VlcSeriesDialogListener(this, dialog, 1));
            try {
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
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
     * Example: "Season 3" splits into ["Season", "3"], so the season details URL ends in
     * "/season/3?iso_code=" plus languageCode. A one-word name throws and is caught, and no
     * request is made.
     */
    public final void fetchSeasonEpisodes(String seasonName) {
        try {
            String[] parts = seasonName.split(" ");
            String portalName = AppConfig.portalName;
            fetchEpisodesDetail("https://metadata.example/mdb/api/v3/media/" + mediaType + "/" + tmdbSeriesId
                    + "/season/" + parts[1] + "?iso_code=" + languageCode, seasonName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies genre, year, actor and director extras, only for M3U. It must run after
     * readIntentExtras has set isM3uSeries; restartWithEpisode passes the same keys on so they
     * survive a restart.
     */
    public final void readM3uExtras() {
        try {
            if (isM3uSeries) {
                if (getIntent().getExtras().containsKey("mGenre")) {
                    genreExtra = getIntent().getExtras().getString("mGenre");
                }
                if (getIntent().getExtras().containsKey("mYear")) {
                    yearExtra = getIntent().getExtras().getString("mYear");
                }
                if (getIntent().getExtras().containsKey("mActor")) {
                    actorExtra = getIntent().getExtras().getString("mActor");
                }
                if (getIntent().getExtras().containsKey("mDirector")) {
                    directorExtra = getIntent().getExtras().getString("mDirector");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the controls and arranges their auto-hide. Visible while paused: only sets
     * keepControls. Visible with a hide pending: refreshes controlsShownAt. Otherwise: clears
     * keepControls, posts controlsHideRunnable after 200 ms and makes the layout visible.
     */
    public final void showControls() {
        if (controlsLayout.getVisibility() == View.VISIBLE) {
            VlcPlayer control = playerControl;
            if (control != null && !control.isPlaying()) {
                keepControls = true;
                return;
            }
        }
        if (controlsLayout.getVisibility() == View.VISIBLE && hideScheduled) {
            controlsShownAt = SystemClock.uptimeMillis();
        } else {
            keepControls = false;
            hideScheduled = true;
            new Handler().postDelayed(controlsHideRunnable, 200L);
            controlsShownAt = SystemClock.uptimeMillis();
            controlsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Upserts the M3U history row keyed by series name, storing the season and episode; a null
     * database skips the save.
     */
    public final void saveM3uHistory(String name, String season, String episode) {
        try {
            HistoryDatabase history = m3uHistory;
            if (history != null) {
                if (history.hasSeries(name)) {
                    Log.d("ExoTvSeriesPlayerActivi", "update please..." + name + " " + season + " " + episode);
                    m3uHistory.updateSeries(name, season, episode);
                } else {
                    Log.d("ExoTvSeriesPlayerActivi", "add please..." + name + " " + season + " " + episode);
                    m3uHistory.addSeries(name, season, episode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stalker counterpart of saveM3uHistory, writing to the database opened with mode 6.
     */
    public final void saveStalkerHistory(String name, String season, String episode) {
        try {
            HistoryDatabase history = stalkerHistory;
            if (history != null) {
                if (history.hasSeries(name)) {
                    Log.d("ExoTvSeriesPlayerActivi", "update please..." + name + " " + season + " " + episode);
                    stalkerHistory.updateSeries(name, season, episode);
                } else {
                    Log.d("ExoTvSeriesPlayerActivi", "add please..." + name + " " + season + " " + episode);
                    stalkerHistory.addSeries(name, season, episode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Fits the video surface into the window while keeping the video's aspect ratio.
    public final void updateVideoSurfaces() {
        // The decor view has zero size before its first layout; in that case the method returns
        // without touching the surface or the vout.
        int surfaceWidth = getWindow().getDecorView().getWidth();
        int surfaceHeight = getWindow().getDecorView().getHeight();
        if (surfaceWidth * surfaceHeight == 0) {
            Log.e("ExoTvSeriesPlayerActivi", "Invalid surface size");
            return;
        }
        mediaPlayer.getVLCVout().setWindowSize(surfaceWidth, surfaceHeight);
        ViewGroup.LayoutParams surfaceParams = videoSurface.getLayoutParams();
        // With no video size reported yet, surface and frame fill the parent and LibVLC goes back
        // to its default aspect with scale 0, which lets it fit the picture itself.
        if (videoWidth * videoHeight == 0) {
            surfaceParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            surfaceParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoSurface.setLayoutParams(surfaceParams);
            ViewGroup.LayoutParams frameParams = videoFrame.getLayoutParams();
            frameParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            frameParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoFrame.setLayoutParams(frameParams);
            mediaPlayer.setAspectRatio(null);
            mediaPlayer.setScale(0.0F);
            return;
        }
        // The surface still matches the parent from an earlier pass, so the LibVLC aspect/scale
        // are reset before explicit sizes are set below.
        if (surfaceParams.width == surfaceParams.height && surfaceParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            mediaPlayer.setAspectRatio(null);
            mediaPlayer.setScale(0.0F);
        }
        double displayWidth = surfaceWidth;
        double displayHeight = surfaceHeight;
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // The decor size can lag behind a rotation; width and height are swapped so the longer
        // side matches the reported orientation.
        if (surfaceWidth > surfaceHeight && isPortrait || surfaceWidth < surfaceHeight && !isPortrait) {
            double swap = displayWidth;
            displayWidth = displayHeight;
            displayHeight = swap;
        }
        double videoAspect;
        // Equal numerator and denominator (square pixels, including the 0/0 case before any
        // layout) use the visible size alone; otherwise the width is stretched by sarNum/sarDen.
        if (sarDen == sarNum) {
            videoAspect = (double) visibleWidth / visibleHeight;
        } else {
            videoAspect = (double) visibleWidth * sarNum / sarDen / visibleHeight;
        }
        // Letterbox or pillarbox. Example: a 1920x1080 window with a 720x576 picture at SAR 16:15
        // gives aspect 1.333; 1.778 is not smaller, so the width becomes 1080*1.333 = 1440.
        if (displayWidth / displayHeight < videoAspect) {
            displayHeight = displayWidth / videoAspect;
        } else {
            displayWidth = displayHeight * videoAspect;
        }
        // The surface scales the full buffer, not just the visible area. A 1920x1088 buffer
        // showing 1920x1080 in a 1080-tall frame gets a 1088-tall surface, and the frame below
        // crops the extra rows.
        surfaceParams.width = (int) Math.ceil(videoWidth * displayWidth / visibleWidth);
        surfaceParams.height = (int) Math.ceil(videoHeight * displayHeight / visibleHeight);
        videoSurface.setLayoutParams(surfaceParams);
        ViewGroup.LayoutParams frameParams = videoFrame.getLayoutParams();
        frameParams.width = (int) Math.floor(displayWidth);
        frameParams.height = (int) Math.floor(displayHeight);
        videoFrame.setLayoutParams(frameParams);
        videoSurface.invalidate();
    }

    /**
     * Steps the preview backward by a growing amount on repeated D-pad presses, without seeking
     * the player. Example: at 10:00 (600000 ms) a first press goes to 590000; a second press
     * within 500 ms goes to 580000.
     */
    public final void seekBackward() {
        try {
            wasRewinding = true;
            forwardSeconds = 0;
            VlcPlayer control = playerControl;
            // On a direction change, continue from forwardTarget if a forward preview is active,
            // otherwise from the player position.
            if (wasForwarding) {
                if (isForwarding) {
                    seekBasePosition = forwardTarget;
                    Log.d("ExoTvSeriesPlayerActivi",
                            "backwardThePlaybackSpeedPlease: in if " + timeFormatter.formatTime(seekBasePosition));
                } else {
                    Log.d("ExoTvSeriesPlayerActivi", "backwardThePlaybackSpeedPlease: in else");
                    seekBasePosition = control.getCurrentPosition();
                }
                wasForwarding = false;
            }
            isForwarding = false;
            isRewinding = true;
            // A D-pad seek cancels any pending fast-forward/rewind speed state.
            forwardSpeedActive = false;
            backwardSpeedActive = false;
            showControls();
            // Repeated presses within the interval jump further back.
            if (SystemClock.elapsedRealtime() - lastSeekTime < seekInterval) {
                // Press counts 0 to 5 give 10 s and 6 to 10 give 30 s. Counts 11 to 20 give 60 s;
                // above 20 fall through to 120 s.
                int count = seekPressCount;
                if (count >= 0 && count <= 5) {
                    backwardStep = 10;
                } else if (count >= 5 && count <= 10) {
                    backwardStep = 30;
                } else if (count >= 11 && count <= 20) {
                    backwardStep = 60;
                } else {
                    backwardStep = 120;
                }
            } else {
                backwardStep = 10;
                seekPressCount = 0;
            }
            // The count rises and lastSeekTime moves on every press, so the interval is measured
            // between consecutive presses, not from the first.
            seekPressCount++;
            lastSeekTime = SystemClock.elapsedRealtime();
            if (forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                seekShownAt = SystemClock.uptimeMillis();
            } else {
                seekHideScheduled = false;
                new Handler().postDelayed(seekHideRunnable, 100L);
                seekShownAt = SystemClock.uptimeMillis();
                forwardBackwardLayout.setVisibility(View.VISIBLE);
            }
            int seconds = backwardSeconds -= backwardStep;
            long target = seekBasePosition + seconds * 1000;
            backwardTarget = target;
            String remaining = "-00:00:00";
            // A target at or below zero shows zeros and the bar at the start; remaining stays
            // "-00:00:00" in that case.
            if (target <= 0L) {
                seekText.setText("0:00 / " + timeFormatter.formatTime(control.getDuration()));
                progressBar.setPosition(0L);
                startDurationText.setText("00:00:00");
            } else {
                seekText.setText(timeFormatter.formatTime(target) + " / "
                        + timeFormatter.formatTime(control.getDuration()));
                progressBar.setPosition(target);
                startDurationText.setText(timeFormatter.formatTime(target));
                remaining = "-" + timeFormatter.formatTime(control.getDuration() - target);
            }
            endDurationText.setText(remaining);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the loading GIF, but only once the episodes dialog has been created.
     */
    public final void hideLoading() {
        try {
            if (episodesDialog != null) {
                View gif = loadingGif;
                if (gif != null) {
                    gif.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test of the genre against a fixed word list. Example: "Drama,
     * Adult" returns true. A null genre throws inside the try and returns false.
     */
    public final boolean isAdultContent(String genre) {
        try {
            return genre.toLowerCase().contains("adults") || genre.toLowerCase().contains("adult")
                    || genre.toLowerCase().contains("xxx") || genre.toLowerCase().contains("18+")
                    || genre.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Makes the five transport icons unfocusable before a D-pad seek; nothing in this method
     * restores their focusability.
     */
    public final void disableControlFocus() {
        try {
            playPauseIcon.setFocusable(false);
            nextIcon.setFocusable(false);
            prevIcon.setFocusable(false);
            forwardIcon.setFocusable(false);
            backwardIcon.setFocusable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the info fields and requests metadata for the named series. Appended to the URL: the
     * series' tmdbKey, iso_code, year ("No Information" becomes empty) and the URL-encoded name.
     * An adult genre skips the request and fills the defaults instead.
     */
    public final void fetchTmdbInfo(String url, String name) {
        try {
            String year = "";
            infoTitle = "";
            infoYear = "";
            infoGenre = "";
            infoPlot = "";
            if (isM3uSeries) {
                VodItem2 info = AppCache.currentSeries;
                // With no current M3U series the URL is sent unchanged, with no key or query
                // appended.
                if (info != null) {
                    String genre = info.genre;
                    if (genre != null && isAdultContent(genre)) {
                        fillDefaultInfo();
                        return;
                    }
                    try {
                        if (!AppCache.currentSeries.releaseDate.equals("No Information")) {
                            year = AppCache.currentSeries.releaseDate;
                        }
                        // If encoding with the charset name from StandardCharsets throws, the same
                        // URL is rebuilt with the literal "UTF-8".
                        try {
                            url = url + AppCache.currentSeries.tmdbId + "&iso_code=" + languageCode + "&year=" + year
                                    + "&q=" + URLEncoder.encode(name, StandardCharsets.UTF_8.toString());
                        } catch (Exception e) {
                            url = url + AppCache.currentSeries.tmdbId + "&iso_code=" + languageCode + "&year=" + year
                                    + "&q=" + URLEncoder.encode(name, "UTF-8");
                        }
                    } catch (Exception e) {
                        url = url + name;
                        e.printStackTrace();
                    }
                }
            } else {
                String genre = stalkerSeries.genreName;
                if (genre != null && isAdultContent(genre)) {
                    fillDefaultInfo();
                    return;
                }
                try {
                    if (!stalkerSeries.year.equals("No Information")) {
                        year = stalkerSeries.year;
                    }
                    try {
                        url = url + stalkerSeries.tmdbId + "&iso_code=" + languageCode + "&year=" + year + "&q="
                                + URLEncoder.encode(name, StandardCharsets.UTF_8.toString());
                    } catch (Exception e) {
                        url = url + stalkerSeries.tmdbId + "&iso_code=" + languageCode + "&year=" + year + "&q="
                                + URLEncoder.encode(name, "UTF-8");
                    }
                } catch (Exception e) {
                    url = url + name;
                    e.printStackTrace();
                }
            }
            String query = url;
            // The shared requestQueue is created on first use and reused by the later metadata
            // requests.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            // PlayerResponseListener modes 6 and 7 handle the response and error paths. The policy
            // gets 5000 with 0, and shouldCache is turned off.
            Request request = new TmdbRequest(this, query, new PlayerResponseListener(this, 6),
                    new PlayerResponseListener(this, 7), 2);
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            request.setShouldCache(false);
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            // Failing to build or enqueue the request falls back to the default info.
            fillDefaultInfo();
        }
    }

    /**
     * Requests season episode details on the shared requestQueue. ValueResponseListener
     * mode 15 carries seasonName with the response; mode 3 handles errors; the policy gets 6000
     * with 1. If enqueueing throws, the episode row is built without details.
     */
    public final void fetchEpisodesDetail(String url, String seasonName) {
        try {
            RequestQueue queue = requestQueue != null ? requestQueue : (requestQueue = Volley.newRequestQueue(this));
            Request request = new TmdbRequest(this, url, new ResponseDispatcher(15, this, seasonName),
                    new PlayerResponseListener(this, 3), 1);
            request.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1f));
            request.setShouldCache(false);
            queue.add(request);
        } catch (Exception e) {
            loadDefaultContent("fetchEpisodesDetailVolley outer catch");
            e.printStackTrace();
        }
    }

    @Override
    public final void onEpisodeInfoRequested() {
        try {
            showEpisodeInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like fetchTmdbInfo but with no adult check, no field reset and no retry policy. Responses go
     * to modes 1 and 2. If the request cannot be queued, loadNonTmdbContent builds the row without
     * details.
     */
    public final void fetchTmdbDetails(String url, String name) {
        try {
            String year = "";
            if (isM3uSeries) {
                VodItem2 info = AppCache.currentSeries;
                if (info != null) {
                    if (!info.releaseDate.equals("No Information")) {
                        year = AppCache.currentSeries.releaseDate;
                    }
                    try {
                        url = url + AppCache.currentSeries.tmdbId + "&iso_code=" + languageCode + "&year=" + year
                                + "&q=" + URLEncoder.encode(name, StandardCharsets.UTF_8.toString());
                    } catch (Exception e) {
                        url = url + AppCache.currentSeries.tmdbId + "&iso_code=" + languageCode + "&year=" + year
                                + "&q=" + URLEncoder.encode(name, "UTF-8");
                    }
                }
            } else {
                EpisodeInfo2 series = this.stalkerSeries;
                if (series != null) {
                    if (!series.year.equals("No Information")) {
                        year = this.stalkerSeries.year;
                    }
                    try {
                        url = url + this.stalkerSeries.tmdbId + "&iso_code=" + languageCode + "&year=" + year
                                + "&q=" + URLEncoder.encode(name, StandardCharsets.UTF_8.toString());
                    } catch (Exception e) {
                        url = url + this.stalkerSeries.tmdbId + "&iso_code=" + languageCode + "&year=" + year
                                + "&q=" + URLEncoder.encode(name, "UTF-8");
                    }
                }
            }
        } catch (Exception e) {
            url = url + name;
            e.printStackTrace();
        }
        String query = url;
        try {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            TmdbRequest request = new TmdbRequest(this, query, new PlayerResponseListener(this, 1),
                    new PlayerResponseListener(this, 2), 0);
            requestQueue.add(request);
        } catch (Exception e) {
            loadNonTmdbContent("outer catch");
            e.printStackTrace();
        }
    }

    /**
     * Forward mirror of seekBackward: same step table and press timing, adding to forwardSeconds
     * and previewing up to the duration. Example: at 05:00 (300000 ms), three quick presses
     * preview 310000, 320000 and 330000.
     */
    public final void seekForward() {
        try {
            wasForwarding = true;
            backwardSeconds = 0;
            VlcPlayer control = playerControl;
            // On a direction change, continue from backwardTarget if a backward preview is active,
            // otherwise from the player position.
            if (wasRewinding) {
                String message;
                if (isRewinding) {
                    seekBasePosition = backwardTarget;
                    message = "forwardThePlaybackSpeedPlease: if";
                } else {
                    seekBasePosition = control.getCurrentPosition();
                    message = "forwardThePlaybackSpeedPlease: else";
                }
                Log.d("ExoTvSeriesPlayerActivi", message);
                wasRewinding = false;
            }
            isForwarding = true;
            isRewinding = false;
            forwardSpeedActive = false;
            backwardSpeedActive = false;
            showControls();
            // Repeated presses within the interval jump further ahead.
            if (SystemClock.elapsedRealtime() - lastSeekTime < seekInterval) {
                int count = seekPressCount;
                if (count >= 0 && count <= 5) {
                    forwardStep = 10;
                } else if (count >= 5 && count <= 10) {
                    forwardStep = 30;
                } else if (count >= 11 && count <= 20) {
                    forwardStep = 60;
                } else {
                    forwardStep = 120;
                }
            } else {
                forwardStep = 10;
                seekPressCount = 0;
            }
            seekPressCount++;
            lastSeekTime = SystemClock.elapsedRealtime();
            if (forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                seekShownAt = SystemClock.uptimeMillis();
            } else {
                seekHideScheduled = false;
                new Handler().postDelayed(seekHideRunnable, 100L);
                seekShownAt = SystemClock.uptimeMillis();
                forwardBackwardLayout.setVisibility(View.VISIBLE);
            }
            int seconds = forwardSeconds += forwardStep;
            long target = seekBasePosition + seconds * 1000;
            forwardTarget = target;
            // A target past the duration pins the preview to the duration with zero remaining.
            if (target <= control.getDuration()) {
                seekText.setText(timeFormatter.formatTime(target) + " / "
                        + timeFormatter.formatTime(control.getDuration()));
                progressBar.setPosition(target);
                startDurationText.setText(timeFormatter.formatTime(target));
                endDurationText.setText("-" + timeFormatter.formatTime(control.getDuration() - target));
                return;
            }
            seekText.setText(timeFormatter.formatTime(control.getDuration()) + " / "
                    + timeFormatter.formatTime(control.getDuration()));
            progressBar.setPosition(control.getDuration());
            startDurationText.setText(timeFormatter.formatTime(control.getDuration()));
            endDurationText.setText("-00:00:00");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the launch extras into fields and statics; each key is read only when present, so
     * missing keys keep the constructor defaults. With no extras bundle at all, the first access
     * throws, is caught, and nothing is read.
     */
    public final void readIntentExtras() {
        try {
            if (getIntent().getExtras().containsKey("cmd")) {
                seriesCommand = getIntent().getExtras().getString("cmd");
                seriesCommandCopy = getIntent().getExtras().getString("cmd");
            }
            if (getIntent().getExtras().containsKey("epPos")) {
                episodePosition = getIntent().getExtras().getInt("epPos");
            }
            // The M3U season number also goes to selectedSeasonNumber and the global
            // AppConfig.m3uSeason, which the info dialog reads.
            if (getIntent().getExtras().containsKey("seasonNameNumberIs")) {
                seasonNumber = getIntent().getExtras().getInt("seasonNameNumberIs");
                AppConfig.m3uSeason = selectedSeasonNumber = getIntent().getExtras().getInt("seasonNameNumberIs");
            }
            // Stored twice as well, and globally in AppConfig.stalkerSeason for the info dialog.
            if (getIntent().getExtras().containsKey("stalkerSeasonNumber")) {
                stalkerSeasonNumber = getIntent().getExtras().getString("stalkerSeasonNumber");
                AppConfig.stalkerSeason = selectedStalkerSeason = getIntent().getExtras()
                        .getString("stalkerSeasonNumber");
            }
            if (getIntent().getExtras().containsKey("series")) {
                playlistEpisodes = getIntent().getExtras().getStringArrayList("series");
                seriesEpisodes = getIntent().getExtras().getStringArrayList("series");
            }
            if (getIntent().getExtras().containsKey("isM3uSeries")) {
                isM3uSeries = getIntent().getExtras().getBoolean("isM3uSeries");
            }
            if (getIntent().getExtras().containsKey("series_stream_id")) {
                seriesStreamId = getIntent().getExtras().getString("series_stream_id");
            }
            if (getIntent().getExtras().containsKey("seasonNo")) {
                getIntent().getExtras().getInt("seasonNo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For M3U only, loads the season at key seasonNumber from M3uData.seasons into both episode
     * vectors, then rebuilds seasons from all keys in the map's iteration order. A missing season
     * key throws after the vectors were cleared, so they stay empty.
     */
    public final void loadM3uEpisodes() {
        try {
            if (!isM3uSeries) {
                return;
            }
            seasonEpisodes.clear();
            adapterEpisodes.clear();
            SeasonData season = (SeasonData) AppCache.seasons.get(seasonNumber);
            for (int i = 0; i < season.episodes.size(); i++) {
                seasonEpisodes.add((SeriesEpisode) season.episodes.get(i));
                adapterEpisodes.add((SeriesEpisode) season.episodes.get(i));
            }
            seasons.clear();
            for (Integer key : (Set<Integer>) AppCache.seasons.keySet()) {
                int number = key;
                seasons.add(new EpisodeInfo(number, ((SeasonData) AppCache.seasons.get(Integer.valueOf(number))).episodeCount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hidePlaybackSpeed() {
        try {
            playbackSpeedIcon.setVisibility(View.GONE);
            playbackSpeedText.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the episode row without metadata: clears episodeDetails, picks the logo (empty when
     * none) and attaches a new M3U or Stalker adapter. The first load selects and focuses the
     * playing episode; later loads select the first item.
     */
    public final void loadDefaultContent(String reason) {
        try {
            hideLoading();
            Log.d("ExoTvSeriesPlayerActivi", "loadDefaultContentPlease: ".concat(reason));
            HashMap details = episodeDetails;
            details.clear();
            String logo = logoUrl;
            String episodeLogo = logo != null && !logo.isEmpty() ? logoUrl : "";
            adapterLogo = episodeLogo;
            RecyclerView.Adapter adapter;
            if (isM3uSeries) {
                // This instance is passed several times over, filling the adapter's callback roles
                // (click, size, refresh and so on).
                EpisodesAdapter m3uAdapter = new EpisodesAdapter(this, adapterEpisodes, this, episodeLogo, this,
                        episodePosition, seasonNumber, seriesName, this, this, details, this);
                adapter = m3uAdapter;
                m3uEpisodesAdapter = m3uAdapter;
            } else {
                EpisodeAdapter4 stalkerAdapter = new EpisodeAdapter4(this, seriesEpisodes, this,
                        episodeLogo, this, episodePosition, stalkerSeasonNumber, seriesName, this, this, details, this);
                adapter = stalkerAdapter;
                stalkerEpisodesAdapter = stalkerAdapter;
            }
            episodesRow.setAdapter(adapter);
            if (focusCurrentEpisode) {
                episodesRow.setSelectedPositionSmooth(episodePosition);
                episodesRow.requestFocus();
            } else {
                episodesRow.setSelectedPositionSmooth(0);
            }
            focusCurrentEpisode = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onChanged() {}

    /**
     * Same steps as loadDefaultContent; only the log label differs. It is used when the series
     * metadata request cannot be made.
     */
    public final void loadNonTmdbContent(String reason) {
        try {
            hideLoading();
            Log.d("ExoTvSeriesPlayerActivi", "loadNonTmdbContent: ".concat(reason));
            HashMap details = episodeDetails;
            details.clear();
            String logo = logoUrl;
            String episodeLogo = logo != null && !logo.isEmpty() ? logoUrl : "";
            adapterLogo = episodeLogo;
            RecyclerView.Adapter adapter;
            if (isM3uSeries) {
                EpisodesAdapter m3uAdapter = new EpisodesAdapter(this, adapterEpisodes, this, episodeLogo, this,
                        episodePosition, seasonNumber, seriesName, this, this, details, this);
                adapter = m3uAdapter;
                m3uEpisodesAdapter = m3uAdapter;
            } else {
                EpisodeAdapter4 stalkerAdapter = new EpisodeAdapter4(this, seriesEpisodes, this,
                        episodeLogo, this, episodePosition, stalkerSeasonNumber, seriesName, this, this, details, this);
                adapter = stalkerAdapter;
                stalkerEpisodesAdapter = stalkerAdapter;
            }
            episodesRow.setAdapter(adapter);
            if (focusCurrentEpisode) {
                episodesRow.setSelectedPositionSmooth(episodePosition);
                episodesRow.requestFocus();
            } else {
                episodesRow.setSelectedPositionSmooth(0);
            }
            focusCurrentEpisode = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills seasonsList from the M3U seasons vector (adapter mode 12) or
     * SessionData.stalkerSeasons (mode 14). It restores the selection from the detail activity's
     * static position and attaches select, click, focus and key listeners.
     */
    public final void setupSeasonList() {
        try {
            int position;
            if (isM3uSeries) {
                ItemListAdapter adapter = m3uSeasonsAdapter = new ItemListAdapter(this, seasons, 12, 0);
                seasonsList.setAdapter(adapter);
                position = M3uTvSeriesDetailActivity.selectedSeasonPosition;
            } else {
                ItemListAdapter adapter = stalkerSeasonsAdapter = new ItemListAdapter(this,
                        ItemRegistry.errors, 14, 0);
                seasonsList.setAdapter(adapter);
                position = StalkerTvSeriesDetailActivity.selectedSeasonPosition;
            }
            seasonsList.setSelection(position);
            seasonsList.setOnItemSelectedListener(new ItemSelectListener(18, this));
            seasonsList.setOnItemClickListener(new VlcSeasonClickListener(this, 1));
            seasonsList.setOnFocusChangeListener(new SeriesFocusListener(this, 1));
            seasonsList.setOnKeyListener(new VlcSeriesKeyListener(this, 5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds or removes the current series from favourites, choosing by whether favouriteLabel
     * equals the add_fav text, then flips the label and shows a toast. M3U stores
     * AppConfig.lastToken + seriesStreamId.
     */
    public final void toggleFavourite() {
        try {
            Toast toast;
            if (isM3uSeries) {
                if (m3uFavourites == null) {
                    return;
                }
                if (favouriteLabel.equals(getResources().getString(R.string.add_fav))) {
                    favouriteLabel = getResources().getString(R.string.remove_fav);
                    m3uFavourites.add(AppConfig.lastToken + seriesStreamId);
                    toast = Toast.makeText(this, getResources().getString(R.string.added_to_favourites),
                            Toast.LENGTH_LONG);
                } else {
                    favouriteLabel = getResources().getString(R.string.add_fav);
                    m3uFavourites.remove(AppConfig.lastToken + seriesStreamId);
                    toast = Toast.makeText(this, getResources().getString(R.string.removed_from_favourites),
                            Toast.LENGTH_LONG);
                }
            } else {
                if (stalkerSeries == null) {
                    return;
                }
                SeriesInfo category = this.stalkerCategory;
                if (category == null) {
                    return;
                }
                // Stalker series from a category with censored == 1 cannot change favourite state;
                // a short toast is shown instead.
                if (category.locked == 1) {
                    Toast.makeText(this, getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The removal path shows its own toast and returns; only the add path reaches the
                // shared toast.show() below.
                if (!favouriteLabel.equals(getResources().getString(R.string.add_fav))) {
                    if (favourites != null) {
                        favouriteLabel = getResources().getString(R.string.add_fav);
                        favourites.remove(stalkerSeries, AppConfig.lastToken);
                        Toast.makeText(this, getResources().getString(R.string.removed_from_favourites),
                                Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                if (favourites == null) {
                    return;
                }
                favouriteLabel = getResources().getString(R.string.remove_fav);
                favourites.add(stalkerSeries, AppConfig.lastToken);
                toast = Toast.makeText(this, getResources().getString(R.string.added_to_favourites),
                        Toast.LENGTH_LONG);
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * D-pad right or fast-forward key: with the controls showing and seeking disabled, the press
     * only keeps the controls visible. Otherwise it seeks forward, after swapping the icon
     * highlight on the first press.
     */
    public final void onForwardPressed() {
        try {
            if (controlsLayout.getVisibility() != View.GONE && !seekEnabled) {
                showControls();
                return;
            }
            if (forwardHighlightPending) {
                forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                backwardIcon.setBackgroundResource(R.drawable.backward1);
                forwardHighlightPending = false;
            }
            disableControlFocus();
            seekForward();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete2() {}

    /**
     * Backward counterpart of onForwardPressed, highlighting the backward icon on its first press.
     */
    public final void onBackwardPressed() {
        try {
            if (controlsLayout.getVisibility() != View.GONE && !seekEnabled) {
                showControls();
                return;
            }
            if (backwardHighlightPending) {
                forwardIcon.setBackgroundResource(R.drawable.forward1);
                backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                backwardHighlightPending = false;
            }
            disableControlFocus();
            seekBackward();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void release() {}

    /**
     * Pauses only when playing and a LibVLC player exists, then pins the controls open with the
     * play icon.
     */
    public final void pausePlayback() {
        VlcPlayer control = playerControl;
        if (control != null) {
            try {
                if (control.isPlaying() && mediaPlayer != null) {
                    control.pause();
                    playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    controlsLayout.setVisibility(View.VISIBLE);
                    keepControls = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always resets the preview speed first, then toggles. Pausing pins the controls and focuses
     * play/pause; resuming clears hideScheduled so showControls posts a fresh hide runnable
     * instead of only refreshing the timestamp.
     */
    public final void togglePlayPause() {
        try {
            resetPlaybackSpeed();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        VlcPlayer control = playerControl;
        if (control == null) {
            return;
        }
        try {
            if (control.isPlaying()) {
                control.pause();
                playPauseIcon.setBackgroundResource(R.drawable.play_back);
                playPauseIcon.requestFocus();
                keepControls = true;
                hideScheduled = false;
                controlsLayout.setVisibility(View.VISIBLE);
                return;
            }
            control.start();
            playPauseIcon.setBackgroundResource(R.drawable.pause_back);
            playPauseIcon.requestFocus();
            controlsLayout.setVisibility(View.VISIBLE);
            hideScheduled = false;
            showControls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves to another M3U episode by launching a new instance of this activity with the updated
     * streamUrl, epPos, season and focus, then finishing this one. "isM3uSeries" is always sent as
     * true, and the Stalker "cmd"/"series" extras are not passed.
     */
    public final void restartWithEpisode(int season, String focus) {
        try {
            Intent intent = new Intent(this, VlcTvSeriesPlayerActivity.class);
            intent.putExtra("url", streamUrl);
            intent.putExtra("description", "description");
            intent.putExtra("logo", logoUrl);
            intent.putExtra("name", channelName);
            intent.putExtra("orgName", seriesName);
            intent.putExtra("vodOrSeries", "series");
            intent.putExtra("epPos", episodePosition);
            intent.putExtra("seasonNameNumberIs", season);
            intent.putExtra("isM3uSeries", true);
            intent.putExtra("sFocus", focus);
            intent.putExtra("mGenre", genreExtra);
            intent.putExtra("mYear", yearExtra);
            intent.putExtra("mActor", actorExtra);
            intent.putExtra("mDirector", directorExtra);
            intent.putExtra("series_stream_id", seriesStreamId);
            startActivityForResult(intent, 1002);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete() { onEpisodeInfoRequested(); }

    /**
     * Advances to the next M3U episode. The outgoing position is saved under the old episode's
     * key, then the activity restarts with the new stream URL. At the last episode the index is
     * rolled back and nothing changes. Example: 10 episodes at index 9 gives next = 10, which is
     * rolled back to 9.
     */
    public final void playNextM3uEpisode(String focus) {
        Vector episodes = this.seasonEpisodes;
        if (episodes != null) {
            try {
                if (!episodes.isEmpty()) {
                    int next = episodePosition + 1;
                    episodePosition = next;
                    // The static written here belongs to StalkerTvSeriesDetailActivity even on the
                    // M3U path.
                    StalkerTvSeriesDetailActivity.episodeIndex = next;
                    if (next < episodes.size()) {
                        streamUrl = AppConfig.serverUrl + "/series/" + AppConfig.password + "/" + AppConfig.deviceId
                                + "/" + ((SeriesEpisode) episodes.get(episodePosition)).id + "."
                                + ((SeriesEpisode) episodes.get(episodePosition)).containerExtension;
                        // channelName is rebuilt from playingEpisode first, so saveLastPosition
                        // stores the time of the episode being left.
                        channelName = seriesName + seasonNumber + playingEpisode;
                        try {
                            saveLastPosition();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        channelName = seriesName + seasonNumber + ((SeriesEpisode) episodes.get(episodePosition)).title;
                        restartWithEpisode(seasonNumber, focus);
                    } else {
                        StalkerTvSeriesDetailActivity.episodeIndex = --episodePosition;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes taps on the transport icons, back, favourite and "play next" to their handlers; next
     * picks the M3U or Stalker path by isM3uSeries.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.backward_icon:
                    rewind();
                    break;
                case R.id.forward_icon:
                    fastForward();
                    break;
                case R.id.movie_back:
                    showExitDialog();
                    break;
                case R.id.movie_favourite:
                    toggleFavourite();
                    break;
                case R.id.next_icon:
                case R.id.playNextBtn:
                    if (isM3uSeries) {
                        playNextM3uEpisode(nextEpisodeFocus);
                    } else {
                        playNextStalkerEpisode(nextEpisodeFocus);
                    }
                    break;
                case R.id.play_pause_icon:
                    togglePlayPause();
                    break;
                case R.id.prev_icon:
                    playPreviousEpisode();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ProgressCalculator.init(this);
        setContentView(AppConfig.isPlaying ? R.layout.activity_vlc_tv_series_player_tv
                : R.layout.activity_vlc_tv_series_player);
        // A saved language overrides the constructor default "en"; without one, an IP-info request
        // goes out and its listener modes 4 and 5 handle the response.
        String savedLanguage = null;
        try {
            savedLanguage = getSharedPreferences("f2languagepref", MODE_PRIVATE).getString("f2languageis", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (savedLanguage != null && !savedLanguage.isEmpty()) {
            languageCode = savedLanguage;
        } else {
            try {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(this);
                }
                Request request = new StringRequest(0, "https://metadata.example/mdb/api/ip-info?mac=" + macAddress,
                        new PlayerResponseListener(this, 4), new PlayerResponseListener(this, 5));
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
            ImageView menuIcon = (ImageView) findViewById(R.id.m_icon_iv);
            TextView menuLabel = (TextView) findViewById(R.id.m_options_tv);
            ImageView infoIcon = (ImageView) findViewById(R.id.i_icon_iv);
            TextView infoLabel = (TextView) findViewById(R.id.i_info_tv);
            // The menu and info option rows use PlayerClickListener modes 1 and 2; their focus
            // listeners recolour the row's icon and label.
            menuOptionsLayout.setOnClickListener(new VlcSeriesClickListener(this, 1));
            infoOptionsLayout.setOnClickListener(new VlcSeriesClickListener(this, 2));
            menuOptionsLayout.setOnFocusChangeListener(new FocusTintListener(menuIcon, menuLabel, 0));
            infoOptionsLayout.setOnFocusChangeListener(new FocusTintListener(infoIcon, infoLabel, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        timeFormatter = new ProgressCalculator(17);
        try {
            String[] macAddresses = DeviceNetworkInfo.getMacAddresses(this);
            // The first address returned has its colons replaced by spaces.
            macAddress = macAddresses[0].replace(":", " ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If decryption fails, decryptionKey stays null and xorDecrypt returns null for every
            // input.
            decryptionKey = HomeActivity.decryptAes(encryptedKey, keyMaterial.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The episode detail map is cleared and tmdbSeriesId starts empty for this instance.
        episodeDetails.clear();
        tmdbSeriesId = "";
        isActive = true;
        HomeActivity.prepareActivity(this);
        (moreEpisodesIcon = (ImageView) findViewById(R.id.more_ep_icon))
                .setOnClickListener(new VlcSeriesClickListener(this, 0));
        sampleImage = (ImageView) findViewById(R.id.sample_img);
        playbackSpeedText = (TextView) findViewById(R.id.playback_speed);
        playbackSpeedIcon = (ImageView) findViewById(R.id.playback_speed_img);
        hidePlaybackSpeed();
        (progressBar = (DefaultTimeBar) findViewById(R.id.progressBar))
                .setOnFocusChangeListener(new SeriesFocusListener(this, 0));
        String code = ItemRegistry.activationCode;
        // A missing session account code becomes the empty string.
        accountCode = code != null ? code : "";
        try {
            deviceId = DeviceNetworkInfo.getMacAddresses(this)[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        controlsLayout = (RelativeLayout) findViewById(R.id.player_controls_layout);
        startDurationText = (TextView) findViewById(R.id.start_duration);
        endDurationText = (TextView) findViewById(R.id.end_duration);
        (forwardBackwardLayout = (LinearLayout) findViewById(R.id.forward_backward_layout)).setVisibility(View.GONE);
        seekText = (TextView) findViewById(R.id.sec_forward);
        resolutionText = (TextView) findViewById(R.id.channel_resolution);
        playPauseIcon = (ImageView) findViewById(R.id.play_pause_icon);
        nextIcon = (ImageView) findViewById(R.id.next_icon);
        prevIcon = (ImageView) findViewById(R.id.prev_icon);
        forwardIcon = (ImageView) findViewById(R.id.forward_icon);
        backwardIcon = (ImageView) findViewById(R.id.backward_icon);
        try {
            // Reorders the characters of two string resources and compares the result with the account code.
            String combined = getString(R.string.plp33) + getString(R.string.plp44);
            String reordered = "" + combined.charAt(18) + combined.charAt(3) + combined.charAt(1) + combined.charAt(11)
                    + combined.charAt(17) + combined.charAt(15) + combined.charAt(13) + combined.charAt(19)
                    + combined.charAt(20) + combined.charAt(6) + combined.charAt(2) + combined.charAt(7)
                    + combined.charAt(22) + combined.charAt(4) + combined.charAt(0) + combined.charAt(8)
                    + combined.charAt(9) + combined.charAt(10) + combined.charAt(5) + combined.charAt(21)
                    + combined.charAt(23) + combined.charAt(12) + combined.charAt(16) + combined.charAt(14);
            String currentCode = ItemRegistry.activationCode;
            // The expression reads up to index 23, so the two resources together need at least 24
            // characters; otherwise the exception is ignored and timeoutValue stays null.
            timeoutValue = reordered.equals(currentCode) ? "2000" : "9000";
        } catch (Exception e) {}
        playPauseIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        prevIcon.setOnClickListener(this);
        forwardIcon.setOnClickListener(this);
        backwardIcon.setOnClickListener(this);
        // Every control moves up to the time bar, and the bar's own left/right point back at
        // itself. Left/right on the bar therefore do not move focus and are handled by its key
        // listener (mode 6).
        progressBar.setNextFocusDownId(R.id.play_pause_icon);
        playPauseIcon.setNextFocusUpId(R.id.progressBar);
        nextIcon.setNextFocusUpId(R.id.progressBar);
        prevIcon.setNextFocusUpId(R.id.progressBar);
        forwardIcon.setNextFocusUpId(R.id.progressBar);
        backwardIcon.setNextFocusUpId(R.id.progressBar);
        menuOptionsLayout.setNextFocusUpId(R.id.progressBar);
        infoOptionsLayout.setNextFocusUpId(R.id.progressBar);
        // Horizontal focus runs as a ring: info options, prev, ..., next, more episodes, menu
        // options.
        nextIcon.setNextFocusRightId(R.id.more_ep_icon);
        moreEpisodesIcon.setNextFocusLeftId(R.id.next_icon);
        prevIcon.setNextFocusLeftId(R.id.info_options_1);
        infoOptionsLayout.setNextFocusRightId(R.id.prev_icon);
        moreEpisodesIcon.setNextFocusRightId(R.id.menu_options_1);
        menuOptionsLayout.setNextFocusLeftId(R.id.more_ep_icon);
        progressBar.setOnKeyListener(new VlcSeriesKeyListener(this, 6));
        progressBar.setNextFocusLeftId(R.id.progressBar);
        progressBar.setNextFocusRightId(R.id.progressBar);
        seasonText = (TextView) findViewById(R.id.full_screen_season_tv);
        episodeText = (TextView) findViewById(R.id.full_screen_episode_tv);
        qualityIcon = (ImageView) findViewById(R.id.vod_quality);
        (logoImage = (ImageView) findViewById(R.id.logo_in_player)).setVisibility(View.GONE);
        playPauseIcon.setBackgroundResource(R.drawable.play_back);
        // Seek state starts clean: 10 s steps, zero offsets, no direction, first play pending.
        forwardHighlightPending = true;
        backwardHighlightPending = true;
        hideScheduled = false;
        forwardStep = 10;
        backwardStep = 10;
        seekPressCount = 0;
        forwardSeconds = 0;
        backwardSeconds = 0;
        isForwarding = false;
        isRewinding = false;
        firstPlay = true;
        seriesName = "";
        seekEnabled = false;
        // Reset before readIntentExtras so that only an explicit extra marks the series as M3U.
        isM3uSeries = false;
        stalkerSeries = ItemRegistry.selectedSort;
        stalkerCategory = ItemRegistry.selectedFilter;
        favourites = new FavoriteTvDatabase(this, 0);
        m3uFavourites = new DatabaseHelper2(this);
        stalkerHistory = new HistoryDatabase(this, 6);
        m3uHistory = new HistoryDatabase(this, 4);
        // Must run before the favourite label, seasonPosition, loadM3uEpisodes and the
        // playing-episode lookup below, which all use its fields.
        readIntentExtras();
        if (isM3uSeries) {
            DatabaseHelper2 store = m3uFavourites;
            if (store != null) {
                favouriteLabel = getResources().getString(
                        !store.getAll().contains(AppConfig.lastToken + seriesStreamId) ? R.string.add_fav
                                : R.string.remove_fav);
            }
        } else {
            FavoriteTvDatabase stalkerFavourites = favourites;
            if (stalkerFavourites != null) {
                EpisodeInfo2 series = stalkerSeries;
                if (series != null) {
                    favouriteLabel = getResources().getString(
                            !stalkerFavourites.isFavourite(series.itemId, AppConfig.lastToken) ? R.string.add_fav
                                    : R.string.remove_fav);
                }
            }
        }
        // Remembers which season the detail screen had selected; episode clicks write it back to
        // the static.
        seasonPosition = isM3uSeries ? M3uTvSeriesDetailActivity.selectedSeasonPosition
                : StalkerTvSeriesDetailActivity.selectedSeasonPosition;
        String portalName = AppConfig.portalName;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log.d("ExoTvSeriesPlayerActivi", "metrics density: " + metrics.density);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        UiHelpers.appendAndLog(new StringBuilder("Height: "), screenHeight, "ExoTvSeriesPlayerActivi");
        int height = screenHeight;
        // Snaps heights near common TV sizes: above 1000 and below 1400 becomes 1080; above 650
        // and below 800 becomes 720. Example: 1200 becomes 1080.
        if (height > 1000 && height < 1400) {
            screenHeight = 1080;
        } else if (height > 650 && height < 800) {
            screenHeight = 720;
        }
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        UiHelpers.appendAndLog(new StringBuilder("Width: "), screenWidth, "ExoTvSeriesPlayerActivi");
        int width = screenWidth;
        // Snaps widths the same way: 1851 to 1999 becomes 1920, 1201 to 1349 becomes 1280.
        if (width > 1850 && width < 2000) {
            screenWidth = 1920;
        } else if (width > 1200 && width < 1350) {
            screenWidth = 1280;
        }
        videoFrame = (FrameLayout) findViewById(R.id.video_surface_frame);
        surfaceHolder = (videoSurface = (SurfaceView) findViewById(R.id.surface)).getHolder();
        UiHelpers.logWithValue("onCreate: ", screenWidth * 9 / 16, "ExoTvSeriesPlayerActivi");
        try {
            dayText = (TextView) findViewById(R.id.vod_day);
            dateText = (TextView) findViewById(R.id.vod_date);
            timeText = (TextView) findViewById(R.id.vod_time);
            Calendar calendar = Calendar.getInstance();
            dayFormat = new SimpleDateFormat("EEEE");
            dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            timeFormat = new SimpleDateFormat("HH:mm");
            dayText.setText(dayFormat.format(calendar.getTime()));
            dateText.setText(dateFormat.format(calendar.getTime()));
            timeText.setText(timeFormat.format(calendar.getTime()));
            // clockRunnable is posted 20 s later to refresh the day, date and time texts.
            new Handler().postDelayed(clockRunnable, 20000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (watchTimes == null) {
            watchTimes = new PlaybackProgress(this, 1);
        }
        // Needs seasonNumber from readIntentExtras; for Stalker it returns immediately.
        loadM3uEpisodes();
        vodNameText = (TextView) findViewById(R.id.player_vod_name);
        streamUrl = getIntent().getStringExtra("url");
        videoId = getIntent().getIntExtra("vId", 0);
        if (getIntent().getExtras().containsKey("name")) {
            channelName = getIntent().getStringExtra("name");
        } else {
            channelName = "";
        }
        if (getIntent().getExtras().containsKey("orgName")) {
            vodNameText.setText(getIntent().getStringExtra("orgName"));
            seriesName = getIntent().getStringExtra("orgName");
        } else {
            vodNameText.setText("");
            seriesName = "";
        }
        if (getIntent().getExtras().containsKey("vodOrSeries")) {
            getIntent().getStringExtra("vodOrSeries");
        }
        try {
            logoUrl = getIntent().getExtras().getString("logo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            prevIcon.setOnKeyListener(new VlcSeriesKeyListener(this, 0));
            backwardIcon.setOnKeyListener(new VlcSeriesKeyListener(this, 1));
            playPauseIcon.setOnKeyListener(new VlcSeriesKeyListener(this, 2));
            forwardIcon.setOnKeyListener(new VlcSeriesKeyListener(this, 3));
            nextIcon.setOnKeyListener(new VlcSeriesKeyListener(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
        readM3uExtras();
        try {
            // An index outside the list throws here and is caught, which leaves playingEpisode
            // null and the episode label reading "Episode null".
            playingEpisode = isM3uSeries ? ((SeriesEpisode) seasonEpisodes.get(episodePosition)).title
                    : (String) playlistEpisodes.get(episodePosition);
            Log.d("ExoTvSeriesPlayerActivi", "onCreate playingEpisode: " + playingEpisode);
            Log.d("ExoTvSeriesPlayerActivi", "onCreate season number: " + stalkerSeasonNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isM3uSeries) {
                seasonText.setText("Season " + seasonNumber);
            } else {
                seasonText.setText("" + stalkerSeasonNumber);
            }
            episodeText.setText("Episode " + playingEpisode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Handler().postDelayed(new VlcSeriesTask(this, 7), 1000L);
        // Speed state is reset before the player starts, so the preview begins at x1.
        resetPlaybackSpeed();
        playChannel(streamUrl);
        progressBar.setPosition(0L);
        Log.d("ExoTvSeriesPlayerActivi", "updateProgressBar: called...");
        // The progress runnable starts 500 ms after playback begins, on its own handler.
        progressHandler.postDelayed(progressRunnable, 500L);
        progressBar.addListener(new PlayerTimeUpdater(this, 8));
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new HomeHolder(this, 17));
        try {
            if (!isM3uSeries) {
                // Only Stalker playback starts AsyncCallTask mode 0 with the video id and
                // URL; onPause runs mode 1.
                new AsyncCallTask(0).execute(new String[]{String.valueOf(videoId), streamUrl});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            progressBar.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            fetchTmdbInfo(AppConfig.tvSearchUrl, seriesName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling on the remote. Back is checked in priority order: an active speed preview
        // is cancelled by toggling playback, visible controls are hidden, and otherwise the exit
        // dialog appears.
        VlcPlayer control = playerControl;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (playbackSpeedIcon.getVisibility() == View.VISIBLE) {
                togglePlayPause();
                return true;
            }
            if (controlsLayout.getVisibility() == View.VISIBLE) {
                ((ImageView) findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                // While paused the controls are hidden directly with keepControls set; while
                // playing hideControls does the same work.
                if (control != null && !control.isPlaying()) {
                    keepControls = true;
                    hideScheduled = false;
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
            Log.d("ExoTvSeriesPlayerActivi", "up/down button is pressed");
            showControls();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Center on a focused transport icon is consumed here without toggling; elsewhere it
            // toggles play/pause.
            if (playPauseIcon.isFocused() || nextIcon.isFocused() || prevIcon.isFocused() || forwardIcon.isFocused()
                    || backwardIcon.isFocused()) {
                return true;
            }
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            onBackwardPressed();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            onForwardPressed();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            onBackwardPressed();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            try {
                if (!control.isPlaying() && control != null) {
                    control.start();
                    playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    hideScheduled = false;
                    showControls();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            try {
                if (control.isPlaying() && control != null) {
                    control.pause();
                    playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    controlsLayout.setVisibility(View.VISIBLE);
                    keepControls = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            showExitDialog();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            try {
                if (isM3uSeries) {
                    playNextM3uEpisode(nextEpisodeFocus);
                } else {
                    playNextStalkerEpisode(nextEpisodeFocus);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            playPreviousEpisode();
        }
        // Every key other than Back, including those handled above, is still passed to the
        // superclass.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * LibVLC reports a new video geometry: it is stored for updateVideoSurfaces, which resizes the
     * surface, and the resolution text shows the visible size, e.g. "1280 x 720".
     */
    @Override
    public final void onNewVideoLayout(IVLCVout vout, int width, int height, int visibleWidth, int visibleHeight,
            int sarNum, int sarDen) {
        try {
            if (resolutionText != null) {
                videoWidth = width;
                videoHeight = height;
                this.visibleWidth = visibleWidth;
                this.visibleHeight = visibleHeight;
                this.sarNum = sarNum;
                this.sarDen = sarDen;
                updateVideoSurfaces();
                if (this.visibleWidth != 0 && this.visibleHeight != 0) {
                    resolutionText.setText(this.visibleWidth + " x " + this.visibleHeight);
                } else if (resolutionText.getText().toString().isEmpty()) {
                    resolutionText.setText("");
                }
            }
            try {
                // The quality badge is only loaded for a nonzero visible size. It picks
                // UHD above 1920 visible width, HD from 1280, SD below, each scaled to 100x55 by
                // Glide.
                if (visibleWidth != 0 && visibleHeight != 0) {
                    RequestBuilder<Drawable> request;
                    if (visibleWidth > 1920) {
                        request = Glide.with(this).load(R.drawable.uhd_icon).override(100, 55);
                    } else if (visibleWidth >= 1280) {
                        request = Glide.with(this).load(R.drawable.hd_icon).override(100, 55);
                    } else {
                        if (visibleWidth >= 1280) {
                            qualityIcon.setVisibility(View.GONE);
                            return;
                        }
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
     * Advances to the next Stalker episode. It needs a non-empty command and playlist, saves the
     * outgoing position, then lets EpisodeLinkTask resolve and play the new episode from the
     * command and episode name. At the end of the list the index is rolled back.
     */
    public final void playNextStalkerEpisode(String focus) {
        try {
            if ((seriesCommand.isEmpty() || seriesCommand == null) && playlistEpisodes.isEmpty()) {
                return;
            }
            String command = seriesCommand;
            if (command == null || command.isEmpty()) {
                return;
            }
            ArrayList episodes = playlistEpisodes;
            if (episodes == null || episodes.isEmpty()) {
                return;
            }
            int next = episodePosition + 1;
            episodePosition = next;
            StalkerTvSeriesDetailActivity.episodeIndex = next;
            if (next >= playlistEpisodes.size()) {
                StalkerTvSeriesDetailActivity.episodeIndex = --episodePosition;
                return;
            }
            // channelName is rebuilt from the outgoing episode first, so saveLastPosition stores
            // the time of the episode being left.
            channelName = seriesName + stalkerSeasonNumber + playingEpisode;
            try {
                saveLastPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
            channelName = seriesName + stalkerSeasonNumber + (String) playlistEpisodes.get(episodePosition);
            new StartupTask(this, focus, stalkerSeasonNumber, playlistEpisodes, 4)
                    .execute(new String[]{seriesCommand, (String) playlistEpisodes.get(episodePosition)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps back one episode on either source. Stalker resolves the link through EpisodeLinkTask
     * with the previous-episode focus; M3U rebuilds the stream URL and restarts the activity.
     * Going below the first episode clamps the index to 0 without changing anything else.
     */
    public final void playPreviousEpisode() {
        try {
            if (!isM3uSeries) {
                if ((seriesCommand.isEmpty() || seriesCommand == null) && playlistEpisodes.isEmpty()) {
                    return;
                }
                String command = seriesCommand;
                if (command == null || command.isEmpty()) {
                    return;
                }
                ArrayList episodes = playlistEpisodes;
                if (episodes == null || episodes.isEmpty()) {
                    return;
                }
                int previous = episodePosition - 1;
                episodePosition = previous;
                StalkerTvSeriesDetailActivity.episodeIndex = previous;
                // Example: at index 0 the previous index is -1, so both the field and the static
                // are set back to 0 and nothing is played.
                if (previous < 0) {
                    episodePosition = 0;
                    StalkerTvSeriesDetailActivity.episodeIndex = 0;
                    return;
                }
                channelName = seriesName + stalkerSeasonNumber + playingEpisode;
                try {
                    saveLastPosition();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                channelName = seriesName + stalkerSeasonNumber + (String) playlistEpisodes.get(episodePosition);
                new StartupTask(this, previousEpisodeFocus, stalkerSeasonNumber, playlistEpisodes, 4)
                        .execute(new String[]{seriesCommand, (String) playlistEpisodes.get(episodePosition)});
                return;
            }
            Vector episodes = this.seasonEpisodes;
            if (episodes == null || episodes.isEmpty()) {
                return;
            }
            int previous = episodePosition - 1;
            episodePosition = previous;
            StalkerTvSeriesDetailActivity.episodeIndex = previous;
            if (previous >= 0) {
                streamUrl = AppConfig.serverUrl + "/series/" + AppConfig.password + "/" + AppConfig.deviceId + "/"
                        + ((SeriesEpisode) episodes.get(episodePosition)).id + "."
                        + ((SeriesEpisode) episodes.get(episodePosition)).containerExtension;
                channelName = seriesName + seasonNumber + playingEpisode;
                try {
                    saveLastPosition();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                channelName = seriesName + seasonNumber + ((SeriesEpisode) episodes.get(episodePosition)).title;
                restartWithEpisode(seasonNumber, previousEpisodeFocus);
                return;
            }
            episodePosition = 0;
            StalkerTvSeriesDetailActivity.episodeIndex = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a new LibVLC instance and player for the URL after releasing any previous one. The
     * instance gets fixed audio-output and verbose options and fixed user-agent headers, then
     * renders to videoSurface with this activity as vout callback and layout listener.
     */
    public final void playChannel(String url) {
        try {
            Log.d("PlayerDebug", "inside play channel ");
            releasePlayer();
            ArrayList<String> options = new ArrayList<>();
            options.add("--aout=opensles");
            options.add("--audio-time-stretch");
            options.add("-vvv");
            libVlc = new LibVLC(this, options);
            surfaceHolder.setKeepScreenOn(true);
            // Both header values are sent with every stream request made by this LibVLC instance.
            libVlc.setUserAgent("User-Agent",
                    "Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 4 rev: 874 Mobile Safari/533.3");
            libVlc.setUserAgent("X-User-Agent", "Model: MAG250; Link: Ethernet");
            (mediaPlayer = new MediaPlayer(libVlc)).setEventListener(vlcEventListener);
            IVLCVout vlcVout = mediaPlayer.getVLCVout();
            vlcVout.setVideoView(videoSurface);
            vlcVout.addCallback(this);
            vlcVout.attachViews(this);
            Media media = new Media(libVlc, Uri.parse(url));
            mediaPlayer.setMedia(media);
            // The player keeps its own reference to the media after setMedia, so the local one is
            // released right away.
            media.release();
            mediaPlayer.play();
            (mediaController = new MediaController(this)).setMediaPlayer(playerControl);
            mediaController.setAnchorView(videoSurface);
            // The layout listener object is created once per activity and reused on later calls.
            if (layoutChangeListener == null) {
                layoutChangeListener = new PlayerLayoutChangeListener(this);
            }
            videoFrame.addOnLayoutChangeListener(layoutChangeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tears down the player, the vout callback and views, and the LibVLC instance. libVlc is set
     * to null, so a second call (for example from onDestroy after onPause) returns at once.
     */
    public final void releasePlayer() {
        if (libVlc == null) {
            return;
        }
        mediaPlayer.release();
        IVLCVout vlcVout = mediaPlayer.getVLCVout();
        vlcVout.removeCallback(this);
        vlcVout.detachViews();
        libVlc.release();
        libVlc = null;
    }

    /**
     * Plays the Stalker episode tapped in the episodes list. It closes the dialog, validates the
     * command and list, writes the chosen episode and season back to the detail statics, and saves
     * the outgoing position. It then resolves the link using seriesCommandCopy and
     * selectedStalkerSeason instead of the next/previous fields.
     */
    @Override
    public final void onPosition(int position) {
        try {
            Dialog dialog = episodesDialog;
            if (dialog != null && dialog.isShowing()) {
                episodesDialog.dismiss();
            }
            if ((seriesCommand.isEmpty() || seriesCommand == null) && seriesEpisodes.isEmpty()) {
                return;
            }
            String command = seriesCommand;
            if (command == null || command.isEmpty()) {
                return;
            }
            ArrayList episodes = seriesEpisodes;
            if (episodes == null || episodes.isEmpty()) {
                return;
            }
            episodePosition = position;
            StalkerTvSeriesDetailActivity.episodeIndex = position;
            StalkerTvSeriesDetailActivity.selectedSeasonPosition = seasonPosition;
            // A position past the list returns after the statics have already been updated.
            if (position >= seriesEpisodes.size()) {
                return;
            }
            channelName = seriesName + stalkerSeasonNumber + playingEpisode;
            try {
                saveLastPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
            channelName = seriesName + selectedStalkerSeason + (String) seriesEpisodes.get(episodePosition);
            new StartupTask(this, naturalEpisodeFocus, selectedStalkerSeason, seriesEpisodes, 4)
                    .execute(new String[]{seriesCommandCopy, (String) seriesEpisodes.get(episodePosition)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the controls and sets keepControls, clearing hideScheduled so a later showControls
     * posts a fresh hide runnable.
     */
    public final void hideControls() {
        try {
            keepControls = true;
            hideScheduled = false;
            controlsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns to x1: clears the direction flags and speed-active flags, posts VlcSeriesTask mode
     * 4 after 150 ms and hides the indicator. Both resetBefore flags go back to true, so the next
     * fastForward or rewind starts over at x2.
     */
    public final void resetPlaybackSpeed() {
        isForwarding = false;
        isRewinding = false;
        new Handler().postDelayed(new VlcSeriesTask(this, 4), 150L);
        playbackSpeed = 1.0F;
        resetBeforeForward = true;
        resetBeforeBackward = true;
        forwardSpeedActive = false;
        backwardSpeedActive = false;
        hidePlaybackSpeed();
    }

    /**
     * Fills the info fields with fallbacks when metadata is missing or skipped. Title, cast,
     * director and rating are cleared; an empty year is replaced by the M3U year extra or the
     * Stalker series year, or by the no_information text.
     */
    public final void fillDefaultInfo() {
        try {
            infoTitle = "";
            infoCast = "";
            infoDirector = "";
            infoRating = "";
            if (infoYear.equals("") || infoYear.equals(null)) {
                String year;
                if (isM3uSeries) {
                    String value = this.yearExtra;
                    // The M3U year keeps only its first four characters, e.g. "2015-06-01" becomes
                    // "2015". A shorter value throws, the exception is caught, and the genre and
                    // plot steps below are skipped.
                    year = value != null && !value.equals("null") && !this.yearExtra.isEmpty()
                            && !this.yearExtra.equalsIgnoreCase("n/a")
                                    ? this.yearExtra.substring(0, 4)
                                    : getResources().getString(R.string.no_information);
                } else if (stalkerSeries.year != null && !stalkerSeries.year.isEmpty()) {
                    String value = stalkerSeries.year;
                    if (value != null && !value.equalsIgnoreCase("N/A") && !stalkerSeries.year.equals("null")) {
                        year = stalkerSeries.year;
                    } else {
                        year = getResources().getString(R.string.no_information);
                    }
                } else {
                    year = getResources().getString(R.string.no_information);
                }
                infoYear = year;
            }
            if (infoGenre.equals("") || infoGenre.equals(null)) {
                infoGenre = "";
            }
            // An empty plot is filled by fillDefaultPlot.
            if (infoPlot.equals("") || infoPlot.equals(null)) {
                fillDefaultPlot();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // XORs the text with the decrypted key, repeating the key as needed.
    public final String xorDecrypt(String text) {
        // Example: a 3-character text with a 2-character key uses key characters 0, 1 and 0. A
        // null text or key returns null, as does any exception.
        try {
            String key = this.decryptionKey;
            if (text != null && key != null) {
                char[] keyChars = key.toCharArray();
                char[] textChars = text.toCharArray();
                int length = textChars.length;
                int keyLength = keyChars.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (textChars[i] ^ keyChars[i % keyLength]);
                }
                return new String(result);
            }
        } catch (Exception e) {}
        return null;
    }

    /**
     * Stores the playback position under channelName in the watch-time database, then updates the
     * series history. New keys also store the duration; existing keys only update the position. A
     * negative duration skips the watch-time write but still updates history.
     */
    public final void saveLastPosition() {
        positionSaved = true;
        String key = channelName;
        VlcPlayer control = playerControl;
        try {
            long position = control.getCurrentPosition();
            Log.d("ExoTvSeriesPlayerActivi", "back: " + key + " " + position + " " + control.getDuration());
            if (control.getDuration() < 0) {
                Log.d("ExoTvSeriesPlayerActivi", "saveMovieLastTime: do nothing...");
            } else if (watchTimes.getKeys().contains(key)) {
                Log.d("ExoTvSeriesPlayerActivi", "onKeyDown: update timing " + position);
                watchTimes.update(key, String.valueOf(position));
            } else {
                watchTimes.add(key, String.valueOf(position), String.valueOf(control.getDuration()));
            }
            // History uses the numeric M3U season converted to text, or the Stalker season string,
            // along with playingEpisode.
            if (isM3uSeries) {
                saveM3uHistory(seriesName, String.valueOf(seasonNumber), playingEpisode);
                return;
            }
            saveStalkerHistory(seriesName, stalkerSeasonNumber, playingEpisode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills infoPlot when no usable plot exists. M3U keeps any plot other than null, "null", empty
     * or "n/a", and otherwise uses the no_information text. Stalker takes the series description
     * unless it is empty or "n/a".
     */
    public final void fillDefaultPlot() {
        try {
            String plot;
            if (isM3uSeries) {
                String current = infoPlot;
                if (current != null && !current.equals("null") && !infoPlot.isEmpty()
                        && !infoPlot.equalsIgnoreCase("n/a")) {
                    return;
                }
                plot = getResources().getString(R.string.no_information);
            } else {
                String description = stalkerSeries.tag;
                plot = description != null && !description.isEmpty()
                        && !stalkerSeries.tag.equalsIgnoreCase("n/a") ? stalkerSeries.tag
                                : getResources().getString(R.string.no_information);
            }
            infoPlot = plot;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the M3U episode tapped in the episodes list. It closes the dialog, writes the chosen
     * episode and season back to the M3U detail statics, and saves the outgoing position. It then
     * restarts with the episode's URL, using selectedSeasonNumber for the key and season.
     */
    @Override
    public final void onM3uEpisodeClicked(int position) {
        try {
            Dialog dialog = episodesDialog;
            if (dialog != null && dialog.isShowing()) {
                episodesDialog.dismiss();
            }
            Vector episodes = this.adapterEpisodes;
            if (episodes == null) {
                return;
            }
            if (!episodes.isEmpty()) {
                episodePosition = position;
                M3uTvSeriesDetailActivity.episodePosition = position;
                M3uTvSeriesDetailActivity.selectedSeasonPosition = seasonPosition;
                // A position past the list leaves everything else alone, but the episode index and
                // statics have already been updated.
                if (position < episodes.size()) {
                    streamUrl = AppConfig.serverUrl + "/series/" + AppConfig.password + "/" + AppConfig.deviceId
                            + "/" + ((SeriesEpisode) episodes.get(episodePosition)).id + "."
                            + ((SeriesEpisode) episodes.get(episodePosition)).containerExtension;
                    channelName = seriesName + seasonNumber + playingEpisode;
                    try {
                        saveLastPosition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    channelName = seriesName + selectedSeasonNumber
                            + ((SeriesEpisode) episodes.get(episodePosition)).title;
                    restartWithEpisode(selectedSeasonNumber, naturalEpisodeFocus);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Backward counterpart of fastForward: the same x2 to x32 cycle with the backward icon,
     * starting backwardSpeedActive and posting backwardSpeedRunnable only on the step from x1.
     */
    public final void rewind() {
        try {
            if (resetBeforeBackward) {
                resetPlaybackSpeed();
                resetBeforeBackward = false;
            }
            try {
                pausePlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
            keepControls = true;
            playbackSpeedIcon.setBackgroundResource(R.drawable.backward_playback);
            float speed = playbackSpeed;
            if (speed == 1.0F) {
                setPlaybackSpeed(2.0F);
                backwardSpeedActive = true;
                new Handler().postDelayed(backwardSpeedRunnable, 300L);
            } else if (speed == 2.0F) {
                setPlaybackSpeed(4.0F);
            } else if (speed == 4.0F) {
                setPlaybackSpeed(8.0F);
            } else if (speed == 8.0F) {
                setPlaybackSpeed(16.0F);
            } else if (speed == 16.0F) {
                setPlaybackSpeed(32.0F);
            } else if (speed == 32.0F) {
                setPlaybackSpeed(2.0F);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets every default before onCreate: preference names, the 500 ms seek interval, 10 s steps,
     * language "en", empty episode collections and info strings, and the VlcSeriesTask instances
     * by mode number. playerControl and vlcEventListener are also created here, bound to this
     * activity.
     */
    public VlcTvSeriesPlayerActivity() {
        audioPrefName = "AudioTrackPref";
        subtitlePrefName = "SubtitleTrackPref";
        selectedAudioTrack = 0;
        selectedSubtitleTrack = 0;
        selectedScreenSize = 0;
        mediaPlayer = null;
        videoFrame = null;
        handler = new Handler();
        layoutChangeListener = null;
        videoHeight = 0;
        videoWidth = 0;
        visibleHeight = 0;
        visibleWidth = 0;
        sarNum = 0;
        sarDen = 0;
        subtitleTracks = new Vector<>();
        audioTracks = new Vector<>();
        screenSizes = new Vector<>();
        lastSeekTime = 0L;
        seekInterval = 500L;
        forwardStep = 10;
        backwardStep = 10;
        seekPressCount = 0;
        languageCode = "en";
        encryptedKey = "SfEKUuFdXs8EJTY_m2iQfA==";
        keyMaterial = "REPLACE_WITH_KEY";
        progressHandler = new Handler();
        watchTimes = null;
        logoUrl = "";
        nextEpisodeFocus = "nextepisode";
        previousEpisodeFocus = "previousepisode";
        naturalEpisodeFocus = "naturalepisode";
        seriesEpisodes = new ArrayList<>();
        playlistEpisodes = new ArrayList<>();
        videoId = 0;
        genreExtra = "";
        yearExtra = "";
        actorExtra = "";
        directorExtra = "";
        seasons = new Vector<>();
        seasonEpisodes = new Vector<>();
        adapterEpisodes = new Vector<>();
        m3uFavourites = null;
        seriesStreamId = "";
        stalkerSeasonNumber = "";
        selectedStalkerSeason = "";
        seriesCommand = "";
        seriesCommandCopy = "";
        menuItems = new Vector<>();
        episodeDetails = new HashMap<>();
        detailsLoaded = false;
        focusCurrentEpisode = true;
        timeoutValue = null;
        clockRunnable = new VlcSeriesTask(this, 8);
        lastMessage = "";
        progressRunnable = new VlcSeriesTask(this, 9);
        seekHideScheduled = false;
        seekHideRunnable = new VlcSeriesTask(this, 10);
        keepControls = false;
        controlsHideRunnable = new VlcSeriesTask(this, 0);
        forwardTarget = 0L;
        backwardTarget = 0L;
        forwardSpeedActive = false;
        backwardSpeedActive = false;
        resetBeforeForward = true;
        resetBeforeBackward = true;
        playbackSpeed = 1.0F;
        // Starting as true makes the first forward seek take its base from the player position.
        wasRewinding = true;
        forwardSpeedRunnable = new VlcSeriesTask(this, 2);
        backwardSpeedRunnable = new VlcSeriesTask(this, 3);
        speedRunnable = new VlcSeriesTask(this, 5);
        playerControl = new VlcPlayer(this, 2);
        vlcEventListener = new VlcSeriesEventListener(this, this);
        infoTitle = "";
        infoYear = "";
        infoGenre = "";
        infoPlot = "";
        infoCast = "";
        infoDirector = "";
        infoRating = "";
    }

    @Override
    public final void attachBaseContext(Context context) {
        // The base context is replaced by Preconditions2.wrapContext's result before the activity is set
        // up, so resources and preferences go through the wrapped context.
        super.attachBaseContext(Preconditions2.wrapContext(context));
    }

    @Override
    public final void onDestroy() {
        // Playback is torn down before the superclass call; positionSaved is set, but no position
        // is written here.
        surfaceHolder = null;
        positionSaved = true;
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Center key-up is consumed, matching the center handling in onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            Log.d("ExoTvSeriesPlayerActivi", "center button is pressed");
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onPause() {
        // Leaving the screen releases the player and, for Stalker, runs AsyncCallTask mode
        // 1. Playback resumes only through onRestart, not onResume.
        super.onPause();
        try {
            isActive = false;
            resetPlaybackSpeed();
            // The position is saved once the first-play check has run, and the check is raised
            // again, so the player onRestart builds offers it in the resume dialog.
            if (libVlc != null && !firstPlay && playerControl.getDuration() >= 0) {
                if (watchTimes.getKeys().contains(channelName)) {
                    watchTimes.update(channelName, String.valueOf(playerControl.getCurrentPosition()));
                } else {
                    watchTimes.add(channelName, String.valueOf(playerControl.getCurrentPosition()), String.valueOf(playerControl.getDuration()));
                }
                firstPlay = true;
            }
            releasePlayer();
            if (!isM3uSeries) {
                new AsyncCallTask(1).execute(new Integer[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRestart() {
        // Coming back from stopped: speed state reset, controls hidden, pause icon shown, and the
        // same streamUrl opened again through playChannel, whose first play offers the saved position.
        super.onRestart();
        try {
            resetPlaybackSpeed();
            controlsLayout.setVisibility(View.GONE);
            playPauseIcon.setBackgroundResource(R.drawable.pause_back);
            playChannel(streamUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only marks the activity active again; the info dialog receives this flag.
        isActive = true;
    }

    @Override
    public final void onSurfacesCreated(IVLCVout vout) {}

    @Override
    public final void onSurfacesDestroyed(IVLCVout vout) {}

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The action is read but not used; touches go straight to the default handling.
        event.getAction();
        return super.onTouchEvent(event);
    }
}
