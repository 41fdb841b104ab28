/*
 * Click handler for the buttons of a dialog on a history screen, where mode picks the action:
 * toggle favourite, toggle the info panel, remove the selected series from history, or clear all
 * history. The two history actions write through the activity's ChannelDbHelper, using the table
 * for AppConfig.lastToken. They then rebuild activity.filteredSeries, refresh the grid, and switch
 * to the empty-history layout when nothing is left. The dialog is dismissed only after an action
 * completes; an exception returns early, which leaves the dialog open and shows no message.
 */
package app.core;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import androidx.leanback.widget.VerticalGridView;

import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.R;

import java.util.Vector;


public final class HistoryDialogClickListener2 implements View.OnClickListener {

    public final int mode;
    public final PMSRum32 activity;
    public final Dialog dialog;

    public HistoryDialogClickListener2(PMSRum32 historyActivity, Dialog dialog, int i) {
        this.mode = i;
        this.activity = historyActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Drawable that Glide loads into the background image once the history becomes empty.
        Integer bgResId = R.drawable.try_back;
        int i = this.mode;
        Dialog dialog = this.dialog;
        PMSRum32 activity = this.activity;
        switch (i) {
            case 0:
                try {
                    PMSRum32.toggleFavourite(activity);
                    dialog.dismiss();
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                try {
                    activity.toggleInfoPanel();
                    dialog.dismiss();
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 2:
                try {
                    if (activity.seriesDb != null) {
                        VerticalGridView focusGridView = activity.channelGrid;
                        // The selection is read before the delete because the grid gets its
                        // adapter again below. With no grid or no selection (-1), it falls back to
                        // 0.
                        int selectedPosition = 0;
                        if (focusGridView != null && focusGridView.getSelectedPosition() != -1) {
                            selectedPosition = activity.channelGrid.getSelectedPosition();
                        }

                        ChannelDbHelper channelDbHelper = activity.seriesDb;
                        VodItem2 seriesInfo2 = activity.selectedSeries;
                        String k = channelDbHelper.getTableName(AppConfig.lastToken);

                        // createTable is called before the delete, so the table for this token is
                        // in place when the delete runs.
                        channelDbHelper.createTable(k);

                        SQLiteDatabase writableDatabase = channelDbHelper.getWritableDatabase();
                        // The table name is wrapped in double quotes with any inner quotes
                        // doubled, which makes it a quoted SQL identifier. Rows whose chId equals
                        // the selected series' seriesId are removed. The database is closed before
                        // getItems reads the table again.
                        writableDatabase.delete("\"" + k.replace("\"", "\"\"") + "\"", "chId = ?", new String[]{seriesInfo2.seriesId});
                        writableDatabase.close();

                        Vector filteredSeries = activity.filteredSeries;
                        try {
                            filteredSeries.clear();
                            Vector A2 = activity.seriesDb.getItems(AppConfig.lastToken);
                            if (!A2.isEmpty()) {
                                // Items are copied from last to first, so the grid shows them in
                                // the reverse of getItems order.
                                for (int i3 = A2.size() - 1; i3 >= 0; i3--) {
                                    filteredSeries.add((VodItem2) A2.get(i3));
                                }
                            }
                            // Setting the same adapter again and notifying it makes the grid
                            // rebind to the rebuilt list.
                            activity.channelGrid.setAdapter(activity.gridAdapter);
                            activity.gridAdapter.notifyDataSetChanged();
                            activity.channelGrid.invalidate();

                            if (!filteredSeries.isEmpty()) {
                                // Selection moves up one row, so deleting at 3 selects 2; deleting
                                // at 0 keeps 0.
                                activity.channelGrid.setSelectedPosition(Math.max(selectedPosition - 1, 0));
                            }

                            // The empty-history layout replaces the main one only when the list is
                            // empty and the detail section is hidden; otherwise the screen keeps
                            // its current layout.
                            if (filteredSeries.isEmpty() && activity.detailSection.getVisibility() == View.GONE) {
                                com.bumptech.glide.Glide.with(activity).load(bgResId).centerCrop().into(activity.backImage);
                                activity.gradientImage.setVisibility(View.GONE);
                                activity.noHistoryContentLayout.setVisibility(View.VISIBLE);
                                activity.mainLayout.setVisibility(View.GONE);
                                activity.hideSearchPanel();

                                activity.countText.setText("0/0");
                            }
                        } catch (Exception e3) {
                            return;
                        }
                    }
                    dialog.dismiss();
                    return;
                } catch (Exception e4) {
                    return;
                }
            default:
                try {
                    ChannelDbHelper channelDbHelper2 = activity.seriesDb;
                    if (channelDbHelper2 != null) {
                        // Clearing removes the history for the current token. The in-memory list
                        // is then emptied to match, without reading the database back.
                        channelDbHelper2.clearHistory(AppConfig.lastToken);

                        Vector filteredSeries2 = activity.filteredSeries;
                        try {
                            filteredSeries2.clear();
                            activity.gridAdapter.notifyDataSetChanged();
                            activity.channelGrid.invalidate();

                            // The counter is set to 0/0 whenever the view exists.
                            if (activity.countText != null) {
                                int size = filteredSeries2.size();
                                activity.countText.setText("0/0");
                            }

                            // The list was just cleared, so the empty-history layout is shown
                            // whenever this point is reached.
                            if (activity.gridAdapter.getItemCount() == 0 || filteredSeries2.isEmpty()) {
                                com.bumptech.glide.Glide.with(activity).load(bgResId).centerCrop().into(activity.backImage);
                                activity.noHistoryContentLayout.setVisibility(View.VISIBLE);
                                activity.mainLayout.setVisibility(View.GONE);
                                activity.hideSearchPanel();
                            }

                            // The toast confirms the clear only when every step above succeeded; a
                            // failure returns before it.
                            Toast.makeText(activity, activity.getResources().getString(R.string.history_cleared), Toast.LENGTH_SHORT).show();
                        } catch (Exception e5) {
                            return;
                        }
                    }

                    dialog.dismiss();
                    return;
                } catch (Exception e6) {
                    return;
                }
        }
    }
}
