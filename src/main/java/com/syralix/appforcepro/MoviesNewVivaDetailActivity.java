/*
 * Shows the detail screen for one movie and starts playback of it. onCreate reads the movie and
 * provider from MovieCatalog's static fields, fills the header views, starts a clock, and launches
 * a VodLoadTask that loads the episode grid. Playback goes through playMovie and openPlayer to a
 * player activity launched with request code 1005. The back key walks up a VodItem tree through
 * selectedVod, vodFiles and episodeNames before it lets the activity close. navigationStack holds
 * name parts that are appended to the player title and popped on the way back.
 */
package com.syralix.appforcepro;

import com.bumptech.glide.RequestBuilder;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import app.core.AppConfig;
import app.core.BackgroundApplier;
import androidx.fragment.app.FragmentActivity;
import app.core.CategoryInfo;
import androidx.core.content.ContextCompat;
import app.core.MainMenuController;
import app.core.DelayedRunnable;
import app.core.DetailCallback;
import app.core.EpisodeAdapter6;
import app.core.Preconditions2;
import app.core.ItemClickDispatcher;
import app.core.MediaUrlResolver;
import app.core.EpisodeInfo2;
import app.core.PermissionChecker;
import app.core.ApiClient;
import app.core.SearchCallback;
import app.core.ProgressCalculator;
import app.core.VodResultAdapter;
import app.core.VodItem;
import app.core.VodLoadTask;
import app.core.LogUtil;
import app.core.ItemRegistry;

/**
 * Also acts as the callback for the bottom menu, which calls onDetailClosed and onSettingsClosed
 * when its panels close.
 */
public class MoviesNewVivaDetailActivity extends FragmentActivity implements DetailCallback, SearchCallback {

    /**
     * Names of the items currently listed in the episode grid; the back handler rebuilds this list
     * before it calls adapter.notifyDataSetChanged().
     */
    public final ArrayList episodeNames = new ArrayList();
    /**
     * Built in onCreate with the argument 1; openPlayer uses it to record the movie once per
     * AppConfig.lastToken.
     */
    public EpisodeAdapter6 playbackHelper;
    /**
     * String parts joined onto the player title in openPlayer; back presses and returns from the
     * player remove the last entry.
     */
    public final ArrayList navigationStack = new ArrayList();

    public int rootIndex = 0;
    public int subIndex = 0;
    /**
     * sonyTvServer makes back simply drop vodFiles. dtvCalled tells onActivityResult to reset
     * selectedVod and cancel dtvTask.
     */
    public boolean sonyTvServer, dtvCalled;
    /**
     * The node of the VodItem tree the grid is showing from; null means the top-level vodFiles
     * list.
     */
    public VodItem selectedVod;
    public PermissionChecker dateUtils;
    /**
     * Copied from ItemRegistry.selectedSort in onCreate, so that field must be set before this
     * activity starts.
     */
    public EpisodeInfo2 selectedMovie;
    public CategoryInfo providerConfig;
    /**
     * At most one load runs at a time; older tasks are marked cancelled rather than stopped.
     */
    public VodLoadTask loadTask;
    public ImageView posterImage;
    public TextView movieNameText, ageText, genreText, yearText, lengthText,
            directorText, actorsText, descriptionText, categoryText, ratingText, pubDateText, timeText, dateText, dayText;
    public RatingBar ratingBar;
    public MediaUrlResolver pendingTask, dtvTask;
    /**
     * Top-level items of the tree; null when nothing is loaded or after back has cleared it.
     */
    public Vector vodFiles;
    public GridView episodeGrid;
    public RelativeLayout topLayout;
    public VodResultAdapter adapter;
    public RelativeLayout mainMenuLayout;
    public HorizontalGridView bottomSettingsGrid;
    public ImageView appforceLogo;
    /**
     * Set in onDestroy so that work which ends later can see that the screen is gone.
     */
    public boolean destroyed;

    /**
     * Every view here except categoryText must be found, because onCreate uses the fields later
     * outside any try block.
     */
    private void bindViews() {
        movieNameText = findViewById(R.id.movie_name_is);
        posterImage = findViewById(R.id.poster);

        ratingBar = findViewById(R.id.rating_bar);
        ageText = findViewById(R.id.age);
        genreText = findViewById(R.id.genre);
        yearText = findViewById(R.id.year);
        lengthText = findViewById(R.id.length);
        directorText = findViewById(R.id.director);
        actorsText = findViewById(R.id.actors);
        descriptionText = findViewById(R.id.description);
        ratingText = findViewById(R.id.img_rating);
        pubDateText = findViewById(R.id.img_pub_date);
        categoryText = findViewById(R.id.current_category);
    }

    /**
     * Does nothing unless ApiClient.status is 0, so a second start while the player is busy is
     * ignored.
     */
    public final void playMovie(EpisodeInfo2 movie, String url) {
        if (ApiClient.status != 0) return;

        // A null or empty url falls back to the movie's own url.
        if (url == null || url.isEmpty()) {
            url = movie.cmd;
        }

        Log.d("Alex", "go to player...");
        openPlayer(movie.id, url, movie.tag, movie.logo, movie.name);
    }


    /**
     * Turns a d/M/yyyy release date into a label relative to today: 0 days gives Today, 1
     * Yesterday, 2 to 7 Last Week, and anything else, including a negative count, gives the full
     * month name and year.
     */
    public final String formatReleaseDate(String releaseDate) {
        String monthYearOutput = "month";
        Calendar calendar = Calendar.getInstance(); // this would default to now
        DateFormat inputFormat = new SimpleDateFormat("d/M/yyyy");
        DateFormat outputFormat;
        // Today is written in the same d/M/yyyy pattern so that both strings reach daysBetween in
        // one format.
        String todayDate = (inputFormat.format(calendar.getTime()));

        long daysBetweens = dateUtils.daysBetween(releaseDate, todayDate);

        if (daysBetweens == 0) {
            monthYearOutput = "Today";
        } else if (daysBetweens == 1) {
            monthYearOutput = "Yesterday";
        } else if (daysBetweens == 2 || daysBetweens == 3 || daysBetweens == 4 || daysBetweens == 5 || daysBetweens == 6 || daysBetweens == 7) {
            monthYearOutput = "Last Week";
        } else {
            try {
                // For example, a day in March gives the month name followed by the four-digit
                // year; if parsing fails, the result stays "month".
                outputFormat = new SimpleDateFormat("MMMM yyyy");
                Date date = inputFormat.parse(releaseDate);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                monthYearOutput = outputFormat.format(c.getTime());

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return monthYearOutput;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressCalculator.init(this);
        // The TV layout is chosen while AppConfig.isPlaying is true, and the phone/tablet layout
        // otherwise.
        setContentView(AppConfig.isPlaying ? R.layout.activity_movies_new_viva_detail_tv : R.layout.activity_movies_new_viva_detail);


        //try to find the menu view in new main menu layout
        try {
            // The menu is built here but stays hidden; any view missing from the chosen layout
            // only skips this block.
            mainMenuLayout = (RelativeLayout) this.findViewById(R.id.new_main_menu);
            bottomSettingsGrid = (HorizontalGridView) this.findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            MainMenuController mainMenuHelper = new MainMenuController(this, bottomSettingsGrid, this, this);
            mainMenuHelper.setup();

            TextView macText = findViewById(R.id.menu_mac_text1);
            TextView snText = findViewById(R.id.menu_sn_text);
            appforceLogo = findViewById(R.id.appforce2_img);
            appforceLogo.setVisibility(View.GONE);

            mainMenuHelper.setInfoViews(macText, snText);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Log.d("MoviesVivaDramaDetailAc", "onCreate: movies viva drama detail actiivty");
        // Tablets also hide the action bar and system UI; other devices get fullscreen and keep
        // the screen on.
        if (this.getResources().getBoolean(R.bool.isTablet)) {

            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            View decorView = getWindow().getDecorView();
            int uiOptions = 8;
            decorView.setSystemUiVisibility(uiOptions);

            // Hide the action bar
            ActionBar actionBar = getActionBar();
            if (actionBar != null) actionBar.hide();

            HomeActivity.hideSystemUi(this);
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        this.dateUtils = new PermissionChecker();
        this.dtvCalled = false;
        this.sonyTvServer = false;
        this.vodFiles = null;
        this.selectedVod = null;
        this.selectedMovie = ItemRegistry.selectedSort;

        this.providerConfig = ItemRegistry.selectedCategory;
        // Starts each screen with no title parts left over from earlier navigation.
        navigationStack.clear();
        playbackHelper = new EpisodeAdapter6(this, 1);
        try {
            topLayout = findViewById(R.id.top_relative_layout);
            // A null logo leaves the background as it is, an empty one gives the plain settings
            // color, and otherwise the logo image is loaded and handed to BackgroundApplier.
            if (this.selectedMovie.logo != null) {
                if (this.selectedMovie.logo.isEmpty()) {
                    topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
                } else {
                    RequestBuilder loadRequest = (RequestBuilder) Glide.with(this).load(this.selectedMovie.logo).override(3, 5);
                    ((RequestBuilder) loadRequest.centerCrop()).into(new BackgroundApplier(12, this));
                }
            }

        } catch (Exception ex) {
            // If the load setup throws, the background still falls back to the plain color.
            topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
            ex.printStackTrace();
        }
        try {
            dateText = findViewById(R.id.radio_date);
            dayText = findViewById(R.id.radio_day);
            timeText = findViewById(R.id.radio_time);
            // Current date and time
            Calendar calendar = Calendar.getInstance(); // this would default to now
            // Day of the week: EEEE for full day e.g., Saturday, E for short day e.g., Sat
            DateFormat dayFormat = new SimpleDateFormat("EEEE");
            DateFormat dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            DateFormat timeFormat = new SimpleDateFormat("HH:mm");
            dayText.setText(dayFormat.format(calendar.getTime()));
            dateText.setText(dateFormat.format(calendar.getTime()));
            timeText.setText(timeFormat.format(calendar.getTime()));
            // The first clock refresh is posted 20 seconds later, using clockUpdater.
            new Handler().postDelayed(clockUpdater, 20 * 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            bindViews();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            RequestBuilder loadRequest = (RequestBuilder) Glide.with(this).load(this.selectedMovie.logo).placeholder(R.drawable.placeholderblue1);
            loadRequest.into(posterImage);

            ratingText.setText(this.selectedMovie.rating);
            // The literal text "null" in pubDate shows a fixed fallback label instead of a
            // formatted date.
            if (this.selectedMovie.addedDate.equals("null"))
                pubDateText.setText("January 1970");
            else {

                // toDateString is expected to return d/M/yyyy, the pattern formatReleaseDate
                // parses.
                String monthText = formatReleaseDate(dateUtils.toDateString(selectedMovie.addedDate));
                pubDateText.setText(monthText);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            Log.d("MoviesVivaDramaDetailAc", "onCreateView: " + this.selectedMovie.rating);
            // A rating such as "7.4" is halved to 3.7 for the bar; "N/A" leaves the bar untouched,
            // while a null or empty rating sets it to 0.
            if (this.selectedMovie.rating != null && !this.selectedMovie.rating.equals("null") && !this.selectedMovie.rating.isEmpty()) {
                if (!this.selectedMovie.rating.equals("N/A")) {
                    Float tempFloat = Float.parseFloat(this.selectedMovie.rating);
                    tempFloat = tempFloat / 2;
                    Log.d("MoviesVivaDramaDetailAc", "onCreateView: " + tempFloat);
                    ratingBar.setRating(tempFloat);
                }
            } else {
                ratingBar.setRating(0);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        movieNameText.setText(this.selectedMovie.name);

        // setLabelText combines each prefix string with its value and writes the result into the
        // given view.
        LogUtil.appendAndSetText(new StringBuilder().append(this.getResources().getString(R.string.pg_space)), this.selectedMovie.ageRating, ageText);
        genreText.setText(this.selectedMovie.genres);

        LogUtil.appendAndSetText(new StringBuilder().append(this.getResources().getString(R.string.release_date)), this.selectedMovie.year, yearText);
        lengthText.setText(this.selectedMovie.runtime);

        LogUtil.appendAndSetText(new StringBuilder().append(this.getResources().getString(R.string.director_colon)), this.selectedMovie.director, directorText);
        LogUtil.appendAndSetText(new StringBuilder().append(this.getResources().getString(R.string.cast_colon)), this.selectedMovie.actors, actorsText);


        descriptionText.setText(this.selectedMovie.tag);
        categoryText.setText(this.selectedMovie.genreName);
        episodeGrid = findViewById(R.id.episodes_gridview);
        // Taps on the grid go to an ItemClickDispatcher built with the argument 17 and this
        // activity.
        episodeGrid.setOnItemClickListener(new ItemClickDispatcher(17, this));
        // Marks any earlier loader as cancelled before a new one starts, so only the newest load
        // counts.
        if (loadTask != null) loadTask.cancelled = true;
        loadTask = new VodLoadTask(this, this, this.selectedMovie, this.providerConfig, null);
        loadTask.execute(new String[0]);
    }

    /**
     * Records the movie for the current token if it is missing, builds the player title, and opens
     * the player with request code 1005.
     */
    public final void openPlayer(int vodId, String url, String description, String logo, String originalName) {
        try {
            // The containsVodId check keeps the same movie from being inserted twice for one
            // token; failures here are only logged, so playback still starts.
            if (playbackHelper != null && selectedMovie != null && !playbackHelper.containsVodId(selectedMovie.id, AppConfig.lastToken)) {

                playbackHelper.insertCatData(selectedMovie, AppConfig.lastToken);
            }
        } catch (Exception ex) {

            try {
                ex.printStackTrace();
            } catch (Exception nestedEx) {
                nestedEx.printStackTrace();
            }
        }
        // The title is originalName joined with "_", then joined in turn with each navigationStack
        // entry in order.
        String formattedName = LogUtil.concat(originalName, "_");

        if (navigationStack != null && !navigationStack.isEmpty()) {
            for (Iterator i = navigationStack.iterator(); i.hasNext(); ) {
                String next = (String) i.next();
                formattedName = LogUtil.concat(formattedName, next);
            }
        }
        Log.d("MoviesVivaDramaDetailAc", "openPlayer: " + formattedName);
        Intent playerIntent = new Intent(MoviesNewVivaDetailActivity.this, ExoVivaMoviesPlayerActivity.class);
        playerIntent.putExtra("url", url);
        playerIntent.putExtra("description", description);
        playerIntent.putExtra("vId", vodId);
        playerIntent.putExtra("logo", logo);
        playerIntent.putExtra("name", formattedName);
        playerIntent.putExtra("orgName", originalName);
        playerIntent.putExtra("vodOrSeries", "vod");
        playerIntent.putExtra("chCategory", this.selectedMovie.genres);
        // onActivityResult matches on this request code 1005.
        startActivityForResult(playerIntent, 1005);

    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the Android back key; all other keys go straight to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String message = "";
            if (this.selectedVod != null) {
                message = "onKeyDown: selectedVodfile not null";
                Log.d("MoviesVivaDramaDetailAc", message);
            } else if (vodFiles != null) {
                message = "onKeyDown: vodFiles not null";
                Log.d("MoviesVivaDramaDetailAc", message);
            }
            try {
                // Stops pending and loading work first, so that nothing they return lands on the
                // list after it has changed.
                if (pendingTask != null) {
                    pendingTask.cancel();
                    pendingTask = null;
                }
                if (loadTask != null) {
                    loadTask.cancelled = true;
                    loadTask = null;
                }
                if (this.sonyTvServer == true) {
                    Log.d("MoviesVivaDramaDetailAc", "onKeyDown: is sony tv server");
                    vodFiles = null;
                } else {
                    // Inside the tree, back removes the last title part and moves the grid up
                    // instead of leaving the screen.
                    if (this.selectedVod != null) {
                        if (this.navigationStack != null && !this.navigationStack.isEmpty()) {
                            this.navigationStack.remove(this.navigationStack.size() - 1);
                        }
                        Log.d("MoviesVivaDramaDetailAc", "onKeyDown below: " + this.navigationStack.size() + " " + this.selectedVod.parent);
                        int selection;
                        // With no parent we are back at the top: the grid shows vodFiles again
                        // with the item we left selected, and the key is consumed.
                        if (this.selectedVod.parent == null) {
                            this.navigationStack.clear();
                            Log.d("MoviesVivaDramaDetailAc", "onKeyDown: parent null " + this.navigationStack.size());
                            this.episodeNames.clear();
                            for (Iterator i = vodFiles.iterator(); i.hasNext(); ) {
                                VodItem vodItem = (VodItem) i.next();
                                this.episodeNames.add(vodItem.name);
                            }
                            selection = vodFiles.indexOf(this.selectedVod);
                            selectedVod = null;
                            adapter.notifyDataSetChanged();
                            episodeGrid.invalidate();
                            episodeGrid.setSelection(selection);
                            return true;
                        }
                        // A folder first steps up to its parent. selection is that node's index
                        // among its own parent's children, and the grid then shows those siblings.
                        // For example, a folder F under P under G ends with G's children listed
                        // and P selected.
                        if (this.selectedVod.isFile) {
                            this.selectedVod = this.selectedVod.parent;
                        }
                        selection = 0;
                        if (this.selectedVod.parent != null) {
                            selection = this.selectedVod.parent.children.indexOf(this.selectedVod);
                        } else if (vodFiles != null) {
                            selection = vodFiles.indexOf(this.selectedVod);
                        }

                        this.selectedVod = this.selectedVod.parent;
                        this.episodeNames.clear();
                        for (Iterator i2 = (this.selectedVod != null ? this.selectedVod.children : vodFiles).iterator(); i2.hasNext(); ) {
                            VodItem vodItem2 = (VodItem) i2.next();
                            this.episodeNames.add(vodItem2.name);
                        }
                        this.adapter.notifyDataSetChanged();
                        episodeGrid.invalidate();
                        episodeGrid.setSelection(selection);
                        return true;
                    } else if (vodFiles != null) {
                        this.navigationStack.clear();
                        Log.d("MoviesVivaDramaDetailAc", "onKeyDown: viva vod not null." + this.navigationStack.size());

                        vodFiles = null;
                    } else {
                        return super.onKeyDown(keyCode, event);
                    }
                }
                this.adapter.notifyDataSetChanged();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Reached after an exception, after the sonyTvServer or vodFiles branches, and for
        // non-back keys.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the menu and logo, then posts DelayedRunnable(this, 1) 100 ms later; errors are only
     * logged.
     */
    public final void hideMainMenu() {
        try {
            Log.d("MoviesVivaDramaDetailAc", "hideMainMenuPlease: called...");
            appforceLogo.setVisibility(View.GONE);
            mainMenuLayout.setVisibility(View.GONE);
            new Handler().postDelayed(new DelayedRunnable(this, 1), 100);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void onDetailClosed() {
        this.hideMainMenu();
    }

    @Override
    public final void onSettingsClosed() {
        this.hideMainMenu();
    }

    /**
     * Created when the activity object is built, so it already exists when onCreate posts it.
     */
    public final DelayedRunnable clockUpdater = new DelayedRunnable(this, 0);

    @Override
    public final void attachBaseContext(Context newBase) {
        // Every resource and service lookup of this activity goes through the wrapped context.
        super.attachBaseContext(Preconditions2.wrapContext(newBase));
    }

    @Override
    public final void onDestroy() {
        // Set before super.onDestroy, so the flag is already true while teardown runs.
        this.destroyed = true;
        super.onDestroy();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1005) {
            // Leaving the player removes the last title part, so the next openPlayer does not
            // repeat it.
            if (this.navigationStack != null && !this.navigationStack.isEmpty()) {
                this.navigationStack.remove(this.navigationStack.size() - 1);
                Log.d("MoviesVivaDramaDetailAc", "onActivityResult: " + navigationStack.size());
            }
            // After a dtv playback the tree position is reset and its resolver task is cancelled
            // and dropped.
            if (this.dtvCalled) {
                Log.d("MoviesVivaDramaDetailAc", "onActivityResult: dtv called");
                this.selectedVod = null;
                this.dtvCalled = false;

                if (this.dtvTask != null) {
                    this.dtvTask.cancel();
                    this.dtvTask = null;
                }
            }
        }
    }
}
