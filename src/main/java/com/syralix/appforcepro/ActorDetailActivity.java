package com.syralix.appforcepro;

import app.core.EpisodeInfo2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.Vector;

import app.core.ActorDelayedTask;
import app.core.ItemRegistry;
import app.core.MediaLoadTask;
import app.core.ScrollDispatcher;
import app.core.MediaLoadTask2;
import app.core.ActorDetailLoadTask;
import app.core.ActorItem;
import app.core.ProgressCalculator;
import app.core.CastAdapter;
import app.core.MovieDetails;
import app.core.ItemClickCallback;
import app.core.MovieGridAdapter;
import app.core.SharedFactoryHolder;
import app.core.ViewCallback;
import app.core.Preconditions2;
import app.core.AppConfig;
import app.core.ActorCallback;
import app.core.CatchUpAdapter;
import app.core.GridCallback;
import app.core.PosterCallback;
import app.core.SearchCallback;
import app.core.ScrollCallback;
import app.core.DetailCallback;
import app.core.FocusCallback;
import app.core.MainMenuController;
import androidx.fragment.app.FragmentActivity;
import app.core.ActorDetailHeadersRequest;
import androidx.core.content.ContextCompat;
import app.core.ResponseListener;
import app.core.CategoryEntry2;
import app.core.ActorBackgroundTarget;
import app.core.ItemClickDispatcher;
import app.core.ActorKeyListener;
import app.core.EpisodeAdapter6;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;

import org.json.JSONObject;
import app.core.DeviceNetworkInfo;

/**
 * Actor detail screen: background art, actor info text, a horizontal movie grid and a top-movies
 * list. It receives its own focus, click and scroll callbacks from the adapters and listeners it
 * builds.
 */
public class ActorDetailActivity extends FragmentActivity implements DetailCallback, SearchCallback, GridCallback, ScrollCallback, FocusCallback, PosterCallback, ActorCallback, ItemClickCallback, ViewCallback {
    public ImageView backgroundImage, transparentImage, actorImage, brandLogo;
    public Vector items;
    public final Vector mediaItems = new Vector(), topMovies = new Vector(), detailItems = new Vector();
    public MovieGridAdapter gridAdapter;
    public CastAdapter mediaAdapter;
    public HorizontalGridView gridView, mediaGridView, settingsGridView;
    public TextView actorName, knownFor, gender, bornIn, bornOn, biography, topMoviesText;
    public String catName, backgroundUrl, accessToken, bitrateCode, region, xorKey;
    public MovieDetails endpointConfig;
    public boolean resumed, destroyed;
    public ActorDetailLoadTask observer;
    public EpisodeInfo2 selectedMovie;
    public RelativeLayout topRelativeLayout, mainMenuLayout;
    public MediaLoadTask2 requestHandler;
    public RequestQueue requestQueue;
    public ScrollView detailScrollView;
    public ListView topMoviesListView;
    public CategoryEntry2 currentPlayback;
    public int selectedIndex;
    public MediaLoadTask loadTask;
    public EpisodeAdapter6 playbackHelper;

    /**
     * Static, so every instance of this screen shares one list. onCreate clears it, which also
     * empties the grid of any instance already open.
     */
    public static final Vector movieList = new Vector();

    public final CategoryEntry2 placeholder = new CategoryEntry2(0);
    public final ScrollDispatcher scrollListener = new ScrollDispatcher(2, this);

    /**
     * Decrypted in onCreate with keySeed's bytes into xorKey. If that fails, xorKey stays null and
     * xorDecode returns null.
     */
    public final String encryptedKey = "SfEKUuFdXs8EJTY_m2iQfA==";
    public final String keySeed = "KEY_PLACEHOLDER";

    /**
     * The queue is created on first use and then reused for later requests. Any exception is only
     * logged, so a failed request leaves the detail views empty.
     */
    public final void loadActorData(String url) {
        try {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }

            ActorDetailHeadersRequest request = new ActorDetailHeadersRequest(this, url,
                    new ResponseListener(this, 5),
                    new ResponseListener(this, 6), 3);

            request.setRetryPolicy(new DefaultRetryPolicy(8000, 0, 1f));
            request.setShouldCache(false);
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null object, a missing key and a key holding JSON null all give false.
     */
    public static boolean hasJsonValue(ActorDetailActivity thisRef, JSONObject jsonObject, String key) {
        return jsonObject != null && jsonObject.has(key) && !jsonObject.isNull(key);
    }

    /**
     * Items that need loading are resolved on a new background thread. The previous task is
     * flagged as cancelled first, so at most one task is referenced here. Other items go straight
     * to the player.
     */
    public final void playSelectedMovie() {
        try {
            if (selectedMovie != null) {
                if (selectedMovie.needsLoading()) {
                    if (loadTask != null) {
                        loadTask.cancelled = true;
                    }

                    String cmd = selectedMovie.cmd;
                    loadTask = new MediaLoadTask(this, this, selectedMovie, 0);
                    new Thread(loadTask).start();
                } else {
                    launchPlayer(selectedMovie.id, selectedMovie.cmd, selectedMovie.tag, selectedMovie.logo, selectedMovie.name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always targets index 0 and the current selectedMovie. The registry fields are set before
     * dispatching. Items with a positive dramaId or non-empty dramaDetails are only logged; only
     * the rest are played.
     */
    public final void playTopMovie() {
        try {
            selectedIndex = 0;
            ItemRegistry.selectedMovie = selectedMovie;
            ItemRegistry.currentChannelGroup = currentPlayback = ItemRegistry.findMovieCategory(selectedMovie.genreName);
            Log.d("ActorDetailActivityAct", "play top movie...: " + currentPlayback.name + " <==> " + selectedMovie.name);
            if (selectedMovie != null) {
                if (selectedMovie.dramaId > 0) {
                    Log.d("ActorDetailActivityAct", "onItemClick: drama viva " + selectedMovie.dramaId);
                } else if (selectedMovie.dramaDetails != null && selectedMovie.dramaDetails.size() > 0) {
                    Log.d("ActorDetailActivityAct", "onItemClick: drama detail");
                } else {
                    playSelectedMovie();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // XORs the input with the repeating decoded key
    public final String xorDecode(String str) {
        String toret = null;
        try {
            if (str != null && xorKey != null) {
                char[] actDecryptKey = xorKey.toCharArray();
                char[] actSecretKey = str.toCharArray();
                int szSecret = actSecretKey.length;
                int sz = actDecryptKey.length;
                char[] result = new char[szSecret];
                for (int i = 0; i < szSecret; ++i) {
                    result[i] = (char) ((int) actSecretKey[i] ^ (int) actDecryptKey[i % sz]);
                }
                return new String(result);
            }
        } catch (Exception ignored) {
        }
        return toret;
    }

    public final void loadBackground() {
        try {
            // The literal text "null" counts as missing, like an empty string, and falls back to
            // the bundled try_back drawable.
            if (backgroundUrl != null && !backgroundUrl.equals("null") && !backgroundUrl.isEmpty()) {
                RequestBuilder request = Glide.with(this).load(backgroundUrl);
                request.transition(DrawableTransitionOptions.withCrossFade(700));
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) request.dontTransform()).diskCacheStrategy(DiskCacheStrategy.ALL)).override(1280, 720))
                        .into(new ActorBackgroundTarget(this, 2));
            } else {
                Glide.with(this).load(R.drawable.try_back)
                        .into(new ActorBackgroundTarget(this, 3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty list is ignored. A position past the end throws, and the exception is logged
     * without changing the poster.
     */
    @Override
    public final void onMediaFocused(int position) {
        if (mediaItems != null && !mediaItems.isEmpty()) {
            try {
                ActorItem selectedMedia = (ActorItem) mediaItems.get(position);
                loadPosterImage(selectedMedia.imageUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same alignment and listener setup as the movie grid in onCreate. Both grids share the one
     * scrollListener.
     */
    public final void setupMediaGrid() {
        try {
            mediaAdapter = new CastAdapter(mediaItems, this, this, this, this);
            mediaGridView = (HorizontalGridView) findViewById(R.id.actor_media_gridview);
            mediaGridView.setWindowAlignment(3);
            mediaGridView.setWindowAlignmentOffsetPercent(35);
            mediaGridView.setOnChildSelectedListener(new ResponseListener(this, 0));
            mediaGridView.setHasFixedSize(true);
            mediaGridView.setItemAnimator(null);
            mediaAdapter.setStableIds(true);
            mediaGridView.setAdapter(mediaAdapter);
            mediaGridView.setOnScrollListener(scrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadPosterImage(String url) {
        try {
            // The same URL is requested twice: once for the ActorBackgroundTarget and once
            // straight into backgroundImage. A null URL loads the fallback drawable only.
            if (url != null) {
                ((RequestBuilder) Glide.with(this).load(url).override(3, 5))
                        .into(new ActorBackgroundTarget(this, 0));
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(url).dontTransform()).diskCacheStrategy(DiskCacheStrategy.ALL)).override(500, 720))
                        .into(backgroundImage);
            } else {
                Glide.with(this).load(R.drawable.try_back)
                        .into(new ActorBackgroundTarget(this, 1));
            }
        } catch (Exception e) {
            // On failure the top layout falls back to a solid setting-background colour.
            topRelativeLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }
    }

    /**
     * With an empty list the ListView is never looked up, so topMoviesListView stays null.
     * focusTopMovies checks for that.
     */
    public static void setupTopMoviesList(ActorDetailActivity activity) {
        Vector topMovies = activity.topMovies;
        if (topMovies != null && !topMovies.isEmpty()) {
            try {
                activity.topMoviesListView = (ListView) activity.findViewById(R.id.actor_topmovies_listview);
                CatchUpAdapter listAdapter;

                // Must match the isPlaying check that picks the TV layout in onCreate.
                if (!AppConfig.isPlaying) {
                    listAdapter = new CatchUpAdapter(activity, R.layout.top_actor_movies, topMovies, 0);
                } else {
                    listAdapter = new CatchUpAdapter(activity, R.layout.top_actor_movies_tv, topMovies, 0);
                }

                activity.topMoviesListView.setAdapter(listAdapter);
                activity.topMoviesListView.setOnKeyListener(new ActorKeyListener(activity, 0));
                activity.topMoviesListView.setOnItemClickListener(new ItemClickDispatcher(1, activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Focus only records the selection. Playback starts from onMovieClicked or playTopMovie.
     */
    @Override
    public final void onMovieFocused(int position) {
        if (movieList != null && !movieList.isEmpty()) {
            try {
                selectedMovie = (EpisodeInfo2) movieList.get(position);
                selectedIndex = position;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same branching as playTopMovie, but the clicked position becomes selectedIndex, which
     * launchPlayer sends as "mIndex".
     */
    @Override
    public final void onMovieClicked(int position) {
        if (movieList != null && !movieList.isEmpty()) {
            try {
                selectedMovie = (EpisodeInfo2) movieList.get(position);
                selectedIndex = position;
                ItemRegistry.selectedMovie = selectedMovie;
                ItemRegistry.currentChannelGroup = currentPlayback = ItemRegistry.findMovieCategory(selectedMovie.genreName);
                Log.d("ActorDetailActivityAct", ": " + currentPlayback.name + " <==> " + selectedMovie.name);
                if (selectedMovie != null) {
                    if (selectedMovie.dramaId > 0) {
                        Log.d("ActorDetailActivityAct", "onItemClick: drama viva " + selectedMovie.dramaId);
                    } else if (selectedMovie.dramaDetails != null && selectedMovie.dramaDetails.size() > 0) {
                        Log.d("ActorDetailActivityAct", "onItemClick: drama detail");
                    } else {
                        playSelectedMovie();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressCalculator.init(this);
        setContentView(AppConfig.isPlaying ? R.layout.activity_actor_detail_tv : R.layout.activity_actor_detail);
        try {
            mainMenuLayout = (RelativeLayout) findViewById(R.id.new_main_menu);
            settingsGridView = (HorizontalGridView) findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            MainMenuController td = new MainMenuController(ActorDetailActivity.this,
                    settingsGridView, ActorDetailActivity.this, this);
            td.setup();

            TextView macText = (TextView) findViewById(R.id.menu_mac_text1);
            TextView snText = (TextView) findViewById(R.id.menu_sn_text);
            brandLogo = (ImageView) findViewById(R.id.appforce2_img);
            brandLogo.setVisibility(View.GONE);
            td.setInfoViews(macText, snText);

            try {
                // reassemble the scrambled value kept across two string resources
                String mac = getString(R.string.plp33) + getString(R.string.plp44);
                String macx = "" +
                        mac.charAt(18) +
                        mac.charAt(3) +
                        mac.charAt(1) +
                        mac.charAt(11) +
                        mac.charAt(17) +
                        mac.charAt(15) +
                        mac.charAt(13) +
                        mac.charAt(19) +
                        mac.charAt(20) +
                        mac.charAt(6) +
                        mac.charAt(2) +
                        mac.charAt(7) +
                        mac.charAt(22) +
                        mac.charAt(4) +
                        mac.charAt(0) +
                        mac.charAt(8) +
                        mac.charAt(9) +
                        mac.charAt(10) +
                        mac.charAt(5) +
                        mac.charAt(21) +
                        mac.charAt(23) +
                        mac.charAt(12) +
                        mac.charAt(16) +
                        mac.charAt(14);
                // A null or missing name never equals the reassembled value, so it selects "9000".
                String namex = "";
                try {
                    namex = ItemRegistry.currentName;
                } catch (Exception ignored) {
                }
                // "2000" only on an exact match with ItemRegistry.currentName; any other value
                // gives "9000".
                if (macx.equals(namex)) {
                    bitrateCode = "2000";
                } else {
                    bitrateCode = "9000";
                }
            } catch (Exception ignored) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        resumed = true;
        destroyed = false;

        // Cleared before the adapters are built, so a reopened screen starts without the previous
        // actor's items.
        detailItems.clear();
        mediaItems.clear();
        topMovies.clear();
        movieList.clear();

        playbackHelper = new EpisodeAdapter6(this, 0);
        playbackHelper = new EpisodeAdapter6(this, 1);

        try {
            xorKey = HomeActivity.decryptAes(encryptedKey, keySeed.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Never left null by a null name; falls back to "".
            accessToken = ItemRegistry.currentName != null ? ItemRegistry.currentName : "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Only the first region is kept. An empty array throws and leaves region null.
            region = DeviceNetworkInfo.getMacAddresses(this)[0];
        } catch (Exception e) {
            e.printStackTrace();
        }

        backgroundImage = (ImageView) findViewById(R.id.actor_background_iv);
        topMoviesText = (TextView) findViewById(R.id.actor_topmovies_tv);

        actorName = (TextView) findViewById(R.id.actorName);
        knownFor = (TextView) findViewById(R.id.knownFor);
        gender = (TextView) findViewById(R.id.gender);
        bornIn = (TextView) findViewById(R.id.bornIn);
        bornOn = (TextView) findViewById(R.id.bornOn);
        biography = (TextView) findViewById(R.id.biography);
        actorImage = (ImageView) findViewById(R.id.actorImage);

        topRelativeLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);
        transparentImage = (ImageView) findViewById(R.id.trans_image);
        detailScrollView = (ScrollView) findViewById(R.id.actor_detail_scrollview);
        transparentImage.setOnKeyListener(new ActorKeyListener(this, 1));

        try {
            // With no extras, getExtras() is null. The NPE skips loadBackground entirely, so
            // neither the image nor the fallback is loaded.
            catName = getIntent().getExtras().getString("catName", "");
            backgroundUrl = getIntent().getExtras().getString("background", "");
            loadBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request URL in loadActorData uses this object's id. If it is null, the NPE is caught
        // and no request is sent.
        endpointConfig = SharedFactoryHolder.instance;

        try {
            gridAdapter = new MovieGridAdapter(movieList, this, this, this, this, this);
            gridView = (HorizontalGridView) findViewById(R.id.gridview);
            gridView.setWindowAlignment(3);
            gridView.setWindowAlignmentOffsetPercent(35);
            gridView.setOnChildSelectedListener(new ResponseListener(this, 7));
            gridView.setHasFixedSize(true);
            gridView.setItemAnimator(null);
            gridAdapter.setStableIds(true);
            gridView.setAdapter(gridAdapter);
            gridView.setOnScrollListener(scrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            loadActorData(AppConfig.personUrl + endpointConfig.id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Three staggered tasks at 1, 2 and 3 seconds, posted on the main thread's looper.
            // onDestroy does not remove them, so they can run after the screen has closed.
            new Handler().postDelayed(new ActorDelayedTask(this, 0), 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new Handler().postDelayed(new ActorDelayedTask(this, 1), 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            new Handler().postDelayed(new ActorDelayedTask(this, 2), 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void scrollToTop() {
        try {
            // fullScroll also moves focus to the topmost focusable view; smoothScrollTo then
            // settles the offset at 0.
            detailScrollView.fullScroll(ScrollView.FOCUS_UP);
            detailScrollView.smoothScrollTo(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void scrollToCenter() {
        try {
            detailScrollView.scrollTo(0, 270);
            detailScrollView.smoothScrollTo(0, 270);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void scrollDown() {
        try {
            detailScrollView.scrollBy(0, 550);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void focusTopMovies() {
        try {
            detailScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            // Scrolls to the bottom and then further down before handing focus to the first
            // top-movies row.
            detailScrollView.scrollBy(0, 540);
            if (topMoviesListView != null) {
                topMoviesListView.setSelection(0);
                topMoviesListView.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onOverlayDismissed() {
        hideOverlay();
    }

    public final void onTopMenuDismissed() {
        hideOverlay();
    }

    @Override
    public final void onSettingsClosed() {
        hideOverlay();
    }

    /**
     * Up from the top row brings the actor details back into view.
     */
    @Override
    public final void showDetailSection() {
        scrollToTop();
    }

    /**
     * Up from a cast card shows the middle of the screen.
     */
    @Override
    public final void scrollToDetails() {
        scrollToCenter();
    }

    /**
     * A picked media card shows its image as the poster, as focusing it does.
     */
    @Override
    public final void onMediaItemSelected(int position) {
        onMediaFocused(position);
    }

    /**
     * Hides the menu and logo at once; the follow-up task runs 100 ms later.
     */
    public final void hideOverlay() {
        try {
            mainMenuLayout.setVisibility(View.GONE);
            brandLogo.setVisibility(View.GONE);
            new Handler().postDelayed(new ActorDelayedTask(this, 3), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(Preconditions2.wrapContext(newBase));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            resumed = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public final void onDestroy() {
        // The flags are set before super.onDestroy so code checking them sees the screen as gone.
        // Only requestHandler is stopped here.
        try {
            resumed = false;
            destroyed = true;
            if (requestHandler != null) {
                requestHandler.requestStop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes explicitly, and the event still goes to super. The return value is
        // whatever super reports.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The history record saved is selectedMovie, not the id argument, so selectedMovie must
     * already be set. Saving is skipped for type-1 playback and when the movie is already saved
     * under lastToken. A save failure is logged and does not block the launch.
     */
    public final void launchPlayer(int id, String movieUrl, String categoryName, String imgUrl, String movieTitle) {
        try {
            if (currentPlayback == null || currentPlayback.type != 1) {
                if (playbackHelper != null && selectedMovie != null) {
                    if (!playbackHelper.isSaved(selectedMovie.id, AppConfig.lastToken)) {
                        playbackHelper.save(selectedMovie, AppConfig.lastToken);
                    }
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        Intent intent;
        intent = new Intent(this, ExoNewMoviesPlayerActivity.class);
        intent.putExtra("url", movieUrl);
        intent.putExtra("description", categoryName);
        intent.putExtra("logo", imgUrl);
        intent.putExtra("name", movieTitle);
        intent.putExtra("orgName", movieTitle);
        intent.putExtra("vodOrSeries", "vod");
        intent.putExtra("mIndex", selectedIndex);
        intent.putExtra("catIndex", 0);
        intent.putExtra("sFocus", "natural");
        intent.putExtra("NormalOrAbnormal", "abnormal");
        // onActivityResult only defers to super, so the result of this request is not handled
        // here.
        startActivityForResult(intent, 7275);
    }
}
