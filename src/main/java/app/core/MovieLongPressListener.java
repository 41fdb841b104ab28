package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.R;

import java.util.Vector;

/**
 * The buttons of the long-press options dialog of XPremiumM3uMoviesActivity: mode 0 toggles the
 * favourite, 1 toggles the info panel, 2 removes the current movie from the history, and others
 * clear the history for the current token. History entries are keys made of AppConfig.lastToken
 * followed by the stream id, in the activity's history store. On an exception the dialog stays
 * open.
 */
public final class MovieLongPressListener implements View.OnClickListener {

    public final XPremiumM3uMoviesActivity activity;
    public final Dialog dialog;
    public final int mode;

    public MovieLongPressListener(XPremiumM3uMoviesActivity activity, Dialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        Integer bgResId = R.drawable.try_back;
        Dialog dialog = this.dialog;
        XPremiumM3uMoviesActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                try {
                    XPremiumM3uMoviesActivity.toggleFavourite(activity);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                try {
                    activity.toggleInfo();
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                try {
                    DatabaseHelper2 history = activity.history;
                    if (history != null && activity.currentMovie != null) {
                        int selectedPosition = 0;
                        if (activity.movieGrid != null && activity.movieGrid.getSelectedPosition() != -1) {
                            selectedPosition = activity.movieGrid.getSelectedPosition();
                        }
                        history.removeEntry(AppConfig.lastToken + activity.currentMovie.streamId);
                        Vector shown = activity.movies;
                        shown.clear();
                        // Newest first, only this token's entries whose movie is still known.
                        Vector entries = history.getEntries();
                        for (int i = entries.size() - 1; i >= 0; i--) {
                            String key = (String) entries.get(i);
                            if (key.startsWith(AppConfig.lastToken)) {
                                Object movie = MovieItem.items.get(key.substring(AppConfig.lastToken.length()));
                                if (movie != null) {
                                    shown.add(movie);
                                }
                            }
                        }
                        activity.movieAdapter.notifyDataSetChanged();
                        activity.movieGrid.invalidate();
                        if (!shown.isEmpty()) {
                            activity.movieGrid.setSelectedPosition(selectedPosition - 1);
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
                    DatabaseHelper2 history = activity.history;
                    if (history != null) {
                        for (Object key : history.getEntries()) {
                            if (((String) key).startsWith(AppConfig.lastToken)) {
                                history.removeEntry((String) key);
                            }
                        }
                        activity.movies.clear();
                        activity.movieAdapter.notifyDataSetChanged();
                        activity.movieGrid.invalidate();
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
