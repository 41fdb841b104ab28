/*
 * Handles the buttons of a history dialog in XPremiumSeriesActivity, chosen by action. Actions 0
 * and 1 hand off to the activity, 2 removes the current episode, and any other value empties the
 * history table. Both removal paths work directly on the activity's fields (secondaryFavouritesDb,
 * favouriteIds, posterAdapter, channelGrid) and switch to the empty-state views when the list ends
 * up empty. Errors are swallowed. Only in actions 0 and 1 does a failure leave the dialog open,
 * because dismiss shares their try block.
 */
package app.core;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import androidx.leanback.widget.VerticalGridView;

import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.R;

import java.util.Vector;

public final class HistoryDialogClickListener implements View.OnClickListener {
    public final int action;
    public final XPremiumSeriesActivity activity;
    public final Dialog dialog;

    public HistoryDialogClickListener(XPremiumSeriesActivity activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Image loaded as the background in the empty state.
        int placeholder = R.drawable.try_back;
        int i = this.action;
        Dialog dialog = this.dialog;
        XPremiumSeriesActivity activity = this.activity;

        switch (i) {
            case 0:
                try {
                    XPremiumSeriesActivity.handleFirstOption(activity);
                    dialog.dismiss();
                } catch (Exception e) {
                }
                return;
            case 1:
                try {
                    activity.handleSecondOption();
                    dialog.dismiss();
                } catch (Exception e) {
                }
                return;
            case 2:
                // Removes the selected episode from the history and rebuilds the grid
                try {
                    FavoriteTvDatabase favoriteTvDatabase = activity.secondaryFavouritesDb;
                    if (favoriteTvDatabase != null) {
                        EpisodeInfo2 episodeInfo2 = activity.currentItem;
                        if (episodeInfo2 != null) {
                            VerticalGridView focusGridView = activity.channelGrid;
                            // A missing grid or no selection (-1) falls back to position 0.
                            int selectedPosition = (focusGridView == null || focusGridView.getSelectedPosition() == -1) ? 0 : activity.channelGrid.getSelectedPosition();
                            activity.secondaryFavouritesDb.removeEpisode(episodeInfo2, AppConfig.lastToken);
                            activity.favouriteIds.clear();
                            // The list is reloaded from the database after the removal and copied
                            // back to front, so the last stored row comes first in favouriteIds.
                            Vector vector = activity.secondaryFavouritesDb.getEpisodes(AppConfig.lastToken);
                            if (!vector.isEmpty()) {
                                for (int size = vector.size() - 1; size >= 0; size--) {
                                    activity.favouriteIds.add((EpisodeInfo2) vector.get(size));
                                }
                            }
                            // A new adapter is set instead of reusing the old one, so the grid is
                            // rebuilt from favouriteIds.
                            activity.posterAdapter = new PosterAdapter(activity, true, 1);
                            activity.channelGrid.setAdapter(activity.posterAdapter);
                            activity.posterAdapter.refresh();
                            activity.channelGrid.invalidate();
                            if (!activity.favouriteIds.isEmpty()) {
                                // The selection moves to the row before the one that was selected,
                                // or stays on the first row.
                                activity.channelGrid.setSelectedPosition(Math.max(selectedPosition - 1, 0));
                            }
                            // The empty state is shown only when the list is empty and the info
                            // layout is gone.
                            if (activity.favouriteIds.isEmpty() && activity.infoLayout.getVisibility() == View.GONE) {
                                com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(placeholder)).centerCrop().into(activity.backImage);
                                activity.gradientClassic.setVisibility(View.GONE);
                                activity.noContentHistory.setVisibility(View.VISIBLE);
                                activity.mainLayout.setVisibility(View.GONE);
                                activity.showEmptyHistory();
                                activity.countText.setText("0/0");
                            }
                        }
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                    }
                }
                // Dismissed in its own try block, so the dialog closes even when the removal
                // failed.
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                return;
            default:
                // Clears the whole history table
                try {
                    FavoriteTvDatabase favoriteTvDatabase2 = activity.secondaryFavouritesDb;
                    if (favoriteTvDatabase2 != null) {
                        // The table is chosen from AppConfig.lastToken, so only the history for
                        // the current token is emptied.
                        String k = favoriteTvDatabase2.getTableName(AppConfig.lastToken);
                        favoriteTvDatabase2.ensureTable(k);
                        SQLiteDatabase writableDatabase = favoriteTvDatabase2.getWritableDatabase();
                        writableDatabase.execSQL("delete from " + k);
                        // The database handle is closed before the UI is updated.
                        writableDatabase.close();
                        activity.favouriteIds.clear();
                        activity.posterAdapter.refresh();
                        activity.channelGrid.invalidate();
                        if (activity.countText != null) {
                            Vector vector2 = activity.favouriteIds;
                            if (vector2 != null) {
                                vector2.size();
                                activity.countText.setText("0/0");
                            }
                        }
                        // Unlike action 2, this empty state does not check infoLayout and leaves
                        // gradientClassic alone.
                        if (activity.posterAdapter.getItemCount() == 0 || activity.favouriteIds.isEmpty()) {
                            com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(placeholder)).centerCrop().into(activity.backImage);
                            activity.noContentHistory.setVisibility(View.VISIBLE);
                            activity.mainLayout.setVisibility(View.GONE);
                            activity.showEmptyHistory();
                        }
                        // The toast shows only when the database object exists, after the table
                        // has been emptied.
                        Toast.makeText(activity, activity.getResources().getString(R.string.history_cleared), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                    }
                }
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                return;
        }
    }
}
