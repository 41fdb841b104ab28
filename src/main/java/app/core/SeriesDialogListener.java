/*
 * Click handler for dialog buttons on the series screen, with the mode passed at construction
 * choosing the action. Mode 1 removes the selected series from favourites and rebuilds the shown
 * list from what remains. Mode 3 toggles the selected series in or out of favourites and asks the
 * activity to refresh. Every other mode just closes the dialog. All modes reach the activity
 * through the owning long-click listener cast to SeriesMobileActivity, clear its filterActive flag
 * and dismiss the dialog. Favourite entries are keys made of favouritePrefix followed by the
 * series id.
 */
package app.core;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.Mobile.SeriesMobileActivity;
import com.syralix.appforcepro.R;

import java.util.Vector;

public final class SeriesDialogListener implements View.OnClickListener {
    public final int mode;
    public final FavouriteLongClickListener owner;
    public final Dialog dialog;

    public SeriesDialogListener(FavouriteLongClickListener favouriteLongClickListener, Dialog dialog, int i) {
        this.mode = i;
        this.owner = favouriteLongClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Dialog dialog = this.dialog;
        FavouriteLongClickListener favouriteLongClickListener = this.owner;
        switch (i) {
            case 0:
                try {
                    ((SeriesMobileActivity) favouriteLongClickListener.activity).filterActive = false;
                    // Only this mode checks the dialog for null, and the whole branch sits inside
                    // a try so a failure is printed rather than thrown.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                try {
                    // The removal key is favouritePrefix plus selectedSeriesId, the same form the
                    // rebuild loop below splits apart again.
                    SeriesMobileActivity.favouriteStore.removeSeriesFavourite(((SeriesMobileActivity) favouriteLongClickListener.activity).favouritePrefix + ((SeriesMobileActivity) favouriteLongClickListener.activity).selectedId);
                    ((SeriesMobileActivity) favouriteLongClickListener.activity).seriesItems.clear();
                    AppCache.favouriteSeriesIds.clear();
                    for (String favouriteKey : SeriesMobileActivity.favouriteStore.getSeriesFavourites()) {
                        // Each entry has its own try, so one failing entry is printed and the loop
                        // carries on with the rest.
                        try {
                            // An entry is kept only if it starts with the current prefix and the
                            // id after it is still in VodItem2.seriesMap. With prefix "s_", the
                            // entry "s_42" yields id "42"; "t_42", or an id missing from the map,
                            // is skipped.
                            if (favouriteKey.startsWith(((SeriesMobileActivity) favouriteLongClickListener.activity).favouritePrefix) && VodItem2.seriesMap.get(favouriteKey.substring(((SeriesMobileActivity) favouriteLongClickListener.activity).favouritePrefix.length())) != null) {
                                ((SeriesMobileActivity) favouriteLongClickListener.activity).seriesItems.add((VodItem2) VodItem2.seriesMap.get(favouriteKey.substring(((SeriesMobileActivity) favouriteLongClickListener.activity).favouritePrefix.length())));
                                AppCache.favouriteSeriesIds.add(((VodItem2) VodItem2.seriesMap.get(favouriteKey.substring(((SeriesMobileActivity) favouriteLongClickListener.activity).favouritePrefix.length()))).seriesId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The logged size is the rebuilt count. The adapter refresh, grid redraw and
                    // category-list focus clearing that follow make the grid show it.
                    Log.d("SeriesMobileActivity", "onClick: " + ((SeriesMobileActivity) favouriteLongClickListener.activity).seriesItems.size());
                    ((SeriesMobileActivity) favouriteLongClickListener.activity).seriesAdapter.notifyDataSetChanged();
                    ((SeriesMobileActivity) favouriteLongClickListener.activity).seriesGrid.invalidate();
                    ((SeriesMobileActivity) favouriteLongClickListener.activity).categoryList.clearFocus();
                    Toast.makeText(((SeriesMobileActivity) favouriteLongClickListener.activity).getBaseContext(), ((SeriesMobileActivity) favouriteLongClickListener.activity).getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                    try {
                        ((SeriesMobileActivity) favouriteLongClickListener.activity).getClass();
                        ((SeriesMobileActivity) favouriteLongClickListener.activity).seriesItems.size();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((SeriesMobileActivity) favouriteLongClickListener.activity).filterActive = false;
                // This cleanup sits after the outer try, so the flag is cleared and the dialog
                // closed even when the removal or rebuild threw.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            case 2:
                try {
                    ((SeriesMobileActivity) favouriteLongClickListener.activity).filterActive = false;
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                Vector<String> seriesFavourites = SeriesMobileActivity.favouriteStore.getSeriesFavourites();
                String prefix = ((SeriesMobileActivity) favouriteLongClickListener.activity).favouritePrefix;
                SeriesMobileActivity seriesMobileActivity = (SeriesMobileActivity) favouriteLongClickListener.activity;
                // Membership is tested on the exact prefixed key, so the same button adds a series
                // that is absent and removes one that is present.
                if (seriesFavourites.contains(prefix + ((SeriesMobileActivity) favouriteLongClickListener.activity).selectedId)) {
                    SeriesMobileActivity.favouriteStore.removeSeriesFavourite(((SeriesMobileActivity) favouriteLongClickListener.activity).favouritePrefix + ((SeriesMobileActivity) favouriteLongClickListener.activity).selectedId);
                    Toast.makeText(((SeriesMobileActivity) favouriteLongClickListener.activity).getBaseContext(), ((SeriesMobileActivity) favouriteLongClickListener.activity).getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                } else {
                    SeriesMobileActivity.favouriteStore.addSeriesFavourite(((SeriesMobileActivity) favouriteLongClickListener.activity).favouritePrefix + ((SeriesMobileActivity) favouriteLongClickListener.activity).selectedId);
                    Toast.makeText(((SeriesMobileActivity) favouriteLongClickListener.activity).getBaseContext(), ((SeriesMobileActivity) favouriteLongClickListener.activity).getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                }
                // refreshFavourites runs for both outcomes, before the flag is cleared and the
                // dialog dismissed.
                seriesMobileActivity.refreshFavourites("yes");
                ((SeriesMobileActivity) favouriteLongClickListener.activity).filterActive = false;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                try {
                    ((SeriesMobileActivity) favouriteLongClickListener.activity).filterActive = false;
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
