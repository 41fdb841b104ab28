package com.syralix.appforcepro;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.poovam.pinedittextfield.SquarePinField;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import app.core.ActionDispatcher;
import app.core.AppConfig;
import app.core.BackgroundApplier;
import app.core.CategoryDbHelper;
import app.core.DatabaseHelper;
import app.core.Channel2;
import app.core.ChannelActionRunnable;
import app.core.ChannelGroup;
import app.core.ChannelListAdapter;
import app.core.ChannelTask;
import app.core.EpgData;
import app.core.FavChannelDatabase;
import app.core.HighlightFocusListener;
import app.core.ItemRegistry;
import app.core.MediaLoadTask2;
import app.core.PageItem;
import app.core.ProgressCalculator;

/**
 * The portal (Stalker) multiscreen: the portal's live categories and channels beside four player
 * tiles. A tile is chosen with OK, and the channel picked next plays in it. The helpers that
 * load the lists (MediaLoadTask2), rebuild them (ChannelActionRunnable) and switch the tiles
 * (ChannelActionRunnable, ChannelActionTask, ChannelTask) keep their state in the fields here.
 */
public class channels_list_for_multiscreen extends FragmentActivity {
    /** The category names, my_collection included; ChannelActionRunnable reads them as channelNames. */
    public final Vector categories = new Vector();
    public final Vector channelNames = categories;
    public final Vector adultCategories = new Vector();
    /** The my_collection channels. */
    public final Vector channels = new Vector();
    /** Page loads still to run, oldest first: {group, from page, to page}. */
    public final Vector pendingPages = new Vector();
    public HashMap channelCmdMap;
    public CategoryDbHelper categoryOrderDb;
    public DatabaseHelper categoryTableDb;
    /** The favourite channels; repository and favouritesDao are the same store. */
    public FavChannelDatabase repository;
    public FavChannelDatabase favouritesDao;
    public BaseAdapter channelAdapter;
    public ChannelListAdapter groupAdapter;
    public BaseAdapter channelInfoAdapter;
    public BaseAdapter eventChannelInfoAdapter;
    public ListView categoryListView;
    /** The channel list, under the names its helpers use. */
    public ListView channelListView;
    public ListView listView;
    public ListView channelList;
    public View backgroundView;
    public View progressView;
    public View loadingView;
    public View emptyView;
    public View firstPlaceholder;
    public View secondPlaceholder;
    public View thirdPlaceholder;
    public View fourthPlaceholder;
    /** The tiles' players; playerN is the same player as the slot's named field. */
    public ExoPlayer firstPlayer;
    public ExoPlayer secondPlayer;
    public ExoPlayer thirdPlayer;
    public ExoPlayer fourthPlayer;
    public ExoPlayer player1;
    public ExoPlayer player2;
    public ExoPlayer player3;
    public ExoPlayer player4;
    /** The channel of each tile; slotStream is the same channel as slotChannel. */
    public Channel2 firstChannel;
    public Channel2 secondChannel;
    public Channel2 thirdChannel;
    public Channel2 fourthChannel;
    public Channel2 firstStream;
    public Channel2 secondStream;
    public Channel2 thirdStream;
    public Channel2 fourthStream;
    /** The change_channel_* label of the tile the next channel goes to. */
    public String selectedMenuItem;
    public String selectedChannelName;
    public String changeChannelLabel;
    public String fourthLabel;
    public String epgStart = "";
    public String epgEnd = "";
    /** Whether ChannelAdapter loads logos as thumbnails. */
    public boolean callback;
    public boolean loading;
    public boolean stopped;
    public boolean stopLoading;
    public boolean queuePaused;
    public boolean isClosing;
    public boolean categoriesDirty = true;
    public boolean categoriesPending = true;
    public boolean autoSelectPending;
    public boolean channelsLoaded;
    public boolean loadingDismissed;
    public boolean isLoaded;
    public boolean isMyCollection;
    public boolean isReady;
    public boolean isActive;
    public boolean isIdle = true;
    public int selectedIndex;
    public int selectedCategoryIndex;
    public int channelIndex;
    public int attempts;
    public int categoryRetries;
    public int channelRetries;
    public long lastTouchTime;
    public long lastActionTime;
    public long loadingShownAt;
    public long delayMillis = 1000L;
    public long channelChangeDelay = 1000L;
    public long switchDelay = 1000L;
    public long loadDelay = 200L;
    public long timeoutMillis = 2000L;
    /** Rebuilds the channel list once the category choice has settled. */
    public final Runnable readyCheck = new ChannelActionRunnable(this, 0);
    /** Loads a queued channel's EPG once the list has been idle for timeoutMillis. */
    public final Runnable idleCheck = new ChannelActionRunnable(this, -1);
    /** Hides loadingView a second after it was last shown. */
    public final Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (SystemClock.uptimeMillis() - loadingShownAt > 1000L) {
                loadingDismissed = true;
                loadingView.setVisibility(View.GONE);
            } else if (!loadingDismissed) {
                new Handler().postDelayed(this, 200L);
            }
        }
    };

    /** The progress of the channel's first programme, in percent, as the channel's position. */
    public static void applyEpg(channels_list_for_multiscreen activity, EpgData epg, Channel2 channel) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            PageItem program = (PageItem) epg.programs.get(0);
            long start = format.parse(program.startTime).getTime();
            long end = format.parse(program.endTime).getTime();
            channel.position = Math.min(100, ProgressCalculator.percent(System.currentTimeMillis() - start, end - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Plays url in the tile named by selectedMenuItem. */
    public static void playChannel(channels_list_for_multiscreen activity, String url) {
        activity.runOnUiThread(new ChannelTask(13, activity, activity.selectedMenuItem, url));
    }

    public static void openChannel(channels_list_for_multiscreen activity, String url) {
        playChannel(activity, url);
    }

    /** The stream URL of a portal command: the text after its first space ("ffmpeg http://…"). */
    public final String resolveUrl(String cmd) {
        int space = cmd.indexOf(" ");
        return space > 0 ? cmd.substring(space + 1) : cmd;
    }

    public final MediaItem buildMediaItem(String url) {
        return MediaItem.fromUri(url);
    }

    /** Queues the pages fromPage to toPage of group (null: the categories) and starts the next load. */
    public final void loadChannelPage(ChannelGroup group, int fromPage, int toPage) {
        for (Object pending : pendingPages) {
            if (((Object[]) pending)[0] == group && (Integer) ((Object[]) pending)[1] == fromPage) {
                return;
            }
        }
        pendingPages.add(new Object[]{group, fromPage, toPage});
        loadNextPage();
    }

    public final void enqueueCategoryLoad(ChannelGroup group, int fromPage, int toPage) {
        loadChannelPage(group, fromPage, toPage);
    }

    /** Starts the oldest queued load unless one runs; MediaLoadTask2 removes it when done. */
    public final void loadNextPage() {
        if (!pendingPages.isEmpty() && !loading) {
            Object[] request = (Object[]) pendingPages.get(0);
            loading = true;
            new MediaLoadTask2(this, this, request[0], (Integer) request[1], (Integer) request[2], 8).execute(new String[0]);
        }
    }

    /** "no" hides the progress view, anything else shows it. */
    public final void setLoadingState(String state) {
        progressView.setVisibility("no".equals(state) ? View.GONE : View.VISIBLE);
    }

    /** A locked category: its channels show once the parental PIN is entered (ActionDispatcher 25). */
    public final void showCategoryChannels(ChannelGroup group) {
        try {
            Dialog dialog = new Dialog(this);
            View dialogView = getLayoutInflater().inflate(AppConfig.isPlaying ? R.layout.pass_lock_dialog_tv_1 : R.layout.pass_lock_dialog_1, null);
            SquarePinField pinField = (SquarePinField) dialogView.findViewById(R.id.f2_squareField);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            pinField.setOnTextCompleteListener(new ActionDispatcher(25, pinField, this, group, dialog));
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
            Glide.with(this).load(R.drawable.try_back).into(new BackgroundApplier(23, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        categoryListView = (ListView) findViewById(R.id.cat_list);
        channelListView = listView = channelList = (ListView) findViewById(R.id.chan_list);
        progressView = findViewById(R.id.ms_cat_loading);
        loadingView = findViewById(R.id.ms_chan_loading);
        emptyView = findViewById(R.id.ms_info);
        firstPlaceholder = findViewById(R.id.ms_placeholder1);
        secondPlaceholder = findViewById(R.id.ms_placeholder2);
        thirdPlaceholder = findViewById(R.id.ms_placeholder3);
        fourthPlaceholder = findViewById(R.id.ms_placeholder4);
        repository = favouritesDao = new FavChannelDatabase(this);

        final String[] labels = {getResources().getString(R.string.change_channel_first), getResources().getString(R.string.change_channel_second),
                getResources().getString(R.string.change_channel_third), getResources().getString(R.string.change_channel_fourth)};
        selectedMenuItem = labels[0];
        int[] tiles = {R.id.ms_player1, R.id.ms_player2, R.id.ms_player3, R.id.ms_player4};
        ExoPlayer[] players = new ExoPlayer[4];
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
            tile.setOnFocusChangeListener(new HighlightFocusListener(this, i));
            // OK on a tile makes it the one the next chosen channel plays in.
            tile.setOnClickListener(v -> {
                selectedMenuItem = labels[slot];
                channelListView.requestFocus();
            });
        }
        firstPlayer = player1 = players[0];
        secondPlayer = player2 = players[1];
        thirdPlayer = player3 = players[2];
        fourthPlayer = player4 = players[3];

        categoryListView.setOnItemClickListener((parent, view, position, id) -> {
            selectedIndex = selectedCategoryIndex = position;
            lastTouchTime = SystemClock.uptimeMillis();
            isReady = false;
            progressView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(readyCheck, 100L);
        });
        channelListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                lastActionTime = SystemClock.uptimeMillis();
                isActive = true;
                if (isIdle) {
                    isIdle = false;
                    new Handler().postDelayed(idleCheck, 300L);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        channelListView.setOnItemClickListener((parent, view, position, id) -> {
            Channel2 channel = (Channel2) parent.getItemAtPosition(position);
            // A row whose page has not loaded yet has no channel.
            if (channel == null) {
                return;
            }
            int slot = Arrays.asList(labels).indexOf(selectedMenuItem);
            switch (slot) {
                case 0:
                    firstChannel = firstStream = channel;
                    break;
                case 1:
                    secondChannel = secondStream = channel;
                    break;
                case 2:
                    thirdChannel = thirdStream = channel;
                    break;
                default:
                    fourthChannel = fourthStream = channel;
                    break;
            }
            // Actions 22 to 25 play the first to the fourth tile.
            new ChannelActionRunnable(this, 22 + slot).run();
        });
        // The categories load first; MediaLoadTask2 then shows the first category's channels. The
        // genre registry is cleared before, as HomeActivity does before each load.
        synchronized (ItemRegistry.lock) {
            ItemRegistry.categories.clear();
        }
        loadChannelPage(null, 0, 0);
    }

    @Override
    public final void onStart() {
        super.onStart();
        stopped = false;
        for (ExoPlayer player : new ExoPlayer[]{player1, player2, player3, player4}) {
            player.play();
        }
    }

    @Override
    public final void onStop() {
        stopped = true;
        for (ExoPlayer player : new ExoPlayer[]{player1, player2, player3, player4}) {
            player.pause();
        }
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        isClosing = true;
        stopLoading = true;
        queuePaused = true;
        for (ExoPlayer player : new ExoPlayer[]{player1, player2, player3, player4}) {
            player.release();
        }
        super.onDestroy();
    }
}
