/*
 * Shows the detail page of one series season and starts playback of its episodes. onCreate reads
 * the selected item and series from the static fields ItemRegistry.selectedSort and
 * ItemRegistry.selectedFilter, so both must be set before this activity starts. It then fills the
 * metadata views, sets the favourite button label, and runs OldStalkerSeasonTask with the
 * "seasonid" intent extra to fill the episodes grid. Grid clicks go to an ItemClickDispatcher, and
 * openPlayer records the item in a favourites store before launching ExoMoviesPlayerActivity.
 * formatDate turns the item's added date into a relative label for the poster overlay.
 */
package com.syralix.appforcepro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import app.core.AppConfig;
import app.core.BackgroundApplier;
import androidx.fragment.app.FragmentActivity;
import app.core.ClickHandler2;
import app.core.ClickListener2;
import androidx.core.content.ContextCompat;
import app.core.EpisodeInfo2;
import app.core.FavoriteTvDatabase;
import app.core.ItemClickDispatcher;
import app.core.ItemRegistry;
import app.core.OldStalkerSeasonTask;
import app.core.PermissionChecker;
import app.core.Preconditions2;
import app.core.ProgressCalculator;
import app.core.SeriesInfo;
import app.core.TaskDispatcher;
import app.core.HomeHolder;

public class TvSeriesOldStalkerDetailActivity extends FragmentActivity {
    public TextView ageView;
    public TextView genreView;
    public TextView yearView;
    public TextView lengthView;
    public TextView directorView;
    public TextView actorsView;
    public TextView descriptionView;
    public TextView movieNameView;
    public ImageView posterView;
    public RatingBar ratingBar;
    public PermissionChecker checker;
    public ImageView backButton;
    public GridView episodesGrid;
    public SeriesInfo seriesInfo;
    public EpisodeInfo2 movieInfo;
    public TextView imgRatingView;
    public TextView imgPubDateView;
    /**
     * Starts empty and is set to the item name as the last step of onCreate.
     */
    public String lastTitle = "";
    public String seasonName;
    public String seasonLabel;
    public Vector seasons;
    public Vector episodes;
    public String seasonId;
    public int episodePos;
    /**
     * Store built with argument 1; openPlayer adds the item to it each time playback starts.
     */
    public FavoriteTvDatabase favoritesSeries;
    /**
     * Store built with argument 0; only used here to choose the favourite button label.
     */
    public FavoriteTvDatabase favorites;
    public static final int DEFAULT_INDEX = 0;
    public RelativeLayout topLayout;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(Preconditions2.wrapContext(newBase));
    }

    private void initViews() {
        movieNameView = findViewById(R.id.movie_name_is);
        posterView = findViewById(R.id.poster);
        ratingBar = findViewById(R.id.rating_bar);
        ageView = findViewById(R.id.age);
        genreView = findViewById(R.id.genre);
        yearView = findViewById(R.id.year);
        lengthView = findViewById(R.id.length);
        directorView = findViewById(R.id.director);
        actorsView = findViewById(R.id.actors);
        descriptionView = findViewById(R.id.description);
        imgRatingView = findViewById(R.id.img_rating);
        imgPubDateView = findViewById(R.id.img_pub_date);
    }

    /**
     * Expects the date as d/M/yyyy and compares it with today in the same pattern. For example,
     * days = 0 gives "Today", days = 5 gives "Last Week", and days = 30 gives the input's month
     * name and year. A negative count also falls through to the month format. A null date throws
     * and ends up as "".
     */
    public final String formatDate(String date) {
        try {
            if (date.isEmpty()) {
                return "";
            }
            Calendar c = Calendar.getInstance();
            SimpleDateFormat inputFormat = new SimpleDateFormat("d/M/yyyy");
            String today = inputFormat.format(c.getTime());
            // checker must already exist, which holds because onCreate creates it before the first
            // call.
            long days = checker.daysBetween(date, today);
            if (days == 0) {
                return "Today";
            }
            if (days == 1) {
                return "Yesterday";
            }
            if (days == 2 || days == 3 || days == 4 || days == 5 || days == 6 || days == 7) {
                return "Last Week";
            }
            try {
                SimpleDateFormat outputFormat = new SimpleDateFormat("MMMM yyyy");
                Date parsed = inputFormat.parse(date);
                Calendar cal = Calendar.getInstance();
                cal.setTime(parsed);
                return outputFormat.format(cal.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
                return "month";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Favourite bookkeeping runs first, and any failure in it is swallowed so the player still
     * opens.
     */
    public final void openPlayer(String url, String orgName) {
        try {
            if (favoritesSeries != null && movieInfo != null) {
                // The lookup is keyed by item id together with AppConfig.lastToken, so the same
                // item is not inserted twice for one token.
                if (!favoritesSeries.isFavorite(movieInfo.itemId, AppConfig.lastToken))
                    favoritesSeries.insertEntry(movieInfo, AppConfig.lastToken);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // The pieces are joined with no separator, e.g. "Show" + "S1" + "E2" gives "ShowS1E2"; new
        // StringBuilder(orgName) throws on a null orgName.
        String name = new StringBuilder(orgName).append(seasonName).append(seasonLabel).toString();
        Log.d("TvSeriesOldStalker", "openPlayer: " + name);
        Intent intent = new Intent(this, ExoMoviesPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("description", movieInfo.tag);
        intent.putExtra("logo", movieInfo.logo);
        intent.putExtra("name", name);
        intent.putExtra("orgName", orgName);
        intent.putExtra("cmd", "");
        intent.putExtra("epPos", episodePos);
        intent.putExtra("vodOrSeries", "series");
        intent.putExtra("seasonNameNumberIs", seasonName);
        // The result comes back under request code 1002; the player also gets the episode position
        // and the season name.
        startActivityForResult(intent, 1002);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressCalculator.init(this);
        setContentView(R.layout.activity_tv_series_old_stalker_detail);
        Log.d("TvSeriesOldStalker", "onCreate: movies viva drama detail actiivty");
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = this.getWindow().getDecorView();
        decorView.setSystemUiVisibility(8);
        android.app.ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        HomeActivity.hideSystemUi(this);

        // The item and series come from static registry fields, not from the intent, so they
        // reflect whatever was selected last.
        favorites = new FavoriteTvDatabase(this, 0);
        movieInfo = ItemRegistry.selectedSort;
        seriesInfo = ItemRegistry.selectedFilter;

        try {
            topLayout = findViewById(R.id.top_relative_layout);
            if (movieInfo.logo != null) {
                if (movieInfo.logo.isEmpty()) {
                    topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
                } else {
                    // Loads a 3x5 pixel, centre-cropped copy of the logo and hands it to
                    // BackgroundApplier for the top layout; a null logo leaves the background
                    // unchanged.
                    Glide.with(this).load(movieInfo.logo).override(3, 5).centerCrop().into(new BackgroundApplier(21, this));
                }
            }
        } catch (Exception e) {
            // Falls back to the plain setting colour when loading the background throws.
            topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }
        try {
            initViews();

        } catch (Exception e) {
            e.printStackTrace();
        }

        checker = new PermissionChecker();
        favoritesSeries = new FavoriteTvDatabase(this, 1);
        backButton = (ImageView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(new ClickListener2(this, 0));
        Button downloadButton = (Button) findViewById(R.id.download_series_button);
        downloadButton.setOnClickListener(new ClickListener2(this, 1));
        Button favButton = (Button) findViewById(R.id.fav_series_button);
        if (favorites != null) {
            // The label shows remove or add depending on whether the item is already stored for
            // the current token.
            if (favorites.isFavorite(movieInfo.itemId, AppConfig.lastToken)) {
                favButton.setText(getResources().getString(R.string.remove_fav));
            } else {
                favButton.setText(getResources().getString(R.string.add_fav));
            }
        }
        favButton.setOnClickListener(new ClickHandler2(15, this, favButton));

        // Posts TaskDispatcher(13) to run one second after onCreate on the main thread.
        new Handler().postDelayed(new TaskDispatcher(13, this), 1000);

        try {
            RequestBuilder request = Glide.with(this).load(movieInfo.logo);
            request = (RequestBuilder) request.dontAnimate();
            request = (RequestBuilder) request.placeholder(R.drawable.placeholderblue1);
            request.into(posterView);
            imgRatingView.setText(movieInfo.rating);
            // The literal string "null" is treated as a missing date and shown as a fixed label.
            if (movieInfo.addedDate.equals("null")) {
                imgPubDateView.setText("January 1970");
            } else {
                imgPubDateView.setText(formatDate(checker.parseDate(movieInfo.addedDate)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        movieNameView.setText(movieInfo.name);
        try {
            Log.d("TvSeriesOldStalker", "onCreateView: " + movieInfo.rating);
            if (movieInfo.rating == null || "null".equals(movieInfo.rating) || movieInfo.rating.isEmpty() || movieInfo.rating.equalsIgnoreCase("N/A")) {
                ratingBar.setRating(0);
            } else {
                // The source rating is halved for the bar, e.g. "7.4" becomes 3.7; a non-numeric
                // value throws and leaves the bar as it was.
                float rating = (Float.parseFloat(movieInfo.rating)) / 2;
                Log.d("TvSeriesOldStalker", "onCreateView: " + rating);
                ratingBar.setRating(rating);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Strips the plus sign, so "16+" becomes "16" after the PG prefix; a null ageRating throws
        // here outside any try block.
        ageView.setText(getResources().getString(R.string.pg_space) + movieInfo.ageRating.replace("+", ""));
        genreView.setText(movieInfo.genres);
        yearView.setText(movieInfo.year);
        lengthView.setText(movieInfo.runtime);
        directorView.setText(movieInfo.director);
        actorsView.setText(movieInfo.actors);
        descriptionView.setText(movieInfo.tag);

        episodesGrid = (GridView) findViewById(R.id.episodes_gridview);
        // Requires the intent to carry extras; the "seasonid" value feeds both the display name
        // and the season task.
        seasonName = getIntent().getExtras().getString("seasonid");
        Log.d("TvSeriesOldStalker", "onCreate: " + seasonName);
        seasonId = seasonName; // kept for the episode loads: an episode click overwrites seasonName
        OldStalkerSeasonTask task = new OldStalkerSeasonTask(this, seriesInfo, movieInfo, seasonName);
        task.execute(new Integer[0]);


        // Episode taps are handled by ItemClickDispatcher mode 28 with this activity.
        this.episodesGrid.setOnItemClickListener(new ItemClickDispatcher(28, this));
        lastTitle = movieInfo.name;

        View decor = this.getWindow().getDecorView();
        decor.setOnSystemUiVisibilityChangeListener(new HomeHolder(this, 14));
    }
}
