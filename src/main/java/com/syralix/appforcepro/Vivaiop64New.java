/*
 * Shows one VOD series with a grid of seasons and, after a season is chosen, a grid of its
 * episodes, both filled a page at a time by VodLoadTask. onCreate reads the selected item from
 * ItemRegistry.selectedSort and the category from ItemRegistry.selectedCategory, fills the
 * metadata views, starts a clock display and starts the first season load. loadSeasons and
 * loadEpisodes skip positions already loaded or already in flight, using the
 * loadedSeasons/lastSeasonId and loadedEpisodes/episodeReqPos state. The back key swaps from the
 * episode grid back to the season grid and clears episode state, or else finishes. openPlayer
 * launches ExoVivaMoviesPlayerActivity, and showQualityDialog lists stream choices whose clicks go
 * to QualityClickListener.
 */
package com.syralix.appforcepro;

import app.core.EpisodeInfo2;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Vector;

import app.core.AppConfig;
import app.core.BackgroundApplier;
import androidx.fragment.app.FragmentActivity;
import app.core.CategoryEntry2;
import app.core.CategoryInfo;
import androidx.core.content.ContextCompat;
import app.core.EpisodeAdapter2;
import app.core.EpisodeAdapter6;
import app.core.ItemListAdapter;
import app.core.ItemRegistry;
import app.core.PermissionChecker;
import app.core.PlaybackTask;
import app.core.Preconditions2;
import app.core.ProgressCalculator;
import app.core.QualityClickListener;
import app.core.LogUtil;
import app.core.StringUtils;
import app.core.UiUpdater;
import app.core.VodLoadTask;

public class Vivaiop64New extends FragmentActivity {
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
    public EpisodeInfo2 vodInfo;
    public TextView imgRatingView;
    public TextView imgPubDateView;
    public PermissionChecker dateUtils;

    public RelativeLayout topLayout;
    /**
     * Built with argument 1; openPlayer uses it for the isFavorite/addFavorite calls.
     */
    public EpisodeAdapter6 playerState;

    public ImageView sampleEpPoster;
    public TextView currentCategoryView;
    public PlaybackTask seasonData;

    public boolean loadingEpisodes;
    /**
     * Set in onDestroy; public, so code holding this activity can see that it has been destroyed.
     */
    public boolean destroyed;
    public boolean episodesLoaded;
    public TextView radioDateView;
    public TextView radioDayView;
    public TextView radioTimeView;
    public TextView loadedItemsView;
    public ProgressBar progressBar;
    public VerticalGridView seasonList;
    public EpisodeAdapter2  seasonAdapter;
    public int seasonCount;
    public int episodeCount;
    public ImageView samplePoster;
    public VerticalGridView episodeList;
    public EpisodeAdapter2  episodeAdapter;
    public CategoryInfo episodeSource;
    public int episodeColumns;
    /**
     * These statics are shared by all instances; onCreate resets episodeFocusPos, seasonFocusPos,
     * episodeRowPos and seasonRowCount, but episodeRowCount keeps its value across instances.
     */
    public static int episodeRowPos;
    public static int episodeRowCount;
    public static int episodeFocusPos;
    public boolean seasonLoading;
    public static int seasonRowCount;
    public static int seasonFocusPos;
    public final UiUpdater clockTicker = new UiUpdater(this,0);
    /**
     * Season positions recorded here are never requested again by loadSeasons.
     */
    public final HashSet<Integer> loadedSeasons = new HashSet<Integer>();
    /**
     * Paired with seasonLoading, so a repeat call for the same position is dropped while its load
     * is in flight.
     */
    public int lastSeasonId =-1;
    public final ArrayList seasonItems = new ArrayList<>();
    public String seriesTitle = "";
    public String seasonName = "";
    public int seasonPos=0;
    public String seasonNumber ="";
    public final UiUpdater episodeTicker = new UiUpdater(this,1);
    public final ArrayList episodeItems = new ArrayList<>();
    /**
     * Cleared together with episodeItems when back returns to the season grid, so a season can be
     * reloaded later.
     */
    public final HashSet<Integer> loadedEpisodes = new HashSet<Integer>();
    public boolean episodeRequested = false;
    /**
     * -1 means no episode request is pending; the back handler restores it.
     */
    public int episodeReqPos = -1;
    public long lastUpdateTime;
    public long lastEpisodeTime;
    public String episodeTitle = "";
    public String seasonTag ="";
    public int selectedEpisode = 0;
    public final UiUpdater seasonTicker = new UiUpdater(this,2);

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
        currentCategoryView = findViewById(R.id.current_category);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressCalculator.init(this);
        // The layout choice follows AppConfig.isPlaying, and the grid spacing below follows the
        // same flag (22 versus 30).
        setContentView(AppConfig.isPlaying?R.layout.a_c_viva_new_tv:R.layout.a_c_viva_new);
        try {

            seasonList = findViewById(R.id.season_list);
            // Both grids use four columns regardless of layout.
            seasonList.setNumColumns(4);
            episodeList = findViewById(R.id.ep_list);
            episodeList.setNumColumns(4);
            if(AppConfig.isPlaying)
            {
                seasonList.setHorizontalSpacing(22);
                episodeList.setHorizontalSpacing(22);
            }
            else {
                seasonList.setHorizontalSpacing(30);
                episodeList.setHorizontalSpacing(30);
            }
            samplePoster = findViewById(R.id.sample_img_poster);
            sampleEpPoster = findViewById(R.id.sample_ep_img_poster);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both branches set fullscreen, but only the tablet branch hides the action bar and system
        // UI, and only the other branch keeps the screen on.
        if (this.getResources().getBoolean(R.bool.isTablet)) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().getDecorView().setSystemUiVisibility(8);
            android.app.ActionBar actionBar = this.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            HomeActivity.hideSystemUi(this);
        } else {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // The statics are reset here because a previous instance may have left them set.
        episodeFocusPos = 0;
        seasonFocusPos=0;
        episodeRowPos =0;
        seasonRowCount = 0;
        loadedItemsView = findViewById(R.id.loaded_items_tv);
        loadedItemsView.setText("");
        progressBar = findViewById(R.id.progress_season_episode);
        progressBar.setVisibility(View.GONE);
        dateUtils = new PermissionChecker();
        vodInfo = ItemRegistry.selectedSort;
        // Both values come from static registry fields, so they must be set before this activity
        // starts.
        episodeSource = ItemRegistry.selectedCategory;

        playerState = new EpisodeAdapter6(this,1);
        try {
            topLayout= findViewById(R.id.top_relative_layout);
            if(vodInfo.logo!=null) {
                if (vodInfo.logo.isEmpty()) {
                    topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
                } else {
                    // Loads a 3x5 pixel, centre-cropped copy of the logo into
                    // BackgroundApplier(22) for the top layout; a null logo leaves the background
                    // unchanged.
                    Glide.with(this).load(vodInfo.logo).override(3, 5).centerCrop().into(new BackgroundApplier(22, this));
                }
            }
        } catch (Exception e) {
            topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }
        try {
            radioDateView = findViewById(R.id.radio_date);
            radioDayView = findViewById(R.id.radio_day);
            radioTimeView = findViewById(R.id.radio_time);
            Calendar c= Calendar.getInstance();
            SimpleDateFormat simpledateformat = new SimpleDateFormat("EEEE");
            SimpleDateFormat date = new SimpleDateFormat("dd.MMMM yyyy");
            SimpleDateFormat time = new SimpleDateFormat("HH:mm");
            String dayOfTheWeek = simpledateformat.format(c.getTime());
            String stringDate = date.format(c.getTime());
            String stringTime = time.format(c.getTime());
            radioDayView.setText(dayOfTheWeek);
            radioDateView.setText(stringDate);
            radioTimeView.setText(stringTime);
            // The labels are filled once here, and clockTicker first runs 20 seconds later.
            new Handler().postDelayed(clockTicker,20000);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            initViews();

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Glide.with(this).load(vodInfo.logo).placeholder(R.drawable.placeholderblue1).into(posterView);
            imgRatingView.setText(vodInfo.rating);
            if (vodInfo.addedDate.equals("null")) {
                imgPubDateView.setText("January 1970");
            } else {
                // Exceptions from formatDate, including any from daysBetween, are caught by this
                // block.
                imgPubDateView.setText(formatDate(dateUtils.parseDate(vodInfo.addedDate)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Log.d("Vivaiop64New", "onCreateView: " + vodInfo.rating);
            if (vodInfo.rating == null || "null".equals(vodInfo.rating) || vodInfo.rating.isEmpty()) {
                ratingBar.setRating(0);
            } else {
                // An exact "N/A" leaves the bar untouched; any other non-numeric value throws and
                // is caught. Otherwise the value is halved, e.g. "8" gives 4.
                if(!vodInfo.rating.equals("N/A"))
                {
                    float rating = (Float.parseFloat(vodInfo.rating)) / 2;
                    Log.d("Vivaiop64New", "onCreateView: " + rating);
                    ratingBar.setRating(rating);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        movieNameView.setText(vodInfo.name);
        TextView ageText = ageView;
        StringBuilder ageLabel = new StringBuilder().append(getResources().getString(R.string.pg_space));
        LogUtil.appendAndSetText(ageLabel, vodInfo.ageRating, ageText);

        genreView.setText(vodInfo.genres);
        TextView yearText = yearView;
        StringBuilder releaseLabel = new StringBuilder().append(getResources().getString(R.string.release_date));
        // The year view shows the raw addedDate after the release-date label, not the formatted
        // form used on the poster.
        LogUtil.appendAndSetText(releaseLabel, vodInfo.addedDate, yearText);

        lengthView.setText(vodInfo.runtime);
        TextView directorText = directorView;
        StringBuilder directorLabel = new StringBuilder().append(getResources().getString(R.string.director_colon));
        LogUtil.appendAndSetText(directorLabel, vodInfo.director, directorText);

        TextView actorsText = actorsView;
        StringBuilder castLabel = new StringBuilder().append(getResources().getString(R.string.cast_colon));
        LogUtil.appendAndSetText(castLabel, vodInfo.actors, actorsText);

        descriptionView.setText(vodInfo.tag);
        currentCategoryView.setText(vodInfo.genreName);
        // The first load uses position 1 with mode 2, the same arguments as loadSeasons(1), but it
        // skips that method's guard state, so seasonLoading and lastSeasonId stay unset.
        new VodLoadTask(this, this, vodInfo,episodeSource, 1, 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[0]);
    }
    /**
     * Same relative-label rule as elsewhere: days = 0 gives "Today", 1 gives "Yesterday", 2 to 7
     * gives "Last Week", and anything else goes to getMonth. There is no try block, so failures
     * reach the caller.
     */
    public final String formatDate(String date) {
        Calendar c= Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("d/M/yyyy");
        String stringDate = dateFormat.format(c.getTime());
        long days = dateUtils.daysBetween(date, stringDate);
        if (days == 0) {
            return "Today";
        }
        if (days == 1) {
            return "Yesterday";
        }
        return ((days == 2 || days == 3 || days == 4 || days == 5 || days == 6 || days == 7) ? "Last Week" : getMonth(date, dateFormat));
    }

    /**
     * Parses with the caller's d/M/yyyy format and reformats as full month name and year; a parse
     * failure returns the fixed text "month".
     */
    private String getMonth(String date,SimpleDateFormat dateFormat) {
        String outputPattern = "MMMM yyyy";
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        Date parsedDate = null;
        try {
            parsedDate = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "month";
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(parsedDate);
        return outputFormat.format(cal.getTime());
    }
    /**
     * Favourite bookkeeping runs first, and any failure in it is swallowed so the player still
     * opens.
     */
    public final void openPlayer(int vId,String url, String description, String logo, String orgName){

        try {
            if(playerState!=null &&vodInfo!=null ) {
                // Keyed by vodInfo.id and AppConfig.lastToken, so one item is added once per
                // token.
                if(!playerState.isFavorite(vodInfo.id,AppConfig.lastToken))
                    playerState.addFavorite(vodInfo,AppConfig.lastToken);
            }
        }
        catch (Exception e)
        {
            try {
                e.printStackTrace();
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }

        // Builds the display name from orgName and "_" through concatToBuilder, followed by
        // seasonName, "_" and seasonTag. For example, "Show", "2" and "5" give "Show_2_5".
        String orgNameWithEpisodeNumber = StringUtils.concatToBuilder(orgName,"_").append(seasonName).append("_").append(seasonTag).toString();
        Log.d("Vivaiop64New", "openPlayer: "+orgNameWithEpisodeNumber);
        Intent intent = new Intent(this, ExoVivaMoviesPlayerActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("description",description);
        intent.putExtra("vId",vId);
        intent.putExtra("logo",logo);
        intent.putExtra("name",orgNameWithEpisodeNumber);
        intent.putExtra("orgName",orgName);
        intent.putExtra("vodOrSeries","vod");
        intent.putExtra("chCategory",vodInfo.genres);
        // The result comes back under request code 1005; onActivityResult only calls the
        // superclass.
        startActivityForResult(intent,1005);

    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
    @Override
    public final void onDestroy() {
        // The flag is set before super.onDestroy so it is already true during teardown.
        destroyed = true;
        super.onDestroy();
    }
    public final void loadEpisodes(int position) {
        try {
            // The guards make repeat calls cheap. For example, loadEpisodes(2) twice before the
            // first finishes sends one request, while loadEpisodes(3) meanwhile sends a second one
            // and moves episodeReqPos to 3.
            if (loadedEpisodes.contains(position)) return;
            if (episodeRequested && episodeReqPos == position) {
                return;
            }
            episodeRequested = true;
            episodeReqPos = position;
            // Mode 0 loads episode data for the given position on the thread pool, so several
            // loads can run at once.
            VodLoadTask vodLoadTask = new VodLoadTask(this, this, vodInfo,episodeSource, position, 0);
            vodLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[0]);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void loadSeasons(int position) {
        try {
            // Same guard as loadEpisodes, using loadedSeasons, seasonLoading and lastSeasonId,
            // with mode 2.
            if (loadedSeasons.contains(position)) return;
            if (seasonLoading && lastSeasonId == position) {
                return;
            }
            seasonLoading = true;
            lastSeasonId = position;
            VodLoadTask vodLoadTask = new VodLoadTask(this, this,vodInfo, episodeSource, position, 2);
            vodLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[0]);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // Back from the episode list returns to the season list
                if (seasonList.getVisibility()!=View.VISIBLE)
                {
                    try {

                        // Shows (seasonPos + 1) over episodeCount, e.g. seasonPos 2 and
                        // episodeCount 8 give "3/8"; any failure here is ignored.
                        loadedItemsView.setText((seasonPos + 1) + "/" + episodeCount);
                    } catch (Exception e) {
                    }
                    episodeItems.clear();
                    loadedEpisodes.clear();
                    episodeRequested = false;
                    episodeReqPos = -1;
                    // Resets the adapter before the grid drops it and the field is nulled, so the
                    // next season starts with a new adapter.
                    episodeAdapter.reset();
                    episodeList.setAdapter(null);
                    episodeList.invalidate();
                    episodeList.setVisibility(View.GONE);
                    episodeAdapter = null;
                    seasonList.setVisibility(View.VISIBLE);
                    // Restores the selection and focus to the season the user came from.
                    seasonList.setSelectedPosition(seasonPos);
                    seasonList.requestFocus();
                    return true;
                }
                else {
                    // Falls through to super.onKeyDown after finish; an exception in this handler
                    // also falls through.
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static, so it takes the activity explicitly; the stream list is shared by the adapter and
     * the click listener.
     */
    public static void showQualityDialog(Vivaiop64New actvity, Vector streams) {
        try {
            final Dialog d = new Dialog(actvity,R.style.MenuDialog);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if(AppConfig.isPlaying) {
                // The dialog layout follows AppConfig.isPlaying in the same way as the activity
                // layout.
                d.setContentView(R.layout.quality_dialog_tv);
            } else {
                d.setContentView(R.layout.quality_dialog_box);
            }

            ListView response_list = d.findViewById(R.id.ep_quality_listview);


            try {
                d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ItemListAdapter adapter = new ItemListAdapter(streams,actvity,4);
            response_list.setAdapter(adapter);
            response_list.setOnItemClickListener(new QualityClickListener(9,actvity,streams));

            try {
                // The factor 1 makes the dialog cover the full display width and height.
                int width = (actvity.getResources().getDisplayMetrics().widthPixels * 1);
                int height = (actvity.getResources().getDisplayMetrics().heightPixels * 1);
                d.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Back or an outside touch can dismiss the dialog without choosing a stream.
            d.setCancelable(true);
            d.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
