/*
 * Shows the details of one series, whose name, image, release date, rating and id arrive as intent
 * extras. onCreate fills the poster, title, year and rating from those extras, then builds
 * get_series_info parameters and calls loadSeriesInfo. That call queues an ApiRequest3 whose
 * success and error listeners are both SeriesDetailHolder instances. AppCache.seasons is cleared
 * before the request goes out. addToHistory records the series id under a prefix in a
 * DatabaseHelper2 store and skips ids already recorded.
 */
package com.syralix.appforcepro.Mobile;

import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.bumptech.glide.RequestBuilder;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;

import java.util.HashMap;
import java.util.Vector;

import app.core.ApiRequest3;
import app.core.DelayedActionTask;
import app.core.SeriesDetailHolder;
import app.core.BackgroundApplier;
import app.core.AppConfig;
import app.core.UiHelpers;
import app.core.ActionDispatcher;
import app.core.ApiClient;
import app.core.DatabaseHelper2;
import androidx.fragment.app.FragmentActivity;
import app.core.TaskHolderA;
import app.core.Preconditions2;
import app.core.HomeHolder;
import androidx.core.content.ContextCompat;
import app.core.AppCache;
import app.core.MultiModeAdapter;

public class TvSeriesMobileDetailActivity extends FragmentActivity {
	/**
	 * seriesTitle has no initial value; both fields are overwritten from intent extras in onCreate
	 * and become null if an extra is missing.
	 */
	public String seriesTitle, releaseDate = "";

	public TextView titleView;
	public String posterUrl = "";
	public String ratingText = "";
	public String link;
	public ImageView posterView;

	public String seriesId = "";
	/** Title of the episode last started from the episode list. */
	public String episodeTitle;

	public RelativeLayout topLayout;

	/**
	 * Static and created only by the first onCreate that finds it null, so later instances reuse
	 * it.
	 */
	public static ActionDispatcher favouriteStore;

	public DatabaseHelper2 historyStore;
	public RatingBar ratingBar;
	public TextView yearView;

	/**
	 * Copied from AppConfig.password and AppConfig.deviceId and sent as the username and password
	 * request parameters.
	 */
	public String userName, password;

	public final String historyPrefix = "serieshistories";
	public ListView episodesList, seasonsList;
	public final Vector episodeItems = new Vector<>();
	public final Vector pendingItems = new Vector<>();
	public HashMap requestParams;
	public int requestModeValue;
	// 0 = GET, 1 = POST
	public int requestMode = 1;
    public boolean isLoaded;
    public MultiModeAdapter loadingState;
    public boolean isTablet;
    /**
     * Created on the first loadSeriesInfo call and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

	/**
	 * Example: seriesId "42" gives the key "serieshistories42". The key is inserted only if
	 * getAll() does not already contain it, so repeat calls add no duplicate. A null store skips
	 * the insert, and any exception is only logged.
	 */
	public static void addToHistory(TvSeriesMobileDetailActivity activity) {
		String prefix = activity.historyPrefix;
		try {
			DatabaseHelper2 store = activity.historyStore;
			if (store != null && !store.getAll().contains(prefix + activity.seriesId)) {
				activity.historyStore.insert(prefix + activity.seriesId);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results are only logged; no request code is acted on.
		super.onActivityResult(requestCode, resultCode, data);
		UiHelpers.logTwoValues("onActivityResult req=",
				requestCode, ", res=", resultCode, "MoviesVivaDramaDetailAc");
	}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isTablet = this.getResources().getBoolean(R.bool.isTablet);


        setContentView(R.layout.activity_tv_series_mobile_detail);

        //check if we have to use Get Method or Post Method
        if (getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE).getBoolean("USE_GET", false)) {
            requestMode = 0;
        } else {//else we will use Post Method
            requestMode = 1;
        }
        if (isTablet) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
            final ActionBar actionBar = getActionBar();
            if (actionBar != null)
                actionBar.hide();
            HomeActivity.hideSystemUi(this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        ((ImageView) findViewById(R.id.back_btn)).setOnClickListener(new TaskHolderA(9, this));

        // DelayedActionTask with code 28 is posted once, 1000 ms after onCreate.
        final Handler handler = new Handler();
        final Runnable r = new DelayedActionTask(28, this);
        handler.postDelayed(r, 1000);

        historyStore = new DatabaseHelper2(this);

        userName = AppConfig.password;
        password = AppConfig.deviceId;

        // The extras bundle must be present: these lines sit outside any try, so a missing bundle
        // ends onCreate with an exception.
        seriesTitle = getIntent().getExtras().getString("seriesName");

        posterUrl = getIntent().getExtras().getString("seriesImage");

        releaseDate = getIntent().getExtras().getString("releaseDate");

        ratingText = getIntent().getExtras().getString("seriesRating");

        seriesId = getIntent().getExtras().getString("series_stream_id");


        seasonsList = findViewById(R.id.seasons_lv);
        episodesList = findViewById(R.id.episodes_lv);

        posterView = findViewById(R.id.poster);

        titleView = findViewById(R.id.movie_name_is);

        ratingBar = findViewById(R.id.rating_bar);

        yearView = findViewById(R.id.year);

        try {

            // A null or empty URL shows the placeholder drawable instead of loading from the
            // network.
            if (posterUrl != null && !posterUrl.isEmpty()) {
                ((RequestBuilder) Glide.with(this)
                        .load(posterUrl)
                        .placeholder(R.drawable.placeholderblue1))
                        .into(posterView);
            } else {
                Glide.with(this)
                        .load(Integer.valueOf(R.drawable.placeholderblue1))
                        .into(posterView);
            }


            titleView.setText(seriesTitle);

            yearView.setText(releaseDate);


            try {
                // Null, the literal "null", empty and "N/A" in any case all give zero stars.
                if (ratingText != null && !"null".equals(ratingText) && !ratingText.isEmpty() && !ratingText.equalsIgnoreCase("N/A")) {
                    float f = Float.parseFloat(ratingText);
                    // Halved to fit the five-star bar: "7.6" becomes 3.8. A string that does not
                    // parse throws, is logged, and leaves the bar unchanged.
                    f = f / 2;
                    Log.d("MoviesVivaDramaDetailAc", "onCreateView: " + f);
                    ratingBar.setRating(f);
                } else {
                    ratingBar.setRating(0);

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (favouriteStore == null) {
            favouriteStore = new ActionDispatcher(this);
        }

        try {
            // Cleared before the new request so seasons of a previously opened series are not
            // kept.
            AppCache.seasons.clear();
            requestParams = new HashMap<String, String>();
            requestParams.clear();

            requestParams.put("username", userName);
            requestParams.put("password", password);
            requestParams.put("action", "get_series_info");
            requestParams.put("series_id", seriesId);

            // requestParams must be fully built before this call, since loadSeriesInfo reads it.
            loadSeriesInfo();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            topLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);

            // Only null gets the solid colour; an empty URL still goes to Glide, which requests a
            // 3 by 5 pixel, centre-cropped copy of the poster for the background target.
            if (posterUrl == null) {
                topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
            } else {
                ((RequestBuilder) ((RequestBuilder) Glide.with(this)

                        .load(posterUrl)

                        .override(3, 5))

                        .centerCrop())

                        .into(new BackgroundApplier(10, this));
            }
        } catch (Exception ex) {
            // Any exception while setting up the background falls back to the solid colour.
            topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
            ex.printStackTrace();
        }

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new HomeHolder(this, 9));

    }

	@Override
	public final void attachBaseContext(Context newBase) {
		super.attachBaseContext(Preconditions2.wrapContext(newBase));

	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onDestroy() {
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onDestroy();
	}

	/**
	 * In GET mode requestParams first go through ApiClient.encodeParams; a failure there is logged
	 * and the request is still queued with request type 9.
	 */
	public final void loadSeriesInfo() {

		try {
			if (requestMode == 0) {
				ApiClient.encodeParams(requestParams);

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// The queue is created on the first call and reused by later calls.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(TvSeriesMobileDetailActivity.this);
		}
		StringRequest request = new ApiRequest3(TvSeriesMobileDetailActivity.this, requestMode, AppConfig.username + AppConfig.playerApiPath, new SeriesDetailHolder(this), new SeriesDetailHolder(this), 9);
		// 10 000 ms timeout with one retry, which waits 20 000 ms because the backoff multiplier
		// of 1 doubles the timeout. Caching is off so each load reaches the server.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
		request.setShouldCache(false);
		requestQueue.add(request);

	}


}
