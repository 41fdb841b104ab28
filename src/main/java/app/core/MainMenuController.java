package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

import com.syralix.appforcepro.EpgListingsActivity;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.Mobile.MoviesMobileActivity;
import com.syralix.appforcepro.Mobile.SeriesMobileActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The bottom settings bar of the screens that show the main menu overlay (new_main_menu): a row
 * of settings shortcuts that open SettingActivity, the device id and serial number beside it, and
 * the theme choice of the home screen.
 */
public final class MainMenuController {
    public final Context context;
    public final HorizontalGridView gridView;
    public RecyclerView.Adapter adapter;
    public int selectedOne;
    public int selectedTwo;
    // Rows the options menu (DpadListKeyListener type 0) reselects in its first two lists.
    public int firstListPosition;
    public int secondListPosition;
    // Set by the live player when playback stops.
    public boolean stopped;

    /*
     * State of the player options menu (SubtitleMenu and its SubtitleMenuItemClickListener): the
     * player's track selector, its audio and subtitle entries (TrackOption) with their list
     * adapters, the screen sizes (AspectRatioItem) with theirs, the subtitle colour swatches (the
     * options dialog's), and the preference files the chosen track languages are kept in.
     */
    public DefaultTrackSelector trackSelector;
    public ArrayList audioTracks;
    public ArrayList subtitleTracks;
    public BaseAdapter audioAdapter;
    public BaseAdapter subtitleAdapter;
    public BaseAdapter resizeAdapter;
    public Vector aspectRatioItems = new Vector();
    public final String[] colorSource = new OptionsFocusController().colorNames;
    public final String audioPrefsName = "AudioTrackPref";
    public final String subtitlePrefsName = "SubtitleTrackPref";
    /** The subtitle style rows SubtitleMenu lists; it refills them each time. */
    public final Vector optionLabels = new Vector();
    /** Until the screen-size list has been opened once, it takes its mark from the player. */
    public boolean resizePending = true;
    /** The screen told when UP leaves a shortcut of the bar and when BACK closes it (RemoteKeyListener2 4). */
    public MenuHideListener upHandler;
    public DetailCallback backHandler;

    public MainMenuController() {
        this.context = null;
        this.gridView = null;
    }

    public MainMenuController(Context context, HorizontalGridView gridView, Object menuOwner, Object closeOwner) {
        this.context = context;
        this.gridView = gridView;
    }

    /** True for screens of 6.5 inches diagonal and more. */
    public static boolean isLargeScreen(DisplayMetrics metrics) {
        float width = metrics.widthPixels / metrics.xdpi;
        float height = metrics.heightPixels / metrics.ydpi;
        return Math.sqrt(width * width + height * height) >= 6.5d;
    }

    /** Fills the bar; a click on any shortcut opens the settings screen. */
    public final void setup() {
        final int[] icons = {R.drawable.f2_s_portal, R.drawable.f2_s_language, R.drawable.f2_s_about};
        final String[] labels = {context.getString(R.string.sPortals), context.getString(R.string.sLanguage), context.getString(R.string.sAbout)};
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(AppConfig.isPlaying ? R.layout.pref_grid_tv : R.layout.pref_grid, parent, false);
                view.setFocusable(true);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.textViewsetting)).setText(labels[position]);
                ((ImageView) holder.itemView.findViewById(R.id.imageViewsetting)).setImageResource(icons[position]);
            }

            @Override
            public int getItemCount() {
                return icons.length;
            }
        };
        gridView.setAdapter(adapter);
        ListHolder.attach(gridView).listener = new ListHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                context.startActivity(new Intent(context, SettingActivity.class));
            }
        };
    }

    /** Shows the device's MAC address and serial number, colons shown as spaces. */
    public final void setInfoViews(TextView macView, TextView serialView) {
        try {
            macView.setText("ID   " + DeviceNetworkInfo.getMacAddresses(context)[0].replace(":", " "));
            serialView.setText("SN " + DeviceNetworkInfo.getSerialNumbers(context)[0].replace(":", " "));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The live screens' refresh once their signature check failed: the bar is refreshed and the
     * maker's notice, as the screen keeps it, is shown when it holds any text.
     */
    public final void refresh(String message) {
        refresh();
        if (message != null && !message.isEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /** Shows the screen's info image (info_riv). */
    public final void showInfoImage(ImageView view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /** The live screens' start of the menu once their stored check flag is set: fills the bar. */
    public final void start() {
        setup();
    }

    /**
     * The live screens' player settings (their options menu, EpisodeClickListener 14 and 23):
     * keeps the player's track selector, its audio and subtitle entries (TrackOption) and the rows
     * last chosen in them, then opens the options dialog of the VLC players (new_vlc_menu_dialog):
     * a menu of audio tracks, subtitle tracks, screen sizes and subtitle settings whose selection
     * SubtitleMenu shows and whose clicks SubtitleMenuItemClickListener apply. The screen-size
     * list takes its mark from the player while resizePending holds; its rows 0 to 4 are the
     * player's resize modes of the same number.
     */
    public final void setupPlayer(FragmentActivity activity, Object owner, DefaultTrackSelector trackSelector, ArrayList audioTracks, ArrayList subtitleTracks, PlayerView playerView, SubtitleView subtitleView, int audioIndex, int subtitleIndex, boolean resizePending, SharedPreferences prefs) {
        this.trackSelector = trackSelector;
        this.audioTracks = audioTracks;
        this.subtitleTracks = subtitleTracks;
        this.firstListPosition = audioIndex;
        this.secondListPosition = subtitleIndex;
        this.resizePending = resizePending;
        if (aspectRatioItems.isEmpty()) {
            for (int mode = 0; mode <= 4; mode++) {
                aspectRatioItems.add(new AspectRatioItem(mode));
            }
        }
        try {
            Vector items = new Vector();
            items.add(activity.getResources().getString(R.string.audio_tracks));
            items.add(activity.getResources().getString(R.string.subtitle_tracks));
            items.add(activity.getResources().getString(R.string.screen_sizes));
            items.add(activity.getResources().getString(R.string.subtitle_settings));
            Dialog dialog = new Dialog(activity);
            View view = activity.getLayoutInflater().inflate(AppConfig.isPlaying ? R.layout.new_vlc_menu_dialog_tv : R.layout.new_vlc_menu_dialog, null);
            RelativeLayout menuLayout = (RelativeLayout) view.findViewById(R.id.appforce2_movie_menu_layout);
            RelativeLayout rightLayout = (RelativeLayout) view.findViewById(R.id.appforce2_movie_right_menu_layout);
            RelativeLayout subMenuLayout = (RelativeLayout) view.findViewById(R.id.appforce2_movie_sub_menu_layout);
            menuLayout.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.VISIBLE);
            subMenuLayout.setVisibility(View.GONE);
            ListView optionsList = (ListView) view.findViewById(R.id.vod_options_listview);
            ListView subOptionsList = (ListView) view.findViewById(R.id.vod_sub_options_listview);
            optionsList.setVisibility(View.VISIBLE);
            subOptionsList.setVisibility(View.GONE);
            ListView audioList = (ListView) view.findViewById(R.id.vod_audio_track_listview);
            ListView subtitleList = (ListView) view.findViewById(R.id.vod_subtitle_track_listview);
            ListView screenSizeList = (ListView) view.findViewById(R.id.vod_screen_size_listview);
            ListView subtitleOptionsList = (ListView) view.findViewById(R.id.vod_subtitle_options_listview);
            audioList.setVisibility(View.GONE);
            subtitleList.setVisibility(View.GONE);
            screenSizeList.setVisibility(View.GONE);
            subtitleOptionsList.setVisibility(View.GONE);
            GridView colorGrid = (GridView) view.findViewById(R.id.forground_color_grid);
            colorGrid.setVisibility(View.GONE);
            dialog.setOnKeyListener(new PanelKeyListener(owner, subMenuLayout, colorGrid, menuLayout, rightLayout, optionsList, subOptionsList, audioList, subtitleList, screenSizeList, subtitleOptionsList, 0));
            optionsList.setAdapter(new ColorAdapter(activity, "yes", items));
            optionsList.setOnItemSelectedListener(new SubtitleMenu(this, activity, prefs, audioList, menuLayout, rightLayout, subMenuLayout, optionsList, subOptionsList, subtitleList, screenSizeList, subtitleOptionsList, colorGrid, subtitleView, playerView));
            optionsList.setOnKeyListener(new DpadListKeyListener(this, optionsList, audioList, subtitleList, screenSizeList, subtitleOptionsList, 0));
            audioList.setOnKeyListener(new FocusLeftKeyListener(optionsList, 0));
            subtitleList.setOnKeyListener(new FocusLeftKeyListener(optionsList, 1));
            screenSizeList.setOnKeyListener(new FocusLeftKeyListener(optionsList, 2));
            subtitleOptionsList.setOnKeyListener(new FocusLeftKeyListener(optionsList, 3));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Back closes the main menu overlay when it shows, otherwise the screen. */
    public final void handleBack() {
        View menu = ((Activity) context).findViewById(R.id.new_main_menu);
        if (menu != null && menu.getVisibility() == View.VISIBLE) {
            menu.setVisibility(View.GONE);
        } else {
            ((Activity) context).finish();
        }
    }

    /** Moves the home screen to the next theme image of the current theme. */
    public final void applyTheme(Vector images, Vector backgrounds, ImageView icon) {
        HomeActivity home = (HomeActivity) context;
        Vector list = home.themeName.equals("one") ? images : backgrounds;
        if (list.isEmpty()) {
            return;
        }
        int current = home.themeName.equals("one") ? selectedOne : selectedTwo;
        home.loadThemeIcon((current + 1) % list.size(), true);
    }

    public final void openMovies(boolean isTablet) {
        Class target = AppConfig.isPlaying || isTablet ? XPremiumM3uMoviesActivity.class : MoviesMobileActivity.class;
        ((Activity) context).startActivityForResult(new Intent(context, target), 0);
    }

    public final void openSeries(boolean isTablet) {
        Class target = AppConfig.isPlaying || isTablet ? XPremiumM3uSeriesActivity.class : SeriesMobileActivity.class;
        ((Activity) context).startActivityForResult(new Intent(context, target), 0);
    }

    /** Plays the trailer with this YouTube video key. */
    public final void openItem(String key) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + key)));
    }

    /** Opens the catch-up listings of the channel at this index, as the EPG key does. */
    public final void openCatchUp(ChannelEntry channel, int index) {
        Intent intent = new Intent(context, EpgListingsActivity.class);
        intent.putExtra("chid", channel.streamId);
        intent.putExtra("logo", channel.streamIcon);
        intent.putExtra("chNameIs", channel.name);
        intent.putExtra("chNumberIs", index + 1);
        ((Activity) context).startActivityForResult(intent, 12219);
    }

    /** Shows the main menu overlay with the focus on its settings bar. */
    public final void showMenu() {
        ((Activity) context).findViewById(R.id.new_main_menu).setVisibility(View.VISIBLE);
        gridView.requestFocus();
    }

    /**
     * Plays the track of group groupIndex in the renderer's groups; group -1 clears the renderer's
     * override so the automatic choice applies again.
     */
    public static void selectTrack(MainMenuController controller, int groupIndex, TrackGroupArray groups, int rendererIndex) {
        DefaultTrackSelector selector = controller.trackSelector;
        DefaultTrackSelector.Parameters.Builder builder = selector.buildUponParameters();
        if (groupIndex == -1) {
            builder.clearSelectionOverrides(rendererIndex);
        } else {
            builder.setSelectionOverride(rendererIndex, groups, new DefaultTrackSelector.SelectionOverride(groupIndex, new int[]{0}, 0));
        }
        selector.setParameters(builder);
    }

    /** Selects the swatch of color in the grid; a colour not offered leaves the selection as it is. */
    public static void applyColor(MainMenuController controller, String color, GridView grid) {
        for (int i = 0; i < controller.colorSource.length; i++) {
            if (controller.colorSource[i].equalsIgnoreCase(color)) {
                grid.setSelection(i);
                return;
            }
        }
    }

    /** Unmarks every screen size, before the chosen one is marked. */
    public static void clearAspectRatioSelection(MainMenuController controller) {
        for (int i = 0; i < controller.aspectRatioItems.size(); i++) {
            ((AspectRatioItem) controller.aspectRatioItems.get(i)).index = -1;
        }
    }

    /** Unmarks the screen sizes before SubtitleMenu marks the player's own. */
    public static void refreshState(MainMenuController controller) {
        clearAspectRatioSelection(controller);
    }

    /**
     * The "reset to default" row of the subtitle settings: puts the subtitle colours, size and edge
     * type saved in SubtitleColors back to the players' defaults.
     */
    public static void loadSettings(MainMenuController controller, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE).edit();
        editor.putString("forgroundColor", "#FCE4EC");
        editor.putString("backgroundColor", "#00000000");
        editor.putString("windowColor", "#00000000");
        editor.putInt("fontSize", 0);
        editor.putInt("edgeType", 0);
        editor.putString("edgeColor", "#FCE4EC");
        editor.apply();
        Toast.makeText(context, context.getResources().getString(R.string.reset_settings_default_success), Toast.LENGTH_SHORT).show();
    }
}
