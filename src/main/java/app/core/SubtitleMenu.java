/*
 * Handles selection changes in a top-level menu by swapping which sub-list is shown next to the
 * channel list. Position 0 shows menuList with the controller's group items, 1 shows trackList
 * with its track items, 2 shows optionList with aspect ratio entries, and any other position shows
 * settingsList with seven subtitle style labels. Each branch builds a fresh adapter and attaches a
 * SubtitleMenuItemClickListener tagged with the branch number 0 to 3, so that listener's handling
 * must match these positions. The MainMenuController is shared state: its selection indices, item
 * lists and resizePending flag are read here, and its adapters and flag are written back.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syralix.appforcepro.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.ArrayList;
import java.util.Vector;
import androidx.fragment.app.FragmentActivity;

// Menu da legenda/faixa/aspecto
public final class SubtitleMenu implements AdapterView.OnItemSelectedListener {

    public final MainMenuController controller;
    public final Context context;
    public final SharedPreferences prefs;
    public final ListView menuList;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final RelativeLayout topPanel;
    public final ListView channelList;
    public final ListView groupList;
    public final ListView trackList;
    public final ListView optionList;
    public final ListView settingsList;
    public final GridView gridView;
    public final SubtitleView subtitleView;
    public final PlayerView playerView;
    // The same references under the names SubtitleMenuItemClickListener reads.
    public final MainMenuController mainMenu;
    public final SharedPreferences preferences;
    public final ListView positionPanel;
    public final RelativeLayout optionRow;
    public final RelativeLayout fontPanel;
    public final RelativeLayout colorPanel;
    public final ListView opacityPanel;
    public final ListView listView;
    public final ListView alignPanel;
    public final ListView shadowPanel;
    public final ListView effectPanel;
    public final GridView colorGrid;

    /**
     * Keeps every view and the controller as given; onItemSelected works on these same references
     * on each call, so they must be the views the layout actually shows.
     */
    public SubtitleMenu(MainMenuController controller, FragmentActivity context, SharedPreferences prefs, ListView menuList, RelativeLayout leftPanel, RelativeLayout rightPanel, RelativeLayout topPanel, ListView channelList, ListView groupList, ListView trackList, ListView optionList, ListView settingsList, GridView gridView, SubtitleView subtitleView, PlayerView playerView) {
        this.controller = controller;
        this.context = context;
        this.prefs = prefs;
        this.menuList = menuList;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.topPanel = topPanel;
        this.channelList = channelList;
        this.groupList = groupList;
        this.trackList = trackList;
        this.optionList = optionList;
        this.settingsList = settingsList;
        this.gridView = gridView;
        this.subtitleView = subtitleView;
        this.playerView = playerView;
        this.mainMenu = controller;
        this.preferences = prefs;
        this.positionPanel = menuList;
        this.optionRow = leftPanel;
        this.fontPanel = rightPanel;
        this.colorPanel = topPanel;
        this.opacityPanel = channelList;
        this.listView = groupList;
        this.alignPanel = trackList;
        this.shadowPanel = optionList;
        this.effectPanel = settingsList;
        this.colorGrid = gridView;
    }

    @Override
    // AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int position, long j) {
        Context context = this.context;
        RelativeLayout leftPanel = this.leftPanel;
        RelativeLayout rightPanel = this.rightPanel;
        RelativeLayout topPanel = this.topPanel;
        ListView channelList = this.channelList;
        ListView groupList = this.groupList;
        ListView trackList = this.trackList;
        ListView menuList = this.menuList;
        ListView settingsList = this.settingsList;
        ListView optionList = this.optionList;
        GridView gridView = this.gridView;
        MainMenuController controller = this.controller;
        SharedPreferences prefs = this.prefs;

        try {
            if (position == 0) {
                ArrayList items = controller.audioTracks;
                // Mode 0 selects the group flavor of TrackListAdapter; the new adapter replaces
                // controller.groupAdapter each time this row is selected.
                TrackListAdapter adapter = new TrackListAdapter(context, items, prefs, 0);
                controller.audioAdapter = adapter;
                menuList.setAdapter(adapter);
                menuList.setOnItemClickListener(new SubtitleMenuItemClickListener(this, 0));
                leftPanel.setVisibility(View.VISIBLE);
                rightPanel.setVisibility(View.VISIBLE);
                topPanel.setVisibility(View.GONE);
                channelList.setVisibility(View.VISIBLE);
                groupList.setVisibility(View.GONE);
                menuList.setVisibility(View.VISIBLE);
                trackList.setVisibility(View.GONE);
                optionList.setVisibility(View.GONE);
                settingsList.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                // Restores the remembered row: setSelection marks it and the scroll with offset 0
                // puts it at the top, e.g. groupSelection 5 shows row 5 as the first visible row.
                int sel = controller.firstListPosition;
                menuList.setSelection(sel);
                menuList.smoothScrollToPositionFromTop(sel, 0);
            } else if (position == 1) {
                ArrayList items = controller.subtitleTracks;
                // Same steps as the group branch but for tracks, using mode 1,
                // controller.trackAdapter and controller.secondListPosition.
                TrackListAdapter adapter = new TrackListAdapter(context, items, prefs, 1);
                controller.subtitleAdapter = adapter;
                trackList.setAdapter(adapter);
                trackList.setOnItemClickListener(new SubtitleMenuItemClickListener(this, 1));
                leftPanel.setVisibility(View.VISIBLE);
                rightPanel.setVisibility(View.VISIBLE);
                topPanel.setVisibility(View.GONE);
                channelList.setVisibility(View.VISIBLE);
                groupList.setVisibility(View.GONE);
                menuList.setVisibility(View.GONE);
                trackList.setVisibility(View.VISIBLE);
                optionList.setVisibility(View.GONE);
                settingsList.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                int sel = controller.secondListPosition;
                trackList.setSelection(sel);
                trackList.smoothScrollToPositionFromTop(sel, 0);
            } else {
                // resizePending is read only for position 2; every other value reaches the
                // settings branch.
                boolean resizePending;
                if (position == 2) {
                    resizePending = controller.resizePending;
                } else {
                    // Clearing first keeps repeated selections from piling up duplicate labels;
                    // rows 0 to 6 follow this order, with reset to default last.
                    controller.optionLabels.clear();
                    Vector options = controller.optionLabels;
                    options.add(context.getResources().getString(R.string.forground_color));
                    options.add(context.getResources().getString(R.string.background_color));
                    options.add(context.getResources().getString(R.string.window_color));
                    options.add(context.getResources().getString(R.string.font_size));
                    options.add(context.getResources().getString(R.string.edge_type));
                    options.add(context.getResources().getString(R.string.edge_color));
                    options.add(context.getResources().getString(R.string.reset_to_default));
                    settingsList.setAdapter(new ItemListAdapter(context, options, 18));
                    settingsList.setOnItemClickListener(new SubtitleMenuItemClickListener(this, 3));
                    leftPanel.setVisibility(View.VISIBLE);
                    rightPanel.setVisibility(View.VISIBLE);
                    topPanel.setVisibility(View.GONE);
                    channelList.setVisibility(View.VISIBLE);
                    groupList.setVisibility(View.GONE);
                    menuList.setVisibility(View.GONE);
                    trackList.setVisibility(View.GONE);
                    optionList.setVisibility(View.GONE);
                    settingsList.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                    // Returning here keeps the aspect ratio setup below for position 2 only.
                    return;
                }
                Vector aspectRatios = controller.aspectRatioItems;
                // Only while a resize is pending is the player's current resize mode copied into
                // the matching aspect ratio entry; the flag is then cleared so later selections
                // reuse the stored index.
                if (resizePending) {
                    MainMenuController.refreshState(controller);
                    int resizeMode;
                    try {
                        PlayerView player = this.playerView;
                        if (player != null) {
                            resizeMode = player.getResizeMode();
                        } else {
                            // A missing player or a failing getResizeMode both fall back to mode
                            // 0.
                            resizeMode = 0;
                        }
                    } catch (Exception e) {
                        resizeMode = 0;
                    }
                    // The mode doubles as the list index, so it must be below aspectRatios.size();
                    // e.g. mode 3 marks entry 3 with index 3. An index past the end throws, the
                    // outer catch prints it, the panels stay unchanged and resizePending stays
                    // true.
                    AspectRatioItem aspectRatioItem = (AspectRatioItem) aspectRatios.get(resizeMode);
                    aspectRatioItem.index = resizeMode;
                    controller.resizePending = false;
                }
                ItemListAdapter aspectAdapter = new ItemListAdapter(aspectRatios, context, 0);
                controller.resizeAdapter = aspectAdapter;
                optionList.setAdapter(aspectAdapter);
                optionList.setOnItemClickListener(new SubtitleMenuItemClickListener(this, 2));
                leftPanel.setVisibility(View.VISIBLE);
                rightPanel.setVisibility(View.VISIBLE);
                topPanel.setVisibility(View.GONE);
                channelList.setVisibility(View.VISIBLE);
                groupList.setVisibility(View.GONE);
                menuList.setVisibility(View.GONE);
                trackList.setVisibility(View.GONE);
                optionList.setVisibility(View.VISIBLE);
                settingsList.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Nothing changes when the selection is cleared; the last shown panel stays up.
     */
    @Override
    // AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
