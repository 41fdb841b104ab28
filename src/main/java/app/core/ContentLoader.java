package app.core;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.XPremiumTvM3uActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Runs one of two jobs picked by mode. Mode 0 checks whether fallbackUrl answers and resumes or
 * retries playback. Any other mode loads categories and restores the last saved category and
 * channel selection.
 */
public final class ContentLoader extends AsyncTask<String, Void, Object> {
    public final int mode;
    public final XPremiumTvM3uActivity activity;

    public ContentLoader(XPremiumTvM3uActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final Object doInBackground(String... strings) {
        // Mode 0 must return a Boolean and every other mode a String, because onPostExecute casts
        // the result to the matching type.
        switch (mode) {
            case 0:
                XPremiumTvM3uActivity fragment = activity;
                try {
                    // With no network it returns false without opening a connection, so the retry
                    // path in onPostExecute handles both cases the same way.
                    if (!fragment.isNetworkConnected(fragment)) {
                        return false;
                    } else {
                        URL url = new URL(fragment.connectivityCheckUrl);
                        HttpURLConnection con = (HttpURLConnection) url.openConnection();
                        try {
                            // The connect timeout is 1000 ms, and reading the response code is
                            // bounded by the same value.
                            con.setConnectTimeout(1000);
                            con.setReadTimeout(1000);
                            con.connect();
                            // Only HTTP 200 counts as reachable. Redirects and every other status give
                            // false.
                            return con.getResponseCode() == 200;
                        } finally {
                            con.disconnect();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;

            default:
                XPremiumTvM3uActivity fragment2 = activity;
                try {
                    XPremiumTvM3uActivity.loadCategoryOrder(fragment2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The empty string keeps the String cast in onPostExecute valid even when
                // loadCategories throws.
                return "";
        }
    }

    @Override
    public final void onPostExecute(Object p) {
        switch (mode) {
            case 0:
                XPremiumTvM3uActivity arg = activity;
                try {
                    boolean b = (Boolean) p;
                    if (b) {
                        // Nothing is resumed when playback came from home or no channel is
                        // current.
                        if (!arg.playingFromHome && arg.currentChannel != null) {
                            // Adult categories reload the channel list instead of playing the
                            // stored channel directly.
                            if (arg.currentCategoryName != null && arg.isAdultCategory(arg.currentCategoryName)) {
                                arg.loadFreshChannels();
                            } else {
                                arg.activityVisible = true;
                                arg.playChannel(arg.currentChannel, false);
                            }
                        }
                    } else {
                        // focusIndex counts retries here. After maxRetries failures, or once the
                        // activity is destroyed, no more retries are posted.
                        if (!arg.destroyed && arg.retryCount < arg.retryLimit) {
                            arg.retryCount = arg.retryCount + 1;
                            // onPostExecute runs on the main thread, so this Handler posts
                            // restartTask to the main looper after one second.
                            new Handler().postDelayed(arg.resumeTask, 1000);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                String m2 = (String) p;
                XPremiumTvM3uActivity fragment3 = activity;
                String catIndex = null;
                try {
                    XPremiumTvM3uActivity.applySmartGrouping(fragment3);
                    String reloadedCatId = null;
                    if (AppConfig.isPlaying) {
                        fragment3.catListView.setAdapter(new CatchUpAdapter(fragment3, fragment3.categoryNames, R.layout.f2_premium_live_cat_layout_tv));
                    } else {
                        fragment3.catListView.setAdapter(new CatchUpAdapter(fragment3, fragment3.categoryNames, R.layout.f2_premium_live_cat_layout));
                    }
                    String catName = null, chanName = null;
                    // Without a saved category id this falls back to a fresh channel load; break
                    // skips the restore below.
                    if (fragment3.refreshTask.getLastCategoryId() == null || fragment3.refreshTask.getLastCategoryId().isEmpty()) {
                        Log.d("XPremiumTvM3uActivity", "Fresh Load: 5");
                        fragment3.loadFreshChannels();
                        break;
                    } else {
                        Log.d("XPremiumTvM3uActivity", "onCreate: reload...");
                        reloadedCatId = fragment3.refreshTask.getLastCategoryId();
                        catName = fragment3.refreshTask.getLastCategoryName();
                        chanName = fragment3.refreshTask.getLastChannelName();
                        // If any saved id, category name or channel name is missing, this returns
                        // before any fresh load. Only the category list adapter set above remains.
                        if (reloadedCatId == null || reloadedCatId.isEmpty() || catName == null || catName.isEmpty() || chanName == null || chanName.isEmpty()) {
                            return;
                        }
                        try {
                            if (fragment3.getIntent() != null && fragment3.getIntent().getExtras() != null) {
                                String m = fragment3.getIntent().getExtras().getString("fromhome", "no");
                                Log.d("XPremiumTvM3uActivity", "onCreate: isFromHome" + m);
                                m.equals("yes");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Category2 catObj;
                    // The saved category is compared to the collection label ignoring case. That
                    // category is restored by restoreFavouriteSelection instead of a categoryMap
                    // lookup.
                    if (catName.equalsIgnoreCase(fragment3.getResources().getString(R.string.my_collection))) {
                        XPremiumTvM3uActivity.loadFavouritesAndSelect(fragment3, catName, chanName);
                        break;
                    } else {
                        catObj = (Category2) Category2.categoriesById.get(reloadedCatId);
                        if (catObj != null) {
                            // addAll appends to whatever currentChannels already holds.
                            fragment3.channels.addAll(catObj.subcategories);
                            fragment3.currentCategoryId = catObj.categoryId;
                            fragment3.currentCategoryName = catObj.categoryName;
                            if (AppConfig.isPlaying) {
                                fragment3.channelAdapter = new ChannelAdapter(fragment3, R.layout.f2_m3u_premium_live_chan_tv, fragment3.channels, fragment3.logoPref, 1);
                            } else {
                                fragment3.channelAdapter = new ChannelAdapter(fragment3, R.layout.f2_m3u_premium_live_chan, fragment3.channels, fragment3.logoPref, 1);
                            }
                            fragment3.channelAdapter.notifyDataSetChanged();
                            fragment3.chanListView.setAdapter(fragment3.channelAdapter);
                        } else {
                            Log.d("XPremiumTvM3uActivity", "Fresh Load: 4");
                            fragment3.loadFreshChannels();
                            break;
                        }
                    }
                    int index = -1;
                    // Matching is on the exact channel name. With duplicate names the first match
                    // wins.
                    for (int i = 0; i < fragment3.channels.size(); i++) {
                        ChannelEntry ch = (ChannelEntry) fragment3.channels.get(i);
                        if (ch.name.equals(chanName)) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        Log.d("XPremiumTvM3uActivity", "onCreate channel index: " + index);
                        fragment3.currentChannelIndex = index;
                        try {
                            // Smart grouping counts as on only when the stored value is exactly
                            // "Enabled"; a missing key reads as "".
                            if (fragment3.smartGroupPrefs.getString("smartGroupingM3ULiveEditGroups", "").equals("Enabled")) {
                                int smartCatIndex = fragment3.categoryNames.indexOf(catName);
                                if (smartCatIndex != -1) {
                                    fragment3.selectedCategoryKey = (String) fragment3.categoryNames.get(smartCatIndex);
                                    fragment3.catListView.setSelection(smartCatIndex);
                                } else {
                                    // Fall back to the "+" group the category belongs to and show its sub-categories
                                    String tar = "+" + catName.split(" ")[0];
                                    // This looks for the group entry built from the first word of
                                    // the name, e.g. "Sports HD" gives "+Sports".
                                    for (int i = 0; i < fragment3.categoryNames.size(); i++) {
                                        if (tar.equals((String) fragment3.categoryNames.get(i))) {
                                            smartCatIndex = i;
                                            break;
                                        }
                                    }
                                    if (smartCatIndex >= 0) {
                                        catIndex = (String) fragment3.categoryNames.get(smartCatIndex);
                                        fragment3.selectedCategoryKey = catIndex;
                                        fragment3.catListView.setSelection(smartCatIndex);
                                        try {
                                            Vector<String> sm = fragment3.subCategories;
                                            sm.clear();
                                            // This takes the text after the first '+', e.g.
                                            // "+Sports" gives "Sports". Sub-categories are the
                                            // grouped names whose first word equals it.
                                            String main = ((String) fragment3.categoryNames.get(smartCatIndex)).split("[+]")[1];
                                            for (String k : (ArrayList<String>) fragment3.allCategoryNames) {
                                                if (k.split(" ")[0].equals(main)) {
                                                    sm.add(k);
                                                }
                                            }
                                            fragment3.subcatListLayout.setVisibility(View.GONE);
                                            fragment3.chanListLayout.setVisibility(View.GONE);
                                            if (AppConfig.isPlaying) {
                                                fragment3.subCatList.setAdapter(new CatchUpAdapter(fragment3, sm, R.layout.f2_premium_live_cat_layout_tv));
                                            } else {
                                                fragment3.subCatList.setAdapter(new CatchUpAdapter(fragment3, sm, R.layout.f2_premium_live_cat_layout));
                                            }
                                            fragment3.setSubPanelAnchor(false);
                                            try {
                                                // indexOf gives -1 when catName is not among the
                                                // sub-categories; the surrounding try keeps that
                                                // from aborting the restore.
                                                fragment3.subCatList.setSelection(sm.indexOf(catName));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                fragment3.selectedCategoryKey = catObj.categoryName;
                                int posi = fragment3.categoryNames.indexOf(catName);
                                if (posi != -1) {
                                    try {
                                        Log.e("XPremiumTvM3uActivity", "onPostExecute: " + posi);
                                        // Beyond position 10 the row is simply scrolled to. Closer
                                        // rows are placed 48 dp per position from the top. For
                                        // example, posi 3 at density 2.0 gives 48*3*2+0.5 = 288.5,
                                        // truncated to 288 px.
                                        if (posi > 10) {
                                            fragment3.catListView.setSelection(posi);
                                        } else {
                                            float d = fragment3.getResources().getDisplayMetrics().density;
                                            int px = (int) (48 * posi * d + 0.5f);
                                            fragment3.catListView.setSelectionFromTop(posi, px);
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // index was found in the loop above, so this get stays in range.
                        ChannelEntry chan = (ChannelEntry) fragment3.channels.get(index);
                        if (chan != null) {
                            fragment3.chanListView.setSelection(index);
                            boolean isFromHome = false;
                            try {
                                // Without an intent the channel is neither played nor scheduled.
                                if (fragment3.getIntent() != null) {
                                    if (fragment3.getIntent().getExtras() != null) {
                                        String m = fragment3.getIntent().getExtras().getString("fromhome", "no");
                                        Log.d("XPremiumTvM3uActivity", "onCreate: isFromHome" + m);
                                        if (m.equals("yes")) {
                                            isFromHome = true;
                                        }
                                    }
                                    // When launched from home the channel plays at once; otherwise
                                    // playback goes through scheduleAutoPlay.
                                    if (isFromHome) {
                                        fragment3.playChannel(chan, true);
                                        return;
                                    }
                                    fragment3.scheduleAutoPlay(chan);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.d("XPremiumTvM3uActivity", "Fresh Load: 1");
                            fragment3.loadFreshChannels();
                            break;
                        }
                    } else {
                        Log.d("XPremiumTvM3uActivity", "Fresh Load: 2");
                        fragment3.loadFreshChannels();
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
