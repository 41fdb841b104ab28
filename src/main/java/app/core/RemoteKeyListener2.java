/*
 * Routes remote-control key presses on RecyclerView items to the screens that own them. Each
 * instance pairs one view holder with an integer mode, and onKey switches on that mode. It casts
 * the holder to the matching holder type and walks its adapter or host fields to reach the owning
 * activity or the adapter callbacks. For the grid modes it treats positions in groups of seven as
 * rows: right on the last column jumps to the next row, and left on the first column hands focus
 * to a side panel. Every action fires only on ACTION_DOWN. Returning true consumes the key, while
 * false leaves it to the default focus search.
 */
package app.core;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.CUPSMwax43;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;

/**
 * The mode given at construction must match the holder's concrete class. The casts in onKey and in
 * the helpers mostly sit outside any try block, so a mismatch throws ClassCastException to the
 * view that dispatched the key.
 */
public final class RemoteKeyListener2 implements View.OnKeyListener {

    /**
     * Selects the branch in onKey. The values 0 to 18 have explicit cases, and every other value,
     * negatives included, falls to handleSeriesAltKey.
     */
    public final int mode;
    /**
     * The item whose key events this listener handles. Its position is read on each key press
     * rather than cached, so it follows rebinding and may be -1 (RecyclerView.NO_POSITION) while
     * the holder is unbound.
     */
    public final RecyclerView.ViewHolder holder;

    /**
     * Only stores the arguments and validates neither, so a wrong pairing surfaces only when a key
     * is pressed.
     */
    public RemoteKeyListener2(int i, RecyclerView.ViewHolder itemHolder) {
        this.mode = i;
        this.holder = itemHolder;
    }

    /**
     * Handles mode 15: an M3U series grid item whose host chain h.host.host is an
     * XPremiumM3uSeriesActivity. Right is bounded by displayedSeries, left on the first column
     * opens the sub-category list or clears search, and back reopens the sub-category list or
     * clears search. Each branch returns its own consume decision, and any other key returns
     * false.
     */
    private boolean handleM3uSeriesKey(int keyCode, KeyEvent event) {
        XPremiumM3uSeriesHolder h = (XPremiumM3uSeriesHolder) holder;
        int pos = h.getPosition();

        // KEYCODE_DPAD_RIGHT
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            // An unbound holder reports -1. Skipping it avoids treating -1 + 1 == 0 as a column
            // boundary and jumping the grid to position 0.
            if (pos != -1) {
                try {
                    XPremiumM3uSeriesActivity outer = (XPremiumM3uSeriesActivity) h.host.host;
                    // The last-item check comes before the wrap check. With 14 series, pos 13
                    // gives 14, which is both the size and a multiple of 7, and the early return
                    // keeps the code from selecting the nonexistent position 14. The key is
                    // consumed so focus cannot leave the grid.
                    if (pos + 1 == outer.displayedSeries.size()) return true;
                    // Example: pos 6 is the seventh item, and 7 % 7 == 0, so position 7, the first
                    // item of the next row, is selected smoothly. The key is consumed so the
                    // default focus search does not also move.
                    if ((pos + 1) % 7 == 0) { outer.channelGrid.setSelectedPositionSmooth(pos + 1); return true; }
                } catch (Exception e) { e.printStackTrace(); }
            }
            // This point is reached for an unbound holder, for an ordinary move inside a row, or
            // after an exception was caught and printed. In each case the default focus handling
            // moves right.
            return false;
        }

        // KEYCODE_DPAD_LEFT
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Fires only on the first column (pos 0, 7, 14, and so on). An unbound pos of -1 never
            // matches because Java's -1 % 7 is -1. The branch always returns false, so the default
            // left focus move still runs after these side effects.
            try {
                XPremiumM3uSeriesActivity outer = (XPremiumM3uSeriesActivity) h.host.host;
                // A category whose name starts with "+" has sub-categories. An index out of range
                // for categoryNames throws here and is swallowed by the catch below.
                if (((String) outer.categoryNames.get(outer.selectedCategoryIndex)).startsWith("+")) {
                    if (pos % 7 == 0) {
                        ((XPremiumM3uSeriesActivity) h.host.host).subCatList.setVisibility(View.VISIBLE);
                        ((XPremiumM3uSeriesActivity) h.host.host).subCatList.requestFocus();
                    }
                } else if (pos % 7 == 0) {
                    // Called statically with the activity as its argument. It runs only when the
                    // current category is not a "+" category.
                    XPremiumM3uSeriesActivity.clearSearch((XPremiumM3uSeriesActivity) h.host.host);
                }
            } catch (Exception e) { e.printStackTrace(); }
            return false;
        }

        // KEYCODE_BACK
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back is not wrapped in try, so a bad cast or index here propagates to the caller.
            XPremiumM3uSeriesActivity outer = (XPremiumM3uSeriesActivity) h.host.host;
            // While the info layout is shown, back is left unconsumed so it passes on to the next
            // handler.
            if (outer.infoLayout.getVisibility() == View.VISIBLE) return false;
            XPremiumM3uSeriesActivity outer2 = (XPremiumM3uSeriesActivity) h.host.host;
            // For a "+" category, back returns focus to the sub-category list instead of clearing
            // the search, and consumes the key.
            if (((String) outer2.categoryNames.get(outer2.selectedCategoryIndex)).startsWith("+")) {
                ((XPremiumM3uSeriesActivity) h.host.host).subCatList.setVisibility(View.VISIBLE);
                ((XPremiumM3uSeriesActivity) h.host.host).subCatList.requestFocus();
                return true;
            }
            // Clearing is skipped while the activity reports that it is animating.
            if (!((XPremiumM3uSeriesActivity) h.host.host).animating) {
                XPremiumM3uSeriesActivity.clearSearch((XPremiumM3uSeriesActivity) h.host.host);
            }
            // Returns true even when the animating flag blocked clearSearch, so a back press
            // during an animation is swallowed rather than passed on.
            return true;
        }
        return false;
    }

    /**
     * Handles mode 16: a MovieViewHolder whose adapter's activity is an XPremiumMoviesActivity.
     * The grid bound comes from favouriteItems. Unlike the search-grid variant, left on the first
     * column ignores "+" categories and shows the main menu, and back falls back to showMainMenu
     * instead of clearSearch.
     */
    private boolean handleMoviesKey(int keyCode, KeyEvent event) {
        MovieViewHolder h = (MovieViewHolder) holder;
        int pos = h.getPosition();

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (pos != -1) {
                try {
                    XPremiumMoviesActivity outer = (XPremiumMoviesActivity) h.adapter.activity;
                    // The row end is measured against favouriteItems.size(), so that list must
                    // hold as many entries as the grid shows, or the last-item and wrap tests land
                    // on the wrong positions.
                    if (pos + 1 == outer.favouriteItems.size()) return true;
                    // Same wrap rule as the other grids. With a size of 20, pos 13 gives 14 % 7 ==
                    // 0, so position 14 is selected.
                    if ((pos + 1) % 7 == 0) { outer.channelGrid.setSelectedPositionSmooth(pos + 1); return true; }
                } catch (Exception e) { e.printStackTrace(); }
            }
            return false;
        }

        // KEYCODE_DPAD_LEFT
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                if (pos % 7 == 0) {
                    // While isDetailHidden is set, left on the first column is consumed, so focus
                    // stays in the grid and the menu is not shown.
                    if (((XPremiumMoviesActivity) h.adapter.activity).isDetailHidden) return true;
                    ((XPremiumMoviesActivity) h.adapter.activity).showMainMenu();
                }
            } catch (Exception e) { e.printStackTrace(); }
            // After showMainMenu the key is still unconsumed, so the default focus move also runs.
            return false;
        }

        // KEYCODE_BACK
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Not inside try, so failures here reach the caller.
            XPremiumMoviesActivity outer = (XPremiumMoviesActivity) h.adapter.activity;
            // A visible infoLayout leaves back unconsumed for the next handler.
            if (outer.infoLayout.getVisibility() == View.VISIBLE) return false;
            XPremiumMoviesActivity outer2 = (XPremiumMoviesActivity) h.adapter.activity;
            // Reads categoryIndex on this activity type; the M3U series and premium screens use
            // selectedCategoryIndex instead.
            if (((String) outer2.categoryNames.get(outer2.categoryIndex)).startsWith("+")) {
                ((XPremiumMoviesActivity) h.adapter.activity).subCatList.setVisibility(View.VISIBLE);
                ((XPremiumMoviesActivity) h.adapter.activity).subCatList.requestFocus();
                return true;
            }
            ((XPremiumMoviesActivity) h.adapter.activity).showMainMenu();
            // Back is consumed on both the sub-category path and the main-menu path.
            return true;
        }
        return false;
    }

    /**
     * Handles mode 17: XPremiumMoviesSearchHolder items in an XPremiumMoviesActivity reached
     * through h.host.host. Left and back follow the M3U series rules, but clearing the search uses
     * isDetailHidden as its guard instead of an animation flag.
     */
    private boolean handleMoviesAltKey(int keyCode, KeyEvent event) {
        XPremiumMoviesSearchHolder h = (XPremiumMoviesSearchHolder) holder;
        int pos = h.getPosition();

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (pos != -1) {
                try {
                    // Bounds come from the grid adapter's item count, not from an activity list.
                    if (pos + 1 == h.host.getItemCount()) return true;
                    // Wrap example: pos 20 gives 21 % 7 == 0, so if the adapter holds more than 21
                    // items, position 21 is selected smoothly and the key is consumed.
                    if ((pos + 1) % 7 == 0) { ((XPremiumMoviesActivity) h.host.host).channelGrid.setSelectedPositionSmooth(pos + 1); return true; }
                } catch (Exception e) { e.printStackTrace(); }
            }
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                // On a "+" category, left on the first column only reveals and focuses the
                // sub-category list. The search is never cleared on that path.
                XPremiumMoviesActivity outer = (XPremiumMoviesActivity) h.host.host;
                if (((String) outer.categoryNames.get(outer.categoryIndex)).startsWith("+")) {
                    if (pos % 7 == 0) {
                        ((XPremiumMoviesActivity) h.host.host).subCatList.setVisibility(View.VISIBLE);
                        ((XPremiumMoviesActivity) h.host.host).subCatList.requestFocus();
                    }
                } else if (pos % 7 == 0) {
                    // While isDetailHidden is set, the key is consumed and clearSearch is skipped.
                    if (((XPremiumMoviesActivity) h.host.host).isDetailHidden) return true;
                    XPremiumMoviesActivity.clearSearch((XPremiumMoviesActivity) h.host.host);
                }
            } catch (Exception e) { e.printStackTrace(); }
            // Returns false on every path that does not return early, including after a caught
            // exception.
            return false;
        }

        // Back is not guarded by try. Its order is: info layout shown, then a "+" category, then
        // clear the search.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            XPremiumMoviesActivity outer = (XPremiumMoviesActivity) h.host.host;
            if (outer.infoLayout.getVisibility() == View.VISIBLE) return false;
            XPremiumMoviesActivity outer2 = (XPremiumMoviesActivity) h.host.host;
            if (((String) outer2.categoryNames.get(outer2.categoryIndex)).startsWith("+")) {
                ((XPremiumMoviesActivity) h.host.host).subCatList.setVisibility(View.VISIBLE);
                ((XPremiumMoviesActivity) h.host.host).subCatList.requestFocus();
                return true;
            }
            // Unlike mode 15, no animation flag gates clearSearch here, so every back press that
            // reaches this line clears the search.
            XPremiumMoviesActivity.clearSearch((XPremiumMoviesActivity) h.host.host);
            return true;
        }
        return false;
    }

    /**
     * Handles mode 18: a SeriesViewHolder whose adapter's activity is an XPremiumSeriesActivity.
     * The grid bound comes from favouriteIds. Left on the first column calls hideMainMenu unless
     * detailHiding is set, and back falls back to hideMainMenu too.
     */
    private boolean handleSeriesKey(int keyCode, KeyEvent event) {
        SeriesViewHolder h = (SeriesViewHolder) holder;
        int pos = h.getPosition();

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (pos != -1) {
                try {
                    XPremiumSeriesActivity outer = (XPremiumSeriesActivity) h.adapter.activity;
                    // The size of favouriteIds sets both the last-item stop and which positions
                    // count as row ends.
                    if (pos + 1 == outer.favouriteIds.size()) return true;
                    if ((pos + 1) % 7 == 0) { outer.channelGrid.setSelectedPositionSmooth(pos + 1); return true; }
                } catch (Exception e) { e.printStackTrace(); }
            }
            return false;
        }

        // KEYCODE_DPAD_LEFT
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                if (pos % 7 == 0) {
                    // While detailHiding is set, left on the first column is consumed and
                    // hideMainMenu is not called.
                    if (((XPremiumSeriesActivity) h.adapter.activity).detailHiding) return true;
                    ((XPremiumSeriesActivity) h.adapter.activity).hideMainMenu();
                }
            } catch (Exception e) { e.printStackTrace(); }
            // Also reached when pos is -1, since -1 % 7 != 0, and after a caught exception.
            return false;
        }

        // KEYCODE_BACK
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            XPremiumSeriesActivity outer = (XPremiumSeriesActivity) h.adapter.activity;
            // This screen checks detailSection, not infoLayout. When it is visible, back is left
            // unconsumed.
            if (outer.detailSection.getVisibility() == View.VISIBLE) return false;
            XPremiumSeriesActivity outer2 = (XPremiumSeriesActivity) h.adapter.activity;
            // Uses categoryIndex. A "+" category sends focus to the sub-category list and consumes
            // back.
            if (((String) outer2.categoryNames.get(outer2.categoryIndex)).startsWith("+")) {
                ((XPremiumSeriesActivity) h.adapter.activity).subCatList.setVisibility(View.VISIBLE);
                ((XPremiumSeriesActivity) h.adapter.activity).subCatList.requestFocus();
                return true;
            }
            ((XPremiumSeriesActivity) h.adapter.activity).hideMainMenu();
            // Back is consumed after hideMainMenu, so it never reaches other handlers on this
            // path.
            return true;
        }
        return false;
    }

    /**
     * Handles every mode not listed in onKey: SeriesItemHolder items in an XPremiumSeriesActivity
     * reached through h.host.host. It mirrors mode 17, with detailHiding guarding clearSearch on
     * left and detailSection controlling back.
     */
    private boolean handleSeriesAltKey(int keyCode, KeyEvent event) {
        SeriesItemHolder h = (SeriesItemHolder) holder;
        int pos = h.getPosition();

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (pos != -1) {
                try {
                    // Bounds come from the grid adapter's itemCount. The adapter must be a
                    // PosterListAdapter2, the holder's own adapter.
                    if (pos + 1 == h.host.getItemCount()) return true;
                    // With 30 items, pos 27 gives 28 % 7 == 0, so position 28 is selected smoothly
                    // and the key is consumed.
                    if ((pos + 1) % 7 == 0) { ((XPremiumSeriesActivity) h.host.host).channelGrid.setSelectedPositionSmooth(pos + 1); return true; }
                } catch (Exception e) { e.printStackTrace(); }
            }
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                // If the current category starts with "+", left on the first column shows and
                // focuses subCatList and does not clear the search.
                XPremiumSeriesActivity outer = (XPremiumSeriesActivity) h.host.host;
                if (((String) outer.categoryNames.get(outer.categoryIndex)).startsWith("+")) {
                    if (pos % 7 == 0) {
                        ((XPremiumSeriesActivity) h.host.host).subCatList.setVisibility(View.VISIBLE);
                        ((XPremiumSeriesActivity) h.host.host).subCatList.requestFocus();
                    }
                } else if (pos % 7 == 0) {
                    // While detailHiding is set, the key is consumed and the search is left as is.
                    if (((XPremiumSeriesActivity) h.host.host).detailHiding) return true;
                    XPremiumSeriesActivity.clearSearch((XPremiumSeriesActivity) h.host.host);
                }
            } catch (Exception e) { e.printStackTrace(); }
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            XPremiumSeriesActivity outer = (XPremiumSeriesActivity) h.host.host;
            // A visible detailSection passes back on unconsumed.
            if (outer.detailSection.getVisibility() == View.VISIBLE) return false;
            XPremiumSeriesActivity outer2 = (XPremiumSeriesActivity) h.host.host;
            if (((String) outer2.categoryNames.get(outer2.categoryIndex)).startsWith("+")) {
                ((XPremiumSeriesActivity) h.host.host).subCatList.setVisibility(View.VISIBLE);
                ((XPremiumSeriesActivity) h.host.host).subCatList.requestFocus();
                return true;
            }
            // No guard flag is checked here, so every back press reaching this line clears the
            // search and is consumed.
            XPremiumSeriesActivity.clearSearch((XPremiumSeriesActivity) h.host.host);
            return true;
        }
        return false;
    }

    /**
     * The entry point for every key event on the bound item view. It looks the branch up by mode
     * on each call. Keys and actions not matched by a branch return false, so the system's default
     * handling still applies.
     */
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        ItemClickCallback itemClickCallback;
        switch (mode) {
            // Actor row: down asks the item click callback to focus the top movies, and up asks
            // the view callback to scroll to the details. A null callback makes the key a no-op.
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    itemClickCallback = ((ActorViewHolder) holder).adapter.itemClickCallback;
                    if (itemClickCallback != null) {
                        itemClickCallback.focusTopMovies();
                        // Returns false even after handling, so the normal focus movement still
                        // follows the callback.
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ViewCallback viewCallback = ((ActorViewHolder) holder).adapter.viewCallback;
                    if (viewCallback != null) {
                        viewCallback.scrollToDetails();
                        return false;
                    }
                }
                return false;
            case 1:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = ((ListRowHolder) holder).getPosition();
                    if (p != -1 && p == 0) {
                        Object leftCallback = ((ListRowHolder) holder).adapter.leftCallback;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = ((ListRowHolder) holder).getPosition();
                    if (p != -1 && p == ((ListRowHolder) holder).adapter.items.size() - 1) {
                        Object rightCallback = ((ListRowHolder) holder).adapter.rightCallback;
                    }
                }
                return false;
            case 2:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = ((ChannelViewHolder3) holder).getPosition();
                    if (p != -1 && p == 0) {
                        Object gridLeftCallback = ((ChannelViewHolder3) holder).owner.leftCallback;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = ((ChannelViewHolder3) holder).getPosition();
                    if (p != -1 && p == ((ChannelViewHolder3) holder).owner.items.size() - 1) {
                        Object gridRightCallback = ((ChannelViewHolder3) holder).owner.rightCallback;
                    }
                }
                return false;
            // Episode list (EpisodeViewHolder4): up refreshes through seasonListener, left on the
            // first item calls onChanged, and right on the last item calls onResult. Every path
            // returns false, so the default focus move also happens.
            case 3:
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    Refreshable refreshable = ((EpisodeViewHolder4) holder).adapter.seasonListener;
                    if (refreshable != null) {
                        refreshable.refresh();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = ((EpisodeViewHolder4) holder).getPosition();
                    // p == 0 already excludes -1, so the extra check only makes the unbound case
                    // explicit.
                    if (p != -1 && p == 0) {
                        ChangeListener selectionCallback = ((EpisodeViewHolder4) holder).adapter.itemClickListener;
                        if (selectionCallback != null) {
                            selectionCallback.onChanged();
                        }
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = ((EpisodeViewHolder4) holder).getPosition();
                    // The last item is episodes.size() - 1. With 10 episodes, only p 9 fires
                    // onResult.
                    if (p != -1 && p == ((EpisodeViewHolder4) holder).adapter.episodes.size() - 1) {
                        ResultCallback4 resultCallback4 = ((EpisodeViewHolder4) holder).adapter.itemLongClickListener;
                        if (resultCallback4 != null) {
                            resultCallback4.onResult();
                        }
                    }
                }
                return false;
            // Main menu: up hides the menu through the controller's upHandler, and back reports
            // the menu closed through backHandler. Both callbacks are held as Object and cast to
            // MainMenuController, so any other stored type throws ClassCastException here.
            case 4:
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    Object menuUpCallback = ((MainMenuHolder) holder).adapter.menuUpCallback;
                    if (menuUpCallback != null) {
                        MainMenuController mainMenuController = (MainMenuController) menuUpCallback;
                        // Debug log under the tag "MainMenu", written only when the up callback is
                        // present.
                        Log.d("MainMenu", "onMenuUp: called.. up");
                        mainMenuController.upHandler.hideMenu();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    Object menuBackCallback = ((MainMenuHolder) holder).adapter.menuBackCallback;
                    // Back is not consumed here, so after onMainMenuClosed the event continues to
                    // the next handler.
                    if (menuBackCallback != null) {
                        ((MainMenuController) menuBackCallback).backHandler.onMainMenuClosed();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = ((MainMenuHolder) holder).getPosition();
                    if (p != -1 && p == 0) {
                        Object menuSubCallback = ((MainMenuHolder) holder).adapter.menuSubCallback;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = ((MainMenuHolder) holder).getPosition();
                    if (p != -1) {
                        int length = ((MainMenuHolder) holder).adapter.items.length;
                    }
                }
                return false;
            // Scroll list (ScrollHolder): up triggers the start callback and down triggers the end
            // callback, each only when non-null. Both return false, so scrolling proceeds
            // normally.
            case 5:
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    Refreshable scrollStartCallback = ((ScrollHolder) holder).adapter.scrollStartCallback;
                    if (scrollStartCallback != null) {
                        scrollStartCallback.refresh();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ResultCallback4 scrollEndCallback = ((ScrollHolder) holder).adapter.scrollEndCallback;
                    if (scrollEndCallback != null) {
                        scrollEndCallback.onResult();
                    }
                }
                return false;
            // The same behaviour as mode 5, for ScrollHolder2 and its adapter.
            case 6:
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    Refreshable scrollStartCallback = ((ScrollHolder2) holder).adapter.scrollStartCallback;
                    if (scrollStartCallback != null) {
                        scrollStartCallback.refresh();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ResultCallback4 scrollEndCallback = ((ScrollHolder2) holder).adapter.scrollEndCallback;
                    if (scrollEndCallback != null) {
                        scrollEndCallback.onResult();
                    }
                }
                return false;
            case 7:
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InfoHideListener infoCallback = ((EpisodeViewHolder) holder).adapter.infoCallback;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = ((EpisodeViewHolder) holder).getPosition();
                    if (p != -1 && p == 0) {
                        SeasonSelectListener episodeKeyCallback = ((EpisodeViewHolder) holder).adapter.keyCallback;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = ((EpisodeViewHolder) holder).getPosition();
                    if (p != -1 && p == ((EpisodeViewHolder) holder).adapter.episodes.size() - 1) {
                        EpisodeSelectListener lastItemCallback = ((EpisodeViewHolder) holder).adapter.lastItemCallback;
                    }
                }
                return false;
            // Episode list (EpisodeViewHolder3): up calls onComplete2, left on the first item
            // refreshes sizeHelper, and right on the last item calls clickHandler.release. Every
            // key is left unconsumed.
            case 8:
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    Completable upCallback = ((EpisodeViewHolder3) holder).adapter.episodeCallback;
                    if (upCallback != null) {
                        upCallback.onComplete2();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = ((EpisodeViewHolder3) holder).getPosition();
                    if (p != -1 && p == 0) {
                        SizeHelper sizeHelper = ((EpisodeViewHolder3) holder).adapter.sizeHelper;
                        if (sizeHelper != null) {
                            sizeHelper.refresh();
                        }
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = ((EpisodeViewHolder3) holder).getPosition();
                    // For 8 episodes, only p 7 reaches the release call. Earlier positions just
                    // move focus right.
                    if (p != -1 && p == ((EpisodeViewHolder3) holder).adapter.episodes.size() - 1) {
                        ClickHandler clickHandler = ((EpisodeViewHolder3) holder).adapter.clickHandler;
                        if (clickHandler != null) {
                            clickHandler.release();
                        }
                    }
                }
                return false;
            // A grid hosted by CUPSMwax43, reached through adapter.host. Its right-edge bound is
            // categoryNames.size(). Left on the first column or back calls showCategories. Only
            // back is consumed on that path.
            case 9:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = ((ChannelViewHolder2) holder).getPosition();
                    // An unbound holder leaves right to the default handling before any wrap
                    // arithmetic.
                    if (p == -1) return false;
                    try {
                        // With 15 category names, pos 14 is the last and the key is consumed. Pos
                        // 6 instead wraps to position 7.
                        if (p + 1 == ((CUPSMwax43) ((ChannelViewHolder2) holder).adapter.host).categoryNames.size()) return true;
                        if ((p + 1) % 7 == 0) { ((CUPSMwax43) ((ChannelViewHolder2) holder).adapter.host).channelGrid.setSelectedPositionSmooth(p + 1); return true; }
                    } catch (Exception e) { e.printStackTrace(); }
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        int p = ((ChannelViewHolder2) holder).getPosition();
                        // Runs for positions 0, 7, 14, and so on. Returns false, so focus may also
                        // move by default after showCategories.
                        if (p % 7 == 0) {
                            ((CUPSMwax43) ((ChannelViewHolder2) holder).adapter.host).showCategories();
                            return false;
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                    return false;
                }
                // Down and non-ACTION_DOWN events fall to the final return false. Only a back
                // ACTION_DOWN reaches showCategories, and it is consumed.
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        ((CUPSMwax43) ((ChannelViewHolder2) holder).adapter.host).showCategories();
                        return true;
                    }
                    return false;
                }
                return false;
            // Options list (OptionsViewHolder) wraps vertically. Down on the last option selects
            // position 0, and up on position 0 selects the last. Both are consumed so focus does
            // not leave the list.
            case 10:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = ((OptionsViewHolder) holder).getPosition();
                    // With 5 options, p 4 equals length - 1, so selection jumps to 0. No -1 guard
                    // exists; an unbound holder is compared as is.
                    if (p == ((OptionsViewHolder) holder).adapter.options.length - 1) {
                        ((OptionsViewHolder) holder).adapter.host.optionsList.setSelectedPosition(0);
                        return true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = ((OptionsViewHolder) holder).getPosition();
                    if (p == 0) {
                        ((OptionsViewHolder) holder).adapter.host.optionsList.setSelectedPosition(((OptionsViewHolder) holder).adapter.options.length - 1);
                        return true;
                    }
                }
                return false;
            // The same vertical wrap as mode 10, for OptionsViewHolder2 and its host's
            // optionsList.
            case 11:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = ((OptionsViewHolder2) holder).getPosition();
                    if (p == ((OptionsViewHolder2) holder).adapter.options.length - 1) {
                        ((OptionsViewHolder2) holder).adapter.host.optionsList.setSelectedPosition(0);
                        return true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = ((OptionsViewHolder2) holder).getPosition();
                    if (p == 0) {
                        ((OptionsViewHolder2) holder).adapter.host.optionsList.setSelectedPosition(((OptionsViewHolder2) holder).adapter.options.length - 1);
                        return true;
                    }
                }
                return false;
            // Premium M3U movies grid in a PremiumM3uMoviesActivity, reached through host.host.
            // Right is bounded by displayedMovies. Left on the first column shows subCategoryList
            // for "+" categories and otherwise calls slideDetailLayouts. Back does the same, but
            // consumes the key.
            case 12:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = ((PremiumMoviesHolder) holder).getPosition();
                    if (p == -1) return false;
                    try {
                        // With 21 displayed movies, pos 20 is last and is consumed instead of
                        // wrapping to 21.
                        if (p + 1 == ((PremiumM3uMoviesActivity) ((PremiumMoviesHolder) holder).host.host).displayedMovies.size()) return true;
                        if ((p + 1) % 7 == 0) { ((PremiumM3uMoviesActivity) ((PremiumMoviesHolder) holder).host.host).channelGrid.setSelectedPositionSmooth(p + 1); return true; }
                    } catch (Exception e) { e.printStackTrace(); }
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        PremiumM3uMoviesActivity outer = (PremiumM3uMoviesActivity) ((PremiumMoviesHolder) holder).host.host;
                        // Uses selectedCategoryIndex. Both paths below return false, so the
                        // default left move still runs.
                        if (((String) outer.categoryNames.get(outer.selectedCategoryIndex)).startsWith("+")) {
                            int p = ((PremiumMoviesHolder) holder).getPosition();
                            if (p % 7 == 0) {
                                ((PremiumM3uMoviesActivity) ((PremiumMoviesHolder) holder).host.host).subCategoryList.setVisibility(View.VISIBLE);
                                ((PremiumM3uMoviesActivity) ((PremiumMoviesHolder) holder).host.host).subCategoryList.requestFocus();
                                return false;
                            }
                            return false;
                        }
                        int p = ((PremiumMoviesHolder) holder).getPosition();
                        if (p % 7 == 0) {
                            ((PremiumM3uMoviesActivity) ((PremiumMoviesHolder) holder).host.host).slideDetailLayouts();
                            return false;
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                    return false;
                }
                // Any key other than a back ACTION_DOWN ends here unconsumed.
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) return false;
                // Outside try. Unlike mode 14, there is no info-layout check, so back always acts
                // on this screen.
                if (((String) ((PremiumM3uMoviesActivity) ((PremiumMoviesHolder) holder).host.host).categoryNames.get(((PremiumM3uMoviesActivity) ((PremiumMoviesHolder) holder).host.host).selectedCategoryIndex)).startsWith("+")) {
                    ((PremiumM3uMoviesActivity) ((PremiumMoviesHolder) holder).host.host).subCategoryList.setVisibility(View.VISIBLE);
                    ((PremiumM3uMoviesActivity) ((PremiumMoviesHolder) holder).host.host).subCategoryList.requestFocus();
                    return true;
                }
                ((PremiumM3uMoviesActivity) ((PremiumMoviesHolder) holder).host.host).slideDetailLayouts();
                return true;
            // Premium series grid in a PMSRum32, reached through host.host. Right is bounded by
            // filteredSeries. The first column and back lead to the sub-category list for "+"
            // categories, and otherwise to hideSearchPanel.
            case 13:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = ((PremiumSeriesHolder) holder).getPosition();
                    if (p == -1) return false;
                    try {
                        // With 7 filtered series, pos 6 gives 7, which equals the size and is
                        // consumed before the wrap test could select position 7.
                        if (p + 1 == ((PMSRum32) ((PremiumSeriesHolder) holder).host.host).filteredSeries.size()) return true;
                        if ((p + 1) % 7 == 0) { ((PMSRum32) ((PremiumSeriesHolder) holder).host.host).channelGrid.setSelectedPositionSmooth(p + 1); return true; }
                    } catch (Exception e) { e.printStackTrace(); }
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        PMSRum32 outer = (PMSRum32) ((PremiumSeriesHolder) holder).host.host;
                        if (((String) outer.categoryNames.get(outer.selectedCategoryIndex)).startsWith("+")) {
                            int p = ((PremiumSeriesHolder) holder).getPosition();
                            if (p % 7 == 0) {
                                ((PMSRum32) ((PremiumSeriesHolder) holder).host.host).subCategoryList.setVisibility(View.VISIBLE);
                                ((PMSRum32) ((PremiumSeriesHolder) holder).host.host).subCategoryList.requestFocus();
                                return false;
                            }
                            return false;
                        }
                        int p = ((PremiumSeriesHolder) holder).getPosition();
                        // Reached only for categories not starting with "+", and only on positions
                        // 0, 7, 14, and so on.
                        if (p % 7 == 0) {
                            ((PMSRum32) ((PremiumSeriesHolder) holder).host.host).hideSearchPanel();
                            return false;
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                    return false;
                }
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) return false;
                // Not wrapped in try, so a category index out of range propagates from here.
                if (((String) ((PMSRum32) ((PremiumSeriesHolder) holder).host.host).categoryNames.get(((PMSRum32) ((PremiumSeriesHolder) holder).host.host).selectedCategoryIndex)).startsWith("+")) {
                    ((PMSRum32) ((PremiumSeriesHolder) holder).host.host).subCategoryList.setVisibility(View.VISIBLE);
                    ((PMSRum32) ((PremiumSeriesHolder) holder).host.host).subCategoryList.requestFocus();
                    return true;
                }
                ((PMSRum32) ((PremiumSeriesHolder) holder).host.host).hideSearchPanel();
                return true;
            // XPremiumM3uMoviesActivity grid reached through host.host. Its list is movies and its
            // grid is movieGrid, not channelGrid. Back is checked in this order: infoLayout
            // visible, then a "+" category, then menuShowing, then clearSearch.
            case 14:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    int p = ((XPremiumM3uMoviesHolder) holder).getPosition();
                    if (p == -1) return false;
                    try {
                        // With 14 movies, pos 13 is last and is consumed. Pos 6 wraps to 7 on
                        // movieGrid.
                        if (p + 1 == ((XPremiumM3uMoviesActivity) ((XPremiumM3uMoviesHolder) holder).host.host).movies.size()) return true;
                        if ((p + 1) % 7 == 0) { ((XPremiumM3uMoviesActivity) ((XPremiumM3uMoviesHolder) holder).host.host).movieGrid.setSelectedPositionSmooth(p + 1); return true; }
                    } catch (Exception e) { e.printStackTrace(); }
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        XPremiumM3uMoviesActivity outer = (XPremiumM3uMoviesActivity) ((XPremiumM3uMoviesHolder) holder).host.host;
                        if (((String) outer.categoryNames.get(outer.categoryIndex)).startsWith("+")) {
                            int p = ((XPremiumM3uMoviesHolder) holder).getPosition();
                            if (p % 7 == 0) {
                                ((XPremiumM3uMoviesActivity) ((XPremiumM3uMoviesHolder) holder).host.host).subCategoryList.setVisibility(View.VISIBLE);
                                ((XPremiumM3uMoviesActivity) ((XPremiumM3uMoviesHolder) holder).host.host).subCategoryList.requestFocus();
                                return false;
                            }
                            return false;
                        }
                        int p = ((XPremiumM3uMoviesHolder) holder).getPosition();
                        if (p % 7 == 0) {
                            XPremiumM3uMoviesActivity.clearSearch((XPremiumM3uMoviesActivity) ((XPremiumM3uMoviesHolder) holder).host.host);
                            return false;
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                    return false;
                }
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) return false;
                // A visible infoLayout leaves back unconsumed for the next handler.
                if (((XPremiumM3uMoviesActivity) ((XPremiumM3uMoviesHolder) holder).host.host).infoLayout.getVisibility() == View.VISIBLE) return false;
                if (((String) ((XPremiumM3uMoviesActivity) ((XPremiumM3uMoviesHolder) holder).host.host).categoryNames.get(((XPremiumM3uMoviesActivity) ((XPremiumM3uMoviesHolder) holder).host.host).categoryIndex)).startsWith("+")) {
                    ((XPremiumM3uMoviesActivity) ((XPremiumM3uMoviesHolder) holder).host.host).subCategoryList.setVisibility(View.VISIBLE);
                    ((XPremiumM3uMoviesActivity) ((XPremiumM3uMoviesHolder) holder).host.host).subCategoryList.requestFocus();
                    return true;
                }
                // While menuShowing is set, back is consumed without clearing the search.
                if (((XPremiumM3uMoviesActivity) ((XPremiumM3uMoviesHolder) holder).host.host).menuShowing) return true;
                XPremiumM3uMoviesActivity.clearSearch((XPremiumM3uMoviesActivity) ((XPremiumM3uMoviesHolder) holder).host.host);
                return true;
            // The modes below delegate to the helpers, which take the same key code and event and
            // return their own consume decision.
            case 15:
                return handleM3uSeriesKey(keyCode, event);
            case 16:
                return handleMoviesKey(keyCode, event);
            case 17:
                return handleMoviesAltKey(keyCode, event);
            case 18:
                return handleSeriesKey(keyCode, event);
            // Catches every mode outside 0 to 18, so any unlisted value is treated as a
            // SeriesItemHolder and fails the cast if the holder is something else.
            default:
                return handleSeriesAltKey(keyCode, event);
        }
    }
}
