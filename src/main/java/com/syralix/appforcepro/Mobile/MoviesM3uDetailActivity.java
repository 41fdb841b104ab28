/*
 * Shows one movie's details from values passed in the launching intent. onCreate reads the extras
 * into fields and binds them to the text views and poster. It paints the header background from
 * the same image, applies window flags by device type, and wires the finish and play buttons to
 * MoviesDetailClickListener. saveToHistory is a static helper that takes the activity and records
 * its streamId in DatabaseHelper2 under the moviehistories prefix, so it relies on onCreate having
 * set databaseHelper2 and streamId first.
 */
package com.syralix.appforcepro.Mobile;

import com.bumptech.glide.Glide;
import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;

import app.core.BackgroundApplier;
import app.core.MoviesDetailClickListener;
import app.core.Preconditions2;
import app.core.AppConfig;
import app.core.DatabaseHelper2;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;

public class MoviesM3uDetailActivity extends FragmentActivity {

    public String movieImage = "";
    public String movieGenre = "";
    public String moviePlot = "";
    public String movieCast = "";
    public String movieRating = "";
    public String movieDirector = "";
    public String releaseDate = "";
    public String duration = "";
    public String streamId, name, streamExt;
    public int mIndex = 0;
    public int cIndex = 0;

    public TextView title, year, length, genre, actors, description;

    public ImageView poster;

    public Button pButton;
    public RelativeLayout topLayout;
    public TextView Rating, Director;

    public String username, password;

    public DatabaseHelper2 databaseHelper2;

    /**
     * Prepended to streamId to form the history key, e.g. streamId "42" becomes
     * "moviehistories42".
     */
    public final String mPrefix = "moviehistories";

    @Override
    public final void attachBaseContext(Context newBase) {
        // Every context this activity uses passes through Preconditions2.wrapContext before the
        // base activity sees it.
        super.attachBaseContext(Preconditions2.wrapContext(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movies_m3u_detail);

        Log.d("MoviesM3uDetailActivity", "onCreate: movies single activity");
        username = AppConfig.password;
        password = AppConfig.deviceId;

        // Created here; saveToHistory skips its work while this field is still null.
        databaseHelper2 = new DatabaseHelper2(this);

        // getExtras() is read outside any try block, so the launching intent has to carry extras.
        // A missing string key leaves the field null rather than the empty default.
        movieImage = getIntent().getExtras().getString("movieImage");
        movieGenre = getIntent().getExtras().getString("movieGenre");
        moviePlot = getIntent().getExtras().getString("moviePlot");
        movieCast = getIntent().getExtras().getString("movieCast");
        movieRating = getIntent().getExtras().getString("movieRating");
        movieDirector = getIntent().getExtras().getString("movieDirector");
        releaseDate = getIntent().getExtras().getString("releaseDate");
        duration = getIntent().getExtras().getString("duration");
        streamId = getIntent().getExtras().getString("streamId");
        name = getIntent().getExtras().getString("name");
        streamExt = getIntent().getExtras().getString("streamExt");
        getIntent().getExtras().getBoolean("isFav");
        // mIndex and cIndex become 0 when their keys are missing.
        mIndex = getIntent().getExtras().getInt("mIndex");
        cIndex = getIntent().getExtras().getInt("catIndex");

        title = findViewById(R.id.movie_name_is);
        poster = findViewById(R.id.poster);
        pButton = findViewById(R.id.play_movie_button);
        Rating = findViewById(R.id.rating);
        genre = findViewById(R.id.genre);
        year = findViewById(R.id.year);
        length = findViewById(R.id.length);
        Director = findViewById(R.id.director);
        actors = findViewById(R.id.actors);
        description = findViewById(R.id.description);
        Button fp = findViewById(R.id.finish_movie_button);
        // The same listener class serves both buttons, told apart by the 0 here and the 1 given to
        // the play button at the end of onCreate.
        fp.setOnClickListener(new MoviesDetailClickListener(MoviesM3uDetailActivity.this, 0));

        // One try covers all the text binding, so a failure part-way leaves the later fields unset
        // but does not stop the background and window setup below.
        try {
            title.setText(name);

            // A null, empty or "n/a" (any case) image skips the URL and goes straight to the
            // placeholder drawable.
            if (movieImage!= null && !movieImage.isEmpty() && !movieImage.equalsIgnoreCase("n/a")) {
                Glide.with(MoviesM3uDetailActivity.this).load(movieImage).placeholder(R.drawable.placeholderblue1).into(poster);
            } else {
                Glide.with(MoviesM3uDetailActivity.this).load(R.drawable.placeholderblue1).into(poster);
            }

            try {
                Rating.setText(movieRating);
            } catch (Exception e) {
                e.printStackTrace();
            }

            genre.setText(movieGenre);
            year.setText(releaseDate);
            length.setText(duration);
            Director.setText(movieDirector);
            actors.setText(movieCast);
            description.setText(moviePlot);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            topLayout = findViewById(R.id.top_relative_layout);
            getIntent().getExtras().getString("coverback");
            // Only a null image takes the solid colour; an empty or "n/a" string goes to the else
            // branch, unlike the poster check above.
            if(movieImage == null) {
                topLayout.setBackgroundColor(ContextCompat.getColor(MoviesM3uDetailActivity.this, R.color.colorSettingBackground));
            }else {
                Glide.with(MoviesM3uDetailActivity.this).load(movieImage).override(3, 5).centerCrop().into(new BackgroundApplier(7, MoviesM3uDetailActivity.this));
            }
        } catch (Exception e) {
            // Any failure in this block falls back to the same setting-background colour as the
            // null case.
            topLayout.setBackgroundColor(ContextCompat.getColor(MoviesM3uDetailActivity.this, R.color.colorSettingBackground));
            e.printStackTrace();
        }

        // isTablet is a resource boolean, so the branch follows the device configuration. Both
        // branches keep the screen on and go fullscreen, and only tablets also hide the action bar
        // and system UI.
        if (getResources().getBoolean(R.bool.isTablet)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);

            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            HomeActivity.hideSystemUi(MoviesM3uDetailActivity.this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        pButton.setOnClickListener(new MoviesDetailClickListener(MoviesM3uDetailActivity.this, 1));

    }

    public static void saveToHistory(MoviesM3uDetailActivity activity) {
        String prefix = activity.mPrefix;
        try {
            DatabaseHelper2 databaseHelper2 = activity.databaseHelper2;
            // Reads the whole entry list and adds the key only if it is absent, so repeated calls
            // never store a duplicate. A null helper or any thrown exception leaves nothing
            // recorded beyond the printed trace.
            if (databaseHelper2 != null && !databaseHelper2.getEntries().contains(prefix + activity.streamId)) {
                activity.databaseHelper2.addEntry(prefix + activity.streamId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
