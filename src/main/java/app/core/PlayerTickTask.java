/*
 * Runs one of several short UI jobs for a TV channel player screen, chosen by an integer code
 * fixed at construction. Most jobs are timed polls. Each compares SystemClock.uptimeMillis() with
 * a timestamp stored on the activity and acts once the gap passes a threshold. Until then it posts
 * a runnable held by the activity onto a new Handler, so the check repeats. Every job reads and
 * writes state on the shared activity, and most failures are caught and only printed.
 */
package app.core;

import android.os.SystemClock;
import android.view.View;

import com.syralix.appforcepro.NsM3u.M3uNormalTvPlayerActivity;
import com.syralix.appforcepro.R;

public final class PlayerTickTask implements Runnable {
    public final int action;
    /**
     * Activity whose views, flags and timestamps every job uses; it is dereferenced without a null
     * check.
     */
    public final M3uNormalTvPlayerActivity activity;
    public PlayerTickTask(M3uNormalTvPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Refreshes the day, date and time labels and schedules the next refresh
                try {
                    // One Calendar instant is formatted for all six labels, so both label sets
                    // show the same moment even if a minute boundary passes mid-update; the
                    // formatters use the default locale, so the day and month names follow the
                    // device language.
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    java.text.DateFormat sdfDay = new java.text.SimpleDateFormat("EEEE");
                    java.text.DateFormat sdfDate = new java.text.SimpleDateFormat("dd.MMMM yyyy");
                    java.text.DateFormat sdfTime = new java.text.SimpleDateFormat("HH:mm");
                    this.activity.vodDay.setText(sdfDay.format(cal.getTime()));
                    this.activity.vodDate.setText(sdfDate.format(cal.getTime()));
                    this.activity.vodTime.setText(sdfTime.format(cal.getTime()));
                    this.activity.vodDay1.setText(sdfDay.format(cal.getTime()));
                    this.activity.vodDate1.setText(sdfDate.format(cal.getTime()));
                    this.activity.vodTime1.setText(sdfTime.format(cal.getTime()));
                    // Posts delayedPlayTask again after 20000 ms; the isDestroyed check is what
                    // ends this repeating chain once the screen is gone.
                    if (!this.activity.isDestroyed) {
                        new android.os.Handler().postDelayed(this.activity.delayedPlayTask, 20000);
                    }
                } catch (Exception e) {
                    // A failure such as a null label is only logged, and because the post comes
                    // after the setText calls, no further refresh is scheduled.
                    android.util.Log.d("Devon", "Exception in setTime");
                }
                break;
            case 1:
                try {
                    // Hides the info banner once more than bannerTimeMs has passed since
                    // hideInfoTime, otherwise polls again after one second; with hideInfoTime 10000
                    // and bannerTimeMs 5000, a check at 14000 reposts and one at 15001 hides.
                    // Setting infoHidden stops further polling.
                    if (SystemClock.uptimeMillis() - this.activity.hideInfoTime > this.activity.bannerTimeMs) {
                        this.activity.infoHidden = true;
                        this.activity.hideEpg();
                    } else if (!this.activity.infoHidden) {
                        new android.os.Handler().postDelayed(this.activity.hideInfoRunnable, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // Starts a new AppAsyncTask of kind 8 with no arguments.
                    new AppAsyncTask(8, this.activity).execute(new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // Only reschedules freshLoadTask one second later; once the activity is destroyed
                // the chain stops here.
                if (!this.activity.isDestroyed) {
                    new android.os.Handler().postDelayed(this.activity.freshLoadTask, 1000);
                    break;
                } else {
                    return;
                }
            case 4:
                try {
                    // Replays the current channel only while isMaintenanceStopped is set; otherwise
                    // nothing happens.
                    if (this.activity.isMaintenanceStopped) {
                        this.activity.playChannel(this.activity.currentChannel);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    this.activity.getClass();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                this.activity.enterFullScreen();
                break;
            case 7:
                try {
                    // Polls with a 700 ms window and 100 ms retries: with playingSampleLastAccess 2000, checks
                    // up to 2700 repost playingSampleTask, and the first later check hides
                    // playingSampleImg and sets playingSampleVisible so polling ends.
                    if (SystemClock.uptimeMillis() - this.activity.playingSampleLastAccess > 700) {
                        this.activity.playingSampleVisible = true;
                        this.activity.playingSampleImg.setVisibility(View.GONE);
                    } else if (!this.activity.playingSampleVisible) {
                        new android.os.Handler().postDelayed(this.activity.playingSampleTask, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                // Once the delay has passed, records and plays the current channel
                try {
                    // Waits 500 ms after sampleNumberTvLastAccess, retrying every 100 ms through
                    // logoTask; sampleNumberTvVisible is set before playback starts, so no further
                    // retry is queued even if playback setup fails.
                    if (SystemClock.uptimeMillis() - this.activity.sampleNumberTvLastAccess > 500) {
                        this.activity.sampleNumberTvVisible = true;
                        this.activity.sampleNextPrevChImg.setVisibility(View.GONE);
                        try {
                            // With no current channel the overlay is still hidden, but nothing is
                            // recorded or played.
                            if (this.activity.currentChannel == null) return;
                            if (!this.activity.isAdultCategory(this.activity.currentCategory)) {
                                try {
                                    final app.core.ChannelLoader helper = this.activity.dataBaseHelper;
                                    app.core.Channel ch = this.activity.currentChannel;
                                    final String placeholderUrl = app.core.AppConfig.placeholderPosterUrl;
                                    helper.load(ch);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            String normalizedName = this.activity.currentChannel.name;
                            try {
                                // History is written only when the store, category and channel
                                // name are all present and the category is not adult; the category
                                // string is passed as both the id and the name.
                                if (this.activity.lastPlayedStore != null && this.activity.currentCategory != null && normalizedName != null) {
                                    if (!this.activity.isAdultCategory(this.activity.currentCategory)) {
                                        app.core.HistoryDatabase m3u_lastplayed_store = this.activity.lastPlayedStore;
                                        String id = this.activity.currentCategory;
                                        String name = this.activity.currentCategory;
                                        m3u_lastplayed_store.recordChannel(id, name, normalizedName);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (this.activity.currentChannel.url != null && this.activity.currentChannel.url.startsWith("udp://")) {
                                M3uNormalTvPlayerActivity.setupUdp(this.activity, this.activity.currentChannel.url);
                            } else {
                                M3uNormalTvPlayerActivity act = this.activity;
                                new Thread(new app.core.ChannelTask(9,act,act, this.activity.currentChannel.url)).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!this.activity.sampleNumberTvVisible) {
                        new android.os.Handler().postDelayed(this.activity.logoTask, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                // Once the delay has passed, fills the channel list for the selected category
                try {
                    // Polls on epgTime with a 500 ms window, retrying through updateTask; once
                    // elapsed, the list for the category at index selectedCategoryIndex of categoryNames is
                    // rebuilt, but only outside full-screen mode.
                    if (SystemClock.uptimeMillis() - this.activity.epgTime > 500) {
                        this.activity.epgInfoVisibility = true;
                        this.activity.sampleImg.setVisibility(View.GONE);
                        try {
                            if (!this.activity.fullScreenMode) {
                                this.activity.channelsInCategory.clear();
                                if (((String) this.activity.categoryNames.get(this.activity.selectedCategoryIndex)).equals(this.activity.getResources().getString(R.string.my_collection))) {
                                    this.activity.currentCategory = this.activity.getResources().getString(R.string.my_collection);
                                    AppCache.favouriteNames.clear();
                                    this.activity.isFavouriteMode = true;
                                    java.util.Vector<String> allFavourites = this.activity.database.getFavourites();
                                    // A favourite key counts only if it begins with
                                    // AppConfig.lastToken; the rest of the key is looked up in
                                    // Channel.liveChannels, so the token followed by abc resolves
                                    // to the channel stored under abc, and keys with no loaded
                                    // channel are skipped.
                                    for (String key : allFavourites) {
                                        try {
                                            if (key.startsWith(AppConfig.lastToken) && app.core.Channel.liveChannels.get(key.substring(AppConfig.lastToken.length())) != null) {
                                                this.activity.channelsInCategory.add((app.core.Channel) app.core.Channel.liveChannels.get(key.substring(AppConfig.lastToken.length())));
                                                AppCache.favouriteNames.add(app.core.Channel.liveChannels.get(key.substring(AppConfig.lastToken.length())).name);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    this.activity.channelAdapter.notifyDataSetChanged();
                                    this.activity.channelList.invalidate();
                                    this.activity.channelList.setSelection(0);
                                } else {
                                    this.activity.isFavouriteMode = false;
                                    app.core.CategoryItem cat = M3uNormalTvPlayerActivity.findCategoryByName((String) this.activity.categoryNames.get(this.activity.selectedCategoryIndex));
                                    this.activity.currentCategory = cat.name;
                                    // A lowercased name containing adult opens the pass lock
                                    // dialog instead of filling the list, so the list stays empty
                                    // here.
                                    if (cat.name.toLowerCase().contains("adults") || cat.name.toLowerCase().contains("adult")) {
                                        this.activity.showPassLockDialog(cat);
                                    } else {
                                        this.activity.channelsInCategory.addAll(cat.channels);
                                        this.activity.channelAdapter.notifyDataSetChanged();
                                        this.activity.channelList.invalidate();
                                        this.activity.channelList.setSelection(0);
                                    }
                                }
                                try {
                                    if (!this.activity.channelsInCategory.isEmpty()) {
                                        app.core.Channel firstChannel = (app.core.Channel) this.activity.channelsInCategory.get(0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // The label pairs the existing currentChannelNumber with the new
                                    // size, for example (3 / 25); after an adult category or an
                                    // empty collection the count is 0.
                                    this.activity.channelCount = this.activity.channelsInCategory.size();
                                    if (this.activity.channelsCountText != null) {
                                        this.activity.channelsCountText.setText("(" + this.activity.currentChannelNumber + " / " + this.activity.channelCount + ")");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!this.activity.epgInfoVisibility) {
                        new android.os.Handler().postDelayed(this.activity.updateTask, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    // Polls on dialogTime with a 700 ms window, reposting itself every 100 ms
                    // until it hides epgSampleImg and sets dialogVisible.
                    if (SystemClock.uptimeMillis() - this.activity.dialogTime > 700) {
                        this.activity.dialogVisible = true;
                        this.activity.epgSampleImg.setVisibility(View.GONE);
                    } else if (!this.activity.dialogVisible) {
                        new android.os.Handler().postDelayed(this, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
