/*
 * One focus listener serves many screens: the integer type picks the class the target is cast to
 * and how that screen reacts. Most branches mirror focus into the target. Seek-bar branches set a
 * flag field and show or hide the time-bar scrubber, heading branches switch a label between white
 * and the heading color, and search-field branches swap icon and background and open the keyboard
 * on gain. Some branches act in one direction only, such as hiding a label on loss or collapsing
 * panels on gain. Type 0 forwards to the listener a SearchView keeps for its query field; types
 * outside 0 to 22 do nothing.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.syralix.appforcepro.CUPSMwax43;
import com.syralix.appforcepro.CatchupNewPlayerActivity;
import com.syralix.appforcepro.EpgListingsActivity;
import com.syralix.appforcepro.ExoM3uMoviesPlayerActivity;
import com.syralix.appforcepro.ExoNewMoviesPlayerActivity;
import com.syralix.appforcepro.ExoVivaMoviesPlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uExoMoviePlayerActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalMoviesActivity;
import com.syralix.appforcepro.NsM3u.M3uNormalTvSeriesActivity;
import com.syralix.appforcepro.Premium.PStalkerTvSeriesSeasonDetailActivity;
import com.syralix.appforcepro.PremiumM3u.PM3uSeriesSeasonDetailActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.RadioPlayerActivity;
import com.syralix.appforcepro.TvGuideActivity;
import com.syralix.appforcepro.VlcM3uMoviesPlayerActivity;
import com.syralix.appforcepro.VlcNewMoviesPlayerActivity;

/**
 * Focus listener shared by several screens; {@code type} selects the target and its handler.
 */
public final class ViewFocusListener implements View.OnFocusChangeListener {

    /**
     * Cast inside each branch to the class its type expects; a mismatch throws ClassCastException
     * out of onFocusChange, except in branch 18 where the cast sits inside the try.
     */
    public final Object target;
    /**
     * Fixed at construction; picks exactly one switch branch per event.
     */
    public final int    type;

    public  ViewFocusListener( int type, Object target ) {
        this.target = target;
        this.type   = type;
    }

    /**
     * The warning suppression covers the deprecated Resources.getDrawable(int) and getColor(int)
     * calls used by several branches.
     */
    @Override
    @SuppressWarnings("deprecation")
    public final void onFocusChange( View v, boolean hasFocus ) {

        final int      type   = this.type;
        final Object target = this.target;


        // Types 23 and above (material end-icon focus listeners) stand in ViewFocusListenerLibrary.
        switch (type)
        {
            case 0:
            {
                final SearchView searchView = (SearchView)target;

                // Read at each event rather than at construction, so a listener set or replaced on
                // the SearchView later is still picked up.
                final View.OnFocusChangeListener listener = queryFocusListener(searchView);

                if (listener != null)
                {
                    // The receiver gets the SearchView as its view argument, whatever view this
                    // listener is attached to.
                    listener.onFocusChange( searchView,hasFocus );
                }
            }
        return;

            case 1:
            {
                final CUPSMwax43 activity =(CUPSMwax43) target;

                try
                {
                    // Only gaining focus opens the keyboard; losing focus restores the grey icon
                    // and unfocused background without hiding it.
                    if (hasFocus)
                    {
                        activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.search_white),null,null,null);
                        activity.searchEdit.setBackground(activity.getResources().getDrawable(R.drawable.classicsearchfocus));

                        activity.showKeyboard();
                    }
                    else
                    {
                        activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.search_grey),null,null,null);
                        activity.searchEdit.setBackground(activity.getResources().getDrawable(R.drawable.classicsearchnonfocus));
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        return;

            case 2:
            {
                final CatchupNewPlayerActivity activity =(CatchupNewPlayerActivity) target;

                Log.d("ExoNewMoviesPlayerAct","onFocusChange seekbar: "+hasFocus);

                // Flag and scrubber are kept in step: both switch on together on gain and off
                // together on loss.
                if (hasFocus)
                {
                    activity.seekBarFocused = true;
                    activity.progressBar.showScrubber();
                }
                else
                {
                    activity.seekBarFocused = false;
                    activity.progressBar.hideScrubber(false);
                }
            }
        return;

            case 3:
            {
                final EpgListingsActivity activity =(EpgListingsActivity) target;

                // Only loss of focus acts; the label is hidden but never shown again by this
                // listener.
                if (!hasFocus) {
                    if (activity.menuMacText != null) {
                        activity.menuMacText.setVisibility(View.GONE);
                    }
                }
            }
        return;

            case 4:
            {
                final ExoM3uMoviesPlayerActivity activity =(ExoM3uMoviesPlayerActivity) target;

                // Same pattern as branch 2, but the flag kept in step with the scrubber is
                // controlsLocked.
                if (hasFocus)
                {
                    activity.controlsLocked = true;
                    activity.progressBar.showScrubber();
                }
                else
                {
                    activity.controlsLocked = false;
                    activity.progressBar.hideScrubber(false);
                }
            }
        return;

            case 5:
            {
                final ExoNewMoviesPlayerActivity activity =(ExoNewMoviesPlayerActivity) target;

                // Same pattern again, driving timeBar instead of progressBar.
                if (hasFocus)
                {
                    activity.seekBarFocused = true;
                    activity.timeBar.showScrubber();
                }
                else
                {
                    activity.seekBarFocused = false;
                    activity.timeBar.hideScrubber(false);
                }
            }
        return;

            case 6:
            {
                final ExoVivaMoviesPlayerActivity activity =(ExoVivaMoviesPlayerActivity) target;

                if (hasFocus)
                {
                    activity.seekBarFocused = true;
                    activity.progressBar.showScrubber();
                }
                else
                {
                    activity.seekBarFocused = false;
                    activity.progressBar.hideScrubber(false);
                }
            }
        return;

            case 7:
            {
                final SetupHeadingHolder holder =(SetupHeadingHolder) target;

                // Branches 7 to 12 share one rule: white while focused, the heading color
                // otherwise; only the target class and, in branch 10, the label field differ.
                holder.headingText.setTextColor(hasFocus ? holder.getHostResources().getColor(R.color.white)
                                                : holder.getHostResources().getColor(R.color.f2_set_heading_color));
            }
        return;

            case 8:
            {
                final LiveFragment holder =(LiveFragment) target;

                holder.headingText.setTextColor(hasFocus ? holder.getHostResources().getColor(R.color.white)
                                                : holder.getHostResources().getColor(R.color.f2_set_heading_color));
           }
        return;

            case 9:
            {
                final SeriesFragment holder =(SeriesFragment) target;

                holder.headingText.setTextColor(hasFocus ? holder.getHostResources().getColor(R.color.white)
                                                : holder.getHostResources().getColor(R.color.f2_set_heading_color));
           }
        return;

            case 10:
            {
                final ChannelFragment holder =(ChannelFragment) target;

                holder.smartGroupingLabel.setTextColor(hasFocus ? holder.getHostResources().getColor(R.color.white)
                                                : holder.getHostResources().getColor(R.color.f2_set_heading_color));
           }
        return;

            case 11:
            {
                final SectionHeadingHolder holder =(SectionHeadingHolder) target;

                holder.headingText.setTextColor(hasFocus ? holder.getHostResources().getColor(R.color.white)
                                                : holder.getHostResources().getColor(R.color.f2_set_heading_color));
           }
        return;

            case 12:
            {
                final SectionSubheadingHolder holder =(SectionSubheadingHolder) target;

                holder.headingText.setTextColor(hasFocus ? holder.getHostResources().getColor(R.color.white)
                                                : holder.getHostResources().getColor(R.color.f2_set_heading_color));
           }
        return;

            case 13:
            {
                final M3uExoMoviePlayerActivity activity =(M3uExoMoviePlayerActivity) target;

                if (hasFocus)
                {
                    activity.seekBarFocused = true;
                    activity.progressBar.showScrubber();
                }
                else
                {
                    activity.seekBarFocused = false;
                    activity.progressBar.hideScrubber(false);
                }
            }
        return;

            case 14:
            {
                final M3uNormalMoviesActivity activity = (M3uNormalMoviesActivity) target;

                // Only gain acts: the horizontal container scrolls to its left edge and three
                // panels are hidden; nothing restores them on loss.
                if (hasFocus) {
                    activity.horizontalScroll.fullScroll(View.FOCUS_LEFT);
                    activity.groupImage .setVisibility(View.GONE);
                    activity.bottomButtonsLayout.setVisibility(View.GONE);
                    activity.historyTextLayout.setVisibility(View.GONE);
                }
            }
        return;

            case 15:
            {
                final M3uNormalTvSeriesActivity activity = (M3uNormalTvSeriesActivity) target;

                // Differs from branch 14 only in the target class and the name of the bottom
                // panel.
                if (hasFocus) {
                    activity.horizontalScroll.fullScroll(View.FOCUS_LEFT);
                    activity.groupImage.setVisibility(View.GONE);
                    activity.bottomColorButtons.setVisibility(View.GONE);
                    activity.historyTextLayout.setVisibility(View.GONE);
                }
            }
        return;

            case 16:
            {
                final PStalkerTvSeriesSeasonDetailActivity activity =(PStalkerTvSeriesSeasonDetailActivity) target;

                try
                {
                    Log.d("PStalkerTvSeriesSeasonD","onFocusChange: callled..." + hasFocus);

                    // Both the list and its selected row must exist, otherwise nothing changes.
                    // The four labels are looked up inside the row selected at the time of the
                    // event, so the toggle follows the current selection.
                    if (activity.seasonsList != null && activity.seasonsList.getSelectedView() != null)
                    {
                        TextView season         = activity.seasonsList.getSelectedView().findViewById(R.id.season_tv);
                        TextView episode        = activity.seasonsList.getSelectedView().findViewById(R.id.episode_tv);
                        TextView season_network = activity.seasonsList.getSelectedView().findViewById(R.id.nf_season_tv);
                        TextView episode_network= activity.seasonsList.getSelectedView().findViewById(R.id.nf_episode_tv);

                        // Focused shows the season/episode pair and hides the nf_ pair; losing
                        // focus swaps them back, so exactly one pair is visible.
                        if (hasFocus)
                        {
                            season.setVisibility(View.VISIBLE);
                            episode.setVisibility(View.VISIBLE);

                            season_network.setVisibility(View.GONE);
                            episode_network.setVisibility(View.GONE);
                        }
                        else
                        {
                            season.setVisibility(View.GONE);
                            episode.setVisibility(View.GONE);

                            season_network.setVisibility(View.VISIBLE);
                            episode_network.setVisibility(View.VISIBLE);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        return;

            case 17:
            {
                final PM3uSeriesSeasonDetailActivity activity =(PM3uSeriesSeasonDetailActivity) target;

                try
                {
                    // Same toggle as branch 16 over seasonsListView; a label missing from the row
                    // throws inside the try and is only printed.
                    if (activity.seasonsListView != null && activity.seasonsListView.getSelectedView() != null)
                    {
                        TextView season         = activity.seasonsListView.getSelectedView().findViewById(R.id.season_tv);
                        TextView episode        = activity.seasonsListView.getSelectedView().findViewById(R.id.episode_tv);
                        TextView season_network = activity.seasonsListView.getSelectedView().findViewById(R.id.nf_season_tv);
                        TextView episode_network= activity.seasonsListView.getSelectedView().findViewById(R.id.nf_episode_tv);

                        if (hasFocus)
                        {
                            season.setVisibility(View.VISIBLE);
                            episode.setVisibility(View.VISIBLE);

                            season_network.setVisibility(View.GONE);
                            episode_network.setVisibility(View.GONE);
                        }
                        else
                        {
                            season.setVisibility(View.GONE);
                            episode.setVisibility(View.GONE);

                            season_network.setVisibility(View.VISIBLE);
                            episode_network.setVisibility(View.VISIBLE);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        return;

            case 18:
                // Unlike the other branches, the cast sits inside the try, so a wrong target type
                // is printed instead of thrown.
                try
                {
                    final RadioPlayerActivity activity =(RadioPlayerActivity) target;

                    if (hasFocus)
                    {
                        // The global playing state picks the TV-style drawables in both focus
                        // states; the keyboard opens only on gain.
                        if (AppConfig.isPlaying)
                        {
                            activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.movies_edit_text_search_icon_white),null,null,null);
                            activity.searchEdit.setBackground(activity.getResources().getDrawable(R.drawable.classicsearchfocus_tv));
                        }
                        else
                        {
                            activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.search_white),null,null,null);
                            activity.searchEdit.setBackground(activity.getResources().getDrawable(R.drawable.classicsearchfocus));
                        }

                        activity.showSearchKeyboard();
                    }
                    else
                    {
                        if (AppConfig.isPlaying)
                        {
                            activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.movies_edit_text_search_icon),null,null,null);
                            activity.searchEdit.setBackground(activity.getResources().getDrawable(R.drawable.classicsearchnonfocus_tv));
                        }
                        else
                        {
                            activity.searchEdit.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.search_grey),null,null,null);
                            activity.searchEdit.setBackground(activity.getResources().getDrawable(R.drawable.classicsearchnonfocus));
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
        return;

            case 19:
            {
                final ListHolder holder =(ListHolder) target;

                // Without a callback the event is dropped.
                if (holder.callback != null)
                {
                    // Finds the row that holds the focused view; getAdapterPosition can return
                    // RecyclerView.NO_POSITION (-1) while the adapter is updating.
                    final RecyclerView.ViewHolder baseViewHolder = holder.list.findContainingViewHolder(v);
                    final ItemFocusCallback callback = holder.callback;
                    final int position = baseViewHolder.getAdapterPosition();
                    // The callback's owner must be a PlayerOptionsDialog for this cast to hold.
                    final PlayerOptionsDialog dialog = (PlayerOptionsDialog) callback.owner;

                    try
                    {
                        Log.d("PlayerOptionsDialog",
                                "setOnItemFocusChangeListener: callled..." + position + " " + hasFocus + " " + dialog.focusReady);

                        // focusReady gates the first event: while it is false the event is only
                        // logged. It is then set true, so a later gain calls onItemFocused with
                        // that row's position.
                        if (hasFocus && dialog.focusReady)
                        {
                            dialog.onItemFocused(position);
                        }

                        // Set after every event, gain or loss, so clearing it elsewhere skips
                        // exactly one following event.
                        dialog.focusReady = true;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        return;

            case 20:
            {
                final TvGuideActivity activity =(TvGuideActivity) target;

                // Same rule as branch 3: hide on loss only, with a null check on the label.
                if (!hasFocus) {
                    if (activity.headerText != null) {
                        activity.headerText.setVisibility(View.GONE);
                    }
                }
            }
        return;

            case 21:
            {
                final VlcM3uMoviesPlayerActivity activity =(VlcM3uMoviesPlayerActivity) target;

                if (hasFocus)
                {
                    activity.seekBarFocused = true;
                    activity.progressBar.showScrubber();
                }
                else
                {
                    activity.seekBarFocused = false;
                    activity.progressBar.hideScrubber(false);
                }
            }
        return;

            case 22:
            {
                final VlcNewMoviesPlayerActivity activity =(VlcNewMoviesPlayerActivity) target;

                // Here the flag kept in step with the scrubber is controlsVisibleFlag.
                if (hasFocus)
                {
                    activity.controlsVisibleFlag = true;
                    activity.progressBar.showScrubber();
                }
                else
                {
                    activity.controlsVisibleFlag = false;
                    activity.progressBar.hideScrubber(false);
                }
            }
        return;
        }
    }

    /**
     * The listener the SearchView keeps for its query field (set by setOnQueryTextFocusChangeListener);
     * the SearchView offers no getter for it. Null when none is set or it cannot be read.
     */
    private static View.OnFocusChangeListener queryFocusListener(SearchView searchView) {
        try {
            // Reads the private field by name; if it is absent or cannot be accessed,
            // ReflectiveOperationException leads to null and branch 0 does nothing.
            java.lang.reflect.Field field = SearchView.class.getDeclaredField("mOnQueryTextFocusChangeListener");
            field.setAccessible(true);
            return (View.OnFocusChangeListener) field.get(searchView);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
