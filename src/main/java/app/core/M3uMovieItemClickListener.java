/*
 * Handles taps on the M3U movies screen, with type choosing the role: type 0 serves the category
 * list and rebuilds the activity's movieItems for the chosen category, while any other type serves
 * the poster grid and opens the player for the tapped movie. Both read and write the activity's
 * shared state (itemIndex, movieItems, categoryNames, posterAdapter, channelGrid and several
 * flags), and grid positions index into whatever movieItems the category handler last built.
 * Channel.movieChannels is the lookup for every category except playlist ones, which come from
 * findChannel.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.syralix.appforcepro.NsM3u.M3uExoMoviePlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalMoviesActivity;
import com.syralix.appforcepro.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

public final class M3uMovieItemClickListener implements AdapterView.OnItemClickListener {
    public final int type;
    public final M3uNormalMoviesActivity activity;

    public M3uMovieItemClickListener(M3uNormalMoviesActivity m3uNormalMoviesActivity, int kind) {
        this.type = kind;
        this.activity = m3uNormalMoviesActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        M3uNormalMoviesActivity activity = this.activity;
        switch (this.type) {
            case 0:
                try {
                    // The tapped row becomes the current category index first, since every branch
                    // and the count below look up categoryNames through it.
                    activity.itemIndex = position;
                    Vector movieItems = activity.movieItems;
                    // Emptied up front so each branch only appends; a branch that fails part-way
                    // leaves a partial or empty list.
                    movieItems.clear();
                    Vector categoryNames = activity.categoryNames;
                    // Categories are matched by their displayed, localized titles, so the three
                    // special entries work only if categoryNames holds exactly these resource
                    // strings.
                    if (((String) categoryNames.get(activity.itemIndex)).equals(activity.getResources().getString(R.string.my_all))) {
                        // initialized only ever goes from false to true; the special entries and
                        // non-protected categories set it.
                        if (!activity.initialized) {
                            activity.initialized = true;
                        }
                        activity.filterActive = false;
                        activity.pinVerified = false;
                        // Adds every registered channel whose category is non-empty and not judged
                        // adult by isAdultCategory; null entries and uncategorized channels are
                        // skipped.
                        for (Channel channel : Channel.movieChannels.values()) {
                            if (channel != null) {
                                String category = channel.groupTitle;
                                if (category != null && !category.isEmpty() && !activity.isAdultCategory(channel.groupTitle)) {
                                    movieItems.add(channel);
                                }
                            }
                        }
                        // The adapter is told about the new data before the grid is scrolled back
                        // to its first item.
                        activity.posterAdapter.notifyDataSetChanged();
                        activity.channelGrid.setSelection(0);
                    } else if (((String) categoryNames.get(activity.itemIndex)).equals(activity.getResources().getString(R.string.my_collection))) {
                        try {
                            if (!activity.initialized) {
                                activity.initialized = true;
                            }
                            // Rebuilt together with movieItems, so each channel added below also
                            // appends its name here in the same order.
                            AppCache.favouriteNames.clear();
                            activity.filterActive = false;
                            activity.pinVerified = true;
                            for (String favouriteKey : activity.preferenceStore.getVodFavourites()) {
                                try {
                                    // Only keys carrying the AppConfig.lastToken prefix count, and
                                    // the rest of the key is the registry key, so the prefix
                                    // followed by X looks up X; keys whose channel is no longer
                                    // registered are dropped.
                                    if (favouriteKey.startsWith(AppConfig.lastToken)) {
                                        HashMap hashMap = Channel.movieChannels;
                                        if (hashMap.get(favouriteKey.substring(AppConfig.lastToken.length())) != null) {
                                            movieItems.add((Channel) hashMap.get(favouriteKey.substring(AppConfig.lastToken.length())));
                                            AppCache.favouriteNames.add(((Channel) hashMap.get(favouriteKey.substring(AppConfig.lastToken.length()))).name);
                                        }
                                    }
                                } catch (Exception e) {
                                    // A bad key is logged and skipped without stopping the loop.
                                    e.printStackTrace();
                                }
                            }
                            activity.posterAdapter.notifyDataSetChanged();
                            activity.channelGrid.invalidate();
                            activity.channelGrid.setSelection(0);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } else if (((String) categoryNames.get(activity.itemIndex)).equals(activity.getResources().getString(R.string.history))) {
                        try {
                            if (!activity.initialized) {
                                activity.initialized = true;
                            }
                            // History is the only branch that sets filterActive, and My Collection
                            // is the only one that sets pinVerified.
                            activity.filterActive = true;
                            activity.pinVerified = false;
                            try {
                                // Keys are read from favouritesStore rather than preferenceStore,
                                // and the same prefix rule as in My Collection applies.
                                Vector keys = activity.favouritesStore.getKeys();
                                // newest entries first
                                for (int size = keys.size() - 1; size >= 0; size--) {
                                    String str2 = (String) keys.get(size);
                                    if (str2.startsWith(AppConfig.lastToken)) {
                                        HashMap hashMap2 = Channel.movieChannels;
                                        if (hashMap2.get(str2.substring(AppConfig.lastToken.length())) != null) {
                                            movieItems.add((Channel) hashMap2.get(str2.substring(AppConfig.lastToken.length())));
                                        }
                                    }
                                }
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                            activity.posterAdapter.notifyDataSetChanged();
                            activity.channelGrid.invalidate();
                            activity.channelGrid.setSelection(0);
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    } else {
                        activity.filterActive = false;
                        activity.pinVerified = false;
                        // A playlist category is looked up by its title; a null result throws at
                        // the next line and is caught by the outermost handler, leaving the list
                        // empty.
                        Playlist2 findChannel = (Playlist2) Playlist2.cache.get((String) categoryNames.get(activity.itemIndex));
                        boolean adult = activity.isAdultCategory(findChannel.name);
                        Vector vector = findChannel.items;
                        if (adult) {
                            // Before initialized has been set, a protected category is filled
                            // directly without the prompt, and this path leaves initialized unset.
                            if (activity.initialized) {
                                // protected category: ask for the password before showing it
                                activity.showPinDialog(findChannel);
                            } else {
                                movieItems.addAll(vector);
                                activity.posterAdapter.notifyDataSetChanged();
                                activity.channelGrid.setSelection(0);
                            }
                        } else {
                            if (!activity.initialized) {
                                activity.initialized = true;
                            }
                            movieItems.addAll(vector);
                            activity.posterAdapter.notifyDataSetChanged();
                            activity.channelGrid.setSelection(0);
                        }
                    }
                    try {
                        // For the All entry, as for the other categories, the total counts what
                        // was actually added.
                        if (((String) categoryNames.get(activity.itemIndex)).equals(activity.getResources().getString(R.string.my_all))) {
                            HashMap registry = Channel.movieChannels;
                            if (registry != null) {
                                activity.channelCount = movieItems.size();
                            }
                        } else {
                            activity.channelCount = movieItems.size();
                        }
                        TextView countText = activity.channelsCountText;
                        if (countText != null) {
                            // Shows text such as (3 / 42); selectedPosition is read here but never
                            // changed.
                            countText.setText("(" + activity.currentPosition + " / " + activity.channelCount + ")");
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
            default:
                try {
                    // position indexes the list last built by the category handler; an out-of-range
                    // position throws and is only logged below.
                    Channel channel2 = (Channel) activity.movieItems.get(position);
                    if (channel2 != null) {
                        try {
                            // Recording the favourite has its own try, so a failure there still
                            // lets playback start.
                            M3uNormalMoviesActivity.addToFavourites(activity, channel2);
                        } catch (Exception e7) {
                            e7.printStackTrace();
                        }
                        // Details the M3U entry lacks go out as the no_information string or empty
                        // strings, and the grid position and current category index travel as
                        // mIndex and catIndex.
                        Intent intent = new Intent(activity, M3uExoMoviePlayerActivity.class);
                        intent.putExtra("url", channel2.url);
                        intent.putExtra("name", channel2.name);
                        intent.putExtra("description", "");
                        intent.putExtra("orgName", channel2.name);
                        intent.putExtra("logo", channel2.logo);
                        intent.putExtra("vodOrSeries", "vod");
                        intent.putExtra("mIndex", position);
                        intent.putExtra("catIndex", activity.itemIndex);
                        intent.putExtra("sFocus", "natural");
                        intent.putExtra("streamId", "");
                        intent.putExtra("mGenre", activity.getResources().getString(R.string.no_information));
                        intent.putExtra("mYear", activity.getResources().getString(R.string.no_information));
                        intent.putExtra("age", "");
                        intent.putExtra("mActor", activity.getResources().getString(R.string.no_information));
                        intent.putExtra("mDirector", activity.getResources().getString(R.string.no_information));
                        intent.putExtra("mRating", "");
                        try {
                            intent.putExtra("mCategory", channel2.groupTitle);
                            // The panel category is the displayed title at itemIndex; if reading
                            // it fails, the error is logged and the intent is still sent.
                            intent.putExtra("panelCategory", (String) activity.categoryNames.get(activity.itemIndex));
                        } catch (Exception e8) {
                            e8.printStackTrace();
                        }
                        // Started for a result under request code 7274, which the activity
                        // receives back in its result callback.
                        activity.startActivityForResult(intent, 7274);
                        return;
                    }
                    // A null slot in movieItems shows the play_error message instead of launching
                    // the player.
                    Toast.makeText(activity, activity.getResources().getString(R.string.play_error), Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e9) {
                    e9.printStackTrace();
                    return;
                }
        }
    }
}
