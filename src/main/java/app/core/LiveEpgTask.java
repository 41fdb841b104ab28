/*
 * Loads timeshift programme-guide entries for the activity's stream on a background thread and
 * groups them by date into the activity's own collections. The mode fixed at construction steers
 * both phases. doInBackground calls fetchEpg, which in mode 0 fetches every page of the normalized
 * currentQuery and files the matches under that query, and in any other mode runs fetchAllEpg's
 * three lookups. onPostExecute hands the String result to showResult, which does nothing in mode
 * 0. All lookups write the activity's pageItems, dateKeys, itemsById, searchedNames and epgByDate,
 * so two tasks running at once would share those collections.
 */
package app.core;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.syralix.appforcepro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Declared on the raw AsyncTask type, so arguments and result travel as Object. Every path through
 * doInBackground returns a String from fetchEpg, and onPostExecute casts it back to String.
 */
public final class LiveEpgTask extends AsyncTask {
    /**
     * Selects the work done in each phase. 0 means the single normalized-query fetch with no UI
     * change; any other value means fetchAllEpg plus the result handling in showResult.
     */
    public final int mode;
    /**
     * The activity whose fields are read and written from the background thread, and whose views
     * showResult changes on the UI thread.
     */
    public final LiveTimeshiftStalkerActivity activity;

    public LiveEpgTask(LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity, int mode) {
        this.mode = mode;
        this.activity = liveTimeshiftStalkerActivity;
    }

    /**
     * Runs three lookups in order: the normalized query (all pages), the raw currentQuery (all
     * pages, skipped when it equals the normalized query), then the alternate query (first page
     * only). Each one feeds dateKeys, itemsById and
     * the combined list, and a failing lookup is logged while the next one still runs.
     */
    private String fetchAllEpg() {
        try {
            // busy is cleared before any lookup starts, so it is already false while the fetches
            // below are still running.
            this.activity.busy = false;
            LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity = this.activity;
            // These locals alias the activity's own collections and currentItem. Every add, put
            // and field write below lands on the activity, and entries left there by earlier runs
            // are not cleared.
            ArrayList<String> searchedNames = liveTimeshiftStalkerActivity.searchedNames;
            HashMap<String, VideoItem> itemsById = liveTimeshiftStalkerActivity.itemsById;
            VideoItem videoItem = liveTimeshiftStalkerActivity.currentItem;
            ArrayList<String> dateKeys = liveTimeshiftStalkerActivity.dateKeys;
            // Holds every item from every lookup in fetch order. Unlike itemsById it is not keyed
            // by id, so an item returned by two lookups is held twice.
            Vector<VideoItem> allItems = new Vector<>();
            // Stays null when normalizeQuery throws. The raw-query equality check below then never
            // matches, and the raw query is fetched.
            String normalizedQuery = null;
            try {
                String normalizeQuery = this.activity.currentQuery;
                try {
                    normalizeQuery = this.activity.normalizeQuery(normalizeQuery);
                    normalizedQuery = normalizeQuery;
                    try {
                        this.activity.pageItems.clear();
                        LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity3 = this.activity;
                        Vector<VideoItem> fetchPage = ApiClient.fetchEpgPage(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, String.valueOf(liveTimeshiftStalkerActivity3.streamId), normalizeQuery, "1");
                        liveTimeshiftStalkerActivity3.pageItems = fetchPage;
                        allItems.addAll(fetchPage);
                        for (int i = 0; i < this.activity.pageItems.size(); i++) {
                            // The date key is the part of startTime before the first space, or the
                            // whole string if it has no space. dateKeys keeps each key once in
                            // first-seen order, and itemsById keeps the last item seen for each
                            // id.
                            if (!dateKeys.contains(this.activity.pageItems.get(i).startTime.split(" ")[0])) {
                                dateKeys.add(this.activity.pageItems.get(i).startTime.split(" ")[0]);
                            }
                            itemsById.put(this.activity.pageItems.get(i).id, this.activity.pageItems.get(i));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // ten items per page, so round the page count up
                    int pageCount = this.activity.pageItems.get(0).totalItems / 10;
                    // For totalItems 25, 25 / 10 = 2 and the remainder 5 makes 3, so pages 2 and 3
                    // are requested; 20 gives exactly 2. If page 1 failed or came back empty,
                    // get(0) throws and the catch below skips every further page.
                    if (this.activity.pageItems.get(0).totalItems % 10 != 0) {
                        pageCount++;
                    }
                    for (int page = 2; page <= pageCount; page++) {
                        // Each page has its own try, so one failed page is logged and the next
                        // page is still requested.
                        try {
                            this.activity.pageItems.clear();
                            LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity4 = this.activity;
                            Vector<VideoItem> fetchPage2 = ApiClient.fetchEpgPage(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, String.valueOf(liveTimeshiftStalkerActivity4.streamId), normalizeQuery, String.valueOf(page));
                            liveTimeshiftStalkerActivity4.pageItems = fetchPage2;
                            allItems.addAll(fetchPage2);
                            for (int i4 = 0; i4 < this.activity.pageItems.size(); i4++) {
                                if (!dateKeys.contains(this.activity.pageItems.get(i4).startTime.split(" ")[0])) {
                                    dateKeys.add(this.activity.pageItems.get(i4).startTime.split(" ")[0]);
                                }
                                itemsById.put(this.activity.pageItems.get(i4).id, this.activity.pageItems.get(i4));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Runs whether or not the page fetches succeeded. When normalizeQuery itself
                // threw, the unchanged currentQuery is what gets recorded here.
                searchedNames.add(normalizeQuery);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            rawLookup:
            try {
                this.activity.pageItems.clear();
                // The raw query is not fetched when it equals the normalized one, so the combined
                // list does not get those items twice.
                Vector<VideoItem> fetchPage3 = this.activity.currentQuery.equals(normalizedQuery) ? new Vector<VideoItem>() : ApiClient.fetchEpgPage(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, String.valueOf(this.activity.streamId), this.activity.currentQuery, "1");
                LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity5 = this.activity;
                liveTimeshiftStalkerActivity5.pageItems = fetchPage3;
                // An empty first page for the raw query with nothing found before ends the task
                // with "", and showResult then shows the no-recordings text. Otherwise the rest of
                // the raw query is skipped and the found items are still grouped into epgByDate.
                if (fetchPage3.isEmpty()) {
                    if (allItems.isEmpty()) {
                        // An equal raw query yields an empty vector above, so a normalized lookup
                        // that found nothing also ends the task here. The alternate lookup and the
                        // date grouping are then skipped as well.
                        return "";
                    }
                    // break leaves the labelled try. searchedNames does not get currentQuery, and
                    // control goes on to the alternate lookup.
                    break rawLookup;
                }
                allItems.addAll(this.activity.pageItems);
                for (int i5 = 0; i5 < this.activity.pageItems.size(); i5++) {
                    if (!dateKeys.contains(this.activity.pageItems.get(i5).startTime.split(" ")[0])) {
                        dateKeys.add(this.activity.pageItems.get(i5).startTime.split(" ")[0]);
                    }
                    itemsById.put(this.activity.pageItems.get(i5).id, this.activity.pageItems.get(i5));
                }
                // pageItems is known to be non-empty here, so get(0) reads page 1's totalItems,
                // and the same ceiling division as above applies.
                int rawPageCount = this.activity.pageItems.get(0).totalItems / 10;
                if (this.activity.pageItems.get(0).totalItems % 10 != 0) {
                    rawPageCount++;
                }
                for (int page = 2; page <= rawPageCount; page++) {
                    try {
                        this.activity.pageItems.clear();
                        LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity6 = this.activity;
                        Vector<VideoItem> fetchPage4 = ApiClient.fetchEpgPage(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, String.valueOf(liveTimeshiftStalkerActivity6.streamId), liveTimeshiftStalkerActivity6.currentQuery, String.valueOf(page));
                        liveTimeshiftStalkerActivity6.pageItems = fetchPage4;
                        allItems.addAll(fetchPage4);
                        for (int i8 = 0; i8 < this.activity.pageItems.size(); i8++) {
                            if (!dateKeys.contains(this.activity.pageItems.get(i8).startTime.split(" ")[0])) {
                                dateKeys.add(this.activity.pageItems.get(i8).startTime.split(" ")[0]);
                            }
                            itemsById.put(this.activity.pageItems.get(i8).id, this.activity.pageItems.get(i8));
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                searchedNames.add(this.activity.currentQuery);
            } catch (Exception e4) {
                // A failed raw fetch is only logged. It never reaches the empty-page return, so
                // the alternate lookup still runs.
                e4.printStackTrace();
            }
            try {
                // The alternate query fetches page 1 only, whatever its totalItems. If
                // alternateQuery or the fetch throws, nothing from it is added, not even to
                // searchedNames.
                String alternateQuery = this.activity.alternateQuery(this.activity.currentQuery);
                this.activity.pageItems.clear();
                LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity7 = this.activity;
                Vector<VideoItem> fetchPage5 = ApiClient.fetchEpgPage(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, String.valueOf(liveTimeshiftStalkerActivity7.streamId), alternateQuery, "1");
                liveTimeshiftStalkerActivity7.pageItems = fetchPage5;
                allItems.addAll(fetchPage5);
                for (int i9 = 0; i9 < this.activity.pageItems.size(); i9++) {
                    if (!dateKeys.contains(this.activity.pageItems.get(i9).startTime.split(" ")[0])) {
                        dateKeys.add(this.activity.pageItems.get(i9).startTime.split(" ")[0]);
                    }
                    itemsById.put(this.activity.pageItems.get(i9).id, this.activity.pageItems.get(i9));
                }
                searchedNames.add(alternateQuery);
            } catch (Exception e5) {
                e5.printStackTrace();
            }
            // Each date key gets a fresh list built from this run's allItems, including keys left
            // in dateKeys by earlier runs. That list replaces any earlier epgByDate entry, so a
            // key with no items this run is stored with an empty list.
            int dateIndex = 0;
            while (dateIndex < dateKeys.size()) {
                Vector<VideoItem> dateItems = new Vector<>();
                for (int i11 = 0; i11 < allItems.size(); i11++) {
                    // matchFound is activity state that this task never resets. Only the first
                    // item with nowPlaying == 1 is captured, and none at all if an earlier run
                    // already set the flag. Until a match is found, the check repeats in every
                    // date pass.
                    if (!this.activity.matchFound && allItems.get(i11).nowPlaying == 1) {
                        LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity8 = this.activity;
                        if (!liveTimeshiftStalkerActivity8.matchFound) {
                            // remember the programme that is playing now
                            liveTimeshiftStalkerActivity8.matchFound = true;
                            String startTime = allItems.get(i11).startTime;
                            LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity9 = this.activity;
                            // currentQuery becomes the now-playing item's date key. The item's
                            // fields are then copied into currentItem in place, so any holder of
                            // that object sees the new values.
                            liveTimeshiftStalkerActivity9.currentQuery = allItems.get(i11).startTime.split(" ")[0];
                            this.activity.currentEndTime = allItems.get(i11).endTime;
                            videoItem.id = allItems.get(i11).id;
                            videoItem.startTime = allItems.get(i11).startTime;
                            videoItem.endTime = allItems.get(i11).endTime;
                            videoItem.nowPlaying = allItems.get(i11).nowPlaying;
                            videoItem.title = allItems.get(i11).title;
                            videoItem.description = allItems.get(i11).description;
                            videoItem.archiveMark = allItems.get(i11).archiveMark;
                            videoItem.realId = allItems.get(i11).realId;
                        }
                    }
                    // contains is a substring match. An item is filed under every date key found
                    // anywhere in its startTime, not only the key taken from before its first
                    // space.
                    if (allItems.get(i11).startTime.contains(dateKeys.get(dateIndex))) {
                        dateItems.add(allItems.get(i11));
                        Log.d("LiveTimeshiftStalker", "doInBackground: v= " + allItems.get(i11).startTime + " - " + allItems.get(i11).endTime);
                    }
                }
                Log.d("LiveTimeshiftStalker", "doInBackground: now adding in epg hashmap with date: " + dateKeys.get(dateIndex));
                HashMap<String, Vector<VideoItem>> epgByDate = this.activity.epgByDate;
                epgByDate.put(dateKeys.get(dateIndex), dateItems);
                Log.d("LiveTimeshiftStalker", "epg SIZE " + epgByDate.size());
                dateIndex++;
            }
        } catch (Exception e6) {
            e6.printStackTrace();
        }
        // Returns "done" even when lookups failed, so the found-recordings path in showResult
        // runs. Only an empty raw-query page with no earlier items returns "".
        return "done";
    }

    /**
     * In mode 0 the arguments are ignored and only the normalized currentQuery is fetched, all
     * pages, into the shared collections. Matches are filed in epgByDate under the normalized
     * query itself, and "" is returned in every case. Any other mode hands over to fetchAllEpg.
     */
    public final String fetchEpg(String... strArr) {
        switch (this.mode) {
            case 0:
                try {
                    Vector<VideoItem> allItems = new Vector<>();
                    // If normalizeQuery throws, the catch below skips all fetching. An empty list
                    // is then still stored in epgByDate under the unchanged currentQuery.
                    String normalizeQuery = this.activity.currentQuery;
                    try {
                        normalizeQuery = this.activity.normalizeQuery(normalizeQuery);
                        this.activity.pageItems.clear();
                        Log.d("LiveTimeshiftStalker", "doInBackground: request gone for = " + normalizeQuery + " 1");
                        LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity = this.activity;
                        Vector<VideoItem> fetchPage = ApiClient.fetchEpgPage(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, String.valueOf(liveTimeshiftStalkerActivity.streamId), normalizeQuery, "1");
                        liveTimeshiftStalkerActivity.pageItems = fetchPage;
                        allItems.addAll(fetchPage);
                        for (int i = 0; i < this.activity.pageItems.size(); i++) {
                            if (!this.activity.dateKeys.contains(this.activity.pageItems.get(i).startTime.split(" ")[0])) {
                                this.activity.dateKeys.add(this.activity.pageItems.get(i).startTime.split(" ")[0]);
                            }
                            this.activity.itemsById.put(this.activity.pageItems.get(i).id, this.activity.pageItems.get(i));
                        }
                        // ten items per page, so round the page count up
                        int pageCount = this.activity.pageItems.get(0).totalItems / 10;
                        if (this.activity.pageItems.get(0).totalItems % 10 != 0) {
                            pageCount++;
                        }
                        for (int page = 2; page <= pageCount; page++) {
                            try {
                                this.activity.pageItems.clear();
                                Log.d("LiveTimeshiftStalker", "doInBackground: request gone for = " + normalizeQuery + " " + page);
                                LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity2 = this.activity;
                                Vector<VideoItem> fetchPage2 = ApiClient.fetchEpgPage(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, String.valueOf(liveTimeshiftStalkerActivity2.streamId), normalizeQuery, String.valueOf(page));
                                liveTimeshiftStalkerActivity2.pageItems = fetchPage2;
                                allItems.addAll(fetchPage2);
                                for (int i4 = 0; i4 < this.activity.pageItems.size(); i4++) {
                                    if (!this.activity.dateKeys.contains(this.activity.pageItems.get(i4).startTime.split(" ")[0])) {
                                        this.activity.dateKeys.add(this.activity.pageItems.get(i4).startTime.split(" ")[0]);
                                    }
                                    this.activity.itemsById.put(this.activity.pageItems.get(i4).id, this.activity.pageItems.get(i4));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        this.activity.searchedNames.add(normalizeQuery);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    Log.d("LiveTimeshiftStalker", "liveTimeShiftStalkerEpgs: SIZE " + allItems.size());
                    Vector<VideoItem> dateItems = new Vector<>();
                    for (int i5 = 0; i5 < allItems.size(); i5++) {
                        // Items whose startTime does not contain the normalized query are left out
                        // of this list, but they stay in itemsById and dateKeys.
                        if (allItems.get(i5).startTime.contains(normalizeQuery)) {
                            dateItems.add(allItems.get(i5));
                            Log.d("LiveTimeshiftStalker", "doInBackground: v= " + allItems.get(i5).startTime + " - " + allItems.get(i5).endTime);
                        }
                    }
                    Log.d("LiveTimeshiftStalker", "doInBackground: now adding in epg hashmap with date: " + normalizeQuery);
                    HashMap<String, Vector<VideoItem>> epgByDate = this.activity.epgByDate;
                    // put replaces any earlier list stored under the same key.
                    epgByDate.put(normalizeQuery, dateItems);
                    Log.d("LiveTimeshiftStalker", "epg SIZE " + epgByDate.size());
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                return "";
            default:
                return fetchAllEpg();
        }
    }

    /**
     * Called from onPostExecute on the UI thread. A non-empty result, which is fetchAllEpg's
     * "done", posts the activity's hideLoaderTask at once and ActionRunnable 12 after 200 ms. An
     * empty result shows the no-recordings text followed by defaultText and hides contentLayout.
     */
    public final void showResult(String result) {
        switch (this.mode) {
            case 0:
                return;
            default:
                LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity = this.activity;
                if (!result.equals("")) {
                    liveTimeshiftStalkerActivity.uiHandler.postDelayed(liveTimeshiftStalkerActivity.hideLoaderTask, 0L);
                    // new Handler() binds to the UI thread's looper here, so the runnable runs on
                    // the UI thread 200 ms after hideLoaderTask was posted.
                    new Handler().postDelayed(new ActionRunnable(12, this), 200L);
                } else {
                    TextView textView = liveTimeshiftStalkerActivity.emptyText;
                    LogUtil.appendAndSetText(new StringBuilder().append(liveTimeshiftStalkerActivity.getResources().getString(R.string.no_recordings_found_for)).append(" "), liveTimeshiftStalkerActivity.defaultText, textView);
                    liveTimeshiftStalkerActivity.emptyText.setVisibility(View.VISIBLE);
                    liveTimeshiftStalkerActivity.contentLayout.setVisibility(View.GONE);
                }
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Both branches end in fetchEpg. Mode 0 passes the arguments on cast to String[], though
        // fetchEpg does not read them.
        switch (this.mode) {
            case 0:
                return fetchEpg((String[]) objArr);
            default:
                return fetchEpg();
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
                showResult((String) result);
                return;
            default:
                showResult((String) result);
                return;
        }
    }
}
