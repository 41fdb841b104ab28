/*
 * Handles the EPG listings request for EpgListingsActivity. onResponse parses the "epg_listings"
 * array into activity.items. It then sorts the shared static EpgProgram.days, shows them in the
 * day list and selects EpgProgram.currentDay. Finally it collects that day's programs into
 * pendingItems for the catch-up list. onResult logs Volley errors and follows a 301, 302 or 303
 * redirect by requesting the Location URL again, once, while activity.ready is set.
 */
package app.core;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.util.Log;

import com.syralix.appforcepro.EpgListingsActivity;

import java.util.Collections;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlayerController implements Response.Listener<String>, ResultCallback7 {
    public final EpgListingsActivity activity;

    public PlayerController(EpgListingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String json) {
        JSONArray jsonArray;
        int length;
        Throwable e;
        try {
            // Bad JSON or a missing key prints the error and returns before any list is touched.
            jsonArray = new JSONObject(json).getJSONArray("epg_listings");
            length = jsonArray.length();
        } catch (Exception e1) {
            e = e1;
            e.printStackTrace();
            return;
        }
        int i = 0;
        EpgListingsActivity activity = this.activity;
        try {
            // An empty array keeps the previous items, but the day list is still rebuilt from
            // EpgProgram.days.
            if (length > 0) {
                activity.items.clear();
                for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                    activity.items.add(EpgProgram.fromJson(jsonArray.getJSONObject(i1), activity.dayDateFormat, activity.apiDateFormat, activity.apiDateTimeFormat, activity.timeOnlyFormat));
                }
            }
            Vector sortedList = EpgProgram.days;
            Collections.sort(sortedList, new SortComparator2(1, this));
            ItemListAdapter adapter1 = new ItemListAdapter(sortedList, activity, 10);
            activity.dayList.setAdapter(adapter1);
            activity.catchupKey = EpgProgram.currentDay;
            int selectedIndex = 0;
            // Select the current day; the first failure ends the search
            try {
                // Every match requests focus and sets the selection, so if several days equal
                // currentDay the last one is kept in selectedIndex.
                for (int index = 0; index < EpgProgram.days.size(); index++) {
                    if (((String) EpgProgram.days.get(index)).equals(EpgProgram.currentDay)) {
                        selectedIndex = index;
                        activity.dayList.requestFocus();
                        activity.dayList.setSelection(index);
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                int t = activity.dayList.getHeight();
                // Places the selected day roughly mid-list: with a height of 600 px the row sits
                // 265 px from the top.
                activity.dayList.setSelectionFromTop(selectedIndex, (t / 2) - 35);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } catch (Exception e3) {
            e = e3;
            e.printStackTrace();
            return;
        }
        // pending is the activity's own vector, so the adapter built below shares it with the
        // activity.
        Vector pending = activity.pendingItems;
        try {
            pending.clear();
        } catch (Exception e4) {
            e = e4;
            e.printStackTrace();
            return;
        }
        while (true) {
            Vector itemList = activity.items;
            try {
                if (i < itemList.size()) {
                    String groupName = ((EpgProgram) itemList.get(i)).day;
                    // Items with a null or empty day never match and are left out.
                    if (groupName != null && !groupName.isEmpty() && groupName.equals(EpgProgram.currentDay)) {
                        pending.add(itemList.get(i));
                    }
                    i++;
                    continue;
                }
                ProgramListAdapter adapter = new ProgramListAdapter(pending, activity);
                activity.programAdapter = adapter;
                activity.catchupProgramList.setAdapter(adapter);
                return;
            } catch (Exception e5) {
                e = e5;
                break;
            }
        }
        // Reached only through the break, after an exception during filtering or adapter setup.
        e.printStackTrace();
    }

    @Override
    public final void onResult(VolleyError error) {
        EpgListingsActivity activity = this.activity;
        // Logs with the prefix "Volley error : " under the tag "mylog".
        LogUtil.logError(error, new StringBuilder("Volley error : "), "mylog");
        NetworkResponse response = error.networkResponse;
        if (response == null) {
            return;
        }
        int i = response.statusCode;
        // Only these redirect codes lead to a retry; every other error is just logged.
        if (301 == i || i == 302 || i == 303) {
            String url = response.headers.get("Location");
            Log.d("EpgListingsActivity", "Location: " + url);
            try {
                // ready is cleared after the retry so later redirects don't repeat it; if
                // requestEpg throws, ready stays true.
                if (activity.ready) {
                    EpgListingsActivity.requestEpg(activity, url);
                    activity.ready = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
