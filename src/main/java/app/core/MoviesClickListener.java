/*
 * Routes clicks on a movies screen to one of five actions, chosen by the mode fixed at
 * construction: showing the search keyboard, confirming a search, toggling the current item's
 * favourite state, or opening the player to play or to resume. Each branch reads and writes the
 * shared activity's fields directly. The activity must therefore have set up searchEdit,
 * searchDialog, the favourite views and the favourite store before the matching click arrives.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.R;

public final class MoviesClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 shows the search keyboard, 1 confirms the search, 2 plays,
     * 3 toggles the favourite, and any other value resumes.
     */
    public final int mode;
    public final XPremiumMoviesActivity activity;

    public MoviesClickListener(XPremiumMoviesActivity xPremiumMoviesActivity, int i) {
        this.mode = i;
        this.activity = xPremiumMoviesActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        XPremiumMoviesActivity xPremiumMoviesActivity = this.activity;
        switch (i) {
            case 0:
                xPremiumMoviesActivity.showSearchKeyboard();
                return;
            case 1:
                try {
                    // An empty query keeps the dialog open and shows a toast instead; any
                    // exception here, such as a null searchEdit, is only logged.
                    if (!xPremiumMoviesActivity.searchEdit.getText().toString().isEmpty()) {
                        xPremiumMoviesActivity.searchDialog.dismiss();
                        xPremiumMoviesActivity.focusContent();
                        return;
                    }
                    Toast.makeText(xPremiumMoviesActivity, xPremiumMoviesActivity.getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            case 3:
                try {
                    // With no category or no current item selected, the click does nothing.
                    if (xPremiumMoviesActivity.currentCategory != null && xPremiumMoviesActivity.currentItem != null) {
                        try {
                            // Categories of type 1 refuse favourite changes, and a null
                            // favouriteStore also makes the click a no-op.
                            if (xPremiumMoviesActivity.currentCategory.type == 1) {
                                Toast.makeText(xPremiumMoviesActivity, xPremiumMoviesActivity.getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                            } else if (xPremiumMoviesActivity.favouriteStore != null) {
                                // The favourite is looked up by the item id together with
                                // AppConfig.lastToken, and the add and remove calls pass the same
                                // token.
                                if (xPremiumMoviesActivity.favouriteStore.isFavourite(xPremiumMoviesActivity.currentItem.id, AppConfig.lastToken)) {
                                    xPremiumMoviesActivity.favouriteStore.removeFavourite(xPremiumMoviesActivity.currentItem, AppConfig.lastToken);
                                    xPremiumMoviesActivity.starDetailText.setText(xPremiumMoviesActivity.getResources().getString(R.string.add_fav));
                                    xPremiumMoviesActivity.starIconImage.setColorFilter(Color.parseColor("#ffffff"));
                                    xPremiumMoviesActivity.isFavourite = false;
                                    Toast.makeText(xPremiumMoviesActivity, xPremiumMoviesActivity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                                    // In favourites mode the count drops by one only while
                                    // favouriteItems is non-empty, so a removal against an empty
                                    // list leaves favouriteCount unchanged.
                                    if (xPremiumMoviesActivity.isFavouritesMode) {
                                        if (!xPremiumMoviesActivity.favouriteItems.isEmpty()) {
                                            xPremiumMoviesActivity.favouriteCount--;
                                        }
                                    }
                                } else {
                                    xPremiumMoviesActivity.favouriteStore.addFavourite(xPremiumMoviesActivity.currentItem, AppConfig.lastToken);
                                    xPremiumMoviesActivity.starDetailText.setText(xPremiumMoviesActivity.getResources().getString(R.string.remove_fav));
                                    xPremiumMoviesActivity.starIconImage.setColorFilter(Color.parseColor("#d40b23"));
                                    xPremiumMoviesActivity.isFavourite = true;
                                    Toast.makeText(xPremiumMoviesActivity, xPremiumMoviesActivity.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                                }
                                // Runs after either the add or the remove branch, so the lists are
                                // refreshed from the store's new state whichever way the toggle
                                // went.
                                xPremiumMoviesActivity.refreshFavouriteLists();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            case 2:
                XPremiumMoviesActivity.openPlayer(xPremiumMoviesActivity, "play");
                return;
            default:
                // Covers mode 4 and every other value not matched above.
                XPremiumMoviesActivity.openPlayer(xPremiumMoviesActivity, "resume");
                return;
        }
    }
}
