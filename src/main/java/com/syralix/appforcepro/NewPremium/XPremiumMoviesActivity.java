package com.syralix.appforcepro.NewPremium;

import androidx.fragment.app.FragmentTransaction;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syralix.appforcepro.ActorDetailActivity;
import com.syralix.appforcepro.Config.FadingTextView;
import com.syralix.appforcepro.Config.FadingTextView1;
import com.syralix.appforcepro.ExoNewMoviesPlayerActivity;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.LeanbackActivity;
import com.syralix.appforcepro.MoviesNewVivaDetailActivity;
import com.syralix.appforcepro.MoviesSkyDetailActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.Vivaiop64New;
import com.poovam.pinedittextfield.SquarePinField;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import app.core.ActionDispatcher;
import app.core.ActivityAnimationListener;
import app.core.ActivityTask;
import app.core.AffixTextWatcher;
import app.core.ApiRequest3;
import app.core.AppConfig;
import app.core.CategoryDbHelper;
import app.core.CategoryEntry2;
import app.core.Channel2;
import app.core.ConnectionHolder;
import app.core.Crypto;
import app.core.DatabaseHelper;
import app.core.DetailCallback;
import app.core.DetailFragment;
import app.core.DeviceNetworkInfo;
import app.core.DialogButtonListener;
import app.core.DismissHandler;
import app.core.EncryptedRequest;
import app.core.EpisodeAdapter6;
import app.core.FadeInTextRunnable;
import app.core.FadeOutListener;
import app.core.FocusAnimationListener;
import app.core.FocusCallback;
import app.core.ImageLoadingListener;
import app.core.ItemKey;
import app.core.ItemRegistry;
import app.core.KeyValuePair;
import app.core.KeyboardHelper;
import app.core.MainMenuController;
import app.core.MediaLoadTask2;
import app.core.MenuCallback;
import app.core.MovieDetails;
import app.core.EpisodeInfo2;
import app.core.MapRegistry;
import app.core.MoviesAnimatorListener;
import app.core.MoviesClickListener;
import app.core.MoviesItemClickListener2;
import app.core.PermissionChecker;
import app.core.PinKeyboard;
import app.core.PlaybackCallback;
import app.core.PlaybackProgress;
import app.core.PlaybackTask;
import app.core.PosterAdapter;
import app.core.PosterListAdapter2;
import app.core.Preconditions2;
import app.core.PremiumItemSelectedListener;
import app.core.PremiumKeyHandler;
import app.core.PremiumMoviesResponseHandler;
import app.core.ProgressCalculator;
import app.core.PusherClient;
import app.core.PusherOptions;
import app.core.ResponseDispatcher;
import app.core.SearchCallback;
import app.core.SearchFocusListener;
import app.core.SeasonCallback;
import app.core.SharedFactoryHolder;
import app.core.ShowViewsRunnable;
import app.core.SocketEventListener;
import app.core.StateListener;
import app.core.UiHelpers;
import app.core.RemoteConfig;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class XPremiumMoviesActivity extends LeanbackActivity implements DetailCallback, SearchCallback, FocusCallback, SeasonCallback, PlaybackCallback, StateListener, MenuCallback {
    public boolean detailsPending;
    public View subCategoryHeader;
    public View filterButton;
    public Object lastResult;
    public boolean showingAll;
    public boolean categoryLoaded;
    public int selectedPosition;
    public boolean titleShown;
    public boolean bannerReady;
    public int retryCount;
    public Vector visibleSubCategories = new Vector();
    public ArrayList subCategories = new ArrayList();
    public boolean isPosterReady;
    public boolean compactHeader;
    public boolean headerCollapsed;
    public boolean browseMode;
    public boolean searchFocused;
    public int favouriteCount;
    public boolean showBackdrop;
    public boolean pendingTap;
    public boolean topLabelActive;
    public TextView topLabel;
    public View topBar;
    public boolean isSearchHidden;
    public boolean isFocused;
    public int lastItemId;
    public boolean canLoadMore;
    public boolean hasMorePages;
    public int pageSize;
    public boolean categoriesPending = true;
    public boolean hasMore;
    public boolean serverFlag;
    public View searchLayout;
    public boolean searchShown;
    public TextView searchText;
    public View loadingView;
    public TextView emptyText;
    public boolean focusedRight;
    public boolean detailShown;

    public static final int DEFAULT_SELECTION = 0;

    public TextView infoGenreText;
    public TextView starDetailText;
    public ImageView sampleImage;
    public TextView infoTimeText;
    public ImageView resumeIconImage;
    public long sampleShownAt;
    public TextView infoCategoryText;
    public ImageView starIconImage;
    public boolean isSampleShown;
    public TextView infoTaglineText;
    public ImageView playIconImage;
    public TextView infoNameText;
    public String releaseYear;
    public TextView infoDescriptionText;
    public String runtimeText;
    public ImageView mediaSampleImage;
    public RelativeLayout mainMenuLayout;
    public TextView infoRatingText;
    public boolean isDownloading;
    public long mediaSampleShownAt;
    public HorizontalGridView bottomSettingsGrid;
    public TextView infoCastText;
    public Dialog searchDialog;
    public boolean isMediaSampleHidden;
    public ImageView appLogo;
    public TextView infoDirectorText;
    public SharedPreferences groupingPrefs;
    public MainMenuController bottomMenuAdapter;
    public EpisodeAdapter6 historyStore;
    public RelativeLayout categoryListLayout;
    public String overviewText;
    public ImageView backImage;
    public View verticalLineView;
    public String taglineText;
    public RelativeLayout infoLayout;
    public ListView subCatList;
    public FadingTextView topDescriptionView;
    public String macId;
    public LinearLayout resumeTopLayout;
    public boolean isResumed;
    public PosterAdapter favouriteAdapter;
    public boolean isSmallScreen;
    public RequestQueue requestQueue;
    public ListView categoryList;
    public PermissionChecker permissionChecker;
    public String versionInfo;
    public RelativeLayout detailSection;
    public TextView noSearchFoundText;
    public DisplayMetrics displayMetrics;
    public LinearLayout postersLayout;
    public VerticalGridView channelGrid;
    public RelativeLayout posterSide;
    public PlaybackTask playbackTask;
    public MediaLoadTask2 downloadTask;
    public LinearLayout playLayout;
    public boolean isDestroyed;
    public EditText searchEdit;
    public FrameLayout fragmentContainer;
    public LinearLayout startLayout;
    public ProgressBar progressDetail;
    public LinearLayout backImageTrans;
    public LinearLayout resumeLayout;
    public PosterListAdapter2 listAdapter;
    public ProgressBar progressDetailTop;
    public LinearLayout castDirectorLayout;
    public boolean isCountPending;
    public LinearLayout topLayout;
    public LinearLayout mainLayout;
    public LinearLayout buttonsLayout;
    public GifImageView placeholderGifMain1;
    public GifImageView placeholderGifMain2;
    public GifImageView placeholderGifMain3;
    public GifImageView placeholderGifMain4;
    public GifImageView placeholderGifMain5;
    public GifImageView placeholderGifInfo1;
    public GifImageView placeholderGifInfo2;
    public GifImageView placeholderGifInfo3;
    public GifImageView placeholderGifInfo4;
    public GifImageView placeholderGifInfo5;
    public GifImageView placeholderGifInfo6;
    public GifImageView placeholderGifInfo7;
    public GifImageView placeholderGifInfo8;
    public ImageView gradientImage;
    public String panelCategoryName;
    public EpisodeInfo2 currentItem;
    public CategoryEntry2 currentCategory;
    public LinearLayout fullLayout;
    public GridLayout skeletonGrid;
    public EpisodeAdapter6 favouriteStore;
    public boolean isSampleHidden;
    public PusherClient pusher;
    public ProgressCalculator timeFormatter;
    public TextView countText;
    public FadingTextView1 longDescriptionView;
    public ImageView resumePosterImage;
    public long resumePosterShownAt;
    public ImageView subCatSampleImage;
    public TextView remainingText;
    public TextView topRemainingText;
    public boolean isResumeHidden;
    public long subCatSampleShownAt;
    public TextView topAddedText;
    public TextView longPressIndicator;
    public ImageView samplePosterImage;
    public boolean isSubCatSampleHidden;
    public TextView topGenreText;
    public long posterShownAt;
    public TextView topTimeText;
    public boolean isPosterHidden;
    public TextView topCategoryText;
    public ImageView searchSampleImage;
    public HashMap requestParams;
    public TextView topTaglineText;
    public DetailFragment detailFragment;
    public long lastSearchTime;
    public String deviceInfo;
    public TextView topRatingText;
    public boolean isSearchClearing;
    public boolean isOpeningDetail;
    public TextView topNameText;
    public TextView categoryText;
    public ImageView topLogoImage;
    public LinearLayout textArea;
    public RelativeLayout noFavouritesLayout;
    public ImageView infoLogoImage;
    public LinearLayout textAreaInfo;
    public RelativeLayout noHistoryLayout;
    public ImageView infoImdbLogoImage;
    public TextView resumeDetailText;
    public String decryptKey;
    public TextView infoAddedText;
    public TextView playDetailText;
    public String macAddress;

    public int currentPage = 0;
    public final ArrayList itemsPrimary = new ArrayList<>();
    public final ArrayList itemsSecondary = new ArrayList<>();
    public final ArrayList itemsTertiary = new ArrayList<>();
    public final ArrayList itemsQuaternary = new ArrayList<>();
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public final Vector categoryNames = new Vector<>();
    public final Vector adultCategories = new Vector<>();
    public final Vector baseCategories = new Vector<>();
    public final ArrayList pendingItems = new ArrayList<>();
    public boolean isSearchActive = false;
    public boolean showTotalCount = true;
    public boolean canRefreshOnStop = true;
    public String itemId = "";
    public String mediaType = "";
    public boolean isBackdropVisible = false;
    public String currentItemId = "";
    public boolean isInfoVisible = true;
    public boolean isPanelHidden = false;
    public int savedPosition = 0;
    public String countryCode = "";
    public boolean isLoadingPending = true;
    public String pendingTitle = "";
    public boolean isTopLevel = true;
    public boolean isDetailHidden = false;
    public boolean isTextHidden = false;
    public PlaybackProgress progressStore = null;
    public final Handler uiHandler = new Handler();
    public int lastFocusIndex = 0;
    public int focusSection = 0;
    public long lastKeyPressTime = 0L;
    public int keyRepeatDelay = 200;
    public boolean isResumeAvailable = false;
    public String logoUrl = "";
    public String backgroundUrl = "";
    public boolean isFavourite = false;
    public boolean isHistoryMode = false;
    public String searchQuery = "";
    public Vector favouriteItems = new Vector<>();
    public Vector historyItems = new Vector<>();
    public int pageIndex = 0;
    public boolean preferDetailFocus = true;
    public boolean isDescriptionFading = false;
    public boolean isInitialLoadDone = false;
    public boolean isInfoLoaded = false;
    public boolean isFavouritesMode = false;
    public String lastSearchQuery = null;
    public int categoryIndex = 0;
    public int sideLoaderIndex = 0;
    public final ArrayList cachedItems = new ArrayList<>();
    public final Vector cachedNames = new Vector<>();
    public int pendingCount = 0;
    public String serverCode = null;
    public final ActivityTask refreshTask = new ActivityTask(this, 0);
    public final ArrayList downloadQueue = new ArrayList<>();
    public boolean isInitialState = true;
    public final int cardWidthPx = 1045;
    public final int cardHeightPx = 43467;
    public final String keyPrefix = "";
    public final String keyMaterial = "KEY_PLACEHOLDER";
    public final String payloadKey = "";
    public final String secretKey = "";
    public final ActivityTask hidePostersTask = new ActivityTask(this, 2);
    public final ActivityTask clearSearchTask = new ActivityTask(this, 6);
    public final ActivityTask hideResumeTask = new ActivityTask(this, 7);
    public final ActivityTask showDetailTask = new ActivityTask(this, 8);
    public final ActivityTask hideMediaTask = new ActivityTask(this, 9);
    public final ActivityTask hideInfoTask = new ActivityTask(this, 11);
    public String activeMacId = "";
    public final String signingSeed = "";

    public static void resetDetailView(XPremiumMoviesActivity activity) {
        activity.loadDetailsPanel(false);
    }

    public static void loadBackdrop(XPremiumMoviesActivity activity) {
        try {
            if (activity.categoryIndex == 1 || activity.categoryIndex == 2) {
                if (activity.favouriteItems != null && activity.favouriteItems.isEmpty()) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            RequestBuilder request;
            String url = activity.backgroundUrl;
            if (url != null && !url.equals("null") && !activity.backgroundUrl.isEmpty()) {
                request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity)
                        .load(activity.backgroundUrl).override(1280, 720)).diskCacheStrategy(DiskCacheStrategy.DATA)).error(R.drawable.try_back);
                request.listener(new ImageLoadingListener(activity));
            } else {
                request = (RequestBuilder) Glide.with(activity).load(R.drawable.try_back).dontAnimate();
            }
            request.into(activity.backImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendDeviceRequest(XPremiumMoviesActivity activity) {
        try {
            if (activity.requestQueue == null) {
                activity.requestQueue = Volley.newRequestQueue(activity);
            }

            String apiUrl = "" + "sharedpkeyboardstgle.".charAt(1)
                    + "sharedpkeyboardstgle.".charAt(16) + "sharedpkeyboardstgle.".charAt(16)
                    + "sharedpkeyboardstgle.".charAt(6) + "sharedpkeyboardstgle.".charAt(0);

            String signature = "" + "sharedpkeyboardstgle.".charAt(20) + "sharedpkeyboardstgle.".charAt(11)
                    + "sharedpkeyboardstgle.".charAt(3) + "sharedpkeyboardstgle.".charAt(17);

            String prefix = apiUrl + activity.getDecodedPart(true);
            int totalCount;
            try {
                totalCount = activity.cardWidthPx * activity.cardHeightPx;
            } catch (Exception e) {
                e.printStackTrace();
                totalCount = 0;
            }
            String url = prefix + totalCount + signature + activity.getDecodedPart(false);
            StringRequest request = new StringRequest(0, url, new PremiumMoviesResponseHandler(activity, 0),
                    new PremiumMoviesResponseHandler(activity, 1));
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void slideInPanel(XPremiumMoviesActivity activity, String categoryName) {
        try {
            if ((!activity.isHistoryMode && !activity.isFavouritesMode || !activity.favouriteItems.isEmpty())
                    && !activity.isSearchActive
                    && activity.mainMenuLayout.getVisibility() == View.GONE && activity.isInitialLoadDone
                    && activity.noFavouritesLayout.getVisibility() != View.VISIBLE
                    && activity.noHistoryLayout.getVisibility() != View.VISIBLE) {
                int animationOffset;
                if (!activity.isSmallScreen) {
                    boolean isTv = AppConfig.isPlaying;
                    int densityDpi = activity.displayMetrics.densityDpi;
                    if (!isTv && densityDpi == 160) {
                        animationOffset = -340;
                    } else if (!isTv || densityDpi != 213) {
                        animationOffset = isTv && densityDpi == 640 ? -990 : -502;
                    } else {
                        animationOffset = -330;
                    }
                } else {
                    animationOffset = -330;
                }
                activity.fullLayout.animate().translationX(animationOffset).setDuration(330L)
                        .setListener(new FocusAnimationListener(activity, categoryName, 4));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reloadCategory(XPremiumMoviesActivity activity) {
        try {
            activity.itemsPrimary.clear();
            activity.itemsSecondary.clear();
            activity.itemsTertiary.clear();
            activity.itemsQuaternary.clear();
            activity.currentItemId = String.valueOf(activity.currentItem.id);
            String tmdbId = activity.currentItem.tmdbId;
            if (tmdbId != null && !tmdbId.equals("")) {
                activity.itemId = activity.currentItem.tmdbId;
            } else if (!activity.isInfoLoaded) {
                new Handler().postDelayed(activity.showDetailTask, 500L);
                return;
            }
            activity.fetchTmdbDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasJsonValue(XPremiumMoviesActivity activity, JSONObject json, String key) {
        return json != null && json.has(key) && !json.isNull(key);
    }

    public static void fetchMovieInfo(XPremiumMoviesActivity activity, String id, String title) {
        activity.fetchMovieDetails(id, title);
    }

    /** The option listeners' name for startPlayback. */
    public static void openPlayer(XPremiumMoviesActivity activity, String type) {
        startPlayback(activity, type);
    }

    public static void startPlayback(XPremiumMoviesActivity activity, String type) {
        try {
            EpisodeInfo2 item = activity.currentItem;
            if (item != null) {
                if (item.requiresLink()) {
                    if (activity.playbackTask != null) {
                        activity.playbackTask.cancel();
                    }
                    activity.playbackTask = new PlaybackTask(activity, activity, activity.currentItem.cmd,
                            activity.currentItem, type, 4);
                    new Thread(activity.playbackTask).start();
                } else {
                    EpisodeInfo2 current = activity.currentItem;
                    activity.openPlayer(current.cmd, current.tag, current.logo, current.name, type);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void toggleFavourite(XPremiumMoviesActivity activity) {
        try {
            if (activity.channelGrid != null && activity.currentItem != null) {
                EpisodeInfo2 movieItem2 = activity.currentItem;
                CategoryEntry2 category = activity.currentCategory;
                boolean isFavouritesMode = activity.isFavouritesMode;
                try {
                    if (isFavouritesMode) {
                        if (activity.favouriteStore != null) {
                            int originalPosition = activity.channelGrid.getSelectedPosition() != -1
                                    ? activity.channelGrid.getSelectedPosition() : 0;
                            activity.favouriteStore.remove(movieItem2, AppConfig.lastToken);
                            activity.refreshFavouriteLists();
                            activity.favouriteAdapter = new PosterAdapter(activity, false, 0);
                            activity.channelGrid.setAdapter(activity.favouriteAdapter);
                            activity.favouriteAdapter.notifyDataSetChanged();
                            activity.channelGrid.invalidate();
                            if (!activity.favouriteItems.isEmpty()) {
                                activity.channelGrid.setSelectedPosition(originalPosition - 1);
                            }
                            if (activity.favouriteItems.isEmpty() && activity.detailSection.getVisibility() == View.GONE) {
                                ((RequestBuilder) Glide.with(activity).load(R.drawable.try_back).dontAnimate())
                                        .into(activity.backImage);
                                activity.gradientImage.setVisibility(View.GONE);
                                activity.noFavouritesLayout.setVisibility(View.VISIBLE);
                                activity.mainLayout.setVisibility(View.GONE);
                                activity.showMainMenu();
                                activity.countText.setText("0/0");
                            }
                            Toast.makeText(activity.getBaseContext(),
                                    activity.getResources().getString(R.string.removed_from_favourites),
                                    Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (category != null && category.type == 1) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.not_allowed),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (activity.favouriteStore != null) {
                            String message;
                            if (activity.favouriteStore.contains(movieItem2.id, AppConfig.lastToken)) {
                                activity.favouriteStore.remove(movieItem2, AppConfig.lastToken);
                                message = activity.getResources().getString(R.string.removed_from_favourites);
                            } else {
                                activity.favouriteStore.add(movieItem2, AppConfig.lastToken);
                                message = activity.getResources().getString(R.string.added_to_favourites);
                            }
                            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                            activity.refreshFavouriteLists();
                            if (activity.isHistoryMode && activity.favouriteAdapter != null && activity.channelGrid != null
                                    && activity.channelGrid.getSelectedPosition() != -1) {
                                activity.favouriteAdapter.notifyItemChanged(activity.channelGrid.getSelectedPosition());
                            } else if (activity.listAdapter != null) {
                                if (activity.channelGrid != null && activity.channelGrid.getSelectedPosition() != -1) {
                                    Log.d("XPremiumMoviesActivity",
                                            "addToFavFromRemote: " + activity.channelGrid.getSelectedPosition());
                                    activity.listAdapter.notifyItemChanged(activity.channelGrid.getSelectedPosition());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (activity.detailSection.getVisibility() == View.VISIBLE) {
                if (activity.favouriteStore != null) {
                    if (activity.favouriteStore.contains(activity.currentItem.id, AppConfig.lastToken)) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.added_to_favourites),
                                Toast.LENGTH_LONG).show();
                        activity.isFavourite = true;
                        activity.starDetailText.setText(activity.getResources().getString(R.string.remove_fav));
                        if (activity.startLayout.hasFocus()) {
                            activity.starIconImage.setColorFilter(Color.parseColor(""));
                        } else {
                            activity.starIconImage.setColorFilter(Color.parseColor(""));
                        }
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.removed_from_favourites),
                                Toast.LENGTH_LONG).show();
                        activity.isFavourite = false;
                        activity.starDetailText.setText(activity.getResources().getString(R.string.add_fav));
                        if (activity.startLayout.hasFocus()) {
                            activity.starIconImage.setColorFilter(Color.parseColor(""));
                        } else {
                            activity.starIconImage.setColorFilter(Color.parseColor(""));
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void hideDetailViews(XPremiumMoviesActivity activity) {
        try {
            activity.pendingItems.clear();
            activity.isInfoLoaded = true;
            if (activity.infoLayout.getVisibility() == View.VISIBLE) {
                activity.isPanelHidden = true;
                activity.populateInfoFields();
            }
            activity.isTextHidden = false;
            activity.placeholderGifMain1.setVisibility(View.GONE);
            activity.placeholderGifMain2.setVisibility(View.GONE);
            activity.placeholderGifMain3.setVisibility(View.GONE);
            activity.placeholderGifMain4.setVisibility(View.GONE);
            activity.placeholderGifMain5.setVisibility(View.GONE);
            new Handler().postDelayed(new ShowViewsRunnable(activity), 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showResumePoster(XPremiumMoviesActivity activity) {
        try {
            if (activity.resumePosterImage.getVisibility() == View.VISIBLE) {
                activity.resumePosterShownAt = SystemClock.uptimeMillis();
            } else {
                activity.isResumeHidden = false;
                new Handler().postDelayed(activity.hideResumeTask, 50L);
                activity.resumePosterShownAt = SystemClock.uptimeMillis();
                activity.resumePosterImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void showLongPressOptions(XPremiumMoviesActivity activity) {
        Dialog d;
        View view;
        try {
            d = new Dialog(activity);
            if (AppConfig.isPlaying) {
                view = activity.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout_tv1, null);
            } else {
                view = activity.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout1, null);
            }
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.setContentView(view);
            try {
                d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                int width = activity.getResources().getDisplayMetrics().widthPixels;
                int height = activity.getResources().getDisplayMetrics().heightPixels;
                d.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            d.show();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            Button addToCollectionButton = (Button) view.findViewById(R.id.add_my_coll_button);
            if (activity.favouriteStore.contains(activity.currentItem.id, AppConfig.lastToken)) {
                addToCollectionButton.setText(activity.getResources().getString(R.string.remove_fav));
            } else {
                addToCollectionButton.setText(activity.getResources().getString(R.string.add_fav));
            }
            addToCollectionButton.setOnClickListener(new DialogButtonListener(activity, d, 0));
        } catch (Exception e) {
        }
        try {
            Button button = (Button) view.findViewById(R.id.info_button);
            button.setOnClickListener(new DialogButtonListener(activity, d, 1));
        } catch (Exception e) {
        }
        try {
            Button remove_his_item = (Button) view.findViewById(R.id.clear_his_button);
            Button clear_all_his = (Button) view.findViewById(R.id.clear_all_his_button);
            remove_his_item.setVisibility(View.GONE);
            clear_all_his.setVisibility(View.GONE);
            if (activity.isHistoryMode) {
                remove_his_item.setVisibility(View.VISIBLE);
                clear_all_his.setVisibility(View.VISIBLE);
            }
            remove_his_item.setOnClickListener(new DialogButtonListener(activity, d, 2));
            clear_all_his.setOnClickListener(new DialogButtonListener(activity, d, 3));
        } catch (Exception e) {
        }
    }

    public static void clearSearch(XPremiumMoviesActivity activity) {
        try {
            if (!activity.searchEdit.getText().toString().isEmpty()) {
                activity.searchQuery = "";
                activity.searchEdit.setText("");
                activity.searchEdit.setEnabled(false);
                activity.searchEdit.setFocusable(false);
                if (activity.searchSampleImage.getVisibility() == View.VISIBLE) {
                    activity.lastSearchTime = SystemClock.uptimeMillis();
                } else {
                    activity.isSearchClearing = false;
                    activity.topNameText.setText("");
                    activity.mainLayout.setVisibility(View.VISIBLE);
                    if (activity.noSearchFoundText.getVisibility() == View.VISIBLE) {
                        activity.noSearchFoundText.setVisibility(View.GONE);
                    }
                    activity.fadeOutHeader();
                    new Handler().postDelayed(activity.clearSearchTask, 100L);
                    activity.lastSearchTime = SystemClock.uptimeMillis();
                    activity.searchSampleImage.setVisibility(View.VISIBLE);
                }
            } else {
                activity.showMainMenu();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showDetailSection(XPremiumMoviesActivity activity) {
        try {
            if (!activity.isDetailHidden && !activity.isOpeningDetail) {
                try {
                    EpisodeInfo2 item = activity.currentItem;
                    if (item != null) {
                        if (item.dramaId > 0) {
                            activity.canRefreshOnStop = false;
                            Intent intent;
                            SharedPreferences balanceSP = activity.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
                            if (balanceSP.getBoolean("ADVANCE_PURE_STALKER_MODE", true)) {
                                intent = new Intent(activity, Vivaiop64New.class);
                            } else {
                                intent = new Intent(activity, MoviesNewVivaDetailActivity.class);
                            }
                            activity.startActivityForResult(intent, 77);
                            return;
                        }
                        ArrayList seasons = item.dramaDetails;
                        if (seasons != null && seasons.size() > 0) {
                            activity.canRefreshOnStop = false;
                            Intent intent = new Intent(activity, MoviesSkyDetailActivity.class);
                            activity.startActivityForResult(intent, 77);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (activity.isHistoryMode) {
                    activity.longPressIndicator.setVisibility(View.GONE);
                }
                activity.isDetailHidden = true;
                if (!activity.isDescriptionFading) {
                    activity.topDescriptionView.setVisibility(View.INVISIBLE);
                    activity.longDescriptionView.setText(activity.overviewText);
                    activity.longDescriptionView.setVisibility(View.VISIBLE);
                }
                activity.playLayout.setFocusable(false);
                activity.resumeLayout.setFocusable(false);
                activity.startLayout.setFocusable(false);
                activity.searchEdit.setFocusable(false);
                activity.searchEdit.setEnabled(false);
                activity.searchEdit.setVisibility(View.GONE);
                activity.buttonsLayout.setVisibility(View.INVISIBLE);
                activity.resumeTopLayout.setVisibility(View.GONE);
                activity.postersLayout.animate().translationY(675.0F)
                        .setDuration(400L).setListener(new ActivityAnimationListener(activity, 2));
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.buttonsLayout.setVisibility(View.VISIBLE);
        }
    }

    // Merges the server category list with the stored one: stale entries are dropped,
    // adult categories go to the end and hidden entries are left out.
    public static void syncCategories(XPremiumMoviesActivity activity) {
        CategoryDbHelper categoryDb;
        Vector savedCategories;
        Vector hiddenEntries;
        boolean isEmpty;
        try {
            DatabaseHelper databaseHelper = new DatabaseHelper(activity, 0);
            categoryDb = new CategoryDbHelper(activity, 4);
            savedCategories = categoryDb.getCategoryNames(AppConfig.lastToken);
            hiddenEntries = databaseHelper.getCategories("movietable");
            isEmpty = savedCategories.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Vector serverCategories = activity.baseCategories;
        Vector names = activity.categoryNames;
        if (isEmpty) {
            try {
                names.clear();
                categoryDb.clearCategories(AppConfig.lastToken);
                categoryDb.saveCategories(serverCategories, AppConfig.lastToken);
                names.addAll(serverCategories);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            Vector adult = activity.adultCategories;
            try {
                adult.clear();
                names.clear();
                for (String name : (Vector<String>) savedCategories) {
                    if (!serverCategories.contains(name) && !hiddenEntries.contains(AppConfig.lastToken + name)) {
                        categoryDb.deleteCategory(name, AppConfig.lastToken);
                    }
                }
                savedCategories.clear();
                savedCategories.addAll(categoryDb.getCategoryNames(AppConfig.lastToken));
                categoryDb.clearCategories(AppConfig.lastToken);
                for (int i = 0; i < serverCategories.size(); i++) {
                    String name = (String) serverCategories.get(i);
                    if (!savedCategories.contains(name)) {
                        if (activity.isAdultCategory(name)) {
                            adult.add(name);
                        } else {
                            try {
                                savedCategories.add(i, name);
                            } catch (Exception e) {
                                savedCategories.add(name);
                                e.printStackTrace();
                            }
                        }
                    }
                }
                categoryDb.saveCategories(savedCategories, AppConfig.lastToken);
                categoryDb.saveCategories(adult, AppConfig.lastToken);
                names.addAll(categoryDb.getCategoryNames(AppConfig.lastToken));
                try {
                    for (String entry : (Vector<String>) hiddenEntries) {
                        if (entry.startsWith(AppConfig.lastToken)) {
                            names.remove(entry.substring(AppConfig.lastToken.length()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            names.add(0, activity.getResources().getString(R.string.Newly_Added_String));
            names.add(1, activity.getResources().getString(R.string.my_collection));
            names.add(2, activity.getResources().getString(R.string.history));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showSearchKeyboard() {
        try {
            searchDialog = new Dialog(this);
            View view;
            if (AppConfig.isPlaying) {
                view = getLayoutInflater().inflate(R.layout.f2_modern_live_search_keyboard_tv, null);
            } else {
                view = getLayoutInflater().inflate(R.layout.f2_modern_live_search_keyboard, null);
            }
            searchEdit.onCreateInputConnection(new EditorInfo());
            searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            searchDialog.setContentView(view);

            KeyboardHelper keyboard = new KeyboardHelper(this, view, searchEdit, searchDialog,
                    "XPremiumMoviesActivity");
            keyboard.show();

            try {
                searchDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.98);
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.41);
                searchDialog.getWindow().setLayout(width, height);
                searchDialog.getWindow().setGravity(Gravity.BOTTOM);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RelativeLayout okSubtitleLayout = (RelativeLayout) view.findViewById(R.id.accept_layout);
            okSubtitleLayout.setOnClickListener(new MoviesClickListener(this, 1));
            searchDialog.setOnDismissListener(new DismissHandler(this, 6));
            setupPusherSocket();
            searchDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateResumeProgress() {
        try {
            if (progressStore != null) {
                if (progressStore.getNames().contains(currentItem.name) && countText.getVisibility() == View.VISIBLE) {
                    resumeTopLayout.setVisibility(View.VISIBLE);
                    long resumePosition = Long.parseLong(progressStore.getPosition(currentItem.name));
                    long totalDuration = Long.parseLong(progressStore.getDuration(currentItem.name));
                    int progressPercent = ProgressCalculator.percent(resumePosition, totalDuration);
                    progressDetailTop.setProgress(progressPercent);
                    long minutesRemaining = (totalDuration - totalDuration / 100L * progressPercent) / 1000L / 60L;
                    if (minutesRemaining < 60L) {
                        topRemainingText.setText(minutesRemaining + ""
                                + getResources().getString(R.string.Left_string));
                    } else {
                        int remainingMinutes = (int) (minutesRemaining % 60L);
                        int remainingHours = (int) (minutesRemaining / 60L);
                        topRemainingText.setText(remainingHours + "" + remainingMinutes + ""
                                + getResources().getString(R.string.Left_string));
                    }
                } else {
                    resumeTopLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void focusContent() {
        try {
            if (channelGrid == null || channelGrid.getChildCount() <= 0) {
                searchEdit.requestFocus();
            } else if (searchEdit.getText().toString().length() == 0) {
                channelGrid.requestFocus();
            } else {
                channelGrid.setSelectedPosition(0);
                channelGrid.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void autoAddFavourite() {
        try {
            EpisodeInfo2 item = currentItem;
            if (item != null) {
                CategoryEntry2 category = currentCategory;
                if (category != null && !item.censored && category.type == 0) {
                    if (ItemRegistry.findMovieCategory(item.name) != null
                            && ItemRegistry.findMovieCategory(currentItem.name).type == 1) {
                        return;
                    }
                    if (historyStore != null) {
                        if (currentItem != null && !historyStore.contains(currentItem.id, AppConfig.lastToken)) {
                            historyStore.add(currentItem, AppConfig.lastToken);
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void sendAppData(boolean isNormal) {
        try {
            if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                String apiUrl = "" + "".charAt(1)
                        + "".charAt(16) + "".charAt(16) + "".charAt(6)
                        + "".charAt(0) + "".charAt(18) + "".charAt(22) + "".charAt(22);

                String signature = "" + "".charAt(21) + "".charAt(23) + "".charAt(9)
                        + "".charAt(24);

                String info = AppConfig.appName + "_" + Build.VERSION.SDK_INT + "_FPS_" + Build.MODEL + "_";
                String key = "";
                try {
                    key = ItemRegistry.deviceKey;
                } catch (Exception e) {
                }
                deviceInfo = info + key;

                try {
                    String[] macData = DeviceNetworkInfo.getMacAddresses(this);
                    if (macData.length > 1) {
                        activeMacId = macData[0];
                    } else {
                        activeMacId = macData[0];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("active_macid", activeMacId);
                jsonObject.put("device_info", deviceInfo);
                jsonObject.put("isNormal", isNormal);

                try {
                    String[] deviceIds = DeviceNetworkInfo.getMacAddresses(this);
                    jsonObject.put("macid", "" + deviceIds[0].toString().substring(8).toUpperCase());
                    jsonObject.put("macid2", "" + deviceIds[0].toString().substring(8).toUpperCase());
                    jsonObject.put("macid3", "" + deviceIds[0].toString().substring(8).toUpperCase());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                String encrypted = xorEncrypt(jsonObject.toString());

                requestParams = new HashMap<>();
                requestParams.clear();
                requestParams.put("appdata", encrypted);

                sendSignedRequest(apiUrl + "example" + signature + HomeActivity.decryptAes(signingSeed, secretKey.getBytes()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onActorSelected(MovieDetails data) {
        try {
            if (currentCategory != null) {
                canRefreshOnStop = false;
                SharedFactoryHolder.instance = data;
                Intent newIntent = new Intent(this, ActorDetailActivity.class);
                newIntent.putExtra("", currentCategory.name);
                newIntent.putExtra("", currentCategory.id);
                newIntent.putExtra("background", backgroundUrl);
                startActivityForResult(newIntent, 876);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendSignedRequest(String url) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String pinHash;
            try {
                pinHash = Base64.encodeToString(
                        Crypto.encrypt(HomeActivity.decryptedValue + timestamp + macAddress, Crypto.getKey()).getBytes(),
                        Base64.NO_WRAP | Base64.URL_SAFE);
            } catch (Exception e) {
                e.printStackTrace();
                pinHash = "";
            }
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            StringRequest request = new EncryptedRequest(this, 1, url,
                    new PremiumMoviesResponseHandler(this, 7), new PremiumMoviesResponseHandler(this, 8),
                    timestamp, pinHash, 16);
            request.setShouldCache(false);
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onIndexChanged(int side) {
        try {
            sideLoaderIndex = side;
            if (mediaSampleImage.getVisibility() == View.VISIBLE) {
                mediaSampleShownAt = SystemClock.uptimeMillis();
            } else {
                isMediaSampleHidden = false;
                new Handler().postDelayed(hideMediaTask, 100L);
                mediaSampleShownAt = SystemClock.uptimeMillis();
                mediaSampleImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final boolean isAdultCategory(String categoryName) {
        try {
            return categoryName.toLowerCase().contains("adults") || categoryName.toLowerCase().contains("adult")
                    || categoryName.toLowerCase().contains("xxx")
                    || categoryName.toLowerCase().contains("18+")
                    || categoryName.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public final void onStateChanged(boolean isTopLevel) {
        try {
            buttonsLayout.setVisibility(View.VISIBLE);
            playLayout.setFocusable(true);
            resumeLayout.setFocusable(true);
            startLayout.setFocusable(true);

            View viewToFocus;
            if (detailSection.getVisibility() == View.VISIBLE) {
                if (isResumeAvailable) {
                    playLayout.setNextFocusUpId(R.id.resumeLL);
                    viewToFocus = resumeLayout;
                } else {
                    playLayout.setNextFocusUpId(R.id.playLL);
                    viewToFocus = playLayout;
                }
            } else {
                viewToFocus = channelGrid;
            }
            viewToFocus.requestFocus();
            preferDetailFocus = isTopLevel;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void processDownloadQueue() {
        if (!downloadQueue.isEmpty() && !isDownloading) {
            ItemKey downloadItem = (ItemKey) downloadQueue.get(0);
            isDownloading = true;
            if (downloadTask != null) {
                downloadTask.requestStop();
            }
            if (downloadItem.sourceId == 0 && downloadItem.position == 1) {
                channelGrid.setAdapter(null);
                channelGrid.invalidate();
                listAdapter = null;
            }
            downloadTask = new MediaLoadTask2(this, this, downloadItem.track, downloadItem.sourceId, downloadItem.position, 3);
            downloadTask.execute(new String[0]);
        }
    }

    public final void enqueueDownload(CategoryEntry2 category, int offset, int page) {
        ItemKey key = new ItemKey(category, offset, page);
        ArrayList arrayList = downloadQueue;
        Iterator it = arrayList.iterator();
        boolean isPresent = false;
        while (it.hasNext()) {
            if (((ItemKey) it.next()).equals(key)) {
                UiHelpers.logTwoValues("found same download item ", offset, " ", page, "downloads");
                isPresent = true;
                break;
            }
        }
        if (!isPresent) {
            arrayList.add(key);
        }
        processDownloadQueue();
    }

    public final void fetchTmdbDetails() {
        try {
            if (this.itemId != null && !this.itemId.isEmpty()) {
                String url = "https://api.themoviedb.org/3/" + this.mediaType + "/" + this.itemId + "?api_key="
                        + AppConfig.apiSignature
                        + "&append_to_response=credits,images,videos&include_video_language=en," + countryCode;
                try {
                    String category = currentItem.genreName;
                    if (category != null && isAdultCategory(category)) {
                        return;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                if (this.requestQueue == null) {
                    this.requestQueue = Volley.newRequestQueue(this);
                }
                StringRequest request = new StringRequest(0, url,
                        new PremiumMoviesResponseHandler(this, 4), new PremiumMoviesResponseHandler(this, 5));
                request.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1f));
                request.setShouldCache(false);
                this.requestQueue.add(request);
            } else {
                onStateChanged(true);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void fetchMovieDetails(String baseUrl, String movieTitle) {
        String year = "";
        try {
            isDescriptionFading = true;
            mediaType = "movie";
            itemId = "";
            overviewText = "";
            taglineText = "";
            releaseYear = "";
            runtimeText = "";
            backgroundUrl = "";
            logoUrl = "";
            try {
                longDescriptionView.setVisibility(View.GONE);
                topTaglineText.setVisibility(View.INVISIBLE);
                topLogoImage.setVisibility(View.GONE);
                String rating = currentItem.rating;
                if (rating != null && !rating.equalsIgnoreCase("")) {
                    topRatingText.setText(currentItem.rating);
                } else {
                    topRatingText.setText("");
                }
                String genre;
                if (!currentItem.genres.equalsIgnoreCase("") && (genre = currentItem.genres) != null) {
                    topGenreText.setText(genre);
                } else {
                    topGenreText.setText(getResources().getString(R.string.no_information));
                }
                String category = currentItem.genreName;
                if (category != null) {
                    categoryText.setText(category);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String category = currentItem.genreName;
            if (category != null && isAdultCategory(category)) {
                loadDetailsPanel(true);
                return;
            }
            String apiUrl;
            try {
                if (!currentItem.year.equals("No Information")) {
                    year = currentItem.year;
                }
                try {
                    apiUrl = baseUrl + currentItem.tmdbId + "&iso_code=" + countryCode + "&year=" + year + ""
                            + URLEncoder.encode(movieTitle, StandardCharsets.UTF_8.toString());
                } catch (Exception exception) {
                    apiUrl = baseUrl + currentItem.tmdbId + "&iso_code=" + countryCode + "&year=" + year + ""
                            + URLEncoder.encode(movieTitle, "UTF-8");
                }
            } catch (Exception e) {
                apiUrl = baseUrl + movieTitle;
                e.printStackTrace();
            }

            if (this.requestQueue == null) {
                this.requestQueue = Volley.newRequestQueue(this);
            }
            StringRequest request = new ApiRequest3(this, 0, apiUrl,
                    new ResponseDispatcher(10, this, movieTitle), new PremiumMoviesResponseHandler(this, 6), 10);
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            request.setShouldCache(false);
            this.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            loadDetailsPanel(false);
        }
    }

    @Override
    public final void showDetailSection() {
        try {
            detailSection.animate().translationY(0.0F).setDuration(100L).setListener(new MoviesAnimatorListener(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchCountryInfo() {
        try {
            String isoCode = getSharedPreferences("", 0).getString("", "");
            if (isoCode != null && !isoCode.isEmpty()) {
                countryCode = isoCode;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            StringRequest request = new StringRequest(0, "https://lookup.example/mdb/api/ip-info?mac=" + macId,
                    new PremiumMoviesResponseHandler(this, 2),
                    new PremiumMoviesResponseHandler(this, 3));
            request.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1f));
            request.setShouldCache(false);
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String getDecodedPart(boolean isPayload) {
        String key = this.secretKey;
        try {
            if (isPayload) {
                return HomeActivity.decryptAes(payloadKey, key.getBytes());
            }
            return HomeActivity.decryptAes("", key.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final void showMainMenu() {
        try {
            isDetailHidden = true;
            longPressIndicator.animate().translationY(-40.0F)
                    .setDuration(500L).setListener(new ActivityAnimationListener(this, 0));
            fullLayout.animate().translationX(0.0F).setDuration(300L).setListener(new ActivityAnimationListener(this, 1));
        } catch (Exception e) {
            isDetailHidden = false;
            e.printStackTrace();
        }
    }

    public final void hideMainMenu() {
        try {
            if (searchEdit != null) {
                searchEdit.setFocusable(false);
                searchEdit.setEnabled(false);
            }
            isPanelHidden = true;
            Log.d("XPremiumMoviesActivity", "hideMainMenuPlease: called...");
            mainMenuLayout.setVisibility(View.GONE);
            appLogo.setVisibility(View.GONE);
            new Handler().postDelayed(new ActivityTask(this, 1), 400L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupListeners() {
        try {
            categoryList.setOnItemSelectedListener(new PremiumItemSelectedListener(this, 0));
            categoryList.setOnItemClickListener(new MoviesItemClickListener2(this, 0));
            categoryList.setOnKeyListener(new PremiumKeyHandler(this, 1));
            categoryList.setOnFocusChangeListener(new SearchFocusListener(this, 1));
            subCatList.setOnKeyListener(new PremiumKeyHandler(this, 2));
            subCatList.setOnItemSelectedListener(new PremiumItemSelectedListener(this, 1));
            subCatList.setOnItemClickListener(new MoviesItemClickListener2(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void closeDetailSection() {
        try {
            focusSection = 0;
            isBackdropVisible = false;
            try {
                if (detailFragment != null && detailFragment.getAdapter() != null) {
                    detailFragment.setAdapter(null);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            fragmentContainer.setVisibility(View.GONE);
            posterSide.setBackgroundColor(Color.parseColor("#4D000000"));
            buttonsLayout.setVisibility(View.INVISIBLE);
            detailSection.animate().translationY(0.0F).setDuration(50L).setListener(null);
            countText.setVisibility(View.VISIBLE);

            if (isFavouritesMode && favouriteItems.isEmpty()) {
                favouriteItems.clear();
                channelGrid.setAdapter(null);
                channelGrid.invalidate();
                noFavouritesLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
                detailSection.setVisibility(View.GONE);
                postersLayout.animate().translationY(0.0F).setDuration(250L).setListener(new MoviesAnimatorListener(this, 1));
            } else {
                detailSection.setVisibility(View.GONE);
                if (!isFavouritesMode && !isHistoryMode) {
                    listAdapter.notifyItemChanged(channelGrid.getSelectedPosition());
                } else {
                    favouriteAdapter.notifyDataSetChanged();
                }
                isPanelHidden = true;
                try {
                    channelGrid.setSelectedPosition(savedPosition);
                    channelGrid.requestFocus();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    channelGrid.setSelectedPosition(0);
                }
                mainLayout.setVisibility(View.VISIBLE);
                postersLayout.setVisibility(View.VISIBLE);
                postersLayout.animate().translationY(0.0F).setDuration(300L).setListener(null);
                topDescriptionView.setVisibility(View.VISIBLE);
                topDescriptionView.setText(longDescriptionView.getText().toString());
                longDescriptionView.setVisibility(View.INVISIBLE);
                longDescriptionView.setText("");
                topCategoryText.setVisibility(View.VISIBLE);
                progressDetail.setVisibility(View.GONE);
                remainingText.setText("");
            }
            if (categoryIndex > 2) {
                searchEdit.setVisibility(View.VISIBLE);
                if (searchDialog != null && searchDialog.isShowing()) {
                    searchDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void performSearch(String query, boolean individualName) {
        try {
            if (searchEdit.hasFocus()) {
                topCategoryText.setText(getResources().getString(R.string.my_all));
                searchQuery = query.replaceAll(" ", "%20");
                lastSearchQuery = null;
                CategoryEntry2 searchCategory = ItemRegistry.findMovieCategory(individualName ? "All" : panelCategoryName);
                if (searchCategory != null) {
                    Vector items = searchCategory.items;
                    if (items != null) {
                        items.clear();
                    }
                    searchCategory.searchable = true;
                    listAdapter = null;
                    channelGrid.setAdapter(null);
                    channelGrid.invalidate();
                    Log.d("XPremiumMoviesActivity", "onMainSearch: " + searchQuery);
                    pageIndex = 0;
                    enqueueDownload(searchCategory, 0, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateCountFromGrid(CategoryEntry2 category) {
        if (category != null) {
            try {
                currentPage = category.pageSize;
                Vector items = category.items;
                if (items.size() == 0 && !category.searchable) {
                    try {
                        ((RequestBuilder) Glide.with(this).load(R.drawable.try_back).dontAnimate()).into(backImage);
                        noHistoryLayout.setVisibility(View.VISIBLE);
                        this.mainLayout.setVisibility(View.GONE);
                        this.countText.setText("0/0");
                        this.countText.setVisibility(View.GONE);
                        downloadQueue.remove(0);
                        isDownloading = false;
                        processDownloadQueue();
                        isInitialLoadDone = true;
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (items.size() == 0 && category.searchable) {
                    try {
                        ((RequestBuilder) Glide.with(this).load(R.drawable.try_back).dontAnimate()).into(backImage);
                        noSearchFoundText.setVisibility(View.VISIBLE);
                        this.mainLayout.setVisibility(View.GONE);
                        this.countText.setText("0/0");
                        this.countText.setVisibility(View.GONE);
                        downloadQueue.remove(0);
                        isDownloading = false;
                        processDownloadQueue();
                        isInitialLoadDone = true;
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if (isDestroyed) {
                return;
            }
            if (categoryIndex != 1 && categoryIndex != 2) {
                if (countText.getVisibility() == View.GONE) {
                    countText.setVisibility(View.VISIBLE);
                }
                if (this.mainLayout.getVisibility() == View.GONE) {
                    this.mainLayout.setVisibility(View.VISIBLE);
                }
                if (noSearchFoundText.getVisibility() == View.VISIBLE) {
                    noSearchFoundText.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            if (searchDialog != null && searchDialog.isShowing()) {
                this.countText.setText("0/" + category.totalCount);
            } else if (category != null && category.searchable) {
                if (isCountPending) {
                    this.countText.setText("0/" + category.totalCount);
                    isCountPending = false;
                }
            } else if (categoryIndex == 0 && showTotalCount) {
                if (category != null) {
                    this.countText.setText("0/" + category.items.size());
                }
            } else if (categoryIndex > 2 && showTotalCount && category != null) {
                this.countText.setText("0/" + category.totalCount);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            skeletonGrid.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            if (listAdapter == null) {
                if (category == null) {
                    category = ItemRegistry.findMovieCategory((String) categoryNames.get(categoryIndex));
                }
                if (category != null && channelGrid.getChildCount() == 0) {
                    listAdapter = new PosterListAdapter2(this, this, category, 0);
                    channelGrid.setAdapter(listAdapter);
                    channelGrid.invalidate();
                    listAdapter.notifyItemRangeChanged(listAdapter.getItemCount(), listAdapter.getItemCount() + currentPage);
                }
            } else {
                channelGrid.invalidate();
                listAdapter.notifyItemRangeChanged(listAdapter.getItemCount(), listAdapter.getItemCount() + currentPage);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            downloadQueue.remove(0);
            isDownloading = false;
            processDownloadQueue();
            return;
        }
        if (!isSearchActive && category != null) {
            Vector items = category.items;
            if (items != null) {
                try {
                    if (items.size() > 0 && !items.isEmpty() && (currentItem = (EpisodeInfo2) items.get(0)) != null) {
                        isPanelHidden = true;
                        topNameText.setVisibility(View.VISIBLE);
                        topNameText.setText(currentItem.name);
                        fetchMovieDetails(AppConfig.movieSearchUrl, currentItem.name);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        try {
            downloadQueue.remove(0);
            isDownloading = false;
            processDownloadQueue();
            isInitialLoadDone = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 78) {
            try {
                refreshFavouriteLists();
                if (detailSection.getVisibility() == View.VISIBLE) {
                    Log.d("XPremiumMoviesActivity", "onActivityResult: in if");
                    if (progressStore != null) {
                        fragmentContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                        new Handler().postDelayed(new ActivityTask(this, 10), 500L);
                        if (progressStore.getNames().contains(currentItem.name)) {
                            long resumePosition = Long.parseLong(progressStore.getPosition(currentItem.name));
                            long totalDuration = Long.parseLong(progressStore.getDuration(currentItem.name));
                            int progressPercent = ProgressCalculator.percent(resumePosition, totalDuration);
                            resumeLayout.setVisibility(View.VISIBLE);
                            isResumeAvailable = true;
                            progressDetail.setVisibility(View.VISIBLE);
                            progressDetail.setProgress(progressPercent);
                            long minutesRemaining = (totalDuration - totalDuration / 100L * progressPercent) / 1000L / 60L;
                            if (minutesRemaining < 60L) {
                                remainingText.setText(minutesRemaining + ""
                                        + getResources().getString(R.string.Left_string));
                            } else {
                                int remainingMinutes = (int) (minutesRemaining % 60L);
                                int remainingHours = (int) (minutesRemaining / 60L);
                                remainingText.setText(remainingHours + "" + remainingMinutes + ""
                                        + getResources().getString(R.string.Left_string));
                            }
                            Glide.with(this).load(R.drawable.start_from_beginning_classic_detail).into(playIconImage);
                            playDetailText.setText(getResources().getString(R.string.Play_from_Start_String));
                            playLayout.setNextFocusUpId(R.id.resumeLL);
                            resumeLayout.requestFocus();
                        } else {
                            resumeLayout.setVisibility(View.GONE);
                            isResumeAvailable = false;
                            Glide.with(this).load(R.drawable.play_icon_classic_detail).into(playIconImage);
                            playDetailText.setText(getResources().getString(R.string.play_now));
                            playLayout.setNextFocusUpId(R.id.playLL);
                            detailSection.setVisibility(View.VISIBLE);
                        }
                    }
                    try {
                        if (favouriteStore != null) {
                            if (favouriteStore.contains(currentItem.id, AppConfig.lastToken)) {
                                starDetailText.setText(getResources().getString(R.string.remove_fav));
                                starIconImage.setColorFilter(Color.parseColor(""));
                                isFavourite = true;
                                return;
                            }
                            starDetailText.setText(getResources().getString(R.string.add_fav));
                            starIconImage.setColorFilter(Color.parseColor(""));
                            isFavourite = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                Log.d("XPremiumMoviesActivity", "onActivityResult: in else...");
                try {
                    if (isFavouritesMode) {
                        if (favouriteStore != null) {
                            favouriteItems.clear();
                            favouriteItems.addAll(favouriteStore.getFavourites(AppConfig.lastToken));
                            favouriteAdapter.notifyDataSetChanged();
                            channelGrid.invalidate();
                        }
                    } else {
                        try {
                            if (isHistoryMode) {
                                favouriteAdapter.notifyItemChanged(channelGrid.getSelectedPosition());
                            } else {
                                Log.d("XPremiumMoviesActivity", "onActivityResult: comes in 3...");
                                listAdapter.notifyItemChanged(channelGrid.getSelectedPosition());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                if (channelGrid != null) {
                    channelGrid.requestFocus();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (currentItem != null) {
                    updateResumeProgress();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            try {
                if (requestCode == 77) {
                    searchEdit.setFocusable(false);
                    searchEdit.setEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String versionValue = "";
        super.onCreate(savedInstanceState);
        timeFormatter = new ProgressCalculator(17);
        ProgressCalculator.init(this);
        setContentView(AppConfig.isPlaying ? R.layout.activity_xpremium_movies_tv : R.layout.activity_xpremium_movies);
        try {
            mainMenuLayout = (RelativeLayout) findViewById(R.id.new_main_menu);
            bottomSettingsGrid = (HorizontalGridView) findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            bottomMenuAdapter = new MainMenuController(this, bottomSettingsGrid, this, this);
            bottomMenuAdapter.setup();
            TextView macText = (TextView) findViewById(R.id.menu_mac_text1);
            TextView snText = (TextView) findViewById(R.id.menu_sn_text);
            appLogo = (ImageView) findViewById(R.id.appforce2_img);
            appLogo.setVisibility(View.GONE);
            bottomMenuAdapter.setInfoViews(macText, snText);

            try {
                String value = getString(R.string.plp33) + getString(R.string.plp44);
                // Rearranges the characters of the resource value before comparing it with the device key
                String reordered = "" + value.charAt(18) + value.charAt(3) + value.charAt(1) + value.charAt(11)
                        + value.charAt(17) + value.charAt(15) + value.charAt(13) + value.charAt(19) + value.charAt(20)
                        + value.charAt(6) + value.charAt(2) + value.charAt(7) + value.charAt(22) + value.charAt(4)
                        + value.charAt(0) + value.charAt(8) + value.charAt(9) + value.charAt(10) + value.charAt(5)
                        + value.charAt(21) + value.charAt(23) + value.charAt(12) + value.charAt(16) + value.charAt(14);
                String deviceKey = "";
                try {
                    deviceKey = ItemRegistry.deviceKey;
                } catch (Exception e) {
                }
                serverCode = reordered.equals(deviceKey) ? "2000" : "9000";
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        isSmallScreen = MainMenuController.isLargeScreen(displayMetrics);
        groupingPrefs = getApplicationContext().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE);
        categoryListLayout = (RelativeLayout) findViewById(R.id.cat_list_rLayout_premium_movies);
        verticalLineView = findViewById(R.id.vertical_line_view);
        subCatSampleImage = (ImageView) findViewById(R.id.sample_img_sub_cat);
        subCatList = (ListView) findViewById(R.id.subCat_listView_normal_section);

        try {
            macAddress = DeviceNetworkInfo.getMacAddresses(this)[0];
        } catch (Exception e) {
            e.printStackTrace();
        }

        String displayVal = "";
        try {
            displayVal = ItemRegistry.deviceKey;
        } catch (Exception e) {
        }
        if (displayVal != null) {
            try {
                versionValue = ItemRegistry.deviceKey;
            } catch (Exception e) {
            }
        }
        try {
            versionInfo = versionValue;
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            decryptKey = HomeActivity.decryptAes(keyPrefix, keyMaterial.getBytes());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        infoLayout = (RelativeLayout) findViewById(R.id.infoRL);
        backImage = (ImageView) findViewById(R.id.backImage);
        gradientImage = (ImageView) findViewById(R.id.gradient_classic);
        gradientImage.setVisibility(View.GONE);
        backImageTrans = (LinearLayout) findViewById(R.id.backImageTrans);
        backImageTrans.setBackgroundColor(Color.parseColor("#8C000000"));
        RelativeLayout mainRelativeLayout = (RelativeLayout) findViewById(R.id.mainRL);
        posterSide = (RelativeLayout) findViewById(R.id.posterSide);
        posterSide.setBackgroundColor(Color.parseColor("#73000000"));
        mediaSampleImage = (ImageView) findViewById(R.id.sample_img_media);
        ImageView sampleSelectionImage = (ImageView) findViewById(R.id.sample_selection_img);

        isSearchActive = false;
        isResumed = true;
        mediaType = "movie";
        detailSection = (RelativeLayout) findViewById(R.id.detailSection);
        postersLayout = (LinearLayout) findViewById(R.id.postersRL);
        RelativeLayout catsListLayout = (RelativeLayout) findViewById(R.id.catsListRL);
        skeletonGrid = (GridLayout) findViewById(R.id.skeleton);
        castDirectorLayout = (LinearLayout) findViewById(R.id.CastDirectorLL);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment);
        mainLayout = (LinearLayout) findViewById(R.id.mainLL);
        resumeTopLayout = (LinearLayout) findViewById(R.id.resumeLLTop);
        playIconImage = (ImageView) findViewById(R.id.play_icon);
        starIconImage = (ImageView) findViewById(R.id.star_icon);
        resumeIconImage = (ImageView) findViewById(R.id.resume_icon);
        RelativeLayout topRelativeLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);
        progressDetail = (ProgressBar) findViewById(R.id.progressDetail);
        progressDetailTop = (ProgressBar) findViewById(R.id.progressDetailTop);
        textAreaInfo = (LinearLayout) findViewById(R.id.textAreaInfo);
        textArea = (LinearLayout) findViewById(R.id.textArea);
        playLayout = (LinearLayout) findViewById(R.id.playLL);
        startLayout = (LinearLayout) findViewById(R.id.startLL);
        resumeLayout = (LinearLayout) findViewById(R.id.resumeLL);
        buttonsLayout = (LinearLayout) findViewById(R.id.buts);

        infoNameText = (TextView) findViewById(R.id.nameInfo);
        infoNameText.setSelected(true);
        infoCategoryText = (TextView) findViewById(R.id.catInfo);
        infoTimeText = (TextView) findViewById(R.id.timetopInfo);
        infoAddedText = (TextView) findViewById(R.id.addedtopInfo);
        infoTaglineText = (TextView) findViewById(R.id.taglineTopInfo);
        infoGenreText = (TextView) findViewById(R.id.genretopInfo);
        infoDescriptionText = (TextView) findViewById(R.id.descriptionInfo);
        infoRatingText = (TextView) findViewById(R.id.imdInfo);
        infoCastText = (TextView) findViewById(R.id.castInfo);
        infoDirectorText = (TextView) findViewById(R.id.directorInfo);
        infoLogoImage = (ImageView) findViewById(R.id.logoInfo);
        infoImdbLogoImage = (ImageView) findViewById(R.id.imdb_logo_info);

        topNameText = (TextView) findViewById(R.id.nametop);
        topNameText.setSelected(true);
        topCategoryText = (TextView) findViewById(R.id.catNameTop);
        topTimeText = (TextView) findViewById(R.id.timetop);
        topAddedText = (TextView) findViewById(R.id.addedtop);
        topGenreText = (TextView) findViewById(R.id.genretop);
        categoryText = (TextView) findViewById(R.id.catName);
        topRatingText = (TextView) findViewById(R.id.imdtop);
        topDescriptionView = (FadingTextView) findViewById(R.id.descriptiontop);
        longDescriptionView = (FadingTextView1) findViewById(R.id.descriptiontopLong);
        topTaglineText = (TextView) findViewById(R.id.taglineTop);
        remainingText = (TextView) findViewById(R.id.remaining);
        topRemainingText = (TextView) findViewById(R.id.remainingTop);
        longPressIndicator = (TextView) findViewById(R.id.longPressindicator);
        longPressIndicator.setVisibility(View.GONE);
        playDetailText = (TextView) findViewById(R.id.playDetailText);
        starDetailText = (TextView) findViewById(R.id.starDetailText);
        resumeDetailText = (TextView) findViewById(R.id.resumeDetailText);

        searchEdit = (EditText) findViewById(R.id.searchedit);
        try {
            searchEdit.setOnKeyListener(new PremiumKeyHandler(this, 0));
            searchEdit.setOnFocusChangeListener(new SearchFocusListener(this, 0));
            searchEdit.setOnClickListener(new MoviesClickListener(this, 0));
            searchEdit.addTextChangedListener(new AffixTextWatcher(6, this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        topLayout = (LinearLayout) findViewById(R.id.topLL);
        placeholderGifMain1 = (GifImageView) findViewById(R.id.text_placeholder1);
        placeholderGifMain2 = (GifImageView) findViewById(R.id.text_placeholder2);
        placeholderGifMain3 = (GifImageView) findViewById(R.id.text_placeholder3);
        placeholderGifMain4 = (GifImageView) findViewById(R.id.text_placeholder4);
        placeholderGifMain5 = (GifImageView) findViewById(R.id.text_placeholder5);
        placeholderGifInfo1 = (GifImageView) findViewById(R.id.text_placeholder1Info);
        placeholderGifInfo2 = (GifImageView) findViewById(R.id.text_placeholder2Info);
        placeholderGifInfo3 = (GifImageView) findViewById(R.id.text_placeholder3Info);
        placeholderGifInfo4 = (GifImageView) findViewById(R.id.text_placeholder4Info);
        placeholderGifInfo5 = (GifImageView) findViewById(R.id.text_placeholder5Info);
        placeholderGifInfo6 = (GifImageView) findViewById(R.id.text_placeholder6Info);
        placeholderGifInfo7 = (GifImageView) findViewById(R.id.text_placeholder7Info);
        placeholderGifInfo8 = (GifImageView) findViewById(R.id.text_placeholder8Info);
        countText = (TextView) findViewById(R.id.count);
        noSearchFoundText = (TextView) findViewById(R.id.no_search_found);
        permissionChecker = new PermissionChecker();
        fullLayout = (LinearLayout) findViewById(R.id.fullLL);
        sampleImage = (ImageView) findViewById(R.id.sample_img);
        isSampleHidden = false;
        searchSampleImage = (ImageView) findViewById(R.id.sample_img_search);
        samplePosterImage = (ImageView) findViewById(R.id.sample_img_poster);
        resumePosterImage = (ImageView) findViewById(R.id.top_Resume_Img_Poster);
        topLogoImage = (ImageView) findViewById(R.id.logotop);
        noFavouritesLayout = (RelativeLayout) findViewById(R.id.no_content_fav);
        noHistoryLayout = (RelativeLayout) findViewById(R.id.no_content_history);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        HomeActivity.hideSystemUi(this);

        favouriteStore = new EpisodeAdapter6(this, 0);
        historyStore = new EpisodeAdapter6(this, 1);

        if (progressStore == null) {
            progressStore = new PlaybackProgress(this, 1);
        }
        ItemRegistry.entries.clear();
        ItemRegistry.groups.clear();
        MapRegistry.entries.clear();
        MapRegistry.lookup.clear();
        Channel2.resetAll();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        categoryList = (ListView) findViewById(R.id.category_list);
        categoryList.setLayoutAnimation(null);
        categoryList.setAnimation(null);

        channelGrid = (VerticalGridView) findViewById(R.id.chan_list);
        channelGrid.setNumColumns(7);

        categoryList.setNextFocusRightId(R.id.chan_list);
        channelGrid.setNextFocusLeftId(R.id.category_list);

        try {
            String[] macData = DeviceNetworkInfo.getMacAddresses(this);
            if (macData.length > 1) {
                macId = macData[0];
            } else {
                macId = macData[0];
            }
            macId = macId.replace(":", " ");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            setupListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            fetchCountryInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            new Handler().postDelayed(new ActivityTask(this, 3), 8000L);
            new RemoteConfig(this, "XPremiumMoviesActivity").start();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        favouriteItems = favouriteStore.getFavourites(AppConfig.lastToken);
        historyItems = favouriteStore.getHistory(AppConfig.lastToken);

        try {
            resumeLayout.setOnFocusChangeListener(new SearchFocusListener(this, 4));
            resumeLayout.setOnClickListener(new MoviesClickListener(this, 4));
            resumeLayout.setOnKeyListener(new PremiumKeyHandler(this, 5));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            playLayout.setOnClickListener(new MoviesClickListener(this, 2));
            playLayout.setOnKeyListener(new PremiumKeyHandler(this, 3));
            playLayout.setOnFocusChangeListener(new SearchFocusListener(this, 2));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            startLayout.setOnKeyListener(new PremiumKeyHandler(this, 4));
            startLayout.setOnFocusChangeListener(new SearchFocusListener(this, 3));
            startLayout.setOnClickListener(new MoviesClickListener(this, 3));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        fadeOutHeader();
        skeletonGrid.setVisibility(View.VISIBLE);
        topCategoryText.setText(getResources().getString(R.string.Newly_Added_String));
        pageIndex = 0;
        enqueueDownload(null, 0, 1);
        isDestroyed = false;
    }

    public final void onCategorySelected(int position) {
        try {
            canRefreshOnStop = false;
            if (bottomMenuAdapter != null) {
                bottomMenuAdapter.openItem(((KeyValuePair) itemsTertiary.get(position)).key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openPlayer(String streamUrl, String description, String logoUrl, String title, String type) {
        try {
            autoAddFavourite();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, ExoNewMoviesPlayerActivity.class);
        intent.putExtra("url", streamUrl);
        intent.putExtra("description", description);
        intent.putExtra("logo", logoUrl);
        intent.putExtra("name", title);
        intent.putExtra("orgName", title);
        intent.putExtra("", "");
        intent.putExtra("mIndex", channelGrid.getSelectedPosition());
        intent.putExtra("catIndex", categoryIndex);
        intent.putExtra("sFocus", "natural");
        try {
            if (panelCategoryName != null) {
                intent.putExtra("panelCategory", panelCategoryName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("isFromOldSection", false);
        if (type.equals("resume")) {
            intent.putExtra("isMovieResume", true);
        } else {
            intent.putExtra("isMovieResume", false);
        }
        if (type.equals("play")) {
            if (resumeLayout != null && resumeLayout.getVisibility() == View.VISIBLE) {
                intent.putExtra("isMovieFromStart", true);
            }
        } else {
            intent.putExtra("isMovieFromStart", false);
        }
        canRefreshOnStop = false;
        startActivityForResult(intent, 78);
    }

    public final void setupPusherSocket() {
        try {
            String deviceId = DeviceNetworkInfo.getMacAddresses(this)[0].replace(":", "");
            PusherOptions pusherOptions = new PusherOptions();
            pusherOptions.configure();
            pusher = new PusherClient(pusherOptions);
            pusher.connect();
            ConnectionHolder pusherChannel = pusher.subscribe("update-text-on-device-" + deviceId);
            pusherChannel.bind("App\\Events\\TextUpdatedEvent", new SocketEventListener(this, 0));
            pusherChannel.bind("App\\Events\\TextUpdateEndedEvent", new SocketEventListener(this, 1));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void refreshFavouriteLists() {
        try {
            if (isFavouritesMode) {
                favouriteItems.clear();
                favouriteItems.addAll(favouriteStore.getFavourites(AppConfig.lastToken));
            }
            historyItems.clear();
            historyItems.addAll(favouriteStore.getHistory(AppConfig.lastToken));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSettingsClosed() {
        hideMainMenu();
    }

    public final void loadDetailsPanel(boolean isAdult) {
        try {
            mediaType = "movie";
            logoUrl = "";
            try {
                RequestBuilder request;
                if (isAdult) {
                    request = (RequestBuilder) ((RequestBuilder) Glide.with(this).load(AppConfig.placeholderPosterUrl).dontAnimate())
                            .error(R.drawable.try_back);
                } else if (!backgroundUrl.equals("") && !backgroundUrl.equals(null)) {
                    request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                            .load(backgroundUrl).override(1280, 720)).diskCacheStrategy(DiskCacheStrategy.DATA)).error(R.drawable.try_back);
                    request.listener(new ImageLoadingListener(this));
                } else {
                    request = (RequestBuilder) Glide.with(this).load(R.drawable.try_back).dontAnimate();
                }
                request.into(backImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String rating = currentItem.rating;
                if (rating != null && !rating.equalsIgnoreCase("")) {
                    topRatingText.setText(currentItem.rating);
                } else {
                    topRatingText.setText("");
                }
                if (!currentItem.genres.equalsIgnoreCase("")) {
                    String genre = currentItem.genres;
                    if (genre != null) {
                        topGenreText.setText(genre);
                    } else {
                        topGenreText.setText(getResources().getString(R.string.no_information));
                    }
                } else {
                    topGenreText.setText(getResources().getString(R.string.no_information));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (overviewText.equals("") || overviewText.equals(null)) {
                    String description = currentItem.tag;
                    if (description != null && !description.isEmpty() && !currentItem.tag.equalsIgnoreCase("")) {
                        overviewText = currentItem.tag;
                    } else {
                        overviewText = getResources().getString(R.string.no_information);
                    }
                    topDescriptionView.setText(overviewText);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (runtimeText.equals("") || runtimeText.equals(null)) {
                    runtimeText = currentItem.runtime;
                    if (!runtimeText.isEmpty() && runtimeText != null && !runtimeText.equalsIgnoreCase("")
                            && !runtimeText.equals("null")) {
                        if (Integer.parseInt(runtimeText) < 60) {
                            topTimeText.setText(runtimeText + "");
                        } else {
                            int minutes = Integer.parseInt(runtimeText) % 60;
                            int hours = Integer.parseInt(runtimeText) / 60;
                            topTimeText.setText(hours + "" + minutes + "");
                        }
                    } else {
                        runtimeText = getResources().getString(R.string.no_information);
                        topTimeText.setText(runtimeText);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (releaseYear.equals("") || releaseYear.equals(null)) {
                    String releaseDate;
                    if (!currentItem.year.isEmpty() && (releaseDate = currentItem.year) != null
                            && !releaseDate.equalsIgnoreCase("") && !currentItem.year.equals("null")) {
                        releaseYear = currentItem.year;
                        topAddedText.setText(releaseYear.substring(0, 4));
                    } else {
                        releaseYear = getResources().getString(R.string.no_information);
                        topAddedText.setText(releaseYear);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (taglineText.equals("") || taglineText.equals(null)) {
                    taglineText = "";
                    topTaglineText.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                isInfoLoaded = true;
                if (infoLayout.getVisibility() == View.VISIBLE) {
                    isPanelHidden = true;
                    populateInfoFields();
                }
                placeholderGifMain1.setVisibility(View.GONE);
                placeholderGifMain2.setVisibility(View.GONE);
                placeholderGifMain3.setVisibility(View.GONE);
                placeholderGifMain4.setVisibility(View.GONE);
                placeholderGifMain5.setVisibility(View.GONE);
                isTextHidden = false;
                new Handler().postDelayed(new FadeInTextRunnable(this), 100L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String xorEncrypt(String text) {
        try {
            String keyString = HomeActivity.decryptedValue;
            if (text != null && keyString != null) {
                char[] keyChars = keyString.toCharArray();
                char[] textChars = text.toCharArray();
                int textLen = textChars.length;
                int keyLen = keyChars.length;
                char[] resultChars = new char[textLen];
                for (int i = 0; i < textLen; i++) {
                    resultChars[i] = (char) (textChars[i] ^ keyChars[i % keyLen]);
                }
                return new String(resultChars);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public final String xorDecrypt(String text) {
        try {
            String keyString = this.decryptKey;
            if (text != null && keyString != null) {
                char[] keyChars = keyString.toCharArray();
                char[] textChars = text.toCharArray();
                int textLen = textChars.length;
                int keyLen = keyChars.length;
                char[] resultChars = new char[textLen];
                for (int i = 0; i < textLen; i++) {
                    resultChars[i] = (char) (textChars[i] ^ keyChars[i % keyLen]);
                }
                return new String(resultChars);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public final void showDetailFragment() {
        try {
            if (this.detailSection.getVisibility() == View.VISIBLE) {
                this.fragmentContainer.setVisibility(View.VISIBLE);
                this.detailFragment = new DetailFragment(itemsQuaternary, itemsPrimary, itemsSecondary, itemsTertiary,
                        this, this, this, this, this);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment, this.detailFragment, "classicmoviedetailsection");
                transaction.commit();
                this.detailFragment.load();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void toggleInfoPanel() {
        try {
            if (infoLayout.getVisibility() == View.VISIBLE) {
                isInfoVisible = false;
                uiHandler.removeCallbacksAndMessages(null);
                Glide.with(this).load(R.drawable.unnamed).into(infoLogoImage);
                infoNameText.setVisibility(View.VISIBLE);
                isPanelHidden = true;
                fullLayout.setVisibility(View.VISIBLE);
                infoNameText.setText("");
                infoGenreText.setText("");
                infoTimeText.setText("");
                infoCategoryText.setText("");
                infoTaglineText.setText("");
                infoRatingText.setText("");
                infoAddedText.setText("");
                infoCastText.setText("");
                infoDirectorText.setText("");
                infoDescriptionText.setText("");
                textAreaInfo.setVisibility(View.GONE);
                castDirectorLayout.setVisibility(View.GONE);
                infoImdbLogoImage.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
            } else {
                searchEdit.setFocusable(false);
                searchEdit.setEnabled(false);
                isPanelHidden = true;
                isInfoVisible = true;
                fullLayout.setVisibility(View.INVISIBLE);
                infoLayout.setBackgroundColor(Color.parseColor(""));
                infoLayout.setVisibility(View.VISIBLE);
                infoNameText.setVisibility(View.GONE);
                infoGenreText.setVisibility(View.GONE);
                infoTimeText.setVisibility(View.GONE);
                infoCategoryText.setVisibility(View.GONE);
                infoTaglineText.setVisibility(View.GONE);
                infoRatingText.setVisibility(View.GONE);
                infoAddedText.setVisibility(View.GONE);
                infoCastText.setVisibility(View.GONE);
                infoDirectorText.setVisibility(View.GONE);
                castDirectorLayout.setVisibility(View.GONE);
                infoImdbLogoImage.setVisibility(View.GONE);
                infoLogoImage.setVisibility(View.GONE);
                placeholderGifInfo1.setVisibility(View.VISIBLE);
                placeholderGifInfo2.setVisibility(View.VISIBLE);
                placeholderGifInfo3.setVisibility(View.VISIBLE);
                placeholderGifInfo4.setVisibility(View.VISIBLE);
                placeholderGifInfo5.setVisibility(View.VISIBLE);
                placeholderGifInfo6.setVisibility(View.VISIBLE);
                placeholderGifInfo7.setVisibility(View.VISIBLE);
                placeholderGifInfo8.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new ActivityTask(this, 4), 600L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void populateInfoFields() {
        try {
            if (isInfoLoaded) {
                placeholderGifInfo1.setVisibility(View.GONE);
                placeholderGifInfo2.setVisibility(View.GONE);
                placeholderGifInfo3.setVisibility(View.GONE);
                placeholderGifInfo4.setVisibility(View.GONE);
                placeholderGifInfo5.setVisibility(View.GONE);
                placeholderGifInfo6.setVisibility(View.GONE);
                placeholderGifInfo7.setVisibility(View.GONE);
                placeholderGifInfo8.setVisibility(View.GONE);
                infoNameText.setVisibility(View.VISIBLE);
                infoGenreText.setVisibility(View.VISIBLE);
                infoTimeText.setVisibility(View.VISIBLE);
                infoCategoryText.setVisibility(View.VISIBLE);
                infoTaglineText.setVisibility(View.VISIBLE);
                infoRatingText.setVisibility(View.VISIBLE);
                infoAddedText.setVisibility(View.VISIBLE);
                infoCastText.setVisibility(View.VISIBLE);
                infoDirectorText.setVisibility(View.VISIBLE);
                castDirectorLayout.setVisibility(View.VISIBLE);
                infoImdbLogoImage.setVisibility(View.VISIBLE);
                textAreaInfo.setVisibility(View.VISIBLE);

                infoNameText.setText(currentItem.name);
                if (currentItem.genreName != null) {
                    infoCategoryText.setText(currentItem.genreName);
                }

                try {
                    if (releaseYear.equalsIgnoreCase(getResources().getString(R.string.no_information))) {
                        infoAddedText.setText(getResources().getString(R.string.no_information));
                    } else {
                        infoAddedText.setText(releaseYear.substring(0, 4));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (runtimeText.isEmpty() || runtimeText == null || runtimeText.equalsIgnoreCase("") || runtimeText.equals("null")
                        || runtimeText.equalsIgnoreCase(getResources().getString(R.string.no_information))) {
                    runtimeText = getResources().getString(R.string.no_information);
                    infoTimeText.setText(runtimeText);
                } else {
                    if (Integer.parseInt(runtimeText) < 60) {
                        infoTimeText.setText(runtimeText + "");
                    } else {
                        int devidedMin = Integer.parseInt(runtimeText) % 60;
                        int hoursCount = Integer.parseInt(runtimeText) / 60;
                        infoTimeText.setText(hoursCount + "" + devidedMin + "");
                    }
                }

                if (taglineText.isEmpty() || taglineText == null || taglineText.equalsIgnoreCase("") || taglineText.equals("null")) {
                    infoTaglineText.setText("");
                } else {
                    infoTaglineText.setText(taglineText);
                }

                if (currentItem.actors.isEmpty() || currentItem.actors.equalsIgnoreCase("") || currentItem.actors.equals("null")) {
                    infoCastText.setText(getResources().getString(R.string.no_information));
                } else {
                    infoCastText.setText(currentItem.actors);
                }

                if (currentItem.director.isEmpty() || currentItem.director.equalsIgnoreCase("") || currentItem.director.equals("null")) {
                    infoDirectorText.setText(getResources().getString(R.string.no_information));
                } else {
                    infoDirectorText.setText(currentItem.director);
                }

                infoDescriptionText.setText(overviewText);
                if (currentItem.rating != null) {
                    infoRatingText.setText(currentItem.rating);
                } else {
                    infoRatingText.setText("");
                }

                if (currentItem.genres.equalsIgnoreCase("") || currentItem.genres.equals(null) || currentItem.genres.equalsIgnoreCase("Null")
                        || currentItem.genres.isEmpty()) {
                    infoGenreText.setText(getResources().getString(R.string.no_information));
                } else {
                    infoGenreText.setText(currentItem.genres);
                }

                if (logoUrl != null && !logoUrl.equals("")) {
                    uiHandler.postDelayed(new ActivityTask(this, 5), 1600L);
                } else {
                    logoUrl = "";
                    topLogoImage.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideMenuOnRequest() {
        hideMainMenu();
    }

    public final void showPasswordDialog(CategoryEntry2 category) {
        try {
            Dialog d = new Dialog(this);
            View view;
            if (AppConfig.isPlaying) {
                view = getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null);
            } else {
                view = getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);
            }
            SquarePinField squarePinField = (SquarePinField) view.findViewById(R.id.f2_squareField);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.setContentView(view);
            d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            squarePinField.setShowSoftInputOnFocus(false);
            try {
                d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            InputConnection ic = squarePinField.onCreateInputConnection(new EditorInfo());
            squarePinField.setOnTextCompleteListener(new ActionDispatcher(15, squarePinField, this, category, d));
            new PinKeyboard(this, true, false, ic, null, view, squarePinField, null).show();
            try {
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;
                d.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            d.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fadeOutHeader() {
        try {
            if (!isTextHidden) {
                uiHandler.removeCallbacksAndMessages(null);
                isDescriptionFading = true;
                isTextHidden = true;
                topLogoImage.setVisibility(View.GONE);
                longDescriptionView.setVisibility(View.GONE);
                Techniques techniques = Techniques.FadeOut;
                YoYo.with(techniques).duration(450L).repeat(0).playOn(textArea);
                YoYo.with(techniques).duration(450L).repeat(0).playOn(topTaglineText);
                YoYo.with(techniques).duration(450L).repeat(0).withListener(new FadeOutListener(this)).playOn(topDescriptionView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(Preconditions2.wrapContext(newBase));
    }

    @Override
    public final void onBackPressed() {
        try {
            if (isDetailHidden) {
                return;
            }
            if (categoryList.getChildCount() == 0 && channelGrid.getChildCount() == 0) {
                finish();
                return;
            }
            if (noSearchFoundText.getVisibility() == View.VISIBLE && searchEdit.hasFocus()) {
                searchEdit.setText("");
            } else {
                if (categoryList.getVisibility() == View.VISIBLE && categoryList.hasFocus()) {
                    return;
                }
                if (subCatList.getVisibility() != View.VISIBLE || !subCatList.hasFocus()) {
                    if (searchEdit.hasFocus() && searchEdit.isEnabled()) {
                        try {
                            if (((String) categoryNames.get(categoryIndex)).startsWith("+")) {
                                subCatList.setVisibility(View.VISIBLE);
                                subCatList.requestFocus();
                            } else {
                                showMainMenu();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        return;
                    }
                    if (detailSection.getVisibility() == View.VISIBLE && infoLayout.getVisibility() == View.VISIBLE) {
                        isPanelHidden = true;
                        fullLayout.setVisibility(View.VISIBLE);
                        infoNameText.setText("");
                        infoGenreText.setText("");
                        infoTimeText.setText("");
                        infoCategoryText.setText("");
                        infoTaglineText.setText("");
                        infoRatingText.setText("");
                        infoAddedText.setText("");
                        infoCastText.setText("");
                        infoDirectorText.setText("");
                        infoLogoImage.setVisibility(View.GONE);
                        infoDescriptionText.setText("");
                        textAreaInfo.setVisibility(View.GONE);
                        castDirectorLayout.setVisibility(View.GONE);
                        infoImdbLogoImage.setVisibility(View.GONE);
                        infoLayout.setVisibility(View.GONE);
                        return;
                    }
                    if (detailSection.getVisibility() == View.VISIBLE) {
                        closeDetailSection();
                        return;
                    }
                    if (infoLayout.getVisibility() == View.VISIBLE) {
                        toggleInfoPanel();
                    }
                    return;
                }
                if (categoryList.getVisibility() == View.VISIBLE) {
                    categoryList.requestFocus();
                    return;
                }
            }
            showMainMenu();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        try {
            isDestroyed = true;
            if (downloadTask != null) {
                downloadTask.cancel(true);
            }
            downloadTask = null;
            if (requestQueue != null) {
                requestQueue.stop();
            }
            if (pusher != null) {
                pusher.disconnect();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && infoLayout.getVisibility() == View.VISIBLE) {
            toggleInfoPanel();
            return true;
        }
        if (infoLayout.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (isSearchActive) {
                // Throttles repeated down presses while searching
                if (SystemClock.elapsedRealtime() - lastKeyPressTime < keyRepeatDelay) {
                    return true;
                }
                lastKeyPressTime = SystemClock.elapsedRealtime();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            try {
                if (isDetailHidden) {
                    return true;
                }
                if (isSearchActive && channelGrid != null && channelGrid.getSelectedPosition() != -1
                        && channelGrid.getSelectedPosition() < 7) {
                    searchEdit.setEnabled(true);
                    searchEdit.setFocusable(true);
                    searchEdit.requestFocus();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            isResumed = false;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        try {
            detailSection.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            canRefreshOnStop = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        try {
            if (canRefreshOnStop) {
                detailSection.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
