/*
 * Handles item clicks in the player's track and subtitle menus, and menuIndex decides which list
 * the listener serves. Index 0 applies an audio track, index 1 a subtitle track, index 2 a video
 * resize mode, and any other index opens the style editor for the clicked option. Track clicks go
 * through MainMenuController.selectTrack and save a language label in SharedPreferences. They then
 * set every other entry's selectedIndex to -1 before the list adapter refreshes. Style options
 * switch panel visibility on the shared SubtitleMenu, install a new adapter and a nested click
 * listener, and preselect the saved value. Exceptions are printed and not thrown further.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.Vector;

public final class SubtitleMenuItemClickListener implements AdapterView.OnItemClickListener
{

    /**
     * 0 is audio, 1 is subtitles, 2 is aspect ratio, and any other value is the subtitle style
     * options.
     */
    public final int menuIndex;
    /**
     * Supplies the controller, the context, the preferences and all the views that the cases below
     * change.
     */
    public final SubtitleMenu menu;

    public SubtitleMenuItemClickListener(SubtitleMenu menu, int menuIndex)
    {
        this.menuIndex = menuIndex;
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView adapterview,
                            View view,
                            int position,
                            long l)
    {
        SubtitleMenu menu = this.menu;
        switch (menuIndex) {
            case 0:
                try {
                    MainMenuController controller = menu.mainMenu;
                    // A missing or empty audio list ends the click without any change to state.
                    if (controller.audioTracks == null || controller.audioTracks.isEmpty())
                        return;

                    // Stored before the track is resolved, so it stays set even if the selection
                    // below fails.
                    controller.firstListPosition = position;
                    String placeholderPosterUrl =  AppConfig.placeholderPosterUrl;

                    TrackOption selectedTrack =
                            (TrackOption) controller.audioTracks.get(position);

                    TrackGroupArray trackGroups = selectedTrack.groups;
                    int selectedIndexInGroup = selectedTrack.groupIndex;

                    try {
                        // A TrackOption without groups gives a null group, which takes the branch
                        // below.
                        TrackGroup trackGroup =
                                trackGroups == null ? null : trackGroups.get(selectedIndexInGroup);
                        if (trackGroup == null)
                            MainMenuController.selectTrack(controller,
                                    0xffffffff,
                                            null, -1);
                        else {

                                // The arguments are passed as group index, groups, then renderer
                                // index.
                                MainMenuController.selectTrack(controller,
                                selectedIndexInGroup,
                                selectedTrack.groups,
                                selectedTrack.rendererIndex);
                                String language =  trackGroup.getFormat(0).label;
                        }

                        // Marks the clicked entry. The loop below sets every other entry to -1, so
                        // afterwards only this entry holds a value other than -1.
                        selectedTrack.selectedIndex = position;

                        // The preferences file name comes from the controller, so audio and
                        // subtitle choices are kept in separate files.
                        SharedPreferences prefs =
                                menu.context.getSharedPreferences(controller.audioPrefsName,Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor = prefs.edit();
                        // The track label is looked up as a key in menu.preferences and falls back
                        // to the label itself; the label "English" with no mapping stores
                        // "English".
                        editor.putString("selectedTrackLanguage",
                                menu.preferences.getString(selectedTrack.label, selectedTrack.label));
                        editor.apply();


                        // With three tracks and a click on row 1, entries 0 and 2 get
                        // selectedIndex -1.
                        for (int i = 0; i < controller.audioTracks.size(); i++) {
                            TrackOption track = (TrackOption) controller.audioTracks.get(i);

                            if (i != position)
                                track.selectedIndex = -1;
                        }

                        // Refreshing makes the list redraw the new selection state.
                        BaseAdapter audioAdapter = controller.audioAdapter;
                        if (audioAdapter != null)
                            audioAdapter.notifyDataSetChanged();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case 1:
                try {
                    MainMenuController controller = menu.mainMenu;
                    // Same guard as the audio case: a missing or empty subtitle list changes
                    // nothing.
                    if (controller.subtitleTracks == null || controller.subtitleTracks.isEmpty())
                        return;

                    controller.secondListPosition = position;
                    String placeholderPosterUrl =  AppConfig.placeholderPosterUrl;

                    TrackOption selectedTrack =
                            (TrackOption) controller.subtitleTracks.get(position);
                    TrackGroupArray trackGroups = selectedTrack.groups;
                    // selectedIndexInGroup holds the renderer index and selectedIndexInTrackGroups
                    // holds the group index, so the call below passes its arguments in the same
                    // order as the audio case.
                    int selectedIndexInGroup = selectedTrack.rendererIndex;
                    int selectedIndexInTrackGroups = selectedTrack.groupIndex;

                    try {
                        TrackGroup trackGroup =
                                trackGroups == null ? null : trackGroups.get(selectedIndexInTrackGroups);
                        if (trackGroup == null) {

                            MainMenuController.selectTrack(controller, 0xffffffff, null, -1);
                            Log.d("MainMenu", "onItemClick: if called...");
                        } else {
                            Log.d("MainMenu", "onItemClick: else called..."+selectedIndexInTrackGroups+" "+trackGroups+" "+selectedIndexInGroup);
                            MainMenuController.selectTrack(
                                            controller,
                                            selectedIndexInTrackGroups,
                                            trackGroups,
                                            selectedIndexInGroup);
                            String language =  trackGroup.getFormat(0).label;
                        }

                        selectedTrack.selectedIndex = position;

                        SharedPreferences prefs =
                                menu.context.getSharedPreferences(controller.subtitlePrefsName,Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor = prefs.edit();
                        // Saved under its own key in the subtitle preferences file, using the same
                        // label lookup and fallback as the audio case.
                        editor.putString("selectedSubTitleLanguage",
                                menu.preferences.getString(selectedTrack.label, selectedTrack.label));
                        editor.apply();


                        for (int i = 0; i < controller.subtitleTracks.size(); i++) {

                            TrackOption track = (TrackOption) controller.subtitleTracks.get(i);

                            if (i != position)
                                track.selectedIndex = -1;
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        // If selecting or saving fails, the method returns here, so the subtitle
                        // view's visibility and the adapter are left as they were.
                        return;
                    }

                    try {
                        View contentView = menu.subtitleView;
                        // Row 0 hides menu.subtitleView and every other row shows it; clicking row
                        // 2 and then row 0 leaves the view hidden.
                        if (position == 0)
                            contentView.setVisibility(View.GONE);
                        else
                            contentView.setVisibility(View.VISIBLE);
                        BaseAdapter subtitleAdapter = controller.subtitleAdapter;
                        if (subtitleAdapter != null)
                            subtitleAdapter.notifyDataSetChanged();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case 2:
                try {
                    MainMenuController controller = menu.mainMenu;
                    // Runs before the clicked item is marked, so the new index is written after
                    // the controller's clearing step.
                    MainMenuController.clearAspectRatioSelection(controller);

                    // A position outside aspectRatioItems throws here, and the outer catch logs it
                    // before the resize mode is touched.
                    AspectRatioItem ratioItem = (AspectRatioItem) controller.aspectRatioItems.get(position);
                    ratioItem.index = position;

                    PlayerView video = menu.playerView;
                    try {
                        // Positions 0 to 4 map in order to FIT, FIXED_WIDTH, FIXED_HEIGHT, FILL
                        // and ZOOM. A higher position leaves the mode unchanged but still
                        // refreshes the adapter.
                        if (position == 0)
                            video.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                        else if (position == 1)
                            video.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                        else if (position == 2)
                            video.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                        else if (position == 3)
                            video.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                        else if (position == 4)
                            video.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                        BaseAdapter resizeAdapter = controller.resizeAdapter;
                        if (resizeAdapter != null)
                            resizeAdapter.notifyDataSetChanged();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            default:
                try {
                    // Positions 0, 1, 2 and 5 open the color grid for foreground, background,
                    // window and edge color. Positions 3 and 4 open the list for size and edge
                    // effect, 6 loads settings, and any other position does nothing.
                    if (position == 0) {
                        View optionRow = menu.optionRow;
                        MainMenuController controller = menu.mainMenu;

                        Context context = menu.context;

                        GridView colorGrid = menu.colorGrid;
                        // Hides the option row and every panel except the color panel, so only the
                        // color grid is shown.
                        optionRow.setVisibility(View.GONE);

                        menu.fontPanel.setVisibility(View.GONE);
                        menu.colorPanel.setVisibility(View.VISIBLE);
                        menu.opacityPanel.setVisibility(View.GONE);
                        menu.listView.setVisibility(View.GONE);
                        menu.positionPanel.setVisibility(View.GONE);
                        menu.alignPanel.setVisibility(View.GONE);
                        menu.shadowPanel.setVisibility(View.GONE);
                        menu.effectPanel.setVisibility(View.GONE);

                        colorGrid.setVisibility(View.VISIBLE);
                        colorGrid.setAdapter(null);

                        // Every color case builds its adapter from the same controller.colorSource
                        // and differs only in the flag string passed.
                        ColorAdapter2 adapter1 =  new ColorAdapter2(context, controller.colorSource, "isForeGroundColor");
                        colorGrid.setAdapter(adapter1);
                        // The grid starts at its first cell and takes focus, and then applyColor
                        // is given the saved color and the grid.
                        colorGrid.setSelection(0);
                        colorGrid.requestFocus();

                        try {
                            String savedColor = context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE)
                                    .getString("forgroundColor", "#FCE4EC");
                            MainMenuController.applyColor(controller, savedColor, colorGrid);
                        } catch (Exception e) {
                            // If restoring the saved color fails, the error is logged and the
                            // click listener below is still installed.
                            e.printStackTrace();
                        }

                        // The last argument identifies the color slot: 0 foreground, 1 background,
                        // 2 window and 3 edge, as used in the cases below.
                        colorGrid.setOnItemClickListener(new ColorItemClickListener(this, adapter1, 0));// foreground
                    }

                    else if (position == 1) {
                        View optionRow = menu.optionRow;
                        MainMenuController controller = menu.mainMenu;
                        Context context = menu.context;
                        GridView colorGrid = menu.colorGrid;

                        optionRow.setVisibility(View.GONE);

                        menu.fontPanel.setVisibility(View.GONE);
                        menu.colorPanel.setVisibility(View.VISIBLE);
                        menu.opacityPanel.setVisibility(View.GONE);
                        menu.listView.setVisibility(View.GONE);
                        menu.positionPanel.setVisibility(View.GONE);
                        menu.alignPanel.setVisibility(View.GONE);
                        menu.shadowPanel.setVisibility(View.GONE);
                        menu.effectPanel.setVisibility(View.GONE);

                        colorGrid.setVisibility(View.VISIBLE);
                        colorGrid.setAdapter(null);
                        ColorAdapter2 adapter2 = new ColorAdapter2(context,controller.colorSource,"isBackGroundColor");
                        colorGrid.setAdapter(adapter2);
                        colorGrid.setSelection(0);
                        colorGrid.requestFocus();

                        try {
                            String savedColor = context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE)
                                    .getString("backgroundColor", "#00000000");
                            MainMenuController.applyColor(controller, savedColor, colorGrid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        colorGrid.setOnItemClickListener(new ColorItemClickListener(this,adapter2,1)); // background
                    }

                    else if (position == 2) {
                        View optionRow = menu.optionRow;
                        MainMenuController controller = menu.mainMenu;
                        Context context = menu.context;
                        GridView colorGrid = menu.colorGrid;

                        optionRow.setVisibility(View.GONE);

                        menu.fontPanel.setVisibility(View.GONE);
                        menu.colorPanel.setVisibility(View.VISIBLE);
                        menu.opacityPanel.setVisibility(View.GONE);
                        menu.listView.setVisibility(View.GONE);
                        menu.positionPanel.setVisibility(View.GONE);
                        menu.alignPanel.setVisibility(View.GONE);
                        menu.shadowPanel.setVisibility(View.GONE);
                        menu.effectPanel.setVisibility(View.GONE);

                        colorGrid.setVisibility(View.VISIBLE);
                        colorGrid.setAdapter(null);

                        ColorAdapter2 adapter3 = new ColorAdapter2(context, controller.colorSource,"isWindowColor");
                        colorGrid.setAdapter(adapter3);
                        colorGrid.setSelection(0);
                        colorGrid.requestFocus();

                        try {
                            String savedColor = context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE)
                                    .getString("windowColor", "#00000000");
                            MainMenuController.applyColor(controller, savedColor, colorGrid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        colorGrid.setOnItemClickListener(new ColorItemClickListener(this, adapter3, 2)); // window color
                    }

                    else if (position == 3) {
                        View optionRow = menu.optionRow;
                        Context context = menu.context;
                        ListView listView = menu.listView;

                        // Unlike the color cases, the option row and list view are shown and the
                        // color grid is hidden.
                        optionRow.setVisibility(View.VISIBLE);

                        menu.fontPanel.setVisibility(View.GONE);
                        menu.colorPanel.setVisibility(View.GONE);
                        menu.opacityPanel.setVisibility(View.GONE);
                        menu.listView.setVisibility(View.VISIBLE);
                        menu.positionPanel.setVisibility(View.GONE);
                        menu.alignPanel.setVisibility(View.GONE);
                        menu.shadowPanel.setVisibility(View.GONE);
                        menu.effectPanel.setVisibility(View.GONE);
                        menu.colorGrid.setVisibility(View.GONE);

                        // Five fixed entries, 0 to 4, make up the size list, matching the saved
                        // fontSize values handled below.
                        Vector sizeList = new Vector();
                        sizeList.add(0);
                        sizeList.add(1);
                        sizeList.add(2);
                        sizeList.add(3);
                        sizeList.add(4);

                        listView.setAdapter(null);
                        ColorAdapter adapter = new ColorAdapter(context, sizeList);
                        listView.setAdapter(adapter);
                        listView.requestFocus();

                        // Defaults to 0 when no size has been saved.
                        int fontSize = context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE)
                                .getInt("fontSize", 0);

                        // Saved values 0 to 4 select the row with the same number, so fontSize 3
                        // selects row 3; any other value leaves the selection set by the adapter.
                        if (fontSize == 0) {
                            listView.setSelection(0);
                        } else if (fontSize == 1) {
                            listView.setSelection(1);
                        } else if (fontSize == 2) {
                            listView.setSelection(2);
                        } else {
                            if (fontSize == 3) {
                                listView.setSelection(3);
                            } else if (fontSize == 4){
                                listView.setSelection(4);
                            }
                        }

                        // Mode 1 takes the adapter and then the list; the effect case passes mode
                        // 2 with the list first, so the constructors take different argument
                        // orders.
                        listView.setOnItemClickListener(new OptionItemClickListener(1, this, adapter, sizeList));// option size
                    }

                    else if (position == 4) {
                        View optionRow = menu.optionRow;
                        Context context = menu.context;
                        ListView listView = menu.listView;

                        optionRow.setVisibility(View.VISIBLE);

                        menu.fontPanel.setVisibility(View.GONE);
                        menu.colorPanel.setVisibility(View.GONE);
                        menu.opacityPanel.setVisibility(View.GONE);
                        menu.listView.setVisibility(View.VISIBLE);
                        menu.positionPanel.setVisibility(View.GONE);
                        menu.alignPanel.setVisibility(View.GONE);
                        menu.shadowPanel.setVisibility(View.GONE);
                        menu.effectPanel.setVisibility(View.GONE);
                        menu.colorGrid.setVisibility(View.GONE);

                        // The same five values, 0 to 4, serve as edge effect entries shown through
                        // MultiModeAdapter.
                        Vector effectsList = new Vector();
                        effectsList.add(0);
                        effectsList.add(1);
                        effectsList.add(2);
                        effectsList.add(3);
                        effectsList.add(4);

                        listView.setAdapter(null);
                        MultiModeAdapter adapter = new MultiModeAdapter(context, effectsList);
                        listView.setAdapter(adapter);
                        listView.requestFocus();

                        // The saved edge type defaults to 0 and selects its row just as the size
                        // list does.
                        int effectType = context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE)
                                .getInt("edgeType", 0);
                        if (effectType == 0) {
                            listView.setSelection(0);
                        } else if (effectType == 1) {
                            listView.setSelection(1);
                        } else if (effectType == 2) {
                            listView.setSelection(2);
                        } else if (effectType == 3) {
                            listView.setSelection(3);
                        } else if (effectType == 4) {
                            listView.setSelection(4);
                        }

                        // The listener is installed after the selection is restored, so restoring
                        // the selection does not trigger it.
                        listView.setOnItemClickListener(new OptionItemClickListener(2, this, effectsList, adapter)); //option effect
                    }

                    else if (position == 5) {
                        View optionRow = menu.optionRow;
                        MainMenuController controller = menu.mainMenu;
                        Context context = menu.context;
                        GridView colorGrid = menu.colorGrid;

                        optionRow.setVisibility(View.GONE);
                        menu.fontPanel.setVisibility(View.GONE);
                        menu.colorPanel.setVisibility(View.VISIBLE);
                        menu.opacityPanel.setVisibility(View.GONE);
                        menu.listView.setVisibility(View.GONE);
                        menu.positionPanel.setVisibility(View.GONE);
                        menu.alignPanel.setVisibility(View.GONE);
                        menu.shadowPanel.setVisibility(View.GONE);
                        menu.effectPanel.setVisibility(View.GONE);

                        colorGrid.setVisibility(View.VISIBLE);
                        colorGrid.setAdapter(null);

                        ColorAdapter2 adapter4 = new ColorAdapter2(context, controller.colorSource, "isEdgeColor");
                        colorGrid.setAdapter(adapter4);
                        colorGrid.setSelection(0);
                        colorGrid.requestFocus();

                        try {
                            String savedColor = context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE)
                                    .getString("edgeColor", "#FCE4EC");
                            MainMenuController.applyColor(controller, savedColor, colorGrid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        colorGrid.setOnItemClickListener(new ColorItemClickListener(this, adapter4, 3)); // edge color
                    }

                    else if (position == 6) {
                        MainMenuController controller = menu.mainMenu;
                        Context context = menu.context;
                        // Position 6 leaves every panel as it is and only passes the controller
                        // and context to loadSettings.
                        MainMenuController.loadSettings(controller, context);
                    }

                }catch (Exception e){
                    // Any failure in the style options ends the click after the stack trace is
                    // printed.
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
        }
    }
}
