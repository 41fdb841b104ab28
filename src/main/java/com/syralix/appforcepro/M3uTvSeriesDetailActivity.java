/*
 * Shows the detail screen for one series, whose id comes from the launching intent's "seriesId"
 * extra, with a settings menu, a clock, and season and episode views whose clicks and selections
 * go to listener objects created with this activity. Season position, episode position, season id
 * and saved title and image are static, so they are shared by every instance and read back in
 * onActivityResult. onCreate must run first, because it creates the database helpers and finds the
 * season list that onActivityResult uses. When a request with code 99 returns, the episode list is
 * rebuilt from the cached season and a delayed update runs.
 */
package com.syralix.appforcepro;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import app.core.SeriesTimeUpdater;
import app.core.HistoryDatabase;
import app.core.ItemSelectListener;
import app.core.SeasonData;
import app.core.ProgressCalculator;
import app.core.EpisodeInfo;
import app.core.Preconditions2;
import app.core.AppConfig;
import app.core.UiHelpers;
import app.core.DatabaseHelper2;
import app.core.SearchCallback;
import app.core.DetailCallback;
import app.core.MainMenuController;
import androidx.fragment.app.FragmentActivity;
import app.core.HomeHolder;
import app.core.ItemClickDispatcher;
import app.core.AppCache;

public class M3uTvSeriesDetailActivity extends FragmentActivity implements DetailCallback, SearchCallback {
    /**
     * Set from the chosen season's first value in onActivityResult and used as the key into
     * AppCache.seasons.
     */
    public static int seasonId;
    public static String savedTitle;
    public static String savedImage;
    /**
     * Static, so it keeps its value across instances; onCreate resets it to 0, and
     * onActivityResult uses it both to index seasons and to restore the list selection.
     */
    public static int selectedSeasonPosition;
    public static int episodePosition;
    public MainMenuController settingsMenu;
    public boolean isTablet;
    public RelativeLayout mainMenuLayout;
    public ImageView appforceLogo;
    public String seriesKey = "";
    public final String genreKey = "";
    public final String titleKey = "";
    public final String imageKey = "";
    public final String descriptionKey = "";
    public final String ratingKey = "";
    public final String yearKey = "";
    public String selectedTitle;
    /**
     * seasons is read as EpisodeInfo entries and episodes receives the entries of a SeasonData, so
     * adding other types makes the casts in onActivityResult fail.
     */
    public final Vector seasons = new Vector();
    public final Vector episodes = new Vector();
    public boolean isDestroyed;
    public TextView dateText;
    public TextView dayText;
    public TextView timeText;
    public String selectedSeriesId = "";
    public String baseUrl;
    public String secondaryUrl;
    public HistoryDatabase databaseHelper;
    public DatabaseHelper2 playlistManager;
    public HorizontalGridView bottomSettingsGrid;
    public ListView seasonsList;
    public GridView episodesGrid;
    public TextView lengthText;

    /**
     * Called by both menu-close callbacks; any failure, such as a view that onCreate did not find,
     * is printed and swallowed.
     */
    public final void hideMainMenu() {
        try {
            Log.d("MoviesVivaDramaDetailAc", "hideMainMenuPlease: called...");
            mainMenuLayout.setVisibility(View.GONE);
            appforceLogo.setVisibility(View.GONE);

            // The Handler is bound to the calling thread's looper, so mode 2 of the updater runs
            // on that thread 100 ms later.
            new Handler().postDelayed(new SeriesTimeUpdater(this, 2), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The favorite key is AppConfig.lastToken followed by the series id, so token "A" and id "12"
     * give "A12"; the contains check keeps the key from being stored twice, and a null manager
     * makes this do nothing.
     */
    public static void addToFavorites(M3uTvSeriesDetailActivity activity) {
        String seriesId = activity.selectedSeriesId;
        try {
            DatabaseHelper2 playlistManager = activity.playlistManager;
            if (playlistManager != null && !playlistManager.getFavorites().contains(AppConfig.lastToken + seriesId)) {
                activity.playlistManager.addFavorite(AppConfig.lastToken + seriesId);
            }
        } catch (Exception ignore) {ignore.printStackTrace();}
    }

    /**
     * Inserts or updates: an existing series row gets its season and episode overwritten,
     * otherwise a new row is added; a null helper does nothing.
     */
    public static void saveEpisodeInfo(M3uTvSeriesDetailActivity activity, String seriesId, String seasonId, String episodeId) {
        try {
            HistoryDatabase databaseHelper = activity.databaseHelper;
            if (databaseHelper != null) {
                if (databaseHelper.hasSeries(seriesId)) {
                    Log.d("MoviesVivaDramaDetailAc", "update please..." + seriesId + " " + seasonId + " " + episodeId);
                    activity.databaseHelper.updateSeries(seriesId, seasonId, episodeId);
                } else {
                    Log.d("MoviesVivaDramaDetailAc", "add please..." + seriesId + " " + seasonId + " " + episodeId);
                    activity.databaseHelper.addSeries(seriesId, seasonId, episodeId);
                }
            }
        } catch (Exception ignore) {ignore.printStackTrace();}
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UiHelpers.logTwoValues("onActivityResult req=", requestCode, ", res=", resultCode, "MoviesVivaDramaDetailAc");

        // Only request code 99 is handled; any other result is only logged.
        if (requestCode == 99) {

            try {
                if (databaseHelper != null) {
                    String seriesId = seriesKey;
                    savedTitle = databaseHelper.getTitle(seriesId);
                    savedImage = databaseHelper.getImage(seriesId);
                }
                Log.d("MoviesVivaDramaDetailAc", "onActivityResult: " + selectedSeasonPosition + " " + episodePosition);
                selectedSeasonPosition = selectedSeasonPosition;
                // If the stored position is outside seasons, get throws, and the return in the
                // catch stops the episode list from being rebuilt for a season that was never
                // resolved.
                EpisodeInfo currentSeason = (EpisodeInfo)seasons.get(selectedSeasonPosition);
                seasonId = currentSeason.first;
            } catch (Exception ignore) {ignore.printStackTrace(); return;}


            try {
                // The list is cleared first so it holds only the current season; if the cache has
                // no entry for seasonId, the null access throws and is caught, leaving the list
                // empty.
                episodes.clear();
                SeasonData seasonItem = (SeasonData) AppCache.seasons.get(seasonId);
                for (int p = 0; p< seasonItem.episodes.size(); p++) {
                    episodes.add(seasonItem.episodes.get(p));
                }

                seasonsList.setSelection(selectedSeasonPosition);
                // Mode 1 of the updater runs 300 ms later, after the list selection has been
                // applied.
                new Handler().postDelayed(new SeriesTimeUpdater(this, 1), 300);
            } catch (Exception ignore) {ignore.printStackTrace();}
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressCalculator.init(this);
        setContentView(R.layout.activity_m3u_tv_series_detail);

        // Menu setup failures are caught so the rest of onCreate still runs, but mainMenuLayout or
        // appforceLogo may then stay null.
        try {
            mainMenuLayout = findViewById(R.id.new_main_menu);
            bottomSettingsGrid = findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);

            settingsMenu = new MainMenuController(M3uTvSeriesDetailActivity.this, bottomSettingsGrid, M3uTvSeriesDetailActivity.this, this);
            settingsMenu.setup();

            TextView macText = findViewById(R.id.menu_mac_text1);
            TextView versionText = findViewById(R.id.menu_sn_text);
            appforceLogo = findViewById(R.id.appforce2_img);
            appforceLogo.setVisibility(View.GONE);
            settingsMenu.setInfoViews(macText, versionText);
        } catch (Exception ignore) {ignore.printStackTrace();}

        Log.d("MoviesVivaDramaDetailAc", "onCreate: movies viva drama detail actiivty");
        isTablet = getResources().getBoolean(R.bool.isTablet);
        // Both branches go fullscreen; only the non-tablet branch also keeps the screen on.
        if (isTablet) {
            Window w = this.getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            w.getDecorView().setSystemUiVisibility(8);

            ActionBar actionBar = getActionBar();
            if (actionBar != null) { actionBar.hide(); }

            HomeActivity.hideSystemUi(this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        try {
            dateText = findViewById(R.id.radio_date);
            dayText = findViewById(R.id.radio_day);
            timeText = findViewById(R.id.radio_time);

            // The labels are filled once from the current time, and refreshRunnable is posted to
            // run 20 s later.
            Calendar calendar = Calendar.getInstance();
            DateFormat current_day = new SimpleDateFormat("EEEE");
            DateFormat current_date = new SimpleDateFormat("dd.MMMM yyyy");
            DateFormat current_time = new SimpleDateFormat("HH:mm");
            dayText.setText(current_day.format(calendar.getTime()));
            dateText.setText(current_date.format(calendar.getTime()));
            timeText.setText(current_time.format(calendar.getTime()));

            new Handler().postDelayed(refreshRunnable, 20000);
        } catch (Exception ignore) {ignore.printStackTrace();}

        databaseHelper = new HistoryDatabase(this, 4);
        playlistManager = new DatabaseHelper2(this);
        baseUrl = AppConfig.password;
        secondaryUrl = AppConfig.deviceId;
        // Each new detail screen starts at the first season, whatever an earlier instance left in
        // the static field.
        selectedSeasonPosition = 0;

        try {
            RelativeLayout topRelativeLayout = findViewById(R.id.top_relative_layout);
            ImageView mainImageView = findViewById(R.id.mainImg);
            seasonsList = findViewById(R.id.seasons_listview);
            episodesGrid = findViewById(R.id.episodes_gridview);
            TextView movieNameIs = findViewById(R.id.movie_name_is);
            ImageView poster = findViewById(R.id.poster);
            TextView imgRating = findViewById(R.id.img_rating);
            RatingBar ratingRatinBar = findViewById(R.id.rating_bar);
            lengthText = findViewById(R.id.length);
            TextView genreText = findViewById(R.id.genre);
            TextView yearText = findViewById(R.id.year);
            TextView directorText = findViewById(R.id.director);
            TextView actorsText = findViewById(R.id.actors);
            TextView descriptionText = findViewById(R.id.description);
            TextView currentCategory = findViewById(R.id.current_category);

            // Pointing the grid's up focus at itself keeps D-pad up presses inside the episode
            // grid.
            episodesGrid.setNextFocusUpId(R.id.episodes_gridview);
        } catch (Exception ignore) {ignore.printStackTrace();}

        // The launching intent must carry extras; a missing "seriesId" key falls back to an empty
        // string, which both id fields then hold.
        Bundle bundle = getIntent().getExtras();
        String seriesId = bundle.getString("seriesId", "");
        seriesKey = seriesId;
        selectedSeriesId = seriesId;

        // Clicks and selections are routed through dispatcher objects created with this activity
        // and the codes 15 and 11.
        episodesGrid.setOnItemClickListener(new ItemClickDispatcher(15, this));

        episodesGrid.setOnItemSelectedListener(new ItemSelectListener(11, this));

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new HomeHolder(this, 7));
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // The base context is replaced by the wrapped one before super.attachBaseContext runs.
        Context context = Preconditions2.wrapContext(newBase);
        super.attachBaseContext(context);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The flag is set only after super.onDestroy has returned.
        isDestroyed = true;
    }

    // Periodic runnable started from onCreate
    public final SeriesTimeUpdater refreshRunnable = new SeriesTimeUpdater(this, 0);
    // The clock tick reposts itself under this name.
    public final SeriesTimeUpdater clockRunnable = refreshRunnable;

    /**
     * Both menu-close callbacks lead to the same hide-and-update sequence.
     */
    public final void onMenuDismissed() { hideMainMenu(); }
    @Override
    public final void onSettingsClosed() { hideMainMenu(); }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity but is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) { finish(); }

        return super.onKeyDown(keyCode, event);
    }
}
