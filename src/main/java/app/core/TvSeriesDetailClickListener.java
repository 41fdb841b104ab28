/*
 * Handles clicks on the TV series detail screen, with actionId choosing the action: 0 closes the
 * activity, 1 builds the episode download dialog, and any other value toggles the favorite state.
 * The favorite toggle reads its current state from the button label, flips the label, and adds or
 * removes the current item through favoritesManager under AppConfig.lastToken. All actions catch
 * and print their exceptions.
 */
package app.core;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.Toast;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.TvSeriesDetailActivity;

public final class TvSeriesDetailClickListener implements View.OnClickListener {
    /**
     * 0 finishes the activity, 1 opens the download dialog path, and every other value runs the
     * favorites toggle.
     */
    public final int actionId;
    public final TvSeriesDetailActivity activity;

    public TvSeriesDetailClickListener(TvSeriesDetailActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TvSeriesDetailActivity tvDetailActivity;
        int i = this.actionId;
        TvSeriesDetailActivity tvSeriesDetailActivity = this.activity;

        switch (i) {
            case 0:
                try {
                    tvSeriesDetailActivity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    // Both currentItem and movieRepository must be set; otherwise the click does
                    // nothing.
                    if (tvSeriesDetailActivity.currentItem == null || tvSeriesDetailActivity.movieRepository == null) {
                        break;
                    }

                    try {
                        Dialog dialog = new Dialog(tvSeriesDetailActivity);
                        View view2 = tvSeriesDetailActivity.getLayoutInflater().inflate(R.layout.download_series_episode_listview, null);
                        GridView gridView = view2.findViewById(R.id.series_ep_listview);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(view2);
                        try {
                            // A failure to make the window background transparent is only logged,
                            // and the steps after it still run.
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Always throws a NullPointerException, so the dialog is never shown.
                        throw null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    tvDetailActivity = tvSeriesDetailActivity;

                    // The favorites toggle needs both currentItem and movieRepository; if either
                    // is missing the click is ignored without a message.
                    if (tvDetailActivity.currentItem != null && tvDetailActivity.movieRepository != null) {
                        // A locked value of 1 blocks any change and shows a short toast; any other
                        // value goes on to the toggle.
                        if (tvDetailActivity.movieRepository.locked == 1) {
                            Toast toast = Toast.makeText(tvDetailActivity, "Cannot add to favorites...", Toast.LENGTH_SHORT);
                            toast.show();
                        } else {
                            Log.d("MoviesVivaDramaDetailAc", "onClick: " + tvSeriesDetailActivity.movieRepository.name);
                            // The label is the state: if it reads add_fav the click adds and
                            // relabels to remove_fav, and any other label removes and relabels to
                            // add_fav.
                            if (tvSeriesDetailActivity.favButton.getText().toString().equals(tvSeriesDetailActivity.getResources().getString(R.string.add_fav))) {
                                // With a null favoritesManager neither the toast nor the label
                                // changes, so the button keeps showing the old state.
                                if (tvSeriesDetailActivity.favoritesManager != null) {
                                    Toast.makeText(tvSeriesDetailActivity, "Added To Favorites.", Toast.LENGTH_LONG).show();
                                    tvSeriesDetailActivity.favButton.setText(tvSeriesDetailActivity.getResources().getString(R.string.remove_fav));
                                    // The toast and the new label are applied before the insert,
                                    // so an exception from insertEntry leaves the new label in
                                    // place and is caught by the outer handler.
                                    tvSeriesDetailActivity.favoritesManager.insertEntry(tvSeriesDetailActivity.currentItem, AppConfig.lastToken);
                                }
                            } else {
                                try {
                                    if (tvSeriesDetailActivity.favoritesManager != null) {
                                        Toast.makeText(tvSeriesDetailActivity, "Removed From Favorites.", Toast.LENGTH_LONG).show();
                                        tvSeriesDetailActivity.favButton.setText(tvSeriesDetailActivity.getResources().getString(R.string.add_fav));
                                        // As with adding, the label flips before the delete, and
                                        // an exception from deleteFavorite is caught by the
                                        // handler just below.
                                        tvSeriesDetailActivity.favoritesManager.deleteFavorite(tvSeriesDetailActivity.currentItem, AppConfig.lastToken);
                                    }
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                break;
        }
    }
}
