/*
 * Shows the details of one series chosen before this activity starts. onCreate reads the item and
 * its series info from static ItemRegistry fields, loads the cover both as the page background and
 * as the poster, and fills the text views and rating bar from the item. The favourites button
 * label comes from FavoriteTvDatabase and is recomputed in onActivityResult when request 1002
 * returns. formatReleaseDate turns a d/M/yyyy date into a relative label, and it relies on
 * dateUtils, which onCreate creates before calling it.
 */
package com.syralix.appforcepro;

import com.bumptech.glide.RequestBuilder;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.core.AppConfig;
import app.core.BackgroundApplier;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import app.core.EpisodeInfo2;
import app.core.FavoriteTvDatabase;
import app.core.ItemRegistry;
import app.core.PermissionChecker;
import app.core.ProgressCalculator;
import app.core.SeriesInfo;
import app.core.TaskDispatcher;
import app.core.TvSeriesDetailClickListener;

public class TvSeriesDetailActivity extends FragmentActivity {
    public FavoriteTvDatabase favoritesManager;
    public Button favButton;
    /**
     * Created in onCreate before the release date is formatted; formatReleaseDate needs it to be
     * non-null.
     */
    public PermissionChecker dateUtils;
    public ImageView posterImage;
    public EpisodeInfo2 currentItem;
    public SeriesInfo movieRepository;
    public RelativeLayout topLayout;
    public static final int DEFAULT_INDEX = 0;
    public TextView movieNameText;
    public RatingBar ratingBar;
    public TextView ageText;
    public TextView genreText;
    public TextView yearText;
    public TextView lengthText;
    public TextView directorText;
    public TextView actorsText;
    public TextView descriptionText;
    public TextView imageRatingText;
    public TextView pubDateText;
    public ImageView backButton;

    public TvSeriesDetailActivity() {
        new ArrayList<>();
    }

    /**
     * Must run after setContentView. An id missing from the layout leaves its field null, and
     * later setText calls on that field throw.
     */
    private void bindViews() {
        movieNameText = (TextView) findViewById(R.id.movie_name_is);
        posterImage = (ImageView) findViewById(R.id.poster);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        ageText = (TextView) findViewById(R.id.age);
        genreText = (TextView) findViewById(R.id.genre);
        yearText = (TextView) findViewById(R.id.year);
        lengthText = (TextView) findViewById(R.id.length);
        directorText = (TextView) findViewById(R.id.director);
        actorsText = (TextView) findViewById(R.id.actors);
        descriptionText = (TextView) findViewById(R.id.description);
        imageRatingText = (TextView) findViewById(R.id.img_rating);
        pubDateText = (TextView) findViewById(R.id.img_pub_date);
    }
    /**
     * Expects dateStr in d/M/yyyy, the pattern also used to parse it below. A day difference of 0
     * gives Today, 1 gives Yesterday and 2 to 7 gives Last Week. Any other value, including a
     * negative one, gives the full month name and year, and a string that fails to parse returns
     * the literal month.
     */
    public final String formatReleaseDate(String dateStr) {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat todayFormat = new SimpleDateFormat("d/M/yyyy");
        String today = todayFormat.format(now.getTime());
        // getClass() throws a NullPointerException if dateUtils is still null, so this method must
        // not run before onCreate sets it. daysBetween itself is static.
        dateUtils.getClass();
        long diffInDays = PermissionChecker.daysBetween(dateStr, today);

        if (diffInDays == 0) {
            return "Today";
        } else if (diffInDays == 1) {
            return "Yesterday";
        } else if (diffInDays == 2 || diffInDays == 3 || diffInDays == 4 || diffInDays == 5 || diffInDays == 6 || diffInDays == 7) {
            return "Last Week";
        } else {
            try {
                SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy");
                // The same d/M/yyyy format is reused here, so an input of 5/3 plus a year is
                // rendered as March followed by that year.
                Date date = todayFormat.parse(dateStr);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                return monthFormat.format(cal.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
                return "month";
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The label is recomputed only when the manager, button and item all exist, keyed by
        // seriesId and AppConfig.lastToken.
        if (requestCode == 1002 && this.favoritesManager != null && this.favButton != null && this.currentItem != null) {
            if (this.favoritesManager.isFavorite(this.currentItem.itemId, AppConfig.lastToken)) {
                this.favButton.setText(getResources().getString(R.string.remove_fav));
            } else {
                this.favButton.setText(getResources().getString(R.string.add_fav));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressCalculator.init(this);
        setContentView(R.layout.activity_tv_series_detail);
        Log.d("MoviesVivaDramaDetailAc", "onCreate: movies viva drama detail actiivty");
        // FLAG_FULLSCREEN (1024), together with the hidden action bar and system UI, gives the
        // detail page the whole screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        HomeActivity.hideSystemUi(this);
        try {
            getIntent().getExtras().getInt("mIndex");
            getIntent().getExtras().getInt("catIndex");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.favoritesManager = new FavoriteTvDatabase(this, 0);
        // Item and series info come from static ItemRegistry fields rather than from the intent,
        // so the caller must set them before starting this activity.
        this.currentItem = ItemRegistry.selectedSort;
        this.movieRepository = ItemRegistry.selectedFilter;
        try {
            this.topLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);
            // A null coverUrl leaves the layout background unchanged, an empty one uses the solid
            // setting colour, and anything else is loaded as the background. Any failure falls
            // back to the same solid colour.
            if (this.currentItem.logo != null) {
                if (this.currentItem.logo.isEmpty()) {
                    topLayout.setBackgroundColor(ContextCompat.getColor(TvSeriesDetailActivity.this, R.color.colorSettingBackground));
                } else {
                    ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                            .load(this.currentItem.logo)
                            .override(3, 5))
                            .centerCrop()).into(new BackgroundApplier(20, this));
                }
            }
        } catch (Exception e2) {
            this.topLayout.setBackgroundColor(ContextCompat.getColor(TvSeriesDetailActivity.this, R.color.colorSettingBackground));
            e2.printStackTrace();
        }
        try {
            bindViews();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Created after bindViews and before formatReleaseDate is called below, which depends on
        // it.
        this.dateUtils = new PermissionChecker();
        new FavoriteTvDatabase(this, 1);
        backButton = (ImageView) findViewById(R.id.back_btn);
        this.backButton.setOnClickListener(new TvSeriesDetailClickListener(this, 0));
        ((Button) findViewById(R.id.download_series_button)).setOnClickListener(new TvSeriesDetailClickListener(this, 1));
        this.favButton = (Button) findViewById(R.id.fav_series_button);
        if (this.favoritesManager != null) {
            // The label shows whether seriesId is already a favourite for the current token; the
            // button is then wired with listener mode 2.
            if (this.favoritesManager.isFavorite(this.currentItem.itemId, AppConfig.lastToken)) {
                this.favButton.setText(getResources().getString(R.string.remove_fav));
            } else {
                this.favButton.setText(getResources().getString(R.string.add_fav));
            }
        }
        this.favButton.setOnClickListener(new TvSeriesDetailClickListener(this, 2));
        // Runs TaskDispatcher mode 11 one second after creation, on a Handler bound to the current
        // thread.
        new Handler().postDelayed(new TaskDispatcher(11, this), 1000L);
        try {
            // Everything in this try shares one failure path. The rating text is set before the
            // date is checked, so it stays even if the date handling throws. The literal string
            // null marks a missing release date and gets a fixed label.
            RequestBuilder request = Glide.with(TvSeriesDetailActivity.this).load(this.currentItem.logo);
            request = (RequestBuilder) request.dontAnimate();
            request = (RequestBuilder) request.placeholder(R.drawable.placeholderblue1);
            request.into(posterImage);
            imageRatingText.setText(currentItem.rating);
            if (currentItem.addedDate.equals("null")) {
                pubDateText.setText("January 1970");
            } else {
                pubDateText.setText(formatReleaseDate(this.dateUtils.formatDate(this.currentItem.addedDate)));
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        movieNameText.setText(currentItem.name);

        try {
            Log.d("MoviesVivaDramaDetailAc", "onCreateView: " + currentItem.rating);
            // Absent ratings show zero: null, the text null, empty, or N/A in any case. Otherwise
            // the value is halved, so 8.4 fills 4.2 on the bar. A non-numeric string throws inside
            // the try and leaves the bar as it was.
            if (currentItem.rating != null && !currentItem.rating.equals("null") && !currentItem.rating.isEmpty() && !currentItem.rating.equalsIgnoreCase("N/A")) {
                float parseFloat = Float.parseFloat(currentItem.rating);
                Log.d("MoviesVivaDramaDetailAc", "onCreateView: " + (parseFloat / 2));
                ratingBar.setRating(parseFloat / 2);
            } else {
                ratingBar.setRating(0f);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // These calls are outside any try, so a null view from bindViews throws here. The age
        // rating is prefixed, so 13 shows as PG - 13.
        ageText.setText("PG - " + currentItem.ageRating);
        genreText.setText(currentItem.genres);
        yearText.setText(currentItem.year);
        lengthText.setText(currentItem.runtime);
        directorText.setText(currentItem.director);
        actorsText.setText(currentItem.actors);
        descriptionText.setText(currentItem.tag);

        GridView channelsGrid = (GridView) findViewById(R.id.episodes_gridview);
        // The episode grid is never filled; creating the activity always fails at this point.
        throw null;
    }

}
