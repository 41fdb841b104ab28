/*
 * Handles long presses on list and grid items, choosing the behaviour from an integer type fixed
 * at construction. The type also decides which view holder class owner is cast to, so whoever
 * creates the handler must pair the two correctly. Types 0 and 1 reset adapters and leave the
 * event unconsumed, and every other branch consumes it. Case 5 adds, removes or clears favourites
 * in per-token SQLite tables and then reloads the host grid. Cases 6 to 9 build a full-screen
 * options dialog and wire its buttons to per-screen listeners with action codes 0 to 3. Types 10
 * to 12 and the default branch hand off to static showLongPressOptions helpers.
 */
package app.core;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.CUPSMwax43;
import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.PremiumM3u.PM3uSeriesSeasonDetailActivity;
import com.syralix.appforcepro.R;

import java.util.Vector;

public final class LongClickHandler implements View.OnLongClickListener {
    /**
     * Selects the branch in onLongClick and, with it, the concrete holder class owner must be.
     * Values 0 to 12 have their own branches, and any other value reaches the default.
     */
    public final int type;
    /**
     * The holder the press came from. Each branch casts it and follows its adapter or host fields
     * to the object it acts on.
     */
    public final RecyclerView.ViewHolder owner;

    public LongClickHandler(int type, RecyclerView.ViewHolder owner) {
        this.type = type;
        this.owner = owner;
    }

    /**
     * The return value tells Android whether the long press was consumed. Only types 0 and 1
     * return false, which leaves the event to the view's own handling.
     */
    @Override
    public final boolean onLongClick(View view) {
        switch (type) {
            // Types 0 and 1 run identical code, and both expect a ChannelListViewHolder.
            case 0:
                ((ChannelListViewHolder) owner).adapter.clearAction.resetAdapters();
                return false;

            case 1:
                ((ChannelListViewHolder) owner).adapter.clearAction.resetAdapters();
                return false;

            // A failure in the adapter's callback is only logged, and the press still counts as
            // consumed.
            case 2:
                try {
                    ((EpisodeViewHolder4) owner).adapter.itemLongClickListener.onResult();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;

            // The holder's adapter context must be the season detail activity. If it is not, the
            // ClassCastException lands in the outer catch, which logs it and still returns true.
            case 3:
                try {
                    PM3uSeriesSeasonDetailActivity act =
                            (PM3uSeriesSeasonDetailActivity) ((EpisodeViewHolder) owner).adapter.context;
                    try {
                        // When the info layout is showing, hiding it is the whole action, so one
                        // press never both closes and reopens the info view.
                        if (act.infoLayout != null
                                && act.infoLayout.getVisibility() == View.VISIBLE) {
                            act.hideAllDetailViews();
                            return true;
                        }

                        // While the season list has focus the press does nothing visible, and it
                        // is still consumed.
                        if (act.seasonsListView != null && !act.seasonsListView.hasFocus()) {
                            act.showInfoDialog();
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    return true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return true;
                }

            // Releases the adapter's click handler. A failure is logged and the press is consumed
            // either way.
            case 4:
                try {
                    ((EpisodeViewHolder3) owner).adapter.clickHandler.release();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return true;

            // Checks three modes in order. A visible menu clears the live favourites table, search
            // focus clears the VOD table, and otherwise the selected channel's favourite state is
            // toggled.
            case 5: {
                CUPSMwax43 act = (CUPSMwax43) ((ChannelViewHolder2) owner).adapter.host;
                // The cast to CUPSMwax43 above sits outside any try, so a wrong holder type
                // throws here.
                if (act.menuVisible) {
                    // Empties the whole live favourites table for the current token, then clears
                    // the grid's backing lists. Reattaching the adapter and invalidating the grid
                    // makes it redraw empty, and the view falls back to the category list once
                    // categoryNames is empty.
                    try {
                        ((CUPSMwax43) ((ChannelViewHolder2) owner).adapter.host).liveSource.clearTable(AppConfig.lastToken);
                        ((CUPSMwax43) ((ChannelViewHolder2) owner).adapter.host).categoryNames.clear();
                        ((CUPSMwax43) ((ChannelViewHolder2) owner).adapter.host).channels.clear();
                        ((CUPSMwax43) ((ChannelViewHolder2) owner).adapter.host).channelGrid.setAdapter(((CUPSMwax43) ((ChannelViewHolder2) owner).adapter.host).channelGridAdapter);
                        ((CUPSMwax43) ((ChannelViewHolder2) owner).adapter.host).channelGridAdapter.notifyDataChanged();
                        ((CUPSMwax43) ((ChannelViewHolder2) owner).adapter.host).channelGrid.invalidate();
                        if (((CUPSMwax43) ((ChannelViewHolder2) owner).adapter.host).categoryNames.isEmpty())
                            ((CUPSMwax43) ((ChannelViewHolder2) owner).adapter.host).showCategories();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return true;
                }
                // Runs the same reset against the VOD table, except that the channels list is left
                // untouched.
                if (act.searchFocused) {
                    try {
                        ((CUPSMwax43) ((ChannelViewHolder2) owner).adapter.host).vodSource.clearTable(AppConfig.lastToken);
                        ((CUPSMwax43) ((ChannelViewHolder2) owner).adapter.host).categoryNames.clear();
                        ((CUPSMwax43) ((ChannelViewHolder2) owner).adapter.host).channelGrid.setAdapter(((CUPSMwax43) ((ChannelViewHolder2) owner).adapter.host).channelGridAdapter);
                        ((CUPSMwax43) ((ChannelViewHolder2) owner).adapter.host).channelGridAdapter.notifyDataChanged();
                        ((CUPSMwax43) ((ChannelViewHolder2) owner).adapter.host).channelGrid.invalidate();
                        if (((CUPSMwax43) ((ChannelViewHolder2) owner).adapter.host).categoryNames.isEmpty())
                            ((CUPSMwax43) ((ChannelViewHolder2) owner).adapter.host).showCategories();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return true;
                }

                // Toggle the favourite state of the selected channel
                int last;
                try {
                    // A grid with no selection reports -1, and the press is consumed without
                    // touching the database.
                    last = act.channelGrid.getSelectedPosition();
                    if (last == -1) return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }

                // gridData is the activity's own categoryNames vector, not a copy. Clearing and
                // refilling it below therefore changes what the grid adapter shows.
                Vector gridData = act.categoryNames;

                try {
                    // The selected index is looked up in categoryNames. An element that is not a
                    // ChannelEntry throws ClassCastException, which the catch below only logs.
                    ChannelEntry live = (ChannelEntry) gridData.get(last);
                    // An empty slot at the selected index ends the press with no change.
                    if (live == null) return true;

                    if (act.menuVisible) {
                        // Remembers the selection before the list is reloaded, so the cursor can
                        // be placed again afterwards. It defaults to 0 when nothing is selected.
                        int pos = 0;
                        if (act.channelGrid != null && act.channelGrid.getSelectedPosition() != -1) {
                            pos = act.channelGrid.getSelectedPosition();
                        }

                        // ensureTable runs before the delete, so a token that has never stored a
                        // favourite still has a table to delete from.
                        CatchupDbHelper db = act.liveSource;
                        String table = db.sanitizeTableName(AppConfig.lastToken);
                        db.ensureTable(table);
                        SQLiteDatabase sd = db.getWritableDatabase();
                        // The table name is wrapped in double quotes with any inner quote doubled,
                        // which is SQLite identifier quoting, so the whole name stays one
                        // identifier. The stream id is passed as a bound argument, not spliced
                        // into the SQL.
                        sd.delete("\"" + table.replace("\"", "\"\"") + "\"", "chStreamId = ?", new String[]{live.streamId});
                        sd.close();
                        Toast.makeText(act.getBaseContext(),
                                act.getResources().getString(R.string.removed_from_favourites),
                                Toast.LENGTH_LONG).show();
                        // Rebuilds the backing list from the database, so the grid shows the table
                        // as it now stands.
                        gridData.clear();
                        gridData.addAll(act.liveSource.getChannels(AppConfig.lastToken));
                        act.refreshChannels();
                        act.channelGrid.setAdapter(act.channelGridAdapter);
                        act.channelGridAdapter.notifyDataChanged();
                        act.channelGrid.invalidate();
                        // Moves the selection one row up from the removed entry. For example,
                        // removing the item at position 3 selects position 2.
                        if (!gridData.isEmpty())
                            act.channelGrid.setSelectedPosition(pos - 1);
                        if (gridData.isEmpty()) act.showCategories();
                        return true;
                    }

                    // Whether the stream id is already stored under the current token decides the
                    // direction. For a channel with streamId "42" that is already saved, the press
                    // deletes its row, and a second press inserts it again.
                    boolean exists = act.liveSource.containsChannel(
                            live.streamId, AppConfig.lastToken);

                    if (exists) {
                        // Follows the same sanitize, ensure, delete and close sequence as the menu
                        // branch, but leaves gridData as it is.
                        CatchupDbHelper db = act.liveSource;
                        String table = db.sanitizeTableName(AppConfig.lastToken);
                        db.ensureTable(table);
                        SQLiteDatabase sd = db.getWritableDatabase();
                        sd.delete("\"" + table.replace("\"", "\"\"") + "\"", "chStreamId = ?", new String[]{live.streamId});
                        sd.close();
                        Toast.makeText(act.getBaseContext(),
                                act.getResources().getString(R.string.removed_from_favourites),
                                Toast.LENGTH_LONG).show();
                    } else {
                        act.liveSource.insertChannel(live, AppConfig.lastToken);
                        Toast.makeText(act.getBaseContext(),
                                act.getResources().getString(R.string.added_to_favourites),
                                Toast.LENGTH_LONG).show();
                    }
                    // After refreshing the activity's data, only the selected cell is redrawn, not
                    // the whole grid.
                    act.refreshChannels();
                    if (act.channelGridAdapter != null)
                        act.channelGridAdapter.notifyItemChanged(act.channelGrid.getSelectedPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            // The activity is reached through two host hops. The cast sits outside the try, so a
            // mismatched holder throws instead of being logged.
            case 6:
                PremiumM3uMoviesActivity actX =
                        (PremiumM3uMoviesActivity) ((PremiumMoviesHolder) owner).host.host;
                try {
                    Dialog d = new Dialog(actX);
                    View v = null;
                    // Picks the layout variant from AppConfig.isPlaying. Both variants must
                    // provide the same button ids used below.
                    if (AppConfig.isPlaying) {
                        v = actX.getLayoutInflater().inflate(
                                R.layout.f2_longpress_options_layout_tv1, null);
                    } else {
                        v = actX.getLayoutInflater().inflate(
                                R.layout.f2_longpress_options_layout1, null);
                    }
                    // Android requires requestWindowFeature before setContentView, which is why
                    // this call comes first.
                    d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    d.setContentView(v);
                    try {
                        // A transparent background and a window stretched to the full display
                        // width and height leave the inflated layout to draw the visible panel. If
                        // this fails, the error is logged and the dialog is still shown.
                        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        d.getWindow().setLayout(
                                actX.getResources().getDisplayMetrics().widthPixels,
                                actX.getResources().getDisplayMetrics().heightPixels);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The dialog is shown before its buttons are wired. Each button is set up in
                    // its own try, so a missing view or a store failure only leaves that button
                    // inactive.
                    d.show();

                    try {
                        // The label reflects the current state: it offers removal if the selected
                        // movie's stream id is stored under lastToken, and adding otherwise.
                        // Action code 0 goes to the listener.
                        Button fav = (Button) v.findViewById(R.id.add_my_coll_button);
                        boolean exists = actX.libraryStore.containsChannel(
                                actX.selectedMovie.streamId, AppConfig.lastToken);
                        if (exists)
                            fav.setText(actX.getResources().getString(R.string.remove_fav));
                        else
                            fav.setText(actX.getResources().getString(R.string.add_fav));
                        fav.setOnClickListener(new MovieOptionsListener(actX, d, 0));
                    } catch (Exception ignored) {
                    }

                    try {
                        Button infoButton = (Button) v.findViewById(R.id.info_button);
                        infoButton.setOnClickListener(new MovieOptionsListener(actX, d, 1));
                    } catch (Exception ignored) {
                    }

                    try {
                        // Both history-clear buttons start hidden and are shown only while
                        // isSubCategoryLoaded is true. Their listeners, with codes 2 and 3, are
                        // attached either way.
                        Button delOne = (Button) v.findViewById(R.id.clear_his_button);
                        Button delAll = (Button) v.findViewById(R.id.clear_all_his_button);
                        delOne.setVisibility(View.GONE);
                        delAll.setVisibility(View.GONE);
                        if (actX.isSubCategoryLoaded) {
                            delOne.setVisibility(View.VISIBLE);
                            delAll.setVisibility(View.VISIBLE);
                        }
                        delOne.setOnClickListener(new MovieOptionsListener(actX, d, 2));
                        delAll.setOnClickListener(new MovieOptionsListener(actX, d, 3));
                    } catch (Exception ignored) {
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return true;

            // Builds the same dialog as case 6, for the series screen. Favourites are looked up in
            // favouritesDb by seriesId, the listeners are HistoryDialogClickListener2, and
            // isFilterActive governs the history buttons.
            case 7:
                PMSRum32 actY =
                        (PMSRum32) ((PremiumSeriesHolder) owner).host.host;
                try {
                    Dialog d = new Dialog(actY);
                    View v = null;
                    if (AppConfig.isPlaying) {
                        v = actY.getLayoutInflater().inflate(
                                R.layout.f2_longpress_options_layout_tv1, null);
                    } else {
                        v = actY.getLayoutInflater().inflate(
                                R.layout.f2_longpress_options_layout1, null);
                    }
                    d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    d.setContentView(v);
                    try {
                        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        d.getWindow().setLayout(
                                actY.getResources().getDisplayMetrics().widthPixels,
                                actY.getResources().getDisplayMetrics().heightPixels);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    d.show();

                    try {
                        Button fav = (Button) v.findViewById(R.id.add_my_coll_button);
                        boolean exists = actY.favouritesDb.containsChannel(
                                actY.selectedSeries.seriesId, AppConfig.lastToken);
                        if (exists)
                            fav.setText(actY.getResources().getString(R.string.remove_fav));
                        else
                            fav.setText(actY.getResources().getString(R.string.add_fav));
                        fav.setOnClickListener(new HistoryDialogClickListener2(actY, d, 0));
                    } catch (Exception ignored) {
                    }

                    try {
                        Button infoButton = (Button) v.findViewById(R.id.info_button);
                        infoButton.setOnClickListener(new HistoryDialogClickListener2(actY, d, 1));
                    } catch (Exception ignored) {
                    }

                    try {
                        Button delOne = (Button) v.findViewById(R.id.clear_his_button);
                        Button delAll = (Button) v.findViewById(R.id.clear_all_his_button);
                        delOne.setVisibility(View.GONE);
                        delAll.setVisibility(View.GONE);
                        if (actY.isFilterActive) {
                            delOne.setVisibility(View.VISIBLE);
                            delAll.setVisibility(View.VISIBLE);
                        }
                        delOne.setOnClickListener(new HistoryDialogClickListener2(actY, d, 2));
                        delAll.setOnClickListener(new HistoryDialogClickListener2(actY, d, 3));
                    } catch (Exception ignored) {
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return true;

            // Builds the same dialog for this movie screen. Here favourites live in an in-memory
            // collection, not a database table.
            case 8:
                XPremiumM3uMoviesActivity actZ =
                        (XPremiumM3uMoviesActivity) ((XPremiumM3uMoviesHolder) owner).host.host;
                try {
                    Dialog d = new Dialog(actZ);
                    View v = null;
                    if (AppConfig.isPlaying) {
                        v = actZ.getLayoutInflater().inflate(
                                R.layout.f2_longpress_options_layout_tv1, null);
                    } else {
                        v = actZ.getLayoutInflater().inflate(
                                R.layout.f2_longpress_options_layout1, null);
                    }
                    d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    d.setContentView(v);
                    try {
                        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        d.getWindow().setLayout(
                                actZ.getResources().getDisplayMetrics().widthPixels,
                                actZ.getResources().getDisplayMetrics().heightPixels);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    d.show();

                    try {
                        Button fav = (Button) v.findViewById(R.id.add_my_coll_button);
                        // The key joins the token and the stream id with nothing between them. For
                        // example, token "abc" and stream "42" give "abc42".
                        boolean exists = actZ.favourites.getVodFavourites().contains(
                                AppConfig.lastToken + actZ.currentMovie.streamId);
                        if (exists)
                            fav.setText(actZ.getResources().getString(R.string.remove_fav));
                        else
                            fav.setText(actZ.getResources().getString(R.string.add_fav));
                        fav.setOnClickListener(new MovieLongPressListener(actZ, d, 0));
                    } catch (Exception ignored) {
                    }

                    try {
                        Button infoButton = (Button) v.findViewById(R.id.info_button);
                        infoButton.setOnClickListener(new MovieLongPressListener(actZ, d, 1));
                    } catch (Exception ignored) {
                    }

                    try {
                        Button delOne = (Button) v.findViewById(R.id.clear_his_button);
                        Button delAll = (Button) v.findViewById(R.id.clear_all_his_button);
                        delOne.setVisibility(View.GONE);
                        delAll.setVisibility(View.GONE);
                        // searchMode governs the history-clear buttons on this screen.
                        if (actZ.searchMode) {
                            delOne.setVisibility(View.VISIBLE);
                            delAll.setVisibility(View.VISIBLE);
                        }
                        delOne.setOnClickListener(new MovieLongPressListener(actZ, d, 2));
                        delAll.setOnClickListener(new MovieLongPressListener(actZ, d, 3));
                    } catch (Exception ignored) {
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return true;

            // Builds the same dialog for this series screen. It checks getSeriesFavourites with
            // the token and seriesId joined as in case 8, wires SeriesLongPressListener, and lets
            // selectionMode govern the history buttons.
            case 9:
                XPremiumM3uSeriesActivity actA =
                        (XPremiumM3uSeriesActivity) ((XPremiumM3uSeriesHolder) owner).host.host;
                try {
                    Dialog d = new Dialog(actA);
                    View v = null;
                    if (AppConfig.isPlaying) {
                        v = actA.getLayoutInflater().inflate(
                                R.layout.f2_longpress_options_layout_tv1, null);
                    } else {
                        v = actA.getLayoutInflater().inflate(
                                R.layout.f2_longpress_options_layout1, null);
                    }
                    d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    d.setContentView(v);
                    try {
                        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        d.getWindow().setLayout(
                                actA.getResources().getDisplayMetrics().widthPixels,
                                actA.getResources().getDisplayMetrics().heightPixels);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    d.show();

                    try {
                        Button fav = (Button) v.findViewById(R.id.add_my_coll_button);
                        boolean exists = actA.favourites.getSeriesFavourites().contains(
                                AppConfig.lastToken + actA.selectedSeries.seriesId);
                        if (exists)
                            fav.setText(actA.getResources().getString(R.string.remove_fav));
                        else
                            fav.setText(actA.getResources().getString(R.string.add_fav));
                        fav.setOnClickListener(new SeriesLongPressListener(actA, d, 0));
                    } catch (Exception ignored) {
                    }

                    try {
                        Button infoButton = (Button) v.findViewById(R.id.info_button);
                        infoButton.setOnClickListener(new SeriesLongPressListener(actA, d, 1));
                    } catch (Exception ignored) {
                    }

                    try {
                        Button delOne = (Button) v.findViewById(R.id.clear_his_button);
                        Button delAll = (Button) v.findViewById(R.id.clear_all_his_button);
                        delOne.setVisibility(View.GONE);
                        delAll.setVisibility(View.GONE);
                        if (actA.selectionMode) {
                            delOne.setVisibility(View.VISIBLE);
                            delAll.setVisibility(View.VISIBLE);
                        }
                        delOne.setOnClickListener(new SeriesLongPressListener(actA, d, 2));
                        delAll.setOnClickListener(new SeriesLongPressListener(actA, d, 3));
                    } catch (Exception ignored) {
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return true;

            // The remaining branches have no try, so a cast failure or an exception from
            // showLongPressOptions reaches the caller.
            case 10:
                XPremiumMoviesActivity actS =
                        (XPremiumMoviesActivity) ((MovieViewHolder) owner).adapter.activity;
                XPremiumMoviesActivity.showLongPressOptions(actS);
                return true;

            case 11:
                // This reuses the actS variable declared in case 10, since a switch body is one
                // scope in Java. It is assigned fresh here, so no value carries over.
                actS = (XPremiumMoviesActivity) ((XPremiumMoviesSearchHolder) owner).host.activity;
                XPremiumMoviesActivity.showLongPressOptions(actS);
                return true;

            case 12:
                XPremiumSeriesActivity se = (XPremiumSeriesActivity) ((SeriesViewHolder) owner).adapter.activity;
                XPremiumSeriesActivity.showLongPressOptions(se);
                return true;

            // Any type not listed above is treated as a SeriesItemHolder, so an unexpected type
            // ends in ClassCastException.
            default:
                // Reuses se from case 12 in the same way.
                se = (XPremiumSeriesActivity) ((SeriesItemHolder) owner).host.activity;
                XPremiumSeriesActivity.showLongPressOptions(se);
                return true;
        }
    }
}
