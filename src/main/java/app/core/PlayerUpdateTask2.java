/*
 * Runs one of several player jobs, chosen by taskId: refreshing the clock, hiding overlays, icons
 * or controls after a delay, starting an async task, retrying playback, or loading a category's
 * channels. Several jobs poll by posting the activity's stored Runnable on a new Handler. A
 * no-argument Handler binds to the calling thread's Looper, so these jobs must run on a looper
 * thread. All state lives in the activity's public fields. Timestamps are compared with
 * SystemClock.uptimeMillis, so they must be recorded with that same clock.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.syralix.appforcepro.NsM3u.M3uPremiumTvPlayerActivity;
import com.syralix.appforcepro.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class PlayerUpdateTask2 implements Runnable {

    public  final M3uPremiumTvPlayerActivity activity;

    public final int taskId;

    public PlayerUpdateTask2(M3uPremiumTvPlayerActivity activity, int taskId)
    {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public void run() {
        int action = this.taskId;
        M3uPremiumTvPlayerActivity actv = this.activity;

        switch(action) {
            // Writes the same formatted moment into both the current and the "next" text views. It
            // then reposts dateRefreshRunnable every 20 seconds until the activity is destroyed.
            // The formats use the default locale.
            case 0: {
                    try {
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("EEEE");
                        SimpleDateFormat simpleDateFormatDate = new SimpleDateFormat("dd.MMMM yyyy");
                        SimpleDateFormat simpleDateFormatTime = new SimpleDateFormat("HH:mm");

                        actv.dayText.setText(simpleDateFormatDay.format(calendar.getTime()));
                        actv.dateText.setText(simpleDateFormatDate.format(calendar.getTime()));
                        actv.timeText.setText(simpleDateFormatTime.format(calendar.getTime()));

                        actv.nextDayText.setText(simpleDateFormatDay.format(calendar.getTime()));
                        actv.nextDateText.setText(simpleDateFormatDate.format(calendar.getTime()));
                        actv.nextTimeText.setText(simpleDateFormatTime.format(calendar.getTime()));
                        if (!actv.destroyed) {
                            new Handler().postDelayed(actv.dateRefreshRunnable, 20000);
                        }
                    } catch (Exception e) {
                        Log.d("Marlo","Exception in setTime");
                    }
            }
                break;
            case 1:
                try {
                    // Hides the overlays once bannerTimeMs has passed without interaction;
                    // otherwise it checks again every second while they are visible. Example: with
                    // bannerTimeMs 5000, 3000 ms of idle time reposts and 6000 ms hides.
                    if (SystemClock.uptimeMillis() - actv.lastInteractionTime > actv.bannerTimeMs) {
                        actv.infoOverlayHiddenFlag = true;
                        actv.hideAllOverlays();
                    } else if (!actv.infoOverlayHiddenFlag) {
                        new Handler().postDelayed(actv.hideInfoRunnable, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2: {
                try {
                    // Starts AppAsyncTask with code 9 and no arguments.
                    new AppAsyncTask(9, actv).execute(new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
                break;
            case 3:
                try {
                    // Replays the current channel only while a load is still marked active.
                    if (actv.loadingActive) {
                        actv.playChannel(actv.currentChannel, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                if (!actv.destroyed) {
                    new Handler().postDelayed(actv.delayedStartRunnable, 1000);
                }
                break;
            // taskId 5 and 6 do nothing.
            case 5:
                break;
            case 6:
                break;
            case 7:
                try {
                // Keeps the playing icon visible for at least 700 ms, checking every 100 ms, and
                // then hides it with GONE (8).
                if (SystemClock.uptimeMillis() - actv.iconShownAt > 700L) {
                    actv.iconHideScheduled = true;
                    actv.playingSampleImage.setVisibility(View.GONE);
                } else if (!actv.iconHideScheduled) {
                    new Handler().postDelayed(actv.hideIconRunnable, 100);
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 8: {
                try {
                    // Once 500 ms have passed since sampleShownAt, it hides the next/prev image
                    // and acts on the current channel. The status update and the history entry are
                    // skipped for adult categories, and playback starts for every category.
                    // Setting sampleHideScheduled also stops further polling.
                    if (SystemClock.uptimeMillis() - actv.sampleShownAt > 500L) {
                        actv.sampleHideScheduled = true;
                        actv.nextPrevSampleImage.setVisibility(View.GONE);
                        try {
                            if (actv.currentChannel != null) {
                                if (!actv.isAdultCategory(actv.currentCategory)) {
                                    try {
                                        actv.statusHelper.updateStatus(actv.currentChannel);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                String name = actv.currentChannel.name;
                                try {
                                    if (actv.lastChannelPrefs != null && actv.currentCategory != null && name != null && !actv.isAdultCategory(actv.currentCategory)) {
                                        HistoryDatabase historyDatabase = actv.lastChannelPrefs;
                                        String categoryName = actv.currentCategory;
                                        // The category name is passed as both of the first two
                                        // arguments.
                                        historyDatabase.recordChannel(categoryName, categoryName, name);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    if (actv.currentChannel.url != null && actv.currentChannel.url.startsWith("udp://")) {
                                        M3uPremiumTvPlayerActivity.startUdpPlayback(actv, actv.currentChannel.url);
                                    } else {
                                        new Thread(new ChannelTask(10, actv, actv, actv.currentChannel.url)).start();
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    } else if (!actv.sampleHideScheduled) {
                        new Handler().postDelayed(actv.hideNextPrevRunnable, 100);
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }}
                break;
            case 9: {
                try {
                    // Until 500 ms have passed since categorySetAt, it reposts pendingKeyRunnable
                    // every 100 ms and returns without touching the channel list.
                    if (SystemClock.uptimeMillis() - actv.categorySetAt > 500) {
                        actv.categoryPending = true;
                        actv.categoryLoadingView.setVisibility(View.GONE);
                    } else {
                        if (!actv.categoryPending) {
                            new Handler().postDelayed(actv.pendingKeyRunnable, 100);
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // Cleared first so the list shows only the newly chosen category, or stays
                    // empty while the pass-lock dialog is open.
                    actv.channels.clear();
                    if (actv.categories.get(actv.lastPosition).equals(actv.getResources().getString(R.string.my_collection))) {
                        actv.currentCategory = actv.getResources().getString(R.string.my_collection);
                        AppCache.favouriteIds.clear();
                        actv.loadingFavourites = true;
                        for (String key : actv.favouriteHelper.getFavouriteKeys()) {
                            try {
                                // Only favourite keys that start with the current
                                // AppConfig.lastToken and point to a loaded channel are shown.
                                // Example: with token "abc", the key "abc42" looks up channel key
                                // "42".
                                if (key.startsWith(AppConfig.lastToken)
                                        && Channel.liveChannels.get(key.substring(AppConfig.lastToken.length())) != null) {
                                    actv.channels.add(Channel.liveChannels.get(key.substring(AppConfig.lastToken.length())));
                                    AppCache.favouriteIds.add(Channel.liveChannels.get(key.substring(AppConfig.lastToken.length())).name);
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                        actv.channelAdapter.notifyDataSetChanged();
                        actv.channelList.invalidate();
                        actv.channelList.setSelection(0);
                    } else {
                        actv.loadingFavourites = false;
                        CategoryItem category = M3uPremiumTvPlayerActivity.findCategory(actv.categories.get(actv.lastPosition));
                        actv.currentCategory = category.name;
                        // The check is case-insensitive, and "adults" already contains "adult", so
                        // any name containing "adult" opens the pass-lock dialog instead of
                        // filling the list.
                        if (!actv.currentCategory.toLowerCase().contains("adults")
                                && !actv.currentCategory.toLowerCase().contains("adult")) {
                            actv.channels.addAll(category.channels);
                            actv.channelAdapter.notifyDataSetChanged();
                            actv.channelList.invalidate();
                            actv.channelList.setSelection(0);

                        } else {
                            actv.showPassLockDialog(category);
                        }
                    }
                    try {
                        if (!actv.channels.isEmpty()) {
                            actv.channels.get(0);
                        }
                    } catch (Exception e222) {
                        e222.printStackTrace();
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
            break;
            // Covers taskId 10 and above as well as negative ids. It hides controlsView once 700
            // ms have passed since controlsShownAt, checking every 100 ms until then.
            default:
                try {
                    if (SystemClock.uptimeMillis() - actv.lastTouchTime > 700L) {
                        actv.menuVisibleFlag = true;
                        actv.controlsView.setVisibility(View.GONE);
                    } else if (!actv.menuVisibleFlag) {
                        new Handler().postDelayed(actv.hideControlsRunnable, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
