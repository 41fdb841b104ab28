/*
 * Shows one series' seasons and episodes and starts playback of the chosen episode. The header is
 * filled from AppCache.currentSeries and from intent extras. onCreate binds the views, reads the
 * extras and the saved season and episode for the series, then either requests get_series_info or
 * fills the season list straight from AppCache.seasons. Episode rows are built by
 * loadDefaultContent or loadNonTmdbContent, sometimes after a season detail request started by
 * manageChannelsPart through fetchSeasonDetail. Much of the follow-up work runs through
 * M3uSeasonHolder, ActionListener and other dispatcher objects made with numeric modes, often
 * posted on Handlers with fixed delays.
 */
package com.syralix.appforcepro.PremiumM3u;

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
import com.syralix.appforcepro.M3uTvSeriesDetailActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.Rearrange.RearrangeLiveTvChannels;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

import app.core.ItemListAdapter;
import app.core.ItemRegistry;
import app.core.OptionClickListener;
import app.core.HistoryDatabase;
import app.core.ItemSelectListener;
import app.core.SeasonData;
import app.core.SettingsHelper;
import app.core.ProgressCalculator;
import app.core.EpisodeInfo;
import app.core.Preconditions2;
import app.core.AppConfig;
import app.core.SeasonSelectListener;
import app.core.DialogListener;
import app.core.ChannelDbHelper;
import app.core.SeasonComparator;
import app.core.EpisodeSelectListener;
import app.core.InfoHideListener;
import app.core.MenuHideListener;
import app.core.DatabaseHelper2;
import app.core.SeriesEpisode;
import app.core.M3uEpisodeAdapter;
import app.core.SearchCallback;
import app.core.DetailCallback;
import app.core.MainMenuController;
import app.core.KeyDispatcher;
import app.core.M3uSeasonHolder;
import androidx.fragment.app.FragmentActivity;
import app.core.ActionListener;
import app.core.SeasonDetailRequest;
import app.core.ViewFocusListener;
import app.core.ResponseDispatcher;
import app.core.VodItem2;
import app.core.ItemClickDispatcher;
import app.core.AppCache;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;
import app.core.DeviceNetworkInfo;
import app.core.ApiClient;

/**
 * Detail screen for one series: header, a season list and an episode row for the selected season.
 * It launches the player and records the last watched season and episode per series name.
 * Selection state is shared through static fields on M3uTvSeriesDetailActivity
 * (selectedSeasonPosition, seasonId, savedTitle, savedImage, episodePosition), so onCreate resets
 * them before use. Season data is taken from AppCache.seasons, or fetched with get_series_info
 * when that map is empty.
 */
public class PM3uSeriesSeasonDetailActivity extends FragmentActivity implements MenuHideListener, InfoHideListener, SeasonSelectListener, EpisodeSelectListener, DetailCallback, SearchCallback, DialogListener
{
    /** The key AsyncWorker 10 reads the episode details with, as on the Stalker season screen. */
    public String xorKey;
    /**
     * Fallback episode position, set to 0 in the static block; episode rows start there when no
     * saved episode title applies.
     */
    public static final int defaultInt;
    public TextView epNameText;
    public MainMenuController bottomSettingsMenu;
    public TextView epNumText;
    public RelativeLayout mainMenuLayout;
    public TextView votingText;
    public HorizontalGridView bottomSettingsGrid;
    public TextView epReleaseDateText;
    public ImageView appforceLogoImage;
    public TextView epRuntimeText;
    public TextView descriptionInfoText;
    public GifImageView placeholderGif1;
    public ImageView backgroundImage;
    public GifImageView placeholderGif2;
    public GifImageView placeholderGif3;
    public GifImageView placeholderGif4;
    public GifImageView circularProgressGif;
    public GifImageView placeholderGif5;
    public GifImageView placeholderGif6;
    public ListView seasonsListView;
    public GifImageView placeholderGif7;
    public ItemListAdapter seasonsAdapter;
    public GifImageView placeholderGif8;
    public RearrangeLiveTvChannels channelsListView;
    public LinearLayout textAreaLayout;
    public M3uEpisodeAdapter episodesAdapter;
    public ImageView sampleImage;
    public HorizontalGridView castGrid;
    public long lastActionTime;
    public RelativeLayout infoLayout;
    public boolean pendingFlag;
    public SettingsHelper settingsHelper;
    public Dialog infoDialog;
    public boolean isResumed;
    public RequestQueue requestQueue;
    public String deviceInfo;
    public String cachedAppValue;
    public String isoCode;
    public String tmdbSeriesId;
    public String tmdbId;
    public ImageView topLogoImage;
    public TextView topNameText;
    public TextView topImdbText;
    public TextView topAddedText;
    public TextView topGenreText;
    public FadingTextView5 descriptionText;
    public TextView taglineText;
    public ImageView netLogo1Image;
    public ImageView netLogo2Image;
    public ImageView netLogo3Image;
    public DatabaseHelper2 favoritesStore;
    public HistoryDatabase seasonDb;
    public String username;
    public String password;
    public VodItem2 seriesInfo;
    /**
     * Parameters of the most recent get_series_info request; fetchSeriesInfo replaces the map on
     * every call.
     */
    public HashMap requestParams;
    public final Vector pendingItems = new Vector();
    public String currentVodLogo = "";
    public String releaseDate = "";
    public String taglineExtra = "";
    public String descriptionExtra = "";
    public String netLogo1Url = "";
    public String netLogo2Url = "";
    public String netLogo3Url = "";
    public String backImageUrl = "";
    public String timeStamp = "";
    /**
     * One EpisodeInfo per season, sorted by populateSeasons. Its indexes line up with
     * seasonsListView positions and with M3uTvSeriesDetailActivity.selectedSeasonPosition, which
     * manageChannelsPart and onActivityResult use to index it.
     */
    public final Vector seasons = new Vector();
    /**
     * The same Vector object is handed to every episode adapter, so code refills it in place with
     * clear and add rather than replacing it.
     */
    public final Vector episodes = new Vector();
    public String seriesId = "";
    public boolean isFirstLoad = true;
    /**
     * Read from the isRuntime extra; toggleFavorite uses it to choose between the ChannelDbHelper
     * table and favoritesStore.
     */
    public boolean isRuntime = false;
    public String seriesLogo = "";
    public String seriesName = "";
    public final Vector cachedItems = new Vector();
    public boolean isLoading = false;
    /**
     * While true, the next episode adapter build jumps to the saved episode title. Each build sets
     * it false, and onActivityResult sets it true again.
     */
    public boolean isInitialSelection = true;
    /**
     * Passed to each M3uEpisodeAdapter and cleared before every adapter build, so one build's
     * entries never carry into the next.
     */
    public final HashMap episodeMap = new HashMap();
    /**
     * 1 by default, or 0 when the USE_GET preference is true. fetchSeriesInfo passes it to
     * SeasonDetailRequest, and only mode 0 runs ApiClient.encodeParams on the parameters.
     */
    public int requestMode = 1;
    /**
     * Set to "2000" or "9000" by the key comparison in onCreate. It stays null if anything in that
     * block throws.
     */
    public String serverCode = null;
    public final M3uSeasonHolder seasonHolder = new M3uSeasonHolder(this, 0);
    public final M3uSeasonHolder actionRunner = new M3uSeasonHolder(this, 0);

    static {
        defaultInt = 0;
    }

    /**
     * Binds views and loads data in a fixed order. Shared static state is reset first, then the
     * saved selection is read, and only after that are seasons filled or fetched, because the list
     * builders read the saved values.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ProgressCalculator.init(this);

        // Both layouts are searched with the same view ids below, so each must define all of them;
        // a missing id shows up later as a NullPointerException caught by the surrounding try
        // blocks.
        if (AppConfig.isPlaying) {
            setContentView(R.layout.activity_pstalker_tv_series_season_detail_tv);
        }else{
            setContentView(R.layout.activity_pm3u_series_season_detail);
        }

        // The preference is read on every create, so a change takes effect the next time this
        // screen opens.
        android.content.SharedPreferences prefs = getSharedPreferences("Banner_Time_Pref", MODE_PRIVATE);
        if (prefs.getBoolean("USE_GET", false)) {
            requestMode = 0;
        } else {
            requestMode = 1;
        }

        // A failure anywhere in the menu setup or the key comparison is printed and skipped, so
        // the screen still loads without the bottom menu or serverCode.
        try{

            mainMenuLayout = findViewById(R.id.new_main_menu);
            bottomSettingsGrid = findViewById(R.id.bottom_settings_horizontal_gridview);

            mainMenuLayout.setVisibility(View.GONE);

            bottomSettingsMenu = new MainMenuController(
                    this, bottomSettingsGrid, this, this);

            bottomSettingsMenu.setup();

            TextView menuMacText = findViewById(R.id.menu_mac_text1);
            TextView menuSnText = findViewById(R.id.menu_sn_text);
            appforceLogoImage = findViewById(R.id.appforce2_img);

            appforceLogoImage.setVisibility(View.GONE);

            bottomSettingsMenu.setInfoViews(menuMacText, menuSnText);

            // Rebuild the key from two string resources and compare it with the registry key
            String xorKey = getString(com.syralix.appforcepro.R.string.plp33) + getString(com.syralix.appforcepro.R.string.plp44);
            // Picks characters 0 to 23 of the joined resource strings, each exactly once, in a
            // fixed shuffled order. The joined string needs at least 24 characters, or charAt
            // throws and the outer catch leaves serverCode null.
            StringBuilder primaryKey = new StringBuilder();
            primaryKey.append(xorKey.charAt(18));
            primaryKey.append(xorKey.charAt(3));
            primaryKey.append(xorKey.charAt(1));
            primaryKey.append(xorKey.charAt(11));
            primaryKey.append(xorKey.charAt(17));
            primaryKey.append(xorKey.charAt(15));
            primaryKey.append(xorKey.charAt(13));
            primaryKey.append(xorKey.charAt(19));
            primaryKey.append(xorKey.charAt(20));
            primaryKey.append(xorKey.charAt(6));
            primaryKey.append(xorKey.charAt(2));
            primaryKey.append(xorKey.charAt(7));
            primaryKey.append(xorKey.charAt(22));
            primaryKey.append(xorKey.charAt(4));
            primaryKey.append(xorKey.charAt(0));
            primaryKey.append(xorKey.charAt(8));
            primaryKey.append(xorKey.charAt(9));
            primaryKey.append(xorKey.charAt(10));
            primaryKey.append(xorKey.charAt(5));
            primaryKey.append(xorKey.charAt(21));
            primaryKey.append(xorKey.charAt(23));
            primaryKey.append(xorKey.charAt(12));
            primaryKey.append(xorKey.charAt(16));
            primaryKey.append(xorKey.charAt(14));

            // Starts as "" so that a failure while reading the registry field still leaves a
            // comparable value.
            String secondaryKey = "";
            try {
                secondaryKey = ItemRegistry.registryKey;
            }catch (Exception e){

            }

            try {
                // String.equals returns false for a null argument, so a null registry key selects
                // "9000" without throwing.
                if (primaryKey.toString().equals(secondaryKey)) {
                    serverCode = "2000";
                } else {
                    serverCode = "9000";
                }
            }catch (Exception e){

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String k;
            String registryKey= "";
            try {
                registryKey = ItemRegistry.registryKey;
            } catch (Exception e) {
                // ignore
            }
            // cachedAppValue ends up as the registry key, or "" when that key is null.
            if(registryKey !=null) {
                k = "";
                try {
                    k = ItemRegistry.registryKey;
                } catch (Exception e) {
                    // ignore
                }
                cachedAppValue = k;

            } else {
                cachedAppValue = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            // Takes the first address that DeviceNetworkInfo returns. An empty array makes the
            // index throw, and deviceInfo stays null.
            deviceInfo = DeviceNetworkInfo.getMacAddresses(this)[0];
        }catch (Exception e){
            e.printStackTrace();
        }

        // The static fields belong to M3uTvSeriesDetailActivity and outlive this screen. Clearing
        // them keeps a previous series' season, episode or position from being matched against
        // this series before loadSavedSelection refills them.
        isInitialSelection = true;
        isLoading = false;
        cachedItems.clear();
        episodeMap.clear();
        isFirstLoad = true;
        M3uTvSeriesDetailActivity.selectedSeasonPosition = 0;
        M3uTvSeriesDetailActivity.savedTitle = "";
        M3uTvSeriesDetailActivity.savedImage = "";
        M3uTvSeriesDetailActivity.seasonId = 0;

        // These two values form the credential part of the stream path in playEpisode.
        // fetchSeriesInfo sends the same AppConfig values as its username and password parameters.
        username = AppConfig.password;
        password = AppConfig.deviceId;

        favoritesStore = new DatabaseHelper2(this);
        // Holds the last watched season and episode per series name; loadSavedSelection reads it
        // and saveEpisodeToDb writes it.
        seasonDb = new HistoryDatabase(this, 4);

        sampleImage = findViewById(R.id.sample_img);
        backgroundImage = findViewById(R.id.background_image);
        circularProgressGif = findViewById(R.id.cir_progress_bar);

        seasonsListView = findViewById(R.id.dialog_seasons_listview);

        channelsListView = findViewById(R.id.channels_list_view);
        // The episode row uses a single column.
        channelsListView.setNumColumns(1);

        topLogoImage = findViewById(R.id.logotop);
        topNameText = findViewById(R.id.nametop);

        topImdbText = findViewById(R.id.imdtop);
        topAddedText = findViewById(R.id.addedtop);
        topGenreText = findViewById(R.id.genretop);

        descriptionText = findViewById(R.id.description);

        taglineText = findViewById(R.id.tagline);

        netLogo1Image = findViewById(R.id.netLogo1);
        netLogo2Image = findViewById(R.id.netLogo2);
        netLogo3Image = findViewById(R.id.netLogo3);

        // When no current series is cached, seriesName, seriesLogo and seriesId keep their ""
        // initializers, and the header block below is skipped.
        seriesInfo = AppCache.currentSeries;
        if (seriesInfo != null) {

            seriesName = seriesInfo.name;
            seriesLogo = seriesInfo.cover;
            seriesId = seriesInfo.seriesId;
        }

        // DATA keeps the downloaded source bytes on disk for the three network logos and the
        // backdrop, so reopening the screen can skip the network.
        DiskCacheStrategy customOpts = DiskCacheStrategy.DATA;

        try {

            // If the intent carries no extras, getExtras returns null and the first call throws.
            // The fields then keep their "" initializers, and isoCode, tmdbSeriesId and tmdbId
            // stay null because they have no initializer.
            currentVodLogo = getIntent().getExtras().getString("currentVodLogo", "");
            releaseDate = getIntent().getExtras().getString("releaseDate","");
            taglineExtra = getIntent().getExtras().getString("tagline", "");
            descriptionExtra = getIntent().getExtras().getString("description", "");

            netLogo1Url = getIntent().getExtras().getString("netLogo1", "");
            netLogo2Url = getIntent().getExtras().getString("netLogo2", "");
            netLogo3Url = getIntent().getExtras().getString("netLogo3", "");

            backImageUrl = getIntent().getExtras().getString("backImageUrl", "");
            isoCode = getIntent().getExtras().getString("iso_code", "");
            tmdbSeriesId = getIntent().getExtras().getString("tmdb_SeriesId", "");
            tmdbId =  getIntent().getExtras().getString("tmdb_id", "");
            timeStamp =  getIntent().getExtras().getString("timeStamp","");

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            Bundle extras = getIntent().getExtras();
            // The try block also covers a null extras Bundle, which leaves isRuntime false.
            if (extras.containsKey("isRuntime")) {
                isRuntime = extras.getBoolean("isRuntime", false);
            } else {
                isRuntime = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (seriesInfo != null) {

            try {
                topNameText.setText(seriesInfo.name);
                topNameText.setSelected(true);

                // The delayed M3uSeasonHolder mode 5 task is posted only when a logo URL came with
                // the intent; it runs 2500 ms later.
                if (currentVodLogo != null && !currentVodLogo.equals("")) {
                    Handler delayHandler = new Handler();
                    delayHandler.postDelayed(new M3uSeasonHolder(this, 5), 2500);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // If the name view throws, this falls back to showing the plain name and hides the
                // logo image.
                topLogoImage.setVisibility(View.GONE);
                topNameText.setVisibility(View.VISIBLE);
                topNameText.setText(seriesInfo.name);
            }

            try {
                // A rating of "n/a", in any letter case, shows as blank. A null rating throws, and
                // the text is left unchanged.
                if (seriesInfo.rating.equalsIgnoreCase("n/a")) {
                    topImdbText.setText("");
                } else {
                    topImdbText.setText(seriesInfo.rating);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Shows only the year. For example, "2019-05-04" becomes "2019". The length check
                // keeps substring(0, 4) in range, so a value like "201" shows nothing.
                if (releaseDate != null && !releaseDate.isEmpty() && releaseDate.length() > 3) {
                    topAddedText.setText(releaseDate.substring(0, 4));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                topGenreText.setText(seriesInfo.genre);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // An intent description wins over the series plot; an empty or missing one falls
                // back to seriesInfo.plot.
                if (descriptionExtra != null && !descriptionExtra.equals("")) {
                    descriptionText.setText(descriptionExtra);
                } else {
                    descriptionText.setText(seriesInfo.plot);
                }
            } catch (Exception e) {
                e.printStackTrace();
                descriptionText.setText(seriesInfo.plot);
            }

            try {
                // Always appends a space, so an empty tagline extra displays as " ".
                taglineText.setText(taglineExtra + " ");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (netLogo1Url != null && !netLogo1Url.equals("")) {
                    ((RequestBuilder) Glide.with(this).load(netLogo1Url)
                            .diskCacheStrategy(customOpts)).into(netLogo1Image);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (netLogo2Url != null && !netLogo2Url.equals("")) {
                    ((RequestBuilder) Glide.with(this).load(netLogo2Url)
                            .diskCacheStrategy(customOpts)).into(netLogo2Image);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (netLogo3Url != null && !netLogo3Url.equals("")) {
                    ((RequestBuilder) Glide.with(this).load(netLogo3Url)
                            .diskCacheStrategy(customOpts)).into(netLogo3Image);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                RequestBuilder backRequest;
                // With a URL, the backdrop fades in over 700 ms and shows try_back until it loads.
                // Without a URL, try_back is loaded directly.
                if (backImageUrl != null && !backImageUrl.equals("")) {
                    RequestBuilder fadeBuilder = (RequestBuilder) Glide.with(this)
                            .load(backImageUrl).diskCacheStrategy(customOpts);
                    fadeBuilder.transition(DrawableTransitionOptions.withCrossFade(700));
                    backRequest = (RequestBuilder) fadeBuilder.placeholder(R.drawable.try_back);
                } else {
                    backRequest = Glide.with(this).load(R.drawable.try_back);
                }
                backRequest.into(backgroundImage);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Must run before populateSeasons and the episode builders, because they compare their
        // items against the savedTitle and savedImage values set here.
        loadSavedSelection();

        try {
            // An empty cache triggers a get_series_info request. Otherwise the seasons are listed
            // right away, and M3uSeasonHolder mode 4 runs 300 ms later.
            if (AppCache.seasons == null || AppCache.seasons.isEmpty()) {
                fetchSeriesInfo();
            } else {
                populateSeasons();
                new Handler().postDelayed(new M3uSeasonHolder(this, 4), 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * MenuHideListener callback; it closes the main menu the same way onSettingsClosed does.
     */
    @Override
    public final void hideMenu() {
        hideMainMenu();
    }

    /**
     * Only ever adds, never removes. In runtime mode the series goes into ChannelDbHelper table 3
     * under seriesId and AppConfig.lastToken, unless it is already there. Otherwise favoritesStore
     * gets the string lastToken + seriesId, for example token "abc" and id "42" give "abc42", and
     * an existing entry is skipped.
     */
    public final void toggleFavorite() {
        try {
            if (isRuntime) {

                if (seriesInfo != null){
                    ChannelDbHelper channelDbHelper = new ChannelDbHelper(this, 3);
                    boolean hasItem = channelDbHelper.containsChannel(seriesId, AppConfig.lastToken);
                    if(!hasItem)
                        channelDbHelper.insertMovie(seriesInfo, AppConfig.lastToken);
                }

            } else {
                if (favoritesStore != null && !favoritesStore.getAll().contains(AppConfig.lastToken + seriesId)) {

                    favoritesStore.add(AppConfig.lastToken + seriesId);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * An out-of-range position makes Vector.get throw, and the outer catch returns without
     * starting the player. The static episodePosition is set before anything else can fail.
     */
    public final void playEpisode(int episodePos) {

        Vector episodesList = episodes;

        try {

            String name = ((SeriesEpisode) episodesList.get(episodePos)).title;

            M3uTvSeriesDetailActivity.episodePosition = episodePos;

            try {
                toggleFavorite();
                // Records the series as a favorite and stores the season number, as text, with the
                // episode title. A failure here is printed and the player still starts.
                saveEpisodeToDb(seriesName, String.valueOf(M3uTvSeriesDetailActivity.seasonId), name);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Stream path is serverUrl/series/username/password/id.containerExtension. For example,
            // streamId 123 and extension "mkv" end in "/123.mkv".
            String url = AppConfig.serverUrl + "/series/" + username + "/" + password + "/" + ((SeriesEpisode) episodesList.get(episodePos)).id + "." + ((SeriesEpisode) episodesList.get(episodePos)).containerExtension;
            // Joins with no separators. For example, series "Show", season 2 and title "Pilot"
            // give "Show2Pilot".
            String name2 = seriesName + M3uTvSeriesDetailActivity.seasonId + name;

            Log.d("PM3uSeriesSeasonDeta", "onItemClick: " + name2);

            Intent intent = new Intent(PM3uSeriesSeasonDetailActivity.this, ExoTvSeriesPlayerActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("description", seriesInfo.plot);
            intent.putExtra("logo", seriesInfo.cover);
            intent.putExtra("name", name2);
            intent.putExtra("orgName", seriesName);
            intent.putExtra("vodOrSeries", "series");
            intent.putExtra("epPos", episodePos);
            intent.putExtra("seasonNameNumberIs", M3uTvSeriesDetailActivity.seasonId);
            intent.putExtra("isM3uSeries", true);
            intent.putExtra("sFocus", "natural");

            intent.putExtra("mGenre", seriesInfo.genre);
            intent.putExtra("mYear", seriesInfo.releaseDate);
            intent.putExtra("mActor", seriesInfo.cast);
            intent.putExtra("mDirector", seriesInfo.director);

            intent.putExtra("series_stream_id", seriesId);
            intent.putExtra("seasonIndex", M3uTvSeriesDetailActivity.selectedSeasonPosition);


            // Request code 1002 is the one onActivityResult checks to rebuild the episode row when
            // the player returns.
            startActivityForResult(intent, 1002);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With a TMDB id and a loaded season list, this requests episode details for the selected
     * season. Otherwise, or if that request path does not return, M3uSeasonHolder mode 2 is posted
     * after 1000 ms. The unhandled-key listener is attached in both cases.
     */
    public static void manageChannelsPart(PM3uSeriesSeasonDetailActivity activity) {
        try {
            Log.d("PM3uSeriesSeasonDeta", "manageChannelsPart: called...");
            ActionListener listener = new ActionListener(activity, 1);
            activity.channelsListView.setOnUnhandledKeyListener(listener);
            if (activity.tmdbId != null && !activity.tmdbId.isEmpty()) {

                if (activity.seasons != null && !activity.seasons.isEmpty()) {
                    // The label is built as "Season " plus the season number because
                    // fetchSeasonDetail splits it on the space and uses the second part.
                    // selectedSeasonPosition must be a valid index into seasons.
                    activity.fetchSeasonDetail("Season " + ((EpisodeInfo) activity.seasons.get(M3uTvSeriesDetailActivity.selectedSeasonPosition)).first);
                    return;
                }

            }
            Handler loadHandler = new Handler();
            loadHandler.postDelayed(new M3uSeasonHolder(activity, 2), 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * low is the request URL and high is the season label. The label is handed to
     * ResponseDispatcher mode 13 along with the response, and errors go to ActionListener mode 0.
     */
    public final void fetchEpisodesDetailVolley(String low, String high) {
        try {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            StringRequest volleyReq = new SeasonDetailRequest(
                    this, 0, low, new ResponseDispatcher(13, this, high), new ActionListener(this, 0),0);
            // Volley's DefaultRetryPolicy allows one retry here: a 6000 ms first attempt and, with
            // backoff multiplier 1, a 12000 ms second attempt.
            volleyReq.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1f));
            // Turns off Volley's response cache, so reopening a season always asks the server
            // again.
            volleyReq.setShouldCache(false);
            requestQueue.add(volleyReq);
        } catch (Exception e) {
            // If building or queueing the request throws, the episodes are shown without extra
            // detail.
            loadDefaultContent("fetchEpisodesDetailVolley outer catch");
            e.printStackTrace();
        }
    }

    /**
     * savedTitle receives the stored season for this series name and savedImage the stored episode
     * title. populateSeasons compares savedTitle with season numbers, and the episode builders
     * compare savedImage with episode titles.
     */
    public final void loadSavedSelection() {
        HistoryDatabase db = seasonDb;
        if (db != null) {
            M3uTvSeriesDetailActivity.savedTitle = db.getSeason(seriesName);
            M3uTvSeriesDetailActivity.savedImage = seasonDb.getEpisode(seriesName);
        }
    }

    /**
     * Closes the open info panel: hides all its detail views, as hideInfoPanelViews does.
     */
    public final void hideAllDetailViews() {
        hideInfoPanelViews();
    }

    /**
     * Clears the texts as well as hiding them, so the next opening does not show the previous
     * episode's data. If bindInfoViews has not run yet, these fields are null, the first call
     * throws, and the dialog is left undismissed.
     */
    public final void hideInfoPanelViews() {
        try {
            placeholderGif1.setVisibility(View.GONE);
            placeholderGif2.setVisibility(View.GONE);
            placeholderGif3.setVisibility(View.GONE);
            placeholderGif4.setVisibility(View.GONE);
            placeholderGif5.setVisibility(View.GONE);
            placeholderGif6.setVisibility(View.GONE);
            placeholderGif7.setVisibility(View.GONE);
            placeholderGif8.setVisibility(View.GONE);


            epNameText.setVisibility(View.GONE);
            epNumText.setVisibility(View.GONE);
            votingText.setVisibility(View.GONE);
            epRuntimeText.setVisibility(View.GONE);
            epReleaseDateText.setVisibility(View.GONE);
            descriptionInfoText.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
            textAreaLayout.setVisibility(View.GONE);

            epNameText.setText("");
            epNumText.setText("");
            votingText.setText("");
            epRuntimeText.setText("");
            epReleaseDateText.setText("");
            descriptionInfoText.setText("");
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
     * Hides the menu and the logo right away; M3uSeasonHolder mode 6 runs 100 ms later.
     */
    public final void hideMainMenu() {
        try {
            this.mainMenuLayout.setVisibility(View.GONE);
            appforceLogoImage.setVisibility(View.GONE);
            new Handler().postDelayed(new M3uSeasonHolder(this, 6), 100L);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onSettingsClosed() {
        hideMainMenu();
    }

    /**
     * Must run before showInfoPanelViews, hideInfoPanelViews or showDetailTextViews, because they
     * use these fields. showInfoDialog calls it for every new dialog, so the fields always point
     * at the latest dialog's views.
     */
    public final void bindInfoViews(View v) {
        try {
            infoLayout = v.findViewById(R.id.infoRL);

            placeholderGif1 = v.findViewById(R.id.text_placeholder1Info);
            placeholderGif2 = v.findViewById(R.id.text_placeholder2Info);
            placeholderGif3 = v.findViewById(R.id.text_placeholder3Info);
            placeholderGif4 = v.findViewById(R.id.text_placeholder4Info);
            placeholderGif5 = v.findViewById(R.id.text_placeholder5Info);
            placeholderGif6 = v.findViewById(R.id.text_placeholder6Info);
            placeholderGif7 = v.findViewById(R.id.text_placeholder7Info);
            placeholderGif8 = v.findViewById(R.id.text_placeholder8Info);

            epNameText = v.findViewById(R.id.ep_name_tv);
            epNameText.setSelected(true);
            epNumText = v.findViewById(R.id.ep_num_tv);
            votingText = v.findViewById(R.id.voting_tv);
            ImageView star = v.findViewById(R.id.star_icon);
            epReleaseDateText = v.findViewById(R.id.ep_release_date_tv);
            epRuntimeText = v.findViewById(R.id.ep_runtime_tv);

            descriptionInfoText = v.findViewById(R.id.descriptionInfo);
            textAreaLayout = v.findViewById(R.id.textAreaInfo);

            castGrid = v.findViewById(R.id.full_cast_and_crew_hgw);

            // Aligning to both edges with a 35 percent offset keeps the selected cast item about a
            // third of the way in, except near the ends of the row.
            castGrid.setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_BOTH_EDGE);
            castGrid.setWindowAlignmentOffsetPercent(35.f);

            ActionListener listener = new ActionListener(this, 2);
            castGrid.setOnChildSelectedListener(listener);

            // A fixed size and no item animator keep the cast row from re-measuring or animating
            // on every change.
            castGrid.setHasFixedSize(true);
            castGrid.setItemAnimator(null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * reason is used only in the log line. It clears episodeMap, binds a fresh adapter over the
     * episodes vector and chooses the first selected row.
     */
    public final void loadDefaultContent(String reason) {

        try {
            hideProgress();
            Log.d("PM3uSeriesSeasonDeta", "loadDefaultContentPlease: ".concat(reason));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            episodeMap.clear();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Vector episodesList = episodes;

        try{
            episodesAdapter = new M3uEpisodeAdapter(this, episodesList, seriesLogo,
                    seriesName, this, this, this, this, episodeMap, this);
            channelsListView.setAdapter(episodesAdapter);
            try {
                // The loop does not break, so the last matching title wins. For example, titles
                // ["A", "B", "A"] with saved "A" select index 2. With no match, the row starts at
                // defaultInt, which is 0.
                if (isInitialSelection && M3uTvSeriesDetailActivity.savedImage != null && !M3uTvSeriesDetailActivity.savedImage.isEmpty()) {

                    int currentIndex = defaultInt;
                    for (int i = 0; i < episodesList.size(); i++) {
                        if (((SeriesEpisode) episodesList.get(i)).title.equals(M3uTvSeriesDetailActivity.savedImage)) {
                            currentIndex = i;
                        }
                    }
                    channelsListView.setSelectedPositionSmooth(currentIndex);
                    channelsListView.requestFocus();

                } else {
                    channelsListView.setSelectedPositionSmooth(defaultInt);
                }
                // Cleared after the first build, so later season changes start at the first
                // episode instead of the saved one.
                isInitialSelection = false;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Swaps the loading placeholders for the real detail texts once data has been filled in.
     * infoLayout's visibility is left as it is.
     */
    public static void showDetailTextViews(PM3uSeriesSeasonDetailActivity activity) {
        try {
            activity.placeholderGif1.setVisibility(View.GONE);
            activity.placeholderGif2.setVisibility(View.GONE);
            activity.placeholderGif3.setVisibility(View.GONE);
            activity.placeholderGif4.setVisibility(View.GONE);
            activity.placeholderGif5.setVisibility(View.GONE);
            activity.placeholderGif6.setVisibility(View.GONE);
            activity.placeholderGif7.setVisibility(View.GONE);
            activity.placeholderGif8.setVisibility(View.GONE);

            activity.epNameText.setVisibility(View.VISIBLE);
            activity.epNumText.setVisibility(View.VISIBLE);
            activity.votingText.setVisibility(View.VISIBLE);
            activity.epRuntimeText.setVisibility(View.VISIBLE);
            activity.epReleaseDateText.setVisibility(View.VISIBLE);
            activity.descriptionInfoText.setVisibility(View.VISIBLE);
            activity.textAreaLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * seasonMap is emptied before the request, so it holds nothing until the response arrives. The
     * shared requestQueue is reused, created here if needed. Success and error go to
     * ActionListener modes 5 and 6.
     */
    public final void fetchSeriesInfo() {
        AppCache.seasons.clear();

        requestParams = new HashMap();
        requestParams.clear();

        // The same AppConfig password and deviceId values that onCreate stores as username and
        // password.
        requestParams.put("username", AppConfig.password);
        requestParams.put("password", AppConfig.deviceId);
        requestParams.put("action", "get_series_info");
        requestParams.put("series_id", seriesId);

        try{
            // Only mode 0 encodes the parameters; an encoding failure is printed and the raw map
            // is still sent.
            if(requestMode ==0) {
                ApiClient.encodeParams(requestParams);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(PM3uSeriesSeasonDetailActivity.this);
        }
        // The endpoint is AppConfig.username followed by AppConfig.playerApiPath. Success goes to
        // ActionListener mode 5 and failure to mode 6.
        requestQueue.
                add(new SeasonDetailRequest(
                        this, requestMode, AppConfig.username + AppConfig.playerApiPath,
                        new ActionListener(this, 5),
                        new ActionListener(this, 6),1));

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and super.onKeyDown still runs with the same key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void hideProgress() {

        try {
            View progressView = circularProgressGif;
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the panel over a black background with alpha D8 (216 of 255, about 85 percent).
     * Placeholders are shown and the texts hidden until showDetailTextViews swaps them.
     */
    public final void showInfoPanelViews() {
        try {
            infoLayout.setBackgroundColor(Color.parseColor("#D8000000"));
            infoLayout.setVisibility(View.VISIBLE);

            placeholderGif1.setVisibility(View.VISIBLE);
            placeholderGif2.setVisibility(View.VISIBLE);
            placeholderGif3.setVisibility(View.VISIBLE);
            placeholderGif4.setVisibility(View.VISIBLE);
            placeholderGif5.setVisibility(View.VISIBLE);
            placeholderGif6.setVisibility(View.VISIBLE);
            placeholderGif7.setVisibility(View.VISIBLE);
            placeholderGif8.setVisibility(View.VISIBLE);

            epNameText.setVisibility(View.GONE);
            epNumText.setVisibility(View.GONE);
            votingText.setVisibility(View.GONE);
            epRuntimeText.setVisibility(View.GONE);
            epReleaseDateText.setVisibility(View.GONE);
            descriptionInfoText.setVisibility(View.GONE);
            textAreaLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one EpisodeInfo per cached season from its number and episode count, then sorts with
     * SeasonComparator(1). The adapter is created once and bound to this same Vector, so later
     * calls only clear and refill the data.
     */
    public final void populateSeasons() {
        Vector seasonList = seasons;
        try {
            seasonList.clear();
            for (Integer key : (Set<Integer>) AppCache.seasons.keySet()) {
                int keyValue = key;
                seasonList.add(new EpisodeInfo(keyValue, ((SeasonData) AppCache.seasons.get(Integer.valueOf(keyValue))).episodeCount));
            }

            Collections.sort(seasonList, new SeasonComparator(1));

            if (seasonsAdapter == null) {
                seasonsAdapter = new ItemListAdapter(this, seasonList, 13, 0);
            }
            seasonsListView.setAdapter(seasonsAdapter);
            try {
                if (M3uTvSeriesDetailActivity.savedTitle != null && !M3uTvSeriesDetailActivity.savedTitle.isEmpty()) {

                    for (int j = 0; j < seasonList.size(); j++) {
                        // savedTitle is compared as text with the season number. For example, "3"
                        // matches season 3. When nothing matches, the loop leaves the selection
                        // unchanged, and focus is not requested.
                        if (String.valueOf(((EpisodeInfo) seasonList.get(j)).first).equals(M3uTvSeriesDetailActivity.savedTitle)) {
                            seasonsListView.setSelection(j);
                            break;
                        }
                    }

                } else {
                    // Only this branch requests focus, so a saved season selects its row without
                    // moving focus.
                    seasonsListView.setSelection(0);
                    seasonsListView.requestFocus();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            seasonsListView.setOnItemSelectedListener(new ItemSelectListener(14, this));
            seasonsListView.setOnItemClickListener(new ItemClickDispatcher(21, this));
            seasonsListView.setOnFocusChangeListener(new ViewFocusListener(17, this));
            seasonsListView.setOnKeyListener(new KeyDispatcher(16, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps one history row per series name: an existing row is updated, and a new one is added
     * otherwise. Nothing is written while seasonDb is null.
     */
    public final void saveEpisodeToDb(String seriesName, String seasonStr, String episodeName) {
        try {
            if (seasonDb != null) {
                if (seasonDb.hasSeries(seriesName)) {
                    Log.d("PM3uSeriesSeasonDeta", "update please..." + seriesName + " " + seasonStr + " " + episodeName);
                    seasonDb.updateSeries(seriesName, seasonStr, episodeName);
                } else {
                    Log.d("PM3uSeriesSeasonDeta", "add please..." + seriesName + " " + seasonStr + " " + episodeName);
                    seasonDb.addSeries(seriesName, seasonStr, episodeName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context is wrapped before the activity uses it, so everything created later sees the
     * wrapped context.
     */
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(Preconditions2.wrapContext(context));
    }

    /**
     * Runs for any result code once the player from playEpisode returns. It re-reads the saved
     * selection, sets seasonId from the selected season, refills the episodes and posts
     * M3uSeasonHolder mode 1 after 300 ms. Resetting isInitialSelection lets the next adapter
     * build jump to the saved episode.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            try {
                isInitialSelection = true;
                loadSavedSelection();

                int seasonIdx = M3uTvSeriesDetailActivity.selectedSeasonPosition;
                // seasonId holds the season number, not the list position. It is also the key used
                // to look up AppCache.seasons below.
                M3uTvSeriesDetailActivity.seasonId = ((EpisodeInfo) seasons.get(seasonIdx)).first;

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            Vector episodesList = episodes;

            try {
                episodesList.clear();
                SeasonData sdObj = (SeasonData) AppCache.seasons.get(M3uTvSeriesDetailActivity.seasonId);
                // Copies the season's episodes into the shared Vector in place, so any adapter
                // already holding it sees the new content.
                for (int idx = 0; idx < sdObj.episodes.size(); idx++) {
                    episodesList.add((SeriesEpisode) sdObj.episodes.get(idx));
                }

                new Handler().postDelayed(new M3uSeasonHolder(this, 1), 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call makes a new Dialog, inflates the TV or regular layout and rebinds the view fields.
     * Placeholders show first, and M3uSeasonHolder mode 3 runs 1200 ms later.
     */
    public final void showInfoDialog() {
        try {
            infoDialog = new Dialog(this);
            View dialogView;
            if (AppConfig.isPlaying) {
                dialogView = getLayoutInflater().inflate(R.layout.episode_detail_info_dialog_tv, null);
            } else {
                dialogView = getLayoutInflater().inflate(R.layout.episode_detail_info_dialog, null);
            }
            bindInfoViews(dialogView);

            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            infoDialog.setContentView(dialogView);

            infoDialog.setOnKeyListener(new OptionClickListener(7, this));

            try {
                infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The multiplier of 1 makes the dialog cover the full screen width and height.
                int dialogWidth = getResources().getDisplayMetrics().widthPixels * 1;
                int dialogHeight = getResources().getDisplayMetrics().heightPixels * 1;
                infoDialog.getWindow().setLayout(dialogWidth, dialogHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
            showInfoPanelViews();

            new Handler().postDelayed(new M3uSeasonHolder(this, 3), 1200L);
            try {

                infoDialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a label like "Season 2". The second space-separated part goes into the season path,
     * for example ".../season/2?iso_code=" plus isoCode. A label without a space makes parts[1]
     * throw, the catch prints it, and no request is sent.
     */
    public final void fetchSeasonDetail(String seasonNumberStr) {
        try {
            String[] parts = seasonNumberStr.split(" ");

            String str = AppConfig.placeholderPosterUrl;
            String url3 = "https://metadata.example/mdb/api/v3/media/" + tmdbId + "/" + tmdbSeriesId + "/season/" + parts[1] + "?iso_code=" + isoCode;
            fetchEpisodesDetailVolley(url3, seasonNumberStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the same steps as loadDefaultContent on the given activity, with a fixed log message:
     * it hides progress, clears episodeMap, binds a fresh adapter and selects the saved or first
     * episode.
     */
    public static void loadNonTmdbContent(PM3uSeriesSeasonDetailActivity activity) {
        try {
            activity.hideProgress();
            Log.d("PM3uSeriesSeasonDeta", "loadNonTmdbContent: selected item id not found");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            activity.episodeMap.clear();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Vector episodesList = activity.episodes;

        try{
            activity.episodesAdapter = new M3uEpisodeAdapter(activity, episodesList, activity.seriesLogo, activity.seriesName, activity, activity, activity, activity, activity.episodeMap, activity);
            activity.channelsListView.setAdapter(activity.episodesAdapter);

            try {
                if (activity.isInitialSelection && M3uTvSeriesDetailActivity.savedImage != null && !M3uTvSeriesDetailActivity.savedImage.isEmpty()) {
                    int savedPos = defaultInt;
                    for (int j = 0; j < episodesList.size(); j++) {
                        if (((SeriesEpisode) episodesList.get(j)).title.equals(M3uTvSeriesDetailActivity.savedImage)) {
                            savedPos = j;
                        }
                    }
                    activity.channelsListView.setSelectedPositionSmooth(savedPos);
                    activity.channelsListView.requestFocus();

                } else {
                    activity.channelsListView.setSelectedPositionSmooth(defaultInt);
                }
                activity.isInitialSelection = false;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            isResumed = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public final void onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still waiting when the screen
        // closes are not processed afterwards.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * True only when the object is present, has the key and the value is not JSON null. For
     * example, {"a":null} with key "a" gives false. The activity argument is not used.
     */
    public static boolean hasNonNullKey(PM3uSeriesSeasonDetailActivity activity, JSONObject jsonObj, String key) {
        return jsonObj != null && jsonObj.has(key) && !jsonObj.isNull(key);
    }
}
