package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.syralix.appforcepro.R;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The options dialog of the Exo player screens (movies, M3U movies, series, catch-up). A menu on
 * the left (audio tracks, subtitle tracks, screen sizes, subtitle settings, playback speed, jump
 * interval) shows the list of the focused row on its right; the subtitle settings open the colour
 * list or the size/edge grid beside them. The option lists' click handlers (EpisodeClickListener
 * 15 to 22) change this controller, save the choice and copy the index back to the activity that
 * callerName names.
 */
public final class OptionsFocusController extends PlayerOptionsDialog {

    /**
     * Base of the option list adapters; notifyItemRangeChanged(start, count) redraws count rows from start, which the
     * click handlers call after a choice.
     */
    public abstract static class OptionAdapter extends RecyclerView.Adapter {
    }

    /** Swatches of the four subtitle colour lists, as stored in SubtitleColors. */
    public final String[] colorNames = {"#FCE4EC", "#FFFFFF", "#000000", "#00000000", "#FFEB3B", "#F44336", "#E91E63", "#9C27B0",
            "#3F51B5", "#2196F3", "#00BCD4", "#4CAF50", "#8BC34A", "#FF9800", "#795548", "#9E9E9E"};

    public Context context;
    public Dialog dialog;
    public DefaultTrackSelector trackSelector;
    public SharedPreferences prefs;
    public ExoPlayer player;
    public PlayerView playerView;
    public SubtitleView subtitleView;
    /** Simple class name of the player activity that opened the dialog. */
    public String callerName;
    public boolean playbackReady;

    /** Audio and subtitle entries (TrackOption) of the player. */
    public ArrayList trackItems;
    public ArrayList subtitleItems;
    /** Resize options shown (one per mode) and the resize modes they stand for. */
    public Vector screenSizeItems;
    public Vector screenSizeModes;

    public int selectedAudio;
    public int selectedSubtitle;
    public int screenSizeIndex;
    public int speedIndex;
    public int jumpIntervalPosition;

    public OptionAdapter audioAdapter;
    public OptionAdapter subtitleAdapter;
    public OptionAdapter screenSizeAdapter;
    public OptionAdapter subtitleMenuAdapter;
    public OptionAdapter speedAdapter;
    public OptionAdapter jumpAdapter;
    public SubtitleStyleAdapter fontSizeAdapter;
    public SubtitleStyleAdapter edgeAdapter;

    public VerticalGridView menuList;
    public VerticalGridView firstOptionList;
    public VerticalGridView secondOptionList;
    public VerticalGridView thirdOptionList;
    public VerticalGridView fourthOptionList;
    /** Rows each list reselects when the right key moves the focus into it. */
    public int firstSelected;
    public int secondSelected;
    public int thirdSelected;
    public int fourthSelected;

    public View colorOptionsLayout;
    public ListView colorList;
    public View sizeOptionsLayout;
    public VerticalGridView optionGrid;
    public View spareLayout;
    public View hiddenLayout;
    public View extraRow1;
    public View extraRow2;
    public View extraRow3;
    public View extraRow4;

    /** Set (DispatchRunnable 19) once the dialog has taken its first focus. */
    public boolean focusRequested;

    /**
     * Opens the dialog for the screen whose size modes are those of its resize options (the new
     * movies player keeps no separate list of modes).
     */
    public final void showOptions(Activity activity, DefaultTrackSelector trackSelector, ArrayList audioTracks, ArrayList subtitleTracks, SharedPreferences prefs, int selectedAudio, int selectedSubtitle, int screenSizeIndex, PlayerView playerView, SubtitleView subtitleView, boolean playbackReady, Vector screenSizeOptions, int screenSizeMode, String callerName, int speedIndex, ExoPlayer player, int jumpIntervalPosition) {
        Vector modes = new Vector();
        for (int i = 0; i < screenSizeOptions.size(); i++) {
            modes.add(Integer.valueOf(((AspectRatioItem) screenSizeOptions.get(i)).size));
        }
        showOptions(activity, trackSelector, audioTracks, subtitleTracks, prefs, selectedAudio, selectedSubtitle, screenSizeIndex, playerView, subtitleView, playbackReady, screenSizeOptions, modes, callerName, speedIndex, player, jumpIntervalPosition);
    }

    /**
     * Keeps the player's state, builds the dialog and shows it with the focus on the audio row of
     * the menu.
     */
    public final void showOptions(Activity activity, DefaultTrackSelector trackSelector, ArrayList audioTracks, ArrayList subtitleTracks, SharedPreferences prefs, int selectedAudio, int selectedSubtitle, int screenSizeIndex, PlayerView playerView, SubtitleView subtitleView, boolean playbackReady, Vector screenSizeOptions, Vector screenSizeModes, String callerName, int speedIndex, ExoPlayer player, int jumpIntervalPosition) {
        this.context = activity;
        this.trackSelector = trackSelector;
        this.trackItems = audioTracks;
        this.subtitleItems = subtitleTracks;
        this.prefs = prefs;
        this.selectedAudio = selectedAudio;
        this.selectedSubtitle = selectedSubtitle;
        this.screenSizeIndex = screenSizeIndex;
        this.playerView = playerView;
        this.subtitleView = subtitleView;
        this.playbackReady = playbackReady;
        // The dialog rebuilds its own resize options (see EpisodeClickListener 18), so the
        // activity's list is copied rather than shared.
        this.screenSizeItems = new Vector(screenSizeOptions);
        this.screenSizeModes = screenSizeModes;
        this.callerName = callerName;
        this.speedIndex = speedIndex;
        this.player = player;
        this.jumpIntervalPosition = jumpIntervalPosition;
        this.firstSelected = selectedAudio;
        this.secondSelected = selectedSubtitle;
        this.thirdSelected = screenSizeIndex;
        this.fourthSelected = speedIndex;
        this.focusReady = false;
        this.focusRequested = false;
        try {
            View view = LayoutInflater.from(activity).inflate(R.layout.player_options_dialog, null);
            menuList = (VerticalGridView) view.findViewById(R.id.options_menu_list);
            firstOptionList = (VerticalGridView) view.findViewById(R.id.options_first_list);
            secondOptionList = (VerticalGridView) view.findViewById(R.id.options_second_list);
            thirdOptionList = (VerticalGridView) view.findViewById(R.id.options_third_list);
            fourthOptionList = (VerticalGridView) view.findViewById(R.id.options_fourth_list);
            colorOptionsLayout = view.findViewById(R.id.options_color_layout);
            colorList = (ListView) view.findViewById(R.id.options_color_list);
            sizeOptionsLayout = view.findViewById(R.id.options_size_layout);
            optionGrid = (VerticalGridView) view.findViewById(R.id.options_grid);
            spareLayout = view.findViewById(R.id.options_spare_layout);
            hiddenLayout = view.findViewById(R.id.options_hidden_layout);
            // The subtitle editor hides the other option lists while it shows; the fourth row
            // has no list of its own beside the settings list, so it is the hidden panel.
            extraRow1 = firstOptionList;
            extraRow2 = secondOptionList;
            extraRow3 = thirdOptionList;
            extraRow4 = hiddenLayout;

            final String[] labels = {activity.getString(R.string.audio_tracks), activity.getString(R.string.subtitle_tracks), activity.getString(R.string.screen_sizes),
                    activity.getString(R.string.subtitle_settings), activity.getString(R.string.playback_speed), activity.getString(R.string.jump_interval)};
            menuList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View row = LayoutInflater.from(context).inflate(AppConfig.isPlaying ? R.layout.subtitle_settings_layout_tv : R.layout.subtitle_settings_layout, parent, false);
                    row.setFocusable(true);
                    final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
                    };
                    row.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // The focus a left key hands back (prepareMenuFocus) and the first
                            // focus of the dialog are not a new choice, so that event is skipped.
                            if (hasFocus && focusReady && focusRequested) {
                                onItemFocused(holder.getAdapterPosition());
                            }
                            focusReady = true;
                        }
                    });
                    return holder;
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView.findViewById(R.id.txtTitle)).setText(labels[position]);
                }

                @Override
                public int getItemCount() {
                    return labels.length;
                }
            });
            audioAdapter = new AudioTrackAdapter(this);
            subtitleAdapter = new AudioTrackAdapter(this, true);
            subtitleMenuAdapter = new RecyclerAdapter2(this);
            speedAdapter = new SettingsHelper(this, 1);
            jumpAdapter = new SettingsHelper(this, 0);
            screenSizeAdapter = new ScreenSizeAdapter(this);
            firstOptionList.setAdapter(audioAdapter);
            // The subtitle track and screen size lists show once their adapters are set.
            if (subtitleAdapter != null) {
                secondOptionList.setAdapter(subtitleAdapter);
            }
            if (screenSizeAdapter != null) {
                thirdOptionList.setAdapter(screenSizeAdapter);
            }
            menuList.setOnUnhandledKeyListener(new PlayerOptionsKeyListener(this, 0));
            firstOptionList.setOnUnhandledKeyListener(new PlayerOptionsKeyListener(this, 1));
            secondOptionList.setOnUnhandledKeyListener(new PlayerOptionsKeyListener(this, 2));
            thirdOptionList.setOnUnhandledKeyListener(new PlayerOptionsKeyListener(this, 3));
            fourthOptionList.setOnUnhandledKeyListener(new PlayerOptionsKeyListener(this, 4));

            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels);
            dialog.show();
            onItemFocused(0);
            menuList.setSelectedPosition(0);
            menuList.requestFocus();
            new Handler().postDelayed(new DispatchRunnable(19, this), 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the list of the focused menu row and hides the others and the subtitle editor. Rows
     * 3 to 5 share the fourth list: the subtitle settings, the speeds and the jump intervals.
     */
    @Override
    public final void onItemFocused(int position) {
        try {
            firstOptionList.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            secondOptionList.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            thirdOptionList.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            fourthOptionList.setVisibility(position >= 3 ? View.VISIBLE : View.GONE);
            colorOptionsLayout.setVisibility(View.GONE);
            sizeOptionsLayout.setVisibility(View.GONE);
            if (position == 0) {
                firstSelected = selectedAudio;
            } else if (position == 1) {
                secondSelected = selectedSubtitle;
            } else if (position == 2) {
                thirdSelected = screenSizeIndex;
            } else if (position == 3) {
                fourthOptionList.setAdapter(subtitleMenuAdapter);
            } else if (position == 4) {
                fourthOptionList.setAdapter(speedAdapter);
                fourthSelected = speedIndex;
            } else if (position == 5) {
                fourthOptionList.setAdapter(jumpAdapter);
                fourthSelected = jumpIntervalPosition;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called before the left key hands the focus back to the menu: the menu row regains the focus
     * without being taken for a new choice, and the subtitle editor closes.
     */
    public static void prepareMenuFocus(OptionsFocusController controller) {
        controller.focusReady = false;
        try {
            controller.colorOptionsLayout.setVisibility(View.GONE);
            controller.sizeOptionsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the track of group groupIndex in the renderer's groups; group -1 clears the renderer's
     * override so the automatic choice applies again.
     */
    public static void selectTrack(OptionsFocusController controller, int groupIndex, TrackGroupArray groups, int rendererIndex) {
        DefaultTrackSelector selector = controller.trackSelector;
        DefaultTrackSelector.Parameters.Builder builder = selector.buildUponParameters();
        if (groupIndex == -1) {
            builder.clearSelectionOverrides(rendererIndex);
        } else {
            builder.setSelectionOverride(rendererIndex, groups, new DefaultTrackSelector.SelectionOverride(groupIndex, new int[]{0}, 0));
        }
        selector.setParameters(builder);
    }

    /** Selects the swatch of color in list; a colour not offered leaves the selection as it is. */
    public static void setColorSelection(OptionsFocusController controller, String color, ListView list) {
        for (int i = 0; i < controller.colorNames.length; i++) {
            if (controller.colorNames[i].equalsIgnoreCase(color)) {
                list.setSelection(i);
                return;
            }
        }
    }

    /**
     * Puts the subtitle colours, size and edge type back to the players' defaults, saves them in
     * SubtitleColors and applies them to the subtitle view.
     */
    public static void resetSubtitleStyle(OptionsFocusController controller, Context context) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE).edit();
            editor.putString("forgroundColor", "#FCE4EC");
            editor.putString("backgroundColor", "#00000000");
            editor.putString("windowColor", "#00000000");
            editor.putInt("fontSize", 0);
            editor.putInt("edgeType", 0);
            editor.putString("edgeColor", "#FCE4EC");
            editor.apply();
            controller.subtitleView.setStyle(new CaptionStyleCompat(Color.parseColor("#FCE4EC"), Color.parseColor("#00000000"), Color.parseColor("#00000000"), 0, Color.parseColor("#FCE4EC"), null));
            controller.subtitleView.setFractionalTextSize(0.0533f);
            controller.subtitleView.invalidate();
            controller.colorOptionsLayout.setVisibility(View.GONE);
            controller.sizeOptionsLayout.setVisibility(View.GONE);
            Toast.makeText(context, context.getResources().getString(R.string.reset_settings_default_success), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
