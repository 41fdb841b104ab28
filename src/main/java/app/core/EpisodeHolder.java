/*
 * Runs one of a dozen player-screen jobs for ExoTvSeriesPlayerActivity, chosen by taskId. The jobs
 * are hiding controls, stepping seeks, loading a season's episodes, loading a side image, ticking
 * the clock and progress text, and committing a pending seek. Everything it reads and writes lives
 * on the activity, so the cases cooperate with the rest of the screen through shared fields such
 * as timestamps, pending flags and seek totals. Several cases repost a task after a short delay,
 * forming polling loops that stop when a flag is set, a time window passes or the activity is
 * finishing. Each case catches and prints its own exceptions, so one failed view update does not
 * throw out of the handler.
 */
package app.core;

import com.google.android.exoplayer2.ExoPlayer;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.R;

import java.util.Calendar;

public final class EpisodeHolder implements Runnable {
    /**
     * Selects the case in run. Values 0 to 10 have their own branch, and any other value runs the
     * seek-commit default.
     */
    public final int taskId;
    public final ExoTvSeriesPlayerActivity activity;

    public EpisodeHolder(ExoTvSeriesPlayerActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                try {
                    // The in-app player is released before the external player is opened. If
                    // either call throws, the exception is printed and nothing else is done.
                    activity.releasePlayer();
                    ExoTvSeriesPlayerActivity.openInVlcPlayer(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                try {
                    // Hides the controls once more than 3000 ms have passed since they were last
                    // shown. For example, with controls shown at uptime 10000, a check at 12500
                    // reposts and a check at 13100 hides.
                    if (SystemClock.uptimeMillis() - activity.controlsShownAt > 3000) {
                        ExoPlayer player = activity.player;
                        // When the player exists but is not ready, the layout is only set to GONE
                        // and hideControlsPending is set, instead of calling hideControls.
                        if (player != null && !player.isPlaying()) {
                            activity.keepControls = true;
                            activity.controlsEnabled = false;
                            activity.controlsLayout.setVisibility(View.GONE);
                        } else {
                            activity.hidePlayerControls();
                        }
                    } else if (!activity.keepControls) {
                        // new Handler() binds to the calling thread's looper, so the recheck runs
                        // on the same thread 200 ms later. It is skipped if a hide is already
                        // pending.
                        new Handler().postDelayed(activity.controlsHideRunnable, 200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                if (!activity.speedAtNormal) {
                    activity.hideSpeedIndicator();
                    activity.speedAtNormal = true;
                }
                break;

            case 3:
                try {
                    ExoTvSeriesPlayerActivity.forwardPlaybackSpeed(activity);
                    // After each forward step, forwardHideTask is scheduled 100 ms later, but only
                    // while forwardPending is set.
                    if (activity.forwardSpeedReset) {
                        new Handler().postDelayed(activity.forwardSpeedRunnable, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 4:
                try {
                    ExoTvSeriesPlayerActivity.backwardPlaybackSpeed(activity);
                    // Mirrors the forward case: after each backward step, rewindHideTask is
                    // scheduled 100 ms later only while rewindPending is set.
                    if (activity.backwardSpeedReset) {
                        new Handler().postDelayed(activity.backwardSpeedRunnable, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 5:
                activity.forwardSeeking = true;
                activity.speedResetPending = true;
                Log.d("ExoTvSeriesPlayerActivi", "run: reseet please");
                break;

            case 6:
                try {
                    // Debounce: within 500 ms of lastCheckTime the season load is deferred by
                    // posting unusedTask after 100 ms, unless extraFlag is already set.
                    if (SystemClock.uptimeMillis() - activity.lastCheckTime <= 500) {
                        if (!activity.extraFlag) {
                            new Handler().postDelayed(activity.seekHideRunnable, 100);
                        }
                        break;
                    }
                    // extraFlag marks that the load below has started, which stops further
                    // deferred posts.
                    activity.extraFlag = true;
                    activity.sampleImage.setVisibility(View.GONE);
                } catch (Exception e) {
                    // A failure before the load is reported through handleError, and the case ends
                    // without loading.
                    int unused = ExoTvSeriesPlayerActivity.INITIAL_STATE;
                    activity.handleError();
                    e.printStackTrace();
                    break;
                }
                try {
                    try {
                        if (activity.episodesDialog != null && activity.loadingGif != null) {
                            activity.loadingGif.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!activity.isM3uSeries) {
                        // For a non-M3U series, the entry at seasonFocusIndex in
                        // ItemRegistry.errors supplies the episode names, command id and season
                        // label that replace the current ones.
                        SeasonInfo seasonInfo = (SeasonInfo) ItemRegistry.errors.get(activity.seasonPosition);
                        activity.episodeNames.clear();
                        activity.episodeNames.addAll(seasonInfo.episodes);
                        activity.command = seasonInfo.id;
                        activity.stalkerSeasonNumber = seasonInfo.name;
                        AppConfig.fileName = activity.stalkerSeasonNumber;

                        // Without both a TMDB media id and an API type, only local content is
                        // loaded. Otherwise details are fetched for the season name.
                        if (activity.tmdbMediaId == null || activity.tmdbMediaId.isEmpty() ||
                                activity.mediaType == null || activity.mediaType.isEmpty()) {
                            activity.loadNonTmdbContent("selected item id not found");
                        } else {
                            activity.fetchSeasonDetails(seasonInfo.name);
                        }
                    } else {
                        // Returns before touching the season list when episodeDetails is null,
                        // which skips the rest of the case.
                        if (activity.episodeDetails == null) return;
                        // For an M3U series, the focused entry's first value is the season number
                        // and the key into AppCache.seasons. For example, season 2 later fetches
                        // details for "Season 2".
                        activity.seasonNumber = ((EpisodeInfo) activity.m3uSeasons.get(activity.seasonPosition)).first;
                        AppConfig.retryCount = activity.seasonNumber;
                        activity.dialogM3uEpisodes.clear();

                        SeasonData seasonData = (SeasonData) AppCache.seasons.get(activity.seasonNumber);
                        for (int i = 0; i < seasonData.episodes.size(); i++) {
                            activity.dialogM3uEpisodes.add(seasonData.episodes.get(i));
                        }

                        if (activity.tmdbMediaId == null || activity.tmdbMediaId.isEmpty() ||
                                activity.mediaType == null || activity.mediaType.isEmpty()) {
                            activity.loadNonTmdbContent("selected m3u item id not found");
                        } else {
                            activity.fetchSeasonDetails("Season " + activity.seasonNumber);
                        }
                    }
                } catch (Exception e) {
                    try {
                        activity.handleError();
                        e.printStackTrace();
                    } catch (Exception ex) {
                        int unused = ExoTvSeriesPlayerActivity.INITIAL_STATE;
                        activity.handleError();
                        ex.printStackTrace();
                    }
                }
                break;

            case 7:
                // The image is requested only while the activity is in the foreground.
                if (activity.isActive) {
                    try {
                        // Glide request for titleInfo, resized to 500 by 200, with a
                        // ViewResetCallback of kind 4 as listener and sideIconView as target.
                        RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(activity).load(activity.infoTitle).diskCacheStrategy(DiskCacheStrategy.DATA)).override(500, 200);
                        request.listener(new ViewResetCallback(this, 4));
                        request.into(activity.detailLogoImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If building or starting the request throws, the icon is hidden and
                        // orgName is shown as text in its place.
                        activity.detailLogoImage.setVisibility(View.GONE);
                        activity.detailTitleText.setVisibility(View.VISIBLE);
                        activity.detailTitleText.setText(activity.orgName);
                    }
                }
                break;

            case 8:
                ((ImageView) activity.findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                break;

            case 9:
                try {
                    Calendar calendar = Calendar.getInstance();
                    TextView dayText = activity.dayText;
                    // The clock text is written only when all three views exist, but the
                    // reschedule below runs either way.
                    if (dayText != null && activity.dateText != null && activity.timeText != null) {
                        dayText.setText(activity.dayFormat.format(calendar.getTime()));
                        activity.dateText.setText(activity.dateFormat.format(calendar.getTime()));
                        activity.timeText.setText(activity.timeFormat.format(calendar.getTime()));
                    }
                    if (!activity.finishing) {
                        // Re-arms the clock every 20000 ms until the activity is finishing.
                        new Handler().postDelayed(activity.clockRunnable, 20000);
                    }
                } catch (Exception e) {
                    Log.d("Jorvin", "Exception in setTime");
                }
                break;

            case 10:
                try {
                    // The progress text and bar are left alone while the seek overlay is visible,
                    // but the loop below keeps rescheduling.
                    if (activity.seekLayout.getVisibility() != View.VISIBLE && activity.player != null) {
                        long duration = activity.player.getDuration();
                        long position = activity.player.getCurrentPosition();

                        if (position > 0) {
                            // resumePosition keeps the last positive position, so a reported 0
                            // does not overwrite it.
                            activity.resumePosition = position;
                        }
                        // A negative duration, as when the length is not yet known, is shown as 0.
                        if (activity.player.getDuration() < 0) {
                            duration = 0;
                        }

                        activity.timeFormatter.getClass();
                        activity.pendingUrl = ProgressCalculator.formatTime(position);
                        activity.timeFormatter.getClass();
                        String durationStr = ProgressCalculator.formatTime(duration);

                        // When position passes duration, the start text shows the duration instead
                        // of the position. For example, with duration clamped to 0 and position
                        // 5000, the start text shows the duration. The end text is always "-"
                        // followed by duration minus position.
                        if (position > duration) {
                            activity.startDurationText.setText(durationStr);
                            TextView endTime = activity.endDurationText;
                            StringBuilder sb2 = new StringBuilder("-");
                            activity.timeFormatter.getClass();
                            endTime.setText(sb2.append(ProgressCalculator.formatTime(duration - position)).toString());
                        } else {
                            activity.startDurationText.setText(activity.pendingUrl);
                            TextView endTime = activity.endDurationText;
                            StringBuilder sb2 = new StringBuilder("-");
                            activity.timeFormatter.getClass();
                            endTime.setText(sb2.append(ProgressCalculator.formatTime(duration - position)).toString());
                        }

                        activity.timeBar.setPosition(activity.player.getCurrentPosition());
                        activity.timeBar.setBufferedPosition(activity.player.getBufferedPosition());
                    }
                    if (!activity.finishing) {
                        // Reposts this same instance on mainHandler every 500 ms until the
                        // activity is finishing.
                        activity.progressHandler.postDelayed(this, 500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                try {
                    // The commit happens only after 1000 ms without a control touch. Before that,
                    // the check is reposted every 100 ms unless overlayShown is set.
                    if (SystemClock.uptimeMillis() - activity.lastKeyTime <= 1000) {
                        if (!activity.infoVisible) {
                            new Handler().postDelayed(activity.seekHideRunnable, 100);
                        }
                    } else {
                        // overlayShown stops further reposts from a pending check.
                        activity.infoVisible = true;
                        if (activity.seekText != null) {
                            ProgressCalculator progressCalculator = activity.timeFormatter;
                            long base = activity.seekBasePosition;
                            progressCalculator.getClass();

                            Log.d("ExoTvSeriesPlayerActivi", "run: " + ProgressCalculator.formatTime(base));

                            if (activity.forwardSpeedActive) {
                                progressCalculator = activity.timeFormatter;
                                base = activity.forwardTarget;
                                progressCalculator.getClass();

                                Log.d("ExoTvSeriesPlayerActivi", "run: " + ProgressCalculator.formatTime(base));
                                if (activity.player != null) {
                                    // The bound check adds forwardOffset times 1000, and the
                                    // offset is then multiplied by 1000 before the seek. For
                                    // example, with base 60000, offset 30 and duration 600000,
                                    // 90000 fits, the offset becomes 30000 and the player seeks
                                    // to 90000. A target past the duration seeks to the duration
                                    // instead.
                                    if (activity.seekBasePosition + activity.forwardOffset * 1000L <= activity.player.getDuration()) {
                                        activity.forwardOffset *= 1000;
                                        activity.player.seekTo(activity.seekBasePosition + activity.forwardOffset);
                                    } else {
                                        activity.player.seekTo(activity.player.getDuration());
                                    }
                                }
                            }

                            if (activity.backwardSpeedActive) {
                                progressCalculator = activity.timeFormatter;
                                base = activity.backwardTarget;
                                progressCalculator.getClass();

                                Log.d("ExoTvSeriesPlayerActivi", "run: " + ProgressCalculator.formatTime(base));
                                if (activity.player != null) {
                                    // Same arithmetic with rewindSeekTotal, which is also added to
                                    // playbackBasePosition.
                                    if (activity.seekBasePosition + activity.backwardOffset * 1000L <= activity.player.getDuration()) {
                                        activity.backwardOffset *= 1000;
                                        activity.player.seekTo(activity.seekBasePosition + activity.backwardOffset);
                                    } else {
                                        activity.player.seekTo(activity.player.getDuration());
                                    }
                                }
                            }

                            // The reset runs after both seeks, so the totals are used before they
                            // are zeroed below.
                            activity.resetPlaybackSpeed();
                            // Restores the idle state in order: down from the progress bar moves
                            // to play/pause, the icons become focusable again, seek totals and
                            // direction flags are cleared, and the overlay is hidden before the
                            // controls are shown.
                            activity.timeBar.setNextFocusDownId(R.id.play_pause_icon);

                            try {
                                activity.playPauseIcon.setFocusable(true);
                                activity.nextIcon.setFocusable(true);
                                activity.prevIcon.setFocusable(true);
                                activity.forwardIcon.setFocusable(true);
                                activity.backwardIcon.setFocusable(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            activity.forwardIconPending = true;
                            activity.backwardIconPending = true;
                            activity.forwardOffset = 0;
                            activity.backwardOffset = 0;
                            activity.forwardSpeedActive = false;
                            activity.backwardSpeedActive = false;

                            activity.seekLayout.setVisibility(View.GONE);
                            activity.forwardIcon.setBackgroundResource(R.drawable.forward_back);
                            activity.backwardIcon.setBackgroundResource(R.drawable.backward_back);

                            activity.showPlayerControls();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
