package com.syralix.appforcepro;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.poovam.pinedittextfield.SquarePinField;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Vector;

import app.core.ActionDispatcher;
import app.core.AppAsyncTask;
import app.core.AppCache;
import app.core.AppConfig;
import app.core.BackgroundApplier;
import app.core.Category2;
import app.core.ChannelAdapter;
import app.core.ChannelEntry;
import app.core.ChannelTask;
import app.core.M3uHolder;
import app.core.ProgramItem;
import app.core.ProgressCalculator;

/**
 * The Xtream (player_api) multiscreen: the live categories and channels beside four player
 * tiles. A tile is chosen with OK, and the channel picked next plays in it. AppAsyncTask 13
 * prepares the lists, M3uHolder loads a category, the short EPG and the EPG preload, and
 * M3uHolder, ChannelSwitchTask2, ChannelChangeRunnable and ChannelTask 14 switch the tiles.
 */
public class m3u_multiscreen extends FragmentActivity {
    public final Vector<String> categoryNames = new Vector<>();
    /** The channels of the category on show (ChannelEntry; a category's subcategories too). */
    public final Vector<ChannelEntry> channels = new Vector<>();
    public final Vector upcomingPrograms = new Vector();
    /** Indexes into channels whose EPG the preload still has to fetch; epgQueue is the same queue. */
    public final LinkedList preloadQueue = new LinkedList();
    public final LinkedList epgQueue = preloadQueue;
    /** The favourites store; collectionStore is the same store. */
    public ActionDispatcher dispatcher;
    public ActionDispatcher collectionStore;
    /** Fetches the short EPG JSON. */
    public final ActionDispatcher epgClient = new ActionDispatcher(8);
    public RequestQueue requestQueue;
    public ProgressCalculator progressCalculator;
    /** The channel list's adapter and the list, each under the two names its helpers use. */
    public BaseAdapter channelAdapter;
    public BaseAdapter adapter;
    public ListView channelList;
    public ListView list;
    public ListView categoryList;
    public View backgroundView;
    public View categoryLoadingView;
    public View epgLoadingView;
    public View preloadLoadingView;
    public View firstPlaceholder;
    public View secondPlaceholder;
    public View thirdPlaceholder;
    public View fourthPlaceholder;
    public ExoPlayer firstPlayer;
    public ExoPlayer secondPlayer;
    public ExoPlayer thirdPlayer;
    public ExoPlayer fourthPlayer;
    /** The channel of each tile; slotStream is the same channel as slotChannel. */
    public ChannelEntry firstChannel;
    public ChannelEntry secondChannel;
    public ChannelEntry thirdChannel;
    public ChannelEntry fourthChannel;
    public ChannelEntry firstStream;
    public ChannelEntry secondStream;
    public ChannelEntry thirdStream;
    public ChannelEntry fourthStream;
    public ChannelEntry selectedChannel;
    /** The change_channel_* label of the tile the next channel goes to. */
    public String selectedMenuItem;
    public String currentProgramId;
    public String currentProgramTime;
    public String currentProgramTitle;
    public String epgText;
    public String listMode = "0";
    public String defaultListMode = "0";
    public Object epgResult;
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public final SimpleDateFormat epgTimeFormat = new SimpleDateFormat("HH:mm");
    public boolean busy;
    public boolean categoryLoaded;
    public boolean categoryShown;
    public boolean showingCollection;
    public boolean epgLoaded;
    public boolean preloadDone;
    public boolean preloadPending;
    public boolean stopped;
    public boolean epgStopped;
    public int categoryIndex;
    /** The progress, in percent, of the programme showProgram was last given. */
    public int selectedPosition;
    public long categorySelectTime;
    public long epgSelectTime;
    public long preloadTime;
    public long switchDelay = 1000L;
    public long channelChangeDelay = 1000L;
    public long epgDelay = 200L;
    public long preloadDelay = 1000L;
    public final Runnable categoryLoader = new M3uHolder(this, 1);
    public final Runnable epgLoader = new M3uHolder(this, 26);
    public final Runnable preloadLoader = new M3uHolder(this, 0);

    /** The live stream URL of streamId on the active server. */
    public static String buildStreamUrl(m3u_multiscreen activity, String streamId) {
        return AppConfig.serverUrl + "/live/" + AppConfig.password + "/" + AppConfig.deviceId + "/" + streamId;
    }

    public static String channelName(m3u_multiscreen activity, String streamId) {
        return buildStreamUrl(activity, streamId);
    }

    public static String resolveUrl(m3u_multiscreen activity, String streamId) {
        return buildStreamUrl(activity, streamId);
    }

    /** Switches the tile named by label (a change_channel_* string) to url. */
    public static void switchChannel(m3u_multiscreen activity, String url, String label) {
        new ChannelTask(14, activity, label, url).run();
    }

    /** Adult categories open only with the parental PIN. */
    public static boolean isLockedCategory(m3u_multiscreen activity, String categoryName) {
        String name = categoryName.toLowerCase();
        return name.contains("adult") || name.contains("xxx") || name.contains("18+") || name.contains("porn");
    }

    /**
     * Shows program as the channel's programme: its title, and its progress in percent in
     * selectedPosition. The times are the program's texts in epgTimeFormat.
     */
    public static void showProgram(m3u_multiscreen activity, ProgramItem program, ChannelEntry channel) {
        try {
            channel.epgChannelId = program.title;
            long start = activity.epgTimeFormat.parse(program.startText).getTime();
            long end = activity.epgTimeFormat.parse(program.endText).getTime();
            long now = activity.epgTimeFormat.parse(activity.epgTimeFormat.format(new Date())).getTime();
            // A programme that runs past midnight ends "before" it starts.
            long length = end > start ? end - start : end - start + 86400000L;
            long elapsed = now >= start ? now - start : now - start + 86400000L;
            activity.selectedPosition = Math.min(100, ProgressCalculator.percent(elapsed, length));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the channel's current programme, with its progress on the channel's row. */
    public static void showCurrentProgram(m3u_multiscreen activity, ProgramItem program, ChannelEntry channel) {
        showProgram(activity, program, channel);
        channel.position = activity.selectedPosition;
    }

    /** On the worker thread: the category names, my_collection first. */
    public static void prepareData(m3u_multiscreen activity) {
        activity.categoryNames.clear();
        activity.categoryNames.add(activity.getResources().getString(R.string.my_collection));
        activity.categoryNames.addAll(AppCache.getCategoryNames());
    }

    public static void setupViews(m3u_multiscreen activity) {
        activity.categoryList.setAdapter(new ArrayAdapter(activity, AppConfig.isPlaying ? R.layout.f2_premium_live_cat_layout_tv : R.layout.f2_premium_live_cat_layout,
                R.id.cat_name, activity.categoryNames));
        activity.channelAdapter = activity.adapter = new ChannelAdapter(activity, AppConfig.isPlaying ? R.layout.f2_m3u_premium_live_chan_tv : R.layout.f2_m3u_premium_live_chan,
                activity.channels, false, 1);
        activity.channelList.setAdapter(activity.channelAdapter);
    }

    /** Once the lists are wired: shows the first category after my_collection. */
    public static void finishSetup(m3u_multiscreen activity) {
        activity.collectionStore = activity.dispatcher;
        activity.categoryIndex = activity.categoryNames.size() > 1 ? 1 : 0;
        activity.categoryList.setSelection(activity.categoryIndex);
        new Handler().post(activity.categoryLoader);
    }

    public final MediaItem buildMediaItem(String url) {
        return MediaItem.fromUri(url);
    }

    /** A category's channels are on show: their EPG is preloaded once preloadDelay has passed. */
    public final void onChannelsLoaded() {
        preloadTime = SystemClock.uptimeMillis();
        preloadDone = false;
        preloadPending = true;
        preloadLoadingView.setVisibility(View.VISIBLE);
        new Handler().postDelayed(preloadLoader, 300L);
    }

    public final void reload() {
        recreate();
    }

    /** A locked category: its channels show once the parental PIN is entered (ActionDispatcher 22). */
    public final void openLockedCategory(Category2 category) {
        try {
            busy = true;
            Dialog dialog = new Dialog(this);
            View dialogView = getLayoutInflater().inflate(AppConfig.isPlaying ? R.layout.pass_lock_dialog_tv_1 : R.layout.pass_lock_dialog_1, null);
            SquarePinField pinField = (SquarePinField) dialogView.findViewById(R.id.f2_squareField);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            pinField.setOnTextCompleteListener(new ActionDispatcher(22, pinField, this, category, dialog));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_multiscreen);
        backgroundView = findViewById(R.id.ms_root);
        try {
            Glide.with(this).load(R.drawable.try_back).into(new BackgroundApplier(24, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        categoryList = (ListView) findViewById(R.id.cat_list);
        channelList = list = (ListView) findViewById(R.id.chan_list);
        categoryLoadingView = findViewById(R.id.ms_cat_loading);
        epgLoadingView = preloadLoadingView = findViewById(R.id.ms_chan_loading);
        firstPlaceholder = findViewById(R.id.ms_placeholder1);
        secondPlaceholder = findViewById(R.id.ms_placeholder2);
        thirdPlaceholder = findViewById(R.id.ms_placeholder3);
        fourthPlaceholder = findViewById(R.id.ms_placeholder4);

        final String[] labels = {getResources().getString(R.string.change_channel_first), getResources().getString(R.string.change_channel_second),
                getResources().getString(R.string.change_channel_third), getResources().getString(R.string.change_channel_fourth)};
        selectedMenuItem = labels[0];
        int[] tiles = {R.id.ms_player1, R.id.ms_player2, R.id.ms_player3, R.id.ms_player4};
        final ExoPlayer[] players = new ExoPlayer[4];
        for (int i = 0; i < 4; i++) {
            final int slot = i;
            PlayerView tile = (PlayerView) findViewById(tiles[i]);
            players[i] = new ExoPlayer.Builder(this).build();
            players[i].setPlayWhenReady(true);
            // Only the first tile is heard until another one takes the focus.
            players[i].setVolume(i == 0 ? 1.0f : 0.0f);
            players[i].prepare();
            tile.setUseController(false);
            tile.setPlayer(players[i]);
            // The focused tile is the one heard.
            tile.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    for (int k = 0; k < 4; k++) {
                        players[k].setVolume(k == slot ? 1.0f : 0.0f);
                    }
                }
                v.setBackground(hasFocus ? getResources().getDrawable(R.drawable.highlight) : null);
            });
            // OK on a tile makes it the one the next chosen channel plays in.
            tile.setOnClickListener(v -> {
                selectedMenuItem = labels[slot];
                channelList.requestFocus();
            });
        }
        firstPlayer = players[0];
        secondPlayer = players[1];
        thirdPlayer = players[2];
        fourthPlayer = players[3];
        new AppAsyncTask(13, this).execute(new String[0]);
    }

    @Override
    public final void onStart() {
        super.onStart();
        stopped = false;
        for (ExoPlayer player : new ExoPlayer[]{firstPlayer, secondPlayer, thirdPlayer, fourthPlayer}) {
            player.play();
        }
    }

    @Override
    public final void onStop() {
        stopped = true;
        for (ExoPlayer player : new ExoPlayer[]{firstPlayer, secondPlayer, thirdPlayer, fourthPlayer}) {
            player.pause();
        }
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        epgStopped = true;
        for (ExoPlayer player : new ExoPlayer[]{firstPlayer, secondPlayer, thirdPlayer, fourthPlayer}) {
            player.release();
        }
        super.onDestroy();
    }
}
