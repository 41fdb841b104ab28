/*
 * Detail screen for one series: onCreate fills the header views from the selected series held in
 * ItemRegistry and starts a SeriesLoadTask. showSeasons then wires the seasons list and the
 * episodes grid once the seasons vector is set. Choosing an episode goes through openPlayer. That
 * call records the series as a favorite and stores the season and episode in the history database,
 * then opens ExoTvSeriesPlayerActivity with request code 1002. When the player returns,
 * onActivityResult rebuilds the episode list for the remembered seasonIndex. Load requests pass
 * through requestQueue. The requestRunning flag lets only one MediaLoadTask2 start at a time.
 */
package com.syralix.appforcepro;

import app.core.EpisodeInfo2;
import com.bumptech.glide.RequestBuilder;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import androidx.fragment.app.FragmentActivity;
import app.core.BackgroundApplier;
import androidx.core.content.ContextCompat;
import app.core.UiHelpers;
import app.core.DelayedAction4;
import app.core.DetailCallback;
import app.core.EpisodeAdapter5;
import app.core.FavoriteTvDatabase;
import app.core.HistoryDatabase;
import app.core.ItemClickDispatcher;
import app.core.ItemListAdapter;
import app.core.ItemRegistry;
import app.core.ItemSelectListener;
import app.core.KeyNavListener;
import app.core.LogUtil;
import app.core.MainMenuController;
import app.core.MediaLoadTask2;
import app.core.PermissionChecker;
import app.core.ProgressCalculator;
import app.core.SearchCallback;
import app.core.SeasonEpisodeKey;
import app.core.SeasonInfo;
import app.core.SeriesInfo;
import app.core.SeriesLoadTask;
import app.core.ServerAdapter;
import app.core.AppConfig;
import app.core.HomeHolder;

public class StalkerTvSeriesDetailActivity extends FragmentActivity implements DetailCallback, SearchCallback {
    public static int selectedSeasonIndex;
    public static int selectedSeasonPosition;
    public static String currentSeasonId;
    public static String lastSeasonId;
    public static String firstEpisodeName;
    public static String seasonId;
    public View loadingView;
    public boolean selectionHandled;
    public boolean selectionInitialized;
    /**
     * Cleared to false in onCreate; this class never sets it to true.
     */
    public boolean episodesLoaded = false;



    /**
     * SeasonInfo entries read by index in showSeasons and onActivityResult; they must be set
     * before either runs.
     */
    public Vector seasons;
    public final Vector seasonItems = new Vector<SeasonInfo>();

    public RatingBar ratingBar;
    public TextView ageText, genreText, yearText, lengthText, directorText, castText, descriptionText, nameText, ratingText, pubDateText;
    public PermissionChecker dateHelper;
    public ListView seasonsListView;
    public GridView episodesGridView;
    public SeriesInfo seriesInfo;
    public EpisodeInfo2 seriesDetail;
    public SeasonInfo currentSeason;
    /**
     * Episode ids of the current season, copied from SeasonInfo.episodeIds and passed whole to the
     * player as the "series" extra.
     */
    public final ArrayList episodeList = new ArrayList<String>();
    public String cmd;
    public int episodePosition;
    public String episodeLabel, seriesName = "";

    public HistoryDatabase historyDb;

    public MediaLoadTask2 loadTask;
    public boolean requestRunning;

    public String currentUrl;
    public ServerAdapter serverAdapter;
    public int selectedIndex;

    public long lastKeyTime;
    public boolean keyHandled;
    public boolean destroyed;


    /**
     * Pending SeasonEpisodeKey requests; queueRequest keeps out entries equal to one already
     * queued.
     */
    public final ArrayList requestQueue = new ArrayList<SeasonEpisodeKey>();

    /**
     * These statics are shared by every instance and outlive the activity. onCreate resets
     * seasonNumber and seasonIndex, but not episodeIndex or selectedPosition.
     */
    public static String seasonNumber;
    public static int seasonIndex, episodeIndex, selectedPosition = 0;
    /**
     * Last watched season and episode for seriesName, read from historyDb on create and again
     * after the player returns.
     */
    public static String lastSeason, lastEpisode;




    public FavoriteTvDatabase favoritesDb;
    public final DelayedAction4 pendingAction = new DelayedAction4(this, 0);
    public RelativeLayout topLayout;
    public TextView dayText;
    public TextView dateText;
    public TextView timeText;
    public RelativeLayout mainMenuLayout;
    public HorizontalGridView menuGridView;
    public ImageView menuLogoImage;

    public EpisodeAdapter5 episodeAdapter;

    public TextView categoryText;

    /**
     * Sets up the menu, header, clock and detail text, then starts loading the series. Each block
     * that can fail has its own try, so a missing view or field skips only that block and the rest
     * still runs.
     */
    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        ProgressCalculator.init(this);

        setContentView(R.layout.activity_stalker_tv_series_detail);


        // The main menu and its logo start hidden; hideMainMenu hides them again whenever the menu
        // or settings close.
        try {
            mainMenuLayout = (RelativeLayout) findViewById(R.id.new_main_menu);
            menuGridView = (HorizontalGridView) findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);

            MainMenuController mainMenuController = new MainMenuController(this, this.menuGridView, this, this);


            mainMenuController.setup();

            TextView menu_mac_text = (TextView) findViewById(R.id.menu_mac_text1);
            TextView menu_sn_text = (TextView) findViewById(R.id.menu_sn_text);
            menuLogoImage = (ImageView) findViewById(R.id.appforce2_img);
            menuLogoImage.setVisibility(View.GONE);

            mainMenuController.setInfoViews(menu_mac_text, menu_sn_text);
        } catch (Exception e) {
            e.printStackTrace();
        }


        Log.d("MoviesVivaDramaDetailAc", "onCreate: movies viva drama detail actiivty");


        //hide status bar and title bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }


        HomeActivity.hideSystemUi(this);

        try {
            Bundle bundle1 = getIntent().getExtras();
            bundle1.getInt("mIndex");
            bundle1.getInt("catIndex");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // seriesDetail and seriesInfo are the items chosen on the previous screen, taken from
        // static fields of ItemRegistry. Every later step reads them, so they must be set before
        // this activity starts.
        historyDb = new HistoryDatabase(this, 6);
        seasonNumber = "";
        seriesDetail = ItemRegistry.selectedSort;
        seriesInfo = ItemRegistry.selectedFilter;
        seasonIndex = 0;


        episodesLoaded = false;

        try {
            topLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);

            String backgroundUrl = seriesDetail.logo;

            // A null logo leaves the background as it is, an empty one uses the settings
            // background color, and any other value is loaded with Glide and applied through
            // BackgroundApplier.
            if (backgroundUrl != null) {
                if (backgroundUrl.isEmpty()) {
                    topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
                } else {
                    ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(seriesDetail.logo).override(3, 5)).centerCrop()).into(new BackgroundApplier(18, this));
                }
            }


        } catch (Exception e) {
            topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }

        selectionImage = (ImageView) findViewById(R.id.sample_selection_img);

        dateText = (TextView) findViewById(R.id.radio_date);
        dayText = (TextView) findViewById(R.id.radio_day);
        timeText = (TextView) findViewById(R.id.radio_time);

        // Shows the weekday, date and 24-hour time once, then posts clockUpdater to run after 20
        // seconds.
        try {
            Log.d("timeDate", "working");

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat obj = new SimpleDateFormat("EEEE");
            SimpleDateFormat objN = new SimpleDateFormat("dd.MMMM yyyy");
            SimpleDateFormat obj2 = new SimpleDateFormat(("HH:mm"));

            dayText.setText(obj.format(calendar.getTime()));
            dateText.setText(objN.format(calendar.getTime()));
            timeText.setText(obj2.format(calendar.getTime()));

            new Handler().postDelayed(clockUpdater, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

        dateHelper = new PermissionChecker();

        favoritesDb = new FavoriteTvDatabase(this, 1);


        // The poster falls back to placeholderblue1. An addedDate holding the literal text "null"
        // shows a fixed month; any other value is shortened by PermissionChecker.toShortDate and
        // then turned into a relative label by formatRelativeDate.
        try {
            ((RequestBuilder) Glide.with(this).load(seriesDetail.logo).placeholder(R.drawable.placeholderblue1)).into(posterImage);
            ratingText.setText(seriesDetail.rating);
            if (seriesDetail.addedDate.equals("null")) {
                pubDateText.setText("January 1970");
            } else {


                String mouthYear1 = seriesDetail.addedDate;
                pubDateText.setText(formatRelativeDate(PermissionChecker.toShortDate(mouthYear1)));
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }


        nameText.setText(seriesDetail.name);
        try {
            Log.d("MoviesVivaDramaDetailAc", "onCreateView: " + seriesDetail.rating);
            // Null, empty, "null" and "N/A" ratings give zero stars. Otherwise the value is parsed
            // and halved, so "7.4" becomes 3.7 stars. Text that fails to parse throws, the catch
            // skips it, and the bar keeps its earlier value.
            if (seriesDetail.rating != null && !"null".equals(seriesDetail.rating) && !seriesDetail.rating.isEmpty() && !seriesDetail.rating.equalsIgnoreCase("N/A")) {

                float rat = Float.parseFloat(seriesDetail.rating);
                float rating = rat / 2;
                Log.d("MoviesVivaDramaDetailAc", "onCreateView: " + rating);
                ratingBar.setRating(rating);
            } else {
                ratingBar.setRating(0.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        categoryText.setText(seriesDetail.genreName);
        // Age, release date, director and cast go through LogUtil.appendAndSetText with a label
        // prefix. The other fields are set directly.
        LogUtil.appendAndSetText(new StringBuilder(""), seriesDetail.ageRating, ageText);
        genreText.setText(seriesDetail.genres);
        LogUtil.appendAndSetText(new StringBuilder("Release Date: "), seriesDetail.year, yearText);
        lengthText.setText(seriesDetail.runtime);
        LogUtil.appendAndSetText(new StringBuilder("Director: "), seriesDetail.director, directorText);
        LogUtil.appendAndSetText(new StringBuilder("Cast: "), seriesDetail.actors, castText);
        descriptionText.setText(seriesDetail.tag);
        seriesName = seriesDetail.name;


        episodesGridView = (GridView) findViewById(R.id.episodes_gridview);
        seasonsListView = (ListView) findViewById(R.id.seasons_listview);


        // Reads the last watched season and episode by series name before the load task starts, so
        // they are set when the seasons arrive.
        if (historyDb != null) {
            lastSeason = historyDb.getSeason(seriesName);
            lastEpisode = historyDb.getEpisode(seriesName);
        }


        // Started only after every view and the series fields are set.
        new SeriesLoadTask(this, seriesInfo, seriesDetail).execute();


        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new HomeHolder(this, 12));
    }

    public final void onMainMenuClosed() {
        hideMainMenu();
    }

    /**
     * Turns a "d/M/yyyy" date into a label from its day distance to today, as computed by
     * PermissionChecker.daysBetween. A distance of 0 gives "Today", 1 gives "Yesterday" and 2 to 7
     * give "Last Week". Any other value, including a negative one, gives the month name and year;
     * if the date cannot be parsed, the method returns "month".
     */
    public final String formatRelativeDate(String date) {
        Date d = null;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("d/M/yyyy");
        String today = simpleDateFormat2.format(calendar.getTime());

        // Today is formatted with the same "d/M/yyyy" pattern as the input, so both arguments use
        // one format.
        long days = PermissionChecker.daysBetween(date, today);

        if (days == 0L) {
            return "Today";
        } else if (days == 1L) {
            return "Yesterday";
        } else if (days == 2L || days == 3L || days == 4L || days == 5L || days == 6L || days == 7L) {
            return "Last Week";
        } else {
            try {
                SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("MMMM yyyy");
                d = simpleDateFormat2.parse(date);
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(d);
                return simpleDateFormat3.format(calendar2.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
                return "month";
            }
        }
    }

    @Override
    public final void onSettingsClosed() {
        hideMainMenu();
    }


    /**
     * Adds seriesDetail to the favorites database under AppConfig.lastToken unless its id is
     * already stored for that token. Repeated plays therefore add no duplicates, and failures are
     * only logged.
     */
    public final void updateWatchlist() {
        try {
            FavoriteTvDatabase favoriteTvDatabase2 = favoritesDb;
            if (favoriteTvDatabase2 != null && seriesDetail != null && !favoriteTvDatabase2.isFavorite(seriesDetail.itemId, AppConfig.lastToken)) {
                favoritesDb.insertEntry(seriesDetail, AppConfig.lastToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a load for the head of requestQueue unless one is running. While requestRunning is
     * true, calls do nothing, so the next load begins only after that flag is cleared.
     */
    public final void runNextRequest() {
        ArrayList arrayList = this.requestQueue;
        if (!arrayList.isEmpty() && !requestRunning) {
            SeasonEpisodeKey next = (SeasonEpisodeKey) arrayList.get(0);
            requestRunning = true;
            // Any earlier MediaLoadTask2 is stopped before being replaced, so at most one loader
            // keeps running from this activity.
            MediaLoadTask2 mediaLoadTask2 = this.loadTask;
            if (mediaLoadTask2 != null) {
                mediaLoadTask2.requestStop();
            }

            this.loadTask = new MediaLoadTask2(this, this, next.series, next.episode, next.season, 5);
            this.loadTask.execute();
        }
    }

    // Queues a load request unless an equal one is already pending.
    public final void queueRequest(SeriesInfo series, int episode, int season) {
        SeasonEpisodeKey key = new SeasonEpisodeKey(series, episode, season);
        ArrayList arrayList = this.requestQueue;

        boolean contains = false;

        // SeasonEpisodeKey.equals decides duplicates, so asking twice for the same series, episode
        // and season queues it once; runNextRequest is still called either way.
        for (Object next : arrayList) {
            if (((SeasonEpisodeKey) next).equals(key)) {
                contains = true;
                break;
            }
        }

        if (!contains) {
            arrayList.add(key);
        }

        runNextRequest();

    }

    /**
     * Called from onCreate before the detail fields are filled; if this throws part way, the later
     * views stay null and their setText calls throw.
     */
    private void bindViews() {
        nameText = (TextView) findViewById(R.id.movie_name_is);
        posterImage = (ImageView) findViewById(R.id.poster);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        ageText = (TextView) findViewById(R.id.age);
        genreText = (TextView) findViewById(R.id.genre);
        yearText = (TextView) findViewById(R.id.year);
        lengthText = (TextView) findViewById(R.id.length);
        directorText = (TextView) findViewById(R.id.director);
        castText = (TextView) findViewById(R.id.actors);
        descriptionText = (TextView) findViewById(R.id.description);

        ratingText = (TextView) findViewById(R.id.img_rating);


        pubDateText = (TextView) findViewById(R.id.img_pub_date);

        categoryText = (TextView) findViewById(R.id.current_category);
    }


    public ImageView posterImage;
    public ImageView selectionImage;
    /**
     * Posted by onCreate to run after 20 seconds.
     */
    public final DelayedAction4 clockUpdater = new DelayedAction4(this, 1);


    /**
     * Static so other classes can call it once the seasons are loaded. The first season becomes
     * current, and its number goes into the shared seasonNumber. The seasons list gets focus, and
     * key, selection and click listeners are attached to both views. An empty or null seasons
     * vector throws here, the catch logs it, and the lists stay unwired.
     */
    public static void showSeasons(StalkerTvSeriesDetailActivity activity) {
        try {
            activity.episodesGridView.setHorizontalSpacing(10);
            seasonNumber = ((SeasonInfo) activity.seasons.get(0)).name;
            activity.currentSeason = (SeasonInfo) activity.seasons.get(0);

            ItemListAdapter itemListAdapter = new ItemListAdapter(activity, activity.seasons, 15, null);

            activity.seasonsListView.setAdapter(itemListAdapter);
            activity.seasonsListView.setSelection(0);
            activity.seasonsListView.requestFocus();
            activity.seasonsListView.setOnKeyListener(new KeyNavListener(activity, 0));
            activity.seasonsListView.setOnItemSelectedListener(new ItemSelectListener(16, activity));
            activity.episodesGridView.setOnKeyListener(new KeyNavListener(activity, 1));
            activity.episodesGridView.setOnItemClickListener(new ItemClickDispatcher(23, activity));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Marks the activity as destroyed for any code that checks this flag afterward.
     */
    @Override
    public final void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /**
     * Back finishes the activity but still passes the event to the superclass.
     */
    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(i, keyEvent);
    }


    // Hides the loading view once the episode link has been resolved.
    /** The first season has no episodes to list: the spinner goes and the user is told. */
    public static void showNoEpisodes(StalkerTvSeriesDetailActivity activity) {
        activity.hideProgress();
        android.widget.Toast.makeText(activity, activity.getResources().getString(R.string.no_information), android.widget.Toast.LENGTH_SHORT).show();
    }

    public final void hideProgress() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the menu and its logo, then posts DelayedAction4 mode 3 after 100 ms; exceptions are
     * only logged.
     */
    public final void hideMainMenu() {
        try {
            Log.d("MoviesVivaDramaDetailAc", "hideMainMenuPlease: called...");

            mainMenuLayout.setVisibility(View.GONE);

            menuLogoImage.setVisibility(View.GONE);

            new Handler().postDelayed(
                    new DelayedAction4(this, 3),
                    100L);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Updates favorites and watch history before launching the player; a failure there is logged
     * and playback still starts. The name extra joins the title, the season number and the episode
     * label with no separators.
     */
    public final void openPlayer(String url, String s) {
        try {
            updateWatchlist();
            saveWatchProgress(s, seasonNumber, episodeLabel);


        } catch (Exception e) {
            e.printStackTrace();
        }

        String name = LogUtil.builderOf(s).append(seasonNumber).append(episodeLabel).toString();

        String vodOrSeries = "series";
        boolean isM3uSeries = false;
        String focusDirection = "natural";

        Intent playerIntent = new Intent(this, ExoTvSeriesPlayerActivity.class);
        playerIntent.putExtra("url", url);
        playerIntent.putExtra("description", seriesDetail.tag);
        playerIntent.putExtra("logo", seriesDetail.logo);
        playerIntent.putExtra("name", name);
        playerIntent.putExtra("orgName", s);
        playerIntent.putExtra("vodOrSeries", vodOrSeries);
        playerIntent.putExtra("cmd", cmd);
        playerIntent.putExtra("epPos", episodePosition);
        playerIntent.putStringArrayListExtra("series", episodeList);
        playerIntent.putExtra("stalkerSeasonNumber", seasonNumber);
        playerIntent.putExtra("sFocus", focusDirection);
        playerIntent.putExtra("isM3uSeries", isM3uSeries);
        playerIntent.putExtra("seasonIndex", seasonIndex);
        // Request code 1002 is the only one onActivityResult handles.
        startActivityForResult(playerIntent, 1002);
    }

    /**
     * The history table is keyed by series title: an existing title has its season and episode
     * updated, otherwise a new row is added. So each series keeps only its latest position.
     */
    public final void saveWatchProgress(String seriesTitle, String season, String episode) {
        try {
            if (historyDb != null) {
                if (historyDb.hasSeries(seriesTitle)) {
                    Log.d("MoviesVivaDramaDetailAc", "update please..." + seriesTitle + " " + season + " " + episode);
                    historyDb.updateSeries(seriesTitle, season, episode);
                } else {
                    Log.d("MoviesVivaDramaDetailAc", "add please..." + seriesTitle + " " + season + " " + episode);

                    historyDb.addSeries(seriesTitle, season, episode);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * After the player closes, reloads the last season and episode from history. It then rebuilds
     * episodeList and currentSeason from the static seasonIndex and selects that season again. An
     * index outside seasons throws here, because this method has no catch.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {

            if (historyDb != null) {
                lastSeason = this.historyDb.getSeason(seriesName);
                lastEpisode = this.historyDb.getEpisode(seriesName);
            }

            int index = seasonIndex;

            UiHelpers.appendAndLog(new StringBuilder("onActivityResult: ").append(index).append(" "), episodeIndex, "MoviesVivaDramaDetailAc");

            seasonIndex = index;
            // Cleared before refilling so episodes from a different season do not stay in the list
            // the adapter shows.
            episodeList.clear();

            episodeList.addAll(((SeasonInfo) seasons.get(index)).episodes);
            seasonNumber = ((SeasonInfo) seasons.get(index)).name;
            currentSeason = (SeasonInfo) seasons.get(index);

            if (this.episodeAdapter != null && episodesGridView != null)
                episodeAdapter.notifyDataSetChanged();
            seasonsListView.setSelection(seasonIndex);

            // DelayedAction4 mode 2 runs 300 ms later, after the list selection above has been
            // applied.
            new Handler().postDelayed(new DelayedAction4(this, 2), 300L);
        }
    }


}
