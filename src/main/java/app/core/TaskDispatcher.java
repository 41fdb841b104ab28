/*
 * Runs one of many small UI actions on a payload object, picked by the taskId fixed at
 * construction. Each case casts payload to the type that id expects, so a mismatched pair fails
 * with ClassCastException, caught only in cases that wrap their work in try. The cases restart
 * settings, tweak focus and visibility, launch players, load logos through Glide and fill the
 * short EPG views. Any id outside 0 to 28 falls to the default EPG case. Several cases act only
 * when ApiClient.status is 0 or an activity flag reports it is resumed or active.
 */
package app.core;

import com.bumptech.glide.RequestBuilder;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.CatchupNewPlayerActivity;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import com.syralix.appforcepro.StalkerTvSeriesDetailActivity;
import com.syralix.appforcepro.TvGuideActivity;
import com.syralix.appforcepro.TvSeriesDetailActivity;
import com.syralix.appforcepro.TvSeriesOldStalkerDetailActivity;
import com.syralix.appforcepro.Vivaiop64New;
import com.syralix.appforcepro.VlcM3uMoviesPlayerActivity;
import com.syralix.appforcepro.VlcNewMoviesPlayerActivity;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;
import com.syralix.appforcepro.XPremiumTvActivity;
import com.poovam.pinedittextfield.SquarePinField;

import java.util.Iterator;
import java.util.Vector;
import androidx.fragment.app.FragmentActivity;

public final class TaskDispatcher implements Runnable {
    /**
     * Chooses the action in run; ids without a case, including negatives, run the default EPG
     * update.
     */
    public final int taskId;
    /**
     * Holder whose concrete type depends on taskId; run casts it without checking.
     */
    public final Object payload;

    public TaskDispatcher(int taskId, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each case ends with return, so exactly one action runs per call.
        switch (taskId) {
            case 0:
                // Reopens the settings screen with the selected language position
                PlaybackTaskRunnable settingHolder = (PlaybackTaskRunnable) payload;
                // The settings activity restarts itself with the language position as the
                // langListPosition extra. The new instance is started before finish, and the
                // transition is then overridden with 0, 0, so the screens swap without animation.
                Intent intent = new Intent((SettingActivity) settingHolder.target, SettingActivity.class);
                intent.putExtra("langListPosition", settingHolder.index);
                ((SettingActivity) settingHolder.target).startActivity(intent);
                ((SettingActivity) settingHolder.target).finish();
                ((SettingActivity) settingHolder.target).overridePendingTransition(0, 0);
                return;

            case 1:
                // Restarts the app from its launch activity
                try {
                    SettingActivityTask sat = (SettingActivityTask) payload;
                    Context context = sat.activity.getApplicationContext();
                    PackageManager pm = context.getPackageManager();
                    // getLaunchIntentForPackage can return null, which throws here. The catch
                    // below only logs it and the app keeps running.
                    ComponentName cn = pm.getLaunchIntentForPackage(context.getPackageName()).getComponent();
                    Intent restartIntent = Intent.makeRestartActivityTask(cn);
                    context.startActivity(restartIntent);
                    // makeRestartActivityTask clears the task and starts the launch activity. The
                    // start request is sent before the process exits, so the launch activity comes
                    // up afresh.
                    Runtime.getRuntime().exit(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case 2:
                // Same restart as case 1.
                try {
                    SettingActivityTask sat2 = (SettingActivityTask) payload;
                    Context context = sat2.activity.getApplicationContext();
                    PackageManager pm = context.getPackageManager();
                    ComponentName cn = pm.getLaunchIntentForPackage(context.getPackageName()).getComponent();
                    Intent restartIntent = Intent.makeRestartActivityTask(cn);
                    context.startActivity(restartIntent);
                    Runtime.getRuntime().exit(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case 3:
                SettingCallback sc = (SettingCallback) payload;
                // Clears the busy state on the settings activity held by the callback.
                sc.activity.setBusy(false);
                return;

            case 4:
                ActionDispatcher ad = (ActionDispatcher) payload;
                // third (the dialog) is null when no dialog is held; then nothing is dismissed.
                if (ad.third != null) {
                    ((Dialog) ad.third).dismiss();
                }
                return;

            case 5:
                // Cases 5 and 6 both only clear the shared AppConfig.isSyncing flag.
                AppConfig.isSyncing = false;
                return;

            case 6:
                AppConfig.isSyncing = false;
                return;

            case 7:
                HomeHolder h7 = (HomeHolder) payload;
                // Cases 7, 12, 14 and 24 hide the system UI the same way; they differ only in the
                // activity type the holder must carry.
                HomeActivity.hideSystemUi((StalkerTvSeriesDetailActivity) h7.activity);
                return;

            case 8:
                SeriesLoadTask slt = (SeriesLoadTask) payload;
                // A non-empty remembered lastEpisode is looked up in episodeList, then selected
                // and focused. Otherwise the first episode is selected without requesting focus.
                if (StalkerTvSeriesDetailActivity.lastEpisode != null && !StalkerTvSeriesDetailActivity.lastEpisode.isEmpty()) {
                    Log.d("MoviesVivaDramaDetailAc", "lastEpisode: " + StalkerTvSeriesDetailActivity.lastEpisode);
                    // indexOf gives -1 when the episode is not in the list, and that value goes to
                    // setSelection unchanged.
                    int lastEpisodeIndex = ((StalkerTvSeriesDetailActivity) slt.host).episodeList.indexOf(StalkerTvSeriesDetailActivity.lastEpisode);
                    UiHelpers.logWithValue("lastEpisodeIndex: ", lastEpisodeIndex, "MoviesVivaDramaDetailAc");
                    FragmentActivity activity = slt.host;
                    ((StalkerTvSeriesDetailActivity) activity).episodesGridView.setSelection(lastEpisodeIndex);
                    ((StalkerTvSeriesDetailActivity) activity).episodesGridView.requestFocus();
                } else {
                    ((StalkerTvSeriesDetailActivity) slt.host).episodesGridView.setSelection(0);
                }
                return;

            case 9:
                ProgramOpenTask task = (ProgramOpenTask) payload;
                TvGuideActivity a9 = (TvGuideActivity) task.activity;

                String playUrl = task.result;
                String channelName = a9.channelName;
                // The player name joins channel name, tag and program id with no separator, e.g.
                // "News", "HD" and "42" give "NewsHD42".
                String temp = channelName + a9.channelTag + a9.lastProgramId;
                Log.d("TvGuideActivity", "openPlayer: " + temp);

                // The logo extra carries task.channelName, while orgName keeps the bare channel
                // name.
                Intent playerIntent = new Intent(a9, (Class<?>) CatchupNewPlayerActivity.class);
                playerIntent.putExtra("url", playUrl);
                playerIntent.putExtra("description", task.dateText);
                playerIntent.putExtra("logo", task.channelName);
                playerIntent.putExtra("name", temp);
                playerIntent.putExtra("orgName", channelName);
                playerIntent.putExtra("vodOrSeries", "vod");
                playerIntent.putExtra("chNumberIs", a9.channelNumber);
                playerIntent.putExtra("chNameIs", a9.channelName);
                playerIntent.putExtra("chCategory", a9.channelCategory);
                playerIntent.putExtra("selProgramTime", a9.lastProgramId);
                playerIntent.putExtra("selProgramDuration", a9.programDuration);
                a9.startActivity(playerIntent);
                return;

            case 10:
                AsyncWorker aw = (AsyncWorker) payload;
                TvGuideActivity tga = (TvGuideActivity) aw.target;
                // Only marks the guide as reloading; nothing is reloaded here.
                tga.isReloading = true;
                return;

            case 11:
                try {
                    // Cases 11 and 13 cast the payload itself to the activity, and any failure,
                    // including a wrong type, is only logged.
                    TvSeriesDetailActivity ta = (TvSeriesDetailActivity) payload;
                    ta.topLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case 12:
                HomeHolder h12 = (HomeHolder) payload;
                HomeActivity.hideSystemUi((TvSeriesDetailActivity) h12.activity);
                return;

            case 13:
                try {
                    TvSeriesOldStalkerDetailActivity ta2 = (TvSeriesOldStalkerDetailActivity) payload;
                    ta2.backButton.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case 14:
                HomeHolder h14 = (HomeHolder) payload;
                HomeActivity.hideSystemUi((TvSeriesOldStalkerDetailActivity) h14.activity);
                return;

            case 15:
                PlaybackTask pt15 = (PlaybackTask) payload;
                Vivaiop64New viva64 = (Vivaiop64New) pt15.target;
                Channel2 ch15 = (Channel2) pt15.source;
                String url15 = pt15.result;

                // Plays only when ApiClient.status is 0. A null or empty resolved URL falls back
                // to the channel's own cmd.
                if (ApiClient.status == 0) {
                    if (url15 == null || url15.isEmpty()) {
                        url15 = ch15.cmd;
                    }
                    Log.d("Bala", "go to player...");
                    viva64.openPlayer(ch15.id, url15, ch15.tag, ch15.logo, ch15.name);
                }
                return;

            case 16:
                PlayerLayoutChangeListener holder16 = (PlayerLayoutChangeListener) payload;
                VlcM3uMoviesPlayerActivity p16 = (VlcM3uMoviesPlayerActivity) holder16.activity;
                // Cases 16, 18 and 21 ask their player activity to redo its video layout.
                p16.updateVideoLayout();
                return;

            case 17:
                try {
                    // override(375, 150) has Glide load the poster at 375 by 150 pixels instead of
                    // the view's size.
                    M3uMovieInfoListener a17 = (M3uMovieInfoListener) payload;
                    if (a17.activity.isResumed) {
                        // Nothing loads when isResumed is false. Any load or cast error is only
                        // logged.
                        RequestBuilder loader = (RequestBuilder) Glide.with(a17.activity)
                                .load(a17.activity.posterUrl).override(375, 150);
                        // Each Glide case attaches its own ViewResetCallback id: 22 here, 23 in
                        // case 19 and 25 in case 22.
                        loader.listener(new ViewResetCallback(this, 22));
                        loader.into(a17.activity.logoView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case 18:
                PlayerLayoutChangeListener ph = (PlayerLayoutChangeListener) payload;
                VlcNewMoviesPlayerActivity np = (VlcNewMoviesPlayerActivity) ph.activity;
                np.resizeVideoSurface();
                return;

            case 19:
                try {
                    EpgHolder eh = (EpgHolder) payload;
                    if (eh.activity.isResumed) {
                        // Same as case 17, but loads logoUrl into logoInPlayer.
                        RequestBuilder loader3 = (RequestBuilder) Glide.with(eh.activity)
                                .load(eh.activity.logoUrl).override(375, 150);
                        loader3.listener(new ViewResetCallback(this, 23));
                        loader3.into(eh.activity.logoInPlayer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case 20:
                PlaybackTask pt20 = (PlaybackTask) payload;
                VlcNewMoviesPlayerActivity vnp = (VlcNewMoviesPlayerActivity) pt20.target;
                Channel2 ch20 = (Channel2) pt20.source;
                String url20 = pt20.result;
                String extra20 = (String) pt20.extra;

                // Like case 15, plays only when ApiClient.status is 0 and falls back to cmd; it
                // also passes extra as a string.
                if (ApiClient.status == 0) {
                    if (url20 == null || url20.isEmpty()) {
                        url20 = ch20.cmd;
                    }
                    vnp.playMovie(url20, ch20.tag, ch20.logo, ch20.name, extra20);
                }
                return;

            case 21:
                PlayerLayoutChangeListener ph21 = (PlayerLayoutChangeListener) payload;
                VlcTvSeriesPlayerActivity tps = (VlcTvSeriesPlayerActivity) ph21.activity;
                tps.updateVideoSurfaces();
                return;

            case 22:
                try {
                    PlayerResponseListener vca = (PlayerResponseListener) payload;
                    // Loads infoTitle as the image source into logoImage, only while isActive;
                    // failures are only logged.
                    if (vca.activity.isActive) {
                        RequestBuilder loader25 = (RequestBuilder) Glide.with(vca.activity)
                                .load(vca.activity.infoTitle).override(375, 150);
                        loader25.listener(new ViewResetCallback(this, 25));
                        loader25.into(vca.activity.logoImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case 23:
                // Clears reloadPending on the live TV activity held by the listener.
                FavouriteLongClickListener flc = (FavouriteLongClickListener) payload;
                ((XPremiumTvActivity) flc.activity).reloadPending = false;
                return;

            case 24:
                HomeHolder hh = (HomeHolder) payload;
                HomeActivity.hideSystemUi((XPremiumTvActivity) hh.activity);
                return;

            case 25:
                // first must be a SquarePinField; its entered digits are cleared.
                ActionDispatcher ad25 = (ActionDispatcher) payload;
                ((SquarePinField) ad25.first).getText().clear();
                return;

            case 26:
                RemoteKeyListener an = (RemoteKeyListener) payload;
                // Focus is requested only if the sub-category list lacks it, so repeated runs
                // cause no extra focus changes.
                if (!an.activity.subCatList.hasFocus()) {
                    an.activity.subCatList.requestFocus();
                }
                return;

            case 27:
                PortalTask lrt = (PortalTask) payload;
                XPremiumTvActivity a27 = (XPremiumTvActivity) lrt.activity;
                // In this case profile holds the Channel2 and value holds the stream URL.
                Channel2 ch27 = (Channel2) lrt.profile;
                String url27 = (String) lrt.value;

                try {
                    // Nothing happens unless ApiClient.status is 0. The stream start, the info
                    // display and the info task then follow in that order.
                    if (ApiClient.status == 0) {
                        // The stream starts before the channel name is saved as the last channel.
                        // A failure in startStream skips the save and everything after it, and the
                        // outer catch only logs it.
                        a27.startStream(url27);
                        a27.saveLastChannel(ch27.name);
                        try {
                            // Shows the channel info, or keeps it visible if it already is; its
                            // hide task then asks the channel's now/next
                            if (a27.playingSampleImage.getVisibility() == View.VISIBLE) {
                                // Both branches stamp playingSampleShownAt with uptimeMillis, which does
                                // not count time spent in deep sleep.
                                a27.playingSampleShownAt = SystemClock.uptimeMillis();
                            } else {
                                // playingSampleHidden is cleared before playingSampleTask is posted for 100
                                // ms later.
                                a27.playingSampleHidden = false;
                                // A Handler created here posts on this thread's Looper, so run
                                // must execute on a thread that has one.
                                new Handler().postDelayed(a27.playingSampleTask, 100L);
                                a27.playingSampleShownAt = SystemClock.uptimeMillis();
                                a27.playingSampleImage.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // InfoLoaderTask id 3 is started with the channel id and cmdId as
                            // arguments. A failure here is logged without affecting the stream
                            // already started.
                            InfoLoaderTask task27 = new InfoLoaderTask(a27, 3);
                            Integer[] args27 = {ch27.id, ch27.cmdId};
                            task27.execute(args27);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case 28:
                try {
                    // item must be the live TV activity. Both the category and channel lists are
                    // hidden before the sub-category list is rebound.
                    MediaLoadTask2 task28 = (MediaLoadTask2) payload;
                    ((XPremiumTvActivity) task28.item).categoryListLayout.setVisibility(View.GONE);
                    ((XPremiumTvActivity) task28.item).channelListLayout.setVisibility(View.GONE);

                    // AppConfig.isPlaying picks the premium row layout, otherwise the normal one;
                    // both use the same subCategories data.
                    if (AppConfig.isPlaying) {
                        ((XPremiumTvActivity) task28.item).subCategoryList.setAdapter(
                                new CatchUpAdapter((XPremiumTvActivity) task28.item,
                                        ((XPremiumTvActivity) task28.item).subCategories,
                                        R.layout.f2_premium_live_cat_layout_tv));
                    } else {
                        ((XPremiumTvActivity) task28.item).subCategoryList.setAdapter(
                                new CatchUpAdapter((XPremiumTvActivity) task28.item,
                                        ((XPremiumTvActivity) task28.item).subCategories,
                                        R.layout.f2_normal_cat_layout));
                    }

                    ((XPremiumTvActivity) task28.item).alignChannelList(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            default:
                // Shows the current and the next entry of the short EPG
                InfoLoaderTask ilt = (InfoLoaderTask) payload;
                XPremiumTvActivity a30 = ilt.activity;
                EpgData r30 = ilt.epgData;
                // Entries are cast to PageItem as they are read; any other element type throws
                // ClassCastException, which is caught below.
                Vector items = r30.programs;

                // All six texts stay null when the program list is empty, which sends each block
                // below to its clearing branch.
                String currentTitle = null;
                String currentTime = null;
                String currentDesc = null;
                String nextTime = null;
                String nextDesc = null;
                String date = null;

                try {
                    Iterator it = items.iterator();
                    int count = 0;

                    // Reads at most five programs, since count stops at 4, but only the first
                    // fills the current fields and the second the next fields. With three
                    // programs, the third is read and ignored.
                    while (it.hasNext() && count <= 4) {
                        PageItem item30 = (PageItem) it.next();
                        if (count == 0) {
                            // currentTitle is used only by the null check at the end and is never
                            // shown.
                            currentTitle = item30.title + " - " + item30.startTime + "     " + item30.description;
                            date = item30.startDateTime;
                            currentDesc = item30.description;
                            currentTime = item30.title + " - " + item30.startTime;
                        }
                        if (1 == count) {
                            nextDesc = item30.description;
                            nextTime = item30.title + " - " + item30.startTime;
                        }
                        count++;
                    }

                    // The else branch runs when a view is missing or no current program exists. It
                    // blanks both texts and resets the progress bar to 0.
                    if (a30.currentProgramView != null && a30.currentProgramTime != null &&
                            currentDesc != null && currentTime != null) {
                        a30.currentProgramView.setText(currentDesc);
                        a30.currentProgramTime.setText(currentTime);
                    } else {
                        a30.currentProgramView.setText("");
                        a30.currentProgramTime.setText("");
                        if (a30.epgProgress != null) {
                            a30.epgProgress.setProgress(0);
                        }
                    }


                    // Same rule for the next program: a missing view or no second program blanks
                    // both next texts.
                    if (a30.nextProgramView != null && a30.nextProgramTime != null &&
                            nextDesc != null && nextTime != null) {
                        a30.nextProgramView.setText(nextDesc);
                        a30.nextProgramTime.setText(nextTime);
                    } else {
                        a30.nextProgramView.setText("");
                        a30.nextProgramTime.setText("");
                    }

                    // The first program's startDateTime fills both the date view and the day view.
                    if (a30.vodDayView != null && a30.vodDateView != null && date != null) {
                        a30.vodDateView.setText(date);
                        a30.vodDayView.setText(date);
                    } else {
                        a30.vodDateView.setText("");
                        a30.vodDayView.setText("");
                    }

                    // Runs only if every update above succeeded. An exception anywhere in this
                    // block is logged and skips the remaining updates.
                    a30.updateEpgProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only log, no UI updates
                if (ilt.item == a30.currentChannel) {
                    // item is compared by reference with currentChannel. The log line also needs
                    // at least one program to have been read.
                    if (currentTitle != null) {
                        Log.d("StalkerProtocol", "run: fetch short epg    ");
                    }
                }
        }
    }
}
