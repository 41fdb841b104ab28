/*
 * Fetches paged EPG entries for one channel in the background and groups them by day for the
 * timeshift activity. doInBackground calls loadLiveEpgs: in mode 0 it loads only the day before
 * selectedDate, and in other modes it delegates to loadNowPlaying. loadNowPlaying loads the
 * previous, selected and next days and finds the programme now playing. Both write into shared
 * activity state: epgPage is reused as the buffer for each page, while epgDates, epgById,
 * loadedDates and epgByDate build up across calls. onPostExecute passes the returned string to
 * handleEpgResult, where an empty string means the selected day had no entries.
 */
package app.core;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;
import com.syralix.appforcepro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public final class LiveEpgLoadTask extends AsyncTask {
    /**
     * 0 loads only the previous day and ignores the result afterwards; any other value loads three
     * days and reacts to the result.
     */
    public final int mode;
    public final LiveTimeshiftStalkerCase2Activity activity;


    public LiveEpgLoadTask(LiveTimeshiftStalkerCase2Activity liveTimeshiftStalkerCase2Activity, int i) {
        this.mode = i;
        this.activity = liveTimeshiftStalkerCase2Activity;
    }


    /**
     * Returns an empty string only when the first page for the selected date is empty; every other
     * path, including caught failures, returns done.
     */
    private String loadNowPlaying() {
        LiveTimeshiftStalkerCase2Activity timeshiftActivity = activity;
        try {
            // Cleared at the start and not set back to true anywhere in this method.
            timeshiftActivity.epgLoaded = false;
            ArrayList loadedDates = timeshiftActivity.loadedDates;
            HashMap epgById = timeshiftActivity.epgById;
            VideoItem currentProgram = timeshiftActivity.currentProgram;
            ArrayList epgDates = timeshiftActivity.epgDates;
            // Gathers the entries of every fetched page of all three days; the grouping at the end
            // reads only this vector, not epgPage.
            Vector allEntries = new Vector();
            // The date before the selected one; stays the selected date if shifting fails
            String previousDate = timeshiftActivity.selectedDate;
            try {
                try {
                    previousDate = timeshiftActivity.previousDate(previousDate);
                    try {
                        timeshiftActivity.epgPage.clear();
                        timeshiftActivity.epgPage = ApiClient.fetchEpgPage(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, String.valueOf(timeshiftActivity.channelId), previousDate, "1");
                        allEntries.addAll(timeshiftActivity.epgPage);
                        for (int i = 0; i < timeshiftActivity.epgPage.size(); i++) {
                            // The day key is the part of startTime before the first space. It is
                            // added to epgDates only once, while epgById keeps the last entry seen
                            // for each id.
                            if (!epgDates.contains(((VideoItem) timeshiftActivity.epgPage.get(i)).startTime.split(" ")[0])) {
                                epgDates.add(((VideoItem) timeshiftActivity.epgPage.get(i)).startTime.split(" ")[0]);
                            }
                            epgById.put(((VideoItem) timeshiftActivity.epgPage.get(i)).id, timeshiftActivity.epgPage.get(i));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Ten entries per page
                    int pages = ((VideoItem) timeshiftActivity.epgPage.get(0)).totalItems / 10;
                    // Rounds up: totalItems 23 gives 23 / 10 = 2 with remainder 3, so pages
                    // becomes 3 and the loop fetches pages 2 and 3, page 1 having been fetched
                    // above.
                    if (((VideoItem) timeshiftActivity.epgPage.get(0)).totalItems % 10 != 0) {
                        pages++;
                    }
                    // A failing page is logged and the loop moves on, so it drops only that page's
                    // entries.
                    for (int page = 2; page <= pages; page++) {
                        try {
                            timeshiftActivity.epgPage.clear();
                            timeshiftActivity.epgPage = ApiClient.fetchEpgPage(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, String.valueOf(timeshiftActivity.channelId), previousDate, String.valueOf(page));
                            allEntries.addAll(timeshiftActivity.epgPage);
                            for (int i = 0; i < timeshiftActivity.epgPage.size(); i++) {
                                if (!epgDates.contains(((VideoItem) timeshiftActivity.epgPage.get(i)).startTime.split(" ")[0])) {
                                    epgDates.add(((VideoItem) timeshiftActivity.epgPage.get(i)).startTime.split(" ")[0]);
                                }
                                epgById.put(((VideoItem) timeshiftActivity.epgPage.get(i)).id, timeshiftActivity.epgPage.get(i));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when the date shift or a fetch failed, because those exceptions are
                // caught by the inner try. If previousDate threw, the variable still holds
                // selectedDate, and that date is what gets recorded.
                loadedDates.add(previousDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                timeshiftActivity.epgPage.clear();
                timeshiftActivity.epgPage = ApiClient.fetchEpgPage(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, String.valueOf(timeshiftActivity.channelId), timeshiftActivity.selectedDate, "1");
                // An empty first page for the selected day ends the method here, skipping the next
                // day and the grouping, so this call leaves epgByDate unchanged.
                if (timeshiftActivity.epgPage.isEmpty()) {
                    return "";
                }
                allEntries.addAll(timeshiftActivity.epgPage);
                for (int i = 0; i < timeshiftActivity.epgPage.size(); i++) {
                    if (!epgDates.contains(((VideoItem) timeshiftActivity.epgPage.get(i)).startTime.split(" ")[0])) {
                        epgDates.add(((VideoItem) timeshiftActivity.epgPage.get(i)).startTime.split(" ")[0]);
                    }
                    epgById.put(((VideoItem) timeshiftActivity.epgPage.get(i)).id, timeshiftActivity.epgPage.get(i));
                }
                int pages = ((VideoItem) timeshiftActivity.epgPage.get(0)).totalItems / 10;
                if (((VideoItem) timeshiftActivity.epgPage.get(0)).totalItems % 10 != 0) {
                    pages++;
                }
                for (int page = 2; page <= pages; page++) {
                    try {
                        timeshiftActivity.epgPage.clear();
                        timeshiftActivity.epgPage = ApiClient.fetchEpgPage(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, String.valueOf(timeshiftActivity.channelId), timeshiftActivity.selectedDate, String.valueOf(page));
                        allEntries.addAll(timeshiftActivity.epgPage);
                        for (int i = 0; i < timeshiftActivity.epgPage.size(); i++) {
                            if (!epgDates.contains(((VideoItem) timeshiftActivity.epgPage.get(i)).startTime.split(" ")[0])) {
                                epgDates.add(((VideoItem) timeshiftActivity.epgPage.get(i)).startTime.split(" ")[0]);
                            }
                            epgById.put(((VideoItem) timeshiftActivity.epgPage.get(i)).id, timeshiftActivity.epgPage.get(i));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Recorded unless an exception escapes to the catch below; errors on pages 2 and
                // later are caught inside the loop and do not prevent it.
                loadedDates.add(timeshiftActivity.selectedDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Page 1 of the next day is requested here, then any later pages of that day.
                String nextDate = timeshiftActivity.nextDate(timeshiftActivity.selectedDate);
                timeshiftActivity.epgPage.clear();
                timeshiftActivity.epgPage = ApiClient.fetchEpgPage(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, String.valueOf(timeshiftActivity.channelId), nextDate, "1");
                allEntries.addAll(timeshiftActivity.epgPage);
                for (int i = 0; i < timeshiftActivity.epgPage.size(); i++) {
                    if (!epgDates.contains(((VideoItem) timeshiftActivity.epgPage.get(i)).startTime.split(" ")[0])) {
                        epgDates.add(((VideoItem) timeshiftActivity.epgPage.get(i)).startTime.split(" ")[0]);
                    }
                    epgById.put(((VideoItem) timeshiftActivity.epgPage.get(i)).id, timeshiftActivity.epgPage.get(i));
                }
                if (!timeshiftActivity.epgPage.isEmpty()) {
                    int pages = ((VideoItem) timeshiftActivity.epgPage.get(0)).totalItems / 10;
                    if (((VideoItem) timeshiftActivity.epgPage.get(0)).totalItems % 10 != 0) {
                        pages++;
                    }
                    for (int page = 2; page <= pages; page++) {
                        try {
                            timeshiftActivity.epgPage.clear();
                            timeshiftActivity.epgPage = ApiClient.fetchEpgPage(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, String.valueOf(timeshiftActivity.channelId), nextDate, String.valueOf(page));
                            allEntries.addAll(timeshiftActivity.epgPage);
                            for (int i = 0; i < timeshiftActivity.epgPage.size(); i++) {
                                if (!epgDates.contains(((VideoItem) timeshiftActivity.epgPage.get(i)).startTime.split(" ")[0])) {
                                    epgDates.add(((VideoItem) timeshiftActivity.epgPage.get(i)).startTime.split(" ")[0]);
                                }
                                epgById.put(((VideoItem) timeshiftActivity.epgPage.get(i)).id, timeshiftActivity.epgPage.get(i));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                loadedDates.add(nextDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For each known day, dayEntries collects the entries whose startTime contains that
            // day string, and the list replaces the day's entry in epgByDate. epgDates may hold
            // days from earlier calls, whose lists are then rebuilt from this call's entries
            // alone.
            for (int i = 0; i < epgDates.size(); i++) {
                Vector dayEntries = new Vector();
                for (int j = 0; j < allEntries.size(); j++) {
                    // The first entry flagged nowPlaying == 1 wins. nowPlayingFound is set here
                    // and never cleared, so later entries, and later calls, leave selectedDate and
                    // currentProgram as they are. The fields are copied into the existing
                    // currentProgram object rather than replacing it.
                    if (!timeshiftActivity.nowPlayingFound && ((VideoItem) allEntries.get(j)).nowPlaying == 1 && !timeshiftActivity.nowPlayingFound) {
                        timeshiftActivity.nowPlayingFound = true;
                        Log.d("LiveTimeshiftStalker", "doInBackground getNowPlaying " + ((VideoItem) allEntries.get(j)).nowPlaying);
                        String startTime = ((VideoItem) allEntries.get(j)).startTime;
                        // selectedDate moves to the now-playing entry's day only after all fetches
                        // are done, so the change affects later loads only.
                        timeshiftActivity.selectedDate = ((VideoItem) allEntries.get(j)).startTime.split(" ")[0];
                        timeshiftActivity.nowPlayingEnd = ((VideoItem) allEntries.get(j)).endTime;
                        ((VideoItem) allEntries.get(j)).getClass();
                        currentProgram.id = ((VideoItem) allEntries.get(j)).id;
                        currentProgram.startTime = ((VideoItem) allEntries.get(j)).startTime;
                        currentProgram.endTime = ((VideoItem) allEntries.get(j)).endTime;
                        currentProgram.nowPlaying = ((VideoItem) allEntries.get(j)).nowPlaying;
                        currentProgram.title = ((VideoItem) allEntries.get(j)).title;
                        currentProgram.description = ((VideoItem) allEntries.get(j)).description;
                        currentProgram.getClass();
                        currentProgram.archiveMark = ((VideoItem) allEntries.get(j)).archiveMark;
                        currentProgram.realId = ((VideoItem) allEntries.get(j)).realId;
                    }
                    if (((VideoItem) allEntries.get(j)).startTime.contains((CharSequence) epgDates.get(i))) {
                        dayEntries.add((VideoItem) allEntries.get(j));
                    }
                }
                timeshiftActivity.epgByDate.put((String) epgDates.get(i), dayEntries);
            }
            return "done";
        } catch (Exception e) {
            e.printStackTrace();
            return "done";
        }
    }

    /**
     * The dates arguments are ignored; the day to load is always derived from selectedDate.
     */
    public final String loadLiveEpgs(String... dates) {
        switch (this.mode) {
            case 0:
                LiveTimeshiftStalkerCase2Activity timeshiftActivity = activity;
                try {
                    Vector entries = new Vector();
                    String date = timeshiftActivity.selectedDate;
                    try {
                        date = timeshiftActivity.previousDate(date);
                        timeshiftActivity.epgPage.clear();
                        timeshiftActivity.epgPage = ApiClient.fetchEpgPage(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, String.valueOf(timeshiftActivity.channelId), date, "1");
                        entries.addAll(timeshiftActivity.epgPage);
                        for (int i = 0; i < timeshiftActivity.epgPage.size(); i++) {
                            if (!timeshiftActivity.epgDates.contains(((VideoItem) timeshiftActivity.epgPage.get(i)).startTime.split(" ")[0])) {
                                timeshiftActivity.epgDates.add(((VideoItem) timeshiftActivity.epgPage.get(i)).startTime.split(" ")[0]);
                            }
                            timeshiftActivity.epgById.put(((VideoItem) timeshiftActivity.epgPage.get(i)).id, timeshiftActivity.epgPage.get(i));
                        }
                        int pages = ((VideoItem) timeshiftActivity.epgPage.get(0)).totalItems / 10;
                        if (((VideoItem) timeshiftActivity.epgPage.get(0)).totalItems % 10 != 0) {
                            pages++;
                        }
                        for (int page = 2; page <= pages; page++) {
                            try {
                                timeshiftActivity.epgPage.clear();
                                timeshiftActivity.epgPage = ApiClient.fetchEpgPage(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, String.valueOf(timeshiftActivity.channelId), date, String.valueOf(page));
                                entries.addAll(timeshiftActivity.epgPage);
                                for (int i = 0; i < timeshiftActivity.epgPage.size(); i++) {
                                    if (!timeshiftActivity.epgDates.contains(((VideoItem) timeshiftActivity.epgPage.get(i)).startTime.split(" ")[0])) {
                                        timeshiftActivity.epgDates.add(((VideoItem) timeshiftActivity.epgPage.get(i)).startTime.split(" ")[0]);
                                    }
                                    timeshiftActivity.epgById.put(((VideoItem) timeshiftActivity.epgPage.get(i)).id, timeshiftActivity.epgPage.get(i));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Skipped when any step above throws, including get(0) on an empty first
                        // page, because the catch below jumps past it.
                        timeshiftActivity.loadedDates.add(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Log.d("LiveTimeshiftStalker", "liveTimeShiftStalkerEpgs: SIZE " + entries.size());
                        Vector dayEntries = new Vector();
                        for (int i = 0; i < entries.size(); i++) {
                            // Unlike loadNowPlaying, only the fetched day is regrouped; other days
                            // in epgByDate keep their lists.
                            if (((VideoItem) entries.get(i)).startTime.contains(date)) {
                                dayEntries.add((VideoItem) entries.get(i));
                            }
                        }
                        timeshiftActivity.epgByDate.put(date, dayEntries);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            default:
                return loadNowPlaying();
        }
    }

    /**
     * Mode 0 ignores the result. Otherwise an empty string shows the no-recordings message
     * followed by the channel name, and hides epgLayout (8 is View.GONE). Any other result starts
     * an ActivityHolder on a new thread, built from the channel id, 10 and the activity.
     */
    public final void handleEpgResult(String result) {
        int i = this.mode;
        LiveTimeshiftStalkerCase2Activity timeshiftActivity = activity;
        switch (i) {
            case 0:
                return;
            default:
                if (result.equals("")) {
                    TextView textView = timeshiftActivity.emptyText;
                    LogUtil.appendAndSetText(new StringBuilder().append(timeshiftActivity.getResources().getString(R.string.no_recordings_found_for)).append(" "),
                            timeshiftActivity.channelName, textView);
                    timeshiftActivity.emptyText.setVisibility(View.VISIBLE);
                    timeshiftActivity.epgLayout.setVisibility(View.GONE);
                } else {
                    new Thread(new PlaybackTaskRunnable(timeshiftActivity.channelId, 10, timeshiftActivity)).start();
                }
                return;
        }
    }

    /**
     * The params are cast to String[] and passed through, but loadLiveEpgs never reads them.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                String[] dates = (String[]) params;
                return loadLiveEpgs(dates);
            default:
                String[] otherDates = (String[]) params;
                return loadLiveEpgs(otherDates);
        }
    }

    /**
     * Runs on the UI thread, which is why view changes are made only in handleEpgResult and not
     * during loading.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
                String text = (String) result;
                handleEpgResult(text);
                return;
            default:
                String otherText = (String) result;
                handleEpgResult(otherText);
                return;
        }
    }
}
