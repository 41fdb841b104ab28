/*
 * Click handler for the favourite dialog buttons of the mobile movie grid, with the mode passed at
 * construction choosing the action. Mode 1 removes the selected movie from favourites and rebuilds
 * the shown favourites from what remains. Mode 3 toggles the selected movie in or out of favourites
 * and asks the activity to refresh. Every other mode just closes the dialog. All modes reach the
 * activity through the owning long-click listener cast to MoviesMobileActivity, clear its loading
 * flag and dismiss the dialog. Favourite entries are keys made of mPrefix followed by the movie id.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.Mobile.MoviesMobileActivity;
import com.syralix.appforcepro.R;

public final class DialogClickListener3 implements View.OnClickListener {
    public final int mode;
    public final FavouriteLongClickListener owner;
    public final Dialog dialog;

    public DialogClickListener3(FavouriteLongClickListener favouriteLongClickListener, Dialog dialog, int i) {
        this.mode = i;
        this.owner = favouriteLongClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MoviesMobileActivity activity = (MoviesMobileActivity) this.owner.activity;
        switch (this.mode) {
            case 1:
                try {
                    MoviesMobileActivity.favouriteStore.removeVodFavourite(activity.mPrefix + activity.selectedId);
                    activity.filteredMovies.clear();
                    AppCache.favouriteIds.clear();
                    for (String key : MoviesMobileActivity.favouriteStore.getVodFavourites()) {
                        // Only keys with the favourites prefix whose movie is still known are shown.
                        try {
                            if (key.startsWith(activity.mPrefix) && MovieItem.items.get(key.substring(activity.mPrefix.length())) != null) {
                                MovieItem movie = (MovieItem) MovieItem.items.get(key.substring(activity.mPrefix.length()));
                                activity.filteredMovies.add(movie);
                                AppCache.favouriteIds.add(movie.streamId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    activity.adapter.notifyDataSetChanged();
                    activity.channelGrid.invalidate();
                    activity.categoryList.clearFocus();
                    Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    // The same button adds a movie that is absent and removes one that is present.
                    if (MoviesMobileActivity.favouriteStore.getVodFavourites().contains(activity.mPrefix + activity.selectedId)) {
                        MoviesMobileActivity.favouriteStore.removeVodFavourite(activity.mPrefix + activity.selectedId);
                        Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                    } else {
                        MoviesMobileActivity.favouriteStore.addVodFavourite(activity.mPrefix + activity.selectedId);
                        Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                    }
                    activity.refreshFavourites("yes");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        activity.loading = false;
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
