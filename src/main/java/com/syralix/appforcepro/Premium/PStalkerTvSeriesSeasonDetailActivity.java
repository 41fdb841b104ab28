/*
 * Shows one series' seasons in a list next to the chosen season's episodes, under a header filled
 * from intent extras and the series item in ItemRegistry.selectedSort. onCreate fills the header,
 * reads the last played season and episode from HistoryDatabase into static fields of
 * StalkerTvSeriesDetailActivity, and then either uses the season list already held in
 * ItemRegistry.errors or runs LoadSeasonTask. Episodes come from a Volley request for TMDB season
 * details when tmdbId is set; otherwise, or when that request cannot be built, the adapter is
 * built from bare episode names. playEpisode starts ExoTvSeriesPlayerActivity with request code
 * 1002, and onActivityResult handles that code by rereading history and rebuilding the current
 * season's episode names. The static fields lastSeason, lastEpisode, seasonIndex, episodeIndex and
 * seasonNumber on StalkerTvSeriesDetailActivity are shared with the player round trip and are read
 * and written from several methods here.
 */
package com.syralix.appforcepro.Premium;

import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.Config.FadingTextView5;
import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.Rearrange.RearrangeLiveTvChannels;
import com.syralix.appforcepro.StalkerTvSeriesDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import app.core.ItemListAdapter;
import app.core.ItemRegistry;
import app.core.KeyDispatcher;
import app.core.OptionClickListener;
import app.core.FavoriteTvDatabase;
import app.core.HistoryDatabase;
import app.core.ItemSelectListener;
import app.core.AppAsyncTask;
import app.core.ApiRequest3;
import app.core.SettingsHelper;
import app.core.ProgressCalculator;
import app.core.Preconditions2;
import app.core.AppConfig;
import app.core.LoadSeasonTask;
import app.core.ResultCallback3;
import app.core.ResultCallback5;
import app.core.ChangeListener;
import app.core.TrackChangeListener;
import app.core.ResultCallback4;
import app.core.Refreshable;
import app.core.PositionListener;
import app.core.EpisodeInfo2;
import app.core.SearchCallback;
import app.core.DelayedAction;
import app.core.EpisodeAdapter4;
import app.core.DetailCallback;
import app.core.ActivityListener;
import app.core.StringUtils;
import app.core.MainMenuController;
import app.core.KeyDispatcher;
import androidx.fragment.app.FragmentActivity;
import app.core.SeasonInfo;
import app.core.ViewFocusListener;
import app.core.ResponseDispatcher;
import app.core.ItemClickDispatcher;


import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;
import app.core.DeviceNetworkInfo;

/**
 * Implements several callback interfaces so helper objects such as DelayedAction, KeyDispatcher,
 * ActivityListener and EpisodeAdapter4 can call back into this activity; onChanged, refresh and
 * onResult have empty bodies.
 */
public class PStalkerTvSeriesSeasonDetailActivity extends FragmentActivity implements PositionListener, Refreshable, ChangeListener, ResultCallback4, DetailCallback, SearchCallback, TrackChangeListener {
    public TextView emptyText;
    public String xorKey;

    public static final int DEFAULT_CODE = 0;

    // Declare the UI elements
    public TextView epNameTv, epNumTv, votingTv, releaseDateTv, runtimeTv, descriptionTv;
    public GifImageView placeholder1, placeholder2, placeholder3, placeholder4, placeholder5, placeholder6, placeholder7, placeholder8;
    public LinearLayout textAreaLayout;
    public final Vector episodes = new Vector<>();
    public HorizontalGridView castGrid;
    public RelativeLayout infoLayout;
    public SettingsHelper settingsHelper;
    public Dialog infoDialog;
    public ImageView logoTop;
    public TextView nameTop, imdbTop, addedTop, genreTop;
    public FadingTextView5 descriptionView;
    public TextView taglineTv;
    public ImageView netLogo1View, netLogo2View, netLogo3View;
    public boolean isResumed;
    /**
     * These start as "" so the header code can test them with equals(""); if
     * getIntent().getExtras() throws, they all keep "".
     */
    public String currentVodLogo = "", releaseDate = "", description = "", tagline = "", netLogo1 = "", netLogo2 = "", netLogo3 = "", backImageUrl = "";
    /**
     * Unlike the fields above, these have no default, so they stay null when the extras cannot be
     * read; both go into the season details URL.
     */
    public String isoCode, tmdbSeriesId;
    public RelativeLayout mainMenuLayout;
    public HorizontalGridView settingsGrid;
    public ImageView appforceLogo;
    public boolean autoSelect = true;
    /**
     * Holds StalkerTvSeriesDetailActivity.lastSeason, or "" when that is null or empty, so it is
     * never null once onCreate has run; it is handed to every new EpisodeAdapter4.
     */
    public String lastPlayedSeason = "";
    public int selectedIndex = 0;
    public ImageView backgroundImage;
    /**
     * The SeasonInfo at StalkerTvSeriesDetailActivity.seasonIndex in ItemRegistry.errors; its
     * name, cmd and episodes drive fetchSeasonDetails and onPosition.
     */
    public SeasonInfo currentSeason;
    public String logo = "";
    /**
     * Index of the chosen episode, set by onPosition and, after the player returns, from
     * StalkerTvSeriesDetailActivity.episodeIndex; it is passed to the adapter and sent to the
     * player as "epPos".
     */
    public int episodePos;
    public String seriesName = "";
    public GifImageView progressBar;
    /**
     * The series item taken from ItemRegistry.selectedSort; name, rating, genres, tag, logo and
     * itemId are read from it.
     */
    public EpisodeInfo2 currentInfo;
    public final Vector seasonEpisodes = new Vector<>();
    public ListView seasonsList;
    public ItemListAdapter seasonAdapter;
    public RearrangeLiveTvChannels episodesList;
    public EpisodeAdapter4 episodeAdapter;
    public ImageView sampleImg;
    public long lastUpdateTime;
    public boolean pendingLoad;
    public boolean hasLoaded = false;
    /**
     * While true, the next adapter build jumps to the last watched episode instead of position 0;
     * each build clears it, and a return from the player sets it again.
     */
    public boolean isFirstLoad = true;
    /**
     * Copied from currentSeason.cmd when an episode is chosen and forwarded to the player as the
     * "cmd" extra.
     */
    public String cmd = "";
    public FavoriteTvDatabase favouritesDb;
    /**
     * Cleared before each adapter build and handed to EpisodeAdapter4, so a rebuilt list starts
     * without entries from an earlier season.
     */
    public final HashMap episodeMap = new HashMap<>();
    public String tmdbId;
    public String episodeName;
    /**
     * Episode names of the current season; the adapter lists them, indexOf finds the last watched
     * one in them, and the player receives them as the "series" extra.
     */
    public final ArrayList episodeNames = new ArrayList<>();
    public HistoryDatabase historyDb;
    public RequestQueue requestQueue;
    public String macAddress;
    /**
     * Stays null until onCreate's comparison sets "2000" or "9000"; it also stays null if that
     * comparison throws.
     */
    public String pinCode = null;
    /**
     * Copy of ItemRegistry.currentName, or "" when that is null.
     */
    public String languageCode;
    public String timeStamp = "";
    public final DelayedAction openAction = new DelayedAction(this, 1);
    public final KeyDispatcher keyListener = new KeyDispatcher(9, this);

    /**
     * Static entry point that loads episodes for currentSeason. It first attaches an unhandled-key
     * listener to the episode list, then shows the progress GIF and picks the TMDB request when
     * tmdbId is non-empty, or a delayed action otherwise; any failure after the listener step
     * hides the progress again.
     */
    public static void loadSeasonEpisodes(PStalkerTvSeriesSeasonDetailActivity activity) {
        try {
            activity.episodesList.setOnUnhandledKeyListener(new ActivityListener(activity, 4));
        } catch (Exception e) {
            e.printStackTrace();
            // If the key listener cannot be attached, the load stops here: the progress GIF is
            // never shown and no request is made.
            return;
        }
        try {
            try {
                GifImageView gifImageView = activity.progressBar;
                if (gifImageView != null) {
                    gifImageView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The TMDB path needs currentSeason set, because its name supplies the season number
            // for the URL.
            String id = activity.tmdbId;
            if (id != null && !id.isEmpty()) {
                activity.fetchSeasonDetails(activity.currentSeason.name);
                return;
            }
            // Without a TMDB id, DelayedAction case 0 runs on the main thread one second (1000 ms)
            // later.
            new Handler().postDelayed(new DelayedAction(activity, 0), 1000);
        } catch (Exception e) {
            try {
                activity.hideProgress();
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Static twin of loadDefaultContent with a fixed log message: it hides progress, clears
     * episodeMap and builds EpisodeAdapter4 from the plain episodeNames, so no per-episode
     * metadata is shown.
     */
    public static void loadNonTmdbContent(PStalkerTvSeriesSeasonDetailActivity activity) {
        try {
            activity.hideProgress();
            Log.d("PStalkerTvSeriesSeasonD", "loadNonTmdbContent: selected item id not found");
            activity.episodeMap.clear();
            activity.episodeAdapter = new EpisodeAdapter4(activity, activity.episodeNames, activity, activity.logo, activity, activity.episodePos, activity.lastPlayedSeason, activity.seriesName, activity, activity, activity.episodeMap, activity);
            activity.episodesList.setAdapter(activity.episodeAdapter);
            try {
                if (activity.isFirstLoad && StalkerTvSeriesDetailActivity.lastEpisode != null && !StalkerTvSeriesDetailActivity.lastEpisode.isEmpty()) {
                    Log.d("PStalkerTvSeriesSeasonD", "lastEpisode: " + StalkerTvSeriesDetailActivity.lastEpisode);
                    // indexOf compares with equals and gives -1 when the saved episode name is not
                    // in this season's list; the value is passed on as it is.
                    int lastEpisodeIndex = activity.episodeNames.indexOf(StalkerTvSeriesDetailActivity.lastEpisode);
                    Log.d("PStalkerTvSeriesSeasonD", "lastEpisodeIndex: " + lastEpisodeIndex);
                    activity.episodesList.setSelectedPositionSmooth(lastEpisodeIndex);
                    activity.episodesList.requestFocus();
                } else {
                    activity.episodesList.setSelectedPositionSmooth(0);
                }
                // Cleared after the first build, so later builds in this activity start at
                // position 0 until the player returns.
                activity.isFirstLoad = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the eight placeholder GIFs for the real text views in the info dialog; it undoes what
     * prepareInfoDialog shows. It needs bindInfoViews to have run first, or the first null field
     * throws and the catch stops the rest.
     */
    public static void showInfoContent(PStalkerTvSeriesSeasonDetailActivity activity) {
        try {
            activity.placeholder1.setVisibility(View.GONE);
            activity.placeholder2.setVisibility(View.GONE);
            activity.placeholder3.setVisibility(View.GONE);
            activity.placeholder4.setVisibility(View.GONE);
            activity.placeholder5.setVisibility(View.GONE);
            activity.placeholder6.setVisibility(View.GONE);
            activity.placeholder7.setVisibility(View.GONE);
            activity.placeholder8.setVisibility(View.GONE);
            activity.epNameTv.setVisibility(View.VISIBLE);
            activity.epNumTv.setVisibility(View.VISIBLE);
            activity.votingTv.setVisibility(View.VISIBLE);
            activity.runtimeTv.setVisibility(View.VISIBLE);
            activity.releaseDateTv.setVisibility(View.VISIBLE);
            activity.descriptionTv.setVisibility(View.VISIBLE);
            activity.textAreaLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the object is non-null, has the key and the value is not JSON null; for
     * {"runtime":null} and key "runtime" it returns false.
     */
    public static boolean hasValue(PStalkerTvSeriesSeasonDetailActivity activity, JSONObject object, String key) {
        return object != null && object.has(key) && !object.isNull(key);
    }

    @Override
    public final void onChanged() {
    }

    @Override
    public final void refresh() {
    }

    /**
     * Null-safe, so it can run before the progress view has been found in onCreate.
     */
    public final void hideProgress() {
        try {
            GifImageView gifImageView = this.progressBar;
            if (gifImageView != null) {
                gifImageView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Volley-style request for one season's details. url is the full URL and seasonName the season name
     * handed to the response handler.
     */
    public final void fetchEpisodeDetails(String url, String seasonName) {
        try {
            // The queue is created once and reused by every later season request from this
            // activity.
            if (this.requestQueue == null) {
                this.requestQueue = Volley.newRequestQueue(this);
            }
            // Method 0 is a Volley GET. The response goes to ResponseDispatcher case 12 together
            // with seasonName, and errors go to ActivityListener case 0.
            StringRequest baseRequest2 = new ApiRequest3(this, 0, url, new ResponseDispatcher(12, this, seasonName), new ActivityListener(this, 0), 13);
            // A 6000 ms timeout, one retry and a backoff multiplier of 1: Volley adds timeout ×
            // multiplier on retry, so the first try waits 6 s and the retry 12 s.
            baseRequest2.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1f));
            // Caching is turned off, so every time a season is opened its details are fetched
            // again.
            baseRequest2.setShouldCache(false);
            this.requestQueue.add(baseRequest2);
        } catch (Exception e) {
            // If the request cannot even be queued, the list falls back to bare episode names.
            loadDefaultContent("fetchEpisodesDetailVolley outer catch");
            e.printStackTrace();
        }
    }

    /**
     * Reads the saved season and episode for seriesName into the shared static fields; when
     * historyDb is null those fields keep whatever values they held before.
     */
    public final void loadLastPlayed() {
        if (this.historyDb != null) {
            StalkerTvSeriesDetailActivity.lastSeason = historyDb.getSeason(seriesName);
            StalkerTvSeriesDetailActivity.lastEpisode = historyDb.getEpisode(seriesName);
            Log.d("PStalkerTvSeriesSeasonD", "lastPlayedSeason: " + StalkerTvSeriesDetailActivity.lastSeason);
            Log.d("PStalkerTvSeriesSeasonD", "lastPlayedSeasonEpisode: " + StalkerTvSeriesDetailActivity.lastEpisode);
        }
    }

    /**
     * Closes the info overlay: hides every placeholder and text view, empties the texts, detaches
     * the cast grid adapter and dismisses the dialog, so the next showInfoDialog starts from blank
     * views.
     */
    public final void hideInfo() {
        try {
            placeholder1.setVisibility(View.GONE);
            placeholder2.setVisibility(View.GONE);
            placeholder3.setVisibility(View.GONE);
            placeholder4.setVisibility(View.GONE);
            placeholder5.setVisibility(View.GONE);
            placeholder6.setVisibility(View.GONE);
            placeholder7.setVisibility(View.GONE);
            placeholder8.setVisibility(View.GONE);
            epNameTv.setVisibility(View.GONE);
            epNumTv.setVisibility(View.GONE);
            votingTv.setVisibility(View.GONE);
            runtimeTv.setVisibility(View.GONE);
            releaseDateTv.setVisibility(View.GONE);
            descriptionTv.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
            textAreaLayout.setVisibility(View.GONE);
            epNameTv.setText("");
            epNumTv.setText("");
            votingTv.setText("");
            runtimeTv.setText("");
            releaseDateTv.setText("");
            descriptionTv.setText("");
            // Invalidating and then setting a null adapter drops the previous episode's cast items
            // before the dialog closes.
            castGrid.invalidate();
            castGrid.setAdapter(null);
            if (infoDialog != null) {
                infoDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the main menu and logo at once, then runs DelayedAction case 5 100 ms later on the
     * main thread.
     */
    public final void hideMenu() {
        try {
            mainMenuLayout.setVisibility(View.GONE);
            appforceLogo.setVisibility(View.GONE);

            Handler handler = new Handler();
            // The 100 ms delay lets the visibility change be applied before DelayedAction case 5
            // runs.
            handler.postDelayed(new DelayedAction(this, 5), 100);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Rebinds the info fields to the views of a freshly inflated dialog, so later show and hide
     * calls act on the current dialog. It must run before prepareInfoDialog; otherwise those
     * fields are null, and the NullPointerException is caught and logged.
     */
    public final void bindInfoViews(View view) {
        try {
            infoLayout = view.findViewById(R.id.infoRL);
            placeholder1 = view.findViewById(R.id.text_placeholder1Info);
            placeholder2 = view.findViewById(R.id.text_placeholder2Info);
            placeholder3 = view.findViewById(R.id.text_placeholder3Info);
            placeholder4 = view.findViewById(R.id.text_placeholder4Info);
            placeholder5 = view.findViewById(R.id.text_placeholder5Info);
            placeholder6 = view.findViewById(R.id.text_placeholder6Info);
            placeholder7 = view.findViewById(R.id.text_placeholder7Info);
            placeholder8 = view.findViewById(R.id.text_placeholder8Info);
            epNameTv = (TextView) view.findViewById(R.id.ep_name_tv);
            // A TextView only runs a marquee while it is selected, so this lets a long episode
            // name scroll.
            epNameTv.setSelected(true);
            epNumTv = (TextView) view.findViewById(R.id.ep_num_tv);
            votingTv = (TextView) view.findViewById(R.id.voting_tv);
            ImageView starIcon = (ImageView) view.findViewById(R.id.star_icon);
            releaseDateTv = (TextView) view.findViewById(R.id.ep_release_date_tv);
            runtimeTv = (TextView) view.findViewById(R.id.ep_runtime_tv);
            descriptionTv = (TextView) view.findViewById(R.id.descriptionInfo);
            textAreaLayout = (LinearLayout) view.findViewById(R.id.textAreaInfo);
            castGrid = (HorizontalGridView) view.findViewById(R.id.full_cast_and_crew_hgw);
            // With both edges aligned and a 35% offset, the focused cast item sits about a third
            // of the way in, except near the ends of the row.
            castGrid.setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_BOTH_EDGE);
            castGrid.setWindowAlignmentOffsetPercent(35.0f);
            // Cast item selection is reported through ActivityListener case 1.
            castGrid.setOnChildSelectedListener(new ActivityListener(this, 1));
            castGrid.setHasFixedSize(true);
            castGrid.setItemAnimator(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallback used when the TMDB season request cannot be made or fails. It builds
     * EpisodeAdapter4 from the plain episodeNames with an emptied episodeMap; errorMessage is only
     * written to the log.
     */
    public final void loadDefaultContent(String errorMessage) {
        try {
            hideProgress();
            Log.d("PStalkerTvSeriesSeasonD", "loadDefaultContentPlease: ".concat(errorMessage));
            episodeMap.clear();
            // A new adapter is created on every call, so any earlier selection state inside the
            // old adapter is discarded.
            episodeAdapter = new EpisodeAdapter4(this, episodeNames, this, logo, this, episodePos, lastPlayedSeason, seriesName, this, this, episodeMap, this);
            episodesList.setAdapter(episodeAdapter);
            try {
                // Example: lastEpisode "E3" with episodeNames [E1, E2, E3] gives index 2, which is
                // selected and focused. With no saved episode, or after the first build, position
                // 0 is selected without requesting focus.
                if (isFirstLoad && StalkerTvSeriesDetailActivity.lastEpisode != null && !StalkerTvSeriesDetailActivity.lastEpisode.isEmpty()) {
                    Log.d("PStalkerTvSeriesSeasonD", "lastEpisode: " + StalkerTvSeriesDetailActivity.lastEpisode);
                    int lastEpisodeIndex = episodeNames.indexOf(StalkerTvSeriesDetailActivity.lastEpisode);
                    Log.d("PStalkerTvSeriesSeasonD", "lastEpisodeIndex: " + lastEpisodeIndex);
                    episodesList.setSelectedPositionSmooth(lastEpisodeIndex);
                    episodesList.requestFocus();
                } else {
                    episodesList.setSelectedPositionSmooth(0);
                }
                isFirstLoad = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the seasons held in ItemRegistry.errors, which are treated as SeasonInfo objects, and
     * selects the last watched season. The adapter is created once and then reused across calls.
     */
    public final void setupSeasonList() {
        try {
            if (seasonAdapter == null) {
                seasonAdapter = new ItemListAdapter(this, ItemRegistry.errors, 9, 0);
            }
            seasonsList.setAdapter(seasonAdapter);
            try {
                // Seasons are matched by name and the first match wins; if no name matches, the
                // list keeps its default selection and focus is not requested.
                if (StalkerTvSeriesDetailActivity.lastSeason != null && !StalkerTvSeriesDetailActivity.lastSeason.isEmpty() && ItemRegistry.errors != null) {
                    for (int i = 0; i < ItemRegistry.errors.size(); i++) {
                        if (((SeasonInfo) ItemRegistry.errors.get(i)).name.equals(StalkerTvSeriesDetailActivity.lastSeason)) {
                            seasonsList.setSelection(i);
                            break;
                        }
                    }
                } else {
                    // Only this branch, with no saved season, moves focus to the season list.
                    seasonsList.setSelection(0);
                    seasonsList.requestFocus();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Selection, click, focus and key events of the season list are routed through these
            // dispatchers with their case numbers.
            seasonsList.setOnItemSelectedListener(new ItemSelectListener(13, this));
            seasonsList.setOnItemClickListener(new ItemClickDispatcher(19, this));
            seasonsList.setOnFocusChangeListener(new ViewFocusListener(16, this));
            seasonsList.setOnKeyListener(new KeyDispatcher(15, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the series as a favourite under AppConfig.lastToken when it is not one already, saves
     * the episode to history, and then starts the player. The favourite and history steps each
     * swallow their own errors, so a failure there does not stop playback.
     */
    public final void playEpisode(String episodeUrl, String seasonName, String itemName) {
        try {
            // Nothing is inserted when favouritesDb or currentInfo is null, or when isFavorite
            // already reports the item.
            if (favouritesDb != null && currentInfo != null && !favouritesDb.isFavorite(currentInfo.itemId, AppConfig.lastToken)) {
                favouritesDb.insertEntry(currentInfo, AppConfig.lastToken);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            // The arguments go to saveEpisodeHistory in the order key, season, episode.
            saveEpisodeHistory(seasonName, itemName, episodeName);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // The display name is what StringUtils.concatToBuilder builds from seasonName and
        // itemName, with episodeName appended after it.
        String fullName = StringUtils.concatToBuilder(seasonName, itemName).append(episodeName).toString();
        Intent intent = new Intent(this, ExoTvSeriesPlayerActivity.class);
        intent.putExtra("url", episodeUrl);
        // currentInfo must be non-null from here on: unlike the favourite step, these extras read
        // it outside any try block.
        intent.putExtra("description", currentInfo.tag);
        intent.putExtra("logo", currentInfo.logo);
        intent.putExtra("name", fullName);
        intent.putExtra("orgName", seasonName);
        intent.putExtra("vodOrSeries", "series");
        intent.putExtra("cmd", cmd);
        intent.putExtra("epPos", episodePos);  // index of selected item
        intent.putStringArrayListExtra("series", episodeNames);
        intent.putExtra("stalkerSeasonNumber", itemName);
        intent.putExtra("sFocus", "natural");
        intent.putExtra("isM3uSeries", false);
        intent.putExtra("seasonIndex", StalkerTvSeriesDetailActivity.seasonIndex);
        // Request code 1002 is the only code onActivityResult handles.
        startActivityForResult(intent, 1002);
    }

    /**
     * Builds a new info dialog on each call, shows the placeholder GIFs first, and schedules
     * DelayedAction case 2 1200 ms later.
     */
    public final void showInfoDialog() {
        try {
            infoDialog = new Dialog(this);
            View inflate;
            // The same AppConfig.isPlaying flag that picks the activity layout in onCreate picks
            // the dialog layout here.
            if (AppConfig.isPlaying) {
                inflate = getLayoutInflater().inflate(R.layout.episode_detail_info_dialog_tv, null);
            } else {
                inflate = getLayoutInflater().inflate(R.layout.episode_detail_info_dialog, null);
            }
            bindInfoViews(inflate);
            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            infoDialog.setContentView(inflate);
            // Key events inside the dialog go to OptionClickListener case 6.
            infoDialog.setOnKeyListener(new OptionClickListener(6, this));
            try {
                // A transparent window background lets the translucent black of infoLayout show
                // through.
                infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Multiplying by 1 keeps the full display size, so the dialog covers the whole
                // screen.
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;
                infoDialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Must follow bindInfoViews, because it acts on the fields just bound to this dialog's
            // views.
            prepareInfoDialog();
            Handler handler = new Handler();
            // The 1200 ms delay is scheduled before show() is called, and both are posted on the
            // main thread.
            handler.postDelayed(new DelayedAction(this, 2), 1200);
            try {
                infoDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void prepareInfoDialog() {
        try {
            // #D8000000 is black with alpha 0xD8 (216 of 255), about 85% opaque.
            infoLayout.setBackgroundColor(Color.parseColor("#D8000000"));
            infoLayout.setVisibility(View.VISIBLE);
            placeholder1.setVisibility(View.VISIBLE);
            placeholder2.setVisibility(View.VISIBLE);
            placeholder3.setVisibility(View.VISIBLE);
            placeholder4.setVisibility(View.VISIBLE);
            placeholder5.setVisibility(View.VISIBLE);
            placeholder6.setVisibility(View.VISIBLE);
            placeholder7.setVisibility(View.VISIBLE);
            placeholder8.setVisibility(View.VISIBLE);
            epNameTv.setVisibility(View.GONE);
            epNumTv.setVisibility(View.GONE);
            votingTv.setVisibility(View.GONE);
            runtimeTv.setVisibility(View.GONE);
            releaseDateTv.setVisibility(View.GONE);
            descriptionTv.setVisibility(View.GONE);
            textAreaLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the info overlay: if it is visible, it is closed; otherwise it opens only while the
     * season list does not have focus. If infoLayout is hidden and seasonsList is null, nothing
     * happens.
     */
    @Override
    public final void onEpisodeInfoRequested() {
        try {
            if (infoLayout != null && infoLayout.getVisibility() == View.VISIBLE) {
                hideInfo();
            } else if (seasonsList != null && !seasonsList.hasFocus()) {
                showInfoDialog();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Builds the TMDB season URL from tmdbId, tmdbSeriesId, the season number and isoCode.
     */
    public final void fetchSeasonDetails(String seasonName) {
        try {
            // The season number is the second space-separated token; for example "Season 3" splits
            // into ["Season", "3"], giving "/season/3".
            String[] split = seasonName.split(" ");
            String mdbUrl = AppConfig.mdb_url;
            fetchEpisodeDetails("https://media-api.example/mdb/api/v3/media/" + tmdbId + "/" + tmdbSeriesId + "/season/" + split[1] + "?iso_code=" + isoCode, seasonName);
        } catch (Exception e) {
            // A name with no space throws ArrayIndexOutOfBoundsException on split[1], and the list
            // falls back to bare episode names.
            loadDefaultContent("Exception");
            e.printStackTrace();
        }
    }

    /**
     * Keeps one history row per seriesId key: an existing row is updated, otherwise a row is added.
     */
    public final void saveEpisodeHistory(String seriesId, String season, String episode) {
        try {
            // With no history database the call does nothing.
            if (this.historyDb != null) {
                if (this.historyDb.hasSeries(seriesId)) {
                    Log.d("PStalkerTvSeriesSeasonD", "update please..." + seriesId + " " + season + " " + episode);
                    this.historyDb.updateSeries(seriesId, season, episode);
                } else {
                    Log.d("PStalkerTvSeriesSeasonD", "add please..." + seriesId + " " + season + " " + episode);
                    this.historyDb.addSeries(seriesId, season, episode);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onResult() {
    }

    /**
     * Runs when the player started by playEpisode returns; it rereads history and rebuilds the
     * episode names of the season recorded in the shared static fields.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code only reach the super call.
        if (requestCode == 1002) {
            try {
                // Set again so the rebuilt list jumps to the episode just watched.
                isFirstLoad = true;
                Log.d("PStalkerTvSeriesSeasonD", "onActivityResult: " + selectedIndex + "  " + StalkerTvSeriesDetailActivity.seasonIndex);
                loadLastPlayed();
                if (StalkerTvSeriesDetailActivity.lastSeason != null && !StalkerTvSeriesDetailActivity.lastSeason.isEmpty()) {
                    lastPlayedSeason = StalkerTvSeriesDetailActivity.lastSeason;
                } else {
                    lastPlayedSeason = "";
                }
                // Uses the season and episode indexes as they are in StalkerTvSeriesDetailActivity
                // when the player returns, not the ones this activity had before.
                int seasonIndex = StalkerTvSeriesDetailActivity.seasonIndex;
                episodePos = StalkerTvSeriesDetailActivity.episodeIndex;
                episodeNames.clear();
                Vector seasons = ItemRegistry.errors;
                // An index outside ItemRegistry.errors throws here; the catch then skips the
                // remaining steps, including the delayed action.
                episodeNames.addAll(((SeasonInfo) seasons.get(seasonIndex)).episodes);
                currentSeason = (SeasonInfo) seasons.get(seasonIndex);
                // AppConfig.fileName is kept equal to the current season's name.
                AppConfig.fileName = currentSeason.name;
                Log.d("PStalkerTvSeriesSeasonD", "onActivityResult1: " + StalkerTvSeriesDetailActivity.lastSeason);
                Log.d("PStalkerTvSeriesSeasonD", "onActivityResult2: " + StalkerTvSeriesDetailActivity.lastEpisode);
                Log.d("PStalkerTvSeriesSeasonD", "onActivityResult3: " + StalkerTvSeriesDetailActivity.seasonIndex);
                Log.d("PStalkerTvSeriesSeasonD", "onActivityResult4: " + StalkerTvSeriesDetailActivity.episodeIndex);
                Log.d("PStalkerTvSeriesSeasonD", "onActivityResult5: " + episodePos);
                Log.d("PStalkerTvSeriesSeasonD", "onActivityResult6: " + episodeNames);
                Log.d("PStalkerTvSeriesSeasonD", "onActivityResult8: " + currentSeason.name);
                Log.d("PStalkerTvSeriesSeasonD", "onActivityResult9: " + AppConfig.fileName);
                Handler openHandler = new Handler();
                // DelayedAction case 4 runs 300 ms later on the main thread.
                openHandler.postDelayed(new DelayedAction(this, 4), 300);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Sets up the layout and menu, resets per-screen state, fills the header from extras and
     * currentInfo, loads history, and then either shows the known seasons or starts
     * LoadSeasonTask. History is loaded before the season list so setupSeasonList can select the
     * last season.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView.
        ProgressCalculator.init(this);
        // AppConfig.isPlaying chooses between the two layouts; both must contain every view id
        // looked up below.
        if (AppConfig.isPlaying) {
            setContentView(R.layout.activity_pstalker_tv_series_season_detail_tv);
        } else {
            setContentView(R.layout.activity_pstalker_tv_series_season_detail);
        }

        try {
            this.mainMenuLayout = findViewById(R.id.new_main_menu);
            this.settingsGrid = findViewById(R.id.bottom_settings_horizontal_gridview);
            // The menu starts hidden; hideMenu hides it again after the menu or settings close.
            mainMenuLayout.setVisibility(View.GONE);
            MainMenuController mainMenuController = new MainMenuController(
                    this,
                    settingsGrid,
                    this,
                    this
            );

            // setup() runs before setInfoViews receives the two info text views.
            mainMenuController.setup();

            TextView macText = findViewById(R.id.menu_mac_text1);
            TextView snText = findViewById(R.id.menu_sn_text);

            this.appforceLogo = findViewById(R.id.appforce2_img);
            this.appforceLogo.setVisibility(View.GONE);

            mainMenuController.setInfoViews(macText, snText);

            // Rebuild the expected key from the two string resources and compare it with the registered name
            String str = getString(R.string.plp33) + getString(R.string.plp44);
            // Takes a fixed reordering of the first 24 characters of the two concatenated
            // resources; each index from 0 to 23 is used once. A shorter string throws
            // StringIndexOutOfBoundsException, and the outer catch leaves pinCode null.
            String correct = "" + str.charAt(18) + str.charAt(3) + str.charAt(1) + str.charAt(11) + str.charAt(17) + str.charAt(15) + str.charAt(13) + str.charAt(19) + str.charAt(20) + str.charAt(6) + str.charAt(2) + str.charAt(7) + str.charAt(22) + str.charAt(4) + str.charAt(0) + str.charAt(8) + str.charAt(9) + str.charAt(10) + str.charAt(5) + str.charAt(21) + str.charAt(23) + str.charAt(12) + str.charAt(16) + str.charAt(14);
            String num = "";
            try {
                num = ItemRegistry.currentName;
            } catch (Exception unused) {
            }
            try {
                if (correct.equals(num)) {
                    // A match gives "2000" and anything else "9000"; the catch around this step
                    // leaves pinCode as it was.
                    pinCode = "2000";
                } else {
                    pinCode = "9000";
                }
            } catch (Exception unused3) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The same registry value compared above is stored as languageCode.
            String currentName = ItemRegistry.currentName;
            if (currentName != null) {
                String s114 = ItemRegistry.currentName;
                languageCode = s114;
            } else {
                languageCode = "";
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // Takes the first entry returned by DeviceNetworkInfo.getMacAddresses; on any failure
            // macAddress stays null.
            macAddress = DeviceNetworkInfo.getMacAddresses(this)[0];
        } catch (Exception e3) {
            e3.printStackTrace();
        }

        // Per-screen state is reset each time the activity is created.
        isFirstLoad = true;
        hasLoaded = false;

        this.seasonEpisodes.clear();
        this.episodePos = 0;
        this.selectedIndex = 0;
        this.episodeMap.clear();
        this.autoSelect = true;
        this.isResumed = true;
        // seasonIndex is reset to 0, so the currentSeason chosen further down in onCreate is
        // always the first entry of ItemRegistry.errors, even when setupSeasonList then highlights
        // another row.
        StalkerTvSeriesDetailActivity.seasonNumber = "";
        StalkerTvSeriesDetailActivity.seasonIndex = 0;

        this.historyDb = new HistoryDatabase(this, 6);
        this.favouritesDb = new FavoriteTvDatabase(this, 1);
        this.sampleImg = findViewById(R.id.sample_img);
        this.backgroundImage = findViewById(R.id.background_image);
        ImageView network1 = findViewById(R.id.network_1);
        ImageView network2 = findViewById(R.id.network_2);
        ImageView network3 = findViewById(R.id.network_3);
        this.progressBar = findViewById(R.id.cir_progress_bar);
        this.seasonsList = findViewById(R.id.dialog_seasons_listview);
        this.episodesList = findViewById(R.id.channels_list_view);
        // The episode grid is shown as a single column.
        episodesList.setNumColumns(1);

        // Many of the following steps read currentInfo inside their own try blocks, so a null item
        // only leaves those header fields empty.
        this.currentInfo = ItemRegistry.selectedSort;

        logoTop = (ImageView) findViewById(R.id.logotop);
        nameTop = (TextView) findViewById(R.id.nametop);
        imdbTop = (TextView) findViewById(R.id.imdtop);
        addedTop = (TextView) findViewById(R.id.addedtop);
        genreTop = (TextView) findViewById(R.id.genretop);
        descriptionView = (FadingTextView5) findViewById(R.id.description);
        taglineTv = (TextView) findViewById(R.id.tagline);
        netLogo1View = (ImageView) findViewById(R.id.netLogo1);
        netLogo2View = (ImageView) findViewById(R.id.netLogo2);
        netLogo3View = (ImageView) findViewById(R.id.netLogo3);
        // Glide's DATA strategy stores the fetched source data on disk, not the decoded images;
        // all four image loads below share it.
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.DATA;

        try {
            // A missing key returns the "" default. A null extras bundle throws on this first
            // line, so none of the fields are set.
            currentVodLogo = getIntent().getExtras().getString("currentVodLogo", "");
            releaseDate = getIntent().getExtras().getString("releaseDate", "");
            tagline = getIntent().getExtras().getString("tagline", "");
            description = getIntent().getExtras().getString("description", "");
            netLogo1 = getIntent().getExtras().getString("netLogo1", "");
            netLogo2 = getIntent().getExtras().getString("netLogo2", "");
            netLogo3 = getIntent().getExtras().getString("netLogo3", "");
            backImageUrl = getIntent().getExtras().getString("backImageUrl", "");
            tmdbId = getIntent().getExtras().getString("tmdb_id", "");
            tmdbSeriesId = getIntent().getExtras().getString("tmdb_SeriesId", "");
            isoCode = getIntent().getExtras().getString("iso_code", "");
            timeStamp = getIntent().getExtras().getString("timeStamp", "");
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            nameTop.setText(currentInfo.name);
            nameTop.setSelected(true);
            // The logo is loaded 2500 ms later by DelayedAction case 6, and only when a logo URL
            // was passed.
            if (currentVodLogo != null && !currentVodLogo.equals("")) {
                Handler logoHandler = new Handler();
                logoHandler.postDelayed(new DelayedAction(this, 6), 2500);
            }
        } catch (Exception e) {
            // When currentInfo is null, setText throws above; this catch hides the logo, shows the
            // name view, and checks for null to avoid a second exception.
            e.printStackTrace();
            logoTop.setVisibility(View.GONE);
            nameTop.setVisibility(View.VISIBLE);
            if (currentInfo != null) {
                nameTop.setText(currentInfo.name);
            }
        }

        try {
            // "n/a" in any letter case blanks the rating.
            if (currentInfo.rating.equalsIgnoreCase("n/a")) {
                imdbTop.setText("");
            } else {
                imdbTop.setText(currentInfo.rating);
            }
        } catch (Exception exception2222) {
            exception2222.printStackTrace();
        }

        try {
            if (releaseDate != null && !releaseDate.isEmpty()) {
                // Keeps the year only, for example "2019-05-04" gives "2019"; the length check
                // keeps substring(0, 4) in range.
                if (releaseDate.length() > 3) {
                    addedTop.setText(releaseDate.substring(0, 4));
                }
            }
        } catch (Exception exception2222) {
            exception2222.printStackTrace();
        }

        try {
            genreTop.setText(currentInfo.genres);
        } catch (Exception exception2222) {
            exception2222.printStackTrace();
        }

        try {
            if (description != null && !description.equals("")) {
                descriptionView.setText(description);
            } else {
                descriptionView.setText(currentInfo.tag);
            }
        } catch (Exception e5) {
            e5.printStackTrace();
            if (currentInfo != null) {
                descriptionView.setText(currentInfo.tag);
            }
        }

        try {
            taglineTv.setText(tagline + " ");
        } catch (Exception exception2222) {
            exception2222.printStackTrace();
        }

        try {
            if (netLogo1 != null && !netLogo1.equals("")) {
                // Each network logo is loaded only when its URL is non-empty; otherwise its view
                // keeps whatever the layout gives it.
                RequestBuilder request = (RequestBuilder) Glide.with(this)
                        .load(netLogo1)
                        .diskCacheStrategy(cacheStrategy);

                request.into(netLogo1View);
            }

        } catch (Exception e5) {
            e5.printStackTrace();
        }

        try {
            if (netLogo2 != null && !netLogo2.equals("")) {
                RequestBuilder request = (RequestBuilder) Glide.with(this)
                        .load(netLogo2)
                        .diskCacheStrategy(cacheStrategy);

                request.into(netLogo2View);
            }

        } catch (Exception e5) {
            e5.printStackTrace();
        }

        try {
            if (netLogo3 != null && !netLogo3.equals("")) {
                RequestBuilder request = (RequestBuilder) Glide.with(this)
                        .load(netLogo3)
                        .diskCacheStrategy(cacheStrategy);

                request.into(netLogo3View);
            }

        } catch (Exception e5) {
            e5.printStackTrace();
        }

        try {
            RequestBuilder request;
            // With a backdrop URL, try_back is shown while the image loads and is cross-faded over
            // 1700 ms; without one, try_back itself is shown.
            if (backImageUrl != null && !backImageUrl.equals("")) {
                RequestBuilder backRequest = (RequestBuilder) Glide.with(this)
                        .load(backImageUrl)
                        .diskCacheStrategy(cacheStrategy);

                // transition() configures backRequest itself, so the placeholder call on the next
                // line builds on the same request.
                backRequest.transition(DrawableTransitionOptions.withCrossFade(1700));

                request = (RequestBuilder) backRequest.placeholder(R.drawable.try_back);
            } else {
                request = Glide.with(this)
                        .load(R.drawable.try_back);
            }
            request.into(backgroundImage);

        } catch (Exception e5) {
            e5.printStackTrace();
        }

        try {
            // logo is guarded against a null currentInfo but seriesName is not, so seriesName
            // keeps its default when the item is missing.
            if (currentInfo != null) {
                logo = currentInfo.logo;
            }
            seriesName = currentInfo.name;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must come after seriesName is set, because history is looked up by that name.
        loadLastPlayed();

        if (StalkerTvSeriesDetailActivity.lastSeason != null && !StalkerTvSeriesDetailActivity.lastSeason.isEmpty()) {
            lastPlayedSeason = StalkerTvSeriesDetailActivity.lastSeason;
        } else {
            lastPlayedSeason = "";
        }

        try {
            // When ItemRegistry.errors already holds seasons they are used directly, and
            // DelayedAction case 3 runs 300 ms after the list is set up.
            Vector seasons = ItemRegistry.errors;
            if (seasons != null && !seasons.isEmpty()) {
                currentSeason = (SeasonInfo) seasons.get(StalkerTvSeriesDetailActivity.seasonIndex);
                setupSeasonList();
                Handler openHandler = new Handler();
                openHandler.postDelayed(new DelayedAction(this, 3), 300);
            } else {
                // An empty list is cleared and LoadSeasonTask is started to fetch the seasons for
                // ItemRegistry.selectedFilter and the current item.
                seasons.clear();
                LoadSeasonTask loadSeasonTask = new LoadSeasonTask(
                        this,
                        ItemRegistry.selectedFilter,
                        currentInfo
                );
                // The task takes no parameters, so an empty Integer array is passed.
                loadSeasonTask.execute(new Integer[0]);
            }
        } catch (Exception exception2222) {
            exception2222.printStackTrace();
        }

    }

    /**
     * Closing the menu goes through hideMenu, which hides it and schedules DelayedAction case 5.
     */
    public final void onMenuDismissed() {
        hideMenu();
    }

    /**
     * Records the chosen episode in the shared static fields and in this activity, then runs
     * AppAsyncTask case 10 with the season cmd, episode name and season name.
     */
    @Override
    public final void onPosition(int position) {
        try {
            SeasonInfo season = this.currentSeason;
            StalkerTvSeriesDetailActivity.seasonNumber = season.name;
            StalkerTvSeriesDetailActivity.episodeIndex = position;
            episodePos = position;
            // A position outside the season's episode list throws here, after seasonNumber and
            // episodeIndex have already been updated; the task is then not started.
            episodeName = (String) season.episodes.get(position);
            cmd = currentSeason.cmd;
            Log.d("PStalkerTvSeriesSeasonD", "onItemClick: " + (String) currentSeason.episodes.get(position));
            // The parameters reach the task in the order cmd, episode name, season name.
            AsyncTask appAsyncTask = new AppAsyncTask(10, this);
            String[] params = new String[3];
            params[0] = currentSeason.cmd;
            params[1] = (String) currentSeason.episodes.get(position);
            params[2] = currentSeason.name;
            // execute runs the task's background work off the main thread.
            appAsyncTask.execute(params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onSettingsClosed() {
        hideMenu();
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Every resource lookup of this activity goes through the context returned by
        // Preconditions2.wrapContext.
        super.attachBaseContext(Preconditions2.wrapContext(base));
    }

    /**
     * Back finishes the activity on key down instead of waiting for key up; the event is still
     * passed to super.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Other keys go straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // isResumed is false from onPause until the next onResume.
            this.isResumed = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set again here because onPause clears it.
        this.isResumed = true;
    }
}
