/*
 * Shows one person's details. On creation it picks a TV or handheld layout, starts the bottom
 * settings menu, derives an access code and a crypt key, binds the views, paints a background from
 * the launching intent and requests the person's data using the id of the shared MovieDetails
 * instance. The network outcome goes to ActorEventListener instances, and ActorRunnable tasks
 * posted after 2 s, after 3 s and 100 ms after the menu closes run the later UI steps. This class
 * only clears the three Vectors. setupTopMoviesList and setupMediaGrid read them, so they must be
 * filled before those run. Grid, list and menu events come back here through the implemented
 * callback interfaces.
 */
package com.syralix.appforcepro.Premium;

import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.R;

import java.util.Vector;

import app.core.ActorCallback;
import app.core.ActorDetailKeyListener2;
import app.core.ActorEventListener;
import app.core.ActorInfoRequest;
import app.core.ActorItem;
import app.core.ActorRunnable;
import app.core.AppConfig;
import androidx.fragment.app.FragmentActivity;
import app.core.CastAdapter;
import androidx.core.content.ContextCompat;
import app.core.DetailCallback;
import app.core.FavoriteTvDatabase;
import app.core.ImageLoadListener;
import app.core.ItemClickCallback;
import app.core.ItemClickDispatcher;
import app.core.ItemRegistry;
import app.core.MainMenuController;
import app.core.MovieDetails;
import app.core.Preconditions2;
import app.core.ProgressCalculator;
import app.core.ScrollDispatcher;
import app.core.SearchCallback;
import app.core.SharedFactoryHolder;
import app.core.CatchUpAdapter;
import app.core.ViewCallback;
import app.core.DeviceNetworkInfo;
import com.syralix.appforcepro.HomeActivity;

public class PStalkerTvSeriesActorDetailActivity extends FragmentActivity
        implements DetailCallback, SearchCallback, ActorCallback, ItemClickCallback, ViewCallback {

    // =========================================================================
    // Constants
    // =========================================================================

    public String accessCode = null;

    public static final int DEFAULT_MODE = 0;

    // =========================================================================
    // Fields
    // =========================================================================

    public final String cipherText = "SfEKUuFdXs8EJTY_m2iQfA==";
    /**
     * Its getBytes() result, in the platform default charset, is the key handed to
     * HomeActivity.decryptAes with cipherText to produce cryptKey in onCreate.
     */
    public final String secretKey = "ambientlighthere";

    /**
     * Backs the media grid. onMediaItemSelected casts the element at the selected position to
     * ActorItem, so every entry must be an ActorItem.
     */
    public final Vector mediaItems = new Vector();
    /**
     * Backs the top movies list. setupTopMoviesList builds nothing while this is empty.
     */
    public final Vector topMovieItems = new Vector();
    public final Vector pendingItems = new Vector();

    /**
     * Holds the result of decrypting cipherText. While it is null, for example because decryption
     * threw, xorDecrypt always returns null.
     */
    public String cryptKey;
    public String macAddress;
    public String serialNumber;

    /**
     * Created lazily by the first fetchActorInfo call and reused by later ones.
     */
    public RequestQueue requestQueue;

    public RelativeLayout mainMenu, topLayout;
    public HorizontalGridView settingsGrid, mediaGrid;
    public ListView topMoviesList;
    public ImageView appforceLogo;
    public ImageView backgroundImage, actorImage, transImage;

    public TextView actorName;
    public TextView knownFor;
    public TextView gender;
    public TextView bornIn;
    public TextView bornOn;
    public TextView biography;
    public TextView topMoviesTitle;

    public MovieDetails actorInfo;

    public ScrollView detailScroll;
    public CastAdapter mediaAdapter;
    public MainMenuController settingsMenu;

    /**
     * Created once per activity and installed as the media grid's scroll listener in
     * setupMediaGrid.
     */
    public final ScrollDispatcher scrollListener = new ScrollDispatcher(8, this);

    // =========================================================================
    // Helpers
    // =========================================================================

    public static void setupTopMoviesList(PStalkerTvSeriesActorDetailActivity activity) {
        // The method is static and takes the activity explicitly. It builds the list only when
        // items exist, using the TV row layout when AppConfig.isPlaying is set. Any exception is
        // printed and the list is left as it was.
        Vector itemsVector = activity.topMovieItems;
        if (itemsVector != null) {
            try {
                if (!itemsVector.isEmpty()) {
                    // The ListView is looked up here and not in onCreate, so topMoviesList stays
                    // null until a call with items. focusTopMovies relies on that null check.
                    activity.topMoviesList = activity.findViewById(R.id.actor_topmovies_listview);
                    CatchUpAdapter adapter = AppConfig.isPlaying
                            ? new CatchUpAdapter(activity, R.layout.top_actor_movies_tv, itemsVector, 0)
                            : new CatchUpAdapter(activity, R.layout.top_actor_movies, itemsVector, 0);
                    activity.topMoviesList.setAdapter(adapter);
                    // Key mode 0 is used here, while transImage in onCreate uses mode 1 of the
                    // same listener class.
                    activity.topMoviesList.setOnKeyListener(new ActorDetailKeyListener2(activity, 0));
                    activity.topMoviesList.setOnItemClickListener(new ItemClickDispatcher(18, activity));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queues one request for url. The two ActorEventListener instances built with modes 3 and 4
     * are passed to it as listeners. Any failure while building or queueing is printed and nothing
     * is sent.
     */
    public final void fetchActorInfo(String url) {
        try {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            ActorInfoRequest stringRequest = new ActorInfoRequest(
                    this,
                    url,
                    new ActorEventListener(this, 3),
                    new ActorEventListener(this, 4),
                    2
            );

            stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            // Caching is turned off, so each opening of the screen asks the server again instead
            // of reusing a stored response.
            stringRequest.setShouldCache(false);
            // The request is added last, so the retry policy and the cache flag are already set
            // when the queue picks it up.
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both settings callbacks share this method. It hides the menu and the logo at once, then
     * posts ActorRunnable mode 2 to run 100 ms later on the calling thread's looper.
     */
    public final void hideMenuAndScheduleReveal() {
        try {
            mainMenu.setVisibility(View.GONE);
            appforceLogo.setVisibility(View.GONE);
            new Handler().postDelayed(new ActorRunnable(this, 2), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupMediaGrid() {
        try {
            mediaAdapter = new CastAdapter(this.mediaItems, this, this, this, this);
            mediaGrid = findViewById(R.id.actor_media_gridview);
            // With both-edge alignment and a 35% offset, the focused card sits about a third of
            // the way across the window. Near either end of the list the grid stops at its edge
            // instead of centring.
            mediaGrid.setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_BOTH_EDGE);
            mediaGrid.setWindowAlignmentOffsetPercent((float) 35);
            mediaGrid.setOnChildSelectedListener(new ActorEventListener(this, 0));
            mediaGrid.setHasFixedSize(true);
            // Removing the item animator makes item changes show at once, without animation.
            mediaGrid.setItemAnimator(null);
            mediaAdapter.setStableIds(true);
            mediaGrid.setAdapter(mediaAdapter);
            mediaGrid.setOnScrollListener(scrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * XORs each character of the input with the cryptKey character at index i % keyLength, so the
     * key repeats. With a 4-character key, input index 5 uses key index 1, and 'A' (0x41) XOR 'B'
     * (0x42) gives 0x03. Applying it twice with the same key restores the input. A null input or
     * key returns null. An empty key makes the modulo throw, which is swallowed, so the result is
     * still null.
     */
    public final String xorDecrypt(String encrypted) {
        String result = null;
        try {
            String key = this.cryptKey;
            if (encrypted != null && key != null) {
                char[] keyArray = key.toCharArray();
                char[] dataArray = encrypted.toCharArray();
                int dataLength = dataArray.length;
                int keyLength = keyArray.length;
                char[] decrypted = new char[dataLength];

                for (int i = 0; i < dataLength; i++) {
                    decrypted[i] = (char) (dataArray[i] ^ keyArray[i % keyLength]);
                }
                result = new String(decrypted);
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Null, the literal text "null" and the empty string all count as missing and fall back to the
     * try_back drawable, delivered to ImageLoadListener mode 3. A real URL loads with an 800 ms
     * cross-fade and automatic disk caching, is capped at 1280x720 and is delivered to mode 2.
     */
    public final void loadBackground(String backgroundUrl) {
        try {
            if (backgroundUrl == null || backgroundUrl.equals("null") || backgroundUrl.isEmpty()) {
                Glide.with(this)
                        .load(R.drawable.try_back)
                        .into(new ImageLoadListener(this, 3));
                return;
            }

            RequestBuilder request = Glide.with(this).load(backgroundUrl);
            request.transition(DrawableTransitionOptions.withCrossFade(800));
            ((RequestBuilder) request.dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .override(1280, 720))
                    .into(new ImageLoadListener(this, 2));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts two loads of the same URL. One is sized 3x5 and goes to ImageLoadListener mode 0. The
     * other, at 500x720, goes straight into backgroundImage. A null URL loads try_back into mode 1
     * instead.
     */
    public final void loadSelectedBackground(String mediaImageUrl) {
        try {
            if (mediaImageUrl != null) {
                Glide.with(this)
                        .load(mediaImageUrl)
                        .override(3, 5)
                        .into(new ImageLoadListener(this, 0));

                Glide.with(this)
                        .load(mediaImageUrl)
                        .dontTransform()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .override(500, 720)
                        .into(backgroundImage);
            } else {
                Glide.with(this)
                        .load(R.drawable.try_back)
                        .into(new ImageLoadListener(this, 1));
            }
        } catch (Exception e) {
            // If starting the loads throws, the top layout gets the flat colorSettingBackground
            // colour.
            topLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }
    }

    // =========================================================================
    // Callbacks
    // =========================================================================

    @Override
    public final void scrollToDetails() {
        try {
            // scrollTo moves to y=270 at once, so the smoothScrollTo to the same y that follows
            // has no distance left to animate.
            detailScroll.scrollTo(0, 270);
            detailScroll.smoothScrollTo(0, 270);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void focusTopMovies() {
        try {
            // This jumps to the bottom. ScrollView clamps the extra 540
            // of scrollBy at its maximum scroll.
            detailScroll.fullScroll(View.FOCUS_DOWN);
            detailScroll.scrollBy(0, 540);

            // The list exists only after setupTopMoviesList has run with items.
            if (topMoviesList != null) {
                topMoviesList.setSelection(0);
                topMoviesList.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onMediaItemSelected(int position) {
        // position is used directly as the Vector index. An out-of-range position throws, the
        // exception is printed, and the background stays unchanged.
        Vector itemsVector = this.mediaItems;
        if (itemsVector != null) {
            try {
                if (!itemsVector.isEmpty()) {
                    String imageUrl = ((ActorItem) itemsVector.get(position)).imageUrl;
                    loadSelectedBackground(imageUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dismissing and closing the settings menu are handled the same way.
     */
    public final void onSettingsDismissed() {
        hideMenuAndScheduleReveal();
    }

    @Override
    public final void onSettingsClosed() {
        hideMenuAndScheduleReveal();
    }

    // =========================================================================
    // Lifecycle
    // =========================================================================

    @Override
    public final void attachBaseContext(Context newBase) {
        // The context handed to super is the one returned by Preconditions2.wrapContext, so this
        // activity resolves resources through that wrapped context.
        super.attachBaseContext(Preconditions2.wrapContext(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ProgressCalculator.init(this);

        // Layout selection
        int layoutResId;
        // The same AppConfig.isPlaying flag also picks the TV row layout in setupTopMoviesList.
        if (AppConfig.isPlaying) {
            layoutResId = R.layout.activity_pstalker_tv_series_actor_detail_tv;
        } else {
            layoutResId = R.layout.activity_pstalker_tv_series_actor_detail;
        }
        setContentView(layoutResId);

        try {
            mainMenu = findViewById(R.id.new_main_menu);
            settingsGrid = findViewById(R.id.bottom_settings_horizontal_gridview);
            // The menu and the logo start hidden, and hideMenuAndScheduleReveal hides them again
            // after either settings callback.
            mainMenu.setVisibility(View.GONE);
            settingsMenu = new MainMenuController(this, settingsGrid, this, this);
            settingsMenu.setup();
            TextView macLabel = findViewById(R.id.menu_mac_text1);
            TextView serialLabel = findViewById(R.id.menu_sn_text);
            appforceLogo = findViewById(R.id.appforce2_img);
            appforceLogo.setVisibility(View.GONE);
            settingsMenu.setInfoViews(macLabel, serialLabel);

            // Expected code is built by reordering the characters of two string resources
            String pStr = "";
            // The string reads indexes 0 to 23 of the joined resources, so together they need at
            // least 24 characters. Otherwise charAt throws and accessCode stays null.
            String rawPStr = getString(R.string.plp33) + getString(R.string.plp44);
            pStr += "" + rawPStr.charAt(18) + rawPStr.charAt(3) + rawPStr.charAt(1) + rawPStr.charAt(11) +
                    rawPStr.charAt(17) + rawPStr.charAt(15) + rawPStr.charAt(13) + rawPStr.charAt(19) +
                    rawPStr.charAt(20) + rawPStr.charAt(6) + rawPStr.charAt(2) + rawPStr.charAt(7) +
                    rawPStr.charAt(22) + rawPStr.charAt(4) + rawPStr.charAt(0) + rawPStr.charAt(8) +
                    rawPStr.charAt(9) + rawPStr.charAt(10) + rawPStr.charAt(5) + rawPStr.charAt(21) +
                    rawPStr.charAt(23) + rawPStr.charAt(12) + rawPStr.charAt(16) + rawPStr.charAt(14);

            String nowName = "";
            try {
                nowName = ItemRegistry.currentName;
            } catch (Exception ignored) {
            }
            // A null currentName does not throw here, because equals(null) is false, so it yields
            // "9000".
            accessCode = pStr.equals(nowName) ? "2000" : "9000";
        } catch (Exception e) {
            e.printStackTrace();
        }

        pendingItems.clear();
        mediaItems.clear();
        topMovieItems.clear();
        new FavoriteTvDatabase(this, 0);
        new FavoriteTvDatabase(this, 1);

        // Crypto key init
        try {
            // If decryption throws, cryptKey stays null.
            String decodedCipher = HomeActivity.decryptAes(cipherText, secretKey.getBytes());
            this.cryptKey = decodedCipher;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Serial number
        String currentName = "";
        try {
            currentName = ItemRegistry.currentName;
        } catch (Exception ignored) {
        }
        // serialNumber becomes ItemRegistry.currentName when that is set, and the empty string
        // when it is null.
        if (currentName != null) {
            String registryName = "";
            try {
                registryName = ItemRegistry.currentName;
            } catch (Exception ignored) {
            }
            try {
                serialNumber = registryName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                serialNumber = "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Mac address
        try {
            // Only the first address is kept. An empty array throws, the exception is printed, and
            // macAddress stays null.
            macAddress = DeviceNetworkInfo.getMacAddresses(this)[0];
        } catch (Exception e) {
            e.printStackTrace();
        }

        // View binding
        backgroundImage = findViewById(R.id.actor_background_iv);
        topMoviesTitle = findViewById(R.id.actor_topmovies_tv);
        actorName = findViewById(R.id.actorName);
        knownFor = findViewById(R.id.knownFor);
        gender = findViewById(R.id.gender);
        bornIn = findViewById(R.id.bornIn);
        bornOn = findViewById(R.id.bornOn);
        biography = findViewById(R.id.biography);
        actorImage = findViewById(R.id.actorImage);
        topLayout = findViewById(R.id.top_relative_layout);
        transImage = findViewById(R.id.trans_image);
        detailScroll = findViewById(R.id.actor_detail_scrollview);

        transImage.setOnKeyListener(new ActorDetailKeyListener2(this, 1));

        // Intent extras
        try {
            // getExtras() can return null. Calling getString on it then throws, the exception is
            // caught, and no background is loaded at all.
            Bundle extras = getIntent().getExtras();
            extras.getString("catName", "");
            // A missing "backgroundIs" extra gives "", which loadBackground treats as missing and
            // answers with try_back.
            loadBackground(extras.getString("backgroundIs", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Load actor info
        actorInfo = SharedFactoryHolder.instance;
        // If SharedFactoryHolder.instance is null, reading id throws inside this try and no
        // request is made.
        try {
            // The id is appended directly to AppConfig.personUrl; no separator is added here.
            fetchActorInfo(AppConfig.personUrl + actorInfo.id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Delayed UI setups
        try {
            // Mode 0 runs 2 s after onCreate and mode 1 after 3 s. The two are ordered by these
            // fixed delays, not by when the network response arrives.
            new Handler().postDelayed(new ActorRunnable(this, 0), 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            new Handler().postDelayed(new ActorRunnable(this, 1), 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
