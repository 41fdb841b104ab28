/*
 * Handles long presses on list and grid rows across several player and catalogue screens, picking
 * its behaviour from the integer mode given at construction and casting the stored activity to the
 * screen type that mode expects. Modes 0 to 2 build a full-screen, non-cancelable confirmation
 * dialog for adding or removing a favourite or deleting a history entry, and attach the buttons to
 * separate listener classes with numeric codes. Modes 3, 5 and 7 toggle a live channel's favourite
 * key at once, report it by toast, and rebuild the activity's channel vector in place when the
 * favourites list is the one on screen. Modes 4 and 6 wipe a history table and empty the grid.
 * Mode 8 and any other value hand the toggle to a static method on the activity. Most paths then
 * schedule a follow-up runnable on a Handler after a fixed delay.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.syralix.appforcepro.Mobile.ExoMobileChannelsActivity;
import com.syralix.appforcepro.Mobile.MoviesMobileActivity;
import com.syralix.appforcepro.Mobile.SeriesMobileActivity;
import com.syralix.appforcepro.NsM3u.M3uClassicTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalMoviesActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvSeriesActivity;
import com.syralix.appforcepro.NsM3u.M3uPremiumTvPlayerActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvActivity;
import com.syralix.appforcepro.XPremiumTvM3uActivity;

import java.util.Vector;

/**
 * One instance serves one screen: both fields are final and set only in the constructor, so the
 * same listener handles every long press on that screen's AdapterView with the same mode and
 * activity.
 */
public final class FavouriteLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * Host screen; every branch casts it to a concrete activity class, so it must be an instance
     * of the class that matches mode or the cast throws ClassCastException on the first long
     * press.
     */
    public final Activity activity;
    /**
     * Selects the switch branch in onItemLongClick: values 0 to 8 each have a case, and any other
     * value, negative ones included, falls to the default branch.
     */
    public final int mode;


    /**
     * Stores the two values and checks nothing, so a mode paired with the wrong activity type
     * fails only when a long press arrives, not here.
     */
    public FavouriteLongClickListener(Activity nsMoviesActivity, int callTypeMovies) {
        this.mode = callTypeMovies;
        this.activity = nsMoviesActivity;
    }

    /**
     * Dispatches the long press on position i to the branch chosen by mode; the pressed view and
     * the row id l are not read. Returns true only for modes 4 and 6, reporting the press as
     * consumed; every other branch, including the early exits on null items, returns false.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Shared by the mode 1 and mode 2 branches; each inner branch either assigns it or returns
        // before the dialog.show() call at the end of its case is reached.
        final Dialog dialog;
        switch (this.mode) {
            case 0:
                Log.d("Robin", "long click pressed");
                final ExoMobileChannelsActivity exoMobileChannelsActivity = (ExoMobileChannelsActivity)activity;
                // Mode 0: the flag is raised before anything else, so it stays set even when the
                // item turns out to be null and no dialog appears.
                exoMobileChannelsActivity.loadingFlag = true;
                // The pressed position indexes the activity's channel collection directly and the
                // element is cast to ChannelEntry, so that collection must stay aligned with the
                // rows the list view shows.
                final ChannelEntry nsChannelList = (ChannelEntry)exoMobileChannelsActivity.channels.get(i);
                if (nsChannelList != null) {
                    // Stored on the activity, where it outlives this call; the prompt text below
                    // reads it back from there rather than from the local entry.
                    exoMobileChannelsActivity.pendingName = nsChannelList.name;
                    // A fresh dialog is built on each long press; nothing here reuses or dismisses
                    // an earlier one.
                    final Dialog dialog2 = new Dialog(exoMobileChannelsActivity);
                    final View inflate = exoMobileChannelsActivity.getLayoutInflater().inflate(R.layout.app_fav_dialog, null);
                    // The title feature has to be requested before setContentView, which is why
                    // this call comes first; the Android Dialog API rejects feature requests once
                    // content has been set.
                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog2.setContentView(inflate);
                    try {
                        // Replaces the window background with a platform resource referenced by
                        // numeric id; any failure here, such as a null window, is printed and the
                        // dialog is still built and shown.
                        dialog2.getWindow().setBackgroundDrawableResource(17170445);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        // Width and height come from the display metrics of the activity's
                        // resources, so the dialog window covers the whole display in pixels; the
                        // factor of 1 leaves both values unchanged. A failure is printed and the
                        // default size stays.
                        final int n = 1 * ((ExoMobileChannelsActivity)activity).getResources().getDisplayMetrics().widthPixels;
                        final int n2 = 1 * ((ExoMobileChannelsActivity)activity).getResources().getDisplayMetrics().heightPixels;
                        dialog2.getWindow().setLayout(n, n2);
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                    // The inflated layout must contain all three ids; findViewById returns null
                    // for a missing one and the setText and setOnClickListener calls below are not
                    // wrapped in any try.
                    final TextView textView = (TextView)inflate.findViewById(R.id.fav_text);
                    final Button button = (Button)inflate.findViewById(R.id.dialog_okay);
                    final Button button2 = (Button)inflate.findViewById(R.id.dialog_cancel);
                    // resumeFlag decides the direction: when set, the dialog offers removal from
                    // favourites, otherwise adding; either prompt is two localized strings around
                    // the channel name, joined with no separators added here.
                    if (exoMobileChannelsActivity.resumeFlag) {
                        button.setText(((ExoMobileChannelsActivity)activity).getResources().getString(R.string.remove));
                        textView.setText(((ExoMobileChannelsActivity)activity).getResources().getString(R.string.do_you_want_to_remove_channels) + exoMobileChannelsActivity.pendingName + ((ExoMobileChannelsActivity)activity).getResources().getString(R.string.from_favourites));
                        // Non-cancelable: the back key and taps outside do not close it, so it
                        // ends through the button listeners, which each receive the dialog
                        // reference.
                        dialog2.setCancelable(false);
                        // The removal wording uses listener codes 0 for the confirming button and
                        // 1 for cancel; the adding wording below uses 2 and 3, so each of the four
                        // buttons gets a distinct code.
                        button.setOnClickListener(new ChannelDialogListener(this, dialog2, 0));
                        button2.setOnClickListener(new ChannelDialogListener(this, dialog2, 1));
                    } else {
                        button.setText(((ExoMobileChannelsActivity)activity).getResources().getString(R.string.add));
                        textView.setText(((ExoMobileChannelsActivity)activity).getResources().getString(R.string.do_you_want_to_add_channel) + exoMobileChannelsActivity.pendingName + ((ExoMobileChannelsActivity)activity).getResources().getString(R.string.to_favourite));
                        dialog2.setCancelable(false);
                        button.setOnClickListener(new ChannelDialogListener(this, dialog2, 2));
                        button2.setOnClickListener(new ChannelDialogListener(this, dialog2, 3));
                    }
                    // Reached only when the channel entry was non-null; the case then returns
                    // false whether or not a dialog appeared.
                    dialog2.show();
                }
                return false;
            case 1:
                // Mode 1: the loading flag is raised first, before the null checks, so it is set
                // even on the early returns below.
                final MoviesMobileActivity moviesMobileActivity = (MoviesMobileActivity)activity;
                moviesMobileActivity.loading = true;
                // showingRecent selects the history dialog, which offers deleting the movie from
                // history; otherwise the favourites dialog is built.
                if (moviesMobileActivity.showingRecent) {
                    // Both branches read filteredMovies at the pressed position, so the adapter
                    // must be showing that same list for i to match the pressed row.
                    final MovieItem movieItem = moviesMobileActivity.filteredMovies.get(i);
                    // A null entry ends the call before any dialog is created, leaving dialog
                    // unassigned and show() unreached.
                    if (movieItem == null) {
                        return false;
                    }
                    dialog = new Dialog((Context)moviesMobileActivity);
                    // The history layout uses the ids history_text, dialog_yes and dialog_no,
                    // which differ from the fav_text, dialog_okay and dialog_cancel ids of the
                    // favourites layout used in the other branch.
                    final View inflate2 = moviesMobileActivity.getLayoutInflater().inflate(R.layout.m3u_movies_mobile_history_dialog, null);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(inflate2);
                    try {
                        dialog.getWindow().setBackgroundDrawableResource(17170445);
                    } catch (Exception ex3) {
                        ex3.printStackTrace();
                    }
                    final TextView textView2 = (TextView)inflate2.findViewById(R.id.history_text);
                    final Button button3 = (Button)inflate2.findViewById(R.id.dialog_yes);
                    final Button button4 = (Button)inflate2.findViewById(R.id.dialog_no);
                    // Non-cancelable like every dialog built here, so only the two buttons'
                    // listeners are handed a way to close it.
                    dialog.setCancelable(false);
                    // The prompt reads delete text, movie name, from-history text concatenated as
                    // is, so any spacing around the name must come from the string resources.
                    textView2.setText(((MoviesMobileActivity)activity).getResources().getString(R.string.do_you_want_to_delete) + movieItem.name + ((MoviesMobileActivity)activity).getResources().getString(R.string.from_history));
                    try {
                        final int n3 = 1 * ((MoviesMobileActivity)activity).getResources().getDisplayMetrics().widthPixels;
                        final int n4 = 1 * ((MoviesMobileActivity)activity).getResources().getDisplayMetrics().heightPixels;
                        dialog.getWindow().setLayout(n3, n4);
                    } catch (Exception ex4) {
                        ex4.printStackTrace();
                    }
                    // The yes button gets the movie item itself plus code 2; mode 2 uses this same
                    // listener class with a series item and code 3.
                    button3.setOnClickListener(new HistoryDialogListener( this, movieItem, dialog, 2));
                    // The no button uses a different listener class with code 0; codes 1 to 4 of
                    // that class are attached in the favourites branch below.
                    button4.setOnClickListener(new DialogClickListener3(this, dialog, 0));
                } else {
                    // Favourites branch: same lookup and same null exit as the history branch.
                    final MovieItem movieItem2 = moviesMobileActivity.filteredMovies.get(i);
                    if (movieItem2 == null) {
                        return false;
                    }
                    dialog = new Dialog((Context)moviesMobileActivity);
                    // Same favourites layout and ids as mode 0, so the okay and cancel buttons are
                    // found the same way.
                    final View inflate3 = moviesMobileActivity.getLayoutInflater().inflate(R.layout.app_fav_dialog, null);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(inflate3);
                    try {
                        dialog.getWindow().setBackgroundDrawableResource(17170445);
                    } catch (Exception ex5) {
                        ex5.printStackTrace();
                    }
                    final TextView textView3 = (TextView)inflate3.findViewById(R.id.fav_text);
                    final Button button6 = (Button)inflate3.findViewById(R.id.dialog_okay);
                    final Button button7 = (Button)inflate3.findViewById(R.id.dialog_cancel);
                    try {
                        final int n5 = 1 * ((MoviesMobileActivity)activity).getResources().getDisplayMetrics().widthPixels;
                        final int n6 = 1 * ((MoviesMobileActivity)activity).getResources().getDisplayMetrics().heightPixels;
                        dialog.getWindow().setLayout(n5, n6);
                    } catch (Exception ex6) {
                        ex6.printStackTrace();
                    }
                    // selectedId is written to the activity before the membership check below,
                    // which reads it back through the activity rather than from the item.
                    moviesMobileActivity.selectedId = movieItem2.streamId;
                    dialog.setCancelable(false);
                    // While the screen is already showing favourites, the dialog offers removal
                    // with codes 1 and 2 and does not consult the store.
                    if (moviesMobileActivity.showingFavorites) {
                        textView3.setText(((MoviesMobileActivity)activity).getResources().getString(R.string.do_you_want_to_remove) + movieItem2.name + ((MoviesMobileActivity)activity).getResources().getString(R.string.from_favourites));
                        button6.setText(((MoviesMobileActivity)activity).getResources().getString(R.string.remove));
                        button6.setOnClickListener(new DialogClickListener3(this, dialog, 1));
                        button7.setOnClickListener(new DialogClickListener3(this,  dialog, 2));
                    } else {
                        // Otherwise the store decides the wording: the key is mPrefix followed by
                        // the selected id, so a prefix "m" and id 42 give "m42", and its presence
                        // in the VOD favourites switches the text and button to removal.
                        if (MoviesMobileActivity.favouriteStore.getVodFavourites().contains(moviesMobileActivity.mPrefix + moviesMobileActivity.selectedId)) {
                            textView3.setText(((MoviesMobileActivity)activity).getResources().getString(R.string.do_you_want_to_remove) + movieItem2.name + ((MoviesMobileActivity)activity).getResources().getString(R.string.from_favourites));
                            button6.setText(((MoviesMobileActivity)activity).getResources().getString(R.string.remove));
                        } else {
                            textView3.setText(((MoviesMobileActivity)activity).getResources().getString(R.string.do_you_want_to_add) + movieItem2.name + ((MoviesMobileActivity)activity).getResources().getString(R.string.to_favourite));
                            button6.setText(((MoviesMobileActivity)activity).getResources().getString(R.string.add));
                        }
                        // The same codes 3 and 4 are attached whichever wording was chosen above,
                        // so the wording alone carries the add or remove choice on screen.
                        button6.setOnClickListener(new DialogClickListener3( this, dialog, 3));
                        button7.setOnClickListener(new DialogClickListener3( this, dialog, 4));
                    }
                }
                // Reached from either inner branch with dialog assigned, since both return before
                // this point on a null item.
                dialog.show();
                return false;
            case 2:
                // Mode 2 mirrors mode 1 for series: filterActive is raised first, loaded picks the
                // history dialog, and the favourites branch keys on seriesId.
                final SeriesMobileActivity seriesMobileActivity = (SeriesMobileActivity)activity;
                seriesMobileActivity.filterActive = true;
                if (seriesMobileActivity.loaded) {
                    // seriesItems is read at the pressed position and cast to VodItem2 in both
                    // branches; a null element returns before any dialog exists.
                    final VodItem2 seriesInfo = (VodItem2)seriesMobileActivity.seriesItems.get(i);
                    if (seriesInfo == null) {
                        return false;
                    }
                    dialog = new Dialog((Context)seriesMobileActivity);
                    final View inflate4 = seriesMobileActivity.getLayoutInflater().inflate(R.layout.m3u_movies_mobile_history_dialog, null);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(inflate4);
                    try {
                        dialog.getWindow().setBackgroundDrawableResource(17170445);
                    } catch (Exception ex7) {
                        ex7.printStackTrace();
                    }
                    final TextView textView4 = (TextView)inflate4.findViewById(R.id.history_text);
                    final Button button9 = (Button)inflate4.findViewById(R.id.dialog_yes);
                    final Button button10 = (Button)inflate4.findViewById(R.id.dialog_no);
                    dialog.setCancelable(false);
                    textView4.setText(((SeriesMobileActivity)activity).getResources().getString(R.string.do_you_want_to_delete) + seriesInfo.name + ((SeriesMobileActivity)activity).getResources().getString(R.string.from_history));
                    try {
                        final int n7 = 1 * ((SeriesMobileActivity)activity).getResources().getDisplayMetrics().widthPixels;
                        final int n8 = 1 * ((SeriesMobileActivity)activity).getResources().getDisplayMetrics().heightPixels;
                        dialog.getWindow().setLayout(n7, n8);
                    } catch (Exception ex8) {
                        ex8.printStackTrace();
                    }
                    // Series history deletion: HistoryDialogListener receives the series item and
                    // code 3, and the no button gets SeriesDialogListener code 0.
                    button9.setOnClickListener(new HistoryDialogListener( this, seriesInfo, dialog, 3));
                    button10.setOnClickListener(new SeriesDialogListener(this, dialog, 0));
                } else {
                    final VodItem2 seriesInfo2 = (VodItem2)seriesMobileActivity.seriesItems.get(i);
                    if (seriesInfo2 == null) {
                        return false;
                    }
                    dialog = new Dialog((Context)seriesMobileActivity);
                    final View inflate5 = seriesMobileActivity.getLayoutInflater().inflate(R.layout.app_fav_dialog, null);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(inflate5);
                    try {
                        dialog.getWindow().setBackgroundDrawableResource(17170445);
                    } catch (Exception ex9) {
                        ex9.printStackTrace();
                    }
                    final TextView textView5 = (TextView)inflate5.findViewById(R.id.fav_text);
                    final Button button12 = (Button)inflate5.findViewById(R.id.dialog_okay);
                    final Button button13 = (Button)inflate5.findViewById(R.id.dialog_cancel);
                    try {
                        final int n9 = 1 * ((SeriesMobileActivity)activity).getResources().getDisplayMetrics().widthPixels;
                        final int n10 = 1 * ((SeriesMobileActivity)activity).getResources().getDisplayMetrics().heightPixels;
                        dialog.getWindow().setLayout(n9, n10);
                    } catch (Exception ex10) {
                        ex10.printStackTrace();
                    }
                    // seriesId becomes selectedId here, and the key checked below is
                    // favouritePrefix followed by it, built the same way as the movie key in mode
                    // 1.
                    seriesMobileActivity.selectedId = seriesInfo2.seriesId;
                    dialog.setCancelable(false);
                    // showFavouritesOnly forces the removal wording with codes 1 and 2; otherwise
                    // the series favourites set decides the wording and codes 3 and 4 are attached
                    // either way.
                    if (seriesMobileActivity.showFavouritesOnly) {
                        textView5.setText(((SeriesMobileActivity)activity).getResources().getString(R.string.do_you_want_to_remove) + seriesInfo2.name + ((SeriesMobileActivity)activity).getResources().getString(R.string.from_favourites));
                        button12.setText(((SeriesMobileActivity)activity).getResources().getString(R.string.remove));
                        button12.setOnClickListener(new SeriesDialogListener( this, dialog, 1));
                        button13.setOnClickListener(new SeriesDialogListener(this, dialog, 2));
                    } else {
                        if (SeriesMobileActivity.favouriteStore.getSeriesFavourites().contains(seriesMobileActivity.favouritePrefix + seriesMobileActivity.selectedId)) {
                            textView5.setText(((SeriesMobileActivity)activity).getResources().getString(R.string.do_you_want_to_remove) + seriesInfo2.name + ((SeriesMobileActivity)activity).getResources().getString(R.string.from_favourites));
                            button12.setText(((SeriesMobileActivity)activity).getResources().getString(R.string.remove));
                        } else {
                            textView5.setText(((SeriesMobileActivity)activity).getResources().getString(R.string.do_you_want_to_add) + seriesInfo2.name + ((SeriesMobileActivity)activity).getResources().getString(R.string.to_favourite));
                            button12.setText(((SeriesMobileActivity)activity).getResources().getString(R.string.add));
                        }
                        button12.setOnClickListener(new SeriesDialogListener(this, dialog, 3));
                        button13.setOnClickListener(new SeriesDialogListener( this, dialog, 4));
                    }
                }
                // Shown after either branch has fully wired its buttons; the case then returns
                // false.
                dialog.show();
                return false;
            case 3:
                // Mode 3 works without a dialog: the favourite is toggled at once and the result
                // is reported by toast.
                final M3uClassicTvPlayerActivity m3uClassicTvPlayerActivity = (M3uClassicTvPlayerActivity)this.activity;
                // Set before any check, so it holds even when the adult-category guard or a null
                // channel ends the labelled block early.
                m3uClassicTvPlayerActivity.favouriteMode = true;
                // every early exit still reaches the delayed runnable below
                classicToggle:
                try {
                    // A reference to the activity's own Vector, not a copy, so clearing and
                    // refilling it below changes the list the screen holds.
                    final Vector<Channel> favouriteChannels = m3uClassicTvPlayerActivity.channels;
                    // Nothing is toggled unless both the channel vector and the list view exist;
                    // otherwise control drops straight to the delayed post.
                    if (favouriteChannels != null) {
                        if (m3uClassicTvPlayerActivity.channelList != null) {
                            try {
                                final String currentCategory = m3uClassicTvPlayerActivity.currentCategory;
                                // Channels in a category the activity flags as adult cannot be
                                // toggled: a short toast is shown and the block exits. If the
                                // check itself throws, the exception is printed and the toggle
                                // goes ahead.
                                if (currentCategory != null && m3uClassicTvPlayerActivity.isAdultCategory(currentCategory)) {
                                    Toast.makeText((Context)m3uClassicTvPlayerActivity, m3uClassicTvPlayerActivity.getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                                    break classicToggle;
                                }
                            } catch (Exception ex11) {
                                ex11.printStackTrace();
                            }
                            // Holds the toast text for the plain toggle; it stays null on the
                            // favourites-list path, which breaks out before the toast that would
                            // use it.
                            String s = null;
                            try {
                                // useSelectedChannel picks the activity's selectedChannel.
                                // Otherwise the pressed row is looked up by its position in
                                // favouriteChannels.
                                if (m3uClassicTvPlayerActivity.fullScreenMode) {
                                    // In full-screen mode the activity's currentChannel is toggled
                                    // and the pressed position is not read.
                                    final Channel selectedChannel = m3uClassicTvPlayerActivity.currentChannel;
                                    if (selectedChannel == null) {
                                        break classicToggle;
                                    }
                                    try {
                                        // The channel name is stored on the activity and forms the
                                        // favourite key with AppConfig.lastToken in front: with a
                                        // token "t1" and name "News" the key is "t1News".
                                        m3uClassicTvPlayerActivity.fullScreenSuffix = selectedChannel.name;
                                        // favouriteLoadActive chooses between a plain toggle and
                                        // remove-and-rebuild; on the plain path the key's presence
                                        // in the stored favourites decides removal versus adding.
                                        if (!m3uClassicTvPlayerActivity.favouriteLoadActive) {
                                            if (m3uClassicTvPlayerActivity.favouriteStore.getFavourites().contains(AppConfig.lastToken + m3uClassicTvPlayerActivity.fullScreenSuffix)) {
                                                m3uClassicTvPlayerActivity.favouriteStore.removeFavourite(AppConfig.lastToken + m3uClassicTvPlayerActivity.fullScreenSuffix);
                                                s = m3uClassicTvPlayerActivity.getResources().getString(R.string.removed_from_favourites);
                                            } else {
                                                m3uClassicTvPlayerActivity.favouriteStore.addFavourite(AppConfig.lastToken + m3uClassicTvPlayerActivity.fullScreenSuffix);
                                                s = m3uClassicTvPlayerActivity.getResources().getString(R.string.added_to_favourites);
                                            }
                                        } else {
                                            // in the favourites list the entry is removed and the list rebuilt
                                            m3uClassicTvPlayerActivity.favouriteStore.removeFavourite(AppConfig.lastToken + m3uClassicTvPlayerActivity.fullScreenSuffix);
                                            // This toast uses the base context and a long
                                            // duration; no second toast follows, because the break
                                            // below skips the shared one.
                                            Toast.makeText(m3uClassicTvPlayerActivity.getBaseContext(), m3uClassicTvPlayerActivity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                                            // Both the vector and the shared AppCache name list
                                            // are emptied before the rebuild, so afterwards they
                                            // hold the same channels in the same order.
                                            favouriteChannels.clear();
                                            AppCache.favouriteNames.clear();
                                            for (final String s2 : m3uClassicTvPlayerActivity.favouriteStore.getFavourites()) {
                                                // Only keys starting with the current token are
                                                // kept, and the token is cut off to look the channel
                                                // up by name: "t1News" with the two-character token
                                                // "t1" gives "News". Keys whose name is not in
                                                // liveChannels are skipped, so they stay stored but
                                                // are not listed.
                                                if (s2.startsWith(AppConfig.lastToken) && Channel.liveChannels.get(s2.substring(AppConfig.lastToken.length())) != null) {
                                                    favouriteChannels.add(Channel.liveChannels.get(s2.substring(AppConfig.lastToken.length())));
                                                    AppCache.favouriteNames.add(Channel.liveChannels.get(s2.substring(AppConfig.lastToken.length())).name);
                                                }
                                            }
                                            // The adapter is told its data changed, the list view
                                            // is redrawn, and focus is taken off the category
                                            // list.
                                            m3uClassicTvPlayerActivity.channelAdapter.notifyDataSetChanged();
                                            m3uClassicTvPlayerActivity.channelList.invalidate();
                                            m3uClassicTvPlayerActivity.categoryList.clearFocus();
                                            // The total becomes the rebuilt size while the
                                            // position shown left of the slash is not touched:
                                            // with position 3 and two favourites left the text
                                            // reads "(3 / 2)".
                                            m3uClassicTvPlayerActivity.channelCount = favouriteChannels.size();
                                            if (m3uClassicTvPlayerActivity.channelsCountText != null) {
                                                m3uClassicTvPlayerActivity.channelsCountText.setText("(" + m3uClassicTvPlayerActivity.channelPosition + " / " + m3uClassicTvPlayerActivity.channelCount + ")");
                                            }
                                            // Leaves the labelled block so the shared toast and
                                            // refresh call below are skipped; the removal toast
                                            // was already shown above.
                                            break classicToggle;
                                        }
                                    } catch (Exception ex12) {
                                        // Any failure in the toggle is printed and the block is
                                        // left, so neither the toast with a null message nor the
                                        // refresh runs.
                                        ex12.printStackTrace();
                                        break classicToggle;
                                    }
                                } else {
                                    // The pressed position indexes favouriteChannels directly.
                                    final Channel channel = favouriteChannels.get(i);
                                    // A null element exits the block; a position outside the
                                    // Vector throws ArrayIndexOutOfBoundsException, which the
                                    // surrounding try prints before leaving the block.
                                    if (channel == null) {
                                        break classicToggle;
                                    }
                                    try {
                                        // Same toggle as the full-screen branch, keyed on the
                                        // pressed channel's name instead of the current channel.
                                        m3uClassicTvPlayerActivity.fullScreenSuffix = channel.name;
                                        if (!m3uClassicTvPlayerActivity.favouriteLoadActive) {
                                            if (m3uClassicTvPlayerActivity.favouriteStore.getFavourites().contains(AppConfig.lastToken + m3uClassicTvPlayerActivity.fullScreenSuffix)) {
                                                m3uClassicTvPlayerActivity.favouriteStore.removeFavourite(AppConfig.lastToken + m3uClassicTvPlayerActivity.fullScreenSuffix);
                                                s = m3uClassicTvPlayerActivity.getResources().getString(R.string.removed_from_favourites);
                                            } else {
                                                m3uClassicTvPlayerActivity.favouriteStore.addFavourite(AppConfig.lastToken + m3uClassicTvPlayerActivity.fullScreenSuffix);
                                                s = m3uClassicTvPlayerActivity.getResources().getString(R.string.added_to_favourites);
                                            }
                                        } else {
                                            // Rebuild path identical to the full-screen branch:
                                            // remove the key, refill the vector and AppCache names
                                            // from token-prefixed keys that still resolve, then
                                            // update the counter.
                                            m3uClassicTvPlayerActivity.favouriteStore.removeFavourite(AppConfig.lastToken + m3uClassicTvPlayerActivity.fullScreenSuffix);
                                            Toast.makeText(m3uClassicTvPlayerActivity.getBaseContext(), m3uClassicTvPlayerActivity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                                            favouriteChannels.clear();
                                            AppCache.favouriteNames.clear();
                                            for (final String s3 : m3uClassicTvPlayerActivity.favouriteStore.getFavourites()) {
                                                if (s3.startsWith(AppConfig.lastToken) && Channel.liveChannels.get(s3.substring(AppConfig.lastToken.length())) != null) {
                                                    favouriteChannels.add(Channel.liveChannels.get(s3.substring(AppConfig.lastToken.length())));
                                                    AppCache.favouriteNames.add(Channel.liveChannels.get(s3.substring(AppConfig.lastToken.length())).name);
                                                }
                                            }
                                            m3uClassicTvPlayerActivity.channelAdapter.notifyDataSetChanged();
                                            m3uClassicTvPlayerActivity.channelList.invalidate();
                                            m3uClassicTvPlayerActivity.categoryList.clearFocus();
                                            m3uClassicTvPlayerActivity.channelCount = favouriteChannels.size();
                                            if (m3uClassicTvPlayerActivity.channelsCountText != null) {
                                                m3uClassicTvPlayerActivity.channelsCountText.setText("(" + m3uClassicTvPlayerActivity.channelPosition + " / " + m3uClassicTvPlayerActivity.channelCount + ")");
                                            }
                                            break classicToggle;
                                        }
                                    } catch (Exception ex13) {
                                        ex13.printStackTrace();
                                        break classicToggle;
                                    }
                                }
                            } catch (Exception ex14) {
                                ex14.printStackTrace();
                                break classicToggle;
                            }
                            try {
                                // Reached only after a plain toggle completed, so s holds either
                                // the added or the removed message.
                                Toast.makeText(m3uClassicTvPlayerActivity.getBaseContext(), s, Toast.LENGTH_LONG).show();
                                // Asks the activity to refresh its favourite id list; the "yes"
                                // argument is passed through as given.
                                m3uClassicTvPlayerActivity.refreshFavouriteIds("yes");
                            } catch (Exception ex15) {
                                ex15.printStackTrace();
                            }
                        }
                    }
                } catch (Exception ex16) {
                    ex16.printStackTrace();
                }
                // Posted 900 ms later on the calling thread's looper with the integer 9 and this
                // listener; it follows every exit from the labelled block.
                new Handler().postDelayed(new DelayedRunnable2(9, this), 900L);
                return false;
            case 4:
                // Mode 4 clears the movie history; returning true marks this long press as
                // consumed, unlike the toggle and dialog modes.
                this.clearMovieHistory();
                return true;
            case 5:
                // Mode 5 runs the same channel toggle as mode 3 on the normal TV player screen.
                this.toggleNormalTvFavourite(i);
                return false;
            case 6:
                // Mode 6 is the series counterpart of mode 4 and also returns true.
                this.clearSeriesHistory();
                return true;
            case 7:
                // Mode 7 is the premium TV variant, where full-screen is judged from a container's
                // visibility instead of a flag.
                this.togglePremiumTvFavourite(i);
                return false;
            case 8:
                // Mode 8 raises reloadPending and hands the whole toggle to a static method on the
                // activity.
                final XPremiumTvActivity xPremiumTvActivity = (XPremiumTvActivity)this.activity;
                xPremiumTvActivity.reloadPending = true;
                XPremiumTvActivity.toggleFavourite(xPremiumTvActivity);
                // The follow-up is a TaskDispatcher with 23 rather than DelayedRunnable2, still
                // after 900 ms.
                new Handler().postDelayed(new TaskDispatcher( 23, this), 900L);
                return false;
            default:
                // Every mode not matched above lands here, so a mode outside 0 to 8 must come with
                // this activity type or the cast throws.
                final XPremiumTvM3uActivity xPremiumTvM3uActivity = (XPremiumTvM3uActivity)this.activity;
                xPremiumTvM3uActivity.playerStarted = true;
                XPremiumTvM3uActivity.toggleFavourite(xPremiumTvM3uActivity);
                // Same pattern as mode 8 with the M3u activity's static toggle, followed by a
                // ChannelActionTask with 4 after 900 ms.
                new Handler().postDelayed(new ChannelActionTask( 4, this), 900L);
                return false;
        }
    }

    /**
     * Wipes the series history and empties the grid, but only while the activity's loading flag is
     * set; the runnable is scheduled first, so it runs 700 ms later even when nothing is cleared.
     */
    private void clearSeriesHistory() {
        final M3uNormalTvSeriesActivity m3uNormalTvSeriesActivity = (M3uNormalTvSeriesActivity)this.activity;
        new Handler().postDelayed(new DelayedRunnable2( 19, this), 700L);
        if (m3uNormalTvSeriesActivity.loading) {
            try {
                // The SQL delete runs only if the manager reports ready, and the in-memory list
                // below is cleared whether or not the delete ran.
                if (m3uNormalTvSeriesActivity.favouritesManager.isReady()) {
                    ((SQLiteDatabase) m3uNormalTvSeriesActivity.favouritesManager.database).execSQL("delete from main.serieshistory");
                }
                // The data list is emptied before the adapter notice, so the grid redraws with no
                // items.
                m3uNormalTvSeriesActivity.channelList.clear();
                m3uNormalTvSeriesActivity.posterAdapter.notifyDataSetChanged();
                m3uNormalTvSeriesActivity.channelGrid.invalidate();
                m3uNormalTvSeriesActivity.categoryList.clearFocus();
                try {
                    // The position is reset to 1 while the total is the now-empty list size, so
                    // the counter reads "1 / 0" after a clear.
                    m3uNormalTvSeriesActivity.currentChannelPosition = 1;
                    m3uNormalTvSeriesActivity.channelCount = m3uNormalTvSeriesActivity.channelList.size();
                    if (m3uNormalTvSeriesActivity.channelCountText != null) {
                        m3uNormalTvSeriesActivity.channelCountText.setText(m3uNormalTvSeriesActivity.currentChannelPosition + " / " + m3uNormalTvSeriesActivity.channelCount);
                    }
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            } catch (Exception ex) {
                // A failure anywhere in the clear is printed and the method returns normally; the
                // runnable posted at the top still fires.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Movie counterpart: gated on filterActive, deletes from main.vodhistory when the store is
     * ready and empties movieItems, with the runnable carrying 15 posted 700 ms ahead regardless
     * of the gate.
     */
    private void clearMovieHistory() {
        final M3uNormalMoviesActivity m3uNormalMoviesActivity = (M3uNormalMoviesActivity)this.activity;
        new Handler().postDelayed(new DelayedRunnable2( 15, this), 700L);
        if (m3uNormalMoviesActivity.filterActive) {
            try {
                if (m3uNormalMoviesActivity.favouritesStore.isReady()) {
                    ((SQLiteDatabase) m3uNormalMoviesActivity.favouritesStore.database).execSQL("delete from main.vodhistory");
                }
                m3uNormalMoviesActivity.movieItems.clear();
                m3uNormalMoviesActivity.posterAdapter.notifyDataSetChanged();
                m3uNormalMoviesActivity.channelGrid.invalidate();
                m3uNormalMoviesActivity.categoryList.clearFocus();
                try {
                    // As in the series clear, movieItems is empty here, so the counter shows "1 /
                    // 0".
                    m3uNormalMoviesActivity.currentPosition = 1;
                    m3uNormalMoviesActivity.channelCount = m3uNormalMoviesActivity.movieItems.size();
                    if (m3uNormalMoviesActivity.channelsCountText != null) {
                        m3uNormalMoviesActivity.channelsCountText.setText(m3uNormalMoviesActivity.currentPosition + " / " + m3uNormalMoviesActivity.channelCount);
                    }
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Toggles the favourite for a channel on the normal TV player, following mode 3 step for step
     * but reading channelsInCategory, videoPath, isFavouriteMode and the database helper.
     */
    private void toggleNormalTvFavourite(int i) {
        final M3uNormalTvPlayerActivity m3uNormalTvPlayerActivity = (M3uNormalTvPlayerActivity)this.activity;
        // Set on entry, before any early exit, so it holds even when the block ends without a
        // toggle.
        m3uNormalTvPlayerActivity.isLoaded = true;
        // every early exit still reaches the delayed runnable below
        normalToggle:
        try {
            // The activity's own Vector is held here, so the rebuild below mutates the list the
            // screen uses.
            final Vector<Channel> favouriteChannels = m3uNormalTvPlayerActivity.channelsInCategory;
            if (favouriteChannels != null) {
                if (m3uNormalTvPlayerActivity.channelList != null) {
                    try {
                        final String currentCategory = m3uNormalTvPlayerActivity.currentCategory;
                        // Adult categories are refused with a short toast and an exit from the
                        // block; an exception from the check is printed and the toggle continues.
                        if (currentCategory != null && m3uNormalTvPlayerActivity.isAdultCategory(currentCategory)) {
                            Toast.makeText((Context)m3uNormalTvPlayerActivity, m3uNormalTvPlayerActivity.getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                            break normalToggle;
                        }
                    } catch (Exception ex11) {
                        ex11.printStackTrace();
                    }
                    String s = null;
                    try {
                        // fullScreenMode chooses currentChannel over the pressed row, as in mode
                        // 3.
                        if (m3uNormalTvPlayerActivity.fullScreenMode) {
                            final Channel selectedChannel = m3uNormalTvPlayerActivity.currentChannel;
                            if (selectedChannel == null) {
                                break normalToggle;
                            }
                            try {
                                // videoPath receives the channel name, and that name prefixed by
                                // AppConfig.lastToken is the favourite key in the database helper.
                                m3uNormalTvPlayerActivity.videoPath = selectedChannel.name;
                                if (!m3uNormalTvPlayerActivity.isFavouriteMode) {
                                    if (m3uNormalTvPlayerActivity.database.getFavourites().contains(AppConfig.lastToken + m3uNormalTvPlayerActivity.videoPath)) {
                                        m3uNormalTvPlayerActivity.database.removeFavourite(AppConfig.lastToken + m3uNormalTvPlayerActivity.videoPath);
                                        s = m3uNormalTvPlayerActivity.getResources().getString(R.string.removed_from_favourites);
                                    } else {
                                        m3uNormalTvPlayerActivity.database.addFavourite(AppConfig.lastToken + m3uNormalTvPlayerActivity.videoPath);
                                        s = m3uNormalTvPlayerActivity.getResources().getString(R.string.added_to_favourites);
                                    }
                                } else {
                                    // in the favourites list the entry is removed and the list rebuilt
                                    m3uNormalTvPlayerActivity.database.removeFavourite(AppConfig.lastToken + m3uNormalTvPlayerActivity.videoPath);
                                    Toast.makeText(m3uNormalTvPlayerActivity.getBaseContext(), m3uNormalTvPlayerActivity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                                    favouriteChannels.clear();
                                    AppCache.favouriteNames.clear();
                                    for (final String s2 : m3uNormalTvPlayerActivity.database.getFavourites()) {
                                        // Written with continue, but the filter matches mode 3: a
                                        // token-prefixed key is kept only when its remaining name
                                        // resolves in liveChannels.
                                        if (s2.startsWith(AppConfig.lastToken)) {
                                            if (Channel.liveChannels.get(s2.substring(AppConfig.lastToken.length())) == null) {
                                                continue;
                                            }
                                            favouriteChannels.add(Channel.liveChannels.get(s2.substring(AppConfig.lastToken.length())));
                                            AppCache.favouriteNames.add(Channel.liveChannels.get(s2.substring(AppConfig.lastToken.length())).name);
                                        }
                                    }
                                    m3uNormalTvPlayerActivity.channelAdapter.notifyDataSetChanged();
                                    m3uNormalTvPlayerActivity.channelList.invalidate();
                                    m3uNormalTvPlayerActivity.categoryList.clearFocus();
                                    m3uNormalTvPlayerActivity.channelCount = favouriteChannels.size();
                                    if (m3uNormalTvPlayerActivity.channelsCountText != null) {
                                        // currentChannelNumber is left as it was; only the total
                                        // after the slash changes.
                                        m3uNormalTvPlayerActivity.channelsCountText.setText("(" + m3uNormalTvPlayerActivity.currentChannelNumber + " / " + m3uNormalTvPlayerActivity.channelCount + ")");
                                    }
                                    break normalToggle;
                                }
                            } catch (Exception ex12) {
                                ex12.printStackTrace();
                                break normalToggle;
                            }
                        } else {
                            // An out-of-range position throws ArrayIndexOutOfBoundsException from
                            // the Vector, caught by the enclosing try, which leaves the block.
                            final Channel channel = favouriteChannels.get(i);
                            if (channel == null) {
                                break normalToggle;
                            }
                            try {
                                m3uNormalTvPlayerActivity.videoPath = channel.name;
                                if (!m3uNormalTvPlayerActivity.isFavouriteMode) {
                                    if (m3uNormalTvPlayerActivity.database.getFavourites().contains(AppConfig.lastToken + m3uNormalTvPlayerActivity.videoPath)) {
                                        m3uNormalTvPlayerActivity.database.removeFavourite(AppConfig.lastToken + m3uNormalTvPlayerActivity.videoPath);
                                        s = m3uNormalTvPlayerActivity.getResources().getString(R.string.removed_from_favourites);
                                    } else {
                                        m3uNormalTvPlayerActivity.database.addFavourite(AppConfig.lastToken + m3uNormalTvPlayerActivity.videoPath);
                                        s = m3uNormalTvPlayerActivity.getResources().getString(R.string.added_to_favourites);
                                    }
                                } else {
                                    m3uNormalTvPlayerActivity.database.removeFavourite(AppConfig.lastToken + m3uNormalTvPlayerActivity.videoPath);
                                    Toast.makeText(m3uNormalTvPlayerActivity.getBaseContext(), m3uNormalTvPlayerActivity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                                    // Vector and AppCache names are cleared together so the
                                    // rebuild fills them in matching order.
                                    favouriteChannels.clear();
                                    AppCache.favouriteNames.clear();
                                    for (final String s3 : m3uNormalTvPlayerActivity.database.getFavourites()) {
                                        if (s3.startsWith(AppConfig.lastToken) && Channel.liveChannels.get(s3.substring(AppConfig.lastToken.length())) != null) {
                                            favouriteChannels.add(Channel.liveChannels.get(s3.substring(AppConfig.lastToken.length())));
                                            AppCache.favouriteNames.add(Channel.liveChannels.get(s3.substring(AppConfig.lastToken.length())).name);
                                        }
                                    }
                                    m3uNormalTvPlayerActivity.channelAdapter.notifyDataSetChanged();
                                    m3uNormalTvPlayerActivity.channelList.invalidate();
                                    m3uNormalTvPlayerActivity.categoryList.clearFocus();
                                    m3uNormalTvPlayerActivity.channelCount = favouriteChannels.size();
                                    if (m3uNormalTvPlayerActivity.channelsCountText != null) {
                                        m3uNormalTvPlayerActivity.channelsCountText.setText("(" + m3uNormalTvPlayerActivity.currentChannelNumber + " / " + m3uNormalTvPlayerActivity.channelCount + ")");
                                    }
                                    break normalToggle;
                                }
                            } catch (Exception ex13) {
                                ex13.printStackTrace();
                                break normalToggle;
                            }
                        }
                    } catch (Exception ex14) {
                        ex14.printStackTrace();
                        break normalToggle;
                    }
                    try {
                        // Runs only after the plain toggle; the favourites-list path already
                        // showed its own toast and broke out.
                        Toast.makeText(m3uNormalTvPlayerActivity.getBaseContext(), s, Toast.LENGTH_LONG).show();
                        m3uNormalTvPlayerActivity.updateFavouriteChIdsList("yes");
                    } catch (Exception ex15) {
                        ex15.printStackTrace();
                    }
                }
            }
        } catch (Exception ex16) {
            ex16.printStackTrace();
        }
        // Posted 900 ms on with 16 after any exit from the labelled block.
        new Handler().postDelayed(new DelayedRunnable2(16, this), 900L);
    }

    /**
     * Premium player variant of the channel toggle: favouriteHelper holds the keys,
     * pendingChannelName the name, loadingFavourites selects remove-and-rebuild, and
     * updateFavouriteIds follows a plain toggle.
     */
    private void togglePremiumTvFavourite(int i) {
        final M3uPremiumTvPlayerActivity m3uPremiumTvPlayerActivity = (M3uPremiumTvPlayerActivity)this.activity;
        // Raised on entry, before any check can end the block.
        m3uPremiumTvPlayerActivity.pendingReloadFlag = true;
        // every early exit still reaches the delayed runnable below
        premiumToggle:
        try {
            // A direct reference to the activity's Vector, so clearing it below empties the
            // screen's list.
            final Vector<Channel> favouriteChannels = m3uPremiumTvPlayerActivity.channels;
            if (favouriteChannels != null) {
                if (m3uPremiumTvPlayerActivity.channelList != null) {
                    try {
                        final String currentCategory = m3uPremiumTvPlayerActivity.currentCategory;
                        if (currentCategory != null && m3uPremiumTvPlayerActivity.isAdultCategory(currentCategory)) {
                            Toast.makeText((Context)m3uPremiumTvPlayerActivity, m3uPremiumTvPlayerActivity.getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                            break premiumToggle;
                        }
                    } catch (Exception ex16) {
                        ex16.printStackTrace();
                    }
                    String s = null;
                    try {
                        // The current channel is used only when catChanContainer exists and is
                        // GONE; a null, visible or invisible container sends control to the
                        // pressed-row branch instead.
                        if (m3uPremiumTvPlayerActivity.catChanContainer != null && m3uPremiumTvPlayerActivity.catChanContainer.getVisibility() == View.GONE) {
                            final Channel selectedChannel = m3uPremiumTvPlayerActivity.currentChannel;
                            if (selectedChannel == null) {
                                break premiumToggle;
                            }
                            try {
                                m3uPremiumTvPlayerActivity.pendingChannelName = selectedChannel.name;
                                if (!m3uPremiumTvPlayerActivity.loadingFavourites) {
                                    // The key is AppConfig.lastToken plus the stored name, and its
                                    // presence in favouriteHelper decides removal versus adding.
                                    if (m3uPremiumTvPlayerActivity.favouriteHelper.getFavourites().contains(AppConfig.lastToken + m3uPremiumTvPlayerActivity.pendingChannelName)) {
                                        m3uPremiumTvPlayerActivity.favouriteHelper.removeFavourite(AppConfig.lastToken + m3uPremiumTvPlayerActivity.pendingChannelName);
                                        s = m3uPremiumTvPlayerActivity.getResources().getString(R.string.removed_from_favourites);
                                    } else {
                                        m3uPremiumTvPlayerActivity.favouriteHelper.addFavourite(AppConfig.lastToken + m3uPremiumTvPlayerActivity.pendingChannelName);
                                        s = m3uPremiumTvPlayerActivity.getResources().getString(R.string.added_to_favourites);
                                    }
                                } else {
                                    // in the favourites list the entry is removed and the list rebuilt
                                    m3uPremiumTvPlayerActivity.favouriteHelper.removeFavourite(AppConfig.lastToken + m3uPremiumTvPlayerActivity.pendingChannelName);
                                    Toast.makeText(m3uPremiumTvPlayerActivity.getBaseContext(), m3uPremiumTvPlayerActivity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                                    favouriteChannels.clear();
                                    AppCache.favouriteNames.clear();
                                    // Keeps token-prefixed keys whose stripped name still resolves
                                    // in liveChannels, filling the vector and AppCache names side
                                    // by side.
                                    for (final String s2 : m3uPremiumTvPlayerActivity.favouriteHelper.getFavourites()) {
                                        if (s2.startsWith(AppConfig.lastToken) && Channel.liveChannels.get(s2.substring(AppConfig.lastToken.length())) != null) {
                                            favouriteChannels.add(Channel.liveChannels.get(s2.substring(AppConfig.lastToken.length())));
                                            AppCache.favouriteNames.add(Channel.liveChannels.get(s2.substring(AppConfig.lastToken.length())).name);
                                        }
                                    }
                                    // This path updates no count text and does not bring the
                                    // category panel back when the list empties; only the
                                    // pressed-row branch below does that.
                                    m3uPremiumTvPlayerActivity.channelAdapter.notifyDataSetChanged();
                                    m3uPremiumTvPlayerActivity.channelList.invalidate();
                                    m3uPremiumTvPlayerActivity.categoryList.clearFocus();
                                    break premiumToggle;
                                }
                            } catch (Exception ex17) {
                                ex17.printStackTrace();
                                break premiumToggle;
                            }
                        } else {
                            // The pressed position indexes the Vector; an out-of-range value
                            // throws into the enclosing try, which prints it and leaves the block.
                            final Channel channel = favouriteChannels.get(i);
                            if (channel == null) {
                                break premiumToggle;
                            }
                            try {
                                m3uPremiumTvPlayerActivity.pendingChannelName = channel.name;
                                if (!m3uPremiumTvPlayerActivity.loadingFavourites) {
                                    if (m3uPremiumTvPlayerActivity.favouriteHelper.getFavourites().contains(AppConfig.lastToken + m3uPremiumTvPlayerActivity.pendingChannelName)) {
                                        m3uPremiumTvPlayerActivity.favouriteHelper.removeFavourite(AppConfig.lastToken + m3uPremiumTvPlayerActivity.pendingChannelName);
                                        s = m3uPremiumTvPlayerActivity.getResources().getString(R.string.removed_from_favourites);
                                    } else {
                                        m3uPremiumTvPlayerActivity.favouriteHelper.addFavourite(AppConfig.lastToken + m3uPremiumTvPlayerActivity.pendingChannelName);
                                        s = m3uPremiumTvPlayerActivity.getResources().getString(R.string.added_to_favourites);
                                    }
                                } else {
                                    // Remove-and-rebuild as in the other branch, followed by a
                                    // check on whether any favourites remain.
                                    m3uPremiumTvPlayerActivity.favouriteHelper.removeFavourite(AppConfig.lastToken + m3uPremiumTvPlayerActivity.pendingChannelName);
                                    Toast.makeText(m3uPremiumTvPlayerActivity.getBaseContext(), m3uPremiumTvPlayerActivity.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                                    favouriteChannels.clear();
                                    AppCache.favouriteNames.clear();
                                    for (final String s3 : m3uPremiumTvPlayerActivity.favouriteHelper.getFavourites()) {
                                        if (s3.startsWith(AppConfig.lastToken) && Channel.liveChannels.get(s3.substring(AppConfig.lastToken.length())) != null) {
                                            favouriteChannels.add(Channel.liveChannels.get(s3.substring(AppConfig.lastToken.length())));
                                            AppCache.favouriteNames.add(Channel.liveChannels.get(s3.substring(AppConfig.lastToken.length())).name);
                                        }
                                    }
                                    m3uPremiumTvPlayerActivity.channelAdapter.notifyDataSetChanged();
                                    m3uPremiumTvPlayerActivity.channelList.invalidate();
                                    m3uPremiumTvPlayerActivity.categoryList.clearFocus();
                                    // no favourites left: slide the category list back in
                                    if (favouriteChannels.size() <= 0) {
                                        // With no favourites left, the category layout becomes
                                        // visible and animates in while the channel layout plays
                                        // its move-right animation; the category list takes focus
                                        // and the category icon and combined layout are hidden.
                                        m3uPremiumTvPlayerActivity.categoryLayout.setVisibility(View.VISIBLE);
                                        final Animation loadAnimation = AnimationUtils.loadAnimation(m3uPremiumTvPlayerActivity.getApplicationContext(), R.anim.anim_show_cat);
                                        final Animation loadAnimation2 = AnimationUtils.loadAnimation(m3uPremiumTvPlayerActivity.getApplicationContext(), R.anim.anim_move_ch_right);
                                        m3uPremiumTvPlayerActivity.channelLayout.startAnimation((loadAnimation2));
                                        m3uPremiumTvPlayerActivity.categoryLayout.startAnimation(loadAnimation);
                                        m3uPremiumTvPlayerActivity.categoryList.setVisibility(View.VISIBLE);
                                        m3uPremiumTvPlayerActivity.categoryList.requestFocus();
                                        m3uPremiumTvPlayerActivity.catIcon.setVisibility(View.GONE);
                                        m3uPremiumTvPlayerActivity.catChanLayout.setVisibility(View.GONE);
                                    }
                                    // Leaves the block so the shared toast and updateFavouriteIds
                                    // call are skipped on this path.
                                    break premiumToggle;
                                }
                            } catch (Exception ex18) {
                                ex18.printStackTrace();
                                break premiumToggle;
                            }
                        }
                    } catch (Exception ex19) {
                        ex19.printStackTrace();
                        break premiumToggle;
                    }
                    try {
                        // s holds the added or removed message from the plain toggle, the only
                        // path that reaches this toast.
                        Toast.makeText(m3uPremiumTvPlayerActivity.getBaseContext(), s, Toast.LENGTH_LONG).show();
                        m3uPremiumTvPlayerActivity.updateFavouriteIds("yes");
                    } catch (Exception ex20) {
                        ex20.printStackTrace();
                    }
                }
            }
        } catch (Exception ex21) {
            ex21.printStackTrace();
        }
        // The runnable with 20 is posted 900 ms later after any exit from the labelled block.
        new Handler().postDelayed(new DelayedRunnable2( 20,  this), 900L);
    }
}
