/*
 * Switches a player's option panel between its audio, subtitle and screen-size lists as rows of a
 * menu list get selected. kind picks which of three player activity classes the stored activity is
 * cast to, and position picks the list. Each selection builds a fresh ItemListAdapter from the
 * activity's current data and hooks it to one list with a QualityClickListener. It then shows that
 * list beside the two layouts and secondList, hides the other views, and moves the list to the
 * activity's stored choice. Exceptions are printed and end the call.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syralix.appforcepro.VlcM3uMoviesPlayerActivity;
import com.syralix.appforcepro.VlcNewMoviesPlayerActivity;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;
import androidx.fragment.app.FragmentActivity;

public final class PlaylistSelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * Must be an instance of the class that kind names. Otherwise the first cast in onItemSelected
     * throws ClassCastException, which is printed, and no view changes, because each branch casts
     * before touching any view.
     */
    public final FragmentActivity activity;
    /**
     * Holds audio tracks; visible only after position 0.
     */
    public final ListView firstList;
    /**
     * Made visible on every selection, like firstLayout and secondLayout.
     */
    public final ListView secondList;
    /**
     * Hidden on every selection, as are thirdLayout, sixthList and gridView; no path here shows
     * them.
     */
    public final ListView thirdList;
    /**
     * Holds subtitle tracks; visible only after position 1.
     */
    public final ListView fourthList;
    /**
     * Holds screen sizes; visible after any position other than 0 and 1.
     */
    public final ListView fifthList;
    public final ListView sixthList;
    public final RelativeLayout firstLayout;
    public final RelativeLayout secondLayout;
    public final RelativeLayout thirdLayout;
    public final GridView gridView;
    /**
     * 0 selects VlcM3uMoviesPlayerActivity, 1 selects VlcNewMoviesPlayerActivity, and any other
     * value selects VlcTvSeriesPlayerActivity.
     */
    public final int kind;

    /**
     * Arguments come in a different order from the fields: firstList, then the three layouts, then
     * the other five lists and the grid. All the lists share one type, so a swapped argument still
     * compiles and shows the wrong list.
     */
    public PlaylistSelectionListener(FragmentActivity activity, ListView firstList, RelativeLayout firstLayout,
                                     RelativeLayout secondLayout, RelativeLayout thirdLayout, ListView secondList,
                                     ListView thirdList, ListView fourthList, ListView fifthList, ListView sixthList,
                                     GridView gridView, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.firstList = firstList;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.fifthList = fifthList;
        this.sixthList = sixthList;
        this.gridView = gridView;
    }

    /**
     * The three kind branches repeat one pattern and differ only in the activity class, its field
     * names and the QualityClickListener codes. Position 0 and position 1 are fixed choices, and
     * every other position, such as 2 or beyond, gives the screen-size list. parent, view and id
     * are not read.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (this.kind) {
            // kind 0 uses listener codes 10, 11 and 12.
            case 0: {
                try {
                    if (position == 0) {
                        // In every kind, adapters are built with mode 7 for audio, 8 for subtitles
                        // and 6 for screen sizes. A new adapter replaces the old one on every
                        // selection, so the list shows audioTracks as they are at that moment.
                        ItemListAdapter adapter = new ItemListAdapter(((VlcM3uMoviesPlayerActivity) this.activity).audioTracks, (VlcM3uMoviesPlayerActivity) this.activity, 7);
                        this.firstList.setAdapter(adapter);
                        // A ListView keeps one item click listener, so this replaces the one from
                        // an earlier selection. The new listener gets this object and the new
                        // adapter.
                        this.firstList.setOnItemClickListener(new QualityClickListener(10, this, adapter));
                        // Every branch sets all ten views, not only the changed ones, so a list
                        // left visible by an earlier selection is hidden here. Of firstList,
                        // fourthList and fifthList, only the one just filled is shown.
                        this.firstLayout.setVisibility(View.VISIBLE);
                        this.secondLayout.setVisibility(View.VISIBLE);
                        this.thirdLayout.setVisibility(View.GONE);
                        this.secondList.setVisibility(View.VISIBLE);
                        this.thirdList.setVisibility(View.GONE);
                        this.firstList.setVisibility(View.VISIBLE);
                        this.fourthList.setVisibility(View.GONE);
                        this.fifthList.setVisibility(View.GONE);
                        this.sixthList.setVisibility(View.GONE);
                        this.gridView.setVisibility(View.GONE);
                        // The stored audio index is applied twice: setSelection selects the row,
                        // and the smooth scroll with offset 0 moves that row to the list's top
                        // edge. Both steps run after the list has its adapter and is visible.
                        this.firstList.setSelection(((VlcM3uMoviesPlayerActivity) this.activity).selectedAudioIndex);
                        this.firstList.smoothScrollToPositionFromTop(((VlcM3uMoviesPlayerActivity) this.activity).selectedAudioIndex, 0);
                        return;
                    } else if (position == 1) {
                        // Subtitles go to fourthList, with adapter mode 8 and listener code 11.
                        ItemListAdapter adapter = new ItemListAdapter(((VlcM3uMoviesPlayerActivity) this.activity).subtitleTracks, (VlcM3uMoviesPlayerActivity) this.activity, 8);
                        this.fourthList.setAdapter(adapter);
                        this.fourthList.setOnItemClickListener(new QualityClickListener(11, this, adapter));
                        this.firstLayout.setVisibility(View.VISIBLE);
                        this.secondLayout.setVisibility(View.VISIBLE);
                        this.thirdLayout.setVisibility(View.GONE);
                        this.secondList.setVisibility(View.VISIBLE);
                        this.thirdList.setVisibility(View.GONE);
                        this.firstList.setVisibility(View.GONE);
                        this.fourthList.setVisibility(View.VISIBLE);
                        this.fifthList.setVisibility(View.GONE);
                        this.sixthList.setVisibility(View.GONE);
                        this.gridView.setVisibility(View.GONE);
                        // Scrolls to the activity's selectedSubtitleIndex in the same way as the
                        // audio case.
                        this.fourthList.setSelection(((VlcM3uMoviesPlayerActivity) this.activity).selectedSubtitleIndex);
                        this.fourthList.smoothScrollToPositionFromTop(((VlcM3uMoviesPlayerActivity) this.activity).selectedSubtitleIndex, 0);
                        return;
                    } else {
                        // The screen-size adapter and listener are replaced only when screenSizes
                        // and mediaPlayer are both set. If either is null, fifthList is still
                        // shown and scrolled with whatever adapter it already holds.
                        if ((((VlcM3uMoviesPlayerActivity) this.activity).screenSizes != null) && (((VlcM3uMoviesPlayerActivity) this.activity).mediaPlayer != null)) {
                            ItemListAdapter adapter = new ItemListAdapter(((VlcM3uMoviesPlayerActivity) this.activity).screenSizes, ((VlcM3uMoviesPlayerActivity) this.activity), 6);
                            this.fifthList.setAdapter(adapter);
                            this.fifthList.setOnItemClickListener(new QualityClickListener(12, this, adapter));
                        }
                        this.firstLayout.setVisibility(View.VISIBLE);
                        this.secondLayout.setVisibility(View.VISIBLE);
                        this.thirdLayout.setVisibility(View.GONE);
                        this.secondList.setVisibility(View.VISIBLE);
                        this.thirdList.setVisibility(View.GONE);
                        this.firstList.setVisibility(View.GONE);
                        this.fourthList.setVisibility(View.GONE);
                        this.fifthList.setVisibility(View.VISIBLE);
                        this.sixthList.setVisibility(View.GONE);
                        this.gridView.setVisibility(View.GONE);
                        this.fifthList.setSelection(((VlcM3uMoviesPlayerActivity) this.activity).selectedScreenIndex);
                        this.fifthList.smoothScrollToPositionFromTop(((VlcM3uMoviesPlayerActivity) this.activity).selectedScreenIndex, 0);
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                        return;
                    }
                    return;
                }
                return;
            }
            // kind 1 uses VlcNewMoviesPlayerActivity with codes 13, 14 and 15; its view steps
            // match kind 0.
            case 1: {
                try {
                    if (position == 0) {
                        ItemListAdapter adapter = new ItemListAdapter(((VlcNewMoviesPlayerActivity) this.activity).audioTracks, (VlcNewMoviesPlayerActivity) this.activity, 7);
                        this.firstList.setAdapter(adapter);
                        this.firstList.setOnItemClickListener(new QualityClickListener(13, this, adapter));
                        this.firstLayout.setVisibility(View.VISIBLE);
                        this.secondLayout.setVisibility(View.VISIBLE);
                        this.thirdLayout.setVisibility(View.GONE);
                        this.secondList.setVisibility(View.VISIBLE);
                        this.thirdList.setVisibility(View.GONE);
                        this.firstList.setVisibility(View.VISIBLE);
                        this.fourthList.setVisibility(View.GONE);
                        this.fifthList.setVisibility(View.GONE);
                        this.sixthList.setVisibility(View.GONE);
                        this.gridView.setVisibility(View.GONE);
                        this.firstList.setSelection(((VlcNewMoviesPlayerActivity) this.activity).selectedAudioIndex);
                        this.firstList.smoothScrollToPositionFromTop(((VlcNewMoviesPlayerActivity) this.activity).selectedAudioIndex, 0);
                        return;
                    } else if (position == 1) {
                        ItemListAdapter adapter = new ItemListAdapter(((VlcNewMoviesPlayerActivity) this.activity).subtitleTracks, (VlcNewMoviesPlayerActivity) this.activity, 8);
                        this.fourthList.setAdapter(adapter);
                        this.fourthList.setOnItemClickListener(new QualityClickListener(14, this, adapter));
                        this.firstLayout.setVisibility(View.VISIBLE);
                        this.secondLayout.setVisibility(View.VISIBLE);
                        this.thirdLayout.setVisibility(View.GONE);
                        this.secondList.setVisibility(View.VISIBLE);
                        this.thirdList.setVisibility(View.GONE);
                        this.firstList.setVisibility(View.GONE);
                        this.fourthList.setVisibility(View.VISIBLE);
                        this.fifthList.setVisibility(View.GONE);
                        this.sixthList.setVisibility(View.GONE);
                        this.gridView.setVisibility(View.GONE);
                        this.fourthList.setSelection(((VlcNewMoviesPlayerActivity) this.activity).selectedSubtitleIndex);
                        this.fourthList.smoothScrollToPositionFromTop(((VlcNewMoviesPlayerActivity) this.activity).selectedSubtitleIndex, 0);
                        return;
                    } else {
                        // This activity names its list screenSizeItems rather than screenSizes.
                        // The same guard applies, and the list is shown even when the guard fails.
                        if ((((VlcNewMoviesPlayerActivity) this.activity).screenSizeItems != null) && (((VlcNewMoviesPlayerActivity) this.activity).mediaPlayer != null)) {
                            ItemListAdapter adapter = new ItemListAdapter(((VlcNewMoviesPlayerActivity) this.activity).screenSizeItems, ((VlcNewMoviesPlayerActivity) this.activity), 6);
                            this.fifthList.setAdapter(adapter);
                            this.fifthList.setOnItemClickListener(new QualityClickListener(15, this, adapter));
                        }
                        this.firstLayout.setVisibility(View.VISIBLE);
                        this.secondLayout.setVisibility(View.VISIBLE);
                        this.thirdLayout.setVisibility(View.GONE);
                        this.secondList.setVisibility(View.VISIBLE);
                        this.thirdList.setVisibility(View.GONE);
                        this.firstList.setVisibility(View.GONE);
                        this.fourthList.setVisibility(View.GONE);
                        this.fifthList.setVisibility(View.VISIBLE);
                        this.sixthList.setVisibility(View.GONE);
                        this.gridView.setVisibility(View.GONE);
                        // selectedScreenIndex sets both the selected row and the scroll target.
                        this.fifthList.setSelection(((VlcNewMoviesPlayerActivity) this.activity).selectedScreenIndex);
                        this.fifthList.smoothScrollToPositionFromTop(((VlcNewMoviesPlayerActivity) this.activity).selectedScreenIndex, 0);
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                        return;
                    }
                    return;
                }
                return;
            }
            // Any kind other than 0 and 1, negative values included, casts to
            // VlcTvSeriesPlayerActivity and uses codes 16, 17 and 18.
            default:
                try {
                    if (position == 0) {
                        ItemListAdapter adapter = new ItemListAdapter(((VlcTvSeriesPlayerActivity) this.activity).audioTracks, (VlcTvSeriesPlayerActivity) this.activity, 7);
                        this.firstList.setAdapter(adapter);
                        this.firstList.setOnItemClickListener(new QualityClickListener(16, this, adapter));
                        this.firstLayout.setVisibility(View.VISIBLE);
                        this.secondLayout.setVisibility(View.VISIBLE);
                        this.thirdLayout.setVisibility(View.GONE);
                        this.secondList.setVisibility(View.VISIBLE);
                        this.thirdList.setVisibility(View.GONE);
                        this.firstList.setVisibility(View.VISIBLE);
                        this.fourthList.setVisibility(View.GONE);
                        this.fifthList.setVisibility(View.GONE);
                        this.sixthList.setVisibility(View.GONE);
                        this.gridView.setVisibility(View.GONE);
                        // This activity stores its choices as selectedAudioTrack,
                        // selectedSubtitleTrack and selectedScreenSize, instead of the Index-named
                        // fields of the other two activities.
                        this.firstList.setSelection(((VlcTvSeriesPlayerActivity) this.activity).selectedAudioTrack);
                        this.firstList.smoothScrollToPositionFromTop(((VlcTvSeriesPlayerActivity) this.activity).selectedAudioTrack, 0);
                        return;
                    } else if (position == 1) {
                        ItemListAdapter adapter = new ItemListAdapter(((VlcTvSeriesPlayerActivity) this.activity).subtitleTracks, (VlcTvSeriesPlayerActivity) this.activity, 8);
                        this.fourthList.setAdapter(adapter);
                        this.fourthList.setOnItemClickListener(new QualityClickListener(17, this, adapter));
                        this.firstLayout.setVisibility(View.VISIBLE);
                        this.secondLayout.setVisibility(View.VISIBLE);
                        this.thirdLayout.setVisibility(View.GONE);
                        this.secondList.setVisibility(View.VISIBLE);
                        this.thirdList.setVisibility(View.GONE);
                        this.firstList.setVisibility(View.GONE);
                        this.fourthList.setVisibility(View.VISIBLE);
                        this.fifthList.setVisibility(View.GONE);
                        this.sixthList.setVisibility(View.GONE);
                        this.gridView.setVisibility(View.GONE);
                        this.fourthList.setSelection(((VlcTvSeriesPlayerActivity) this.activity).selectedSubtitleTrack);
                        this.fourthList.smoothScrollToPositionFromTop(((VlcTvSeriesPlayerActivity) this.activity).selectedSubtitleTrack, 0);
                        return;
                    } else {
                        // Uses the same guard as the other kinds, on this activity's screenSizes
                        // and mediaPlayer.
                        if ((((VlcTvSeriesPlayerActivity) this.activity).screenSizes != null) && (((VlcTvSeriesPlayerActivity) this.activity).mediaPlayer != null)) {
                            ItemListAdapter adapter = new ItemListAdapter(((VlcTvSeriesPlayerActivity) this.activity).screenSizes, ((VlcTvSeriesPlayerActivity) this.activity), 6);
                            this.fifthList.setAdapter(adapter);
                            this.fifthList.setOnItemClickListener(new QualityClickListener(18, this, adapter));
                        }
                        this.firstLayout.setVisibility(View.VISIBLE);
                        this.secondLayout.setVisibility(View.VISIBLE);
                        this.thirdLayout.setVisibility(View.GONE);
                        this.secondList.setVisibility(View.VISIBLE);
                        this.thirdList.setVisibility(View.GONE);
                        this.firstList.setVisibility(View.GONE);
                        this.fourthList.setVisibility(View.GONE);
                        this.fifthList.setVisibility(View.VISIBLE);
                        this.sixthList.setVisibility(View.GONE);
                        this.gridView.setVisibility(View.GONE);
                        this.fifthList.setSelection(((VlcTvSeriesPlayerActivity) this.activity).selectedScreenSize);
                        this.fifthList.smoothScrollToPositionFromTop(((VlcTvSeriesPlayerActivity) this.activity).selectedScreenSize, 0);
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * Clearing the selection changes nothing, so the panel keeps the last list shown.
     */
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
