/*
 * Holds an integer type code and a target object, and when run casts the target to the class that
 * code expects and performs one UI step on it. The steps include going back, adding a progress
 * spinner, filtering a channel grid, loading a poster with Glide, or starting playback in one of
 * several player activities. The type fixed at construction decides the cast, so a target of the
 * wrong class fails with ClassCastException, which is caught only in branches wrapped in try
 * blocks. Three branches hand off to private helpers, and every unlisted type runs the
 * player-opening helper. Several branches read static state such as ApiClient.status and the
 * AppCache and ItemRegistry lists.
 */
package app.core;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.syralix.appforcepro.ActorDetailActivity;
import com.syralix.appforcepro.CUPSMwax43;
import com.syralix.appforcepro.CatchUpTvActivity;
import com.syralix.appforcepro.EPGOfWeekMobileActivity;
import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;
import com.syralix.appforcepro.ExoNewMoviesPlayerActivity;
import com.syralix.appforcepro.ExoVivaMoviesPlayerActivity;
import com.syralix.appforcepro.R;

import java.util.Iterator;
import java.util.Vector;
import java.util.WeakHashMap;

/** Runs one of several deferred UI actions, chosen by type. */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run(); it is final, so one instance always performs the same action.
     */
    public final int runnableType;

    /**
     * The object the chosen branch casts and acts on; its required class depends on runnableType,
     * for example an ActivityHolder for types 21, 23 and 27.
     */
    public final Object targetObject;

    public DispatchRunnable(int type, Object target) {
        this.targetObject = target;
        this.runnableType = type;
    }

    /**
     * Reached for type 27. It plays movieUrl through the HLS or MPEG path, depending on which of
     * the activity's two type strings the current stream type equals; any other value shows the
     * offline toast. Any failure, including a wrong target class, is printed and ignored.
     */
    private void playMovie() {
        try {
            ExoVivaMoviesPlayerActivity activity = (ExoVivaMoviesPlayerActivity) ((ActivityHolder) this.targetObject).activity;
            if (activity.exoCurrentStreamType.equals(activity.hlsStreamType)) {
                activity.playHlsStream(activity.movieUrl);
            } else if (activity.exoCurrentStreamType.equals(activity.mpegStreamType)) {
                activity.playMpegStream(activity.movieUrl);
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the poster at 375x150 into the activity's logo view, only while it is not destroyed.
     */
    private void loadEpisodePoster() {
        try {
            MovieAdapter adapter = (MovieAdapter) this.targetObject;
            if (!adapter.activity.destroyed) {
                RequestBuilder request = (RequestBuilder) Glide.with(adapter.activity).load(adapter.activity.logoUrl).override(375, 150);
                // The callback gets this runnable and code 6; the poster branches for types 22, 24
                // and 26 differ here only by passing 2, 3 and 5.
                request.listener(new ViewResetCallback(this, 6));
                request.into(adapter.activity.logoView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a channel in ExoVivaMoviesPlayerActivity from a PlaybackTask, only when
     * ApiClient.status is 0. A null or empty result falls back to the channel's cmd, so result ""
     * plays channel.cmd. There is no try block, so a bad cast propagates out of run().
     */
    private void openPlayer() {
        PlaybackTask task = (PlaybackTask) this.targetObject;
        ExoVivaMoviesPlayerActivity activity = (ExoVivaMoviesPlayerActivity) task.target;
        Channel2 channel = (Channel2) task.source;
        String result = task.result;
        String extra = (String) task.extra;
        // The result of getClass() is discarded; the call only throws NullPointerException when
        // the task's target is null, before the status check.
        activity.getClass();
        if (ApiClient.status == 0) {
            activity.playChannel(result == null || result.isEmpty() ? channel.cmd : result, channel.tag, channel.logo, channel.name, extra);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.runnableType;
        Object obj = this.targetObject;
        // Every case ends in its own return or throw, so no case falls through into the next.
        switch (type) {
            case 0:
                try {
                    ((androidx.activity.ComponentActivity) obj).onBackPressed();
                    return;
                } catch (IllegalStateException e) {
                    // Only an IllegalStateException carrying exactly this message, raised when
                    // going back after the activity saved its state, is swallowed. Any other
                    // IllegalStateException is rethrown.
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                    return;
                }
            case 7:
                LogUtil.consume(obj);
                SystemClock.uptimeMillis();
                throw null;
            case 8:
                ProgressController progressOverlay = (ProgressController) obj;
                // Adds at most one large progress bar, centred and wrap-content (-2).
                // It needs the overlay enabled, visible, and with a container.
                if (progressOverlay.keepScreenOn && progressOverlay.container != null && progressOverlay.visible && progressOverlay.progressBar == null) {
                    progressOverlay.progressBar = new ProgressBar(progressOverlay.container.getContext(), null, android.R.attr.progressBarStyleLarge);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    // Storing the bar in progressBar before adding it makes the null check above
                    // block a second bar on a later run.
                    progressOverlay.container.addView(progressOverlay.progressBar, layoutParams);
                    return;
                }
                return;
            case 9:
                ((ProgressController) obj).setLoading(true);
                return;
            case 10:
                ((Refreshable) obj).refresh();
                return;
            case 14:
                MediaLoadTask mediaLoadTask = (MediaLoadTask) obj;
                ActorDetailActivity actorDetailActivity = (ActorDetailActivity) mediaLoadTask.host;
                String playUrl = mediaLoadTask.result;
                actorDetailActivity.getClass();
                // The whole branch, including the log line and the launch, is skipped unless
                // ApiClient.status is 0.
                if (ApiClient.status != 0) {
                    return;
                }
                EpisodeInfo2 channel = mediaLoadTask.available;
                // An empty or missing resolved URL falls back to the episode's cmd, so
                // launchPlayer always gets one of the two.
                if (playUrl == null || playUrl.isEmpty()) {
                    playUrl = channel.cmd;
                }
                Log.d("Tester", "go to player...");
                actorDetailActivity.launchPlayer(channel.id, playUrl, channel.tag, channel.logo, channel.name);
                return;
            case 15:
                try {
                    final AffixTextWatcher affixTextWatcher = (AffixTextWatcher) obj;
                    // The list is rebuilt only while the search box is both enabled and focused;
                    // otherwise nothing changes.
                    if (((CUPSMwax43) affixTextWatcher.target).searchEdit.isEnabled() && ((CUPSMwax43) affixTextWatcher.target).searchEdit.hasFocus()) {
                        CUPSMwax43 catchUpActivity = (CUPSMwax43) affixTextWatcher.target;
                        // categoryNames is cleared before any branch refills it, so results never
                        // pile up across keystrokes.
                        catchUpActivity.searchQuery = catchUpActivity.searchEdit.getText().toString();
                        ((CUPSMwax43) affixTextWatcher.target).categoryNames.clear();
                        // A non-empty query keeps archive channels whose name contains it,
                        // ignoring case. For example, "news" keeps "BBC News" and "News 24" but
                        // not "Sport".
                        if (!((CUPSMwax43) affixTextWatcher.target).searchQuery.isEmpty() && !((CUPSMwax43) affixTextWatcher.target).searchQuery.equals("")) {
                            Iterator<Object> it = AppCache.archiveChannels.iterator();
                            while (it.hasNext()) {
                                ChannelEntry liveStream = (ChannelEntry) it.next();
                                if (liveStream.name.toLowerCase().contains(((CUPSMwax43) affixTextWatcher.target).searchQuery.toLowerCase())) {
                                    ((CUPSMwax43) affixTextWatcher.target).categoryNames.add(liveStream);
                                }
                            }
                            ((CUPSMwax43) affixTextWatcher.target).channelGridAdapter.notifyDataSetChanged();
                            ((CUPSMwax43) affixTextWatcher.target).channelGrid.invalidate();
                            CUPSMwax43.updateCount((CUPSMwax43) affixTextWatcher.target, 0);
                        } else if (((CUPSMwax43) affixTextWatcher.target).categoryNameView.getText().toString().equals(((CUPSMwax43) affixTextWatcher.target).getResources().getString(R.string.my_all))) {
                            ((CUPSMwax43) affixTextWatcher.target).categoryNames.addAll(AppCache.archiveChannels);
                            ((CUPSMwax43) affixTextWatcher.target).channelGridAdapter.notifyDataSetChanged();
                            ((CUPSMwax43) affixTextWatcher.target).channelGrid.invalidate();
                            CUPSMwax43.updateCount((CUPSMwax43) affixTextWatcher.target, 0);
                        } else {
                            // When the query is empty and the label equals the my_all string, the
                            // branch above restores all archive channels. Otherwise this branch
                            // reads the category id at selectedChannel - 3, so selectedChannel 5
                            // reads index 2, and it keeps only channels whose categoryId equals
                            // it.
                            String categoryId = (String) AppCache.categoryIdsWithArchive.get(((CUPSMwax43) affixTextWatcher.target).selectedChannel - 3);
                            Iterator<Object> it2 = AppCache.archiveChannels.iterator();
                            while (it2.hasNext()) {
                                ChannelEntry liveStream2 = (ChannelEntry) it2.next();
                                if (liveStream2.categoryId.equals(categoryId)) {
                                    ((CUPSMwax43) affixTextWatcher.target).categoryNames.add(liveStream2);
                                }
                            }
                            ((CUPSMwax43) affixTextWatcher.target).channelGridAdapter.notifyDataSetChanged();
                            ((CUPSMwax43) affixTextWatcher.target).channelGrid.invalidate();
                            CUPSMwax43.updateCount((CUPSMwax43) affixTextWatcher.target, 0);
                        }
                    }
                    return;
                } catch (Exception e) {
                    // Failures are printed and nothing else happens; categoryNames may already be
                    // cleared at that point.
                    e.printStackTrace();
                    return;
                }
            case 16:
                try {
                    final CatchUpTvActivity catchUpTvActivity = (CatchUpTvActivity) obj;
                    // Waits until no change happened for 500 ms before refreshing the grid.
                    if (SystemClock.uptimeMillis() - catchUpTvActivity.lastEventTime <= 500) {
                        // Inside the window, the activity's dispatchRunnable is re-posted after
                        // 100 ms unless channelsLoaded is already true. With lastEventTime 1000
                        // and now 1400 the gap is 400, so it waits; at 1600 the gap is 600 and the
                        // refresh proceeds.
                        if (!catchUpTvActivity.channelsLoaded) {
                            new Handler().postDelayed(catchUpTvActivity.dispatchRunnable, 100L);
                        }
                        return;
                    }
                    // Once channelsLoaded is true, the waiting branch above stops re-posting.
                    catchUpTvActivity.channelsLoaded = true;
                    catchUpTvActivity.sampleImage.setVisibility(View.GONE);
                    try {
                        catchUpTvActivity.channels.clear();
                        // Position 0 shows every entry of ItemRegistry.tagList. Any other position
                        // reads the category name at that same index and keeps only parsers with
                        // that categoryName.
                        if (catchUpTvActivity.selectedChannel == 0) {
                            catchUpTvActivity.channels.addAll(ItemRegistry.tagList);
                            catchUpTvActivity.channelAdapter.notifyDataSetChanged();
                            catchUpTvActivity.channelGrid.setAdapter(catchUpTvActivity.channelAdapter);
                            return;
                        }
                        String categoryName = (String) ItemRegistry.getCategories().get(catchUpTvActivity.selectedChannel);
                        Iterator<ChannelParser> it3 = ((Vector<ChannelParser>) ItemRegistry.tagList).iterator();
                        while (it3.hasNext()) {
                            ChannelParser channelParser = it3.next();
                            if (channelParser.categoryName.equals(categoryName)) {
                                catchUpTvActivity.channels.add(channelParser);
                            }
                        }
                        catchUpTvActivity.channelAdapter.notifyDataSetChanged();
                        catchUpTvActivity.channelGrid.setAdapter(catchUpTvActivity.channelAdapter);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 17:
                try {
                    // The result is split on "/", and parts 3 and 4 become lastQuery and
                    // selectedTitle, so "a/b/c/d/e" gives "d" and "e". A leading slash adds an
                    // empty first part, so "/b/c/d/e" gives the same pair. Fewer than five parts
                    // throws, the catch below handles it, and no catch-up task starts.
                    String[] parts = ((ProgramOpenTask) obj).result.split("/");
                    AppConfig.lastQuery = parts[3];
                    AppConfig.selectedTitle = parts[4];
                    new StalkerCatchUpTask((CatchUpTvActivity) ((ProgramOpenTask) obj).activity, 0).execute(new Integer[0]);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 18:
                try {
                    // Kills the current process; System.exit runs only if the kill has not yet
                    // taken effect, and any exception is ignored.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                    return;
                } catch (Exception e) {
                    return;
                }
            // Only raises the controller's focusRequested flag; nothing here moves focus itself.
            case 19:
                ((OptionsFocusController) obj).focusRequested = true;
                return;
            case 20:
                ((EPGOfWeekMobileActivity) ((ProgramOpenTask) obj).activity).getClass();
                return;
            case 21:
                try {
                    // Same HLS, MPEG or offline choice as playMovie(), made on
                    // ExoM3uMoviesPlayerActivity's streamType field.
                    ExoM3uMoviesPlayerActivity m3uPlayerActivity = (ExoM3uMoviesPlayerActivity) ((ActivityHolder) obj).activity;
                    if (m3uPlayerActivity.streamType.equals(m3uPlayerActivity.hlsType)) {
                        m3uPlayerActivity.playHlsStream(m3uPlayerActivity.movieUrl);
                    } else if (m3uPlayerActivity.streamType.equals(m3uPlayerActivity.mpegType)) {
                        m3uPlayerActivity.playMpegStream(m3uPlayerActivity.movieUrl);
                    } else {
                        Toast.makeText(m3uPlayerActivity, m3uPlayerActivity.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 22:
                try {
                    LiveRowAdapter episodeAdapter = (LiveRowAdapter) obj;
                    if (episodeAdapter.activity.isResumed) {
                        // Poster at 375x150 into the logo view, only while the activity is resumed.
                        RequestBuilder request = (RequestBuilder) Glide.with(episodeAdapter.activity).load(episodeAdapter.activity.tmdbTitle).override(375, 150);
                        request.listener(new ViewResetCallback(this, 2));
                        request.into(episodeAdapter.activity.logoImage);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 23:
                try {
                    // Same choice again for ExoNewMoviesPlayerActivity, keyed on its sourceType
                    // field.
                    ExoNewMoviesPlayerActivity newMoviesPlayerActivity = (ExoNewMoviesPlayerActivity) ((ActivityHolder) obj).activity;
                    if (newMoviesPlayerActivity.sourceType.equals(newMoviesPlayerActivity.hlsType)) {
                        newMoviesPlayerActivity.playHlsStream(newMoviesPlayerActivity.movieUrl);
                    } else if (newMoviesPlayerActivity.sourceType.equals(newMoviesPlayerActivity.mpegType)) {
                        newMoviesPlayerActivity.playMpegStream(newMoviesPlayerActivity.movieUrl);
                    } else {
                        Toast.makeText(newMoviesPlayerActivity, newMoviesPlayerActivity.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 24:
                try {
                    DetailsResponseListener episodeGridAdapter = (DetailsResponseListener) obj;
                    // Nothing is requested unless playerActive is true.
                    if (episodeGridAdapter.activity.playerActive) {
                        // Loads the backdrop URL into the logo view.
                        RequestBuilder request = (RequestBuilder) Glide.with(episodeGridAdapter.activity).load(episodeGridAdapter.activity.backdropUrl).override(375, 150);
                        request.listener(new ViewResetCallback(this, 3));
                        request.into(episodeGridAdapter.activity.logoImage);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 25:
                PlaybackTask playbackTask = (PlaybackTask) obj;
                ExoNewMoviesPlayerActivity playerActivity = (ExoNewMoviesPlayerActivity) playbackTask.target;
                Channel2 playbackChannel = (Channel2) playbackTask.source;
                String playbackResult = playbackTask.result;
                String playbackExtra = (String) playbackTask.extra;
                playerActivity.getClass();
                // Same status gate and cmd fallback as openPlayer(), but the new-movies player is
                // given the URL through restartWithMovie.
                if (ApiClient.status == 0) {
                    playerActivity.restartWithMovie(playbackResult == null || playbackResult.isEmpty() ? playbackChannel.cmd : playbackResult, playbackChannel.tag, playbackChannel.logo, playbackChannel.name, playbackExtra);
                }
                return;
            case 26:
                try {
                    TvSeriesAdapter episodeListAdapter = (TvSeriesAdapter) obj;
                    // Guarded by isActive, it loads infoTitle at 375x150 into playerLogo with
                    // listener code 5.
                    if (episodeListAdapter.activity.isActive) {
                        RequestBuilder request = (RequestBuilder) Glide.with(episodeListAdapter.activity).load(episodeListAdapter.activity.infoTitle).override(375, 150);
                        request.listener(new ViewResetCallback(this, 5));
                        request.into(episodeListAdapter.activity.playerLogo);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 27:
                playMovie();
                return;
            case 28:
                loadEpisodePoster();
                return;
            // Every type not listed above, including any unknown number, runs openPlayer(), so
            // such an instance still needs a PlaybackTask target.
            default:
                openPlayer();
                return;
        }
    }
}
