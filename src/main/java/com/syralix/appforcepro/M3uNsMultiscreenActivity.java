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

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.poovam.pinedittextfield.SquarePinField;

import java.util.Arrays;
import java.util.Vector;

import app.core.ActionDispatcher;
import app.core.AppCache;
import app.core.AppConfig;
import app.core.BackgroundApplier;
import app.core.CategoryItem;
import app.core.Channel;
import app.core.ChannelAdapter;
import app.core.ChannelSwitchTask;
import app.core.ChannelTask;
import app.core.HighlightFocusListener2;
import app.core.MultiscreenKeyListener;

/**
 * The M3U playlist multiscreen: the playlist's groups and channels over four player tiles. OK on
 * a tile opens the lists, and the channel picked next plays in that tile; back hands the focus to
 * the tiles again (MultiscreenKeyListener). ChannelSwitchTask loads a group and switches the
 * tiles, ChannelTask 7 points a tile's player at its channel.
 */
public class M3uNsMultiscreenActivity extends FragmentActivity {
    /** The group names, my_collection first. */
    public final Vector categories = new Vector();
    /** The channels of the group on show; channelItems is the same list. */
    public final Vector channels = new Vector();
    public final Vector channelItems = channels;
    /** The favourites store. */
    public ActionDispatcher collectionStore;
    public BaseAdapter channelAdapter;
    public ListView categoryList;
    /** The channel list, under the two names its helpers use. */
    public ListView channelList;
    public ListView channelListView;
    public View backgroundView;
    public View categoryLayout;
    public View channelLayout;
    public View listsOverlay;
    public View infoPanel;
    public View categoryLoadingView;
    public View firstScreenFrame;
    public View secondScreenFrame;
    public View thirdScreenFrame;
    public View fourthScreenFrame;
    public PlayerView firstScreen;
    public PlayerView secondScreen;
    public PlayerView thirdScreen;
    public PlayerView fourthScreen;
    /** Each tile's buffering view (firstBufferingView to fourthBufferingView) and error view (firstErrorView to fourthErrorView). */
    public View firstBufferingView;
    public View secondBufferingView;
    public View thirdBufferingView;
    public View fourthBufferingView;
    public View firstErrorView;
    public View secondErrorView;
    public View thirdErrorView;
    public View fourthErrorView;
    public View firstPlaceholder;
    public View secondPlaceholder;
    public View thirdPlaceholder;
    public View fourthPlaceholder;
    public ExoPlayer firstPlayer;
    public ExoPlayer secondPlayer;
    public ExoPlayer thirdPlayer;
    public ExoPlayer fourthPlayer;
    public Channel currentChannel;
    /** The channel of each tile, under the three names its helpers use. */
    public Channel firstScreenChannel;
    public Channel secondScreenChannel;
    public Channel thirdScreenChannel;
    public Channel fourthScreenChannel;
    public Channel firstChannel;
    public Channel secondChannel;
    public Channel thirdChannel;
    public Channel fourthChannel;
    public Channel firstStream;
    public Channel secondStream;
    public Channel thirdStream;
    public Channel fourthStream;
    /** The change_channel_* label of the tile the next channel goes to. */
    public String selectedMenuItem;
    /** The word (first_s … fourth_s) of that tile, which gets the focus back. */
    public String selectedScreen;
    public String nextChannelName;
    public String previousChannelName;
    public boolean backPressed;
    public boolean categoryLoaded;
    public boolean stopped;
    public int selectedCategoryIndex;
    public long lastCategoryChangeTime;
    public long switchDelay = 1000L;
    public long delayMillis = 1000L;
    public final Runnable categoryLoadRunnable = new ChannelSwitchTask(this, 0);

    /** The playlist group of this name, or null. */
    public static CategoryItem findCategory(String name) {
        for (Object category : AppCache.categories) {
            if (((CategoryItem) category).name.equals(name)) {
                return (CategoryItem) category;
            }
        }
        return null;
    }

    /** Switches the tile named by label (a change_channel_* string) to url. */
    public static void switchScreenChannel(M3uNsMultiscreenActivity activity, String url, String label) {
        new ChannelTask(7, activity, label, url).run();
    }

    public final MediaItem buildMediaItem(String url) {
        return MediaItem.fromUri(url);
    }

    /** An adult group: its channels show once the parental PIN is entered (ActionDispatcher 9). */
    public final void openProtectedCategory(CategoryItem category) {
        try {
            Dialog dialog = new Dialog(this);
            View dialogView = getLayoutInflater().inflate(AppConfig.isPlaying ? R.layout.pass_lock_dialog_tv_1 : R.layout.pass_lock_dialog_1, null);
            SquarePinField pinField = (SquarePinField) dialogView.findViewById(R.id.f2_squareField);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            pinField.setOnTextCompleteListener(new ActionDispatcher(9, pinField, this, category, dialog));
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
            Glide.with(this).load(R.drawable.try_back).into(new BackgroundApplier(5, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        categoryList = (ListView) findViewById(R.id.cat_list);
        channelList = channelListView = (ListView) findViewById(R.id.chan_list);
        categoryLayout = findViewById(R.id.ms_cat_layout);
        channelLayout = findViewById(R.id.ms_chan_layout);
        listsOverlay = findViewById(R.id.ms_lists);
        infoPanel = findViewById(R.id.ms_info);
        categoryLoadingView = findViewById(R.id.ms_cat_loading);
        firstScreenFrame = findViewById(R.id.ms_frame1);
        secondScreenFrame = findViewById(R.id.ms_frame2);
        thirdScreenFrame = findViewById(R.id.ms_frame3);
        fourthScreenFrame = findViewById(R.id.ms_frame4);
        firstBufferingView = findViewById(R.id.ms_buffering1);
        secondBufferingView = findViewById(R.id.ms_buffering2);
        thirdBufferingView = findViewById(R.id.ms_buffering3);
        fourthBufferingView = findViewById(R.id.ms_buffering4);
        firstErrorView = findViewById(R.id.ms_error1);
        secondErrorView = findViewById(R.id.ms_error2);
        thirdErrorView = findViewById(R.id.ms_error3);
        fourthErrorView = findViewById(R.id.ms_error4);
        firstPlaceholder = findViewById(R.id.ms_placeholder1);
        secondPlaceholder = findViewById(R.id.ms_placeholder2);
        thirdPlaceholder = findViewById(R.id.ms_placeholder3);
        fourthPlaceholder = findViewById(R.id.ms_placeholder4);
        collectionStore = new ActionDispatcher(this);

        categories.add(getResources().getString(R.string.my_collection));
        categories.addAll(AppCache.liveCategoryNames);
        categoryList.setAdapter(new ArrayAdapter(this, AppConfig.isPlaying ? R.layout.f2_premium_live_cat_layout_tv : R.layout.f2_premium_live_cat_layout,
                R.id.cat_name, categories));
        channelAdapter = new ChannelAdapter(this, AppConfig.isPlaying ? R.layout.f2_normal_live_chan_tv : R.layout.f2_normal_live_chan, channels, false, 0);
        channelList.setAdapter(channelAdapter);
        categoryList.setOnKeyListener(new MultiscreenKeyListener(this, 0));
        channelList.setOnKeyListener(new MultiscreenKeyListener(this, 1));

        final String[] labels = {getResources().getString(R.string.change_channel_first), getResources().getString(R.string.change_channel_second),
                getResources().getString(R.string.change_channel_third), getResources().getString(R.string.change_channel_fourth)};
        final String[] words = {getResources().getString(R.string.first_s), getResources().getString(R.string.second_s),
                getResources().getString(R.string.third_s), getResources().getString(R.string.fourth_s)};
        selectedMenuItem = labels[0];
        selectedScreen = words[0];
        PlayerView[] tiles = {firstScreen = (PlayerView) findViewById(R.id.ms_player1), secondScreen = (PlayerView) findViewById(R.id.ms_player2),
                thirdScreen = (PlayerView) findViewById(R.id.ms_player3), fourthScreen = (PlayerView) findViewById(R.id.ms_player4)};
        ExoPlayer[] players = new ExoPlayer[4];
        for (int i = 0; i < 4; i++) {
            final int slot = i;
            players[i] = new ExoPlayer.Builder(this).build();
            players[i].setPlayWhenReady(true);
            // Only the first tile is heard until another one takes the focus.
            players[i].setVolume(i == 0 ? 1.0f : 0.0f);
            players[i].prepare();
            tiles[i].setUseController(false);
            tiles[i].setPlayer(players[i]);
            tiles[i].setOnFocusChangeListener(new HighlightFocusListener2(this, i));
            // OK on a tile opens the lists; the channel picked next plays in this tile.
            tiles[i].setOnClickListener(v -> {
                selectedMenuItem = labels[slot];
                selectedScreen = words[slot];
                listsOverlay.setVisibility(View.VISIBLE);
                categoryLayout.setVisibility(View.VISIBLE);
                channelLayout.setVisibility(View.VISIBLE);
                categoryList.setFocusable(true);
                channelList.setFocusable(true);
                channelList.requestFocus();
            });
        }
        firstPlayer = players[0];
        secondPlayer = players[1];
        thirdPlayer = players[2];
        fourthPlayer = players[3];

        categoryList.setOnItemClickListener((parent, view, position, id) -> {
            selectedCategoryIndex = position;
            lastCategoryChangeTime = SystemClock.uptimeMillis();
            categoryLoaded = false;
            categoryLoadingView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(categoryLoadRunnable, 100L);
        });
        channelList.setOnItemClickListener((parent, view, position, id) -> {
            Channel channel = (Channel) channels.get(position);
            int slot = Arrays.asList(labels).indexOf(selectedMenuItem);
            switch (slot) {
                case 0:
                    firstScreenChannel = firstChannel = firstStream = channel;
                    break;
                case 1:
                    secondScreenChannel = secondChannel = secondStream = channel;
                    break;
                case 2:
                    thirdScreenChannel = thirdChannel = thirdStream = channel;
                    break;
                default:
                    fourthScreenChannel = fourthChannel = fourthStream = channel;
                    break;
            }
            // Steps 22, 23, 24 and the default switch the first to the fourth tile.
            new ChannelSwitchTask(this, 22 + slot).run();
        });
        // The first group after my_collection shows first.
        selectedCategoryIndex = categories.size() > 1 ? 1 : 0;
        categoryList.setSelection(selectedCategoryIndex);
        new Handler().post(categoryLoadRunnable);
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
        for (ExoPlayer player : new ExoPlayer[]{firstPlayer, secondPlayer, thirdPlayer, fourthPlayer}) {
            player.release();
        }
        super.onDestroy();
    }
}
