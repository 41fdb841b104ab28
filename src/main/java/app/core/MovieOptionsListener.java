package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.R;

import java.util.Vector;

/**
 * The buttons of the long-press options dialog of PremiumM3uMoviesActivity: mode 0 toggles the
 * favourite, 1 toggles the info panel, 2 removes the selected movie from the history, and others
 * clear the whole history. The history is the activity's favoritesStore (variant 2). On an
 * exception the dialog stays open.
 */
public final class MovieOptionsListener implements View.OnClickListener {

    public final PremiumM3uMoviesActivity activity;
    public final Dialog dialog;
    public final int mode;

    public MovieOptionsListener(PremiumM3uMoviesActivity activity, Dialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        Integer bgResId = R.drawable.try_back;
        Dialog dialog = this.dialog;
        PremiumM3uMoviesActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                try {
                    PremiumM3uMoviesActivity.toggleFavorite(activity);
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
                    ChannelDbHelper history = activity.favoritesStore;
                    if (history != null && activity.selectedMovie != null) {
                        // No grid or no selected row counts as position 0.
                        int selectedPosition = 0;
                        if (activity.channelGrid != null && activity.channelGrid.getSelectedPosition() != -1) {
                            selectedPosition = activity.channelGrid.getSelectedPosition();
                        }
                        history.removeChannel(activity.selectedMovie, AppConfig.lastToken);
                        Vector shown = activity.displayedMovies;
                        shown.clear();
                        Vector stored = history.getHistoryItems(AppConfig.lastToken);
                        // The last stored movie comes first.
                        for (int i = stored.size() - 1; i >= 0; i--) {
                            shown.add(stored.get(i));
                        }
                        activity.channelGrid.setAdapter(activity.posterAdapter);
                        activity.posterAdapter.notifyDataChanged();
                        activity.channelGrid.invalidate();
                        if (!shown.isEmpty()) {
                            activity.channelGrid.setSelectedPosition(selectedPosition - 1);
                        }
                        if (shown.isEmpty() && activity.detailSection.getVisibility() == View.GONE) {
                            com.bumptech.glide.Glide.with(activity).load(bgResId).centerCrop().into(activity.backgroundImage);
                            activity.noHistoryLayout.setVisibility(View.VISIBLE);
                            activity.mainLayout.setVisibility(View.GONE);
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
                    ChannelDbHelper history = activity.favoritesStore;
                    if (history != null) {
                        history.clearTable(AppConfig.lastToken);
                        activity.displayedMovies.clear();
                        activity.posterAdapter.notifyDataChanged();
                        activity.channelGrid.invalidate();
                        if (activity.countText != null) {
                            activity.countText.setText("0/0");
                        }
                        com.bumptech.glide.Glide.with(activity).load(bgResId).centerCrop().into(activity.backgroundImage);
                        activity.noHistoryLayout.setVisibility(View.VISIBLE);
                        activity.mainLayout.setVisibility(View.GONE);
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
