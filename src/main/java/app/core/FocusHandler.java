/*
 * Reacts to focus changes on list cards across several screens, with the int mode deciding how
 * target and extra are cast and what state is changed. On gaining focus the card gets a rounded
 * foreground, using the _tv drawable when AppConfig.isPlaying is set. The series and episode
 * branches also store the focused position in their activity and show a one-based counter, and on
 * losing focus the foreground is cleared. Mode 0 also updates the series header, starts paging
 * near the end of the list and restarts the preview area. Mode 5 and the default path restart a
 * preview poster through a ticker runnable posted 100 ms later.
 */
package app.core;

import com.bumptech.glide.Glide;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import androidx.cardview.widget.CardView;

import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.R;

public final class FocusHandler implements View.OnFocusChangeListener {

    /**
     * Fixed at construction, so one instance always runs the same branch.
     */
    public final int mode;
    /**
     * Cast according to mode: a SeriesItemHolder for 0, a CardAdapter for 1 to 4, and an
     * EpisodeViewHolder2 for every other mode.
     */
    public final Object target;
    /**
     * Used only by modes 1 to 4, where it is the CardView to highlight.
     */
    public final Object extra;

    public FocusHandler(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        // Modes 1 to 4 run the same code with a CardView in extra and a CardAdapter in target.
        // Any mode other than 0 to 5, including negative ones, goes to setPlaylistFocus.
        switch (mode) {
            case 0: // XPremiumSeriesActivity SeriesItemHolder
                try {
                    // The holder's adapter supplies both the SeriesInfo data and the
                    // XPremiumSeriesActivity that is updated.
                    SeriesItemHolder h = (SeriesItemHolder) target;
                    if (focused) {
                        int position = h.getAdapterPosition();
                        // getAdapterPosition returns -1 while the holder has no adapter position,
                        // for example during a layout pass after a data change; the focus event is
                        // then ignored, highlight included.
                        if (position != -1) {
                            EpisodeInfo2 epi = (EpisodeInfo2) ((SeriesInfo) h.adapter.data).items.get(position);
                            try {
                                // While refreshPending is set, the title, description and
                                // timeLeftText are left alone. The flag is cleared further down
                                // only when the preview is hidden, so it absorbs focus events
                                // until one arrives with the preview hidden.
                                if (!((XPremiumSeriesActivity) h.adapter.activity).refreshPending) {
                                    ((XPremiumSeriesActivity) h.adapter.activity).currentTitle = epi.title;
                                    ((XPremiumSeriesActivity) h.adapter.activity).nameTop.setVisibility(View.VISIBLE);
                                    ((XPremiumSeriesActivity) h.adapter.activity).logoTop.setVisibility(View.INVISIBLE);
                                    ((XPremiumSeriesActivity) h.adapter.activity).nameTop.setText(((XPremiumSeriesActivity) h.adapter.activity).currentTitle);
                                    // Nested try, so a failed description update still lets
                                    // timeLeftText be reset.
                                    try {
                                        ((XPremiumSeriesActivity) h.adapter.activity).descriptionTop.setText(epi.tag);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();

                                    }
                                    ((XPremiumSeriesActivity) h.adapter.activity).timeLeftText = "";
                                }
                            } catch (Exception ex) {
                                // Errors in the header update are printed, and the selection below
                                // is still recorded.
                                ex.printStackTrace();

                            }

                            ((XPremiumSeriesActivity) h.adapter.activity).currentItem = epi;
                            ((XPremiumSeriesActivity) h.adapter.activity).currentSeries = (SeriesInfo) h.adapter.data;
                            if (AppConfig.isPlaying)
                                h.cardView.setForeground(((XPremiumSeriesActivity) h.adapter.activity).getResources().getDrawable(R.drawable.roundback_tv));
                            else
                                h.cardView.setForeground(((XPremiumSeriesActivity) h.adapter.activity).getResources().getDrawable(R.drawable.roundback));
                            ((XPremiumSeriesActivity) h.adapter.activity).longPressIndicator.setVisibility(View.GONE);
                            ((XPremiumSeriesActivity) h.adapter.activity).lastSelectedIndex = position;
                            h.focusIndicator.setVisibility(View.VISIBLE);
                            // With filterIndex 0 the counter shows the grid's selected position
                            // over the adapter's item count. Other filters show the focused
                            // position over totalCount, so position 4 with 120 items gives
                            // "5/120".
                            if (((XPremiumSeriesActivity) h.adapter.activity).filterIndex == 0) {
                                ((XPremiumSeriesActivity) h.adapter.activity).countText.setText((((XPremiumSeriesActivity) h.adapter.activity).channelGrid.getSelectedPosition() + 1) + "/" + h.adapter.getItemCount());
                            } else {
                                if (((SeriesInfo) h.adapter.data).searchable) {
                                    ((XPremiumSeriesActivity) h.adapter.activity).countText.setText((position + 1) + "/" + ((SeriesInfo) h.adapter.data).totalCount);
                                } else {
                                    ((XPremiumSeriesActivity) h.adapter.activity).countText.setText((position + 1) + "/" + ((SeriesInfo) h.adapter.data).totalCount);
                                }

                            }
                            ((XPremiumSeriesActivity) h.adapter.activity).itemFocused = true;
                            // The selection is also published to static ItemRegistry, so it
                            // remains readable outside the activity.
                            ItemRegistry.selectedSort = epi;
                            ItemRegistry.selectedFilter = (SeriesInfo) h.adapter.data;

                            // Called only after the new current item and series have been stored.
                            XPremiumSeriesActivity.showTopResumeImage((XPremiumSeriesActivity) h.adapter.activity);
                            // Items left after the focused one: 60 items with position 45 gives
                            // 14.
                            int diff = h.adapter.getItemCount() - (position + 1);
                            if (((XPremiumSeriesActivity) h.adapter.activity).filterIndex == 0) {
                                // Paging on filter 0 starts when at most two pages remain; for
                                // example, 14 left with pageSize 10 is within 20. It also requires
                                // canLoadMore and hasMore to be true and at least one full page to
                                // be loaded. canLoadMore is cleared before enqueueDownload, so
                                // later focus events cannot request another page until something
                                // sets it again.
                                if (diff <= (((XPremiumSeriesActivity) h.adapter.activity).pageSize * 2) && ((XPremiumSeriesActivity) h.adapter.activity).canLoadMore && ((XPremiumSeriesActivity) h.adapter.activity).hasMore && h.adapter.getItemCount() >= ((XPremiumSeriesActivity) h.adapter.activity).pageSize) {

                                    ((XPremiumSeriesActivity) h.adapter.activity).currentPage++;
                                    ((XPremiumSeriesActivity) h.adapter.activity).canLoadMore = false;
                                    ((XPremiumSeriesActivity) h.adapter.activity).enqueueDownload((SeriesInfo) h.adapter.data, ((XPremiumSeriesActivity) h.adapter.activity).currentPage, ((XPremiumSeriesActivity) h.adapter.activity).currentPage + 1);

                                }


                            } else {
                                // Other filters decide whether more items exist by comparing the
                                // loaded item count with totalCount instead of using hasMore, and
                                // the full-page check uses the items list size.
                                if (diff <= (((XPremiumSeriesActivity) h.adapter.activity).pageSize * 2) && ((XPremiumSeriesActivity) h.adapter.activity).canLoadMore && ((SeriesInfo) h.adapter.data).totalCount > ((SeriesInfo) h.adapter.data).items.size() && ((SeriesInfo) h.adapter.data).items.size() >= ((XPremiumSeriesActivity) h.adapter.activity).pageSize) {
                                    ((XPremiumSeriesActivity) h.adapter.activity).canLoadMore = false;
                                    ((XPremiumSeriesActivity) h.adapter.activity).currentPage++;
                                    ((XPremiumSeriesActivity) h.adapter.activity).enqueueDownload((SeriesInfo) h.adapter.data, ((XPremiumSeriesActivity) h.adapter.activity).currentPage, ((XPremiumSeriesActivity) h.adapter.activity).currentPage + 1);

                                }
                            }

                            // If the preview is visible, only its shown time is refreshed.
                            // Otherwise the preview is restarted, unless refreshPending is set, in
                            // which case the flag is cleared and nothing else changes.
                            if (((XPremiumSeriesActivity) h.adapter.activity).sampleImageMedia.getVisibility() == View.VISIBLE) {

                                ((XPremiumSeriesActivity) h.adapter.activity).mediaShownTime = SystemClock.uptimeMillis();
                            } else {
                                if (!((XPremiumSeriesActivity) h.adapter.activity).refreshPending) {
                                    // Resets backImage to the try_back drawable, without
                                    // animation, before the overlay fades and the channel runnable
                                    // is posted.
                                    Glide.with((XPremiumSeriesActivity) h.adapter.activity).load(R.drawable.try_back).dontAnimate().into(((XPremiumSeriesActivity) h.adapter.activity).backImage);
                                    ((XPremiumSeriesActivity) h.adapter.activity).mediaHidden = false;
                                    ((XPremiumSeriesActivity) h.adapter.activity).fadeOutOverlay();
                                    // new Handler() binds to the current thread's looper, which
                                    // for focus callbacks is the UI thread, and runs
                                    // channelRunnable 100 ms later.
                                    new Handler().postDelayed(((XPremiumSeriesActivity) h.adapter.activity).channelRunnable, 100);
                                    ((XPremiumSeriesActivity) h.adapter.activity).mediaShownTime = SystemClock.uptimeMillis();
                                    ((XPremiumSeriesActivity) h.adapter.activity).sampleImageMedia.setVisibility(View.VISIBLE);

                                } else {
                                    ((XPremiumSeriesActivity) h.adapter.activity).refreshPending = false;
                                }

                            }


                        }
                    } else {
                        ((XPremiumSeriesActivity) h.adapter.activity).longPressIndicator.setVisibility(View.GONE);
                        // Losing focus clears the highlight and the indicator whatever the
                        // position.
                        h.cardView.setForeground(null);
                        h.focusIndicator.setVisibility(View.GONE);
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();

                }
                break;
            case 1:
                // Modes 1 to 4 are identical: extra is the CardView and target is the CardAdapter
                // whose context supplies the drawable. There is no try here, so a wrong type
                // throws a ClassCastException out of the callback.
                CardView cast = (CardView) extra;
                if (focused) {
                    CardAdapter ca = (CardAdapter) target;
                    cast.setForeground(AppConfig.isPlaying
                            ? ca.context.getDrawable(R.drawable.roundback_tv)
                            : ca.context.getDrawable(R.drawable.roundback));
                } else {
                    cast.setForeground(null);
                }
                break;
            case 2:
                CardView cast2 = (CardView) extra;
                if (focused) {
                    CardAdapter ca2 = (CardAdapter) target;
                    cast2.setForeground(AppConfig.isPlaying
                            ? ca2.context.getDrawable(R.drawable.roundback_tv)
                            : ca2.context.getDrawable(R.drawable.roundback));
                } else {
                    cast2.setForeground(null);
                }
                break;
            case 3:
                CardView cast3 = (CardView) extra;
                if (focused) {
                    CardAdapter ca3 = (CardAdapter) target;
                    cast3.setForeground(AppConfig.isPlaying
                            ? ca3.context.getDrawable(R.drawable.roundback_tv)
                            : ca3.context.getDrawable(R.drawable.roundback));
                } else {
                    cast3.setForeground(null);
                }
                break;
            case 4:
                CardView cast4 = (CardView) extra;
                if (focused) {
                    CardAdapter ca4 = (CardAdapter) target;
                    cast4.setForeground(AppConfig.isPlaying
                            ? ca4.context.getDrawable(R.drawable.roundback_tv)
                            : ca4.context.getDrawable(R.drawable.roundback));
                } else {
                    cast4.setForeground(null);
                }
                break;
            case 5:
                // Mode 5 uses setItemFocus, whose steps match the default path but write different
                // activity fields.
                setItemFocus(focused);
                break;
            default:
                setPlaylistFocus(focused);
                break;
        }
    }

    /**
     * Used for every mode outside 0 to 5; target must be a EpisodeViewHolder2. Counter failures are
     * dropped silently so the highlight and overlay still update.
     */
    private void setPlaylistFocus(boolean focused) {
        try {
            EpisodeViewHolder2 h = (EpisodeViewHolder2) target;
            if (focused) {
                int position = h.getAdapterPosition();
                if (position != -1) {
                    try {
                        h.listener.activity.selectedEpisode = position;
                        // Shows the one-based position over episodeColumns: index 0 of 30 gives "1/30".
                        h.listener.activity.loadedItemsView.setText(position + 1 + "/" + h.listener.activity.episodeColumns);
                    } catch (Exception ex) {
                    }
                    if (AppConfig.isPlaying) {
                        h.cardView.setForeground(h.listener.activity.getResources().getDrawable(R.drawable.roundback_tv));
                    } else {
                        h.cardView.setForeground(h.listener.activity.getResources().getDrawable(R.drawable.roundback));
                    }
                    // If the episode poster is already visible, only lastUpdateTime is refreshed.
                    // Otherwise loadingEpisodes is cleared, seasonTicker is posted to run 100 ms
                    // later and the poster is shown.
                    if (h.listener.activity.sampleEpPoster.getVisibility() == View.VISIBLE) {
                        h.listener.activity.lastUpdateTime = SystemClock.uptimeMillis();
                    } else {
                        h.listener.activity.loadingEpisodes = false;
                        new Handler().postDelayed(h.listener.activity.seasonTicker, 100);
                        h.listener.activity.lastUpdateTime = SystemClock.uptimeMillis();
                        h.listener.activity.sampleEpPoster.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Losing focus only clears the foreground; selectedEpisode and the counter keep
                // the last focused value.
                h.cardView.setForeground(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles mode 5 with the same flow as setPlaylistFocus, but writes seasonPos, counts against
     * episodeCount and uses samplePoster, seasonLoading, episodeTicker and lastEpisodeTime. Index
     * 0 with episodeCount 12 shows "1/12". target must be an EpisodeViewHolder2, and any exception
     * is printed.
     */
    private void setItemFocus(boolean focused) {
        try {
            EpisodeViewHolder2 holder = (EpisodeViewHolder2) target;
            if (focused) {
                // -1 means the holder has no adapter position, and the event is then dropped.
                int index = holder.getAdapterPosition();
                if (index != -1) {
                    try {
                        // Counter failures are swallowed so the highlight below still applies.
                        holder.listener.activity.seasonPos = index;
                        holder.listener.activity.loadedItemsView.setText((index + 1) + "/" + holder.listener.activity.episodeCount);
                    } catch (Exception ex) {
                    }
                    if (AppConfig.isPlaying) {
                        holder.cardView.setForeground(holder.listener.activity.getResources().getDrawable(R.drawable.roundback_tv));
                    } else {
                        holder.cardView.setForeground(holder.listener.activity.getResources().getDrawable(R.drawable.roundback));
                    }
                    // A visible poster only refreshes lastEpisodeTime. A hidden one clears
                    // seasonLoading, schedules episodeTicker 100 ms later and is then shown.
                    if (holder.listener.activity.samplePoster.getVisibility() == View.VISIBLE) {
                        holder.listener.activity.lastEpisodeTime = SystemClock.uptimeMillis();
                    } else {
                        holder.listener.activity.seasonLoading = false;
                        new Handler().postDelayed(holder.listener.activity.episodeTicker, 100);
                        holder.listener.activity.lastEpisodeTime = SystemClock.uptimeMillis();
                        holder.listener.activity.samplePoster.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.cardView.setForeground(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
