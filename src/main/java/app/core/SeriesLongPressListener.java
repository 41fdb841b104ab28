package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.R;

import java.util.Vector;

/**
 * The buttons of the long-press options dialog of XPremiumM3uSeriesActivity: mode 0 toggles the
 * favourite, 1 toggles the info panel, 2 removes the selected series from the recently watched
 * list, and others clear that list for the current token. Watched entries are keys made of
 * AppConfig.lastToken followed by the series id, in the activity's watchedStore. On an exception
 * the dialog stays open.
 */
public final class SeriesLongPressListener implements View.OnClickListener {

    public final XPremiumM3uSeriesActivity activity;
    public final Dialog dialog;
    public final int mode;

    public SeriesLongPressListener(XPremiumM3uSeriesActivity activity, Dialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        Integer bgResId = R.drawable.try_back;
        Dialog dialog = this.dialog;
        XPremiumM3uSeriesActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                try {
                    XPremiumM3uSeriesActivity.toggleFavourite(activity);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                try {
                    activity.toggleInfoPanel();
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                try {
                    DatabaseHelper2 watched = activity.watchedStore;
                    if (watched != null && activity.selectedSeries != null) {
                        int selectedPosition = 0;
                        if (activity.channelGrid != null && activity.channelGrid.getSelectedPosition() != -1) {
                            selectedPosition = activity.channelGrid.getSelectedPosition();
                        }
                        watched.remove(AppConfig.lastToken + activity.selectedSeries.seriesId);
                        Vector shown = activity.displayedSeries;
                        shown.clear();
                        // Newest first, only this token's entries whose series is still known.
                        Vector recent = watched.getRecentSeries();
                        for (int i = recent.size() - 1; i >= 0; i--) {
                            String entry = (String) recent.get(i);
                            if (entry.startsWith(AppConfig.lastToken)) {
                                Object series = VodItem2.seriesMap.get(entry.substring(AppConfig.lastToken.length()));
                                if (series != null) {
                                    shown.add(series);
                                }
                            }
                        }
                        activity.seriesAdapter.notifyDataSetChanged();
                        activity.channelGrid.invalidate();
                        if (!shown.isEmpty()) {
                            activity.channelGrid.setSelectedPosition(selectedPosition - 1);
                        }
                        if (shown.isEmpty() && activity.detailSection.getVisibility() == View.GONE) {
                            com.bumptech.glide.Glide.with(activity).load(bgResId).centerCrop().into(activity.backImage);
                            activity.noContentHistory.setVisibility(View.VISIBLE);
                            activity.contentLayout.setVisibility(View.GONE);
                            activity.countText.setText("0/0");
                        }
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    DatabaseHelper2 watched = activity.watchedStore;
                    if (watched != null) {
                        for (Object entry : watched.getRecentSeries()) {
                            if (((String) entry).startsWith(AppConfig.lastToken)) {
                                watched.remove((String) entry);
                            }
                        }
                        activity.displayedSeries.clear();
                        activity.seriesAdapter.notifyDataSetChanged();
                        activity.channelGrid.invalidate();
                        if (activity.countText != null) {
                            activity.countText.setText("0/0");
                        }
                        com.bumptech.glide.Glide.with(activity).load(bgResId).centerCrop().into(activity.backImage);
                        activity.noContentHistory.setVisibility(View.VISIBLE);
                        activity.contentLayout.setVisibility(View.GONE);
                        Toast.makeText(activity, activity.getResources().getString(R.string.history_cleared), Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
