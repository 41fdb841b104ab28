/*
 * Turns focus gains and losses on list and grid items into visual and selection updates, choosing
 * the response by an integer kind fixed at construction. The constructor stores kind, listener and
 * target, and onFocusChange switches on kind and casts target to the holder type that kind
 * expects. Kinds 1 to 22 work inline: they toggle a rounded foreground frame, recolor text, swap
 * Glide images or forward the position to a host. Kinds 23 and up call private helpers that also
 * drive the hosting activity's header, counter, shared static selection and a delayed poster task.
 * Every frame-drawing branch that reads AppConfig.isPlaying uses it to choose between roundback_tv
 * and roundback.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.CUPSMwax43;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import com.syralix.appforcepro.R;

import java.util.HashMap;

/**
 * Implements View.OnFocusChangeListener, so one instance is set on one item view and receives
 * every focus change of that view. Its behavior depends on kind and target alone, and both are
 * final, so an instance never changes its role once built.
 */
public final class FocusDispatcher implements View.OnFocusChangeListener {
    // Selects which kind of holder the target is and how focus changes are shown.
    public final int kind;
    /**
     * The holder that onFocusChange casts according to kind. A kind that does not match this
     * object's runtime type raises ClassCastException at the first focus change. That exception is
     * caught and printed only in the branches wrapped in try.
     */
    public final Object target;
    /**
     * Set by the constructor and, unlike kind and target, left non-final so it can be reassigned
     * after construction.
     */
    public Object listener;


    /**
     * The argument order is kind, listener, target, which differs from the field order. Nothing is
     * checked here, so a wrong pairing of kind and target shows up only when the view's focus
     * changes.
     */
    public FocusDispatcher(int kind, Object listener, Object target) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    /**
     * Android calls this with the view and its new focus state. The itemView argument is never
     * read: every branch reaches its views through target, and the hasFocus flag alone separates
     * the gain path from the loss path.
     */
    @Override
    public final void onFocusChange(View itemView, boolean hasFocus) {
        // Each case block declares its own holder variable in braces, so the same local name can
        // be reused with a different type in every case.
        switch (kind) {
            case 1: {
                // Kind 1 draws a rounded foreground on the actor card while it has focus and
                // removes it with null on loss. The drawable comes from the adapter's context, and
                // AppConfig.isPlaying selects the tv variant.
                if (hasFocus) {
                    ActorViewHolder holder = (ActorViewHolder) target;
                    if (AppConfig.isPlaying) {
                        holder.cardView.setForeground(holder.adapter.context.getDrawable(R.drawable.roundback_tv));
                    } else {
                        holder.cardView.setForeground(holder.adapter.context.getDrawable(R.drawable.roundback));
                    }
                } else {
                    ((ActorViewHolder) target).cardView.setForeground(null);
                }
                break;
            }
            case 2: {
                // Kinds 2 and 4 share the static showChannelFocus helper, which recolors a title
                // and a subtitle TextView together.
                ChannelTitleHolder holder = (ChannelTitleHolder) target;
                showChannelFocus(holder.host, holder.titleText, holder.subtitleText, hasFocus);
                break;
            }
            case 3: {
                ChannelItemHolder holder = (ChannelItemHolder) target;
                if (hasFocus) {
                    if (AppConfig.isPlaying) {
                        holder.frameView.setForeground(holder.owner.context.getDrawable(R.drawable.roundback_tv));
                    } else {
                        holder.frameView.setForeground(holder.owner.context.getDrawable(R.drawable.roundback));
                    }
                    // The holder's adapter position is read only on focus gain and passed to
                    // loadThemeIcon. The instanceof check means hosts other than HomeActivity get
                    // the frame change but no icon call.
                    int selectedPosition = holder.getPosition();
                    if (holder.owner.context instanceof HomeActivity) {
                        ((HomeActivity) holder.owner.context).loadThemeIcon(selectedPosition, true);
                    }
                } else {
                    holder.frameView.setForeground(null);
                }
                break;
            }
            case 4: {
                ChannelViewHolder3 holder = (ChannelViewHolder3) target;
                showChannelFocus(holder.owner, holder.nameView, holder.epgView, hasFocus);
                break;
            }
            case 5: {
                SettingsHolder holder = (SettingsHolder) target;
                if (hasFocus) {
                    if (AppConfig.isPlaying) {
                        // Kind 5 reaches a Context by casting owner.host. A host that is not a
                        // Context throws ClassCastException, and this branch has no try around it.
                        holder.frameView.setForeground(((Context) holder.owner.host).getDrawable(R.drawable.roundback_tv));
                    } else {
                        holder.frameView.setForeground(((Context) holder.owner.host).getDrawable(R.drawable.roundback));
                    }
                } else {
                    holder.frameView.setForeground(null);
                }
                break;
            }
            case 6: {
                // The try covers the cast, the array indexing and Glide, so any failure is printed
                // and the focus change has no effect. The -1 check keeps an unbound holder from
                // indexing the logo arrays.
                try {
                    ChannelLogoHolder holder = (ChannelLogoHolder) target;
                    int selectedPosition = holder.getPosition();
                    if (selectedPosition != -1) {
                        int targetColor;
                        if (hasFocus) {
                            // Focus loads the focused logo URL and uses that same value as the
                            // placeholder, so the view keeps showing that image while the request
                            // runs. Loss does the same with the normal URL array. The label turns
                            // white on gain and new_menu_select_color on loss.
                            Glide.with(holder.adapter.context).load(holder.adapter.focusedLogoUrls[selectedPosition]).placeholder(holder.adapter.focusedLogoUrls[selectedPosition]).into(holder.logoView);
                            targetColor = holder.adapter.context.getResources().getColor(R.color.white);
                        } else {
                            Glide.with(holder.adapter.context).load(holder.adapter.logoUrls[selectedPosition]).placeholder(holder.adapter.logoUrls[selectedPosition]).into(holder.logoView);
                            targetColor = holder.adapter.context.getResources().getColor(R.color.new_menu_select_color);
                        }
                        holder.labelText.setTextColor(targetColor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 7: {
                LiveTvHolder holder = (LiveTvHolder) target;
                // Kind 7 swaps between two drawables with no position lookup, so it behaves the
                // same whether or not the holder is bound.
                Glide.with(holder.owner.context).load(hasFocus ? R.drawable.a_live_tv2 : R.drawable.a_live_tv).into(holder.logoView);
                break;
            }
            case 8: {
                NavItemHolder holder = (NavItemHolder) target;
                if (hasFocus) {
                    if (AppConfig.isPlaying) {
                        holder.frameView.setForeground(holder.owner.context.getDrawable(R.drawable.roundback_tv));
                    } else {
                        holder.frameView.setForeground(holder.owner.context.getDrawable(R.drawable.roundback));
                    }
                    // Kinds 8 and 9 make focus act as selection: each valid focused position is
                    // sent to the owner's listener through selectItem. Losing focus clears the
                    // frame only and sends nothing, and position -1 skips the call.
                    if (holder.getPosition() != -1) {
                        holder.owner.listener.selectItem(holder.getPosition());
                    }
                } else {
                    holder.frameView.setForeground(null);
                }
                break;
            }
            case 9: {
                NavItemHolder2 holder = (NavItemHolder2) target;
                if (hasFocus) {
                    if (AppConfig.isPlaying) {
                        holder.frameView.setForeground(holder.owner.context.getDrawable(R.drawable.roundback_tv));
                    } else {
                        holder.frameView.setForeground(holder.owner.context.getDrawable(R.drawable.roundback));
                    }
                    if (holder.getPosition() != -1) {
                        holder.owner.listener.selectItem(holder.getPosition());
                    }
                } else {
                    holder.frameView.setForeground(null);
                }
                break;
            }
            case 10: {
                // Kinds 10 to 19 follow one pattern: white text on gain and transparent30 text on
                // loss, with colors read from the owner's or adapter's resources. Each is wrapped
                // in try, so a failed cast or lookup only prints a stack trace.
                try {
                    ItemTextHolder1 holder = (ItemTextHolder1) target;
                    if (hasFocus) {
                        holder.titleText.setTextColor(holder.owner.context.getResources().getColor(R.color.white));
                    } else {
                        holder.titleText.setTextColor(holder.owner.context.getResources().getColor(R.color.transparent30));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 11: {
                try {
                    LanguageViewHolder2 holder = (LanguageViewHolder2) target;
                    if (hasFocus) {
                        holder.nameText.setTextColor(holder.adapter.context.getResources().getColor(R.color.white));
                    } else {
                        holder.nameText.setTextColor(holder.adapter.context.getResources().getColor(R.color.transparent30));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 12: {
                try {
                    ItemViewHolder4 holder = (ItemViewHolder4) target;
                    if (hasFocus) {
                        holder.nameText.setTextColor(holder.owner.context.getResources().getColor(R.color.white));
                    } else {
                        holder.nameText.setTextColor(holder.owner.context.getResources().getColor(R.color.transparent30));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 13: {
                try {
                    ItemTextHolder3 holder = (ItemTextHolder3) target;
                    if (hasFocus) {
                        holder.titleText.setTextColor(holder.owner.context.getResources().getColor(R.color.white));
                    } else {
                        holder.titleText.setTextColor(holder.owner.context.getResources().getColor(R.color.transparent30));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 14: {
                try {
                    SettingsViewHolder holder = (SettingsViewHolder) target;
                    if (hasFocus) {
                        holder.utilityView.setTextColor(holder.adapter.context.getResources().getColor(R.color.white));
                        // Setting the TextView selected in step with focus lets a marquee ellipsis
                        // scroll while the row is focused, if the layout uses one. Clearing it on
                        // loss stops the scrolling.
                        holder.utilityView.setSelected(true);
                    } else {
                        holder.utilityView.setTextColor(holder.adapter.context.getResources().getColor(R.color.transparent30));
                        holder.utilityView.setSelected(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 15: {
                try {
                    ItemTextHolder5 holder = (ItemTextHolder5) target;
                    if (hasFocus) {
                        holder.titleText.setTextColor(holder.owner.context.getResources().getColor(R.color.white));
                    } else {
                        holder.titleText.setTextColor(holder.owner.context.getResources().getColor(R.color.transparent30));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 16: {
                try {
                    ItemTextHolder6 holder = (ItemTextHolder6) target;
                    if (hasFocus) {
                        holder.titleText.setTextColor(holder.owner.context.getResources().getColor(R.color.white));
                        holder.titleText.setSelected(true);
                    } else {
                        holder.titleText.setTextColor(holder.owner.context.getResources().getColor(R.color.transparent30));
                        holder.titleText.setSelected(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 17: {
                try {
                    ItemTextHolder7 holder = (ItemTextHolder7) target;
                    if (hasFocus) {
                        holder.titleText.setTextColor(holder.owner.context.getResources().getColor(R.color.white));
                    } else {
                        holder.titleText.setTextColor(holder.owner.context.getResources().getColor(R.color.transparent30));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 18: {
                try {
                    ItemTextHolder8 holder = (ItemTextHolder8) target;
                    if (hasFocus) {
                        holder.titleText.setTextColor(holder.owner.context.getResources().getColor(R.color.white));
                    } else {
                        holder.titleText.setTextColor(holder.owner.context.getResources().getColor(R.color.transparent30));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 19: {
                try {
                    ItemViewHolder5 holder = (ItemViewHolder5) target;
                    if (hasFocus) {
                        holder.nameView.setTextColor(holder.adapter.context.getResources().getColor(R.color.white));
                    } else {
                        holder.nameView.setTextColor(holder.adapter.context.getResources().getColor(R.color.transparent30));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 20: {
                try {
                    ChannelViewHolder2 holder = (ChannelViewHolder2) target;
                    if (hasFocus) {
                        // Kind 20 acts on gain only when the holder has a bound position. A loss
                        // of focus just clears the card frame.
                        int selectedPosition = holder.getPosition();
                        if (selectedPosition != -1) {
                            // categoryNames on CatchUpActivity holds ChannelEntry entries in adapter
                            // order. Any other entry type throws ClassCastException, which the
                            // outer try catches.
                            ChannelEntry channel = (ChannelEntry) ((CUPSMwax43) holder.adapter.host).categoryNames.get(selectedPosition);
                            try {
                                ((CUPSMwax43) holder.adapter.host).channelNameView.setText(channel.name);
                                CUPSMwax43.updateCount((CUPSMwax43) holder.adapter.host, selectedPosition);
                            } catch (Exception ignored) {
                            }
                            // The frame here always uses roundback, read from the host activity's
                            // resources, without the AppConfig.isPlaying choice the other frame
                            // branches make.
                            holder.cardView.setForeground(((CUPSMwax43) holder.adapter.host).getResources().getDrawable(R.drawable.roundback));
                        }
                    } else {
                        holder.cardView.setForeground(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 21: {
                OptionsViewHolder holder = (OptionsViewHolder) target;
                // Kinds 21 and 22 invert the scheme: focused text turns black and the icon at the
                // same position in selectedIcons is loaded. On loss the text goes back to white
                // through UiHelpers, and the normalIcons image loads only when the position is not
                // -1.
                if (hasFocus) {
                    holder.optionsText.setTextColor(Color.BLACK);
                    holder.optionsText.setSelected(true);
                    Glide.with(holder.adapter.host.context).load(holder.adapter.selectedIcons[holder.getPosition()]).into(holder.icon);
                } else {
                    UiHelpers.applyTextColorRes(holder.adapter.host.context, R.color.white, holder.optionsText);
                    holder.optionsText.setSelected(false);
                    if (holder.getPosition() != -1) {
                        Glide.with(holder.adapter.host.context).load(holder.adapter.normalIcons[holder.getPosition()]).into(holder.icon);
                    }
                }
                break;
            }
            case 22: {
                OptionsViewHolder2 holder = (OptionsViewHolder2) target;
                if (hasFocus) {
                    holder.optionsText.setTextColor(Color.BLACK);
                    holder.optionsText.setSelected(true);
                    Glide.with(holder.adapter.host.context).load(holder.adapter.selectedIcons[holder.getPosition()]).into(holder.icon);
                } else {
                    UiHelpers.applyTextColorRes(holder.adapter.host.context, R.color.white, holder.optionsText);
                    holder.optionsText.setSelected(false);
                    if (holder.getPosition() != -1) {
                        Glide.with(holder.adapter.host.context).load(holder.adapter.normalIcons[holder.getPosition()]).into(holder.icon);
                    }
                }
                break;
            }
            // The helper names below do not match the holder types. Kind 23 handles
            // PremiumMoviesHolder in PremiumM3uMoviesActivity and kind 24 handles
            // PremiumSeriesHolder in PMSRum32. Kinds 25 and 26 handle the XPremium M3U
            // lists, 27 handles MovieViewHolder and 28 handles XPremiumMoviesSearchHolder.
            case 23: {
                // Kinds 23 to 28 and the default branch each call one private helper that runs the
                // whole flow against the holder's activity.
                showChannelFocus(hasFocus);
                break;
            }
            case 24: {
                showPremiumFocus(hasFocus);
                break;
            }
            case 25: {
                showM3uMovieFocus(hasFocus);
                break;
            }
            case 26: {
                showM3uSeriesFocus(hasFocus);
                break;
            }
            case 27: {
                showMovieFocus(hasFocus);
                break;
            }
            case 28: {
                showMovieListFocus(hasFocus);
                break;
            }
            // Every kind not listed above, including 0, negative values and values above 28, lands
            // here and is treated as a SeriesViewHolder. Any other target type fails the cast
            // inside that helper's try and is only printed.
            default: {
                showSeriesFocus(hasFocus);
                break;
            }
        }
    }

    /**
     * On gain both views get Color.WHITE directly, and the early return skips the resource lookup.
     * On loss both get colorDarkChannelText, resolved through the adapter's context by UiHelpers.
     */
    private static void showChannelFocus(ChannelAdapter host, TextView titleText, TextView subtitleText, boolean on) {
        if (on) {
            titleText.setTextColor(Color.WHITE);
            subtitleText.setTextColor(Color.WHITE);
            return;
        }
        UiHelpers.applyTextColorRes(host.context, R.color.colorDarkChannelText, titleText);
        UiHelpers.applyTextColorRes(host.context, R.color.colorDarkChannelText, subtitleText);
    }

    /**
     * Kind 25 for an M3U movie card. On gain it looks up the MovieItem at the holder's position,
     * updates the top header, publishes the movie, frames the card, sets the counter and then
     * decides whether to start a poster sample. On loss it hides the info layout, the frame and
     * the info icon. The whole body sits in try, so a wrong cast or an out-of-range index is
     * printed, and the steps already done stay applied.
     */
    private void showM3uMovieFocus(boolean hasFocus) {
        try {
            XPremiumM3uMoviesHolder holder = (XPremiumM3uMoviesHolder) target;
            XPremiumM3uMoviesActivity activity = (XPremiumM3uMoviesActivity) holder.host.host;
            if (hasFocus) {
                // The long-press hint is shown only while the panel is collapsed and the hint is
                // GONE. It slides to translationY 0 over 400 ms, and setListener(null) clears any
                // listener left on the shared view animator.
                if (activity.panelCollapsed && activity.longPressIndicator.getVisibility() == View.GONE) {
                    activity.longPressIndicator.setVisibility(View.VISIBLE);
                    activity.longPressIndicator.animate().translationY(0).setDuration(400).setListener(null);
                }
                int selectedPosition = holder.getPosition();
                // -1 means the holder has no adapter position; returning here avoids
                // movies.get(-1). The hint step above has already run by then.
                if (selectedPosition == -1) return;
                MovieItem info = (MovieItem) activity.movies.get(selectedPosition);
                // While needsRefresh is set, the header text and logo are left unchanged for this
                // focus event. The flag is consumed further down, in the skipSameItem branch or in
                // the check after it.
                if (!activity.needsRefresh) {
                    activity.selectedTitle = info.name;
                    activity.nameTopText.setVisibility(View.VISIBLE);
                    activity.logoTopImage.setVisibility(View.INVISIBLE);
                    activity.nameTopText.setText(activity.selectedTitle);
                    try {
                        activity.genreTopText.setText(info.categoryName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.selectedCategory = "";
                }
                activity.currentMovie = info;
                // The static AppCache copy makes the focused movie readable without a reference to
                // this activity.
                AppCache.currentMovie = activity.currentMovie;
                if (AppConfig.isPlaying) {
                    holder.cardView.setForeground(activity.getResources().getDrawable(R.drawable.roundback_tv));
                } else {
                    holder.cardView.setForeground(activity.getResources().getDrawable(R.drawable.roundback));
                }
                activity.infoLayout.setVisibility(View.GONE);
                activity.lastPosition = selectedPosition;
                holder.infoIcon.setVisibility(View.VISIBLE);
                try {
                    // The counter is the position plus one over a total. Only in the all-items
                    // category with no search text does the total come from MovieItem.items. With
                    // search text, or in any other category, it is movies.size(). Example:
                    // position 4 with 120 listed movies shows "5/120". If the map is null, the
                    // counter keeps its old text.
                    String selectedCategory = (String) activity.categoryNames.get(activity.categoryIndex);
                    if (selectedCategory.equals(activity.getResources().getString(R.string.my_all))) {
                        if (activity.searchEdit != null && activity.searchEdit.getText().toString().length() > 0) {
                            activity.countText.setText((selectedPosition + 1) + "/" + activity.movies.size());
                        } else {
                            HashMap<?, ?> cache = MovieItem.items;
                            if (cache != null) {
                                activity.countText.setText((selectedPosition + 1) + "/" + cache.size());
                            }
                        }
                    } else {
                        activity.countText.setText((selectedPosition + 1) + "/" + activity.movies.size());
                    }
                } catch (Exception e11) {
                    e11.printStackTrace();
                }
                activity.isFocused = true;
                // The resume poster runs on every valid focus gain, before the check for a running
                // sample.
                XPremiumM3uMoviesActivity.sampleResumePoster(activity);
                // A visible sample image means a sample task is already pending. Only its
                // timestamp is refreshed, so quick focus moves extend the wait instead of posting
                // more tasks.
                if (activity.posterSampleImage.getVisibility() == View.VISIBLE) {
                    activity.posterSampleTime = SystemClock.uptimeMillis();
                    return;
                }
                // With skipSameItem set, a new sample starts only when needsRefresh is clear and
                // the item passes the streamId test against delayValue. delayValue is then emptied
                // so the next item is not compared with it. Otherwise needsRefresh is cleared and
                // no task is posted.
                if (activity.skipSameItem) {
                    if (!activity.needsRefresh && activity.currentMovie.streamId != activity.delayValue) {
                        activity.delayValue = "";
                        Glide.with(activity).load(R.drawable.try_back).dontAnimate().into(activity.backgroundImage);
                        activity.posterSampleDone = false;
                        activity.fadeOutDescription();
                        // A new Handler binds to the looper of the calling thread and runs
                        // selectionSampleTask after 100 ms. Each call makes its own Handler, so
                        // nothing here cancels an earlier post.
                        new Handler().postDelayed(activity.selectionSampleTask, 100);
                        activity.posterSampleTime = SystemClock.uptimeMillis();
                        activity.posterSampleImage.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        activity.needsRefresh = false;
                        return;
                    }
                }
                // Without skipSameItem, needsRefresh suppresses exactly one sample start: this
                // focus event clears it and returns, and the next one proceeds.
                if (activity.needsRefresh) {
                    activity.needsRefresh = false;
                    return;
                }
                // The sample start sequence shows the placeholder background without animation,
                // marks the sample not done and fades the description. It then posts the task,
                // stamps the time and shows the sample image, which the visibility check above
                // sees on later focus events.
                Glide.with(activity).load(R.drawable.try_back).dontAnimate().into(activity.backgroundImage);
                activity.posterSampleDone = false;
                activity.fadeOutDescription();
                new Handler().postDelayed(activity.selectionSampleTask, 100);
                activity.posterSampleTime = SystemClock.uptimeMillis();
                activity.posterSampleImage.setVisibility(View.VISIBLE);
            } else {
                // On loss only the info layout, frame and info icon change. Selection, counter and
                // AppCache keep the last focused movie.
                activity.infoLayout.setVisibility(View.GONE);
                holder.cardView.setForeground(null);
                holder.infoIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 26 follows the same flow as the M3U movie handler, for series. In the all-items
     * category with no search text, the total comes from VodItem2.seriesMap.
     */
    private void showM3uSeriesFocus(boolean hasFocus) {
        try {
            XPremiumM3uSeriesHolder holder = (XPremiumM3uSeriesHolder) target;
            XPremiumM3uSeriesActivity activity = (XPremiumM3uSeriesActivity) holder.host.host;
            if (hasFocus) {
                if (activity.panelCollapsed && activity.longPressIndicator.getVisibility() == View.GONE) {
                    activity.longPressIndicator.setVisibility(View.VISIBLE);
                    activity.longPressIndicator.animate().translationY(0).setDuration(400).setListener(null);
                }
                int selectedPosition = holder.getPosition();
                // Same guard as in the movie handler. The indicator step before it has already run
                // even when the position is -1.
                if (selectedPosition == -1) return;
                VodItem2 info = (VodItem2) activity.displayedSeries.get(selectedPosition);
                // suppressFocus plays the role needsRefresh has for movies: it skips the header
                // update now and is cleared further down this same call.
                if (!activity.suppressFocus) {
                    activity.selectedTitle = info.name;
                    activity.nameTop.setVisibility(View.VISIBLE);
                    activity.logoTop.setVisibility(View.INVISIBLE);
                    activity.nameTop.setText(activity.selectedTitle);
                    try {
                        activity.genreTop.setText(info.categoryName);
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                    activity.selectedCategoryName = "";
                }
                activity.selectedSeries = info;
                AppCache.currentSeries = activity.selectedSeries;
                if (AppConfig.isPlaying) {
                    holder.cardView.setForeground(activity.getResources().getDrawable(R.drawable.roundback_tv));
                } else {
                    holder.cardView.setForeground(activity.getResources().getDrawable(R.drawable.roundback));
                }
                activity.infoLayout.setVisibility(View.GONE);
                // The list position is stored in selectedEpisodeIndex even though it indexes
                // displayedSeries, the list the item came from.
                activity.selectedEpisodeIndex = selectedPosition;
                holder.infoIcon.setVisibility(View.VISIBLE);
                try {
                    String selectedCategory = (String) activity.categoryNames.get(activity.selectedCategoryIndex);
                    if (selectedCategory.equals(activity.getResources().getString(R.string.my_all))) {
                        if (activity.searchEdit != null && activity.searchEdit.getText().toString().length() > 0) {
                            activity.countText.setText((selectedPosition + 1) + "/" + activity.displayedSeries.size());
                        } else {
                            HashMap<?, ?> seriesMap = VodItem2.seriesMap;
                            if (seriesMap != null) {
                                activity.countText.setText((selectedPosition + 1) + "/" + seriesMap.size());
                            }
                        }
                    } else {
                        activity.countText.setText((selectedPosition + 1) + "/" + activity.displayedSeries.size());
                    }
                } catch (Exception e15) {
                    e15.printStackTrace();
                }
                activity.isFocused = true;
                XPremiumM3uSeriesActivity.showTopResumePoster(activity);
                if (activity.sampleImgMedia.getVisibility() == View.VISIBLE) {
                    activity.mediaTime = SystemClock.uptimeMillis();
                    return;
                }
                if (activity.skipSameItem) {
                    // The series path tests seriesId against refreshDelay in the same way the
                    // movie path tests streamId, and it empties refreshDelay when a sample starts.
                    if (!activity.suppressFocus && activity.selectedSeries.seriesId != activity.refreshDelay) {
                        activity.refreshDelay = "";
                        Glide.with(activity).load(R.drawable.try_back).dontAnimate().into(activity.backImage);
                        activity.mediaDone = false;
                        activity.fadeOutHeader();
                        new Handler().postDelayed(activity.mediaTask, 100);
                        activity.mediaTime = SystemClock.uptimeMillis();
                        activity.sampleImgMedia.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        activity.suppressFocus = false;
                        return;
                    }
                }
                if (activity.suppressFocus) {
                    activity.suppressFocus = false;
                    return;
                }
                Glide.with(activity).load(R.drawable.try_back).dontAnimate().into(activity.backImage);
                activity.mediaDone = false;
                activity.fadeOutHeader();
                new Handler().postDelayed(activity.mediaTask, 100);
                activity.mediaTime = SystemClock.uptimeMillis();
                activity.sampleImgMedia.setVisibility(View.VISIBLE);
            } else {
                activity.infoLayout.setVisibility(View.GONE);
                holder.cardView.setForeground(null);
                holder.infoIcon.setVisibility(View.GONE);
            }
        } catch (Exception e18) {
            e18.printStackTrace();
        }
    }

    /**
     * Kind 24, for PMSRum32, follows the same flow, but the frame is always roundback and
     * the counter always uses the seriesList size.
     */
    private void showPremiumFocus(boolean hasFocus) {
        try {
            PremiumSeriesHolder holder = (PremiumSeriesHolder) target;
            PMSRum32 activity = (PMSRum32) holder.host.host;
            if (hasFocus) {
                // Kind 24 shows the same collapsed-panel hint, using longPressIndicatorText as the
                // view.
                if (activity.panelCollapsed && activity.longPressIndicatorText.getVisibility() == View.GONE) {
                    activity.longPressIndicatorText.setVisibility(View.VISIBLE);
                    activity.longPressIndicatorText.animate().translationY(0).setDuration(400).setListener(null);
                }
                int selectedPosition = holder.getPosition();
                if (selectedPosition == -1) return;
                VodItem2 info = (VodItem2) activity.filteredSeries.get(selectedPosition);
                if (!activity.isBackBlocked) {
                    activity.pendingTitle = info.name;
                    activity.nameTopText.setVisibility(View.VISIBLE);
                    activity.logoTopImage.setVisibility(View.INVISIBLE);
                    activity.nameTopText.setText(activity.pendingTitle);
                    try {
                        activity.genreTopText.setText(info.categoryName);
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                    activity.lastCategoryName = "";
                }
                activity.selectedSeries = info;
                AppCache.currentSeries = activity.selectedSeries;
                // No isPlaying check here, so this card frame is roundback in both states.
                holder.cardView.setForeground(activity.getResources().getDrawable(R.drawable.roundback));
                activity.infoLayout.setVisibility(View.GONE);
                activity.savedFocusIndex = selectedPosition;
                holder.infoIcon.setVisibility(View.VISIBLE);
                try {
                    activity.countText.setText((selectedPosition + 1) + "/" + activity.filteredSeries.size());
                } catch (Exception e15) {
                    e15.printStackTrace();
                }
                activity.isFocused = true;
                // markUpdateTime runs on every valid gain, before the check for a pending sample.
                PMSRum32.markUpdateTime(activity);
                if (activity.mediaSampleImage.getVisibility() == View.VISIBLE) {
                    activity.lastFocusTime = SystemClock.uptimeMillis();
                    return;
                }
                if (activity.skipSameItem) {
                    // TextUtils.equals treats two nulls as equal and never throws on a null id. A
                    // new sample therefore starts only when the ids really differ and
                    // isBackBlocked is clear.
                    if (!activity.isBackBlocked && !TextUtils.equals(activity.selectedSeries.seriesId, activity.lastItemId)) {
                        activity.lastItemId = "";
                        Glide.with(activity).load(R.drawable.try_back).dontAnimate().into(activity.backImage);
                        activity.isThumbPending = false;
                        activity.hideDetailSection();
                        new Handler().postDelayed(activity.delayedPosterRunnable, 100);
                        activity.lastFocusTime = SystemClock.uptimeMillis();
                        activity.mediaSampleImage.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        activity.isBackBlocked = false;
                        return;
                    }
                }
                if (activity.isBackBlocked) {
                    activity.isBackBlocked = false;
                    return;
                }
                Glide.with(activity).load(R.drawable.try_back).dontAnimate().into(activity.backImage);
                activity.isThumbPending = false;
                activity.hideDetailSection();
                new Handler().postDelayed(activity.delayedPosterRunnable, 100);
                activity.lastFocusTime = SystemClock.uptimeMillis();
                activity.mediaSampleImage.setVisibility(View.VISIBLE);
            } else {
                activity.infoLayout.setVisibility(View.GONE);
                holder.cardView.setForeground(null);
                holder.infoIcon.setVisibility(View.GONE);
            }
        } catch (Exception e18) {
            e18.printStackTrace();
        }
    }

    /**
     * Kind 23 for a PremiumMoviesHolder. It overloads the static showChannelFocus helper and is
     * told apart only by its single boolean parameter. It follows the premium series flow above
     * with movie fields, and its counter is always over displayedMovies.size().
     */
    private void showChannelFocus(boolean hasFocus) {
        try {
            PremiumMoviesHolder holder = (PremiumMoviesHolder) target;
            PremiumM3uMoviesActivity activity = (PremiumM3uMoviesActivity) holder.host.host;
            if (hasFocus) {
                if (activity.panelCollapsed && activity.longPressIndicator.getVisibility() == View.GONE) {
                    activity.longPressIndicator.setVisibility(View.VISIBLE);
                    activity.longPressIndicator.animate().translationY(0).setDuration(400).setListener(null);
                }
                int selectedPosition = holder.getPosition();
                if (selectedPosition == -1) return;
                MovieItem info = (MovieItem) activity.displayedMovies.get(selectedPosition);
                if (!activity.isBackBlocked) {
                    activity.pendingTitle = info.name;
                    activity.nameTopText.setVisibility(View.VISIBLE);
                    activity.logoTopImage.setVisibility(View.INVISIBLE);
                    activity.nameTopText.setText(activity.pendingTitle);
                    try {
                        activity.genreTopText.setText(info.categoryName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.panelCategory = "";
                }
                activity.selectedMovie = info;
                // The focused movie is published to AppCache.currentMovie, the same static the
                // kind 25 handler writes.
                AppCache.currentMovie = activity.selectedMovie;
                holder.cardView.setForeground(activity.getResources().getDrawable(R.drawable.roundback));
                activity.infoLayout.setVisibility(View.GONE);
                activity.selectedIndex = selectedPosition;
                holder.infoIcon.setVisibility(View.VISIBLE);
                try {
                    activity.countText.setText((selectedPosition + 1) + "/" + activity.displayedMovies.size());
                } catch (Exception e11) {
                    e11.printStackTrace();
                }
                activity.isFocused = true;
                PremiumM3uMoviesActivity.showResumePoster(activity);
                if (activity.mediaSampleImage.getVisibility() == View.VISIBLE) {
                    activity.lastFocusTime = SystemClock.uptimeMillis();
                    return;
                }
                if (activity.skipSameItem) {
                    // isBackBlocked guards both the header update and this sample start. Either
                    // way out of this branch leaves isBackBlocked cleared or irrelevant for the
                    // next focus event.
                    if (!activity.isBackBlocked && !TextUtils.equals(activity.selectedMovie.streamId, activity.lastItemId)) {
                        activity.lastItemId = "";
                        Glide.with(activity).load(R.drawable.try_back).dontAnimate().into(activity.backgroundImage);
                        activity.isOverlayShown = false;
                        activity.startFadeOut();
                        new Handler().postDelayed(activity.focusTask, 100);
                        activity.lastFocusTime = SystemClock.uptimeMillis();
                        activity.mediaSampleImage.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        activity.isBackBlocked = false;
                        return;
                    }
                }
                if (activity.isBackBlocked) {
                    activity.isBackBlocked = false;
                    return;
                }
                Glide.with(activity).load(R.drawable.try_back).dontAnimate().into(activity.backgroundImage);
                activity.isOverlayShown = false;
                activity.startFadeOut();
                // focusTask runs 100 ms after a fresh Handler post. mediaSampleImage becomes
                // visible at the same time, so focus events in the meantime only refresh
                // lastFocusTime.
                new Handler().postDelayed(activity.focusTask, 100);
                activity.lastFocusTime = SystemClock.uptimeMillis();
                activity.mediaSampleImage.setVisibility(View.VISIBLE);
            } else {
                activity.infoLayout.setVisibility(View.GONE);
                holder.cardView.setForeground(null);
                holder.infoIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 27, for a movie card in a favourites grid. The adapter's highlightSelected flag decides
     * both whether the long-press hint is shown and, inverted, whether the same-item test applies.
     */
    private void showMovieFocus(boolean hasFocus) {
        try {
            MovieViewHolder holder = (MovieViewHolder) target;
            XPremiumMoviesActivity activity = (XPremiumMoviesActivity) holder.adapter.activity;
            if (hasFocus) {
                if (holder.adapter.highlightSelected && activity.longPressIndicator.getVisibility() == View.GONE) {
                    activity.longPressIndicator.setVisibility(View.VISIBLE);
                    activity.longPressIndicator.animate().translationY(0).setDuration(400).setListener(null);
                }
                int selectedPosition = holder.getPosition();
                if (selectedPosition == -1) return;
                // The item comes from favouriteItems at the adapter position, so that list must
                // stay in adapter order.
                EpisodeInfo2 info = (EpisodeInfo2) activity.favouriteItems.get(selectedPosition);
                if (!activity.isPanelHidden) {
                    activity.pendingTitle = info.title;
                    activity.topNameText.setVisibility(View.VISIBLE);
                    activity.topLogoImage.setVisibility(View.INVISIBLE);
                    activity.topNameText.setText(activity.pendingTitle);
                    try {
                        activity.topGenreText.setText(info.genreName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.panelCategoryName = "";
                }
                activity.currentItem = info;
                // The category is looked up by the item's genreName and published to ItemRegistry
                // with the item further down. Other code reading ItemRegistry sees the focused
                // movie only after this point.
                activity.currentCategory = ItemRegistry.findMovieCategory(activity.currentItem.genreName);
                if (AppConfig.isPlaying) {
                    holder.cardView.setForeground(activity.getResources().getDrawable(R.drawable.roundback_tv));
                } else {
                    holder.cardView.setForeground(activity.getResources().getDrawable(R.drawable.roundback));
                }
                activity.infoLayout.setVisibility(View.GONE);
                activity.lastFocusIndex = selectedPosition;
                holder.infoIcon.setVisibility(View.VISIBLE);
                // Unlike the M3U handlers, the total here is the adapter's own item count.
                // Example: position 9 in a 30-item adapter shows "10/30".
                activity.countText.setText((selectedPosition + 1) + "/" + holder.adapter.getItemCount());
                activity.isFocused = true;
                ItemRegistry.selectedMovie = info;
                ItemRegistry.currentChannelGroup = activity.currentCategory;
                XPremiumMoviesActivity.showResumePoster(activity);
                Log.d("XPremiumMoviesActivity", "onFocusChange: " + activity.isPanelHidden);
                if (activity.mediaSampleImage.getVisibility() == View.VISIBLE) {
                    activity.mediaSampleShownAt = SystemClock.uptimeMillis();
                    return;
                }
                if (!holder.adapter.highlightSelected) {
                    // When highlightSelected is false, a new sample starts only when the panel is
                    // not hidden and the numeric id differs from lastItemId. lastItemId is then
                    // reset to 0. Otherwise isPanelHidden is cleared and nothing is posted.
                    if (!activity.isPanelHidden && activity.currentItem.id != activity.lastItemId) {
                        activity.lastItemId = 0;
                        Glide.with(activity).load(R.drawable.try_back).dontAnimate().into(activity.backImage);
                        activity.isMediaSampleHidden = false;
                        activity.fadeOutHeader();
                        new Handler().postDelayed(activity.hideMediaTask, 100);
                        activity.mediaSampleShownAt = SystemClock.uptimeMillis();
                        activity.mediaSampleImage.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        activity.isPanelHidden = false;
                        return;
                    }
                }
                if (activity.isPanelHidden) {
                    activity.isPanelHidden = false;
                    return;
                }
                Glide.with(activity).load(R.drawable.try_back).dontAnimate().into(activity.backImage);
                activity.isMediaSampleHidden = false;
                activity.fadeOutHeader();
                new Handler().postDelayed(activity.hideMediaTask, 100);
                activity.mediaSampleShownAt = SystemClock.uptimeMillis();
                activity.mediaSampleImage.setVisibility(View.VISIBLE);
            } else {
                activity.infoLayout.setVisibility(View.GONE);
                holder.cardView.setForeground(null);
                holder.infoIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Default branch, for a series card in the favourites grid. The flow mirrors showMovieFocus,
     * with the series fields of XPremiumSeriesActivity.
     */
    private void showSeriesFocus(boolean hasFocus) {
        try {
            SeriesViewHolder holder = (SeriesViewHolder) target;
            XPremiumSeriesActivity activity = (XPremiumSeriesActivity) holder.adapter.activity;
            if (hasFocus) {
                if (holder.adapter.highlightSelected && activity.longPressIndicator.getVisibility() == View.GONE) {
                    activity.longPressIndicator.setVisibility(View.VISIBLE);
                    activity.longPressIndicator.animate().translationY(0).setDuration(400).setListener(null);
                }
                int selectedPosition = holder.getPosition();
                if (selectedPosition == -1) return;
                // favouriteIds is indexed by adapter position and its entries are cast to
                // EpisodeInfo2, so it holds items, not bare ids.
                EpisodeInfo2 info = (EpisodeInfo2) activity.favouriteIds.get(selectedPosition);
                if (!activity.refreshPending) {
                    activity.currentTitle = info.title;
                    activity.nameTop.setVisibility(View.VISIBLE);
                    activity.logoTop.setVisibility(View.INVISIBLE);
                    activity.nameTop.setText(activity.currentTitle);
                    try {
                        activity.genreTopText.setText(info.genreName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.lastSelectedTitle = "";
                }
                activity.currentItem = info;
                // findFilterByName can return null. Replacing null with new SeriesInfo(0) keeps
                // currentSeries, and the ItemRegistry.selectedFilter copied from it further down,
                // non-null on this path.
                activity.currentSeries = ItemRegistry.findFilterByName(activity.currentItem.genreName);
                try {
                    if (activity.currentSeries == null) {
                        activity.currentSeries = new SeriesInfo(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (AppConfig.isPlaying) {
                    holder.cardView.setForeground(activity.getResources().getDrawable(R.drawable.roundback_tv));
                } else {
                    holder.cardView.setForeground(activity.getResources().getDrawable(R.drawable.roundback));
                }
                activity.infoLayout.setVisibility(View.GONE);
                activity.lastSelectedIndex = selectedPosition;
                holder.infoIcon.setVisibility(View.VISIBLE);
                activity.countText.setText((selectedPosition + 1) + "/" + holder.adapter.getItemCount());
                // This sets the activity's own hasFocus field; it is not this method's parameter.
                activity.hasFocus = true;
                ItemRegistry.selectedSort = info;
                ItemRegistry.selectedFilter = activity.currentSeries;
                XPremiumSeriesActivity.showTopResumeImage(activity);
                Log.d("XPremiumSeriesActivity", "onFocusChange: " + activity.refreshPending);
                if (activity.sampleImageMedia.getVisibility() == View.VISIBLE) {
                    activity.mediaShownTime = SystemClock.uptimeMillis();
                    return;
                }
                if (!holder.adapter.highlightSelected) {
                    // The series id test uses TextUtils.equals, so null ids compare without
                    // throwing. pendingId is emptied when a sample starts.
                    if (!activity.refreshPending && !TextUtils.equals(activity.currentItem.itemId, activity.pendingId)) {
                        activity.pendingId = "";
                        Glide.with(activity).load(R.drawable.try_back).dontAnimate().into(activity.backImage);
                        activity.mediaHidden = false;
                        activity.fadeOutOverlay();
                        new Handler().postDelayed(activity.channelRunnable, 100);
                        activity.mediaShownTime = SystemClock.uptimeMillis();
                        activity.sampleImageMedia.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        activity.refreshPending = false;
                        return;
                    }
                }
                if (activity.refreshPending) {
                    activity.refreshPending = false;
                    return;
                }
                Glide.with(activity).load(R.drawable.try_back).dontAnimate().into(activity.backImage);
                activity.mediaHidden = false;
                activity.fadeOutOverlay();
                new Handler().postDelayed(activity.channelRunnable, 100);
                activity.mediaShownTime = SystemClock.uptimeMillis();
                activity.sampleImageMedia.setVisibility(View.VISIBLE);
            } else {
                activity.infoLayout.setVisibility(View.GONE);
                holder.cardView.setForeground(null);
                holder.infoIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 28, for a row of a category list. It has no long-press hint step and no same-item test.
     * It takes its item from the CategoryEntry2 held by the adapter and can request the next page
     * when focus nears the end of the loaded items.
     */
    private void showMovieListFocus(boolean hasFocus) {
        try {
            XPremiumMoviesSearchHolder holder = (XPremiumMoviesSearchHolder) target;
            XPremiumMoviesActivity activity = (XPremiumMoviesActivity) holder.host.activity;
            if (hasFocus) {
                int selectedPosition = holder.getPosition();
                if (selectedPosition == -1) return;
                // The category comes from the adapter's data field, so every row of one adapter
                // shares one CategoryEntry2. The item is read from that category's items list at
                // the row position.
                CategoryEntry2 category = (CategoryEntry2) holder.host.data;
                EpisodeInfo2 info = (EpisodeInfo2) category.items.get(selectedPosition);
                if (!activity.isPanelHidden) {
                    activity.pendingTitle = info.title;
                    activity.topNameText.setVisibility(View.VISIBLE);
                    activity.topLogoImage.setVisibility(View.INVISIBLE);
                    activity.topNameText.setText(activity.pendingTitle);
                    try {
                        activity.topGenreText.setText(info.genreName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.panelCategoryName = "";
                }
                activity.currentItem = info;
                activity.currentCategory = category;
                if (AppConfig.isPlaying) {
                    holder.cardView.setForeground(activity.getResources().getDrawable(R.drawable.roundback_tv));
                } else {
                    holder.cardView.setForeground(activity.getResources().getDrawable(R.drawable.roundback));
                }
                activity.infoLayout.setVisibility(View.GONE);
                activity.lastFocusIndex = selectedPosition;
                holder.infoIcon.setVisibility(View.VISIBLE);
                // In focus section 0 the counter follows the grid's selected position over the
                // adapter's item count. In any other section it shows the row position plus one
                // over category.totalCount. Example: row 2 of a category with totalCount 250 shows
                // "3/250".
                if (activity.focusSection == 0) {
                    activity.countText.setText((activity.channelGrid.getSelectedPosition() + 1) + "/" + holder.host.getItemCount());
                } else if (category.searchable) {
                    activity.countText.setText((selectedPosition + 1) + "/" + category.totalCount);
                } else {
                    activity.countText.setText((selectedPosition + 1) + "/" + category.totalCount);
                }
                activity.isFocused = true;
                ItemRegistry.selectedMovie = info;
                ItemRegistry.currentChannelGroup = category;
                XPremiumMoviesActivity.showResumePoster(activity);
                // Load the next page when the focus gets close to the end of the loaded items.
                int remainingItems = holder.host.getItemCount() - (selectedPosition + 1);
                // Section 0 also requires hasMorePages and at least one full page already loaded.
                // Other sections instead require totalCount to exceed the loaded item count.
                // canLoadMore is set false before enqueueDownload, which blocks further requests,
                // and this listener never sets it back to true.
                if (activity.focusSection == 0) {
                    if (remainingItems <= activity.pageSize * 2 && activity.canLoadMore && activity.hasMorePages && holder.host.getItemCount() >= activity.pageSize) {
                        activity.currentPage++;
                        activity.canLoadMore = false;
                        // enqueueDownload receives the category, the new page number and the next
                        // page number, after currentPage has already been incremented.
                        activity.enqueueDownload(category, activity.currentPage, activity.currentPage + 1);
                    }
                } else if (remainingItems <= activity.pageSize * 2 && activity.canLoadMore && category.totalCount > category.items.size() && category.items.size() >= activity.pageSize) {
                    activity.canLoadMore = false;
                    activity.currentPage++;
                    activity.enqueueDownload(category, activity.currentPage, activity.currentPage + 1);
                }
                if (activity.mediaSampleImage.getVisibility() == View.VISIBLE) {
                    activity.mediaSampleShownAt = SystemClock.uptimeMillis();
                    return;
                }
                // This handler has no skipSameItem or id test: isPanelHidden alone suppresses one
                // sample start and is cleared by that event.
                if (activity.isPanelHidden) {
                    activity.isPanelHidden = false;
                    return;
                }
                // The same sample start sequence as showMovieFocus, with the same hideMediaTask,
                // timestamp field and sample image, so the two XPremiumMoviesActivity paths share
                // one pending-sample state.
                Glide.with(activity).load(R.drawable.try_back).dontAnimate().into(activity.backImage);
                activity.isMediaSampleHidden = false;
                activity.fadeOutHeader();
                new Handler().postDelayed(activity.hideMediaTask, 100);
                activity.mediaSampleShownAt = SystemClock.uptimeMillis();
                activity.mediaSampleImage.setVisibility(View.VISIBLE);
            } else {
                // Loss of focus leaves ItemRegistry, currentItem and any page request untouched.
                // Only the info layout, frame and info icon are reset.
                activity.infoLayout.setVisibility(View.GONE);
                holder.cardView.setForeground(null);
                holder.infoIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
