/*
 * Runs one of two background jobs for the live-channel screen, chosen by the mode given at
 * construction, and applies the result on the UI thread. Mode 0 requests the screen's connectivity
 * check URL and then either resumes the current channel or schedules a delayed retry. Any other
 * mode loads the category order off the UI thread and then rebuilds the category and channel
 * lists, restoring the category and channel last saved by the refresh task. The result passes from
 * doInBackground to onPostExecute as a Boolean for mode 0 and as a String otherwise. All shared
 * state lives in fields of the activity, which this loader reads and writes directly.
 */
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
 * The mode is fixed at construction, so both callbacks take the same branch: 0 selects the
 * reachability check and every other value selects the category reload.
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
        switch (mode) {
            case 0:
                XPremiumTvM3uActivity screen = activity;
                try {
                    // With no network reported by the device, the HTTP request is skipped and the
                    // result is unreachable at once.
                    if (!screen.isNetworkConnected(screen)) {
                        return false;
                    } else {
                        // Only a 200 response counts as reachable, so a redirect or any other
                        // status yields false.
                        URL url = new URL(screen.connectivityCheckUrl);
                        HttpURLConnection con = (HttpURLConnection) url.openConnection();
                        try {
                            // The connect timeout is 1000 ms, and reading the response code is
                            // bounded by the same value.
                            con.setConnectTimeout(1000);
                            con.setReadTimeout(1000);
                            con.connect();
                            return con.getResponseCode() == 200;
                        } finally {
                            // Runs on both the return path and the exception path, so the
                            // connection is released either way.
                            con.disconnect();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only after an exception was caught, such as a timeout after 1000 ms or a
                // malformed URL, so any failure is reported as unreachable.
                return false;

            default:
                XPremiumTvM3uActivity target = activity;
                try {
                    // Failures are logged and swallowed, so onPostExecute still runs and rebuilds
                    // the lists from whatever state loading left.
                    XPremiumTvM3uActivity.loadCategoryOrder(target);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
        }
    }

    @Override
    public final void onPostExecute(Object p) {
        switch (mode) {
            case 0:
                XPremiumTvM3uActivity arg = activity;
                try {
                    // Unboxing relies on mode 0 having returned a Boolean, and a failed cast is
                    // caught below.
                    boolean reachable = (Boolean) p;
                    if (reachable) {
                        // Resumes only when a channel is set and the screen was not opened to play
                        // from home. A channel in an adult category triggers a fresh channel load
                        // instead of direct playback.
                        if (!arg.playingFromHome && arg.currentChannel != null) {
                            if (arg.currentCategoryName != null && arg.isAdultCategory(arg.currentCategoryName)) {
                                arg.loadFreshChannels();
                            } else {
                                arg.activityVisible = true;
                                arg.playChannel(arg.currentChannel, false);
                            }
                        }
                    } else {
                        // Retries while the activity is alive and under the limit. With retryLimit
                        // 3, retries happen at counts 0, 1 and 2 and stop once retryCount reaches
                        // 3. Each retry posts resumeTask on this thread's looper after one second.
                        if (!arg.destroyed && arg.retryCount < arg.retryLimit) {
                            arg.retryCount = arg.retryCount + 1;
                            new Handler().postDelayed(arg.resumeTask, 1000);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                String m2 = (String) p;
                XPremiumTvM3uActivity screen = activity;
                String catIndex = null;
                try {
                    // Grouping runs before the category adapter is built from categoryNames.
                    XPremiumTvM3uActivity.applySmartGrouping(screen);
                    String reloadedCatId = null;
                    // The isPlaying flag picks the TV layout variant here, and again for the
                    // channel and sub-category adapters below.
                    if (AppConfig.isPlaying) {
                        screen.catListView.setAdapter(new CatchUpAdapter(screen, screen.categoryNames, R.layout.f2_premium_live_cat_layout_tv));
                    } else {
                        screen.catListView.setAdapter(new CatchUpAdapter(screen, screen.categoryNames, R.layout.f2_premium_live_cat_layout));
                    }
                    String catName = null, chanName = null;
                    // Without a saved category id there is nothing to restore, so a fresh load is
                    // done and break skips the rest of the restore.
                    if (screen.refreshTask.getLastCategoryId() == null || screen.refreshTask.getLastCategoryId().isEmpty()) {
                        Log.d("XPremiumTvM3uActivity", "Fresh Load: 5");
                        screen.loadFreshChannels();
                        break;
                    } else {
                        Log.d("XPremiumTvM3uActivity", "onCreate: reload...");
                        reloadedCatId = screen.refreshTask.getLastCategoryId();
                        catName = screen.refreshTask.getLastCategoryName();
                        chanName = screen.refreshTask.getLastChannelName();
                        // All three saved values must be non-empty. Otherwise the method returns
                        // with only the category list set.
                        if (reloadedCatId == null || reloadedCatId.isEmpty() || catName == null || catName.isEmpty() || chanName == null || chanName.isEmpty()) {
                            return;
                        }
                        try {
                            // This read of the fromhome extra only logs it, and the playback
                            // decision reads it again further down.
                            if (screen.getIntent() != null && screen.getIntent().getExtras() != null) {
                                String m = screen.getIntent().getExtras().getString("fromhome", "no");
                                Log.d("XPremiumTvM3uActivity", "onCreate: isFromHome" + m);
                                m.equals("yes");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Category2 catObj;
                    // The favourites category is matched by its localized name, ignoring case, and
                    // is restored by its own helper instead of the id lookup.
                    if (catName.equalsIgnoreCase(screen.getResources().getString(R.string.my_collection))) {
                        XPremiumTvM3uActivity.loadFavouritesAndSelect(screen, catName, chanName);
                        break;
                    } else {
                        // The saved id is resolved through the static categoriesById map. Its
                        // channels are appended to screen.channels, not swapped in.
                        catObj = (Category2) Category2.categoriesById.get(reloadedCatId);
                        if (catObj != null) {
                            screen.channels.addAll(catObj.subcategories);
                            screen.currentCategoryId = catObj.categoryId;
                            screen.currentCategoryName = catObj.categoryName;
                            if (AppConfig.isPlaying) {
                                screen.channelAdapter = new ChannelAdapter(screen, R.layout.f2_m3u_premium_live_chan_tv, screen.channels, screen.logoPref, 1);
                            } else {
                                screen.channelAdapter = new ChannelAdapter(screen, R.layout.f2_m3u_premium_live_chan, screen.channels, screen.logoPref, 1);
                            }
                            screen.channelAdapter.notifyDataSetChanged();
                            screen.chanListView.setAdapter(screen.channelAdapter);
                        } else {
                            Log.d("XPremiumTvM3uActivity", "Fresh Load: 4");
                            screen.loadFreshChannels();
                            break;
                        }
                    }
                    int index = -1;
                    // Finds the first channel whose name equals the saved name exactly, with case
                    // counting. The index stays -1 when none match.
                    for (int i = 0; i < screen.channels.size(); i++) {
                        ChannelEntry ch = (ChannelEntry) screen.channels.get(i);
                        if (ch.name.equals(chanName)) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        Log.d("XPremiumTvM3uActivity", "onCreate channel index: " + index);
                        screen.currentChannelIndex = index;
                        try {
                            // With smart grouping enabled, the saved category is either listed
                            // directly or folded into a "+" group.
                            if (screen.smartGroupPrefs.getString("smartGroupingM3ULiveEditGroups", "").equals("Enabled")) {
                                int smartCatIndex = screen.categoryNames.indexOf(catName);
                                if (smartCatIndex != -1) {
                                    screen.selectedCategoryKey = (String) screen.categoryNames.get(smartCatIndex);
                                    screen.catListView.setSelection(smartCatIndex);
                                } else {
                                    // Fall back to the "+" group the category belongs to and show its sub-categories
                                    String tar = "+" + catName.split(" ")[0];
                                    // For example, saved category "Sports HD" gives target
                                    // "+Sports"; if "+Sports" sits at position 4, smartCatIndex
                                    // becomes 4. If no entry matches, it stays -1.
                                    for (int i = 0; i < screen.categoryNames.size(); i++) {
                                        if (tar.equals((String) screen.categoryNames.get(i))) {
                                            smartCatIndex = i;
                                            break;
                                        }
                                    }
                                    if (smartCatIndex >= 0) {
                                        catIndex = (String) screen.categoryNames.get(smartCatIndex);
                                        screen.selectedCategoryKey = catIndex;
                                        screen.catListView.setSelection(smartCatIndex);
                                        try {
                                            Vector<String> sm = screen.subCategories;
                                            sm.clear();
                                            // The text after "+" is the group key, and each name
                                            // in allCategoryNames whose first word equals it
                                            // becomes a sub-category. For example, "+Sports"
                                            // collects "Sports HD" and "Sports UK".
                                            String main = ((String) screen.categoryNames.get(smartCatIndex)).split("[+]")[1];
                                            for (String k : (ArrayList<String>) screen.allCategoryNames) {
                                                if (k.split(" ")[0].equals(main)) {
                                                    sm.add(k);
                                                }
                                            }
                                            // Both panels are hidden before the sub-category
                                            // adapter is filled and the sub panel is anchored.
                                            screen.subcatListLayout.setVisibility(View.GONE);
                                            screen.chanListLayout.setVisibility(View.GONE);
                                            if (AppConfig.isPlaying) {
                                                screen.subCatList.setAdapter(new CatchUpAdapter(screen, sm, R.layout.f2_premium_live_cat_layout_tv));
                                            } else {
                                                screen.subCatList.setAdapter(new CatchUpAdapter(screen, sm, R.layout.f2_premium_live_cat_layout));
                                            }
                                            screen.setSubPanelAnchor(false);
                                            try {
                                                // indexOf gives -1 when the saved name is absent
                                                // from the sub-categories, and the guard keeps any
                                                // failure here from stopping the restore.
                                                screen.subCatList.setSelection(sm.indexOf(catName));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                // Without smart grouping the saved category is located directly by
                                // name in categoryNames.
                                screen.selectedCategoryKey = catObj.categoryName;
                                int posi = screen.categoryNames.indexOf(catName);
                                if (posi != -1) {
                                    try {
                                        Log.e("XPremiumTvM3uActivity", "onPostExecute: " + posi);
                                        // Positions beyond 10 are simply selected. Nearer rows get
                                        // a top offset of 48 dp per row converted to pixels, so
                                        // position 3 at density 2.0 gives (int)(48*3*2+0.5) = 288
                                        // px.
                                        if (posi > 10) {
                                            screen.catListView.setSelection(posi);
                                        } else {
                                            float d = screen.getResources().getDisplayMetrics().density;
                                            int px = (int) (48 * posi * d + 0.5f);
                                            screen.catListView.setSelectionFromTop(posi, px);
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // index was found by the search above, so it is within the list's bounds.
                        ChannelEntry chan = (ChannelEntry) screen.channels.get(index);
                        if (chan != null) {
                            screen.chanListView.setSelection(index);
                            boolean isFromHome = false;
                            try {
                                // Playback starts only when the activity has an intent. Opened
                                // from home, the channel plays at once with the true flag;
                                // otherwise playback is scheduled through scheduleAutoPlay.
                                if (screen.getIntent() != null) {
                                    if (screen.getIntent().getExtras() != null) {
                                        String m = screen.getIntent().getExtras().getString("fromhome", "no");
                                        Log.d("XPremiumTvM3uActivity", "onCreate: isFromHome" + m);
                                        if (m.equals("yes")) {
                                            isFromHome = true;
                                        }
                                    }
                                    if (isFromHome) {
                                        screen.playChannel(chan, true);
                                        return;
                                    }
                                    screen.scheduleAutoPlay(chan);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.d("XPremiumTvM3uActivity", "Fresh Load: 1");
                            screen.loadFreshChannels();
                            break;
                        }
                    } else {
                        // The saved channel name is not in the restored list, so a fresh load
                        // replaces the restore.
                        Log.d("XPremiumTvM3uActivity", "Fresh Load: 2");
                        screen.loadFreshChannels();
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
