/*
 * Runs one of three UI jobs on a M3uNormalTvSeriesActivity, chosen by the mode given at
 * construction. Mode 0 writes the current day, date and time into the activity's text views and
 * reposts the activity's clockUpdater every 20 seconds until the activity is marked destroyed.
 * Mode 1 rebuilds the activity's channelList for the category at pendingPosition, from all
 * channels, the favourites store, the history store or a named category, then refreshes the poster
 * adapter, resets the grid selection and updates the count label. Any other mode makes the channel
 * grid focusable and moves selection and focus to the category list at initialCategoryPosition.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.syralix.appforcepro.NsM3u.M3uExoMoviePlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvSeriesActivity;
import com.syralix.appforcepro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

/**
 * Holds no state beyond the target activity and the mode; every run reads and writes the
 * activity's fields and views, so it has to run on the activity's UI thread, and new Handler()
 * needs that thread's Looper.
 */
public final class M3uListTask implements Runnable {
    public final M3uNormalTvSeriesActivity activity;
    public final int mode;

    public M3uListTask(M3uNormalTvSeriesActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        M3uNormalTvSeriesActivity m3uNormalTvSeriesActivity = this.activity;
        switch (mode) {
            case 0:
                try {
                    // All three labels are formatted from one Calendar snapshot so day, date and
                    // time agree; the formats use the default locale.
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    m3uNormalTvSeriesActivity.dayText.setText(dayFormat.format(calendar.getTime()));
                    m3uNormalTvSeriesActivity.dateText.setText(dateFormat.format(calendar.getTime()));
                    m3uNormalTvSeriesActivity.timeText.setText(timeFormat.format(calendar.getTime()));
                    // The clock chain continues only while destroyed is false, so it stops after
                    // the activity sets that flag; an exception also ends the chain because the
                    // repost is then never reached.
                    if (!m3uNormalTvSeriesActivity.destroyed) {
                        new Handler().postDelayed(m3uNormalTvSeriesActivity.clockUpdater, 20000);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Log.d("Bala", "Exception in setTime");
                    return;
                }
            case 1:
                try {
                    // Debounce on lastEventTime: a run within 500 ms defers the rebuild, e.g.
                    // lastEventTime 10,000 ms and run at 10,300 gives 300 ≤ 500 and reposts
                    // initRunnable 100 ms later, while a run at 10,600 gives 600 and proceeds.
                    if (SystemClock.uptimeMillis() - m3uNormalTvSeriesActivity.lastEventTime <= 500) {
                        // Selection has not settled yet: retry shortly unless a refresh is already under way
                        if (!m3uNormalTvSeriesActivity.refreshPending) {
                            new Handler().postDelayed(m3uNormalTvSeriesActivity.initRunnable, 100);
                        }
                        return;
                    }
                    // refreshPending is set here and never cleared in this class, so once it is
                    // true this code posts no more deferred retries.
                    m3uNormalTvSeriesActivity.refreshPending = true;
                    m3uNormalTvSeriesActivity.sampleImage.setVisibility(View.GONE);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
                try {
                    // The list is emptied before the branch so each category starts fresh; if a
                    // later step throws, the outer catch only prints the trace and the grid keeps
                    // whatever was added so far.
                    m3uNormalTvSeriesActivity.channelList.clear();
                    int selectedItem = m3uNormalTvSeriesActivity.pendingPosition;
                    // The category name is matched against localized resource strings, so which
                    // branch runs depends on the current locale's strings; an out-of-range
                    // pendingPosition throws and ends in the outer catch.
                    if (!m3uNormalTvSeriesActivity.categoryNames.get(selectedItem).equals(m3uNormalTvSeriesActivity.getResources().getString(R.string.my_all))) {
                        if (m3uNormalTvSeriesActivity.categoryNames.get(selectedItem).equals(m3uNormalTvSeriesActivity.getResources().getString(R.string.my_collection))) {
                            try {
                                // AppCache.favouriteNames is rebuilt alongside channelList only in
                                // this favourites branch.
                                AppCache.favouriteNames.clear();
                                m3uNormalTvSeriesActivity.loading = false;
                                m3uNormalTvSeriesActivity.favouritesDirty = true;
                                Vector<String> getFav = m3uNormalTvSeriesActivity.favouriteDb.favourites();
                                for (int i = 0; i < getFav.size(); i++) {
                                    try {
                                        String chanel = getFav.get(i);
                                        // Only entries carrying the current AppConfig.lastToken
                                        // prefix whose remainder is a key of Channel.seriesChannels
                                        // are shown, e.g. with prefix "ab" the entry "abX" looks
                                        // up "X"; each entry has its own try so one bad entry does
                                        // not stop the rest.
                                        if (chanel.startsWith(AppConfig.lastToken) && Channel.seriesChannels.get(chanel.substring(AppConfig.lastToken.length())) != null) {
                                            m3uNormalTvSeriesActivity.channelList.add(Channel.seriesChannels.get(chanel.substring(AppConfig.lastToken.length())));
                                            AppCache.favouriteNames.add(Channel.seriesChannels.get(chanel.substring(AppConfig.lastToken.length())).name);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                m3uNormalTvSeriesActivity.posterAdapter.notifyDataSetChanged();
                                m3uNormalTvSeriesActivity.channelGrid.invalidate();
                                m3uNormalTvSeriesActivity.channelGrid.setSelection(0);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } else if (m3uNormalTvSeriesActivity.categoryNames.get(selectedItem).equals(m3uNormalTvSeriesActivity.getResources().getString(R.string.history))) {
                            try {
                                // History reads favouritesManager rather than favouriteDb and,
                                // unlike the other branches, sets loading to true.
                                m3uNormalTvSeriesActivity.loading = true;
                                m3uNormalTvSeriesActivity.favouritesDirty = false;
                                Vector<String> past = m3uNormalTvSeriesActivity.favouritesManager.getFavourites();

                                // Newest entries first
                                for (int i = past.size() - 1; i >= 0; i--) {
                                    try {
                                        String entry = past.get(i);
                                        if (entry.startsWith(AppConfig.lastToken) && Channel.seriesChannels.get(entry.substring(AppConfig.lastToken.length())) != null) {
                                            m3uNormalTvSeriesActivity.channelList.add(Channel.seriesChannels.get(entry.substring(AppConfig.lastToken.length())));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                m3uNormalTvSeriesActivity.posterAdapter.notifyDataSetChanged();
                                m3uNormalTvSeriesActivity.channelGrid.invalidate();
                                m3uNormalTvSeriesActivity.channelGrid.setSelection(0);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } else {
                            m3uNormalTvSeriesActivity.loading = false;
                            m3uNormalTvSeriesActivity.favouritesDirty = false;
                            // The named category's channels are appended as returned by
                            // findSeriesByName; any exception from the lookup lands in the outer
                            // catch with the list already cleared.
                            m3uNormalTvSeriesActivity.channelList.addAll(M3uExoMoviePlayerActivity.findSeriesByName(m3uNormalTvSeriesActivity.categoryNames.get(selectedItem)).entries);
                            m3uNormalTvSeriesActivity.posterAdapter.notifyDataSetChanged();
                            m3uNormalTvSeriesActivity.channelGrid.setSelection(0);
                        }
                    } else {
                        if (!m3uNormalTvSeriesActivity.initialized) {
                            m3uNormalTvSeriesActivity.initialized = true;
                        }
                        m3uNormalTvSeriesActivity.loading = false;
                        m3uNormalTvSeriesActivity.favouritesDirty = false;
                        Collection<Channel> values = Channel.seriesChannels.values();
                        for (Channel channel : values) {
                            // Skips null channels, channels with no or an empty category, and
                            // those isAdultCategory flags; the order follows the HashMap's
                            // iteration order.
                            if (channel != null && channel.groupTitle != null && !channel.groupTitle.isEmpty() && !m3uNormalTvSeriesActivity.isAdultCategory(channel.groupTitle)) {
                                m3uNormalTvSeriesActivity.channelList.add(channel);
                            }
                        }
                        m3uNormalTvSeriesActivity.posterAdapter.notifyDataSetChanged();
                        m3uNormalTvSeriesActivity.channelGrid.setSelection(0);
                    }
                    try {
                        // For the all category, as for the others, the total counts what was
                        // actually added.
                        if (m3uNormalTvSeriesActivity.categoryNames.get(selectedItem).equals(m3uNormalTvSeriesActivity.getResources().getString(R.string.my_all))) {
                            HashMap channelMap = Channel.seriesChannels;
                            if (channelMap != null) {
                                m3uNormalTvSeriesActivity.channelCount = m3uNormalTvSeriesActivity.channelList.size();
                            }
                        } else {
                            m3uNormalTvSeriesActivity.channelCount = m3uNormalTvSeriesActivity.channelList.size();
                        }
                        TextView countLabel = m3uNormalTvSeriesActivity.channelCountText;
                        if (countLabel != null) {
                            // Produces a label such as "(3 / 120)" from currentChannelPosition, which
                            // this class never changes, and the channelCount just computed.
                            countLabel.setText("(" + m3uNormalTvSeriesActivity.currentChannelPosition + " / " + m3uNormalTvSeriesActivity.channelCount + ")");
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                // The focus job sets the category selection before requesting focus, so focus
                // lands on the initial category.
                m3uNormalTvSeriesActivity.channelGrid.setFocusable(true);
                m3uNormalTvSeriesActivity.categoryList.setSelection(m3uNormalTvSeriesActivity.initialCategoryPosition);
                m3uNormalTvSeriesActivity.categoryList.requestFocus();
                return;
        }
    }
}
