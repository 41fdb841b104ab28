/*
 * Runs one numbered step of the multiscreen activity's work, chosen by the step code given at
 * construction. Step 0 debounces a category change and then fills the activity's channels list
 * from either the favourites store or the selected category, refreshing the adapter and list view.
 * Most other steps change one or more of the four screens' channels and then post a
 * ChannelSwitchStep carrying a higher code after switchDelay, so changes are spaced out rather
 * than issued at once. Steps 1, 6, 11, 16, 21 to 24 and the default post nothing further. Each
 * Handler is created on the calling thread, so run needs a thread with a Looper, such as the main
 * thread.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.syralix.appforcepro.M3uNsMultiscreenActivity;
import com.syralix.appforcepro.R;

import java.util.Iterator;
import java.util.Vector;

public final class ChannelSwitchTask implements Runnable {
    public final M3uNsMultiscreenActivity activity;
    /**
     * Selects the branch in run; codes above 24 fall to the default, which only changes the fourth
     * screen.
     */
    public final int step;


    public ChannelSwitchTask(M3uNsMultiscreenActivity activity, int i) {
        this.step = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.step;
        M3uNsMultiscreenActivity m3uNsMultiscreenActivity = this.activity;
        switch (i) {
            case 0:
                try {
                    // Loading waits until more than 500 ms have passed since
                    // lastCategoryChangeTime, so rapid category changes load once; e.g. a change
                    // at 1000 ms and this run at 1300 ms take the else branch below instead.
                    if (SystemClock.uptimeMillis() - m3uNsMultiscreenActivity.lastCategoryChangeTime > 500) {
                        // categoryLoaded is set before loading so later runs inside the 500 ms
                        // window stop reposting categoryLoadRunnable.
                        m3uNsMultiscreenActivity.categoryLoaded = true;
                        m3uNsMultiscreenActivity.categoryLoadingView.setVisibility(View.GONE);
                        try {
                            // The list is cleared first so each load replaces rather than appends;
                            // on the protected-category path nothing is added to it here.
                            m3uNsMultiscreenActivity.channels.clear();
                            try {
                                // The selected name is compared with the localized my_collection
                                // string to choose between favourites and a regular category.
                                if (((String) m3uNsMultiscreenActivity.categories.get(m3uNsMultiscreenActivity.selectedCategoryIndex)).equals(m3uNsMultiscreenActivity.getResources().getString(R.string.my_collection))) {
                                    try {
                                        m3uNsMultiscreenActivity.getResources().getString(R.string.my_collection);
                                        // favouriteNames is rebuilt alongside channels, so both
                                        // hold the same favourites in the same order.
                                        AppCache.favouriteNames.clear();
                                        Iterator it = ((Vector) m3uNsMultiscreenActivity.collectionStore.getFavourites()).iterator();
                                        while (it.hasNext()) {
                                            String favouriteKey = (String) it.next();
                                            try {
                                                // Favourite keys carry AppConfig.lastToken as a
                                                // prefix; only keys with the current prefix whose
                                                // remainder names an entry in Channel.liveChannels
                                                // are used, e.g. lastToken followed by News looks up
                                                // News. Keys with another prefix or for channels no
                                                // longer live are skipped.
                                                if (favouriteKey.startsWith(AppConfig.lastToken) && Channel.liveChannels.get(favouriteKey.substring(AppConfig.lastToken.length())) != null) {
                                                    m3uNsMultiscreenActivity.channels.add((Channel) Channel.liveChannels.get(favouriteKey.substring(AppConfig.lastToken.length())));
                                                    AppCache.favouriteNames.add(Channel.liveChannels.get(favouriteKey.substring(AppConfig.lastToken.length())).name);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        m3uNsMultiscreenActivity.channelAdapter.notifyDataSetChanged();
                                        m3uNsMultiscreenActivity.channelListView.invalidate();
                                        // Scrolls the refreshed list back to its first row.
                                        m3uNsMultiscreenActivity.channelListView.setSelection(0);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                } else {
                                    CategoryItem l0 = M3uNsMultiscreenActivity.findCategory((String) m3uNsMultiscreenActivity.categories.get(m3uNsMultiscreenActivity.selectedCategoryIndex));
                                    l0.getClass();
                                    // Any category whose lowercased name contains adult goes
                                    // through openProtectedCategory instead of being listed
                                    // directly; the adults test is already covered by the adult
                                    // test.
                                    if (l0.name.toLowerCase().contains("adults") || l0.name.toLowerCase().contains("adult")) {
                                        m3uNsMultiscreenActivity.openProtectedCategory(l0);
                                    } else {
                                        // Regular categories list all of their items in their
                                        // stored order.
                                        m3uNsMultiscreenActivity.channels.addAll(l0.items);
                                        m3uNsMultiscreenActivity.channelAdapter.notifyDataSetChanged();
                                        m3uNsMultiscreenActivity.channelListView.invalidate();
                                        m3uNsMultiscreenActivity.channelListView.setSelection(0);
                                    }
                                }
                                try {
                                    // currentChannel moves to the first listed channel only when
                                    // the list is not empty; otherwise it keeps its previous
                                    // value.
                                    if (!m3uNsMultiscreenActivity.channels.isEmpty()) {
                                        m3uNsMultiscreenActivity.currentChannel = (Channel) m3uNsMultiscreenActivity.channels.get(0);
                                        return;
                                    }
                                    return;
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                    return;
                                }
                            } catch (Exception e4) {
                                try {
                                    e4.printStackTrace();
                                    return;
                                } catch (Exception e5) {
                                    e5.printStackTrace();
                                    return;
                                }
                            }
                        } catch (Exception e6) {
                            e6.printStackTrace();
                            return;
                        }
                    } else if (!m3uNsMultiscreenActivity.categoryLoaded) {
                        // Inside the 500 ms window a category not yet loaded is retried 100 ms
                        // later through categoryLoadRunnable; once categoryLoaded is true nothing
                        // is rescheduled.
                        new Handler().postDelayed(m3uNsMultiscreenActivity.categoryLoadRunnable, 100L);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
            case 1:
                // Step 1 does nothing.
                return;
            case 2:
                // Step 2 changes the second screen if it has a channel, handing
                // ChannelChangeHelper the activity twice, the string naming the screen and the
                // channel url, then posts code 5 after switchDelay. The follow-up is posted even
                // for an empty screen, so the spacing between changes is kept.
                if (m3uNsMultiscreenActivity.secondScreenChannel != null) {
                    Log.e("condition", "second Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_second, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.secondScreenChannel.url);
                }
                new Handler().postDelayed(new ChannelSwitchStep(5, this), m3uNsMultiscreenActivity.switchDelay);
                return;
            case 3:
                // Step 3 changes the second screen if set, then posts code 6 after switchDelay.
                if (m3uNsMultiscreenActivity.secondScreenChannel != null) {
                    Log.e("condition", "second Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_second, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.secondScreenChannel.url);
                }
                new Handler().postDelayed(new ChannelSwitchStep(6, this), m3uNsMultiscreenActivity.switchDelay);
                return;
            case 4:
                // Step 4 changes the second screen if set, then posts code 7 after switchDelay.
                if (m3uNsMultiscreenActivity.secondScreenChannel != null) {
                    Log.e("condition", "second Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_second, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.secondScreenChannel.url);
                }
                new Handler().postDelayed(new ChannelSwitchStep(7, this), m3uNsMultiscreenActivity.switchDelay);
                return;
            case 5:
                // Step 5 changes the third screen if set, then posts code 8 after switchDelay.
                if (m3uNsMultiscreenActivity.thirdScreenChannel != null) {
                    Log.e("condition", "Third Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_third, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.thirdScreenChannel.url);
                }
                new Handler().postDelayed(new ChannelSwitchStep(8, this), m3uNsMultiscreenActivity.switchDelay);
                return;
            case 6:
                // Step 6 switches only the first non-null of the second, third and fourth screens,
                // checked in that order, through switchScreenChannel with the resolved label
                // string instead of ChannelChangeHelper, and posts nothing further.
                if (m3uNsMultiscreenActivity.secondScreenChannel != null) {
                    Log.e("condition", "second Condition");
                    M3uNsMultiscreenActivity.switchScreenChannel(m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.secondScreenChannel.url, m3uNsMultiscreenActivity.getResources().getString(R.string.change_channel_second));
                    return;
                } else if (m3uNsMultiscreenActivity.thirdScreenChannel != null) {
                    Log.e("condition", "Third Condition");
                    M3uNsMultiscreenActivity.switchScreenChannel(m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.thirdScreenChannel.url, m3uNsMultiscreenActivity.getResources().getString(R.string.change_channel_third));
                    return;
                } else if (m3uNsMultiscreenActivity.fourthScreenChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    M3uNsMultiscreenActivity.switchScreenChannel(m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.fourthScreenChannel.url, m3uNsMultiscreenActivity.getResources().getString(R.string.change_channel_fourth));
                    return;
                } else {
                    return;
                }
            case 7:
                // Step 7 changes the first screen if set, then posts code 10 after switchDelay.
                if (m3uNsMultiscreenActivity.firstScreenChannel != null) {
                    Log.e("condition", "first Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_first, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.firstScreenChannel.url);
                }
                new Handler().postDelayed(new ChannelSwitchStep(10, this), m3uNsMultiscreenActivity.switchDelay);
                return;
            case 8:
                // Step 8 changes the first screen if set, then posts code 11 after switchDelay.
                if (m3uNsMultiscreenActivity.firstScreenChannel != null) {
                    Log.e("condition", "first Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_first, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.firstScreenChannel.url);
                }
                new Handler().postDelayed(new ChannelSwitchStep(11, this), m3uNsMultiscreenActivity.switchDelay);
                return;
            case 9:
                // Step 9 changes the first screen if set, then posts code 12 after switchDelay.
                if (m3uNsMultiscreenActivity.firstScreenChannel != null) {
                    Log.e("condition", "first Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_first, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.firstScreenChannel.url);
                }
                new Handler().postDelayed(new ChannelSwitchStep(12, this), m3uNsMultiscreenActivity.switchDelay);
                return;
            case 10:
                // Step 10 changes the third screen if set, then posts code 13 after switchDelay.
                if (m3uNsMultiscreenActivity.thirdScreenChannel != null) {
                    Log.e("condition", "Third Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_third, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.thirdScreenChannel.url);
                }
                new Handler().postDelayed(new ChannelSwitchStep(13, this), m3uNsMultiscreenActivity.switchDelay);
                return;
            case 11:
                // Step 11 changes the first, third and fourth screens back to back, each only if
                // it has a channel, with no delay between them and nothing posted afterwards.
                if (m3uNsMultiscreenActivity.firstScreenChannel != null) {
                    Log.e("condition", "first Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_first, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.firstScreenChannel.url);
                }
                if (m3uNsMultiscreenActivity.thirdScreenChannel != null) {
                    Log.e("condition", "Third Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_third, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.thirdScreenChannel.url);
                }
                if (m3uNsMultiscreenActivity.fourthScreenChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_fourth, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.fourthScreenChannel.url);
                    return;
                }
                return;
            case 12:
                // Step 12 changes the first screen if set, then posts code 15 after switchDelay.
                if (m3uNsMultiscreenActivity.firstScreenChannel != null) {
                    Log.e("condition", "first Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_first, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.firstScreenChannel.url);
                }
                new Handler().postDelayed(new ChannelSwitchStep(15, this), m3uNsMultiscreenActivity.switchDelay);
                return;
            case 13:
                // Step 13 changes the first screen if set, then posts code 16 after switchDelay.
                if (m3uNsMultiscreenActivity.firstScreenChannel != null) {
                    Log.e("condition", "first Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_first, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.firstScreenChannel.url);
                }
                new Handler().postDelayed(new ChannelSwitchStep(16, this), m3uNsMultiscreenActivity.switchDelay);
                return;
            case 14:
                // Step 14 changes the first screen if set, then posts code 17 after switchDelay.
                if (m3uNsMultiscreenActivity.firstScreenChannel != null) {
                    Log.e("condition", "first Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_first, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.firstScreenChannel.url);
                }
                new Handler().postDelayed(new ChannelSwitchStep(17, this), m3uNsMultiscreenActivity.switchDelay);
                return;
            case 15:
                // Step 15 changes the second screen if set, then posts code 18 after switchDelay.
                if (m3uNsMultiscreenActivity.secondScreenChannel != null) {
                    Log.e("condition", "second Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_second, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.secondScreenChannel.url);
                }
                new Handler().postDelayed(new ChannelSwitchStep(18, this), m3uNsMultiscreenActivity.switchDelay);
                return;
            case 16:
                // Step 16 changes the first, second and fourth screens back to back, each only if
                // set, and posts nothing afterwards.
                if (m3uNsMultiscreenActivity.firstScreenChannel != null) {
                    Log.e("condition", "first Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_first, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.firstScreenChannel.url);
                }
                if (m3uNsMultiscreenActivity.secondScreenChannel != null) {
                    Log.e("condition", "second Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_second, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.secondScreenChannel.url);
                }
                if (m3uNsMultiscreenActivity.fourthScreenChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_fourth, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.fourthScreenChannel.url);
                    return;
                }
                return;
            case 17:
                // Step 17 changes the first screen if set, then posts code 20 after switchDelay.
                if (m3uNsMultiscreenActivity.firstScreenChannel != null) {
                    Log.e("condition", "first Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_first, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.firstScreenChannel.url);
                }
                new Handler().postDelayed(new ChannelSwitchStep(20, this), m3uNsMultiscreenActivity.switchDelay);
                return;
            case 18:
                // Step 18 changes the first screen if set, then posts code 21 after switchDelay.
                if (m3uNsMultiscreenActivity.firstScreenChannel != null) {
                    Log.e("condition", "first Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_first, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.firstScreenChannel.url);
                }
                new Handler().postDelayed(new ChannelSwitchStep(21, this), m3uNsMultiscreenActivity.switchDelay);
                return;
            case 19:
                // Step 19 changes the first screen if set, then posts code 22 after switchDelay.
                if (m3uNsMultiscreenActivity.firstScreenChannel != null) {
                    Log.e("condition", "first Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_first, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.firstScreenChannel.url);
                }
                new Handler().postDelayed(new ChannelSwitchStep(22, this), m3uNsMultiscreenActivity.switchDelay);
                return;
            case 20:
                // Step 20 changes the second screen if set, then posts code 23 after switchDelay.
                if (m3uNsMultiscreenActivity.secondScreenChannel != null) {
                    Log.e("condition", "second Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_second, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.secondScreenChannel.url);
                }
                new Handler().postDelayed(new ChannelSwitchStep(23, this), m3uNsMultiscreenActivity.switchDelay);
                return;
            case 21:
                // Step 21 changes the first, second and third screens back to back, each only if
                // set, and posts nothing afterwards.
                if (m3uNsMultiscreenActivity.firstScreenChannel != null) {
                    Log.e("condition", "first Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_first, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.firstScreenChannel.url);
                }
                if (m3uNsMultiscreenActivity.secondScreenChannel != null) {
                    Log.e("condition", "second Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_second, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.secondScreenChannel.url);
                }
                if (m3uNsMultiscreenActivity.thirdScreenChannel != null) {
                    Log.e("condition", "Third Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_third, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.thirdScreenChannel.url);
                    return;
                }
                return;
            case 22:
                // Step 22 only changes the first screen, if it has a channel.
                if (m3uNsMultiscreenActivity.firstScreenChannel != null) {
                    Log.e("condition", "first Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_first, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.firstScreenChannel.url);
                    return;
                }
                return;
            case 23:
                // Step 23 only changes the second screen, if it has a channel.
                if (m3uNsMultiscreenActivity.secondScreenChannel != null) {
                    Log.e("condition", "second Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_second, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.secondScreenChannel.url);
                    return;
                }
                return;
            case 24:
                // Step 24 only changes the third screen, if it has a channel.
                if (m3uNsMultiscreenActivity.thirdScreenChannel != null) {
                    Log.e("condition", "Third Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_third, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.thirdScreenChannel.url);
                    return;
                }
                return;
            default:
                // Codes above 24 only change the fourth screen, if it has a channel.
                if (m3uNsMultiscreenActivity.fourthScreenChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    ChannelChangeHelper.changeChannel(m3uNsMultiscreenActivity, R.string.change_channel_fourth, m3uNsMultiscreenActivity, m3uNsMultiscreenActivity.fourthScreenChannel.url);
                    return;
                }
                return;
        }
    }
}
