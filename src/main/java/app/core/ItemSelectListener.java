/*
 * Routes item-selection events from several spinners and lists to the screen or fragment they
 * belong to, choosing a branch by the type code given at construction and casting target to that
 * branch's class. Many branches store the selected position on the target and use a boolean flag
 * so that the first event only sets the flag, and only later selections trigger a reload. A reload
 * posts the target's runnable after 100 ms and shows a loading view; while that view is visible,
 * further selections only refresh a timestamp, so no second runnable is posted. Branches wrapped
 * in try print any exception instead of passing it to the widget.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.syralix.appforcepro.CUPSMwax43;
import com.syralix.appforcepro.CatchUpTvActivity;
import com.syralix.appforcepro.ExoTvSeriesPlayerActivity;
import com.syralix.appforcepro.M3uTvSeriesDetailActivity;
import com.syralix.appforcepro.Mobile.ExoMobileChannelsActivity;
import com.syralix.appforcepro.Premium.PStalkerTvSeriesSeasonDetailActivity;
import com.syralix.appforcepro.PremiumM3u.PM3uSeriesSeasonDetailActivity;
import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import com.syralix.appforcepro.StalkerTvSeriesDetailActivity;
import com.syralix.appforcepro.VlcTvSeriesPlayerActivity;

public final class ItemSelectListener implements AdapterView.OnItemSelectedListener {
    /**
     * Selects the branch in onItemSelected; any value without its own case, including 1, goes to
     * onPositionChanged.
     */
    public final int type;
    /**
     * Receiver of the selection; its runtime class must match type, or the casts in the chosen
     * branch throw ClassCastException, which is caught only in branches that have a try block.
     */
    public final Object target;

    public ItemSelectListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Branches ending in break leave the switch and reach the method's end, so break and return
     * act the same here.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (type) {
            case 0:
                // An INVALID_POSITION event does nothing; a real position makes the popup's list
                // show its selection highlight again, if that list exists.
                if (position != AdapterView.INVALID_POSITION) {
                    final ListSelectionController selectedItem = ((DropDownPopup) target).dropDownList;
                    if (selectedItem != null) {
                        selectedItem.setListSelectionHidden(false);
                        return;
                    }
                    return;
                }
                break;
            case 2:
                try {

                    // Reads the label from the selected row view, so view must contain cat_name; a
                    // null view throws and lands in the catch.
                    String name = ((TextView) view.findViewById(R.id.cat_name)).getText().toString();
                    ((CUPSMwax43) target).categoryNameView.setText(name);
                    ((CUPSMwax43) target).currentCategory = name;

                    // categoriesLoaded is false for the first event, so that selection only
                    // updates the name and then sets the flag below.
                    if (((CUPSMwax43) target).categoriesLoaded) {
                        ((CUPSMwax43) target).selectedChannel = position;

                        // While sampleImage is visible a reload is already scheduled, so only
                        // lastEventTime is refreshed; otherwise channelsLoaded is cleared,
                        // selectionRunnable is scheduled and the image is shown, which stops
                        // further posts until it is hidden.
                        if (((CUPSMwax43) target).sampleImage.getVisibility() == View.VISIBLE) {
                            ((CUPSMwax43) target).lastEventTime = SystemClock.uptimeMillis();
                        } else {
                            ((CUPSMwax43) target).channelsLoaded = false;
                            // The no-argument Handler binds to the calling thread's looper, which
                            // is the UI thread for widget callbacks.
                            new Handler().postDelayed(((CUPSMwax43) target).selectionRunnable, 100);
                            ((CUPSMwax43) target).lastEventTime = SystemClock.uptimeMillis();
                            ((CUPSMwax43) target).sampleImage.setVisibility(View.VISIBLE);
                        }
                    }
                    ((CUPSMwax43) target).categoriesLoaded = true;


                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                try {

                    Log.d("CatchUpTvActivity", "onItemSelected: catList called...");

                    // Same first-event guard and scheduling as case 2, with firstSelection as the
                    // flag and dispatchRunnable as the delayed task.
                    if (((CatchUpTvActivity) target).firstSelection) {
                        ((CatchUpTvActivity) target).selectedChannel = position;

                        if (((CatchUpTvActivity) target).sampleImage.getVisibility() == View.VISIBLE) {
                            ((CatchUpTvActivity) target).lastEventTime = SystemClock.uptimeMillis();
                        } else {
                            ((CatchUpTvActivity) target).channelsLoaded = false;
                            new Handler().postDelayed(((CatchUpTvActivity) target).dispatchRunnable, 100);
                            ((CatchUpTvActivity) target).lastEventTime = SystemClock.uptimeMillis();
                            ((CatchUpTvActivity) target).sampleImage.setVisibility(View.VISIBLE);
                        }
                    }
                    ((CatchUpTvActivity) target).firstSelection = true;


                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                try {

                    // The position is stored both in the static AppConfig.pageIndex and on the
                    // activity before the guard, so even the first selection is recorded.
                    AppConfig.pageIndex = position;
                    ((ExoTvSeriesPlayerActivity) target).seasonPosition = position;

                    // unusedFlag is this branch's first-event guard; extraFlag is cleared before
                    // seekHideRunnable is posted.
                    if (((ExoTvSeriesPlayerActivity) target).unusedFlag) {

                        if (((ExoTvSeriesPlayerActivity) target).sampleImage.getVisibility() == View.VISIBLE) {
                            ((ExoTvSeriesPlayerActivity) target).lastCheckTime = SystemClock.uptimeMillis();
                        } else {
                            ((ExoTvSeriesPlayerActivity) target).extraFlag = false;
                            new Handler().postDelayed(((ExoTvSeriesPlayerActivity) target).seekHideRunnable, 100);
                            ((ExoTvSeriesPlayerActivity) target).lastCheckTime = SystemClock.uptimeMillis();
                            ((ExoTvSeriesPlayerActivity) target).sampleImage.setVisibility(View.VISIBLE);
                        }
                    }
                    ((ExoTvSeriesPlayerActivity) target).unusedFlag = true;

                    androidx.recyclerview.widget.RecyclerView.Adapter adapter;
                    // The episode adapter is chosen by isM3uSeries; if that adapter does not exist
                    // yet the branch returns, keeping the stored position without refreshing the
                    // list.
                    if (((ExoTvSeriesPlayerActivity) target).isM3uSeries) {
                        if (((ExoTvSeriesPlayerActivity) target).m3uEpisodeAdapter == null) {
                            return;
                        }
                        adapter = ((ExoTvSeriesPlayerActivity) target).m3uEpisodeAdapter;
                    } else {
                        if (((ExoTvSeriesPlayerActivity) target).stalkerEpisodeAdapter == null) {
                            return;
                        }
                        adapter = ((ExoTvSeriesPlayerActivity) target).stalkerEpisodeAdapter;
                    }
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 5:
                try {

                    ((ButtonConfig) target).selectedPosition = position;

                    Log.d("M3uFIIDirectFrag", "onItemSelected: "+((ButtonConfig) target).selectedPosition );

                    // The first event only sets selectionInitialized; later ones ask the host
                    // SettingActivity to refresh. A host of another class throws inside the inner
                    // try, which is printed without skipping the flag update below.
                    if (((ButtonConfig) target).selectionInitialized){
                        ButtonConfig fragment = (ButtonConfig) target;
                        try {
                            if ((SettingActivity) fragment.getHostActivity() != null) {
                                ((SettingActivity) fragment.getHostActivity()).refreshSettings();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ((ButtonConfig) target).selectionInitialized = true;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Types 6, 7 and 10 only record the position on their target; no refresh follows.
            case 6:
                ((ClickHandlerHost) target).selectedPosition = position;
                String string = AppConfig.placeholderPosterUrl;
                break;
            case 7:
                ((ActivityIntentHandler) target).selectedPosition = position;

                break;
            case 8:
                try {
                    ((M3uServersFragment) target).selectedServer = position;

                    Log.d("M3uServersFragment", "onItemSelected: " + ((M3uServersFragment) target).selectedServer);

                    // The first event only sets selectionInitialized; later ones call
                    // reloadServers, which can read the selectedServer just stored.
                    if (((M3uServersFragment) target).selectionInitialized) {
                        ((M3uServersFragment) target).reloadServers();
                    }
                    ((M3uServersFragment) target).selectionInitialized = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 9:
                // Same as case 8 for ServersFragment, without logging.
                try {
                    ((ServersFragment) target).selectedServer = position; // Copy the position
                    if (((ServersFragment) target).selectionInitialized) {
                        ((ServersFragment) target).reloadServers();
                    }
                    ((ServersFragment) target).selectionInitialized = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 10:
                ((PlaylistHolder) target).owner.selectedPosition = position;
                break;
            case 11:
                try {
                    // Shows the chosen episode's duration; a null duration keeps the previous
                    // text, and an out-of-range position throws IndexOutOfBoundsException, which
                    // is caught.
                    String quality = ((SeriesEpisode) ((M3uTvSeriesDetailActivity) target).episodes.get(position)).duration;
                    if (quality != null) {
                        ((M3uTvSeriesDetailActivity) target).lengthText.setText(quality);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 12:
                try {
                    // Stores the chosen channel as pendingChannel and shows its name; nothing here
                    // starts playback.
                    Log.d("ExoMobileChannelsAct", "onItemSelected: called...");

                    ((ExoMobileChannelsActivity) target).pendingChannel = (ChannelEntry) ((ExoMobileChannelsActivity) target).channels.get(position);
                    ExoMobileChannelsActivity activity = (ExoMobileChannelsActivity) target;
                    ChannelEntry liveStream = ((ExoMobileChannelsActivity) target).pendingChannel;
                    ((ExoMobileChannelsActivity) target).channelNameView.setText(liveStream.name);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 13:
                // The season is read from the shared ItemRegistry.errors list at the spinner
                // position, so the spinner's items must follow that list's order.
                try {

                    ((PStalkerTvSeriesSeasonDetailActivity) target).currentSeason = (SeasonInfo) ItemRegistry.errors.get(position);
                    // The season id is published in the static AppConfig.fileName, and below the
                    // position goes to the static StalkerTvSeriesDetailActivity.seasonIndex.
                    AppConfig.fileName = ((PStalkerTvSeriesSeasonDetailActivity) target).currentSeason.id;

                    ((PStalkerTvSeriesSeasonDetailActivity) target).episodeNames.clear();
                    ((PStalkerTvSeriesSeasonDetailActivity) target).episodeNames.addAll(((SeasonInfo) ItemRegistry.errors.get(position)).episodes);

                    ((PStalkerTvSeriesSeasonDetailActivity) target).selectedIndex = position;
                    StalkerTvSeriesDetailActivity.seasonIndex = position;

                    Log.d("PStalkerTvSeriesSeasonD", "POS: " + position);
                    Log.d("PStalkerTvSeriesSeasonD", "SFN: " + ((PStalkerTvSeriesSeasonDetailActivity) target).currentSeason.id);
                    Log.d("PStalkerTvSeriesSeasonD", "SS: " + AppConfig.fileName);
                    Log.d("PStalkerTvSeriesSeasonD", "BL: " + ((PStalkerTvSeriesSeasonDetailActivity) target).episodeNames);
                    Log.d("PStalkerTvSeriesSeasonD", "SI: " + StalkerTvSeriesDetailActivity.seasonIndex);

                    // On the first load only, the episode to focus is found by name. Example:
                    // names [E1, E2, E3] with firstEpisodeName E2 give episodePos 1; a name absent
                    // from this season gives -1 from indexOf; no name gives 0.
                    if (((PStalkerTvSeriesSeasonDetailActivity) target).isFirstLoad) {

                        if (StalkerTvSeriesDetailActivity.firstEpisodeName != null && !StalkerTvSeriesDetailActivity.firstEpisodeName.isEmpty()) {

                            ((PStalkerTvSeriesSeasonDetailActivity) target).episodePos = ((PStalkerTvSeriesSeasonDetailActivity) target).episodeNames.indexOf(StalkerTvSeriesDetailActivity.firstEpisodeName);

                        } else {
                            ((PStalkerTvSeriesSeasonDetailActivity) target).episodePos = 0;
                        }

                        ((PStalkerTvSeriesSeasonDetailActivity) target).isFirstLoad = false;
                    }

                    // hasLoaded is this branch's first-event guard; progressBar is the loading
                    // view and openAction the delayed task.
                    if (((PStalkerTvSeriesSeasonDetailActivity) target).hasLoaded) {

                        if (((PStalkerTvSeriesSeasonDetailActivity) target).progressBar.getVisibility() == View.VISIBLE) {
                            ((PStalkerTvSeriesSeasonDetailActivity) target).lastUpdateTime = SystemClock.uptimeMillis();
                        } else {
                            ((PStalkerTvSeriesSeasonDetailActivity) target).pendingLoad = false;
                            new Handler().postDelayed(((PStalkerTvSeriesSeasonDetailActivity) target).openAction, 100);
                            ((PStalkerTvSeriesSeasonDetailActivity) target).lastUpdateTime = SystemClock.uptimeMillis();
                            ((PStalkerTvSeriesSeasonDetailActivity) target).progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                    ((PStalkerTvSeriesSeasonDetailActivity) target).hasLoaded = true;

                    ((PStalkerTvSeriesSeasonDetailActivity) target).episodeAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 14:
                try {

                    M3uTvSeriesDetailActivity.selectedSeasonPosition = position;
                    // The season id picks the episodes out of AppCache.seasons; if that lookup
                    // returns null, the loop below throws into the catch and leaves episodes
                    // empty.
                    M3uTvSeriesDetailActivity.seasonId = ((EpisodeInfo) ((PM3uSeriesSeasonDetailActivity) target).seasons.get(position)).first;
                    ((PM3uSeriesSeasonDetailActivity) target).episodes.clear();
                    SeasonData seasonData = (SeasonData) AppCache.seasons.get(M3uTvSeriesDetailActivity.seasonId);

                    // Each cached episode is cast to SeriesEpisode while copying, so every entry
                    // must be of that class.
                    for (int i = 0; i < seasonData.episodes.size(); i++) {
                        ((PM3uSeriesSeasonDetailActivity) target).episodes.add((SeriesEpisode) seasonData.episodes.get(i));
                    }

                    // isFirstLoad is only cleared here; the reload below is guarded by isLoading
                    // instead.
                    if (((PM3uSeriesSeasonDetailActivity) target).isFirstLoad) {
                        ((PM3uSeriesSeasonDetailActivity) target).isFirstLoad = false;
                    }

                    // isLoading is this branch's first-event guard, with sampleImage as the
                    // loading view and seasonHolder as the delayed task.
                    if (((PM3uSeriesSeasonDetailActivity) target).isLoading) {
                        if (((PM3uSeriesSeasonDetailActivity) target).sampleImage.getVisibility() == View.VISIBLE) {
                            ((PM3uSeriesSeasonDetailActivity) target).lastActionTime = SystemClock.uptimeMillis();
                        } else {
                            ((PM3uSeriesSeasonDetailActivity) target).pendingFlag = false;
                            new Handler().postDelayed(((PM3uSeriesSeasonDetailActivity) target).seasonHolder, 100);
                            ((PM3uSeriesSeasonDetailActivity) target).lastActionTime = SystemClock.uptimeMillis();
                            ((PM3uSeriesSeasonDetailActivity) target).sampleImage.setVisibility(View.VISIBLE);
                        }
                    }
                    ((PM3uSeriesSeasonDetailActivity) target).isLoading = true;

                    ((PM3uSeriesSeasonDetailActivity) target).seasonsAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 15:
                break;
            case 16:
                try {
                    ((StalkerTvSeriesDetailActivity) target).selectedPosition = position;
                    Log.d("MoviesVivaDramaDetailAc", "onItemSelected: " + position);

                    // This branch has no first-event guard: every selection, including the first,
                    // either refreshes lastKeyTime or schedules pendingAction.
                    if (((StalkerTvSeriesDetailActivity) target).loadingView.getVisibility() == View.VISIBLE) {
                        ((StalkerTvSeriesDetailActivity) target).lastKeyTime = SystemClock.uptimeMillis();
                    } else {
                        ((StalkerTvSeriesDetailActivity) target).selectionHandled = false;
                        new Handler().postDelayed(((StalkerTvSeriesDetailActivity) target).pendingAction, 100);
                        ((StalkerTvSeriesDetailActivity) target).lastKeyTime = SystemClock.uptimeMillis();
                        ((StalkerTvSeriesDetailActivity) target).loadingView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 17:
                try {

                    Log.d("MoviesVivaDramaDetailAc", "onItemSelected: " + position);

                    // target is an ActivityHolder wrapping the activity; seasonIndex and seasonId
                    // are static, so they are shared across instances.
                    StalkerTvSeriesDetailActivity.seasonIndex = position; // SeasonIndex

                    ((StalkerTvSeriesDetailActivity) ((ActivityHolder) target).activity).episodeList.clear();
                    ((StalkerTvSeriesDetailActivity) ((ActivityHolder) target).activity).episodeList.addAll(((SeasonInfo) ((StalkerTvSeriesDetailActivity) ((ActivityHolder) target).activity).seasons.get(position)).episodes);
                    StalkerTvSeriesDetailActivity.seasonId = ((SeasonInfo) ((StalkerTvSeriesDetailActivity) ((ActivityHolder) target).activity).seasons.get(position)).id;
                    ((StalkerTvSeriesDetailActivity) ((ActivityHolder) target).activity).currentSeason = (SeasonInfo) ((StalkerTvSeriesDetailActivity) ((ActivityHolder) target).activity).seasons.get(position);
                    // The adapter and grid may not exist yet; when both do, the list refreshes,
                    // and after the first event the grid also moves back to the first episode of
                    // the new season.
                    if (((StalkerTvSeriesDetailActivity) ((ActivityHolder) target).activity).episodeAdapter != null
                            && ((StalkerTvSeriesDetailActivity) ((ActivityHolder) target).activity).episodesGridView != null) {

                        ((StalkerTvSeriesDetailActivity) ((ActivityHolder) target).activity).episodeAdapter.notifyDataSetChanged();

                        if (((StalkerTvSeriesDetailActivity) ((ActivityHolder) target).activity).selectionInitialized) {
                            ((StalkerTvSeriesDetailActivity) ((ActivityHolder) target).activity).episodesGridView.setSelection(0);
                        }
                    }
                    ((StalkerTvSeriesDetailActivity) ((ActivityHolder) target).activity).selectionInitialized = true;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Any other type, including 1, is the VLC player's season spinner.
            default:
                onPositionChanged(position);
                return;
        }
    }

    /**
     * Mirrors case 4 for VlcTvSeriesPlayerActivity: stores the position, applies the first-event
     * guard with loadingGif and controlsHideRunnable, then refreshes the adapter chosen by
     * isM3uSeries.
     */
    private void onPositionChanged(int position) {

        //*****Listen For Spinner Selection******

        try {
            AppConfig.pageIndex = position;
            ((VlcTvSeriesPlayerActivity) target).seasonPosition = position;

            if (((VlcTvSeriesPlayerActivity) target).selectionInitialized) { //Checking if first time or second time

                if (((VlcTvSeriesPlayerActivity) target).loadingGif.getVisibility() == View.VISIBLE) {
                    ((VlcTvSeriesPlayerActivity) target).lastInteractionTime = SystemClock.uptimeMillis();
                } else {
                    ((VlcTvSeriesPlayerActivity) target).selectionHandled = false;
                    // Posted only when loadingGif was hidden, and the gif is then shown, so
                    // repeated selections during a load only refresh lastInteractionTime.
                    new Handler().postDelayed(((VlcTvSeriesPlayerActivity) target).controlsHideRunnable, 100);
                    ((VlcTvSeriesPlayerActivity) target).lastInteractionTime = SystemClock.uptimeMillis();
                    ((VlcTvSeriesPlayerActivity) target).loadingGif.setVisibility(View.VISIBLE);
                }
            }

            ((VlcTvSeriesPlayerActivity) target).selectionInitialized = true;  //this will execute on next click

            RecyclerView.Adapter adapter;

            // A null adapter for the current series kind ends the method before any refresh.
            if (((VlcTvSeriesPlayerActivity) target).isM3uSeries) {
                if (((VlcTvSeriesPlayerActivity) target).m3uEpisodesAdapter == null) {
                    return;
                }
                adapter = ((VlcTvSeriesPlayerActivity) target).m3uEpisodesAdapter;
            } else {
                if (((VlcTvSeriesPlayerActivity) target).stalkerEpisodesAdapter == null) {
                    return;
                }
                adapter = ((VlcTvSeriesPlayerActivity) target).stalkerEpisodesAdapter;
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing a selection needs no reaction in any branch.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        //stub
    }
}
